package com.aspose.slides.tiff;

import com.aspose.slides.internal.system.ObjectExt;

/**
 * Contains TIFF encoding settings.

 */
public class RenderSettings extends com.aspose.slides.runtime.util.ChartComponent
{
	/**
	 * The image for encoding.
	 */
	private com.aspose.slides.internal.system.drawing.ImageEx image;
	/**
	 * The index of the frame.
	 */
	private int frameIndex;
	/**
	 * The encoder parameters.
	 */
	private com.aspose.slides.imaging.codec.EncoderParameters encoderParameters;

	/**
	 * Gets the image for encoding.
	 * 
	 * @return The image for encoding.
	 */
	public com.aspose.slides.internal.system.drawing.ImageEx getImage()
	{
		return this.image;
	}

	/**
	 * Sets the image for encoding.
	 * 
	 * @param value An image for encoding.
	 */
	public void setImage(com.aspose.slides.internal.system.drawing.ImageEx value)
	{
		this.image = value;
	}

	/**
	 * Gets the index of the frame.
	 * 
	 * @return the index of the frame.
	 */
	public int getFrameIndex()
	{
		return this.frameIndex;
	}

	/**
	 * Sets the index of the frame.
	 * 
	 * @param value the index of the frame.
	 */
	public void setFrameIndex(int value)
	{
		this.frameIndex = value;
	}

	/**
	 * Gets the TIFF encoder parameters.
	 * 
	 * @return the TIFF encoder parameters.
	 */
	public com.aspose.slides.imaging.codec.EncoderParameters getEncoderParameters()
	{
		return this.encoderParameters;
	}

	/**
	 * Sets the TIFF encoder parameters.
	 * 
	 * @param value the TIFF encoder parameters.
	 */
	public void setEncoderParameters(com.aspose.slides.imaging.codec.EncoderParameters value)
	{
		this.encoderParameters = value;
	}

	public void copyTo(RenderSettings target)
	{
		target.image = this.image;
		target.frameIndex = this.frameIndex;
		target.encoderParameters = this.encoderParameters;
	}

	public RenderSettings createCopy()
	{
		RenderSettings copy = new RenderSettings();
		copyTo(copy);
		return copy;
	}

	/**
	 * Returns a separate set of TIFF encoder settings, 
	 * with the same property values as the current settings.
	 * 
	 * @return Returns a separate set of TIFF encoder settings with the same property values.
	 */
	public Object clone()
	{
		return this.createCopy();
	}

	private boolean fieldsEqual(RenderSettings other)
	{
		return ObjectExt.objectEquals(other.image, this.image) && other.frameIndex == this.frameIndex && ObjectExt.objectEquals(other.encoderParameters, this.encoderParameters);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectExt.referenceEquals(null, obj))
			return false;
		if (ObjectExt.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof RenderSettings))
			return false;
		return fieldsEqual((RenderSettings)((obj instanceof RenderSettings) ? obj : null));
	}

	@Override
	public int hashCode()
	{
		int result = this.image != null ? this.image.hashCode() : 0;
		result = 31 * result + this.frameIndex;
		result = 31 * result + (this.encoderParameters != null ? this.encoderParameters.hashCode() : 0);
		return result;
	}

	public static boolean areEqual(RenderSettings value1, RenderSettings value2)
	{
		return value1.equals(value2);
	}

	public Object Clone()
	{
		return this.createCopy();
	}

	public void CloneTo(Object target)
	{
		copyTo((RenderSettings) target);
	}

	static Class renderSettingsClass;
	static
	{
		Class renderSettingsClass = RenderSettings.renderSettingsClass;
		if (renderSettingsClass == null)
			renderSettingsClass = RenderSettings.renderSettingsClass = new RenderSettings[0].getClass().getComponentType();
	}
}
