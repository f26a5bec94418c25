/*
 * Keeps a fixed range (origin and span) used for hit testing, plus an adjustable window (position
 * and extent) that incoming positions are clamped into. The window starts equal to the range and
 * can be moved or resized through the setters. isNear tests against the fixed range widened by the
 * shared spacing setting, while clampPosition adds the offset and then clamps against the window,
 * pulling values inside by the shared nudge setting.
 */
package com.aspose.font2;

/*
 * Holds a range together with a position and extent that a value is clamped to
 */
class ScrollRange implements Range {
	/**
	 * Fixed at construction and used only by isNear; the span may be negative, which isNear also
	 * handles.
	 */
	private double origin;
	private double span;
	/**
	 * Window bounds for clampPosition; extent may be negative, in which case the window lies below
	 * position.
	 */
	private double position;
	/**
	 * Added to every value before clamping; zero unless set.
	 */
	private double offset;
	private double extent;
	
	public ScrollRange(double origin, double span) {
		this.origin = origin;
		this.span = span;
		
		this.position = origin;
		this.extent = span;
	}

	public double getOrigin() {
		return this.origin;
	}

	public double getSpan() {
		return this.span;
	}

	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	public double getOffset() {
		return this.offset;
	}

	public void setOffset(double offset) {
		this.offset = offset;
	}

	public double getExtent() {
		return extent;
	}

	public void setExtent(double extent) {
		this.extent = extent;
	}
	
    /*
     * Tell if the mouse position lies within this range, widened by the spacing on both ends
     */
	@Override
	public boolean isNear(double mousePosition) {
        if ( mousePosition >= origin - RenderSettings.getInstance().getSpacing() &&
             mousePosition <= origin + span + RenderSettings.getInstance().getSpacing() )
            return true;

        // Range with a negative span
        if ( mousePosition <= origin + RenderSettings.getInstance().getSpacing() &&
             mousePosition >= origin + span - RenderSettings.getInstance().getSpacing() )
            return true;
        
        return false;
    }

	@Override
	public double clampPosition(double mousePosition) {
        // Example: position 10, extent 5, offset 2, input 14 gives 16, which is above 15, so the
        // result is 15 minus the nudge.
        mousePosition += offset;

        // Keep point inside the allowed range
        if (extent > 0)
        {
            if ( mousePosition > position + extent )
                mousePosition = (position + extent) - RenderSettings.getInstance().getNudge2();
            
            else
            if ( mousePosition < position )
                mousePosition = (position) + RenderSettings.getInstance().getNudge2();
        }
        else
        {
        	// Unlike the positive branch, both checks run in sequence, so the second can override
        	// the first.
        	if (mousePosition < position+extent)
        		mousePosition = (position+extent) + RenderSettings.getInstance().getNudge2();
        	
        	if (mousePosition > position)
        		mousePosition = (position) - RenderSettings.getInstance().getNudge2();        	
        }
		return mousePosition;
	}
}
