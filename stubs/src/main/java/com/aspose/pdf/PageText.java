/* Part of the pdf engine stand-in (not outside code): the text of one page as PDFBox extracts it, in reading order, with the
 * box of every character in PDF user space (a space or line break gets an empty box after the character before it). */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

final class PageText {

    private final StringBuilder text = new StringBuilder();
    private final List<Rectangle> boxes = new ArrayList<>();
    private final List<Float> sizes = new ArrayList<>();

    private PageText() {
    }

    static PageText read(Page page) {
        synchronized (Document.LOCK) {
            return readText(page);
        }
    }

    private static PageText readText(Page page) {
        PageText result = new PageText();
        PDDocument document = page.getDocument().getPdfBoxDocument();
        int number = document.getPages().indexOf(page.pdPage()) + 1;
        PDRectangle crop = page.pdPage().getCropBox();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String s, List<TextPosition> positions) {
                    result.add(positions, crop);
                }

                @Override
                protected void writeWordSeparator() {
                    result.separator(' ');
                }

                @Override
                protected void writeLineSeparator() {
                    result.separator('\n');
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(number);
            stripper.setEndPage(number);
            stripper.writeText(document, new StringWriter());
        } catch (IOException e) {
            throw new PdfException("Cannot read the text of the page: " + e.getMessage(), e);
        }
        return result;
    }

    private void add(List<TextPosition> positions, PDRectangle crop) {
        for (TextPosition position : positions) {
            String unicode = position.getUnicode();
            if (unicode == null || unicode.isEmpty()) {
                continue;
            }
            double left = crop.getLowerLeftX() + position.getXDirAdj();
            double bottom = crop.getUpperRightY() - position.getYDirAdj();
            double top = bottom + position.getHeightDir();
            double step = position.getWidthDirAdj() / unicode.length();
            for (int i = 0; i < unicode.length(); i++) {
                text.append(unicode.charAt(i));
                boxes.add(new Rectangle(left + i * step, bottom, left + (i + 1) * step, top));
                sizes.add(position.getFontSizeInPt());
            }
        }
    }

    private void separator(char c) {
        Rectangle last = boxes.isEmpty() ? new Rectangle(0, 0, 0, 0) : boxes.get(boxes.size() - 1);
        text.append(c);
        boxes.add(new Rectangle(last.getURX(), last.getLLY(), last.getURX(), last.getURY()));
        sizes.add(sizes.isEmpty() ? 0f : sizes.get(sizes.size() - 1));
    }

    String text() {
        return text.toString();
    }

    Rectangle box(int index) {
        return boxes.get(index);
    }

    /** The lines of the page: each with the box of its first character, its text and its first font size in points. */
    List<Object[]> lines() {
        List<Object[]> lines = new ArrayList<>();
        int start = 0;
        String all = text.toString();
        for (int i = 0; i <= all.length(); i++) {
            if (i == all.length() || all.charAt(i) == '\n') {
                String line = all.substring(start, i);
                if (!line.trim().isEmpty()) {
                    lines.add(new Object[]{boxes.get(start), line, sizes.get(start)});
                }
                start = i + 1;
            }
        }
        return lines;
    }
}
