/*
 * Stand-in for com.aspose.note.Document (outside note engine): a OneNote
 * section. No served package reads the OneNote revision store, so the file is checked for real (its
 * header GUID) and the section is one plain A4 page naming it; save() writes that page as PNG, JPEG,
 * HTML (CSS through the callback) or PDF through standin.PlainPages.
 */
package com.aspose.note;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.PlainPages;

public class Document {
    private static final byte[] SECTION_GUID = {(byte) 0xE4, 0x52, 0x5C, 0x7B, (byte) 0x8C, (byte) 0xD8, (byte) 0xA7, 0x4D,
            (byte) 0xAE, (byte) 0xB1, 0x53, 0x78, (byte) 0xD0, 0x29, (byte) 0x96, (byte) 0xD3};

    private final List<Page> pages = new ArrayList<>();

    /** An empty section with one blank page. */
    public Document() {
        pages.add(new Page(new ArrayList<>()));
    }

    public Document(InputStream stream) throws IOException {
        this(stream, new LoadOptions());
    }

    public Document(InputStream stream, LoadOptions loadOptions) throws IOException {
        byte[] data = stream.readAllBytes();
        if (data.length < 16) {
            throw new FileCorruptedException("The file is too short to be a OneNote section.");
        }
        for (int i = 0; i < 16; i++) {
            if (data[i] != SECTION_GUID[i]) {
                throw new UnsupportedFileFormatException("The file is not a OneNote 2010 or later section.");
            }
        }
        List<String> lines = new ArrayList<>();
        lines.add("OneNote section");
        lines.add(data.length + " bytes");
        pages.add(new Page(lines));
    }


    @SuppressWarnings("unchecked")
    public <T> List<T> getChildNodes(Class<T> type) {
        List<T> result = new ArrayList<>();
        if (type.isAssignableFrom(Page.class)) {
            for (Page page : pages) {
                result.add((T) page);
            }
        }
        return result;
    }

    private List<PlainPages.Page> chosen(int index, int count) {
        List<PlainPages.Page> result = new ArrayList<>();
        int from = Math.max(0, index);
        int to = count <= 0 ? pages.size() : Math.min(pages.size(), from + count);
        for (int i = from; i < to; i++) {
            result.add(pages.get(i).plain());
        }
        if (result.isEmpty()) {
            throw new IllegalArgumentException("The page index is out of range.");
        }
        return result;
    }

    public void save(OutputStream stream, ImageSaveOptions options) throws IOException {
        PlainPages.Page page = chosen(options.getPageIndex(), 1).get(0);
        if (options.getSaveFormat() == ImageSaveOptions.JPEG) {
            PlainPages.writeJpeg(page, 0, 0, options.getQuality(), stream);
        } else {
            PlainPages.writePng(page, 0, 0, stream);
        }
    }

    public void save(OutputStream stream, PdfSaveOptions options) throws IOException {
        PlainPages.writePdf(chosen(options.getPageIndex(), options.getPageCount()), stream);
    }

    /** The page as plain HTML; with a CSS callback the style goes to a stylesheet the callback stores. */
    public void save(OutputStream stream, HtmlSaveOptions options) throws IOException {
        PlainPages.Page page = chosen(options.getPageIndex(), 1).get(0);
        String html = PlainPages.toHtml(page);
        if (options.getCssSavingCallback() != null) {
            CssSavingArgs args = new CssSavingArgs("style.css");
            options.getCssSavingCallback().cssSaving(args);
            if (args.getStream() != null) {
                args.getStream().write("body{font-family:sans-serif}".getBytes(StandardCharsets.UTF_8));
                if (!args.isKeepStreamOpen()) {
                    args.getStream().close();
                }
            }
            if (args.getUri() != null) {
                html = html.replace("</head>", "<link rel=\"stylesheet\" href=\"" + PlainPages.escape(args.getUri()) + "\"/></head>");
            }
        }
        stream.write(html.getBytes(StandardCharsets.UTF_8));
    }
}
