/*
 * Calls LicenseLoader with a missing path, with null arguments and with a stream that is not XML.
 * It checks the exception each one raises and that LicenseVerifier is still in Evaluation
 * afterwards.
 */
package com.belvovio.viewer.license.aspose;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXException;

/** Error paths of the web licence loader; each leaves evaluation mode on. */
class LicenseLoaderRulesTest {

    @TempDir
    Path dir;

    @Test
    void aLicenceThatCannotBeFoundOrReadIsRefused() {
        String missing = dir.resolve("none.lic").toString();
        // The message quotes the path exactly as it was given.
        LicenseException notFound = assertThrows(LicenseException.class, () -> new LicenseLoader().loadFromPath(missing));
        assertEquals("Cannot find license '" + missing + "'.", notFound.getMessage());
        assertThrows(NullPointerException.class, () -> new LicenseLoader().loadFromPath(null));
        assertThrows(NullPointerException.class, () -> new LicenseLoader().loadFromStream(null));
        InputStream notXml = new ByteArrayInputStream("not a licence".getBytes(StandardCharsets.UTF_8));
        // Text that is not XML fails in the parser with a SAXException, not a LicenseException.
        assertThrows(SAXException.class, () -> new LicenseLoader().loadFromStream(notXml));
        // None of the failed loads moved the verifier out of evaluation mode.
        assertEquals(LicenseState.Evaluation, LicenseVerifier.getState());
    }
}
