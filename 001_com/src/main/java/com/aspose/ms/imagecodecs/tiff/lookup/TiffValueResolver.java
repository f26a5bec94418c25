/*
 * Maps TIFF field type codes to factories that build TiffTag values. The map is filled once in a
 * static initializer and is only read afterwards. resolve looks up the factory for a code and
 * passes the second argument to its createValue unchanged. Codes with no registered factory yield
 * null instead of an exception.
 */
package com.aspose.ms.imagecodecs.tiff.lookup;

import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.AsciiDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.ByteDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.DoubleDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.FloatDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.LongDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.RationalDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.SbyteDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.SlongDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.SrationalDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.SshortDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.ShortDecoderFactory;
import com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.UndefinedDecoderFactory;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.shared.shared.common.common.common.math.shared.BitMath;

public class TiffValueResolver
{
	// Keys are TIFF field type codes.
	private final static Dictionary<Integer, ValueFactory> decoders = new Dictionary<Integer, ValueFactory>();

	/**
	 * Runs once at class load, so every resolve call sees a full map. Each code from 1 to 12 is
	 * set exactly once, so the order of these calls does not matter. The numbers match the
	 * FieldType2 names, for example 2 with Ascii and 12 with Double.
	 */
	static
	{
		decoders.set_Item(BitMath.box(2), new AsciiDecoderFactory());
		decoders.set_Item(BitMath.box(1), new ByteDecoderFactory());
		decoders.set_Item(BitMath.box(12), new DoubleDecoderFactory());
		decoders.set_Item(BitMath.box(11), new FloatDecoderFactory());
		decoders.set_Item(BitMath.box(4), new LongDecoderFactory());
		decoders.set_Item(BitMath.box(5), new RationalDecoderFactory());
		decoders.set_Item(BitMath.box(6), new SbyteDecoderFactory());
		decoders.set_Item(BitMath.box(3), new ShortDecoderFactory());
		decoders.set_Item(BitMath.box(9), new SlongDecoderFactory());
		decoders.set_Item(BitMath.box(10), new SrationalDecoderFactory());
		decoders.set_Item(BitMath.box(8), new SshortDecoderFactory());
		decoders.set_Item(BitMath.box(7), new UndefinedDecoderFactory());
	}

	/**
	 * Gives a new TiffTag from the factory for the field code, or null if the code is unknown.
	 */
	public static TiffTag resolve(int field, int ifd)
	{
		// Checks the key before get_Item so that an unregistered code such as 0 or 13 returns null
		// rather than reaching the factory call.
		if (decoders.containsKey(BitMath.box(field)))
		{
			return decoders.get_Item(BitMath.box(field)).createValue(ifd);
		}

		return null;
	}
}
