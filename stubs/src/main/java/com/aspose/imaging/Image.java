/*
 * Stand-in for com.aspose.imaging.Image (outside imaging engine): a renderer
 * is not rebuilt. load() reads the input for real where a served package can (javax.imageio with the
 * TwelveMonkeys plug-ins: PNG, JPEG, BMP, GIF, ICO, TIFF, WEBP; frames are pages, an icon is its first entry), reads the size of
 * SVG, EMF, WMF, ODG, JPEG 2000, DjVu and DICOM from their headers, and keeps every page as a
 * standin.PlainPages page that save() writes as PNG, JPEG, GIF, BMP, SVG or PDF.
 */
package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.apng.ApngImage;
import com.aspose.imaging.fileformats.cdr.CdrImage;
import com.aspose.imaging.fileformats.cmx.CmxImage;
import com.aspose.imaging.fileformats.dicom.DicomImage;
import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.opendocument.OdgImage;
import com.aspose.imaging.fileformats.opendocument.OtgImage;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.fileformats.tiff.TiffImage;
import com.aspose.imaging.fileformats.webp.WebPImage;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.imageoptions.BmpOptions;
import com.aspose.imaging.imageoptions.GifOptions;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.imageoptions.SvgOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.PlainPages;

public class Image {
    /** The bytes the image was loaded from (null for a created image). */
    protected byte[] source;
    protected long fileFormat;
    /** One plain page per frame/page; a raster page holds its picture and no lines, sized in pixels. */
    protected List<PlainPages.Page> pages = new ArrayList<>();
    private boolean disposed;

    protected Image() {
    }

    protected Image(byte[] source, long fileFormat, List<PlainPages.Page> pages) {
        this.source = source;
        this.fileFormat = fileFormat;
        this.pages = pages;
    }

    /** A blank white image of the given size, as the options ask (bits per pixel and source are not needed). */
    public static Image create(BmpOptions options, int width, int height) {
        BufferedImage picture = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        g.dispose();
        List<PlainPages.Page> list = new ArrayList<>();
        list.add(rasterPage(picture));
        return new Image(null, FileFormat.Bmp, list);
    }

    public static Image load(String filePath) {
        try {
            return load(Files.readAllBytes(Paths.get(filePath)));
        } catch (IOException e) {
            throw new ImageLoadException("Cannot open image file " + filePath + ": " + e.getMessage(), e);
        }
    }

    public static Image load(InputStream stream) {
        return load(PlainPages.readAll(stream));
    }

    /** Reads the format of the image in the stream (a stream or a file path) without keeping it. */
    public static long getFileFormat(Object input) {
        byte[] data;
        try {
            if (input instanceof InputStream) {
                data = PlainPages.readAll((InputStream) input);
            } else if (input instanceof String) {
                data = Files.readAllBytes(Paths.get((String) input));
            } else {
                return FileFormat.Undefined;
            }
        } catch (IOException | RuntimeException e) {
            return FileFormat.Undefined;
        }
        return ImageFormats.detect(data);
    }

    static Image load(byte[] data) {
        long format = ImageFormats.detect(data);
        try {
            if (format == FileFormat.Tiff) {
                return new TiffImage(data, ImageFormats.readFrames(data));
            } else if (format == FileFormat.Apng) {
                return new ApngImage(data, ImageFormats.readApngFrames(data));
            } else if (format == FileFormat.Webp) {
                return new WebPImage(data, ImageFormats.readFrames(data));
            } else if (format == FileFormat.Svg) {
                return new SvgImage(data);
            } else if (format == FileFormat.Emf) {
                return new EmfImage(data);
            } else if (format == FileFormat.Wmf) {
                return new WmfImage(data);
            } else if (format == FileFormat.Odg) {
                return new OdgImage(data);
            } else if (format == FileFormat.Otg) {
                return new OtgImage(data);
            } else if (format == FileFormat.Cdr) {
                return new CdrImage(data);
            } else if (format == FileFormat.Cmx) {
                return new CmxImage(data);
            } else if (format == FileFormat.Djvu) {
                return new DjvuImage(data);
            } else if (format == FileFormat.Dicom) {
                return new DicomImage(new ByteArrayInputStream(data), null);
            } else if (format == FileFormat.Jpeg2000) {
                return new Image(data, format, ImageFormats.jpeg2000Pages(data));
            } else if (format == FileFormat.Tga) {
                return new Image(data, format, ImageFormats.tgaPages(data));
            } else if (format != FileFormat.Undefined) {
                List<BufferedImage> frames = ImageFormats.readFrames(data);
                if (format == FileFormat.Ico) {
                    // An icon is one picture, its first entry: the viewer shows it as one page.
                    frames = frames.subList(0, Math.min(1, frames.size()));
                }
                List<PlainPages.Page> list = new ArrayList<>();
                for (BufferedImage frame : frames) {
                    list.add(rasterPage(frame));
                }
                return new Image(data, format, list);
            }
        } catch (IOException e) {
            throw new ImageLoadException("Image loading failed: " + e.getMessage(), e);
        }
        throw new ImageLoadException("Image loading failed: the image format is not supported.");
    }

    protected static PlainPages.Page rasterPage(BufferedImage picture) {
        return new PlainPages.Page(picture.getWidth(), picture.getHeight(), new ArrayList<>(), picture);
    }


    public long getFileFormat() {
        return fileFormat;
    }

    public int getWidth() {
        return pages.isEmpty() ? 0 : (int) Math.round(pages.get(0).width);
    }

    public int getHeight() {
        return pages.isEmpty() ? 0 : (int) Math.round(pages.get(0).height);
    }

    public Size getSize() {
        return new Size(getWidth(), getHeight());
    }

    /** The options of the format the image was loaded from. */
    public ImageOptionsBase getOriginalOptions() {
        if (fileFormat == FileFormat.Png || fileFormat == FileFormat.Apng) {
            return new PngOptions();
        } else if (fileFormat == FileFormat.Jpeg) {
            return new JpegOptions();
        } else if (fileFormat == FileFormat.Gif) {
            return new GifOptions();
        } else if (fileFormat == FileFormat.Bmp) {
            return new BmpOptions();
        }
        // For every other format this stub gives a plain ImageOptionsBase, whereas Aspose.Imaging
        // gives that format's own options, such as TiffOptions for a TIFF.
        return new ImageOptionsBase();
    }

    /** Scales every page to the new size (the resize type is not used: the scaling is bilinear). */
    public void resize(int newWidth, int newHeight, int resizeType) {
        List<PlainPages.Page> resized = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            resized.add(rasterPage(scale(renderPage(i, null), newWidth, newHeight)));
        }
        pages = resized;
    }

    /** Saves in the format the image was loaded from (PNG for formats that are not written). */
    public void save(String filePath) {
        save(filePath, getOriginalOptions() instanceof PngOptions || getOriginalOptions() instanceof JpegOptions
                || getOriginalOptions() instanceof GifOptions || getOriginalOptions() instanceof BmpOptions
                ? getOriginalOptions() : new PngOptions());
    }

    public void save(String filePath, ImageOptionsBase options) {
        try (OutputStream out = new FileOutputStream(filePath)) {
            save(out, options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(OutputStream stream, ImageOptionsBase options) {
        if (disposed) {
            throw new IllegalStateException("Cannot access a disposed image.");
        }
        if (options instanceof PdfOptions) {
            savePdf(stream, (PdfOptions) options);
        } else if (options instanceof SvgOptions) {
            saveSvg(stream, (SvgOptions) options);
        } else {
            BufferedImage picture = renderPage(0, options == null ? null : options.getVectorRasterizationOptions());
            if (options instanceof JpegOptions) {
                PlainPages.writeImage(picture, "jpeg", ((JpegOptions) options).getQuality(), stream);
            } else if (options instanceof GifOptions) {
                PlainPages.writeImage(picture, "gif", -1, stream);
            } else if (options instanceof BmpOptions) {
                PlainPages.writeImage(opaque(picture), "bmp", -1, stream);
            } else {
                PlainPages.writeImage(picture, "png", -1, stream);
            }
        }
    }

    /** Renders page index (0-based) at its own size, or at the rasterization page size when one is given. */
    public BufferedImage renderPage(int index, VectorRasterizationOptions rasterization) {
        PlainPages.Page page = pages.get(index);
        int w = 0;
        int h = 0;
        if (rasterization != null && rasterization.getPageSize() != null
                && rasterization.getPageSize().getWidth() > 0 && rasterization.getPageSize().getHeight() > 0) {
            w = Math.round(rasterization.getPageSize().getWidth());
            h = Math.round(rasterization.getPageSize().getHeight());
        }
        if (page.lines.isEmpty() && page.picture != null) {
            return w > 0 ? scale(page.picture, w, h) : page.picture;
        }
        return PlainPages.toImage(page, w, h);
    }

    /**
     * The pages written to PDF: all of them, or those the multi-page options name (0-based indexes),
     * at the PDF page size or else the rasterization page size where one is set.
     */
    protected void savePdf(OutputStream stream, PdfOptions options) {
        List<PlainPages.Page> chosen = new ArrayList<>();
        int[] numbers = options.getMultiPageOptions() == null ? null : options.getMultiPageOptions().getPages();
        if (numbers == null || numbers.length == 0) {
            chosen.addAll(pages);
        } else {
            for (int n : numbers) {
                if (n >= 0 && n < pages.size()) {
                    chosen.add(pages.get(n));
                }
            }
        }
        List<PlainPages.Page> out = new ArrayList<>();
        for (PlainPages.Page page : chosen) {
            double w = page.width;
            double h = page.height;
            SizeF size = options.getPageSize() != null ? options.getPageSize()
                    : options.getVectorRasterizationOptions() != null ? options.getVectorRasterizationOptions().getPageSize() : null;
            if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
                w = size.getWidth();
                h = size.getHeight();
            }
            out.add(new PlainPages.Page(w, h, page.lines, page.picture));
        }
        PlainPages.writePdf(out, stream);
    }

    /** The first page as SVG: the picture as an image element, handed to the callback where one is set. */
    protected void saveSvg(OutputStream stream, SvgOptions options) {
        // Only the first page is written, and only as one embedded PNG picture, so a vector image
        // keeps none of its shapes; Aspose.Imaging writes the shapes of a vector image as SVG
        // elements.
        BufferedImage picture = renderPage(0, options.getVectorRasterizationOptions());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        PlainPages.writeImage(picture, "png", -1, png);
        String href = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        if (options.getCallback() != null) {
            boolean[] embedded = {true};
            String url = options.getCallback().onImageResourceReady(png.toByteArray(), 0, "image1.png", embedded);
            if (!embedded[0] && url != null) {
                href = url;
            }
        }
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\""
                + picture.getWidth() + "\" height=\"" + picture.getHeight() + "\" viewBox=\"0 0 " + picture.getWidth() + " "
                + picture.getHeight() + "\"><image width=\"" + picture.getWidth() + "\" height=\"" + picture.getHeight()
                + "\" xlink:href=\"" + PlainPages.escape(href) + "\"/></svg>";
        writeSvg(stream, options, svg.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    protected static void writeSvg(OutputStream stream, SvgOptions options, byte[] svg) {
        byte[] out = svg;
        if (options.getCallback() != null) {
            String ready = options.getCallback().onSvgDocumentReady(svg, "image.svg");
            if (ready != null) {
                out = ready.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        try {
            stream.write(out);
            stream.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static BufferedImage scale(BufferedImage picture, int width, int height) {
        BufferedImage scaled = new BufferedImage(Math.max(1, width), Math.max(1, height),
                picture.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(picture, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
        g.dispose();
        return scaled;
    }

    protected static BufferedImage opaque(BufferedImage picture) {
        if (picture.getType() == BufferedImage.TYPE_INT_RGB) {
            return picture;
        }
        BufferedImage rgb = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
        g.drawImage(picture, 0, 0, null);
        g.dispose();
        return rgb;
    }

    /** A single-page image of page index (0-based), for the page arrays of multi-page images. */
    protected Image pageImage(int index) {
        List<PlainPages.Page> one = new ArrayList<>();
        one.add(pages.get(index));
        return new Image(source, fileFormat, one);
    }

    protected Image[] pageImages() {
        Image[] result = new Image[pages.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = pageImage(i);
        }
        return result;
    }

    public void dispose() {
        // Only sets the flag, so no pixel data is released, and save(OutputStream,
        // ImageOptionsBase) is the one method here that checks it; Aspose.Imaging frees the
        // image's resources on dispose.
        disposed = true;
    }
}
