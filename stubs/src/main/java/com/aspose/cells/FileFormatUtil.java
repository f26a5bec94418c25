/* Stand-in for com.aspose.cells.FileFormatUtil (outside spreadsheet engine):
 * detects a spreadsheet format from the bytes (OLE2 workbook through POI, OOXML and ODF packages,
 * comma or tab separated text) and whether the file is encrypted. */
package com.aspose.cells;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Reads the whole stream, then branches on the leading bytes. Compound files are checked through
 * POI for a workbook stream and for encryption. Zip packages are judged by their content types or
 * their ODF mimetype. Anything else is judged by counting separators over its first lines. Each
 * branch that finds nothing reports 255.
 */
public final class FileFormatUtil {

    private FileFormatUtil() {
    }

    public static FileFormatInfo detectFileFormat(InputStream stream) throws IOException {
        return detect(stream.readAllBytes());
    }

    /**
     * Only spreadsheet formats are recognized here; a compound file or package without a workbook
     * gives 255, while Aspose.Cells also names other document types it detects.
     */
    static FileFormatInfo detect(byte[] data) {
        if (data.length >= 4 && data[0] == (byte) 0xD0 && data[1] == (byte) 0xCF && data[2] == 0x11 && data[3] == (byte) 0xE0) {
            try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data))) {
                DirectoryNode root = fs.getRoot();
                if (root.hasEntry("EncryptionInfo")) {
                    return new FileFormatInfo(6, true);
                }
                if (root.hasEntry("Workbook") || root.hasEntry("WORKBOOK") || root.hasEntry("Book")) {
                    return new FileFormatInfo(5, hasFilePass(fs));
                }
            } catch (IOException | RuntimeException e) {
                // not a readable compound file
            }
            return new FileFormatInfo(255, false);
        }
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return detectPackage(data);
        }
        return detectText(data);
    }

    /** A BIFF8 stream whose records hold a FILEPASS (0x002F) record before the first sheet is encrypted. */
    private static boolean hasFilePass(POIFSFileSystem fs) throws IOException {
        String name = fs.getRoot().hasEntry("Workbook") ? "Workbook" : fs.getRoot().hasEntry("WORKBOOK") ? "WORKBOOK" : "Book";
        byte[] stream;
        try (InputStream in = fs.createDocumentInputStream(name)) {
            stream = in.readNBytes(1 << 16);
        }
        int pos = 0;
        while (pos + 4 <= stream.length) {
            int sid = (stream[pos] & 0xFF) | ((stream[pos + 1] & 0xFF) << 8);
            int len = (stream[pos + 2] & 0xFF) | ((stream[pos + 3] & 0xFF) << 8);
            if (sid == 0x002F) {
                return true;
            }
            if (sid == 0x0085 || sid == 0x000A) {
                return false;
            }
            pos += 4 + len;
        }
        return false;
    }

    private static FileFormatInfo detectPackage(byte[] data) {
        String contentTypes = null;
        String mimeType = null;
        boolean encryptedOdf = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if ("[Content_Types].xml".equals(entry.getName())) {
                    contentTypes = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if ("mimetype".equals(entry.getName())) {
                    mimeType = new String(zip.readAllBytes(), StandardCharsets.US_ASCII).trim();
                } else if ("META-INF/manifest.xml".equals(entry.getName())) {
                    encryptedOdf = new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("encryption-data");
                }
            }
        } catch (IOException | RuntimeException e) {
            return new FileFormatInfo(255, false);
        }
        if (contentTypes != null) {
            if (contentTypes.contains("ms-excel.sheet.binary")) {
                return new FileFormatInfo(16, false);
            }
            if (contentTypes.contains("ms-excel.sheet.macroEnabled")) {
                return new FileFormatInfo(7, false);
            }
            if (contentTypes.contains("ms-excel.template.macroEnabled")) {
                return new FileFormatInfo(9, false);
            }
            if (contentTypes.contains("ms-excel.addin.macroEnabled")) {
                return new FileFormatInfo(10, false);
            }
            if (contentTypes.contains("spreadsheetml.template")) {
                return new FileFormatInfo(8, false);
            }
            if (contentTypes.contains("spreadsheetml.sheet")) {
                return new FileFormatInfo(6, false);
            }
        }
        if ("application/vnd.oasis.opendocument.spreadsheet".equals(mimeType)) {
            return new FileFormatInfo(14, encryptedOdf);
        }
        if ("application/vnd.oasis.opendocument.spreadsheet-template".equals(mimeType)) {
            return new FileFormatInfo(55, encryptedOdf);
        }
        return new FileFormatInfo(255, false);
    }

    /** Text whose first lines all hold the same number (one or more) of unquoted commas, or of tabs, is CSV or TSV. */
    private static FileFormatInfo detectText(byte[] data) {
        String head = new String(data, 0, Math.min(data.length, 8192), StandardCharsets.UTF_8);
        if (head.indexOf('\0') >= 0) {
            return new FileFormatInfo(255, false);
        }
        String[] lines = head.replace("\r", "").split("\n");
        int limit = Math.min(lines.length, data.length > 8192 ? lines.length - 1 : lines.length);
        for (char separator : new char[]{'\t', ','}) {
            int count = -1;
            int used = 0;
            boolean same = true;
            for (int i = 0; i < Math.min(limit, 10); i++) {
                if (lines[i].isEmpty()) {
                    continue;
                }
                int n = 0;
                boolean quoted = false;
                for (char ch : lines[i].toCharArray()) {
                    if (ch == '"') {
                        quoted = !quoted;
                    } else if (ch == separator && !quoted) {
                        n++;
                    }
                }
                if (count == -1) {
                    count = n;
                } else if (n != count) {
                    same = false;
                }
                used++;
            }
            if (same && count > 0 && used >= 2) {
                return new FileFormatInfo(separator == '\t' ? 11 : 1, false);
            }
        }
        return new FileFormatInfo(255, false);
    }
}
