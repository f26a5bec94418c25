/* Stand-in for com.aspose.pdf.Form (outside pdf engine): the interactive form of a document
 * (PDFBox AcroForm); a document without one has an empty form. */
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;

public class Form {

    private final PDDocument document;

    Form(PDDocument document) {
        this.document = document;
    }

    private PDAcroForm acroForm() {
        return document.getDocumentCatalog().getAcroForm(null);
    }

    /** The terminal fields at the time of the call. */
    public List<Field> getFields() {
        List<Field> fields = new ArrayList<>();
        PDAcroForm form = acroForm();
        if (form != null) {
            for (PDField field : form.getFieldTree()) {
                if (field instanceof org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField) {
                    fields.add(new Field(form, field));
                }
            }
        }
        return fields;
    }

    public FormType getType() {
        PDAcroForm form = acroForm();
        if (form == null || !form.hasXFA()) {
            return FormType.Standard;
        }
        return form.xfaIsDynamic() ? FormType.Dynamic : FormType.Static;
    }

    /** Standard drops the XFA part, so the AcroForm fields are what is shown. */
    public void setType(FormType type) {
        PDAcroForm form = acroForm();
        if (form != null && type == FormType.Standard) {
            form.getCOSObject().removeItem(COSName.XFA);
        }
    }
}
