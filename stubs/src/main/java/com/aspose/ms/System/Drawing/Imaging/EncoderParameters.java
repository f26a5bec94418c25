/* Stand-in for com.aspose.ms.System.Drawing.Imaging.EncoderParameters (outside runtime helper): the encoder
   settings of a save, handed to the encoder as a FrameInfoArray. */
package com.aspose.ms.System.Drawing.Imaging;

public final class EncoderParameters {
    private final EncoderParameter[] param;

    public EncoderParameters(int count) {
        this.param = new EncoderParameter[count];
    }

    public EncoderParameter[] getParam() {
        return param;
    }

    public FrameInfoArray toFrameInfoArray() {
        FrameInfoArray array = new FrameInfoArray(param.length);
        for (int i = 0; i < param.length; i++) {
            array.frames[i] = param[i] == null ? null : param[i].getFrameInfo();
        }
        return array;
    }
}
