/*
 * Parser that starts at the KPX token and stops at a CR LF, CR or LF line ending, collecting the
 * bytes it advances over into text. reset clears the result and buffer, and each advance appends
 * one byte as an ASCII character. finish publishes the buffer, so getText stays null until a line
 * completes. It has no child parsers.
 */
package com.aspose.font;

class TextLineReader extends WrappingParser {

    private java.lang.String text;

    public final java.lang.String getText() {
        return text;
    }

    private java.lang.StringBuilder buffer;

    public TextLineReader(ShapeContext context, WrappingParser parent) {
        super(context, parent);
        startTokens = new byte[][]{com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("KPX")};
        stopTokens = new byte[][]{com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("\r\n"), com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("\r"), com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("\n")};
        super.setChildren(new BaseParser[0]);
    }

    @Override
    public final void reset() {
        // The buffer is created only here, so reset must run before any onAdvance call.
        text = null;
        buffer = new StringBuilder();
        super.reset();
    }

    @Override
    protected final void onAdvance(int count) {
        // Appends just the byte at input[count], decoded as ASCII.
        buffer.append(com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getString(new byte[]{input[count]}));
        super.onAdvance(count);
    }

    @Override
    public final void visit(Object sender) {
        super.visit(sender);
    }

    @Override
    protected final void finish() {
        text = buffer.toString();
        super.finish();
    }
}
