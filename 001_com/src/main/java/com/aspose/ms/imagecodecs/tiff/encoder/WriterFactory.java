/*
 * Chooses the pixel packer for a TIFF page from its tags. The number of samples and their bit
 * depths pick the layout, predictor 2 picks a delta writer, and for single-sample images the
 * photometric interpretation picks or builds the palette. A combination that matches no branch
 * leaves no writer and throws, naming the depths.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ColorPalette;
import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.Palettes;
import com.aspose.ms.imagecodecs.tiff.decoding.ColorImageReader;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.slides.arrays.StringHelper;

import java.awt.Color;

/** 
 Writer factory.
*/
abstract class WriterFactory extends ColorImageReader {

	protected WriterFactory(TiffTagCollection tagFileDirectory, int width, int height) {
		super(tagFileDirectory, width, height);
	}

	protected static BitPackWriter create(TiffTagCollection tiffTagCollection, int width, int height, int totalRows) {
		int predictor = tiffTagCollection.getPredictor();
		BitPackWriter bitPackedWriter = null;
		int[] bitsPerSample = tiffTagCollection.getBitsPerSample();
		// Without bits per sample no layout can be chosen, so this throws before any writer is
		// built.
		if (bitsPerSample == null) {
			throw new IllegalArgumentException("The bits per sample are not specified");
		}
		int photometric = tiffTagCollection.getPhotometricInterpretation();
		if (bitsPerSample.length == 1) {
			Palette2 palette = tiffTagCollection.getPalette();
			// photometric 3: palette color
			if (photometric == 3 && palette == null) {
				throw new IllegalArgumentException("The palette is not defined for palettized tiff image.");
			}
			else if (photometric != 3) {
				// For grey or bilevel images a palette is built so that every writer can map
				// colours to indexes; photometric 3 keeps the file's own palette.
				switch (bitsPerSample[0])
				{
				// Index 0 is white unless photometric is 1, where index 0 is black.
				case 1:
					// photometric 1: black is zero
					if (photometric != 1) {
						palette = new ColorPalette(new Color[] { Color.WHITE, Color.BLACK });
					}
					else {
						palette = new ColorPalette(new Color[] { Color.BLACK, Color.WHITE });
					}
					break;
				case 4:
					palette = Palettes.monochromePalette(photometric == 0);
					break;
				case 8:
				case 16:
					palette = Palettes.grayscale256Palette(photometric == 0);
					break;
				}
			}
			// With predictor 2 only 8-bit samples get a writer, and 1-, 4- and 16-bit samples fall
			// through to the exception. The delta writer takes no totalRows and writes one row per
			// segment.
			if (predictor == 2) {
				if (((int)bitsPerSample[0] & 65535) == 8) {
					bitPackedWriter = new DeltaPaletteWriter(width, height, palette);
				}
			}
			else {
				switch (bitsPerSample[0])
				{
				case 1:
					bitPackedWriter = new PaletteBitWriter(width, height, totalRows, palette);
					break;
				case 4:
					bitPackedWriter = new PaletteNibbleWriter(width, height, totalRows, palette);
					break;
				case 8:
					bitPackedWriter = new PaletteByteWriter(width, height, totalRows, palette);
					break;
				case 16:
					if (photometric == 3)
					{
						bitPackedWriter = new PaletteWideWriter(width, height, totalRows, palette);
					}
					else {
						bitPackedWriter = new PaletteWriter16(width, height, totalRows, palette);
					}
					break;
				}
			}
		}
		else if (bitsPerSample.length == 3) {
			// Three samples are accepted only when each one is 8 bits; two samples match no branch
			// at all.
			if (((int)bitsPerSample[0] & 65535) == 8 && ((int)bitsPerSample[1] & 65535) == 8 && ((int)bitsPerSample[2] & 65535) == 8) {
				if (predictor == 2)
				{
					bitPackedWriter = new RgbDeltaWriter(width, height);
				}
				else {
					bitPackedWriter = new RgbWriter(width, height, totalRows);
				}
			}
		}
		else if (bitsPerSample.length >= 4) {
			boolean allEight = true;
			{
				int s = 0;
				for (s = 0; s < bitsPerSample.length; s++) {
					int sample = bitsPerSample[s];
					if (((int)sample & 65535) != 8) {
						allEight = false;
						break;
					}
				}
			}
			if (allEight) {
				if (predictor == 2)
				{
					// The sample count becomes the delta writer's pixel stride, so five 8-bit
					// samples advance five bytes per pixel.
					bitPackedWriter = new RgbaDeltaWriter(width, height, tiffTagCollection.getBitsPerPixel(), bitsPerSample.length);
				}
				else {
					bitPackedWriter = new RgbaWriter(width, height, totalRows, bitsPerSample.length, tiffTagCollection.getBitsPerPixel());
				}

			}
		}
		if (bitPackedWriter == null) {
			// The message lists every depth: depths 8 and 8 give "Unsupported bits per sample 8, 8
			// count."
			String bpc = "Unsupported bits per sample ";
			{
				int i = 0;
				for (i = 0; i < bitsPerSample.length; i++) {
					int i1 = i;
					bpc = StringHelper.appendInt(bpc, bitsPerSample[i1]);
					if (i < bitsPerSample.length - 1) {
						bpc = StringHelper.concat2(bpc, ", ");
					}
				}
			}
			bpc = StringHelper.concat2(bpc, " count.");

			throw new IllegalStateException(bpc);
		}
		return bitPackedWriter;
	}
}
