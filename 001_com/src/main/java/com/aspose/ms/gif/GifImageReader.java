/*
 * Decodes GIF data into Java Image I/O frames so a GIF can be read through the standard
 * ImageReader interface. setInput stores the source and clears the parsed flag. The first query
 * (image count, size, type, metadata or read) then runs parseStream once. That pass fills the
 * frame list, the logical screen, the block set and the map of transparent indices that every
 * later call reads. read paints one frame, through its palette, onto an image the size of the
 * logical screen.
 */
package com.aspose.ms.gif;

public final class GifImageReader extends javax.imageio.ImageReader 
{	
	public GifImageReader(javax.imageio.spi.ImageReaderSpi provider)
	{
		super(provider);
	}
	
	/**
	 * Source bytes, either given as a stream or copied into memory from an ImageInputStream.
	 */
	private com.aspose.ms.System.io.BaseStream input				= null;
	/**
	 * Cleared by setInput so the next query parses the new input again.
	 */
	private boolean parsed							= false;
	
	private com.aspose.ms.gif.blocks.GifImage imageSet			= null;
	private com.aspose.ms.gif.blocks.ScreenDescriptor logicalScreen;
	private com.aspose.ms.System.collections.generic.GenericList<com.aspose.ms.gif.blocks.GifFrame> frames = new com.aspose.ms.System.collections.generic.GenericList<com.aspose.ms.gif.blocks.GifFrame>();
	
	private int frameCount													= 0;
	
	/**
	 * Maps a frame index to its transparent palette index. The key is the count of frames seen
	 * when the control block was read, so a control block that comes before the first frame is
	 * stored under key 0.
	 */
	private java.util.Map<Integer, Byte> transparentIndices		= new java.util.HashMap<Integer, Byte>();
	
	@Override
	public final void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata)
	{
		// Only a null input goes to the base class; any other input must be one of the two
		// supported types.
		if (input == null)
			super.setInput(input, seekForwardOnly, ignoreMetadata);
		else
			setInput(input);
	}
	
	@Override
	public final void setInput(Object input)
	{
		parsed = false;
		this.input = null;
		// An ImageInputStream is read to its end in 10240-byte chunks and held as a MemoryStream.
		// An IOException leaves the input null, so it ends in the IllegalArgumentException below.
		if (input instanceof com.aspose.ms.System.io.BaseStream)
		{
			this.input = (com.aspose.ms.System.io.BaseStream)input;
		}
		else if (input instanceof javax.imageio.stream.ImageInputStream)
		{
			try
			{
				javax.imageio.stream.ImageInputStream stream = (javax.imageio.stream.ImageInputStream) input;
				java.io.ByteArrayOutputStream bs = new java.io.ByteArrayOutputStream();
				byte[] buf = new byte[10240];
				int count = 0;
				while ((count = stream.read(buf)) >= 0)
				{
					bs.write(buf, 0, count);
				}
				bs.close();
				byte[] resultBuf = bs.toByteArray();
				this.input = new com.aspose.ms.System.io.MemoryStream(resultBuf);
			}
			catch (java.io.IOException ex)
			{
				this.input = null;
			}
		}
		if (this.input == null)
			throw new IllegalArgumentException("Incorrect input type!");
	}
	
	@Override
	public final int getNumImages(boolean allowSearch) throws java.io.IOException
	{
		// allowSearch is not used; the whole stream is parsed so the count is exact.
		parseStream();
		return frameCount;
	}
	
	@Override
	public final int getWidth(int imageIndex) throws java.io.IOException
	{
		checkImageIndex(imageIndex);
		parseStream();
		return frames.get(imageIndex).getWidth();
	}
	
	@Override
	public final int getHeight(int imageIndex) throws java.io.IOException
	{
		checkImageIndex(imageIndex);
		parseStream();
		return frames.get(imageIndex).getHeight();
	}
	
	@Override
	public final java.util.Iterator<javax.imageio.ImageTypeSpecifier> getImageTypes(int imageIndex) throws java.io.IOException
	{
		checkImageIndex(imageIndex);
		parseStream();
		java.util.List<javax.imageio.ImageTypeSpecifier> list = new java.util.ArrayList<javax.imageio.ImageTypeSpecifier>(1);
		com.aspose.ms.codec.Palette palette;
		// A frame's own (local) colour table comes before the global one.
		if (frames.get(imageIndex).getPalette() != null)
		{
			palette = frames.get(imageIndex).getPalette();
		}
		else
		{
			palette = imageSet.getPalette();
		}

		if (palette == null)
			throw new IllegalArgumentException("palette == null");

		// The tables always have 256 entries; entries past the palette's count stay zero.
		byte[] reds = new byte[256];
		byte[] greens = new byte[256];
		byte[] blues = new byte[256];
		for (int i = 0; i < palette.getCount(); i++)
		{
			java.awt.Color col = palette.getColor(i);
			reds[i] = (byte) col.getRed();
			greens[i] = (byte) col.getGreen();
			blues[i] = (byte) col.getBlue();
		}
			
		byte[] alphaValues = null;
		// When a transparent index exists, every entry is opaque except that one, which gets alpha
		// 0.
		if (transparentIndices.containsKey(imageIndex))
		{
			alphaValues = new byte[256];
			java.util.Arrays.fill(alphaValues, (byte)255);
			// the index is stored as a signed byte
			alphaValues[transparentIndices.get(imageIndex) & 0xFF] = 0;
		}
		final int bits[] = new int[1];
		bits[0] = 8;
		list.add(javax.imageio.ImageTypeSpecifier.createIndexed(reds, greens, blues, alphaValues, 8, java.awt.image.DataBuffer.TYPE_BYTE));
		return list.iterator();
	}
	
	@Override
	public final javax.imageio.metadata.IIOMetadata getStreamMetadata() throws java.io.IOException
	{
		return null;
	}
	
	@Override
	public final javax.imageio.metadata.IIOMetadata getImageMetadata(int imageIndex) throws java.io.IOException
	{
		checkImageIndex(imageIndex);
		parseStream();
		com.aspose.ms.gif.blocks.GifFrame frame = frames.get(imageIndex);
		// A frame with no recorded transparent index is given -1.
		return new GifMetadata(transparentIndices.getOrDefault(imageIndex, (byte) -1), frame, logicalScreen, imageSet);
	}
	
	@Override
	public final java.awt.image.BufferedImage read(int imageIndex, javax.imageio.ImageReadParam param) throws java.io.IOException
	{
		checkImageIndex(imageIndex);
		parseStream();
		
		if (param == null)
		{
			param = getDefaultReadParam();
		}
		
		
		// checkImageIndex rejects only negative indexes, so the upper bound is checked here.
		if (imageIndex >= frames.size())
		{
			throw new IndexOutOfBoundsException("imageIndex >= number of frames!");
		}
		java.util.Iterator<javax.imageio.ImageTypeSpecifier> it = getImageTypes(imageIndex);
		com.aspose.ms.gif.blocks.GifFrame frame		= frames.get(imageIndex);
		
		com.aspose.ms.codec.Palette palette = frame.getPalette();
		if (palette == null)
		{
			palette = imageSet.getPalette();
		}
		// Decodes the frame's pixels as colours in row order, frame width by frame height.
		java.awt.Color[] frameColors = frame.readColors(frame.getPixelCount());

		
		
		// The destination is sized to the logical screen, not to the frame.
		java.awt.image.BufferedImage bufImage = getDestination(param, it, logicalScreen.width, logicalScreen.height);
        
		int frameTop = frame.getTop();
		int frameLeft = frame.getLeft();
		
		// Clips the frame rectangle to the destination. Example: left -5, width 20, screen width
		// 10 gives left 0 and right min(15, 10) = 10.
		int top = Math.max(frameTop, 0);
		int bottom = Math.min(frame.getHeight() + frameTop, bufImage.getHeight());
		
		int left = Math.max(frameLeft, 0);
		int right = Math.min(frame.getWidth() + frameLeft, bufImage.getWidth());
		for (int h = top; h < bottom; h++)
		{
			for (int w = left; w < right; w++)
			{
				// Pixels are found by their offset inside the frame, so a clipped column such as w
				// = 0 with frameLeft -5 reads source column 5. The colour is mapped back to its
				// palette index and drawn through the indexed colour model.
				int col = palette.indexOf(frameColors[(w - frameLeft) + (h - frameTop) * frame.getWidth()]);
				bufImage.setRGB(w, h, bufImage.getColorModel().getRGB(col));
			}
		}
		return bufImage;
	}

	private void parseStream() throws java.io.IOException
	{
		// Parses once per input and resets every result first, so an earlier input leaves nothing
		// behind.
		if (parsed != true)
		{
			if (input == null)
				throw new IllegalArgumentException("input object was not set");
			
			frameCount = 0;
			frames = new com.aspose.ms.System.collections.generic.GenericList<com.aspose.ms.gif.blocks.GifFrame>();
			transparentIndices.clear();
			
			com.aspose.ms.codec.OffsetStream in = new com.aspose.ms.codec.OffsetStream(input);
			in.rewind();
			com.aspose.ms.gif.blocks.ScreenDescriptor screen = null;
			int readCount = 0;


			byte[] buffer = new byte[6];
			if ((readCount = in.readFully(buffer)) == com.aspose.ms.System.ManagedArray.wrapArray(buffer).getTotalLength())
			{
				if ((buffer[0] == (byte)(71) && buffer[1] == (byte)(73) && buffer[2] == (byte)(70) && buffer[3] == (byte)(56) &&
					 (
					   buffer[4] == (byte)(57) || buffer[4] == (byte)(55)
					 ) && buffer[5] == (byte)(97))) // GIF87a or GIF89a signature
				{
					byte[] buffer2 = new byte[7];
					// The 7-byte logical screen descriptor holds little-endian 16-bit width and
					// height at offsets 0 and 2, followed by the packed fields, the background
					// index and the aspect ratio.
					if ((readCount = in.readFully(buffer2)) == com.aspose.ms.System.ManagedArray.wrapArray(buffer2).getTotalLength())
					{
						int width = aspose.pcl.render.NumberParser.readUInt16LE(buffer2, 0);
						int height = aspose.pcl.render.NumberParser.readUInt16LE(buffer2, 2);
						byte packedFields = buffer2[4];
						byte background = buffer2[5];
						byte aspectRatio = buffer2[6];
						screen = new com.aspose.ms.gif.blocks.ScreenDescriptor(buffer, width, height, packedFields, background, aspectRatio);
						
						com.aspose.ms.codec.Palette globalColorTable = null;
						// The global colour table comes right after the descriptor and is read
						// only when the packed fields flag it.
						if (screen.hasGlobalColorTable())
						{
							globalColorTable = aspose.pcl.render.NumberParser.readPalette(in, screen.globalColorTableSize());
						}				
						boolean hasTerminator = false;
						com.aspose.ms.System.collections.generic.GenericList<com.aspose.ms.gif.blocks.BlockWriter> blocks = new com.aspose.ms.System.collections.generic.GenericList<com.aspose.ms.gif.blocks.BlockWriter>();
						// read other blocks
						com.aspose.ms.gif.blocks.GifFrame mainFrame = null;
						while (in.getPosition() < in.getLength())
						{
							// A single remaining byte is treated as the trailer; hasTerminator is
							// true only when it equals 0x3B.
							if (in.getPosition() == in.getLength() - 1) // we are at the end - assume we should have a terminator
							{
								hasTerminator = (in.readByte() == (byte)(0x3B));
							}
							else
							{
								com.aspose.ms.gif.blocks.BlockReader reader = com.aspose.ms.gif.blocks.BlockReaders.findReader(in.getBaseStream());
								if (reader != null)
								{
									com.aspose.ms.gif.blocks.BlockWriter block = reader.readBlock(in, globalColorTable);
									if (block instanceof com.aspose.ms.gif.blocks.GifFrame)
									{
										// mainFrame keeps the first frame found.
										if (mainFrame == null)
											mainFrame = (com.aspose.ms.gif.blocks.GifFrame) block;
									}
									blocks.add(block);
									if (block instanceof com.aspose.ms.gif.blocks.GifFrame)
									{
										frames.add((com.aspose.ms.gif.blocks.GifFrame)block);
										frameCount++;
									}
									else if (block instanceof com.aspose.ms.gif.blocks.GraphicControlBlock)
									{
										com.aspose.ms.gif.blocks.GraphicControlBlock controlBlock = (com.aspose.ms.gif.blocks.GraphicControlBlock)block;
										
										// Bit 0 of the control block's packed fields is the
										// transparent-colour flag.
										boolean transparentColorFlag = (controlBlock.packedFields & 0xFF & 1) > 0;									
										if (transparentColorFlag)
										{
											controlBlock = (com.aspose.ms.gif.blocks.GraphicControlBlock)block;
											transparentIndices.put(frameCount, controlBlock.transparentIndex);
										}
									}
								}
								else // no reader found for type, probably an extension we know nothing about
								{
									// With no known reader, two bytes are read. A 0x21 introducer
									// is kept as a generic extension with its sub-blocks. Any
									// other code stops parsing, and the frames read so far stay
									// available.
									byte[] extHeader = new byte[2];
									if (in.readFully(extHeader) == 2 && extHeader[0] == (byte)(0x21)) // we have extension coming
									{
										byte[] subBlocks = aspose.pcl.render.NumberParser.readSubBlocks(in);
										blocks.add(new com.aspose.ms.gif.blocks.GenericExtensionBlock(extHeader[1], subBlocks));
									}
									else // we ran across invalid block code, the best thing to do here is to end parsing and return what ever we have so far
									{
										break;
									}
								}
							}
						}
						
						for (int i = 0; i < frameCount; i++)
						{
							frames.get(i).setDisposalMethod(transparentIndices.getOrDefault(i, (byte) -1));
						}
						
						this.logicalScreen = screen;
						// parsed is set only after a complete pass; each exception path leaves it
						// false.
						imageSet = new com.aspose.ms.gif.blocks.GifImage(screen, blocks.toArray(new com.aspose.ms.gif.blocks.BlockWriter[0]), globalColorTable, false, hasTerminator, mainFrame);
						parsed = true;
					}
					else
					{
						throw new IllegalStateException(com.aspose.ms.System.StringHelper.format("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", com.aspose.ms.System.ManagedArray.wrapArray(buffer2).getTotalLength(), readCount));
					}
				}
				else
				{
					throw new IllegalStateException("The GIF version is not supported.");
				}
			}
			else
			{
				throw new IllegalStateException(com.aspose.ms.System.StringHelper.format("Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", com.aspose.ms.System.ManagedArray.wrapArray(buffer).getTotalLength(), readCount));
			}
		}
	}

	/**
	 * Checks only the lower bound; the upper bound depends on the parsed frame count.
	 */
	private static void checkImageIndex(int imageIndex)
	{
		if (imageIndex < 0)
			throw new IndexOutOfBoundsException("imageIndex < 0!");
	}
}
