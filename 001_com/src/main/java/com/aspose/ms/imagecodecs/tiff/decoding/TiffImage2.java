/*
 * Holds one TIFF image's tags and size and turns them into what a scanline decoder needs. The
 * constructor rejects missing options, zero bits per pixel and non-contiguous planar data.
 * createColors builds color lookup tables for grayscale and palette images. createConverter then
 * picks a decoder from the photometric value, fill order, sample depths and predictor, and it
 * expects the tables createColors built from the same options, since their shape depends on
 * predictor and depth.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.pixel.ColorMapCodec;
import com.aspose.ms.imagecodecs.tiff.pixel.RowDecoder;
import com.aspose.ms.imagecodecs.tiff.decoding.tables.BitReversal;
import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

/**
 Represents base TIFF image.
 */
abstract public class TiffImage2 {
	private final TiffTagCollection options;
	private final int compression;

	private final int width;

	public int getWidth() {
		return width;
	}

	private final int height;

	public int getHeight() {
		return height;
	}

	/**
	 Initializes a new instance of the TiffImage2 class.
	
	 @param options The options.
	 @param width The width.
	 @param height The height.
	 */
	protected TiffImage2(TiffTagCollection options, int width, int height) {
		if (options == null)
			throw new ArgumentNullException("options");

		// Later code divides 8 by this value when building lookup tables, so zero is rejected up
		// front.
		if (options.getBitsPerPixel() == 0)
			throw new IllegalArgumentException("The bits per sample are not defined.");

		// only contiguous planar configuration (1) is handled
		if (options.getPlanarConfiguration() != 1)
			throw new IllegalArgumentException("Only contiguous planar configuration is supported at the moment.");

		this.compression = options.getCompression();
		this.options = options;
		this.width = width;
		this.height = height;
	}

	/**
	 Gets the options.
	
	 @return options.
	 */
	public TiffTagCollection getOptions() {
		return options;
	}

	/**
	 Gets the compression type.
	
	 @return The compression type.
	 */
	public int getCompression() {
		return compression;
	}

	/**
	 Returns the rows stored in each strip. A value of zero or one greater
	 than the image height yields the image height.
	
	 @return Rows count per strip.
	 */
	public int getRowsPerStrip() {
		// The tag is read as unsigned 32-bit: values above Integer.MAX_VALUE are clamped, then
		// zero or anything beyond the height becomes the height, e.g. 0xFFFFFFFF with height 100
		// gives 100.
		long rows = (getOptions().getRowsPerStrip());
		int result;
		if ((rows & 0xFFFFFFFFL) > Integer.MAX_VALUE)
			result = Integer.MAX_VALUE;
		else
			result = (int) (rows & 0xFFFFFFFFL);

		if (result == 0 || result > height)
			result = height;

		return result;
	}

	/**
	 Creates the colors data.
	
	 @param options The options.
	 */
	public static Color[][] createColors(TiffTagCollection options) {
		Color[][] colors = null;

		//Depending the image photometric
		switch (options.getPhotometricInterpretation()) {
			// Other photometric values, such as RGB (2), leave the result null.
			case 1:
			case 0:
				colors = TiffImage2.createGrayscaleColors(options);
				break;
			case 3:
				colors = TiffImage2.createPaletteColors(options);
				break;
		}
		return colors;
	}

	/**
	 Creates the converter.
	
	 @param options The options.
	 @param colors The colors.
	 @param sourceRect Source rect.
	 @return The pixel to color converter codec.
	 */
	public ColorMapCodec createConverter(TiffTagCollection options, Color[][] colors, Rectangle2 sourceRect) {
		ColorMapCodec converter = null;

		switch (options.getPhotometricInterpretation()) {
			// Grayscale falls through to the palette case and shares the table-driven decoder; any
			// other value, or an RGB layout createRgbDecoder cannot match, ends in the exception
			// below.
			case 0:
			case 1:

			case 3:
				converter = createDecoder(options, colors, sourceRect.copy());
				break;

			case 2:
				converter = createRgbDecoder(options, sourceRect.copy());
				break;
		}

		if (converter == null) {
			throw new IllegalStateException(
					"The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");
		}

		return converter;
	}

	/**
	 Reverses the bits.
	
	 @param bits The bits.
	 @param idx The index.
	 @param size The size.
	 */
	public static void reverseBits(byte[] bits, int idx, int size) {
		// Replaces size bytes from idx in place with their BitReversal.REVERSED entries, indexed
		// as unsigned values; a size of zero or less changes nothing.
		while (size-- > 0) {
			bits[idx] = BitReversal.REVERSED[bits[idx] & 0xFF];
			idx++;
		}
	}

	/**
	 Creates the palette colors.
	
	 @param options The options.
	 */
	public static Color[][] createPaletteColors(TiffTagCollection options) {
		// Below 16 bits a byte holds 8 / bps samples and the table is indexed by a whole byte; at
		// 16 bits one sample fills a 65536-entry index.
		int bps = options.getBitsPerPixel();
		checkLookupBits(bps);
		int sampleCnt = 8 / bps;
		int inLen = 256;
		int shift = 8;

		if (bps == 16) {
			sampleCnt = 1;
			inLen = 65536;
			shift = 16;
		}

		// create color map;
		int len = (int) MathUtil2.pow(2.0, bps);

		Palette2 cm = options.getPalette();
		if (cm == null) {
			throw new IllegalStateException(
					"The color map is not defined in the palettized image.");
		}

		// Exactly 2^bps entries are required, e.g. 16 for 4-bit data.
		if (cm.getCount() != len) {
			throw new IllegalStateException(
					"Color map entries must contain 2**(bits per sample) values.");
		}

		Color[] colors = cm.getColors();

		Color[][] lut;

		boolean multiColor = bps == 1 || bps == 2 || bps == 4 || bps == 8 || bps == 16;
		// Predictor 2, or a depth other than 1, 2, 4, 8 or 16, gets one table indexed by sample
		// value; otherwise each index maps to the colors of every sample that index packs.
		if (options.getPredictor() == 2 || !multiColor) {
			lut = new Color[1][];
			lut[0] = ArrayUtils.newTransparentColors(len);

			for (int i = 0; i < len; i++) {
				lut[0][i] = ColorUtils.copyWithAlpha(colors[i]);
			}
		} else {
			lut = new Color[inLen][];
			int mask = ((1 << bps) - 1);

			for (int idx = 0; idx < inLen; idx++) {
				lut[idx] = ArrayUtils.newTransparentColors(sampleCnt);

				for (int subIdx = 0; subIdx < sampleCnt; subIdx++) {
					// Shift binds before &, so this is (idx >> (shift - (subIdx + 1) * bps)) &
					// mask, taking the high bits first: for bps 2 and idx 228 (11100100) the
					// entries get palette colors 3, 2, 1, 0.
					lut[idx][subIdx] = ColorUtils.copyWithAlpha(colors[idx >> shift - (subIdx + 1) * bps & mask]);
				}
			}
		}

		return lut;
	}

	// Internal engiene methods
	private static Color[][] createGrayscaleColors(TiffTagCollection options) {
		// List of colors for grayscale images.
		int bps = options.getBitsPerPixel();
		checkLookupBits(bps);
		int len = (int) MathUtil2.pow(2.0, bps);

		int sampleCnt = 8 / bps;
		int inLen = 256;
		int shift = 8;
		int bitDepth = 255;
		double inc = 1;

		if (bps == 16) {
			inc = 257;
			sampleCnt = 1;
			inLen = 65536;
			shift = 16;
			bitDepth = 65536;
		}

		Color[] colors = ArrayUtils.newTransparentColors(len);

		// Levels run evenly across len entries: at 8 bits, step -1 from 255 makes index 0 white
		// and 255 black, while photometric 1 starts at 0 with step +1; at 16 bits, dividing by inc
		// 257 maps back to 0..255.
		double step = -255 * inc / (len - 1);
		double val = bitDepth;

		if (options.getPhotometricInterpretation() == 1) {
			step *= -1;
			val = 0;
		}

		for (int i = 0; i < len; i++) {
			int v = (int) (val / inc + .5);
			colors[i] = ColorUtils.unpackArgb(0xFF000000 | (v << 16) | (v << 8) | v);
			val += step;
		}

		Color[][] lut;

		boolean multiColor = bps == 1 || bps == 2 || bps == 4 || bps == 8 || bps == 16;
		// Same table shapes as for palettes, but the single table is the colors array itself.
		if (options.getPredictor() == 2 || !multiColor) {
			lut = new Color[1][];
			lut[0] = colors;
		} else {
			lut = new Color[inLen][];
			int mask = ((1 << bps) - 1);

			for (int i = 0; i < inLen; i++) {
				lut[i] = ArrayUtils.newTransparentColors(sampleCnt);

				for (int subIdx = 0; subIdx < sampleCnt; subIdx++) {
					lut[i][subIdx] = ColorUtils.copyWithAlpha(colors[i >> shift - (subIdx + 1) * bps & mask]);
				}
			}
		}

		return lut;
	}

	private static void checkLookupBits(int bps) {
		if (bps <= 0 || bps > 16) {
			throw new IllegalStateException(
					"The bits per pixel of grayscale and palettized images must be between 1 and 16.");
		}
	}

	private ColorMapCodec createDecoder(TiffTagCollection options, Color[][] lut, Rectangle2 rect) {
		if (lut == null) {
			throw new ArgumentNullException("lut");
		}

		ScanlineDecoder codec = null;
		// Predictor 2 decoders get only lut[0], the single table built for that predictor. Depths
		// outside 1, 2, 4, 8 and 16 use a bit-packed row reader with scale 1, so samples keep
		// their raw index values.
		if (options.getBitsPerPixel() == 16) {
			if (options.getPredictor() == 2) {
				codec = new AccumulatingPalette16Decoder(options.getBitsPerPixel(), width, height, lut[0], rect.copy());
			} else {
				codec = new Palette16Decoder(options.getBitsPerPixel(), width, height, lut, rect.copy());
			}
		} else if (options.getBitsPerPixel() == 1 || options.getBitsPerPixel() == 2 || options.getBitsPerPixel() == 4
				|| options.getBitsPerPixel() == 8) {
			if (options.getPredictor() == 2) {
				codec = new PackedPaletteDecoder(options.getBitsPerPixel(), width, height, lut[0], rect.copy());
			} else {
				codec = new MultiPaletteDecoder(options.getBitsPerPixel(), width, height, lut, rect.copy());
			}
		} else {
			codec = new PaletteDecoder(options.getBitsPerPixel(), width, height, lut[0], rect.copy(),
					createRowDecoder(options, options.getBitsPerSample(), new double[] { 1 }));
		}
		return codec;
	}

	private ColorMapCodec createRgbDecoder(TiffTagCollection options, Rectangle2 rect) {
		ScanlineDecoder codec = null;
		int[] bits = options.getBitsPerSample();
		// Four or more samples choose a decoder family by fill order 1 or 2; anything else with at
		// least three samples is treated as RGB, and fewer than three leaves the codec null.
		if (options.getFillOrder() == 1 && bits.length >= 4) {
			// Byte-aligned path: the first four samples are 8 bits each and pixels span whole
			// bytes; otherwise samples are unpacked bit by bit.
			if (options.getBitsPerPixel() >= 32 && (options.getBitsPerPixel() % 8) == 0 && (bits[0] & 0xffff) == 8
					&& (bits[1] & 0xffff) == 8 && (bits[2] & 0xffff) == 8 && (bits[3] & 0xffff) == 8) {
				if (options.getPredictor() == 2) {
					codec = new PredictorRgbaReader(options.getBitsPerPixel(), width, height, rect.copy());
				} else {
					codec = new RgbaStripReader(options.getBitsPerPixel(), width, height, rect.copy());
				}
			} else {
				codec = new AlphaStripReader(options.getBitsPerPixel(), width, height, rect.copy(),
						createRowDecoder(options, bits, createScales(bits)));
			}
		} else if (bits.length >= 4 && options.getFillOrder() == 2) {
			if (options.getBitsPerPixel() >= 32 && (options.getBitsPerPixel() % 8) == 0 && (bits[0] & 0xffff) == 8
					&& (bits[1] & 0xffff) == 8 && (bits[2] & 0xffff) == 8 && (bits[3] & 0xffff) == 8) {
				if (options.getPredictor() == 2) {
					codec = new Argb32PredictorDecoder(options.getBitsPerPixel(), width, height, rect.copy());
				} else {
					codec = new Argb32Decoder(options.getBitsPerPixel(), width, height, rect.copy());
				}
			} else {
				codec = new RgbaDecoder(options.getBitsPerPixel(), width, height, rect.copy(),
						createRowDecoder(options, bits, createScales(bits)));
			}
		} else if (bits.length >= 3) {
			if (options.getBitsPerPixel() >= 24 && (options.getBitsPerPixel() % 8) == 0 && (bits[0] & 0xffff) == 8
					&& (bits[1] & 0xffff) == 8 && (bits[2] & 0xffff) == 8) {
				if (options.getPredictor() == 2) {
					codec = new Rgb24PredictorDecoder(options.getBitsPerPixel(), width, height, rect.copy());
				} else {
					codec = new Rgb24Decoder(options.getBitsPerPixel(), width, height, rect.copy());
				}
			} else {
				codec = new RgbDecoder(options.getBitsPerPixel(), width, height, rect.copy(),
						createRowDecoder(options, bits, createScales(bits)));
			}
		}

		return codec;
	}

	private double[] createScales(int[] bits) {
		double[] scales = new double[bits.length];
		double maxValue = 255;
		for (int i = 0; i < scales.length; i++) {
			// Stretches each channel to 0..255: 4 bits gives 255 / 15 = 17, so sample 15 becomes
			// 255; 8 bits gives a factor of 1.
			scales[i] = maxValue / (MathUtil2.pow(2.0, bits[i]) - 1);
		}
		return scales;
	}

	private RowDecoder createRowDecoder(TiffTagCollection options, int[] bits, double[] scales) {
		RowDecoder rowReader;
		// The accumulating reader adds each decoded sample to the previous value of its channel
		// and keeps the sum as a wrapping byte, which undoes predictor 2 differencing; the plain
		// reader returns the scaled samples alone.
		if (options.getPredictor() == 2) {
			rowReader = new AccumulatingBitPackedRowDecoder(bits, scales);
		} else {
			rowReader = new BitPackedRowDecoder(bits, scales);
		}
		return rowReader;
	}
}
