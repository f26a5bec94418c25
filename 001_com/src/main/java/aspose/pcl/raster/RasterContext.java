/*
 * Static row count and pad multiple, so each setter affects every RasterCodec call.
 */
package aspose.pcl.raster;

public class RasterContext {
    protected static int rowCount;
    protected static int padMultiple;

    public static void setRowCount(int rows) {
        rowCount = rows;
    }

    public static void setPadMultiple(int mult) {
        padMultiple = mult;
    }
}
