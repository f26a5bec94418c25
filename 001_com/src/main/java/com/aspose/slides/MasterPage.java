/*
 * Models a master page element. Its name, display name, page layout name and next style name are
 * attributes in the element's own namespace, while its style name is in the drawing namespace. The
 * page layout and style objects are cached in fields, and their setters also copy the object's
 * name into the matching attribute. getFrames collects the drawing-namespace frame children as
 * DrawFrame objects.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

class MasterPage extends StyleElement {
	private StyleElement2 style;
	private PageLayout pageLayout;
	final static String MASTER_PAGE_ELEMENT = "master-page";
	final static String DRAWING_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
	
	boolean modified = false;
	
	public MasterPage(String prefix, String namespace, String name, XmlDocument2 document) {
		super(prefix, namespace, name, document);
	}
	
	public String getName() {
        return getString("name", getNamespaceURI(), "");
    }
    
    public void setName(String value) {
        setAttributeValue("name", getNamespaceURI(), value);
    }
    
    public String getDisplayName() {
        return getString("display-name", getNamespaceURI(), "");
    }
    
    public void setDisplayName(String value) {
        setAttributeValue("display-name", getNamespaceURI(), value);
    }
    
    public String getPageLayoutName() {
        return getString("page-layout-name", getNamespaceURI(), "");
    }
    
	public PageLayout getPageLayout() {
		return pageLayout;
	}
	
	/**
	 * pageLayout must be non-null because its name is read at once; getPageLayout returns only
	 * what was last set here.
	 */
	public void setPageLayout(PageLayout pageLayout) {
		this.pageLayout = pageLayout;

		setAttributeValue("page-layout-name", getNamespaceURI(), pageLayout.getName());
	}
	
    public String getStyleName() {
        return getString("style-name", DRAWING_NAMESPACE, "");
    }
    
	public StyleElement2 getStyle() {
		return style;
	}
	
	/**
	 * style must be non-null for the same reason, and getStyle likewise returns only the cached
	 * object.
	 */
	public void setStyle(StyleElement2 style) {
		this.style = style;
		
		setAttributeValue("style-name", DRAWING_NAMESPACE, style.getName());
	}
    
    public String getNextStyleName() {
        return getString("next-style-name", getNamespaceURI(), "");
    }
    
    public void setNextStyleName(String nextStyleName) {		
		setAttributeValue("next-style-name", getNamespaceURI(), nextStyleName);
	}
    
    public DrawFrame[] getFrames(){
    	StyleElement[] frames = getElementsByName("frame", DRAWING_NAMESPACE);
    	
    	DrawFrame[] framesResult = new DrawFrame[frames.length];
		// Each element found is cast, so every frame child must be a DrawFrame.
		for (int i = 0; i < frames.length; i++)
			framesResult[i] = (DrawFrame)frames[i];
		return framesResult;
    }
}
