package com.belvovio.viewer.results;

import java.io.Serializable;

/**
 * DWG and DXF files can contain one or more layouts.
 * Defines an information about the layout.
 */
public interface Layout
	extends Serializable
{
	/**
	 * Gets a name of the layout. The value is never null or empty string.
	 * @return A name of the layout.
	 */
	String getName();

	/**
	 * Gets a width of the layout in units.
	 * @return A width of the layout in units.
	 */
	double getWidth();

	/**
	 * Gets a height of the layout in units.
	 * @return A height of the layout in units.
	 */
	double getHeight();

	/**
	 * Determines whether the specified System.Object is equal to the current System.Object.
	 * @param obj The System.Object to compare with the current System.Object.
	 * @return true if the specified System.Object is equal to the current System.Object; otherwise, false.
	 */
	@Override
	boolean equals(Object obj);
}
