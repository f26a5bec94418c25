/* Stand-in for com.aspose.words.FieldDisplayBarcode (outside word-processing engine): a DISPLAYBARCODE field. */
package com.aspose.words;

public class FieldDisplayBarcode extends Field {
    FieldDisplayBarcode(String result) {
        super(95, result);
    }
}
