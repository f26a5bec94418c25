package com.belvovio.foundation.utils.common;

import com.aspose.diagram.Collection;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.Globalization.CultureInfo;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.viewer.exception.ArchiveSecurityException;
import com.belvovio.viewer.options.ArchiveSecurityOptions;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 
 * The Class Utils provides convenient methods
 */
public class Utils
{

    /** The Constant DEFAUTLT_CHARSET. */
    public static final Charset DEFAUTLT_CHARSET = StandardCharsets.UTF_8;

    /**
     * Keys are lowercase extensions without the dot. Codes are not unique, since "gz" and "gzip"
     * share one. Lookups must always go through this map.
     */
    private static final Map<String, Integer> FileTypes = new HashMap<String, Integer>();

    static
    {
        FileTypes.put("doc", 0);
        FileTypes.put("docm", 1);
        FileTypes.put("docx", 2);
        FileTypes.put("chm", 175);
        FileTypes.put("dot", 3);
        FileTypes.put("dotm", 4);
        FileTypes.put("dotx", 5);
        FileTypes.put("rtf", 6);
        FileTypes.put("txt", 7);
        FileTypes.put("odt", 8);
        FileTypes.put("ott", 10);
        FileTypes.put("mobi", 64);

        FileTypes.put("cs", 104);
        FileTypes.put("vb", 105);
        FileTypes.put("asm", 111);
        FileTypes.put("as", 112);
        FileTypes.put("as3", 113);
        FileTypes.put("bat", 114);
        FileTypes.put("c", 115);
        FileTypes.put("cc", 116);
        FileTypes.put("cxx", 120);
        FileTypes.put("cmake", 117);
        FileTypes.put("cpp", 118);
        FileTypes.put("css", 119);
        FileTypes.put("diff", 121);
        FileTypes.put("erb", 122);
        FileTypes.put("groovy", 123);
        FileTypes.put("h", 124);
        FileTypes.put("haml", 125);
        FileTypes.put("hh", 126);
        FileTypes.put("java", 127);
        FileTypes.put("json", 128);
        FileTypes.put("less", 129);
        FileTypes.put("log", 130);
        FileTypes.put("m", 131);
        FileTypes.put("make", 132);
        FileTypes.put("ml", 134);
        FileTypes.put("md", 133);
        FileTypes.put("mm", 135);
        FileTypes.put("php", 136);
        FileTypes.put("pl", 137);
        FileTypes.put("properties", 138);
        FileTypes.put("py", 139);
        FileTypes.put("rb", 140);
        FileTypes.put("rst", 141);
        FileTypes.put("sass", 142);
        FileTypes.put("scala", 143);
        FileTypes.put("scm", 144);
        FileTypes.put("script", 145);
        FileTypes.put("sh", 146);
        FileTypes.put("sml", 147);
        FileTypes.put("sql", 148);
        FileTypes.put("vim", 149);
        FileTypes.put("yaml", 150);

        FileTypes.put("xls", 11);
        FileTypes.put("xlsx", 12);
        FileTypes.put("xlsm", 13);
        FileTypes.put("xlsb", 14);
        FileTypes.put("csv", 15);
        FileTypes.put("xls2003", 16);
        FileTypes.put("ods", 9);
        FileTypes.put("fods", 156);
        FileTypes.put("ots", 66);

        FileTypes.put("xltx", 83);
        FileTypes.put("xltm", 84);
        FileTypes.put("xlt", 110);
        FileTypes.put("tsv", 100);
        FileTypes.put("xlam", 153);
        FileTypes.put("sxc", 157);
        FileTypes.put("numbers", 169);

        FileTypes.put("ppt", 17);
        FileTypes.put("pps", 18);
        FileTypes.put("pptx", 19);
        FileTypes.put("ppsx", 20);
        FileTypes.put("odp", 21);
        FileTypes.put("otp", 63);
        FileTypes.put("pot", 108);
        FileTypes.put("potx", 79);
        FileTypes.put("potm", 80);
        FileTypes.put("pptm", 81);
        FileTypes.put("ppsm", 82);
        FileTypes.put("fodp", 161);

        FileTypes.put("pdf", 22);
        FileTypes.put("epub", 27);
        FileTypes.put("tex", 67);
        FileTypes.put("ps", 92);
        FileTypes.put("eps", 93);
        FileTypes.put("pcl", 99);

        FileTypes.put("xml", 23);
        FileTypes.put("htm", 24);
        FileTypes.put("html", 25);
        FileTypes.put("html5", 26);
        FileTypes.put("oxps", 155);
        FileTypes.put("xps", 28);

        FileTypes.put("tiff", 29);
        FileTypes.put("tif", 30);
        FileTypes.put("jpeg", 31);
        FileTypes.put("jpg", 32);
        FileTypes.put("png", 33);
        FileTypes.put("gif", 34);
        FileTypes.put("apng", 179);
        FileTypes.put("bmp", 35);
        FileTypes.put("tga", 178);
        FileTypes.put("ico", 36);
        FileTypes.put("ai", 176);
        FileTypes.put("psd", 37);
        FileTypes.put("psb", 171);
        FileTypes.put("djvu", 59);
        FileTypes.put("wmf", 60);
        FileTypes.put("wmz", 174);
        FileTypes.put("emf", 61);
        FileTypes.put("emz", 173);
        FileTypes.put("dcm", 62);
        FileTypes.put("webp", 65);
        FileTypes.put("dng", 68);
        FileTypes.put("svg", 55);
        FileTypes.put("svgz", 170);
        FileTypes.put("jp2", 85);
        FileTypes.put("fodg", 167);
        FileTypes.put("odg", 86);
        FileTypes.put("j2c", 87);
        FileTypes.put("j2k", 88);
        FileTypes.put("jpc", 151);
        FileTypes.put("jpx", 89);
        FileTypes.put("jpf", 90);
        FileTypes.put("jpm", 91);
        FileTypes.put("cgm", 96);
        FileTypes.put("cdr", 103);
        FileTypes.put("cmx", 106);
        FileTypes.put("dib", 107);
        FileTypes.put("jls", 160);
        FileTypes.put("otg", 159);

        FileTypes.put("gz", 152);
        FileTypes.put("zip", 39);
        FileTypes.put("tgz", 180);
        FileTypes.put("txz", 181);
        FileTypes.put("xz", 182);
        FileTypes.put("tar", 38);
        FileTypes.put("bz2", 109);
        FileTypes.put("rar", 40);
        FileTypes.put("gzip", 152);
        FileTypes.put("7z", 183);
        FileTypes.put("ps1", 184);
        FileTypes.put("psm1", 185);

        FileTypes.put("mpt", 41);
        FileTypes.put("mpp", 42);
        FileTypes.put("mpx", 154);

        FileTypes.put("msg", 43);
        FileTypes.put("eml", 44);
        FileTypes.put("mbox", 177);
        FileTypes.put("emlx", 45);
        FileTypes.put("pst", 94);
        FileTypes.put("ost", 95);
        FileTypes.put("vcf", 101);
        FileTypes.put("vcard", 102);
        FileTypes.put("mht", 46);

        FileTypes.put("nsf", 168);
        FileTypes.put("vsd", 47);
        FileTypes.put("vsdx", 48);
        FileTypes.put("vss", 49);
        FileTypes.put("vst", 50);
        FileTypes.put("vsx", 51);
        FileTypes.put("vtx", 52);
        FileTypes.put("vdw", 53);
        FileTypes.put("vdx", 54);
        FileTypes.put("vssx", 70);
        FileTypes.put("vstx", 71);
        FileTypes.put("vsdm", 73);
        FileTypes.put("vssm", 74);
        FileTypes.put("vstm", 75);

        FileTypes.put("js", 56);
        FileTypes.put("dxf", 57);
        FileTypes.put("dwg", 58);
        FileTypes.put("dwt", 158);
        FileTypes.put("dgn", 69);
        FileTypes.put("dwf", 76);
        FileTypes.put("dwfx", 172);
        FileTypes.put("stl", 77);
        FileTypes.put("ifc", 78);
        FileTypes.put("plt", 97);
        FileTypes.put("hpg", 164);
        FileTypes.put("hpgl", 165);
        FileTypes.put("igs", 98);
        FileTypes.put("cf2", 163);
        FileTypes.put("obj", 166);
        FileTypes.put("one", 72);

        FileTypes.put("fbx", 187);
    }

    /**
     * Closes all Closeable streams.
     *
     * @param streamsArray
     *            streams
     */
    public static void closeStreams(Closeable... streamsArray)
    {
        // Null elements are skipped.
        for (Closeable stream : streamsArray)
        {
            if (stream != null)
            {
                // Closeable extends AutoCloseable, so this picks the more specific Closeable
                // overload, which flushes output streams first.
                closeStream(stream);
            }
        }
    }

    /**
     * Close stream by calling flush and close methods and suppresses possible IOException .
     *
     * @param stream
     *            the stream
     */
    public static void closeStream(Closeable stream)
    {
        try
        {
            if (stream != null)
            {
                // An output stream is flushed before closing. Any IOException is only logged and
                // never reaches the caller.
                if (stream instanceof OutputStream)
                {
                    OutputStream os = (OutputStream)stream;
                    os.flush();
                }

                stream.close();
            }
        }
        catch (IOException e)
        {
            BelvovioLogger.warning(e, "e13f1543eb9d");
        }
    }

    /**
     * Close stream by calling {@link AutoCloseable#close()} method and suppresses possible exceptions.
     *
     * @param stream
     *            the stream
     */
    public static void closeStream(AutoCloseable stream)
    {
        try
        {
            if (stream != null)
            {
                stream.close();
            }
        }
        catch (Exception e)
        {
            // Any Exception is caught here, including runtime ones, and it is only logged.
            BelvovioLogger.warning(e, "acb8370aed88");
        }
    }

    /**
     * Checks if is empty or null.
     *
     * @param content
     *            the content
     * @return true, if is empty or null
     */
    public static boolean isEmptyOrNull(String content)
    {
        return StringExtensions.isNullOrEmpty(content);
    }

    /**
     * Gets the file type for a extension.
     *
     * @param key
     *            the key
     * @return the extension code
     */
    public static int getFileType(String key)
    {
        // Lowercasing with the invariant culture makes "DOCX" match "docx" whatever the default
        // locale is. An extension not in the map gives -1.
        if (FileTypes.containsKey(StringExtensions.toLower(key, CultureInfo.getInvariantCulture())))
        {
            return FileTypes.get(StringExtensions.toLower(key, CultureInfo.getInvariantCulture())).intValue();
        }

        return -1;
    }

    /**
     * Combines paths (normalizes path to platform-specific path-char)
     *
     * @param parts
     *            path parts
     * @return combined path
     */
    public static String combinePath(String... parts)
    {
        // Each part gets a separator prepended, so the result always starts with one until the
        // colon rule below. Mixed and doubled separators then collapse.
        if (null == parts || parts.length == 0)
        {
            throw new IllegalArgumentException("Parameter 'parts' must not be null or empty");
        }

        StringBuilder result = new StringBuilder();
        for (String param : parts)
        {
            result.append(File.separator).append(param);
        }
        String resultString = result.toString();
        String[] forbiddenPairs =
            new String[] {"//", "\\\\", "/\\", "\\/", File.separator + File.separator};
        for (String slash : forbiddenPairs)
        {
            // String.replace works on non-overlapping pairs, so one pass turns "///" into "//".
            // The loop repeats until no pair is left. For example, on Unix ("a", "b/", "/c") gives
            // "/a/b///c" and ends as "/a/b/c".
            while (resultString.contains(slash))
            {
                resultString = resultString.replace(slash, File.separator);
            }
        }
        // On Windows, if a colon appears anywhere, the leading separator is dropped. For example,
        // ("C:", "dir") gives "\C:\dir" and then "C:\dir".
        if (File.separatorChar == '\\' && resultString.startsWith(File.separator) && resultString.contains(":"))
        {
            resultString = resultString.substring(1);
        }
        return resultString;
    }

    /**
     * Saves image to the specified stream.
     *
     * @param image
     *            the image
     * @param type
     *            the image type
     * @param outputStream
     *            the output stream
     * @return the buffered image
     */
    public static BufferedImage saveImageTo(Image image, String type, OutputStream outputStream)
    {
        if (image == null)
        {
            throw new IllegalArgumentException("Parameter 'image' must not be null");
        }

        if (type == null)
        {
            throw new IllegalArgumentException("Parameter 'type' must not be null");
        }

        if (outputStream == null)
        {
            throw new IllegalArgumentException("Parameter 'outputStream' must not be null");
        }

        // Both sizes are -1 while the image is not fully loaded, and the BufferedImage constructor
        // then throws. The image must be complete before this call.
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        // This type has no alpha channel and starts all black. Transparent areas of the source
        // therefore come out black.
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
        Graphics graphics = bufferedImage.getGraphics();
        try
        {
            graphics.drawImage(image, 0, 0, null);
            return saveImageTo(bufferedImage, type, outputStream);
        }
        finally
        {
            // Disposing in finally frees the graphics context even when encoding throws.
            graphics.dispose();
        }
    }

    /**
     * Saves image to the specified stream; the stream is left open.
     *
     * @param bufferedImage
     *            the image
     * @param type
     *            the image type
     * @param outputStream
     *            the output stream
     * @return the buffered image
     */
    public static BufferedImage saveImageTo(BufferedImage bufferedImage, String type, OutputStream outputStream)
    {
        if (bufferedImage == null)
        {
            throw new IllegalArgumentException("Parameter 'bufferedImage' must not be null");
        }

        if (type == null)
        {
            throw new IllegalArgumentException("Parameter 'type' must not be null");
        }

        if (outputStream == null)
        {
            throw new IllegalArgumentException("Parameter 'outputStream' must not be null");
        }

        try
        {
            // Type is an ImageIO format name such as "png". When no writer matches it,
            // ImageIO.write returns false, and this method raises an error.
            if (!ImageIO.write(bufferedImage, type, outputStream))
            {
                throw new BelvoVioException("Image type '" + type + "' is not supported");
            }
            // The same instance that was passed in is returned.
            return bufferedImage;
        }
        catch (IOException e)
        {
            BelvovioLogger.error(e, "6199b7eb369d");
            throw new BelvoVioException(e);
        }
    }

    /**
     * Saves image to the specified path, then closes the containing stream.
     *
     * @param bufferedImage
     *            image the image
     * @param type
     *            the image type
     * @param filePath
     *            the file path
     * @return the buffered image
     */
    public static BufferedImage saveImageTo(BufferedImage bufferedImage, String type, String filePath)
    {
        if (null == filePath)
        {
            throw new IllegalArgumentException("Parameter 'filePath' must not be null");
        }

        OutputStream outputStream = null;
        try
        {
            // This creates the file, or truncates an existing one.
            outputStream = new FileOutputStream(filePath);
            return saveImageTo(bufferedImage, type, outputStream);
        }
        catch (FileNotFoundException e)
        {
            BelvovioLogger.error(e, "bf843c19b6b6");
            throw new BelvoVioException(e);
        }
        finally
        {
            // The stream is closed on both success and failure. When opening failed it is still
            // null, and closeStreams skips it.
            closeStreams(outputStream);
        }
    }

    /**
     * Saves image to the specified path, then closes the containing stream.
     *
     * @param image
     *            the image
     * @param type
     *            the image type
     * @param filePath
     *            the file path
     * @return the buffered image
     */
    public static BufferedImage saveImageTo(Image image, String type, String filePath)
    {
        if (null == filePath)
        {
            throw new IllegalArgumentException("Parameter 'filePath' must not be null");
        }

        OutputStream outputStream = null;
        try
        {
            // This creates the file, or truncates an existing one.
            outputStream = new FileOutputStream(filePath);
            return saveImageTo(image, type, outputStream);
        }
        catch (FileNotFoundException e)
        {
            BelvovioLogger.error(e, "4926e6c125df");
            throw new BelvoVioException(e);
        }
        finally
        {
            // The stream is closed on both success and failure. When opening failed it is still
            // null, and closeStreams skips it.
            closeStreams(outputStream);
        }
    }

    /**
     * Make string image format presentation from ImageFormat object.
     *
     * @param imageFormat
     *            image format object
     * @return string image format representation
     */
    public static String makeStringFromImageFormat(ImageFormat imageFormat)
    {
        // This compares references, so only the instances returned by these getters match. An
        // equal but distinct object, or null, reaches the exception below.
        if (imageFormat == ImageFormat.getBmp())
        {
            return "bmp";
        }
        if (imageFormat == ImageFormat.getEmf())
        {
            return "emf";
        }
        if (imageFormat == ImageFormat.getExif())
        {
            return "exif";
        }
        if (imageFormat == ImageFormat.getGif())
        {
            return "gif";
        }
        if (imageFormat == ImageFormat.getTiff())
        {
            return "tiff";
        }
        if (imageFormat == ImageFormat.getPng())
        {
            return "png";
        }
        if (imageFormat == ImageFormat.getMemoryBmp())
        {
            return "MemoryBmp";
        }
        if (imageFormat == ImageFormat.getIcon())
        {
            return "icon";
        }
        if (imageFormat == ImageFormat.getJpeg())
        {
            return "jpeg";
        }
        if (imageFormat == ImageFormat.getWmf())
        {
            return "wmf";
        }

        throw new BelvoVioException("ImageFormat '" + imageFormat + "' is not supported");
    }

    /**
     * Utility method to create list of fixed size filled with nulls
     * 
     * @param length
     * @return list
     */
    public static <T> List<T> createFixedSizedListWithNullElements(int length)
    {
        // A negative length makes the ArrayList constructor throw. Zero gives an empty list. The
        // list can still grow and shrink, because fixed size is not enforced.
        List<T> list = new ArrayList<>(length);
        for (int n = 0; n < length; n++)
        {
            // Index n always equals the current size, so each call appends.
            list.add(n, (T)null);
        }
        return list;
    }

    /**
     * Returns java.util.List&lt;T&gt; from an Iterable
     * 
     * @param iterable
     * @return the list
     */
    public static <T> List<T> toList(Iterable<T> iterable)
    {
        List<T> pages = new ArrayList<>();

        // A null iterable throws NullPointerException when the loop starts.
        for (T page : iterable)
        {
            pages.add(page);
        }

        return pages;
    }

    /**
     * Converts int[] to byte[]
     *
     * @param ints
     * @return the bytes
     */
    public static byte[] intArray2byteArray(int[] ints)
    {
        byte[] result = new byte[ints.length];
        for (int n = 0; n < ints.length; n++)
        {
            // Narrowing keeps the low 8 bits: 255 becomes -1 and 256 becomes 0.
            result[n] = (byte)ints[n];
        }
        return result;
    }

    /**
     * Converts byte[] to int[]
     *
     * @param bytes
     * @return the ints
     */
    public static int[] byteArray2intArray(byte[] bytes)
    {
        int[] result = new int[bytes.length];
        for (int n = 0; n < bytes.length; n++)
        {
            // Masking undoes sign extension, giving 0..255. For example, -1 becomes 255, so the
            // two converters round-trip for values 0..255.
            result[n] = (bytes[n] & 0xff);
        }
        return result;
    }

    /**
     * Makes copy of byte array by given length
     *
     * @param bytes
     * @param count
     * @return the byte[]
     */
    public static byte[] makeCopy(byte[] bytes, int count)
    {
        // A negative count throws NegativeArraySizeException here. A count larger than
        // bytes.length throws IndexOutOfBoundsException in arraycopy.
        byte[] result = new byte[count];
        System.arraycopy(bytes, 0, result, 0, count);
        return result;
    }

    /**
     * Rounds double value.
     *
     * @param value
     *            the value
     * @param places
     *            the places
     * @return the double
     */
    public static double round(double value, int places)
    {
        if (places < 0)
            throw new IllegalArgumentException();

        // The value is scaled by 10^places, rounded to a long and scaled back. For example,
        // round(3.14159, 2) gives 314.159, then 314, then 3.14.
        long factor = (long)Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double)tmp / factor;
    }

    /**
     * This helper method allows to use Iterable type to iterate through the aspose.diagram Collection type.
     *
     * @param collection
     *            Aspose.Diagram collection to iterate on
     * @param <T>
     *            Type of collection items
     * @return the iterable object, that allows to use collection in the for-each loop
     */
    public static <T> Iterable<T> iterable(Collection collection)
    {
        // The collection itself is returned with an unchecked element type. A wrong T only shows
        // up as ClassCastException when an element is used.
        return collection;
    }

    /**
     * Throws {@link ArchiveSecurityException} if any of the limits for the archive entry is exceeded.
     *
     * @param entryName
     *            the name of the entry
     * @param entrySize
     *            the size of the entry
     * @param entryCompressedSize
     *            the compressed size of the entry
     * @param archiveSecurityOptions
     *            the bounds to check against.
     * @throws ArchiveSecurityException
     *             thrown if some of the bounds is exceeded
     */
    public static void assertIsItSafeToExtractEntry(String entryName, long entrySize, long entryCompressedSize,
        ArchiveSecurityOptions archiveSecurityOptions)
    {
        // All limits are read first, so archiveSecurityOptions must be non-null even when no check
        // would apply.
        final int maxAllowedEntryNameLength = archiveSecurityOptions.getMaxAllowedEntryNameLength();
        final long maxAllowedEntrySize = archiveSecurityOptions.getMaxAllowedEntrySize();
        final double maxAllowedEntryCompressionRatio = archiveSecurityOptions.getMaxAllowedEntryCompressionRatio();

        // A null name skips both the length check and the directory check. The size checks still
        // run.
        if (entryName != null)
        {
            if (entryName.length() > maxAllowedEntryNameLength)
            {
                throw new ArchiveSecurityException(
                    "Entry in an archive has too long name or forbidden chars: '" + entryName + "'");
            }

            // checking against "..\" attack
            final Path targetPath = Paths.get("/user/some-directory").toAbsolutePath().normalize();
            // The base is only a fixed reference point and no file is touched. The entry is
            // resolved against it and normalized, so "a/../b.txt" stays inside, while "../b.txt"
            // becomes "/user/b.txt" and is rejected. An absolute entry name resolves to itself, so
            // it is rejected too unless it lies under the base.
            final Path destPath = targetPath.resolve(entryName).toAbsolutePath().normalize();

            // Path.startsWith compares whole name components, so "/user/some-directory2/x" does
            // not count as being inside "/user/some-directory".
            if (!destPath.startsWith(targetPath))
            {
                throw new ArchiveSecurityException("Entry is trying to leave the target dir: '" + entryName + "'");
            }
        }

        // A size of -1 means unknown. When the uncompressed size is unknown, the compressed size
        // is held to the same limit instead. When both are unknown, no size check runs.
        if (entrySize != -1)
        {
            if (entrySize > maxAllowedEntrySize)
            {
                throw new ArchiveSecurityException("Size of the entry is more than allowed: " + entrySize);
            }
        }
        else
        {
            if (entryCompressedSize != -1)
            {
                if (entryCompressedSize > maxAllowedEntrySize)
                {
                    throw new ArchiveSecurityException(
                        "Size of the compressed entry is more than allowed: " + entryCompressedSize);
                }
            }
        }

        // The ratio needs both sizes. For example, 10,000,000 uncompressed over 10,000 compressed
        // gives 1000, which is compared with the configured maximum. A zero compressed size counts
        // as ratio 1 rather than dividing by zero.
        if (entryCompressedSize != -1 && entrySize != -1)
        {
            // empty entries are seldom but possible
            final double entrySizeRatio = entryCompressedSize == 0 ? 1 : (double) entrySize / entryCompressedSize;

            if (entrySizeRatio > maxAllowedEntryCompressionRatio)
            {
                throw new ArchiveSecurityException("Ratio between compressed and uncompress entries is more than allowed: ~" + round(entrySizeRatio, 2));
            }
        }
    }

    /**
     * Retrieves a system temporary directory.
     * 
     * @return returns a {@link Path} instance that represents a system temporary dir in the file system, 
     * or <b>null</b> if nothing was found.
     */
    public static Path getSystemTempDir() 
    {
        // The TEMP variable takes precedence over java.io.tmpdir. The returned path is not checked
        // for existence.
        final String tempDir = System.getenv("TEMP");
        if (tempDir == null) 
        {
            final String javaTempDir = System.getProperty("java.io.tmpdir");            
            if (javaTempDir == null) 
            {
                // Null comes back only when both sources are absent.
                return null;
            }
            return Paths.get(javaTempDir);
        }
        
        return Paths.get(tempDir);
    }
}
