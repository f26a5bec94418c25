/*
 * Encrypts a PDF with AES-128, using the open and permissions passwords from the Security options.
 * Before encrypting, it turns the Security permission flags into the PDF permission bit mask that
 * encrypt expects.
 */
package com.belvovio.viewer.domain.documents.postprocessing.pdf;

import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.CryptoAlgorithm;
import com.aspose.pdf.Document;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IPdfProcessor;
import com.belvovio.viewer.options.Security;

/**
 * Represents pdf document security processor.
 */
public class Protecting
        implements
        IPdfProcessor {

    private final Security _security;

    public Protecting(Security security) {
        // Null security is rejected here, so process can read it without checks.
        if (security == null) {
            throw new IllegalArgumentException("security");
        }

        this._security = security;
    }

    @Override
    public final void process(int[] pages, Document document) {
        // Convert permissions
        int permissions = mapPermissions(_security.getPermissions());

        // Set passwords
        String userPassword = _security.getDocumentOpenPassword() == null ? StringExtensions.Empty : _security.getDocumentOpenPassword();
        // A null password from Security is replaced by the library's empty string constant before
        // encrypt is called.
        String ownerPassword = _security.getPermissionsPassword() == null ? StringExtensions.Empty : _security.getPermissionsPassword();

        // Protect pdf
        document.encrypt(userPassword, ownerPassword, permissions, CryptoAlgorithm.AESx128);
    }

    /**
     * Starts from a fixed mask of allowed bits and clears bits for each input flag that is set.
     * Input bits other than 0x1, 0x2 and 0x4 are ignored. Example: input 0x1 turns 0xF3C into
     * 0x738, and input 0x7 clears all eight set bits and returns 0.
     */
    private int mapPermissions(int permissions) {
        // Initial value
        int pdfPermissions = 0b111100111100;

        // Clear the pdf permission bits for each denied option
        if ((permissions & 0x1) == 0x1) {
            pdfPermissions &= ~0x0004;
            pdfPermissions &= ~0x0800;
        }

        if ((permissions & 0x2) == 0x2) {
            pdfPermissions &= ~0x0100;
            pdfPermissions &= ~0x0400;
            pdfPermissions &= ~0x0020;
            pdfPermissions &= ~0x0008;
        }

        if ((permissions & 0x4) == 0x4) {
            pdfPermissions &= ~0x0010;
            pdfPermissions &= ~0x0200;
        }

        return pdfPermissions;
    }
}
