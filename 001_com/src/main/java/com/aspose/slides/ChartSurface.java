/*
 * Holds one chart wall surface (back wall, side wall or floor) and moves it between XML and object
 * form. The constructor accepts only those three names and throws PptException otherwise. readFrom
 * finds the child named by wallType and picks up its extLst, 3D settings, picture options and
 * spPr. writeTo adds a new child of that name and appends whichever of these parts are set.
 */
package com.aspose.slides;

class ChartSurface {
    /**
     * Also the XML element name used by readFrom and writeTo, so it must be exactly one of the
     * three accepted names.
     */
    String wallType; //backWall, sideWall, floor

    XmlElement extLst;
    Shape3D shape3D;
    ShapeProperties shapeProperties;
    PictureOptions pictureOptions;

    ChartSurface(String type) {
        if ("backWall".equals(type) || "floor".equals(type) || "sideWall".equals(type))
            this.wallType = type;
        else
            throw new PptException();
    }

    void readFrom(XmlElement el) {
        XmlElement wallElement = el.selectChild(wallType, el.getNamespaceURI());
        extLst = wallElement.selectChild("extLst", wallElement.getNamespaceURI());

        if (wallElement.selectChild(Shape3D.ELEMENT_NAME, wallElement.getNamespaceURI()) != null) {
            shape3D = new Shape3D();
            shape3D.readFrom(wallElement);
        }

        if (wallElement.selectChild(PictureOptions.ELEMENT_NAME, wallElement.getNamespaceURI()) != null) {
            pictureOptions = new PictureOptions();
            pictureOptions.readFrom(wallElement);
        }

        // The cast throws ClassCastException if the spPr child found is not a ShapeProperties
        // node; no spPr leaves the field null.
        shapeProperties = (ShapeProperties) wallElement.selectChild("spPr", wallElement.getNamespaceURI());
    }

    void writeTo(XmlElement wallsElement) {
        XmlElement wallElement = wallsElement.addChild(wallType, wallsElement.getNamespaceURI());

        // Children are written in a fixed order: picture options, spPr, 3D settings, then extLst
        // last.
        if (pictureOptions != null)
            pictureOptions.writeTo(wallElement);

        if (shapeProperties != null)
            wallElement.appendChild(shapeProperties);

        if (shape3D != null)
            shape3D.writeTo(wallElement);


        if (extLst != null)
            wallElement.appendChild(extLst);
    }
}
