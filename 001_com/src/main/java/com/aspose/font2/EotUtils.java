/*
 * Declares an empty package-private class with no members at all.
 */
package com.aspose.font2;

class EotUtils
{
}
