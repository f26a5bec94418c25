/*
 * Validates the TIFF tags of a contiguous-planar image and turns them into pixel-to-color
 * conversion. buildColorTable derives either one flat palette (a gray ramp or the color map) or a
 * lookup table indexed by a whole byte, or by a 16-bit value, that lists the colors of every pixel
 * packed in it. createConverter then picks a reader subclass from the photometric interpretation,
 * bits per pixel, sample widths, extra samples and predictor, and hands it that table. For
 * photometric values 0, 1 and 3 the caller must build the table first, from the same tags.
 * Predictor-2 readers keep running per-channel sums that resetRow clears and that onRawData
 * advances without emitting colors. Sample widths that are not whole bytes go through a
 * HuffmanDecoder instead.
 */
package com.aspose.ms.tiff;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.drawing.imaging.tiff.bits.BitMasks;
import com.aspose.ms.imaging.formats.tiff.raster.HuffmanDecoder;
import com.aspose.ms.imaging.formats.tiff.raster.IndexedPixelReader;
import com.aspose.ms.codec.Palette;
import com.aspose.ms.drawing.primitives.Rectangle;

import aspose.pcl.binary.PclUtils;

import java.awt.Color;

import static aspose.pcl.graphics.ColorUtils.argb;
import static aspose.pcl.graphics.ColorUtils.copyOf;
import static aspose.pcl.graphics.ColorUtils.createColors;
import static aspose.pcl.graphics.ColorUtils.rgb;
import static aspose.pcl.binary.PclUtils.pow;

/**
 * Abstract base whose constructor rejects a null tag set, a bits-per-pixel value of zero and any
 * planar configuration other than 1, before any field is assigned.
 */
public abstract class ImageInfo extends Object {
	public final TiffTagCollection options;

	/**
	 * Compression tag value, read once in the constructor.
	 */
	public final int compression;

	public final int width;

	public final int height;

	/// <summary>
	/// Initializes a new instance of the <see cref="ImageInfo"/> class.
	/// </summary>
	/// <param name="options">The tiff options.</param>
	/// <param name="width">The image width.</param>
	/// <param name="height">The image height.</param>
	protected ImageInfo(TiffTagCollection options, int width, int height) {
		super();
		if (options == null) {
			throw new ArgumentNullException("options");
		}

		if (options.getBitsPerPixel() == 0) {
			throw new IllegalArgumentException("The bits per sample are not defined.");
		}
		// Planar configuration 1 is the TIFF chunky layout. The readers below depend on it,
		// because they take all samples of one pixel from consecutive bytes.
		if (options.getPlanarConfiguration() != 1) {
			throw new IllegalArgumentException(
					"Only contiguous planar configuration is supported at the moment.");
		}

		this.compression = options.getCompression();
		this.options = options;
		this.width = width;
		this.height = height;
	}

	/// <summary>
	/// Gets the height of a strip.
	/// </summary>
	/// <value>The height of a strip.</value>
	public final int getStripRows() {
		// rows per strip is an unsigned 32-bit value; clamp it to the int range
		long rowsPerStripValue = this.options.getRowsPerStrip();
		int rowsPerStrip;
		// Masking keeps the unsigned meaning. For example, a stored 0xFFFFFFFF becomes
		// Integer.MAX_VALUE instead of -1, and with a height of 100 the next check then reduces it
		// to 100.
		if ((rowsPerStripValue & 0xffffffffL) > 2147483647L) {
			rowsPerStrip = Integer.MAX_VALUE;
		} else {
			rowsPerStrip = (int) rowsPerStripValue;
		}
		// Zero, or a value larger than the image, means the whole image is one strip.
		if ((rowsPerStrip == 0) || (rowsPerStrip > this.height)) {
			rowsPerStrip = this.height;
		}

		return rowsPerStrip;
	}

	/// <summary>
	/// Builds the color table.
	/// </summary>
	/// <param name="options">The tiff options.</param>
	/// <returns>The color table.</returns>
	public static Color[][] buildColorTable(TiffTagCollection options) {
		final Color[][] result;

		// Photometric 0 and 1 are the TIFF gray modes (white-is-zero and black-is-zero), and 3 is
		// palette color. Any other value returns null, which createConverter accepts only for RGB.
		switch (options.getPhotometricInterpretation()) {
		case 0:
		case 1:
			// create gray color table
			int bitsPerPixel = options.getBitsPerPixel();
			if (bitsPerPixel < 0 || bitsPerPixel > 16) {
				throw new IllegalStateException(
						"The bits per sample of the grayscale image are not supported.");
			}
			
			// Number of gray levels. For example, 4 bits gives 16 entries, and 8 / 4 gives 2
			// pixels per byte.
			int length = (int) pow(2.0, bitsPerPixel);
			int pixelsPerByte = 8 / bitsPerPixel;
			Color[] colorTable = createColors(length);

			// Defaults for widths of up to 8 bits: the lookup is indexed by one byte (256 entries,
			// 8 index bits), and the white-is-zero ramp starts at level 255.
			double scale = 1.0;
			int divider = 256;
			int mask = 8;
			int m = 255;
			
			// A 16-bit index spans two bytes, so the table has 65536 one-color entries. Levels run
			// on a scale 257 times wider and are divided back to 0..255 below.
			if (bitsPerPixel == 16) {
				// 16 bit pixels grayscaled
				scale = 257.0;
				pixelsPerByte = 1;
				divider = 65536;
				mask = 16;
				m = 65536;
			}

			// The ramp descends from m. For 2-bit white-is-zero, delta is -85, giving 255, 170,
			// 85, 0. For 16 bits, delta is -(257*255)/65535 = -1, so levels run from 65536 down to
			// 1, and 65536/257+0.5 still rounds to 255.
			double delta = -(scale * 255.0) / (length - 1);
			
			// Black-is-zero reverses the ramp. For 2 bits it gives 0, 85, 170, 255.
			if (options.getPhotometricInterpretation() == 1) {
				m = 0;
				delta = -delta;
			}
		
			double level = m;
			for (int i = 0; i < length; i++) {
				// Adding 0.5 before truncating rounds to the nearest 0..255 value.
				int value = (int) (level / scale + 0.5);
				// The same gray goes into red, green and blue, with alpha fixed at 255.
				int color = value << 8 | value << 16 | value | 0xff000000;
				colorTable[i] = argb(color >>> 24, color >>> 16 & 0xff, color >>> 8 & 0xff,
						color & 0xff);
				level += delta;
			}
			
			// Check if there is a special case
			boolean specialCase = (bitsPerPixel == 1) || (bitsPerPixel == 2)
					|| (bitsPerPixel == 4) || (bitsPerPixel == 8) || (bitsPerPixel == 16);

			// Predictor-2 readers sum deltas before the lookup, so they need a flat palette.
			// Widths that do not divide a byte evenly cannot be laid out per byte either.
			if ((options.getPredictor() == 2) || !specialCase) {
				// default palette
				result = new Color[1][];
				result[0] = colorTable;
				break;
			}
	
			// lookup table of the pixel colors packed in each byte value
			result = new Color[divider][];
			int colorMask = (1 << bitsPerPixel) - 1;

			// Create optimized palette for special cases
			for (int i = 0; i < divider; i++) {
				result[i] = createColors(pixelsPerByte);
				for (int j = 0; j < pixelsPerByte; j++) {
					// The shift selects pixel j. For 2 bits and i = 0xE4, shifts of 6, 4, 2 and 0
					// give indices 3, 2, 1 and 0. For 16 bits the shift is 0, so entry i is just
					// colorTable[i].
					result[i][j] = copyOf(colorTable[(i >> (mask - (j + 1) * bitsPerPixel))
							& colorMask]);
				}
			}
			
			break;
		case 3:
			// palette colors
			bitsPerPixel = options.getBitsPerPixel();
			// Same index geometry as the gray case, but here bits per pixel is not range-checked
			// first.
			pixelsPerByte = 8 / bitsPerPixel;
			divider = 256;
			mask = 8;
			if (bitsPerPixel == 16) {
				pixelsPerByte = 1;
				divider = 65536; // 16 bit pixels paletted.
				mask = 16;
			}

			Palette palette = options.getColorMap();
			if (palette == null) {
				throw new IllegalStateException(
						"The color map is not defined in the palettized image.");
			}

			// The color map must have exactly one entry per possible sample value. For example, 8
			// bits requires 256 entries.
			int m1 = (int) pow(2.0, bitsPerPixel);
			if (palette.getCount() != m1) {
				throw new IllegalStateException(
						"Color map entries must contain 2**(bits per sample) values.");
			}

			// Get selected palette colors from Tiff
			Color[] paletteColors = palette.toArray();
			
			// Check if there is a special case
			boolean specialCase1 = (bitsPerPixel == 1) || (bitsPerPixel == 2)
					|| (bitsPerPixel == 4) || (bitsPerPixel == 8) || (bitsPerPixel == 16);
			
			if ((options.getPredictor() == 2) || !specialCase1) {
				// default palette
				m = (int) pow(2.0, bitsPerPixel);
				result = new Color[1][];
				result[0] = createColors(m);
				
				// copy the palette colors
				for (int i = 0; i < m1; i++) {
					result[0][i] = copyOf(paletteColors[i]);
				}
				break;
			}
			
			// lookup table of the pixel colors packed in each byte value
			result = new Color[divider][];
			colorMask = (1 << bitsPerPixel) - 1;

			// Create optimized palette for special cases
			for (int i = 0; i < divider; i++) {
				result[i] = createColors(pixelsPerByte);
				for (int j = 0; j < pixelsPerByte; j++) {
					result[i][j] = copyOf(paletteColors[(i >> (mask - (j + 1) * bitsPerPixel))
							& colorMask]);
				}
			}
			
			break;
		default:
			result = null;
			break;
		}

		return result;
	}

	/**
	 * Per-channel factor that maps a channel's maximum sample value to 255. For example, 4 bits
	 * gives 255/15 = 17 and 5 bits gives 255/31 ≈ 8.23. The result is passed to the decoder.
	 */
	private static double[] computeWeights(int[] bps) {
		double[] weights = new double[bps.length];
		for (int c = 0; c < weights.length; c++) {
			weights[c] = 255.0 / (pow(2.0, bps[c]) - 1.0);
		}

		return weights;
	}

	/**
	 * With predictor 2 this returns a SymbolDecoder, which remembers each channel's last decoded
	 * value and reports it through getCorrection. Otherwise it returns a plain HuffmanDecoder.
	 */
	private static HuffmanDecoder createDecoder(TiffTagCollection options, int[] symbolWidth,
			double[] weights) {
		HuffmanDecoder decoder;

		if (options.getPredictor() == 2) {
			decoder = new SymbolDecoder(symbolWidth, weights);
		} else {
			decoder = new HuffmanDecoder(symbolWidth, weights);
		}

		return decoder;
	}

	/// <summary>
	/// Creates the converter.
	/// </summary>
	/// <param name="options">The tiff options.</param>
	/// <param name="colorTable">The color table.</param>
	/// <param name="region">The region to decode.</param>
	/// <returns>The converter.</returns>
	public final IndexedPixelReader createConverter(TiffTagCollection options,
			Color[][] colorTable, Rectangle region) {
		// Stays null until a branch below chooses a reader. Every path that leaves it null ends in
		// the exception after the switch.
		IndexedPixelReader converter = null;

		switch (options.getPhotometricInterpretation()) {
		case 0:
		case 1:
		case 3:
			// Each reader is given region.copy() rather than the caller's rectangle.
			region = region.copy();
			if (colorTable == null) {
				throw new ArgumentNullException("");
			}

			// With predictor 2, 16-bit samples use the flat palette in colorTable[0] plus a
			// running 16-bit sum. Without it they use the 65536-entry table, whose entries each
			// hold one color.
			if (options.getBitsPerPixel() == 16) {
				if (options.getPredictor() == 2) {
					converter = new Palette16Reader(options.getBitsPerPixel(), width, height,
							colorTable[0], region.copy());
				} else {
					converter = new Palette16TableReader(options.getBitsPerPixel(), width, height,
							colorTable, region.copy());
				}
			} else if ((options.getBitsPerPixel() == 1) || (options.getBitsPerPixel() == 2)
					|| (options.getBitsPerPixel() == 4) || (options.getBitsPerPixel() == 8)) {
				// Predictor 2 relies on buildColorTable having returned a one-row flat palette for
				// the same tags. Otherwise the byte-indexed table is used.
				if (options.getPredictor() == 2) {
					converter = new PackedPaletteReader(options.getBitsPerPixel(), width, height,
							colorTable[0], region.copy());
				} else {
					converter = new PackedPaletteTableReader(options.getBitsPerPixel(), width,
							height, colorTable, region.copy());
				}
			} else {
				// Any other width is unpacked by a decoder, and only a single channel is accepted
				// here.
				final int[] symbolWidth = options.getBitsPerSample();
				if (symbolWidth.length != 1) {
					throw new IllegalStateException(
							StringHelper.concatObjects(new Object[] {
									"The grayscale color converter supports only single channel. Found ",
									symbolWidth.length, " channels instead." }));
				}

				// An empty weight array is passed here, whereas the RGB decoded paths use
				// computeWeights.
				converter = new DecodedPaletteReader(options.getBitsPerPixel(), width, height,
						colorTable[0], region.copy(),
						createDecoder(options, options.getBitsPerSample(), new double[] {}));
			}
			break;
		case 2:
			region = region.copy();
			final int[] symbolWidth = options.getBitsPerSample();
			// In TIFF, extra-sample value 1 marks associated (premultiplied) alpha and value 2
			// marks unassociated alpha.
			if ((options.getExtraSamples() == 1) && (symbolWidth.length >= 4)) {
				// RGBA
				int bpp = options.getBitsPerPixel();
				// The byte readers apply only when the first four samples are 8 bits wide and each
				// pixel is a whole number of bytes. For example, at 40 bits per pixel the stride
				// is 5 and the fifth byte is skipped.
				if ((bpp >= 32) && ((bpp % 8) == 0)
						&& ((symbolWidth[0] & 65535) == 8)
						&& ((symbolWidth[1] & 65535) == 8)
						&& ((symbolWidth[2] & 65535) == 8)
						&& ((symbolWidth[3] & 65535) == 8)) {
					if (options.getPredictor() == 2) {
						converter = new PredictedAlphaReader(options.getBitsPerPixel(), width,
								height, region.copy());
					} else {
						converter = new AlphaReader(options.getBitsPerPixel(), width, height,
								region.copy());
					}
				} else {
					converter = new DecodedAlphaReader(options.getBitsPerPixel(), width, height,
							region.copy(), createDecoder(options, symbolWidth,
									computeWeights(symbolWidth)));
				}
			} else if ((symbolWidth.length >= 4) && (options.getExtraSamples() == 2)) {
				// RGBA
				int bpp = options.getBitsPerPixel();
				if ((bpp >= 32) && ((bpp % 8) == 0)
						&& ((symbolWidth[0] & 65535) == 8)
						&& ((symbolWidth[1] & 65535) == 8)
						&& ((symbolWidth[2] & 65535) == 8)
						&& ((symbolWidth[3] & 65535) == 8)) {
					if (options.getPredictor() == 2) {
						converter = new PredictedRgbaReader(options.getBitsPerPixel(), width,
								height, region.copy());
					} else {
						converter = new RgbaReader(options.getBitsPerPixel(), width, height,
								region.copy());
					}
				} else {
					converter = new DecodedRgbaReader(options.getBitsPerPixel(), width, height,
							region.copy(), createDecoder(options, symbolWidth,
									computeWeights(symbolWidth)));
				}
			} else {
				// Three or more samples are read as RGB. Fewer leave converter null, and so do
				// associated alpha with fewer than four samples and other extra-sample values with
				// fewer than three.
				if (symbolWidth.length >= 3) {
					int bpp = options.getBitsPerPixel();
					// For example, {8,8,8} at 24 bits uses RgbReader with a stride of 3, while
					// {16,16,16} goes through the decoder.
					if ((bpp >= 24) && ((bpp % 8) == 0)
							&& ((symbolWidth[0] & 65535) == 8)
							&& ((symbolWidth[1] & 65535) == 8)
							&& ((symbolWidth[2] & 65535) == 8)) {
						if (options.getPredictor() == 2) {
							converter = new PredictedRgbReader(options.getBitsPerPixel(), width,
									height, region.copy());
						} else {
							converter = new RgbReader(options.getBitsPerPixel(), width, height,
									region.copy());
						}
					} else {
						converter = new DecodedRgbReader(options.getBitsPerPixel(), width, height,
								region.copy(), createDecoder(options, symbolWidth,
										computeWeights(symbolWidth)));
					}
				}
			}
			break;
		default:
			break;
		}

		if (converter == null) {
			throw new IllegalStateException(
					"The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");
		}

		return converter;
	}

	/// <summary>
	/// Maps each byte of a buffer through the bit table.
	/// </summary>
	/// <param name="buffer">The byte array.</param>
	/// <param name="pos">The buffer position.</param>
	/// <param name="size">The number of bytes to process.</param>
	public static void reverseBits(byte[] buffer, int pos, int size) {
		// Rewrites size bytes in place, starting at pos, with each byte replaced by the table
		// entry at its unsigned value. A size of zero or less changes nothing.
		while (size-- > 0) {
			buffer[pos] = BitMasks.table[buffer[pos] & 0xff];
			pos++;
		}
	}

	/**
	 * Reads 8-bit RGBA with associated alpha and divides the color channels by alpha.
	 */
	static class AlphaReader extends IndexedPixelReader {
		protected final int bytesPerPixel;

		public AlphaReader(int bitPerPixel, int width, int height, Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
			this.bytesPerPixel = bitPerPixel / 8;
		}

		@Override
		protected void convertRun(Color[] destination, int[] targetIndex, byte[] data,
				int dataIndex, int bitOffset, int count) {
			byte alpha;
			for (int c = 0; c < count; c++) {
				// Zero alpha yields transparent black, which also avoids dividing by zero.
				if ((alpha = data[dataIndex + 3]) == 0) {
					destination[targetIndex[0]++] = argb(0, 0, 0, 0);
				} else {
					// For example, a stored pixel (64, 32, 0, 128) gives a scale of 1.9921875. Red
					// becomes 127.5+0.5 = 128 and green becomes 63.75+0.5, which truncates to 64.
					double alphaCorrectionScale = 255.0 / (alpha & 0xff);

					int red = (int) ((data[dataIndex] & 0xff) * alphaCorrectionScale + 0.5);
					int green = (int) ((data[dataIndex + 1] & 0xff) * alphaCorrectionScale + 0.5);
					int blue = (int) ((data[dataIndex + 2] & 0xff) * alphaCorrectionScale + 0.5);

					// Color stored above alpha overflows. For example, red 200 with alpha 100
					// gives 510.5, which is clamped to 255.
					if (red > 255) red = 255;
					if (green > 255) green = 255;
					if (blue > 255) blue = 255;

					destination[targetIndex[0]++] = argb(alpha & 0xff, red, green, blue);
				}
				// Stepping by bytesPerPixel skips any samples after the fourth.
				dataIndex += bytesPerPixel;
			}
		}
	}

	/**
	 * Byte fields hold running sums that wrap modulo 256, as TIFF horizontal differencing
	 * requires.
	 */
	static final class PredictedAlphaReader extends AlphaReader {
		private byte red;
		private byte green;
		private byte blue;
		private byte alpha;

		public PredictedAlphaReader(int bitPerPixel, int width, int height, Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
		}

		@Override
		protected final void convertRun(Color[] destination, int[] targetIndex, byte[] data,
				int dataIndex, int bitOffset, int count) {
			for (int c = 0; c < count; c++) {
				// Each stored byte is a delta added to the previous pixel's value, with
				// wrap-around. For example, 250 plus a delta of 10 gives 4.
				alpha += data[dataIndex + 3];
				red += data[dataIndex];
				green += data[dataIndex + 1];
				blue += data[dataIndex + 2];

				// Zero alpha makes the scale 0, so the color channels come out as 0 rather than
				// dividing by zero.
				double c1 = alpha == 0 ? 0 : 255.0 / (alpha & 0xff);
				int r = (int) ((red & 0xff) * c1 + 0.5);
				int g = (int) ((green & 0xff) * c1 + 0.5);
				int b = (int) ((blue & 0xff) * c1 + 0.5);

				if (r > 255) r = 255;
				if (g > 255) g = 255;
				if (b > 255) b = 255;

				destination[targetIndex[0]++] = argb(alpha & 0xff, r, g, b);
				dataIndex += bytesPerPixel;
			}
		}

		/**
		 * Adds the deltas of pixelCount pixels without emitting colors, so a later convertRun
		 * continues from the same running sums.
		 */
		@Override
		protected final void onRawData(byte[] buffer, int index, int bitOffset, int pixelCount) {
			for (int i = 0; i < pixelCount; i++) {
				alpha += buffer[index + 3];
				red += buffer[index];
				green += buffer[index + 1];
				blue += buffer[index + 2];
				index += bytesPerPixel;
			}
		}

		/**
		 * Clears the sums, so the deltas accumulate from zero again after each call.
		 */
		@Override
		protected final void resetRow() {
			alpha = red = green = blue = 0;
		}
	}

	static final class DecodedAlphaReader extends IndexedPixelReader {
		private final double scale;
		private final HuffmanDecoder decoder;
		public DecodedAlphaReader(
				int bitPerPixel,
				int width,
				int height,
				Rectangle region,
				HuffmanDecoder decoder) {
			super(bitPerPixel, width, height, region.copy());
			this.decoder = decoder;
			// Scale applied as 255 divided by alpha when removing the premultiplication.
			this.scale = 255;
		}

		@Override
		protected final void convertRun(
				Color[] destination,
				int[] targetIndex,
				byte[] data,
				int dataIndex,
				int bitOffset,
				int count) {
			for (int c = 0; c < count; c++) {
				// The one-element array carries the bit position into decode and back out. decode
				// must return at least four values, with alpha in result[3].
				int[] position = { dataIndex };
				byte[] result = decoder.decode(data, position);
				dataIndex = position[0];
				byte alpha;
				if ((alpha = result[3]) == 0) {
					destination[targetIndex[0]++] = argb(0, 0, 0, 0);
				} else {
					double s = scale / (alpha & 0xff);

					int red = (int) ((result[0] & 0xff) * s + 0.5);
					int green = (int) ((result[1] & 0xff) * s + 0.5);
					int blue = (int) ((result[2] & 0xff) * s + 0.5);

					if (red > 255) red = 255;
					if (green > 255) green = 255;
					if (blue > 255) blue = 255;
					if ((alpha & 0xff) > 255) alpha = -1;

					destination[targetIndex[0]++] = argb(alpha & 0xff, red, green, blue);
				}
			}
		}

		@Override
		protected final void onRawData(byte[] buffer, int index, int bitOffset, int pixelCount) {
			// Pixels that produce no output are handed to the decoder's setBitPhase rather than
			// skipped.
			decoder.setBitPhase(buffer, index, bitOffset, pixelCount);
		}

		@Override
		protected final void resetRow() {
			decoder.reset();
		}
	}

	/**
	 * Reads 8-bit R, G, B, A bytes and reorders them into argb(A, R, G, B), with alpha used as
	 * stored.
	 */
	static class RgbaReader extends IndexedPixelReader {
		protected final int bytesPerPixel;

		public RgbaReader(int bitPerPixel, int width, int height, Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
			this.bytesPerPixel = bitPerPixel / 8;
		}

		@Override
		protected void convertRun(Color[] destination, int[] targetIndex, byte[] data, int index,
				int bitOffset, int pixelCount) {
			for (int c = 0; c < pixelCount; c++) {
				destination[targetIndex[0]++] = argb(data[index + 3] & 0xff, data[index] & 0xff,
						data[index + 1] & 0xff, data[index + 2] & 0xff);
				index += bytesPerPixel;
			}
		}
	}

	static final class PredictedRgbaReader extends RgbaReader {
		private byte red;
		private byte green;
		private byte blue;
		private byte alpha;

		public PredictedRgbaReader(int bitPerPixel, int width, int height, Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
		}

		@Override
		protected final void convertRun(Color[] destination, int[] targetIndex, byte[] data, int index,
				int bitOffset, int pixelCount) {
			for (int c = 0; c < pixelCount; c++) {
				// Deltas are summed per channel with byte wrap-around before the unsigned values
				// are emitted.
				red += data[index];
				green += data[index + 1];
				blue += data[index + 2];
				alpha += data[index + 3];

				destination[targetIndex[0]++] =
					argb(alpha & 0xff, red & 0xff, green & 0xff, blue & 0xff);
				index += bytesPerPixel;
			}
		}

		/**
		 * Advances the sums without output, keeping later pixels consistent with the skipped ones.
		 */
		@Override
		protected final void onRawData(byte[] buffer, int index, int bitOffset, int pixelCount) {
			for (int i = 0; i < pixelCount; i++) {
				red += buffer[index];
				green += buffer[index + 1];
				blue += buffer[index + 2];
				alpha += buffer[index + 3];
				index += bytesPerPixel;
			}
		}

		@Override
		protected final void resetRow() {
			red = green = blue = alpha = 0;
		}
	}

	static final class DecodedRgbaReader extends IndexedPixelReader {
		private final HuffmanDecoder decoder;

		public DecodedRgbaReader(
				int bitPerPixel,
				int width,
				int height,
				Rectangle region,
				HuffmanDecoder decoder) {
			super(bitPerPixel, width, height, region.copy());
			this.decoder = decoder;
		}

		@Override
		protected final void convertRun(
				Color[] destination,
				int[] targetIndex,
				byte[] data,
				int dataIndex,
				int bitOffset,
				int count) {
			// Each decoded pixel supplies four values, in the order red, green, blue, alpha.
			for (int c = 0; c < count; c++) {
				int[] position = { dataIndex };
				byte[] result = this.decoder.decode(data, position);
				dataIndex = position[0];
				destination[targetIndex[0]++] = argb(result[3] & 0xff, result[0] & 0xff,
						result[1] & 0xff, result[2] & 0xff);
			}
		}

		@Override
		protected final void onRawData(byte[] buffer, int index, int bitOffset, int pixelCount) {
			decoder.setBitPhase(buffer, index, bitOffset, pixelCount);
		}

		@Override
		protected final void resetRow() {
			decoder.reset();
		}
	}

	/**
	 * Takes the first three bytes of each pixel as red, green and blue. The stride skips any
	 * further samples.
	 */
	static class RgbReader extends IndexedPixelReader {
		protected final int bytesPerPixel;

		public RgbReader(int bitPerPixel, int width, int height, Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
			this.bytesPerPixel = bitPerPixel / 8;
		}

		@Override
		protected void convertRun(Color[] destination, int[] targetIndex, byte[] data, int index,
				int bitOffset, int pixelCount) {
			for (int c = 0; c < pixelCount; c++) {
				destination[targetIndex[0]++] =
					rgb(data[index] & 0xff, data[index + 1] & 0xff, data[index + 2] & 0xff);
				index += bytesPerPixel;
			}
		}
	}

	static final class PredictedRgbReader extends RgbReader {
		private byte red;
		private byte green;
		private byte blue;

		public PredictedRgbReader(int bitPerPixel, int width, int height, Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
		}

		@Override
		protected final void convertRun(Color[] destination, int[] targetIndex, byte[] data, int index,
				int bitOffset, int pixelCount) {
			for (int c = 0; c < pixelCount; c++) {
				// Same running-sum scheme as PredictedRgbaReader, with three channels.
				red += data[index];
				green += data[index + 1];
				blue += data[index + 2];

				destination[targetIndex[0]++] = rgb(red & 0xff, green & 0xff, blue & 0xff);
				index += bytesPerPixel;
			}
		}

		@Override
		protected final void onRawData(byte[] buffer, int index, int bitOffset, int pixelCount) {
			for (int i = 0; i < pixelCount; i++) {
				red += buffer[index];
				green += buffer[index + 1];
				blue += buffer[index + 2];
				index += bytesPerPixel;
			}
		}

		@Override
		protected final void resetRow() {
			red = green = blue = 0;
		}
	}

	static final class DecodedRgbReader extends IndexedPixelReader {
		private final HuffmanDecoder decoder;

		public DecodedRgbReader(
			int bitPerPixel,
			int width,
			int height,
			Rectangle region,
			HuffmanDecoder decoder) {
			super(bitPerPixel, width, height, region.copy());
			this.decoder = decoder;
		}

		@Override
		protected final void convertRun(
				Color[] destination,
				int[] targetIndex,
				byte[] data,
				int dataIndex,
				int bitOffset,
				int count) {
			// Only the first three decoded values are used, and the pixel is emitted without
			// alpha.
			for (int c = 0; c < count; c++) {
				int[] position = { dataIndex };
				byte[] result = decoder.decode(data, position);
				dataIndex = position[0];
				destination[targetIndex[0]++] = rgb(result[0] & 0xff, result[1] & 0xff, result[2] & 0xff);
			}
		}

		@Override
		protected final void onRawData(byte[] buffer, int index, int bitOffset, int pixelCount) {
			decoder.setBitPhase(buffer, index, bitOffset, pixelCount);
		}

		@Override
		protected final void resetRow() {
			decoder.reset();
		}
	}

	/**
	 * A decoder for predictor 2 that keeps one last-value slot for each entry of codeLengths.
	 */
	static final class SymbolDecoder extends HuffmanDecoder {
		private final byte[] symbolValues;

		public SymbolDecoder(int[] codeLengths, double[] scaleFactor) {
			super(codeLengths, scaleFactor);
			this.symbolValues = new byte[codeLengths.length];
		}

		@Override
		public final void reset() {
			for (int i = 0; i < symbolValues.length; i++) {
				symbolValues[i] = 0;
			}
			super.reset();
		}

		@Override
		protected final int getCorrection(int symbol) {
			// Returns the remembered value as unsigned, 0..255.
			return symbolValues[symbol] & 0xff;
		}

		@Override
		protected final void onSymbol(int symbol, byte result) {
			// Stores each result so the next pixel of the same channel can use it.
			symbolValues[symbol] = result;
		}

		@Override
		public final void setBitPhase(byte[] buffer, int index, int bitOffset, int pixelCount) {
			// Runs decodeBlock with a null destination and a fresh position holder, over
			// pixelCount pixels.
			decodeBlock(null, buffer, new int[] { index }, bitOffset, pixelCount);
		}
	}

	/**
	 * 16-bit palette reader for predictor 2. Each pixel stores a little-endian delta that is added
	 * to a running index.
	 */
	static final class Palette16Reader extends IndexedPixelReader {
		private final Color[] palette;
		private int accumulator;

		public Palette16Reader(int bitPerPixel, int width, int height, Color[] palette,
				Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
			this.palette = palette;
		}

		@Override
		protected final void convertRun(Color[] destination, int[] targetIndex, byte[] data,
				int dataIndex, int bitOffset, int count) {
			for (int c = 0; c < count; c++) {
				// Low byte first, so bytes 0x34, 0x12 give 0x1234. The sum is kept to 16 bits, so
				// 0xFFFF plus 2 gives index 1.
				accumulator = (accumulator & 0xffff)
						+ ((data[dataIndex] & 0xff) | ((data[dataIndex + 1] & 0xff) << 8));

				destination[targetIndex[0]++] = copyOf(palette[accumulator & 0xffff]);
				dataIndex += 2;
			}
		}

		@Override
		protected final void resetRow() {
			// Clears the running index to zero, so the next pixel's index is its raw value.
			accumulator = 0;
		}

		@Override
		protected final void onRawData(byte[] data, int index, int offset, int count) {
			// Advances the running index over pixels without emitting colors.
			for (int c = 0; c < count; c++) {
				accumulator = (accumulator & 0xffff)
						+ ((data[index] & 0xff) | ((data[index + 1] & 0xff) << 8));
				index += 2;
			}
		}
	}

	/**
	 * Looks up each little-endian 16-bit value in the 65536-entry table and uses the single color
	 * in that entry. It keeps no state between pixels.
	 */
	static final class Palette16TableReader extends IndexedPixelReader {
		private final Color[][] palette;

		public Palette16TableReader(int bitPerPixel, int width, int height, Color[][] palette,
				Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
			this.palette = palette;
		}

		@Override
		protected final void convertRun(Color[] destination, int[] targetIndex, byte[] data,
				int dataIndex, int bitOffset, int count) {
			for (int c = 0; c < count; c++) {
				int index = (data[dataIndex] & 0xff) | ((data[dataIndex + 1] & 0xff) << 8);
				Color[] colors = palette[index & 0xffff];

				destination[targetIndex[0]++] = copyOf(colors[0]);
				dataIndex += 2;
			}
		}
	}

	static final class DecodedPaletteReader extends IndexedPixelReader {
		private final Color[] palette;
		private final HuffmanDecoder decoder;

		public DecodedPaletteReader(
				int bitPerPixel,
				int width,
				int height,
				Color[] palette,
				Rectangle region,
				HuffmanDecoder decoder) {
			super(bitPerPixel, width, height, region.copy());
			this.palette = palette;
			this.decoder = decoder;
		}

		@Override
		protected final void convertRun(Color[] destination, int[] targetIndex, byte[] data,
				int dataIndex, int bitOffset, int count) {
			for (int c = 0; c < count; c++) {
				int[] position = { dataIndex };
				byte[] result = decoder.decode(data, position);
				dataIndex = position[0];

				// Only the first decoded value selects the color.
				int index = result[0] & 0xff;
				// Out-of-range values fall back to the last entry. For example, 20 with a 16-entry
				// palette gives 15.
				if (index >= palette.length) {
					index = palette.length - 1;
				}

				destination[targetIndex[0]++] = copyOf(palette[index]);
			}
		}

		@Override
		protected final void onRawData(byte[] buffer, int index, int bitOffset, int pixelCount) {
			decoder.setBitPhase(buffer, index, bitOffset, pixelCount);
		}

		@Override
		protected final void resetRow() {
			decoder.reset();
		}
	}

	/**
	 * Emits pixels one byte at a time through the byte-indexed table from buildColorTable.
	 */
	static final class PackedPaletteTableReader extends IndexedPixelReader {
		private final Color[][] palette;

		public PackedPaletteTableReader(int bitPerPixel, int width, int height,
				Color[][] palette, Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
			this.palette = palette;
		}

		@Override
		protected final void convertRun(Color[] destination, int[] targetIndex, byte[] data,
				int dataIndex, int bitOffset, int count) {
			int processed = 0;

			while (processed < count) {
				// Pixels left in the current byte, capped by those still wanted. For example, 2
				// bits at bitOffset 2 with 5 wanted gives 3.
				int advance = PclUtils.min(count - processed, (8 - bitOffset) / bitDepth());
				Color[] colorTable = palette[data[dataIndex] & 0xff];

				// Entry position of the first unread pixel in this byte. In the example above it
				// is 1, so entries 1 to 3 are emitted, then entries 0 and 1 of the next byte.
				int index = bitOffset / bitDepth();
				for (int i = 0; i < advance; i++) {
					destination[targetIndex[0]++] = copyOf(colorTable[index++]);
				}
				processed += advance;

				bitOffset += advance * bitDepth();
				// The byte is finished, so reading continues at the start of the next byte.
				if (bitOffset == 8) {
					bitOffset = 0;
					dataIndex++;
				}
			}
		}
	}

	/**
	 * Packed palette reader for predictor 2. Each packed field is a delta added to a running
	 * index, modulo 2 to the power of the width.
	 */
	static final class PackedPaletteReader extends IndexedPixelReader {
		private byte sum;
		private final byte mask;
		private final Color[] palette;

		public PackedPaletteReader(int bitPerPixel, int width, int height, Color[] palette,
				Rectangle region) {
			super(bitPerPixel, width, height, region.copy());
			// Low-bits mask for the sample width. For example, 4 bits gives 0x0F.
			this.mask = (byte) ((1 << bitPerPixel) - 1);
			this.palette = palette;
		}

		@Override
		protected final void convertRun(Color[] destination, int[] targetIndex, byte[] data,
				int dataIndex, int bitOffset, int count) {
			int bitPerPixel = bitDepth();
			byte index;
			while (count > 0) {
				int advance = PclUtils.min(count, (8 - bitOffset) / bitPerPixel);

				index = data[dataIndex];
				for (int i = 1; i <= advance; i++) {
					// Takes the i-th field after bitOffset, most significant first. For example,
					// with 4 bits and byte 0x3A at offset 0, i=1 shifts by 4 to give 3 and i=2
					// shifts by 0 to give 0xA.
					byte delta =
							(byte) ((((index & 0xff)
									>> (8 - bitOffset - i * bitPerPixel)) & (mask & 0xff)));

					sum += delta;
					// Keeps the sum within the palette. Continuing the example, 0 + 3 = 3, then 3
					// + 10 = 13, and a further delta of 5 would give 18 & 15 = 2.
					sum &= mask;
					destination[targetIndex[0]++] = copyOf(palette[sum & 0xff]);
				}
				
				bitOffset += advance * bitPerPixel;
				count -= advance;
				// The byte is fully consumed, so the next field starts at bit 0 of the following
				// byte.
				if (bitOffset == 8) {
					bitOffset = 0;
					dataIndex++;
				}
			}
		}

		@Override
		protected final void resetRow() {
			// Clears the running index before the next run of deltas.
			sum = 0;
		}

		@Override
		protected final void onRawData(byte[] buffer, int index, int bitOffset, int pixelCount) {
			int bitPerPixel = bitDepth();
			int advance;
			byte data;

			// Same walk as convertRun, but only the sum is advanced. The local named mask holds
			// each field, while this.mask is the width mask.
			while (pixelCount > 0) {
				advance = PclUtils.min(pixelCount, (8 - bitOffset) / bitPerPixel);
				data = buffer[index];
				for (int i = 1; i <= advance; i++) {
					byte mask = (byte) ((((data & 0xff)
								>> (8 - bitOffset - i * bitPerPixel)) & (this.mask & 0xff)));

					sum += mask;
					sum &= this.mask;
				}
				bitOffset += advance * bitPerPixel;
				pixelCount -= advance;
				if (bitOffset == 8) {
					bitOffset = 0;
					index++;
				}
			}
		}
	}
}
