/*
 * Holds the glyph-to-code array and its inverse, both filled by CharsetReader.
 */
package com.aspose.core;

class IndexMapping {
	private int[] forward;
	private int[] reverse;

	public int[] getForward() {
		return forward;
	}

	public void setForward(int[] value) {
		forward = value;
	}

	public int[] getReverse() {
		return reverse;
	}

	public void setReverse(int[] value) {
		reverse = value;
	}
}
