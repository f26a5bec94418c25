/*
 * Builds document folders of known size and age in a temp cache and starts a CacheCleaner on it.
 * It checks that the oldest folders are deleted until the cache is back under its limit, and that
 * a null or zero limit deletes nothing. The cleaner does its work after start() returns, so both
 * tests wait for the result.
 */
package com.belvovio.viewer.handlers.support;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The page-image cache of the web handlers is cut back, oldest document folder first, to its limit. */
class CacheCleanerTest {

    @TempDir
    Path cache;

    private File documentFolder(String name, int kilobytes, long modified) throws Exception {
        // Each document folder holds an 800 subfolder containing one PNG of the given size.
        Path folder = Files.createDirectories(cache.resolve(name).resolve("800"));
        Files.write(folder.resolve("0.png"), new byte[kilobytes * 1024]);
        // Writing the file changed the inner folder's time and creating it changed the outer
        // one's, so both are reset to the chosen age.
        folder.toFile().setLastModified(modified);
        cache.resolve(name).toFile().setLastModified(modified);
        return cache.resolve(name).toFile();
    }

    @Test
    void theOldestFoldersGoUntilTheCacheIsUnderTheLimit() throws Exception {
        long now = System.currentTimeMillis();
        File oldest = documentFolder("a", 700, now - 30_000);
        File older = documentFolder("b", 700, now - 20_000);
        File newest = documentFolder("c", 700, now - 10_000);

        // With a limit of 1, removing the oldest 700 KB folder is not enough and removing the
        // second one is, so the limit falls between 700 and 1400 KB of content.
        new CacheCleaner(cache.toString(), 1L).start();
        // Polls every 50 ms, for at most about 5 seconds, until the second-oldest folder is gone.
        for (int i = 0; i < 100 && older.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(oldest.exists());
        assertFalse(older.exists());
        assertTrue(newest.exists());
    }

    @Test
    void noLimitKeepsEverything() throws Exception {
        File folder = documentFolder("a", 2048, System.currentTimeMillis());
        // A null limit and a zero limit both leave even the 2048 KB folder in place.
        new CacheCleaner(cache.toString(), null).start();
        new CacheCleaner(cache.toString(), 0L).start();
        // A fixed wait is used because, with nothing deleted, there is no change to poll for.
        Thread.sleep(200);
        assertTrue(folder.exists());
    }
}
