package com.belvovio.viewer.handlers;

import com.aspose.imaging.Image;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Util for images.
 */
public class ImageHandler {

    /**
     * Resize image
     *
     * @param imagePath src file path
     * @param width     new width for resized image
     */
    public static void resize(String imagePath, int width) throws Exception {
        resize(imagePath, imagePath, width);
    }

    /**
     * Resize image
     *
     * @param originalImagePath source file path
     * @param newImagePath      resized image path
     * @param width             new image width
     */
    public static void resize(String originalImagePath, String newImagePath,
                              int width) throws Exception {
        Image image = Image.load(originalImagePath);
        try {
            int w = image.getWidth();
            int h = image.getHeight();
            int height = (int) (h * ((float) width / w));
            // 6 is the resize type passed to the imaging library
            image.resize(width, height, 6);
            image.save(newImagePath);
        } finally {
            image.dispose();
        }
    }

    /**
     * Adds watermark at the middle of the page.
     *
     * @param imagePath src image path
     * @param watermarkText       watermark text
     * @param color       watermark color
     */
    public static void addWatermark(String imagePath, String watermarkText, String color) {
        try {
            File imageFilePath = new File(imagePath);
            BufferedImage image = ImageIO.read(imageFilePath);

            Graphics2D g2d = image.createGraphics();

            int fontSize = (image.getWidth() / watermarkText.length()) + 5;
            Font font = new Font("TimesRoman", Font.PLAIN, fontSize);
            g2d.setFont(font);

            FontMetrics fm = g2d.getFontMetrics(font);

            Rectangle2D rect = fm.getStringBounds(watermarkText, g2d);

            int textHeight = (int) rect.getHeight();
            int textWidth = (int) rect.getWidth();

            int panelHeight = image.getHeight();
            int panelWidth = image.getWidth();

            int x = (panelWidth - textWidth) / 2;
            int y = (panelHeight - textHeight) / 2 + fm.getAscent();

            if (color != null && !color.isEmpty())
                g2d.setColor(Color.decode("#" + color));
            g2d.drawString(watermarkText, x, y);

            ImageIO.write(image, "jpg", imageFilePath);
        } catch (IOException ex) {
            Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Adds caption at top of the page.
     *
     * @param imagePath image path.
     */
    public static void addCaption(String imagePath) {
        try {
            File imageFilePath = new File(imagePath);
            BufferedImage image = ImageIO.read(imageFilePath);

            Graphics2D g2d = image.createGraphics();

            String text = "Evaluation only. " +
                    "Created with Belvovio Viewer for Java." +
                    " Copyright 2013 Example Vendor Corp.";
            int fontSize = (image.getWidth() / text.length()) + 5;
            Font font = new Font("TimesRoman", Font.PLAIN, fontSize);
            g2d.setFont(font);

            FontMetrics fm = g2d.getFontMetrics(font);

            Rectangle2D rect = fm.getStringBounds(text, g2d);

            int textWidth = (int) rect.getWidth();

            int panelWidth = image.getWidth();

            int x = (panelWidth - textWidth) / 2;

            g2d.drawString(text, x, 5);

            ImageIO.write(image, "jpg", imageFilePath);
        } catch (IOException ex) {
            Logger.getLogger(ImageHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
