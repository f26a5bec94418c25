/*
 * Mutable line attributes (cap, join and width) that reset restores to BUTT, MITERED and width 5.
 */
package aspose.pcl.drawing;

public final class LineStyle {
	private static LineCap defaultCap = LineCap.BUTT;
	private static JoinStyle defaultJoin = JoinStyle.MITERED;

	private LineCap lineCap = defaultCap;
	private JoinStyle lineJoin = defaultJoin;
	/**
	 * The default width 5 is repeated in reset and must stay equal to it.
	 */
	private float lineWidth = 5;

	public final LineCap getLineCap() {
		return lineCap;
	}

	public final void setLineCap(LineCap value) {
		lineCap = value;
	}

	public final JoinStyle getLineJoin() {
		return lineJoin;
	}

	public final void setLineJoin(JoinStyle value) {
		lineJoin = value;
	}

	public final float getLineWidth() {
		return lineWidth;
	}

	public final void setLineWidth(float value) {
		lineWidth = value;
	}

	/**
	 * Resets line style to default line attributes.
	 */
	public final void reset() {
		this.lineCap = defaultCap;
		this.lineJoin = defaultJoin;
		this.lineWidth = 5;
	}
}
