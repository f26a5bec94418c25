package com.aspose.font2;

/**
 * Adds no state; every constructor forwards to FontFormatException, and any cause must be a
 * RuntimeException.
 */
class FontFormatException2 extends FontFormatException
{
	/// <summary>
	/// Initializes new FontFormatException2 object.
	/// </summary>
	public FontFormatException2()
	{
	}

	/// <summary>
	/// Initializes new FontFormatException2 object.
	/// </summary>
	/// <param name="message">Message string.</param>
	public FontFormatException2(String message)
	{
		super(message);
	}

	/// <summary>
	/// Initializes new FontFormatException2 object.
	/// </summary>
	/// <param name="message">Message string.</param>
	/// <param name="inner">Inner exception.</param>
	public FontFormatException2(String message, RuntimeException inner)
	{
		super(message, inner);
	}
}
