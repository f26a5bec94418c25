/* Stand-in for com.aspose.ms.System.Drawing.Imaging.EncoderParameter (outside runtime helper): one encoder
   setting and its value, kept as FrameInfo. */
package com.aspose.ms.System.Drawing.Imaging;

public final class EncoderParameter {
    private final FrameInfo info;

    public EncoderParameter(Encoder encoder, long value) {
        this.info = new FrameInfo(encoder.getImageGuid(), (int) value);
    }

    FrameInfo getFrameInfo() {
        return info;
    }
}
