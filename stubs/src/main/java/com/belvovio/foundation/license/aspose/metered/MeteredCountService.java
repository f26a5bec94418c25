/* Stand-in for the consumption counter of the metered-licensing client (its billing server is an
 * outside service, not in the first commit): adds up the counts locally, nothing is sent. */
package com.belvovio.foundation.license.aspose.metered;

public final class MeteredCountService {
    private static final MeteredCountService INSTANCE = new MeteredCountService();

    private double count;
    private long credit;

    private MeteredCountService() {
    }

    public static MeteredCountService getInstance() {
        return INSTANCE;
    }

    /**
     * @param send whether the sum would be sent to the billing server at once; there is none here
     */
    public synchronized void increaseCredit(int credits, boolean send) {
        credit += credits;
    }

    /**
     * @param send whether the sum would be sent to the billing server at once; there is none here
     */
    public synchronized void increaseCount(double megabytes, boolean send) {
        count += megabytes;
    }
}
