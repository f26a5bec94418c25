package com.belvovio.viewer.handlers;

import com.aspose.imaging.Image;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The ImageHandler class provides the functionality to resize images and to
 * add watermark, caption or evaluation message.
 * 
 */
public class ImageHandler {

	/**
	 * Anchor positions used by the switch in addText. CENTER places text at the top centre, and
	 * values outside 1 to 5 fall back to near the top-left corner.
	 */
	public static final int CENTER = 1;
	public static final int MIDDLE = 2;
	public static final int MIDDLE_CENTER = 3;
	public static final int BOTTOM = 4;
	public static final int BOTTOM_CENTER = 5;

	/**
	 * Resizes image with given path. Overrides original file.
	 * 
	 * @param imagePath
	 * @param width
	 */
	public static void resize(String imagePath, int width) throws Exception {
		resize(imagePath, imagePath, width);
	}

	/**
	 * Resizes image with given path and saves result as file with new path.
	 * 
	 * @param originalImagePath
	 * @param newImagePath
	 * @param width
	 */
	public static void resize(String originalImagePath, String newImagePath,
			int width) throws Exception {
		Image image = Image.load(originalImagePath);
		int w = image.getWidth();
		int h = image.getHeight();
		// Keeps the aspect ratio, truncated to int. For example, 800x600 resized to width 400
		// gives height 600 * 0.5 = 300.
		int height = (int) (h * ((float) width / (float) w));
		// resize type 6 of the imaging library
		try {
			image.resize(width, height, 6);
			image.save(newImagePath);
		} finally {
			image.dispose();
		}
	}

	/**
	 * Adds watermark to image with given path. Allows specifying watermark
	 * color, font size and rotation (vertical or diagonal).
	 * 
	 * @param imagePath
	 * @param text
	 * @param color
	 * @param fontSize
	 * @param position
	 */
	public static void addWatermark(String imagePath, String text,
			String color, Integer fontSize, String position) {
		// Watermarks are always centred on both axes; the position string only selects the
		// rotation.
		addText(imagePath, text, color, fontSize, position, MIDDLE_CENTER);
	}

	/**
	 * Adds watermark to image read from the input stream and writes the result
	 * to the output stream. Allows specifying watermark color, font size and
	 * rotation (vertical or diagonal).
	 * 
	 * @param inputStream
	 * @param outputStream
	 * @param text
	 * @param color
	 * @param fontSize
	 * @param position
	 */
	public static void addWatermark(InputStream inputStream,
			OutputStream outputStream, String text,
			String color, Integer fontSize, String position) {
		addText(inputStream, outputStream, text, color, fontSize, position,
				MIDDLE_CENTER);
	}

	/**
	 * Adds evaluation message watermark to image.
	 * 
	 * @param imagePath
	 */
	public static void addEvaluationMessage(String imagePath) {
		// Evaluation text is drawn in red at the top centre, with a font size derived from the
		// image width.
		addText(
				imagePath,
				"Evaluation only. Created with Sample Viewer for Java. Copyright 2014 Example Vendor Ltd.",
				"red", null, null, CENTER);
	}

	/**
	 * Adds evaluation message watermark to image.
	 * 
	 * @param inputStream
	 * @param outputStream
	 */
	public static void addEvaluationMessage(InputStream inputStream,
			OutputStream outputStream) {
		addText(
				inputStream,
				outputStream,
				"Evaluation only. Created with Sample Viewer for Java. Copyright 2014 Example Vendor Ltd.",
				"red", null, null, CENTER);
	}

	/**
	 * Adds watermark caption to image with given path. Allows specifying
	 * caption color, font size and position (top, bottom or center).
	 * 
	 * @param imagePath
	 * @param text
	 * @param color
	 * @param fontSize
	 * @param position
	 */
	public static void addCaption(String imagePath, String text, String color,
			Integer fontSize, int position) {
		// A null rotation is passed, so captions are never rotated.
		addText(imagePath, text, color, fontSize, null, position);
	}

	/**
	 * Adds watermark caption to image read from the input stream and writes
	 * the result to the output stream. Allows specifying caption color, font
	 * size and position (top, bottom or center).
	 * 
	 * @param inputStream
	 * @param outputStream
	 * @param text
	 * @param color
	 * @param fontSize
	 * @param position
	 */
	public static void addCaption(InputStream inputStream,
			OutputStream outputStream, String text, String color,
			Integer fontSize, int position) {
		addText(inputStream, outputStream, text, color, fontSize, null,
				position);
	}

	/**
	 * Parses inputs string into java.awt.Color class object. Supported formats
	 * are those that can be reorganized by regex: rgb / rgba / hex / html word.
	 * 
	 * @param color
	 * @return
	 */
	public static Color parseColor(String color) {
		// replace escape symbols
		color = color.replaceAll("\\\\", "").toLowerCase();
		Pattern c;
		Matcher m;
		// rgb pattern
		c = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)");
		m = c.matcher(color);
		if (m.matches()) {
			return new Color(Integer.valueOf(m.group(1)),
					Integer.valueOf(m.group(2)), Integer.valueOf(m.group(3)));
		}
		// rgba pattern
		c = Pattern
				.compile("rgba *\\( *([0-9]+), *([0-9]+), *([0-9]+), *(0\\.\\d+) *\\)");
		m = c.matcher(color);
		// Alpha only matches the "0.x" form, so "1" or "1.0" matches no pattern and yields null.
		// For example, 0.5 becomes round(127.5) = 128.
		if (m.matches()) {
			// channels are 0-255, alpha is a fraction
			return new Color(Integer.valueOf(m.group(1)),
					Integer.valueOf(m.group(2)), Integer.valueOf(m.group(3)),
					Math.round(Float.valueOf(m.group(4)) * 255));
		}
		// hex pattern
		c = Pattern.compile("#([0-9a-f]+)");
		m = c.matcher(color);
		if (m.matches()) {
			return Color.decode(color);
		}
		// default html word
		c = Pattern.compile("([a-z]+)");
		m = c.matcher(color);
		if (m.matches()) {
			try {
				// get class Color using reflection
				Class cls = Class.forName("java.awt.Color");
				// The input was lowercased, so only all-lowercase static Color fields such as
				// "red" or "black" resolve; mixed-case names like lightGray cannot match.
				Field field = cls.getField(color.toLowerCase());
				return (Color) field.get(null);
			} catch (ClassNotFoundException ex) {
				Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE,
						null, ex);
			} catch (NoSuchFieldException ex) {
				Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE,
						null, ex);
			} catch (SecurityException ex) {
				Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE,
						null, ex);
			} catch (IllegalArgumentException ex) {
				Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE,
						null, ex);
			} catch (IllegalAccessException ex) {
				Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE,
						null, ex);
			}
		}
		// Reached when no format matches or the named field is missing.
		return null;
	}

	/**
	 * Draws text on image with given path and saves it back as png.
	 * 
	 * @param imagePath
	 * @param text
	 * @param color
	 * @param fontSize
	 * @param rotation
	 * @param anchor
	 */
	private static void addText(String imagePath, String text, String color,
			Integer fontSize, String rotation, int anchor) {
		try {
			File imageFilePath = new File(imagePath);
			// The result is always written as PNG back to the same path, whatever the original
			// format. An IOException is only logged, so the caller is not told.
			BufferedImage image = ImageIO.read(imageFilePath);
			if (image == null) {
				throw new IOException("Unsupported image format: " + imagePath);
			}
			addText(image, text, color, fontSize, rotation, anchor);
			ImageIO.write(image, "png", imageFilePath);
		} catch (IOException ex) {
			Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE,
					null, ex);
		}
	}

	private static void addText(InputStream inputStream,
			OutputStream outputStream, String text, String color,
			Integer fontSize, String rotation, int anchor) {
		try {
			// The streams are neither closed here nor by the caller of this method.
			BufferedImage image = ImageIO.read(inputStream);
			if (image == null) {
				throw new IOException("Unsupported image format");
			}
			addText(image, text, color, fontSize, rotation, anchor);
			ImageIO.write(image, "png", outputStream);
		} catch (IOException ex) {
			Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE,
					null, ex);
		}
	}

	private static void addText(BufferedImage image, String text, String color,
			Integer fontSize, String rotation, int anchor) {
		// Empty or null text leaves the pixels unchanged, yet the callers still re-encode and
		// write the image as PNG.
		if (text != null && !text.isEmpty()) {
			Graphics2D g2d = image.createGraphics();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			// set font style and color
			if (color != null && !color.isEmpty()) {
				g2d.setColor(parseColor(color));
			} else {
				g2d.setColor(parseColor("black"));
			}
			// text size
			if (fontSize == null || fontSize == 0) {
				// Default size scales with image width. For example, 800 px wide with 40
				// characters gives 800 / 40 + 5 = 25. The text is non-empty here, so there is no
				// division by zero.
				fontSize = (image.getWidth() / text.length()) + 5;
			}
			Font font = new Font("TimesRoman", Font.BOLD, fontSize);
			g2d.setFont(font);
			FontRenderContext frc = g2d.getFontRenderContext();
			TextLayout layout = new TextLayout(text, font, frc);

			double textWidth = layout.getBounds().getWidth();
			double textHeight = layout.getBounds().getHeight();
			int width = image.getWidth();
			int height = image.getHeight();
			AffineTransform affineTransform = new AffineTransform();
			// set correct position
			switch (anchor) {
			case ImageHandler.CENTER:
				// top
				affineTransform.setToTranslation(width / 2, textHeight);
				break;
			case ImageHandler.MIDDLE:
				// left, vertically centered
				affineTransform.setToTranslation(textWidth / 2, height / 2);
				break;
			case ImageHandler.MIDDLE_CENTER:
				// absolute center
				affineTransform.setToTranslation(width / 2, height / 2);
				break;
			case ImageHandler.BOTTOM:
				// bottom left
				affineTransform.setToTranslation(textWidth / 2, height
						- textHeight);
				break;
			case ImageHandler.BOTTOM_CENTER:
				// bottom
				affineTransform.setToTranslation(width / 2, height - textHeight);
				break;
			default:
				affineTransform.setToTranslation(textWidth / 2, textHeight / 2);
				break;
			}
			// apply rotation
			if (rotation != null && !rotation.isEmpty()) {
				// Any other rotation value leaves the text unrotated.
				if (rotation.equalsIgnoreCase("diagonal")) {
					// Rotation about the translated origin turns the text around its own centre.
					// Negative angles run counterclockwise on screen, so diagonal text rises from
					// left to right.
					affineTransform.rotate(Math.toRadians(-45), 0, 0);
				} else if (rotation.equalsIgnoreCase("vertical")) {
					affineTransform.rotate(Math.toRadians(-90), 0, 0);
				}
			}
			// draw image text
			g2d.setTransform(affineTransform);
			g2d.drawString(text, (int) -textWidth / 2, (int) textHeight / 2);
			g2d.dispose();
		}
	}
}
