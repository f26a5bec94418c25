package com.aspose.ms.imagecodecs.gif;

import com.aspose.ms.imagecodecs.gif.internal.internal.BlockFactory;
import com.aspose.ms.imagecodecs.gif.blocks.BlockIo;
import com.aspose.ms.imagecodecs.gif.blocks.BlockReader;
import com.aspose.ms.imagecodecs.gif.blocks.DecodedBlock;
import com.aspose.ms.imagecodecs.gif.internal.internal.GifData;
import com.aspose.ms.imagecodecs.gif.internal.internal.GifExtension;
import com.aspose.ms.imagecodecs.gif.blocks.GifFrame;
import com.aspose.ms.imagecodecs.gif.blocks.GifHeader;
import com.aspose.ms.imagecodecs.gif.blocks.GraphicControlExtension;
import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.util.util.internal.internal.internal.lang.util.BitMath;
import com.aspose.slides.util.util.internal.internal.internal.lang.util.ByteCache;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class GifImageReader extends ImageReader
{
	
	/**
     * This field holds the input stream set by the <code>setInput</code> method.
     */
    private Stream input = null;
    private boolean parsed = false;
    
    private GifData gifFile = null;
    
    private GifHeader header;
    
    private List<GifFrame> frames = new List<GifFrame>();
    private int imageCount = 0;
    /**
     * Keyed by frame index. A frame without a transparent color has no entry.
     */
    private Map<Integer, Byte> transparencyIndexes = new HashMap<>();
    
    /**
     * Creates new GifImageReader object. 
     *
     * @param originatingProvider the ImageReaderSpi that is constructing this object
     */
    public GifImageReader(ImageReaderSpi originatingProvider)
    {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata)
    {
        if (input == null)
            super.setInput(input, seekForwardOnly, ignoreMetadata);
        else
            setInput(input);
    }

    /**
     * Sets the input source. A <code>Stream</code> is used as is, an
     * <code>ImageInputStream</code> is read fully into memory.
     * 
     * @param input the Stream or ImageInputStream to use for reading.
     * @throws IllegalArgumentException if the input is of another type or could not be read.
     */
    public void setInput(Object input) 
    {
    	this.input = null;
    	parsed = false;
    	if(input instanceof Stream)
    	{
    		this.input = (Stream)input; 
    	}
    	else if(input instanceof ImageInputStream)
    	{
    		// A read failure is not propagated; it leaves input null, which the check below turns
    		// into IllegalArgumentException.
    		try {
    			this.input = readInput((ImageInputStream)input);
    		} catch (IOException e) {
    			this.input = null;
    		}
    	}
    	    	
        if (this.input==null) throw new IllegalArgumentException("Incorrect input type!");
    }
    
    /**
     * Copies the whole stream into memory until read returns a negative count, so the file size
     * bounds memory use.
     */
    private static Stream readInput(ImageInputStream imageInputStream) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[10240];
        int bytesRead = 0;
        while ((bytesRead = imageInputStream.read(buffer)) >= 0) {
            baos.write(buffer, 0, bytesRead);
        }
        baos.close();

        byte[] byteArray = baos.toByteArray();
        baos = null;
        
        return new ByteBuffer2(byteArray);
    }

    /**
     * Returns the number of images found in the input previously set by the setInput method.
     *
     * @param allowSearch ignored.
     * @return the number of images in the input
     * @throws IOException if an error occurs reading from the input source.
     */
    public int getNumImages(boolean allowSearch)
    throws IOException
    {
    	// parse() runs the full scan only once; later calls reuse the cached frames.
    	parse();
    	
        return imageCount;
    }
    
    /**
     * Returns the width of the image specified by imageIndex.
     *
     * @param imageIndex the index of the image to be returned width.
     * @throws IndexOutOfBoundsException if passed the index < 0.
     * @throws IOException if an error occurs reading from the input.
     */
    public int getWidth(int imageIndex)
    throws IOException
    {
        checkImageIndex(imageIndex);
        parse();
    	// A frame's getX() is used as its width and getY() as its height, matching the row length
    	// used in read().
    	return frames.get_Item(imageIndex).getX();
    }

    /**
     * Returns the height of the image specified by imageIndex.
     *
     * @param imageIndex the index of the image to be returned height.
     * @throws IndexOutOfBoundsException if passed the index < 0.
     * @throws IOException if an error occurs reading from the input.
     */
    public int getHeight(int imageIndex)
    throws IOException
    {
        checkImageIndex(imageIndex);
        parse();
        return frames.get_Item(imageIndex).getY();
    }

    /**
     * Returns,as an <code>Iterator</code> of <code>ImageTypeSpecifier</code>s
     * the image types to one of which the image data should be decoded.
     *
     * @param imageIndex the image index.
     * @return an <code>Iterator</code> of <code>ImageTypeSpecifier</code>s.
     * @throws IOException if an error occurs reading from the input source.
     */
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex)
    throws IOException
    {
        // Only negative indexes are rejected here.
        checkImageIndex(imageIndex);
        parse();
        java.util.List types = new ArrayList(1);
        Palette2 pl = null;
        if (frames.get_Item(imageIndex).getPalette() != null)
        {
        	pl = frames.get_Item(imageIndex).getPalette();
        }
        else
        {
        	pl = gifFile.getPalette();
        }
        Palette2 pallet = pl;
        if (pallet == null) throw new IllegalArgumentException("palette == null");

        
		// len is fixed at 256, so bits below is always 8. Entries past the palette's count stay 0,
		// which is black.
		int len = 256;
		byte[] red = new byte[len];
		byte[] green = new byte[len];
		byte[] blue = new byte[len];

		for (int i = 0; i < pallet.getCount(); ++i)
		{
			Color color = pallet.getColor(i);

			red[i] = (byte)color.getRed();
			green[i]  = (byte)color.getGreen();
			blue[i] = (byte)color.getBlue();
		}
		
		
		int bits;
        if (len == 2) bits = 1;
        else if (len == 4) bits = 2;
        else if (len == 8 || len == 16) bits = 4;
        else bits = 8;
        
        byte[] transparent = null;
        // A frame without a map entry has no transparent color.
        if (transparencyIndexes.containsKey(BitMath.valueOf(imageIndex)))
        {
            transparent = new byte[len];
            Arrays.fill(transparent, (byte)0xFF);
            // Only the transparent entry gets alpha 0; & 0xFF turns the stored byte into an index
            // from 0 to 255.
            transparent[transparencyIndexes.get(BitMath.valueOf(imageIndex)).byteValue() & 0xFF] = 0;
        }
        
        
        types.add(ImageTypeSpecifier.createIndexed(red, green, blue, transparent, bits,DataBuffer.TYPE_BYTE));
        return types.iterator();
        
    }

    /**
     * Always returns null, as GIF reader does not support stream metadata.
     * 
     * @return IIOMetadata
     */
    public IIOMetadata getStreamMetadata()
    throws IOException
    {
        return null;
    }

    /**
     * Returns the image metadata for the image specified by imageIndex
     * as <code>GifImageMetadata</code>, holding the transparent color index,
     * the frame, the header and the parsed GIF data.
     *
     * @param imageIndex the index of the images to be read imageMetadata.
     * @return IIOMetadata GifImageMetadata.
     * @throws IndexOutOfBoundsException if passed the index < 0.
     * @throws IOException if an error occurs reading from the input.
     */
    public IIOMetadata getImageMetadata(int imageIndex)
    throws IOException
    {
        checkImageIndex(imageIndex);
        parse();
        
        GifFrame frame = frames.get_Item(imageIndex);
        
        return new GifImageMetadata(transparencyIndexes.getOrDefault(BitMath.valueOf(imageIndex), (byte) -1), frame, header, gifFile);
    }

    /**
     * Returns the decoded image specified by imageIndex, using the default
     * read param if <code>param</code> is <code>null</code>.
     *
     * @param imageIndex the index of the image to be read.
     * @param param the read param.
     * @return a <code>BufferedImage</code> containing the decoded contents
     * of the input.
     * @throws IndexOutOfBoundsException if passed the index < 0 or an index
     * at or past the number of frames.
     * @throws IOException if an error occurs reading from the input.
     */
    public BufferedImage read(int imageIndex, ImageReadParam param)
    throws IOException
    {
        checkImageIndex(imageIndex);
        parse();
        
        
        if (param == null) param = getDefaultReadParam();

        if (imageIndex >= frames.size()) throw new IndexOutOfBoundsException("imageIndex >= number of frames!");

        // Fails with IllegalArgumentException when neither a local nor a global palette exists.
        Iterator imageTypes = getImageTypes(imageIndex);

        GifFrame frame = frames.get_Item(imageIndex);
        
        Palette2 pallet = frame.getPalette();
        if (pallet == null) pallet = gifFile.getPalette();

        // Decode the frame's pixel colors
       Color[] pixelValues = frame.decodePixels(frame.getHeight());
        
        
        // The destination has the logical screen size from the header, and the frame is drawn at
        // its left and top offset.
        BufferedImage dest = getDestination(param, imageTypes, header.getWidth(), header.getHeight());
        
        
        int top = frame.getTop();
        // Clipped to the destination, e.g. top 10, frame height 50 and destination height 40 draw
        // rows 10 to 39.
        int height = Math.min(top + frame.getY(), dest.getHeight());
        int left = frame.getLeft();
        int width = Math.min(left + frame.getX(), dest.getWidth());
        
        
        
        
        
        for(int y = top; y < height; y++)
        {
        	int index = 0;
	        for(int x = left; x < width; x++)
	        {
	        	// Row-major offset in the frame, e.g. frame width 20, column 3 and row 2 give 43.
	        	int pixel = (x - left) + (y - top) * frame.getX();
	        	// Ends the row when the decoded pixels run out.
	        	if (pixel < 0 || pixel >= pixelValues.length) break;
	        	// Decoded colors are mapped back to palette indexes so the indexed color model
	        	// applies transparency.
	        	index = pallet.indexOf(pixelValues[pixel]);
	        	
        		dest.setRGB(x, y, dest.getColorModel().getRGB(index));

	        }
        }
        	      

        return dest;
    }
    
    /**
     * Scans the whole input once. parsed is set only at the end, so a failure leaves the reader
     * unparsed.
     */
    private void parse() throws IOException
    {
    	if (!parsed)
        {
            if (input == null) throw new IllegalArgumentException("input object was not set");

            frames = new List<GifFrame>();
            imageCount = 0;
            transparencyIndexes.clear();

            SubStream reader = new SubStream(input);
            GifHeader header = GifHeader.readFrom(reader, false);
            Palette2 globalColorTable = null;
            if (header.hasGlobalColorTable())
            {
            	globalColorTable = BlockIo.readColorTable(reader, header.getColorTableSize());
            }

            List<DecodedBlock> blocks = new List<DecodedBlock>();
            boolean hasTrailer = false;
            GifFrame first = null;
            while (reader.getPosition() < reader.getLength())
            {
                // A block never starts at the final byte; it is read only to record whether it is
                // the trailer.
                if (reader.getPosition() == reader.getLength() - 1)
                {
                    // The last byte should be the GIF trailer
                    hasTrailer = reader.readByte() == 0x3B;
                    continue;
                }

                BlockReader blockReader = BlockFactory.createReader(reader.getBaseStream());
                if (blockReader != null)
                {
                    DecodedBlock block = blockReader.read(reader, globalColorTable);
                    if (block instanceof GifFrame)
                    {
                    	if (first == null)
                    	{
                    		first = (GifFrame) block;
                    	}
                    }
                    blocks.addItem(block);

                    if (block instanceof GifFrame)
                    {
                    	frames.addItem((GifFrame) block);
                    	++imageCount;
                    	
                    }
                    else if (block instanceof GraphicControlExtension)
                    {
                    	if (((GraphicControlExtension) block).hasTransparentColor())
                    	{
                    		// Keyed by the current frame count, so the extension applies to the
                    		// next frame. For example, an extension read after two frames applies
                    		// to frame 2.
                    		transparencyIndexes.put(BitMath.valueOf(imageCount), ByteCache.valueOf(((GraphicControlExtension)block).getTransparentColorIndex()));
                    	}
                    }
                }
                else
                {
                    // Unknown block: accept only an extension introducer
                    byte[] intro = new byte[2];
                    // An unrecognized block must be an extension introducer followed by a label.
                    // Its sub-blocks are kept as a GifExtension, and anything else stops the scan
                    // while keeping the frames read so far.
                    if (2 == reader.readBytes(intro) && intro[0] == 0x21)
                    {
                        byte[] data = BlockIo.readDataBlocks(reader);
                        blocks.addItem(new GifExtension(intro[1], data));
                    }
                    else
                        break;
                }
            }
            
        	// Passes every frame its recorded value, -1 when none was recorded.
        	for (int i = 0; i < imageCount; ++i)
        	{
        		frames.get_Item(i).writeByte(transparencyIndexes.getOrDefault(BitMath.valueOf(i), (byte) -1));
        	}
        	
            this.header = header;
        	// first is null when the input holds no frame.
        	gifFile = new GifData(header, blocks.toArray(new DecodedBlock[0]), globalColorTable, false, hasTrailer, first);
            
            parsed = true;
        }
    }

    /**
     * Checks the passed image index, throws the
     * IndexOutOfBoundsException if it is negative.
     *
     * @param imageIndex the index of the image to be checked validity.
     * @throws IndexOutOfBoundsException if the index < 0.
     */
    private void checkImageIndex(int imageIndex)
    {
        if (imageIndex < 0) throw new IndexOutOfBoundsException("imageIndex < 0!");
    }
}
