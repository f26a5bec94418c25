/*
 * Static facade over the PDF library's MemoryCleaner, where each method except clearAllTempFiles
 * forwards directly. clearAllTempFiles also sweeps the JVM temp directory for entries whose names
 * start with "gv_". It logs each entry it cannot delete and carries on, and it fails as a whole
 * only when the directory cannot be listed.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class MemoryCleaner {
    public static void clearKeepingFontSettings() {
        com.aspose.pdf.MemoryCleaner.clearKeepingFontSettings();
    }

    public static void clear() {
        com.aspose.pdf.MemoryCleaner.clear();
    }

    public static void clearStaticInstances() {
        com.aspose.pdf.MemoryCleaner.clearStaticInstances();
    }

    public static void clearAllTempFiles() {
        com.aspose.pdf.MemoryCleaner.clearAllTempFiles();

        // If java.io.tmpdir is unset, the sweep is skipped without error.
        String defaultTempDir = System.getProperty("java.io.tmpdir");
        if (defaultTempDir != null) {
            Path tempDirectory = Paths.get(defaultTempDir);

            // try-with-resources closes the directory stream even when the wrapped exception is
            // thrown.
            try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(tempDirectory)) {
                for (Path nextFile : directoryStream) {
                    Path fileName = nextFile.getFileName();
                    try {
                        // Matching is by name prefix only and not recursive. A subdirectory with
                        // the prefix is also passed to Files.delete, which fails if it is not
                        // empty, and that failure is logged.
                        if (fileName.toString().startsWith("gv_")) {
                            Files.delete(nextFile);
                        }
                    } catch (IOException exception) {
                        ViewerLogger.error(exception, "fff4f8bf9750 - Can't delete temp file '{}'", fileName);
                    }
                }
            } catch (IOException e) {
                // Only failure to open or iterate the directory is rethrown, wrapped in
                // BelvoVioViewerException.
                ViewerLogger.error(e, "42ea842d239c");
                throw new BelvoVioViewerException(e);
            }
        }
    }

    public static void clearFontRegistry() {
        com.aspose.pdf.MemoryCleaner.clearFontRegistry();
    }

    public static void clearCurrentThreadLocals() {
        com.aspose.pdf.MemoryCleaner.clearCurrentThreadLocals();
    }
}
