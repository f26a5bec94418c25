package com.aspose.font2;

/**
 * Adds no behaviour; every constructor forwards to FontException4, and any cause must be a
 * RuntimeException.
 */
public class FontException5 extends FontException4
{
	/// <summary>
	/// Creates instance of <see cref = "FontException5" />.
	/// </summary>
	public FontException5()
	{
	}

	/// <summary>
	/// Creates instance of <see cref = "FontException5" />.
	/// </summary>
	public FontException5(String message)
	{
		super(message);
	}

	/// <summary>
	/// Creates instance of <see cref = "FontException5" />.
	/// </summary>
	public FontException5(String message, RuntimeException inner)
	{
		super(message, inner);
	}
}
