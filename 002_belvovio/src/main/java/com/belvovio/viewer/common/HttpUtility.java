package com.belvovio.viewer.common;

/**
 * HTML encoding of text placed into generated pages.
 */
public final class HttpUtility {
    private HttpUtility() {
    }

    /**
     * Encodes the characters that have a meaning in HTML (&amp;, &lt;, &gt;, quotes); null gives
     * null.
     */
    public static String htmlEncode(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    result.append("&amp;");
                    break;
                case '<':
                    result.append("&lt;");
                    break;
                case '>':
                    result.append("&gt;");
                    break;
                case '"':
                    result.append("&quot;");
                    break;
                case '\'':
                    result.append("&#39;");
                    break;
                default:
                    result.append(c);
            }
        }
        return result.toString();
    }
}
