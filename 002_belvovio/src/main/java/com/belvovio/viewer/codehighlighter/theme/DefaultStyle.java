package com.belvovio.viewer.codehighlighter.theme;

/**
 * How one scope is shown: its CSS class name, colors and font style.
 */
public class DefaultStyle {
    public final String referenceName;
    public final DefaultColors foreground;
    public final DefaultColors background;
    public final boolean italic;
    public final boolean bold;

    public DefaultStyle(String referenceName, DefaultColors foreground, DefaultColors background,
                        boolean italic, boolean bold) {
        this.referenceName = referenceName;
        this.foreground = foreground;
        this.background = background;
        this.italic = italic;
        this.bold = bold;
    }
}
