/*
 * Builds a parameter Property from its name and its value text.
 */
package com.aspose.email;

interface ParameterFactory
{
	Property createParameter(String name, String value);
}
