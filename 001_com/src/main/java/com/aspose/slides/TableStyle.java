/*
 * Models one DrawingML table style: a background handled through the tblBg child, thirteen named
 * cell regions each kept as a CellPart plus CellProperties pair, and leftover data. applyElement
 * builds the whole model from an element, and both constructors run it. writeTo later clears that
 * same element and rebuilds its children from the model. copyOf makes a copy by cloning the XML
 * into a fresh element and re-running applyElement on it.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.Guid;

class TableStyle implements IPresentationShape
{
	/**
	 * Set only by the public constructor; a style made by copyOf leaves it null.
	 */
	private IPresentationShape parent;
	ElementAttributesAccessor attributes;
	CellProperties wholeTableProps;
	CellProperties band1HProps;
	CellProperties band2HProps;
	CellProperties band1VProps;
	CellProperties band2VProps;
	CellProperties lastColProps;
	CellProperties firstColProps;
	CellProperties lastRowProps;
	CellProperties seCellProps;
	CellProperties swCellProps;
	CellProperties firstRowProps;
	CellProperties neCellProps;
	CellProperties nwCellProps;
	CellPart wholeTablePart;
	CellPart band1HPart;
	CellPart band2HPart;
	CellPart band1VPart;
	CellPart band2VPart;
	CellPart lastColPart;
	CellPart firstColPart;
	CellPart lastRowPart;
	CellPart seCellPart;
	CellPart swCellPart;
	CellPart firstRowPart;
	CellPart neCellPart;
	CellPart nwCellPart;
	CustomDataEx writer;
	/**
	 * Created with the object, so it exists before either constructor body runs. Ids are copied
	 * into it rather than replacing it.
	 */
	Guid styleIds = new Guid();
	/**
	 * The style's own XML node, which writeTo reuses as the output node.
	 */
	XmlElement element;

	TableStyle(IPresentationShape parent, XmlElement element)
	{
		this.parent = parent;
		this.element = element;
		applyElement(element);
	}

	/**
	 * Returns null for a null source instead of throwing. Otherwise the copy takes its new element
	 * from styleSource's factory.
	 */
	static TableStyle copyOf(TableStyle source, StyleSource styleSource)
	{
		return source == null?null:new TableStyle(source, styleSource);
	}

	private TableStyle(TableStyle source, StyleSource styleSource)
	{
		// The source id is copied first and then written as the styleId attribute, so when
		// applyElement reads styleId back the copy keeps the source's id.
		source.styleIds.copyTo(styleIds);
		this.element = styleSource.elements.getFactory().createElement(source.element.getLocalName(), "http://schemas.openxmlformats.org/drawingml/2006/main");
		this.element.setAttribute("styleId", "", styleIds.toText());
		this.element.setString("styleName", "", source.element.getAttribute("styleName", ""));
		// Copying the inner XML rather than the parsed members lets applyElement rebuild every
		// part from text, just as for a loaded style.
		this.element.setInnerXml(source.element.getInnerXml());
		applyElement(this.element);
	}

	/**
	 * Rebuilds the entire model from styleElement and makes it the current element. Part objects
	 * from an earlier call are dropped, because createPart always fills each array slot anew.
	 */
	void applyElement(XmlElement styleElement)
	{
		String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
		// Reads styleId, passing a Guid.generator text as third argument, and copies the result
		// into the existing styleIds object.
		styleElement.getGuidAttribute("styleId", "", Guid.generator.toText()).copyTo(styleIds);
		this.element = styleElement;
		this.attributes = new ElementAttributesAccessor(this);
		this.attributes.loadAttributes(styleElement, "tblBg", ns);
		// single-element arrays carry the created part and properties back out of createPart
		CellPart[] parts = new CellPart[]{this.wholeTablePart};
		CellProperties[] properties = new CellProperties[]{this.wholeTableProps};
		// Each region is found by its fixed local name. A missing child still yields both objects,
		// built from null.
		createPart(styleElement, "wholeTbl", ns, parts, properties);
		this.wholeTablePart = parts[0];
		this.wholeTableProps = properties[0];
		parts = new CellPart[]{this.band1HPart};
		properties = new CellProperties[]{this.band1HProps};
		createPart(styleElement, "band1H", ns, parts, properties);
		this.band1HPart = parts[0];
		this.band1HProps = properties[0];
		parts = new CellPart[]{this.band2HPart};
		properties = new CellProperties[]{this.band2HProps};
		createPart(styleElement, "band2H", ns, parts, properties);
		this.band2HPart = parts[0];
		this.band2HProps = properties[0];
		parts = new CellPart[]{this.band1VPart};
		properties = new CellProperties[]{this.band1VProps};
		createPart(styleElement, "band1V", ns, parts, properties);
		this.band1VPart = parts[0];
		this.band1VProps = properties[0];
		parts = new CellPart[]{this.band2VPart};
		properties = new CellProperties[]{this.band2VProps};
		createPart(styleElement, "band2V", ns, parts, properties);
		this.band2VPart = parts[0];
		this.band2VProps = properties[0];
		parts = new CellPart[]{this.lastColPart};
		properties = new CellProperties[]{this.lastColProps};
		createPart(styleElement, "lastCol", ns, parts, properties);
		this.lastColPart = parts[0];
		this.lastColProps = properties[0];
		parts = new CellPart[]{this.firstColPart};
		properties = new CellProperties[]{this.firstColProps};
		createPart(styleElement, "firstCol", ns, parts, properties);
		this.firstColPart = parts[0];
		this.firstColProps = properties[0];
		parts = new CellPart[]{this.lastRowPart};
		properties = new CellProperties[]{this.lastRowProps};
		createPart(styleElement, "lastRow", ns, parts, properties);
		this.lastRowPart = parts[0];
		this.lastRowProps = properties[0];
		parts = new CellPart[]{this.seCellPart};
		properties = new CellProperties[]{this.seCellProps};
		createPart(styleElement, "seCell", ns, parts, properties);
		this.seCellPart = parts[0];
		this.seCellProps = properties[0];
		parts = new CellPart[]{this.swCellPart};
		properties = new CellProperties[]{this.swCellProps};
		createPart(styleElement, "swCell", ns, parts, properties);
		this.swCellPart = parts[0];
		this.swCellProps = properties[0];
		parts = new CellPart[]{this.firstRowPart};
		properties = new CellProperties[]{this.firstRowProps};
		createPart(styleElement, "firstRow", ns, parts, properties);
		this.firstRowPart = parts[0];
		this.firstRowProps = properties[0];
		parts = new CellPart[]{this.neCellPart};
		properties = new CellProperties[]{this.neCellProps};
		createPart(styleElement, "neCell", ns, parts, properties);
		this.neCellPart = parts[0];
		this.neCellProps = properties[0];
		parts = new CellPart[]{this.nwCellPart};
		properties = new CellProperties[]{this.nwCellProps};
		createPart(styleElement, "nwCell", ns, parts, properties);
		this.nwCellPart = parts[0];
		this.nwCellProps = properties[0];
		// Built last from the same element, after all named regions are read.
		this.writer = new CustomDataEx(styleElement);
	}

	void writeTo(XmlElement parent)
	{
		// Children are cleared after the element is attached, so the output holds only what the
		// model writes back and none of the XML read at load.
		parent.appendChild(this.element);
		this.element.clearChildren();
		String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
		this.attributes.saveAttributes(this.element, "tblBg", ns);
		// Regions are written in this fixed order, which sets their order among the children.
		writePart(this.element, "wholeTbl", ns, this.wholeTablePart, this.wholeTableProps);
		writePart(this.element, "band1H", ns, this.band1HPart, this.band1HProps);
		writePart(this.element, "band2H", ns, this.band2HPart, this.band2HProps);
		writePart(this.element, "band1V", ns, this.band1VPart, this.band1VProps);
		writePart(this.element, "band2V", ns, this.band2VPart, this.band2VProps);
		writePart(this.element, "lastCol", ns, this.lastColPart, this.lastColProps);
		writePart(this.element, "firstCol", ns, this.firstColPart, this.firstColProps);
		writePart(this.element, "lastRow", ns, this.lastRowPart, this.lastRowProps);
		writePart(this.element, "seCell", ns, this.seCellPart, this.seCellProps);
		writePart(this.element, "swCell", ns, this.swCellPart, this.swCellProps);
		writePart(this.element, "firstRow", ns, this.firstRowPart, this.firstRowProps);
		writePart(this.element, "neCell", ns, this.neCellPart, this.neCellProps);
		writePart(this.element, "nwCell", ns, this.nwCellPart, this.nwCellProps);
		// Extra data is written last, after all thirteen regions.
		this.writer.writeTo(this.element);
	}

	private void createPart(XmlElement parent, String name, String ns, CellPart[] part, CellProperties[] properties)
	{
		// child is null when the region is absent; CellProperties then skips reading, as its
		// constructor shows.
		XmlElement child = parent.getChild(name, ns);
		part[0] = new CellPart(this, child);
		properties[0] = new CellProperties(this, child);
	}

	private void writePart(XmlElement parent, String name, String ns, CellPart part, CellProperties properties)
	{
		// The child element is created only if the part or the properties report content, so no
		// empty region element is emitted.
		if(part.hasContent() || properties.hasContent())
		{
			XmlElement child = parent.addChild(name, ns);
			part.writeTo(child);
			properties.writeTo(child);
		}
	}

	public BaseSlideEx getSlide()
	{
		throw new ComparerException("The method or operation is not implemented.");
	}

	public PresentationEx getPresentation()
	{
		throw new ComparerException("The method or operation is not implemented.");
	}
}
