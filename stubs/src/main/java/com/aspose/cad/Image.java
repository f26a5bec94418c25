/*
 * Stand-in for com.aspose.cad.Image (outside cad engine): a CAD drawing. A
 * renderer is not rebuilt: getFileFormat() and load() tell the formats apart by their leading bytes; a
 * DXF is read for real (header extents, layers, block records, blocks, layouts and the LINE, CIRCLE,
 * ARC, LWPOLYLINE, POLYLINE, POINT, TEXT and MTEXT entities) and drawn plainly with Java2D; DWF/DWFX
 * list their sheets from the package; the others (DWG, DGN, STL, OBJ, IFC, IGS, PLT, CF2, FBX) are one
 * plain page naming the drawing and what could be counted in it. save() writes PNG, JPEG, PDF or SVG
 * at the size the rasterization options ask.
 */
package com.aspose.cad;

import com.aspose.cad.cadexceptions.ImageLoadException;
import com.aspose.cad.cadexceptions.ImageSaveException;
import com.aspose.cad.fileformats.cad.CadImage;
import com.aspose.cad.fileformats.dwf.DwfImage;
import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.imageoptions.JpegOptions;
import com.aspose.cad.imageoptions.PdfOptions;
import com.aspose.cad.imageoptions.SvgOptions;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.PlainPages;

public class Image {
    public static final long DWG = 65551L;
    public static final long DGN = 65556L;
    public static final long DXF = 65559L;
    public static final long IFC = 65578L;
    public static final long STL = 65579L;
    public static final long DWF = 65580L;
    public static final long IGS = 65581L;
    public static final long PLT = 65582L;
    public static final long CF2 = 65602L;
    public static final long OBJ = 65603L;
    public static final long FBX = 65605L;

    protected long fileFormat;
    protected double width = 1123;
    protected double height = 794;
    /** What a plain page says about the drawing when there is nothing to draw. */
    protected List<String> description = new ArrayList<>();

    protected Image() {
    }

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
        String head = new String(d, 0, Math.min(d.length, 4096), StandardCharsets.ISO_8859_1);
        String trimmed = head.trim();
        if (head.startsWith("AC10") || head.startsWith("AC1.")) {
            return DWG;
        } else if (head.startsWith("(DWF V")) {
            return DWF;
        } else if (head.startsWith("PK") && new String(d, StandardCharsets.ISO_8859_1).contains(".fpage")) {
            return DWF;
        } else if (trimmed.startsWith("0") && head.contains("SECTION")) {
            return DXF;
        } else if (head.startsWith("Kaydara FBX") || head.startsWith("; FBX")) {
            return FBX;
        } else if (head.startsWith("ISO-10303-21;")) {
            return IFC;
        } else if (trimmed.startsWith("$BOF")) {
            return CF2;
        } else if (head.startsWith("IN;") || head.startsWith("\u001B.") || trimmed.startsWith("IN;")) {
            return PLT;
        } else if (head.length() >= 80 && head.charAt(72) == 'S' && head.substring(73, 80).trim().equals("1")) {
            return IGS;
        } else if (trimmed.startsWith("solid") && head.contains("facet") || isBinaryStl(d)) {
            return STL;
        } else if (java.util.regex.Pattern.compile("(?m)^v\\s+-?[0-9.]").matcher(head).find()
                && java.util.regex.Pattern.compile("(?m)^f\\s+[0-9]").matcher(new String(d, StandardCharsets.ISO_8859_1)).find()) {
            return OBJ;
        } else if (d.length > 4 && (d[0] & 0xFF) == 0x08 && (d[1] & 0xFF) == 0x09 && (d[2] & 0xFF) == 0xFE) {
            return DGN;
        }
        return 0L;
    }

    private static boolean isBinaryStl(byte[] d) {
        if (d.length < 84) {
            return false;
        }
        long count = (d[80] & 0xFFL) | (d[81] & 0xFFL) << 8 | (d[82] & 0xFFL) << 16 | (d[83] & 0xFFL) << 24;
        return 84 + count * 50 == d.length;
    }

    public static Image load(InputStream stream) {
        byte[] data = PlainPages.readAll(stream);
        long format = detect(data);
        if (format == DXF) {
            return new CadImage(data);
        } else if (format == DWG) {
            return CadImage.unread(data);
        } else if (format == DWF) {
            return new DwfImage(data);
        } else if (format == 0L) {
            throw new ImageLoadException("Image loading failed: the drawing format is not supported.");
        }
        Image image = new Image();
        image.fileFormat = format;
        image.description = describe(format, data);
        return image;
    }

    /** The plain page lines of a drawing no served package reads: its kind and what can be counted. */
    static List<String> describe(long format, byte[] d) {
        List<String> lines = new ArrayList<>();
        String text = new String(d, StandardCharsets.ISO_8859_1);
        if (format == STL) {
            lines.add("STL model");
            lines.add(text.startsWith("solid") && text.contains("facet")
                    ? (text.split("facet normal", -1).length - 1) + " facets"
                    : ((d[80] & 0xFFL) | (d[81] & 0xFFL) << 8 | (d[82] & 0xFFL) << 16 | (d[83] & 0xFFL) << 24) + " facets");
        } else if (format == OBJ) {
            lines.add("OBJ model");
            lines.add(text.split("(?m)^v ", -1).length - 1 + " vertices, " + (text.split("(?m)^f ", -1).length - 1) + " faces");
        } else if (format == IFC) {
            lines.add("IFC building model");
            lines.add(text.split("(?m)^#", -1).length - 1 + " entities");
        } else {
            lines.add(format == DGN ? "DGN drawing" : format == IGS ? "IGES model" : format == PLT ? "HPGL plot"
                    : format == CF2 ? "CF2 die drawing" : format == FBX ? "FBX model" : "DWG drawing");
            lines.add(d.length + " bytes");
        }
        return lines;
    }


    public int getWidth() {
        return (int) Math.max(1, Math.round(width));
    }

    public int getHeight() {
        return (int) Math.max(1, Math.round(height));
    }

    /** Draws the drawing on a page of the given pixel size (the plain stand-in: its description). */
    protected BufferedImage render(int pageWidth, int pageHeight, CadRasterizationOptions options) {
        PlainPages.Page page = new PlainPages.Page(pageWidth, pageHeight, new ArrayList<>(description), null);
        return PlainPages.toImage(page, pageWidth, pageHeight);
    }

    public void save(OutputStream stream, ImageOptionsBase options) {
        CadRasterizationOptions raster = options == null ? null : (CadRasterizationOptions) options.getVectorRasterizationOptions();
        int w = raster != null && raster.getPageWidth() > 0 ? Math.round(raster.getPageWidth()) : getWidth();
        int h = raster != null && raster.getPageHeight() > 0 ? Math.round(raster.getPageHeight()) : getHeight();
        if (w <= 0 || h <= 0 || (long) w * h > 400_000_000L) {
            throw new ImageSaveException("Image export failed.", new IllegalArgumentException(
                    "Argument width[0] or height[0] cannot be less or equal to zero, or Dimensions " + w + "x" + h + " are too large"));
        }
        BufferedImage picture = render(w, h, raster);
        if (options instanceof PdfOptions) {
            List<PlainPages.Page> pages = new ArrayList<>();
            pages.add(new PlainPages.Page(w, h, new ArrayList<>(), picture));
            PlainPages.writePdf(pages, stream);
        } else if (options instanceof SvgOptions) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            PlainPages.writeImage(picture, "png", -1, png);
            String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\"" + w
                    + "\" height=\"" + h + "\" viewBox=\"0 0 " + w + " " + h + "\"><image width=\"" + w + "\" height=\"" + h
                    + "\" xlink:href=\"data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"/></svg>";
            try {
                stream.write(svg.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        } else if (options instanceof JpegOptions) {
            PlainPages.writeImage(picture, "jpeg", ((JpegOptions) options).getQuality(), stream);
        } else {
            PlainPages.writeImage(picture, "png", -1, stream);
        }
    }

    public void dispose() {
    }
}
