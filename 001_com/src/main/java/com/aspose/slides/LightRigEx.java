package com.aspose.slides;

/**
 * Represents lightRig element in DrawingML dialect of OOXML.
 */
public class LightRigEx
{
    /**
     * Represents lighting direction of lightRig element.
     */
    int direction = -1; //NotDefined

    /**
     * Represents lighting type of lightRig element.
     */
    int lightType = -1; //NotDefined

    /**
     * Represents latitude,longitude and revolution of rot subnode.
     */
    float[] rotation = new float[3]; //lat, lon, rev

    /**
     * Correlates LightRigPresetTypeEx
     * enumeration members to string values of enumeration
     * "{http://schemas.openxmlformats.org/drawingml/2006/main}ST_LightRigType".
     */
    private static final MediaTypeIndex lightRigNames = new MediaTypeIndex(new String[] {
            "balanced", "brightRoom", "chilly", "contrasting", "flat",
            "flood", "freezing", "glow", "harsh", "legacyFlat1", "legacyFlat2",
            "legacyFlat3", "legacyFlat4", "legacyHarsh1", "legacyHarsh2",
            "legacyHarsh3", "legacyHarsh4", "legacyNormal1", "legacyNormal2",
            "legacyNormal3", "legacyNormal4", "morning", "soft", "sunrise",
            "sunset", "threePt", "twoPt" });
    
    /**
     * Correlates lighting direction values
     * to string values of enumeration
     * "{http://schemas.openxmlformats.org/drawingml/2006/main}ST_LightRigDirection".
     */
    private static final MediaTypeIndex directionNames = new MediaTypeIndex(new String[] { 
            "tl", "t", "tr", "r", "br", "b", "bl", "l" });

    /**
     * Represents lighting direction of lightRig element.
     */
    public int getDirection()
    {
        return this.direction;
    }
    public void setDirection(int value)
    {
        this.direction = value;
    }

    /**
     * Represents lighting type of lightRig element.
     */
    public int getLightType()
    {
        return this.lightType;
    }
    public void setLightType(int value)
    {
        this.lightType = value;
    }

    /**
     * Sets rotation of the 3 dimension scene.
     * @param latitudinalAngle Lattitudianl angle.
     * @param longitudalAngle Longitudinal angle.
     * @param revolutionAngle Revolution angle.
     */
    public void setRotation(float latitudinalAngle, float longitudalAngle, float revolutionAngle)
    {
        this.rotation[0] = latitudinalAngle;
        this.rotation[1] = longitudalAngle;
        this.rotation[2] = revolutionAngle;
    }

    /**
     * Gets rotation of the 3 dimension scene.
     *
     * @return latitude, longitude and revolution
     */
    public float[] getRotation()
    {
        // Returns the internal array, so changes made by the caller alter this object.
        return this.rotation;
    }

    /**
     * Reads lightRig element from given node.
     *
     * @param root the root
     */
    void read(XmlElement root)
    {
        // A null root leaves every field unchanged.
        if (root == null)
        {
            return;
        }

        XmlElement lightRigNode =
            root.getChildElement("lightRig", "http://schemas.openxmlformats.org/drawingml/2006/main");

        // Positions in directionNames line up with LightingDirectionEx values, from tl = 0 to l =
        // 7.
        direction =
            lightRigNode.getEnumAttribute(directionNames, "dir", "", 0);

        // Positions in lightRigNames line up with LightRigPresetTypeEx values, from balanced = 0
        // to twoPt = 26.
        lightType =
            lightRigNode.getEnumAttribute(lightRigNames, "rig", "", 0);

        XmlElement rotationNode =
            lightRigNode.getChildElement("rot", "http://schemas.openxmlformats.org/drawingml/2006/main");
        // Without a rot child, the previous rotation values are kept.
        if (rotationNode != null)
        {
            rotation[0] =
                rotationNode.getFloatAttribute("lat", "", 0.0f /*Default*/);
            rotation[1] =
                rotationNode.getFloatAttribute("lon", "", 0.0f /*Default*/);
            rotation[2] =
                rotationNode.getFloatAttribute("rev", "", 0.0f /*Default*/);
        }
    }

    /**
     * Writes lightRig element as subnode of given node.
     */
    void write(XmlElement root)
    {
        if (root == null)
        {
            return;
        }

        XmlElement lightRigElement =
            root.appendChildElement("lightRig", "http://schemas.openxmlformats.org/drawingml/2006/main");

        // An unset value (-1) is replaced by a default, so dir is always written.
        lightRigElement.setEnumAttribute(
            directionNames,
            "dir",
            "",
            this.direction == -1 ? LightingDirectionEx.TopLeft : (int)this.direction);

        lightRigElement.setEnumAttribute(
            lightRigNames,
            "rig",
            "",
            this.lightType == -1 ? LightRigPresetTypeEx.TwoPt : (int)this.lightType);

        // The rot child is written only when some angle is non-zero. An all-zero rotation is
        // omitted, and reading it back keeps whatever rotation the object already had.
        if (this.rotation[0] != 0.0 ||
            this.rotation[1] != 0.0 ||
            this.rotation[2] != 0.0)
        {
            XmlElement rotationElement =
                lightRigElement.appendChildElement("rot", "http://schemas.openxmlformats.org/drawingml/2006/main");

            rotationElement.setFloatAttribute("lat", "", this.rotation[0]);
            rotationElement.setFloatAttribute("lon", "", this.rotation[1]);
            rotationElement.setFloatAttribute("rev", "", this.rotation[2]);
        }

    }
}
