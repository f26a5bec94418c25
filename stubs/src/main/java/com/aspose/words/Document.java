/* Stand-in for com.aspose.words.Document (outside word-processing engine):
 * reads the file for real (see DocumentReader: POI for DOC/DOCX, jsoup for HTML, Jakarta Mail for MHTML,
 * the JDK for RTF, the ODF XML for ODT), lays its text out plainly on pages of each section's page size
 * (new page at page breaks and sections, else when a page is full) and writes pages through
 * standin.PlainPages as PNG/JPEG/BMP, PDF, fixed HTML or SVG, or the whole text as flow HTML. */
package com.aspose.words;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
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

import standin.PlainPages;

/**
 * Holds the node tree that DocumentReader builds and one cached plain-text layout, which gives the
 * page count, the page sizes and every save, so line and page breaks can differ from those
 * Aspose.Words computes.
 */
public class Document extends Node {
    /** Line height in points: single spacing of the 11 pt Helvetica/Arial the pages are drawn in (ascent, descent and gap: 1.15 em). */
    static final double LINE_HEIGHT = 12.65;

    private final List<Field> fields;
    private final CustomXmlPartCollection customXmlParts;
    private final FieldOptionCollection fieldOptions = new FieldOptionCollection();
    private FontSettings fontSettings;
    private List<PlainPages.Page> layout;
    private long layoutKey;

    public Document() {
        super(1);
        append(new Section(new PageSetup())).append(new Node(8));
        fields = new ArrayList<>();
        customXmlParts = new CustomXmlPartCollection(0);
    }

    public Document(String fileName) throws IOException {
        this(new FileInputStream(fileName), null, true);
    }

    public Document(InputStream stream) {
        this(stream, null, false);
    }

    public Document(InputStream stream, LoadOptions loadOptions) {
        this(stream, loadOptions, false);
    }

    private Document(InputStream stream, LoadOptions loadOptions, boolean close) {
        super(1);
        byte[] data;
        try {
            data = stream.readAllBytes();
            if (close) {
                stream.close();
            }
        } catch (IOException e) {
            throw new FileCorruptedException("The document could not be read.", e);
        }
        DocumentReader reader = DocumentReader.read(data, loadOptions);
        for (Section section : reader.sections) {
            append(section);
        }
        fields = reader.fields;
        customXmlParts = new CustomXmlPartCollection(reader.customXmlParts);
    }

    private Document(Document source) {
        super(1);
        for (Node child : source.children) {
            append(child.deepCopy());
        }
        fields = new ArrayList<>(source.fields);
        customXmlParts = new CustomXmlPartCollection(source.customXmlParts.getCount());
        fontSettings = source.fontSettings;
    }

    public Document deepClone() {
        return new Document(this);
    }

    public SectionCollection getSections() {
        List<Section> sections = new ArrayList<>();
        for (Node child : children) {
            if (child instanceof Section) {
                sections.add((Section) child);
            }
        }
        return new SectionCollection(sections);
    }

    public Section getFirstSection() {
        SectionCollection sections = getSections();
        return sections.getCount() == 0 ? null : sections.get(0);
    }

    public NodeCollection<Node> getChildNodes(int nodeType, boolean isDeep) {
        List<Node> found = new ArrayList<>();
        collect(nodeType, isDeep, found);
        return new NodeCollection<>(found);
    }

    public CustomXmlPartCollection getCustomXmlParts() {
        return customXmlParts;
    }

    public FieldOptionCollection getFieldOptions() {
        return fieldOptions;
    }

    public Range getRange() {
        return new Range(new FieldCollection(fields));
    }

    /** Tracked changes are not read; the text is the document's current text. */
    public boolean hasRevisions() {
        // This stub gives false even for a file with tracked changes, where Aspose.Words reports
        // true.
        return false;
    }

    /**
     * This does nothing in this stub, whereas Aspose.Words accepts every tracked change in the
     * document.
     */
    public void acceptAllRevisions() {
    }

    /** Field results are taken as the file holds them. */
    public void updateFields() {
    }

    public void setFontSettings(FontSettings fontSettings) {
        // deepClone keeps and copies these settings, but the layout never reads them, while
        // Aspose.Words takes its fonts and substitution rules from them when it renders.
        this.fontSettings = fontSettings;
    }

    public int getPageCount() {
        return layout().size();
    }

    public PageInfo getPageInfo(int pageIndex) {
        PlainPages.Page page = layout().get(pageIndex);
        return new PageInfo((float) page.width, (float) page.height);
    }

    // ---- layout ----

    /** The laid-out pages, kept until the nodes or a page setup change. */
    List<PlainPages.Page> layout() {
        long key = key(this);
        if (layout == null || key != layoutKey) {
            layout = lay();
            layoutKey = key;
        }
        return layout;
    }

    private static long key(Node node) {
        long key = 31L * node.children.size() + node.getNodeType();
        if (node instanceof Section) {
            PageSetup ps = ((Section) node).getPageSetup();
            key = 31 * key + Double.hashCode(ps.getPageWidth()) + 7L * Double.hashCode(ps.getPageHeight())
                    + 13L * Double.hashCode(ps.getLeftMargin()) + 17L * Double.hashCode(ps.getRightMargin())
                    + 19L * Double.hashCode(ps.getTopMargin()) + 23L * Double.hashCode(ps.getBottomMargin());
        }
        for (Node child : node.children) {
            key = 31 * key + key(child);
        }
        return key;
    }

    /**
     * Lays the sections out within each section's margins: each section starts a page, a form feed run breaks the page,
     * a picture takes its height.
     */
    private List<PlainPages.Page> lay() {
        List<PlainPages.Page> pages = new ArrayList<>();
        for (Section section : getSections()) {
            PageSetup ps = section.getPageSetup();
            double width = ps.getPageWidth() > 0 ? ps.getPageWidth() : PlainPages.A4_WIDTH;
            double height = ps.getPageHeight() > 0 ? ps.getPageHeight() : PlainPages.A4_HEIGHT;
            int perLine = Math.max(10, (int) ((width - ps.getLeftMargin() - ps.getRightMargin()) / (PlainPages.FONT_SIZE * 0.5)));
            int perPage = Math.max(1, (int) ((height - ps.getTopMargin() - ps.getBottomMargin()) / LINE_HEIGHT));
            PageBuilder builder = new PageBuilder(width, height, ps, perPage, pages);
            for (Node block : section.children) {
                List<Node> paragraphs = new ArrayList<>();
                if (block.getNodeType() == 19) {
                    paragraphs.addAll(block.children);
                } else {
                    paragraphs.add(block);
                }
                for (Node paragraph : paragraphs) {
                    StringBuilder text = new StringBuilder();
                    for (Node node : paragraph.children) {
                        if (node instanceof Run && !((Run) node).getFont().getHidden()) {
                            String runText = ((Run) node).text;
                            if (runText.equals("\f")) {
                                builder.lines(PlainPages.wrap(text.toString(), perLine), text.length() > 0);
                                text.setLength(0);
                                builder.breakPage();
                            } else {
                                text.append(runText);
                            }
                        } else if (node instanceof Shape) {
                            builder.picture((Shape) node);
                        }
                    }
                    builder.lines(PlainPages.wrap(text.toString(), perLine), true);
                }
            }
            builder.finish();
        }
        if (pages.isEmpty()) {
            pages.add(new PlainPages.Page(PlainPages.A4_WIDTH, PlainPages.A4_HEIGHT, new ArrayList<>(), null));
        }
        return pages;
    }

    private static final class PageBuilder {
        private final double width;
        private final double height;
        private final PageSetup setup;
        private final int perPage;
        private final List<PlainPages.Page> pages;
        private List<String> lines = new ArrayList<>();
        private BufferedImage picture;
        private int used;
        private boolean started;

        PageBuilder(double width, double height, PageSetup setup, int perPage, List<PlainPages.Page> pages) {
            this.width = width;
            this.height = height;
            this.setup = setup;
            this.perPage = perPage;
            this.pages = pages;
        }

        void lines(List<String> wrapped, boolean keepEmpty) {
            if (wrapped.isEmpty() && keepEmpty) {
                wrapped = List.of("");
            }
            for (String line : wrapped) {
                if (used >= perPage) {
                    breakPage();
                }
                lines.add(line);
                used++;
                started = true;
            }
        }

        void picture(Shape shape) {
            int need = Math.min(perPage, Math.max(1, (int) Math.ceil(shape.getHeight() / LINE_HEIGHT)));
            if (used + need > perPage || picture != null) {
                breakPage();
            }
            picture = shape.image();
            used += need;
            started = true;
        }

        void breakPage() {
            pages.add(new PlainPages.Page(width, height, lines, picture, LINE_HEIGHT, setup.getLeftMargin(), setup.getTopMargin()));
            lines = new ArrayList<>();
            picture = null;
            used = 0;
            started = false;
        }

        void finish() {
            if (started || !lines.isEmpty() || picture != null) {
                breakPage();
            }
        }
    }

    // ---- saving ----

    public void save(String fileName, SaveOptions saveOptions) throws IOException {
        File file = new File(fileName);
        // With neither a resources folder nor a callback, the styles and pictures are put inside
        // the HTML here, whereas by default Aspose.Words writes them as separate files beside the
        // output file.
        if (saveOptions instanceof HtmlFixedSaveOptions && ((HtmlFixedSaveOptions) saveOptions).getResourcesFolder() == null
                && ((HtmlFixedSaveOptions) saveOptions).getResourceSavingCallback() == null) {
            ((HtmlFixedSaveOptions) saveOptions).setExportEmbeddedCss(true);
            ((HtmlFixedSaveOptions) saveOptions).setExportEmbeddedImages(true);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            save(out, saveOptions);
        }
    }

    public void save(OutputStream stream, int saveFormat) {
        switch (saveFormat) {
            case SaveFormat.PNG:
            case SaveFormat.JPEG:
            case SaveFormat.BMP:
                save(stream, new ImageSaveOptions(saveFormat));
                break;
            case SaveFormat.HTML:
                save(stream, new HtmlSaveOptions());
                break;
            case SaveFormat.HTML_FIXED:
                HtmlFixedSaveOptions fixed = new HtmlFixedSaveOptions();
                fixed.setExportEmbeddedCss(true);
                fixed.setExportEmbeddedImages(true);
                save(stream, fixed);
                break;
            case SaveFormat.SVG:
                save(stream, new SvgSaveOptions());
                break;
            // Any other format, DOCX and DOC among them, is written as PDF here, whereas
            // Aspose.Words writes the format that was asked for.
            default:
                save(stream, new PdfSaveOptions());
                break;
        }
    }

    public void save(OutputStream stream, SaveOptions saveOptions) {
        List<PlainPages.Page> all = layout();
        if (saveOptions instanceof HtmlSaveOptions) {
            saveFlowHtml(stream, (HtmlSaveOptions) saveOptions, all);
            saveOptions.progress(1, 1);
            return;
        }
        List<Integer> indexes = saveOptions.pages(all.size());
        if (saveOptions instanceof ImageSaveOptions) {
            ImageSaveOptions options = (ImageSaveOptions) saveOptions;
            PlainPages.Page page = all.get(indexes.isEmpty() ? 0 : indexes.get(0));
            double scale = options.getResolution() / 72.0;
            BufferedImage image = PlainPages.toImage(page, (int) Math.round(page.width * scale), (int) Math.round(page.height * scale));
            String format = options.getSaveFormat() == SaveFormat.JPEG ? "jpeg" : options.getSaveFormat() == SaveFormat.BMP ? "bmp" : "png";
            PlainPages.writeImage(image, format, options.getJpegQuality(), stream);
        } else if (saveOptions instanceof HtmlFixedSaveOptions) {
            saveFixedHtml(stream, (HtmlFixedSaveOptions) saveOptions, all, indexes);
        } else if (saveOptions instanceof SvgSaveOptions) {
            saveSvg(stream, (SvgSaveOptions) saveOptions, all.get(indexes.isEmpty() ? 0 : indexes.get(0)));
        } else {
            List<PlainPages.Page> selected = new ArrayList<>();
            for (int index : indexes) {
                selected.add(all.get(index));
            }
            PlainPages.writePdf(selected.isEmpty() ? all : selected, stream);
        }
        saveOptions.progress(1, 1);
    }

    private void saveFixedHtml(OutputStream stream, HtmlFixedSaveOptions options, List<PlainPages.Page> all, List<Integer> indexes) {
        String prefix = options.getCssClassNamesPrefix();
        String css = "." + prefix + "page{position:relative;overflow:hidden;background:#fff;font-family:'Times New Roman';font-size:"
                + Math.round(PlainPages.FONT_SIZE) + "pt;" + (options.getShowPageBorder() ? "border:1px solid #000;" : "") + "}\n."
                + prefix + "line{margin:0;white-space:pre-wrap;line-height:" + LINE_HEIGHT + "pt}\n";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        if (options.getExportEmbeddedCss()) {
            html.append("<style>").append(css).append("</style>");
        } else {
            String uri = writeResource("styles.css", css.getBytes(StandardCharsets.UTF_8), options.getResourceSavingCallback(), options.getResourcesFolder());
            // the font faces beside the styles: none, as the pages use the machine's fonts and embed none
            writeResource("fontFaces.css", new byte[0], options.getResourceSavingCallback(), options.getResourcesFolder());
            html.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append(PlainPages.escape(uri)).append("\"/>");
        }
        html.append("</head><body>");
        int imageNumber = 0;
        for (int index : indexes) {
            PlainPages.Page page = all.get(index);
            html.append("<div class=\"").append(prefix).append("page\" style=\"width:").append(Math.round(page.width))
                    .append("pt;height:").append(Math.round(page.height)).append("pt;padding:").append(Math.round(page.top))
                    .append("pt ").append(Math.round(page.left))
                    .append("pt;box-sizing:border-box\">");
            for (String line : page.lines) {
                html.append("<p class=\"").append(prefix).append("line\">").append(PlainPages.escape(line)).append("</p>");
            }
            if (page.picture != null) {
                byte[] png = png(page.picture);
                String src = options.getExportEmbeddedImages() ? dataUri(png)
                        : writeResource("image" + (++imageNumber) + ".png", png, options.getResourceSavingCallback(), options.getResourcesFolder());
                html.append("<img style=\"max-width:100%\" src=\"").append(PlainPages.escape(src)).append("\"/>");
            }
            html.append("</div>");
        }
        html.append("</body></html>");
        write(stream, html.toString());
    }

    private void saveSvg(OutputStream stream, SvgSaveOptions options, PlainPages.Page page) {
        long w = Math.round(page.width);
        long h = Math.round(page.height);
        StringBuilder svg = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\"").append(w)
                .append("pt\" height=\"").append(h).append("pt\" viewBox=\"0 0 ").append(w).append(' ').append(h).append("\">");
        svg.append("<rect width=\"").append(w).append("\" height=\"").append(h).append("\" fill=\"#fff\"/>");
        double y = page.top + PlainPages.FONT_SIZE;
        for (String line : page.lines) {
            svg.append("<text x=\"").append(Math.round(page.left)).append("\" y=\"").append(Math.round(y))
                    .append("\" font-family=\"Times New Roman\" font-size=\"").append(Math.round(PlainPages.FONT_SIZE))
                    .append("\" xml:space=\"preserve\">").append(PlainPages.escape(line)).append("</text>");
            y += page.lineHeight;
        }
        if (page.picture != null) {
            byte[] png = png(page.picture);
            String src = options.getExportEmbeddedImages() || options.getResourceSavingCallback() == null ? dataUri(png)
                    : writeResource("image1.png", png, options.getResourceSavingCallback(), null);
            double fit = Math.min((page.width - 2 * page.left) / page.picture.getWidth(), Math.max(1, page.height - y - page.top) / page.picture.getHeight());
            svg.append("<image x=\"").append(Math.round(page.left)).append("\" y=\"").append(Math.round(y)).append("\" width=\"")
                    .append(Math.round(page.picture.getWidth() * fit)).append("\" height=\"").append(Math.round(page.picture.getHeight() * fit))
                    .append("\" xlink:href=\"").append(PlainPages.escape(src)).append("\"/>");
        }
        svg.append("</svg>");
        write(stream, svg.toString());
    }

    private void saveFlowHtml(OutputStream stream, HtmlSaveOptions options, List<PlainPages.Page> all) {
        String prefix = options.getCssClassNamePrefix();
        String css = "." + prefix + "body{font-family:'Times New Roman';font-size:" + Math.round(PlainPages.FONT_SIZE) + "pt}\n."
                + prefix + "para{margin:0 0 4pt 0;white-space:pre-wrap}\n";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        if (options.getCssStyleSheetType() == 2) {
            String name = options.getCssStyleSheetFileName() == null ? "styles.css" : options.getCssStyleSheetFileName();
            if (options.getCssSavingCallback() != null) {
                CssSavingArgs args = new CssSavingArgs();
                options.getCssSavingCallback().cssSaving(args);
                if (args.getCssStream() != null) {
                    writeAndMaybeClose(args.getCssStream(), css.getBytes(StandardCharsets.UTF_8), args.getKeepCssStreamOpen());
                }
            }
            html.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append(PlainPages.escape(name)).append("\"/>");
        } else {
            html.append("<style>").append(css).append("</style>");
        }
        html.append("</head><body><div class=\"").append(prefix).append("body\">");
        int imageNumber = 0;
        for (PlainPages.Page page : all) {
            for (String line : page.lines) {
                html.append("<p class=\"").append(prefix).append("para\">").append(PlainPages.escape(line)).append("</p>");
            }
            if (page.picture != null) {
                byte[] png = png(page.picture);
                String src = dataUri(png);
                if (!options.getExportImagesAsBase64() && options.getImageSavingCallback() != null) {
                    ImageSavingArgs args = new ImageSavingArgs("image" + (++imageNumber) + ".png");
                    options.getImageSavingCallback().imageSaving(args);
                    if (args.getImageStream() != null) {
                        writeAndMaybeClose(args.getImageStream(), png, args.getKeepImageStreamOpen());
                        src = args.getImageFileName();
                    }
                }
                html.append("<img style=\"max-width:100%\" src=\"").append(PlainPages.escape(src)).append("\"/>");
            }
        }
        html.append("</div></body></html>");
        write(stream, html.toString());
    }

    /** Hands a resource to the callback (or writes it into the folder) and returns the URI the page links to. */
    private static String writeResource(String name, byte[] data, IResourceSavingCallback callback, String folder) {
        ResourceSavingArgs args = new ResourceSavingArgs(name);
        if (callback != null) {
            callback.resourceSaving(args);
        }
        if (args.getResourceStream() != null) {
            writeAndMaybeClose(args.getResourceStream(), data, args.getKeepResourceStreamOpen());
            return args.getResourceFileUri();
        }
        if (folder != null) {
            File dir = new File(folder);
            dir.mkdirs();
            File file = new File(dir, args.getResourceFileName());
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return file.toURI().toString();
        }
        return dataUri(data);
    }

    private static void writeAndMaybeClose(OutputStream out, byte[] data, boolean keepOpen) {
        try {
            out.write(data);
            out.flush();
            if (!keepOpen) {
                out.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PlainPages.writeImage(image, "png", -1, out);
        return out.toByteArray();
    }

    private static String dataUri(byte[] png) {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png);
    }

    private static void write(OutputStream stream, String text) {
        try {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            stream.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
