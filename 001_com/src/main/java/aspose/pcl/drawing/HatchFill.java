/*
 * Hatching fill whose color is a pattern-space Color2 carrying an arc.
 */
package aspose.pcl.drawing;

import aspose.pcl.document.Arc2;
import aspose.pcl.document.Color2;
import aspose.pcl.document.ColorSpace2;

public final class HatchFill extends Fill {
	public HatchFill() {
		super(FillPattern.HATCHING);
	}

	public HatchFill(float radius, float sweepAngle, float tolerance) {
		super(FillPattern.HATCHING);
		this.radius = radius;
		this.sweepAngle = sweepAngle;
		this.tolerance = tolerance;
	}
	
	@Override
	public final Color2 getColor() {
		// Each call builds a new Color2 and Arc2 from the stored radius, sweep angle, tolerance,
		// origin and outline.
		Color2 c = new Color2();
		c.colorSpace = ColorSpace2.Pattern;
		
		Arc2 arc = new Arc2(radius, sweepAngle, tolerance);
		arc.originX = origin.x;
		arc.originY = origin.y;
		arc.setOutline(outline);
		
		c.pattern = arc;
		
		return c;
	}
}
