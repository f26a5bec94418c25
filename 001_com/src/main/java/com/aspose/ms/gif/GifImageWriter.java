/*
 * Encodes images as GIF byte streams through the javax.imageio writer interface, either as one
 * image via write or as a sequence via prepareWriteSequence, writeToSequence for each frame, then
 * endWriteSequence. Images that are not single-band indexed with at most 8-bit samples are first
 * reduced by OctreeQuantizer. The colour table comes from GifMetadata when the image carries it,
 * or else from the image's IndexColorModel. Sequence calls share one OffsetStream, a frame
 * counter, a pending-header flag and the first frame's metadata, so the screen descriptor and
 * global palette are written once, with the first frame. Extension blocks from the metadata are
 * placed between frames by counting the GifFrame blocks before them.
 */
package com.aspose.ms.gif;

import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.codec.Palette;
import com.aspose.ms.codec.PixelLoader;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.gif.blocks.ScreenDescriptor;
import com.aspose.ms.gif.blocks.BlockWriter;
import com.aspose.ms.gif.blocks.GifFrame;
import com.aspose.ms.gif.blocks.GraphicControlBlock;
import aspose.pcl.render.NumberParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public final class GifImageWriter extends ImageWriter {
	/**
	 * Stays null until setOutput is given a BaseStream; writing while it is null throws
	 * IllegalStateException.
	 */
	private BaseStream output = null;
	private boolean sequenceStarted = false;
	/**
	 * Set by prepareWriteSequence and cleared once the first writeToSequence has written the
	 * screen descriptor and global colour table.
	 */
	private boolean headerPending = false;
	private OffsetStream dataWriter;
	/**
	 * Metadata of the first frame that carried GifMetadata; endWriteSequence reads its block list
	 * to write the blocks that follow the last frame.
	 */
	private GifMetadata firstMetadata;
	/**
	 * -1 means no transparent entry; it is taken from the first frame and overwritten by any
	 * GraphicControlBlock that copyBlocks writes.
	 */
	private byte transparentIndex = -1;
	/**
	 * Zero-based number of the frame being written; -1 until the first writeToSequence, which
	 * increments it before anything else.
	 */
	private int frameIndex = -1;

	public GifImageWriter(ImageWriterSpi originatingProvider) {
		// The provider is not passed on, so getOriginatingProvider returns null.
		super(null);
	}

	@Override
	public final void setOutput(Object output) {
		// Any other object, including null, is ignored and leaves the previous output in place.
		if (output != null && output instanceof BaseStream) {
			this.output = (BaseStream) output;
		}
	}

	@Override
	public final boolean canWriteSequence() {
		return true;
	}

	@Override
	public final void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
		sequenceStarted = true;
		headerPending = true;
		frameIndex = -1;
		firstMetadata = null;
		transparentIndex = -1;
		// This wrapper is shared by every writeToSequence call until endWriteSequence disposes it.
		dataWriter = new OffsetStream(output);
	}

	final class PaletteInfo {
		
		public PaletteInfo(byte  b, Palette p) {
			palette = p;
		}

		byte bitDepth = 0;
		Palette palette;

		/**
		 * Computes the bit depth of the palette and pads it to a power of two.
		 */
		public final PaletteInfo reducePalette() {
			if (palette != null) {
				bitDepth = 1;
				// The loop doubles i from 2 until it reaches the colour count; for 5 colours i
				// goes 2, 4, 8, bitDepth ends at 3 and the table is padded to 8 entries.
				int i = 2;
				while (i < palette.getCount()) {
					i <<= 1;
					bitDepth++;
				}
				// More than 256 colours are clamped to depth 8, and the copy below keeps only the
				// first 256.
				if ((bitDepth & 0xFF) > 8) // Too many colors
				{
					bitDepth = 8;
					i = 256;
				}
				if (i != palette.getCount()) {
					java.awt.Color[] colsSrc = palette.toArray();
					java.awt.Color[] colsDest = NumberParser.createColorArray(i);
					int len = Math.min(colsDest.length, colsSrc.length);
					System.arraycopy(colsSrc, 0, colsDest, 0, len);
					palette = new Palette(colsDest);
				}
				// The minimum depth of 2 is applied after padding, so a 2-colour palette keeps 2
				// entries but reports depth 2.
				if ((bitDepth & 0xFF) < 2) {
					bitDepth = 2;
				}
			}
			return this;
		}
	}

	@Override
	public final void writeToSequence(IIOImage iioimage, ImageWriteParam param) throws IOException {
		// copyBlocks compares its frame count against this value to find the blocks that belong
		// before this frame.
		frameIndex++;
		byte backgroundIndex;
		byte aspect;
		byte colorResolution;
		byte transparentColorIdx = -1;
		Palette currentMetaPallete = null;

		if (output == null) {
			throw new IllegalStateException("output == null!");
		}
		if (iioimage == null) {
			throw new IllegalArgumentException("image == null!");
		}
		if (iioimage.hasRaster()) {
			throw new UnsupportedOperationException("canWriteRasters() == false!");
		}
		if (!sequenceStarted) {
			throw new IllegalStateException("prepareWriteSequence() was not invoked!");
		}


		RenderedImage image = iioimage.getRenderedImage();
		IIOMetadata metadata = iioimage.getMetadata();

		GifMetadata gifmetadata = null;
		backgroundIndex = aspect = colorResolution = 0;
		// -1 means no background index unless the metadata supplies one.
		backgroundIndex = -1;

		// After this step the colour model is an IndexColorModel, which the cast in the branch
		// without metadata needs.
		if (needsConversion(image)) {
			image = OctreeQuantizer.quantize(image);
		}
		Palette tmpPalette;
		if (metadata != null && metadata instanceof GifMetadata) {
			gifmetadata = (GifMetadata) metadata;
			if (firstMetadata == null) {
				firstMetadata = gifmetadata;
			}
			// The metadata's global palette feeds the header, while the frame's own palette is
			// kept for a local colour table.
			tmpPalette = gifmetadata.getData().getPalette();
			currentMetaPallete = gifmetadata.getFrame().getPalette();
			transparentColorIdx = (byte) gifmetadata.getTransparentIndex();
			backgroundIndex = gifmetadata.getScreen().backgroundColorIndex;
			colorResolution = gifmetadata.getScreen().colorResolution();
			aspect = gifmetadata.getScreen().pixelAspectRatio;
		} else {
			final IndexColorModel colorModel = (IndexColorModel) image.getColorModel();
			transparentColorIdx = (byte) colorModel.getTransparentPixel();
			final Color[] pixels = new Color[colorModel.getMapSize()];
			for (int i = 0; i < pixels.length; i++) {
				final int r = colorModel.getRed(i);
				final int g = colorModel.getGreen(i);
				final int b = colorModel.getBlue(i);
				// The transparent entry gets alpha 0 and every other entry is opaque.
				final Color clrNew = new Color(r, g, b, colorModel.getTransparentPixel() == i ? 0 : 255);
				pixels[i] = clrNew;
			}
			tmpPalette = new Palette(pixels);
		}
		// Only the first frame sets this field here; later frames leave it unchanged.
		if (transparentIndex == -1) {
			transparentIndex = transparentColorIdx;
		}
		final PaletteInfo metaInfo = new PaletteInfo((byte) 0, tmpPalette).reducePalette();
		byte currBitDepth = metaInfo.bitDepth;

		final Palette pallete = tmpPalette;

		// Only the first frame of a sequence writes the screen descriptor, sized to that frame,
		// followed by the padded global colour table.
		if (headerPending) {
			byte b1;
			if (metaInfo.palette == null) {
				b1 = ScreenDescriptor.buildPackedFlags(0, false, false, colorResolution);
			} else {
				b1 = ScreenDescriptor.buildPackedFlags(metaInfo.palette.getCount(), true, false, colorResolution);
			}

			// write screen descriptor
			ScreenDescriptor screen = new ScreenDescriptor(image.getWidth(), image.getHeight(), b1, backgroundIndex, aspect);
			screen.writeTo(dataWriter);

			// write palette data
			if (metaInfo.palette != null) {
				NumberParser.writePalette(dataWriter, metaInfo.palette);
			}
			headerPending = false;

		}

		// Non-frame blocks that precede this frame in the metadata must be written before its
		// image descriptor.
		copyBlocks(gifmetadata);

		if (gifmetadata != null) {
			final GifFrame gf = gifmetadata.getFrame();
			byte packedFlags = gf.getPackedFlags();
			// The frame's LZW minimum code size is what gets passed as the depth to writeImageData
			// below.
			byte clrResolution = gf.getLzwMinCodeSize();
			GifFrame.writeImageDescriptor(dataWriter, gf.getBounds(), packedFlags);

			// write palette data
			if (gf.getPalette() != null) {
				NumberParser.writePalette(dataWriter, currentMetaPallete);
			}

			// Pixels are encoded against the frame's local palette when it has one, otherwise
			// against the global palette as read from the metadata.
			GifFrame.writeImageData(gf, dataWriter, gf.getPalette() != null ? currentMetaPallete : pallete, clrResolution, gf.isInterlaced());
		} else {
			// Without metadata the frame covers the whole image from its origin, with no local
			// colour table.
			final byte packedFlags = GifFrame.buildPackedFlags(null, false, false);
			// write image descriptor
			GifFrame.writeImageDescriptor(dataWriter, new Rectangle2(0, 0, image.getWidth(), image.getHeight()), packedFlags);

			// write image data
			PixelLoader frame = new GifFrame(image.getMinX(), image.getMinY(), image.getWidth(), image.getHeight(), metaInfo.palette, false, false, currBitDepth);

			// The cast needs a BufferedImage; the quantizer returns one.
			final java.awt.image.BufferedImage nativeimage = (BufferedImage) image;
			// Pixels are stored row by row at x + y * width; Color(int) drops the alpha, so every
			// entry is opaque.
			final java.awt.Color[] inColors = new Color[image.getWidth() * image.getHeight()];
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					final int rgb = nativeimage.getRGB(x, y);
					final java.awt.Color c = new Color(rgb);
					inColors[x + y * image.getWidth()] = c;
				}
			}
			frame.writePixels(frame.getBounds(), inColors);
			GifFrame.writeImageData(frame, dataWriter, metaInfo.palette, currBitDepth, false);

		}
	}

	/**
	 * Writes the non-frame blocks that precede the current frame.
	 */
	private void copyBlocks(GifMetadata gifmetadata) throws IOException {
		// tmpCnt counts GifFrame blocks seen so far, and a non-frame block is written only when
		// exactly frameIndex frames precede it. For frameIndex 1 and blocks [control A, frame,
		// control B, frame], only control B is written and the loop stops at the second frame; for
		// frameIndex 0, only blocks before the first frame are written.
		if (gifmetadata != null) {
			int tmpCnt = -1;
			BlockWriter[] blocks = gifmetadata.getData().getBlocks();
			for (int i = 0; i < blocks.length; i++) {
				final BlockWriter block = blocks[i];

				if (block instanceof GifFrame) {
					tmpCnt++;
					if (tmpCnt == frameIndex) {
						break;// Current frame reached
					}
				} else if (tmpCnt == frameIndex - 1) {
					block.writeTo(dataWriter.getBaseStream());
					if (block instanceof GraphicControlBlock) {
						// The written control block's transparent index replaces the stored one.
						transparentIndex = ((GraphicControlBlock) block).transparentIndex;
					}
				}
			}
		}
	}

	@Override
	public final void endWriteSequence() throws IOException {
		// write trailer and finish
		if (firstMetadata != null) {
			// Writes every non-frame block that comes after the GifFrame at position frameIndex;
			// blocks before it were already copied between frames.
			int tmpCnt = -1;
			BlockWriter[] blocks = firstMetadata.getData().getBlocks();
			for (BlockWriter block : blocks) {
				if (block instanceof GifFrame) {
					tmpCnt++;
				} else {
					if (tmpCnt >= frameIndex) {
						block.writeTo(dataWriter.getBaseStream());
					}
				}

			}
		} else {
			// Without any metadata a single graphic control block goes before the trailer; its
			// last argument is 2 when a transparent index is set and 0 otherwise.
			GraphicControlBlock graphicsControl = new GraphicControlBlock(0, transparentIndex != -1, transparentIndex, false, transparentIndex >= 0 ? 2 : 0);
			graphicsControl.writeTo(dataWriter.getBaseStream());
		}

		// 0x3B is the GIF trailer byte.
		dataWriter.writeByte((byte) 0x3B);
		
		// Truncating at the current position drops any older bytes past the new end of the output.
		dataWriter.setLength(dataWriter.getPosition());

		// clean up

		if (dataWriter != null) {
			dataWriter.dispose();
		}

		// With the sequence flag cleared, another prepareWriteSequence is required before
		// writeToSequence.
		sequenceStarted = false;
		firstMetadata = null;
		transparentIndex = -1;
		frameIndex = -1;
	}

	@Override
	public final IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
		return null;
	}

	@Override
	public final IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
		return new GifMetadata();
	}

	@Override
	public final IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
		return null;
	}

	@Override
	public final IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
		return null;
	}

	/**
	 * Writes one complete GIF: screen descriptor with the image palette as the global table, a
	 * full-image descriptor and pixel data, then the metadata's non-frame blocks, one graphic
	 * control block and the trailer.
	 */
	@Override
	public final void write(IIOMetadata streamMetadata, IIOImage iioimage, ImageWriteParam param) throws IOException {
		byte backgroundIndex;
		byte aspect;
		byte colorResolution;
		byte transparentColorIdx;
		Palette pal;
		RenderedImage image;
		IIOMetadata metadata;
		if (output == null) {
			throw new IllegalStateException("output == null!");
		}
		if (iioimage == null) {
			throw new IllegalArgumentException("iioimage == null!");
		}
		if (iioimage.hasRaster()) {
			throw new UnsupportedOperationException("canWriteRasters() == false!");
		}
		image = iioimage.getRenderedImage();
		metadata = iioimage.getMetadata();
		GifMetadata gifmetadata = null;
		backgroundIndex = aspect = colorResolution = 0;
		backgroundIndex = -1;

		if (needsConversion(image)) {
			image = OctreeQuantizer.quantize(image);
		}
		if (metadata != null && (metadata instanceof GifMetadata)) {
			gifmetadata = (GifMetadata) metadata;
			// Unlike writeToSequence, the frame palette is preferred here and the global palette
			// is only a fallback.
			pal = gifmetadata.getFrame().getPalette();
			if (pal == null) {
				pal = gifmetadata.getData().getPalette();
			}
			backgroundIndex = gifmetadata.getScreen().backgroundColorIndex;
			transparentColorIdx = (byte) gifmetadata.getTransparentIndex();
			colorResolution = gifmetadata.getScreen().colorResolution();
			aspect = gifmetadata.getScreen().pixelAspectRatio;
		} else {
			final IndexColorModel cm = (IndexColorModel) image.getColorModel();
			transparentColorIdx = (byte) cm.getTransparentPixel();
			final Color[] colors = new Color[cm.getMapSize()];
			for (int i = 0; i < colors.length; i++) {
				final int r = cm.getRed(i);
				final int g = cm.getGreen(i);
				final int bb = cm.getBlue(i);
				final Color clrNew = new Color(r, g, bb, cm.getTransparentPixel() == i ? 0 : 255);
				colors[i] = clrNew;
			}
			pal = new Palette(colors);
		}
		OffsetStream outWriter = new OffsetStream(output);
		try {

			Palette pallete = null;
			byte currBitDepth = 0;

			// Same doubling, clamping and padding as PaletteInfo.reducePalette, applied inline.
			if (pal != null) {
				currBitDepth = 1;
				int i = 2;
				while (i < pal.getCount()) {
					i <<= 1;
					currBitDepth++;
				}
				if ((currBitDepth & 0xFF) > 8) // Too many colors
				{
					currBitDepth = 8;
					i = 256;
				}
				if (i != pal.getCount()) {
					java.awt.Color[] colsSrc = pal.toArray();
					java.awt.Color[] colsDest = NumberParser.createColorArray(i);
					int len = Math.min(colsDest.length, colsSrc.length);
					System.arraycopy(colsSrc, 0, colsDest, 0, len);
					pallete = new Palette(colsDest);
				} else {
					pallete = pal;
				}
				if ((currBitDepth & 0xFF) < 2) {
					currBitDepth = 2;
				}
			}

			byte b;
			if (pallete == null) {
				b = ScreenDescriptor.buildPackedFlags(0, false, false, colorResolution);
			} else {
				b = ScreenDescriptor.buildPackedFlags(pallete.getCount(), true, false, colorResolution);
			}

			// write screen descriptor
			ScreenDescriptor screen = new ScreenDescriptor(image.getWidth(), image.getHeight(), b, backgroundIndex, aspect);
			screen.writeTo(outWriter);

			// write palette data
			if (pallete != null) {
				NumberParser.writePalette(outWriter, pallete);
			}

			final byte packedFlags = GifFrame.buildPackedFlags(null, false, false);
			// write image descriptor
			GifFrame.writeImageDescriptor(outWriter, new Rectangle2(0, 0, image.getWidth(), image.getHeight()), packedFlags);

			// write image data
			PixelLoader frame = new GifFrame(image.getMinX(), image.getMinY(), image.getWidth(), image.getHeight(), pallete, false, false, currBitDepth);

			final java.awt.Color[] inColors = new Color[image.getWidth() * image.getHeight()];
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					final java.awt.image.BufferedImage nativeimage = (BufferedImage) image;
					final int rgb = nativeimage.getRGB(x, y);
					final java.awt.Color c = new Color(rgb);
					inColors[x + y * image.getWidth()] = c;
				}
			}
			frame.writePixels(frame.getBounds(), inColors);
			GifFrame.writeImageData(frame, outWriter, pallete, currBitDepth, false);

			// write graphics control
			GraphicControlBlock graphicsControl = null;
			// Every non-frame block other than a GraphicControlBlock is written; the last
			// GraphicControlBlock found is held back to be written after them.
			if (gifmetadata != null) {
				BlockWriter[] blocks = gifmetadata.getData().getBlocks();
				for (BlockWriter block : blocks) {
					if (block instanceof GifFrame) {
						continue;
					}
					if (block instanceof GraphicControlBlock) {
						graphicsControl = (GraphicControlBlock) block;
					} else {
						block.writeTo(outWriter.getBaseStream());
					}
				}
			}

			if (graphicsControl == null) {
				graphicsControl = new GraphicControlBlock(0, transparentColorIdx != -1, transparentColorIdx, false, transparentColorIdx >= 0 ? 2 : 0);
			}
			// The held block's transparent index is replaced by this image's index before it is
			// written.
			if (transparentColorIdx != graphicsControl.transparentIndex) {
				graphicsControl.transparentIndex = transparentColorIdx;
			}
			graphicsControl.writeTo(outWriter.getBaseStream());

			// write trailer and finish
			outWriter.writeByte((byte) 0x3B);
			outWriter.setLength(outWriter.getPosition());
		} finally {
			// The stream wrapper is disposed even when encoding throws.
			outWriter.dispose();
		}
	}

	/**
	 * Only indexed single-band images with at most 8 bits per sample and per first colour component skip
	 * quantization. Output from OctreeQuantizer always passes.
	 */
	private static boolean needsConversion(RenderedImage image) {
		final SampleModel sampleModel = image.getSampleModel();
		final ColorModel colorModel = image.getColorModel();
		// For example, a TYPE_INT_RGB image has a DirectColorModel and is quantized, while a
		// TYPE_BYTE_INDEXED image with 8-bit samples is written as is.
		if (colorModel instanceof IndexColorModel && sampleModel.getNumBands() == 1 && sampleModel.getSampleSize()[0] <= 8 && colorModel.getComponentSize()[0] <= 8) {
			return false;
		} else {
			return true;
		}

	}

	@Override
	public final void reset() {
		if (dataWriter != null) {
			try {
				// Disposal happens before the other fields are cleared, so a half-written sequence
				// does not keep its stream open.
				dataWriter.dispose();
			} catch (Exception e) {
				// The writer is being discarded, so a failure while releasing it is ignored.
			}
			dataWriter = null;
		}
		sequenceStarted = false;
		headerPending = false;
		firstMetadata = null;
		transparentIndex = -1;
		frameIndex = -1;
		// Clearing the output means setOutput must be called again before any further writing.
		output = null;
	}

}
