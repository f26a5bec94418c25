/*
 * Declares no members; the class body is empty.
 */
package com.aspose.font;

final class FontConstants2 {
}
