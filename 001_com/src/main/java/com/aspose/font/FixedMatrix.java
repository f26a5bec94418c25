package com.aspose.font;

/**
 * Glyph transform in fixed-point form: each element of the linear part of an
 * affine matrix scaled by 64 and by 65536.
 */
final class FixedMatrix
{
    /**
     * For example, 1.0 becomes 4194304; xy is taken from elements[1].
     */
    public long xx;
    public long yx;
    public long xy;
    public long yy;
}
