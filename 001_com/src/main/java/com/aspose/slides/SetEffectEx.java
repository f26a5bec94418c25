/*
 * Holds the value a set behavior assigns and converts it to and from a presentationml "to"
 * element. readXml takes the value from whichever typed child element it finds, then passes the
 * data to BehaviorEx. writeXml builds a fresh "to" element, adds the child matching the value's
 * runtime type, then calls the base writer. setTo sends every new value through checkValueType
 * first.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.internal.internal.system.system.system.util.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.util.internal.DpiUtil;

//-----------------------------------------------------------------------------------------------
/**
 Represents the behavior that instantly sets property value of the specified shape to the specified value. This attribute can of the following types: String, ColorFormatEx, Int, Float, Long, Bool.
 
*/
public class SetEffectEx extends BehaviorEx
{
	/**
	 * The value to assign; values read from XML are stored directly without going through
	 * checkValueType.
	 */
	Object to;
	
	static Class colorFormatClass;
	static Class stringClass;

	public Object getTo()
	{
		return to;
	}
	public void setTo(Object value)
	{
		// Validation runs before the assignment, so a rejected value throws and the previous value
		// stays in place.
		checkValueType(value);
		to = value;
	}


	boolean checkValueType(Object testValue)
	{
		// Compares the runtime type of the value with String, ColorFormatEx, float, int, long and
		// boolean in turn, returning true on the first match.
		if((ObjectHelper.getType(testValue) == ClassUtil.getType(((stringClass != null) ? stringClass : (stringClass = new String[0].getClass().getComponentType())))) || 
			(ObjectHelper.getType(testValue) == ClassUtil.getType(((colorFormatClass != null) ? colorFormatClass : (colorFormatClass = new ColorFormatEx[0].getClass().getComponentType())))) || 
			(ObjectHelper.getType(testValue) == ClassUtil.getType(float.class)) || (ObjectHelper.getType(testValue) == ClassUtil.getType(int.class)) || 
			(ObjectHelper.getType(testValue) == ClassUtil.getType(long.class)) || (ObjectHelper.getType(testValue) == ClassUtil.getType(long.class)) || 
			(ObjectHelper.getType(testValue) == ClassUtil.getType(long.class)) || 
			(ObjectHelper.getType(testValue) == ClassUtil.getType(boolean.class)))
			return true;
		// Any other type is rejected with an exception instead of a false result, so callers never
		// receive false.
		throw new PptxException("invalid property value type");
	}

	void readXml(BehaviorData data)
	{
		XmlElement elt;
		BehaviorXmlData info = (BehaviorXmlData) data;
		// Children are tried in the order strVal, intVal, fltVal, boolVal, clrVal, and only the
		// first one present is read; when none is present, to keeps its earlier value.
		if((elt = info.element.getChildElement("strVal", "http://schemas.openxmlformats.org/presentationml/2006/main")) != null)
			to = elt.getAttribute("val");
		else if((elt = info.element.getChildElement("intVal", "http://schemas.openxmlformats.org/presentationml/2006/main")) != null)
			to = BitMath.fromInt(elt.getIntAttribute("val", "", -1));
		else if((elt = info.element.getChildElement("fltVal", "http://schemas.openxmlformats.org/presentationml/2006/main")) != null)
			to = DpiUtil.fromFloat(FloatUtil.parseFloat(elt.getAttribute("val"), CultureInfo.invariant()));
		else if((elt = info.element.getChildElement("boolVal", "http://schemas.openxmlformats.org/presentationml/2006/main")) != null)
			to = elt.getBooleanAttribute("val", "", false);
		else if((elt = info.element.getChildElement("clrVal", "http://schemas.openxmlformats.org/presentationml/2006/main")) != null)
		{
			to = new ColorFormatEx(null);
			((ColorFormatEx) to).readFrom(elt, false);
		}
		// The base class reads the rest of the behavior data after the value has been set.
		super.readXml(data);
	}

	void writeXml(BehaviorData[] dataHolder)
	{
		// The result is returned through the one-element array, replacing whatever it held.
		dataHolder[0] = new BehaviorXmlData();
		BehaviorXmlData info = (BehaviorXmlData) dataHolder[0];
		SlideMasterPart owningSlide = owner.commonTimeNode.slideContext.getSlide().getPart();
		String ns = "http://schemas.openxmlformats.org/presentationml/2006/main";
		// The element is named "to" and uses the prefix that the slide's document already maps to
		// the presentationml namespace.
		info.element = (XmlElement) owningSlide.createElement(owningSlide.getDocument().getPrefixOfNamespace(ns), "to", ns);
		info.element.initialize();
		// Only String, Integer, Long, Float, Boolean and ColorFormatEx produce a child element; any
		// other value leaves the "to" element empty.
		if((to instanceof String))
			info.element.getOrCreateChild("strVal", ns).setAttribute("val", (String) to);
		else if((to instanceof Integer))
			info.element.getOrCreateChild("intVal", ns).setIntAttribute("val", "", (Integer) to);
		else if((to instanceof Long))
			info.element.getOrCreateChild("intVal", ns).setIntAttribute("val", "", ((Long) to).intValue());
		else if((to instanceof Float))
			info.element.getOrCreateChild("fltVal", ns).setAttribute("val", FloatUtil.formatFloat((Float) to, CultureInfo.invariant()));
		else if((to instanceof Boolean))
			info.element.getOrCreateChild("boolVal", ns).setBooleanAttribute("val", "", (Boolean) to);
		else if((to instanceof ColorFormatEx))
			((ColorFormatEx) to).writeTo(info.element.getOrCreateChild("clrVal", ns), null, true);
		// The base writer runs after the value child is attached and works on the same data
		// holder.
		super.writeXml(dataHolder);
	}
}
