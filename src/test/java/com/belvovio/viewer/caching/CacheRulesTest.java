/*
 * Checks how CacheKeys names pages, files, attachments and resources, and that a resource key
 * turns back into its Resource through the page filter. It also checks that FileCache stores
 * streams and objects under those keys in a folder per document. Page keys start with p, file keys
 * with f and attachment keys with a_. A resource key adds _rn_ or _r_ to the page key, depending
 * on whether the resource is nested.
 */
package com.belvovio.viewer.caching;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.results.Resource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Cache keys and the file cache that a cached view stores pages and resources under. */
class CacheRulesTest {

    @TempDir
    Path dir;

    @Test
    void keysNameThePageAndRefuseBadArguments() {
        assertEquals("p3png", CacheKeys.getPageKey(3, "png"));
        assertEquals("fpdf", CacheKeys.getFileKey("pdf"));
        assertEquals("a_att1", CacheKeys.getAttachmentKey("att1"));
        // Page numbers start at 1, and an empty extension is refused, as are null attachment ids
        // and null resources.
        assertThrows(IllegalArgumentException.class, () -> CacheKeys.getPageKey(0, "png"));
        assertThrows(IllegalArgumentException.class, () -> CacheKeys.getPageKey(1, ""));
        assertThrows(IllegalArgumentException.class, () -> CacheKeys.getAttachmentKey(null));
        assertThrows(IllegalArgumentException.class, () -> CacheKeys.getResourceKey(1, null));
    }

    @Test
    void resourceKeysGoBackToTheirResourceAndPageOneIsNotPageTen() {
        String nested = CacheKeys.getResourceKey(2, new Resource("a.css", true));
        String plain = CacheKeys.getResourceKey(2, new Resource("a.css", false));
        assertEquals("p2_rn_a.css", nested);
        assertEquals("p2_r_a.css", plain);
        // createResourceByKeyAndFilter reads the nested flag and the file name from what follows
        // this filter in the key.
        String filter = CacheKeys.getResourceFilter(2);
        Resource back = CacheKeys.createResourceByKeyAndFilter(nested, filter);
        assertEquals("a.css", back.getFileName());
        assertTrue(back.isNested());
        back = CacheKeys.createResourceByKeyAndFilter(plain, filter);
        assertEquals("a.css", back.getFileName());
        assertFalse(back.isNested());
        // The filter must end past the page number, or page 1's filter would also match page 10
        // keys such as p10_r_b.png.
        assertFalse(CacheKeys.getResourceKey(10, new Resource("b.png", false)).startsWith(CacheKeys.getResourceFilter(1)));
    }

    @Test
    void fileCacheListsKeysByPrefixAndGivesBackStoredBytes() throws Exception {
        FileCache cache = new FileCache(dir.toString(), "doc");
        byte[] css = "body{}".getBytes(StandardCharsets.UTF_8);
        cache.set(CacheKeys.getResourceKey(1, new Resource("a.css", false)), new ByteArrayInputStream(css));
        // Page 10's resource is stored beside page 1's to prove that getKeys leaves it out.
        cache.set(CacheKeys.getResourceKey(10, new Resource("b.css", false)), new ByteArrayInputStream(css));
        // A null value is stored under the page key, and get gives null back for it.
        cache.set(CacheKeys.getPageKey(1, "html"), null);

        // Only the page 1 resource is listed, not the page 10 one and not the page key.
        assertEquals(Collections.singletonList("p1_r_a.css"), cache.getKeys(CacheKeys.getResourceFilter(1)));
        assertNull(cache.get(CacheKeys.getPageKey(1, "html"), InputStream.class));
        // The returned stream belongs to the caller, who must close it.
        try (InputStream stored = cache.get("p1_r_a.css", InputStream.class)) {
            assertArrayEquals(css, stored.readAllBytes());
        }
    }

    @Test
    void onlyViewerClassesAreReadBackAsObjects() throws Exception {
        FileCache cache = new FileCache(dir.toString(), "doc");
        // A viewer class such as Resource is written and read back as an object.
        cache.set("r", new Resource("a.css", true));
        assertEquals("a.css", cache.get("r", Resource.class).getFileName());
        // a class outside the viewer is not deserialized, and no raw stream comes back as a Date
        cache.set("d", new Date(0));
        assertNull(cache.get("d", Date.class));
    }
}
