package com.belvovio.viewer.options;

/**
 * Document permissions.
 */
public class Permissions {

	/**
	 * Default document permissions
	 */
	public static final int ALLOW_ALL = 0;

	/**
	 * Do not allow to print document
	 */
	public static final int DENY_PRINTING = 1;

	/**
	 * Do not allow to modify document
	 */
	public static final int DENY_MODIFICATION = 2;

	/**
	 * Do not allow to extract data from document
	 */
	public static final int DENY_DATA_EXTRACTION = 4;

	/**
	 * Deny all other permissions for the documents
	 */
	public static final int DENY_ALL = DENY_PRINTING | DENY_MODIFICATION | DENY_DATA_EXTRACTION;
}
