/*
 * Models a dash stroke style element whose attributes live in the XML and are read and written
 * through the inherited text, length, percent, int and enum helpers. refreshChildren parses the
 * three dash measurements into cached doubles and records whether each was written as a
 * percentage. The length getters return only those cached values. The length setters update the
 * cache and the XML together and mark the value as a plain length.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.formula.eval.XmlDocument2;

class DashStrokeElement extends StyleElement
{
	static final EnumValues STYLE_NAMES = new EnumValues(new String[] { "rect", "round" });

	static final String STROKE_DASH = "stroke-dash";

	double dots1Length;
	double dots2Length;
	double distance;

	boolean dots1LengthIsPercent;
	boolean dots2LengthIsPercent;
	boolean distanceIsPercent;

	private String dots1LengthText;
	private String dots2LengthText;
	private String distanceText;

	public DashStrokeElement(String prefix, String localName, String name_space, XmlDocument2 doc)
	{
		super(prefix, localName, name_space, doc);
	}

	@Override
	void refreshChildren()
	{
		super.refreshChildren();

		// values containing '%' are read as percentages, others as lengths
		dots1LengthText = getText("dots1-length", getNamespaceURI());
		if (StringHelper.indexOfString(dots1LengthText, "%") > -1)
		{
			// A text such as 50% takes this branch. Any text without a percent sign is read by
			// getLength, with 1.0 as the fallback.
			dots1Length = getPercent("dots1-length", getNamespaceURI(), 100);
			dots1LengthIsPercent = true;
		}
		else
		{
			dots1Length = getLength("dots1-length", getNamespaceURI(), 1.0);
			dots1LengthIsPercent = false;
		}

		// dots2-length is read only when the dots2 count is positive. Otherwise dots2Length and
		// its flag keep their earlier values, which are 0 and false on a new element.
		if (getDots2() > 0)
		{
			dots2LengthText = getText("dots2-length", getNamespaceURI());
			if (StringHelper.indexOfString(dots2LengthText, "%") > -1)
			{
				dots2Length = getPercent("dots2-length", getNamespaceURI(), 100);
				dots2LengthIsPercent = true;
			}
			else
			{
				dots2Length = getLength("dots2-length", getNamespaceURI(), 1.0);
				dots2LengthIsPercent = false;
			}
		}

		distanceText = getText("distance", getNamespaceURI());
		if (StringHelper.indexOfString(distanceText, "%") > -1)
		{
			distance = getPercent("distance", getNamespaceURI(), 100);
			distanceIsPercent = true;
		}
		else
		{
			// Unlike the dot lengths, the distance falls back to 0.0 rather than 1.0 when it is
			// read as a length.
			distance = getLength("distance", getNamespaceURI(), 0.0);
			distanceIsPercent = false;
		}
	}

	public String getName()
	{
		return getText("name", getNamespaceURI());
	}

	public void setName(String value)
	{
		setString("name", getNamespaceURI(), value);
	}

	public String getDisplayName()
	{
		return getText("display-name", getNamespaceURI());
	}

	public void setDisplayName(String value)
	{
		setString("display-name", getNamespaceURI(), value);
	}

	public byte getStyle()
	{
		return (byte)getEnum(STYLE_NAMES, "style", getNamespaceURI(), 0);
	}

	public void setStyle(byte value)
	{
		setEnum(STYLE_NAMES, "style", getNamespaceURI(), value);
	}

	public int getDots1()
	{
		return getInt("dots1", getNamespaceURI(), 1);
	}

	public void setDots1(int value)
	{
		setInt("dots1", getNamespaceURI(), value);
	}

	/**
	 * Falls back to 0, and that value skips reading dots2-length in refreshChildren. Setting it
	 * does not update the cached dots2Length until refreshChildren runs again.
	 */
	public int getDots2()
	{
		return getInt("dots2", getNamespaceURI(), 0);
	}

	public void setDots2(int value)
	{
		setInt("dots2", getNamespaceURI(), value);
	}

	public double getDots1Length()
	{
		return dots1Length;
	}

	/**
	 * Writes the cache and the attribute together, so getDots1Length returns the new value at
	 * once. The percent flag is cleared because the value is stored as a length.
	 */
	public void setDots1Length(double value)
	{
		dots1Length = value;
		dots1LengthIsPercent = false;
		setLength("dots1-length", getNamespaceURI(), value);
	}

	public double getDots2Length()
	{
		return dots2Length;
	}

	public void setDots2Length(double value)
	{
		dots2Length = value;
		dots2LengthIsPercent = false;
		setLength("dots2-length", getNamespaceURI(), value);
	}

	public double getDistance()
	{
		return distance;
	}

	public void setDistance(double value)
	{
		distance = value;
		distanceIsPercent = false;
		setLength("distance", getNamespaceURI(), value);
	}
}
