package com.belvovio.viewer;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Job 8: file type from extension, path, media type and content. */
class FileTypeTest {
    @Test
    void typeFromExtensionPathAndMediaType() {
        assertEquals(FileType.PDF, FileType.fromExtension("pdf"));
        assertEquals(FileType.PDF, FileType.fromExtension(".PDF"));
        assertEquals(FileType.UNKNOWN, FileType.fromExtension("photo.png"));
        assertEquals(FileType.ZIP, FileType.fromFilePath("/data/files/archive.zip"));
        assertEquals(FileType.TARGZ, FileType.fromFilePath("backup.tar.gz"));
        assertEquals(FileType.PDF, FileType.fromMediaType("application/pdf"));
        assertEquals(FileType.UNKNOWN, FileType.fromMediaType("application/x-nothing-known"));
    }

    @Test
    void typeFromContent() throws Exception {
        assertEquals(FileType.PDF, FileType.fromStream(new ByteArrayInputStream(TestDocuments.pdf(1))));
        assertEquals(FileType.ZIP, FileType.fromStream(new ByteArrayInputStream(TestDocuments.zip("a.txt", "a"))));
        assertEquals(FileType.UNKNOWN, FileType.fromStream((java.io.InputStream) null));
    }
}
