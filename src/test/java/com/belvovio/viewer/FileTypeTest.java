/*
 * Checks how FileType picks a type from an extension, a file path, a media type and the leading
 * bytes of content. The name-based lookups are tried with plain and compound suffixes, with upper
 * case, with a leading dot and with null. Content detection gets bytes built in memory by
 * TestDocuments, ImageIO, Commons Compress tar writing and JDK gzip. The two detect helpers wrap
 * those bytes in a ByteArrayInputStream, and no test shares state with another.
 */
package com.belvovio.viewer;

import org.junit.jupiter.api.Test;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** File type from extension, path, media type and content. */
class FileTypeTest {
    @Test
    void typeFromExtensionPathAndMediaType() {
        assertEquals(FileType.PDF, FileType.fromExtension("pdf"));
        // fromExtension accepts a leading dot and ignores case, so ".PDF" maps the same as "pdf".
        assertEquals(FileType.PDF, FileType.fromExtension(".PDF"));
        // A whole file name given as an extension is not split at its dot, so "photo.png" finds no
        // type.
        assertEquals(FileType.UNKNOWN, FileType.fromExtension("photo.png"));
        assertEquals(FileType.ZIP, FileType.fromFilePath("/data/files/archive.zip"));
        // The compound ".tar.gz" suffix wins over the plain ".gz" one, giving TARGZ rather than
        // GZ.
        assertEquals(FileType.TARGZ, FileType.fromFilePath("backup.tar.gz"));
        assertEquals(FileType.PDF, FileType.fromMediaType("application/pdf"));
        assertEquals(FileType.UNKNOWN, FileType.fromMediaType("application/x-nothing-known"));
    }

    @Test
    void typeFromContent() throws Exception {
        assertEquals(FileType.PDF, FileType.fromStream(new ByteArrayInputStream(TestDocuments.pdf(1))));
        assertEquals(FileType.ZIP, FileType.fromStream(new ByteArrayInputStream(TestDocuments.zip("a.txt", "a"))));
        // A null stream gives UNKNOWN instead of throwing; the cast selects the InputStream
        // overload.
        assertEquals(FileType.UNKNOWN, FileType.fromStream((java.io.InputStream) null));
    }

    @Test
    void compoundTarExtensionsAndFirstMatchOfAnExtension() {
        assertEquals(FileType.TARXZ, FileType.fromFilePath("data.tar.xz"));
        assertEquals(FileType.TAR, FileType.fromFilePath("archive.tar"));
        // Only the real suffix counts: "tar" inside the base name does not make "mytar.gz" a tar
        // archive.
        assertEquals(FileType.GZ, FileType.fromFilePath("mytar.gz"));
        assertEquals(FileType.XML, FileType.fromExtension(".xml"));
        // Null extensions and null media types both fall back to UNKNOWN rather than failing.
        assertEquals(FileType.UNKNOWN, FileType.fromExtension(null));
        assertEquals(FileType.UNKNOWN, FileType.fromMediaType(null));
    }

    private static FileType detect(byte[] content) {
        return FileType.fromStream(new ByteArrayInputStream(content));
    }

    /**
     * Text cases are encoded as UTF-8 before detection, so the byte-level checks see their ASCII
     * markers unchanged.
     */
    private static FileType detect(String text) {
        return detect(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void textContentIsToldApartByItsMarkers() {
        // SVG and plain XML share the XML declaration; only the svg root element tells them apart.
        assertEquals(FileType.SVG, detect("<?xml version=\"1.0\"?><svg xmlns=\"http://www.w3.org/2000/svg\"><rect/></svg>"));
        assertEquals(FileType.XML, detect("<?xml version=\"1.0\"?><notes><note>a</note></notes>"));
        assertEquals(FileType.TEX, detect("\\documentclass[12pt]{article}\n\\begin{document}x\\end{document}\n"));
        assertEquals(FileType.MPX, detect("MPX,Microsoft Project For Windows,4.0,ANSI\n"));
        assertEquals(FileType.EML, detect("Date: Mon, 1 Jan 2024 10:00:00 +0000\nFrom: a@b.c\nTo: d@e.f\nSubject: Hello\n\nBody\n"));
        // Tab-separated lines with no other marker are expected as TSV rather than TXT.
        assertEquals(FileType.TSV, detect("a\tb\tc\n1\t2\t3\n"));
        assertEquals(FileType.CS, detect("using System.Text;\nclass A {}\n"));
        assertEquals(FileType.VB, detect("Imports System.Text\nModule A\nEnd Module\n"));
        assertEquals(FileType.PS, detect("%!PS-Adobe-3.0\n/Helvetica findfont\nshowpage\n"));
        // Text that matches none of the markers above falls back to TXT.
        assertEquals(FileType.TXT, detect("Just a few plain words\non two lines.\n"));
    }

    @Test
    void imagesAndArchivesByTheirSignatures() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-black 4x4 image is enough, because only the PNG signature that ImageIO writes
        // matters.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        assertEquals(FileType.PNG, detect(png.toByteArray()));

        ByteArrayOutputStream tar = new ByteArrayOutputStream();
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(tar)) {
            byte[] text = "in the tar".getBytes(StandardCharsets.UTF_8);
            TarArchiveEntry entry = new TarArchiveEntry("a.txt");
            // The entry size must be set before putArchiveEntry; otherwise writing the bytes would
            // exceed the size declared in the header and fail.
            entry.setSize(text.length);
            out.putArchiveEntry(entry);
            out.write(text);
            out.closeArchiveEntry();
        }
        // Closing the try block finishes the archive, so these bytes hold the complete tar,
        // including its end records.
        assertEquals(FileType.TAR, detect(tar.toByteArray()));
        // a gzip holding a tar is a tar archive; a gzip of anything else stays gzip
        assertEquals(FileType.TGZ, detect(gzip(tar.toByteArray())));
        assertEquals(FileType.GZIP, detect(gzip("not a tar".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void gzippedMetafileIsWmz() throws IOException {
        byte[] wmf = new byte[64];
        wmf[0] = (byte) 0xD7; wmf[1] = (byte) 0xCD; wmf[2] = (byte) 0xC6; wmf[3] = (byte) 0x9A; // placeable WMF
        // The gzip layer is looked through: the decompressed start of the payload is what decides
        // WMZ.
        assertEquals(FileType.WMZ, detect(gzip(wmf)));
    }

    @Test
    void shortWebpAndHpglPlotBySignature() {
        // a WEBP shorter than the 132-byte DICOM header
        byte[] webp = new byte[40];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, webp, 0, 4);
        // Bytes 4 to 7 are the little-endian RIFF size, here 32, which counts the bytes after the
        // 8-byte header: 8 + 32 = 40, the buffer length.
        webp[4] = 32;
        System.arraycopy("WEBPVP8L".getBytes(StandardCharsets.US_ASCII), 0, webp, 8, 8);
        // The signature has to be recognised even though the input is too short for a DICOM header
        // check.
        assertEquals(FileType.WEBP, detect(webp));
        // ESC % 0 B enters HP-GL/2 mode
        byte[] plt = new byte[1200];
        // The rest of the 1200 bytes are spaces, so the leading escape sequence is the only mark
        // of the content.
        java.util.Arrays.fill(plt, (byte) ' ');
        plt[0] = 0x1B; plt[1] = '%'; plt[2] = '0'; plt[3] = 'B';
        assertEquals(FileType.PLT, detect(plt));
    }

    private static byte[] gzip(byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the GZIPOutputStream writes the gzip trailer, so the bytes are only taken after
        // the try block ends.
        try (OutputStream out = new GZIPOutputStream(bytes)) {
            out.write(content);
        }
        return bytes.toByteArray();
    }
}
