/*
 * Gives each EmbedFlags constant a text name, stored in the FlagEnum base when EmbedFlags
 * registers this mapping in its static initializer.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.FlagEnum;

final class EmbedFlagsMapping extends FlagEnum {
    EmbedFlagsMapping(Class clazz, Class underlyingType) {
        super(clazz, underlyingType);
        // Each name is paired with one constant, so a flag added to EmbedFlags needs a matching
        // addValue call here.
        addValue("Subset", EmbedFlags.SUBSET);
        addValue("TTCompressed", EmbedFlags.TT_COMPRESSED);
        addValue("FailIfVariationsImulated", EmbedFlags.FAIL_IF_VARIATIONS_SIMULATED);
        addValue("EmbedEUDC", EmbedFlags.EMBED_EUDC);
        addValue("ValidationNTests", EmbedFlags.VALIDATION_N_TESTS);
        addValue("WebObject", EmbedFlags.WEB_OBJECT);
        addValue("XorEncryptData", EmbedFlags.XOR_ENCRYPT_DATA);
    }
}
