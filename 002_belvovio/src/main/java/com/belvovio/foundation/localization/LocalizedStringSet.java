/*
 * Parses an XML stream into a name-to-string map and serves lookups from it. Each "data" element
 * supplies a key from its name attribute and a value from the text under its "value" descendant. A
 * later duplicate name overwrites an earlier one. The InputStream constructor wraps the Java
 * stream and delegates to the Stream constructor.
 */
package com.belvovio.foundation.localization;

import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Xml.XmlReader;
import com.belvovio.foundation.exception.BelvoVioException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Provides access to set of localized strings
 *
 *
 */
public class LocalizedStringSet {
    private final Map<String, String> _stringDictionary = new HashMap<>();

    public LocalizedStringSet(InputStream xmlResourceStream) {
        this(Stream.fromJava(xmlResourceStream));
    }

    LocalizedStringSet(Stream xmlResourceStream) {
        this();

        XmlReader reader = XmlReader.create(xmlResourceStream);
        try {
            while (reader.read()) {
                // node type 1 is an element
                if (reader.getNodeType() == 1 && "data".equals(reader.getLocalName())) {
                    reader.moveToAttribute("name");
                    String key = reader.getValue();
                    reader.moveToContent();
                    reader.readToDescendant("value");
                    // Steps from the value element onto its child node, whose value is the text
                    // stored.
                    reader.read();
                    String value = reader.getValue();
                    _stringDictionary.put(key, value);
                }
            }

            reader.close();
        } finally {
            // Runs even when parsing throws, so the reader is released on every path.
            reader.dispose();
        }
    }

    private LocalizedStringSet() {
    }

    /**
     * Gets the string.
     *
     * @param key The key.
     * @return String
     */
    public final String getString(String key) {
        // A missing key throws rather than returning null, so callers cannot tell a missing key
        // apart by a null result.
        if (!_stringDictionary.containsKey(key)) {
            throw new BelvoVioException(StringExtensions.format("Unable to get localized String. The '{0}' key does not exist.", key));
        }

        return _stringDictionary.get(key);
    }
}
