package com.aspose.email;

/**
 <p>The class represents properties of the certain TnefAttribute.</p>
 
*/
class TnefAttribute
{
	/**
	 * Type and flags keep only the low 8 bits of what is set; e.g. setType(0x106) stores 6.
	 */
	private byte type;
	private byte flags;
	private int count;
	private long size;
	private BlockPointer data;

	/**
	 Gets data of TnefAttribute.
	 
	 @return TnefAttribute data.
	*/
	public BlockPointer getData()
	{
		return this.data;
	}

	public void setData(BlockPointer value)
	{
		this.data = value;
	}

	/**
	 Gets data size of TnefAttribute.
	 
	 @return The data size.
	*/
	public long getSize()
	{
		return this.size;
	}

	public void setSize(long value)
	{
		this.size = value;
	}

	/**
	 Gets size of the data block.
	 
	 @return The size of the data block.
	*/
	public int getCount()
	{
		return this.count;
	}

	public void setCount(int value)
	{
		this.count = value;
	}

	public void setFlags(int data)
	{
		this.flags = (byte)data;
	}

	public int getType()
	{
		// The mask makes the type read back as 0..255, never negative.
		return this.type & 0xFF;
	}

	public void setType(int data)
	{
		this.type = (byte)data;
	}
}
