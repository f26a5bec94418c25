/*
 * Serializes the inline attachment properties into one binary stream: an 8-byte zero header, then
 * for each property its tag, a flag byte, three zero bytes and the value padded to 8 bytes.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.NotImplementedException;

import java.util.Collection;

public class MapiAttachmentPropertyStream extends MapiPropertyStream
{
	@Override
	protected Stream createStream()
	{
		Stream stream = new Stream();
		
		// header of 8 zero bytes
		byte[] tagBuffer = new byte[8];
		
		stream.write(tagBuffer, 0, 8);
		
		for (Long key : (Collection<Long>) super.getProperties().getKeys())
		{
			long tag = key.longValue();
			
			byte[] tagBytes = longToBytes(tag);
			
			stream.write(tagBytes, 0, 4);
			
			MapiProperty prop = super.getProperties().findProperty(tag);
			
			if (prop.isSigned())
			{
				stream.writeByte((byte) 6);
			}
			else
			{
				stream.writeByte((byte) 2);
			}
			
			stream.writeByte((byte) 0);
			stream.writeByte((byte) 0);
			stream.writeByte((byte) 0);
			
			stream.write(prop.getData(), 0, prop.getData().length);
			
			// pad the value to 8 bytes
			int padding = 8 - prop.getData().length;
			while (padding > 0)
			{
				stream.writeByte((byte) 0);
				padding--;
			}
		}
		
		return stream;
	}
	
	/**
	 * Direct setProperty is refused; entries are added through getProperties() instead, as
	 * MapiAttachment does.
	 */
	@Override
	public void setProperty(MapiProperty value)
	{
		throw new NotImplementedException();
	}
}
