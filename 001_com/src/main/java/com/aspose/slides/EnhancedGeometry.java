package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.system.text.TextBuilder;
import com.aspose.slides.runtime.system.text.system.RegexUtil;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.support.support.system.system.system.globalization.support.BitMath;
import com.aspose.slides.support.support.system.system.system.globalization.support.CharConverter;
import com.aspose.slides.support.support.system.system.system.globalization.support.CollectionIterators;
import com.aspose.slides.support.support.system.system.system.globalization.support.DoubleBox;
import com.aspose.slides.support.support.system.system.system.globalization.support.LongKeys;

import java.util.Iterator;

/**
 * Its attributes are read and written through the typed StyleElement accessors. Every attribute
 * uses the element's own namespace except projection and shade-mode, which use dr3dNamespace.
 */
class EnhancedGeometry extends StyleElement
{
    /**
     * Equation names in the order getElementsByName returned them. buildFormulas walks this array
     * rather than the equationResults table, so the generated "f" keys follow this order.
     */
    private String[] equationNames;

    /**
     * Value lists for the enum attributes below. Each getter passes 0 as the default to getEnum
     * and narrows the result to a byte.
     */
    static final EnumValues textPathScaleValues = new EnumValues(new String[]{"path", "shape"});

    static final EnumValues textPathModeValues =
            new EnumValues(new String[]{ "normal", "path", "shape" });

    static final EnumValues gluePointTypeValues =
            new EnumValues(new String[]{"none", "segments", "str_rectangle" });

    static final EnumValues shadeModeValues = new EnumValues(new String[]{ "flat", "phong", "gouraud",
            "draft" });

    static final EnumValues projectionValues = new EnumValues(new String[]{ "parallel", "perspective" });

    static final String enhancedGeometryName = "enhanced-geometry";
    /**
     * Used only by the projection and shade-mode accessors.
     */
    static final String dr3dNamespace = "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0";
    static final String svgCompatibleNamespace = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

    /**
     * The property objects below are created in refreshChildren, each bound to this element with
     * an attribute name and a default text such as "-5 0 1". Their setters only replace the field.
     */
    private Vector3DProperty extrusionFirstLight;
    private Vector3DProperty extrusionRotationCenter;
    private Vector3DProperty extrusionSecondLight;
    private LengthProperty extrusionDepth;
    private Point3DProperty extrusionViewpoint;
    /**
     * Frame rectangle whose left, top, right and bottom feed the edge, width and height values
     * that are substituted into equations.
     */
    private DrawingProperties pathBounds;
    /**
     * Maps each equation name to its formula text as written; refreshChildren fills it.
     */
    private Hashtable equationResults = new Hashtable();
    /**
     * Maps a generated key such as "f0" to a formula. It holds infix text with frame values
     * substituted until buildFormulas rewrites every entry into the prefix form that
     * evaluateFormula reads.
     */
    private Hashtable formulaValues = new Hashtable();
    /**
     * Maps each modifier and formula key to its evaluated value as a boxed long. parseLongValue
     * reads earlier entries when a formula refers to another key.
     */
    private Hashtable formulaIndices = new Hashtable();
    /**
     * Maps keys "m0", "m1" and so on to the modifier values as text; these are later rewritten to
     * prefix form such as "val 5".
     */
    private Hashtable formulaOperands = new Hashtable();
    /**
     * Maps a generated key to the reference text used for it in formulas and in the enhanced path:
     * "$" plus the modifier position, or "?" plus the equation name.
     */
    private Hashtable formulaNames = new Hashtable();
    /**
     * Formula keys in evaluation order; sortFormulaDependencies moves each key's dependencies
     * ahead of it.
     */
    private ArrayList formulaOrder = new ArrayList();
    /**
     * Holds a signed index per name: modifier keys get 1, 2, 3 and so on, the standard guides get
     * -1 to -11, and the keys of formulaOrder get -12 onward.
     */
    Hashtable variableIndices = new Hashtable();
    /**
     * Eleven guide names. buildFormulas indexes them in array order, so "c" gets -1 and "b" gets
     * -11, and formula keys continue from -12.
     */
    static final String[] standardGuideNames =
            new String[]{"c", "w", "h", "ss", "ls", "hc", "vc", "l", "t", "r", "b" };
    /**
     * Operator names of the prefix form. The position of a name is both the switch case in
     * evaluateFormula and the index into operatorArity.
     */
    static final AttributeNameTable formulaOperatorTable = new AttributeNameTable(new String[]{ "*/", "+-",
            "+/", "?:", "abs", "at2", "cat2", "cos", "max", "min", "mod", "pin", "sat2",
            "sin", "sqrt", "tan", "val" });
    static final int[] operatorArity = new int[]{ 3, 3, 3, 3, 1, 2, 3, 2, 2, 2, 3, 3, 3, 2, 1, 2, 1 };
    /**
     * Infix tokens whose position selects the case in convertFormulaOperators, so "*" is case 0
     * and "if[" is case 13. The strings match the entries of the operators array that
     * buildFormulas passes, minus "(", but in a different order.
     */
    private static final StringIndexMap formulaOperatorTokens = new StringIndexMap(new String[]{ "*",
            "/", "+", "-", "abs[", "sqrt[", "sin[", "cos[", "tan[", "atan[", "min[", "max[", "atan2[", "if[" });

    /**
     * Rebuilds the property objects and path bounds, records each equation child, then compiles
     * all equations into the formula tables.
     */
    void refreshChildren()
    {
        super.refreshChildren();
        this.extrusionFirstLight = new Vector3DProperty(this, "extrusion-first-light-direction", "-5 0 1");
        this.extrusionRotationCenter = new Vector3DProperty(this, "extrusion-rotation-center", "");
        this.extrusionSecondLight = new Vector3DProperty(this, "extrusion-second-light-direction", "-5 0 1");
        this.extrusionDepth = new LengthProperty(this, "extrusion-depth", "");
        this.extrusionViewpoint = new Point3DProperty(this, "extrusion-viewpoint", getNamespaceURI()
                , "3.5cm -3.5cm 25cm");
        this.pathBounds = new DrawingProperties(this);
        // Every child named equation in this element's namespace is cast to EquationElement, so
        // any other element type with that name throws ClassCastException.
        StyleElement[] equations = this.getElementsByName("equation", getNamespaceURI());
        equationNames = new String[equations.length];
        int equationIndex = 0;
        for (StyleElement element: equations)
        {
            EquationElement equation = (EquationElement) element;
            // The same name keys the formula table and fills the name array, which keeps the two
            // in step.
            equationResults.addItem(equation.getName(), equation.getFormula());
            equationNames[equationIndex++] = equation.getName();
        }
        // Runs last because buildFormulas reads pathBounds, equationNames and equationResults, all
        // set above.
        buildFormulas(this);
    }

    /**
     * Leaves the formula tables and property objects as they are.
     */
    void resetChildren()
    {
    }

    public EnhancedGeometry(String name, String prefix, String uri, XmlDocument2 ownerDocument)
    {
        super(name, prefix, uri, ownerDocument);
    }

    /**
     * Reads from the dr3d namespace, not the element's own; an absent attribute gives 0.
     */
    byte getProjection()
    {
        return (byte)this.getEnum(projectionValues, "projection", dr3dNamespace, 0);
    }

    void setProjection(byte value)
    {
        this.setEnum(projectionValues, "projection", dr3dNamespace, value);
    }

    byte getShadeMode()
    {
        return (byte)this.getEnum(shadeModeValues, "shade-mode", dr3dNamespace, 0);
    }

    void setShadeMode(byte value)
    {
        this.setEnum(shadeModeValues, "shade-mode", dr3dNamespace, value);
    }

    boolean isConcentricGradientFillAllowed()
    {
        return this.getBoolean("concentric-gradient-fill-allowed", getNamespaceURI(), false);
    }

    void setConcentricGradientFillAllowed(boolean value)
    {
        this.setBoolean("concentric-gradient-fill-allowed", getNamespaceURI(), value);
    }

    String getEnhancedPath()
    {
        return this.getString("enhanced-path", getNamespaceURI(), "");
    }

    void setEnhancedPath(String value)
    {
        this.setAttributeValue("enhanced-path", getNamespaceURI(), value);
    }

    boolean isExtrusion()
    {
        return this.getBoolean("extrusion", getNamespaceURI(), false);
    }

    void setExtrusion(boolean value)
    {
        this.setBoolean("extrusion", getNamespaceURI(), value);
    }

    boolean isExtrusionAllowed()
    {
        return this.getBoolean("extrusion-allowed", getNamespaceURI(), false);
    }

    void setExtrusionAllowed(boolean value)
    {
        this.setBoolean("extrusion-allowed", getNamespaceURI(), value);
    }

    int getExtrusionBrightness()
    {
        return this.getPercent("extrusion-brightness", getNamespaceURI(), 33);
    }

    void setExtrusionBrightness(int value)
    {
        this.setPercent("extrusion-brightness", getNamespaceURI(), value);
    }

    boolean isExtrusionColor()
    {
        return this.getBoolean("extrusion-color", getNamespaceURI(), false);
    }

    void setExtrusionColor(boolean value)
    {
        this.setBoolean("extrusion-color", getNamespaceURI(), value);
    }

    /**
     * Returns the object built in refreshChildren. setExtrusionDepth replaces that object and does
     * not write any attribute itself.
     */
    LengthProperty getExtrusionDepth()
    {
        return this.extrusionDepth;
    }

    void setExtrusionDepth(LengthProperty value)
    {
        this.extrusionDepth = value;
    }

    int getExtrusionDiffusion()
    {
        return this.getPercent("extrusion-diffusion", getNamespaceURI(), 0);
    }

    void setExtrusionDiffusion(int value)
    {
        this.setPercent("extrusion-diffusion", getNamespaceURI(), value);
    }

    Vector3DProperty getExtrusionFirstLight()
    {
        return this.extrusionFirstLight;
    }

    void setExtrusionFirstLight(Vector3DProperty value)
    {
        this.extrusionFirstLight = value;
    }

    boolean isExtrusionFirstLightHarsh()
    {
        return this.getBoolean("extrusion-first-light-harsh", getNamespaceURI(), true);
    }

    void setExtrusionFirstLightHarsh(boolean value)
    {
        this.setBoolean("extrusion-first-light-harsh", getNamespaceURI(), value);
    }

    int getExtrusionFirstLightLevel()
    {
        return this.getPercent("extrusion-first-light-level", getNamespaceURI(), 66);
    }

    void setExtrusionFirstLightLevel(int value)
    {
        this.setPercent("extrusion-first-light-level", getNamespaceURI(), value);
    }

    boolean isExtrusionLightFace()
    {
        return this.getBoolean("extrusion-light-face", getNamespaceURI(), true);
    }

    void setExtrusionLightFace(boolean value)
    {
        this.setBoolean("extrusion-light-face", getNamespaceURI(), value);
    }

    boolean isExtrusionMetal()
    {
        return this.getBoolean("extrusion-metal", getNamespaceURI(), false);
    }

    void setExtrusionMetal(boolean value)
    {
        this.setBoolean("extrusion-metal", getNamespaceURI(), value);
    }

    int getExtrusionNumberOfLineSegments()
    {
        return this.getInt("extrusion-number-of-line-segments", getNamespaceURI(), 30);
    }

    void setExtrusionNumberOfLineSegments(int value)
    {
        this.setInt("extrusion-number-of-line-segments", getNamespaceURI(), value);
    }

    String getExtrusionOrigin()
    {
        return this.getAttributeValue("extrusion-origin", getNamespaceURI());
    }

    void setExtrusionOrigin(String value)
    {
        this.setAttributeValue("extrusion-origin", getNamespaceURI(), value);
    }

    String getExtrusionRotationAngle()
    {
        return this.getAttributeValue("extrusion-rotation-angle", getNamespaceURI());
    }

    void setExtrusionRotationAngle(String value)
    {
        this.setAttributeValue("extrusion-rotation-angle", getNamespaceURI(), value);
    }

    Vector3DProperty getExtrusionRotationCenter()
    {
        return this.extrusionRotationCenter;
    }

    void setExtrusionRotationCenter(Vector3DProperty value)
    {
        this.extrusionRotationCenter = value;
    }

    Vector3DProperty getExtrusionSecondLight()
    {
        return this.extrusionSecondLight;
    }

    void setExtrusionSecondLight(Vector3DProperty value)
    {
        this.extrusionSecondLight = value;
    }

    boolean isExtrusionSecondLightHarsh()
    {
        return this.getBoolean("extrusion-second-light-harsh", getNamespaceURI(), true);
    }

    void setExtrusionSecondLightHarsh(boolean value)
    {
        this.setBoolean("extrusion-second-light-harsh", getNamespaceURI(), value);
    }

    int getExtrusionSecondLightLevel()
    {
        return this.getPercent("extrusion-second-light-level", getNamespaceURI(), 66);
    }

    void setExtrusionSecondLightLevel(int value)
    {
        this.setPercent("extrusion-second-light-level", getNamespaceURI(), value);
    }

    int getExtrusionShininess()
    {
        return this.getPercent("extrusion-shininess", getNamespaceURI(), 50);
    }

    void setExtrusionShininess(int value)
    {
        this.setPercent("extrusion-shininess", getNamespaceURI(), value);
    }

    String getExtrusionSkew()
    {
        return this.getAttributeValue("extrusion-skew", getNamespaceURI());
    }

    void setExtrusionSkew(String value)
    {
        this.setAttributeValue("extrusion-skew", getNamespaceURI(), value);
    }

    int getExtrusionSpecularity()
    {
        return this.getPercent("extrusion-specularity", getNamespaceURI(), 0);
    }

    void setExtrusionSpecularity(int value)
    {
        this.setPercent("extrusion-specularity", getNamespaceURI(), value);
    }

    Point3DProperty getExtrusionViewpoint()
    {
        return this.extrusionViewpoint;
    }

    void setExtrusionViewpoint(Point3DProperty value)
    {
        this.extrusionViewpoint = value;
    }

    String getGluePointLeavingDirections()
    {
        return this.getAttributeValue("glue-point-leaving-directions", getNamespaceURI());
    }

    void setGluePointLeavingDirections(String value)
    {
        this.setAttributeValue("glue-point-leaving-directions", getNamespaceURI(), value);
    }

    String getGluePoints()
    {
        return this.getAttributeValue("glue-points", getNamespaceURI());
    }

    void setGluePoints(String value)
    {
        this.setAttributeValue("glue-points", getNamespaceURI(), value);
    }

    byte getGluePointType()
    {
        return (byte)this.getEnum(gluePointTypeValues, "glue-point-type", getNamespaceURI(), 0);
    }

    void setGluePointType(byte value)
    {
        this.setEnum(gluePointTypeValues, "glue-point-type", getNamespaceURI(), value);
    }

    boolean isMirrorHorizontal()
    {
        return this.getBoolean("mirror-horizontal", getNamespaceURI(), false);
    }

    void setMirrorHorizontal(boolean value)
    {
        this.setBoolean("mirror-horizontal", getNamespaceURI(), value);
    }

    boolean isMirrorVertical()
    {
        return this.getBoolean("mirror-vertical", getNamespaceURI(), false);
    }

    void setMirrorVertical(boolean value)
    {
        this.setBoolean("mirror-vertical", getNamespaceURI(), value);
    }

    /**
     * An absent attribute yields {0}, so buildFormulas then creates the single modifier key "m0"
     * with value 0.
     */
    private int[] getModifiers()
    {
        return this.getIntArrayAttribute("modifiers", getNamespaceURI(), new int[]{ 0 });
    }

    private void setModifiers(int[] value)
    {
        this.setIntArrayAttribute("modifiers", getNamespaceURI(), value);
    }

    /**
     * Each space-separated token is parsed as a double with a dot as decimal separator and rounded, so
     * "1.6 -3" gives {2, -3}. Returns defValue when the attribute is absent.
     */
    int[] getIntArrayAttribute(String localName, String prefix, int[] defValue)
    {
        if (this.hasAttributeValue(localName, prefix))
        {
            String[] valueArray = StringHelper.split(this.getAttributeValue(localName, prefix));
            int[] resultArray = new int[valueArray.length];


            for (int i = 0; i < valueArray.length; i++)
            {
                resultArray[i] = (int) MathUtil2.round(Double.parseDouble(valueArray[i]));
            }
            return resultArray;
        }

        return defValue;
    }

    /**
     * Writes each value followed by a space, then drops the final character, so {2, -3} becomes "2
     * -3".
     */
    void setIntArrayAttribute(String localName, String prefix, int[] value)
    {
        String stringValue = "";
        for (int i = 0; i < value.length; i++)
        {
            stringValue = StringHelper.concat2(stringValue,
                    StringHelper.concatAll(new String[]{ NumberParser.formatInt(value[i]), " " }));
        }
        stringValue = StringHelper.substring(stringValue, 0, stringValue.length() - 1);
        this.setAttributeValue(localName, prefix, stringValue);
    }

    /**
     * NaN when the attribute is absent. buildFormulas stores its rounded value as "xstretch".
     */
    double getPathStretchPointX()
    {
        return this.getDouble("path-stretchpoint-x", getNamespaceURI(), Double.NaN);
    }

    void setPathStretchPointX(double value)
    {
        this.setDouble("path-stretchpoint-x", getNamespaceURI(), value);
    }

    double getPathStretchPointY()
    {
        return this.getDouble("path-stretchpoint-y", getNamespaceURI(), Double.NaN);
    }

    void setPathStretchPointY(double value)
    {
        this.setDouble("path-stretchpoint-y", getNamespaceURI(), value);
    }

    String getTextAreas()
    {
        return this.getAttributeValue("text-areas", getNamespaceURI());
    }

    void setTextAreas(String value)
    {
        this.setAttributeValue("text-areas", getNamespaceURI(), value);
    }

    boolean isTextPath()
    {
        return this.getBoolean("text-path", getNamespaceURI(), false);
    }

    void setTextPath(boolean value)
    {
        this.setBoolean("text-path", getNamespaceURI(), value);
    }

    boolean isTextPathAllowed()
    {
        return this.getBoolean("text-path-allowed", getNamespaceURI(), false);
    }

    void setTextPathAllowed(boolean value)
    {
        this.setBoolean("text-path-allowed", getNamespaceURI(), value);
    }

    byte getTextPathMode()
    {
        return (byte)this.getEnum(textPathModeValues, "text-path-mode", getNamespaceURI(), 0);
    }

    void setTextPathMode(byte value)
    {
        this.setEnum(textPathModeValues, "text-path-mode", getNamespaceURI(), value);
    }

    boolean isTextPathSameLetterHeights()
    {
        return this.getBoolean("text-path-same-letter-heights", getNamespaceURI(), false);
    }

    void setTextPathSameLetterHeights(boolean value)
    {
        this.setBoolean("text-path-same-letter-heights", getNamespaceURI(), value);
    }

    byte getTextPathScale()
    {
        return (byte)this.getEnum(textPathScaleValues, "text-path-scale", getNamespaceURI(), 0);
    }

    void setTextPathScale(byte value)
    {
        this.setEnum(textPathScaleValues, "text-path-scale", getNamespaceURI(), value);
    }

    double getTextRotateAngle()
    {
        return this.getAngle("text-rotate-angle", getNamespaceURI(), 0);
    }

    void setTextRotateAngle(double value)
    {
        this.setAngle("text-rotate-angle", getNamespaceURI(), value);
    }

    /**
     * Returns the live table that buildFormulas fills, not a copy.
     */
    Hashtable getFormulaValues()
    {
        return formulaValues;
    }

    /**
     * Rewrites the enhanced path so that each reference text from formulaNames, such as "$0" or
     * "?name", becomes its generated key. The trailing word boundary in the pattern stops "?f1"
     * from matching the start of "?f10", because the "0" that follows is a word character.
     */
    String getFormulaExpression()
    {
        String formula = this.getEnhancedPath();
        String replacement = "";
        Iterator iterator = CollectionIterators.iterate(formulaNames);
        while (iterator.hasNext())
        {
            DictionaryEntry entry = (DictionaryEntry) iterator.next();
            replacement = entry.getValue().toString();
            String pattern = StringHelper.concatAll(new String[]{ RegexUtil.escape(replacement), "\\b" });
            formula = RegexUtil.replace(formula.toString(), pattern, (String) entry.getKey());
        }
        return formula;
    }

    Hashtable getFormulaIndices()
    {
        return formulaIndices;
    }

    ArrayList getFormulaOrder()
    {
        return formulaOrder;
    }

    Hashtable getFormulaOperands()
    {
        return formulaOperands;
    }

    String getType()
    {
        return this.getAttributeValue("type", getNamespaceURI());
    }

    void setType(String value)
    {
        this.setAttributeValue("type", getNamespaceURI(), value);
    }

    DrawingProperties getPathBounds()
    {
        return pathBounds;
    }

    void setPathBounds(DrawingProperties value)
    {
        pathBounds = value;
    }

    /**
     * Compiles the equations in equationNames into formulaValues, formulaOperands, formulaIndices,
     * formulaOrder and variableIndices. Frame values come from the shape argument, while the
     * tables and equationNames are this object's fields; refreshChildren passes this. The steps
     * run in a fixed order: substitute and split, rename references, convert to prefix form, sort
     * by dependency, then evaluate modifiers before formulas, because evaluation looks up keys
     * that are already computed.
     */
    void buildFormulas(EnhancedGeometry shape)
    {
        // Split priority list. indexOfFirstOperator picks the earliest entry present, so brackets
        // and function calls are taken out before "/", "*", "+" and "-".
        String[] operators =
                new String[]{ "(", "sin[", "abs[", "sqrt[", "cos[", "tan[", "atan[", "min[", "max[",
                        "atan2[", "if[", "/", "*", "+", "-" };
        String[] functions =
                new String[]{ "abs", "sqrt", "sin", "cos", "tan", "atan", "min", "max", "atan2", "if" };
        // Frame edges in the order left, top, right, bottom.
        double[] curRect =
                new double[]{ shape.getPathBounds().getLeft(), shape.getPathBounds().getTop(), shape
                        .getPathBounds().getRight(), shape.getPathBounds().getBottom() };
        int[] shapeParameters;
        shapeParameters = shape.getModifiers();
        double xStretch = shape.getPathStretchPointX();
        double yStretch = shape.getPathStretchPointY();
        // Width and height are absolute differences, and the log sizes are a hundredth of them.
        // For left 0 and right 1234, width is 1234 and logwidth is 12.34, which is stored after
        // rounding to 0 digits as 12.
        double width = MathUtil2.abs(curRect[2] - curRect[0]);
        double logWidth = width / 100d;
        double height = MathUtil2.abs(curRect[3] - curRect[1]);
        double logHeight = height / 100d;
        double strokeWeight = 1d;
        double fill = 1d;
        // Names and values that substituteVariables writes into each equation's text; hasstroke
        // and hasfill are fixed at 1.
        Hashtable basicFrameData = new Hashtable();
        basicFrameData.addItem("left", DoubleBox.boxDouble(MathUtil2.roundDigits(curRect[0], 0)));
        basicFrameData.addItem("top", DoubleBox.boxDouble(MathUtil2.roundDigits(curRect[1], 0)));
        basicFrameData.addItem("right", DoubleBox.boxDouble(MathUtil2.roundDigits(curRect[2], 0)));
        basicFrameData.addItem("bottom", DoubleBox.boxDouble(MathUtil2.roundDigits(curRect[3], 0)));
        basicFrameData.addItem("xstretch", DoubleBox.boxDouble(MathUtil2.roundDigits(xStretch, 0)));
        basicFrameData.addItem("ystretch", DoubleBox.boxDouble(MathUtil2.roundDigits(yStretch, 0)));
        basicFrameData.addItem("hasstroke", DoubleBox.boxDouble(strokeWeight));
        basicFrameData.addItem("hasfill", DoubleBox.boxDouble(fill));
        basicFrameData.addItem("width", DoubleBox.boxDouble(MathUtil2.roundDigits(width, 0)));
        basicFrameData.addItem("height", DoubleBox.boxDouble(MathUtil2.roundDigits(height, 0)));
        basicFrameData.addItem("logwidth", DoubleBox.boxDouble(MathUtil2.roundDigits(logWidth, 0)));
        basicFrameData.addItem("logheight", DoubleBox.boxDouble(MathUtil2.roundDigits(logHeight, 0)));
        basicFrameData.addItem("pi", BitMath.boxInt(3));
        // Copy of equationResults, used for lookup by name.
        Hashtable equationsList = new Hashtable();
        Iterator equationIterator = CollectionIterators.iterate(shape.equationResults);
        while (equationIterator.hasNext())
        {
            DictionaryEntry entry = (DictionaryEntry) equationIterator.next();
            equationsList.addItem(entry.getKey(), entry.getValue());
        }
        String op;
        String key;
        int ndx;
        // Creates one operand per modifier. For modifiers {5, -3}, key "m0" holds "5" and is named
        // "$0", and key "m1" holds "-3" and is named "$1".
        for (int i = 0; i < shapeParameters.length; i++)
        {
            key = StringHelper.concatAll(new String[]{ "m", NumberParser.formatInt(formulaOperands.size()) });
            formulaOperands.addItem(key, NumberParser.formatInt(shapeParameters[i]));
            formulaNames.set_Item(key, StringHelper.concatObjects(new Object[]{ CharConverter.boxChar
                    ('$'), NumberParser.formatInt(i) }));
        }
        for (int i = 0; i < equationNames.length; i++)
        {
            // The key counts every entry already in formulaValues, including sub-formulas added by
            // earlier splits, so keys stay unique. If the first equation splits into f0, f1 and
            // f2, the next equation gets f3.
            key = StringHelper.concatAll(new String[]{ "f", NumberParser.formatInt(formulaValues.size()) });
            // Function parentheses become square brackets before frame names are replaced, so the
            // splitter can tell calls apart from grouping brackets.
            op = toBracketFormat((String) equationsList.get_Item(equationNames[i]), functions);
            op = substituteVariables(op, basicFrameData);
            formulaValues.addItem(key, op);
            // The equation key joins formulaOrder before its sub-formulas, which splitFormula
            // appends after it; sortFormulaDependencies later moves them ahead.
            formulaOrder.addItem(key);
            {
                // splitFormula writes its working table back through this one-element array and
                // also assigns formulaValues, so the field is reloaded from the array afterwards.
                Hashtable[] out_object = new Hashtable[]{ formulaValues };
                splitFormula(key, out_object, operators, functions);
                formulaValues = out_object[0];
            }
            // Other formulas refer to this equation as "?" plus its name; the replacement loop
            // that follows turns that text into the key.
            formulaNames.set_Item(key, StringHelper.concatAll(new String[]{ "?", equationNames[i] }));
        }
        key = "";
        // Iterates a copy because the loop writes to formulaValues.
        Hashtable tempList = new Hashtable(formulaValues);
        Iterator valueIterator = CollectionIterators.iterate(tempList);
        while (valueIterator.hasNext())
        {
            DictionaryEntry valueEntry = (DictionaryEntry) valueIterator.next();
            String replacement;
            String pattern;
            // Replaces every reference text in formulaNames with its key, so "?name" becomes, for
            // example, "f3", and "$1" becomes "m1".
            Iterator nameIterator = CollectionIterators.iterate(formulaNames);
            while (nameIterator.hasNext())
            {
                DictionaryEntry nameEntry = (DictionaryEntry) nameIterator.next();
                replacement = nameEntry.getValue().toString();
                pattern = StringHelper.concatAll(new String[]{ RegexUtil.escape(replacement), "\\b" });
                formulaValues.set_Item(valueEntry.getKey(), RegexUtil.replace(formulaValues.get_Item(
                        valueEntry.getKey()).toString(), pattern, (String) nameEntry.getKey()));
            }
            // The text is converted only after references have become keys, because
            // convertFormulaOperators checks the character after a leading minus for "f" or "m".
            formulaValues.set_Item(valueEntry.getKey(), convertFormulaOperators((String) formulaValues
                    .get_Item(valueEntry.getKey()), operators));
        }
        // Modifier values are formatted integers, so "5" becomes "val 5" and "-3", whose minus is
        // not followed by a key letter, becomes "val -3".
        Iterator operandIterator = CollectionIterators.iterate(new Hashtable(formulaOperands));
        while (operandIterator.hasNext())
        {
            DictionaryEntry operandEntry = (DictionaryEntry) operandIterator.next();
            formulaOperands.set_Item(operandEntry.getKey(), convertFormulaOperators((String) formulaOperands
                    .get_Item(operandEntry.getKey()), operators));
        }
        ArrayList tempKeys;
        // Sorts from a copy because each call can move entries of formulaOrder.
        tempKeys = new ArrayList(formulaOrder);
        for (int i = 0; i < tempKeys.size(); i++)
        {
            sortFormulaDependencies(formulaValues, (String) tempKeys.get_Item(i));
        }
        // Modifiers are evaluated first, in the table's iteration order, and each gets the next
        // positive index starting at 1. Their values then serve formulas that refer to "m" keys.
        ndx = 0;
        Iterator indexIterator = CollectionIterators.iterate(formulaOperands);
        while (indexIterator.hasNext())
        {
            DictionaryEntry operandEntry = (DictionaryEntry) indexIterator.next();
            variableIndices.addItem(operandEntry.getKey().toString(), BitMath.boxInt(++ndx));
            formulaIndices.set_Item(operandEntry.getKey(), LongKeys.boxLong(evaluateFormula(operandEntry.getValue()
                    .toString())));
        }
        ndx = 1;

        String guide;

        // Guides get -1, -2 and so on in array order.
        for (int i = 0; i < standardGuideNames.length; i++)
        {
            guide = standardGuideNames[i];
            variableIndices.addItem(guide, BitMath.boxInt(-ndx++));
        }
        // Formulas are evaluated in the order that sortFormulaDependencies arranged, so referenced
        // keys are already in formulaIndices when parseLongValue looks them up. The index -(12 +
        // i) continues after the eleven guides.
        for (int i = 0; i < formulaOrder.size(); i++)
        {
            variableIndices.addItem(formulaOrder.get_Item(i), BitMath.boxInt(-(12 + i)));
            formulaIndices.set_Item(formulaOrder.get_Item(i), LongKeys.boxLong(evaluateFormula(formulaValues
                    .get_Item(getFormulaOrder().get_Item(i)).toString())));
        }

    }

    // Evaluates a formula of the form "<operator> <arg1> [<arg2> [<arg3>]]" using integer arguments.
    long evaluateFormula(String formula)
    {
        // Finds the first space. The text before it is the operator name, or the whole string when
        // there is no space.
        int start = 0;
        for (int length = formula.length(); start < length; start++)
        {
            if (formula.charAt(start) == ' ')
            {
                break;
            }
        }
        int ndx = formulaOperatorTable.indexOf(StringHelper.substring(formula, 0, start));
        byte op = (byte) ndx;
        // Arity of the operator, read from the parallel operatorArity array.
        int tripleNdx = operatorArity[ndx];
        // The rest of the string after the name, trimmed and split on single spaces, gives the
        // argument tokens.
        String[] segments = StringHelper.splitChar(StringHelper.trim(StringHelper
                .dropFirst(formula, start)), ' ');


        // Fractions are cut off before parsing, so "2.7" reads as 2 and "-0.5" reads as 0.
        segments = stripDecimalParts(segments);
        // The first argument is parsed for every operator, and further ones only up to the arity;
        // the rest stay 0.
        long firstParamVal = parseLongValue(segments[0]);
        long secondParamVal = 0;
        long thirdParamVal = 0;

        if (tripleNdx > 1)
        {
            secondParamVal = parseLongValue(segments[1]);
            if (tripleNdx > 2)
            {
                thirdParamVal = parseLongValue(segments[2]);
            }
        }

        double temporaryValue;
        switch (op)
        {
            // Conditional: takes the second argument when the first is positive, otherwise the
            // third, so "?: 0 4 9" gives 9.
            case 3:
                if (firstParamVal > 0)
                {
                    temporaryValue = secondParamVal;
                }
                else
                {
                    temporaryValue = thirdParamVal;
                }
                break;

            case 0:
                if (thirdParamVal == 0)
                {
                    thirdParamVal = 1;
                }
                temporaryValue = firstParamVal * secondParamVal / thirdParamVal;
                break;


            // First plus second minus third, so "+- 5 0 2" gives 3.
            case 1:
                temporaryValue = firstParamVal + secondParamVal - thirdParamVal;
                break;


            case 16:
                temporaryValue = firstParamVal;
                break;

            // Square root of the absolute value, so -16 gives 4.
            case 14:
                temporaryValue = MathUtil2.sqrt(MathUtil2.absLong(firstParamVal));
                break;

            case 8:
                temporaryValue = MathUtil2.max(firstParamVal, secondParamVal);
                break;

            case 9:
                temporaryValue = MathUtil2.min(firstParamVal, secondParamVal);
                break;


            // Arctangent of the second argument over the first. When the first is zero the
            // division is done in double and gives an infinity or NaN rather than the
            // ArithmeticException that long division by zero throws; otherwise the long division
            // truncates first.
            case 5:
                temporaryValue = MathUtil2.atan(firstParamVal == 0
                        ? (double) secondParamVal / firstParamVal : secondParamVal / firstParamVal);
                break;

            // The second argument scales the function of the first, which is why
            // convertFormulaOperators appends " 1" to sin, cos and tan calls.
            case 13:
                temporaryValue = secondParamVal * MathUtil2.sin(firstParamVal);
                break;


            case 7:
                temporaryValue = secondParamVal * MathUtil2.cos(firstParamVal);
                break;

            case 15:
                temporaryValue = secondParamVal * MathUtil2.tan(firstParamVal);
                break;

            case 4:
                temporaryValue = MathUtil2.absLong(firstParamVal);
                break;


            // Operator positions that have no case yield 0.
            default:
                temporaryValue = 0;
                break;
        }
        // The result is rounded to the nearest long.
        return (long) MathUtil2.round(temporaryValue);
    }

    /**
     * Truncates each token at its first dot and changes the passed array in place.
     */
    private String[] stripDecimalParts(String[] segments)
    {
        for (int i = 0; i < segments.length; i++)
        {
            if (segments[i].indexOf('.') != -1)
            {
                segments[i] = segments[i].substring(0, segments[i].indexOf('.'));
            }
        }
        return segments;
    }

    // Parses a signed integer; a non-numeric value is looked up among the already evaluated formulas.
    long parseLongValue(String value)
    {
        // An empty token returns Long.MAX_VALUE rather than 0.
        if ("".equals(value))
        {
            return Long.MAX_VALUE;
        }
        else
        {
            // Skips leading spaces; a sign may be followed by more spaces.
            int i = 0;
            for (int length = value.length(); i < length; i++)
            {
                if (value.charAt(i) != ' ')
                {
                    break;
                }
            }
            int startPos = i;
            int factor = 1;
            if (value.charAt(i) == '-')
            {
                factor = -1;
                i++;
                for (int length = value.length(); i < length; i++)
                {
                    if (value.charAt(i) != ' ')
                    {
                        break;
                    }
                }

            }
            else if (value.charAt(i) == '+')
            {
                i++;
                for (int length = value.length(); i < length; i++)
                {
                    if (value.charAt(i) != ' ')
                    {
                        break;
                    }
                }

            }
            // Digits accumulate in base 10, so "-12" gives factor -1 and result 12, and the method
            // returns -12.
            long result = 0;
            for (int length = value.length(); i < length; i++)
            {
                char digit = value.charAt(i);
                if (digit >= '0' && digit <= '9')
                {
                    result *= 10;
                    result += digit - 48;
                }
                else
                {
                    // At the first non-digit, the whole original token, not the remaining text, is
                    // the key into formulaIndices, and that value is returned without the sign
                    // factor. The key must already have been evaluated, which is why buildFormulas
                    // evaluates modifiers first and formulas in sorted order.
                    result = (Long) formulaIndices.get_Item(value);
                    return result;
                }
            }

            return factor * result;
        }
    }

    // Recursively splits a formula into sub-formulas that each hold a single operator.
    void splitFormula(String formulaName,
            Hashtable[] tempList, String[] operators, String[] functions)
    {
        // Works on a copy of formulaValues held in tempList[0]. After each change the copy is
        // assigned to formulaValues, so recursive calls start from the updated table.
        tempList[0] = new Hashtable(formulaValues);
        String operand = "";
        String param2 = "";
        String modFormula = "";
        int opPos = 0;
        modFormula = (String) tempList[0].get_Item(formulaName);
        // Splits only a formula that contains two or more different operator strings; a formula
        // with one kind, like "a+b+c", is left whole.
        if (hasMultipleOperators((String) tempList[0].get_Item(formulaName), operators))
        {
            // The operator is chosen by its place in the priority list, and its first occurrence
            // in the text is used.
            int firstOperator = indexOfFirstOperator(modFormula, operators);
            opPos = StringHelper.indexOfString(modFormula, operators[firstOperator]);
            // Bracket group: its content becomes a new sub-formula and the group is replaced by
            // that key. With next key f5, "(a+b)*c" gives f5 = "a+b" and the parent "f5*c", and
            // both are then split further.
            if ("(".equals(operators[firstOperator]))
            {
                int i = findMatchingBracket(modFormula, opPos, '(', ')');
                {
                    operand =
                            StringHelper.concatAll(new String[]{ "f", NumberParser.formatInt(tempList[0]
                                    .size()) });
                }
                {
                    // Substring takes a start and a length, so this is the text strictly between
                    // the brackets.
                    param2 = StringHelper.substring(modFormula, opPos + 1, i - opPos - 1);
                }
                formulaOrder.addItem(operand);
                tempList[0].set_Item(operand, param2);
                {
                    param2 =
                            StringHelper.removeRange(modFormula, opPos, i - opPos + 1);
                    modFormula = StringHelper.insertString(param2, opPos, operand.toString());
                }
                tempList[0].set_Item(formulaName, modFormula);
                formulaValues = tempList[0];
                splitFormula(formulaName, tempList, operators, functions);
                splitFormula(operand, tempList, operators, functions);
                return;
            }
            // Function call: the token with its "[" removed is one of the function names.
            if (AbstractArray.genericIndexOf(functions, StringHelper.substring(operators[firstOperator], 0,
                    operators[firstOperator].length() - 1)) > -1)
            {
                // Position of the "[" that ends the function token.
                int i = opPos + operators[firstOperator].length() - 1;
                int j = findMatchingBracket(modFormula, i, '[', ']');
                // The arguments are the comma-separated parts between the brackets; each becomes
                // its own sub-formula and is split recursively.
                String[] parts = StringHelper.splitChar(StringHelper.substring(modFormula, i + 1, j - i - 1),
                        ',');
                String tempNpp = "";
                for (int itm = 0; itm < parts.length; itm++)
                {
                    {
                        operand =
                                StringHelper.concatAll(new String[]{ "f", NumberParser.formatInt(tempList[0]
                                        .size()) });
                    }
                    param2 = parts[itm];
                    tempNpp = StringHelper.concat2(tempNpp, StringHelper.concatAll(new String[]{ operand
                            .toString(), "," }));
                    formulaOrder.addItem(operand);
                    tempList[0].set_Item(operand, param2);
                    formulaValues = tempList[0];
                    splitFormula(operand, tempList, operators, functions);
                }
                // Joins the argument keys without the trailing comma, then rebuilds the call as a
                // new sub-formula such as "max[f6,f7]".
                String arguments = StringHelper.substring(tempNpp, 0, tempNpp.length() - 1);
                {
                    operand =
                            StringHelper.concatAll(new String[]{ "f", NumberParser.formatInt(tempList[0]
                                    .size()) });
                }
                param2 = StringHelper.concatAll(new String[]{ operators[firstOperator]
                        , arguments, "]" });
                formulaOrder.addItem(operand);
                tempList[0].set_Item(operand, param2);
                formulaValues = tempList[0];
                splitFormula(operand, tempList, operators, functions);
                {
                    // Replaces the whole call, from the function name to its "]", with the call's
                    // key in the parent, then splits the parent again.
                    param2 =
                            StringHelper.removeRange(modFormula, opPos, j - opPos + 1);
                    modFormula = StringHelper.insertString(param2, opPos, operand.toString());
                }
                tempList[0].set_Item(formulaName, modFormula);
                formulaValues = tempList[0];
                splitFormula(formulaName, tempList, operators, functions);
                return;
            }
            // Binary operator: the operand span runs from just after the nearest operator before
            // it to just before the nearest operator after it. For "a+b*c" the "*" is at 3, the
            // "+" before it is at 1 and nothing follows (so the end is 5); "b*c" becomes a new key
            // and the parent becomes "a+" followed by that key.
            int firstPos = lastOperatorBefore(opPos, modFormula, operators);
            int lastPos = firstOperatorAfter(opPos, modFormula, operators);
            {
                operand =
                        StringHelper.concatAll(new String[]{ "f", NumberParser.formatInt(tempList[0]
                                .size()) });
            }
            {
                // With no operator before it, the span starts at 0 and its length is lastPos.
                param2 = StringHelper.substring(modFormula, firstPos == -1 ? 0 : firstPos + 1,
                        lastPos - firstPos - 1);
            }
            formulaOrder.addItem(operand);
            tempList[0].set_Item(operand, param2);
            {
                param2 =
                        StringHelper.removeRange(modFormula, firstPos == -1 ? 0 : firstPos + 1, lastPos
                                - firstPos - 1);
                modFormula = StringHelper.insertString(param2, firstPos + 1, operand.toString());
            }
            tempList[0].set_Item(formulaName, modFormula);
            formulaValues = tempList[0];
            // Both the shortened parent and the new sub-formula are split again, until each holds
            // at most one kind of operator.
            splitFormula(formulaName, tempList, operators, functions);
            splitFormula(operand, tempList, operators, functions);
        }
    }

    // Replaces the parentheses of function calls with square brackets, e.g. "sin(x)" becomes "sin[x]".
    static String toBracketFormat(String formula, String[] functions)
    {
        TextBuilder builder = new TextBuilder(formula);
        // Converts only the first "name(" of each function. The builder's text is copied back to
        // formula after each name, so later searches see the brackets already changed;
        // "sin(a)+cos(b)" becomes "sin[a]+cos[b]".
        for (int i = 0; i < functions.length; i++)
        {
            int pos = StringHelper.indexOfString(formula, StringHelper.concatObjects(new Object[]{
                    functions[i], CharConverter.boxChar('(') }));
            int actualPos = pos + functions[i].length();
            if (pos > -1)
            {
                int rtpPos = findMatchingBracket(formula, actualPos, '(', ')');
                builder.setCharAt(actualPos, '[');
                builder.setCharAt(rtpPos, ']');
            }
            formula = builder.toString();
        }
        return formula;
    }

    /**
     * Returns the index in operators of the first listed operator that occurs anywhere in str, not
     * the leftmost one in the text, because once a match sets i to j, no later j is smaller. With
     * the buildFormulas list, "a+b*c" gives the index of "*", and a string with no operator gives
     * operators.length + 1.
     */
    static int indexOfFirstOperator(String str, String[] operators)
    {
        int i = operators.length + 1;
        int result = str.length();
        String ch;
        int pos;
        for (int j = 0; j < operators.length; j++)
        {
            ch = operators[j];
            pos = StringHelper.indexOfString(str, ch);
            if (pos < result && pos > -1)
            {
                if (j < i)
                {
                    result = pos;
                    i = j;
                }
            }
        }
        return i;
    }

    /**
     * Counts the distinct operator strings present, stopping at two; "a+b*c" gives true and
     * "a+b+c" gives false.
     */
    static boolean hasMultipleOperators(String str, String[] operators)
    {
        int i = 0;
        String ch;
        for (int j = 0; j < operators.length; j++)
        {
            ch = operators[j];
            if (StringHelper.indexOfString(str, ch) > -1)
            {
                i++;
            }
            if (i > 1)
            {
                break;
            }
        }
        return (i > 1);
    }

    /**
     * Scans from the character after openStart and counts nested openChar. It returns the position
     * of the closeChar at depth zero, for example 6 for "(a(b)c)" from 0, or 0 when nothing
     * closes.
     */
    static int findMatchingBracket(String str, int openStart, char openChar, char closeChar)
    {
        int openPos = openStart;
        int closePos = 0;
        int nesting = 0;
        for (int i = openPos + 1; i < str.length(); i++)
        {
            if (str.charAt(i) == openChar)
            {
                nesting++;
            }
            if (str.charAt(i) == closeChar)
            {
                if (nesting == 0)
                {
                    closePos = i;
                    break;
                }
                nesting--;
            }
        }
        return closePos;
    }

    /**
     * Considers only the first occurrence of each operator and returns the greatest such position
     * below pos, or -1 when there is none.
     */
    static int lastOperatorBefore(int pos, String str, String[] operators)
    {
        int i = -1;
        int j = -1;
        String ch;
        int opPos;
        int lastPos = 0;
        for (int i2 = 0; i2 < operators.length; i2++)
        {
            ch = operators[i2];
            opPos = StringHelper.indexOfString(str, ch);
            if ((opPos > -1) && (opPos > i) && (opPos < pos))
            {
                i = opPos;
                j = i2;
            }
        }
        lastPos = i;
        return lastPos;
    }

    /**
     * Mirror of lastOperatorBefore: returns the smallest first-occurrence position above pos, or
     * str.length() when there is none.
     */
    static int firstOperatorAfter(int pos, String str, String[] operators)
    {
        int i = str.length();
        int j = -1;
        String ch;
        int opPos;
        int firstPos = 0;
        for (int i2 = 0; i2 < operators.length; i2++)
        {
            ch = operators[i2];
            opPos = StringHelper.indexOfString(str, ch);
            if ((opPos > -1) && (opPos < i) && (opPos > pos))
            {
                i = opPos;
                j = i2;
            }
        }
        firstPos = i;
        return firstPos;
    }

    /**
     * Replaces each frame name in the text with its value string. Commas are turned into dots, so
     * a value formatted with a decimal comma still reads as a number.
     */
    static String substituteVariables(String formula, Hashtable basicFrame)
    {
        String replacement = "";
        Iterator iterator = CollectionIterators.iterate(basicFrame);
        while (iterator.hasNext())
        {
            DictionaryEntry entry = (DictionaryEntry) iterator.next();
            replacement = entry.getValue().toString();
            replacement = StringHelper.replaceChar(replacement, ',', '.');
            formula = StringHelper.replaceText(formula, (String) entry.getKey(), replacement);
        }
        return formula;
    }

    // Converts an infix or function-call formula into the prefix form understood by evaluateFormula.
    static String convertFormulaOperators(String formula, String[] operators)
    {
        String ch;
        int opPos;
        int opNdx = -1;
        String operand = "";
        formula = StringHelper.trim(formula);
        // Maps each infix token to its prefix operator name; "atan[" and "atan2[" both map to
        // "at2".
        Hashtable tokens = new Hashtable();
        tokens.addItem("*", "*/");
        tokens.addItem("/", "*/");
        tokens.addItem("+", "+-");
        tokens.addItem("-", "+-");
        tokens.addItem("abs[", "abs");
        tokens.addItem("sqrt[", "sqrt");
        tokens.addItem("sin[", "sin");
        tokens.addItem("cos[", "cos");
        tokens.addItem("tan[", "tan");
        tokens.addItem("atan[", "at2");
        tokens.addItem("min[", "min");
        tokens.addItem("max[", "max");
        tokens.addItem("atan2[", "at2");
        tokens.addItem("if[", "?:");
        // Index 0, "(", is skipped because splitting has already removed brackets. Every operator
        // present sets operand again, so the last one in list order decides the result.
        for (int i = 1; i < operators.length; i++)
        {
            String testString = operators[i];
            opPos = StringHelper.indexOfString(formula, testString);
            if (opPos > -1)
            {
                opNdx = i;
                {
                    switch (formulaOperatorTokens.indexOf(operators[opNdx]))
                    {
                        case 0:
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[opNdx]),
                                    " ", StringHelper.trim(StringHelper.substring(formula, 0, opPos)), " ",
                                    StringHelper.trim(StringHelper.substring(formula, opPos + 1,
                                            formula.length() - opPos - 1)), " 1" });
                            break;

                        case 1:
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[opNdx]),
                                    " ", StringHelper.trim(StringHelper.substring(formula, 0, opPos)), " 1 ",
                                    StringHelper.trim(StringHelper.substring(formula, opPos + 1,
                                            formula.length() - opPos - 1)) });
                            break;

                        case 2:
                            // "f1+f2" becomes "+- f1 f2 0".
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[opNdx]),
                                    " ", StringHelper.trim(StringHelper.substring(formula, 0, opPos)), " ",
                                    StringHelper.trim(StringHelper.substring(formula, opPos + 1,
                                            formula.length() - opPos - 1)), " 0" });
                            break;

                        case 3:
                            // Subtraction "f1-f2" becomes "+- f1 0 f2".
                            if (opPos != 0)
                            {
                                operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[opNdx]),
                                        " ", StringHelper.trim(StringHelper.substring(formula, 0, opPos)), " 0 ",
                                        StringHelper.trim(StringHelper.substring(formula, opPos + 1,
                                                formula.length() - opPos - 1)) });
                            }
                            else
                            {
                                // A leading minus before a key, as in "-f3", becomes "+- 0 0 f3",
                                // the negated value. Before a number, as in "-5", the text stays a
                                // literal "val -5".
                                if (("f".equals(StringHelper.substring(formula, 1, 1))) || ("m"
                                        .equals(StringHelper.substring(formula, 1, 1))))
                                {
                                    operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[opNdx]),
                                            " ", "0 0 ", StringHelper.trim(StringHelper.substring(formula, opPos + 1,
                                                    formula.length() - opPos - 1)) });
                                }
                                else
                                {
                                    operand = StringHelper.concatAll(new String[]{ "val "
                                            , StringHelper.trim(formula) });
                                }
                            }
                            break;
                        case 4:
                            // Drops "abs[" and the closing "]", so "abs[f2]" becomes "abs f2"; the
                            // cases that follow cut their own token lengths in the same way.
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(StringHelper.substring(formula, 4, formula.length() - 5)) });
                            break;
                        case 5:
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(StringHelper.substring(formula, 5, formula.length() - 6)) });
                            break;
                        // Trig calls get a second argument of 1, the factor that evaluateFormula
                        // multiplies by, so "sin[f2]" becomes "sin f2 1".
                        case 6:
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(StringHelper.substring(formula, 4, formula.length() - 5)),
                                    " 1" });
                            break;
                        case 7:
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(StringHelper.substring(formula, 4, formula.length() - 5)),
                                    " 1" });
                            break;
                        case 8:
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(StringHelper.substring(formula, 4, formula.length() - 5)),
                                    " 1" });
                            break;
                        // One-argument atan becomes "at2 x 1", with 1 as the second argument.
                        case 9:
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(StringHelper.substring(formula, 5, formula.length() - 6)),
                                    " 1" });
                            break;
                        case 10:
                        {
                            // Removes "min[" and the last character, then splits on commas, so
                            // "min[f1,f2]" becomes "min f1 f2".
                            String[] temp =
                                    StringHelper.splitChar(
                                            StringHelper.removeRange(StringHelper.removeRange(formula, 0, 4)
                                                    , StringHelper.removeRange(formula, 0, 4).length() - 1, 1),
                                            ',');
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(temp[0]), " ", StringHelper.trim(temp[1]) });
                        }
                        break;
                        case 11:
                        {
                            String[] temp =
                                    StringHelper.splitChar(
                                            StringHelper.removeRange(StringHelper.removeRange(formula, 0, 4)
                                                    , StringHelper.removeRange(formula, 0, 4).length() - 1, 1),
                                            ',');
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(temp[0]), " ", StringHelper.trim(temp[1]) });
                        }
                        break;
                        case 12:
                        {
                            // "atan2[a,b]" becomes "at2 a b", keeping the argument order.
                            String[] temp =
                                    StringHelper.splitChar(
                                            StringHelper.removeRange(StringHelper.removeRange(formula, 0, 6)
                                                    , StringHelper.removeRange(formula, 0, 6).length() - 1, 1),
                                            ',');
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(temp[0]), " ", StringHelper.trim(temp[1]) });
                        }
                        break;
                        case 13:
                        {
                            // "if[" takes three arguments and gives "?: a b c".
                            String[] temp =
                                    StringHelper.splitChar(
                                            StringHelper.removeRange(StringHelper.removeRange(formula, 0, 3)
                                                    , StringHelper.removeRange(formula, 0, 3).length() - 1, 1),
                                            ',');
                            operand = StringHelper.concatObjects(new Object[]{ tokens.get_Item(operators[i]), " ",
                                    StringHelper.trim(temp[0]), " ", StringHelper.trim(temp[1]), " ",
                                    StringHelper.trim(temp[2]) });
                        }
                        break;
                        default:
                            break;
                    }
                }

            }
        }
        // No operator was found, so the text is a single value; "7" becomes "val 7".
        if (opNdx == -1)
        {
            operand = StringHelper.concatAll(new String[]{ "val ", StringHelper.trim(formula) });
        }
        return operand;
    }

    // Moves the sub-formulas that a formula depends on in front of it in the evaluation order.
    void sortFormulaDependencies(Hashtable list, String name)
    {
        int ndx = -1, tmpndx = -1;
        // The tokens after the first are the arguments of the prefix form.
        String[] parts = StringHelper.splitChar(list.get_Item(name).toString(), ' ');
        ndx = formulaOrder.indexOf(name);
        for (int i = 1; i < AbstractArray.wrap(parts).getLength(); i++)
        {
            // Only arguments that are formula keys in formulaOrder count; modifier keys and
            // numbers are not in that list.
            if (formulaOrder.indexOf(parts[i]) > -1)
            {
                tmpndx = formulaOrder.indexOf(parts[i]);
                // A dependency found after the formula is moved to the formula's old index, which
                // pushes the formula back. For example, order [f0, f1] with f0 = "+- f1 m0 0"
                // becomes [f1, f0], and then f1's own dependencies are sorted.
                if (tmpndx > ndx)
                {
                    formulaOrder.removeAt(tmpndx);
                    formulaOrder.insertItem(ndx, parts[i]);
                    sortFormulaDependencies(list, parts[i]);
                }
            }
        }
    }
}
