/*
 * Character bound types, each with a numeric code that EnumRegistry uses as its lookup key. The
 * three bound entries carry lower and upper range arrays, and only BOUND_3 has extra codes. The
 * two unbound entries carry no arrays, so all three array getters return null for them.
 */
package aspose.pcl.font;

/**
 * The character bound type of a font
 */
public enum CharacterBound
{
    BOUND_1((short) 0, new short[] { 0x20 }, new short[] { 0x7F }, null),
    BOUND_2((short) 1, new short[] { 0x20, 0x7F }, new short[] { 0xA0, 0xFF }, null),
    BOUND_3((short) 2, new short[] { 0x00 }, new short[] { 0xFF }, new short[] { 0x00, 0x07, 0x0F, 0x1B }),
    UNBOUND_ITELLIFONT((short) 10, null, null, null),
    UNBOUND_TRUETYPE((short) 11, null, null, null);

    private short code;
    private short[] lowerRanges;
    private short[] upperRanges;
    private short[] extraCodes;

    CharacterBound(short code, short[] lowerRanges, short[] upperRanges, short[] extraCodes)
    {
        this.code = code;
        this.lowerRanges = lowerRanges;
        this.upperRanges = upperRanges;
        this.extraCodes = extraCodes;
    }

    /**
     * Widens the stored short to int so it boxes to the Integer keys of the registry map.
     */
    public final int getCode()
    {
        return code;
    }

    /**
     * Returns the stored array itself, as the other array getters do, so writing into it changes
     * the constant for every user.
     */
    public final short[] getLowerRanges()
    {
        return lowerRanges;
    }

    public final short[] getUpperRanges()
    {
        return upperRanges;
    }

    public final short[] getExtraCodes()
    {
        return extraCodes;
    }
}
