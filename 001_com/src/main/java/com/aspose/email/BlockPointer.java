package com.aspose.email;

import com.aspose.email.ms.System.Convert;

class BlockPointer {
	/**
	 * Initializes a new instance of the BlockPointer class.
	*/
	public BlockPointer() {
		this.setRawValue(0);
		this.setOffset(0);
		this.setFlag(false);
	}
	
	/**
	 * For type 0 the whole 64-bit value is used; any other type first keeps only the low 32 bits.
	 * In both cases bit 0 is cleared from the offset and bit 1 becomes the flag.
	 */
	public BlockPointer(long value, int type) {
		this.setRawValue(value);
		if (type == 0) {
			// Example: value 0x1007 gives offset 0x1006, and bit 1 is set, so the flag is true.
			this.setOffset(value & ~1L);
			this.setFlag(Convert.toBoolean(Long.valueOf((value & 0x02) >> 1)));
		} else {
			// The 32-bit mask comes first, so high bits of a wide value never reach the offset or
			// the flag.
			this.setOffset(value & 0xFFFFFFFFL & 0xFFFFFFFEL);
			this.setFlag(Convert.toBoolean(Long.valueOf((value & 0xFFFFFFFFL & 0x02) >> 1)));
		}
	}
	
	/**
	 * Gets the offset.
	 : Block pointer offset 
	*/
	private long privateOffset;
	public long getOffset() {
		return privateOffset;
	}
	private void setOffset(long value) {
		privateOffset = value;
	}
	
	/**
	 * Gets the raw value.
	 : Block pointer raw value 
	*/
	private long privateRawValue;
	public long getRawValue() {
		return privateRawValue;
	}
	private void setRawValue(long value) {
		privateRawValue = value;
	}
	
	/**
	 * Gets a value indicating whether this instance is flag.
	 : true if this instance is flag; otherwise, false. 
	*/
	private boolean privateFlag;
	public boolean isFlag()
	{
		return privateFlag;
	}
	private void setFlag(boolean value)
	{
		privateFlag = value;
	}

	// The block id under the name some callers use.
	public long getId()
	{
		return getRawValue();
	}
}
