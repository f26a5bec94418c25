/*
 * Read-only metadata for one GIF frame, carrying the frame, the logical screen, the parsed image
 * set and the transparent index. Its tree methods give no DOM form: getAsTree returns null, and
 * mergeTree and reset do nothing.
 */
package com.aspose.ms.gif;

public final class GifMetadata extends javax.imageio.metadata.IIOMetadata 
{	
	public GifMetadata()
	{
	}
	
	public GifMetadata(int transparentIndex, com.aspose.ms.gif.blocks.GifFrame frame, com.aspose.ms.gif.blocks.ScreenDescriptor screen, com.aspose.ms.gif.blocks.GifImage data)
	{
		this.transparentIndex	= transparentIndex;
		this.frame = frame;
		this.screen	= screen;
		this.data	= data;
	}	
	
	/**
	 * -1 unless set by the constructor; the reader passes -1 for frames with no recorded
	 * transparent index.
	 */
	private int transparentIndex	= -1;
	private com.aspose.ms.gif.blocks.GifFrame frame					= null;
	private com.aspose.ms.gif.blocks.ScreenDescriptor screen		= null;
	private com.aspose.ms.gif.blocks.GifImage data					= null;

	public final com.aspose.ms.gif.blocks.GifFrame getFrame()
	{
		return frame;
	}
	
	public final int getTransparentIndex()
	{
		return transparentIndex;
	}

	public final com.aspose.ms.gif.blocks.ScreenDescriptor getScreen()
	{
		return screen;
	}
	
	public final com.aspose.ms.gif.blocks.GifImage getData()
	{
		return data;
	}

	@Override
	public final boolean isReadOnly()
	{
		// Always true, which matches mergeTree and reset doing nothing.
		return true;
	}
	
	@Override
	public final org.w3c.dom.Node getAsTree(String formatName)
	{
		return null;
	}
	
	@Override
	public final void mergeTree(String formatName, org.w3c.dom.Node root) throws javax.imageio.metadata.IIOInvalidTreeException
	{
	}
	
	@Override
	public final void reset()
	{
	}	
}
