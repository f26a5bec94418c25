/*
 * Reads the fill attributes of a style element into fields, lets callers change them, and writes
 * them back. load takes each attribute, with a default, from the drawing namespace, except repeat,
 * which comes from the element's own namespace, and fill-rule, which comes from the SVG-compatible
 * one. It then folds the opacity percent into the alpha of both colors. save reverses this: it
 * skips unset values, turns alpha back into a percent, and writes hatch attributes only for fill
 * type 4 and image attributes only for type 2.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.KnownColors2;
import com.aspose.slides.internal.internal.system.system.system.text.internal.BitMath;

//----------------------------------------------------------------------------------------

// <summary>
//    Represents the fill properties of a fill format.
// </summary>
class FillProperties {
    /**
     * Fill types are stored as bytes holding positions in this list; save tests 2 and 4, the
     * positions of "bitmap" and "hatch", and the no-argument constructor uses 5, one past the last
     * entry.
     */
    static final EnumValues fillTypes = new EnumValues(new String[] {
        "none",
        "solid",
        "bitmap",
        "gradient",
        "hatch"
    });
    
    static final EnumValues referencePoints = new EnumValues(new String[] {
        "top-left",
        "top",
        "top-right",
        "left",
        "center",
        "right",
        "bottom-left",
        "bottom",
        "bottom-right"
    });
    
    /**
     * Position 1, "repeat", is the default load uses and the only mode for which save writes image
     * size and reference offsets.
     */
    static final EnumValues repeatModes = new EnumValues(new String[] {
        "no-repeat",
        "repeat",
        "stretch"
    });
    
    static final EnumValues fillRules = new EnumValues(new String[] {
        "nonzero",
        "evenodd"
    });
    
    protected byte fillType;
    /**
     * Both colors are created once and later overwritten in place by copyTo, so an instance handed
     * out by a getter stays attached to this object.
     */
    protected Color2 fillColor = new Color2();
    protected Color2 secondaryFillColor = new Color2();
    protected String fillGradientName;
    protected String fillHatchName;
    protected String fillImageName;
    protected String opacityName;
    protected String tileRepeatOffset;
    protected boolean fillHatchSolid;
    protected double fillImageHeight;
    protected double fillImageWidth;
    protected byte fillImageRefPoint;
    /**
     * Percent offsets; 0 is the load default, and save never writes a 0 value.
     */
    protected int fillImageRefPointX;
    protected int fillImageRefPointY;
    protected int gradientStepCount;
    protected byte repeatMode;
    protected byte fillRule;
    /**
     * Holds the last non-null element given to load; save writes to its own argument and does not
     * use this field.
     */
    protected StyleElement element;
    
    //----------------------------------------------------------------------------------------
    
    // <summary>
    //    Initializes a new instance of the FillProperties class.
    // </summary>
    public FillProperties() {
        
        // 5 leaves the fill type unset, so save() does not write it
        this.fillType = 5;
    }
    
    //----------------------------------------------------------------------------------------
    
    // <summary>
    //    Initializes a new instance of the FillProperties class.
    // </summary>
    public FillProperties(StyleElement element) {
        
        // With a null element nothing is loaded, so every field keeps its Java default, including
        // fillType 0 rather than the 5 set by the other constructor.
        if (element != null)
            this.load(element);
    }
    
    //----------------------------------------------------------------------------------------
    
    void load(StyleElement element) {
        
        // A null element is ignored and leaves all fields unchanged.
        if (element != null) {
            this.element = element;
            
            String namespace = DRAWING_NAMESPACE;
            
            // The default fill depends on the element: 1 ("solid") for graphic-properties, 0
            // ("none") for every other element.
            if ("graphic-properties".equals(element.getLocalName()))
                this.fillType = (byte)element.getEnum(fillTypes, "fill", namespace, 1);
            else
                this.fillType = (byte)element.getEnum(fillTypes, "fill", namespace, 0);
            
            // A missing fill-color falls back to the parsed #99ccff, and the result is copied into
            // the existing fillColor instance.
            element.getColor("fill-color", namespace, element.parseColor("#99ccff").toBgr()).copyTo(this.fillColor);
            this.fillGradientName = element.getText("fill-gradient-name", namespace);
            this.fillHatchName = element.getText("fill-hatch-name", namespace);
            this.fillHatchSolid = element.getBoolean("fill-hatch-solid", namespace, false);
            this.fillImageHeight = element.getLength("fill-image-height", namespace, 0);
            this.fillImageWidth = element.getLength("fill-image-width", namespace, 0);
            this.fillImageName = element.getText("fill-image-name", namespace);
            this.fillImageRefPoint = (byte)element.getEnum(referencePoints, "fill-image-ref-point", namespace, 0);
            this.fillImageRefPointX = element.getPercent("fill-image-ref-point-x", namespace, 0);
            this.fillImageRefPointY = element.getPercent("fill-image-ref-point-y", namespace, 0);
            this.gradientStepCount = element.getInt("gradient-step-count", namespace, 1);
            this.opacityName = element.getText("opacity-name", namespace);
            
            // Opacity is read before the secondary color but applied after it, so both colors
            // receive the same alpha.
            int opacity = element.getPercent("opacity", namespace, 100);
            
            element.getColor("secondary-fill-color", namespace, KnownColors2.fromBgrColor(0).toBgr()).copyTo(this.secondaryFillColor);
            
            if (opacity < 100) {
                // Converts the percent to alpha, e.g. opacity 40 gives round(40 / 100 * 255) =
                // 102. Values above 127, such as 252 for opacity 99, wrap negative in the byte
                // cast, which is why the next lines mask with 0xff.
                byte alpha = (byte)(int)MathUtil2.round((float)opacity / 100f * 255f);
                
                // Each color is rebuilt from the masked alpha and its own BGR value, then copied
                // back into the same field.
                Color2.fromArgb(alpha & 0xff, this.fillColor.toBgr()).copyTo(this.fillColor);
                Color2.fromArgb(alpha & 0xff, this.secondaryFillColor.toBgr()).copyTo(this.secondaryFillColor);
            }
            
            // The repeat default of 1 is "repeat" in repeatModes.
            this.repeatMode = (byte)element.getEnum(repeatModes, "repeat", element.getNamespaceURI(), 1);
            this.tileRepeatOffset = element.getText("tile-repeat-offset", namespace);
            // The default 0 is "nonzero" in fillRules.
            this.fillRule = (byte)element.getEnum(fillRules, "fill-rule", SVG_COMPATIBLE_NAMESPACE, 0);
        }
    }
    
    //----------------------------------------------------------------------------------------
    
    void save(StyleElement element) {
        
        String namespace = DRAWING_NAMESPACE;
        
        // fill is skipped when the type is unset (5), and also for type 0 ("none") on
        // drawing-page-properties; the || short-circuits, so the local name is read only when the
        // type is not 5. The element must be non-null here, since save does not check it.
        if (!(this.fillType == 5 || (this.fillType == 0 && "drawing-page-properties".equals(element.getLocalName()))))
            element.setEnum(fillTypes, "fill", namespace, this.fillType);
        
        // Colors are written only when isSet reports them set against DEFAULT_COLOR, so opacity is
        // written only together with a set fill color.
        if (Color2.isSet(this.fillColor, Color2.DEFAULT_COLOR)) {
            element.setColor("fill-color", namespace, this.fillColor.toBgr());
            
            // Alpha below 255 goes back out as a percent, e.g. alpha 102 gives round(102 * 100 /
            // 255) = 40, written as "40%", which matches what load read.
            if ((this.fillColor.getAlpha() & 0xff) < 255)
                element.setString("opacity", namespace, StringHelper.format("{0}%", new Object[] { BitMath.intToString((int)MathUtil2.round((this.fillColor.getAlpha() & 0xff) * 100 / 255f)) }));
        }
        
        // A null name means the attribute is absent, so nothing is written.
        if (this.fillGradientName != null)
            element.setString("fill-gradient-name", namespace, this.fillGradientName);
        
        if (this.opacityName != null)
            element.setString("opacity-name", namespace, this.opacityName);
        
        if (Color2.isSet(this.secondaryFillColor, Color2.DEFAULT_COLOR))
            element.setColor("secondary-fill-color", namespace, this.secondaryFillColor.toBgr());
        
        // Hatch attributes are written for type 4 only; fill-hatch-solid is written even when it
        // is false.
        if (this.fillType == 4) {
            if (this.fillHatchName != null)
                element.setString("fill-hatch-name", namespace, this.fillHatchName);
            
            element.setBoolean("fill-hatch-solid", namespace, this.fillHatchSolid);
        }
        
        // Image attributes are written for type 2 only.
        if (this.fillType == 2) {
            if (this.fillImageName != null)
                element.setString("fill-image-name", namespace, this.fillImageName);
            
            if (this.repeatMode == 1) {
                // Width and height are skipped when NaN or 0, 0 being the value load uses when
                // they are missing.
                if (!(DoubleUtil.isNaN(this.fillImageWidth) || this.fillImageWidth == 0))
                    element.setLength("fill-image-width", namespace, this.fillImageWidth);
                
                if (!(DoubleUtil.isNaN(this.fillImageHeight) || this.fillImageHeight == 0))
                    element.setLength("fill-image-height", namespace, this.fillImageHeight);

                element.setEnum(referencePoints, "fill-image-ref-point", namespace, this.fillImageRefPoint);
                
                if (this.fillImageRefPointX != 0)
                    element.setPercent("fill-image-ref-point-x", namespace, this.fillImageRefPointX);
                
                if (this.fillImageRefPointY != 0)
                    element.setPercent("fill-image-ref-point-y", namespace, this.fillImageRefPointY);
            }
            
            element.setEnum(referencePoints, "fill-image-ref-point", namespace, this.fillImageRefPoint);
            // repeat is written back to the element's own namespace, the same one load reads it
            // from.
            element.setEnum(repeatModes, "repeat", element.getNamespaceURI(), this.repeatMode);
            element.setString("tile-repeat-offset", namespace, this.tileRepeatOffset);
            element.setEnum(fillRules, "fill-rule", SVG_COMPATIBLE_NAMESPACE, this.fillRule);
        }
    }
    
    //----------------------------------------------------------------------------------------
    
    byte getFillType() {
        
        return this.fillType;
    }

    void setFillType(byte value) {
        
        this.fillType = value;
    }

    Color2 getFillColor() {
        
        // Returns the live instance, not a copy, so changes to it change this object's fill.
        return this.fillColor;
    }
    
    void copyFillColorTo(Color2 value) {
        
        // Copies value into this object's fillColor, the same copyTo direction load uses, so the
        // existing instance is kept.
        value.copyTo(this.fillColor);
    }

    Color2 getSecondaryFillColor() {
        
        return this.secondaryFillColor;
    }
    
    byte getRepeatMode() {
        
        return this.repeatMode;
    }
    
    void setRepeatMode(byte value) {
        
        this.repeatMode = value;
    }

    String getFillImageName() {
        
        return this.fillImageName;
    }
    
    void setFillImageName(String value) {
        
        this.fillImageName = value;
    }

    double getFillImageWidth() {
        
        return this.fillImageWidth;
    }
    
    void setFillImageWidth(double value) {
        
        this.fillImageWidth = value;
    }

    double getFillImageHeight() {
        
        return this.fillImageHeight;
    }
    
    void setFillImageHeight(double value) {
        
        this.fillImageHeight = value;
    }

    String getFillGradientName() {
        
        return this.fillGradientName;
    }
    
    void setFillGradientName(String value) {
        
        this.fillGradientName = value;
    }

    /**
     * No setter exists in this class; load sets the count, with 1 as the default.
     */
    int getGradientStepCount() {
        
        return this.gradientStepCount;
    }

    String getFillHatchName() {
        
        return this.fillHatchName;
    }
    
    void setFillHatchName(String value) {
        
        this.fillHatchName = value;
    }

    byte getFillImageRefPoint() {
        
        return this.fillImageRefPoint;
    }
    
    void setFillImageRefPoint(byte value) {
        
        this.fillImageRefPoint = value;
    }

    int getFillImageRefPointX() {
        
        return this.fillImageRefPointX;
    }
    
    void setFillImageRefPointX(int value) {
        
        this.fillImageRefPointX = value;
    }

    int getFillImageRefPointY() {
        
        return this.fillImageRefPointY;
    }
    
    void setFillImageRefPointY(int value) {
        
        this.fillImageRefPointY = value;
    }
    
    /**
     * Namespace for every fill attribute in load and save except repeat and fill-rule.
     */
    static final String DRAWING_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    static final String SVG_COMPATIBLE_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
}
