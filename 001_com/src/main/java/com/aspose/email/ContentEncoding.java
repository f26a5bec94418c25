package com.aspose.email;

/**
 * The ContentEncoding type specifies the content encoding used
 * by a property.
 */
class ContentEncoding extends Property {

	/**
	* Specifies the 7BIT content encoding.
	*/
	public static ContentEncoding BIT7 = new ContentEncoding("7BIT");

	/**
	 * Specifies the 8BIT content encoding.
	 */
	public static ContentEncoding BIT8 = new ContentEncoding("8BIT");

	/**
	 * Specifies the BINARY content encoding.
	 */
	public static ContentEncoding BINARY = new ContentEncoding("BINARY");

	/**
	 * Specifies the QUOTED-PRINTABLE content encoding.
	 */
	public static ContentEncoding QUOTED_PRINTABLE = new ContentEncoding("QUOTED-PRINTABLE");

	/**
	 * Specifies the BASE64 content encoding.
	 */
	public static ContentEncoding BASE64 = new ContentEncoding("BASE64");

	private String value;

	/**
	 * Initializes a new instance of the ContentEncoding class.
	 */
	public ContentEncoding(String value) {
		// Every instance uses the property name "ENCODING"; the constants differ only by value.
		super("ENCODING");

		// Escaped once here; getValue returns the escaped text.
		this.value = TextEscaper.escape(value);
	}

	/**
	 * Gets the value of the property.
	 */
	@Override
	String getValue() {
		return this.value;
	}
}
