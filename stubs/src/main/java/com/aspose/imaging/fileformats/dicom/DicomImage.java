/*
 * Stand-in for com.aspose.imaging.fileformats.dicom.DicomImage (outside imaging engine):
 * a DICOM image. The data elements are read for real (explicit or implicit VR, little
 * endian): rows, columns, frames, samples and bits; uncompressed pixel data (8 or 16 bits, grey or
 * RGB) is drawn frame by frame, JPEG-encapsulated frames are read with ImageIO, and other encodings
 * give plain pages of the image size naming the transfer syntax.
 */
package com.aspose.imaging.fileformats.dicom;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageFormats;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.imageloadoptions.DngLoadOptions;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.PlainPages;

public class DicomImage extends Image {
    private int rows;
    private int columns;
    private int frames = 1;
    private int samples = 1;
    private int bitsAllocated = 8;
    private int pixelRepresentation;
    private String transferSyntax = "1.2.840.10008.1.2.1";

    /** A null stream gives an empty 300x300 placeholder image. */
    public DicomImage(InputStream stream, DngLoadOptions loadOptions) {
        fileFormat = FileFormat.Dicom;
        if (stream == null) {
            pages = ImageFormats.plainPage(300, 300);
            return;
        }
        source = standin.PlainPages.readAll(stream);
        if (source.length < 132 || !new String(source, 128, 4, StandardCharsets.US_ASCII).equals("DICM")) {
            throw new ImageLoadException("Image loading failed: not a DICOM file.");
        }
        pages = parse();
    }

    private List<PlainPages.Page> parse() {
        int pos = 132;
        byte[] pixelData = null;
        List<byte[]> fragments = new ArrayList<>();
        while (pos + 8 <= source.length) {
            int group = u16(pos);
            int element = u16(pos + 2);
            boolean explicit = group == 2 || !transferSyntax.equals("1.2.840.10008.1.2");
            String vr = explicit ? new String(source, pos + 4, 2, StandardCharsets.US_ASCII) : "";
            long length;
            int valueAt;
            if (explicit && "OB OW OF SQ UT UN OD OL UC UR OV SV UV".contains(vr) && Character.isUpperCase(vr.charAt(0))) {
                length = u32(pos + 8);
                valueAt = pos + 12;
            } else if (explicit) {
                length = u16(pos + 6);
                valueAt = pos + 8;
            } else {
                length = u32(pos + 4);
                valueAt = pos + 8;
            }
            if (group == 0x7FE0 && element == 0x0010) {
                if (length == 0xFFFFFFFFL) {
                    readFragments(valueAt, fragments);
                } else {
                    pixelData = slice(valueAt, (int) Math.min(length, source.length - valueAt));
                }
                break;
            }
            if (length == 0xFFFFFFFFL) {
                int end = ImageFormats.indexOf(source, new byte[]{(byte) 0xFE, (byte) 0xFF, (byte) 0xDD, (byte) 0xE0, 0, 0, 0, 0}, valueAt, source.length);
                if (end < 0) {
                    break;
                }
                pos = end + 8;
                continue;
            }
            if (valueAt + length > source.length) {
                break;
            }
            readElement(group, element, valueAt, (int) length);
            pos = valueAt + (int) length;
        }
        List<PlainPages.Page> list = new ArrayList<>();
        if (rows <= 0 || columns <= 0) {
            throw new ImageLoadException("Image loading failed: the DICOM file has no image size.");
        }
        for (int f = 0; f < frames; f++) {
            BufferedImage picture = null;
            if (pixelData != null) {
                picture = decodeRaw(pixelData, f);
            } else if (f + 1 < fragments.size()) {
                try {
                    picture = ImageIO.read(new ByteArrayInputStream(fragments.get(f + 1)));
                } catch (IOException e) {
                    picture = null;
                }
            }
            if (picture != null) {
                list.add(rasterPage(picture));
            } else {
                list.addAll(ImageFormats.plainPage(columns, rows, "DICOM image, frame " + (f + 1) + " of " + frames,
                        columns + " x " + rows + " pixels, transfer syntax " + transferSyntax));
            }
        }
        return list;
    }

    private void readElement(int group, int element, int at, int length) {
        if (group == 0x0002 && element == 0x0010) {
            transferSyntax = new String(source, at, length, StandardCharsets.US_ASCII).replace("\0", "").trim();
        } else if (group == 0x0028) {
            if (element == 0x0010) {
                rows = u16(at);
            } else if (element == 0x0011) {
                columns = u16(at);
            } else if (element == 0x0002) {
                samples = u16(at);
            } else if (element == 0x0100) {
                bitsAllocated = u16(at);
            } else if (element == 0x0103) {
                pixelRepresentation = u16(at);
            } else if (element == 0x0008) {
                try {
                    frames = Math.max(1, Integer.parseInt(new String(source, at, length, StandardCharsets.US_ASCII).replace("\0", "").trim()));
                } catch (NumberFormatException e) {
                    frames = 1;
                }
            }
        }
    }

    /** Items of encapsulated pixel data; the first is the offset table, then one item per frame. */
    private void readFragments(int pos, List<byte[]> fragments) {
        while (pos + 8 <= source.length && u16(pos) == 0xFFFE && u16(pos + 2) == 0xE000) {
            int len = (int) u32(pos + 4);
            if (len < 0 || pos + 8 + len > source.length) {
                break;
            }
            fragments.add(slice(pos + 8, len));
            pos += 8 + len;
        }
    }

    private BufferedImage decodeRaw(byte[] data, int frame) {
        String ts = transferSyntax;
        // Only the three uncompressed transfer syntaxes (implicit little endian, explicit little
        // endian, explicit big endian) are drawn here. Pixel data in any other encoding reaches
        // the page loop as a null picture and becomes a plain page naming the syntax. Encapsulated
        // frames are read only through ImageIO, so compressed frames it has no reader for, such as
        // RLE or JPEG 2000, also end as plain pages. The imaging engine's DicomImage decodes these
        // compressed DICOM encodings into pictures.
        if (!ts.equals("1.2.840.10008.1.2") && !ts.equals("1.2.840.10008.1.2.1") && !ts.equals("1.2.840.10008.1.2.2")) {
            return null;
        }
        int bytes = bitsAllocated <= 8 ? 1 : 2;
        int frameSize = rows * columns * samples * bytes;
        int base = frame * frameSize;
        if (base + frameSize > data.length || (samples != 1 && samples != 3)) {
            return null;
        }
        boolean bigEndian = ts.equals("1.2.840.10008.1.2.2");
        BufferedImage picture = new BufferedImage(columns, rows, BufferedImage.TYPE_INT_RGB);
        if (samples == 3) {
            for (int i = 0; i < rows * columns; i++) {
                int r = data[base + i * 3 * bytes] & 0xFF;
                int g = data[base + (i * 3 + 1) * bytes] & 0xFF;
                int b = data[base + (i * 3 + 2) * bytes] & 0xFF;
                picture.setRGB(i % columns, i / columns, r << 16 | g << 8 | b);
            }
            return picture;
        }
        int[] values = new int[rows * columns];
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < values.length; i++) {
            int v;
            if (bytes == 1) {
                v = pixelRepresentation == 1 ? data[base + i] : data[base + i] & 0xFF;
            } else {
                int lo = data[base + i * 2 + (bigEndian ? 1 : 0)] & 0xFF;
                int hi = data[base + i * 2 + (bigEndian ? 0 : 1)] & 0xFF;
                v = hi << 8 | lo;
                if (pixelRepresentation == 1) {
                    v = (short) v;
                }
            }
            values[i] = v;
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        double range = Math.max(1, max - min);
        for (int i = 0; i < values.length; i++) {
            int grey = (int) Math.round((values[i] - min) * 255 / range);
            picture.setRGB(i % columns, i / columns, grey << 16 | grey << 8 | grey);
        }
        return picture;
    }

    private int u16(int at) {
        return (source[at] & 0xFF) | (source[at + 1] & 0xFF) << 8;
    }

    private long u32(int at) {
        return ((long) u16(at)) | ((long) u16(at + 2)) << 16;
    }

    private byte[] slice(int from, int len) {
        byte[] r = new byte[Math.max(0, len)];
        System.arraycopy(source, from, r, 0, r.length);
        return r;
    }

    public int getPageCount() {
        return pages.size();
    }

    public PageCollection getPages() {
        return new PageCollection(pageImages());
    }
}
