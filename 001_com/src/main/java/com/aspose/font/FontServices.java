/*
 * A single eagerly created instance builds one ErrorHandlerFactory and one GraphicsStateFactory in
 * its private constructor. Every getInstance caller shares these same two registries.
 */
package com.aspose.font;

final class FontServices
{
	private static FontServices instance = new FontServices();

	public static FontServices getInstance()
	{
		return instance;
	}

	private FontServices()
	{
		this.fontRegistry = new ErrorHandlerFactory();
		this.glyphRegistry = new GraphicsStateFactory();
	}

	private ErrorHandlerFactory fontRegistry;
	public final ErrorHandlerFactory getFontRegistry()
	{
		return this.fontRegistry;
	}

	private GraphicsStateFactory glyphRegistry;
	public final GraphicsStateFactory getGlyphRegistry()
	{
		return this.glyphRegistry;
	}
}
