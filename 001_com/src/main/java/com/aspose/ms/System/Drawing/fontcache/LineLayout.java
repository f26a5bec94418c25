/*
 * Bundles one laid-out line: its primary TextLayout, an optional secondary layout built from the
 * line minus its last character, and the TextLayouter that produced it.
 */
package com.aspose.ms.System.Drawing.fontcache;

import java.awt.font.TextLayout;

public final class LineLayout
{
    public TextLayout primaryLayout;
    public TextLayout secondaryLayout;
    public TextLayouter owner;

    LineLayout(TextLayout primaryLayout, TextLayout secondaryLayout, TextLayouter owner, float usedHeight)
    {
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.owner = owner;
    }
}
