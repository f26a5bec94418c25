package com.belvovio.viewer.utils;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.note.fonts.DocumentFontsSubsystem;
import com.aspose.note.fonts.FontsSubsystem;
import com.belvovio.foundation.utils.common.FontsHelper;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Utility class.
 */
public class ViewerUtils {

    /**
     * Closes the specified list of streams.
     *
     * @param streamsArray List of streams to close
     */
    public static void closeStreams(Closeable... streamsArray) {
        // Null entries are skipped, but passing a null array itself throws.
        for (Closeable stream : streamsArray) {
            if (stream != null) {
                Utils.closeStream(stream);
            }
        }
    }

    /**
     * Helper method to dispose a collection of disposables
     *
     * @param disposables Collection of disposables
     * @param <T>         Interfaces extended IDisposable
     */
    public static <T extends IDisposable> void disposeList(List<T> disposables) {
        // Null elements are skipped. The list itself must not be null. An exception from one
        // dispose() stops the loop, so later items stay undisposed.
        for (IDisposable disposable : disposables) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    private ViewerUtils() {
    }

    /**
     * Relative paths are resolved against the JVM working directory, not the class or jar
     * location.
     */
    public static String getFullPathUsingUserDir(String cachePath) {
        if (Path.isPathRooted(cachePath)) {
            return cachePath;
        } else {
            String currentDirectory = System.getProperty("user.dir");
            return PathUtils.combine(currentDirectory, cachePath);
        }
    }

    /**
     * Returns true at random, with a probability of about one third.
     *
     * @return true with a probability of about one third; otherwise, false.
     */
    public static boolean performCheck() {
        // Each call is independent, so about one call in three returns true. The per-thread
        // generator avoids contention between threads.
        return ThreadLocalRandom.current().nextDouble() < 0.333;
    }

    /**
     * Create font subsystem for current document.
     * The font must be present in the system.
     *
     * @param fontName font name - string.
     * @return FontsSubsystem implementation for current fontName.
     */
    public static FontsSubsystem createDocumentFontsSubsystem(String fontName) {
        if (fontName == null) throw new IllegalArgumentException("fontName");
        Font[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        for (Font font : allFonts) {
            // Matching is exact and case-sensitive, and the first matching font wins.
            if (fontName.equals(font.getName())) {
                String fullPathForFontByName = FontsHelper.getFullPathForFontByName(font.getName());
                return new DocumentFontsSubsystem(fullPathForFontByName);
            }
        }
        throw new BelvoVioViewerException(StringExtensions.format("Font '{0}' cannot be found.", fontName));
    }

    /**
     * Get temporary file path.
     *
     * @return temporary file path.
     */
    public static String getTempFilePath() {
        // Normally returns a fresh UUID-named subdirectory under java.io.tmpdir. If that directory
        // already exists or a SecurityException is thrown, the tmpdir itself is returned.
        String path = System.getProperty("java.io.tmpdir");

        if (path != null) {
            String newPath = Paths.get(path, UUID.randomUUID().toString()).toString();
            File dir = new File(newPath);

            if (!dir.exists()) {
                try {
                    boolean result = dir.mkdirs();
                    if (!result) {
                        ViewerLogger.warning("35198a183e1c - Can't create dirs (" + dir.getAbsolutePath() + ")");
                    }
                    // Assigned even when mkdirs() returned false, so the caller may receive a path
                    // that does not exist.
                    path = newPath;

                } catch (SecurityException ex) {
                    ViewerLogger.error(ex, "b4e586b688d2");
                }
            }
        } else {

            try {
                // Without java.io.tmpdir, this yields the path of an already deleted temp file, or
                // the current directory.
                path = tryToCreateTempFile();

            } catch (IOException e) {
                ViewerLogger.error(e, "08f0b1e13248 - {}", e.getMessage());
                throw new BelvoVioViewerException(e);
            }
        }

        return path;
    }

    /**
     * Creates a temp file only to learn its path, then deletes it. If creation fails, the current
     * directory is used instead. A failed delete surfaces as IOException.
     */
    private static String tryToCreateTempFile() throws IOException {
        File tempFile = null;
        String path;
        try {
            tempFile = File.createTempFile("gv_", ".tmp");
            path = tempFile.getAbsolutePath();

        } catch (Exception e) {
            ViewerLogger.warning(e, "8b15af405d3f - {}", e.getMessage());
            path = new File(".").getAbsolutePath();

        } finally {

            if (tempFile != null) {
                Files.delete(Paths.get(tempFile.getAbsolutePath()));
            }

        }

        return path;
    }

    /**
     * A null path throws before the string overload is reached.
     */
    public static FileType detectFileTypeByExtension(java.nio.file.Path filePathNameExtension) {
        return detectFileTypeByExtension(filePathNameExtension.toString());
    }

    public static FileType detectFileTypeByExtension(String filePathNameExtension) {

        if (StringExtensions.isNullOrEmpty(filePathNameExtension)) {
            return FileType.UNKNOWN;
        } else if (filePathNameExtension.endsWith(".tar.gz")) {
            return FileType.TARGZ;
        } else if (filePathNameExtension.endsWith(".tar.xz")) {
            return FileType.TARXZ;
        }

        String extension = com.aspose.ms.System.IO.Path.getExtension(filePathNameExtension);
        return FileType.fromExtension(extension);
    }

    /**
     * Rounds to the nearest integer; halves are rounded toward zero.
     */
    public static int toIntLikeInNet(Double sourceValue) {
        // HALF_DOWN maps 2.5 to 2, -2.5 to -2 and 2.6 to 3. A null argument throws on unboxing.
        // Values outside the int range wrap, because intValue() keeps only the low bits.
        return BigDecimal.valueOf(sourceValue).setScale(0, RoundingMode.HALF_DOWN).intValue();
    }

    /**
     * Rounds to the nearest integer; halves are rounded toward zero.
     */
    public static int toIntLikeInNet(Float sourceValue) {
        // The float is widened to double first. For example, 2.5f is exact and still rounds to 2.
        return BigDecimal.valueOf(sourceValue).setScale(0, RoundingMode.HALF_DOWN).intValue();
    }

    /**
     * Behavior like "Dimensions.IsEmpty" in .NET
     */
    public static boolean isDimensionEmpty(Dimension dimension) {
        // Null counts as not empty, so this returns false.
        return dimension != null && dimension.width == 0 && dimension.height == 0;
    }

    /**
     * Returns true if inputString is number and false - otherwise
     */
    public static boolean isInteger(String inputString) {
        // Needs at least one ASCII digit and allows no sign. Length is not checked, so
        // "99999999999" passes although it overflows int. Null throws.
        return inputString.matches("\\d+");
    }
}
