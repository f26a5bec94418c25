/*
 * Writing modes; TextWriter.rotatePoint applies offsets only in NORMAL.
 */
package aspose.pcl.drawing;

public enum WritingMode {
	NORMAL, REVERSED;

	public static WritingMode[] allValues() {
		return values().clone();
	}
}
