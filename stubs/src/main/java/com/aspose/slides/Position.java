/* Stand-in for com.aspose.slides.Position (outside presentation engine): where a comment sits on its slide, in points. */
package com.aspose.slides;

public class Position {
    private final float x;
    private final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
