/*
 * Declares an abstract element with start and end points, each returned as a two-element [x, y]
 * float array.
 */
package aspose.pcl.document;

public abstract  class TextItem extends Element2 {

    public abstract float[] getStartPoint();
    public abstract float[] getEndPoint();
}
