package com.belvovio.viewer.licensing.venturelicensers;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Color;
import com.aspose.ms.System.Drawing.Font;
import com.aspose.ms.System.Drawing.Graphics;
import com.aspose.ms.System.Drawing.Image;
import com.aspose.ms.System.Drawing.Point;
import com.aspose.ms.System.Drawing.Rectangle;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.Drawing.SolidBrush;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.logging.ViewerLogger;

import java.awt.image.BufferedImage;
import java.io.InputStream;

/**
 * Wrapper around BufferedImage that supports to apply Trial message on image.
 * 
 **/
public class ImageVentureLicenser {
	static final String WATERMARK_FONT = "Arial";

	private ImageVentureLicenser() {}

	/**
	 * Instantiates a new image BufferedImage.
	 * 
	 * @param is The Document's input stream.
	 * @param isLicensed Specifies if the product is licensed; watermark is applied otherwise.
	 * @param ventureWatermark The watermark text.
	 * 
	 * @return image BufferedImage if isLicensed and watermarked image otherwise.
	 */
	public static BufferedImage load(
			InputStream is, boolean isLicensed, String ventureWatermark) {
		// The input is buffered so that either branch can open a fresh stream over it. The buffer
		// is closed when this method returns or throws.
		try (ByteArrayStream byteStream = new ByteArrayStream(is, true)) {
			
			if (!isLicensed) {
				return fromStreamWithWatermark(byteStream.createAutoCloseableInputStream(), ventureWatermark);
			} else {
				Bitmap bmp = new Bitmap(com.aspose.ms.System.IO.Stream.fromJava(byteStream.createAutoCloseableInputStream()));
				return Bitmap.toJava(bmp);
			}
		}	
	}
	
	/**
	 * Instantiates a new BufferedImage from the stream with watermark.
	 * 
	 * @param is The BufferedImage stream.
	 * @param watermarkText The watermark text.
	 * 
	 * @return Watermarked BufferedImage.
	 */
	public static BufferedImage fromStreamWithWatermark(InputStream is,
			String watermarkText) {
		Image image = Image.fromStream(com.aspose.ms.System.IO.Stream.fromJava(is));
		// Assumes the decoded image is a Bitmap; any other Image type throws ClassCastException.
		Bitmap img = (Bitmap) image;
		
		// Uses the largest tested font size whose text width stays below the image width.
		Dimensions dimensions = getDimensions(watermarkText, img.getWidth(), img.getHeight());
		// bold, in pixels
		Font font = new Font(WATERMARK_FONT, dimensions.getFontSize(), 1, 2);
		// The text is drawn at the top-left corner.
		Point point = new Point(0, 0);  
		SolidBrush brush = new SolidBrush(Color.getRed().Clone());
		
		Graphics graphics;
		try {
			graphics = Graphics.fromImage(img);
		} catch (RuntimeException ex) {
			ViewerLogger.error(ex, "4db5e6a8b99d - {}", ex.getMessage());
			
			// the image can't be edited in place, so draw it onto a new bitmap
			Bitmap c = img;
			// The replacement has the same size. The original is disposed after copying, so only
			// img is valid from here on.
			img = new Bitmap(c.getWidth(), c.getHeight());
			graphics = Graphics.fromImage(img);
			graphics.drawImage(c, new Rectangle(0, 0, img.getWidth(), img.getHeight()),
					0, 0, img.getWidth(), img.getHeight(), 2);
			c.dispose();
		}
		
		// Graphics is disposed here, but only after drawString succeeds.
		graphics.drawString(watermarkText, font, brush, Point.to_PointF(point).Clone());
		graphics.dispose();
		return Bitmap.toJava(img);
	}

	/**
	 * Gets the dimensions for the watermark, based size of the page.<br/>
	 * The watermark size is calculated for the "Arial" font.<br/>
	 * The font size grows while the text still fits the page width.
	 * 
	 * @param text The watermark text.
	 * @param pageWidth Width of the page.
	 * @param pageHeight Height of the page.
	 * @return Dimensions of the largest watermark that fits the page width.
	 */
	static Dimensions getDimensions(String text, int pageWidth, int pageHeight) {
		// Empty text would measure 0 wide, stay under any positive width and never end the loop
		// below.
		if (StringExtensions.isNullOrEmpty(text)) {
			throw new IllegalArgumentException("Text can't be null or empty string.");
		}
		
		// This scratch bitmap is used only for measuring and is disposed in the finally block.
		Bitmap img = new Bitmap(pageWidth, pageHeight);
		Graphics graphics = Graphics.fromImage(img);
		
		try {
			// The size grows in 0.1 steps, so the loop runs about ten times per point of the final
			// size. Float accumulation makes the sizes drift slightly from exact tenths. If even
			// 0.1 does not fit, for example with pageWidth 0, Dimensions.Null is returned with
			// font size 0.
			float size = 0.1f;
			Dimensions result = Dimensions.Null;
			while (true) {
				Font font = new Font(WATERMARK_FONT, size, 1, 2);
				try {
					SizeF rect = graphics.measureString(text, font);
					// Example: on a 100-pixel page, if 12.0 measures 95 wide and 12.1 measures
					// 101, the result keeps size 12.0.
					if (rect.getWidth() < pageWidth) {
						result = new Dimensions((int) rect.getWidth(), (int) rect.getHeight(), size);
						size += 0.1f;
					} else {
						return result;
					}
				} finally {
					font.dispose();
				}
			}			
		} finally {
			// Dispose objects
			graphics.dispose();
			img.dispose();
		}
	}
	
	/**
	 * Holds dimensions of watermark text.
	 */
	static class Dimensions {
		private final int mWatermarkWidth;
		private final int mWatermarkHeight;
		private final float mFontSize;
		
		/**
		 * A zero-size value returned when no tested font size fits.
		 */
		public static final Dimensions Null = new Dimensions(0, 0, 0);
		
		public Dimensions(int watermarkWidth, int watermarkHeight, float fontSize) {
			this.mWatermarkWidth = watermarkWidth;
			this.mWatermarkHeight = watermarkHeight;
			this.mFontSize = fontSize;
		}
		
		public int getWatermarkWidth() {
			return mWatermarkWidth;
		}
		
		public int getWatermarkHeight() {
			return mWatermarkHeight;
		}
		
		public float getFontSize() {
			return mFontSize;
		}
		
		public Dimensions ReduceFontSizeByPercents(int percents) {
			// Example: size 20 reduced by 10 percent gives 20 - 0.2*10 = 18. Width and height are
			// kept unchanged.
			float newFontSize = mFontSize - (mFontSize / 100) * percents;
			return new Dimensions(mWatermarkWidth, mWatermarkHeight, newFontSize);
		}
	}
}
