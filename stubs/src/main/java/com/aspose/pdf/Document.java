/* Stand-in for com.aspose.pdf.Document (outside pdf engine): a PDF held by Apache PDFBox. It loads
 * PDF (with a password) and, through the LoadOptions subclasses, the other formats the viewer hands to the pdf engine; it
 * keeps pages, embedded files, form and permissions, encrypts, saves PDF and writes plain HTML (HtmlWriter). Pages that
 * other documents import keep sharing this document's resources, so closing it is put off until they are closed too.
 * Since such documents read the same parsed file, the PDFBox work that reads pages (save, render, text, copy) is done
 * one call at a time (LOCK). */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.InvalidPasswordException;
import com.aspose.pdf.exceptions.PdfException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

public class Document implements AutoCloseable {

    /** Held while PDFBox reads or writes pages, which documents sharing imported pages may do from several threads. */
    static final Object LOCK = new Object();

    private final PDDocument pdf;
    private final PageCollection pages;
    /** Size and margins that pages added later start with. */
    private final PageInfo pageInfo = new PageInfo(null);
    /** Documents whose pages were imported here and must stay open while this one is. */
    private final List<Document> sources = new ArrayList<>();
    private int holders;
    private boolean closeRequested;
    private boolean closed;
    private boolean manualDispose;
    private Form form;

    public Document() {
        this(new PDDocument());
    }

    public Document(InputStream stream) {
        this(loadPdf(readAll(stream), ""));
    }

    public Document(String path) {
        this(loadPdf(readFile(path), ""));
    }

    public Document(InputStream stream, String password) {
        this(loadPdf(readAll(stream), password));
    }

    public Document(InputStream stream, LoadOptions options) {
        this(options.load(readAll(stream)));
    }

    public Document(String path, LoadOptions options) {
        this(options.load(readFile(path)));
    }

    Document(PDDocument pdf) {
        this.pdf = pdf;
        this.pages = new PageCollection(this);
    }

    static byte[] readAll(InputStream stream) {
        try {
            return stream.readAllBytes();
        } catch (IOException e) {
            throw new PdfException("Cannot read the document stream: " + e.getMessage(), e);
        }
    }

    static byte[] readFile(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new PdfException("Cannot read the document file: " + path, e);
        }
    }

    static PDDocument loadPdf(byte[] data, String password) {
        try {
            return Loader.loadPDF(data, password == null ? "" : password);
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            throw new InvalidPasswordException("Invalid password: the document cannot be decrypted.", e);
        } catch (IOException e) {
            throw new PdfException("The document is not a valid PDF file: " + e.getMessage(), e);
        }
    }

    /** The PDFBox document behind this one (used by the devices and facades stand-ins). */
    public PDDocument getPdfBoxDocument() {
        layOut();
        return pdf;
    }

    PDDocument pdf() {
        return pdf;
    }

    public PageCollection getPages() {
        return pages;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setManualDisposeEnabled(boolean value) {
        manualDispose = value;
    }

    /** The portfolio (collection) dictionary of the catalog, or null when the file is no portfolio. */
    public Object getCollection() {
        return pdf.getDocumentCatalog().getCOSObject().getDictionaryObject(COSName.COLLECTION);
    }

    public EmbeddedFileCollection getEmbeddedFiles() {
        return EmbeddedFileCollection.read(pdf);
    }

    public Form getForm() {
        if (form == null) {
            form = new Form(pdf);
        }
        return form;
    }

    /** PDF permission flags (bit 3, value 4, is printing); all flags when the file is not encrypted. */
    public int getPermissions() {
        if (pdf.isEncrypted()) {
            return pdf.getEncryption().getPermissions();
        }
        return AccessPermission.getOwnerAccessPermission().getPermissionBytes();
    }

    public boolean isEncrypted() {
        return pdf.isEncrypted() && !pdf.isAllSecurityToBeRemoved();
    }

    public void decrypt() {
        pdf.setAllSecurityToBeRemoved(true);
    }

    public void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm algorithm) {
        StandardProtectionPolicy policy = new StandardProtectionPolicy(ownerPassword, userPassword, new AccessPermission(permissions));
        policy.setEncryptionKeyLength(algorithm.keyLength);
        policy.setPreferAES(algorithm.aes);
        try {
            pdf.protect(policy);
        } catch (IOException e) {
            throw new PdfException("Cannot encrypt the document: " + e.getMessage(), e);
        }
    }

    public void save(OutputStream stream) {
        synchronized (LOCK) {
            savePdf(stream);
        }
    }

    private void savePdf(OutputStream stream) {
        layOut();
        try {
            pdf.save(new FilterOutputStream(stream) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                }

                @Override
                public void close() throws IOException {
                    flush();
                }
            });
        } catch (IOException e) {
            throw new PdfException("Cannot save the document: " + e.getMessage(), e);
        }
    }

    public void save(OutputStream stream, PdfSaveOptions options) {
        save(stream);
    }

    public void save(String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            save(out);
        } catch (IOException e) {
            throw new PdfException("Cannot write " + path + ": " + e.getMessage(), e);
        }
    }

    public void save(OutputStream stream, HtmlSaveOptions options) {
        synchronized (LOCK) {
            layOut();
            HtmlWriter.write(this, options, stream, null);
        }
    }

    public void save(String path, HtmlSaveOptions options) {
        layOut();
        File file = new File(path);
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            synchronized (LOCK) {
                HtmlWriter.write(this, options, out, file);
            }
        } catch (IOException e) {
            throw new PdfException("Cannot write " + path + ": " + e.getMessage(), e);
        }
    }

    /** Draws the images and tables that were added to pages and not yet drawn. */
    void layOut() {
        for (int i = 1; i <= pages.size(); i++) {
            pages.get_Item(i).layOut();
        }
    }

    /** Keeps the source open while this document shares its pages' resources. */
    void holdSource(Document source) {
        if (source != this && !sources.contains(source)) {
            sources.add(source);
            source.holders++;
        }
    }

    public void freeMemory() {
        // PDFBox keeps nothing that could be dropped here without closing the document.
    }

    public void dispose() {
        close();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        closeRequested = true;
        for (Document source : sources) {
            source.holders--;
            source.closeIfFree();
        }
        sources.clear();
        closeIfFree();
    }

    private void closeIfFree() {
        if (closeRequested && holders == 0) {
            try {
                pdf.close();
            } catch (IOException e) {
                throw new PdfException("Cannot close the document: " + e.getMessage(), e);
            }
        }
    }
}
