/* Stand-in for com.aspose.slides.PresentationFactory (outside presentation engine):
 * detects a presentation format from the bytes (PowerPoint stream through POI, OOXML and ODF packages,
 * flat ODF XML) and whether the file is encrypted. Load format codes: 1 PPT, 3 PPTX, 4 PPSX, 5 ODP,
 * 6 POTX, 7 PPTM, 8 PPSM, 9 POTM, 10 OTP, 13 FODP, 255 unknown. */
package com.aspose.slides;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class PresentationFactory {
    private static final PresentationFactory INSTANCE = new PresentationFactory();

    public static PresentationFactory getInstance() {
        return INSTANCE;
    }

    public IPresentationInfo getPresentationInfo(InputStream stream) {
        try {
            return detect(stream.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Info detect(byte[] data) {
        if (data.length >= 4 && data[0] == (byte) 0xD0 && data[1] == (byte) 0xCF && data[2] == 0x11 && data[3] == (byte) 0xE0) {
            try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data))) {
                if (fs.getRoot().hasEntry("EncryptionInfo")) {
                    return new Info(3, true);
                }
                if (fs.getRoot().hasEntry("PowerPoint Document")) {
                    try (HSLFSlideShow show = new HSLFSlideShow(fs)) {
                        return new Info(1, false);
                    } catch (EncryptedDocumentException e) {
                        return new Info(1, true);
                    }
                }
            } catch (IOException | RuntimeException e) {
                // not a readable compound file
            }
            return new Info(255, false);
        }
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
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
                return new Info(255, false);
            }
            if (contentTypes != null) {
                if (contentTypes.contains("ms-powerpoint.slideshow.macroEnabled")) {
                    return new Info(8, false);
                }
                if (contentTypes.contains("ms-powerpoint.template.macroEnabled")) {
                    return new Info(9, false);
                }
                if (contentTypes.contains("ms-powerpoint.presentation.macroEnabled")) {
                    return new Info(7, false);
                }
                if (contentTypes.contains("presentationml.slideshow")) {
                    return new Info(4, false);
                }
                if (contentTypes.contains("presentationml.template")) {
                    return new Info(6, false);
                }
                if (contentTypes.contains("presentationml.presentation")) {
                    return new Info(3, false);
                }
            }
            if ("application/vnd.oasis.opendocument.presentation".equals(mimeType)) {
                return new Info(5, encryptedOdf);
            }
            if ("application/vnd.oasis.opendocument.presentation-template".equals(mimeType)) {
                return new Info(10, encryptedOdf);
            }
            return new Info(255, false);
        }
        String head = new String(data, 0, Math.min(data.length, 4096), StandardCharsets.UTF_8);
        if (head.contains("office:document") && head.contains("application/vnd.oasis.opendocument.presentation")) {
            return new Info(13, false);
        }
        return new Info(255, false);
    }

    static final class Info implements IPresentationInfo {
        private final int loadFormat;
        private final boolean encrypted;

        Info(int loadFormat, boolean encrypted) {
            this.loadFormat = loadFormat;
            this.encrypted = encrypted;
        }

        @Override
        public int getLoadFormat() {
            return loadFormat;
        }

        @Override
        public boolean isEncrypted() {
            return encrypted;
        }
    }
}
