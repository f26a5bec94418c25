/* Stand-in for com.aspose.pdf.DocumentFactory (outside pdf engine): makes a Document from a stream
 * in the format its load options name. */
package com.aspose.pdf;

import java.io.InputStream;

public class DocumentFactory {

    public Document createDocument(InputStream stream, HtmlLoadOptions options) {
        return new Document(stream, options);
    }
}
