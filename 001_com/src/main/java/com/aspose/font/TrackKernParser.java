/*
 * Parser for one TrackKern line. It starts at the TrackKern token, stops at a CR, LF or CRLF line
 * end, and has no child parsers. On each advance it adds the byte at input[bytesRead] to its
 * buffer as ASCII text, which getText returns after finish.
 */
package com.aspose.font;

import com.aspose.ms.System.text.CodePageEncoding;

class TrackKernParser extends WrappingParser {
    private String text;
    private StringBuilder buffer;

    public TrackKernParser(StreamState state, WrappingParser parent) {
        super(state, parent);
        startTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("TrackKern")};
        stopTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("\r\n"), CodePageEncoding.getASCII().getBytes("\r"), CodePageEncoding.getASCII().getBytes("\n")};
        super.setChildren(new BaseParser[0]);
    }

    public final String getText() {
        return text;
    }

    /**
     * Must run before parsing, because the buffer is created only here. It also clears text, so
     * getText returns null until the next finish.
     */
    @Override
    public final void reset() {
        text = null;
        buffer = new StringBuilder();
        super.reset();
    }

    @Override
    protected final void onAdvance(int bytesRead) {
        buffer.append(CodePageEncoding.getASCII().getString(new byte[]{input[bytesRead]}));
        super.onAdvance(bytesRead);
    }

    @Override
    public final void visit(Object baseParser) {
        super.visit(baseParser);
    }

    @Override
    protected final void finish() {
        text = buffer.toString();
        super.finish();
    }
}
