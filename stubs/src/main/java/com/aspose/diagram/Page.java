/* Stand-in for com.aspose.diagram.Page (outside diagram engine): one page as read
 * from the file: name, size in points, visibility, shape count and shape texts; a VSDX page is drawn by
 * POI's XDGF shape renderer, other pages (and a VSDX page that renderer fails on) as their text. */
package com.aspose.diagram;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.List;

import org.apache.poi.xdgf.usermodel.XDGFPage;
import org.apache.poi.xdgf.usermodel.shape.ShapeRenderer;

import standin.PlainPages;

public class Page {
    private final String name;
    final double width;
    final double height;
    final List<String> texts;
    private final XDGFPage xdgfPage;
    private final PageSheet pageSheet;
    private final ShapeCollection shapes;

    Page(String name, double width, double height, int uiVisibility, int shapeCount, List<String> texts, XDGFPage xdgfPage) {
        this.name = name;
        this.width = width > 0 ? width : PlainPages.A4_WIDTH;
        this.height = height > 0 ? height : PlainPages.A4_HEIGHT;
        this.texts = texts;
        this.xdgfPage = xdgfPage;
        this.pageSheet = new PageSheet(new PagePropCollection(new UIVisibility(uiVisibility)));
        this.shapes = new ShapeCollection(shapeCount);
    }

    public String getName() {
        return name;
    }

    public PageSheet getPageSheet() {
        return pageSheet;
    }

    public ShapeCollection getShapes() {
        return shapes;
    }

    /** The page drawn at the given pixel size. */
    BufferedImage draw(int widthPx, int heightPx) {
        BufferedImage image = new BufferedImage(Math.max(1, widthPx), Math.max(1, heightPx), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(Color.BLACK);
            java.awt.geom.AffineTransform start = g.getTransform();
            boolean drawn = false;
            if (xdgfPage != null) {
                // Visio measures in inches from the bottom left corner
                try {
                    g.translate(0, image.getHeight());
                    g.scale(image.getWidth() / (width / 72.0), -image.getHeight() / (height / 72.0));
                    xdgfPage.getContent().visitShapes(new ShapeRenderer(g));
                    drawn = true;
                } catch (RuntimeException e) {
                    // a shape whose style POI's renderer cannot resolve: the page is drawn as its text
                    g.setTransform(start);
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, image.getWidth(), image.getHeight());
                    g.setColor(Color.BLACK);
                }
            }
            if (!drawn) {
                g.scale(image.getWidth() / width, image.getHeight() / height);
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, (int) PlainPages.FONT_SIZE));
                double y = PlainPages.MARGIN + PlainPages.FONT_SIZE;
                int perLine = Math.max(10, (int) ((width - 2 * PlainPages.MARGIN) / (PlainPages.FONT_SIZE * 0.5)));
                for (String text : texts) {
                    for (String line : PlainPages.wrap(text, perLine)) {
                        g.drawString(line, (float) PlainPages.MARGIN, (float) y);
                        y += PlainPages.LINE_HEIGHT;
                    }
                }
            }
        } finally {
            g.dispose();
        }
        return image;
    }
}
