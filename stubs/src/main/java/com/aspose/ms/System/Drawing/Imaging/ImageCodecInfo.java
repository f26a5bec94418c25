/* Stand-in for com.aspose.ms.System.Drawing.Imaging.ImageCodecInfo (outside runtime helper): an installed
   image codec, CodecInfo under the name the viewer uses. */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.Guid;

public final class ImageCodecInfo {
    private final CodecInfo info;

    private ImageCodecInfo(CodecInfo info) {
        this.info = info;
    }

    public static ImageCodecInfo[] getImageDecoders() {
        CodecInfo[] codecs = CodecInfo.getCodecs();
        ImageCodecInfo[] r = new ImageCodecInfo[codecs.length];
        for (int i = 0; i < codecs.length; i++) {
            r[i] = new ImageCodecInfo(codecs[i]);
        }
        return r;
    }

    public Guid getFormatID() {
        return info.getFormatId();
    }

    public CodecInfo getCodecInfo() {
        return info;
    }
}
