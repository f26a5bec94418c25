/* Stand-in for com.aspose.words.Range (outside word-processing engine): the text range of a document: its fields. */
package com.aspose.words;

public class Range {
    private final FieldCollection fields;

    Range(FieldCollection fields) {
        this.fields = fields;
    }

    public FieldCollection getFields() {
        return fields;
    }
}
