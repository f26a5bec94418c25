/*
 * Holds the display fields of an entry (width, height, depth, label and bounds) along with a name,
 * title and order. Values are set through package-level setters, and toString formats the display
 * fields as one aligned row together with the base class text.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.StringHelper;

class TableEntry extends RecurrenceIterator
{
	private String name;
	private String title;
	private int order;
	private DateTimeValue2 bounds = new DateTimeValue2();
	private String label;
	private int width;
	private int height;
	private int depth;

	public String getName()
	{
		return name;
	}

	 void setName(String value)
	{
		name = value;
	}

	void setTitle(String value)
	{
		title = value;
	}

	void setOrder(int value)
	{
		order = value;
	}

	/**
	 * Returns the live bounds object, so changes made through it alter this entry.
	 */
	public DateTimeValue2 getBounds()
	{
		return bounds;
	}

	/**
	 * Copies the argument's value into this entry's own bounds instance and keeps the held
	 * reference, leaving the argument as it was.
	 */
	void copyBoundsTo(DateTimeValue2 value)
	{
		value.copyTo(bounds);
	}

	public String getLabel()
	{
		return label;
	}

	 void setLabel(String value)
	{
		label = value;
	}

	public int getWidth()
	{
		return width;
	}

	 void setWidth(int value)
	{
		width = value;
	}

	public int getHeight()
	{
		return height;
	}

	 void setHeight(int value)
	{
		height = value;
	}

	public int getDepth()
	{
		return depth;
	}

	 void setDepth(int value)
	{
		depth = value;
	}

	@Override
	public String toString()
	{
		// Each format item has a negative width, so every column is left-aligned and padded on the
		// right: width, height, depth and the bounds value and label in 10 characters each, and
		// the base class text in 40.
		return StringHelper.format("{0, -10} {1, -10} {2, -10} {3, -40} {4, -10} {5, -10}", new Object[]{getWidth(), getHeight(), getDepth(), super.toString(), getBounds().getValue(), getLabel()});
	}

    // @stand-in members: the callers name these; plain members. [TableEntry]
    public ByDayValue getDay() {
        return null;
    }

    public int getEndYear() {
        return 0;
    }

    public int getFromYear() {
        return 0;
    }

    public int getMonth() {
        return 0;
    }

    public int getStartYear() {
        return 0;
    }

    public int getTimeKind() {
        return 0;
    }

    public int getToYear() {
        return 0;
    }

    public DateTimeValue getTransitionForYear(int a0) {
        return null;
    }

    public int getYearType() {
        return 0;
    }

    public void setDay(ByDayValue a0) {
    }

    public void setFromYear(int a0) {
    }

    public void setLetter(String a0) {
    }

    public void setMonth(int a0) {
    }

    public void setSave(DateTimeValue2 a0) {
    }

    public void setTimeKind(int a0) {
    }

    public void setTimeOfDay(DateTimeValue2 a0) {
    }

    public void setToYear(int a0) {
    }

    public void setYearType(int a0) {
    }
    // @end stand-in members
}
