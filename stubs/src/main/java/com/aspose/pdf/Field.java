/* Stand-in for com.aspose.pdf.Field (outside pdf engine): one form field; flatten draws its look
 * (its appearance stream) into the page and drops the field (PDFBox). */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.io.IOException;
import java.util.Collections;

import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;

public class Field {

    private final PDAcroForm form;
    private final PDField field;

    Field(PDAcroForm form, PDField field) {
        this.form = form;
        this.field = field;
    }

    public void flatten() {
        try {
            form.flatten(Collections.singletonList(field), false);
        } catch (IOException e) {
            throw new PdfException("Cannot flatten field " + field.getFullyQualifiedName() + ": " + e.getMessage(), e);
        }
    }
}
