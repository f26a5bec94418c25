/*
 * Positions the shapes of a diagram by walking its layout tree: layoutNode dispatches on each
 * item's algorithm type to a fill, text, circle, linear, break, snake, group or pass-through
 * routine. Most routines first build a params object on item.params and fill its bounds through
 * loadBounds, from the diagram frame or from the item's own shape. They then read the item's
 * attribute list and apply the node's layout rules through applyRules and evaluateRule. Children
 * come from collectChildren, which follows type-2 connections; their shapes are found with
 * findShape, moved or sized, and each child is then laid out recursively after its parent field is
 * set. Because loadBounds, applyRules and evaluateRule all read item.params, the params object
 * must exist before any of them runs.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.compat.system.ConsoleOutput;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.compat.system.StringUtil;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.internal.port.system.core.lang.collections.util.DpiUtil;
import com.aspose.slides.internal.port.system.core.lang.collections.util.IteratorHelper;

import java.util.Iterator;

/**
 * Holds no instance fields; every method works only on the diagram and layout item passed in, plus
 * the shared static alignNames table.
 */
class SmartArtLayoutAlgorithm 
{
	/**
	 * Keyword table for the attributes handled here. The switches below compare against positions
	 * in this table, so the entries must not be reordered; for example "ctr" is index 5, "bal" is
	 * index 11 and "bR" is index 14.
	 */
	private static final StringIndexMap alignNames = new StringIndexMap(new String[] 
	{ 
		"fromB",
		"fromL",
		"fromR",
		"fromT",
		"l",
		"ctr",
		"r",
		"b",
		"mid",
		"t",
		"fixed",
		"bal",
		"tR",
		"bL",
		"bR"
	});

	// Main routine of the algorithm.
	void layoutNode(SmartArtEx diagram, LayoutItem item, boolean ignoreParams) 
	{
		ShapeEx shape = findShape(diagram, item);
		AutoShapeEx shapeFrame = null;
		if (shape != null)
		{
			shapeFrame = (AutoShapeEx)shape;
		}

		// Picks the algorithm from the numeric type: 0 fill, 1 text, 2 circle, 5 linear, 6 break,
		// 7 snake, 8 group, 9 pass-through. Every other value, 3 and 4 included, throws
		// PptxException before any shape is moved.
		switch (item.attributes.algorithmType)
		{
			case 0 : layoutFill(diagram, item); break;
			case 1 : layoutTextNode(diagram, item); break;
			case 2 : layoutCircle(diagram, item); break;
			case 5 : layoutLinear(diagram, item); break;
			case 6 : layoutBreak(diagram, item); break;
			case 7 : layoutSnake(diagram, item); break;
			case 8 : layoutGroup(diagram, item); break;
			case 9 : layoutPassThrough(diagram, item); break;
			default:
				throw new PptxException("Algorithm not implemented!");
		}

		ArrayList children = collectChildren(diagram, item, false, null);
		for (int i = 0; i < children.size(); ++i) 
		{
			shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			if (shape instanceof GeometryShapeEx)
			{
				GeometryShapeEx autoShape = (GeometryShapeEx)shape;
			}
		}
	}
    
	/**
	 * Creates AlignmentParams, loads its bounds and turns the direction and alignment attributes
	 * into short keywords. Each attribute type accepts only its own slice of alignNames: direction
	 * (22) takes the four from-words and stores "b", "l", "r" or "t"; horizontal align (27) and
	 * horizontal relation (21) take "l", "ctr" or "r"; vertical align (28) and vertical relation
	 * (54) take "b", "mid" or "t". Any other value leaves the field as it was, so a later
	 * duplicate attribute replaces an earlier one only when it is valid.
	 */
	private void applyAlignment(SmartArtEx diagram, LayoutItem item) 
	{
		AttributeList l = item.attributes;

		// The new params object has to be in place before loadBounds runs, because loadBounds
		// writes the bounds into item.params.
		item.params = new AlignmentParams();
		loadBounds(diagram, item);
		AlignmentParams alignParams = (AlignmentParams) item.params;
		Iterator iterator = IteratorHelper.getIterator(l);
		while (iterator.hasNext())
		{
			LayoutAttribute a = (LayoutAttribute) iterator.next();
			if (a.type == 22)
			{
				switch (alignNames.indexOf(a.value)) 
				{
					// Example: an attribute of type 22 with value "fromL" has index 1 and sets
					// direction to "l". layoutLinear later treats "l" as the default left-to-right
					// flow.
					case 0: alignParams.direction = "b";
						break;
					case 1: alignParams.direction = "l";
						break;
					case 2: alignParams.direction = "r";
						break;
					case 3: alignParams.direction = "t";
						break;
					default:
						break;
				}
			}
			if (a.type == 27) 
			{
				switch (alignNames.indexOf(a.value)) 
				{
					case 4: alignParams.horizontalAlign = "l";
						break;
					case 5: alignParams.horizontalAlign = "ctr";
						break;
					case 6: alignParams.horizontalAlign = "r";
						break;
					default:
						break;
				}
			}
			if (a.type == 28) 
			{
				switch (alignNames.indexOf(a.value)) 
				{
					case 7: alignParams.verticalAlign = "b";
						break;
					case 8: alignParams.verticalAlign = "mid";
						break;
					case 9: alignParams.verticalAlign = "t";
						break;
					default:
						break;
				}
			}
			if (a.type == 21) 
			{
				switch (alignNames.indexOf(a.value)) 
				{
					case 4: alignParams.horizontalRelation = "l";
						break;
					case 5: alignParams.horizontalRelation = "ctr";
						break;
					case 6: alignParams.horizontalRelation = "r";
						break;
					default:
						break;
				}
			}
			if (a.type == 54) 
			{
				switch (alignNames.indexOf(a.value)) 
				{
					case 7: alignParams.verticalRelation = "b";
						break;
					case 8: alignParams.verticalRelation = "mid";
						break;
					case 9: alignParams.verticalRelation = "t";
						break;
					default:
						break;
				}
			}
			if (a.type == 17) 
			{
			}
		}

		// Set only after every attribute has been read.
		alignParams.initialized = true;
	}

	/**
	 * Lays the children out one after another along a single axis. It then stretches them along
	 * that axis so their total length matches the item's bounds, lays out each child recursively,
	 * and finally scales the whole group into the bounds with fitToBounds. The node's layout rules
	 * run after alignment is loaded, so they can change the sizes that the flow step then adds up.
	 */
	private void layoutLinear(SmartArtEx diagram, LayoutItem item) 
	{
		applyAlignment(diagram, item);
		ChildNodeList nodeSet = new ChildNodeList();
		// The item's node is found through the point named by its shape reference. Without a node
		// the rule list stays empty and no rules run.
		SmartArtNodeEx node = diagram.findNode(diagram.findPoint(item.shapeRef.pointId, 0, diagram.points));
		if (node != null)
			nodeSet = node.rules;

		Iterator iterator = IteratorHelper.getIterator(nodeSet);
		while (iterator.hasNext())
		{
			applyRules((LayoutRule) iterator.next(), item, diagram);
		}

		// Children arrive in connection order, which is also the order in which they are placed.
		ArrayList children = collectChildren(diagram, item, false, null);
		AlignmentParams alin = (AlignmentParams)item.params;
		float xp = 0, yp = 0;
		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			// xp/yp is the running offset from the start of the row or column; x/y is where this
			// child goes before scaling.
			float x = xp, y = yp;

			// Directions "r" (index 6) and "b" (index 7) grow toward negative offsets: the offset
			// is reduced first and then used, so the first child ends at 0. Direction "t" (index
			// 9) places the child at the current yp and then advances. Anything else runs left to
			// right. Example with widths 10 and 20: the default gives x = 0 and 10, with xp ending
			// at 30; "r" gives x = -10 and -30, with xp ending at -30.
			switch(alignNames.indexOf(alin.direction))
			{
				case 6:  /*r*/ x = (xp -= shape.getWidth()); break;
				case 7:  /*b*/ y = (yp -= shape.getHeight()); break;
				case 9:  /*t*/ yp += shape.getHeight(); break;
				default: xp += shape.getWidth(); break;
			}

			shape.setX(x);
			shape.setY(y);
		}

		// Scale shapes.
		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			// Stretches each child along the flow axis only; the size across that axis is left
			// alone. The factor is the bounds length divided by the accumulated offset, and the
			// item's origin is then added. Example in the default direction: bounds width 300 at x
			// 40 and xp 30 give a scale of 10, so widths 10 and 20 become 100 and 200, placed at x
			// 40 and 140.
			switch(alignNames.indexOf(alin.direction))
			{
				case 6  /*r*/ :
				{
					float scale = item.params.width / xp;

					shape.setWidth(scale * shape.getWidth());
					shape.setX(scale * shape.getX() + item.params.x);
					break;
				}
				case 9  /*t*/ :
				case 7  /*b*/ :
				{
					float scale = item.params.height / yp;

					shape.setHeight(scale * shape.getHeight());
					shape.setY(scale * shape.getY() + item.params.y);
					break;
				}
				default:
				{
					float scale = item.params.width / xp;

					shape.setWidth(scale * shape.getWidth());
					shape.setX(scale * shape.getX() + item.params.x);
					break;
				}
			}
		}

		// Process child nodes.
		for (int i = 0; i < children.size(); ++i) 
		{
			LayoutItem child = (LayoutItem)children.get_Item(i);
			child.parent = item;
			// Grandchildren are laid out after this level's positions are fixed, so a nested
			// algorithm whose bounds come from its own shape reads the already stretched child
			// geometry.
			layoutNode(diagram, child, false);
		}

		// Runs after the recursion, so only the direct children are rescaled here. Shapes laid out
		// inside them keep the positions computed from the stretched sizes.
		fitToBounds(diagram, item);
	}

	/**
	 * Reads the circle attributes: layout direction (37), start angle (45) and span angle (43),
	 * both parsed as short integers in degrees, rotation path (47), center shape mapping (12) and
	 * the two relations (54, 21). A repeated attribute type overwrites the earlier value.
	 */
	private void loadCircleParams(SmartArtEx diagram, LayoutItem item) 
	{
		AttributeList l = item.attributes;

		item.params = new CircleParams();
		loadBounds(diagram, item);

		CircleParams circleParams = (CircleParams) item.params;
		Iterator iterator = IteratorHelper.getIterator(l);
		while (iterator.hasNext())
		{
			LayoutAttribute a = (LayoutAttribute) iterator.next();

			if (a.type == 37)
				circleParams.layoutDirection = a.value;

			if (a.type == 45)
				circleParams.startAngle = TypeConverter.toShort(a.value);

			if (a.type == 43)
				circleParams.spanAngle = TypeConverter.toShort(a.value);

			if (a.type == 47)
				circleParams.rotationPath = a.value;

			if (a.type == 12)
				circleParams.centerShapeMapping = a.value;

			if (a.type == 54)
				circleParams.verticalRelation = a.value;

			if (a.type == 21)
				circleParams.horizontalRelation = a.value;
		}
	}

	/**
	 * Places every even-indexed child as a 100 by 100 node on a circle and treats every
	 * odd-indexed child as the connector between the node before it and the node after it. Nodes
	 * are spread in equal steps of the span angle, starting at startAngle and measured clockwise
	 * from the top. With center mapping "fNode", the first node sits at the center instead.
	 * Connectors are sized, moved and rotated once the next node's center is known; the group is
	 * then fitted to the bounds, and only after that are the children laid out recursively.
	 */
	private void layoutCircle(SmartArtEx diagram, LayoutItem item) 
	{
		loadCircleParams(diagram, item);
		ChildNodeList nodeSet = new ChildNodeList();
		SmartArtNodeEx node = diagram.findNode(diagram.findPoint(item.shapeRef.pointId, 0, diagram.points));
		if (node != null)
			nodeSet = node.rules;

		Iterator iterator = IteratorHelper.getIterator(nodeSet);
		while (iterator.hasNext())
		{
			applyRules((LayoutRule) iterator.next(), item, diagram);
		}

		ArrayList children = collectChildren(diagram, item, false, null);
		CircleParams params = (CircleParams)item.params;

		float minSide = params.height >= params.width ? params.width : params.height;

		boolean includeCenter = "fNode".equals(params.centerShapeMapping);
		// Number of node shapes, that is, the even indices: 5 children give 3 nodes, 4 children
		// give 2.
		final int numShapes = (children.size() + 1) / 2;
		// With a center node, one node is off the circle, so the span is divided among one fewer.
		// Example: span 360 with 3 nodes gives 120 degrees, or 180 when the first node is the
		// center.
		float angleStep = includeCenter ? (float) params.spanAngle / (numShapes - 1) : (float) params.spanAngle / numShapes; // the equal angle step between shapes

		final float radius = 50.0F;
		// m is the distance from the circle center to each node center. It is chosen so that
		// neighbouring nodes one step apart have centers 3 radii apart: the chord is
		// 2·m·sin(step/2), and the sine here takes half the step converted to radians. Example: a
		// 120-degree step gives sin 60° ≈ 0.866 and m ≈ 86.6.
		float m = (float) (radius * 1.5 / MathUtil2.sin(angleStep * 3.141592653589793 / 360.0));

		// Circle center, offset so that a node at any angle keeps its left and top edges at or
		// beyond the item's origin before fitToBounds rescales everything.
		float CX = params.x + m + radius;
		float CY = params.y + m + radius;

		// j counts placed nodes; starting at -1 makes the first node the center node and gives the
		// next node angle index 0.
		int j = includeCenter ? -1 : 0;

		// State carried from one node to the next: the previous node's center and radius, and the
		// connector child seen since then.
		float beforeRadius = 0;
		PointF beforeCenter = new PointF(), 
				beginPoint = new PointF(), 
				endPoint = new PointF();
		GeometryShapeEx lastShape = null;
        
		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			if (shape instanceof GeometryShapeEx)
			{
				GeometryShapeEx autoShape = (GeometryShapeEx)shape;
			}
			shape.setWidth(radius * 2.0F);
			shape.setHeight(radius * 2.0F);
            
			// Even index means a node. The odd branch below only remembers the connector so that
			// the next node can size it.
			if ((i % 2) == 0) 
			{
				float t_x, t_y;
				if (j < 0) 
				{
					t_x = CX - radius;
					t_y = CY - radius;
				}
				else
				{
					// Angle of node j in radians, measured from the top, so the x offset uses sine
					// and the y offset subtracts cosine (screen y grows downward). Example:
					// startAngle 0 and j = 0 put the node directly above the center, at (CX, CY -
					// m).
					double angle = 3.141592653589793 * (j * angleStep + params.startAngle) / 180.0;
					PointF center = new PointF((float) (m * MathUtil2.sin(angle)),
							(float) (m * MathUtil2.cos(angle)));
					t_x = CX + center.getX() - radius;
					t_y = CY - center.getY() - radius;

					// We need this center of the node to be located on the main circle
					PointF point = new PointF(t_x + radius, t_y + radius);
					if (j == 0) 
					{
						PointF firstPoint = new PointF(point.getX(), point.getY());
					}
					// A connector is waiting; it goes between beforeCenter and this node's center.
					if (lastShape != null)
					{
						float connx = point.getX() - beforeCenter.getX();
						float conny = point.getY() - beforeCenter.getY();
						float connlen = (float)MathUtil2.sqrt(connx * connx + conny * conny);
						// With more than two nodes, the connector sits in the gap between the two
						// circles. linelen is the center distance minus both radii; the connector
						// is centered halfway through that gap, takes three quarters of it as
						// width, is 40 high, and is rotated to the direction of the centers.
						// Example: centers 120 apart with radii of 50 leave a 20-unit gap, so the
						// connector is 15 wide and centered 60 from the previous center.
						if (numShapes > 2) 
						{
							float linelen = connlen - radius - beforeRadius;
							float before = beforeRadius + linelen / 2.0f;
							lastShape.setWidth(linelen * 3.0F / 4.0F);
							lastShape.setHeight(40.0F);

							lastShape.setX(-lastShape.getWidth() / 2.0F + beforeCenter.getX() + connx * before / connlen);
							lastShape.setY(-lastShape.getHeight() / 2.0F + beforeCenter.getY() + conny * before / connlen);

							// Shape type -1 is replaced with type 44; an explicitly set type is
							// kept.
							if (lastShape.getShapeType() == -1)
							{
								lastShape.setShapeType(44);
							}
							float ang = (float)(180.0 * MathUtil2.atan2(conny, connx) / 3.141592653589793);
							lastShape.setRotation(ang);
						}
						else 
						{
							// With one or two nodes, the connector follows a common outer tangent
							// of the two circles; a and b are the points where that tangent
							// touches them.
							PointF a = new PointF();
							PointF b = new PointF();
							// Equal radii: the tangent is the center line shifted sideways by one
							// radius along the normal nv.
							if (beforeRadius == radius) 
							{
								PointF nv = new PointF(-conny * radius / connlen, connx * radius / connlen);
								a = new PointF(beforeCenter.getX() - nv.getX(), beforeCenter.getY() - nv.getY());
								b = new PointF(point.getX() - nv.getX(), point.getY() - nv.getY());
							}
							else 
							{
								// Unequal radii: the smaller circle becomes beginCircle and h is
								// the difference of the radii. The right triangle with hypotenuse
								// connlen and leg h gives the foot point baseCenter on the center
								// line and the height baseHeight. From these, a1 is a vector of
								// length h from the larger center. Because both radii to an outer
								// tangent are parallel, scaling a1 by each radius over h gives the
								// tangent points a and b.
								double smallR = beforeRadius;
								double bigR = radius;
								PointF beginCircle = new PointF(beforeCenter.getX(), beforeCenter.getY());
								PointF endCircle = new PointF(point.getX(), point.getY());
								if (beforeRadius > radius) 
								{
									smallR = radius;
									bigR = beforeRadius;
									beginCircle = new PointF(point.getX(), point.getY());
									endCircle = new PointF(beforeCenter.getX(), beforeCenter.getY());
								}
								double h = bigR - smallR;
								double magicNum = h * h / connlen;
								double baseLength = connlen - magicNum;
								double baseHeight = MathUtil2.sqrt(h * h - magicNum * magicNum);
								PointF baseCenter = new PointF((float)(beginCircle.getX() 
										+ (endCircle.getX() - beginCircle.getX()) * baseLength / connlen), (float)(beginCircle.getY() + (endCircle.getY() - beginCircle.getY()) * baseLength / connlen));
								PointF a1 = new PointF((float)(baseCenter.getX() - endCircle.getX() - (baseCenter.getY() - endCircle.getY()) * baseHeight / magicNum), (float)(baseCenter.getY() - endCircle.getY() + (baseCenter.getX() - endCircle.getX()) * baseHeight / magicNum));
								PointF b1 = new PointF((float)(baseCenter.getX() - endCircle.getX() + (baseCenter.getY() - endCircle.getY()) * baseHeight / magicNum), (float)(baseCenter.getY() - endCircle.getY() - (baseCenter.getX() - endCircle.getX()) * baseHeight / magicNum));
								a = new PointF((float)(beginCircle.getX() + a1.getX() * smallR / h), (float)(beginCircle.getY() + a1.getY() * smallR / h));
								b = new PointF((float)(endCircle.getX() + a1.getX() * bigR / h), (float)(endCircle.getY() + a1.getY() * bigR / h));
							}
							if (lastShape.getShapeType() == -1)
							{
								lastShape.setShapeType(44);
							}

							// The connector is two fifths of the tangent segment long and 40 high.
							// It is centered on the segment's midpoint, rotated to the segment's
							// angle in degrees, and drawn with a line width of 2.
							float lx = b.getX() - a.getX();
							float ly = b.getY() - a.getY();

							lastShape.setWidth((float)MathUtil2.sqrt(lx * lx + ly * ly) * 2.0F / 5.0F);
							lastShape.setHeight(40.0F);

							lastShape.setX(a.getX() - lastShape.getWidth() / 2.0F + lx / 2.0F);
							lastShape.setY(a.getY() - lastShape.getHeight() / 2.0F + ly / 2.0F);
                            
							float z = (float)(180.0 * MathUtil2.atan2(ly, lx) / 3.141592653589793);
							lastShape.setRotation(z);
							lastShape.getLineFormat().setWidth(2.0);
						}
					}
					// Only nodes on the circle update beforeCenter and beforeRadius; the center
					// node (j < 0) leaves them unchanged.
					beforeCenter = new PointF(point.getX(), point.getY());
					beforeRadius = radius;
				}
                
				shape.setX(t_x);
				shape.setY(t_y);
                
				++j;
			}
			else 
			{
				// Odd index: the connector is remembered and sized when the next node is placed,
				// so a trailing connector with no node after it keeps its size.
				lastShape = (GeometryShapeEx) shape;
			}
		}

		// Fitting runs before the recursion here, so nested layouts see the final, scaled child
		// bounds.
		fitToBounds(diagram, item);

		// Process child nodes.
		for (int i = 0; i < children.size(); ++i) 
		{
			LayoutItem child = (LayoutItem)children.get_Item(i);
			child.parent = item;
			layoutNode(diagram, child, false);
		}
	}

	/**
	 * Reads the snake attributes: breakpoint keyword (6), breakpoint value (7) parsed as an
	 * unsigned 16-bit number, offset mode (29), continue direction (11), grow direction (19), flow
	 * direction (18), and the two alignments (27, 28).
	 */
	private void loadSnakeParams(SmartArtEx diagram, LayoutItem item) 
	{
		item.params = new SnakeParams();
		loadBounds(diagram, item);

		SnakeParams snakeParams = (SnakeParams) item.params;
		Iterator iterator = IteratorHelper.getIterator(item.attributes);
		while (iterator.hasNext())
		{
			LayoutAttribute a = (LayoutAttribute) iterator.next();

			if (a.type == 6)
				snakeParams.breakpoint = a.value;

			if (a.type == 7)
				snakeParams.breakpointValue = TypeConverter.uint16FromString(a.value);

			if (a.type == 29)
				snakeParams.offsetMode = a.value;

			if (a.type == 11)
				snakeParams.continueDirection = a.value;

			if (a.type == 19)
				snakeParams.growDirection = a.value;

			if (a.type == 18)
				snakeParams.flowDirection = a.value;

			if (a.type == 27)
				snakeParams.horizontalAlign = a.value;

			if (a.type == 28)
				snakeParams.verticalAlign = a.value;
		}
	}

	/**
	 * Arranges the even-indexed children as nodes in a grid. The grid is filled column by column
	 * (flow "col") or row by row, wrapping after firstAxis nodes per column or secondAxis nodes
	 * per row; odd-indexed children are connectors stretched between consecutive nodes. The grid
	 * size comes from the breakpoint setting and the start corner from growDirection. With
	 * continue direction "revDir", each new column or row runs back the other way. The result is
	 * fitted to the bounds, and then the children are laid out recursively.
	 */
	private void layoutSnake(SmartArtEx diagram, LayoutItem item) 
	{
		loadSnakeParams(diagram, item);
		ChildNodeList nodeSet = new ChildNodeList();
		SmartArtNodeEx node = diagram.findNode(diagram.findPoint(item.shapeRef.pointId, 0, diagram.points));
		if (node != null)
			nodeSet = node.rules;

		Iterator iterator = IteratorHelper.getIterator(nodeSet);
		while (iterator.hasNext())
		{
			applyRules((LayoutRule) iterator.next(), item, diagram);
		}

		ArrayList children = collectChildren(diagram, item, false, null);
		SnakeParams snakeParams = (SnakeParams) item.params;

		int firstAxis = 0, secondAxis = 0;
		// Node count estimate of 1 + children/2, so both 5 and 4 children give 3.
		final int numShapes = 1 + children.size() / 2;
		switch(alignNames.indexOf(snakeParams.breakpoint))
		{
			case 10: // fixed
				throw new PptxException("Fixed count of nodes in snake algorithm is not implemented!");
			case 11: // bal
				// "bal": the two axes grow in turn, the second one first, until their product
				// exceeds the node count. Example with 3 nodes: (first, second) goes (0,1), (1,1),
				// (1,2), (2,2) and stops at 4 > 3.
				do
				{
					if (secondAxis > firstAxis)
						++firstAxis;
					else
						++secondAxis;
				}
				while (secondAxis * firstAxis <= numShapes);
				break;
			default:
				// Otherwise, searches for the arrangement that can be scaled largest inside the
				// area. a runs downward from the node count, and b becomes the number of lines
				// needed for a nodes per line. Two candidate bounding sizes, one per orientation,
				// are built from the first child's size for each node and the second child's width
				// for each gap.
				if (numShapes > 1)
				{
					SizeF areaSize = new SizeF(snakeParams.width, snakeParams.height);

					ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(0) ));
					SizeF size1 = new SizeF(
							shape.getWidth(),
							shape.getHeight());
                    
					shape = findShape(diagram, ( (LayoutItem)children.get_Item(1) ));
					SizeF size2 = new SizeF(shape.getWidth(), shape.getHeight());

					SizeF newSizeFirst = new SizeF(), 
							newSizeSecond = new SizeF();
                        
					int a = numShapes;
					float factor = 0;

					while (true)
					{
						// getting new size of the surrounding rectangle.
						int b = 1,
							c = 0;
						newSizeFirst = new SizeF(size1.getWidth(),
								a * size1.getHeight() + (a - 1) * size2.getWidth());
						newSizeSecond = new SizeF(a * size1.getWidth()
						+ (a - 1) * size2.getWidth(), size1.getHeight());
						// Counts lines: c numbers the nodes within a line and wraps past a, which
						// increments b and grows each candidate by one more line plus a gap.
						// Example: 3 nodes with a = 2 give b = 2.
						for (int i = numShapes; i > 0; --i)
						{
							if (++c > a)
							{
								++b;
								c = 1;
								newSizeFirst.setWidth(newSizeFirst.getWidth() + size2.getWidth() + size1.getWidth());
								newSizeSecond.setHeight(newSizeSecond.getHeight() + size2.getWidth() + size1.getHeight());
							}
						}

						// Get the original size and use the coefficient for scaling factor.
						float tempFirst = computeScale(areaSize.copy(), newSizeFirst.copy());
						// Keeps whichever candidate allows the larger scale; on a tie the
						// candidate found earlier stays.
						if (tempFirst > factor)
						{
							factor = tempFirst;
							secondAxis = b;
							firstAxis = a;
						}

						// the same for the other orientation of the group
						float tempSecond = computeScale(areaSize.copy(), newSizeSecond.copy());
						if (tempSecond > factor)
						{
							factor = tempSecond;
							secondAxis = a;
							firstAxis = b;
						}

						// Check if working with lower flow.
						--a;
						if (!(b < a)) break;
					}
					break;
				}
				// A single node gets a one-by-one grid.
				firstAxis = 1;
				secondAxis = 1;
				break;
		}

		// Obtaining the starting point and flow attributes on two bases (axises).
		float beginX = 0, beginY = 0;
		int fH = 1, fV = 1;

		// Start corner and direction flags: fH is 1 when moving right and 0 when moving left; fV
		// is 1 when moving down and 0 when moving up. The keywords tR, bL and bR are indices 12 to
		// 14; anything else starts at the top left.
		switch(alignNames.indexOf(snakeParams.growDirection))
		{
			case 12: // tR - top right
				fH = 0;
				fV = 1;
				beginX = snakeParams.x + snakeParams.width;
				beginY = snakeParams.y;
				break;
			case 13: // bL - bottom left
				fH = 1;
				fV = 0;
				beginX = snakeParams.x;
				beginY = snakeParams.y + snakeParams.height;
				break;
			case 14: // bR - bottom right
				fH = 0;
				fV = 0;
				beginX = snakeParams.x + snakeParams.width;
				beginY = snakeParams.y + snakeParams.height;
				break;
			default: // tL - top left
				fH = 1;
				fV = 1;
				beginX = snakeParams.x;
				beginY = snakeParams.y;
				break;
		}

		// Move shapes and size the connectors between them.
		GeometryShapeEx allShape = null;
		int x = 0, y = 0;
		// xp/yp is the next node's leading edge; x and y count the nodes in the current column or
		// row.
		float xp = beginX, yp = beginY;

		RectangleF shapeRect = new RectangleF(), 
				prevShapeRect = new RectangleF();
		boolean rotated = false;
		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			GeometryShapeEx autoShape = null;

			if (shape instanceof GeometryShapeEx)
			{
				autoShape = (GeometryShapeEx)shape;
			}
            
			// Even index means a node; odd indices only set allShape, the connector that the next
			// node will size.
			if ((i % 2) == 0) 
			{
				if ("col".equals(snakeParams.flowDirection))
				{
					// Nodes after the first one in a column are separated by a tenth of the node's
					// height, in the flow direction.
					if (x > 0)
						yp += (fV != 0 ? 1 : -1) * shape.getHeight() * 0.1f;

					shape.setX(xp);

					// Moving down places the node at yp and then advances past it; moving up first
					// steps back by the height, so yp stays the far edge of the last node.
					if (fV != 0)
					{
						shape.setY(yp);
						yp += shape.getHeight();
					}
					else
					{
						yp -= shape.getHeight();
						shape.setY(yp);
					}

					++x;
				}
				else
				{
					if (y > 0)
						xp += (fH != 0 ? 1 : -1) * shape.getWidth() * 0.1f;

					shape.setY(yp);

					if (fH != 0)
					{
						shape.setX(xp);
						xp += shape.getWidth();
					}
					else
					{
						xp -= shape.getWidth();
						shape.setX(xp);
					}

					++y;
				}

				// Define shape locations.
				shapeRect.copyTo(prevShapeRect);
				shapeRect = new RectangleF(shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight());

				// allShape is set by the odd child before this node, so it is null only for the
				// first node.
				if (allShape != null)
				{
					float offsetH = shapeRect.getX() - prevShapeRect.getX();
					float offsetV = shapeRect.getY() - prevShapeRect.getY();

					// After a wrap, the connector bridges the gap between two columns (or rows):
					// on the wrap axis it runs from the edge of one node to the edge of the other.
					// On the other axis with "revDir", it is half a node thick and inset by a
					// quarter, since the two nodes then line up. Otherwise it starts a quarter
					// into whichever node is higher (or further left) and stretches across their
					// offset.
					if (rotated)
					{
						rotated = false;

						if ("col".equals(snakeParams.flowDirection))
						{
							if (offsetH > 0)
							{
								allShape.setX(prevShapeRect.getX() + prevShapeRect.getWidth());
								allShape.setWidth(shapeRect.getX() - allShape.getX());
							}
							else
							{
								allShape.setX(shapeRect.getX() + shapeRect.getWidth());
								allShape.setWidth(prevShapeRect.getX() - allShape.getX());
							}
							if ("revDir".equals(snakeParams.continueDirection))
							{
								allShape.setHeight(prevShapeRect.getHeight() * 0.5f);
								allShape.setY(prevShapeRect.getY() + prevShapeRect.getHeight() * 0.25f);
							}
							else 
							{
								if (offsetV > 0)
								{
									allShape.setY(prevShapeRect.getY() + prevShapeRect.getHeight() * 0.25f);
									allShape.setHeight(offsetV + prevShapeRect.getHeight() * 0.5f);
								}
								else
								{
									allShape.setY(shapeRect.getY() + shapeRect.getHeight() * 0.25f);
									allShape.setHeight(-offsetV + shapeRect.getHeight() * 0.5f);
								}
							}
						}
						else
						{
							if (offsetV > 0)
							{
								allShape.setY(prevShapeRect.getY() + prevShapeRect.getHeight());
								allShape.setHeight(shapeRect.getY() - allShape.getY());
							}
							else
							{
								allShape.setY(shapeRect.getY() + shapeRect.getHeight());
								allShape.setHeight(prevShapeRect.getY() - allShape.getY());
							}

							if ("revDir".equals(snakeParams.continueDirection))
							{
								allShape.setWidth(prevShapeRect.getWidth() * 0.5f);
								allShape.setX(prevShapeRect.getX() + prevShapeRect.getWidth() * 0.25f);
							}
							else
							{
								if (offsetH > 0)
								{
									allShape.setX(prevShapeRect.getX() + prevShapeRect.getWidth() * 0.25f);
									allShape.setWidth(offsetH + prevShapeRect.getWidth() * 0.5f);
								}
								else
								{
									allShape.setX(shapeRect.getX() + shapeRect.getWidth() * 0.25f);
									allShape.setWidth(-offsetH + shapeRect.getWidth() * 0.5f);
								}
							}
						}
					}
					else
					{
						// Within a line, the connector fills the gap between the two nodes along
						// the flow and is half a node thick, inset by a quarter. Example in a row:
						// a previous node at x 0 with width 100 and a current node at x 110 give a
						// connector starting at x 100 and 10 wide.
						if (offsetH != 0)
						{
							allShape.setHeight(prevShapeRect.getHeight() * 0.5f);
							allShape.setY(prevShapeRect.getY() + prevShapeRect.getHeight() * 0.25f);

							if (offsetH > 0)
							{
								allShape.setX(prevShapeRect.getX() + prevShapeRect.getWidth());
								allShape.setWidth(shapeRect.getX() - allShape.getX());
							}
							else
							{
								allShape.setX(shapeRect.getX() + shapeRect.getWidth());
								allShape.setWidth(prevShapeRect.getX() - allShape.getX());
							}
						}
						if (offsetV != 0)
						{
							allShape.setWidth(prevShapeRect.getWidth() * 0.5f);
							allShape.setX(prevShapeRect.getX() + prevShapeRect.getWidth() * 0.25f);

							if (offsetV > 0)
							{
								allShape.setY(prevShapeRect.getY() + prevShapeRect.getHeight());
								allShape.setHeight(shapeRect.getY() - allShape.getY());
							}
							else
							{
								allShape.setY(shapeRect.getY() + shapeRect.getHeight());
								allShape.setHeight(prevShapeRect.getY() - allShape.getY());
							}
						}
					}
				}

				// Column full: the next column starts 48 units beyond this one in the horizontal
				// direction. With "revDir" the vertical direction flips so the snake turns back;
				// otherwise the next column starts again at beginY. When moving left, xp is pulled
				// back by the width so it marks the left edge of a node of the same width. x only
				// advances in column flow, so this branch only fires there.
				if (x >= firstAxis)
				{
					x = 0;
					rotated = true;

					if (fH != 0)
						xp += shape.getWidth();
					xp += (float) ((fH != 0 ? 1 : -1) * 48);

					if ("revDir".equals(snakeParams.continueDirection))
						fV = fV == 0 ? 1 : 0;
					else
						yp = beginY;

					if (fH == 0)
						xp -= shape.getWidth();
				}

				// Row full: the same wrap on the other axis, using secondAxis. y only advances in
				// row flow, so this branch only fires there.
				if (y >= secondAxis)
				{
					y = 0;
					rotated = true;

					if (fV != 0)
						yp += shape.getHeight();
					yp += (float) ((fV != 0 ? 1 : -1) * 48);

					if ("revDir".equals(snakeParams.continueDirection))
						fH = fH == 0 ? 1 : 0;
					else
						xp = beginX;

					if (fV == 0)
						yp -= shape.getHeight();
				}
			}
			else
				allShape = (GeometryShapeEx) shape;
		}

		// As in the circle layout, fitting comes before the recursion, so nested layouts read the
		// scaled child bounds.
		fitToBounds(diagram, item);

		// Process child nodes.
		for (int i = 0; i < children.size(); ++i) 
		{
			LayoutItem child = (LayoutItem)children.get_Item(i);
			child.parent = item;
			layoutNode(diagram, child, false);
		}

		// show shape geometry
		for (int i = 0; i < children.size(); ++i) 
		{
			// Writes each child's final position and size to console output, one line per child.
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			ConsoleOutput.write(StringUtil.concat(new Object[]{"]: ", DpiUtil.toObject(shape.getX()), " / ",
					DpiUtil.toObject(shape.getY())}));
			ConsoleOutput.writeLine(StringUtil.concat(new Object[]{" - (", DpiUtil.toObject(shape.getWidth()), " x ",
					DpiUtil.toObject(shape.getHeight()), ")"}));
		}
	}

	/**
	 * Reads the text attributes into TextParams: the insets (3 and 15) are split on commas into
	 * string arrays, convert-bullets (0) is parsed as a boolean, and the remaining types are
	 * stored as raw strings.
	 */
	private void loadTextParams(SmartArtEx diagram, LayoutItem item) 
	{
		item.params = new TextParams();
		loadBounds(diagram, item);

		TextParams textParams = (TextParams) item.params;
		Iterator iterator = IteratorHelper.getIterator(item.attributes);
		while (iterator.hasNext())
		{
			LayoutAttribute a = (LayoutAttribute) iterator.next();

			if (a.type == 44)
				textParams.layoutShape = a.value;

			if (a.type == 14)
				textParams.verticalAlignment = a.value;

			if (a.type == 3)
				textParams.horizontalInsets = StringUtil.split(a.value, ',');

			if (a.type == 15)
				textParams.verticalInsets = StringUtil.split(a.value, ',');

			if (a.type == 5)
				textParams.textRotation = a.value;

			if (a.type == 10)
				textParams.verticalOverflow = a.value;

			if (a.type == 4)
				textParams.horizontalAlignment = a.value;

			if (a.type == 16)
				textParams.textPath = a.value;

			if (a.type == 13)
				textParams.layoutScene = a.value;

			if (a.type == 0)
				textParams.convertBullets = TypeConverter.toBoolean(a.value);

			if (a.type == 21)
				textParams.horizontalRelation = a.value;

			if (a.type == 54)
				textParams.verticalRelation = a.value;
		}
	}

	/**
	 * A text node with children copies its own shape's bounds onto every child and then lays the
	 * children out. A leaf makes sure its own shape has a geometry, using type 5 when none is set.
	 */
	private void layoutTextNode(SmartArtEx diagram, LayoutItem item) 
	{
		// Get design for this node.
		loadTextParams(diagram, item);
        
		ChildNodeList nodeSet = new ChildNodeList();
		SmartArtNodeEx node = diagram.findNode(diagram.findPoint(item.shapeRef.pointId, 0, diagram.points));
		if (node != null)
			nodeSet = node.rules;

		ArrayList children = collectChildren(diagram, item, false, null);
		TextParams text = (TextParams)item.params;

		// thisShape is the diagram itself when findShape finds no match, in which case the
		// children take the whole diagram frame.
		ShapeEx thisShape = findShape(diagram, item);
		if (children.size() > 0) 
		{
			for (int i = 0; i < children.size(); ++i) 
			{
				ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
				GeometryShapeEx autoShape = null;
				if (shape instanceof GeometryShapeEx)
					autoShape = (GeometryShapeEx)shape;

				if (thisShape != null)
				{
					shape.setX(thisShape.getX());
					shape.setY(thisShape.getY());
					shape.setWidth(thisShape.getWidth());
					shape.setHeight(thisShape.getHeight());
				}
			}

			// Process child nodes.
			for (int i = 0; i < children.size(); ++i) 
			{
				LayoutItem child = (LayoutItem)children.get_Item(i);
				child.parent = item;
				layoutNode(diagram, child, false);
			}
		}
		else 
		{
			// Apply parent shape attributes to this layout shape.
			DiagramShape diagram2Shape = (DiagramShape)findShape(diagram, item);
			if (diagram2Shape.getShapeType() == -1)
			{
				diagram2Shape.setShapeType(5);
			}
			if (thisShape != null)
			{
				diagram2Shape.setX(thisShape.getX());
				diagram2Shape.setY(thisShape.getY());
				diagram2Shape.setWidth(thisShape.getWidth());
				diagram2Shape.setHeight(thisShape.getHeight());
			}
		}
	}

	/**
	 * Only refreshes the bounds of whatever params object the item already holds; loadBounds
	 * writes into it, so item.params must have been set earlier.
	 */
	private void loadBaseParams(SmartArtEx diagram, LayoutItem item) 
	{
		loadBounds(diagram, item);
		AttributeList l = item.attributes;
	}

	/**
	 * Group layout moves nothing itself: the children keep their current geometry and are only
	 * laid out recursively.
	 */
	private void layoutGroup(SmartArtEx diagram, LayoutItem item) 
	{
		loadBaseParams(diagram, item);
		ChildNodeList nodeSet = new ChildNodeList();
		SmartArtNodeEx node = diagram.findNode(diagram.findPoint(item.shapeRef.pointId, 0, diagram.points));
		if (node != null)
			nodeSet = node.rules;

		ArrayList children = collectChildren(diagram, item, false, null);

		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			GeometryShapeEx autoShape = null;
			if (shape instanceof GeometryShapeEx)
				autoShape = (GeometryShapeEx)shape;
		}

		// Process child nodes.
		for (int i = 0; i < children.size(); ++i) 
		{
			LayoutItem child = (LayoutItem)children.get_Item(i);
			child.parent = item;
			layoutNode(diagram, child, false);
		}
	}

	private void loadPassThroughParams(SmartArtEx diagram, LayoutItem item) 
	{
		loadBounds(diagram, item);
		AttributeList l = item.attributes;
	}

	/**
	 * Like the group layout, this refreshes the bounds and lays the children out recursively
	 * without moving them.
	 */
	private void layoutPassThrough(SmartArtEx diagram, LayoutItem item) 
	{
		loadPassThroughParams(diagram, item);
		ChildNodeList nodeSet = new ChildNodeList();
		SmartArtNodeEx node = diagram.findNode(diagram.findPoint(item.shapeRef.pointId, 0, diagram.points));
		if (node != null) nodeSet = node.rules;

		ArrayList children = collectChildren(diagram, item, false, null);
        
		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			GeometryShapeEx autoShape = null;
			if (shape instanceof GeometryShapeEx)
				autoShape = (GeometryShapeEx)shape;
		}

		// Process child nodes.
		for (int i = 0; i < children.size(); ++i) 
		{
			LayoutItem child = (LayoutItem)children.get_Item(i);
			child.parent = item;
			layoutNode(diagram, child, false);
		}
	}

	/**
	 * Stores the raw direction keyword (type 22), unlike applyAlignment, so layoutBreak compares
	 * against the full word "fromB".
	 */
	private void loadBreakParams(SmartArtEx diagram, LayoutItem item) 
	{
		item.params = new BreakParams();
		loadBounds(diagram, item);

		BreakParams breakParams = (BreakParams) item.params;
		Iterator iterator = IteratorHelper.getIterator(item.attributes);
		while (iterator.hasNext())
		{
			LayoutAttribute a = (LayoutAttribute) iterator.next();
			if (a.type == 22)
				breakParams.direction = a.value;
		}
	}

	/**
	 * Stacks the children into equal horizontal bands whose widths change by a fixed step,
	 * centered like a pyramid. With direction "fromB", child 0 is the narrowest band, at the top.
	 * Otherwise child 0 is the widest, the bands narrow downward, and each band gets a negative
	 * height measured up from its lower edge.
	 */
	private void layoutBreak(SmartArtEx diagram, LayoutItem item) 
	{
		loadBreakParams(diagram, item);
		ChildNodeList nodeSet = new ChildNodeList();
		SmartArtNodeEx node = diagram.findNode(diagram.findPoint(item.shapeRef.pointId, 0, diagram.points));
		if (node != null)
			nodeSet = node.rules;

		Iterator iterator = IteratorHelper.getIterator(nodeSet);
		while (iterator.hasNext())
		{
			applyRules((LayoutRule) iterator.next(), item, diagram);
		}

		ArrayList children = collectChildren(diagram, item, false, null);
		BreakParams params = (BreakParams)item.params;
		float side = params.width;
		float height = params.height;
        
		// Half the width step between bands, from dividing half the width among n children.
		// Example: width 300, height 90 and 3 children give triangleBase 50 and bands 30 high;
		// with "fromB" the children span x offsets 100–200, 50–250 and 0–300 at y offsets 0, 30
		// and 60.
		float triangleBase = side / (2 * children.size());
		float currOffsetY = height / children.size();
		long aspectRatio = (long) (side * 100000.0F / (height * 2.0F));

		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			if (shape instanceof GeometryShapeEx && ((GeometryShapeEx)shape).getShapeType() == -1) 
			{
			}

			if ("fromB".equals(params.direction))
			{
				shape.setX(params.x + side / 2 - (i + 1) * triangleBase);
				shape.setWidth((i + 1) * triangleBase * 2);
				shape.setY(params.y + i * currOffsetY);
				shape.setHeight(currOffsetY);

			}
			else 
			{
				shape.setX(params.x + side / 2 - (children.size() - i) * triangleBase);
				shape.setWidth((children.size() - i) * triangleBase * 2);
				shape.setY(params.y + (i + 1) * currOffsetY);
				shape.setHeight(-currOffsetY);
			}
		}

		// Process child nodes.
		for (int i = 0; i < children.size(); ++i) 
		{
			LayoutItem child = (LayoutItem)children.get_Item(i);
			child.parent = item;
			layoutNode(diagram, child, false);
		}
	}

	/**
	 * Reads the fill attributes: spacing (1), parsed as a double and narrowed to float, and the
	 * two relations (21, 54).
	 */
	private void loadFillParams(SmartArtEx diagram, LayoutItem item) 
	{
		item.params = new FillParams();
		loadBounds(diagram, item);

		FillParams fillParams = (FillParams) item.params;
		Iterator iterator = IteratorHelper.getIterator(item.attributes);
		while (iterator.hasNext())
		{
			LayoutAttribute a = (LayoutAttribute) iterator.next();

			if (a.type == 1)
				fillParams.spacing = (float) TypeConverter.toDouble(a.value);

			if (a.type == 21)
				fillParams.horizontalRelation = a.value;

			if (a.type == 54)
				fillParams.verticalRelation = a.value;
		}
	}

	/**
	 * After the rules run, every child is given exactly the item's bounds, so all children cover
	 * the same rectangle before their own layouts run.
	 */
	private void layoutFill(SmartArtEx diagram, LayoutItem item) 
	{
		loadFillParams(diagram, item);
		ChildNodeList nodeSet = new ChildNodeList();
		SmartArtNodeEx node = diagram.findNode(diagram.findPoint(item.shapeRef.pointId, 0, diagram.points));
		if (node != null)
			nodeSet = node.rules;

		Iterator iterator = IteratorHelper.getIterator(nodeSet);
		while (iterator.hasNext())
		{
			applyRules((LayoutRule) iterator.next(), item, diagram);
		}

		ArrayList children = collectChildren(diagram, item, false, null);
		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			GeometryShapeEx autoShape = null;
			if (shape instanceof GeometryShapeEx)
				autoShape = (GeometryShapeEx)shape;

			shape.setX(item.params.x);
			shape.setY(item.params.y);
			shape.setWidth(item.params.width);
			shape.setHeight(item.params.height);
		}

		// Process child nodes.
		for (int i = 0; i < children.size(); ++i) 
		{
			LayoutItem child = (LayoutItem)children.get_Item(i);
			child.parent = item;
			layoutNode(diagram, child, false);
		}
	}

	/**
	 * Copies a bounds rectangle into item.params according to the item's shape: boundsSource 1
	 * takes the diagram's frame, 2 takes the shape's own geometry, and any other value leaves the
	 * params with the values they already had. Callers create item.params first, because this
	 * method only writes into it.
	 */
	private void loadBounds(SmartArtEx diagram, LayoutItem item) 
	{
		BoundsParams boundsParams = item.params;

		DiagramShape paramsShape = (DiagramShape)findShape(diagram, item);
		if (paramsShape.boundsSource == 1) 
		{
			// The object is smartart
			boundsParams.height = diagram.getHeight();
			boundsParams.width = diagram.getWidth();
			boundsParams.x = diagram.getX();
			boundsParams.y = diagram.getY();
		}
		if (paramsShape.boundsSource == 2)
		{
			// The object is shapepart
			boundsParams.height = paramsShape.getHeight();
			boundsParams.width = paramsShape.getWidth();
			boundsParams.x = paramsShape.getX();
			boundsParams.y = paramsShape.getY();
		}
	}

	/**
	 * Returns the largest uniform factor that fits shapeSize inside newSize: the width ratio,
	 * unless that makes the height overflow, in which case the height ratio. Example: an area of
	 * 400 by 300 and content of 200 by 200 give 2, but 200·2 = 400 > 300, so the result is 1.5.
	 */
	private float computeScale(SizeF newSize,
			SizeF shapeSize)
	{
		float scaleX = newSize.getWidth() / shapeSize.getWidth();
		if (shapeSize.getHeight() * scaleX > newSize.getHeight())
			scaleX = newSize.getHeight() / shapeSize.getHeight();
		return scaleX;
	}

	/**
	 * Scales the direct children as one block, keeping proportions, so their joint bounding box
	 * fits item.params and is centered along the axis that has room to spare. Example: bounds 400
	 * by 200 at (10, 20) and children spanning 100 by 100 from (5, 5). The width ratio 4 would
	 * make the block 400 high, so the factor is 2 and offsetX = (400 − 200) / 2 = 100; a child at
	 * (5, 5) moves to (110, 20) and doubles in size.
	 */
	private void fitToBounds(SmartArtEx diagram, LayoutItem item) 
	{
		ArrayList children = collectChildren(diagram, item, false, null);
		BoundsParams boundsParams = item.params;

		RectangleF boundsRectangle = new RectangleF();
		PointF minimal = new PointF(), maximal =
				new PointF();

		boundsRectangle.setLocation(new PointF(boundsParams.x, boundsParams.y));
		boundsRectangle.setSize(new SizeF(boundsParams.width, boundsParams.height));

		for (int i = 0; i < children.size(); ++i) 
		{
			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));
			// The first child seeds the box; the comparisons below then widen it for every child.
			if (i == 0) 
			{
				minimal = new PointF(shape.getX(), shape.getY());
				maximal = new PointF(shape.getX() + shape.getWidth(), shape.getY() + shape.getHeight());
			}
			if (shape.getX() < minimal.getX()) 
			{
				minimal.setX(shape.getX());
			}
			if (shape.getY() < minimal.getY()) 
			{
				minimal.setY(shape.getY());
			}
			if (shape.getX() + shape.getWidth() > maximal.getX()) 
			{
				maximal.setX(shape.getX() + shape.getWidth());
			}
			if (shape.getY() + shape.getHeight() > maximal.getY()) 
			{
				maximal.setY(shape.getY() + shape.getHeight());
			}
		}

		// Modify shape sizes to conform to the bounds.
		float shapeWidth = maximal.getX() - minimal.getX();
		float shapeHeight = maximal.getY() - minimal.getY();
		float scaleFactor = 1f, offsetX = 0f, offsetY = 0f;

		scaleFactor = boundsRectangle.getWidth() / shapeWidth;
		if (shapeHeight * scaleFactor > boundsRectangle.getHeight())
		{
			scaleFactor = boundsRectangle.getHeight() / shapeHeight;
			offsetX = (boundsRectangle.getWidth() - shapeWidth * scaleFactor) / 2;
		}
		else
			offsetY = (boundsRectangle.getHeight() - shapeHeight * scaleFactor) / 2;

		for (int i = 0; i < children.size(); ++i) 
		{
			float newX, newY;

			ShapeEx shape = findShape(diagram, ( (LayoutItem)children.get_Item(i) ));

			newX = (shape.getX() - minimal.getX()) * scaleFactor + boundsRectangle.getX() + offsetX;
			newY = (shape.getY() - minimal.getY()) * scaleFactor + boundsRectangle.getY() + offsetY;

			shape.setX(newX);
			shape.setY(newY);
			shape.setWidth(shape.getWidth() * scaleFactor);
			shape.setHeight(shape.getHeight() * scaleFactor);
		}
	}

	/**
	 * Scans the points in order, skipping pointType 4. For each point whose model id equals the
	 * item's shape reference point id, that node's shapes are searched for one whose layout
	 * reference name matches. The first match is returned, and a point with no matching shape lets
	 * the scan go on. Without any match the diagram itself is returned, so callers then read and
	 * change the diagram's own geometry.
	 */
	ShapeEx findShape(SmartArtEx diagram, LayoutItem nd) 
	{
		Iterator iterator = IteratorHelper.getIterator(diagram.points);
		while (iterator.hasNext())
		{
			LayoutItem point = (LayoutItem) iterator.next();
			if (point.pointType != 4)
				if (StringUtil.equals(point.modelId, nd.shapeRef.pointId))
				{
					Iterator shapes = IteratorHelper.getIterator(diagram.findNode(point).getShapeList());
					while (shapes.hasNext())
					{
						DiagramShape shape = (DiagramShape) shapes.next();
						if (StringUtil.equals(shape.layoutRef.name, nd.shapeRef.name))
						{
							return shape;
						}
					}
				}
		}
		return diagram;
	}

	/**
	 * Gathers, in connection order, the destinations of type-2 connections whose source is the
	 * item, each resolved through findPoint with kind 8. A destination already in the list,
	 * compared by reference, is not added twice. With recurse set, each child's descendants are
	 * appended right after it, depth first, into the same list.
	 */
	private ArrayList collectChildren(SmartArtEx diagram, LayoutItem layoutItem, boolean recurse, ArrayList collection) 
	{
		if (collection == null)
			collection = new ArrayList();

		Iterator iterator = IteratorHelper.getIterator(diagram.connections);
		while (iterator.hasNext())
		{
			Connection connection = (Connection) iterator.next();
			if (connection.type == 2)
			{
				if (StringUtil.equals(connection.sourceId, layoutItem.modelId))
				{
					LayoutItem nd = diagram.findPoint(connection.destinationId, 8, diagram.points);
					boolean isInCollection = false;
					Iterator existing = IteratorHelper.getIterator(collection);
					while (existing.hasNext())
					{
						if ((LayoutItem) existing.next() == nd)
						{
							isInCollection = true;
							break;
						}
					}
					if (!isInCollection)
					{
						collection.addItem(nd);
					}
					if (recurse)
					{
						collectChildren(diagram, nd, true, collection);
					}
				}
			}
		}
		return collection;
	}

	/**
	 * Applies one layout rule to every target chosen by its axis that passes its condition and
	 * whose shape name matches; an empty forName matches all targets. Rule types 15, 18, 32 and 61
	 * set the target shape's height, x, y and width, and types 22 and 27 set its aspect and accent
	 * ratios. The other handled types write into fields of item.params and take effect only when
	 * the params object has the matching class. The current value is passed to evaluateRule, so a
	 * rule that cannot be evaluated leaves it unchanged.
	 */
	private void applyRules(LayoutRule rule, LayoutItem item, SmartArtEx diagram) 
	{
		Iterator iterator = IteratorHelper.getIterator(selectNodes(rule.forAxis, item, diagram));
		while (iterator.hasNext()) 
		{
			LayoutItem target = (LayoutItem) iterator.next();
			if (!checkCondition(rule.forCondition, target, diagram))
				continue;
			if ( ("".equals(rule.forName)) || StringUtil.equals(rule.forName, target.shapeRef.name)) 
			{
				ShapeEx targetShape = findShape(diagram, target);

				switch (rule.type) 
				{
					case 3:
						if (item.params instanceof SnakeParams)
						{
							SnakeParams params = item.params instanceof SnakeParams ? (SnakeParams) item.params : null;
							params.textMargin = evaluateRule(targetShape, rule, item, diagram, params.textMargin);
						}
						break;
					case 12:
						if (item.params instanceof CircleParams)
						{
							CircleParams params = item.params instanceof CircleParams ? (CircleParams) item.params : null;
							params.margin = evaluateRule(targetShape, rule, item, diagram, params.margin);
						}
						break;
					case 14:
						if (item.params instanceof SnakeParams)
						{
							SnakeParams params = item.params instanceof SnakeParams ? (SnakeParams) item.params : null;
							params.accentPosition = evaluateRule(targetShape, rule, item, diagram, params.accentPosition);
						}
						break;
					case 15:
						targetShape.setHeight(evaluateRule(targetShape, rule, item, diagram, targetShape.getHeight()));
						break;
					case 18:
						targetShape.setX(evaluateRule(targetShape, rule, item, diagram, targetShape.getX()));
						break;
					case 22:
					{
						DiagramShape diagram2Shape = targetShape instanceof DiagramShape ? (DiagramShape) targetShape : null;
						diagram2Shape.aspectRatio = evaluateRule(targetShape, rule, item, diagram, diagram2Shape.aspectRatio);
						break;
					}
					case 27:
					{
						DiagramShape diagram2Shape = targetShape instanceof DiagramShape ? (DiagramShape) targetShape : null;
						diagram2Shape.accentRatio = evaluateRule(targetShape, rule, item, diagram, diagram2Shape.accentRatio);
						break;
					}
					case 29:
						if (item.params instanceof CircleParams)
						{
							CircleParams params = item.params instanceof CircleParams ? (CircleParams) item.params : null;
							params.radius = evaluateRule(targetShape, rule, item, diagram, params.radius);
						}
						break;
					case 30:
						if (item.params instanceof SnakeParams)
						{
							SnakeParams params = item.params instanceof SnakeParams ? (SnakeParams) item.params : null;
							params.stemThickness = evaluateRule(targetShape, rule, item, diagram, params.stemThickness);
						}
						// Stem thickness (30) exists on both snake and circle params; whichever
						// class item.params has receives the value.
						if (item.params instanceof CircleParams)
						{
							CircleParams params = item.params instanceof CircleParams ? (CircleParams) item.params : null;
							params.stemThickness = evaluateRule(targetShape, rule, item, diagram, params.stemThickness);
						}
						break;
					case 31:
						if (item.params instanceof TextParams)
						{
							TextParams params = item.params instanceof TextParams ? (TextParams) item.params : null;
							params.primaryFontSize = evaluateRule(targetShape, rule, item, diagram, params.primaryFontSize);
						}
						break;
					case 32:
						targetShape.setY(evaluateRule(targetShape, rule, item, diagram, targetShape.getY()));
						break;
					case 61:
						targetShape.setWidth(evaluateRule(targetShape, rule, item, diagram, targetShape.getWidth()));
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Conditions -1 and 0 always pass. Otherwise the point whose model id equals the item's shape
	 * reference point id is looked up: condition 9 requires pointType 5, condition 3 requires
	 * pointType 2, and condition 7 requires pointType 3. Any other condition, or an item with no
	 * such point, passes.
	 */
	private boolean checkCondition(int ruleType, LayoutItem nd, SmartArtEx diagram) 
	{
		if ((ruleType != -1) && (ruleType != 0)) 
		{
			LayoutItem parent = null;
			Iterator iterator = IteratorHelper.getIterator(diagram.points);
			while (iterator.hasNext())
			{
				LayoutItem point = (LayoutItem) iterator.next();
				if (StringUtil.equals(point.modelId, nd.shapeRef.pointId))
				{
					parent = point;
					break;
				}
			}

			if (parent != null) 
			{
				if (ruleType == 9)
				{
					if (parent.pointType != 5)
					{
						return false;
					}
				}

				if (ruleType == 3)
				{
					if (parent.pointType != 2)
					{
						return false;
					}
				}

				if (ruleType == 7)
				{
					if (parent.pointType != 3)
					{
						return false;
					}
				}

			}
		}
		return true;
	}

	/**
	 * Computes a rule's new value. If the rule names a reference axis, the first reference target
	 * that passes refCondition and refForName is used; for operator 0 or 3, refType 15 gives its
	 * height × factor, 22 its aspect ratio × factor, 24 its right edge x + width without the
	 * factor, and 61 its width × factor. When that gives no result, the item's own params are used
	 * as below.
	 */
	private float evaluateRule(ShapeEx shape, LayoutRule rule, LayoutItem nd, SmartArtEx diagram, float value) 
	{
		if (rule.refForAxis != -1)
		{
			Iterator iterator = IteratorHelper.getIterator(selectNodes(rule.refForAxis, nd, diagram));
			while (iterator.hasNext()) 
			{
				LayoutItem target = (LayoutItem) iterator.next();
				if (!checkCondition(rule.refCondition, target, diagram))
					continue;
				if (("".equals(rule.refForName)) || StringUtil.equals(rule.refForName, target.shapeRef.name)) 
				{
					findShape(diagram, target);

					switch (rule.refType) 
					{
						case 15:
						{
							ShapeEx shape1 = findShape(diagram, target);
							if ((rule.operator == 0) || (rule.operator == 3))
							{
								return shape1.getHeight() * rule.factor;
							}
							break;
						}
						case 22:
						{
							ShapeEx shape2 = findShape(diagram, target);
							if ((rule.operator == 0) || (rule.operator == 3))
							{
								DiagramShape shape3 = shape2 instanceof DiagramShape ? (DiagramShape) shape2 : null;
								return shape3.aspectRatio * rule.factor;
							}
							break;
						}
						case 24:
						{
							ShapeEx shape4 = findShape(diagram, target);
							if ((rule.operator == 0) || (rule.operator == 3))
							{
								return shape4.getX() + shape4.getWidth();
							}
							break;
						}
						case 61:
						{
							ShapeEx shape5 = findShape(diagram, target);
							if ((rule.operator == 0) || (rule.operator == 3))
							{
								return shape5.getWidth() * rule.factor;
							}
							break;
						}
						default:
							break;
					}
					// Only the first matching reference target is consulted; if it yields nothing,
					// evaluation falls through to the item's own params.
					break;
				}
			}
		}
		switch (rule.refType)
		{
			case -1:
			{
				// A literal value of exactly 0 counts as unset, so the current value is kept.
				if (rule.value != 0.0F)
					return rule.value;
				break;
			}
			case 15:
			{
				if ((rule.operator == 0) || (rule.operator == 3))
				{
					return nd.params.height * rule.factor;
				}
				break;
			}
			case 24:
			{
				if ((rule.operator == 0) || (rule.operator == 3))
				{
					return nd.params.x * rule.factor;
				}
				break;
			}
			case 61:
			{
				if ((rule.operator == 0) || (rule.operator == 3))
				{
					// Example: params width 200 and factor 0.5 give 100.
					return nd.params.width * rule.factor;
				}
				break;
			}
			default:
				break;
		}

		return value;
	}

	/**
	 * Axis 0 selects the direct children, 1 selects all descendants depth first, and any other
	 * value gives a one-element list holding the item itself.
	 */
	private ArrayList selectNodes(int type, LayoutItem item, SmartArtEx diagram) 
	{
		ArrayList selectedNodes = new ArrayList();

		switch (type) 
		{
			case 0:
				selectedNodes = collectChildren(diagram, item, false, null);
				break;
			case 1:
				selectedNodes = collectChildren(diagram, item, true, null);
				break;
			default:
				selectedNodes.addItem(item);
				break;
		}
		return selectedNodes;
	}
}
