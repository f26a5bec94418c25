/*
 * Holds a shape's DrawingML 3-D settings and moves them between XML and fields: readAll or
 * readElement parse the scene3d, sp3d and flatTx children, and writeToNamespaced writes them back.
 * Reading fills material, bevels, colours, camera, light rig, backdrop and the flat-text depth.
 * Writing emits scene3d only when hasAnyEffect finds a camera type, light type or, with
 * includeShape, a material that is set. It adds sp3d only under that same condition plus a
 * non-default shape setting. Material is an index into materialNames, where -1 means unset and 14
 * counts as the default; slide and presentation lookups go to the parent.
 */
package com.aspose.slides;

public class ThreeDFormatEx implements IPresentationShape {
    private IPresentationShape parent;
    double contourWidth;
    double extrusionHeight;
    double depth;
    /**
     * -1 means unset; readSp3d stores the materialNames index, or -1 when prstMaterial is absent.
     */
    int material = -1;
    ShapeBevelEx bevelTop = new ShapeBevelEx(true);
    ShapeBevelEx bevelBottom = new ShapeBevelEx(false);
    ColorFormatEx contourColor = new ColorFormatEx(null);
    ColorFormatEx extrusionColor = new ColorFormatEx(null);
    int bevelColorMode = 0;
    CameraEx camera = new CameraEx();
    LightRigEx lightRig = new LightRigEx();
    Backdrop3DSceneEx backdrop = new Backdrop3DSceneEx();
    boolean hasFlatTx = false;
    float flatTxZ = 0.0F;
    /**
     * Material values are positions in this array, so the order matters; index 14 is warmMatte,
     * which writeToNamespaced treats as the default.
     */
    private static final AttributeNameTable materialNames = new AttributeNameTable(new String[]{"clear", "dkEdge", "flat", "legacyMatte", "legacyMetal", "legacyPlastic", "legacyWireframe", "matte", "metal", "plastic", "powder", "softEdge", "softmetal", "translucentPowder", "warmMatte"});
    private static final String[] elementNames = new String[]{"flatTx", "sp3d", "scene3d"};
    /**
     * The order here sets the readElement cases: scene3d is 0, sp3d is 1 and flatTx is 2.
     */
    private static final com.aspose.slides.runtime.util.StringIndexMap elementLookup = new com.aspose.slides.runtime.util.StringIndexMap(new String[]{"scene3d", "sp3d", "flatTx"});

    ThreeDFormatEx(IPresentationShape parent) {
        this.parent = parent;
    }

    void readElement(XmlElement element, String namespace) {
        // Names not in the table match no case and are ignored.
        switch(elementLookup.indexOf(element.getLocalName())) {
            case 0:
                this.readScene3d(element, namespace);
                break;
            case 1:
                this.readSp3d(element, namespace);
                break;
            case 2:
                this.hasFlatTx = true;
                this.flatTxZ = (float)element.readDouble("z", "", 0.0);
        }

    }

    void readSp3d(XmlElement element, String namespace) {
        // Missing attributes read as 0.0, so reading sp3d replaces earlier contour, extrusion and
        // depth values even when those attributes are absent.
        this.contourWidth = element.readDouble("contourW", "", 0.0);
        this.extrusionHeight = element.readDouble("extrusionH", "", 0.0);
        this.depth = element.readDouble("z", "", 0.0);
        this.material = element.readIndex(materialNames, "prstMaterial", "", -1);
        this.getBevelTop().readBevel(element);
        this.getBevelBottom().readBevel(element);
        // bevelColorMode is reset to 0 and becomes 1 only when an extrusionClr child exists;
        // contourClr does not affect it.
        this.bevelColorMode = 0;
        // Colour children are looked up in the main DrawingML namespace whatever namespace is
        // passed.
        XmlElement child = element.getChild("contourClr", "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (child != null) {
            this.contourColor.readColor(child, false);
        }

        child = element.getChild("extrusionClr", "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (child != null) {
            this.bevelColorMode = 1;
            this.extrusionColor.readColor(child, false);
        }

    }

    void readScene3d(XmlElement element, String namespace) {
        this.camera.readCamera(element);
        this.lightRig.readLightRig(element);
        this.backdrop.readBackdrop(element);
    }

    void readShape3d(XmlElement element) {
        this.readAll(element, "http://schemas.openxmlformats.org/drawingml/2006/main");
    }

    /**
     * Reads all three children from one parent; a missing sp3d or scene3d keeps the values read
     * before.
     */
    void readAll(XmlElement element, String namespace) {
        XmlElement child = element.getChild("sp3d", namespace);
        if (child != null) {
            this.readSp3d(child, namespace);
        }

        child = element.getChild("scene3d", namespace);
        if (child != null) {
            this.readScene3d(child, namespace);
        }

        // hasFlatTx is cleared first, so a parent without flatTx drops one read earlier.
        this.hasFlatTx = false;
        XmlElement flatTx = element.getChild("flatTx", namespace);
        if (flatTx != null) {
            this.hasFlatTx = true;
            this.flatTxZ = (float)flatTx.readDouble("z", "", 0.0);
        }

    }

    boolean hasAnyEffect(boolean includeShape) {
        // The material test counts only with includeShape, and material 14 counts as none; a
        // camera or light type other than -1 counts in both cases.
        return includeShape && this.material != -1 && this.material != 14 || this.camera.getCameraType() != -1 || this.lightRig.getLightType() != -1;
    }

    void writeTo(XmlElement element, boolean includeShape) {
        this.writeToNamespaced(element, "http://schemas.openxmlformats.org/drawingml/2006/main", includeShape);
    }

    void writeToNamespaced(XmlElement element, String namespace, boolean includeShape) {
        if (element != null) {
            // flatTx is written whenever it was read, whether or not hasAnyEffect holds.
            if (this.hasFlatTx) {
                XmlElement flatTx = element.getOrCreateChild("flatTx", namespace);
                flatTx.writeDouble("z", "", (double)this.flatTxZ, 0.0);
            }

            if (this.hasAnyEffect(includeShape)) {
                XmlElement scene3d = element.getOrCreateChild("scene3d", namespace);
                this.camera.writeCamera(scene3d);
                this.lightRig.writeLightRig(scene3d);
                this.backdrop.writeBackdrop(scene3d);
                // sp3d needs includeShape plus a set material other than 14, a non-zero contour
                // width or extrusion height, or a bevel preset; depth alone does not cause it,
                // though depth is written whenever sp3d is.
                if (includeShape && (this.material != -1 && this.material != 14 || this.contourWidth != 0.0 || this.extrusionHeight != 0.0 || this.getBevelTop().preset != -1 || this.getBevelBottom().preset != -1)) {
                    XmlElement sp3d = element.getOrCreateChild("sp3d", namespace);
                    sp3d.writeDouble("contourW", "", this.contourWidth, 0.0);
                    sp3d.writeDouble("extrusionH", "", this.extrusionHeight, 0.0);
                    sp3d.writeDouble("z", "", this.depth, 0.0);
                    // An unset material (-1) is written as 14, the same value passed as the
                    // writeIndex default.
                    sp3d.writeIndex(materialNames, "prstMaterial", "", this.material == -1 ? 14 : this.material, 14);
                    this.getBevelTop().writeBevel(sp3d);
                    this.getBevelBottom().writeBevel(sp3d);
                    // Colours of type -1 are skipped; extrusionClr is written before contourClr,
                    // and both use the main DrawingML namespace even when another namespace is
                    // passed.
                    if (this.extrusionColor.getColorType() != -1) {
                        this.extrusionColor.writeColor(sp3d, "extrusionClr", "http://schemas.openxmlformats.org/drawingml/2006/main");
                    }

                    if (this.contourColor.getColorType() != -1) {
                        this.contourColor.writeColor(sp3d, "contourClr", "http://schemas.openxmlformats.org/drawingml/2006/main");
                    }
                }
            }

        }
    }

    public double getContourWidth() {
        return this.contourWidth;
    }

    public void setContourWidth(double contourWidth) {
        this.contourWidth = contourWidth;
    }

    public double getExtrusionHeight() {
        return this.extrusionHeight;
    }

    public void setExtrusionHeight(double extrusionHeight) {
        this.extrusionHeight = extrusionHeight;
    }

    public double getDepth() {
        return this.depth;
    }

    public void setDepth(double depth) {
        this.depth = depth;
    }

    public ShapeBevelEx getBevelTop() {
        return this.bevelTop;
    }

    public ShapeBevelEx getBevelBottom() {
        return this.bevelBottom;
    }

    public ColorFormatEx getContourColor() {
        return this.contourColor;
    }

    public void setContourColor(ColorFormatEx contourColor) {
        this.contourColor = contourColor;
    }

    public ColorFormatEx getExtrusionColor() {
        return this.extrusionColor;
    }

    public void setExtrusionColor(ColorFormatEx extrusionColor) {
        this.extrusionColor = extrusionColor;
    }

    public int getBevelColorMode() {
        return this.bevelColorMode;
    }

    public void setBevelColorMode(int bevelColorMode) {
        this.bevelColorMode = bevelColorMode;
    }

    public CameraEx getCamera() {
        return this.camera;
    }

    public void setCamera(CameraEx camera) {
        this.camera = camera;
    }

    public LightRigEx getLightRig() {
        return this.lightRig;
    }

    public void setLightRig(LightRigEx lightRig) {
        this.lightRig = lightRig;
    }

    public int getMaterial() {
        return this.material;
    }

    public void setMaterial(int material) {
        this.material = material;
    }

    public BaseSlideEx getSlide() {
        // Without a parent, both lookups return null.
        return this.parent != null ? this.parent.getSlide() : null;
    }

    public PresentationEx getPresentation() {
        return this.parent != null ? this.parent.getPresentation() : null;
    }
}
