/*
 * Recognises and parses a GIF application extension block. canRead checks the first two bytes for
 * the 0x21 introducer and the application label. read takes the 14-byte header (introducer, label,
 * block size 11, an 8-byte id at offset 3 and a 3-byte code at offset 11), validates the first
 * three bytes and then reads the data sub-blocks. It returns an ApplicationExtension whose
 * constructor clears the changed flag, so a freshly parsed block counts as unmodified.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.Palette;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.internal.arrays.text.Encoding;

import java.io.IOException;

class ApplicationExtensionParser extends BlockParser {
    @Override
    public boolean canRead(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }


        boolean canRead = false;
        byte[] signature = new byte[2];
        // If fewer than two bytes come back, the count differs and canRead stays false, so a
        // truncated stream is reported as unreadable rather than failing.
        if (streamContainer.readBytes(signature) == signature.length) {
            canRead = (signature[0] == (byte)0x21) && (signature[1] == (byte)ApplicationExtension.APPLICATION_LABEL);
        }

        return canRead;
    }

    @Override
    public DecodedBlock read(SubStream streamContainer, Palette globalPalette) throws IOException {
        byte[] header = BlockIo.readBytes(streamContainer, ApplicationExtension.HEADER_SIZE);
        if (header[0] != 0x21) {
            throw new IllegalArgumentException(
                "Extension introducer is unexpected for gif application extension block.");
        }

        if (header[1] != ApplicationExtension.APPLICATION_LABEL) {
            throw new IllegalArgumentException(
                "Extension label is unexpected for gif application extension block.");
        }

        if (header[2] != ApplicationExtension.BLOCK_SIZE) {
            throw new IllegalArgumentException(
                "Block size is incorrect for gif application extension block.");
        }

        // The id is passed to the constructor's setAppId, which re-encodes it and truncates or
        // zero-pads it to exactly 8 bytes.
        String appId = Encoding.getDefault().getString(header, 3, ApplicationExtension.APP_ID_LENGTH);
        byte[] authCode = new byte[ApplicationExtension.AUTH_CODE_LENGTH];
        AbstractArray.copyCore(AbstractArray.wrap(header), 11, AbstractArray.wrap(authCode), 0, ApplicationExtension.AUTH_CODE_LENGTH);

        // Read the data.
        byte[] data = BlockIo.readSubBlocks(streamContainer);
        return new ApplicationExtension(appId, authCode, data);
    }
}
