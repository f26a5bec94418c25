/*
 * Holds two 32-bit ids that the stream constructor reads and writeTo writes back in the same
 * order, dgid then cspidCur, and that toString formats for display.
 */
package com.aspose.slides;

import com.aspose.slides.common.runtime.system.core.base.text.format.BitMath;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.StreamReader;

class FidclRecord 
{
	int dgid;
	int cspidCur;

	FidclRecord(int dgid, int cspidCur)
	{
		this.dgid = dgid;
		this.cspidCur = cspidCur;
	}

	@Override
	public String toString()
	{
		return StringHelper.format("Fidcl, dgid:{0}, cspidCur:{1}", new Object[]{BitMath.formatId(dgid), BitMath.formatId(cspidCur)});
	}
	
	FidclRecord(StreamReader reader)
	{
		dgid = reader.readInt32();
		cspidCur = reader.readInt32();
	}
	
	void writeTo(BinaryWriter writer)
	{
		writer.writeInt(dgid);
		writer.writeInt(cspidCur);
	}

	int getSize()
	{
		// Two 4-byte ints, so 8 bytes.
		return 8;
	}
}
