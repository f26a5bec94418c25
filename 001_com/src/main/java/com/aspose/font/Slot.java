/*
 * Plain record of a BitmapLayout node, a PathMarker kind, an index and a payload.
 */
package com.aspose.font;

final class Slot  {
    public BitmapLayout node;
    public PathElement.PathMarker kind;
    public int index;
    public Object payload;
}
