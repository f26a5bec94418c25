/*
 * LAST-MODIFIED timestamp property, created either with no value or from parameters plus text
 * passed to setText.
 */
package com.aspose.email;

class LastModifiedProperty extends TimestampProperty {
	public LastModifiedProperty() {
		super("LAST-MODIFIED");
	}

	public LastModifiedProperty(ParameterCollection parameters, String value) {
		super("LAST-MODIFIED", parameters);
		this.setText(value);
	}
}
