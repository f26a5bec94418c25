/*
 * Holds a polyline as an ordered list of points, plus a kind colour. Visitors reach it through
 * visitPolyLineSegment. Paths use it to transform the points in place with a matrix, and to copy
 * them into a new segment.
 */
package com.aspose.drawing.path;

import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.Matrix;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.collections.ItemList;
import com.aspose.ms.System.reflect.ReflectionHelper;
import com.aspose.ms.System.Drawing.PointF;

public final class PolyLineSegment extends Node2 implements ISegmentSource, IPathModifier {
	/**
	 * kind defaults to Black, and getSegment passes it on to the copy through the private
	 * constructor.
	 */
	public Color2 kind = Color2.Black;
	public final ItemList points = new ItemList();

	/**
	 * Initializes a new instance of the PolyLineSegment class.
	 */
	public PolyLineSegment() {
		
	}

	private PolyLineSegment(Color2 sourceKind) {
		kind = sourceKind;
	}

	public PolyLineSegment(float[] values) {
		// Values are read as x,y pairs, and an odd trailing value is ignored. For example, 5
		// values give 2 points.
		int n = values.length / 2;
		for (int i = 0; i < n; i++) {
			points.addItem(new PointF(values[i << 1], values[(i << 1) + 1]));
		}
	}

	public PolyLineSegment(PointF[] src) {
		for (PointF p : src) {
			points.addItem(p.copy());
		}
	}

	@Override
	public final void accept(Visitor visitor) {
		visitor.visitPolyLineSegment(this);
	}

	/**
	 * Applies transformation to points of this segment.
	 * 
	 * @param matrix The matrix.
	 */
	@Override
	public final void apply(Matrix matrix) {
		// transformPoints works on an array, so the points are moved into a temporary array sized
		// to the list.
		PointF[] copyList = (PointF[]) ManagedArray.unboxing(
				ManagedArray.createInstance(ReflectionHelper.typeOf(PointF.class), points.size()));
		for (int i = 0; i < points.size(); i++) {
			((PointF) points.get_Item(i)).copyTo(copyList[i]);
		}
		matrix.transformPoints(copyList);
		// The results are written back at the same indices, so the point count and order stay the
		// same.
		for (int i = 0; i < copyList.length; i++) {
			points.set_Item(i, copyList[i].copy());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Node2 getSegment() {
		// Builds a separate segment with the same kind and a new PointF for each point.
		PolyLineSegment polyLine = new PolyLineSegment(kind);
		for (int j = 0; j < points.size(); j++) {
			PointF p = ((PointF) points.get_Item(j)).copy();
			polyLine.points.addItem(new PointF(p.getX(), p.getY()));
		}
		return polyLine;
	}
}
