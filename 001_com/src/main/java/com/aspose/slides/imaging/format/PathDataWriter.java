/*
 * Turns a PathCommand into a text path string by acting as the visitor that the command drives
 * through accept. toPathData resets the shared text builder, optionally writes a fill-mode prefix,
 * then collects output from the visit callbacks. The pendingMove flag links them: a subpath start
 * sets it, the first point written afterwards becomes "M" and clears it, and later points become
 * "L" or, for Bezier segments, "C" followed by three points. Each point is written as "x,y " using
 * NumberFormatter, and closed subpaths end with "Z".
 */
package com.aspose.slides.imaging.format;

import com.aspose.slides.core.drawing.BezierSegment;
import com.aspose.slides.core.drawing.PathCommand;
import com.aspose.slides.core.drawing.PathSegmentList;
import com.aspose.slides.core.drawing.PathVisitor;
import com.aspose.slides.core.drawing.SegmentBatch;
import com.aspose.slides.fontcore.NumberFormatter;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.platform.core.text.TextBuilder;
import com.aspose.slides.runtime.util.ClassUtil;

/**
 * Writes path data as a string of move, line and curve commands.
 * 
 */
public class PathDataWriter extends PathVisitor {
	/**
	 * Created in toPathData, so any visit method called before that would find it null.
	 */
	private TextBuilder pathBuilder;
	private boolean pendingMove;

	public String toPathData(PathCommand command) {
		pathBuilder = new TextBuilder();
		// Fill mode 1 is marked with the "F 1 " prefix; any other mode writes no prefix.
		if (command.getFillMode() == 1) {
			pathBuilder.append("F 1 ");
		}
		command.accept(this);
		return pathBuilder.toString();
	}

	public void visitSubpathStart(SegmentBatch path) {
		pendingMove = true;
	}

	public void visitSubpathEnd(SegmentBatch path) {
		if (path.isClosed()) {
			pathBuilder.append("Z");
		}
	}

	public void visitSegments(PathSegmentList segments) {
		// An empty list writes nothing and leaves pendingMove set for the next segment or curve.
		if (segments.getItems().size() <= 0) {
			return;
		}

		int startIndex = 0;
		if (pendingMove) {
			// Only the first item of the first list after a subpath start becomes a move; later
			// lists write all their points as lines.
			writeMoveTo(((PointF) segments.getItems().get_Item(startIndex)).getPoint());
			startIndex++;
			pendingMove = false;
		}

		for (int i = startIndex; i < segments.getItems().size(); i++) {
			writeLineTo(((PointF) segments.getItems().get_Item(i)).getPoint().getPoint());
		}
	}

	public void visitGeometry(BezierSegment segment) {
		// Outside a fresh subpath the curve's start is joined by a line, so a curve after points A
		// and B gives "MA LB LS C…" where S is the curve start.
		if (pendingMove) {
			writeMoveTo(segment.getPoints().getStart().getPoint());
			pendingMove = false;
		} else {
			writeLineTo(segment.getPoints().getStart().getPoint());
		}

		// The array holds the two control points and then the end point, in the order the curve
		// command expects.
		PointF[] segmentPoints = (PointF[]) AbstractArray.unboxing(AbstractArray.createInstance(ClassUtil.getType(PointF.class), 3));
		segment.getPoints().getControl1().copyTo(segmentPoints[0]);
		segment.getPoints().getControl2().copyTo(segmentPoints[1]);
		segment.getPoints().getEnd().copyTo(segmentPoints[2]);
		writeCurves(segmentPoints);
	}

	private void writeMoveTo(PointF pointF) {
		pathBuilder.append("M");
		writePoint(pointF.getPoint());
	}

	private void writeLineTo(PointF pointF) {
		pathBuilder.append("L");
		writePoint(pointF.getPoint());
	}

	private void writeCurves(PointF[] pointFs) {
		pathBuilder.append("C");
		for (int i = 0; i < AbstractArray.boxing(pointFs).getLength(); i++) {
			writePoint(pointFs[i].getPoint());
		}
	}

	private void writePoint(PointF pointF) {
		pathBuilder.append(NumberFormatter.formatNumber(pointF.getX()));
		pathBuilder.append(",");
		pathBuilder.append(NumberFormatter.formatNumber(pointF.getY()));
		pathBuilder.append(" ");
	}
}
