/* Stand-in for com.aspose.diagram.Diagram (outside diagram engine): reads the
 * diagram for real (VSDX/VSTX/VSSX/VSDM/VSSM/VSTM through POI XDGF, drawn by its shape renderer; VDX/VSX/VTX
 * from the Visio 2003 XML: pages, sizes, shape texts; VSD/VSS/VST through POI HDGF, which reads only the
 * text: one page holding it) and saves pages as PNG/JPEG, SVG (picture plus text) and PDF (picture with its
 * text laid invisibly over it, through PDFBox). VDW is not read (DiagramException). */
package com.aspose.diagram;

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
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.poi.hdgf.extractor.VisioTextExtractor;
import org.apache.poi.xdgf.usermodel.XDGFCell;
import org.apache.poi.xdgf.usermodel.XDGFPage;
import org.apache.poi.xdgf.usermodel.XDGFShape;
import org.apache.poi.xdgf.usermodel.XmlVisioDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.PlainPages;

public class Diagram {
    private final PageCollection pages = new PageCollection();

    public Diagram() {
        pages.add(new Page("Page-1", 612, 792, 0, 0, new ArrayList<>(), null));
    }

    public Diagram(String path) {
        try (InputStream in = new FileInputStream(path)) {
            load(in.readAllBytes(), -1);
        } catch (IOException e) {
            throw new DiagramException("The diagram could not be read.", e);
        }
    }

    public Diagram(InputStream stream) {
        this(stream, -1);
    }

    public Diagram(InputStream stream, LoadOptions options) {
        this(stream, options == null ? -1 : options.getLoadFormat());
    }

    public Diagram(InputStream stream, int loadFormat) {
        try {
            load(stream.readAllBytes(), loadFormat);
        } catch (IOException e) {
            throw new DiagramException("The diagram could not be read.", e);
        }
    }

    private void load(byte[] data, int loadFormat) {
        int detected = FileFormatUtil.detect(data);
        int format = detected;
        if (loadFormat >= 0 && detected != 255) {
            format = loadFormat;
        }
        try {
            switch (format) {
                case 7:
                case 8:
                case 9:
                case 42:
                case 43:
                case 44:
                    readVsdx(data);
                    break;
                case 0:
                case 2:
                case 4:
                    readVdx(data);
                    break;
                case 1:
                case 3:
                case 5:
                    readVsd(data);
                    break;
                default:
                    throw new DiagramException("File type is not supported.", null);
            }
        } catch (DiagramException e) {
            throw e;
        } catch (Exception e) {
            throw new DiagramException("The diagram is corrupted: " + e.getMessage(), e);
        }
        if (pages.getCount() == 0) {
            pages.add(new Page("Page-1", 612, 792, 0, 0, new ArrayList<>(), null));
        }
    }

    private void readVsdx(byte[] data) throws IOException {
        XmlVisioDocument doc = new XmlVisioDocument(new ByteArrayInputStream(data));
        for (XDGFPage page : doc.getPages()) {
            List<String> texts = new ArrayList<>();
            for (XDGFShape shape : page.getContent().getShapes()) {
                if (shape.hasText() && !shape.getTextAsString().isBlank()) {
                    texts.add(shape.getTextAsString().trim());
                }
            }
            int visibility = 0;
            XDGFCell cell = page.getPageSheet() == null ? null : page.getPageSheet().getCell("UIVisibility");
            if (cell != null && cell.getValue() != null) {
                try {
                    visibility = (int) Double.parseDouble(cell.getValue());
                } catch (NumberFormatException e) {
                    visibility = 0;
                }
            }
            pages.add(new Page(page.getName(), page.getPageSize().getWidth() * 72, page.getPageSize().getHeight() * 72,
                    visibility, page.getContent().getTopLevelShapes().size(), texts, page));
        }
    }

    private void readVdx(byte[] data) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        org.w3c.dom.Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
        if (!"VisioDocument".equals(doc.getDocumentElement().getLocalName())) {
            throw new DiagramException("Not a Visio XML document.", null);
        }
        NodeList list = doc.getElementsByTagNameNS("*", "Page");
        for (int i = 0; i < list.getLength(); i++) {
            Element page = (Element) list.item(i);
            String name = page.getAttribute("NameU").isEmpty() ? page.getAttribute("Name") : page.getAttribute("NameU");
            double w = number(page, "PageWidth") * 72;
            double h = number(page, "PageHeight") * 72;
            int visibility = (int) number(page, "UIVisibility");
            List<String> texts = new ArrayList<>();
            NodeList textNodes = page.getElementsByTagNameNS("*", "Text");
            for (int t = 0; t < textNodes.getLength(); t++) {
                String text = textNodes.item(t).getTextContent().trim();
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
            int shapes = 0;
            NodeList shapeNodes = page.getElementsByTagNameNS("*", "Shape");
            for (int s = 0; s < shapeNodes.getLength(); s++) {
                if ("Shapes".equals(shapeNodes.item(s).getParentNode().getLocalName())
                        && shapeNodes.item(s).getParentNode().getParentNode() == page) {
                    shapes++;
                }
            }
            pages.add(new Page(name.isEmpty() ? "Page-" + (i + 1) : name, w, h, visibility, shapes, texts, null));
        }
    }

    private static double number(Element page, String tag) {
        NodeList nodes = page.getElementsByTagNameNS("*", tag);
        if (nodes.getLength() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(nodes.item(0).getTextContent().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void readVsd(byte[] data) throws IOException {
        try (VisioTextExtractor extractor = new VisioTextExtractor(new ByteArrayInputStream(data))) {
            List<String> texts = new ArrayList<>();
            for (String text : extractor.getAllText()) {
                if (text != null && !text.isBlank()) {
                    texts.add(text.trim());
                }
            }
            // Each VSD page here gets a fixed 792 by 612 point size and a shape count equal to its
            // number of text pieces, whereas the library reads the real page size and shapes from
            // the file.
            pages.add(new Page("Page-1", 792, 612, 0, texts.size(), texts, null));
        }
    }

    public PageCollection getPages() {
        return pages;
    }

    public void dispose() {
    }

    // ---- saving: format 4 PNG, 7 JPEG, 8 PDF ----

    public void save(String path, SaveOptions options) {
        try (OutputStream out = new FileOutputStream(path)) {
            save(out, options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Any code other than 4 or 7 is written as a PDF here, whereas the library writes the format
     * that the code names.
     */
    public void save(OutputStream stream, int saveFormat) {
        if (saveFormat == 4 || saveFormat == 7) {
            save(stream, new ImageSaveOptions(saveFormat));
        } else {
            save(stream, new PdfSaveOptions());
        }
    }

    public void save(OutputStream stream, SaveOptions options) {
        if (options instanceof ImageSaveOptions) {
            ImageSaveOptions image = (ImageSaveOptions) options;
            Page page = pages.get(Math.min(Math.max(0, image.getPageIndex()), pages.getCount() - 1));
            int w = (int) Math.round(page.width * 96 / 72);
            int h = (int) Math.round(page.height * 96 / 72);
            if (image.getPageSize() != null && image.getPageSize().width > 0 && image.getPageSize().height > 0) {
                double fit = Math.min(image.getPageSize().width / page.width, image.getPageSize().height / page.height);
                w = (int) Math.max(1, Math.round(page.width * fit));
                h = (int) Math.max(1, Math.round(page.height * fit));
            }
            PlainPages.writeImage(page.draw(w, h), image.getSaveFormat() == 7 ? "jpeg" : "png", image.getJpegQuality(), stream);
        } else if (options instanceof SVGSaveOptions) {
            saveSvg(stream, pages.get(Math.min(Math.max(0, options.getPageIndex()), pages.getCount() - 1)));
        } else {
            savePdf(stream);
        }
    }

    private void saveSvg(OutputStream stream, Page page) {
        long w = Math.round(page.width);
        long h = Math.round(page.height);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        PlainPages.writeImage(page.draw((int) Math.round(page.width * 96 / 72), (int) Math.round(page.height * 96 / 72)), "png", -1, png);
        StringBuilder svg = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\"").append(w)
                .append("pt\" height=\"").append(h).append("pt\" viewBox=\"0 0 ").append(w).append(' ').append(h).append("\">");
        svg.append("<image width=\"").append(w).append("\" height=\"").append(h).append("\" xlink:href=\"data:image/png;base64,")
                .append(Base64.getEncoder().encodeToString(png.toByteArray())).append("\"/>");
        double y = PlainPages.MARGIN;
        for (String text : page.texts) {
            y += PlainPages.LINE_HEIGHT;
            svg.append("<text x=\"").append(Math.round(PlainPages.MARGIN)).append("\" y=\"").append(Math.round(y))
                    .append("\" fill=\"transparent\" font-size=\"").append(Math.round(PlainPages.FONT_SIZE)).append("\">")
                    .append(PlainPages.escape(text.replace('\n', ' '))).append("</text>");
        }
        svg.append("</svg>");
        try {
            stream.write(svg.toString().getBytes(StandardCharsets.UTF_8));
            stream.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void savePdf(OutputStream stream) {
        try (PDDocument doc = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (Object o : pages) {
                Page page = (Page) o;
                PDPage pdPage = new PDPage(new PDRectangle((float) page.width, (float) page.height));
                doc.addPage(pdPage);
                BufferedImage image = page.draw((int) Math.round(page.width * 2), (int) Math.round(page.height * 2));
                try (PDPageContentStream cs = new PDPageContentStream(doc, pdPage)) {
                    cs.drawImage(LosslessFactory.createFromImage(doc, image), 0, 0, (float) page.width, (float) page.height);
                    cs.beginText();
                    cs.setRenderingMode(RenderingMode.NEITHER);
                    cs.setFont(font, 10);
                    cs.setLeading(12);
                    cs.newLineAtOffset(10, (float) page.height - 20);
                    for (String text : page.texts) {
                        for (String line : text.split("\n")) {
                            StringBuilder sb = new StringBuilder();
                            for (char ch : line.toCharArray()) {
                                try {
                                    font.encode(String.valueOf(ch));
                                    sb.append(ch);
                                } catch (IOException | IllegalArgumentException e) {
                                    sb.append('?');
                                }
                            }
                            cs.showText(sb.toString());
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
}
