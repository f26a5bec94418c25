/*
 * Empty class with no members.
 */
package com.aspose.font;

final class FontConstants
{
}
