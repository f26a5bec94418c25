/*
 * An unchecked exception for font parsing failures, with constructors taking no message, a
 * message, or a message plus an inner exception.
 */
package com.aspose.font2;

import com.aspose.slides.internal.shared.core.common.base.util.errors.ExceptionDetails;
import com.aspose.slides.internal.shared.core.common.base.util.errors.ExceptionHelper;

class FontParseException2 extends IllegalStateException {
    public FontParseException2() {
    }

    public FontParseException2(String message) {
        super(message);
    }

    public FontParseException2(String message, RuntimeException innerException) {
        // this(...) must be the first statement of a constructor, so the helper result is built
        // inline as its argument.
        this(ExceptionHelper.create(message, innerException));
    }

    // Builds the message and attaches the inner exception from a single helper result
    private FontParseException2(ExceptionDetails details) {
        super(details.getMessage());
        details.applyTo(this);
    }
}
