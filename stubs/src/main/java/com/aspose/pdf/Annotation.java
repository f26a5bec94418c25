/* Stand-in for com.aspose.pdf.Annotation (outside pdf engine): one PDFBox annotation of a page. */
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class Annotation {

    final PDAnnotation annotation;

    Annotation(PDAnnotation annotation) {
        this.annotation = annotation;
    }

    public AnnotationType getAnnotationType() {
        return AnnotationType.of(annotation.getSubtype());
    }
}
