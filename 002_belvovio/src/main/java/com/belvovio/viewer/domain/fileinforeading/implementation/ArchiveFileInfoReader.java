/*
 * Builds a FileInfo for an archive of the configured type and sets its encrypted flag by probing a
 * fresh stream from the factory. RAR files go through junrar, and every other type is opened as
 * ZIP. Archives that open are handed to registerForDisposing so the caller decides when they are
 * released. Probe failures are logged and leave the flag false, except when the message is the
 * encrypted-file-names text, which sets it true.
 */
package com.belvovio.viewer.domain.fileinforeading.implementation;

import com.aspose.ms.System.StringExtensions;
import com.github.junrar.Archive;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveLoader;
import com.belvovio.viewer.domain.fileinforeading.IFileInfoReader;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.FileInfo;
import com.belvovio.viewer.utils.Function;

import java.io.Closeable;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class ArchiveFileInfoReader implements IFileInfoReader {

    /**
     * Fixed at construction; it picks the RAR or ZIP probe and is passed to the FileInfo factory.
     */
    private final FileType mFileType;

    public ArchiveFileInfoReader(FileType fileType) {
        mFileType = fileType;
    }

    @Override
    public FileInfo read(Function.Func0P<InputStream> fileStreamFactory,
                         Function.Func1P0R<Closeable> registerForDisposing) {
        FileInfo fileInfo = CacheableFactory.getInstance().newFileInfo(mFileType);
        fileInfo.setEncrypted(checkIfEncrypted(fileStreamFactory, registerForDisposing));
        return fileInfo;
    }

    private boolean checkIfEncrypted(Function.Func0P<InputStream> fileStreamFactory,
                                     Function.Func1P0R<Closeable> registerForDisposing) {
        boolean encrypted = false;
        try (InputStream stream = fileStreamFactory.invoke()) {
            // Any type other than RAR takes the ZIP path, not only ZIP itself.
            if (mFileType != FileType.RAR) {
                encrypted = checkIfEncryptedForZip(registerForDisposing, stream);
            } else {
                encrypted = checkIfEncryptedForRar(registerForDisposing, stream);
            }
        } catch (Exception e) {
            // An archive whose file names are encrypted cannot be opened; treat it as encrypted
            if (e.getMessage() != null && StringExtensions.equals(e.getMessage(), "File names are encrypted", (short) 3)) {
                encrypted = true;
            } else {
                // Any other failure is only logged, so the method returns false and an archive
                // that cannot be read is reported as not encrypted.
                ViewerLogger.error(e, "c4f43daa6a9d");
            }
        }

        return encrypted;
    }

    private static boolean checkIfEncryptedForZip(Function.Func1P0R<Closeable> registerForDisposing, InputStream stream) {
        // The loader's null result is taken to mean the archive could not be opened, which is
        // reported as encrypted; a loaded archive means not encrypted.
        ZipFile archive = ArchiveLoader.loadZip(stream);
        if (archive == null) {
            return true;
        } else {
            // The ZipFile is not closed here; the caller closes it when it disposes what was
            // registered.
            registerForDisposing.invoke(archive);
            return false;
        }
    }

    private static boolean checkIfEncryptedForRar(Function.Func1P0R<Closeable> registerForDisposing, InputStream stream) {
        try (Archive archive = new Archive(stream)) {
            registerForDisposing.invoke(archive);
            return archive.isPasswordProtected();
        } catch (Exception e) {
            ViewerLogger.error(e, "2b518ac0dc20");
            // The outer catch in checkIfEncrypted receives this wrapper and runs its message check
            // on the wrapper's message, not on the original exception's message.
            throw new BelvoVioViewerException(e);
        }
    }
}
