/* Stand-in for com.aspose.ms.internal.imaging.codecs.CodecRegistry (outside runtime helper): the installed
   codecs by id, as ImageCodec of the engine builds them from the image I/O plug-ins (the writers' table). */
package com.aspose.ms.internal.imaging.codecs;

import java.util.HashMap;

public final class CodecRegistry {
    private CodecRegistry() {
    }

    @SuppressWarnings("rawtypes")
    public static HashMap getCodecMap() {
        return ImageCodec.getEncoderInfoMap();
    }
}
