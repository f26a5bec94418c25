package com.belvovio.viewer.codehighlighter.utils;

/**
 * HTML encoding of highlighted code.
 */
public final class HtmlUtility {
    private HtmlUtility() {
    }

    /**
     * Encodes &amp;, &lt;, &gt; and double quotes, so the code shows as written inside a pre
     * element.
     */
    public static String encodeHtml(String text) {
        StringBuilder result = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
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
                default:
                    result.append(c);
            }
        }
        return result.toString();
    }
}
