/*
 * Holds one fixed combination of skew angle, skew amount, viewpoint origin and raw viewpoint
 * offsets. applyTo writes all six values into a ThreeDFormat, and matches reports whether a format
 * holds exactly those six. PRESETS lists the nine combinations available for lookup.
 */
package com.aspose.slides;

class ThreeDPreset
{
    private float skewAngle = 0;
    private short skewAmount = 0;
    private float viewpointOriginX = 0;
    private float viewpointOriginY = 0;
    private int rotationX = 0;
    private int rotationY = 0;
    
    public ThreeDPreset(float skewAngle, short skewAmount, float viewpointOriginX, float viewpointOriginY, int rotationX, int rotationY)
    {
        this.skewAngle = skewAngle;
        this.skewAmount = skewAmount;
        this.viewpointOriginX = viewpointOriginX;
        this.viewpointOriginY = viewpointOriginY;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }
    
    public void applyTo(ThreeDFormat format)
    {
        format.setSkewAngle(this.skewAngle);
        format.setSkewAmount(this.skewAmount);
        format.setViewpointOriginX(this.viewpointOriginX);
        format.setViewpointOriginY(this.viewpointOriginY);
        format.setViewpointOffsetXRaw(this.rotationX);
        format.setViewpointOffsetYRaw(this.rotationY);
    }
    
    /**
     * Every value is compared with !=, floats included, so a format matches only on exact
     * equality; -360 and 0 count as different angles here.
     */
    public boolean matches(ThreeDFormat format)
    {
        if (format.getSkewAngle() != this.skewAngle)
            return false;
        if (format.getSkewAmount() != this.skewAmount)
            return false;
        
        if (format.getViewpointOriginX() != this.viewpointOriginX)
            return false;
        if (format.getViewpointOriginY() != this.viewpointOriginY)
            return false;
        
        if (format.getViewpointOffsetXRaw() != this.rotationX)
            return false;
        if (format.getViewpointOffsetYRaw() != this.rotationY)
            return false;
        
        return true;
    }

    /**
     * Offsets follow the origin: origin 0 pairs with -1250000, 0.5 with 0 and 1 with 1250000. So
     * the first entry, at origin (0, 0), has offsets (-1250000, -1250000). Angles step by 45
     * degrees, and the last entry has skew amount 0 with a centred origin.
     */
    static ThreeDPreset[] PRESETS =
    {
        new ThreeDPreset(-45f, (short)50, 0f, 0f, -1250000, -1250000), new ThreeDPreset(-90, (short) 50, 0.5f, 0f, 0, -1250000),
        new ThreeDPreset(-135f, (short) 50, 1f, 0f, 1250000, -1250000),

        new ThreeDPreset(180f, (short) 50, 1f, 0.5f, 1250000, 0),
        new ThreeDPreset(135f, (short)50, 1f, 1f, 1250000, 1250000), new ThreeDPreset(90f, (short) 50, 0.5f, 1f, 0, 1250000),
        new ThreeDPreset(45f, (short) 50, 0, 1f, -1250000, 1250000),

        new ThreeDPreset(-360f, (short) 50, 0, 0.5f, -1250000, 0),

        new ThreeDPreset(0, (short) 0, 0.5f, 0.5f, 0, 0),
    };
}
