/*
 * Parses a section running from StartTrackKern to EndTrackKern, with a single TrackKernText child.
 * For each child result it receives, it adds a token of kind 0 holding the track name to the kerns
 * context. kerns is null until reset or setKerns runs, and parse writes into it.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.util.ClassUtil;

class TrackKernBlock extends FontFileParser
{
    private ContextHolder kerns;

    public TrackKernBlock(StreamState state, FontFileParser parent)
    {
        super(state, parent);

        startPatterns = (new byte[][]
        {
            RoundingMode.getInstance().getBytes("StartTrackKern"),
        });

        // The end marker is accepted with any of the three line endings.
        endPatterns = (new byte[][]
        {
            RoundingMode.getInstance().getBytes("EndTrackKern\r\n"),
            RoundingMode.getInstance().getBytes("EndTrackKern\r"),
            RoundingMode.getInstance().getBytes("EndTrackKern\n"),
        });

        super.setChildren(new Node2[] { new TrackKernText(state, this) });
    }

    public ContextHolder getKerns()
    {
        return kerns;
    }

    public void setKerns(ContextHolder kerns)
    {
        this.kerns = kerns;
    }

    public void reset()
    {
        // A new holder is created before the parent resets, so each pass collects its own tokens.
        kerns = new ContextHolder();
        super.reset();
    }

    protected void consume(int bt)
    {
        super.consume(bt);
    }

    public void parse(Object outcoming)
    {
        // Results that are not TrackKernText are passed on without adding a token.
        TrackKernText trackText = (TrackKernText)ClassUtil.castOrNull(outcoming,
            trackTextClass != null ? trackTextClass :
                (trackTextClass = (new TrackKernText[0]).getClass().getComponentType()));

        if (trackText != null)
        {
            Token token = new Token();
            token.setValue(trackText.getTrackName());
            token.setKind(0);

            getKerns().getContext().add(token);
        }

        super.parse(outcoming);
    }

    static Class trackTextClass;
}
