/*
 * Models the root element of an ODF presentation document, along with the table that maps each
 * namespaced element name to the Java class used for it. That registry is static and shared by
 * every instance, and the static block fills it once when the class loads. The instance methods
 * read the tree by name and namespace. getPages gathers drawing "page" elements, while
 * getPresentationChild and getAutomaticStyles fetch office-namespace children. The NS_ constants
 * hold the namespace URIs of the ODF vocabularies and of several related W3C and other standards.
 */
package com.aspose.slides;

import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.internal.system.xml.XmlNodeList;

class OdpPresentation extends OdfElement {
    /**
     * This registry is shared by every instance and returned by getNamespaceRegistry. It is built
     * with the office URI, the same string as NS_OFFICE. It must stay declared above the static
     * block, because static initializers run in text order and the block registers into it.
     */
    static ElementRegistry namespaceRegistry = new ElementRegistry("urn:oasis:names:tc:opendocument:xmlns:office:1.0");
    /**
     * The methods and the static block below pass these URIs as string literals, so each literal
     * must match its constant exactly for lookups to find elements.
     */
    static final String NS_OFFICE = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
    static final String NS_XLINK = "http://www.w3.org/1999/xlink";
    static final String NS_PRESENTATION = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    static final String NS_OOO_OFFICE = "http://openoffice.org/2004/office";
    static final String NS_SMIL_COMPAT = "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0";
    static final String NS_ANIMATION = "urn:oasis:names:tc:opendocument:xmlns:animation:1.0";
    static final String NS_STYLE = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    static final String NS_TEXT = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
    static final String NS_TABLE = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    static final String NS_DRAWING = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    static final String NS_XSL_FO = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final String NS_DC = "http://purl.org/dc/elements/1.1/";
    static final String NS_META = "urn:oasis:names:tc:opendocument:xmlns:meta:1.0";
    static final String NS_DATASTYLE = "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0";
    static final String NS_SVG = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    static final String NS_CHART = "urn:oasis:names:tc:opendocument:xmlns:chart:1.0";
    static final String NS_DR3D = "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0";
    static final String NS_MATHML = "http://www.w3.org/1998/Math/MathML";
    static final String NS_FORM = "urn:oasis:names:tc:opendocument:xmlns:form:1.0";
    static final String NS_SCRIPT = "urn:oasis:names:tc:opendocument:xmlns:script:1.0";
    static final String NS_OOO_WRITER = "http://openoffice.org/2004/writer";
    static final String NS_OOO_CALC = "http://openoffice.org/2004/calc";
    static final String NS_XML_EVENTS = "http://www.w3.org/2001/xml-events";
    static final String NS_XFORMS = "http://www.w3.org/2002/xforms";
    static final String NS_XSD = "http://www.w3.org/2001/XMLSchema";
    static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * These fields cache one Class per registered element and start as null. The static block
     * assigns each one inside its own ternary. The block runs only once, so each class is resolved
     * once and then kept.
     */
    static Class spaceClass;
    static Class connectorClass;
    static Class equationClass;
    static Class polylineClass;
    static Class enhancedGeometryClass;
    static Class graphicPropertiesClass;
    static Class settingsClass;
    static Class listClass;
    static Class circleClass;
    static Class presentationClass;
    static Class rectClass;
    static Class listLevelPropertiesClass;
    static Class pageClass;
    static Class styleClass;
    static Class listStyleClass;
    static Class groupClass;
    static Class stringArrayClass;
    static Class bodyClass;
    static Class textPropertiesClass;
    static Class captionClass;
    static Class drawingPagePropertiesClass;
    static Class bulletLevelStyleClass;
    static Class frameClass;
    static Class numberLevelStyleClass;
    static Class customShapeClass;
    static Class imageClass;
    static Class lineClass;
    static Class notesClass;
    static Class controlClass;
    static Class pathClass;
    static Class polygonClass;
    static Class spanClass;
    static Class paragraphPropertiesClass;
    static Class pageThumbnailClass;
    static Class textBoxClass;
    static Class ellipseClass;
    static Class regularPolygonClass;
    static Class paragraphClass;
    static Class measureClass;

    public OdpPresentation(OdpPresentationReader reader) {
        super(reader);
    }

    /**
     * The cast expects each match to be an OdpPage, the class the static block registers for
     * drawing "page"; any other node type throws ClassCastException. When there are no matches,
     * the result is an empty array, not null.
     */
    public OdpPage[] getPages() {
        XmlNodeList elementsByTagName = getElementsByTagName("page", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        OdpPage[] pages = new OdpPage[elementsByTagName.getLength()];
        for (int i = 0; i < elementsByTagName.getLength(); i++) {
            pages[i] = (OdpPage) elementsByTagName.get(i);
        }
        return pages;
    }

    /**
     * Returns the one static table, so every instance resolves element names through the same
     * mappings filled by the static block.
     */
    protected ElementRegistry getNamespaceRegistry() {
        return namespaceRegistry;
    }

    /**
     * Looks up the office "presentation" child by local name and namespace. The static block
     * registers that same name and namespace to PresentationElement.
     */
    StyleElement getPresentationChild() {
        return getElement("presentation", "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
    }

    OdpPage findPage(String str) {
        return (OdpPage) getPresentationChild().addChild("page", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
    }

    /**
     * Uses the same lookup as getPresentationChild, but for the office "automatic-styles" element.
     */
    StyleElement getAutomaticStyles() {
        return getElement("automatic-styles", "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
    }

    static {
        // Registers the element class for each ODF element name; each class is looked up once and cached in its field.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:office:1.0", ElementFactory.ELEMENT_NAMES[1], ClassUtil.elementClass(stringArrayClass != null ? stringArrayClass : (stringArrayClass = new ElementFactory[0].getClass().getComponentType())));
        // Each call passes a namespace URI, a local name and an element class. The ternary reads
        // the cached field, or while it is null sets it to T.class by taking the component type of
        // an empty T array. For example, bodyClass starts as null, so it becomes BodyElement.class
        // and that is what ClassUtil.elementClass receives.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "body", ClassUtil.elementClass(bodyClass != null ? bodyClass : (bodyClass = new BodyElement[0].getClass().getComponentType())));
        // Registers office "presentation" to PresentationElement. This is the same name and
        // namespace that getPresentationChild asks for.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "presentation", ClassUtil.elementClass(presentationClass != null ? presentationClass : (presentationClass = new PresentationElement[0].getClass().getComponentType())));
        // The OdpPage cast in getPages relies on this pairing, so drawing "page" has to keep
        // mapping to OdpPage.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "page", ClassUtil.elementClass(pageClass != null ? pageClass : (pageClass = new OdpPage[0].getClass().getComponentType())));
        // The style-namespace "style" element maps to StyleElement2. That is a different class
        // from the StyleElement type returned by getPresentationChild and getAutomaticStyles.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "style", ClassUtil.elementClass(styleClass != null ? styleClass : (styleClass = new StyleElement2[0].getClass().getComponentType())));
        // Style "text-properties" maps to BulletProperties, even though the field is called
        // textPropertiesClass. Go by the class argument, not the field name, when tracing which
        // type is used.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-properties", ClassUtil.elementClass(textPropertiesClass != null ? textPropertiesClass : (textPropertiesClass = new BulletProperties[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "paragraph-properties", ClassUtil.elementClass(paragraphPropertiesClass != null ? paragraphPropertiesClass : (paragraphPropertiesClass = new ParagraphProperties2[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "graphic-properties", ClassUtil.elementClass(graphicPropertiesClass != null ? graphicPropertiesClass : (graphicPropertiesClass = new GraphicProperties[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list-style", ClassUtil.elementClass(listStyleClass != null ? listStyleClass : (listStyleClass = new ListStyle[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list-level-style-bullet", ClassUtil.elementClass(bulletLevelStyleClass != null ? bulletLevelStyleClass : (bulletLevelStyleClass = new BulletListLevel[0].getClass().getComponentType())));
        // List styles and bullet levels are registered under the text URI, but
        // "list-level-properties" is under the style URI. A name is matched together with its
        // namespace, so the same local name under another URI would not find this entry.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-level-properties", ClassUtil.elementClass(listLevelPropertiesClass != null ? listLevelPropertiesClass : (listLevelPropertiesClass = new ListLevelProperties[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "drawing-page-properties", ClassUtil.elementClass(drawingPagePropertiesClass != null ? drawingPagePropertiesClass : (drawingPagePropertiesClass = new DrawingPageProperties[0].getClass().getComponentType())));
        // "notes" is registered only under the presentation URI, so a "notes" element in any other
        // namespace gets no class from this block. "settings" further down shares this namespace.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", "notes", ClassUtil.elementClass(notesClass != null ? notesClass : (notesClass = new Notes[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "custom-shape", ClassUtil.elementClass(customShapeClass != null ? customShapeClass : (customShapeClass = new CustomShape[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "equation", ClassUtil.elementClass(equationClass != null ? equationClass : (equationClass = new EquationElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "enhanced-geometry", ClassUtil.elementClass(enhancedGeometryClass != null ? enhancedGeometryClass : (enhancedGeometryClass = new EnhancedGeometry[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "frame", ClassUtil.elementClass(frameClass != null ? frameClass : (frameClass = new FrameElement[0].getClass().getComponentType())));
        // The text paragraph "p" maps to ParentElement, while "list", "span" and "s" below each
        // get their own classes.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "p", ClassUtil.elementClass(paragraphClass != null ? paragraphClass : (paragraphClass = new ParentElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-box", ClassUtil.elementClass(textBoxClass != null ? textBoxClass : (textBoxClass = new TextBoxElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "image", ClassUtil.elementClass(imageClass != null ? imageClass : (imageClass = new ImageElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", "settings", ClassUtil.elementClass(settingsClass != null ? settingsClass : (settingsClass = new Settings[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "connector", ClassUtil.elementClass(connectorClass != null ? connectorClass : (connectorClass = new Connector[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "line", ClassUtil.elementClass(lineClass != null ? lineClass : (lineClass = new LineElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "measure", ClassUtil.elementClass(measureClass != null ? measureClass : (measureClass = new MeasuredElement[0].getClass().getComponentType())));
        // "rect", "ellipse" and "circle" map to RoundRectShape, EllipticalArcShape and
        // OdfEllipseShape respectively. This means "circle" does not share the class used for
        // "ellipse".
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "rect", ClassUtil.elementClass(rectClass != null ? rectClass : (rectClass = new RoundRectShape[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "ellipse", ClassUtil.elementClass(ellipseClass != null ? ellipseClass : (ellipseClass = new EllipticalArcShape[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "circle", ClassUtil.elementClass(circleClass != null ? circleClass : (circleClass = new OdfEllipseShape[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "regular-polygon", ClassUtil.elementClass(regularPolygonClass != null ? regularPolygonClass : (regularPolygonClass = new RegularPolygonShape[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption", ClassUtil.elementClass(captionClass != null ? captionClass : (captionClass = new CalloutElement[0].getClass().getComponentType())));
        // Drawing "control" maps to ControlShape, whose name accessor reads an attribute that is
        // also called "control".
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "control", ClassUtil.elementClass(controlClass != null ? controlClass : (controlClass = new ControlShape[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "page-thumbnail", ClassUtil.elementClass(pageThumbnailClass != null ? pageThumbnailClass : (pageThumbnailClass = new PageThumbnail[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "polyline", ClassUtil.elementClass(polylineClass != null ? polylineClass : (polylineClass = new PolylineElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "polygon", ClassUtil.elementClass(polygonClass != null ? polygonClass : (polygonClass = new PolygonElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "path", ClassUtil.elementClass(pathClass != null ? pathClass : (pathClass = new PathElementProperties[0].getClass().getComponentType())));
        // The short local name "g" is the drawing-namespace group element, and it maps to
        // GroupElement.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "g", ClassUtil.elementClass(groupClass != null ? groupClass : (groupClass = new GroupElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list", ClassUtil.elementClass(listClass != null ? listClass : (listClass = new ListElement[0].getClass().getComponentType())));
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "span", ClassUtil.elementClass(spanClass != null ? spanClass : (spanClass = new SpanElement[0].getClass().getComponentType())));
        // Numbered list levels map to NumberListLevel, the counterpart of BulletListLevel, which
        // is registered for "list-level-style-bullet".
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list-level-style-number", ClassUtil.elementClass(numberLevelStyleClass != null ? numberLevelStyleClass : (numberLevelStyleClass = new NumberListLevel[0].getClass().getComponentType())));
        // This last entry maps the text "s" element to SpaceElement. With it the block has
        // registered all 39 cached class fields, each one exactly once.
        namespaceRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "s", ClassUtil.elementClass(spaceClass != null ? spaceClass : (spaceClass = new SpaceElement[0].getClass().getComponentType())));
    }
}
