package com.aspose.slides.flashexport;

public class TagHeaderWriter extends BaseWriter {
    private long startOffset;

    public TagHeaderWriter(MovieContext context) {
        super(context);
    }

    // Reserves six bytes for a long tag header that endTag fills in later.
    public void beginTag() {
        startOffset = getWriter().getSink().getStream().getPosition();
        getWriter().writeBytes(new byte[6]);
    }

    // Goes back to the reserved header, writes code and body length, then returns to the end.
    public void endTag(int tagCode) {
        // The body length excludes the six header bytes. For example, a tag begun at 100 and ended
        // at 130 gives 24.
        int tagLength = (int) (getWriter().getSink().getStream().getPosition() - startOffset - 6L);
        getWriter().getSink().seek((int) startOffset, 0);
        getWriter().writeTag(tagCode, tagLength);
        getWriter().getSink().seek(0, 2);
    }
}
