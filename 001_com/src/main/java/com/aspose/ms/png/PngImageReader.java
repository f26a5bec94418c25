/*
 * Extends the JDK PNG reader so that read() returns an image whose properties hold the DPI from
 * the pHYs chunk and the bits per pixel reported by a separate PngChunkReader. Indexed images with
 * alpha, and 2-bit binary ones, are converted to 32-bit ARGB direct color. On the first read()
 * after setInput(), the input is copied into memory and given to a PngChunkReader, whose context
 * is cached in fields until setInput() clears them. The superclass still decodes the pixels, and
 * the chunk decoder supplies only pHYs and the bit depth. getImageMetadata() returns a copy with
 * several chunk flags cleared, and read() looks for sBIT in that copy.
 */
package com.aspose.ms.png;

import com.aspose.ms.imaging.png.chunks.ChunkList;
import com.aspose.ms.imaging.png.chunks.PhysChunk;
import com.aspose.ms.imaging.png.chunks.PngChunk;
import com.aspose.ms.imaging.png.chunks.PngContext;
import com.sun.imageio.plugins.png.PNGImageReader;
import com.sun.imageio.plugins.png.PNGMetadata;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOException;
import javax.imageio.ImageReadParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Most overrides only delegate to PNGImageReader and are declared final. setInput,
 * getImageMetadata and read add behaviour.
 */
final public class PngImageReader extends PNGImageReader {

	/**
	 * The decoder and its context are cached across read calls until reset() or setInput() closes
	 * and clears them.
	 */
	private boolean initialized = false;
	private PngChunkReader decoder = null;
	private PngContext context = null;

	public PngImageReader(ImageReaderSpi originatingProvider) {
		super(originatingProvider);
	}

	@Override
	public final void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata)
	{
		// The superclass takes the new input first. Then the cached decoder, which holds a copy of
		// the old input, is closed and dropped, so the next read() builds a new one from the new
		// stream.
		super.setInput(input, seekForwardOnly, ignoreMetadata);

		if (this.decoder != null)
			this.decoder.close();

		this.decoder = null;
		this.context = null;
		this.initialized = false;
	}

	@Override
	public final int getNumImages(boolean allowSearch) throws IIOException
	{
		return super.getNumImages(allowSearch);
	}

	@Override
	public final int getWidth(int imageIndex) throws IIOException
	{
		return super.getWidth(imageIndex);
	}

	@Override
	public final int getHeight(int imageIndex) throws IIOException
	{
		return super.getHeight(imageIndex);
	}

	@Override
	public final Iterator getImageTypes(int imageIndex) throws IIOException
	{
		return super.getImageTypes(imageIndex);
	}

	@Override
	public final IIOMetadata getStreamMetadata() throws IIOException
	{
		return super.getStreamMetadata();
	}

	@Override
	public final IIOMetadata getImageMetadata(int imageIndex) throws IIOException
	{
		// Clears zTXt compression and the gAMA, sRGB, PLTE, tRNS and pHYs flags on a copy of the
		// metadata the superclass returns. read() relies on this tree when it looks for sBIT.
		PNGMetadata imageMetadata = (PNGMetadata) ((PNGMetadata) super.getImageMetadata(imageIndex)).clone();
		// Gives the copy its own list object, so setting entries to 0 below leaves the list that
		// the original metadata holds untouched.
		imageMetadata.zTXt_compressionMethod = new ArrayList<>(imageMetadata.zTXt_compressionMethod);

		// Remove compression
		for (int i = 0; i < imageMetadata.zTXt_compressionMethod.size(); i ++)
			if ((int)imageMetadata.zTXt_compressionMethod.get(i) != 0) imageMetadata.zTXt_compressionMethod.set(i, 0);

		// Remove gamma correction
		imageMetadata.gAMA_present = false;
		imageMetadata.sRGB_present = false;

		imageMetadata.PLTE_present = false;
		imageMetadata.tRNS_present = false;

		imageMetadata.pHYs_present = false;

		return imageMetadata;
	}

	@Override
	public final boolean isRandomAccessEasy(int imageIndex) throws IOException
	{
		return super.isRandomAccessEasy(imageIndex);
	}

	@Override
	public final boolean hasThumbnails(int imageIndex) throws IOException
	{
		return super.hasThumbnails(imageIndex);
	}

	@Override
	public final int getNumThumbnails(int imageIndex) throws IOException
	{
		return super.getNumThumbnails(imageIndex);
	}

	@Override
	public final boolean isImageTiled(int imageIndex) throws IOException
	{
		return super.isImageTiled(imageIndex);
	}

	@Override
	public final int getTileWidth(int imageIndex) throws IOException
	{
		return super.getTileWidth(imageIndex);
	}

	@Override
	public final int getTileHeight(int imageIndex) throws IOException
	{
		return super.getTileHeight(imageIndex);
	}

	@Override
	public final BufferedImage readTile(int imageIndex, int tileX, int tileY) throws IOException
	{
		return super.readTile(imageIndex, tileX, tileY);
	}

	@Override
	public final boolean canReadRaster()
	{
		return super.canReadRaster();
	}

	@Override
	public final Raster readRaster(int imageIndex, ImageReadParam param) throws IOException
	{
		return super.readRaster(imageIndex, param);
	}

	@Override
	public final RenderedImage readAsRenderedImage(
			int imageIndex,
			ImageReadParam param
	) throws IOException
	{
		return super.readAsRenderedImage(imageIndex, param);
	}

	/**
	 * Reads the stream from its current position to the end into a byte array and wraps the bytes
	 * in a MemoryCacheImageInputStream. mark() before and reset() after return the source to where
	 * it was, so later reads start at the same position. It returns null for a null stream, or
	 * after an I/O error once it has tried to reset.
	 */
	private static ImageInputStream bufferStream( ImageInputStream inStream )
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if ( inStream == null )
			{
				return null;
			}
			inStream.mark();
			byte[] buffer = new byte[ 1024 ];
			int numRead = 0;
			while ( ( numRead = inStream.read( buffer ) ) >= 0 ) {
				out.write( buffer, 0, numRead );
			}
			out.flush();

			MemoryCacheImageInputStream memCacheIn = new MemoryCacheImageInputStream( new ByteArrayInputStream(out.toByteArray()) );
			inStream.reset();
			return memCacheIn;
		}
		catch ( IOException ex )
		{
			try
			{
				inStream.reset();
			}
			catch ( IOException resetEx )
			{
			}
			return null;
		}
	}

	/**
	 * Does the same copy and rewind as bufferStream, but returns a plain ByteArrayInputStream,
	 * which is the form read() passes to PngChunkReader.
	 */
	private static InputStream copyToStream( ImageInputStream inStream ) {
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if ( inStream == null )
			{
				return null;
			}
			inStream.mark();
			byte[] buffer = new byte[ 1024 ];
			int numRead = 0;
			while ( ( numRead = inStream.read( buffer ) ) >= 0 ) {
				out.write( buffer, 0, numRead );
			}
			out.flush();

			ByteArrayInputStream memCacheIn = new ByteArrayInputStream(out.toByteArray());
			inStream.reset();
			return memCacheIn;
		}
		catch ( IOException ex )
		{
			try
			{
				inStream.reset();
			}
			catch ( IOException resetEx )
			{
			}
			return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public final BufferedImage read(int imageIndex, ImageReadParam param) throws IIOException
	{
		// Only the first image is supported. Any other index throws before any stream is copied.
		if (imageIndex != 0) throw new IndexOutOfBoundsException("imageIndex != 0!");

		PngImageReader reader = this;

		// The copy is taken once per input. Because each copy rewinds the source, super.read()
		// below still finds the stream at its original position.
		if (!initialized)
		{
			bufferStream((javax.imageio.stream.ImageInputStream)reader.input);
			copyToStream((javax.imageio.stream.ImageInputStream)reader.input);
			InputStream copy = copyToStream((javax.imageio.stream.ImageInputStream)reader.input);
			// A null copy means the input was null or could not be read to the end.
			if (copy == null) throw new IIOException("Unable to copy the input stream");
			reader.decoder = new PngChunkReader(copy, "png64input");
			reader.context = reader.decoder.getContext();
			initialized = true;
		}

		// Pixels come from the JDK decoder. The chunk decoder is used only for pHYs and the bit
		// depth.
		BufferedImage bufferedImage = super.read(imageIndex, param);

		// The entries put here become the image's properties. PngImageWriter reads dpiX, dpiY and
		// bitspPixel back from them.
		Hashtable properties = new Hashtable();

		try
		{
			PngContext context = reader.context;
			// dpi
			ChunkList chunkList = context.chunks;
			String id = "pHYs";
			// Because failIfMultiple is true, more than one pHYs chunk always throws, whatever
			// allowsMultiple() reports. With exactly one chunk, the last element is that chunk.
			boolean failIfMultiple = true;
			List chunks = chunkList.getById(id, null);
			PngChunk chunk;
			if (chunks.isEmpty())
			{
				chunk = null;
			}
			else
			{
				if (chunks.size() > 1 && (failIfMultiple || !((PngChunk) chunks.get(0)).allowsMultiple()))
					throw new PngFormatException("unexpected multiple chunks id=" + id);
				chunk = (PngChunk) chunks.get(chunks.size() - 1);
			}
			// A value of -1 marks a missing pHYs chunk. The check below then adds no dpi entries,
			// and it does the same for any zero or negative value that getDpi() returns.
			double[] dpi = (chunk == null) ? new double[]{-1, -1} : ((PhysChunk)chunk).getDpi();

			if ((dpi[0] > 0) && (dpi[1] > 0))
			{
				properties.put("dpiX", (float)dpi[0]);
				properties.put("dpiY", (float)dpi[1]);
			}

			// get bit per pixel of the decoded stream
			int bitsPerPixel = reader.decoder.params.bitsPerPixel;
			// bitspPixel
			properties.put("bitspPixel", bitsPerPixel);
			// Above 32 bits per pixel the alpha conversion is skipped, and the image keeps the
			// color model the superclass chose.
			if (bitsPerPixel <= 32)
			{
				boolean hasAlpha;
				ColorModel colorModel = bufferedImage.getColorModel();
				hasAlpha = colorModel.hasAlpha();

				// An image whose color model has no alpha is still treated as having alpha when
				// the first sBIT node has an sBIT_Palette child with red, green and blue all other
				// than "0". The search stops at the first sBIT node and at its first sBIT_Palette
				// child.
				if (!hasAlpha)
				{
					// This calls this class's own override, so the tree comes from the copy with
					// the cleared flags.
					IIOMetadata im = getImageMetadata(imageIndex);
					String formatName = im.getNativeMetadataFormatName();
					Node node = im.getAsTree(formatName);
					Node chnkNode = node.getFirstChild();
					while (chnkNode != null)
					{
						if (chnkNode.getNodeName().equals("sBIT"))
						{
							if (chnkNode.hasChildNodes())
							{
								for (int j = 0; j < chnkNode.getChildNodes().getLength(); j++)
								{
									Node paletteNode = chnkNode.getChildNodes().item(j);
									if (paletteNode.getNodeName().equals("sBIT_Palette"))
									{
										NamedNodeMap attribMap = paletteNode.getAttributes();
										Node rNode = attribMap.getNamedItem("red");
										Node gNode = attribMap.getNamedItem("green");
										Node bNode = attribMap.getNamedItem("blue");
										String red = rNode.getNodeValue();
										String green = gNode.getNodeValue();
										String blue = bNode.getNodeValue();
										if (!red.equals("0") && !green.equals("0") && !blue.equals("0")) hasAlpha = true;
										break;
									}
								}
							}
							break;
						}
						chnkNode = chnkNode.getNextSibling();
					}
				}

				// toDirectColor changes only IndexColorModel images. Any other model passes
				// through unchanged, even when this condition holds.
				if (
						hasAlpha
								// 2-bit binary images are converted as well
								|| ((colorModel.getPixelSize() == 2) && bufferedImage.getType() == BufferedImage.TYPE_BYTE_BINARY)
				)
					bufferedImage = toDirectColor(bufferedImage);
			}
		}
		catch (IOException e) { throw new IIOException(e.getMessage(), e); }

		// Rewraps the same raster and color model so that the properties table can be attached.
		// The pixel data is not copied.
		return new BufferedImage(bufferedImage.getColorModel(), bufferedImage.getRaster(), bufferedImage.isAlphaPremultiplied(), properties);
	}

	/**
	 * Builds a new image of the same size that packs one int per pixel with the masks 0xFF0000,
	 * 0xFF00, 0xFF and 0xFF000000. It copies every pixel through getRGB and setRGB, which carries
	 * palette transparency into the alpha byte: a palette entry of red with alpha 0x80 becomes
	 * 0x80FF0000.
	 */
	private static BufferedImage toDirectColor(BufferedImage bufferedImage) {
		ColorModel colorModel = bufferedImage.getColorModel();
		if (colorModel instanceof IndexColorModel) {
			WritableRaster raster = bufferedImage.getRaster();
			DataBuffer buffer = raster.getDataBuffer();
			int pixelFormat = 2498570;
			int[] bits = {0xFF0000, 0xFF00, 0xFF, 0xFF000000};
			ColorModel directColor = new DirectColorModel(32, bits[0], bits[1], bits[2], bits[3]);
			SampleModel sampleModel = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, bufferedImage.getWidth(), bufferedImage.getHeight(), bits);
			// A null location gives a raster at (0,0) backed by a new buffer, so the source image
			// is not changed.
			raster = Raster.createWritableRaster(sampleModel, null);
			int outPixelFormat = 2498570;
			BufferedImage newImage =
					new BufferedImage(directColor, raster, false, null);

			// copy image data (transparency!)
			for (int x = 0; x < bufferedImage.getWidth(); x++)
				for (int y = 0; y < bufferedImage.getHeight(); y++) {
					newImage.setRGB(x, y, bufferedImage.getRGB(x, y));
				}

			return newImage;
		}

		return bufferedImage;
	}

	@Override
	public final ImageReadParam getDefaultReadParam()
	{
		return super.getDefaultReadParam();
	}
}
