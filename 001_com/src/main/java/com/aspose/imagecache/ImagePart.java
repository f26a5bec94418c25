/*
 * Bundles a part name, its image dimensions and its bytes in final fields; the bytes field is
 * package-private.
 */
package com.aspose.imagecache;

import com.aspose.drawing.imaging.ImageDimensions;

public final class ImagePart
{
    public final String name;
    public final ImageDimensions type;
    final byte[] data;
    
    public ImagePart(final String name, final ImageDimensions type, final byte[] data) {
        this.name = name;
        this.type = type;
        this.data = data;
    }
}
