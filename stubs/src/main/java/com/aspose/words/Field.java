/* Stand-in for com.aspose.words.Field (outside word-processing engine): a field of the document: its type code and shown result. */
package com.aspose.words;

public class Field {
    private final int type;
    private final String result;

    Field(int type, String result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public String getResult() {
        return result;
    }
}
