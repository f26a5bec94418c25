/*
 * Chooses a GlyphRasterizer for PathMarker elements and a PathTransformer for any other element.
 */
package com.aspose.font;

public class OperationFactory {
    public GlyphOperation create(PathElement pathElement) {
        if (pathElement instanceof PathElement.PathMarker) {
            return new GlyphRasterizer(pathElement);
        }
        return new PathTransformer(pathElement);
    }

}
