package com.belvovio.viewer.licensing.venturelicensers;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Color;
import com.aspose.ms.System.Drawing.Font;
import com.aspose.ms.System.Drawing.Graphics;
import com.aspose.ms.System.Drawing.Point;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.Rectangle;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.Drawing.SolidBrush;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.logging.ViewerLogger;

import java.awt.image.BufferedImage;

/**
 * Contains helper methods that is used in other classes specialized for Trial mode.
 * 
 **/
public class VentureUtils {
	private static final String WATERMARK_FONT = "Arial";

	/**
	 * Gets the dimensions for the Trial message, based on dimensions of BufferedImage.
	 * 
	 * @param text The message.
	 * @param imgWidth Width of the BufferedImage.
	 * @param imgHeight Height of the BufferedImage.
	 * 
	 * @return Dimensions of the Trial message.
	 */
	public static ImageVentureLicenser.Dimensions getDimensions(
			String text, int imgWidth, int imgHeight) {
		// Same sizing rules as ImageVentureLicenser.getDimensions. Empty text is rejected because
		// it would never reach the width limit.
		if (StringExtensions.isNullOrEmpty(text)) {
			throw new IllegalArgumentException("Text can't be null or empty String.");
		}
		
		Bitmap img = new Bitmap(imgWidth, imgHeight);
		Graphics graphics =
				Graphics.fromImage(img);
		
		try {
			float size = 0.1f;
		    ImageVentureLicenser.Dimensions result = ImageVentureLicenser.Dimensions.Null;
			while (true) {
				// bold, in pixels
				Font font = new Font(WATERMARK_FONT, size, 1, 2);
				try {
					SizeF rect = graphics.measureString(text, font);
					if (rect.getWidth() < imgWidth) {
						result = new ImageVentureLicenser.Dimensions(
								(int) rect.getWidth(), 
								(int) rect.getHeight(), 
								size);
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
	 * Try to add Trial message to image.
	 * 
	 * @param bufferedImage BufferedImage of document pages.
	 * @param message Trial message.
	 * @return Image with {@code message} on it.
	 */
	public static com.aspose.ms.System.Drawing.Image tryAddTrialMessage(BufferedImage bufferedImage, String message) {
		try {
			Bitmap img = Bitmap.fromJava(bufferedImage);
			ImageVentureLicenser.Dimensions dimensions = getDimensions(message, img.getWidth(), img.getHeight());
	
			// Size 0 comes back when nothing fits.
			Font font = new Font(WATERMARK_FONT, dimensions.getFontSize(), 1, 2);
			Point point = new Point(0, 0);  
			SolidBrush brush = new SolidBrush(Color.getRed());
			
			Graphics graphics;
			try {
				graphics = Graphics.fromImage(img);
			} catch (Exception ex) {
				if (ViewerLogger.isTraceEnabled()) {
					ViewerLogger.trace(ex, "ad41d62a6229 - Can't edit image, will try to draw it on empty one");
				} else {
					ViewerLogger.debug("ad41d62a6229 - Can't edit image, will try to draw it on empty one");
				}
				
				// the image can't be edited in place, so draw it onto a new bitmap
				Bitmap c = img;
				try {
					img = new Bitmap(c.getWidth(), c.getHeight());
					graphics = Graphics.fromImage(img);
					Rectangle rect = new Rectangle(0, 0, img.getWidth(), img.getHeight());
					graphics.drawImage(c, rect, 0, 0, img.getWidth(), img.getHeight(), 2);
				} catch (Exception ex1) {
					// The first exception ex is logged and rethrown; ex1 is not kept.
					ViewerLogger.error(ex, "1329612f122b");
					throw ex;
				} finally {
					// The original bitmap is disposed whether or not the copy succeeds.
					c.dispose();
				}
			}
			
			graphics.drawString(message, font, brush, PointF.fromPoint(point));
			graphics.dispose();
			// This may be the new bitmap from the fallback, not the one built from bufferedImage.
			return img;
		} catch (Exception ex) {
			// Every failure, including a message rejected by getDimensions, is logged only at
			// trace level. The image is then returned without the message.
			ViewerLogger.trace(ex, "9317ce7cd5c0 - {}", ex.getMessage());
		}
		
		// Converts the unchanged input again.
		return Bitmap.fromJava(bufferedImage);
	}

}
