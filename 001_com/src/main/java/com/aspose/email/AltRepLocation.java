/*
 * Wraps an ALTREP property value as a URI and returns it as a string.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Uri;
import com.aspose.email.ms.System.UriKind;

/// <summary>
/// Параметр ALTREP: альтернативное расположение (URI) представления значения.
/// </summary>
class AltRepLocation extends Property {
    public AltRepLocation(String value) {
        // Accepts relative as well as absolute text, and escapes it with TextEscaper before the
        // Uri is built.
        this(new Uri(TextEscaper.escape(value), UriKind.RelativeOrAbsolute));
    }

    public AltRepLocation(Uri value) {
        super("ALTREP");
        this.location = value;
    }

    private Uri location;

    @Override
    String getLocation() {
        return this.location.toString();
    }
}
