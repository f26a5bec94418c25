package com.belvovio.viewer.results;

import java.io.Serializable;

/**
 * DWG and DXF files can contain one or more layers, which can be hidden.
 * Defines an information about the layer.
 */
public interface Layer
	extends Serializable
{
	/**
	 * Gets a name of the layer. The value is never null or empty string.
	 * @return A name of the layer.
	 */
	String getName();
	
	/**
	 * Indicates whether the layer is visible or hidden.
	 * @return true if a layer is visible; otherwise false.
	 */
	boolean isVisible();
	
	/**
	 * Determines whether the specified System.Object is equal to the current System.Object.
	 * @param obj The System.Object to compare with the current System.Object.
	 * @return true if the specified System.Object is equal to the current System.Object; otherwise, false.
	 */
	@Override
	boolean equals(Object obj);
}
