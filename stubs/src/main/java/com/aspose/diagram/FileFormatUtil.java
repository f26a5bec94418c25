/* Stand-in for com.aspose.diagram.FileFormatUtil (outside diagram engine): detects a
 * diagram format from the bytes: Visio binary (OLE2 VisioDocument stream), VSDX-family packages by content
 * type, Visio 2003 XML. */
package com.aspose.diagram;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public final class FileFormatUtil {

    private FileFormatUtil() {
    }

    public static FileFormatInfo detectFileFormat(InputStream stream) throws IOException {
        return new FileFormatInfo(detect(stream.readAllBytes()));
    }

    static int detect(byte[] data) {
        if (data.length >= 4 && data[0] == (byte) 0xD0 && data[1] == (byte) 0xCF && data[2] == 0x11 && data[3] == (byte) 0xE0) {
            try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data))) {
                // Any Visio binary is reported as 1, VSD, so stencils and templates are not told
                // apart here as the library tells them apart.
                return fs.getRoot().hasEntry("VisioDocument") ? 1 : 255;
            } catch (IOException | RuntimeException e) {
                return 255;
            }
        }
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if ("[Content_Types].xml".equals(entry.getName())) {
                        String types = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                        if (types.contains("ms-visio.drawing.macroEnabled")) {
                            return 42;
                        }
                        if (types.contains("ms-visio.stencil.macroEnabled")) {
                            return 43;
                        }
                        if (types.contains("ms-visio.template.macroEnabled")) {
                            return 44;
                        }
                        if (types.contains("ms-visio.drawing")) {
                            return 7;
                        }
                        if (types.contains("ms-visio.template")) {
                            return 8;
                        }
                        if (types.contains("ms-visio.stencil")) {
                            return 9;
                        }
                        return 255;
                    }
                }
            } catch (IOException | RuntimeException e) {
                return 255;
            }
            return 255;
        }
        String head = new String(data, 0, Math.min(data.length, 4096), StandardCharsets.UTF_8);
        // Likewise any Visio XML is reported as 0, VDX, never as VSX or VTX.
        return head.contains("<VisioDocument") ? 0 : 255;
    }
}
