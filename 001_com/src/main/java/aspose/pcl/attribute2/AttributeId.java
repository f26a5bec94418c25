/*
 * Defines the fixed set of attribute identifiers, each tied to one integer code. AttributeIdMap
 * reads that code to turn a code back into an identifier. The codes are unique and run in
 * ascending order, but they are not contiguous. The value of `ordinal()` therefore never matches
 * the code, so lookups must always go by code.
 */
package aspose.pcl.attribute2;

public enum AttributeId {
    PaletteDepth(0x02),
    ColorSpace(0x03),
    NullBrush(0x04),
    NullPen(0x05),
    PaletteData(0x06),
    PatternSelectID(0x08),
    GrayLevel(0x09),
    RGBColor(0x0B),
    PatternOrigin(0x0C),
    NewDestinationSize(0x0D),
    PrimaryArray(0x0E),
    PrimaryDepth(0x0F),
    AllObjectTypes(0x1D),
    TextObjects(0x1E),
    VectorObjects(0x1F),
    RasterObjects(0x20),
    DeviceMatrix(0x21),
    DitherMatrixDataType(0x22),
    DitherOrigin(0x23),
    MediaDestination(0x24),
    MediaSize(0x25),
    MediaSource(0x26),
    MediaType(0x27),
    Orientation(0x28),
    PageAngle(0x29),
    PageOrigin(0x2A),
    PageScale(0x2B),
    ROP3(0x2C),
    TxMode(0x2D),
    CustomMediaSize(0x2F),
    CustomMediaSizeUnits(0x30),
    PageCopies(0x31),
    DitherMatrixSize(0x32),
    DitherMatrixDepth(0x33),
    SimplexPageMode(0x34),
    DuplexPageMode(0x35),
    DuplexPageSide(0x36),
    ArcDirection(0x41),
    BoundingBox(0x42),
    DashOffset(0x43),
    EllipseDimension(0x44),
    EndPoint(0x45),
    FillMode(0x46),
    LineCapStyle(0x47),
    LineJoinStyle(0x48),
    MiterLength(0x49),
    LineDashStyle(0x4A),
    PenWidth(0x4B),
    Point(0x4C),
    NumberOfPoints(0x4D),
    SolidLine(0x4E),
    StartPoint(0x4F),
    PointType(0x50),
    ControlPoint1(0x51),
    ControlPoint2(0x52),
    ClipRegion(0x53),
    ClipMode(0x54),
    ColorDepth(0x62),
    BlockHeight(0x63),
    ColorMapping(0x64),
    CompressMode(0x65),
    DestinationBox(0x66),
    DestinationSize(0x67),
    PatternPersistence(0x68),
    PatternDefineID(0x69),
    SourceHeight(0x6B),
    SourceWidth(0x6C),
    StartLine(0x6D),
    PadBytesMultiple(0x6E),
    BlockByteLength(0x6F),
    NumberOfScanLines(0x73),
    ColorTreatment(0x78),
    CommentData(0x81),
    DataOrg(0x82),
    Measure(0x86),
    SourceType(0x88),
    UnitsPerMeasure(0x89),
    StreamName(0x8B),
    StreamDataLength(0x8C),
    ErrorReport(0x8F),
    CharAngle(0xA1),
    CharCode(0xA2),
    CharDataSize(0xA3),
    CharScale(0xA4),
    CharShear(0xA5),
    CharSize(0xA6),
    FontHeaderLength(0xA7),
    FontName(0xA8),
    FontFormat(0xA9),
    SymbolSet(0xAA),
    TextData(0xAB),
    CharSubModeArray(0xAC),
    WritingMode(0xAD),
    XSpacingData(0xAF),
    YSpacingData(0xB0),
    CharBoldValue(0xB1);

    /**
     * Numeric code for this identifier, fixed at construction. Examples are 0x02 for PaletteDepth
     * and 0xB1 for CharBoldValue.
     */
    private int code;

    AttributeId(int code) {
        this.code = code;
    }

    /**
     * Returns the code given in the constant's declaration. AttributeIdMap uses it as the key for
     * lookup.
     */
    public final int getCode() {
        return this.code;
    }

    /**
     * Returns a new array of all constants on every call, so a caller that changes the array does
     * not affect other callers or the enum. `values()` already allocates a new array, and `clone`
     * copies it once more.
     */
    public static AttributeId[] getValues() {
        return AttributeId.values().clone();
    }
}
