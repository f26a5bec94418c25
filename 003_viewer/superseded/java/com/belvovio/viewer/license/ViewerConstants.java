/*
 * Supplies the fixed family, platform, product, description, release date and version that
 * parseAndValidate matches license product names against and compares with the subscription
 * expiry.
 */
package com.belvovio.viewer.license;

import com.belvovio.viewer.license.aspose.AssemblyConstants;

public class ViewerConstants extends AssemblyConstants {
	/**
	 * RELEASE_DATE must keep the yyyy.MM.dd form, since parseAndValidate parses it with that
	 * pattern.
	 */
	private static final String FAMILY = "BelvoVio.Viewer", PLATFORM = "Java",
			PRODUCT = "BelvoVio.Viewer for Java",
			DESCRIPTION = "BelvoVio.Viewer for Java",
			RELEASE_DATE = "2014.06.01", ASSEMBLY_VERSION = "1.0.0.0";

	@Override
	public String getFamily() {
		return FAMILY;
	}

	@Override
	public String getPlatform() {
		return PLATFORM;
	}

	@Override
	public String getProduct() {
		return PRODUCT;
	}

	@Override
	public String getDescription() {
		return DESCRIPTION;
	}

	@Override
	public String getReleaseDate() {
		return RELEASE_DATE;
	}

	@Override
	public String getAssemblyVersion() {
		return ASSEMBLY_VERSION;
	}
}
