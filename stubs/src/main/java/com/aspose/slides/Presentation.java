/* Stand-in for com.aspose.slides.Presentation (outside presentation engine):
 * reads PPT/PPS/POT and PPTX/PPSX/POTX/PPTM with POI (SlideShowFactory, with the password), which also
 * draws the slides (Slide.draw); ODP/OTP/FODP are read from their ODF XML (page count, page size and
 * text, drawn as text). Saves slides as PDF (each slide a picture with its text laid invisibly over it,
 * through PDFBox) and as HTML (each slide a picture with its text, wrapped by the formatting controller). */
package com.aspose.slides;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.sl.usermodel.Comment;
import org.apache.poi.sl.usermodel.Notes;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.sl.usermodel.TextShape;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.PlainPages;

public class Presentation implements IPresentation {
    private final SlideCollection slides = new SlideCollection();
    private final CommentAuthorCollection commentAuthors = new CommentAuthorCollection();
    private SlideSize slideSize = new SlideSize(new Size(720, 540));
    private SlideShow<?, ?> slideShow;

    /**
     * Leaves the presentation without any slides, whereas Aspose.Slides starts a new presentation
     * with one empty slide.
     */
    public Presentation() {
    }

    public Presentation(String path) {
        try (InputStream in = new FileInputStream(path)) {
            load(in.readAllBytes(), null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Presentation(InputStream stream) {
        this(stream, null);
    }

    public Presentation(InputStream stream, LoadOptions options) {
        try {
            load(stream.readAllBytes(), options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void load(byte[] data, LoadOptions options) {
        PresentationFactory.Info info = PresentationFactory.detect(data);
        int format = options == null || options.getLoadFormat() == 0 ? info.getLoadFormat() : options.getLoadFormat();
        if (format == 5 || format == 10 || format == 13) {
            if (info.isEncrypted()) {
                throw new InvalidPasswordException("The presentation is encrypted.");
            }
            try {
                readOdf(data, format == 13);
            } catch (Exception e) {
                throw new IllegalStateException("Could not read the presentation: " + e.getMessage(), e);
            }
            return;
        }
        if (info.getLoadFormat() == 255) {
            throw new IllegalArgumentException("Unknown file format.");
        }
        String password = options == null ? null : options.getPassword();
        try {
            slideShow = SlideShowFactory.create(new ByteArrayInputStream(data), password);
        } catch (EncryptedDocumentException e) {
            throw new InvalidPasswordException(e.getMessage());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Dimension page = slideShow.getPageSize();
        slideSize = new SlideSize(new Size(page.getWidth(), page.getHeight()));
        int number = 0;
        for (org.apache.poi.sl.usermodel.Slide<?, ?> poiSlide : slideShow.getSlides()) {
            Slide slide = new Slide(this, poiSlide, ++number, poiSlide.isHidden(), notesText(poiSlide.getNotes()));
            for (org.apache.poi.sl.usermodel.Shape<?, ?> shape : poiSlide.getShapes()) {
                String text = shape instanceof TextShape ? ((TextShape<?, ?>) shape).getText() : "";
                slide.shapes.shapes.add(new AutoShape(shape, text, shape.getAnchor()));
            }
            for (Comment comment : poiSlide.getComments()) {
                Point2D offset = comment.getOffset();
                commentAuthors.addAuthor(comment.getAuthor(), comment.getAuthorInitials()).getComments().addComment(
                        comment.getText(), slide, new Position(offset == null ? 0 : (float) offset.getX(), offset == null ? 0 : (float) offset.getY()),
                        new CreatedTime(comment.getDate() == null ? new Date(0) : comment.getDate()));
            }
            slides.slides.add(slide);
        }
    }

    private static String notesText(Notes<?, ?> notes) {
        if (notes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (org.apache.poi.sl.usermodel.Shape<?, ?> shape : notes.getShapes()) {
            if (shape instanceof TextShape) {
                String text = ((TextShape<?, ?>) shape).getText();
                if (text != null && !text.isBlank() && !text.trim().matches("\\d+")) {
                    sb.append(sb.length() > 0 ? "\n" : "").append(text.trim());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads only the page size and the paragraph text of each draw page, with no notes, comments
     * or formatting, whereas Aspose.Slides loads the shapes, notes and formatting of an ODP
     * presentation.
     */
    private void readOdf(byte[] data, boolean flat) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        List<org.w3c.dom.Document> docs = new ArrayList<>();
        if (flat) {
            docs.add(factory.newDocumentBuilder().parse(new ByteArrayInputStream(data)));
        } else {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if ("styles.xml".equals(entry.getName()) || "content.xml".equals(entry.getName())) {
                        docs.add(factory.newDocumentBuilder().parse(new ByteArrayInputStream(zip.readAllBytes())));
                    }
                }
            }
        }
        for (org.w3c.dom.Document doc : docs) {
            NodeList layouts = doc.getElementsByTagNameNS("*", "page-layout-properties");
            if (layouts.getLength() > 0) {
                Element props = (Element) layouts.item(0);
                double w = length(props.getAttribute("fo:page-width"));
                double h = length(props.getAttribute("fo:page-height"));
                if (w > 0 && h > 0) {
                    slideSize = new SlideSize(new Size(w, h));
                }
            }
        }
        int number = 0;
        for (org.w3c.dom.Document doc : docs) {
            NodeList pages = doc.getElementsByTagNameNS("*", "page");
            for (int i = 0; i < pages.getLength(); i++) {
                Element page = (Element) pages.item(i);
                if (!"draw".equals(page.getPrefix()) && !page.getNamespaceURI().endsWith(":drawing:1.0")) {
                    continue;
                }
                Slide slide = new Slide(this, null, ++number, false, "");
                NodeList frames = page.getChildNodes();
                for (int f = 0; f < frames.getLength(); f++) {
                    if (frames.item(f) instanceof Element && !"notes".equals(frames.item(f).getLocalName())) {
                        String text = paragraphs((Element) frames.item(f));
                        if (!text.isEmpty()) {
                            slide.shapes.shapes.add(new AutoShape(null, text, null));
                        }
                    }
                }
                slides.slides.add(slide);
            }
        }
    }

    private static String paragraphs(Element element) {
        StringBuilder sb = new StringBuilder();
        NodeList ps = element.getElementsByTagNameNS("*", "p");
        for (int i = 0; i < ps.getLength(); i++) {
            String text = ps.item(i).getTextContent().trim();
            if (!text.isEmpty()) {
                sb.append(sb.length() > 0 ? "\n" : "").append(text);
            }
        }
        return sb.toString();
    }

    private static double length(String value) {
        try {
            if (value.endsWith("cm")) {
                return Double.parseDouble(value.substring(0, value.length() - 2)) * 72 / 2.54;
            }
            if (value.endsWith("mm")) {
                return Double.parseDouble(value.substring(0, value.length() - 2)) * 72 / 25.4;
            }
            if (value.endsWith("in")) {
                return Double.parseDouble(value.substring(0, value.length() - 2)) * 72;
            }
            if (value.endsWith("pt")) {
                return Double.parseDouble(value.substring(0, value.length() - 2));
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    public ISlideCollection getSlides() {
        return slides;
    }

    @Override
    public SlideSize getSlideSize() {
        return slideSize;
    }

    public NotesSize getNotesSize() {
        Size size = slideSize.getSize();
        return new NotesSize(new Size(size.getWidth(), size.getHeight() * 1.5));
    }

    public CommentAuthorCollection getCommentAuthors() {
        return commentAuthors;
    }

    public void dispose() {
        if (slideShow != null) {
            try {
                slideShow.close();
            } catch (IOException e) {
                // already read
            }
            slideShow = null;
        }
    }

    // ---- saving: format 1 is PDF, 13 is HTML ----

    public void save(OutputStream stream, int format) {
        save(stream, null, format, null);
    }

    public void save(OutputStream stream, int[] slideNumbers, int format) {
        save(stream, slideNumbers, format, null);
    }

    public void save(String path, int format, HtmlOptions options) {
        try (OutputStream out = new FileOutputStream(path)) {
            save(out, null, format, options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** slideNumbers are 1-based; null saves every slide (hidden ones only when the options show them). */
    public void save(OutputStream stream, int[] slideNumbers, int format, ISaveOptions options) {
        List<Slide> selected = new ArrayList<>();
        // Hidden slides are taken too, because neither options class has its show-hidden flag
        // read; Aspose.Slides leaves hidden slides out unless the save options ask for them.
        if (slideNumbers == null) {
            for (ISlide slide : slides) {
                selected.add((Slide) slide);
            }
        } else {
            for (int number : slideNumbers) {
                selected.add((Slide) slides.get_Item(number - 1));
            }
        }
        // Only 13 gives HTML here and every other format value is written as PDF, whereas
        // Aspose.Slides writes each format it supports as that format.
        if (format == 13) {
            saveHtml(stream, selected, options instanceof HtmlOptions ? (HtmlOptions) options : new HtmlOptions());
        } else {
            savePdf(stream, selected, options instanceof PdfOptions ? (PdfOptions) options : new PdfOptions());
        }
    }

    private BufferedImage picture(Slide slide, NotesCommentsLayoutingOptions layout, double scale) {
        Size size = (layout.getNotesPosition() != 0 && !slide.notes.isEmpty()) ? getNotesSize().getSize() : slideSize.getSize();
        int commentsW = layout.getCommentsPosition() == 2 && !slide.comments().isEmpty() ? Math.max(layout.getCommentsAreaWidth(), 200) : 0;
        NotesCommentsLayoutingOptions effective = new NotesCommentsLayoutingOptions();
        effective.setNotesPosition(layout.getNotesPosition());
        effective.setCommentsPosition(layout.getCommentsPosition());
        effective.setCommentsAreaWidth((int) (commentsW * scale));
        Dimension px = new Dimension((int) Math.round((size.getWidth() + commentsW) * scale), (int) Math.round(size.getHeight() * scale));
        BufferedImage image = new BufferedImage(px.width, px.height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        try {
            slide.draw(g, px, effective);
        } finally {
            g.dispose();
        }
        return image;
    }

    private void savePdf(OutputStream stream, List<Slide> selected, PdfOptions options) {
        double scale = Math.max(1, options.getSufficientResolution() / 72.0);
        try (PDDocument doc = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (Slide slide : selected) {
                BufferedImage image = picture(slide, options.getNotesCommentsLayouting(), scale);
                float w = (float) (image.getWidth() / scale);
                float h = (float) (image.getHeight() / scale);
                PDPage page = new PDPage(new PDRectangle(w, h));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    PDImageXObject img = LosslessFactory.createFromImage(doc, image);
                    cs.drawImage(img, 0, 0, w, h);
                    // The text goes into one invisible Helvetica block that starts at the page's
                    // top left, and winAnsi turns characters outside that font's encoding into
                    // question marks; Aspose.Slides writes slide text as visible text at the
                    // places where its shapes sit.
                    cs.beginText();
                    cs.setRenderingMode(RenderingMode.NEITHER);
                    cs.setFont(font, 10);
                    cs.setLeading(12);
                    cs.newLineAtOffset(10, h - 20);
                    for (String text : slide.texts()) {
                        for (String line : text.split("\n")) {
                            cs.showText(winAnsi(line, font));
                            cs.newLine();
                        }
                    }
                    cs.endText();
                }
            }
            doc.save(stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String winAnsi(String line, PDType1Font font) {
        StringBuilder sb = new StringBuilder();
        for (char ch : line.toCharArray()) {
            try {
                font.encode(String.valueOf(ch));
                sb.append(ch);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
        }
        return sb.toString();
    }

    private void saveHtml(OutputStream stream, List<Slide> selected, HtmlOptions options) {
        IHtmlFormattingController controller = options.getHtmlFormatter() instanceof HtmlFormatter
                ? ((HtmlFormatter) options.getHtmlFormatter()).controller : new EmbedAllFontsHtmlController();
        StringBuilder html = new StringBuilder();
        IHtmlGenerator generator = html::append;
        controller.writeDocumentStart(generator, this);
        int id = 0;
        for (Slide slide : selected) {
            controller.writeSlideStart(generator, slide);
            BufferedImage image = picture(slide, options.getNotesCommentsLayouting(), 1);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            PlainPages.writeImage(image, "png", -1, png);
            String src = "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
            ILinkEmbedController links = options.getLinkEmbedController();
            if (links != null && links.getObjectStoringLocation(++id, png.toByteArray(), "slide" + slide.getSlideNumber(), "image/png", "png") == 0) {
                src = links.getUrl(id, 0);
                links.saveExternal(id, png.toByteArray());
            }
            String size = options.getSvgResponsiveLayout() ? "width=\"100%\"" : "width=\"" + image.getWidth() + "\" height=\"" + image.getHeight() + "\"";
            html.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" ").append(size)
                    .append(" viewBox=\"0 0 ").append(image.getWidth()).append(' ').append(image.getHeight()).append("\">");
            html.append("<image width=\"").append(image.getWidth()).append("\" height=\"").append(image.getHeight())
                    .append("\" xlink:href=\"").append(PlainPages.escape(src)).append("\"/>");
            for (IShape shape : slide.shapes.shapes) {
                controller.writeShapeStart(generator, shape);
                if (shape instanceof AutoShape && !((AutoShape) shape).text.isEmpty()) {
                    Rectangle2D anchor = ((AutoShape) shape).anchor;
                    double x = anchor == null ? PlainPages.MARGIN : anchor.getX();
                    double y = anchor == null ? PlainPages.MARGIN : anchor.getY();
                    html.append("<text fill=\"transparent\" font-size=\"").append(Math.round(PlainPages.FONT_SIZE)).append("\">");
                    for (String line : ((AutoShape) shape).text.split("\n")) {
                        y += PlainPages.LINE_HEIGHT;
                        html.append("<tspan x=\"").append(Math.round(x)).append("\" y=\"").append(Math.round(y)).append("\">")
                                .append(PlainPages.escape(line)).append("</tspan>");
                    }
                    html.append("</text>");
                }
                controller.writeShapeEnd(generator, shape);
            }
            html.append("</svg>");
            controller.writeSlideEnd(generator, slide);
        }
        controller.writeDocumentEnd(generator, this);
        try {
            stream.write(html.toString().getBytes(StandardCharsets.UTF_8));
            stream.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
