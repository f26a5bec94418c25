/*
 * Creates fonts by looking up a creator for the definition's source type through ServiceLocator
 * and calling it. On failure it builds a text description of the definition and each of its file
 * entries. It passes that text and the exception to the error handler, then rethrows the original
 * exception so callers still see the failure. The second overload wraps one StreamSource in a
 * FontEntry and FontSpec before taking the same path.
 */
package com.aspose.font;

import com.aspose.ms.System.encoding.TextBuffer;
import com.aspose.ms.System.StringHelper;

public class FontFactory {

    /**
     * Resolved once per factory instance when it is constructed.
     */
    FontErrorHandler errorHandler = FontServices.getInstance().getFontRegistry().createErrorHandler();

    public Font2 createFont(FontSpec definition) {
        try {
            return ServiceLocator.getInstance().getCmService().getCreator(definition.getSource()).create(definition);
        } catch (RuntimeException e) {
            {
                TextBuffer builder = new TextBuffer();
                TextBuffer.appendFormat(builder, "Font Name: {0}", new Object[]{definition.getFirstName()});
                TextBuffer.appendFormat(builder, "Font Type: {0}", new Object[]{definition.getSource()});
                // A null or empty entry array is reported as not present.
                if (definition.getEntries() != null && definition.getEntries().length > 0) {
                    builder.append("Font File Definitions:");
                    for(FontEntry entry : definition.getEntries()) {
                        TextBuffer.appendFormat(builder, "File Name: {0}", new Object[]{entry.getAlias()});
                        TextBuffer.appendFormat(builder, "File Extension: {0}", new Object[]{entry.getLowerKey()});
                        // NameSource entries are labelled file; any other source, null included,
                        // is labelled byte array.
                        TextBuffer.appendFormat(builder, "Stream Source Type: {0}", new Object[]{entry.getSource() instanceof NameSource ? "file" : "byte array"});
                    }

                } else
                    builder.append("Font File Definitions: not present");

                errorHandler.reportError(StringHelper.format("Could not create font. \r\nFont definition: \r\n{0}", new Object[]{builder.toString()}), e);
            }

            // Rethrows the same RuntimeException after reporting; if reporting itself throws, that
            // exception propagates instead.
            throw e;
        }

    }

    public Font2 createFont(NamedItem format, StreamSource source) {
        FontEntry entry = new FontEntry(source);
        FontSpec def = new FontSpec(format, entry);
        return createFont(def);
    }
}
