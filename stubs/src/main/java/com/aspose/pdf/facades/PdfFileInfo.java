/* Stand-in for com.aspose.pdf.facades.PdfFileInfo (outside pdf engine): whether a PDF is encrypted,
 * needs a password to open, and which password opened it (PDFBox). Password type: 0 none, 1 user, 2 owner, 3 the document
 * could not be opened (no or wrong password). */
package com.aspose.pdf.facades;

import com.aspose.pdf.exceptions.PdfException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

public class PdfFileInfo {

    private final boolean encrypted;
    private final boolean openPassword;
    private final int passwordType;

    public PdfFileInfo(InputStream stream) {
        this(stream, null);
    }

    public PdfFileInfo(InputStream stream, String password) {
        byte[] data;
        try {
            data = stream.readAllBytes();
        } catch (IOException e) {
            throw new PdfException("Cannot read the document stream: " + e.getMessage(), e);
        }
        int type = 3;
        boolean isEncrypted = true;
        boolean needsPassword = false;
        try (PDDocument document = Loader.loadPDF(data, "")) {
            isEncrypted = document.isEncrypted();
            type = !isEncrypted ? 0 : document.getCurrentAccessPermission().isOwnerPermission() ? 2 : 1;
        } catch (InvalidPasswordException e) {
            needsPassword = true;
        } catch (IOException e) {
            throw new PdfException("The document is not a valid PDF file: " + e.getMessage(), e);
        }
        if (needsPassword && password != null) {
            try (PDDocument document = Loader.loadPDF(data, password)) {
                type = document.getCurrentAccessPermission().isOwnerPermission() ? 2 : 1;
            } catch (InvalidPasswordException e) {
                type = 3;
            } catch (IOException e) {
                throw new PdfException("The document is not a valid PDF file: " + e.getMessage(), e);
            }
        }
        this.encrypted = isEncrypted;
        this.openPassword = needsPassword;
        this.passwordType = type;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean hasOpenPassword() {
        return openPassword;
    }

    public int getPasswordType() {
        return passwordType;
    }

    public void close() {
        // Nothing stays open: the document is read in the constructor.
    }

    public void dispose() {
        close();
    }
}
