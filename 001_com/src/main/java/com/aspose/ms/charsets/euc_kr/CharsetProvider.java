/*
 * Lets the Java charset lookup find the single charset built in initialize, by its name or any
 * alias, ignoring case. Both entry points build the static map and list on first use, and
 * charsetForName hands out a new instance of the matched charset's class rather than the stored
 * one.
 */
package com.aspose.ms.charsets.euc_kr;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CharsetProvider extends java.nio.charset.spi.CharsetProvider {

    static Map charsetMap;
    static Collection charsetList;

    public Charset charsetForName(String charsetName) {
        if (charsetMap == null)
            initialize();

        Charset charset = (Charset)charsetMap.get(charsetName.toLowerCase());
        if (charset != null) {
            try {
                Class c = charset.getClass();
                // Reflection needs a public no-argument constructor; any failure yields null, as
                // does an unknown name.
                charset = (Charset) c.newInstance();
                return charset;
            }
            catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public Iterator charsets() {
        if (charsetList == null)
            initialize();

        return charsetList.iterator();
    }

    void initialize() {
        Charset[] charsets = {
            new EucKrCharset()
        };

        charsetList = Collections.unmodifiableCollection(Arrays.asList(charsets));

        Map map = new HashMap();
        for (int i = 0; i < charsets.length; i++) {
            Charset cs = charsets[i];
            map.put(cs.name().toLowerCase(), cs);
            for (String s : cs.aliases()) {
                map.put(s.toLowerCase(), cs);
            }
        }
        charsetMap = map;
    }
}
