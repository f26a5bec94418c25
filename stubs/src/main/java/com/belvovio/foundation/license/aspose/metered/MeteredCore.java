/* Stand-in for the metered-licensing client (its billing server is an outside service, not in the
 * first commit): keeps the keys it is given; no server is asked, so no metered license is ever
 * accepted. */
package com.belvovio.foundation.license.aspose.metered;

public final class MeteredCore {
    private static volatile String publicKey;
    private static volatile String privateKey;

    private MeteredCore() {
    }

    /**
     * Keeps the keys. The metered state stays unlicensed: there is no billing server to accept
     * them.
     */
    public static void setMeteredKey(String publicKey, String privateKey) {
        if (publicKey == null || publicKey.isEmpty())
            throw new IllegalArgumentException("publicKey");
        if (privateKey == null || privateKey.isEmpty())
            throw new IllegalArgumentException("privateKey");
        MeteredCore.publicKey = publicKey;
        MeteredCore.privateKey = privateKey;
    }
}
