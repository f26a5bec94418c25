/* Stand-in for com.aspose.ms.System.Drawing.Imaging.ImageFormat (outside runtime helper): one object per
   image file format, told apart by its Guid (made here from the format's name). */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.Guid;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Ten shared instances, one per format name; equality and hash go by the Guid alone.
 */
public final class ImageFormat {
    private static final ImageFormat MEMORY_BMP = new ImageFormat("MemoryBMP");
    private static final ImageFormat BMP = new ImageFormat("Bmp");
    private static final ImageFormat EMF = new ImageFormat("Emf");
    private static final ImageFormat WMF = new ImageFormat("Wmf");
    private static final ImageFormat JPEG = new ImageFormat("Jpeg");
    private static final ImageFormat PNG = new ImageFormat("Png");
    private static final ImageFormat GIF = new ImageFormat("Gif");
    private static final ImageFormat TIFF = new ImageFormat("Tiff");
    private static final ImageFormat EXIF = new ImageFormat("Exif");
    private static final ImageFormat ICON = new ImageFormat("Icon");

    private final String name;
    private final Guid guid;

    private ImageFormat(String name) {
        this.name = name;
        // A name-based UUID of the format name, unlike the fixed Guid that System.Drawing gives
        // each format.
        this.guid = new Guid(UUID.nameUUIDFromBytes(("ImageFormat." + name).getBytes(StandardCharsets.US_ASCII)).toString());
    }

    public static ImageFormat getMemoryBmp() {
        return MEMORY_BMP;
    }

    public static ImageFormat getBmp() {
        return BMP;
    }

    public static ImageFormat getEmf() {
        return EMF;
    }

    public static ImageFormat getWmf() {
        return WMF;
    }

    public static ImageFormat getJpeg() {
        return JPEG;
    }

    public static ImageFormat getPng() {
        return PNG;
    }

    public static ImageFormat getGif() {
        return GIF;
    }

    public static ImageFormat getTiff() {
        return TIFF;
    }

    public static ImageFormat getExif() {
        return EXIF;
    }

    public static ImageFormat getIcon() {
        return ICON;
    }

    public Guid getGuid() {
        return guid;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageFormat && ((ImageFormat) obj).guid.equals(guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
