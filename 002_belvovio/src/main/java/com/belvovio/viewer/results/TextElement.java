package com.belvovio.viewer.results;

/**
 * Represents a text element that has been identified during a view operation.
 * It has a value (ex. text, word, character), and the geometry information.
 *
 */
public interface TextElement<T> {
    /**
     * Gets a value.
     *
     * @return The value.
     */
    T getValue();

    /**
     * Gets a left position.
     *
     * @return The left position.
     */
    double getX();

    /**
     * Gets a top position.
     *
     * @return The top position.
     */
    double getY();

    /**
     * Gets a width.
     *
     * @return The width.
     */
    double getWidth();

    /**
     * Gets a height.
     *
     * @return The height.
     */
    double getHeight();
}
