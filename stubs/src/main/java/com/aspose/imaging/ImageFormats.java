/*
 * Helper of the com.aspose.imaging stand-in (not outside code): tells image formats apart by their
 * leading bytes and reads frames with javax.imageio (TwelveMonkeys plug-ins for TIFF, WEBP, ICO).
 */
package com.aspose.imaging;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import standin.PlainPages;

/**
 * Sorts raw bytes into FileFormat codes by their leading bytes; a PNG counts as animated only when
 * an acTL chunk comes before the first IDAT, gzip data only when its unpacked text holds an svg
 * tag, and zip data by its mimetype or named entries. readFrames takes every image from the first
 * javax.imageio reader found. readApngFrames rebuilds each animation frame as a standalone PNG and
 * draws it onto one full-size canvas, so each stored copy keeps the earlier frames beneath it.
 * Formats with no reader become one text page from plainPage, which falls back to 794 by 1123
 * pixels when a size is not positive. Errors while unpacking gzip or reading zip give null instead
 * of an exception.
 */
public final class ImageFormats {
    private ImageFormats() {
    }

    public static long detect(byte[] d) {
        if (d == null || d.length < 4) {
            return FileFormat.Undefined;
        }
        if (starts(d, 0, 0x89, 'P', 'N', 'G')) {
            return indexOf(d, "acTL".getBytes(StandardCharsets.US_ASCII), 8, Math.min(d.length, 1 << 20)) >= 0
                    && indexOf(d, "acTL".getBytes(StandardCharsets.US_ASCII), 8, Math.min(d.length, 1 << 20))
                    < indexOfOr(d, "IDAT".getBytes(StandardCharsets.US_ASCII), 8, d.length) ? FileFormat.Apng : FileFormat.Png;
        }
        if (starts(d, 0, 0xFF, 0xD8, 0xFF)) {
            return FileFormat.Jpeg;
        }
        if (starts(d, 0, 'B', 'M')) {
            return FileFormat.Bmp;
        }
        if (starts(d, 0, 'G', 'I', 'F', '8')) {
            return FileFormat.Gif;
        }
        if (starts(d, 0, 'I', 'I', 42, 0) || starts(d, 0, 'M', 'M', 0, 42)) {
            return FileFormat.Tiff;
        }
        if (starts(d, 0, 'R', 'I', 'F', 'F') && d.length >= 12) {
            String kind = new String(d, 8, 4, StandardCharsets.US_ASCII);
            if (kind.equals("WEBP")) {
                return FileFormat.Webp;
            } else if (kind.startsWith("CDR") || kind.startsWith("cdr")) {
                return FileFormat.Cdr;
            } else if (kind.startsWith("CMX")) {
                return FileFormat.Cmx;
            }
        }
        if (starts(d, 0, 0, 0, 1, 0)) {
            return FileFormat.Ico;
        }
        if (starts(d, 0, 'A', 'T', '&', 'T', 'F', 'O', 'R', 'M')) {
            return FileFormat.Djvu;
        }
        if (d.length > 132 && starts(d, 128, 'D', 'I', 'C', 'M')) {
            return FileFormat.Dicom;
        }
        if (d.length > 44 && starts(d, 0, 1, 0, 0, 0) && starts(d, 40, ' ', 'E', 'M', 'F')) {
            return FileFormat.Emf;
        }
        if (starts(d, 0, 0xD7, 0xCD, 0xC6, 0x9A) || starts(d, 0, 1, 0, 9, 0) || starts(d, 0, 2, 0, 9, 0)) {
            return FileFormat.Wmf;
        }
        if (starts(d, 0, 0, 0, 0, 0x0C, 'j', 'P') || starts(d, 0, 0xFF, 0x4F, 0xFF, 0x51)) {
            return FileFormat.Jpeg2000;
        }
        if (starts(d, 0, 'P', 'K', 3, 4)) {
            String mime = zipEntryText(d, "mimetype");
            if (mime != null && mime.trim().equals("application/vnd.oasis.opendocument.graphics")) {
                return FileFormat.Odg;
            } else if (mime != null && mime.trim().equals("application/vnd.oasis.opendocument.graphics-template")) {
                return FileFormat.Otg;
            } else if (zipEntryText(d, "content/riffData.cdr") != null) {
                return FileFormat.Cdr;
            }
            return FileFormat.Undefined;
        }
        if (starts(d, 0, 0x1F, 0x8B)) {
            byte[] inner = gunzip(d);
            return inner != null && isSvg(inner) ? FileFormat.Svg : FileFormat.Undefined;
        }
        if (isSvg(d)) {
            return FileFormat.Svg;
        }
        if (isTga(d)) {
            return FileFormat.Tga;
        }
        return FileFormat.Undefined;
    }

    static boolean isSvg(byte[] d) {
        String head = new String(d, 0, Math.min(d.length, 4096), StandardCharsets.UTF_8);
        return head.contains("<svg");
    }

    /** TGA has no signature: its header fields must hold values that make sense. */
    static boolean isTga(byte[] d) {
        if (d.length < 18) {
            return false;
        }
        int colorMapType = d[1] & 0xFF;
        int imageType = d[2] & 0xFF;
        int width = (d[12] & 0xFF) | (d[13] & 0xFF) << 8;
        int height = (d[14] & 0xFF) | (d[15] & 0xFF) << 8;
        int depth = d[16] & 0xFF;
        boolean typeOk = imageType == 1 || imageType == 2 || imageType == 3 || imageType == 9 || imageType == 10 || imageType == 11;
        return colorMapType <= 1 && typeOk && width > 0 && height > 0 && (depth == 8 || depth == 15 || depth == 16 || depth == 24 || depth == 32);
    }

    public static byte[] gunzipped(byte[] d) {
        byte[] unzipped = gunzip(d);
        return unzipped == null ? d : unzipped;
    }

    static byte[] gunzip(byte[] d) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(d))) {
            return PlainPages.readAll(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The text of a zip entry, or null when the zip has no such entry. */
    public static String zipEntryText(byte[] d, String name) {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(d))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (e.getName().equals(name)) {
                    return new String(PlainPages.readAll(zip), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return null;
    }

    /** Every frame the registered image readers find (one per page); none found is an IOException. */
    public static List<BufferedImage> readFrames(byte[] data) throws IOException {
        List<BufferedImage> frames = new ArrayList<>();
        try (ImageInputStream iis = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
            if (!readers.hasNext()) {
                throw new IOException("No reader for this image.");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(iis);
                int count = reader.getNumImages(true);
                for (int i = 0; i < count; i++) {
                    frames.add(reader.read(i));
                }
            } finally {
                reader.dispose();
            }
        }
        if (frames.isEmpty()) {
            throw new IOException("The image holds no frame.");
        }
        return frames;
    }

    /**
     * The frames of an animated PNG: each fcTL/fdAT frame is rebuilt as a plain PNG (its own IHDR
     * size, the fdAT data as IDAT) and read with ImageIO; frames are drawn on the canvas in turn.
     */
    public static List<BufferedImage> readApngFrames(byte[] d) throws IOException {
        List<BufferedImage> frames = new ArrayList<>();
        BufferedImage first = ImageIO.read(new ByteArrayInputStream(d));
        if (first == null) {
            throw new IOException("The PNG cannot be read.");
        }
        byte[] ihdr = null;
        List<byte[]> shared = new ArrayList<>();
        int pos = 8;
        int[] frame = null;
        ByteArrayOutputStream data = null;
        BufferedImage canvas = new BufferedImage(first.getWidth(), first.getHeight(), BufferedImage.TYPE_INT_ARGB);
        boolean idatIsFrame = false;
        boolean seenIdat = false;
        while (pos + 8 <= d.length) {
            int len = readInt(d, pos);
            String type = new String(d, pos + 4, 4, StandardCharsets.US_ASCII);
            if (len < 0 || pos + 12 + len > d.length) {
                break;
            }
            int body = pos + 8;
            switch (type) {
                case "IHDR":
                    ihdr = slice(d, body, len);
                    break;
                case "PLTE":
                case "tRNS":
                    shared.add(slice(d, pos, len + 12));
                    break;
                case "fcTL":
                    if (frame != null && data != null) {
                        drawFrame(canvas, frames, frame, ihdr, shared, data.toByteArray());
                    }
                    frame = new int[]{readInt(d, body + 4), readInt(d, body + 8), readInt(d, body + 12), readInt(d, body + 16)};
                    data = new ByteArrayOutputStream();
                    idatIsFrame = !seenIdat;
                    break;
                case "IDAT":
                    seenIdat = true;
                    if (idatIsFrame && data != null) {
                        data.write(d, body, len);
                    }
                    break;
                case "fdAT":
                    if (data != null) {
                        data.write(d, body + 4, len - 4);
                    }
                    break;
                default:
                    break;
            }
            pos += 12 + len;
        }
        if (frame != null && data != null && data.size() > 0) {
            drawFrame(canvas, frames, frame, ihdr, shared, data.toByteArray());
        }
        if (frames.isEmpty()) {
            frames.add(first);
        }
        return frames;
    }

    private static void drawFrame(BufferedImage canvas, List<BufferedImage> frames, int[] frame, byte[] ihdr,
                                  List<byte[]> shared, byte[] idat) throws IOException {
        if (ihdr == null || idat.length == 0) {
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] header = ihdr.clone();
        putInt(header, 0, frame[0]);
        putInt(header, 4, frame[1]);
        writeChunk(png, "IHDR", header);
        for (byte[] chunk : shared) {
            png.write(chunk);
        }
        writeChunk(png, "IDAT", idat);
        writeChunk(png, "IEND", new byte[0]);
        BufferedImage part = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
        if (part == null) {
            return;
        }
        java.awt.Graphics2D g = canvas.createGraphics();
        g.drawImage(part, frame[2], frame[3], null);
        g.dispose();
        BufferedImage copy = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D copyGraphics = copy.createGraphics();
        copyGraphics.drawImage(canvas, 0, 0, null);
        copyGraphics.dispose();
        frames.add(copy);
    }

    private static void writeChunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] len = new byte[4];
        putInt(len, 0, body.length);
        out.write(len);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        byte[] crcBytes = new byte[4];
        putInt(crcBytes, 0, (int) crc.getValue());
        out.write(crcBytes);
    }

    /** A JPEG 2000 picture (no served reader): one plain page sized from its image header box. */
    static List<PlainPages.Page> jpeg2000Pages(byte[] d) {
        int w = 0;
        int h = 0;
        int at = indexOf(d, "ihdr".getBytes(StandardCharsets.US_ASCII), 0, Math.min(d.length, 4096));
        if (at >= 0 && at + 12 <= d.length) {
            h = readInt(d, at + 4);
            w = readInt(d, at + 8);
        } else if (starts(d, 0, 0xFF, 0x4F, 0xFF, 0x51) && d.length > 16) {
            w = readInt(d, 8) - readInt(d, 16);
            h = readInt(d, 12) - readInt(d, 20);
        }
        return plainPage(w, h, "JPEG 2000 image", w + " x " + h + " pixels");
    }

    /** A TGA picture: read by a registered reader where there is one, else one plain page of its header size. */
    static List<PlainPages.Page> tgaPages(byte[] d) {
        try {
            List<PlainPages.Page> list = new ArrayList<>();
            for (BufferedImage frame : readFrames(d)) {
                list.add(Image.rasterPage(frame));
            }
            return list;
        } catch (IOException e) {
            int w = (d[12] & 0xFF) | (d[13] & 0xFF) << 8;
            int h = (d[14] & 0xFF) | (d[15] & 0xFF) << 8;
            return plainPage(w, h, "TGA image", w + " x " + h + " pixels");
        }
    }

    /** An OpenDocument drawing: one plain page of the page size in styles.xml with the text of content.xml. */
    public static List<PlainPages.Page> openDocumentPages(byte[] d, String kind) {
        String styles = zipEntryText(d, "styles.xml");
        String content = zipEntryText(d, "content.xml");
        double width = 0;
        double height = 0;
        if (styles != null) {
            java.util.regex.Matcher w = java.util.regex.Pattern.compile("fo:page-width=\"([^\"]+)\"").matcher(styles);
            java.util.regex.Matcher h = java.util.regex.Pattern.compile("fo:page-height=\"([^\"]+)\"").matcher(styles);
            width = w.find() ? toPixels(w.group(1)) : 0;
            height = h.find() ? toPixels(h.group(1)) : 0;
        }
        List<String> lines = new ArrayList<>();
        lines.add(kind);
        if (content != null) {
            java.util.regex.Matcher p = java.util.regex.Pattern.compile("<text:(p|h)\\b[^>]*>(.*?)</text:(p|h)>", java.util.regex.Pattern.DOTALL).matcher(content);
            while (p.find()) {
                String text = p.group(2).replaceAll("<[^>]+>", "").replace("&lt;", "<").replace("&gt;", ">")
                        .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
                if (!text.trim().isEmpty()) {
                    lines.add(text);
                }
            }
        }
        return plainPage(width, height, lines.toArray(new String[0]));
    }

    /** A length with a unit (cm, mm, in, pt, pc, px) in pixels at 96 dpi. */
    public static double toPixels(String length) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s*([-+]?[0-9]*\\.?[0-9]+(?:[eE][-+]?[0-9]+)?)\\s*([a-zA-Z%]*)\\s*").matcher(length);
        if (!m.matches()) {
            return 0;
        }
        double value = Double.parseDouble(m.group(1));
        switch (m.group(2).toLowerCase()) {
            case "cm": return value * 96 / 2.54;
            case "mm": return value * 96 / 25.4;
            case "in": return value * 96;
            case "pt": return value * 96 / 72;
            case "pc": return value * 16;
            case "%": return 0;
            default: return value;
        }
    }

    /** One plain page naming what it stands for; sizes that cannot be read fall back to A4 at 96 dpi. */
    public static List<PlainPages.Page> plainPage(double width, double height, String... lines) {
        List<String> text = new ArrayList<>();
        for (String line : lines) {
            if (line != null) {
                text.addAll(PlainPages.wrap(line, 90));
            }
        }
        List<PlainPages.Page> list = new ArrayList<>();
        list.add(new PlainPages.Page(width > 0 ? width : 794, height > 0 ? height : 1123, text, null));
        return list;
    }

    static boolean starts(byte[] d, int offset, int... bytes) {
        if (d.length < offset + bytes.length) {
            return false;
        }
        for (int i = 0; i < bytes.length; i++) {
            if ((d[offset + i] & 0xFF) != (bytes[i] & 0xFF)) {
                return false;
            }
        }
        return true;
    }

    public static int indexOf(byte[] d, byte[] what, int from, int to) {
        outer:
        for (int i = Math.max(0, from); i <= Math.min(d.length, to) - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (d[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static int indexOfOr(byte[] d, byte[] what, int from, int to) {
        int i = indexOf(d, what, from, to);
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    static int readInt(byte[] d, int pos) {
        return (d[pos] & 0xFF) << 24 | (d[pos + 1] & 0xFF) << 16 | (d[pos + 2] & 0xFF) << 8 | (d[pos + 3] & 0xFF);
    }

    private static void putInt(byte[] d, int pos, int v) {
        d[pos] = (byte) (v >>> 24);
        d[pos + 1] = (byte) (v >>> 16);
        d[pos + 2] = (byte) (v >>> 8);
        d[pos + 3] = (byte) v;
    }

    private static byte[] slice(byte[] d, int from, int len) {
        byte[] r = new byte[len];
        System.arraycopy(d, from, r, 0, len);
        return r;
    }
}
