package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.NotImplementedException;

public class MapiRecipientPropertyStream extends MapiPropertyStream
{
	@Override
	protected Stream createStream()
	{
		// Layout: 8 zero header bytes, then per property 4 tag bytes, a flag byte (6 if signed,
		// else 2), 3 zero bytes and the data left-aligned in 8 bytes. A 4-byte value gets 4
		// trailing zeros.
		Stream stream = new Stream();
		//8 reserved header bytes
		stream.write(new byte[8], 0, 8);
		//each property: tag, flags and 8 bytes of data
		for (Object propname:super.getProperties().getKeys())
		{
			long key = (long)propname;
			//4 bytes of property tag
			byte[] b = this.longToBytes(key);
			stream.write(b, 0, 4);
			MapiProperty p = super.getProperties().findProperty(key);
			if (p != null)
			{
				//1 byte of flag, flag is either 2 or 6.
				if (p.isSigned())
					stream.writeByte((byte)6);
				else
					stream.writeByte((byte)2);
				//3 bytes are 0x0
				stream.writeByte((byte)0x0);
				stream.writeByte((byte)0x0);
				stream.writeByte((byte)0x0);
				stream.write(p.getData(), 0, p.getData().length);
				//fill remaining data upto 8 byte
				for (int i = 8 - p.getData().length; i > 0; i--)
					stream.writeByte((byte)0);
			}
		}
		return stream;
	}

	@Override
	public void setProperty(MapiProperty value)
	{
		// Properties are added to the property collection directly, so this setter always throws.
		throw new NotImplementedException();
	}
}
