/*
 * Loads version.properties from this class's package on every call and returns one named entry, or
 * null if loading throws an IOException.
 */
package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** 
 Provides Version Information
*/
public class BuildVersionInfo {
	/** 
	 Returns the FileVersion entry of version.properties.
	*/
	public static String getFileVersion() {
		Properties p = new Properties();
		try (InputStream in = BuildVersionInfo.class.getResourceAsStream("version.properties")) {
			p.load(in);
		}
		catch (IOException ex) {
			return null;
		}
		// getProperty returns null for an absent key, so callers get null both for a missing entry
		// and for a failed read.
		return p.getProperty("FileVersion");
	}
	
	/** 
	 Returns the Product entry of version.properties.
	*/
	public static String getProduct() {
		Properties p = new Properties();
		try (InputStream in = BuildVersionInfo.class.getResourceAsStream("version.properties")) {
			p.load(in);
		}
		catch (IOException ex) {
			return null;
		}
		return p.getProperty("Product");
	}
}
