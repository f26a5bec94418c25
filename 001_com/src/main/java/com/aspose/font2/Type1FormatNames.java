/*
 * Supplies fixed strings for Type 1 fonts: the type name "Type1" and the pfb, pfa, afm and pfm
 * file extensions.
 */
package com.aspose.font2;

public class Type1FormatNames extends FontFormat {

	public String getFontTypeName() {
		return "Type1";
	}

	public String getPfbExtension() {
		return "pfb";
	}

	public String getPfaExtension() {
		return "pfa";
	}

	public String getAfmExtension() {
		return "afm";
	}

	public String getPfmExtension() {
		return "pfm";
	}

}
