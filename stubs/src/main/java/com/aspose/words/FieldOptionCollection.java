/* Stand-in for com.aspose.words.FieldOptionCollection (outside word-processing engine): field settings of a document. */
package com.aspose.words;

public class FieldOptionCollection {
    private String fileName;
    private Object barcodeGenerator;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setBarcodeGenerator(Object barcodeGenerator) {
        this.barcodeGenerator = barcodeGenerator;
    }
}
