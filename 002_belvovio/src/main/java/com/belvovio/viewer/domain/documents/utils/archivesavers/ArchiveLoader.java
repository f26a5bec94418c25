/*
 * Opens a ZIP from an input stream by copying the whole stream into a temporary file and building
 * a ZipFile on it. If the ZipException message reports an encrypted entry, null is returned
 * instead of a ZipFile. Any other failure is logged and rethrown as BelvoVioViewerException. The
 * temporary file is removed in finally, or marked for removal at JVM exit when it cannot be
 * deleted at once, for instance while the returned ZipFile still holds it open.
 */
package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class ArchiveLoader {
    private ArchiveLoader() {
    }

    public static ZipFile loadZip(InputStream stream) {
        File zipTempFile = null;
        try {
            zipTempFile = File.createTempFile("gv_", ".zip");
            // The whole stream is read into memory before it is written. The stream is not closed
            // here.
            FileUtils.writeByteArrayToFile(zipTempFile, IOUtils.toByteArray(stream));
            return new ZipFile(zipTempFile.getAbsoluteFile());
        } catch (ZipException e) {
            String message = e.getMessage();
            if (message != null && message.contains("invalid CEN header (encrypted entry)")) {
                // Encrypted archives are not opened
                return null;
            } else {
                ViewerLogger.error(e, "51acbfe07aea");
                throw new BelvoVioViewerException(e);
            }
        } catch (IOException e) {
            ViewerLogger.error(e, "6ffa44a92412");
            throw new BelvoVioViewerException(e);
        } finally {
            if (zipTempFile != null) {
                if (!zipTempFile.delete()) zipTempFile.deleteOnExit();
            }
        }
    }
}
