/* Stand-in for com.aspose.cells.TxtLoadOptions (outside spreadsheet engine): loading delimited text: separator and encoding. */
package com.aspose.cells;

public class TxtLoadOptions extends LoadOptions {
    private char separator;
    private Encoding encoding;

    public TxtLoadOptions(int loadFormat) {
        super(loadFormat);
        separator = loadFormat == 11 ? '\t' : ',';
    }

    public char getSeparator() {
        return separator;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }
}
