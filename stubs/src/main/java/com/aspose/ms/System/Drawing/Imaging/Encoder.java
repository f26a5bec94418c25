/* Stand-in for com.aspose.ms.System.Drawing.Imaging.Encoder (outside runtime helper): an encoder setting
   by its Guid; Quality is ImageGuid.guid1d5be4b5. */
package com.aspose.ms.System.Drawing.Imaging;

public final class Encoder {
    public static final Encoder Quality = new Encoder(ImageGuid.guid1d5be4b5);

    private final ImageGuid guid;

    private Encoder(ImageGuid guid) {
        this.guid = guid;
    }

    ImageGuid getImageGuid() {
        return guid;
    }
}
