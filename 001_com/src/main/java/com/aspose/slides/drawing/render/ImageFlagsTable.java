/*
 * Lists the ImageFlags constants for FlagEnum, pairing each value with a name that carries an
 * ImageFlags prefix, such as ImageFlagsHasAlpha for HasAlpha (2).
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.FlagEnum;

final class ImageFlagsTable extends FlagEnum {
    ImageFlagsTable(Class selfType, Class integerType) {
        super(selfType, integerType);

        // None is registered as 0, the value with no bit set. Every other entry here is a single
        // power of two from 1 to 131072.
        addValue("ImageFlagsNone", ImageFlags.None);
        addValue("ImageFlagsScalable", ImageFlags.Scalable);
        addValue("ImageFlagsHasAlpha", ImageFlags.HasAlpha);
        addValue("ImageFlagsHasTranslucent", ImageFlags.HasTranslucent);
        addValue("ImageFlagsPartiallyScalable", ImageFlags.PartiallyScalable);
        addValue("ImageFlagsColorSpaceRGB", ImageFlags.ColorSpaceRGB);
        addValue("ImageFlagsColorSpaceCMYK", ImageFlags.ColorSpaceCMYK);
        addValue("ImageFlagsColorSpaceGRAY", ImageFlags.ColorSpaceGRAY);
        addValue("ImageFlagsColorSpaceYCBCR", ImageFlags.ColorSpaceYCBCR);
        addValue("ImageFlagsColorSpaceYCCK", ImageFlags.ColorSpaceYCCK);
        addValue("ImageFlagsHasRealDPI", ImageFlags.HasRealDPI);
        addValue("ImageFlagsHasRealPixelSize", ImageFlags.HasRealPixelSize);
        addValue("ImageFlagsReadOnly", ImageFlags.ReadOnly);
        addValue("ImageFlagsCaching", ImageFlags.Caching);
    }
}
