/*
 * Checks the unlicensed view limit and the licence signature check. The first test points
 * licensePath at a file it never writes, so no licence loads. It then views one picture
 * TRIAL_VIEWS_LIMIT times and expects the next view to be refused with VIEW_LIMIT_MESSAGE. The
 * second test writes a licence file by hand and expects LicenseLoader to throw with the
 * invalid-signature message.
 */
package com.belvovio.viewer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belvovio.viewer.license.License;
import com.belvovio.viewer.license.aspose.LicenseException;
import com.belvovio.viewer.license.aspose.LicenseLoader;

import java.nio.file.Files;

import java.nio.file.Path;
import java.util.Base64;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Without a licence (the licence path names no valid licence), only 15 documents may be viewed
 * an hour.
 */
class TrialLimitWebTest {

    @TempDir
    Path root;

    @Test
    void theSixteenthViewInAnHourIsRefused() throws Exception {
        Properties settings = new Properties();
        // The file is never created, so License.getLicense() reports no licence.
        settings.setProperty("licensePath", root.resolve("BelvoVio.Viewer.lic").toString());
        WebFixture web = new WebFixture(root, settings);
        try {
            assertFalse(License.getLicense());
            String guid = web.guid("picture.png");
            // Every view up to the limit succeeds; the view after the last one must fail with
            // exactly this message.
            for (int i = 0; i < License.TRIAL_VIEWS_LIMIT; i++) {
                assertEquals(1, web.view(guid).getInt("page_count"));
            }
            JSONObject refused = web.view(guid);
            assertFalse(refused.getBoolean("success"));
            assertEquals(License.VIEW_LIMIT_MESSAGE, refused.getString("Reason"));
        } finally {
            web.stop();
        }
    }

    @Test
    void aLicenceWithoutTheMakersSignatureIsRefused() throws Exception {
        // Well-formed licence XML whose Signature holds 128 Base64-encoded bytes written by the
        // test.
        Path licence = Files.writeString(root.resolve("forged.lic"), "<License><Data><Products>"
                + "<Product>BelvoVio.Viewer for Java</Product></Products><EditionType>Enterprise</EditionType>"
                + "<SerialNumber>1</SerialNumber></Data><Signature>" + Base64.getEncoder().encodeToString(new byte[128])
                + "</Signature></License>");
        LicenseException refused = assertThrows(LicenseException.class, () -> new LicenseLoader().loadFromPath(licence.toString()));
        assertEquals("The signature is invalid.", refused.getMessage());
    }
}
