package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.StringHelper;

/**
 * Identifies a frame dimension by its Guid, and equality and hash code depend only on that Guid.
 * The static getters create shared Page, Resolution and Time instances on first use. toString
 * builds a label from the Guid when none was given, then reuses it.
 */
final public class FrameDimension
{
	private Guid guid = new Guid();
	private String label;
	static FrameDimension pageInstance;
	static FrameDimension resolutionInstance;
	static FrameDimension timeInstance;
	public FrameDimension(Guid guid) 
	{
		// Passes this object's own Guid field to the argument's register method. getGuid returns
		// that field, not the argument.
		guid.register(this.guid);
	}
	
	FrameDimension(Guid guid, String label) 
	{
		guid.register(this.guid);
		this.label = label;
	}

	public Guid getGuid()
	{
		return this.guid;
	}

	public static FrameDimension getPage()
	{
		// Created on the first call and returned unchanged afterwards.
		if (pageInstance == null)
		{
			pageInstance = new FrameDimension(new Guid("7462dc86-6180-4c7e-8e3f-ee7333a7a483"), "Page"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return pageInstance;
	}

	public static FrameDimension getResolution()
	{
		if (resolutionInstance == null)
		{
			resolutionInstance = new FrameDimension(new Guid("84236f7b-3bd3-428f-8dab-4ea1439ca315"), "Resolution"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return resolutionInstance;
	}

	public static FrameDimension getTime()
	{
		if (timeInstance == null)
		{
			timeInstance = new FrameDimension(new Guid("6aedbd6d-3fb5-418a-83a6-7f45229dc872"), "Time"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return timeInstance;
	}

	public boolean equals(Object o)
	{
		FrameDimension other = o instanceof FrameDimension ? (FrameDimension)o : null;
		// Returns false for null or for any object that is not a FrameDimension.
		return other != null && Guid.equalGuids(this.guid, other.guid);
	}

	public int hashCode()
	{
		return this.guid.hashCode();
	}

	public String toString()
	{
		if (this.label == null)
		{
			// Formatted only when no label was given, then kept for later calls.
			this.label = StringHelper.format("[FrameDimension: {0}]", this.guid.getGuidString()); //$NON-NLS-1$
		}
		return this.label;
	}
}
