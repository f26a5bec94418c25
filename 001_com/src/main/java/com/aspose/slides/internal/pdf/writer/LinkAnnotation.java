/*
 * Builds a PDF link annotation: a clickable rectangle with an optional action. The owning
 * resources call writeResolved, which first lets the action resolve itself against the indexed or
 * named destination table when it matches one of those destination classes. It then calls writeTo,
 * which emits the annotation dictionary with the action's own entries written inside it.
 */
package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.internal.pdf.writer.actions.DestinationResolver;
import com.aspose.slides.internal.pdf.writer.actions.IndexedDestination;
import com.aspose.slides.internal.pdf.writer.actions.LinkAction;
import com.aspose.slides.internal.pdf.writer.actions.NamedDestination;

public class LinkAnnotation extends PdfObject implements PdfResourceItem {
    private final RectangleF rect = RectangleF.EMPTY.copy();
    private final LinkAction action;
    static Class namedDestinationClass;
    static Class indexedDestinationClass;

    public LinkAnnotation(WriterContext context, RectangleF sourceRect, LinkAction action) {
        super(context);
        sourceRect.copyTo(rect);
        this.action = action;
    }


    /// <summary>Writes all the link annotation data onto the PDF stream.</summary>
    /// <param name="writer">The PDF writer.</param>
    public void writeTo(PdfWriter2 writer) {
        writer.writeObjectStart(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Annot");
        writer.writeEntry("/Subtype", "/Link");

        // Printable documents get /F 28, the OR of PRINT (4), NO_ZOOM (8) and NO_ROTATE (16); for
        // other documents the /F entry is left out.
        if (document.isPrintable())
            writer.writeIntEntry("/F", AnnotationFlags.PRINT | AnnotationFlags.NO_ZOOM | AnnotationFlags.NO_ROTATE);

        writer.writeRectangle("/Rect", rect.copy());

        // A hidden border is expressed as a solid border style of width 0; when the border is
        // visible, no /BS entry is written.
        if (!document.getBorderOptions().isVisible())
            writer.writeEntry("/BS", "<</Type/Border/S/S/W 0>>");

        // The action writes its entries into this same dictionary, so it must run before
        // endDictionary closes it.
        if (action != null)
            action.writeTo(writer);
        writer.endDictionary();
        writer.writeObjectEnd();
    }

    /// <summary>Resolves the link action using the given dictionaries, then writes the annotation.</summary>
    /// <param name="writer">The PDF writer.</param>
    /// <param name="namedDestinations">The named destination dictionary.</param>
    /// <param name="indexedDestinations">The indexed destination dictionary.</param>
    public void writeResolved(PdfWriter2 writer, IDictionary namedDestinations,
                              IDictionary indexedDestinations) {
        // Resolution happens only when an action exists; the indexed check runs first, then the
        // named check, and each uses its own dictionary.
        if (action != null) {
            Class indexedClass = indexedDestinationClass;
            if (indexedClass == null) {
                indexedClass = new IndexedDestination[0].getClass().getComponentType();
                indexedDestinationClass = indexedClass;
            }
            // Only a non-null result from castTo is resolved, and it is resolved against the
            // indexed table.
            DestinationResolver indexedResolver = (DestinationResolver)ClassUtil.castTo(action, indexedClass);
            if (indexedResolver != null)
                indexedResolver.resolve(indexedDestinations);

            Class namedClass = namedDestinationClass;
            if (namedClass == null) {
                namedClass = new NamedDestination[0].getClass().getComponentType();
                namedDestinationClass = namedClass;
            }
            DestinationResolver namedResolver = (DestinationResolver)ClassUtil.castTo(action, namedClass);
            if (namedResolver != null)
                namedResolver.resolve(namedDestinations);
        }

        // Writing always follows the resolution step, whether or not either resolver matched.
        writeTo(writer);
    }
}
