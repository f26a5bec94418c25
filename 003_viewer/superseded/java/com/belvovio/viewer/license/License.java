package com.belvovio.viewer.license;

import com.belvovio.viewer.license.aspose.AssemblyConstants;
import com.belvovio.viewer.license.aspose.LicenseLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * License status is held in static fields, so one result applies to every caller in the JVM.
 */
public class License {
	/**
	 * Evaluation page limit
	 */
	public static final int TRIAL_PAGE_LIMIT = 2;

	/**
	 * Watermark text used in evaluation mode
	 */
	public static final String WATERMARK = "Evaluation only. Created with Belvovio Viewer for Java. Copyright 2013 Sample Holdings Inc.";

	/**
	 * Holds the value of license usage status.
	 */
	private static boolean license = false;

	/**
	 * Whether the license has already been checked.
	 */
	private static boolean isChecked = false;

	/**
	 * Get the value of license.
	 * 
	 * @return boolean.
	 */
	public static boolean getLicense() {
		return license;
	}

	/**
	 * Loads the license once. Sets license to true if loading succeeds,
	 * otherwise evaluation mode is used.
	 * 
	 * @param licensePath
	 *            - path to file
	 * @param instance
	 *            - instance of AssemblyConstants
	 */
	public static void setLicense(String licensePath,
			AssemblyConstants instance) {
		try {
			if (!isChecked) {
				// The flag is set before loading, so a failed load is never retried, and later
				// calls change nothing, even with a different path or instance.
				isChecked = true;
				AssemblyConstants.setInstance(instance);
				LicenseLoader lic = new LicenseLoader();
				lic.loadFromPath(licensePath);
				license = true;
			}
		} catch (Exception ex) {
			license = false;
			System.out.println("Invalid license file, starting up evaluation mode.");
		}
	}

	/**
	 * XORs every char of the whole stream with a fixed key, so applying it twice gives back the
	 * input. The stream is closed afterwards.
	 */
	public static String EncodeDecodeLicense(InputStream is) {
		final int key = 94;
		Scanner scanner = new Scanner(is);
		String input = scanner.findWithinHorizon(
				Pattern.compile(".*",
						Pattern.DOTALL), 0);
		char[] originalBytes = input.toCharArray();
		String outputString = "";
		for (int i = 0; i < originalBytes.length; i++) {
			outputString += (char) (originalBytes[i] ^ key);
		}

		try {
			is.close();
		} catch (IOException ex) {
		}

		return outputString;
	}
}
