/* Stand-in for the settings of the metered-licensing client (its billing server is an outside
 * service, not in the first commit): keeps the user agent the viewer sets. */
package com.belvovio.foundation.license.aspose.metered;

public final class MeteredConfig {
    private static final MeteredConfig INSTANCE = new MeteredConfig();

    private volatile String userAgent;

    private MeteredConfig() {
    }

    public static MeteredConfig getInstance() {
        return INSTANCE;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
