package com.aspose.drawing.imaging;

import com.aspose.text.FloatUtil;
import com.aspose.text.Preconditions;
import com.aspose.drawing.model.ColorPair;
import com.aspose.imaging.support.Canvas;
import com.aspose.imaging.support.EnvironmentHelper;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Hashtable2;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.MemoryStream;

public final class HatchMaskCache
{
	// The hatch patterns are stored in the resource as 8 bytes per pattern,
	// one bit per pixel. Each rendered mask is cached, keyed by the pattern
	// number and the two colors.
	private static final byte[] hatchMaskData;
	private static final Hashtable2 cache = new Hashtable2();
	private static final Object lock = new Object();

	static
	{
		// Loaded once when the class initializes; the whole resource stays in memory.
		BaseStream stream = EnvironmentHelper.loadResource("/Aspose/Resources/HatchMasks.dat");
		try
		{
			hatchMaskData = new byte[(int)stream.getLength()];
			stream.read(hatchMaskData, 0, ManagedArray.wrapArray(hatchMaskData).getTotalLength());
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Gets a bitmap mask to be used for texture fill when rendering a ColorPair
	 onto a Canvas.
	 
	 @param colorPair a ColorPair describing the fill to create. This
	 must be a HatchPair.
	 @return a compressed bitmap image containing the texture mask.
	*/
	public static byte[] getMask(ColorPair colorPair)
	{
		Preconditions.checkArgument(colorPair.getKind() == 1); //ColorPairKind.Hatch
		ColorPair pair = colorPair;
		// The key is the pattern number followed by the end and start colors as hex ARGB values.
		String key = StringHelper.format("{0}{1:X}{2:X}", new Object[] { pair.getPosition(), pair.getEndColor().toArgb(), pair.getStartColor().toArgb() });
		byte[] result;
		synchronized (lock)
		{
			result = (byte[])cache.get_Item(key);
		}

		if (result == null)
		{
			// The lookup is repeated under the lock because another thread may have rendered the
			// mask in between; rendering inside the lock means each key is rendered once.
			synchronized (lock)
			{
				result = (byte[])cache.get_Item(key);
				if (result == null)
				{
					result = render(colorPair);
					cache.set_Item(key, result);
				}
			}
		}
		return result;
	}

	private static byte[] render(ColorPair colorPair)
	{
		Preconditions.checkArgument(colorPair.getKind() == 1); //ColorPairKind.Hatch

		byte[] bitmap = new byte[8];
		// Pattern n starts at byte n * 8; for example, pattern 3 reads bytes 24 to 31.
		ManagedArray.copyRange(ManagedArray.wrapArray(hatchMaskData), colorPair.getPosition() << 3, ManagedArray.wrapArray(bitmap), 0, 8);
		Canvas canvas = new Canvas(8, 8);
		try
		{
			for (int y = 0; y < 8; y++)
			{
				for (int x = 0; x < 8; x++)
				{
					// Bit 7 of each row byte is the leftmost pixel. Set bits take the start color
					// and clear bits the end color. Rows are flipped vertically, so resource row 0
					// becomes canvas row 7.
					canvas.setPixel(x, 7 - y, (((int)bitmap[y]&0x000000FF) & (0x80 >> x))>0 ? colorPair.getStartColor() : colorPair.getEndColor());
				}
			}
			MemoryStream stream = new MemoryStream();
			canvas.saveTo(stream, 5);
			return FloatUtil.toByteArray(stream);
		}
		finally
		{
			canvas.dispose();
		}
	}
}
