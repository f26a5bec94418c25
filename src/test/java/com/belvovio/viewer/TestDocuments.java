/*
 * Builds input files for tests in memory: PDFs through PDFBox with one Helvetica text line per
 * page, optionally encrypted or with printing denied, a PDF carrying an embedded file, and ZIP
 * archives from name/text pairs, plus helpers that write bytes or UTF-8 text into a folder. The
 * first two pdf overloads narrow down to the varargs form. pdfWithAttachment starts from the bytes
 * of pdf(1), reloads them and adds the attachment before saving again.
 */
package com.belvovio.viewer;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Input documents made by the tests themselves.
 */
final class TestDocuments {
    private TestDocuments() {
    }

    /** A letter-size PDF whose page N shows "Page N". */
    static byte[] pdf(int pages) throws IOException {
        // A null password with printing allowed skips the protection branch, so the result is not
        // encrypted.
        return pdf(pages, null, true);
    }

    /** A PDF protected with an open password; printing allowed or not. */
    static byte[] pdf(int pages, String password, boolean canPrint) throws IOException {
        // Page numbers are 1-based, so texts[0] is "Page 1"; pages of 0 gives an empty array and
        // so a document without pages.
        String[] texts = new String[pages];
        for (int i = 1; i <= pages; i++) {
            texts[i - 1] = "Page " + i;
        }
        return pdf(password, canPrint, texts);
    }

    /** A PDF with one page per text. */
    static byte[] pdf(String password, boolean canPrint, String... texts) throws IOException {
        // The output stream is read inside the try block, after save and before the document is
        // closed.
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String text : texts) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            // Protection is applied whenever a password is given or printing is denied; the owner
            // password is fixed, and a null open password becomes an empty user password, so such
            // a file opens without one while still carrying the print restriction.
            if (password != null || !canPrint) {
                AccessPermission permission = new AccessPermission();
                permission.setCanPrint(canPrint);
                document.protect(new StandardProtectionPolicy("owner", password == null ? "" : password, permission));
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    /** A one-page PDF with an embedded file. */
    static byte[] pdfWithAttachment(String fileName, String content) throws IOException {
        try (PDDocument document = Loader.loadPDF(pdf(1)); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDEmbeddedFile embedded = new PDEmbeddedFile(document, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            embedded.setSize(content.length());
            PDComplexFileSpecification spec = new PDComplexFileSpecification();
            spec.setFile(fileName);
            spec.setFileUnicode(fileName);
            spec.setEmbeddedFile(embedded);
            PDEmbeddedFilesNameTreeNode tree = new PDEmbeddedFilesNameTreeNode();
            // The name tree holds this one file under its name, and the catalog gets a new names
            // dictionary holding only that tree.
            tree.setNames(Collections.singletonMap(fileName, spec));
            PDDocumentNameDictionary names = new PDDocumentNameDictionary(document.getDocumentCatalog());
            names.setEmbeddedFiles(tree);
            document.getDocumentCatalog().setNames(names);
            document.save(out);
            return out.toByteArray();
        }
    }

    /** A ZIP with the given entries: name, text, name, text ... (a name ending in '/' is a folder). */
    static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Arguments are read in pairs, so an odd count fails with an index error at i + 1; a
            // folder entry still gets its text written as content.
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        // The bytes are taken after the try block has closed the ZipOutputStream, which is when
        // the archive's central directory is written.
        return bytes.toByteArray();
    }

    /**
     * Files.write creates the file or truncates an existing one; the folder must already exist.
     */
    static Path write(Path folder, String name, byte[] content) throws IOException {
        Path file = folder.resolve(name);
        Files.write(file, content);
        return file;
    }

    static Path write(Path folder, String name, String content) throws IOException {
        // Text is stored as UTF-8 bytes.
        return write(folder, name, content.getBytes(StandardCharsets.UTF_8));
    }
}
