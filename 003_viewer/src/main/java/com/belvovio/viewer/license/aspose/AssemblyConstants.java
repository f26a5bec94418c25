package com.belvovio.viewer.license.aspose;

/**
 * Product identity that a licence is checked against: family, platform, product name, release
 * date, description and version. One process-wide instance is set by License.setLicense.
 */
public abstract class AssemblyConstants {

	private static AssemblyConstants instance;

	public static AssemblyConstants getInstance() {
		return instance;
	}

	public static void setInstance(AssemblyConstants assemblyConstants) {
		instance = assemblyConstants;
	}

	public abstract String getFamily();

	public abstract String getPlatform();

	public abstract String getProduct();

	public abstract String getDescription();

	/**
	 * @return release date as yyyy.MM.dd
	 */
	public abstract String getReleaseDate();

	public abstract String getAssemblyVersion();
}
