/* Part of the pdf engine stand-in (not outside code): reads the formats other than PDF that the viewer hands to the pdf
 * engine, in their plainest form, and gives PDFBox documents. Text formats (HTML, EPUB, TeX, Markdown, PCL text) are laid
 * out on plain pages by standin.PlainPages; XPS text is drawn where its Glyphs stand; PostScript gets its DSC pages and
 * shown strings; CGM, which no served package renders, gets one page naming it. Input that is not of the format fails. */
package com.aspose.pdf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

import standin.PlainPages;

final class Formats {

    private static final double W = PlainPages.A4_WIDTH;
    private static final double H = PlainPages.A4_HEIGHT;

    private Formats() {
    }

    static PDDocument toPdf(List<PlainPages.Page> pages) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PlainPages.writePdf(pages, out);
        return Loader.loadPDF(out.toByteArray());
    }

    /**
     * Markdown is paginated here as raw source text, marks included; the library's Markdown
     * loading renders headings, emphasis and lists.
     */
    static PDDocument md(byte[] data) throws IOException {
        return toPdf(PlainPages.paginate(new String(data, StandardCharsets.UTF_8), W, H));
    }

    /**
     * TeX source is paginated here as plain text with no typesetting; the library's TeX loading
     * typesets the document.
     */
    static PDDocument tex(byte[] data) throws IOException {
        return toPdf(PlainPages.paginate(new String(data, StandardCharsets.UTF_8), W, H));
    }

    /**
     * Only the page text is kept here, one line per block, with no styles, images, tables or
     * links; the library's HTML loading lays those out.
     */
    static PDDocument html(byte[] data) throws IOException {
        return toPdf(PlainPages.paginate(htmlText(data), W, H));
    }

    /** The text of an HTML page, one line per block and line break. */
    static String htmlText(byte[] data) throws IOException {
        org.jsoup.nodes.Document page = Jsoup.parse(new ByteArrayInputStream(data), null, "");
        StringBuilder sb = new StringBuilder();
        NodeTraversor.traverse(new NodeVisitor() {
            @Override
            public void head(Node node, int depth) {
                if (node instanceof TextNode) {
                    String text = ((TextNode) node).text();
                    if (sb.length() == 0 || sb.charAt(sb.length() - 1) == '\n') {
                        text = text.replaceAll("^\\s+", "");
                    }
                    sb.append(text);
                } else if (node instanceof Element && (((Element) node).isBlock() || ((Element) node).normalName().equals("br"))) {
                    newLine(sb);
                }
            }

            @Override
            public void tail(Node node, int depth) {
                if (node instanceof Element && ((Element) node).isBlock()) {
                    newLine(sb);
                }
            }
        }, page.body());
        return sb.toString().trim();
    }

    private static void newLine(StringBuilder sb) {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
            sb.append('\n');
        }
    }

    private static Map<String, byte[]> unzip(byte[] data) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    entries.put(entry.getName(), zip.readAllBytes());
                }
            }
        }
        return entries;
    }

    private static org.jsoup.nodes.Document xml(byte[] data) {
        return Jsoup.parse(new String(data, StandardCharsets.UTF_8), "", Parser.xmlParser());
    }

    /** A part name relative to the part that names it (or absolute when it starts with '/'). */
    private static String resolve(String from, String target) {
        String path = URLDecoder.decode(target, StandardCharsets.UTF_8);
        if (path.startsWith("/")) {
            return path.substring(1);
        }
        int slash = from.lastIndexOf('/');
        String joined = (slash < 0 ? "" : from.substring(0, slash + 1)) + path;
        List<String> parts = new ArrayList<>();
        for (String part : joined.split("/")) {
            if (part.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.add(part);
            }
        }
        return String.join("/", parts);
    }

    static PDDocument epub(byte[] data) throws IOException {
        Map<String, byte[]> entries = unzip(data);
        byte[] mimetype = entries.get("mimetype");
        byte[] container = entries.get("META-INF/container.xml");
        if (container == null || (mimetype != null && !new String(mimetype, StandardCharsets.US_ASCII).trim().equals("application/epub+zip"))) {
            throw new IOException("not an EPUB file");
        }
        List<String> documents = new ArrayList<>();
        Element rootFile = xml(container).selectFirst("rootfile");
        String opfPath = rootFile == null ? null : resolve("", rootFile.attr("full-path"));
        if (opfPath != null && entries.containsKey(opfPath)) {
            org.jsoup.nodes.Document opf = xml(entries.get(opfPath));
            Map<String, String> manifest = new LinkedHashMap<>();
            for (Element item : opf.getElementsByTag("item")) {
                manifest.put(item.attr("id"), resolve(opfPath, item.attr("href")));
            }
            for (Element ref : opf.getElementsByTag("itemref")) {
                String path = manifest.get(ref.attr("idref"));
                if (path != null && entries.containsKey(path)) {
                    documents.add(path);
                }
            }
        }
        if (documents.isEmpty()) {
            for (String name : entries.keySet()) {
                if (name.matches("(?i).*\\.x?html?$")) {
                    documents.add(name);
                }
            }
        }
        // Each spine document's text starts on fresh plain pages, and the book's styling and
        // images are dropped; the library's EPUB loading renders them.
        List<PlainPages.Page> pages = new ArrayList<>();
        for (String document : documents) {
            pages.addAll(PlainPages.paginate(htmlText(entries.get(document)), W, H));
        }
        if (pages.isEmpty()) {
            pages.addAll(PlainPages.paginate("", W, H));
        }
        return toPdf(pages);
    }

    static PDDocument xps(byte[] data) throws IOException {
        Map<String, byte[]> entries;
        try {
            entries = unzip(data);
        } catch (IOException e) {
            throw new IOException("not an XPS file", e);
        }
        List<String> pages = new ArrayList<>();
        for (String name : entries.keySet()) {
            if (name.toLowerCase().endsWith(".fdseq")) {
                for (Element ref : xml(entries.get(name)).getElementsByTag("DocumentReference")) {
                    String fdoc = resolve(name, ref.attr("Source"));
                    if (entries.containsKey(fdoc)) {
                        for (Element content : xml(entries.get(fdoc)).getElementsByTag("PageContent")) {
                            String page = resolve(fdoc, content.attr("Source"));
                            if (entries.containsKey(page)) {
                                pages.add(page);
                            }
                        }
                    }
                }
            }
        }
        if (pages.isEmpty()) {
            for (String name : entries.keySet()) {
                if (name.toLowerCase().endsWith(".fpage")) {
                    pages.add(name);
                }
            }
        }
        if (pages.isEmpty()) {
            throw new IOException("not an XPS file: no fixed pages");
        }
        PDDocument document = new PDDocument();
        // Each Glyphs run is drawn here in Helvetica at its origin, and its own font, colour and
        // transform are ignored, as are all Path elements; the library's XPS loading reproduces
        // the page's drawing.
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        for (String name : pages) {
            org.jsoup.nodes.Document fixedPage = xml(entries.get(name));
            Element root = fixedPage.getElementsByTag("FixedPage").first();
            float width = root == null ? (float) W : (float) (number(root.attr("Width"), W / 0.75) * 0.75);
            float height = root == null ? (float) H : (float) (number(root.attr("Height"), H / 0.75) * 0.75);
            PDPage page = new PDPage(new PDRectangle(width, height));
            document.addPage(page);
            try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                for (Element glyphs : fixedPage.getElementsByTag("Glyphs")) {
                    String text = glyphs.attr("UnicodeString").replaceFirst("^\\{\\}", "");
                    if (text.isEmpty()) {
                        continue;
                    }
                    float size = (float) (number(glyphs.attr("FontRenderingEmSize"), 16) * 0.75);
                    stream.beginText();
                    stream.setFont(font, size);
                    stream.newLineAtOffset((float) (number(glyphs.attr("OriginX"), 0) * 0.75),
                            height - (float) (number(glyphs.attr("OriginY"), 0) * 0.75));
                    stream.showText(Fonts.encodable(font, text));
                    stream.endText();
                }
            }
        }
        return document;
    }

    private static double number(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static final Pattern SHOWN = Pattern.compile("\\(((?:\\\\.|[^\\\\()])*)\\)\\s*(?:a?widthshow|ashow|kshow|cshow|show)\\b", Pattern.DOTALL);

    /**
     * Only strings passed to show operators are kept, one line each, with no positions, fonts or
     * graphics; the library interprets the PostScript program itself.
     */
    static PDDocument ps(byte[] data) throws IOException {
        String text;
        if (data.length > 12 && (data[0] & 0xFF) == 0xC5 && (data[1] & 0xFF) == 0xD0 && (data[2] & 0xFF) == 0xD3 && (data[3] & 0xFF) == 0xC6) {
            int offset = (data[4] & 0xFF) | (data[5] & 0xFF) << 8 | (data[6] & 0xFF) << 16 | (data[7] & 0xFF) << 24;
            int length = (data[8] & 0xFF) | (data[9] & 0xFF) << 8 | (data[10] & 0xFF) << 16 | (data[11] & 0xFF) << 24;
            if (offset < 0 || length < 0 || offset + length > data.length) {
                throw new IOException("damaged EPS header");
            }
            text = new String(data, offset, length, StandardCharsets.ISO_8859_1);
        } else {
            text = new String(data, StandardCharsets.ISO_8859_1);
        }
        if (!text.startsWith("%!")) {
            throw new IOException("not a PostScript file");
        }
        double width = W;
        double height = H;
        Matcher box = Pattern.compile("%%BoundingBox:\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)").matcher(text);
        Matcher media = Pattern.compile("%%DocumentMedia:\\s*\\S+\\s+([\\d.]+)\\s+([\\d.]+)").matcher(text);
        if (box.find() && number(box.group(3), 0) > number(box.group(1), 0) && number(box.group(4), 0) > number(box.group(2), 0)) {
            width = number(box.group(3), 0) - number(box.group(1), 0);
            height = number(box.group(4), 0) - number(box.group(2), 0);
        } else if (media.find() && number(media.group(1), 0) > 0 && number(media.group(2), 0) > 0) {
            width = number(media.group(1), 0);
            height = number(media.group(2), 0);
        }
        String[] sections = text.split("(?m)^%%Page:");
        List<String> pageSources = sections.length > 1 ? Arrays.asList(sections).subList(1, sections.length) : Arrays.asList(sections);
        List<PlainPages.Page> pages = new ArrayList<>();
        for (String source : pageSources) {
            List<String> lines = new ArrayList<>();
            Matcher shown = SHOWN.matcher(source);
            while (shown.find()) {
                lines.add(unescapePs(shown.group(1)));
            }
            pages.add(new PlainPages.Page(width, height, lines, null));
        }
        return toPdf(pages);
    }

    private static String unescapePs(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                sb.append(c == '\n' || c == '\r' ? ' ' : c);
                continue;
            }
            char n = s.charAt(++i);
            if (n >= '0' && n <= '7') {
                int end = i;
                while (end < s.length() && end < i + 3 && s.charAt(end) >= '0' && s.charAt(end) <= '7') {
                    end++;
                }
                sb.append((char) Integer.parseInt(s.substring(i, end), 8));
                i = end - 1;
            } else if (n == 't') {
                sb.append(' ');
            } else if (n != 'n' && n != 'r' && n != '\n' && n != '\r') {
                sb.append(n);
            }
        }
        return sb.toString();
    }

    /**
     * The picture is not drawn here; the library's CGM loading renders the metafile's graphics.
     */
    static PDDocument cgm(byte[] data) throws IOException {
        String name = null;
        if (data.length >= 2 && (data[0] & 0xF0) == 0 && ((((data[0] & 0xFF) << 8 | (data[1] & 0xFF)) >> 5) & 0x7F) == 1) {
            int length = (data[1] & 0x1F);
            int p = 2;
            if (length == 31 && data.length >= 4) {
                length = ((data[2] & 0x7F) << 8) | (data[3] & 0xFF);
                p = 4;
            }
            if (length > 0 && p < data.length) {
                int count = data[p] & 0xFF;
                int start = p + 1;
                if (count == 255 && p + 3 <= data.length) {
                    count = ((data[p + 1] & 0x7F) << 8) | (data[p + 2] & 0xFF);
                    start = p + 3;
                }
                name = new String(data, start, Math.max(0, Math.min(count, data.length - start)), StandardCharsets.ISO_8859_1);
            }
        } else {
            String text = new String(data, 0, Math.min(data.length, 4096), StandardCharsets.ISO_8859_1).trim();
            if (!text.toUpperCase().startsWith("BEGMF")) {
                throw new IOException("not a CGM file");
            }
            Matcher quoted = Pattern.compile("BEGMF\\s*['\"]([^'\"]*)['\"]", Pattern.CASE_INSENSITIVE).matcher(text);
            name = quoted.find() ? quoted.group(1) : null;
        }
        List<String> lines = new ArrayList<>();
        lines.add("Computer Graphics Metafile (CGM)");
        if (name != null && !name.isEmpty()) {
            lines.add(name);
        }
        List<PlainPages.Page> pages = new ArrayList<>();
        pages.add(new PlainPages.Page(W, H, lines, null));
        return toPdf(pages);
    }

    /**
     * Only the printable bytes between printer commands are kept, with the page size taken from
     * the page-size command; the library's PCL loading renders the fonts, positions and graphics
     * the commands set.
     */
    static PDDocument pcl(byte[] data, boolean suppressErrors) throws IOException {
        List<PlainPages.Page> pages = new ArrayList<>();
        StringBuilder page = new StringBuilder();
        double width = 612;
        double height = 792;
        boolean commands = false;
        int i = 0;
        while (i < data.length) {
            int b = data[i] & 0xFF;
            if (b == 0x1B && i + 1 < data.length) {
                commands = true;
                int c = data[++i] & 0xFF;
                if (c == '%') {
                    int end = i + 1;
                    while (end < data.length && !Character.isLetter(data[end])) {
                        end++;
                    }
                    if (end < data.length && data[end] == 'X') {
                        i = skipPjl(data, end + 1);
                    } else if (end < data.length && data[end] == 'B') {
                        i = end + 1;
                        while (i < data.length && data[i] != 0x1B) {
                            i++;
                        }
                    } else {
                        i = end + 1;
                    }
                    continue;
                }
                if (c < 0x21 || c > 0x2F) {
                    i++;
                    continue;
                }
                i++;
                int group = i < data.length && data[i] >= 0x60 && data[i] <= 0x7E ? data[i++] : 0;
                while (i < data.length) {
                    int start = i;
                    while (i < data.length && (Character.isDigit(data[i]) || data[i] == '+' || data[i] == '-' || data[i] == '.')) {
                        i++;
                    }
                    if (i >= data.length) {
                        break;
                    }
                    int value = (int) number(new String(data, start, i - start, StandardCharsets.ISO_8859_1), 0);
                    int terminator = data[i++];
                    int upper = Character.toUpperCase(terminator);
                    if (c == '&' && group == 'l' && upper == 'A') {
                        double[] size = pclPageSize(value);
                        if (size != null) {
                            width = size[0];
                            height = size[1];
                        }
                    } else if (upper == 'W') {
                        i = Math.min(data.length, i + Math.max(0, value));
                    }
                    if (terminator < 0x60 || terminator > 0x7E) {
                        break;
                    }
                }
                continue;
            }
            if (b == 0x0C) {
                pages.addAll(PlainPages.paginate(page.toString(), width, height));
                page.setLength(0);
            } else if (b == '\n' || b == '\t' || (b >= 0x20 && b != 0x7F)) {
                page.append((char) b);
            }
            i++;
        }
        if (!commands && !suppressErrors) {
            throw new IOException("not a PCL file: no printer commands");
        }
        if (pages.isEmpty() || page.toString().trim().length() > 0) {
            pages.addAll(PlainPages.paginate(page.toString(), width, height));
        }
        return toPdf(pages);
    }

    /** Skips the PJL lines that follow a universal exit. */
    private static int skipPjl(byte[] data, int i) {
        while (i < data.length) {
            while (i < data.length && (data[i] == '\r' || data[i] == '\n')) {
                i++;
            }
            if (i + 4 <= data.length && new String(data, i, 4, StandardCharsets.ISO_8859_1).equalsIgnoreCase("@PJL")) {
                while (i < data.length && data[i] != '\n') {
                    i++;
                }
            } else {
                return i;
            }
        }
        return i;
    }

    private static double[] pclPageSize(int code) {
        switch (code) {
            case 1: return new double[]{522, 756};
            case 2: return new double[]{612, 792};
            case 3: return new double[]{612, 1008};
            case 6: return new double[]{792, 1224};
            case 25: return new double[]{420, 595};
            case 26: return new double[]{595, 842};
            case 27: return new double[]{842, 1191};
            default: return null;
        }
    }
}
