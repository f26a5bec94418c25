/*
 * Holds a detached copy of a shape's drawing attributes and the style elements they name. load
 * reads caption, class, id, layer, name, style-name, text-style-name, transform and z-index from
 * the drawing namespace, plus class-names and style-name from the presentation namespace. It then
 * scans the owner document's style elements once per non-empty name to find the matching
 * StyleElement2. Setters change only these fields. store writes back just the three style-name
 * attributes, not the other copied values. Setting a style object also overwrites its stored name,
 * so the two stay in step.
 */
package com.aspose.slides;

import java.util.Iterator;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.port.port.system.system.system.collections.port.CollectionIterators;

class ShapeStyleRefs
{

    /**
     * Values copied from the element by load; each stays null until load or its setter assigns it.
     */
    protected String captionId;
    protected String classNames;
    protected String id;
    protected String layer;
    protected String name;
    protected String styleName;
    protected String textStyleName;
    protected String presentationStyleName;
    protected String presentationClassNames;

    /**
     * Namespace of every attribute load reads and store writes, apart from the presentation
     * class-names and style-name.
     */
    protected String drawingNamespace = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    protected String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    protected String presentationNamespace = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    protected String textNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
    protected String styleNamespace = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";

    /**
     * Style elements resolved from the names above. Each is null unless load finds a match or a
     * setter supplies one.
     */
    protected StyleElement2 presentationStyle;
    protected StyleElement2 style;
    protected StyleElement2 textStyle;
    protected TransformElement transform;
    /**
     * Stays 0 when the object is built without an element, and also when the z-index attribute is
     * absent.
     */
    protected int zIndex;

    public ShapeStyleRefs() 
    {
    }

    /**
     * A null element leaves every field at its default.
     */
    public ShapeStyleRefs(StyleElement element) 
    {
        if (element != null)
            load(element);
    }

    /**
     * Calling load again overwrites the copied attributes. A style whose name is empty or matches
     * nothing keeps the object it held before.
     */
    void load(StyleElement element)
    {
        if (element != null)
        {
            captionId = element.readString("caption-id", drawingNamespace);
            classNames = element.readString("class-names", drawingNamespace);
            id = element.readString("id", drawingNamespace);
            layer = element.readString("layer", drawingNamespace);
            name = element.readString("name", drawingNamespace);
            styleName = element.readString("style-name", drawingNamespace); 
            textStyleName = element.readString("text-style-name", drawingNamespace);
            // Unlike ShapeElement, this builds the transform from the fixed drawing namespace
            // rather than the element's own namespace.
            transform = new TransformElement(element, "transform", drawingNamespace);
            zIndex = element.getInt("z-index", drawingNamespace, 0);
            presentationClassNames = element.readString("class-names", presentationNamespace);
            presentationStyleName = element.readString("style-name", presentationNamespace);

            // Resolve each referenced style name to its style element in the owner document
            if (!"".equals(presentationStyleName))
            {
                // Every candidate is cast to StyleElement2, so a style element of any other class
                // raises a ClassCastException. The first element whose name equals
                // presentationStyleName wins and the loop stops.
                Iterator enumerator = CollectionIterators.toIterator(element.getOwnerDocument().getElementsByTagName("style", styleNamespace));

                while (enumerator.hasNext())
                {
                    StyleElement2 style = (StyleElement2) (enumerator.next());

                    if (StringHelper.equalsString(style.getName(), presentationStyleName))
                    {
                        presentationStyle = style;
                        break;
                    }
                }
            }

            if (!"".equals(styleName))
            {
                // Same scan as above, repeated for the drawing style name. With three non-empty
                // names, one load walks the document's style elements three times.
                Iterator enumerator = CollectionIterators.toIterator(element.getOwnerDocument().getElementsByTagName("style", styleNamespace));

                while (enumerator.hasNext())
                {
                    StyleElement2 style = (StyleElement2) (enumerator.next());

                    if (StringHelper.equalsString(style.getName(), styleName))
                    {
                        this.style = style;
                        break;
                    }
                }
            }

            if (!"".equals(textStyleName))
            {
                // Same first-match scan for the text style name.
                Iterator enumerator = CollectionIterators.toIterator(element.getOwnerDocument().getElementsByTagName("style", styleNamespace));

                while (enumerator.hasNext())
                {
                    StyleElement2 style = (StyleElement2) (enumerator.next());

                    if (StringHelper.equalsString(style.getName(), textStyleName))
                    {
                        textStyle = style;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Skips null and empty names, so an unset reference never writes an empty attribute; no
     * existing attribute is removed either.
     */
    void store(StyleElement element)
    {
        if (styleName != null && !"".equals(styleName))
        {
            element.setString("style-name", drawingNamespace, styleName);
        }

        if (textStyleName != null && !"".equals(textStyleName))
        {
            element.setString("text-style-name", drawingNamespace, textStyleName);
        }

        if (presentationStyleName != null && !"".equals(presentationStyleName))
        {
            element.setString("style-name", presentationNamespace, presentationStyleName);
        }
    }

    public String getCaptionId() 
    {
        return captionId;
    }

    public void setCaptionId(String captionId) 
    {
        this.captionId = captionId;
    }

    public String getClassNames() 
    {
        return classNames;
    }

    public void setClassNames(String classNames) 
    {
        this.classNames = classNames;
    }

    public String getId() 
    {
        return id;
    }

    public void setId(String id) 
    {
        this.id = id;
    }

    public String getLayer() 
    {
        return layer;
    }

    public void setLayer(String layer) 
    {
        this.layer = layer;
    }

    public String getName() 
    {
        return name;
    }

    public void setName(String name) 
    {
        this.name = name;
    }

    public String getStyleName() 
    {
        return styleName;
    }

    public void setStyleName(String styleName) 
    {
        this.styleName = styleName;
    }

    public String getTextStyleName() 
    {
        return textStyleName;
    }

    public void setTextStyleName(String textStyleName) 
    {
        this.textStyleName = textStyleName;
    }

    public TransformElement getTransform() 
    {
        return transform;
    }

    public void setTransform(TransformElement transform) 
    {
        this.transform = transform;
    }

    public int getZIndex() 
    {
        return zIndex;
    }

    public void setZIndex(int value) 
    {
        this.zIndex = value;
    }

    public String getPresentationClassNames() 
    {
        return presentationClassNames;
    }

    public void setPresentationClassNames(String presentationClassNames) 
    {
        this.presentationClassNames = presentationClassNames;
    }

    public String getPresentationStyleName() 
    {
        return presentationStyleName;
    }

    public void setPresentationStyleName(String presentationStyleName) 
    {
        this.presentationStyleName = presentationStyleName;
    }

    public StyleElement2 getPresentationStyle() 
    {
        return presentationStyle;
    }

    /**
     * Needs a non-null style, because its name is read at once to keep presentationStyleName in
     * step.
     */
    public void setPresentationStyle(StyleElement2 presentationStyle) 
    {
        this.presentationStyle = presentationStyle;
        this.presentationStyleName = presentationStyle.getName();
    }

    public StyleElement2 getStyle() 
    {
        return style;
    }

    /**
     * Needs a non-null style, since styleName is taken from it immediately.
     */
    public void setStyle(StyleElement2 style) 
    {
        this.style = style;
        this.styleName = style.getName();
    }

    public StyleElement2 getTextStyle() 
    {
        return textStyle;
    }

    /**
     * Needs a non-null style, since textStyleName is taken from it immediately.
     */
    public void setTextStyle(StyleElement2 textStyle) 
    {
        this.textStyle = textStyle;
        this.textStyleName = textStyle.getName();
    }
}
