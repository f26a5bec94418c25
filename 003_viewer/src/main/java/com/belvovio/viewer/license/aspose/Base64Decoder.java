package com.belvovio.viewer.license.aspose;

import java.util.Base64;

/**
 * Decodes Base64 text; gives null when the text is not Base64.
 */
class Base64Decoder {

	public static byte[] decode(String encoded) {
		try {
			return Base64.getMimeDecoder().decode(encoded);
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}
}
