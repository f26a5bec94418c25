/* Stand-in for the metered-licensing billing service (an outside server, not in the first
 * commit): it always refuses, so the metered state stays 0 (not licensed) and no consumption can
 * be read from it. */
package com.belvovio.foundation.license.aspose.metered;

public final class MeteredBillingService {
    private static final MeteredBillingService INSTANCE = new MeteredBillingService();

    private MeteredBillingService() {
    }

    public static MeteredBillingService getInstance() {
        return INSTANCE;
    }

    /**
     * @return 1 when a metered license is active; always 0 here, as the server refuses every key
     */
    public static int getMeteredState() {
        return 0;
    }

    /**
     * Consumption quantity from the billing server: refused.
     */
    public double getCustomerData() throws Exception {
        throw new IllegalStateException("The metered license server refused the request: no metered license is active.");
    }

    /**
     * Consumption credit from the billing server: none, as no metered license is active.
     */
    public double getCustomerCredit() {
        return 0;
    }
}
