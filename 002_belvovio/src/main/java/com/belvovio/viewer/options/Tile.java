package com.belvovio.viewer.options;

/**
 * Tile represents pixel coordinates of the tile area.
 */
public class Tile {

    private int startPointX;
    private int startPointY;
    private int width;
    private int height;

    /**
     * Create the tile coordinates object.
     *
     * @param startPointX The tile top left corner coordinate X.
     * @param startPointY The tile top left corner coordinate Y.
     * @param width The tile width.
     * @param height The tile height.
     */
    public Tile(int startPointX, int startPointY, int width, int height) {

        // Checks run before any field is set. The origin may be zero but never negative.
        if (startPointX < 0 || startPointY < 0)
            throw new IllegalArgumentException("The tile start point coordinate has negative value. Please set non-negative values for coordinates.");
        // Width and height must each be at least one pixel.
        if (width < 1 || height < 1)
            throw new IllegalArgumentException("The tile width and height should be bigger than zero.");

        // The setters are private, so a tile cannot change after construction.
        setStartPointX(startPointX);
        setStartPointY(startPointY);
        setWidth(width);
        setHeight(height);
    }

    /**
     * Gets the tile left top corner x coordinate.
     *
     * @return The starting point X coordinate inside of the page image.
     */
    public final int getStartPointX() {
        return startPointX;
    }

    /**
     * Sets the tile left top corner x coordinate.
     *
     * @param value The starting point X coordinate inside of the page image.
     */
    private void setStartPointX(int value) {
        startPointX = value;
    }

    /**
     * Gets the tile left top corner y coordinate.
     */
    public final int getStartPointY() {
        return startPointY;
    }

    /**
     * Sets the tile left top corner y coordinate.
     *
     * @param value The starting point y coordinate inside of the page image.
     */
    private void setStartPointY(int value) {
        startPointY = value;
    }

    /**
     * Gets the tile width in pixels.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Sets the tile width in pixels.
     *
     * @param value The tile width.
     */
    private void setWidth(int value) {
        width = value;
    }

    /**
     * Gets the tile height in pixels.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Sets the tile height in pixels.
     *
     * @param value The tile height.
     */
    private void setHeight(int value) {
        height = value;
    }

    /**
     * Gets the point X coordinate with width offset.
     */
    public final int getEndPointX() {
        // The end is one past the last covered pixel. Tile(10, 20, 100, 50) covers x from 10 to
        // 109, and this returns 110.
        return getStartPointX() + getWidth();
    }

    /**
     * Gets the point Y coordinate with height offset.
     */
    public final int getEndPointY() {
        // The same rule applies to y: with start 20 and height 50 this returns 70.
        return getStartPointY() + getHeight();
    }
}
