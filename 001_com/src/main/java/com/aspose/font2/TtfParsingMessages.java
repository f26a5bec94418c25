/*
 * Holds constant message texts for TrueType, TrueType collection and Type1 parsing failures. They
 * cover missing or truncated tables, unsupported encodings, subset creation and metric-only fonts.
 * Entries with {0} or {1} are templates whose placeholders must be filled before the text is
 * shown; kerningPairError takes two values and the others at most one.
 */
package com.aspose.font2;

class TtfParsingMessages
{
	public static final String unexpectedTtfError = "Unexpected TTF font parsing error.";
	public static final String incorrectTtcHeader = "Incorrect TTC file header.";
	public static final String tableParseFailed = "Parsing of table '{0}' has failed.";
	public static final String tableNotFound = "The required table '{0}' was not found.";
	public static final String tableOutOfFile = "The required table '{0}' is out of file. The font file is broken.";
	public static final String unexpectedEndOfFile = "Unexpected end of file. The font file is cropped.";
	public static final String encodingNotSupported = "The encoding type is not supported by this font.";
	public static final String writeNotSupported = "This writing operation is not supported.";
	public static final String unexpectedType1Error = "Unexpected Type1 font parsing error.";
	public static final String glyphMetricsError = "Error happened during parsing glyph {0} metrics";
	public static final String kerningPairError = "Error happened during parsing kerning pair glyph1: {0}; glyph2: {1}";
	public static final String arrayParseError = "Error happened during parsing array: {0}";
	public static final String parseError = "Error happened during parsing {0}";
	public static final String parserEmptyContent = "The parser {0} could not start because parsing content is empty";

	public static final String sectionAbsent = "The required font section {0} is absent";
	/**
	 * Unlike encodingUnsupported below, this variant names the encoding through its {0} slot.
	 */
	public static final String encodingNotSupportedNamed = "The encoding named '{0}' is not supporded";
	public static final String encodingUnsupported = "The encoding is not supporded";
	public static final String subsetCreationFailed = "Subset could not be created";
	/**
	 * These two texts have no placeholders and concern fonts that carry metrics only.
	 */
	public static final String metricFontNoGlyphs = "Metric font doesn't support glyphs retrieval";
	public static final String metricFontNoFeatures = "Metric font doesn't support full font features";
}
