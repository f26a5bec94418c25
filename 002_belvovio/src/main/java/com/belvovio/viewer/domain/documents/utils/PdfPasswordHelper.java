/*
 * Reports whether a PDF stream needs an open password and, if it does, whether the given password
 * is accepted, as a PdfPasswordStatus.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.pdf.facades.PdfFileInfo;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.InputStream;

public class PdfPasswordHelper {
    public static PdfPasswordStatus getPasswordStatus(InputStream stream, String password) {
        // The input is buffered in memory so it can be opened twice, once without and once with
        // the password. Both file infos and the buffer are released in nested finally blocks.
        ByteArrayStream tempStream = new ByteArrayStream();
        try {
            StreamUtils.copy(stream, tempStream);
            PdfFileInfo fileInfo = new PdfFileInfo(tempStream.createAutoCloseableInputStream());
            try {
                boolean isPasswordProtected = fileInfo.isEncrypted() &&
                        fileInfo.getPasswordType() == 3 &&
                        fileInfo.hasOpenPassword();

                // A PDF counts as protected only when it is encrypted, its password type is 3 and
                // it has an open password.
                if (!isPasswordProtected) {
                    return PdfPasswordStatus.NOT_REQUIRED;
                }

                // A null password is INVALID; any non-null string, including an empty one, is
                // tried.
                if (password == null) {
                    return PdfPasswordStatus.INVALID;
                }

                PdfFileInfo passwordProtectedFileInfo = new PdfFileInfo(tempStream.createAutoCloseableInputStream(), password);
                try {
                    // The password is accepted when opening the file with it gives a password type
                    // other than 3.
                    boolean isPasswordValid = passwordProtectedFileInfo.getPasswordType() != 3;
                    return isPasswordValid ? PdfPasswordStatus.VALID : PdfPasswordStatus.INVALID;
                } finally {
                    passwordProtectedFileInfo.dispose();
                }
            } finally {
                fileInfo.dispose();
            }
        } finally {
            tempStream.closeIgnoringException();
        }
    }
}
