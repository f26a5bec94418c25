/*
 * Three length units; getAll returns a copy of the constants array.
 */
package aspose.pcl.encoder;

public enum LengthUnit
{
    INCH, 
    MILLIMETER, 
    TENTH_OF_MILLIMETER;

    public static LengthUnit[] getAll() {
        return values().clone();
    }
}
