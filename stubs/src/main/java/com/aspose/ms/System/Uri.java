/* Stand-in for com.aspose.ms.System.Uri (outside runtime helper): an absolute URI parsed by java.net.URI. */
package com.aspose.ms.System;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class Uri {
    private final URI uri;

    public Uri(String uriString) {
        if (uriString == null) {
            throw new ArgumentNullException("uriString");
        }
        try {
            URI u = new URI(uriString.replace(" ", "%20"));
            if (!u.isAbsolute()) {
                u = new File(uriString).toURI();
            }
            this.uri = u;
        } catch (URISyntaxException e) {
            throw new FormatException("Invalid URI: " + e.getMessage());
        }
    }

    public String getHost() {
        return uri.getHost() == null ? "" : uri.getHost();
    }

    /** The local file path for a file URI, else the decoded path. */
    public String getLocalPath() {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(uri).getPath();
        }
        return uri.getPath();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
