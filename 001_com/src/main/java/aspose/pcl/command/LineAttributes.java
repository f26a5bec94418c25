/*
 * Collects LA kind/value pairs for line cap, line join and miter limit, then pushes them into the
 * plot's line state on apply, or resets that state when no pairs were parsed. toString writes back
 * only the attributes that hold positive values, comma-separated.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.JoinStyle;
import aspose.pcl.drawing.LineCap;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * LA command
 */
public class LineAttributes extends Token {

	private int lineCap = 0;
	private int lineJoin = 0;
	private float miterLimit = 0f;

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			while (tk.hasMoreTokens()) {
				// Tokens are read two at a time as kind then value; kinds other than 1, 2 and 3
				// are skipped, and cap and join values are truncated, so "1,2.7" sets the cap to
				// 2.
				int type = Integer.parseInt(tk.nextToken());
				float value = Float.parseFloat(tk.nextToken());
				switch (type) {
					case 1:
						lineCap = (int)value;
						break;
					case 2:
						lineJoin = (int)value;
						break;
					case 3:
						miterLimit = value;
						break;
				}
			}
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		if (!pending) {
			gc.getPlot().getLineState().resetLineAttributes();
		} else {
			// Cap codes 1 to 4 index LineCap.allValues() from zero; when the graphics state is not
			// enabled, BUTT is used instead of the requested cap, and join codes 1 to 6 fall back
			// to NO_JOIN the same way.
			if ((lineCap > 0) && (lineCap < 5)) {
				LineCap type = LineCap.allValues()[lineCap - 1];
				if (gc.getPlot().getGraphicsState().isEnabled()) {
					gc.getPlot().getLineState().setLineCap(type);
				} else {
					gc.getPlot().getLineState().setLineCap(LineCap.BUTT);
				}
			}
			if ((lineJoin > 0) && (lineJoin < 7)) {
				JoinStyle joinType = JoinStyle.allValues()[lineJoin - 1];
				if (gc.getPlot().getGraphicsState().isEnabled()) {
					gc.getPlot().getLineState().setLineJoin(joinType);
				} else {
					gc.getPlot().getLineState().setLineJoin(JoinStyle.NO_JOIN);
				}
			}
			// Limits of 32768 and above leave the miter untouched; smaller ones are raised to at
			// least 1 and stored back in the field. Because the field starts at 0, an LA with only
			// cap or join still applies a miter of 1.
			if (miterLimit < 32768) {
				if (miterLimit < 1) {
					miterLimit = 1;
				}
				gc.getPlot().getLineState().setMiterLimit(miterLimit);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LA");
		if (pending) {
			if (lineCap > 0) {
				sb.append(1);
				sb.append(',');
				sb.append(lineCap);
			}
			if (lineJoin > 0) {
				if (lineCap > 0) {
					sb.append(',');
				}
				sb.append(2);
				sb.append(',');
				sb.append(lineJoin);
			}
			if (miterLimit > 0) {
				if ((lineCap > 0) || (lineJoin > 0)) {
					sb.append(',');
				}
				sb.append(3);
				sb.append(',');
				sb.append(formatNumber(miterLimit, null));
			}
		}
		sb.append(';');
		return sb.toString();
	}

	public final void setLineCap(int value){
		lineCap = value;
	}

	public final void setLineJoin(int value){
		lineJoin = value;
	}

	public final void setMiterLimit(float value){
		miterLimit = value;
	}
}
