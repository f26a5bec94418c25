/*
 * Exposes the viewer's license state and lets callers install a license from a stream, a file path
 * or a metered key, all routed through one shared foundation handler. License checks also treat a
 * metered state of 1 as licensed, and unlicensed processing is capped at the trial page limit.
 * downloadLicense fetches a license over HTTP into memory and returns it as a stream that
 * setLicense accepts.
 */
package com.belvovio.viewer.licensing;

import com.aspose.ms.System.IO.File;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.Reflection.Assembly;
import com.aspose.ms.System.TimeSpan;
import com.aspose.ms.System.Uri;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.handler.FoundationHandler;
import com.belvovio.foundation.license.aspose.metered.MeteredBillingService;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class ViewerLicense {
    /**
     * Thin wrapper over one FoundationHandler; validity accepts either the handler's own license
     * check or a metered state of 1 from the billing service, so either kind of license counts.
     */
    private static class FoundationHandlerWrapper {
        private final FoundationHandler _handler = new FoundationHandler();

        public final boolean isValidLicense() {
            return _handler.isValidLicense() || MeteredBillingService.getMeteredState() == 1;
        }

        public final boolean isLicensedWithMetered() {
            return MeteredBillingService.getMeteredState() == 1;

        }

        public final void setLicense(String licensePath, com.belvovio.viewer.licensing.ViewerAssemblyConstants product) {
            _handler.setLicense(licensePath, product);
        }

        /**
         * Any exception from metered activation is logged and rethrown as BelvoVioViewerException,
         * so callers see a single unchecked type.
         */
        public final void setMeteredLicense(com.belvovio.viewer.licensing.ViewerAssemblyConstants product) {
            try {
                _handler.setMeteredLicense(product);
            } catch (Exception e) {
                ViewerLogger.error(e, "11e456738608");
                throw new BelvoVioViewerException(e);
            }
        }

        public final void setLicense(BelvoVioInputStream licenseStream, com.belvovio.viewer.licensing.ViewerAssemblyConstants product) {
            _handler.setLicense(licenseStream, product);
        }

        public void resetLicense() {
            _handler.resetLicense();
        }
    }

    /**
     * Static and shared by every ViewerLicense instance, so a license set through one instance
     * applies to the whole process.
     */
    private static final FoundationHandlerWrapper Handler = new FoundationHandlerWrapper();

    public static boolean isLicensed() {
        return Handler.isValidLicense();
    }

    public static boolean isTrial() {
        return !Handler.isValidLicense();
    }

    public static boolean isLicensedWithMetered() {
        return Handler.isLicensedWithMetered();
    }

    public static String getTrialMessage() {
        return ViewerAssemblyConstants.getInstance().getEvaluationMessage();
    }

    public static int getMaxPagesInTrial() {
        return 2;
    }

    public static void setMeteredLicense() {
        Handler.setMeteredLicense(com.belvovio.viewer.licensing.ViewerAssemblyConstants.getInstance());
    }

    /**
     * Example: with 10 pages available, an unlicensed run processes min(10, 2) = 2 pages and a
     * licensed one all 10; with 1 page both give 1.
     */
    public static int getPageCountToProcess(int pageCountAvailable) {
        return isLicensed() ? pageCountAvailable : Math.min(pageCountAvailable, getMaxPagesInTrial());
    }

    /**
     * Reads the whole response body into a byte array and disconnects before returning, so the
     * returned stream is in memory and needs no network cleanup.
     */
    public static InputStream downloadLicense(String envLicensePath) {
        TimeSpan fiveSecondsTimeout = TimeSpan.fromSeconds(5);
        final byte[] data;

        try {
            URL url = new URL(envLicensePath);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set here; reading the body uses the connection's default
            // read timeout.
            urlConnection.setConnectTimeout(fiveSecondsTimeout.getMilliseconds());
            try (InputStream inputStream = urlConnection.getInputStream()) {
                data = IOUtils.toByteArray(inputStream);
            } finally {
                // Runs after try-with-resources has closed the input stream, whether or not
                // reading succeeded.
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            // Any failure (bad URL, I/O, HTTP error) is logged and rethrown as
            // BelvoVioViewerException.
            ViewerLogger.error(e, "5d60b579a489 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }

        return new ByteArrayInputStream(data);
    }

    private static String getFileNameInFolderOfAssembly(final String fileName, final Assembly assembly) {
        return Path.combine(getAssemblyPath(assembly), fileName);
    }

    /**
     * Derives the folder from the code source location of this class, wraps it as a file URI, and
     * strips the decoded local path to its directory.
     */
    private static String getAssemblyPath(final Assembly assembly) {

        Uri uri;

        try {
            uri = new Uri("file://" + ViewerLicense.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
        } catch (URISyntaxException e) {
            // A malformed location is logged and rethrown as an unchecked BelvoVioException.
            ViewerLogger.error(e, "964d2ec7f237 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }

        return Path.getDirectoryName(uri.getLocalPath());
    }

    /**
     * A null stream is passed on to the handler as null; otherwise the stream is wrapped, and the
     * wrapper is disposed in finally even when setting the license throws.
     */
    public final void setLicense(InputStream licenseStream) {
        BelvoVioInputStream belvoVioInput = null;
        if (licenseStream != null) {
            belvoVioInput = new BelvoVioInputStream(licenseStream);
        }

        try {
            Handler.setLicense(belvoVioInput, ViewerAssemblyConstants.getInstance());
        } finally {
            if (belvoVioInput != null) {
                belvoVioInput.dispose();
            }
        }
    }

    public static void resetLicense() {
        Handler.resetLicense();
    }

    /**
     * Uses the path as given only when it is absolute and exists; otherwise it looks for the name
     * beside this library's code location. If no candidate exists, it returns without setting a
     * license or reporting anything.
     */
    @Deprecated
    public final void setLicense(String licensePath) {
        if (Path.isPathRooted(licensePath)) {
            if (File.exists(licensePath)) {
                Handler.setLicense(licensePath, ViewerAssemblyConstants.getInstance());
                return;
            }
        }

        // Reached for a relative path, or for an absolute one that does not exist; the name is
        // combined with the library folder.
        String execAsmbLicensePath = getFileNameInFolderOfAssembly(licensePath, Assembly.getExecutingAssembly());

        if (File.exists(execAsmbLicensePath)) {
            Handler.setLicense(execAsmbLicensePath, ViewerAssemblyConstants.getInstance());
            return;
        }

        String callAsmbLicensePath = getFileNameInFolderOfAssembly(licensePath, Assembly.getExecutingAssembly());

        if (File.exists(callAsmbLicensePath)) {
            Handler.setLicense(callAsmbLicensePath, ViewerAssemblyConstants.getInstance());
        }

    }
}
