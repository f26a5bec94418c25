/* Stand-in for com.aspose.words.FileFormatUtil (outside word-processing engine):
 * detects a word-processing format from the bytes (OLE2 Word stream through POI, OOXML and ODF packages,
 * RTF, HTML, MHTML, plain text) and whether the file is encrypted. */
package com.aspose.words;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public final class FileFormatUtil {

    private FileFormatUtil() {
    }

    public static FileFormatInfo detectFileFormat(InputStream stream) throws IOException {
        return detect(stream.readAllBytes());
    }

    /**
     * Only OLE2 Word files, OOXML and ODF packages, RTF, MHTML, HTML and plain text are told apart
     * here, so a PDF, for instance, comes out UNKNOWN or TEXT, where the library reports PDF.
     */
    static FileFormatInfo detect(byte[] data) {
        if (startsWith(data, new byte[]{(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0})) {
            return detectOle2(data);
        }
        if (startsWith(data, new byte[]{'P', 'K', 3, 4})) {
            return detectPackage(data);
        }
        String head = new String(data, 0, Math.min(data.length, 4096), StandardCharsets.ISO_8859_1);
        if (head.startsWith("{\\rtf")) {
            return new FileFormatInfo(LoadFormat.RTF, false);
        }
        if (head.indexOf('\0') >= 0) {
            return new FileFormatInfo(LoadFormat.UNKNOWN, false);
        }
        String lower = head.toLowerCase();
        if (lower.startsWith("mime-version:") || lower.contains("content-type: multipart/related")) {
            return new FileFormatInfo(LoadFormat.MHTML, false);
        }
        if (lower.contains("<html") || lower.contains("<!doctype html")) {
            return new FileFormatInfo(LoadFormat.HTML, false);
        }
        return new FileFormatInfo(LoadFormat.TEXT, false);
    }

    private static FileFormatInfo detectOle2(byte[] data) {
        try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data))) {
            DirectoryNode root = fs.getRoot();
            if (root.hasEntry("EncryptionInfo")) {
                // an encrypted OOXML package: the part names are only readable with the password
                return new FileFormatInfo(LoadFormat.DOCX, true);
            }
            if (root.hasEntry("WordDocument")) {
                byte[] fib = new byte[12];
                try (DocumentInputStream in = fs.createDocumentInputStream("WordDocument")) {
                    in.readFully(fib);
                }
                int flags = (fib[10] & 0xFF) | ((fib[11] & 0xFF) << 8);
                boolean template = (flags & 0x0001) != 0;
                boolean encrypted = (flags & 0x0100) != 0;
                return new FileFormatInfo(template ? LoadFormat.DOT : LoadFormat.DOC, encrypted);
            }
        } catch (IOException | RuntimeException e) {
            // not a readable compound file
        }
        return new FileFormatInfo(LoadFormat.UNKNOWN, false);
    }

    private static FileFormatInfo detectPackage(byte[] data) {
        String contentTypes = null;
        String mimeType = null;
        String manifest = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if ("[Content_Types].xml".equals(entry.getName())) {
                    contentTypes = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if ("mimetype".equals(entry.getName())) {
                    mimeType = new String(zip.readAllBytes(), StandardCharsets.US_ASCII).trim();
                } else if ("META-INF/manifest.xml".equals(entry.getName())) {
                    manifest = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException | RuntimeException e) {
            return new FileFormatInfo(LoadFormat.UNKNOWN, false);
        }
        if (contentTypes != null && contentTypes.contains("wordprocessingml") || contentTypes != null && contentTypes.contains("application/vnd.ms-word.")) {
            if (contentTypes.contains("ms-word.document.macroEnabled")) {
                return new FileFormatInfo(LoadFormat.DOCM, false);
            }
            if (contentTypes.contains("ms-word.template.macroEnabled")) {
                return new FileFormatInfo(LoadFormat.DOTM, false);
            }
            if (contentTypes.contains("wordprocessingml.template")) {
                return new FileFormatInfo(LoadFormat.DOTX, false);
            }
            return new FileFormatInfo(LoadFormat.DOCX, false);
        }
        boolean encrypted = manifest != null && manifest.contains("encryption-data");
        if ("application/vnd.oasis.opendocument.text".equals(mimeType)) {
            return new FileFormatInfo(LoadFormat.ODT, encrypted);
        }
        if ("application/vnd.oasis.opendocument.text-template".equals(mimeType)) {
            return new FileFormatInfo(LoadFormat.OTT, encrypted);
        }
        return new FileFormatInfo(LoadFormat.UNKNOWN, false);
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
