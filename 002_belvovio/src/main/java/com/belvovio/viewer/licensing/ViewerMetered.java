/*
 * Connects the viewer to metered licensing: setting keys activates the metered license,
 * consumption queries go to the billing service, and consumeBytesAndCredits records processed
 * bytes as megabytes plus whole credits. Loading the class runs configure once, which sets the
 * metered user agent from the product name and version.
 */
package com.belvovio.viewer.licensing;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.license.aspose.metered.MeteredBillingService;
import com.belvovio.foundation.license.aspose.metered.MeteredConfig;
import com.belvovio.foundation.license.aspose.metered.MeteredCore;
import com.belvovio.foundation.license.aspose.metered.MeteredCountService;
import com.belvovio.viewer.logging.ViewerLogger;

public class ViewerMetered {
    public final void setMeteredKey(final String publicKey, final String privateKey) {
        // Keys are stored before activation, so the metered license call that follows runs with
        // them set.
        MeteredCore.setMeteredKey(publicKey, privateKey);
        ViewerLicense.setMeteredLicense();
    }

    public static double getConsumptionQuantity() throws Exception {
        return MeteredBillingService.getInstance().getCustomerData();
    }

    public static double getConsumptionCredit() {
        return MeteredBillingService.getInstance().getCustomerCredit();
    }

    public static void consumeBytesAndCredits(final long bytesCount) {
        // Example: 47,185,920 bytes give 45.0 MB and then 3 credits; both counts are passed with
        // the flag true.
        double mb = bytesToMb(bytesCount);
        int credits = creditsFromMb(mb);
        MeteredCountService.getInstance().increaseCredit(credits, true);
        MeteredCountService.getInstance().increaseCount(mb, true);
    }

    private static int creditsFromMb(double mb) {
        // One credit per started 20 MB, with a minimum of one: 45 MB gives ceil(2.25) = 3, and 0
        // bytes gives 0, which is raised to 1.
        int credits = (int) Math.ceil(mb / 20.0);

        if (credits == 0) credits = 1;
        return credits;
    }

    private static double bytesToMb(final long bytesCount) {
        // Uses binary megabytes: 1,048,576 bytes give exactly 1.0.
        return bytesCount / (1024.0 * 1024.0);
    }

    static {
        configure();
    }

    private static void configure() {
        try {
            String productName = com.belvovio.viewer.licensing.ViewerAssemblyConstants.getInstance().getProduct();
            // Every ".0" substring is removed, not only a trailing one, before the version is
            // joined to the product name with a space.
            String productVersion = StringExtensions.replace(com.belvovio.viewer.licensing.ViewerAssemblyConstants.getInstance().getVersion(), ".0", StringExtensions.Empty);
            String userAgent = StringExtensions.format("{0} {1}", new Object[]{productName, productVersion});
            MeteredConfig.getInstance().setUserAgent(userAgent);
        } catch (RuntimeException e) {
            ViewerLogger.error(e, "a9e024a2cab9 - {}", e.getMessage());
        }
    }
}
