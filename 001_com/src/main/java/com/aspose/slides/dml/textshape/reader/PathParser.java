/*
 * Builds a PathBuilder from a path XML element. readPath checks the tag and stores the reader and
 * a fresh builder in fields. readPathContent then sets the path-level attributes and walks the
 * child elements, turning each recognised command into a PathStep through a helper that reads its
 * pt children with readPoint. Unrecognised children are skipped, so the loop always moves on.
 * Because reader and path are instance fields shared by all the helpers, an instance parses one
 * path at a time.
 */
package com.aspose.slides.dml.textshape.reader;

import com.aspose.slides.dml.textshape.model.XmlReader;
import com.aspose.slides.dml.textshape.model.path.AngleValue;
import com.aspose.slides.internal.geometry.internal.geometry.ArcShapeRenderer;
import com.aspose.slides.dml.textshape.model.path.ClosePathStep;
import com.aspose.slides.dml.textshape.model.path.LinePathStep;
import com.aspose.slides.dml.textshape.model.path.MovePathStep;
import com.aspose.slides.internal.geometry.internal.geometry.PathBuilder;
import com.aspose.slides.dml.textshape.model.path.PathPoint;
import com.aspose.slides.internal.geometry.internal.geometry.PathStep;
import com.aspose.slides.dml.textshape.model.path.ScaleValue;
import com.aspose.slides.internal.geometry.internal.geometry.ThreePointCurveRenderer;
import com.aspose.slides.internal.geometry.internal.geometry.TwoPointCurveRenderer;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.StringIndexMap;

public class PathParser
{
	private PathBuilder path;
	private XmlReader reader;

	/**
	 * Indices 0 to 5 are the path commands matched in readPathContent, 6 to 11 are the fill values
	 * matched in readFillMode, and 12 is the pt tag matched by the step readers. Inserting a name
	 * here shifts every index after it.
	 */
	private static final StringIndexMap commands = new StringIndexMap(new String[] {
		"close",
		"lnTo",
		"moveTo",
		"arcTo",
		"cubicBezTo",
		"quadBezTo",
		"darken",
		"darkenLess",
		"lighten",
		"lightenLess",
		"norm",
		"none",
		"pt"});

	private void readPathContent()
	{
		final String Sh = "h";
		final String Sw = "w";
		final String Stroke = "stroke";

		// Absent h and w attributes give -1, and an absent stroke attribute gives true.
		path.setStartAngle(reader.getDoubleAttribute(Sh, -1));
		path.setEndAngle(reader.getDoubleAttribute(Sw, -1));
		path.setClosed(reader.getBooleanAttribute(Stroke, true));
		path.setSegmentType(readFillMode());

		// Each pass moves to the next child of path, and the switch on its table index picks the
		// step reader. The default case skips the child.
		while (reader.hasElement("path"))
		{
			switch (commands.indexOf(reader.getLocalName()))
			{
				case 0:
					path.addStep(readClosePath());
					break;
				case 1:
					path.addStep(readLinePath());
					break;
				case 2:
					path.addStep(readMovePath());
					break;
				case 3:
					path.addStep(readArcPath());
					break;
				case 4:
					path.addStep(readCubicBezPath());
					break;
				case 5:
					path.addStep(readQuadBezPath());
					break;
				default:
					reader.skip();
					break;
			}
		}
	}

	private int readFillMode()
	{
		final String FillAttribute = "fill";
		String fill = reader.getAttribute(FillAttribute, StringHelper.EMPTY);

		// Maps the fill text to a code from 0 to 5. For example, "lighten" is index 8 and returns
		// 2, while norm and any value not in the table return 5.
		switch (commands.indexOf(fill))
		{
			case 6: //darken
				return 0;

			case 7: //darkenLess
				return 1;

			case 8: //lighten
				return 2;

			case 9: //lightenLess
				return 3;

			case 11: //none
				return 4;

			case 10: //norm
			default:
				return 5;
		}
	}

	/**
	 * Reads the quadratic bezier curve path
	 */
	private PathStep readQuadBezPath()
	{
		PathPoint[] points = new PathPoint[2];

		int index = 0;

		// Fills the two slots in document order. A third or later pt is skipped, and with fewer
		// than two pt children the remaining slots stay null.
		while (reader.hasElement("quadBezTo"))
		{
			switch (commands.indexOf(reader.getLocalName()))
			{
				case 12:
					if (index < points.length)
					{
						points[index++] = readPoint();
					}
					else
					{
						reader.skip();
					}
					break;
				default:
					reader.skip();
					break;
			}
		}

		return new TwoPointCurveRenderer(points);
	}

	private PathStep readCubicBezPath()
	{
		PathPoint[] pt = new PathPoint[3];

		int index = 0;

		// Works like the quadratic reader but with three slots, so a fourth or later pt is skipped
		// and missing points leave null slots.
		while (reader.hasElement("cubicBezTo"))
		{
			switch (commands.indexOf(reader.getLocalName()))
			{
				case 12:
					if (index < pt.length)
					{
						pt[index++] = readPoint();
					}
					else
					{
						reader.skip();
					}
					break;
				default:
					reader.skip();
					break;
			}
		}

		return new ThreePointCurveRenderer(pt);
	}


	private PathStep readArcPath()
	{
		ArcShapeRenderer arc = new ArcShapeRenderer();

		// The four attributes are passed on as strings, with an empty string when one is absent.
		// No child elements are read here.
		arc.setXScale(new ScaleValue(reader.getAttribute("hR", "")));
		arc.setYScale(new ScaleValue(reader.getAttribute("wR", "")));
		arc.setStartPoint(new AngleValue(reader.getAttribute("stAng", "")));
		arc.setEndPoint(new AngleValue(reader.getAttribute("swAng", "")));

		return arc;
	}

	private static PathStep readClosePath()
	{
		return new ClosePathStep();
	}

	private PathStep readLinePath()
	{
		final String lnTo = "lnTo";

		LinePathStep line = new LinePathStep();

		// Unlike the curve readers, every pt child is added, with no limit on the count.
		while (reader.hasElement(lnTo))
		{
			switch (commands.indexOf(reader.getLocalName()))
			{
				case 12:
					line.addPoint(readPoint());
					break;
				default:
					reader.skip();
					break;
			}
		}

		return line;
	}

	private PathPoint readPoint()
	{
		final String X = "x";
		final String Y = "y";

		// All callers in this class reach this only from the pt case, so the check guards against
		// other use.
		if (!"pt".equals(reader.getLocalName()))
		{
			throw new InvalidOperationException("Cannot read a point from the '{0}' tag. The 'pt' tag is required.");
		}

		String x = reader.getAttribute(X, StringHelper.EMPTY);
		String y = reader.getAttribute(Y, StringHelper.EMPTY);

		return new PathPoint(x, y);
	}

	private PathStep readMovePath()
	{
		final String moveTo = "moveTo";
		MovePathStep move = new MovePathStep();
		
		while (reader.hasElement(moveTo))
		{
			switch (commands.indexOf(reader.getLocalName()))
			{
				case 12:
					move.addPoint(readPoint());
					// Returns on the first pt, so any later pt in the same moveTo is not added.
					return move; //only first point is valid
				default:
					reader.skip();
					break;
			}
		}

		return move;
	}

	/**
	 * Parses path of the shape, line, curve etc.
	 * 
	 * @param reader the reader positioned on the path element
	 * @return Returns the path parameters container.
	 * 
	 */
	public PathBuilder readPath(XmlReader reader)
	{
		// A reader not positioned on path yields null and leaves the fields unchanged.
		if (!"path".equals(reader.getLocalName()))
		{
			return null;
		}
		
		this.reader = reader;

		// A new builder is created on each call, so steps from an earlier call never carry over.
		path = new PathBuilder();

		readPathContent();

		return path;
	}
}
