/*
 * Holds a string and a byte array together, with no behavior.
 */
package com.aspose.font;

final class EncodedName
{
	String text;
	byte[] bytes;
}
