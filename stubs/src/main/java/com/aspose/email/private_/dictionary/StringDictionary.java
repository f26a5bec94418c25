/* Stand-in for com.aspose.email.private_.dictionary.StringDictionary (outside email-engine internal):
   string parameters (MIME header parameters) by name in insertion order; names compare without
   case, as MIME parameter names do. */
package com.aspose.email.private_.dictionary;

import java.util.LinkedHashMap;

public class StringDictionary extends LinkedHashMap<String, String> {
    public StringDictionary() {
    }

    private String existingKey(Object key) {
        if (key instanceof String) {
            for (String k : keySet()) {
                if (k.equalsIgnoreCase((String) key)) {
                    return k;
                }
            }
        }
        return null;
    }

    @Override
    public String get(Object key) {
        String k = existingKey(key);
        return k == null ? null : super.get(k);
    }

    @Override
    public boolean containsKey(Object key) {
        return existingKey(key) != null;
    }

    @Override
    public String put(String key, String value) {
        String k = existingKey(key);
        return super.put(k == null ? key : k, value);
    }

    @Override
    public String remove(Object key) {
        String k = existingKey(key);
        return k == null ? null : super.remove(k);
    }

    public String getValue(String name) {
        return get(name);
    }

    /** Sets the parameter, replacing one of the same name; gives the value it had. */
    public String replaceParameter(String name, String value) {
        return put(name, value);
    }

    public String removeParameter(Object key) {
        return remove(key);
    }
}
