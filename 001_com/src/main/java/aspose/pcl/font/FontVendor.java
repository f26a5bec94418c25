/*
 * Font vendors keyed by consecutive vendor ids 0 through 5; EnumRegistry.getFontVendor maps an id
 * back to its constant, and unlisted ids give null.
 */
package aspose.pcl.font;

/**
 * The IF Scalable and Universal Font vendor
 */
public enum FontVendor
{
    RESERVED(0, "Reserved"),
    AGFA(1, "Agfa Division, Miles Inc."),
    BITSTREAM(2, "Bitstream Inc."),
    LINOTYPE(3, "Linotype Company"),
    MONOTYPE(4, "The Monotype Corporation plc"),
    ADOBE(5, "Adobe Systems Inc.");

    private int vendorId;

    FontVendor(int code, String description)
    {
        vendorId = code;
    }

    public final int getVendorId()
    {
        return vendorId;
    }
}
