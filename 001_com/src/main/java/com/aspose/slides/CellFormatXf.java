/*
 * Wraps an XML element tagged "xf" and exposes its attributes as typed properties. Each getter and
 * setter pair reads and writes one named attribute through the inherited XmlElement helpers.
 * Flag-like attributes travel as bytes. Identifier attributes are read as longs with a default of
 * 0 and written back as int.
 */
package com.aspose.slides;

class CellFormatXf extends XmlElement
{

public CellFormatXf(String prefix, String localName, String namespaceURI, com.aspose.slides.formula.eval.XmlDocument2 doc)
{
	super(prefix, localName, namespaceURI, doc);
}

byte getApplyAlignment()
{
	return getByteAttribute("applyAlignment", "");
}

void setApplyAlignment(byte value)
{
	setByteAttribute("applyAlignment", "", value);
}

byte getApplyBorder()
{
	return getByteAttribute("applyBorder", "");
}

void setApplyBorder(byte value)
{
	setByteAttribute("applyBorder", "", value);
}

byte getApplyFill()
{
	return getByteAttribute("applyFill", "");
}

void setApplyFill(byte value)
{
	setByteAttribute("applyFill", "", value);
}

byte getApplyFont()
{
	return getByteAttribute("applyFont", "");
}

void setApplyFont(byte value)
{
	setByteAttribute("applyFont", "", value);
}

byte getApplyNumberFormat()
{
	return getByteAttribute("applyNumberFormat", "");
}

void setApplyNumberFormat(byte value)
{
	setByteAttribute("applyNumberFormat", "", value);
}

byte getApplyProtection()
{
	return getByteAttribute("applyProtection", "");
}

void setApplyProtection(byte value)
{
	setByteAttribute("applyProtection", "", value);
}

long getBorderId()
{
	// Like the fillId, fontId, numFmtId and xfId getters, this passes 0 as the default argument.
	return getLongAttribute("borderId", "", 0);
}

void setBorderId(long value)
{
	// The long is cast to int before storing, so only its low 32 bits are kept and values above
	// Integer.MAX_VALUE wrap; every id setter applies the same cast.
	setLongAttribute("borderId", "", (int)value);
}

long getFillId()
{
	return getLongAttribute("fillId", "", 0);
}

void setFillId(long value)
{
	setLongAttribute("fillId", "", (int)value);
}

long getFontId()
{
	return getLongAttribute("fontId", "", 0);
}

void setFontId(long value)
{
	setLongAttribute("fontId", "", (int)value);
}

long getNumFmtId()
{
	return getLongAttribute("numFmtId", "", 0);
}

void setNumFmtId(long value)
{
	setLongAttribute("numFmtId", "", (int)value);
}

byte getPivotButton()
{
	return getByteAttribute("pivotButton", "");
}

void setPivotButton(byte value)
{
	setByteAttribute("pivotButton", "", value);
}

byte getQuotePrefix()
{
	return getByteAttribute("quotePrefix", "");
}

void setQuotePrefix(byte value)
{
	setByteAttribute("quotePrefix", "", value);
}

long getXfId()
{
	return getLongAttribute("xfId", "", 0);
}

void setXfId(long value)
{
	setLongAttribute("xfId", "", (int)value);
}

static final String XF_TAG = "xf";
}
