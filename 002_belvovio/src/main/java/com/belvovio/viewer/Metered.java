/*
 * Exposes metered licensing as thin pass-throughs: the two static getters read ViewerMetered, and
 * setMeteredKey gives both keys to a new ViewerMetered.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.licensing.ViewerMetered;

public class Metered {
	public static double getConsumptionQuantity() throws Exception {
		return ViewerMetered.getConsumptionQuantity();
	}

	public static double getConsumptionCredit() {
		return ViewerMetered.getConsumptionCredit();
	}

	public final void setMeteredKey(String publicKey, String privateKey) {
		new ViewerMetered().setMeteredKey(publicKey, privateKey);
	}
}
