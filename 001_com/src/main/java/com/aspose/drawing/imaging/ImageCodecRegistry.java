/*
 * Builds a static table, filled once when the class loads, that maps each codec's format GUID to
 * its codec information, so getCodec can look up a format by its GUID.
 */
package com.aspose.drawing.imaging;

import com.aspose.ms.System.Drawing.Imaging.CodecInfo;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.collections.Hashtable2;

public final class ImageCodecRegistry
{
	// Codec information, indexed by format GUID.
	private static final Hashtable2 codecs = new Hashtable2();
	static
	{
		for (CodecInfo ci:CodecInfo.getCodecs())
		{
			codecs.set_Item(ci.getFormatId().copy(), ci);
		}
	}

	public static CodecInfo getCodec(ImageFormat format)
	{
		return (CodecInfo)codecs.get_Item(format.getGuid().copy());
	}
}
