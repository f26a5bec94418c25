/*
 * Pairs two colors; the hash multiplies the first color's hash by 397, then XORs in the second's.
 */
package com.aspose.drawing.imaging;

import com.aspose.drawing.model.Color2;

public final class ImagePair
  {
    public Color2 first;
    public Color2 second;
    @Override
    public int hashCode() {
        return (first.hashCode() * 397) ^ second.hashCode(); }

}
