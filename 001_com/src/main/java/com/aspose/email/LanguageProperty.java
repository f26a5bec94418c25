/*
 * LANGUAGE property whose value is the escaped form of the given language text.
 */
package com.aspose.email;

class LanguageProperty extends Property {
	private String language;

	public LanguageProperty(String language) {
		super("LANGUAGE");
		this.language = TextEscaper.escape(language);
	}

	@Override
	String getValue() {
		return this.language;
	}
}
