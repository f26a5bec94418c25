/*
 * Enumerates the raster compression schemes and maps the numeric codes 0 to 3 onto the JPEG and
 * PCL6-family constants, rejecting any other code.
 */
package aspose.pcl.raster;

public enum CompressionMethod {
    UNENCODED,
    RUN_LENGTH,
    TIFF,
    DELTA_ROW,
    EMPTY_ROW,
    ADAPTIVE,
    DUPLICATE_ROW,
    JPEG,
    PCL6_UNENCODED,
    PCL6_RUN_LENGTH,
    PCL6_DELTA_ROW;

    public static CompressionMethod[] copyValues() {
        return values().clone();
    }

    /**
     * Code 0 gives PCL6_UNENCODED, 1 PCL6_RUN_LENGTH, 2 JPEG and 3 PCL6_DELTA_ROW; any other
     * value, negatives included, throws IllegalArgumentException.
     */
    public static CompressionMethod fromCode(int compressionCode) {
        switch (compressionCode) {
            case 0:
                return PCL6_UNENCODED;
            case 1:
                return PCL6_RUN_LENGTH;
            case 2:
                return JPEG;
            case 3:
                return PCL6_DELTA_ROW;
            default:
                throw new IllegalArgumentException("Only 0 - 3 compression method values are supported, but it is " + compressionCode);
        }
    }
}
