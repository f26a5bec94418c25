/*
 * Value-style cursor that pairs a CodeBuilder with a node index, used to write slot values into
 * the builder's outputs and to swap a node's row data with them; copies share the same builder.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class TableCursor extends Struct
{
	private CodeBuilder context;
	private int index;

	public TableCursor()
	{
	}

	TableCursor(CodeBuilder context, int index)
	{
		this.context = context;
		this.index = index;
	}

	void writeAt(int slotIndex, Value value)
	{
		// Always writes into row 0 of the outputs, at column slotIndex, using the value's payload.
		context.outputs.setSlot(0, slotIndex, value.getPayload());
	}

	void commitRows()
	{
		// One-element arrays let exchangeRows replace the node's properties, length bits and
		// offset bits; the properties are stored back by reference, while the bit sets are copied
		// into the node's existing objects.
		IntEntry[][] rowData = new IntEntry[][]{context.nodes.nodes[index].properties};

		BitPairSet[] bits = new BitPairSet[]{context.nodes.nodes[index].lengthBits};
		AttrSet[] attrs = new AttrSet[]{context.nodes.nodes[index].offsetBits};

		context.outputs.exchangeRows(rowData, bits, attrs);

		context.nodes.nodes[index].properties = rowData[0];
		bits[0].copyTo(context.nodes.nodes[index].lengthBits);
		attrs[0].copyTo(context.nodes.nodes[index].offsetBits);
	}

	public void copyInto(TableCursor newStruct)
	{
		newStruct.context = this.context;
		newStruct.index = this.index;
	}

	public TableCursor copy()
	{
		TableCursor newStruct = new TableCursor();
		copyInto(newStruct);
		return newStruct;
	}
	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameAs(TableCursor other)
	{
		// Two cursors are equal when they refer to equal builders and the same node index.
		if (ObjectHelper.equals(other.context, context) && other.index == index)
		{
			return true;
		}
		return false;
	}
	@Override
	public boolean equals(Object other)
	{		

		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}

		if (!(other instanceof TableCursor))
		{
			return false;
		}

		return sameAs((TableCursor)other);
	}

	@Override
	public void CloneTo(Object newStruct)
	{
		this.copyInto((TableCursor)newStruct);
	}
	@Override
	public Object Clone()
	{
		return this.copy();
	}
}
