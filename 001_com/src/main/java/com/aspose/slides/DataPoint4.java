/*
 * Reads and writes one dPt element describing a single data point. loadXml receives the dPt
 * element, creates a helper for each known child it finds, and lets that helper read from the same
 * dPt element, keeping spPr and extLst as raw nodes. saveXml adds a new dPt under the given parent
 * and writes the non-null parts in a fixed order.
 */
package com.aspose.slides;

class DataPoint4 {
    MathUtil fill;
    ExplosionXml effects;
    XmlElement extLst;
    IndexXml invertIfNegative;
    InvertIfNegativeXml shape;
    ChartMarker explosion;
    PictureOptionsXml pictureOptions;
    ShapeProperties spPr;
    static String tagName = "dPt";

    /**
     * Fields for absent children keep earlier values; only extLst and spPr are reassigned on each
     * call.
     */
    void loadXml(XmlElement element) {
        if (element.getChildElement(IndexXml.tagName,
                element.getNamespaceURI()) != null) {
            invertIfNegative = new IndexXml();
            invertIfNegative.loadXml(element);
        }

        if (element.getChildElement(MathUtil.tagName,
                element.getNamespaceURI()) != null) {
            fill = new MathUtil();
            fill.loadXml(element);
        }

        if (element.getChildElement(ExplosionXml.tagName,
                element.getNamespaceURI()) != null) {
            effects = new ExplosionXml();
            effects.loadXml(element);
        }

        //--- <extLst> ---
        extLst = element.getChildElement("extLst",
                element.getNamespaceURI());

        if (element.getChildElement(InvertIfNegativeXml.tagName,
                element.getNamespaceURI()) != null) {
            shape = new InvertIfNegativeXml();
            shape.loadXml(element);
        }

        // The marker helper uses readXml/writeXml and the MARKER_ELEMENT name instead of
        // loadXml/saveXml and tagName.
        if (element.getChildElement(ChartMarker.MARKER_ELEMENT,
                element.getNamespaceURI()) != null) {
            explosion = new ChartMarker();
            explosion.readXml(element);
        }

        if (element.getChildElement(PictureOptionsXml.tagName,
                element.getNamespaceURI()) != null) {
            pictureOptions = new PictureOptionsXml();
            pictureOptions.loadXml(element);
        }

        spPr = (ShapeProperties) element.getChildElement("spPr",
                element.getNamespaceURI());

    }

    /**
     * The dPt element is kept even when every field is null, so the parent then gains an empty
     * dPt.
     */
    void saveXml(XmlElement node) {
        XmlElement element = node.addChildElement(tagName,
                node.getNamespaceURI());

        if (invertIfNegative != null)
            invertIfNegative.saveXml(element);
        if (shape != null)
            shape.saveXml(element);
        if (explosion != null)
            explosion.writeXml(element);
        if (fill != null)
            fill.saveXml(element);
        if (effects != null)
            effects.saveXml(element);
        if (spPr != null)
            element.appendChild(spPr);
        if (pictureOptions != null)
            pictureOptions.saveXml(element);
        if (extLst != null)
            element.appendChild(extLst);
    }
}
