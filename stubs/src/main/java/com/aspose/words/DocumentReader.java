/* Part of the stand-in for com.aspose.words.Document (outside word-processing engine):
 * reads a file into the stand-in's node tree. DOCX/DOCM/DOTX/DOTM through POI XWPF (sections,
 * page sizes, paragraphs, tables, page breaks, hidden runs, pictures, comments), DOC/DOT through POI HWPF,
 * RTF through the JDK's RTF kit, HTML through jsoup, MHTML through Jakarta Mail and jsoup, ODT/OTT from
 * their content.xml and styles.xml, plain text as it is. MOBI and CHM are not read. */
package com.aspose.words;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFComment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPicture;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType;
import org.w3c.dom.NodeList;

import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

final class DocumentReader {
    final List<Section> sections = new ArrayList<>();
    final List<Field> fields = new ArrayList<>();
    int customXmlParts;
    private Section section;
    private Node paragraph;

    private DocumentReader() {
    }

    static DocumentReader read(byte[] data, LoadOptions options) {
        int format = options == null ? 0 : options.getLoadFormat();
        FileFormatInfo info = FileFormatUtil.detect(data);
        if (format == 0 || format == LoadFormat.UNKNOWN) {
            format = info.getLoadFormat();
        }
        String password = options == null ? null : options.getPassword();
        Charset charset = options == null || options.getEncoding() == null ? null : options.getEncoding();
        DocumentReader reader = new DocumentReader();
        try {
            // Only the load formats in the cases below are read; any other, such as Markdown or
            // PDF, ends in UnsupportedFileFormatException here, whereas Aspose.Words itself loads
            // those formats.
            switch (format) {
                case LoadFormat.DOCX:
                case LoadFormat.DOCM:
                case LoadFormat.DOTX:
                case LoadFormat.DOTM:
                    reader.readDocx(data, password);
                    break;
                case LoadFormat.DOC:
                case LoadFormat.DOT:
                    reader.readDoc(data, password);
                    break;
                case LoadFormat.RTF:
                    reader.readRtf(data);
                    break;
                case LoadFormat.HTML:
                    reader.readHtml(new String(data, charset == null ? StandardCharsets.UTF_8 : charset));
                    break;
                case LoadFormat.MHTML:
                    reader.readMhtml(data);
                    break;
                case LoadFormat.ODT:
                case LoadFormat.OTT:
                    if (info.isEncrypted()) {
                        throw new IncorrectPasswordException("The document is encrypted.");
                    }
                    reader.readOdt(data);
                    break;
                case LoadFormat.TEXT:
                    reader.readText(new String(data, charset == null ? StandardCharsets.UTF_8 : charset));
                    break;
                default:
                    throw new UnsupportedFileFormatException("Unsupported file format: " + format);
            }
        } catch (IncorrectPasswordException | UnsupportedFileFormatException e) {
            throw e;
        } catch (EncryptedDocumentException e) {
            throw new IncorrectPasswordException(e.getMessage());
        } catch (Exception | LinkageError e) {
            throw new FileCorruptedException("The document appears to be corrupted and cannot be loaded.", e);
        }
        if (reader.sections.isEmpty()) {
            reader.newSection(new PageSetup());
        }
        return reader;
    }

    private void newSection(PageSetup pageSetup) {
        section = new Section(pageSetup);
        sections.add(section);
        paragraph = null;
    }

    private Node paragraph() {
        if (section == null) {
            newSection(new PageSetup());
        }
        paragraph = section.append(new Node(8));
        return paragraph;
    }

    private void text(String text) {
        for (String line : text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
            paragraph().append(new Run(line, false));
        }
    }

    private void pageBreak() {
        (paragraph == null ? paragraph() : paragraph).append(new Run("\f", false));
    }

    // ---- DOCX ----

    private void readDocx(byte[] data, String password) throws IOException, GeneralSecurityException {
        InputStream in = new ByteArrayInputStream(data);
        if (data.length > 4 && data[0] == (byte) 0xD0) {
            POIFSFileSystem fs = new POIFSFileSystem(in);
            EncryptionInfo info = new EncryptionInfo(fs);
            Decryptor decryptor = Decryptor.getInstance(info);
            if (password == null || !decryptor.verifyPassword(password)) {
                throw new IncorrectPasswordException("The password is incorrect.");
            }
            in = decryptor.getDataStream(fs);
        }
        try (XWPFDocument doc = new XWPFDocument(in)) {
            List<Node> pending = new ArrayList<>();
            for (IBodyElement element : doc.getBodyElements()) {
                if (element instanceof XWPFParagraph) {
                    XWPFParagraph p = (XWPFParagraph) element;
                    Node para = new Node(8);
                    if (p.isPageBreak()) {
                        para.append(new Run("\f", false));
                    }
                    for (XWPFRun run : p.getRuns()) {
                        para.append(new Run(run.text(), run.isVanish()));
                        for (CTBr br : run.getCTR().getBrList()) {
                            if (br.getType() == STBrType.PAGE) {
                                para.append(new Run("\f", false));
                            }
                        }
                        for (XWPFPicture picture : run.getEmbeddedPictures()) {
                            para.append(new Shape(picture.getPictureData() == null ? null : picture.getPictureData().getData(),
                                    picture.getWidth(), picture.getDepth()));
                        }
                    }
                    // Only simple fields (w:fldSimple) are seen, and of those only FILENAME and
                    // DISPLAYBARCODE are kept, each with the whole paragraph text as its result;
                    // Aspose.Words records every field, complex ones included, each with its own
                    // result text.
                    for (CTSimpleField field : p.getCTP().getFldSimpleList()) {
                        addField(field.getInstr(), p.getText());
                    }
                    pending.add(para);
                    CTSectPr sectPr = p.getCTP().getPPr() == null ? null : p.getCTP().getPPr().getSectPr();
                    if (sectPr != null) {
                        flushSection(pending, pageSetup(sectPr));
                    }
                } else if (element instanceof XWPFTable) {
                    // Each table row becomes one plain paragraph with the cell texts joined by " |
                    // ", unlike Aspose.Words, which keeps tables as Table, Row and Cell nodes.
                    for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                        StringBuilder sb = new StringBuilder();
                        for (XWPFTableCell cell : row.getTableCells()) {
                            if (sb.length() > 0) {
                                sb.append(" | ");
                            }
                            sb.append(cell.getText().replace('\n', ' '));
                        }
                        Node para = new Node(8);
                        para.append(new Run(sb.toString(), false));
                        pending.add(para);
                    }
                }
            }
            CTSectPr last = doc.getDocument().getBody().getSectPr();
            flushSection(pending, last == null ? new PageSetup() : pageSetup(last));
            XWPFComment[] comments = doc.getComments();
            for (XWPFComment comment : comments == null ? new XWPFComment[0] : comments) {
                // Comments are added at the end of the last section, with the author in brackets
                // before the text, not anchored where they stand in the text as in Aspose.Words.
                Node commentNode = section.append(new Node(19));
                Node para = commentNode.append(new Node(8));
                para.append(new Run("[" + (comment.getAuthor() == null ? "" : comment.getAuthor()) + "] " + comment.getText(), false));
            }
            customXmlParts = doc.getPackage().getPartsByName(java.util.regex.Pattern.compile("/customXml/item\\d+\\.xml")).size();
        }
    }

    private void addField(String instr, String result) {
        String code = instr == null ? "" : instr.trim().toUpperCase();
        if (code.startsWith("FILENAME")) {
            fields.add(new Field(29, result));
        } else if (code.startsWith("DISPLAYBARCODE")) {
            fields.add(new FieldDisplayBarcode(result));
        }
    }

    private void flushSection(List<Node> pending, PageSetup pageSetup) {
        newSection(pageSetup);
        for (Node node : pending) {
            section.append(node);
        }
        pending.clear();
    }

    private static PageSetup pageSetup(CTSectPr sectPr) {
        PageSetup ps = new PageSetup();
        CTPageSz size = sectPr.getPgSz();
        if (size != null) {
            ps.setPaperSize(17);
            if (size.getW() != null) {
                ps.setPageWidth(twips(size.getW()));
            }
            if (size.getH() != null) {
                ps.setPageHeight(twips(size.getH()));
            }
        }
        CTPageMar mar = sectPr.getPgMar();
        if (mar != null) {
            if (mar.getLeft() != null) {
                ps.setLeftMargin(twips(mar.getLeft()));
            }
            if (mar.getRight() != null) {
                ps.setRightMargin(twips(mar.getRight()));
            }
            if (mar.getTop() != null) {
                ps.setTopMargin(Math.abs(twips(mar.getTop())));
            }
            if (mar.getBottom() != null) {
                ps.setBottomMargin(Math.abs(twips(mar.getBottom())));
            }
        }
        return ps;
    }

    private static double twips(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value)) / 20.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- DOC ----

    private void readDoc(byte[] data, String password) throws IOException {
        HWPFDocument doc;
        if (password != null) {
            Biff8EncryptionKey.setCurrentUserPassword(password);
        }
        try {
            doc = new HWPFDocument(new ByteArrayInputStream(data));
        } finally {
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        org.apache.poi.hwpf.usermodel.Range range = doc.getRange();
        boolean inFieldCode = false;
        for (int s = 0; s < range.numSections(); s++) {
            org.apache.poi.hwpf.usermodel.Section sec = range.getSection(s);
            PageSetup ps = new PageSetup();
            ps.setPaperSize(17);
            ps.setPageWidth(sec.getPageWidth() / 20.0);
            ps.setPageHeight(sec.getPageHeight() / 20.0);
            ps.setLeftMargin(sec.getMarginLeft() / 20.0);
            ps.setRightMargin(sec.getMarginRight() / 20.0);
            ps.setTopMargin(sec.getMarginTop() / 20.0);
            ps.setBottomMargin(sec.getMarginBottom() / 20.0);
            newSection(ps);
            for (int p = 0; p < sec.numParagraphs(); p++) {
                org.apache.poi.hwpf.usermodel.Paragraph para = sec.getParagraph(p);
                Node node = paragraph();
                for (int c = 0; c < para.numCharacterRuns(); c++) {
                    CharacterRun run = para.getCharacterRun(c);
                    StringBuilder sb = new StringBuilder();
                    for (char ch : run.text().toCharArray()) {
                        // Field codes between the begin and separator marks are skipped and the
                        // field result is kept as plain text, but no Field is recorded for a DOC
                        // file, unlike Aspose.Words, which exposes the fields of a DOC as it does
                        // for DOCX.
                        if (ch == 0x13) {
                            inFieldCode = true;
                        } else if (ch == 0x14 || ch == 0x15) {
                            inFieldCode = false;
                        } else if (!inFieldCode) {
                            if (ch == '\f') {
                                flushRun(node, sb, run.isVanished());
                                node.append(new Run("\f", false));
                            } else if (ch == 0x07 || ch == '\t' || ch == 0x0B) {
                                sb.append(' ');
                            } else if (ch >= ' ') {
                                sb.append(ch);
                            }
                        }
                    }
                    flushRun(node, sb, run.isVanished());
                }
            }
        }
    }

    private static void flushRun(Node node, StringBuilder sb, boolean hidden) {
        if (sb.length() > 0) {
            node.append(new Run(sb.toString(), hidden));
            sb.setLength(0);
        }
    }

    // ---- RTF, HTML, MHTML, text ----

    private void readRtf(byte[] data) throws Exception {
        RTFEditorKit kit = new RTFEditorKit();
        DefaultStyledDocument doc = new DefaultStyledDocument();
        // the JDK kit drops \page: it is kept as a form feed, which readText makes a page break
        String rtf = new String(data, StandardCharsets.ISO_8859_1).replaceAll("(?<!\\\\)\\\\page(?![a-z])\\s?", "\\\\'0c");
        kit.read(new ByteArrayInputStream(rtf.getBytes(StandardCharsets.ISO_8859_1)), doc, 0);
        readText(doc.getText(0, doc.getLength()));
    }

    /**
     * Only the text and its line breaks are kept; Aspose.Words also imports the formatting, tables
     * and images of the HTML.
     */
    private void readHtml(String html) {
        org.jsoup.nodes.Document doc = Jsoup.parse(html);
        StringBuilder sb = new StringBuilder();
        doc.body().traverse(new NodeVisitor() {
            @Override
            public void head(org.jsoup.nodes.Node node, int depth) {
                if (node instanceof TextNode) {
                    // preformatted text (<pre>) keeps its line breaks and spaces
                    sb.append(preformatted(node) ? ((TextNode) node).getWholeText() : ((TextNode) node).text());
                } else if (node instanceof Element && (((Element) node).isBlock() || "br".equals(((Element) node).tagName()))) {
                    newLine(sb);
                }
            }

            @Override
            public void tail(org.jsoup.nodes.Node node, int depth) {
                if (node instanceof Element && ((Element) node).isBlock()) {
                    newLine(sb);
                }
            }
        });
        text(sb.toString().trim());
    }

    private static boolean preformatted(org.jsoup.nodes.Node node) {
        for (org.jsoup.nodes.Node n = node.parent(); n instanceof Element; n = n.parent()) {
            if (((Element) n).tag().preserveWhitespace()) {
                return true;
            }
        }
        return false;
    }

    private static void newLine(StringBuilder sb) {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
            sb.append('\n');
        }
    }

    private void readMhtml(byte[] data) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data));
        String[] found = new String[2];
        findText(message, found);
        if (found[0] != null) {
            readHtml(found[0]);
        } else {
            readText(found[1] == null ? "" : found[1]);
        }
    }

    private static void findText(Part part, String[] found) throws Exception {
        if (part.isMimeType("text/html") && found[0] == null) {
            found[0] = String.valueOf(part.getContent());
        } else if (part.isMimeType("text/plain") && found[1] == null) {
            found[1] = String.valueOf(part.getContent());
        } else if (part.isMimeType("multipart/*")) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                BodyPart body = multipart.getBodyPart(i);
                findText(body, found);
            }
        }
    }

    private void readText(String text) {
        text(text.replace("\f", "\n\f\n"));
        // a form feed in plain text is a page break
        for (Section s : sections) {
            for (Node para : s.children) {
                for (Node run : para.children) {
                    if (run instanceof Run && ((Run) run).text.equals("\f")) {
                        para.children.clear();
                        para.append(new Run("\f", false));
                        break;
                    }
                }
            }
        }
    }

    // ---- ODT ----

    private void readOdt(byte[] data) throws Exception {
        byte[] content = null;
        byte[] styles = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if ("content.xml".equals(entry.getName())) {
                    content = zip.readAllBytes();
                } else if ("styles.xml".equals(entry.getName())) {
                    styles = zip.readAllBytes();
                }
            }
        }
        if (content == null) {
            throw new FileCorruptedException("No content.xml in the package.", null);
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        PageSetup ps = new PageSetup();
        if (styles != null) {
            NodeList layouts = factory.newDocumentBuilder().parse(new ByteArrayInputStream(styles))
                    .getElementsByTagNameNS("*", "page-layout-properties");
            if (layouts.getLength() > 0) {
                org.w3c.dom.Element props = (org.w3c.dom.Element) layouts.item(0);
                double w = length(props.getAttribute("fo:page-width"));
                double h = length(props.getAttribute("fo:page-height"));
                if (w > 0 && h > 0) {
                    ps.setPaperSize(17);
                    ps.setPageWidth(w);
                    ps.setPageHeight(h);
                }
                double leftMargin = length(props.getAttribute("fo:margin-left"));
                if (leftMargin > 0) {
                    ps.setLeftMargin(leftMargin);
                    ps.setRightMargin(length(props.getAttribute("fo:margin-right")));
                    ps.setTopMargin(length(props.getAttribute("fo:margin-top")));
                    ps.setBottomMargin(length(props.getAttribute("fo:margin-bottom")));
                }
            }
        }
        newSection(ps);
        org.w3c.dom.Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content));
        NodeList bodies = doc.getElementsByTagNameNS("*", "text");
        for (int i = 0; i < bodies.getLength(); i++) {
            if ("office".equals(bodies.item(i).getPrefix()) || "urn:oasis:names:tc:opendocument:xmlns:office:1.0".equals(bodies.item(i).getNamespaceURI())) {
                walkOdt(bodies.item(i));
            }
        }
    }

    private void walkOdt(org.w3c.dom.Node node) {
        for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) {
                continue;
            }
            String name = child.getLocalName();
            if ("soft-page-break".equals(name)) {
                pageBreak();
            } else if ("p".equals(name) || "h".equals(name)) {
                paragraph().append(new Run(odtText(child), false));
            } else if ("table-row".equals(name)) {
                StringBuilder sb = new StringBuilder();
                for (org.w3c.dom.Node cell = child.getFirstChild(); cell != null; cell = cell.getNextSibling()) {
                    if (cell.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                        if (sb.length() > 0) {
                            sb.append(" | ");
                        }
                        sb.append(odtText(cell).replace('\n', ' '));
                    }
                }
                paragraph().append(new Run(sb.toString(), false));
            } else {
                walkOdt(child);
            }
        }
    }

    private static String odtText(org.w3c.dom.Node node) {
        StringBuilder sb = new StringBuilder();
        for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE) {
                sb.append(child.getNodeValue());
            } else if (child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                String name = child.getLocalName();
                if ("s".equals(name) || "tab".equals(name)) {
                    sb.append(' ');
                } else if ("line-break".equals(name)) {
                    sb.append(' ');
                } else if (!"annotation".equals(name)) {
                    if (sb.length() > 0 && ("p".equals(name) || "h".equals(name))) {
                        sb.append(' ');
                    }
                    sb.append(odtText(child));
                }
            }
        }
        return sb.toString();
    }

    /** An ODF length (cm, mm, in, pt) in points. */
    private static double length(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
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
}
