/* Stand-in for com.aspose.slides.Slide (outside presentation engine): one slide: drawn by POI (PPT, PPTX) or as its text (ODP), with notes and comments areas when asked. */
package com.aspose.slides;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import standin.PlainPages;

public class Slide implements ISlide {
    private final Presentation presentation;
    final org.apache.poi.sl.usermodel.Slide<?, ?> poiSlide;
    private final int number;
    private final boolean hidden;
    final ShapeCollection shapes;
    final String notes;

    Slide(Presentation presentation, org.apache.poi.sl.usermodel.Slide<?, ?> poiSlide, int number, boolean hidden, String notes) {
        this.presentation = presentation;
        this.poiSlide = poiSlide;
        this.number = number;
        this.hidden = hidden;
        this.shapes = new ShapeCollection(poiSlide);
        this.notes = notes == null ? "" : notes;
    }

    @Override
    public boolean getHidden() {
        return hidden;
    }

    @Override
    public int getSlideNumber() {
        return number;
    }

    @Override
    public Presentation getPresentation() {
        return presentation;
    }

    @Override
    public ShapeCollection getShapes() {
        return shapes;
    }

    /** Text of the slide shapes, one entry a shape. */
    List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (IShape shape : shapes.shapes) {
            if (shape instanceof AutoShape && !((AutoShape) shape).text.isEmpty()) {
                texts.add(((AutoShape) shape).text);
            }
        }
        return texts;
    }

    List<String> comments() {
        List<String> lines = new ArrayList<>();
        for (ICommentAuthor author : presentation.getCommentAuthors().authors) {
            for (IComment comment : author.getComments()) {
                if (comment.getSlide() == this) {
                    lines.add(author.getName() + ": " + comment.getText());
                }
            }
        }
        return lines;
    }

    @Override
    public BufferedImage getThumbnail(Dimension size) {
        BufferedImage image = new BufferedImage(Math.max(1, size.width), Math.max(1, size.height), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            draw(g, size, new NotesCommentsLayoutingOptions());
        } finally {
            g.dispose();
        }
        return image;
    }

    @Override
    public void renderToGraphics(IRenderingOptions options, Graphics2D graphics, Dimension size) {
        draw(graphics, size, options == null ? new NotesCommentsLayoutingOptions() : options.getNotesCommentsLayouting());
    }

    /** Draws the slide into size: the slide scaled into its area, notes below it and comments to its right when asked. */
    void draw(Graphics2D g, Dimension size, NotesCommentsLayoutingOptions layout) {
        double slideW = presentation.getSlideSize().getSize().getWidth();
        double slideH = presentation.getSlideSize().getSize().getHeight();
        List<String> comments = layout.getCommentsPosition() != 0 ? comments() : new ArrayList<>();
        double commentsW = layout.getCommentsPosition() == 2 ? Math.min(size.width / 2.0, Math.max(0, layout.getCommentsAreaWidth())) : 0;
        boolean showNotes = layout.getNotesPosition() != 0 && !notes.isEmpty();
        double areaW = size.width - commentsW;
        double areaH = showNotes ? size.height * slideH / (slideH * 1.5) : size.height;
        double scale = Math.min(areaW / slideW, areaH / slideH);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size.width, size.height);
        AffineTransform saved = g.getTransform();
        g.scale(scale, scale);
        if (poiSlide != null) {
            poiSlide.draw(g);
        } else {
            // With no POI slide, which is the case for ODP files here, this stub draws only the
            // plain text of the slide's shapes, one line every 1.3 font sizes; Aspose.Slides
            // renders the slide's shapes themselves.
            drawText(g, texts(), PlainPages.MARGIN, PlainPages.MARGIN + PlainPages.FONT_SIZE * 2, PlainPages.FONT_SIZE * 2);
        }
        g.setTransform(saved);
        if (showNotes) {
            g.setColor(Color.BLACK);
            List<String> lines = PlainPages.wrap(notes, Math.max(10, (int) (size.width / (PlainPages.FONT_SIZE * 0.6))));
            drawText(g, lines, 10, areaH + PlainPages.FONT_SIZE + 10, PlainPages.FONT_SIZE);
        }
        if (commentsW > 0 && !comments.isEmpty()) {
            g.setColor(layout.getCommentsAreaColor() == null ? Color.LIGHT_GRAY : layout.getCommentsAreaColor());
            g.fillRect((int) areaW, 0, (int) commentsW, size.height);
            List<String> lines = new ArrayList<>();
            for (String comment : comments) {
                lines.addAll(PlainPages.wrap(comment, Math.max(10, (int) (commentsW / (PlainPages.FONT_SIZE * 0.6)))));
            }
            drawText(g, lines, areaW + 6, PlainPages.FONT_SIZE + 6, PlainPages.FONT_SIZE);
        }
    }

    private static void drawText(Graphics2D g, List<String> texts, double x, double y, double fontSize) {
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, (int) fontSize));
        for (String text : texts) {
            for (String line : text.split("\n")) {
                g.drawString(line, (float) x, (float) y);
                y += fontSize * 1.3;
            }
        }
    }
}
