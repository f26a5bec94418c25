/*
 * Two layout directions; copyValues returns a fresh array holding both constants.
 */
package aspose.pcl.encoder;

public enum Orientation {

    Horizontal,
    Vertical;

    public static Orientation[] copyValues() {
        return Orientation.values().clone();
    }
};
