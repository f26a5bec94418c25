/*
 * Declares an empty final class with no fields or methods.
 */
package com.aspose.imagecache;

public final class ImagePartMarker
{
}
