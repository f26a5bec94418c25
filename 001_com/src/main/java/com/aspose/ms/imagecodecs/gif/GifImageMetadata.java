/*
 * Holds the parsed GIF data for one image, with its frame, screen header and transparent color
 * index, as read-only Image IO metadata. The index stays -1 when the no-argument constructor is
 * used. The tree methods do no work, so callers must use the getters instead.
 */
package com.aspose.ms.imagecodecs.gif;

import com.aspose.ms.imagecodecs.gif.internal.internal.GifData;
import com.aspose.ms.imagecodecs.gif.blocks.GifFrame;
import com.aspose.ms.imagecodecs.gif.blocks.GifHeader;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class GifImageMetadata extends IIOMetadata {

	private int transparentIndex = -1;
	private GifFrame frame = null;
	private GifHeader screen = null;


	private GifData gifFile;
	
	public GifImageMetadata() {

	}

	public GifImageMetadata(int index, GifFrame frame, GifHeader screen, GifData gifFile) {
		this.transparentIndex = index;
		this.frame = frame;
		this.screen = screen;
		this.gifFile = gifFile;
	}

	/**
	 * Because this returns true, callers should not try to merge or reset the metadata. The tree
	 * methods below do nothing in any case.
	 */
	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public org.w3c.dom.Node getAsTree(String s) {
		return null;
	}

	@Override
	public void mergeTree(String s, Node node) throws IIOInvalidTreeException {

	}

	@Override
	public void reset() {
	}

	public GifFrame getFrame() {
		return frame;
	}

	public int getTransparentIndex() {
		return transparentIndex;
	}

	public GifHeader getScreen() {
		return screen;
	}

	public GifData getGifFile() {
		return gifFile;
	}
}
