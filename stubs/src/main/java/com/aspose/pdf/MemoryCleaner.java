/* Stand-in for com.aspose.pdf.MemoryCleaner (outside pdf engine): drops what the stand-in caches
 * across documents (the fonts found by name). It writes no temporary files, so there are none to clear. */
package com.aspose.pdf;

public final class MemoryCleaner {

    private MemoryCleaner() {
    }

    public static void clear() {
        FontRepository.forget();
    }

    public static void clearKeepingFontSettings() {
        FontRepository.forget();
    }

    public static void clearStaticInstances() {
        FontRepository.forget();
    }

    public static void clearFontRegistry() {
        FontRepository.forget();
    }

    public static void clearCurrentThreadLocals() {
        // No per-thread state is kept.
    }

    public static void clearAllTempFiles() {
        // No temporary files are written.
    }
}
