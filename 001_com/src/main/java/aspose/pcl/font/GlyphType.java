/*
 * Glyph types, each with a type id and a class id. TRUE_TYPE and the three TRUE_TYPE_CLASS entries
 * share type id 15 and differ only by class id.
 */
package aspose.pcl.font;

/**
 * The font glyph type
 */
public enum GlyphType
{
    BITMAP(1, "Bitmap", 0),
    BITMAP_COMPRESSED(2, "Compressed Bitmap", -1),
    CONTOUR(3, "Contour (Intellifont Scalable)", -1),
    CONTOUR_COMPOUND(4, "Compound Contour (Intellifont Scalable)", -1),
    /**
     * TRUE_TYPE and TRUE_TYPE_CLASS0 match on both type id 15 and class id 0, so neither id tells
     * them apart.
     */
    TRUE_TYPE(15, "TrueType Scalable", 0),
    TRUE_TYPE_CLASS0(15, "TrueType Class 1", 0),
    TRUE_TYPE_CLASS1(15, "TrueType Class 1", 1),
    TRUE_TYPE_CLASS2(15, "TrueType Class 2", 2);

    private int typeId;
    private int classId;

    GlyphType(int typeId, String description, int classId)
    {
        this.typeId = typeId;
        this.classId = classId;
    }

    public final int getTypeId()
    {
        return typeId;
    }

    public final int getClassId()
    {
        return classId;
    }
}
