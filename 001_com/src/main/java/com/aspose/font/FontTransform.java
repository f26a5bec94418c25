/*
 * Path element built from an x and a y scale; the constructor stores neither value.
 */
package com.aspose.font;

/*internal*/ final class FontTransform implements PathElement
{
    public FontTransform(double xScale, double yScale)
    {
    }
}
