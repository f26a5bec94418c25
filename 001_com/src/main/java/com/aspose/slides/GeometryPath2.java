/*
 * Stores one drawing path as two parallel arrays: a byte per segment, whose value is the segment's
 * position in segmentNames (0 close, 1 moveTo, 2 lnTo, 3 arcTo, 4 quadBezTo, 5 cubicBezTo), and a
 * flat long array of values read in segment order. Constructors fill these from a list of point
 * pairs, an SVG-style string, a VML string, raw arrays, or a path XML element. writeTo,
 * toPathString, toGeometry and transformPoints each walk segmentTypes while advancing one cursor
 * through points. That only works if every producer and consumer agrees on the value count per
 * type: 2, 2, 4, 4, 6, and none for close. Stored values are parsed, evaluated and formatted
 * through PresetGeometry together with guide and adjust-value tables.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.CollectionIterators;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.runtime.system.text.system.MatchCollection;
import com.aspose.slides.runtime.system.text.system.RegexUtil;
import com.aspose.slides.formula.eval.XmlNode;

import java.util.Iterator;

class GeometryPath2 {
	/**
	 * Each name's position is the byte code kept in segmentTypes, so this order must not change;
	 * it maps XML element names to codes and back.
	 */
	static final MediaTypeIndex segmentNames = new MediaTypeIndex(new String[]
	{ "close", "moveTo", "lnTo", "arcTo", "quadBezTo", "cubicBezTo" });
	/**
	 * The position of each name is the fill byte; the default 1 selects "norm".
	 */
	static final MediaTypeIndex fillNames = new MediaTypeIndex(new String[]
	{ "none", "norm", "lighten", "lightenLess", "darken", "darkenLess" });
	/**
	 * Values for all segments in sequence: x,y for moveTo and lnTo; wR, hR, stAng, swAng for
	 * arcTo; two points for quadBezTo; three points for cubicBezTo; nothing for close.
	 */
	long[] points;
	byte[] segmentTypes;
	/**
	 * Zero means no path coordinate space was given; getWidth/getHeight then report 1, and
	 * toGeometry falls back to a fixed scale.
	 */
	long width = 0, height = 0;
	byte fill = 1; // norm
	boolean stroke = true;
	boolean extrusionOk = true;
	
	/**
	 * Builds an open polyline from int[2] pairs: the first pair becomes a moveTo and every later
	 * pair a lnTo, with no close. For example, three pairs give types {1,2,2} and six values.
	 */
	GeometryPath2(ArrayList points, long width, long height) {
		this.segmentTypes = new byte[points.size()];
		this.points = new long[points.size() * 2];
		int ptr = 0;
		int pt = 0;
		int[] point = new int[2];
		for (int i = 0; i < points.size(); i++) {
			if (i == 0)
				segmentTypes[pt++] = 1;
			else
				segmentTypes[pt++] = 2;
			// Each list item must be an int[] with at least two entries; any other item type fails
			// the cast.
			point = (int[])(int[])points.get_Item(i);
			this.points[ptr++] = point[0];
			this.points[ptr++] = point[1];
		}
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Writes the path as a space-separated command string (M, L, Q, C, Z), formatting each value
	 * with PresetGeometry.toPathValue using the given guides and adjust values, and passing tracer
	 * through. Each piece starts with a space, so the final trim removes only the leading one. For
	 * example, moveTo, lnTo, close gives "M x y L x y Z".
	 */
	public String toPathString(ShapeGuide[] guides, AdjustValueEx[] adjustValues, String[] tracer)
	{
		int pt = 0;
		String retval = "";
		for (int i = 0; i < segmentTypes.length; i++) {
			switch (segmentTypes[i]) {
				case 0:// close
					retval = StringHelper.concat(retval, " Z");
					break;
				case 1:// moveTo
					retval = StringHelper.concat(StringHelper.concat(StringHelper.concat(retval, " M"),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) }));
					break;
				case 2:// lnTo
					retval = StringHelper.concat(StringHelper.concat(StringHelper.concat(retval, " L"),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) }));
					break;
				case 3:// arcTo
					// arcTo adds no text, but the cursor still skips its four values so that later
					// segments read their own values.
					pt += 4;
					break;
				case 4:// quadBezTo
					retval = StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(retval, " Q"),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) }));
					break;
				case 5:// cubicBezTo
					retval = StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(retval, " C"),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) })),
							StringHelper.concatAll(new String[] { " ", PresetGeometry.toPathValue(points[pt++], guides, adjustValues, tracer) }));
					break;
			}
		}
		return StringHelper.trim(retval);
	}

	// Parses an SVG-style path string.
	GeometryPath2(String path, long width, long height) {
		// Each match is one command letter followed by a run of digits, spaces, commas, minus
		// signs, '?' and 'f'. Any other character ends the match.
		MatchCollection match = RegexUtil.matches(path, "[mMZzLlHhVvCcSsQqTtAa][ 0-9?f,-]*");
		char[] delims = new char[] { ' ', ',' };
		char[] commands = new char[match.getCount()];
		String[][] parameters = new String[match.getCount()][];
		// The first pass only sizes the arrays. Each case must reserve exactly the number of
		// segments and values that the second pass writes for that command.
		int segCount = 0;
		int ptCount = 0;
		for (int i = 0; i < match.getCount(); i++) {
			commands[i] = match.get(i).getValue().charAt(0);
			// Strips the command letter and puts a space before every minus sign so that "10-5"
			// splits into "10" and "-5". It then trims and splits on spaces and commas.
			parameters[i] = StringHelper.splitChars(StringHelper.trim(StringHelper.replaceText(StringHelper.removeRange(match.get(i).getValue(), 0, 1), "-", " -")), delims);
			switch (commands[i]) {
				case 'M':
				case 'm':
					// One moveTo segment per x,y pair.
					segCount += parameters[i].length / 2;
					ptCount += parameters[i].length;
					break;
				case 'L':
				case 'l':
					segCount += parameters[i].length / 2;
					ptCount += parameters[i].length;
					break;
				case 'H':
				case 'h':
					// Each single H value becomes a full lnTo with its own x and y, so it needs
					// two value slots.
					segCount += parameters[i].length;
					ptCount += parameters[i].length * 2;
					break;
				case 'V':
				case 'v':
					segCount += parameters[i].length;
					ptCount += parameters[i].length * 2;
					break;
				case 'C':
				case 'c':
					// Six values (two control points and an end point) make one cubic segment.
					segCount += parameters[i].length / 6;
					ptCount += parameters[i].length;
					break;
				case 'S':
				case 's':
					segCount += parameters[i].length / 4;
					// S supplies four values per curve, and the second pass prepends the current
					// point as the first control point, so every four parameters need six slots.
					ptCount += parameters[i].length / 4 * 6;
					break;
				case 'Q':
				case 'q':
					// Four values (control point and end point) per quadratic segment.
					segCount += parameters[i].length / 4;
					ptCount += parameters[i].length;
					break;
				case 'T':
				case 't':
					segCount += parameters[i].length / 2;
					// Each T pair becomes a quadratic whose control point is the current point, so
					// each pair needs four slots.
					ptCount += parameters[i].length * 2;
					break;
				case 'A':
				case 'a':
					segCount += parameters[i].length / 6;
					ptCount += parameters[i].length / 3;
					break;
				case 'Z':
				case 'z':
					// close takes one segment and no values.
					segCount++;
					break;
			}
		}
		this.points = new long[ptCount];
		this.segmentTypes = new byte[segCount];
		int ptr = 0;
		int pt = 0;
		// The current point, used as the base for the lowercase, relative forms. It starts at
		// (0,0).
		long lastX = 0, lastY = 0;
		for (int i = 0; i < match.getCount(); i++) {
			commands[i] = match.get(i).getValue().charAt(0);
			parameters[i] = StringHelper.splitChars(StringHelper.trim(StringHelper.replaceText(StringHelper.removeRange(match.get(i).getValue(), 0, 1), "-", " -")), delims);
			switch (commands[i]) {
				case 'M':
				case 'm':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 2 == 0) {
							segmentTypes[ptr++] = 1;// moveTo
							// Relative moveTo adds the current point. For example, "m10 20" at
							// (5,5) stores 15 and 25, and (15,25) becomes the current point.
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'M' ? 0 : lastX);
							lastX = points[pt - 1];
						} else {
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'M' ? 0 : lastY);
							lastY = points[pt - 1];
						}
					}
					break;
				case 'L':
				case 'l':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 2 == 0) {
							segmentTypes[ptr++] = 2;// lnTo
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'L' ? 0 : lastX);
							lastX = points[pt - 1];
						} else {
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'L' ? 0 : lastY);
							lastY = points[pt - 1];
						}
					}
					break;
				case 'H':
				case 'h':
					for (int j = 0; j < parameters[i].length; j++) {
						segmentTypes[ptr++] = 2;// lnTo
						points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'H' ? 0 : lastX);
						lastX = points[pt - 1];
						// H keeps the current y.
						points[pt++] = lastY;
					}
					break;
				case 'V':
				case 'v':
					for (int j = 0; j < parameters[i].length; j++) {
						segmentTypes[ptr++] = 2;// lnTo
						// V keeps the current x.
						points[pt++] = lastX;
						points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'V' ? 0 : lastY);
						lastY = points[pt - 1];
					}
					break;
				case 'C':
				case 'c':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 6 == 0) {
							segmentTypes[ptr++] = 5;// cubicBezTo
							// For the second and later curves in one command, the relative base
							// moves to the end point of the previous curve, which is the last pair
							// written.
							if (j != 0) {
								lastX = points[pt - 2];
								lastY = points[pt - 1];
							}
						}
						if (j % 2 == 0)
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'C' ? 0 : lastX);
						else
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'C' ? 0 : lastY);
					}
					// After the command, the current point becomes the last pair written, which is
					// the final curve's end point.
					lastX = points[pt - 2];
					lastY = points[pt - 1];
					break;
				case 'S':
				case 's':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 4 == 0) {
							segmentTypes[ptr++] = 5;// cubicBezTo
							// The first control point of each S curve is the current point itself.
							points[pt++] = lastX;
							points[pt++] = lastY;
							if (j != 0) {
								lastX = points[pt - 2];
								lastY = points[pt - 1];
							}
						}
						if (j % 2 == 0)
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'S' ? 0 : lastX);
						else
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'S' ? 0 : lastY);
					}
					lastX = points[pt - 2];
					lastY = points[pt - 1];
					break;
				case 'Q':
				case 'q':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 4 == 0) {
							segmentTypes[ptr++] = 4;// quadBezTo
							if (j != 0) {
								lastX = points[pt - 2];
								lastY = points[pt - 1];
							}
						}
						if (j % 2 == 0)
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'Q' ? 0 : lastX);
						else
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'Q' ? 0 : lastY);
					}
					lastX = points[pt - 2];
					lastY = points[pt - 1];
					break;
				case 'T':
				case 't':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 2 == 0) {
							segmentTypes[ptr++] = 4;// quadBezTo
							// Each T curve uses the current point as its control point.
							points[pt++] = lastX;
							points[pt++] = lastY;
							if (j != 0) {
								lastX = points[pt - 2];
								lastY = points[pt - 1];
							}
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'T' ? 0 : lastX);
						} else
							points[pt++] = TypeConverter.toLongValue(parameters[i][j]) + (commands[i] == 'T' ? 0 : lastY);
					}
					lastX = points[pt - 2];
					lastY = points[pt - 1];
					break;
				case 'Z':
				case 'z':
					// Only the cursor advances, so the slot keeps its default 0, which is the
					// close code.
					ptr++;
					break;
			}
		}
		this.width = width;
		this.height = height;
	}

	/**
	 * Keeps the given arrays themselves rather than copies. transformPoints on this object
	 * therefore changes the caller's points array too.
	 */
	GeometryPath2(byte[] segmentTypes, long[] points, long width, long height, byte fill, boolean stroke, boolean extrusionOk) {
		this.width = width;
		this.height = height;
		this.segmentTypes = segmentTypes;
		this.points = points;
		this.fill = fill;
		this.stroke = stroke;
		this.extrusionOk = extrusionOk;
	}

	/**
	 * Copies count values from the list, starting at offset, into a new array. segmentTypes is
	 * kept as given, and count must equal the total number of values its segments consume.
	 */
	GeometryPath2(byte[] segmentTypes, ArrayList points, int offset, int count, long width, long height, byte fill, boolean stroke, boolean extrusionOk) {
		this.width = width;
		this.height = height;
		this.segmentTypes = segmentTypes;
		this.points = new long[count];
		points.copyTo(offset, AbstractArray.wrap(this.points), 0, count);
		this.fill = fill;
		this.stroke = stroke;
		this.extrusionOk = extrusionOk;
	}

	/**
	 * Same order as segmentNames. It is used only by the sizing pass of the XML constructor.
	 */
	private static final StringIndexMap segmentNameLookup = new StringIndexMap(new String[]
	{ "close", "moveTo", "lnTo", "arcTo", "quadBezTo", "cubicBezTo" });

	/**
	 * Reads the child elements of a path element in two passes. The first pass counts segments and
	 * values, and the second parses each value with PresetGeometry.parseValue against guideMap and
	 * adjustValues. Child nodes that are not elements are skipped in both passes.
	 */
	GeometryPath2(XmlElement path, IDictionary guideMap, ArrayList adjustValues) {
		String ns = path.getNamespaceURI();
		int segCount = 0;
		int ptCount = 0;
		Iterator nodeIterator = CollectionIterators.iterate(path);
		while (nodeIterator.hasNext()) {
			XmlNode node = (XmlNode) nodeIterator.next();
			XmlElement element = node instanceof XmlElement ? (XmlElement) node : null;
			if (element == null)
				continue;
			switch (segmentNameLookup.indexOf(element.getLocalName())) {
				case 1:
					// close, at index 0, falls through with no values.
					ptCount += 2;
					break;
				case 2:
					ptCount += 2;
					break;
				case 3:
					ptCount += 4;
					break;
				case 4:
					ptCount += 4;
					break;
				case 5:
					ptCount += 6;
					break;
			}
			// Every element child counts as one segment, close included.
			segCount++;
		}
		this.points = new long[ptCount];
		this.segmentTypes = new byte[segCount];
		int segno = 0;
		int pt = 0;
		nodeIterator = CollectionIterators.iterate(path);
		while (nodeIterator.hasNext()) {
			XmlNode node = (XmlNode) nodeIterator.next();
			XmlElement element = node instanceof XmlElement ? (XmlElement) node : null;
			if (element == null)
				continue;
			// The segment code is the element name's position in segmentNames.
			byte segType = (byte) segmentNames.indexOf(element.getLocalName());
			segmentTypes[segno++] = segType;
			switch (segType) {
				case 1:
					{
						// moveTo and lnTo take x and y from the first "pt" child in the same
						// namespace as the path.
						XmlElement pointElement = element.firstChild("pt", ns);
						points[pt++] = readCoordinate(pointElement, guideMap, adjustValues, "x");
						points[pt++] = readCoordinate(pointElement, guideMap, adjustValues, "y");
					}
					break;
				case 2:
					{
						XmlElement pointElement = element.firstChild("pt", ns);
						points[pt++] = readCoordinate(pointElement, guideMap, adjustValues, "x");
						points[pt++] = readCoordinate(pointElement, guideMap, adjustValues, "y");
					}
					break;
				case 3:
					{
						// arcTo keeps its four values as attributes on the segment element itself,
						// not in a pt child.
						points[pt++] = readCoordinate(element, guideMap, adjustValues, "wR");
						points[pt++] = readCoordinate(element, guideMap, adjustValues, "hR");
						points[pt++] = readCoordinate(element, guideMap, adjustValues, "stAng");
						points[pt++] = readCoordinate(element, guideMap, adjustValues, "swAng");
					}
					break;
				case 4:
					{
						// quadBezTo needs at least two pt children and cubicBezTo at least three.
						// With fewer, the array index fails.
						XmlElement[] pointElements = element.children("pt", ns);
						points[pt++] = readCoordinate(pointElements[0], guideMap, adjustValues, "x");
						points[pt++] = readCoordinate(pointElements[0], guideMap, adjustValues, "y");
						points[pt++] = readCoordinate(pointElements[1], guideMap, adjustValues, "x");
						points[pt++] = readCoordinate(pointElements[1], guideMap, adjustValues, "y");
					}
					break;
				case 5:
					{
						XmlElement[] pointElements = element.children("pt", ns);
						points[pt++] = readCoordinate(pointElements[0], guideMap, adjustValues, "x");
						points[pt++] = readCoordinate(pointElements[0], guideMap, adjustValues, "y");
						points[pt++] = readCoordinate(pointElements[1], guideMap, adjustValues, "x");
						points[pt++] = readCoordinate(pointElements[1], guideMap, adjustValues, "y");
						points[pt++] = readCoordinate(pointElements[2], guideMap, adjustValues, "x");
						points[pt++] = readCoordinate(pointElements[2], guideMap, adjustValues, "y");
					}
					break;
			}
		}
		// Path attributes fall back to w=0, h=0, fill "norm" (1), and true for both stroke and
		// extrusionOk.
		this.width = path.getLongAttribute("w", "", 0L);
		this.height = path.getLongAttribute("h", "", 0L);
		this.fill = (byte) path.getEnumAttribute(fillNames, "fill", "", 1);// norm
		this.stroke = path.getBooleanAttribute("stroke", "", true);
		this.extrusionOk = path.getBooleanAttribute("extrusionOk", "", true);
	}

	/**
	 * Appends a new "path" element in the container's namespace with one child per segment, named
	 * from segmentNames. Values are formatted by PresetGeometry.toAttributeValue, and a close
	 * segment becomes an empty element. The cursor advances exactly as the XML constructor reads.
	 */
	void writeTo(XmlElement container, ShapeGuide[] guideArray, AdjustValueEx[] valueArray) {
		String ns = container.getNamespaceURI();
		XmlElement pathEl = container.addElement("path", ns);
		int pt = 0;
		for (byte s : segmentTypes) {
			XmlElement segEl = pathEl.addElement(segmentNames.nameAt(s), ns);
			switch (s) {
				case 1:
					writePoint(segEl, points[pt], points[pt + 1], guideArray, valueArray);
					pt += 2;
					break;
				case 2:
					writePoint(segEl, points[pt], points[pt + 1], guideArray, valueArray);
					pt += 2;
					break;
				case 3:
					segEl.setAttribute("wR", "", PresetGeometry.toAttributeValue(points[pt++], guideArray, valueArray));
					segEl.setAttribute("hR", "", PresetGeometry.toAttributeValue(points[pt++], guideArray, valueArray));
					segEl.setAttribute("stAng", "", PresetGeometry.toAttributeValue(points[pt++], guideArray, valueArray));
					segEl.setAttribute("swAng", "", PresetGeometry.toAttributeValue(points[pt++], guideArray, valueArray));
					break;
				case 4:
					writePoint(segEl, points[pt], points[pt + 1], guideArray, valueArray);
					pt += 2;
					writePoint(segEl, points[pt], points[pt + 1], guideArray, valueArray);
					pt += 2;
					break;
				case 5:
					writePoint(segEl, points[pt], points[pt + 1], guideArray, valueArray);
					pt += 2;
					writePoint(segEl, points[pt], points[pt + 1], guideArray, valueArray);
					pt += 2;
					writePoint(segEl, points[pt], points[pt + 1], guideArray, valueArray);
					pt += 2;
					break;
			}
		}
		// The defaults passed here match those the XML constructor reads with.
		pathEl.setLongAttribute("w", "", width, 0L);
		pathEl.setLongAttribute("h", "", height, 0L);
		pathEl.setEnumAttribute(fillNames, "fill", "", fill, 1);// norm
		pathEl.setBooleanAttribute("stroke", "", stroke, true);
		pathEl.setBooleanAttribute("extrusionOk", "", extrusionOk, true);
	}

	static long readCoordinate(XmlElement element, IDictionary guideMap, ArrayList adjustValues, String name) {
		// The attribute is read without a namespace and resolved against the guide map and adjust
		// values.
		return PresetGeometry.parseValue(element.getAttribute(name, ""), guideMap, adjustValues);
	}

	static void writePoint(XmlElement segEl, long x, long y, ShapeGuide[] guideArray, AdjustValueEx[] valueArray) {
		XmlElement el = segEl.addElement("pt", segEl.getNamespaceURI());
		el.setAttribute("x", "", PresetGeometry.toAttributeValue(x, guideArray, valueArray));
		el.setAttribute("y", "", PresetGeometry.toAttributeValue(y, guideArray, valueArray));
	}

	long getWidth() {
		// Non-positive sizes become 1 so that callers can divide by the result. For example, width
		// 0 gives 1.
		return this.width > 0 ? this.width : 1;
	}

	long getHeight() {
		return this.height > 0 ? this.height : 1;
	}

	/**
	 * Renders the path into a new GraphicsPath. Each value is evaluated by shape.evaluate,
	 * multiplied by the axis scale, and offset by the origin (offset / 12700). closed is an
	 * out-parameter: closed[0] is set to true if any close segment is met. The current point is
	 * tracked in lastX/lastY.
	 */
	public GraphicsPath toGeometry(PresetGeometry shape, double[] adjustFactors, byte[] guideTypes, float xOffset, float yOffset, float xRange, float yRange, boolean[] closed) {
		GraphicsPath path = new GraphicsPath();
		double xOrigin = xOffset / 12700.0;
		double yOrigin = yOffset / 12700.0;
		int pt = 0;
		float lastX = 0;
		float lastY = 0;
		long wPath = this.getWidth();
		long hPath = this.getHeight();
		// 7.874015748031496e-05 equals 1/12700, so a path without width or height is divided by
		// the same factor as the offsets. With a width, for example 21600 across xRange 1270000,
		// scaleX = 1270000/21600/12700, so x=21600 maps to 100 past the origin.
		double scaleX = 7.874015748031496e-05;
		double scaleY = 7.874015748031496e-05;
		if (width > 0) {
			scaleX = xRange / wPath / 12700.0F;
		}
		if (height > 0) {
			scaleY = yRange / hPath / 12700.0F;
		}
		// Reset first so that a path without close reports false.
		closed[0] = false;
		for (byte s : segmentTypes) {
			switch (s) {
				case 0:// close
					path.closeSubpath();
					closed[0] = true;
					break;
				case 1:// moveTo
					// moveTo starts a new figure and only sets the current point; nothing is
					// drawn.
					path.clearMarkers();
					path.startFigure();
					lastX = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleX + xOrigin);
					lastY = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleY + yOrigin);
					break;
				case 2:// lnTo
					{
						float nextX = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleX + xOrigin);
						float nextY = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleY + yOrigin);
						path.addLine(lastX, lastY, nextX, nextY);
						lastX = nextX;
						lastY = nextY;
					}
					break;
				case 3:// arcTo
					{
						// The radii are lengths, so they are scaled but not offset by the origin;
						// the angles go through evaluateAngle.
						float wR = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleX);
						float hR = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleY);
						float stAng = shape.evaluateAngle(adjustFactors, guideTypes, points[pt++]);
						float swAng = shape.evaluateAngle(adjustFactors, guideTypes, points[pt++]);
						// An arc whose radii are both near zero is dropped; its four values are
						// already consumed and the current point stays.
						if (MathUtil2.abs(wR) + MathUtil2.abs(hR) < 0.005)
							break;
						// A zero radius is replaced by a tiny one so that the division in
						// vectorLen below stays finite.
						if (hR == 0)
							hR = 1e-5f;
						if (wR == 0)
							wR = 1e-5f;
						double Pi = 3.141592653589793;
						double rads = stAng / 180f * Pi;
						// the angles are corrected when the arc is scaled unevenly
						if (scaleX / scaleY < 0.9999 || scaleX / scaleY > 1.0001) {
							double endRads = (stAng + swAng) / 180f * Pi;
							double startCos = MathUtil2.cos(rads) * scaleX;
							rads = MathUtil2.atan2(MathUtil2.sin(rads) * scaleY, startCos);
							stAng = (float) (rads * 180 / Pi);
							double endCos = MathUtil2.cos(endRads) * scaleX;
							float sweep = (float) (MathUtil2.atan2(MathUtil2.sin(endRads) * scaleY, endCos) * 180 / Pi) - stAng;
							if (swAng < 0 && sweep > 0)
								swAng = sweep - 360;
							else if (swAng > 0 && sweep < 0)
								swAng = sweep + 360;
							else
								swAng = sweep;
						}
						// The arc starts at the current point. vectorLen is the ellipse radius in
						// the start direction, 1/sqrt(cos²/wR² + sin²/hR²), so the centre is the
						// current point minus that vector, and the box corner is the centre minus
						// the radii. For example, for a circle of radius 10 with stAng 0, the
						// centre is lastX-10.
						double dirX = MathUtil2.cos(rads);
						double dirY = MathUtil2.sin(rads);
						double vectorLen = MathUtil2.sqrt(1.0 / (dirX * dirX / wR / wR + dirY * dirY / hR / hR));
						path.addArcFloat((float) (lastX - vectorLen * dirX) - wR, (float) (lastY - vectorLen * dirY)
								- hR, wR * 2, hR * 2, stAng, swAng);
						{
							// The new current point is the last point the arc added. If the path
							// holds fewer than two points, it resets to (0,0).
							if (path.getPointCount() < 2) {
								lastX = lastY = 0;
								break;
							}
							PointF last = path.getPoints()[path.getPointCount() - 1].toPointF();
							lastX = last.getX();
							lastY = last.getY();
						}
					}
					break;
				case 4:// quadBezTo
					{
						float buf1 = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleX + xOrigin);
						float buf2 = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleY + yOrigin);
						float nextX = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleX + xOrigin);
						float nextY = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleY + yOrigin);
						// Raises the quadratic to a cubic: each cubic control point lies two
						// thirds of the way from an end point toward the quadratic control point.
						// For example, start (0,0), control (3,3) and end (6,0) give controls
						// (2,2) and (4,2).
						path.addBezierFloat(lastX, lastY, lastX + 2 * (buf1 - lastX) / 3, lastY + 2 * (buf2 - lastY)
								/ 3, nextX + 2 * (buf1 - nextX) / 3, nextY + 2 * (buf2 - nextY) / 3, nextX, nextY);
						lastX = nextX;
						lastY = nextY;
					}
					break;
				case 5:// cubicBezTo
					{
						float buf1 = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleX + xOrigin);
						float buf2 = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleY + yOrigin);
						float buf3 = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleX + xOrigin);
						float buf4 = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleY + yOrigin);
						float nextX = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleX + xOrigin);
						float nextY = (float) (shape.evaluate(adjustFactors, guideTypes, points[pt++]) * scaleY + yOrigin);
						path.addBezierFloat(lastX, lastY, buf1, buf2, buf3, buf4, nextX, nextY);
						lastX = nextX;
						lastY = nextY;
					}
					break;
			}
		}
		return path;
	}

	/**
	 * Rewrites the stored values in place through a PathPointTransform built from the current
	 * width and height. Points use transformX/transformY, and arc radii use
	 * transformWidth/transformHeight while their two angle values are skipped. close has no values
	 * to change.
	 */
	void transformPoints(ArrayList coeffs, byte[] guideTypes) {
		int pt = 0;
		PathPointTransform context = new PathPointTransform(this.width, this.height);
		for (byte s : segmentTypes) {
			switch (s) {
				case 1:// moveTo
				case 2:// lnTo
					points[pt] = context.transformX(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformY(coeffs, points[pt], guideTypes);
					pt++;
					break;
				case 3:// arcTo
					points[pt] = context.transformWidth(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformHeight(coeffs, points[pt], guideTypes);
					pt++;
					pt += 2;
					break;
				case 4:// quadBezTo
					points[pt] = context.transformX(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformY(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformX(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformY(coeffs, points[pt], guideTypes);
					pt++;
					break;
				case 5:// cubicBezTo
					points[pt] = context.transformX(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformY(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformX(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformY(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformX(coeffs, points[pt], guideTypes);
					pt++;
					points[pt] = context.transformY(coeffs, points[pt], guideTypes);
					pt++;
					break;
			}
		}
		// Zeroing the size afterwards makes getWidth/getHeight return 1 and makes toGeometry use
		// its fixed 1/12700 scale for the transformed values.
		this.height = 0;
		this.width = 0;
	}

	// Parses a VML path string; scalingNames maps named values to numbers.
	GeometryPath2(String path, long width, long height, IDictionary guideMap, ArrayList adjustValues, Hashtable scalingNames) {
		// Each match is one uppercase command letter plus everything up to the next command
		// letter.
		MatchCollection match = RegexUtil.matches(path, "[ABCFLMNQSTUVWXYZ][^ABCFLMNQSTUVWXYZ]+");
		char[] delims = new char[] { ' ', ',' };
		char[] commands = new char[match.getCount()];
		String[][] parameters = new String[match.getCount()][];
		int segCount = 0;
		int ptCount = 0;
		for (int i = 0; i < match.getCount(); i++) {
			commands[i] = match.get(i).getValue().charAt(0);
			// Drops the letter, trims, and splits on spaces and commas. Unlike the SVG parser, no
			// spaces are inserted before minus signs.
			parameters[i] = StringHelper.splitChars(StringHelper.trim(StringHelper.dropFirst(match.get(i).getValue(), 1)), delims);
			switch (commands[i]) {
				case 'M':
					segCount += parameters[i].length / 2;
					ptCount += parameters[i].length;
					break;
				case 'L':
					segCount += parameters[i].length / 2;
					ptCount += parameters[i].length;
					break;
				case 'C':
					segCount += parameters[i].length / 6;
					ptCount += parameters[i].length;
					break;
				case 'T':
					segCount += parameters[i].length / 6;
					// The filling pass skips the first two of each six parameters, so a single
					// group of six stores four arc values.
					ptCount += parameters[i].length - 2;
					break;
				case 'Q':
					segCount += parameters[i].length / 2;
					ptCount += parameters[i].length;
					break;
				case 'U':
					segCount += parameters[i].length / 6;
					ptCount += parameters[i].length - 2;
					break;
				case 'V':
					// Eight parameters (box corners, start point, end point) become one arc of
					// four values.
					segCount += parameters[i].length / 8;
					ptCount += parameters[i].length / 2;
					break;
				case 'W':
					segCount += parameters[i].length / 8;
					ptCount += parameters[i].length / 2;
					break;
				case 'X':
					segCount += parameters[i].length / 2;
					// Each X or Y pair becomes one arc of four values.
					ptCount += parameters[i].length * 2;
					break;
				case 'Y':
					segCount += parameters[i].length / 2;
					ptCount += parameters[i].length * 2;
					break;
				case 'A':
					segCount += parameters[i].length / 8;
					ptCount += parameters[i].length / 2;
					break;
				case 'B':
					segCount += parameters[i].length / 8;
					ptCount += parameters[i].length / 2;
					break;
				case 'Z':
					segCount++;
					break;
			}
		}
		this.points = new long[ptCount];
		this.segmentTypes = new byte[segCount];
		int ptr = 0;
		int pt = 0;
		long startX = 0, startY = 0;
		long lastX = 0, lastY = 0;
		// corner counts X and Y arcs across the whole path and chooses their angles from the
		// tables below, cyclically.
		int corner = 0;
		int inner = 0;
		// Angles are in 60000ths of a degree, so 5400000 is 90°: endAngle is {270°, 270°, 90°,
		// 90°} and startAngle is {0°, 180°, 180°, 0°}.
		long[] endAngle = new long[] { 5400000 * 3, 5400000 * 3, 5400000, 5400000 };
		long[] startAngle = new long[] { 0, 5400000 * 2, 5400000 * 2, 0 };
		// Holds the eight numbers of one A, B, V or W command.
		long[] buf = new long[8];
		int segno = 0;
		for (int i = 0; i < match.getCount(); i++) {
			commands[i] = match.get(i).getValue().charAt(0);
			parameters[i] = StringHelper.splitChars(StringHelper.trim(StringHelper.dropFirst(match.get(i).getValue(), 1)), delims);
			switch (commands[i]) {
				case 'M':
					// The first pair is a moveTo, and each later pair (j = 2, 4, …) becomes a
					// lnTo. For example, "M0,0 10,10" gives moveTo then lnTo.
					segmentTypes[ptr++] = 1;// moveTo
					for (int j = 0; j < parameters[i].length; j++) {
						// A token whose first character is not a digit is treated as a name and
						// looked up in scalingNames.
						char initial = parameters[i][j].charAt(0);
						boolean isShortcut = !(initial >= '0' && initial <= '9');
						if (j > 1 && j % 2 == 0) {
							segmentTypes[ptr++] = 2;// lnTo
						}
						points[pt++] = PresetGeometry.parseValue(parameters[i][j], guideMap, adjustValues);
						int idx = j % 2;
						if (idx == 0) {
							// lastX/lastY keep the plain number, separate from the stored value,
							// because X and Y need it to compute radii.
							lastX = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
						} else {
							lastY = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
						}
					}
					break;
				case 'L':
					for (int j = 0; j < parameters[i].length; j++) {
						char initial = parameters[i][j].charAt(0);
						boolean isShortcut = !(initial >= '0' && initial <= '9');
						if (j % 2 == 0) {
							segmentTypes[ptr++] = 2;// lnTo
						}
						points[pt++] = PresetGeometry.parseValue(parameters[i][j], guideMap, adjustValues);
						if (j % 2 == 0) {
							lastX = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
						} else {
							lastY = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
						}
					}
					break;
				case 'C':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 6 == 0) {
							segmentTypes[ptr++] = 5;// cubicBezTo
						}
						points[pt++] = PresetGeometry.parseValue(parameters[i][j], guideMap, adjustValues);
					}
					break;
				case 'T':
					for (int j = 0; j < parameters[i].length; j++) {
						// j += 2 skips the first two parameters of each six, so parameters 2 to 5
						// are stored as the arc's four values. At j=6 the next group starts.
						if (j % 6 == 0) {
							segmentTypes[ptr++] = 3;// arcTo
							j += 2;
						}
						points[pt++] = PresetGeometry.parseValue(parameters[i][j], guideMap, adjustValues);
					}
					break;
				case 'Q':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 2 == 0) {
							segmentTypes[ptr++] = 4;// quadBezTo
						}
						points[pt++] = PresetGeometry.parseValue(parameters[i][j], guideMap, adjustValues);
					}
					break;
				case 'U':
					for (int j = 0; j < parameters[i].length; j++) {
						if (j % 6 == 0) {
							segmentTypes[ptr++] = 3;// arcTo
							j += 2;
						}
						points[pt++] = PresetGeometry.parseValue(parameters[i][j], guideMap, adjustValues);
					}
					break;
				case 'A':
				case 'B':
				case 'V':
				case 'W':
					{
						// bounding box, start point and end point of the arc
						int n = 0;
						// buf has room for eight values, so each of these commands can carry at
						// most eight.
						for (int j = 0; j < parameters[i].length; j++) {
							char initial = parameters[i][j].charAt(0);
							boolean isShortcut = !(initial >= '0' && initial <= '9');
							buf[n++] = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
						}
						segmentTypes[ptr++] = 3;// arcTo
						// The start and end points become angles around the box centre, the radii
						// are half the box size, and the angles are scaled by 60000. For example,
						// box (0,0)-(200,100) with start (200,50) and end (100,100) stores 100,
						// 50, 0 and 5400000.
						int startDeg = computeArcAngle(buf[0], buf[1], buf[2], buf[3], buf[4], buf[5]);
						int endDeg = computeArcAngle(buf[0], buf[1], buf[2], buf[3], buf[6], buf[7]);
						points[pt++] = (buf[2] - buf[0]) / 2;
						points[pt++] = (buf[3] - buf[1]) / 2;
						points[pt++] = startDeg * 60000;
						points[pt++] = (endDeg - startDeg) * 60000;
					}
					break;
				case 'X':
					for (int j = 0; j < parameters[i].length; j++) {
						char initial = parameters[i][j].charAt(0);
						boolean isShortcut = !(initial >= '0' && initial <= '9');
						if (j % 2 == 0) {
							// The radius on each axis is the distance from the tracked current
							// point to the given corner.
							long locX = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
							segmentTypes[ptr++] = 3;// arcTo
							corner++;
							points[pt++] = MathUtil2.absLong(lastX - locX);
						} else {
							long locY = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
							points[pt++] = MathUtil2.absLong(lastY - locY);
							// Both branches pick index (corner-1) mod 4. For example, corner 6
							// uses index 1.
							points[pt++] = corner <= 4 ? endAngle[corner - 1]
									: endAngle[(corner - 1) % 4];
							// The sweep alternates: odd corners turn -90° and even corners +90°.
							points[pt++] = corner % 2 == 0 ? 5400000 : -5400000;
						}
					}
					break;
				case 'Y':
					for (int j = 0; j < parameters[i].length; j++) {
						char initial = parameters[i][j].charAt(0);
						boolean isShortcut = !(initial >= '0' && initial <= '9');
						if (j % 2 == 0) {
							long locX = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
							segmentTypes[ptr++] = 3;// arcTo
							corner++;
							points[pt++] = MathUtil2.absLong(lastX - locX);
							inner = locX < lastX ? 1 : 0;
						} else {
							long locY = isShortcut ? ((Long) scalingNames.get_Item(parameters[i][j])).longValue()
									: TypeConverter.toUInt(parameters[i][j]);
							points[pt++] = MathUtil2.absLong(lastY - locY);
							points[pt++] = corner <= 4 ? startAngle[corner - 1]
									: startAngle[(corner - 1) % 4];
							// The Y sweep signs are the reverse of X: odd corners +90° and even
							// corners -90°.
							points[pt++] = corner % 2 == 0 ? -5400000 : 5400000;
						}
					}
					break;
				case 'Z':
					segmentTypes[ptr++] = 0;
					break;
			}
		}
		// A zero size falls back to a 21600 by 21600 coordinate space.
		this.width = width != 0 ? width : 21600;
		this.height = height != 0 ? height : 21600;
	}

	// Angle in degrees of the point (ix, iy) around the centre of the box (cX, cY)-(locX, locY).
	int computeArcAngle(long cX, long cY, long locX, long locY, long ix, long iy) {
		// Degree offsets added to the first-quadrant angle, indexed by quadrant-1.
		int[] rotation = new int[] { 0, -180, 180, -360 };
		long x = MathUtil2.absLong(ix);
		long y = MathUtil2.absLong(iy);
		// The centre is the floor of the corner average. For example, box (0,0)-(201,100) gives a
		// centre of (100,50).
		int xc = (int) MathUtil2.floor((locX + cX) / 2d);
		int yc = (int) MathUtil2.floor((locY + cY) / 2d);
		int quadrant = 0;
		// Points on an axis are given to exactly one quadrant. Only the exact centre matches none
		// and leaves quadrant 0.
		if (x > xc && y >= yc) {
			quadrant = 1;
		} else if (x <= xc && y > yc) {
			quadrant = 2;
		} else if (x < xc && y <= yc) {
			quadrant = 3;
		} else if (x >= xc && y < yc) {
			quadrant = 4;
		}
		int dY = (int) MathUtil2.absLong(y - yc);
		int dX = (int) MathUtil2.absLong(x - xc);
		// Points on an axis return an exact angle without calling atan.
		if (quadrant == 1 && dY == 0)
			return 0;
		else if (quadrant == 2 && dX == 0)
			return 90;
		else if (quadrant == 3 && dY == 0)
			return 180;
		else if (quadrant == 4 && dX == 0)
			return 270;

		// dX is 0 at the exact centre, so this return also covers quadrant 0 and keeps rotation
		// from being indexed at -1.
		if (dX == 0)
			return 0;
		// Converts atan(dY/dX) to degrees, adds the quadrant offset, and rounds. For example,
		// point (150,70) around centre (100,50) gives 22.
		return (int) MathUtil2.round(MathUtil2.atan((double) dY / dX) * 180.0 / 3.141592653589793 + rotation[quadrant - 1]);
	}
}
