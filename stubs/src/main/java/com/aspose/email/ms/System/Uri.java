/* Stand-in for com.aspose.email.ms.System.Uri (outside email-engine internal): a URI as
   the .NET Uri class gives it (absolute or relative, original text, path segments), parsed with java.net.URI. */
package com.aspose.email.ms.System;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class Uri {
    private final String originalString;
    private final URI uri;

    /** An absolute URI; a relative or malformed one throws. */
    public Uri(String value) {
        this(value, UriKind.Absolute);
    }

    public Uri(String value, UriKind kind) {
        if (value == null) {
            throw new ArgumentNullException("uriString");
        }
        this.originalString = value;
        URI parsed;
        try {
            parsed = new URI(value.trim().replace(" ", "%20").replace("\\", "/"));
        } catch (URISyntaxException e) {
            if (kind == UriKind.Absolute) {
                throw new java.lang.IllegalArgumentException("Invalid URI: " + value, e);
            }
            parsed = null;
        }
        if (kind == UriKind.Absolute && (parsed == null || !parsed.isAbsolute())) {
            throw new java.lang.IllegalArgumentException("Invalid URI: the URI is not absolute: " + value);
        }
        if (kind == UriKind.Relative && parsed != null && parsed.isAbsolute()) {
            throw new java.lang.IllegalArgumentException("Invalid URI: the URI is not relative: " + value);
        }
        this.uri = parsed;
    }

    public String getOriginalString() {
        return originalString;
    }

    public boolean isAbsoluteUri() {
        return uri != null && uri.isAbsolute();
    }

    public boolean isAbsolute() {
        return isAbsoluteUri();
    }

    /** The whole absolute URI; a relative one throws. */
    public String getAbsoluteUri() {
        if (!isAbsoluteUri()) {
            throw new UnsupportedOperationException("This operation is not supported for a relative URI.");
        }
        return uri.toString();
    }

    /** The path segments, each but the last with its trailing '/', as .NET gives them. */
    public String[] getSegments() {
        String path = uri == null ? originalString : uri.getPath();
        List<String> segments = new ArrayList<>();
        if (path == null) {
            return new String[0];
        }
        int start = 0;
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '/') {
                segments.add(path.substring(start, i + 1));
                start = i + 1;
            }
        }
        if (start < path.length()) {
            segments.add(path.substring(start));
        }
        return segments.toArray(new String[0]);
    }

    public String getValue() {
        return originalString;
    }

    @Override
    public String toString() {
        return uri != null ? uri.toString() : originalString;
    }
}
