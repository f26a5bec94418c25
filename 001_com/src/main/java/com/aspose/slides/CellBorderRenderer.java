/*
 * Sizes and paints a three-dimensional box of walls, floor and gridlines for a chart group, driven
 * by its rotation angle and gap-depth angle. layoutBorderShape must run first: it turns a bounding
 * rectangle into a width, height, depth and anchor point and stores them in the group's title
 * settings. drawCellBorders reads those values back to build eight box vertices, fills the faces,
 * and walks each axis's major and minor ticks through drawDashedEdge. It then outlines the floor
 * with drawQuadOutline, draws the face borders, and last draws a crossing line placed by
 * computeBorderOffset. Both entry points return early for groups whose spacing code isNoBorderType
 * accepts, and instances hold no fields, so cloning and equality are trivial.
 */
package com.aspose.slides;

import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.geometry.GraphicsPath;

/**
 * Has no instance state. All layout and drawing goes through static methods that take the chart
 * group, and the instance members below only supply cloning and equality.
 */
class CellBorderRenderer extends ChartComponent {

	public CellBorderRenderer() {
	}

	/**
	 * Writes width, height, depth, X and Y into the group's title settings and returns nothing, so
	 * drawCellBorders sees the result only through that shared object. isInverted swaps which side
	 * of the rectangle the receding edge is measured against.
	 */
	static void layoutBorderShape(ChartGroup filPr, IntRect borderShape, boolean isInverted) {
		// The same check opens drawCellBorders, so a no-border group gets neither layout nor
		// drawing, and its title settings keep whatever values they already held.
		if (isNoBorderType(filPr))
            return;
		
		// Percent settings become fractions here, so a bar width of 150 gives 1.5 and an overlap
		// of 0 gives 0.
		final double barWidth = filPr.getBarWidth()/100.0;
		final double gapWidth = filPr.getBarGap()/100.0;  
		final double depthPercent = filPr.getOverlap()/100.0;  
        
		int categoryQty = 0;
        int seriesQty = 0;
        categoryQty = filPr.getSeriesCollectionImpl().getCategoryCount();
        seriesQty = filPr.getSeriesCollectionImpl().size();
        int cellQty = 0;
        // Slanted spacing codes count as one series, so the depth ratio below grows only with the
        // number of cells, not with the number of series.
        if (isSlantedType(filPr.getSpacing()))
        {
            seriesQty = 1;
        }
        // For axis type 2 the cell count comes from the units between the wall axis minimum and
        // maximum. Adding one counts both endpoints, so 6 units give 7 cells. The other branch
        // omits the extra cell but keeps at least one, so the depth division below never gets a
        // zero numerator from an empty range.
        if (filPr.getWallImpl().getAxisType() == 2)
        {
            if (!isDiagonalType(filPr.getSpacing()) || filPr.getWallImpl().isCrossBetween() || filPr.isSmoothing())
            {
                cellQty = AxisLayoutWriter.countUnits(filPr.getWallImpl().getBaseUnit(), (int)filPr.getWallImpl().getMaxValue(), (int)filPr.getWallImpl().getMinValue(), filPr.isReverseOrder());
                cellQty = cellQty + 1;
            }
            else
            {
                cellQty = AxisLayoutWriter.countUnits(filPr.getWallImpl().getBaseUnit(), (int)filPr.getWallImpl().getMaxValue(), (int)filPr.getWallImpl().getMinValue(), filPr.isReverseOrder());
                if (cellQty == 0)
                {
                    cellQty = 1;
                }
            }
        }
        else
        {
            // Otherwise each category is a cell, except for the diagonal case with neither
            // cross-between nor smoothing, which drops one. So 5 categories give 4 cells, and 1
            // category gives 0, which is raised to 1.
            if (!isDiagonalType(filPr.getSpacing()) || filPr.getWallImpl().isCrossBetween() || filPr.isSmoothing())
            {
                cellQty = categoryQty;
            }
            else
            {
                cellQty = categoryQty - 1;
                if (cellQty == 0)
                {
                    cellQty = 1;
                }
            }
        }
        // depth is a unitless ratio of the box's front edge to its depth and is used only as a
        // divisor below. For example, 4 cells, 2 series, overlap 0, bar width 1.5 and gap 1.0 give
        // 4*(2+0)/(1.5*2) ≈ 2.67. Corner spacing codes use cells over series times bar width
        // instead.
        double depth = 0;
        if (!isCornerCellType(filPr))
            depth = cellQty*(seriesQty + depthPercent)/(barWidth + gapWidth*barWidth);
        else
            depth = cellQty/(seriesQty*barWidth);

        // Tangent of the gap-depth angle, matching the lift drawCellBorders gives the receding
        // edge. 45 degrees gives 1.0 and 30 degrees gives about 0.58, so shallower angles shrink
        // the vertical share taken by the receding edge.
        final double gapDepth = MathUtil2.tan((filPr.getGapDepth()*Math.PI)/180);

        // Folds the rotation into the range 0 to 45 degrees, mirrored about 45. So 120 gives 30,
        // 70 gives 90-70 = 20, and 45 itself becomes 45, so both sides of each quarter turn share
        // one slope.
        int deltaAngle = filPr.getRotationAngle() % 90;
        if (deltaAngle >= 45)
        {
            deltaAngle = 90 - deltaAngle;
        }

        final double deltaHeight = MathUtil2.tan((deltaAngle*Math.PI)/180);
        // Angles 0 to 359 map to sectors 0 to 7, and exactly 360 maps to 8, which the switches
        // treat like sector 0. Any other angle falls to the default case and leaves width and
        // height at 0.
        final int rotationSector = filPr.getRotationAngle()/45;
        // Two sizing rules follow. A visible group fits the box to the rectangle's own aspect
        // ratio, while the other branch scales it by the group's scale percentage.
        if (filPr.isVisible())
        {
            float scaleFactor = 1;

            // A single series with one of these four spacing codes gets its box height cut to 67
            // percent. The cut is applied after the fit, so the width is not affected.
            if ((filPr.getSeriesCollectionImpl().size() == 1) && ((filPr.getSpacing() == 17)
                || (filPr.getSpacing() == 27) || (filPr.getSpacing() == 34) || (filPr.getSpacing() == 56)))
            {
                scaleFactor = 0.67F;
            }

            double width = 0;
            double deltaX = 0;
            double height = 0;
            double deltaY = 0;

            // In sectors 0, 3, 4, 7 and 8 the front edge runs across the rectangle. Width shrinks
            // by the horizontal share of the receding edge (deltaHeight/depth), and height shrinks
            // by its vertical share (gapDepth/depth).
            switch (rotationSector)
			{
				case 4:
				case 3:
				case 0:
				case 8:
				case 7:
					if (!isInverted)
					{
						// Worked example: W=400, H=300, rotation 0 (deltaHeight 0), gap depth 45
						// degrees (gapDepth 1), depth 2. Then width = 400/(1+0) = 400 and height =
						// 300*400/(400*0.5+300) = 240.
						width = borderShape.getWidth()/(1.0 + deltaHeight/depth);
						height = borderShape.getHeight()*borderShape.getWidth()/(borderShape.getWidth()*gapDepth/depth + borderShape.getHeight());
					}
					else
					{
						// The inverted variant charges the horizontal shift against the
						// rectangle's height and the lift against its width, since the box lies on
						// its side.
						width = borderShape.getWidth()*borderShape.getWidth()/(borderShape.getHeight()*deltaHeight/depth + borderShape.getWidth());
						height = borderShape.getWidth()/(1.0 + gapDepth/depth);
					}
					break;
				case 2:
				case 1:
				case 6:
				case 5:
					// In sectors 1, 2, 5 and 6 the depth runs across the rectangle, so the depth
					// ratio multiplies the width (W*depth/(1+depth*deltaHeight)), and the full gap
					// slope, not divided by depth, reduces the height.
					width = borderShape.getWidth()/(1.0/depth + deltaHeight);
					height = borderShape.getHeight()*borderShape.getWidth()/(borderShape.getWidth()*gapDepth + borderShape.getHeight());
					break;
				default:
					break;
			}
			// Both candidates are scaled by H/W, and the smaller one wins, so the box always fits
			// inside the rectangle. With the example above, auxWidth = 300 and auxHeight = 180, so
			// width becomes 240 and height becomes 180.
			double auxWidth = width*borderShape.getHeight()/borderShape.getWidth();
			double auxHeight = height*borderShape.getHeight()/borderShape.getWidth();
			if (auxWidth < auxHeight)
			{
				filPr.getTitleSettingsImpl().setWidth((float)width);
				filPr.getTitleSettingsImpl().setHeight((float)auxWidth);
			}
			else
			{
				filPr.getTitleSettingsImpl().setWidth((float)height);
				filPr.getTitleSettingsImpl().setHeight((float)auxHeight);
			}
			// The 67 percent cut from above is applied only in this branch.
			filPr.getTitleSettingsImpl().setHeight(filPr.getTitleSettingsImpl().getHeight()*scaleFactor);
			// The stored depth is the fitted front edge (width, or height when inverted) divided
			// by the depth ratio. The example gives 240/2 = 120.
			filPr.getTitleSettingsImpl().setDepth((!isInverted ? (float)(filPr.getTitleSettingsImpl().getWidth()/depth) : (float)(filPr.getTitleSettingsImpl().getHeight()/depth)));
			// X is offset by half of the rectangle's spare width, so the example gives x +
			// (400-240)/2 = x + 80.
			filPr.getTitleSettingsImpl().setX(borderShape.getX() + (borderShape.getWidth() - filPr.getTitleSettingsImpl().getWidth())/2.0F);
			// Y is the rectangle's bottom minus half of its spare height. drawCellBorders treats
			// it as the bottom of the box and builds the top face upward from it. The example
			// gives y + 300 - (300-180)/2 = y + 240.
			filPr.getTitleSettingsImpl().setY(borderShape.getY() + borderShape.getHeight() - (borderShape.getHeight() - filPr.getTitleSettingsImpl().getHeight())/2.0F);
        }
        else
        {
            // A scale of 100 gives ratio 1. The single-series reduction below multiplies it by
            // 0.67.
            double ratio = filPr.getScale()/100.0;

            if ((filPr.getSeriesCollectionImpl().size() == 1) && ((filPr.getSpacing() == 17)
                || (filPr.getSpacing() == 27) || (filPr.getSpacing() == 34) || (filPr.getSpacing() == 56)))
            {
                ratio = ratio*(double)0.67F;
            }

            double width = 0;
            double deltaX = 0;
            double height = 0;
            double deltaY = 0;

            switch (rotationSector)
            {
                case 4:
                case 3:
                case 0:
                case 8:
                case 7:
					if (!isInverted)
                    {
                        // Same shares as in the visible branch, but the ratio enters the height
                        // divisor. With the earlier example numbers and ratio 1, height =
                        // 300/(1+0.5) = 200, while width stays 400.
                        width = borderShape.getWidth()/(1.0 + deltaHeight/depth);
                        height = borderShape.getHeight()/(ratio + gapDepth/depth);
                    }
                    else
                    {
                        width = borderShape.getWidth()/(1.0 + deltaHeight/depth/ratio);
                        height = borderShape.getHeight()*ratio/(1.0 + gapDepth/depth);
                    }
                    break;
                case 2:
                case 1:
                case 6:
                case 5:
                    width = borderShape.getWidth()/(1.0/depth + deltaHeight);
                    height = borderShape.getHeight()/(gapDepth + ratio);
                    break;
                default:
                    break;
            }
            // Both candidates are multiplied, or divided when inverted, by the same ratio, so the
            // comparison below picks the same side as comparing width with height directly. Only
            // the stored height carries the ratio. In the example, 400 against 200 picks width 200
            // and height 200.
            double newWidth;
            double newHeight;
			if (!isInverted)
            {
                newWidth = width*ratio;
                newHeight = height*ratio;
            }
            else
            {
                newWidth = width/ratio;
                newHeight = height/ratio;
            }
            if (newWidth < newHeight)
            {
                filPr.getTitleSettingsImpl().setWidth((float)width);
                filPr.getTitleSettingsImpl().setHeight((float)newWidth);
            }
            else
            {
                filPr.getTitleSettingsImpl().setWidth((float)height);
                filPr.getTitleSettingsImpl().setHeight((float)newHeight);
            }
			// Depth and anchor are derived exactly as in the visible branch, from whichever width
			// and height were just stored.
			filPr.getTitleSettingsImpl().setDepth((!isInverted ? (float)(filPr.getTitleSettingsImpl().getWidth()/depth) : (float)(filPr.getTitleSettingsImpl().getHeight()/depth)));
            filPr.getTitleSettingsImpl().setX(borderShape.getX() + (borderShape.getWidth() - filPr.getTitleSettingsImpl().getWidth())/2.0F);
            filPr.getTitleSettingsImpl().setY(borderShape.getY() + borderShape.getHeight() - (borderShape.getHeight() - filPr.getTitleSettingsImpl().getHeight())/2.0F);
        }
	}
	
    /**
     * Returns true for a fixed set of sixteen spacing codes. The only effect here is to make
     * layoutBorderShape count a single series.
     */
    private static boolean isSlantedType(int type)
    {
        boolean result = false;
        switch (type)
        {
            case 10:
            case 11:
            case 19:
            case 20:
            case 22:
            case 23:
            case 25:
            case 26:
            case 29:
            case 30:
            case 32:
            case 33:
            case 51:
            case 52:
            case 54:
            case 55:
                result = true;
                break;
        }
        return result;
    }
    	
    /**
     * Returns true for four spacing codes. These lead layoutBorderShape to count one fewer cell,
     * unless cross-between or smoothing is set.
     */
    private static boolean isDiagonalType(int type)
    {
        boolean result = false;
        switch (type)
        {
            case 3:
            case 4:
            case 5:
            case 43:
                result = true;
                break;
        }
        return result;
    }
    
    /**
     * Reads the width, height, depth and anchor that layoutBorderShape stored, so it must run
     * after that method. Painting goes in this order: face fills, gridlines on each wall axis,
     * floor outline, face borders, then the crossing line. Later steps draw over earlier ones.
     */
    static void drawCellBorders(Renderer renderer, ChartGroup group, boolean isInverted)
    {
		if (isNoBorderType(group))
            return;
		// A hidden axis area suppresses the whole box, including the crossing line at the end.
		if (group.getAxisAreaImpl().isHidden())
			return;

		PointF corner = new PointF(group.getTitleSettingsImpl().getX(), group.getTitleSettingsImpl().getY());
		
		// Folded and sectored the same way as in layoutBorderShape, so both methods agree on which
		// edge recedes.
		int delta = group.getRotationAngle()%90;
		if (delta >= 45)
		    delta = 90 - delta;
		
		int index = group.getRotationAngle()/45;		
		float deltaHeight;
		float k;
		
		// In the sectors where the front edge runs across, the stored width lies along the front
		// and the depth recedes. The other sectors swap the two, so k is always the receding
		// length.
		switch (index)
		{
			case 0:
			case 8:
			case 7:
			case 4:
			case 3:
				deltaHeight = group.getTitleSettingsImpl().getWidth();
				k = group.getTitleSettingsImpl().getDepth();
				break;
			default:
				deltaHeight = group.getTitleSettingsImpl().getDepth();
				k = group.getTitleSettingsImpl().getWidth();
				break;
		}
		// coefX is the sideways shift and coefY the upward lift of the receding edge. With k =
		// 120, rotation 0 and gap depth 45 degrees, coefX = 0 and coefY = 120.
		float coefX = k*(float)MathUtil2.tan((delta*Math.PI)/180);
		float coefY = k*(float)MathUtil2.tan((group.getGapDepth()*Math.PI)/180);
		
		// the created array is filled with new point instances
		PointF[] vertices = (PointF[])AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.typeOf(PointF.class), 8));
		
		// Each sector places the four bottom vertices so that their horizontal span (front edge
		// plus shift) is centred on the anchor X and their vertical span straddles the anchor Y.
		// In sector 0 with front edge 240, k = 120 and the numbers above, v0 = (cx-120, cy+60), v1
		// = (cx+120, cy+60), v2 = (cx+120, cy-60) and v3 = (cx-120, cy-60).
		switch (index)
		{
			case 0: 
			case 8: 
				vertices[0].setX(corner.getX() - (deltaHeight + coefX)/2F);
				vertices[1].setX(vertices[0].getX() + deltaHeight);
				vertices[2].setX(vertices[1].getX() + coefX);
				vertices[3].setX(vertices[0].getX() + coefX);
				vertices[0].setY(corner.getY() + coefY/2F);
				vertices[1].setY(vertices[0].getY());
				vertices[2].setY(vertices[1].getY() - coefY);
				vertices[3].setY(vertices[2].getY());
				break;
			
			// Sectors 1 to 3 change which vertex sits at which corner, so the faces named below by
			// vertex index turn as the view rotates.
			case 1: 
				vertices[0].setX(corner.getX() - (deltaHeight + coefX)/2F);
				vertices[1].setX(vertices[0].getX() + coefX);
				vertices[2].setX(vertices[1].getX() + deltaHeight);
				vertices[3].setX(vertices[0].getX() + deltaHeight);
				vertices[0].setY(corner.getY() - coefY/2F);
				vertices[1].setY(vertices[0].getY() + coefY);
				vertices[2].setY(vertices[1].getY());
				vertices[3].setY(vertices[0].getY());
				break;
			
			case 2: 
				vertices[1].setX(corner.getX() - (deltaHeight + coefX)/2F);
				vertices[0].setX(vertices[1].getX() + coefX);
				vertices[2].setX(vertices[1].getX() + deltaHeight);
				vertices[3].setX(vertices[0].getX() + deltaHeight);
				vertices[0].setY(corner.getY() - coefY/2F);
				vertices[1].setY(vertices[0].getY() + coefY);
				vertices[2].setY(vertices[1].getY());
				vertices[3].setY(vertices[0].getY());
				break;
			
			case 3: 
				vertices[1].setX(corner.getX() - (deltaHeight + coefX)/2F);
				vertices[0].setX(vertices[1].getX() + deltaHeight);
				vertices[2].setX(vertices[1].getX() + coefX);
				vertices[3].setX(vertices[2].getX() + deltaHeight);
				vertices[0].setY(corner.getY() - coefY/2F);
				vertices[1].setY(vertices[0].getY());
				vertices[2].setY(vertices[1].getY() + coefY);
				vertices[3].setY(vertices[2].getY());
				break;
			
			// Sectors 4 to 7 start from the right of the anchor and step left, mirroring sectors 0
			// to 3.
			case 4: 
				vertices[0].setX(corner.getX() + (deltaHeight + coefX)/2F);
				vertices[1].setX(vertices[0].getX() - deltaHeight);
				vertices[2].setX(vertices[1].getX() - coefX);
				vertices[3].setX(vertices[2].getX() + deltaHeight);
				vertices[0].setY(corner.getY() - coefY/2F);
				vertices[1].setY(vertices[0].getY());
				vertices[2].setY(vertices[1].getY() + coefY);
				vertices[3].setY(vertices[2].getY());
				break;
			
			case 5: 
				vertices[0].setX(corner.getX() + (deltaHeight + coefX)/2F);
				vertices[1].setX(vertices[0].getX() - coefX);
				vertices[2].setX(vertices[1].getX() - deltaHeight);
				vertices[3].setX(vertices[0].getX() - deltaHeight);
				vertices[0].setY(corner.getY() + coefY/2F);
				vertices[1].setY(vertices[0].getY() - coefY);
				vertices[2].setY(vertices[1].getY());
				vertices[3].setY(vertices[0].getY());
				break;
			
			case 6: 
				vertices[1].setX(corner.getX() + (deltaHeight + coefX)/2F);
				vertices[0].setX(vertices[1].getX() - coefX);
				vertices[2].setX(vertices[1].getX() - deltaHeight);
				vertices[3].setX(vertices[0].getX() - deltaHeight);
				vertices[0].setY(corner.getY() + coefY/2F);
				vertices[1].setY(vertices[0].getY() - coefY);
				vertices[2].setY(vertices[1].getY());
				vertices[3].setY(vertices[0].getY());
				break;
			
			case 7: 
				vertices[1].setX(corner.getX() + (deltaHeight + coefX)/2F);
				vertices[0].setX(vertices[1].getX() - deltaHeight);
				vertices[2].setX(vertices[1].getX() - coefX);
				vertices[3].setX(vertices[2].getX() - deltaHeight);
				vertices[0].setY(corner.getY() + coefY/2F);
				vertices[1].setY(vertices[0].getY());
				vertices[2].setY(vertices[1].getY() - coefY);
				vertices[3].setY(vertices[2].getY());
				break;

			default:
				break;
		}
		// Vertices 4 to 7 repeat 0 to 3 raised by the box height. Screen Y grows downward, so
		// subtracting moves up, and with height 180 each top vertex sits 180 above its bottom
		// partner.
		vertices[4].setX(vertices[0].getX());
		vertices[5].setX(vertices[1].getX());
		vertices[6].setX(vertices[2].getX());
		vertices[7].setX(vertices[3].getX());
		vertices[4].setY(vertices[0].getY() - group.getTitleSettingsImpl().getHeight());
		vertices[5].setY(vertices[1].getY() - group.getTitleSettingsImpl().getHeight());
		vertices[6].setY(vertices[2].getY() - group.getTitleSettingsImpl().getHeight());
		vertices[7].setY(vertices[3].getY() - group.getTitleSettingsImpl().getHeight());
		
		// drawDashedEdge reads these slots as follows. The direction from 0 to 1 sets the tick
		// step, and each gridline runs from shifted point 0 through shifted point 2 to shifted
		// point 4.
		PointF[] points = (PointF[])AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.typeOf(PointF.class), 6));
		
		// Shading strength passed to every shaded fill in both branches.
		float tension = 0.7F;
		if (isInverted)
		{
			// In the inverted layout the floor face is filled whenever gap depth is not negative,
			// including zero.
			if (group.getGapDepth() >= 0)
			{
				GraphicsPath floorFace = new GraphicsPath();
				floorFace.addPolygon(new PointF[]{vertices[0], vertices[3], vertices[7], vertices[4]});
				group.getFloorFormat().getSurfaceFill().fillShadedPath(floorFace, tension);
			}
			GraphicsPath shadedFace = new GraphicsPath();
			shadedFace.addPolygon(new PointF[]{vertices[0], vertices[1], vertices[2], vertices[3]});
			group.getSideWallFormat().getFill().fillShadedPath(shadedFace, tension);
			
			GraphicsPath plainFace = new GraphicsPath();
			plainFace.addPolygon(new PointF[]{vertices[2], vertices[3], vertices[7], vertices[6]});
			group.getFrontWallFormat().getFill().fillPath(plainFace);
			
			// A reversed axis swaps each pair of start points, so ticks are laid out from the
			// opposite end of the same edge.
			if (!group.getBackWallImpl().isReversed())
			{
				vertices[0].copyTo(points[0]);
				vertices[1].copyTo(points[1]);
				vertices[3].copyTo(points[2]);
				vertices[2].copyTo(points[3]);
				vertices[7].copyTo(points[4]);
				vertices[6].copyTo(points[5]);
			}
			else
			{
				vertices[1].copyTo(points[0]);
				vertices[0].copyTo(points[1]);
				vertices[2].copyTo(points[2]);
				vertices[3].copyTo(points[3]);
				vertices[6].copyTo(points[4]);
				vertices[7].copyTo(points[5]);
			}
			drawDashedEdge(renderer, group.getBackWallImpl(), points);
			
			if (!group.getWallImpl().isReversed())
			{
				vertices[0].copyTo(points[0]);
				vertices[4].copyTo(points[1]);
				vertices[3].copyTo(points[2]);
				vertices[7].copyTo(points[3]);
				vertices[2].copyTo(points[4]);
				vertices[6].copyTo(points[5]);
			}
			else
			{
				vertices[4].copyTo(points[0]);
				vertices[0].copyTo(points[1]);
				vertices[7].copyTo(points[2]);
				vertices[3].copyTo(points[3]);
				vertices[6].copyTo(points[4]);
				vertices[2].copyTo(points[5]);
			}
			drawDashedEdge(renderer, group.getWallImpl(), points);
	
			// The outline and borders come after the gridlines so that face edges stay visible on
			// top of them.
			drawQuadOutline(renderer, group, vertices, isInverted);

			group.getFrontWallFormat().getBorder().drawPath(plainFace);
			group.getSideWallFormat().getBorder().drawPath(shadedFace);
		}
		else
		{
			GraphicsPath shadedFace = null;
			GraphicsPath plainFace = null;
			// In the upright layout the floor, which is the bottom quad, is filled only when gap
			// depth is positive.
			if (group.getGapDepth() > 0)
			{
				GraphicsPath floorFace = new GraphicsPath();
				floorFace.addPolygon(new PointF[]{vertices[0], vertices[1], vertices[2], vertices[3]});
				group.getFloorFormat().getSurfaceFill().fillShadedPath(floorFace, tension);
			}
			// Each sector pair chooses which two faces face the viewer and which edges carry
			// back-wall, wall and ceiling gridlines. Upright boxes get gridlines on all three
			// axes, inverted ones on two.
			switch (index)
			{
				case 0:
				case 1:
				case 8:
					shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{vertices[0], vertices[3], vertices[7], vertices[4]});
					group.getSideWallFormat().getFill().fillShadedPath(shadedFace, tension);
					
					plainFace = new GraphicsPath();
					plainFace.addPolygon(new PointF[]{vertices[2], vertices[3], vertices[7], vertices[6]});
					group.getFrontWallFormat().getFill().fillPath(plainFace);
					
					if (!group.getBackWallImpl().isReversed())
					{
						vertices[0].copyTo(points[0]);
						vertices[4].copyTo(points[1]);
						vertices[3].copyTo(points[2]);
						vertices[7].copyTo(points[3]);
						vertices[2].copyTo(points[4]);
						vertices[6].copyTo(points[5]);
					}
					else
					{
						vertices[4].copyTo(points[0]);
						vertices[0].copyTo(points[1]);
						vertices[7].copyTo(points[2]);
						vertices[3].copyTo(points[3]);
						vertices[6].copyTo(points[4]);
						vertices[2].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getBackWallImpl(), points);
					
					if (!group.getWallImpl().isReversed())
					{
						vertices[0].copyTo(points[0]);
						vertices[1].copyTo(points[1]);
						vertices[3].copyTo(points[2]);
						vertices[2].copyTo(points[3]);
						vertices[7].copyTo(points[4]);
						vertices[6].copyTo(points[5]);
					}
					else
					{
						vertices[1].copyTo(points[0]);
						vertices[0].copyTo(points[1]);
						vertices[2].copyTo(points[2]);
						vertices[3].copyTo(points[3]);
						vertices[6].copyTo(points[4]);
						vertices[7].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getWallImpl(), points);
					
					// Ceiling gridlines step from v1 toward v2, or the reverse when reversed, and
					// run across the bottom face, then up the v0 and v3 side.
					if (!group.getCeilingImpl().isReversed())
					{
						vertices[1].copyTo(points[0]);
						vertices[2].copyTo(points[1]);
						vertices[0].copyTo(points[2]);
						vertices[3].copyTo(points[3]);
						vertices[4].copyTo(points[4]);
						vertices[7].copyTo(points[5]);
					}
					else
					{
						vertices[2].copyTo(points[0]);
						vertices[1].copyTo(points[1]);
						vertices[3].copyTo(points[2]);
						vertices[0].copyTo(points[3]);
						vertices[7].copyTo(points[4]);
						vertices[4].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getCeilingImpl(), points);

					drawQuadOutline(renderer, group, vertices, false);

					group.getFrontWallFormat().getBorder().drawPath(plainFace);
					group.getSideWallFormat().getBorder().drawPath(shadedFace);
					break;
				
				// For sectors 2 and 3 the plain face moves to the v0-v1 side, and the back-wall
				// gridlines step along the v1 to v5 vertical edge instead.
				case 2:
				case 3:
					shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{vertices[0], vertices[3], vertices[7], vertices[4]});
					group.getSideWallFormat().getFill().fillShadedPath(shadedFace, tension);
					
					plainFace = new GraphicsPath();
					plainFace.addPolygon(new PointF[]{vertices[0], vertices[1], vertices[5], vertices[4]});
					group.getFrontWallFormat().getFill().fillPath(plainFace);
					
					if (!group.getBackWallImpl().isReversed())
					{
						vertices[1].copyTo(points[0]);
						vertices[5].copyTo(points[1]);
						vertices[0].copyTo(points[2]);
						vertices[4].copyTo(points[3]);
						vertices[3].copyTo(points[4]);
						vertices[7].copyTo(points[5]);
					}
					else
					{
						vertices[5].copyTo(points[0]);
						vertices[1].copyTo(points[1]);
						vertices[4].copyTo(points[2]);
						vertices[0].copyTo(points[3]);
						vertices[7].copyTo(points[4]);
						vertices[3].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getBackWallImpl(), points);
					
					if (!group.getWallImpl().isReversed())
					{
						vertices[3].copyTo(points[0]);
						vertices[2].copyTo(points[1]);
						vertices[0].copyTo(points[2]);
						vertices[1].copyTo(points[3]);
						vertices[4].copyTo(points[4]);
						vertices[5].copyTo(points[5]);
					}
					else
					{
						vertices[2].copyTo(points[0]);
						vertices[3].copyTo(points[1]);
						vertices[1].copyTo(points[2]);
						vertices[0].copyTo(points[3]);
						vertices[5].copyTo(points[4]);
						vertices[4].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getWallImpl(), points);
					
					if (!group.getCeilingImpl().isReversed())
					{
						vertices[1].copyTo(points[0]);
						vertices[2].copyTo(points[1]);
						vertices[0].copyTo(points[2]);
						vertices[3].copyTo(points[3]);
						vertices[4].copyTo(points[4]);
						vertices[7].copyTo(points[5]);
					}
					else
					{
						vertices[2].copyTo(points[0]);
						vertices[1].copyTo(points[1]);
						vertices[3].copyTo(points[2]);
						vertices[0].copyTo(points[3]);
						vertices[7].copyTo(points[4]);
						vertices[4].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getCeilingImpl(), points);
					
					drawQuadOutline(renderer, group, vertices, false);
			
					group.getFrontWallFormat().getBorder().drawPath(plainFace);
					group.getSideWallFormat().getBorder().drawPath(shadedFace);
					break;
				
				// For sectors 4 and 5 the shaded face is the v1-v2 side, and the ceiling gridlines
				// start from v3.
				case 4:
				case 5:
					plainFace = new GraphicsPath();
					plainFace.addPolygon(new PointF[]{vertices[0], vertices[1], vertices[5], vertices[4]});
					group.getFrontWallFormat().getFill().fillPath(plainFace);
					
					shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{vertices[1], vertices[2], vertices[6], vertices[5]});
					group.getSideWallFormat().getFill().fillShadedPath(shadedFace, tension);
					
					if (!group.getBackWallImpl().isReversed())
					{
						vertices[0].copyTo(points[0]);
						vertices[4].copyTo(points[1]);
						vertices[1].copyTo(points[2]);
						vertices[5].copyTo(points[3]);
						vertices[2].copyTo(points[4]);
						vertices[6].copyTo(points[5]);
					}
					else
					{
						vertices[4].copyTo(points[0]);
						vertices[0].copyTo(points[1]);
						vertices[5].copyTo(points[2]);
						vertices[1].copyTo(points[3]);
						vertices[6].copyTo(points[4]);
						vertices[2].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getBackWallImpl(), points);
					
					if (!group.getWallImpl().isReversed())
					{
						vertices[3].copyTo(points[0]);
						vertices[2].copyTo(points[1]);
						vertices[0].copyTo(points[2]);
						vertices[1].copyTo(points[3]);
						vertices[4].copyTo(points[4]);
						vertices[5].copyTo(points[5]);
					}
					else
					{
						vertices[2].copyTo(points[0]);
						vertices[3].copyTo(points[1]);
						vertices[1].copyTo(points[2]);
						vertices[0].copyTo(points[3]);
						vertices[5].copyTo(points[4]);
						vertices[4].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getWallImpl(), points);
					
					if (!group.getCeilingImpl().isReversed())
					{
						vertices[3].copyTo(points[0]);
						vertices[0].copyTo(points[1]);
						vertices[2].copyTo(points[2]);
						vertices[1].copyTo(points[3]);
						vertices[6].copyTo(points[4]);
						vertices[5].copyTo(points[5]);
					}
					else
					{
						vertices[0].copyTo(points[0]);
						vertices[3].copyTo(points[1]);
						vertices[1].copyTo(points[2]);
						vertices[2].copyTo(points[3]);
						vertices[5].copyTo(points[4]);
						vertices[6].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getCeilingImpl(), points);
									
					drawQuadOutline(renderer, group, vertices, false);

					group.getFrontWallFormat().getBorder().drawPath(plainFace);
					group.getSideWallFormat().getBorder().drawPath(shadedFace);
					break;
				
				// For sectors 6 and 7 the back-wall gridlines start from the v3 to v7 edge.
				case 6:
				case 7:
					shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{vertices[1], vertices[2], vertices[6], vertices[5]});
					group.getSideWallFormat().getFill().fillShadedPath(shadedFace, tension);
					
					plainFace = new GraphicsPath();
					plainFace.addPolygon(new PointF[]{vertices[2], vertices[3], vertices[7], vertices[6]});
					group.getFrontWallFormat().getFill().fillPath(plainFace);
					
					if (!group.getBackWallImpl().isReversed())
					{
						vertices[3].copyTo(points[0]);
						vertices[7].copyTo(points[1]);
						vertices[2].copyTo(points[2]);
						vertices[6].copyTo(points[3]);
						vertices[1].copyTo(points[4]);
						vertices[5].copyTo(points[5]);
					}
					else
					{
						vertices[7].copyTo(points[0]);
						vertices[3].copyTo(points[1]);
						vertices[6].copyTo(points[2]);
						vertices[2].copyTo(points[3]);
						vertices[5].copyTo(points[4]);
						vertices[1].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getBackWallImpl(), points);
					
					if (!group.getWallImpl().isReversed())
					{
						vertices[0].copyTo(points[0]);
						vertices[1].copyTo(points[1]);
						vertices[3].copyTo(points[2]);
						vertices[2].copyTo(points[3]);
						vertices[7].copyTo(points[4]);
						vertices[6].copyTo(points[5]);
					}
					else
					{
						vertices[1].copyTo(points[0]);
						vertices[0].copyTo(points[1]);
						vertices[2].copyTo(points[2]);
						vertices[3].copyTo(points[3]);
						vertices[6].copyTo(points[4]);
						vertices[7].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getWallImpl(), points);
					
					if (!group.getCeilingImpl().isReversed())
					{
						vertices[3].copyTo(points[0]);
						vertices[0].copyTo(points[1]);
						vertices[2].copyTo(points[2]);
						vertices[1].copyTo(points[3]);
						vertices[6].copyTo(points[4]);
						vertices[5].copyTo(points[5]);
					}
					else
					{
						vertices[0].copyTo(points[0]);
						vertices[3].copyTo(points[1]);
						vertices[1].copyTo(points[2]);
						vertices[2].copyTo(points[3]);
						vertices[5].copyTo(points[4]);
						vertices[6].copyTo(points[5]);
					}
					drawDashedEdge(renderer, group.getCeilingImpl(), points);
					
					drawQuadOutline(renderer, group, vertices, false);

					group.getFrontWallFormat().getBorder().drawPath(plainFace);
					group.getSideWallFormat().getBorder().drawPath(shadedFace);
					break;

				default:
					break;
			}						
		}
			
        // A zero offset means the crossing value sits at the axis start, so no extra line is
        // drawn.
        int offset = computeBorderOffset(group.getBackWallImpl(), isInverted);
        if (offset != 0)
        {
			// Corners 2 and 3 returned by ConnectorLayout.computeCorners anchor the line.
			PointF[] corners = ConnectorLayout.computeCorners(group);
			
            if (isInverted)
            {
                // Inverted boxes get a vertical line shifted right by the offset and as tall as
                // the box.
                group.getWallImpl().getAxisLine().drawSegment(corners[2].getX() + offset, corners[2].getY(), corners[2].getX() + offset, corners[2].getY() - group.getTitleSettingsImpl().getHeight());
            }
            else
            {
                // Upright boxes get a line from corner 2 to corner 3, raised by the offset.
                group.getWallImpl().getAxisLine().drawSegment(corners[2].getX(), corners[2].getY() - offset, corners[3].getX(), corners[3].getY() - offset);
            }
        }
	}
	
	// Distance of the crossing value from the axis start, scaled to the shape's height (or width when inverted).
	private static int computeBorderOffset(AxisInfo axis, boolean isInverted)
	{
		ChartGroup group = axis.getGroup();
		// On log axes all three values are taken through toLogValue before subtracting, so the
		// offset is proportional in log space.
		double crossValue = axis.isLogScale() ? axis.toLogValue(axis.getCrossesAt()) : axis.getCrossesAt();
		double maxValue = axis.isLogScale() ? axis.toLogValue(axis.getMaxValue()) : axis.getMaxValue();
		double minValue = axis.isLogScale() ? axis.toLogValue(axis.getMinValue()) : axis.getMinValue();
		double distance;
		// A reversed axis measures from the maximum. With minimum 0, maximum 100, crossing at 25
		// and size 200, the result is 50 normally and (100-25)/100*200 = 150 when reversed.
		if (axis.isReversed())
		{
			distance = maxValue - crossValue;
		}
		else
		{
			distance = crossValue - minValue;
		}
		float size = group.getTitleSettingsImpl().getHeight();
		if (isInverted)
		{
			size = group.getTitleSettingsImpl().getWidth();
		}
		// The cast truncates toward zero, so offsets under one pixel become 0 and skip the line.
		return (int)(distance / (maxValue - minValue) * size);
	}
	
    /**
     * Strokes the floor outline only for positive gap depth. Inverted boxes outline the v0, v3,
     * v7, v4 face and upright ones the bottom quad, matching the floor face each branch filled.
     */
    private static void drawQuadOutline(Renderer renderer, ChartGroup group, PointF[] vertices, boolean isInverted)
    {
        if (group.getGapDepth() > 0)
        {
            GraphicsPath path = new GraphicsPath();
            if (isInverted) {
                path.addLine(vertices[0].copy(), vertices[3].copy());
                path.addLine(vertices[3].copy(), vertices[7].copy());
                path.addLine(vertices[7].copy(), vertices[4].copy());
                path.addLine(vertices[4].copy(), vertices[0].copy());
			}
			else {
                path.addLine(vertices[0].copy(), vertices[1].copy());
                path.addLine(vertices[1].copy(), vertices[2].copy());
                path.addLine(vertices[2].copy(), vertices[3].copy());
                path.addLine(vertices[3].copy(), vertices[0].copy());
			}
			group.getFloorFormat().getOutline().drawPath(path);
		}
	}

	/**
	 * Draws one L-shaped gridline per tick. The tick's offset from the axis minimum, times a
	 * per-unit step taken from points 0 and 1, shifts points 0, 2 and 4 together, and lines join
	 * the shifted 0 to 2 and the shifted 2 to 4.
	 */
	private static void drawDashedEdge(Renderer renderer, AxisInfo axis, PointF[] points)
	{
		ChartGroup group = axis.getGroup();
		int gapWidth = axis.getBaseUnit();
		double maxValue = axis.isLogScale() ? axis.toLogValue(axis.getMaxValue()) : (double)axis.getMaxValue();
		double minValue = axis.isLogScale() ? axis.toLogValue(axis.getMinValue()) : (double)axis.getMinValue();
		double majorUnit = axis.isLogScale() ? axis.toLogValue(axis.getMajorUnit()) : (double)axis.getMajorUnit();
		double minorUnit = axis.isLogScale() ? axis.toLogValue(axis.getMinorUnit()) : (double)axis.getMinorUnit();
        double scalarProduct;
		// For category type 0 on axis type 2 the span is the unit count from AxisLayoutWriter plus
		// one. Otherwise it is the plain value range, so an axis from 0 to 100 has span 100.
		if ((axis.getCategoryType() == 0) && (axis.getAxisType() == 2))
        {
            scalarProduct = AxisLayoutWriter.countUnits(gapWidth, (int)maxValue, (int)minValue, group.isReverseOrder()) + 1;
        }
        else
        {
            scalarProduct = maxValue - minValue;
        }
        // Step per axis unit. With points 0 and 1 at (0,0) and (200,0) and span 100, each unit
        // moves 2 to the right.
        double g0g1 = (points[1].getX() - points[0].getX())/scalarProduct;
        double g1g2 = (points[1].getY() - points[0].getY())/scalarProduct;
        
        // A positive major unit is required because the plain branch advances by adding it, and
        // zero or a negative step would never pass the maximum.
        if ((axis.getMajorGridlines().isVisible()) && (majorUnit > 0))
        {
            double current;
            if ((axis.getCategoryType() == 0) && (axis.getAxisType() == 2)) {
                current = AxisLayoutWriter.nextTick(axis.getBaseUnit(), axis.getMajorTimeUnit(), (int)majorUnit, (int)minValue, group.isReverseOrder());
            }
            else {
                current = minValue;
            }
			
            // Working copies, so moving them never changes the caller's points.
            PointF pointH = PointWrapper.wrap(points[0].copy()).getPoint();
            PointF pointJ = PointWrapper.wrap(points[2].copy()).getPoint();
            PointF pointK = PointWrapper.wrap(points[4].copy()).getPoint();
            // Ticks run up to and including the maximum. With minimum 0, maximum 100 and major
            // unit 25, lines are drawn at offsets 0, 50, 100, 150 and 200, and the last one lands
            // on point 1's position.
            while (((current <= maxValue) || ( (axis.getCategoryType() == 0) && (axis.getAxisType() == 2) && (current <= maxValue)))){
				double angle1;
                if ((axis.getCategoryType() == 0) && (axis.getAxisType() == 2)) {
                    angle1 = AxisLayoutWriter.countUnits(gapWidth, (int)current, (int)minValue, group.isReverseOrder());
				}
                else {
                    angle1 = current - minValue;
				}
                pointH.setX(points[0].getX() + (float)(g0g1*angle1));
                pointH.setY(points[0].getY() + (float)(g1g2*angle1));
                pointJ.setX(points[2].getX() + (float)(g0g1*angle1));
                pointJ.setY(points[2].getY() + (float)(g1g2*angle1));
                pointK.setX(points[4].getX() + (float)(g0g1*angle1));
                pointK.setY(points[4].getY() + (float)(g1g2*angle1));
                axis.getMajorGridlines().drawLine(pointH.copy(), pointJ.copy());
				axis.getMajorGridlines().drawLine(pointJ.copy(), pointK.copy());
				
                if ((axis.getCategoryType() == 0) && (axis.getAxisType() == 2)) {
                    current = AxisLayoutWriter.nextTick(axis.getBaseUnit(), axis.getMajorTimeUnit(), (int)majorUnit, (int)current, group.isReverseOrder());
				}
                else {
                    current = current + majorUnit;
				}
			}
		}
		
        // Minor ticks in the plain branch start one minor unit above the minimum. With unit 5 and
        // range 0 to 100 that gives twenty lines, from 5 to 100.
        if ((axis.getMinorGridlines().isVisible()) && (minorUnit > 0))
        {
            double current;
            if ((axis.getCategoryType() == 0) && (axis.getAxisType() == 2)) {
                current = AxisLayoutWriter.nextTick(axis.getBaseUnit(), axis.getMinorTimeUnit(), (int)minorUnit, (int)minValue, group.isReverseOrder());
			}
            else {
                current = minValue + minorUnit;
			}
			
            PointF pointM = PointWrapper.wrap(points[0].copy()).getPoint();
            PointF pointN = PointWrapper.wrap(points[2].copy()).getPoint();
            PointF pointO = PointWrapper.wrap(points[4].copy()).getPoint();
            while (((current <= maxValue) || ( (axis.getCategoryType() == 0) && (axis.getAxisType() == 2) && (current <= maxValue)))){
				double angle2;
                if ((axis.getCategoryType() == 0) && (axis.getAxisType() == 2)) {
                    angle2 = AxisLayoutWriter.countUnits(gapWidth, (int)current, (int)minValue, group.isReverseOrder());
                }
                else {
                    angle2 = current - minValue;
				}
                pointM.setX(points[0].getX() + (float)(g0g1*angle2));
                pointM.setY(points[0].getY() + (float)(g1g2*angle2));
                pointN.setX(points[2].getX() + (float)(g0g1*angle2));
                pointN.setY(points[2].getY() + (float)(g1g2*angle2));
                pointO.setX(points[4].getX() + (float)(g0g1*angle2));
                pointO.setY(points[4].getY() + (float)(g1g2*angle2));
				
                axis.getMinorGridlines().drawLine(pointM.copy(), pointN.copy());
                axis.getMinorGridlines().drawLine(pointN.copy(), pointO.copy());
                if ((axis.getCategoryType() == 0) && (axis.getAxisType() == 2)) {
                    current = AxisLayoutWriter.nextTick(axis.getBaseUnit(), axis.getMinorTimeUnit(), (int)minorUnit, (int)current, axis.getGroup().isReverseOrder());
                }
                else {
                    current = current + minorUnit;
				}
			}
		}
	}
	
	/**
	 * Spacing codes 45 and 48 mark a group whose box is neither laid out nor drawn.
	 */
	private static boolean isNoBorderType(ChartGroup pShape)
	{
		boolean result = false;
        switch (pShape.getSpacing())
        {
            case 45:
            case 48:
                result = true;
                break;
        }
		
        return result;
	}

	/**
	 * Six spacing codes switch layoutBorderShape to the simpler depth formula. Four of them also
	 * trigger the 67 percent height cut when there is a single series.
	 */
	static boolean isCornerCellType(ChartGroup filPr)
	{
		boolean result = false;
		switch (filPr.getSpacing())
		{
			case 17:
			case 27:
			case 34:
			case 56:
			case 43:
			case 3:
				result = true;
				break;
		}
		
		return result;
	}

	/**
	 * Returns the smallest rectangle enclosing the points. Minima start at Integer.MAX_VALUE as a
	 * float and maxima at 0.
	 */
	private static IntRect computeBoundingRect(PointF[] points)
	{
		float minX = 2147483647.0f;
		float maxX = 0.0f;
		float minY = 2147483647.0f;
		float maxY = 0.0f;
		for (int i = 0; i < points.length; i++){
			PointF point = points[i].copy();
			if (point.getX() < minX) {
				minX = point.getX();
			}
			if (point.getX() > maxX) {
                maxX = point.getX();
			}
			if (point.getY() < minY) {
				minY = point.getY();
			}
			if (point.getY() > maxY) {
				maxY = point.getY();
			}
		}
		// Every coordinate is truncated by an int cast, so 10.9 becomes 10, and width and height
		// come from the float difference before truncation.
		return new IntRect((int)minX, (int)minY, (int)(maxX - minX), (int)(maxY - minY));
	}
	
	/**
	 * There are no fields to copy, so a clone differs from its source only by identity.
	 */
	public void copyFieldsTo(CellBorderRenderer target) {
	}

	public CellBorderRenderer cloneInstance() {
		CellBorderRenderer copy = new CellBorderRenderer();
		copyFieldsTo(copy);
		return copy;
	}

	public Object clone() {
		return cloneInstance();
	}

	/**
	 * With no state to compare, any two instances count as equal.
	 */
	private boolean isEqualTo(CellBorderRenderer other) {
		boolean result = true;
		return result;
	}

	/**
	 * A null argument returns false.
	 */
	public boolean equals(Object other) {
		// Returns true for any other CellBorderRenderer instance, because isEqualTo has nothing to
		// compare.
		if (ObjectHelper.referenceEquals(null, other)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other)) {
			return true;
		}
		if (!(other instanceof CellBorderRenderer)) {
			return false;
		}

		return isEqualTo((CellBorderRenderer)other);
	}

	/**
	 * first must not be null, since equals is called on it. A null second gives false.
	 */
	public static boolean areEqual(CellBorderRenderer first, CellBorderRenderer second) {
		return first.equals(second);
	}

	
	/**
	 * Same result as clone(): a fresh instance with nothing copied.
	 */
	public Object Clone() {
		return cloneInstance();
	}
	
	/**
	 * target must be a CellBorderRenderer, or the cast throws ClassCastException.
	 */
	public void CloneTo(Object target) {
		copyFieldsTo((CellBorderRenderer)target);
	}
}
