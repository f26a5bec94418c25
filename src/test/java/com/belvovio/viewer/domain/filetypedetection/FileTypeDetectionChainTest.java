/*
 * Runs the detector chain from FileTypeDetectorsFactory on in-memory content, with a declared type
 * taken from LoadOptions. It checks that a declared type is kept except when AI is declared and
 * the content is a PDF. An UNKNOWN declaration falls back to detection from content. A stream that
 * fails on close ends detection with a BelvoVioViewerException. Content and options are passed as
 * suppliers, and a supplier giving null stands for no stream at all.
 */
package com.belvovio.viewer.domain.filetypedetection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.LoadOptions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The detector chain the viewer opens every document through: declared type, then content. */
class FileTypeDetectionChainTest {

    /**
     * Begins with the PDF header and ends with %%EOF, which is enough for content detection to
     * report PDF.
     */
    private static final byte[] PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] TEXT = "plain words only\n".getBytes(StandardCharsets.US_ASCII);

    /**
     * Builds a fresh chain for each call, with a logger that discards its output.
     */
    private static FileType detect(byte[] content, FileType declared) {
        LoadOptions options = new LoadOptions(declared);
        return FileTypeDetectorsFactory.create(NullLogger.INSTANCE)
                .detect(() -> content == null ? null : new ByteArrayInputStream(content), () -> options);
    }

    @Test
    void aDeclaredTypeWinsExceptAnAiThatHoldsAPdf() {
        assertEquals(FileType.PDF, detect(PDF, FileType.AI));
        assertEquals(FileType.AI, detect(TEXT, FileType.AI));
        // DOCX is kept even over PDF bytes, so the content check does not override this
        // declaration.
        assertEquals(FileType.DOCX, detect(PDF, FileType.DOCX));
    }

    @Test
    void anUndeclaredTypeComesFromTheContentOrIsUnknown() {
        assertEquals(FileType.PDF, detect(PDF, FileType.UNKNOWN));
        assertEquals(FileType.TXT, detect(TEXT, FileType.UNKNOWN));
        // With no stream there is nothing to inspect, and UNKNOWN comes back instead of an
        // exception.
        assertEquals(FileType.UNKNOWN, detect(null, FileType.UNKNOWN));
    }

    @Test
    void aStreamFailureWhileCheckingTheDeclaredTypeStopsDetection() {
        LoadOptions options = new LoadOptions(FileType.PDF);
        // The stream is empty and fails only when closed, so the error comes from closing the
        // stream after the declared type was checked.
        assertThrows(BelvoVioViewerException.class, () -> FileTypeDetectorsFactory.create(NullLogger.INSTANCE).detect(
                () -> new InputStream() {
                    @Override
                    public int read() {
                        return -1;
                    }

                    @Override
                    public void close() throws IOException {
                        throw new IOException("closing failed");
                    }
                }, () -> options));
    }
}
