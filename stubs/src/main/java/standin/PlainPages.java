/*
 * Shared plain-page helper of the stand-ins (stubs/): not outside code and not the project's own.
 * The engine stand-ins read a document for real (PDFBox, POI, ImageIO, Jakarta Mail) and hand what
 * they read, lines of text and pictures, to this class, which lays them out on plain pages and writes
 * those pages as PNG/JPEG (Java2D), HTML or PDF (PDFBox).
 */
package standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public final class PlainPages {

    /** A4 in points (1/72 inch). */
    public static final double A4_WIDTH = 595;
    public static final double A4_HEIGHT = 842;
    /** Text size and line height in points. */
    public static final double FONT_SIZE = 11;
    public static final double LINE_HEIGHT = 14;
    public static final double MARGIN = 36;

    private PlainPages() {
    }

    /**
     * One plain page: a size in points, lines of text from the top, and an optional picture below them.
     * The lines are drawn lineHeight apart from the left and top margins (LINE_HEIGHT and MARGIN unless given).
     */
    public static final class Page {
        public final double width;
        public final double height;
        public final List<String> lines;
        public final BufferedImage picture;
        public final double lineHeight;
        public final double left;
        public final double top;

        public Page(double width, double height, List<String> lines, BufferedImage picture) {
            this(width, height, lines, picture, LINE_HEIGHT, MARGIN, MARGIN);
        }

        public Page(double width, double height, List<String> lines, BufferedImage picture, double lineHeight, double left, double top) {
            this.width = width;
            this.height = height;
            this.lines = lines == null ? new ArrayList<>() : lines;
            this.picture = picture;
            this.lineHeight = lineHeight;
            this.left = left;
            this.top = top;
        }
    }

    /** All bytes of the stream (the stand-ins read their input whole). */
    public static byte[] readAll(java.io.InputStream stream) {
        try {
            return stream.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Wraps the text to the page width and splits it into as many pages as its lines need (at least one). */
    public static List<Page> paginate(String text, double width, double height) {
        int perLine = Math.max(10, (int) ((width - 2 * MARGIN) / (FONT_SIZE * 0.5)));
        int perPage = Math.max(1, (int) ((height - 2 * MARGIN) / LINE_HEIGHT));
        List<String> wrapped = wrap(text == null ? "" : text, perLine);
        List<Page> pages = new ArrayList<>();
        for (int i = 0; i < wrapped.size(); i += perPage) {
            pages.add(new Page(width, height, new ArrayList<>(wrapped.subList(i, Math.min(wrapped.size(), i + perPage))), null));
        }
        if (pages.isEmpty()) {
            pages.add(new Page(width, height, new ArrayList<>(), null));
        }
        return pages;
    }

    /** Splits text into lines of at most perLine characters, breaking at spaces where it can. */
    public static List<String> wrap(String text, int perLine) {
        List<String> out = new ArrayList<>();
        for (String raw : text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
            String line = raw.replace('\t', ' ');
            while (line.length() > perLine) {
                int cut = line.lastIndexOf(' ', perLine);
                if (cut <= 0) {
                    cut = perLine;
                }
                out.add(line.substring(0, cut));
                line = line.substring(cut).trim();
            }
            out.add(line);
        }
        while (!out.isEmpty() && out.get(out.size() - 1).isEmpty()) {
            out.remove(out.size() - 1);
        }
        return out;
    }

    /** Draws the page at the given pixel size (0 or less keeps the size in points at 72 dpi). */
    public static BufferedImage toImage(Page page, int widthPx, int heightPx) {
        int w = widthPx > 0 ? widthPx : (int) Math.round(page.width);
        int h = heightPx > 0 ? heightPx : (int) Math.round(page.height);
        if (widthPx > 0 && heightPx <= 0) {
            h = (int) Math.round(page.height * w / page.width);
        } else if (heightPx > 0 && widthPx <= 0) {
            w = (int) Math.round(page.width * h / page.height);
        }
        BufferedImage image = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            double scale = image.getWidth() / page.width;
            g.scale(scale, image.getHeight() / page.height);
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, (int) FONT_SIZE));
            double y = page.top + FONT_SIZE;
            for (String line : page.lines) {
                g.drawString(line, (float) page.left, (float) y);
                y += page.lineHeight;
            }
            if (page.picture != null) {
                double top = page.lines.isEmpty() ? 0 : y;
                double left = page.lines.isEmpty() ? 0 : page.left;
                double availW = page.width - 2 * left;
                double availH = page.height - top - (page.lines.isEmpty() ? 0 : page.top);
                double fit = Math.min(availW / page.picture.getWidth(), availH / page.picture.getHeight());
                if (page.lines.isEmpty()) {
                    fit = Math.min(page.width / page.picture.getWidth(), page.height / page.picture.getHeight());
                }
                g.drawImage(page.picture, (int) left, (int) top,
                        (int) Math.max(1, page.picture.getWidth() * fit), (int) Math.max(1, page.picture.getHeight() * fit), null);
            }
        } finally {
            g.dispose();
        }
        return image;
    }

    public static void writePng(Page page, int widthPx, int heightPx, OutputStream out) {
        writeImage(toImage(page, widthPx, heightPx), "png", -1, out);
    }

    /** quality 1..100; out of range keeps the writer's default. */
    public static void writeJpeg(Page page, int widthPx, int heightPx, int quality, OutputStream out) {
        writeImage(toImage(page, widthPx, heightPx), "jpeg", quality, out);
    }

    /** Writes an image as png, jpeg (quality 1..100, else default), bmp or gif. */
    public static void writeImage(BufferedImage image, String format, int quality, OutputStream out) {
        try {
            if ("jpeg".equalsIgnoreCase(format) || "jpg".equalsIgnoreCase(format)) {
                BufferedImage rgb = image;
                if (image.getType() != BufferedImage.TYPE_INT_RGB) {
                    rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = rgb.createGraphics();
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
                    g.drawImage(image, 0, 0, null);
                    g.dispose();
                }
                Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
                ImageWriter writer = writers.next();
                ImageWriteParam param = writer.getDefaultWriteParam();
                if (quality >= 1 && quality <= 100) {
                    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                    param.setCompressionQuality(quality / 100f);
                }
                try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
                    writer.setOutput(ios);
                    writer.write(null, new IIOImage(rgb, null, null), param);
                } finally {
                    writer.dispose();
                }
            } else {
                ImageIO.write(image, format, out);
            }
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The page as a plain HTML document: its lines as paragraphs and its picture as a data URI. */
    public static String toHtml(Page page) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        sb.append("<div style=\"width:").append(Math.round(page.width)).append("pt;min-height:")
                .append(Math.round(page.height)).append("pt;font-family:sans-serif;font-size:")
                .append(Math.round(FONT_SIZE)).append("pt\">");
        for (String line : page.lines) {
            sb.append("<p style=\"margin:0;white-space:pre-wrap\">").append(escape(line)).append("</p>");
        }
        if (page.picture != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            writeImage(page.picture, "png", -1, png);
            sb.append("<img style=\"max-width:100%\" src=\"data:image/png;base64,")
                    .append(Base64.getEncoder().encodeToString(png.toByteArray())).append("\"/>");
        }
        sb.append("</div></body></html>");
        return sb.toString();
    }

    public static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Writes the pages as one PDF (PDFBox): text in Helvetica, the picture scaled to fit below it. */
    public static void writePdf(List<Page> pages, OutputStream out) {
        try (PDDocument doc = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (Page page : pages) {
                PDPage pdPage = new PDPage(new PDRectangle((float) page.width, (float) page.height));
                doc.addPage(pdPage);
                try (PDPageContentStream cs = new PDPageContentStream(doc, pdPage)) {
                    float y = (float) (page.height - page.top - FONT_SIZE);
                    if (!page.lines.isEmpty()) {
                        cs.beginText();
                        cs.setFont(font, (float) FONT_SIZE);
                        cs.setLeading((float) page.lineHeight);
                        cs.newLineAtOffset((float) page.left, y);
                        for (String line : page.lines) {
                            cs.showText(winAnsi(line, font));
                            cs.newLine();
                        }
                        cs.endText();
                        y -= page.lines.size() * page.lineHeight;
                    }
                    if (page.picture != null) {
                        PDImageXObject img = LosslessFactory.createFromImage(doc, page.picture);
                        boolean full = page.lines.isEmpty();
                        double availW = full ? page.width : page.width - 2 * page.left;
                        double availH = full ? page.height : y - page.top;
                        double fit = Math.min(availW / img.getWidth(), availH / img.getHeight());
                        float w = (float) (img.getWidth() * fit);
                        float h = (float) (img.getHeight() * fit);
                        float x = full ? 0 : (float) page.left;
                        float top = full ? (float) page.height : y;
                        cs.drawImage(img, x, top - h, w, h);
                    }
                }
            }
            doc.save(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Drops the characters the standard font cannot encode. */
    private static String winAnsi(String line, PDType1Font font) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < line.length(); ) {
            int cp = line.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            try {
                font.encode(ch);
                sb.append(ch);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
