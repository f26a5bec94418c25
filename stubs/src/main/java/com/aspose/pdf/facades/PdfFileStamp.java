/* Stand-in for com.aspose.pdf.facades.PdfFileStamp (outside pdf engine): draws stamps into the
 * pages of a Document with PDFBox, at once. Coordinates are those of the page as shown, so a rotated page gets the stamp
 * the right way up. */
package com.aspose.pdf.facades;

import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.exceptions.PdfException;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;

public class PdfFileStamp {

    private final Document document;

    public PdfFileStamp(Document document) {
        this.document = document;
    }

    public void addStamp(Stamp stamp) {
        // Only a stamp bound to text with bindLogo is drawn, and one with nothing bound leaves the
        // page unchanged; Aspose.PDF stamps can also carry a bound image or PDF page, which this
        // stub has no way to bind.
        if (stamp.logo == null) {
            return;
        }
        Page page = document.getPages().get_Item(stamp.pageNumber);
        PDDocument pdf = document.getPdfBoxDocument();
        PDPage pdPage = page.getPdfBoxPage();
        PDRectangle box = pdPage.getCropBox();
        float w = box.getWidth();
        float h = box.getHeight();
        Matrix shown;
        switch (page.getRotate()) {
            case 1:
                shown = new Matrix(0, 1, -1, 0, w, 0);
                break;
            case 2:
                shown = new Matrix(-1, 0, 0, -1, w, h);
                break;
            case 3:
                shown = new Matrix(0, -1, 1, 0, 0, h);
                break;
            default:
                shown = new Matrix();
        }
        FormattedText text = stamp.logo;
        try (PDPageContentStream stream = new PDPageContentStream(pdf, pdPage, PDPageContentStream.AppendMode.APPEND, true, true)) {
            PDExtendedGraphicsState state = new PDExtendedGraphicsState();
            state.setNonStrokingAlphaConstant(stamp.opacity);
            state.setStrokingAlphaConstant(stamp.opacity);
            stream.setGraphicsStateParameters(state);
            stream.transform(Matrix.getTranslateInstance(box.getLowerLeftX(), box.getLowerLeftY()));
            stream.transform(shown);
            stream.transform(Matrix.getTranslateInstance(stamp.originX, stamp.originY));
            stream.transform(Matrix.getRotateInstance(Math.toRadians(stamp.rotation), 0, 0));
            stream.beginText();
            stream.setFont(text.font().load(pdf), text.fontSize());
            stream.setNonStrokingColor(text.color());
            stream.newLineAtOffset(0, (float) (-text.font().getDescent() * text.fontSize()));
            stream.showText(text.text());
            stream.endText();
        } catch (IOException e) {
            throw new PdfException("Cannot stamp page " + stamp.pageNumber + ": " + e.getMessage(), e);
        }
    }
}
