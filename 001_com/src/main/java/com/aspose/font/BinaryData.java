package com.aspose.font;

import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.MemoryStream;

/** 
 Data of any binary format
*/
public final class BinaryData extends StreamSource
{

	/** 
	 Byte array with data
	
	*/
	private byte[] data;

	/** 
	 Default constructor
	*/
	private BinaryData()
	{
	}

	/** 
	 Create from the array
	 @param data Raw data array
	*/
	public BinaryData(byte[] data)
	{
		// The array is kept as given, not copied.
		this.data = data;
	}

	/** 
	 Relate BinaryData to its backing stream
	*/
	@Override
	public final BaseStream toStream()
	{
		return new MemoryStream(data);
	}

	/** 
	 Creates copy of itself
	*/
	@Override
	public final Object copy()
	{
		// The copy shares the same array, so changes to its bytes show in both.
		return new BinaryData(data);
	}
}
