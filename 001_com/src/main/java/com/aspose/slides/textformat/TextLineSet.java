/*
 * Keeps nine ParagraphFormat objects indexed by indent level 0 to 8, plus one separate format that
 * getLastLine returns.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.AbstractArray;

public class TextLineSet
{
    private ParagraphFormat firstLine;
    private ParagraphFormat[] lines = new ParagraphFormat[9];

    public TextLineSet()
    {
        // Each level gets its index as indent level, and every level above 0 copies format and tab
        // stops from the level before it. Levels 1 to 8 are filled before level 0 receives the
        // copy from firstLine below.
        for (int i = 0; i < AbstractArray.wrap(this.lines).getLength(); i++)
        {
            this.lines[i] = new ParagraphFormat();
            this.lines[i].setIndentLevel(i);
            if (i > 0)
            {
                this.lines[i].copyFrom(this.lines[i - 1]);
                this.lines[i].getTabStops().copyFrom(this.lines[i - 1].getTabStops());
            }
        }
        this.firstLine = new ParagraphFormat();
        // Only level 0 takes firstLine's values here; levels 1 to 8 keep what they copied earlier.
        this.lines[0].copyFrom(this.firstLine);
        this.lines[0].getTabStops().copyFrom(this.firstLine.getTabStops());
    }

    public ParagraphFormat getLine(int indentLevel)
    {
        // There is no bounds check, so an index outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException.
        return this.lines[indentLevel];
    }
    
    public ParagraphFormat getLastLine()
    {
        // Returns the separate format made in the constructor, not lines[8], which getNinth
        // returns.
        return this.firstLine;
    }
    
    public ParagraphFormat getFirst() {
        return lines[0];
    }
    
    public ParagraphFormat getSecond() {
        return lines[1];
    }
    
    public ParagraphFormat getThird() {
        return lines[2];
    }
    
    public ParagraphFormat getFourth() {
        return lines[3];
    }
    
    public ParagraphFormat getFifth() {
        return lines[4];
    }
    
    public ParagraphFormat getSixth() {
        return lines[5];
    }
    
    public ParagraphFormat getSeventh() {
        return lines[6];
    }
    
    public ParagraphFormat getEighth() {
        return lines[7];
    }
    
    public ParagraphFormat getNinth() {
        return lines[8];
    }
}
