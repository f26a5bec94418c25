/* Stand-in for com.aspose.slides.AudioFrame (outside presentation engine): an audio shape (the reader makes none: POI draws what the slide holds). */
package com.aspose.slides;

public class AudioFrame implements IShape {
    @Override
    public boolean getHidden() {
        return false;
    }

    @Override
    public IPlaceholder getPlaceholder() {
        return null;
    }
}
