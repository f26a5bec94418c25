/*
 * Checks the static Utils helpers of the web handlers: filling templates, taking names from paths
 * and URLs, telling web URLs apart, encoding paths as guids and cutting page counts to the trial
 * limit when no licence is loaded. encodeData and decodeData depend on the shared LinkManager, so
 * the guid test sets it first.
 */
package com.belvovio.viewer.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.license.License;
import com.belvovio.viewer.storage.manager.LinkManager;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Rules of the web handlers' Utils: templates, names from paths and URLs, guids, trial pages. */
class WebUtilsRulesTest {

    @TempDir
    Path dir;

    @Test
    void templatesTakeValuesLiterallyAndAMissingOneIsNull() throws Exception {
        Map<String, Object> values = new HashMap<>();
        // The value holds $1 and a backslash, which a regex replacement would read as a group
        // reference and an escape; the header must show both unchanged.
        values.put("baseUrl", "$1\\x/");
        String header = Utils.processTemplate("header.tpl.html", values);
        assertTrue(header.contains("href=\"$1\\x/GetCssHandler?script=viewer.css\""), header);
        values.put("baseUrl", null);
        // A null value is written as the text null, so the script URL begins with
        // nullGetJsHandler.
        assertTrue(Utils.processTemplate("header.tpl.html", values).contains("src=\"nullGetJsHandler"));
        // A template that cannot be found gives null.
        assertNull(Utils.processTemplate("no-such.tpl.html", values));
    }

    @Test
    void namesComeFromPathsAndUrlsWithoutTheirQuery() {
        assertEquals("report.pdf", Utils.extractName("https://example.org/docs/report.pdf?x=1&y=2"));
        assertEquals("readme", Utils.extractName("/data/files/readme"));
        // Everything from the first ? onwards is dropped, including any later ?.
        assertEquals("a.pdf", Utils.rejectParameters("a.pdf?x=1?y"));
        assertTrue(Utils.isFromWeb("http://host/a.pdf"));
        // An ftp URL does not count as coming from the web, and null gives false rather than an
        // exception.
        assertFalse(Utils.isFromWeb("ftp://host/a.pdf"));
        assertFalse(Utils.isFromWeb(null));
    }

    @Test
    void bothSeparatorStylesOfAPathShareOneGuid() {
        Utils.setLinkManager(new LinkManager(dir.toString() + "/"));
        String guid = Utils.encodeData("C:\\files\\a.pdf");
        // Both separator styles give one guid, which decodes to the forward-slash form.
        assertEquals(guid, Utils.encodeData("C:/files/a.pdf"));
        assertEquals("C:/files/a.pdf", Utils.decodeData(guid));
        String other = Utils.encodeData("C:/files/b.pdf");
        assertFalse(guid.equals(other));
        assertEquals("C:/files/b.pdf", Utils.decodeData(other));
    }

    @Test
    void unlicensedViewsAreCutToTheTrialPages() {
        assertFalse(License.getLicense());
        // Without a licence a count above the limit is cut down to it, while counts at or below
        // the limit are kept.
        assertEquals(License.TRIAL_PAGE_LIMIT, Utils.getPageCount(10));
        assertEquals(License.TRIAL_PAGE_LIMIT, Utils.getPageCount(License.TRIAL_PAGE_LIMIT));
        assertEquals(1, Utils.getPageCount(1));
    }
}
