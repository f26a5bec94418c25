/*
 * Rotations by 90, 180 or 270 degrees, coded zero-based as 0, 1, 2.
 */
package com.belvovio.viewer.options;

public enum  Rotation {
    ON_90_DEGREE(0),
    ON_180_DEGREE(1),
    ON_270_DEGREE(2);

    private final int rotation;

    public int getRotation() {
        return rotation;
    }

    Rotation(int rotation) {
        this.rotation = rotation;
    }
}
