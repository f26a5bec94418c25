package com.aspose.slides.bytes;

/**
 * A fixed set of output templates for ByteUtils.toFormattedString. ${0}, ${1} and ${2} are
 * replaced with the byte count, the bit count and the formatted bytes.
 */
public final class ByteArrayFormat {
    // No template
    public static final ByteArrayFormat NONE = new ByteArrayFormat(null);

    // Java
    public static final ByteArrayFormat JAVA = new ByteArrayFormat(
            "/**\n" +
            " * ${0} bytes (${1} bits)\n" +
            " */\n" +
            "private static final byte[] byteArray = ${2};");

    // C#
    public static final ByteArrayFormat CSHARP = new ByteArrayFormat(
            "//<summary>\n" +
            "// ${0} bytes (${1} bits)\n" +
            "//</summary>\n" +
            "private static readonly byte[] byteArray = new byte[${0}] ${2};");

    private String template;

    private ByteArrayFormat(String template) {
        this.template = template;
    }

    /**
     * Get the template string used by this format.
     * 
     * <p>
     * The following variables will be replaced with actual data when converting
     * byte array data to string:
     * <ol>
     * <li><code>${0}</code>: Number of bytes</li>
     * <li><code>${1}</code>: Number of bits</li>
     * <li><code>${2}</code>: The byte array text of chosen array format</li>
     * </ol>
     * </p>
     */
    public String getTemplate() {
        return template;
    }
}
