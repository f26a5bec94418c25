/*
 * Exception thrown when a metric-only Type 1 font is asked for glyph data, with the usual three
 * constructors.
 */
package com.aspose.font2;

class Type1MetricFontException extends FontParseException4 {
	public Type1MetricFontException() {
	}

	public Type1MetricFontException(String message) {
		super(message);
	}

	public Type1MetricFontException(String message, RuntimeException inner) {
		super(message, inner);
	}

}
