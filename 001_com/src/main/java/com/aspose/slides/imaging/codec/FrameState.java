package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.Disposable;

/**
 * Holds a frame's ClassGuid, an index, a kind and flags.
 */
final public class FrameState implements Disposable
{
	private ClassGuid frame;
	private int kind;
	private int flags;
	private int index;
	/**
	 * Leaves every field at its default: null frame, 0 for kind, flags and index.
	 */
	public FrameState() 
	{
	}
	public FrameState(ClassGuid frame, int index) 
	{
		this.frame = frame;
		// The two-argument constructor always sets kind 1 and flags 4.
		this.kind = 1;
		this.flags = 4;
		this.index = index;
	}
	
	public ClassGuid getFrame()
	{
		return this.frame;
	}

	public void setFrame(ClassGuid value)
	{
		this.frame = value;
	}

	public int getIndex()
	{
		return this.index;
	}

	public int getKind()
	{
		return this.kind;
	}

	public int getFlags()
	{
		return this.flags;
	}

	/**
	 * Returns the same field as getFlags.
	 */
	public int getFlagsValue()
	{
		return this.flags;
	}

	private void markDisposed(boolean disposing) {}
	
	@Override
	public void dispose() {
		markDisposed(true);
	}
}
