package com.belvovio.viewer.options;

/**
 * Where a watermark is placed on a page.
 */
public enum Position {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT,
    DIAGONAL
}
