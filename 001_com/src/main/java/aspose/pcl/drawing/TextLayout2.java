/*
 * Text writer for a CanvasRenderer that places its pen, cursor and font at a given point before
 * each layout. layoutText lays out a character array into a new list. layoutChar lays out one
 * character.
 */
package aspose.pcl.drawing;

import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.TextItem2;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public final class TextLayout2 extends TextWriter<CanvasRenderer>
{
    public TextLayout2(CanvasRenderer canvasRenderer)
    {
        super(canvasRenderer);
    }

    public final List<TextItem2> layoutText(char[] characters, float x, float y, FontInfo2 info)
    {
        List<TextItem2> list = new ArrayList<TextItem2>();

        this.position = new Point2D.Float(x, y);
        this.cursor = new Point2D.Float(position.x, position.y);
        this.font = info;

        // Null or empty input returns an empty list, but position, cursor and font have already
        // been reset.
        if (characters != null && characters.length != 0) {
            // layout chars
            layoutChars(characters, list);
        }

        return list;
    }

    public final TextItem2 layoutChar(char character, float x, float y, FontInfo2 info)
    {
        this.position = new Point2D.Float(x, y);
        this.cursor = new Point2D.Float(position.x, position.y);
        this.font = info;

        // The (char) -1 sentinel returns null after the reset, so the cursor still moves to (x,y).
        if (character == (char) -1) {
            return null;
        }

        // layout char
        return super.layoutChar(character);
    }

    @Override
    public final void setFont(FontInfo2 font)
    {
        this.font = font;
    }
}
