package com.aspose.slides;

import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;

//-------------------------------------------------------------------------------------------------------------
/**
 Represents a row in a table.
 
*/
public final class RowEx extends CellExCollection
{
	private double minimalHeight;
	
	/**
	 * 46.0 * 2.0 / 10.0 = 9.2.
	 */
	final static double defaultHeight = 46.0 * 2.0 / 10.0;

	RowEx(TableEx table)
	{
		super(table);
	}

	RowEx(TableEx table, double y, double height)
	{
		super(table);
		offsetY = y;
		setMinimalHeight(height);
	}

	double getCellOffsetX(int colIndex)
	{
		return getCell(colIndex).getOffsetX();
	}

/**
 Returns the actual height of a row
 <p><b>Value:</b>Thr actual height of the row</p>
*/
	public double getHeight()
	{
		// The layout is fitted first so the row boundaries are current. The height is the next
		// boundary found through the first column minus this row's offset.
		table.fitToContent();
		ColumnEx col = (ColumnEx) table.getColumns().items.get_Item(0); 
		return col.getOffsetX(col.findIndex(offsetY) + 1) - offsetY;
	}


/**
 Gets/sets the minimal height of a row. The actual height can be larger because of vertically merged cells.
 <p><b>Value:</b>Minimum height of the row</p>
*/
	public double getMinimalHeight()
	{
		return minimalHeight;
	}
	public void setMinimalHeight(double value)
	{
		// Values below 2.0, and NaN, become 0.0. For example, 1.5 gives 0.0 and 2.0 is kept.
		if(value >= 2.0 && !DoubleUtil.isNaN(value))
			minimalHeight = value;
		else
			minimalHeight = 0.0;
		// Cached layout depends on row heights, so it is dropped on every set.
		table.invalidateCache();
	}

	void shiftFollowingRows(double hShift)
	{
		ColumnEx col = (ColumnEx) table.getColumns().items.get_Item(0);
		int rowIndex = col.findIndex(offsetY);
		// hShift becomes the current height minus the requested value.
		hShift = col.getOffsetX(rowIndex + 1) - offsetY - hShift;
		// 7.874015748031496e-05 is 1/12700, the same grid step that splitRow rounds to. Smaller
		// differences are ignored.
		if(MathUtil2.abs(hShift) < 7.874015748031496e-05)
			return;
		for(int i = rowIndex + 1, rowCount = table.getRows().getCount() + 1; i < rowCount; i++)
			((RowEx) table.getRows().items.get_Item(i)).offsetY += hShift;
	}

	// binary search for the first cell whose offset is not less than x
	int findColumnIndex(double x) 
	{
		// Offsets must be in ascending order for the search to hold.
		int l = 0, r = size() + 1, m;
		while(l < r)
		{
			m = (l + r) / 2;
			if(((CellEx) cells.get_Item(m)).getOffsetX() < x) 
				l = m + 1;
			else
				r = m;
		}
		return (((CellEx) cells.get_Item(l)).getOffsetX() >= x) ? l : -1;
	}

	/**
	 * Returns the column just past the cell's span. A merged cell is first resolved to its merge
	 * target and that target's column. For example, start 2 with colSpan 3 gives 5.
	 */
	int getEndColumn(int startColumn)
	{
		CellEx cell = getCell(startColumn);
		if(cell.getMergeTarget() != null)
		{
			cell = cell.getMergeTarget();
			startColumn = findColumnIndex(cell.getOffsetX());
		}
		return startColumn + cell.getColSpan();
	}

	void splitRow(double firstHeight)
	{
		// snap the height to a 1/12700 grid
		firstHeight = MathUtil2.round(firstHeight * 12700.0) / 12700.0;
		ColumnEx primaryColumn = table.getColumns().get_Item(0);
		int rowIndex = primaryColumn.findIndex(offsetY);
		// The new row goes directly below this one and takes the rest of the minimal height. For
		// example, 30 split at 12 leaves 18.
		table.insertRow(rowIndex + 1, minimalHeight - firstHeight);
		RowEx newRow = primaryColumn.getCell(rowIndex + 1).getRow();
		// The new row starts right below the first part of this row.
		newRow.offsetY = offsetY + firstHeight;
		minimalHeight = firstHeight;
		// Every cell of the new row takes this row's cell as its merge target, or that cell's own
		// target when it is already merged.
		for(int i = 0; i < size(); i++)
		{
			CellEx target, cell = getCell(i);
			if(cell.getMergeTarget() == null)
			{
				target = cell;
				target.offsetY += 1;
			}
			else
			{
				target = cell.getMergeTarget();
				if(target.getSpanKey() == cell.getSpanKey())
					target.offsetY += 1;
			}
			newRow.getCell(i).mergeTarget = target;
		}
	}

}
