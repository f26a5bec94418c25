/* Stand-in for com.aspose.pdf.TextState (outside pdf engine): the font size of a table cell. */
package com.aspose.pdf;

public class TextState {
    float fontSize = 10;

    public void setFontSize(float value) {
        fontSize = value;
    }
}
