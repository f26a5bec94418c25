/*
 * Fill pattern kinds, each bound to a fixed integer code returned by getCode.
 */
package aspose.pcl.drawing;

public enum FillPattern {
	SOLID1(1),
	SOLID2(2),
	HATCHING(3),
	CROSS_HATCH(4),
	SHADING(10),
	RASTER(11),
	PCL_CROSS_HATCH_PATTERN(21),
	PCL_USER_DEFINED(22);
	
	private int code;

	private FillPattern(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
