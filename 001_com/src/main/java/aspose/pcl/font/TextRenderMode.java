/*
 * Text render modes that EnumRegistry identifies only by ordinal, SOLID as 0 through
 * INVERSE_IN_OPEN_BORDER as 17, so inserting a constant shifts later ids.
 */
package aspose.pcl.font;

/**
 * The enum describing the text render mode
 */
public enum TextRenderMode
{
    SOLID,
    OUTLINE,
    INLINE,
    CONTOUR,
    SOLID_WITH_SHADOW,
    OUTLINE_WITH_SHADOW,
    INLINE_WITH_SHADOW,
    CONTOUR_WITH_SHADOW,
    PATTERNED1,
    PATTERNED2,
    PATTERNED3,
    PATTERNED4,
    PATTERNED_WITH_SHADOW1,
    PATTERNED_WITH_SHADOW2,
    PATTERNED_WITH_SHADOW3,
    PATTERNED_WITH_SHADOW4,
    INVERSE,
    INVERSE_IN_OPEN_BORDER
}
