/*
 * Holds the strRef child of a parent XML element. read keeps its f and extLst children and, when a
 * string cache child exists, loads a new StringCache. write rebuilds strRef, appending f, the
 * cache and extLst in that order and skipping any that are null.
 */
package com.aspose.slides;

class StrRef 
{
	boolean valid = true;

	XmlElement extLst;
	XmlElement f;
	StringCache strCache;

	static String ELEMENT_NAME = "strRef";

	void read(XmlElement parent)
	{
		XmlElement ref = parent.getElement(ELEMENT_NAME, parent.getNamespaceURI());
		extLst = ref.getElement("extLst", ref.getNamespaceURI());
		f = ref.getElement("f", ref.getNamespaceURI());
		
		XmlElement strCacheElem = ref.getElement(StringCache.ELEMENT_NAME, ref.getNamespaceURI());
		if (strCacheElem != null)
		{
			strCache = new StringCache();
			strCache.read(ref);
		}
	}
	
	void write(XmlElement parent)
	{
		XmlElement ref = parent.createElement(ELEMENT_NAME, parent.getNamespaceURI());
		if (f != null)
			ref.appendChild(f);
		if (strCache != null)
			strCache.write(ref);
		if (extLst != null)
			ref.appendChild(extLst);
	}
}
