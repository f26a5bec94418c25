/*
 * Concrete FontBase with no added members.
 */
package com.aspose.font;

final class DefaultFontBase extends FontBase
{
}
