/*
 * Abstract base type with no members.
 */
package com.aspose.font;

abstract class FontBase
{
}
