/*
 * Holds constant error texts for font loading, saving, subsetting, PostScript execution and glyph
 * ID lookups. Entries with a {0} placeholder need an argument filled in before display, for
 * example through StringHelper.format, as ErrorLogger does with its own templates.
 */
package com.aspose.font2;

class FontErrorMessages
{
	public static final String unexpectedFontError = "Unexpected font parsing exception";
	public static final String fontNotFound = "Font creation error. Could not find the font.";
	public static final String fontFileBroken = "Font creation error. Font file is broken.";
	public static final String fontSourceOpenFailed = "Font source could not be opened: {0}";

	public static final String subsetOnlySaving = "Font saving error. Subsets only saving is supported.";
	public static final String saveTypeNotSupported = "Font saving error. Saving of requested font type is not supported.";

	public static final String subsettingNotSupported = "Requested font type subsetting is not supported.";

	public static final String psOperatorUnsupported = "PostScript error. Operator \"{0}\" is not supported.";
	/**
	 * Unlike psOperatorUnsupported, this text has no placeholder, so no operator name is
	 * substituted into it.
	 */
	public static final String psWrongOperands = "PostScript error. Wrong operands for operator (see a stack for operator name).";
	public static final String fontProgramFailed = "Could not run font program";
	public static final String psUnexpectedObject = "Unexpected PS object type in PS program.";

	public static final String stringGlyphIdUnsupported = "String name Glyph ID is not supported for this font type.";
	public static final String integerGlyphIdUnsupported = "Integer Glyph ID is not supported for this font type.";
}
