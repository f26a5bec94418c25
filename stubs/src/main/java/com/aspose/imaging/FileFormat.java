/*
 * Stand-in for com.aspose.imaging.FileFormat (outside imaging engine): the
 * format codes the stand-in's Image reports. The codes the viewer compares against (TIFF 32, APNG
 * 8388608, CDR 524288, CMX 1048576, DNG 65536, TGA 16777216) are those of its callers.
 */
package com.aspose.imaging;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class FileFormat {
    public static final long Undefined = 0L;
    public static final long Bmp = 1L;
    public static final long Gif = 2L;
    public static final long Jpeg = 4L;
    public static final long Png = 8L;
    public static final long Ico = 16L;
    public static final long Tiff = 32L;
    public static final long Webp = 64L;
    public static final long Svg = 128L;
    public static final long Emf = 256L;
    public static final long Wmf = 512L;
    public static final long Jpeg2000 = 1024L;
    public static final long Odg = 2048L;
    public static final long Otg = 4096L;
    public static final long Djvu = 8192L;
    public static final long Dicom = 16384L;
    public static final long Dng = 65536L;
    public static final long Cdr = 524288L;
    public static final long Cmx = 1048576L;
    public static final long Apng = 8388608L;
    public static final long Tga = 16777216L;

    private FileFormat() {
    }

    /** The name of the constant holding value in the given constants class, or the number as text. */
    public static String getName(Class<?> type, long value) {
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == long.class) {
                try {
                    if (field.getLong(null) == value) {
                        return field.getName();
                    }
                } catch (IllegalAccessException e) {
                    // public constants are always readable
                }
            }
        }
        return Long.toString(value);
    }
}
