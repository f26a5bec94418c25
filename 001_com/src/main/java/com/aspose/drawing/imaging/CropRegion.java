package com.aspose.drawing.imaging;

import aspose.pcl.render.NumberParser;
import aspose.pcl.binary.PclUtils;
import com.aspose.text.FloatUtil;
import com.aspose.text.Preconditions;
import com.aspose.md5.HashDigest;
import com.aspose.imaging.support.Canvas;
import com.aspose.ms.System.ByteKey;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.Drawing.RectangleI;

/** 
 Represents a rectangle used to crop an image. The region is declared in
 fractions of the image size rather than actual pixels.
*/
public final class CropRegion
{
	/** 
	 The amount to crop from left.
	*/
	public double leftFraction;
	/** 
	 The amount to crop from top.
	*/
	public double topFraction;
	/** 
	 The amount to crop from right.
	*/
	public double rightFraction;
	/** 
	 The amount to crop from bottom.
	*/
	public double bottomFraction;

	/** 
	 Applies a crop rectangle to an image, and responds with a new
	 Canvas.
	 
	 @param source the encoded image to crop.
	 @return a new Canvas, a cropped copy of the original
	 image.
	*/
	public Canvas crop(byte[] source)
	{
		// Throws unless at least one fraction is positive, so an all-zero or all-negative region
		// is rejected.
		Preconditions.checkArgument(hasArea());
		Canvas srcImage = new Canvas(source);
		try
		{
			RectangleI imageBounds = new RectangleI(0, 0, srcImage.getWidth(), srcImage.getHeight());

			// Negative fractions clamp to 0. For example, width 200 and leftFraction 0.1 give left
			// = 20.
			double left = imageBounds.getX() + (imageBounds.getWidth() * PclUtils.max(0.0, (double)this.leftFraction));
			double right = imageBounds.getX() + (imageBounds.getWidth() * (1 - PclUtils.max(0.0, (double)this.rightFraction)));
			double top = imageBounds.getY() + (imageBounds.getHeight() * PclUtils.max(0.0, (double)this.topFraction));
			// For example, height 400 and bottomFraction 0.25 give bottom = 400 * 0.75 = 300.
			double bottom = imageBounds.getY() + (imageBounds.getHeight() * (1 - PclUtils.max(0.0, (double)this.bottomFraction)));

			RectangleI croppedBounds = RectangleI.fromLTRB(FloatUtil.toInt(left), FloatUtil.toInt(top), FloatUtil.toInt(right), FloatUtil.toInt(bottom));

			return srcImage.crop(croppedBounds.copy().copy());
		}
		finally
		{
			// srcImage is disposed on every path, including after a successful crop.
			srcImage.dispose();
		}
	}

	@Override
	public int hashCode()
	{
		// Each field is shifted differently, so equal fractions in different positions do not
		// cancel out under XOR.
		return (NumberParser.hashDouble((double)this.leftFraction) >> 1) ^ (NumberParser.hashDouble((double)this.topFraction) << 3) ^ (NumberParser.hashDouble((double)this.rightFraction) << 1) ^ (NumberParser.hashDouble((double)this.bottomFraction) >> 3);
	}

	public boolean hasArea()
	{
		// Negative fractions count as no crop. A region whose fractions are all negative is
		// neither empty nor has area.
		return this.leftFraction > 0 || this.topFraction > 0 || this.rightFraction > 0 || this.bottomFraction > 0;
	}

	/** 
	 Checks whether the cropping rectangle is empty. An empty rectangle
	 is one in which all values are 0.
	 
	 @param cropRegion the cropping region to test. May be a null
	 reference.
	 @return true if the region is empty or null;
	 otherwise, false.
	*/
	public static boolean isEmpty(CropRegion cropRegion)
	{
		// Only exact zeros count as empty; negative values make this false, even though hasArea is
		// also false.
		return (cropRegion == null || (cropRegion.leftFraction == 0 && cropRegion.topFraction == 0 && cropRegion.rightFraction == 0 && cropRegion.bottomFraction == 0));
	}

	/** 
	 Computes a hash ID for a cropped image from the image data and the
	 cropping region.
	 
	 @param imageData a compressed image to hash.
	 @param cropRegion a CropRegion that specifies any cropping of the image.
	 @return a hash code for the cropped image, which can be used as a
	 context-independent resource ID.
	*/
	public static int computeHash(byte[] imageData, CropRegion cropRegion)
	{
		int length = ManagedArray.wrapArray(imageData).getTotalLength();
		HashDigest digest = new HashDigest();
		// The crop hash is XORed in only when the region has area, so a null or uncropped region
		// yields the bare image hash.
		int hash = new ByteKey(digest.computeHash(imageData, 0, length)).copy().hashCode();
		return hash ^ ((cropRegion != null && cropRegion.hasArea()) ? cropRegion.hashCode() : 0);
	}
}
