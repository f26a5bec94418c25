/*
 * Loads and saves an optional child element that carries a shape's fill and effect data: loading
 * finds the named child and hands it to both loaders, while saving creates that child only when at
 * least one loader holds a nonzero kind.
 */
package com.aspose.slides;

class ElementAttributesAccessor {
    FillFormatLoader primaryWriter;
    EffectFormatLoader secondaryWriter;

    ElementAttributesAccessor(com.aspose.slides.IPresentationShape presentationShape) {
        this.primaryWriter = new FillFormatLoader(presentationShape);
        this.secondaryWriter = new EffectFormatLoader(presentationShape);
    }

    void loadAttributes(XmlElement element, java.lang.String localName, java.lang.String namespaceURI) {
        XmlElement textStyleElement = element.getChild(localName, namespaceURI);
        // A missing child leaves both loaders as they were.
        if (textStyleElement != null)
        {
            loadFrom(textStyleElement);
        }
    }

    private void loadFrom(XmlElement element) {
        this.primaryWriter.readFill(element);
        this.secondaryWriter.readEffect(element);
    }

    void saveAttributes(XmlElement element, java.lang.String localName, java.lang.String namespaceURI) {
        // With both kinds at 0 no empty child element is added.
        if ((this.primaryWriter.kind != 0) || (this.secondaryWriter.kind != 0))
        {
            XmlElement textStyleElement = element.addChild(localName, namespaceURI);

            saveTo(textStyleElement);
        }
    }

    private void saveTo(XmlElement element) {
        this.primaryWriter.writeFill(element);
        this.secondaryWriter.writeEffect(element);
    }
}
