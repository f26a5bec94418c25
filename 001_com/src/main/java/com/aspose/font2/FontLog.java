/*
 * A logging hook whose log method accepts a message and discards it.
 */
package com.aspose.font2;

class FontLog
{
	public static void log(String message)
	{

	}
}
