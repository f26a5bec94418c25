/*
 * Reads one TrackKern line: each consumed byte is decoded and appended to a buffer. finish then
 * stores the text as the track name, which TrackKernBlock turns into a token.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;

class TrackKernText extends FontFileParser
{
    private String trackName;

    private StringBuffer buffer;

    public TrackKernText(StreamState state, FontFileParser parent)
    {
        super(state, parent);

        startPatterns = (new byte[][] { RoundingMode.getInstance().getBytes("TrackKern") });

        // Any of the three line endings closes the line.
        endPatterns = (new byte[][]
        {
            RoundingMode.getInstance().getBytes("\r\n"),
            RoundingMode.getInstance().getBytes("\r"),
            RoundingMode.getInstance().getBytes("\n"),
        });

        super.setChildren(new Node2[0]);
    }

    public String getTrackName()
    {
        return trackName;
    }

    public void setTrackName(String trackName)
    {
        this.trackName = trackName;
    }

    public void reset()
    {
        trackName = null;
        // consume appends to this buffer, so reset must run before any bytes arrive.
        buffer = new StringBuffer();
        super.reset();
    }

    protected void consume(int bt)
    {
        // Decodes only the single byte at index bt of input.
        buffer.append(RoundingMode.getInstance().getString(new byte[] { input[bt] }));
        super.consume(bt);
    }

    public void parse(Object outcoming)
    {
        super.parse(outcoming);
    }

    protected void finish()
    {
        trackName = buffer.toString();
        super.finish();
    }
}
