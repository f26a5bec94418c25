/* Stand-in for com.aspose.words.Shape (outside word-processing engine): a picture in the text, with its size in points. */
package com.aspose.words;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Shape extends Node {
    final byte[] imageData;
    private final double width;
    private final double height;

    Shape(byte[] imageData, double width, double height) {
        super(18);
        this.imageData = imageData;
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /** The picture decoded by ImageIO, or null when it is no raster image ImageIO reads. */
    BufferedImage image() {
        try {
            return imageData == null ? null : ImageIO.read(new ByteArrayInputStream(imageData));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    Node copyNode() {
        return new Shape(imageData, width, height);
    }
}
