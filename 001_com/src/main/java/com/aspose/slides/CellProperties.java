/*
 * Holds the style of one table cell region: eight border lines, a fill, a 3D block and extra
 * border data. It moves them to and from a DrawingML tcStyle element. The constructor builds every
 * member before reading anything, so no member is null even without XML. Writing mirrors reading
 * but is guarded by hasContent, so a region with nothing set adds no tcStyle.
 */
package com.aspose.slides;

class CellProperties
{
	LineFormatLoader leftBorder;
	LineFormatLoader rightBorder;
	LineFormatLoader topBorder;
	LineFormatLoader bottomBorder;
	LineFormatLoader insideHBorder;
	LineFormatLoader insideVBorder;
	LineFormatLoader tl2brBorder;
	LineFormatLoader tr2blBorder;
	/**
	 * Read from and written to the same tcBdr element as the eight lines, always after them.
	 */
	private CustomDataEx extraBorders;
	FillFormatLoader fill;
	Cell3DProperties cell3D;

	CellProperties(IPresentationShape owner, XmlElement source)
	{
		this.leftBorder = new LineFormatLoader(owner);
		this.rightBorder = new LineFormatLoader(owner);
		this.topBorder = new LineFormatLoader(owner);
		this.bottomBorder = new LineFormatLoader(owner);
		this.insideHBorder = new LineFormatLoader(owner);
		this.insideVBorder = new LineFormatLoader(owner);
		this.tl2brBorder = new LineFormatLoader(owner);
		this.tr2blBorder = new LineFormatLoader(owner);
		this.fill = new FillFormatLoader(owner);
		this.cell3D = new Cell3DProperties();
		this.extraBorders = new CustomDataEx();
		// A null source leaves every member exactly as just built.
		if(source != null)
		{
			readFrom(source);
		}
	}

	void readFrom(XmlElement parent)
	{
		String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
		XmlElement cellStyle = parent.getChild("tcStyle", ns);
		if(cellStyle == null)
		{
			return;
		}
		XmlElement borders = cellStyle.getChild("tcBdr", ns);
		// Without tcBdr the lines and extra borders keep their built state, but fill and cell3D
		// are still read from tcStyle.
		if(borders != null)
		{
			this.leftBorder.readLineFrom(borders, "left", ns);
			this.rightBorder.readLineFrom(borders, "right", ns);
			this.topBorder.readLineFrom(borders, "top", ns);
			this.bottomBorder.readLineFrom(borders, "bottom", ns);
			this.insideHBorder.readLineFrom(borders, "insideH", ns);
			this.insideVBorder.readLineFrom(borders, "insideV", ns);
			this.tl2brBorder.readLineFrom(borders, "tl2br", ns);
			this.tr2blBorder.readLineFrom(borders, "tr2bl", ns);
			this.extraBorders.readFrom(borders);
		}
		this.fill.readFill(cellStyle);
		this.cell3D.readFrom(cellStyle, "cell3D", ns);
	}

	void writeTo(XmlElement parent)
	{
		String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
		if(hasContent())
		{
			XmlElement cellStyle = parent.addChild("tcStyle", ns);
			// The border block is written only if some line has a non-zero kind or extra data
			// exists. If only fill.kind is set, tcStyle gets the fill and 3D parts but no tcBdr.
			if(this.leftBorder.kind != 0 || this.rightBorder.kind != 0 || this.topBorder.kind != 0 || this.bottomBorder.kind != 0 || this.insideHBorder.kind != 0 || this.insideVBorder.kind != 0 || this.tl2brBorder.kind != 0 || this.tr2blBorder.kind != 0 || !this.extraBorders.isEmpty())
			{
				XmlElement borders = cellStyle.addChild("tcBdr", "http://schemas.openxmlformats.org/drawingml/2006/main");
				// This call order fixes the order of the border children in the output.
				this.leftBorder.writeLineTo(borders, "left", ns);
				this.rightBorder.writeLineTo(borders, "right", ns);
				this.topBorder.writeLineTo(borders, "top", ns);
				this.bottomBorder.writeLineTo(borders, "bottom", ns);
				this.insideHBorder.writeLineTo(borders, "insideH", ns);
				this.insideVBorder.writeLineTo(borders, "insideV", ns);
				this.tl2brBorder.writeLineTo(borders, "tl2br", ns);
				this.tr2blBorder.writeLineTo(borders, "tr2bl", ns);
				this.extraBorders.writeTo(borders);
			}
			this.fill.writeFill(cellStyle);
			this.cell3D.writeTo(cellStyle);
		}
	}

	/**
	 * True as soon as any line or the fill has a non-zero kind, or the extra borders or 3D block
	 * are non-empty. writeTo uses it to skip empty regions, and TableStyle.writePart uses it to
	 * skip whole parts.
	 */
	boolean hasContent()
	{
		return this.leftBorder.kind != 0 || this.rightBorder.kind != 0 || this.topBorder.kind != 0 || this.bottomBorder.kind != 0 || this.insideHBorder.kind != 0 || this.insideVBorder.kind != 0 || this.tl2brBorder.kind != 0 || this.tr2blBorder.kind != 0 || !this.extraBorders.isEmpty() || this.fill.kind != 0 || !this.cell3D.isEmpty();
	}
}
