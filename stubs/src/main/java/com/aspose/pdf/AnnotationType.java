/* Stand-in for com.aspose.pdf.AnnotationType (outside pdf engine): the subtype of an annotation;
 * the subtypes the viewer asks about are shared constants, others get a value of their own. */
package com.aspose.pdf;

public final class AnnotationType {

    public static final AnnotationType Text = new AnnotationType("Text");
    public static final AnnotationType FreeText = new AnnotationType("FreeText");
    public static final AnnotationType Popup = new AnnotationType("Popup");

    private final String subtype;

    private AnnotationType(String subtype) {
        this.subtype = subtype;
    }

    static AnnotationType of(String subtype) {
        for (AnnotationType known : new AnnotationType[]{Text, FreeText, Popup}) {
            if (known.subtype.equals(subtype)) {
                return known;
            }
        }
        return new AnnotationType(subtype);
    }

    @Override
    public String toString() {
        return subtype;
    }
}
