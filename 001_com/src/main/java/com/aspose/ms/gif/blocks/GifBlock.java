/*
 * Common abstract base for GIF blocks; it adds nothing beyond BlockWriter.
 */
package com.aspose.ms.gif.blocks;

public abstract class GifBlock implements BlockWriter
{
}
