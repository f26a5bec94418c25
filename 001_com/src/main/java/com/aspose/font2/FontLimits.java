/*
 * Holds one shared limit constant, MAX_NAME_LENGTH, fixed at 50.
 */
package com.aspose.font2;

class FontLimits
{
	public static final int MAX_NAME_LENGTH = 50;
}
