/*
 * Stand-in for com.aspose.psd.Image (outside psd engine): a Photoshop or
 * Illustrator image. A PSD/PSB is read for real with ImageIO (TwelveMonkeys PSD plug-in, the merged
 * picture); an Illustrator file that is PDF inside is drawn with PDFBox (first page), one that is
 * PostScript inside is a plain page of its bounding box. save() writes PNG, JPEG, BMP or PDF through
 * standin.PlainPages.
 */
package com.aspose.psd;

import com.aspose.psd.coreexceptions.ImageException;
import com.aspose.psd.fileformats.ai.AiImage;
import com.aspose.psd.imageoptions.BmpOptions;
import com.aspose.psd.imageoptions.JpegOptions;
import com.aspose.psd.imageoptions.PdfOptions;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import standin.PlainPages;

public class Image {
    static final long PSD = 64L;
    static final long AI = 4194304L;

    protected long fileFormat;
    protected PlainPages.Page page;

    protected Image(long fileFormat, PlainPages.Page page) {
        this.fileFormat = fileFormat;
        this.page = page;
    }

    /** A blank white image of the given size. */
    public static Image create(BmpOptions options, int width, int height) {
        return new Image(0L, blank(width, height));
    }

    protected static PlainPages.Page blank(int width, int height) {
        BufferedImage picture = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        g.dispose();
        return new PlainPages.Page(picture.getWidth(), picture.getHeight(), new ArrayList<>(), picture);
    }

    /**
     * Only a stream is examined here: any other input, a file path included, gives 0 without being
     * opened, whereas Aspose.PSD can also detect the format of a file named by its path.
     */
    public static long getFileFormat(Object input) {
        if (!(input instanceof InputStream)) {
            return 0L;
        }
        try {
            return detect(PlainPages.readAll((InputStream) input));
        } catch (UncheckedIOException e) {
            return 0L;
        }
    }

    static long detect(byte[] d) {
        String head = new String(d, 0, Math.min(d.length, 4), StandardCharsets.ISO_8859_1);
        if (head.equals("8BPS")) {
            return PSD;
        }
        String text = new String(d, 0, Math.min(d.length, 1 << 16), StandardCharsets.ISO_8859_1);
        if ((head.equals("%PDF") || head.startsWith("%!PS")) && text.contains("Illustrator")) {
            return AI;
        }
        return 0L;
    }

    public static Image load(InputStream stream) {
        byte[] data = PlainPages.readAll(stream);
        long format = detect(data);
        try {
            if (format == PSD) {
                BufferedImage picture = ImageIO.read(new ByteArrayInputStream(data));
                if (picture == null) {
                    throw new ImageException("Image loading failed: the PSD cannot be read.");
                }
                return new Image(PSD, new PlainPages.Page(picture.getWidth(), picture.getHeight(), new ArrayList<>(), picture));
            } else if (format == AI || (data.length > 4 && data[0] == '%' && (data[1] == 'P' || data[1] == '!'))) {
                return new AiImage(illustratorPage(data));
            }
        } catch (IOException e) {
            throw new ImageException("Image loading failed: " + e.getMessage(), e);
        }
        throw new ImageException("Image loading failed: the format is not supported.");
    }

    private static PlainPages.Page illustratorPage(byte[] data) throws IOException {
        if (data[0] == '%' && data[1] == 'P') {
            try (PDDocument doc = Loader.loadPDF(data)) {
                BufferedImage picture = new PDFRenderer(doc).renderImageWithDPI(0, 72);
                return new PlainPages.Page(picture.getWidth(), picture.getHeight(), new ArrayList<>(), picture);
            }
        }
        String text = new String(data, 0, Math.min(data.length, 1 << 16), StandardCharsets.ISO_8859_1);
        Matcher box = Pattern.compile("%%BoundingBox:\\s*(-?\\d+)\\s+(-?\\d+)\\s+(-?\\d+)\\s+(-?\\d+)").matcher(text);
        double width = 0;
        double height = 0;
        if (box.find()) {
            width = Integer.parseInt(box.group(3)) - Integer.parseInt(box.group(1));
            height = Integer.parseInt(box.group(4)) - Integer.parseInt(box.group(2));
        }
        List<String> lines = new ArrayList<>();
        lines.add("Illustrator drawing (PostScript)");
        Matcher title = Pattern.compile("%%Title:\\s*(.*)").matcher(text);
        if (title.find()) {
            lines.add(title.group(1).trim());
        }
        return new PlainPages.Page(width > 0 ? width : 612, height > 0 ? height : 792, lines, null);
    }


    public int getWidth() {
        return (int) Math.round(page.width);
    }

    public int getHeight() {
        return (int) Math.round(page.height);
    }

    BufferedImage picture() {
        return page.lines.isEmpty() && page.picture != null ? page.picture : PlainPages.toImage(page, 0, 0);
    }

    public void save(String filePath, ImageOptionsBase options) {
        try (OutputStream out = new FileOutputStream(filePath)) {
            save(out, options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(OutputStream stream, ImageOptionsBase options) {
        if (options instanceof PdfOptions) {
            List<PlainPages.Page> pages = new ArrayList<>();
            pages.add(page);
            PlainPages.writePdf(pages, stream);
        } else if (options instanceof JpegOptions) {
            PlainPages.writeImage(picture(), "jpeg", ((JpegOptions) options).getQuality(), stream);
        } else if (options instanceof BmpOptions) {
            // The BMP is always drawn on white into a 24-bit RGB picture, so the bits per pixel
            // set on BmpOptions is kept but never used, while Aspose.PSD writes the depth that
            // option asks for.
            BufferedImage rgb = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
            g.drawImage(picture(), 0, 0, null);
            g.dispose();
            PlainPages.writeImage(rgb, "bmp", -1, stream);
        } else {
            PlainPages.writeImage(picture(), "png", -1, stream);
        }
    }

    public void dispose() {
    }
}
