/*
 * Checks that licence files and metered keys are validated, and that ones which fail leave the
 * evaluation limits in place. viewedPages opens a three-page PDF and counts the pages listed, so a
 * result of 2 means evaluation mode. The AfterEach reset clears any licence a test set, so the
 * tests do not depend on their order.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.exception.FileNotFoundException;
import com.belvovio.viewer.options.ViewInfoOptions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Licenses and metered keys are checked; without a valid one the evaluation limits hold. */
class LicenseTest {
    @TempDir
    Path dir;

    @AfterEach
    void reset() {
        // Without this reset, a licence applied in one test could change the page count seen by
        // another.
        License.resetLicense();
    }

    private static int viewedPages() throws Exception {
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(TestDocuments.pdf(3)))) {
            return viewer.getViewInfo(ViewInfoOptions.forPngView()).getPages().size();
        }
    }

    @Test
    void unsignedLicenseLeavesEvaluationMode() throws Exception {
        Path license = TestDocuments.write(dir, "made-up.lic",
                "<License><Data><Products><Product>BelvoVio.Total for Java</Product></Products>"
                        + "<SubscriptionExpiry>29991231</SubscriptionExpiry><LicenseExpiry>29991231</LicenseExpiry>"
                        + "</Data><Signature>AAAA</Signature></License>");
        // The string and Path overloads both get the same file, and neither may turn evaluation
        // mode off.
        new License().setLicense(license.toString());
        new License().setLicense(license);
        assertEquals(2, viewedPages());
    }

    @Test
    void licenseArgumentsAreChecked() {
        assertThrows(IllegalArgumentException.class, () -> new License().setLicense((InputStream) null));
        assertThrows(IllegalArgumentException.class, () -> new License().setLicense(""));
        // A missing file raises the viewer's own FileNotFoundException, not the java.io class.
        assertThrows(FileNotFoundException.class, () -> new License().setLicense(dir.resolve("none.lic").toString()));
    }

    @Test
    void meteredKeysAreRefusedAndEvaluationStays() throws Exception {
        // setMeteredKey is expected to throw for these keys, after which no consumption can be
        // read.
        assertThrows(RuntimeException.class, () -> new Metered().setMeteredKey("public-key", "private-key"));
        assertThrows(Exception.class, Metered::getConsumptionQuantity);
        assertEquals(2, viewedPages());
    }
}
