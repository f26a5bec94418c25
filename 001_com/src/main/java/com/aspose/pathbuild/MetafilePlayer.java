/*
 * Drives playback of a metafile read by MetafileReader and forwards state and drawing calls to a
 * MetafileVisitor. play must run first. It builds the object table in records according to the
 * metafile type, then creates the Painter, the state stack and the initial clip. After that it
 * notifies the visitor and calls the subclass hook onBegin. The protected helpers then change the
 * shared Painter (map mode, viewport and window values, colours, modes), clipBounds and
 * currentPoint, and several of them call updateTransform right after the change. save and restore
 * keep the Painter and the clip on one stack, so nested states unwind in order.
 */
package com.aspose.pathbuild;

import com.aspose.core.Debug;
import com.aspose.drawing.model.Color2;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Stack;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;

public abstract class MetafilePlayer
{
	MetafileReader metafile;
	protected MetafileVisitor visitor;
	Painter painter;
	private Stack stateStack;
	/**
	 * Object table filled by play and by addRecord; its emf flag decides how removeRecordAt treats
	 * an entry.
	 */
	RecordList records;
	/**
	 * Current clip rectangle; play resets it to the origin with MetafileReader.defaultSize, and
	 * save and restore snapshot it.
	 */
	RectangleF clipBounds = RectangleF.EMPTY.copy();
	/**
	 * Last point passed to applyFillMode.
	 */
	PointF currentPoint = PointF.EMPTY.copy();
	protected boolean done;

	public final void play(MetafileReader metafile, MetafileVisitor visitor, Sentinel sentinel)
	{
		Debug.assertTrue(sentinel != null);

		this.metafile = metafile;
		this.visitor = visitor;

		switch (this.metafile.getType())
		{
			case 1:
			case 2:
				records = new RecordList(false);

				// Plain and placeable WMF get one empty slot per object the header declares, since
				// getVersion returns that count masked to 16 bits, so entries can later be stored
				// by index.
				for (int i = 0; i < this.metafile.getVersion(); i++)
				{
					records.add(null);
				}
				break;
			case 3:
			case 4:
			case 5:
				records = new RecordList(true);

				// predefined object table entries
				this.addColorRecord(Color2.WHITE);
				// Twenty entries are added in this fixed order: six colours, four pens, five
				// fonts, the default brush, two more fonts and two SaveRecord entries.
				this.addColorRecord(new Color2(192, 192, 192));
				this.addColorRecord(Color2.GRAY);
				this.addColorRecord(new Color2(64, 64, 64));
				this.addColorRecord(Color2.BLACK);
				this.addColorRecord(Color2.TRANSPARENT);
				this.addPenRecord(Color2.WHITE);
				this.addPenRecord(Color2.BLACK);
				this.addPenRecord(Color2.TRANSPARENT);
				this.addPenRecord(Color2.TRANSPARENT);
				this.addFontRecord("Microsoft Sans Serif");
				this.addFontRecord("Courier New");
				this.addFontRecord("Microsoft Sans Serif");
				this.addFontRecord("Tahoma");
				this.addFontRecord("Microsoft Sans Serif");
				this.records.add(new DefaultBrushRecord());
				this.addFontRecord("Microsoft Sans Serif");
				this.addFontRecord("Microsoft Sans Serif");
				this.addSaveRecord();
				this.addSaveRecord();
				break;
			default:
				throw new InvalidEnumerationException("Unknown metafile type.");
		}

		this.painter = new Painter(this);
		this.stateStack = new Stack();
		// The clip starts at the origin with the default 1280 by 1024 size, whatever the
		// metafile's own bounds are.
		this.clipBounds = new RectangleF(PointF.EMPTY.copy(), MetafileReader.defaultSize.copy());

		// A null visitor is allowed here, and onBegin runs either way.
		if (this.visitor != null)
		{
			this.visitor.beginPlayback();
		}

		onBegin();
	}


	protected abstract void onBegin();


	public final void save()
    {
        // The clip goes on before the painter, so restore must pop the painter first. The saved
        // painter object stays on the stack and a copy becomes the working one, so later edits
        // leave the saved state as it was.
        stateStack.push(clipBounds.copy());
        stateStack.push(painter);


        painter = painter.copy();
        visitor.saveState();
    }
	public final void restore()
    {
        visitor.restoreState();


        // The pops mirror the push order in save, and the clip is copied into the existing
        // clipBounds object rather than replacing it.
        painter = (Painter)stateStack.pop();

        ((RectangleF)stateStack.pop()).copyTo(clipBounds);
    }
	public final void setClipOrigin(PointF point)
	{
		// Moves the clip to point and keeps its width and height; a new rectangle replaces the
		// field, so the snapshot that save pushed does not change.
		this.clipBounds = new RectangleF(point.getX(), point.getY(), clipBounds.getWidth(), clipBounds.getHeight());
	}

	public final void setClipSize(SizeF size)
	{
		this.clipBounds = new RectangleF(clipBounds.getLeft(), clipBounds.getTop(), size.getWidth(), size.getHeight());
	}

	private void addColorRecord(Color2 color)
	{
		BitmapObject record = new BitmapObject();

		// A transparent colour gets style 1 and no colour, while any other colour is stored and
		// style is left unset.
		if (Color2.isEqual(color, Color2.TRANSPARENT))
		{
			record.style = 1;
		}
		else
		{
			record.color = color;
		}

		records.add(record);
	}

	private void addPenRecord(Color2 color)
	{
		DibRecord record = new DibRecord();

		if (Color2.isEqual(color, Color2.TRANSPARENT))
		{
			// A transparent pen gets style 5, and updateStyle runs only in this branch, after
			// style has changed.
			record.style = 5;
			record.updateStyle();
		}
		else
		{
			record.color = color;
		}

		records.add(record);
	}

	private void addFontRecord(String fontName)
	{
		BitmapHeader record = new BitmapHeader();

		record.faceName = fontName;

		records.add(record);
	}

	private void addSaveRecord()
	{
		SaveRecord record = new SaveRecord();

		records.add(record);
	}

	protected final void clipToRect(RectangleF region)
	{
		// The region is mapped to device space by toDeviceRect before the visitor intersects its
		// clip with it.
		visitor.intersectClip(toDeviceRect(region.copy()).copy());
	}

	protected final void excludeClipRect(RectangleF region)
	{
		visitor.excludeClip(toDeviceRect(region.copy()).copy());
	}

	protected final void setScale(SizeF size)
	{
		// Translates the view transform rather than scaling it. The size is multiplied by the
		// current scale factors, so a size of 10 by 5 with scales 2 and 3 shifts it by 20 and 15.
		this.painter.getViewTransform().translate(size.getWidth() * this.painter.getTransform().getScaleX(), size.getHeight() * this.painter.getTransform().getScaleY());
	}

	protected final void setColor(Color2 color)
	{
		this.painter.setColor(color);
	}

	protected final void setIntState(int value)
	{


		// The map mode changes the coordinate mapping, so the transform is rebuilt right away.
		this.painter.setMapMode(value);


		this.painter.updateTransform();
	}

	protected final void addPoint(PointF point)
	{


		this.painter.setViewportOrigin(point.copy());


		this.painter.updateTransform();
	}

	protected final void addSize(SizeF size)
	{


		this.painter.setViewportExtent(size.copy());


		this.painter.updateTransform();
	}

	protected final void moveTo(PointF point)
	{
		setClipOrigin(point.copy());

		// Only the clip origin changes here, but the transform is still refreshed.
		this.painter.updateTransform();
	}

	protected final void moveBySize(SizeF size)
	{
		setClipSize(size.copy());


		this.painter.updateTransform();
	}

	protected final void addRecord(PathSegmentInfo record)
	{


		this.records.add(record);
	}

	protected final void setIntValue(int value)
	{


		this.painter.setBackgroundMode(value);
	}

	protected final void removeRecordAt(int index)
	{
		// EMF tables shrink on removal, so later entries shift down. WMF tables keep their length
		// and only null the slot, so other indices stay valid.
		if (this.records.emf)
		{
			// indices with the high bit set are never removed
			if ((index & 0x80000000) != Integer.MIN_VALUE)
			{
				this.records.items.removeItem(index);
				return;
			}
		}
		else
		{
			this.records.items.set_Item(index, null);
		}
	}

	protected final void addIntRecord(int value)
	{


		this.painter.setPolyFillMode(value);
	}

	protected final void setTextColor(Color2 color)
	{


		this.painter.setTextColor(color);
	}

	protected final void addEnumRecord(int value)
	{


		this.painter.setTextAlign(value);
	}

	protected final void addFillRecord(PointF point)
	{
		applyFillMode(point.copy());
		visitor.setAntialias(false);
	}

	protected final void addStrokeRecord(PointF point)
	{
		// The visitor moves first, and then the same point becomes currentPoint.
		visitor.moveTo(point.copy());

		applyFillMode(point.copy());
	}

	protected final void setClipRect(RectangleF rect)
	{
		visitor.drawRectangle(rect.copy());
	}


	public final void applyFillMode(PointF point)
	{
		point.copyTo(this.currentPoint);
	}

	/**
	 * Maps fill mode 1 to 0 and 2 to 1; any other value throws InvalidEnumerationException naming
	 * the value.
	 */
	static int toGdiFillMode(int fillMode)
	{
		switch (fillMode)
		{
			default:
				throw new InvalidEnumerationException(StringHelper.format("Unknown GDI fill mode[{0}].", new Object[] {fillMode}));
			case 1:
				return 0;
			case 2:
				return 1;
		}
	}


	/**
	 * Maps the top-left and bottom-right corners through the painter's transform and rebuilds the
	 * rectangle from them. With a plain scale of 2, left 10, top 20, width 30 and height 40 give
	 * corners (20, 40) and (80, 120).
	 */
	private RectangleF toDeviceRect(RectangleF rect)
	{
		PointF[] points =
			{new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight())};
		this.painter.getTransform().transformPoints(points);
		return RectangleF.fromLTRB(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
	}

	protected final void addFillSize(SizeF size)
	{
		size = size.copy();
		// The clip size and the window extent both take the same size, and then the transform is
		// rebuilt.
		setClipSize(size.copy());


		this.painter.setWindowExtent(size.copy());


		this.painter.updateTransform();
	}
}
