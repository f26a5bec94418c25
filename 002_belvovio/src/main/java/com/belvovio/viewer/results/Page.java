package com.belvovio.viewer.results;

import java.io.Serializable;
import java.util.List;

/**
 * Defines page information.
 */
public interface Page
	extends Serializable
{
	/**
	 * Gets a name of the page.
	 * @return Name of the page.
	 */
	String getName();
	
	/**
	 * Gets a number of page.
	 * @return The number greater than 0.
	 */
	int getNumber();

	/**
	 * Indicates whether the page is visible or hidden.
	 * @return <c>true</c> if a page is visible; otherwise <c>false</c>.
	 */
	boolean isVisible();

	/**
	 * Gets a width of the page in pixels.
	 * @return A width of the page in pixels. 
	 */
	int getWidth();
	
	/**
	 * Gets a height of the page in pixels.
	 * @return A height of the page in pixels. 
	 */
	int getHeight();

	/**
	 * Gets a list of lines of the page.
	 */
	List<Line> getLines();
}
