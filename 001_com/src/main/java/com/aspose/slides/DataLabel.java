/*
 * Reads one dLbl chart data-label element into optional helper objects and writes it back. loadXml
 * is handed the dLbl element and checks which known children exist. For each child it finds, it
 * creates a helper that reads from that same dLbl element, while spPr and extLst are held as the
 * raw child nodes. saveXml adds a fresh dLbl under a given parent, lets each non-null helper write
 * into it in a fixed order, re-appends the raw nodes, and drops the element again if nothing was
 * written under it. DataLabels builds one instance per dLbl child and saves them in list order.
 */
package com.aspose.slides;

class DataLabel {
    /**
     * Each field stays null unless loadXml found its child element, and saveXml writes only the
     * non-null ones, so a child absent on input is also absent on output.
     */
    BoolFlagXml layout;
    DataLabelPositionXml tx;
    XmlElement extLst;
    IndexXml numFmt;
    LayoutXml dLblPos;
    NumberFormatXml separator;
    SeparatorXml showLeaderLines;
    ShowFlagXml showBubbleSize;
    ShowFlagXml showCatName;
    ShowFlagXml showLegendKey;
    ShowFlagXml showPercent;
    ShowFlagXml showSerName;
    ShowFlagXml showVal;
    ShapeProperties spPr;
    ChartTextXml dLblRange;
    TextFrameEx txPr;
    /**
     * Element name used by loadXmlChild to find the label and by saveXml to create it.
     */
    static String tagName = "dLbl";

    DataLabel() {
    }

    /**
     * Loads at once, so node must be a non-null dLbl element.
     */
    DataLabel(XmlElement node) {
        loadXml(node);
    }

    /**
     * Fields whose child is missing are not cleared, so a second call on the same object keeps
     * values from the first call; only extLst and spPr are reassigned every time and may become
     * null.
     */
    void loadXml(XmlElement element) {
        if (element.getChildElement(BoolFlagXml.tagName,
                element.getNamespaceURI()) != null) {
            layout = new BoolFlagXml();
            layout.loadXml(element);
        }

        if (element.getChildElement(DataLabelPositionXml.tagName,
                element.getNamespaceURI()) != null) {
            tx = new DataLabelPositionXml();
            tx.loadXml(element);
        }

        //--- <extLst> ---
        extLst = element.getChildElement("extLst",
                element.getNamespaceURI());

        if (element.getChildElement(IndexXml.tagName,
                element.getNamespaceURI()) != null) {
            numFmt = new IndexXml();
            numFmt.loadXml(element);
        }

        if (element.getChildElement(LayoutXml.tagName,
                element.getNamespaceURI()) != null) {
            dLblPos = new LayoutXml();
            dLblPos.loadXml(element);
        }

        if (element.getChildElement(NumberFormatXml.tagName,
                element.getNamespaceURI()) != null) {
            separator = new NumberFormatXml();
            separator.loadXml(element);
        }

        if (element.getChildElement(SeparatorXml.tagName,
                element.getNamespaceURI()) != null) {
            showLeaderLines = new SeparatorXml();
            showLeaderLines.loadXml(element);
        }

        //--- <showBubbleSize> ---
        if (element.getChildElement("showBubbleSize",
                element.getNamespaceURI()) != null) {
            // Each show flag gets its own integer argument, and DataLabels passes the same number
            // for the same element name (0 for showBubbleSize up to 5 for showVal).
            showBubbleSize = new ShowFlagXml(0);
            showBubbleSize.loadXml(element);
        }

        //--- <showCatName> ---
        if (element.getChildElement("showCatName",
                element.getNamespaceURI()) != null) {
            showCatName = new ShowFlagXml(1);
            showCatName.loadXml(element);
        }

        //--- <showLegendKey> ---
        if (element.getChildElement("showLegendKey",
                element.getNamespaceURI()) != null) {
            showLegendKey = new ShowFlagXml(2);
            showLegendKey.loadXml(element);
        }

        //--- <showPercent> ---
        if (element.getChildElement("showPercent",
                element.getNamespaceURI()) != null) {
            showPercent = new ShowFlagXml(3);
            showPercent.loadXml(element);
        }

        //--- <showSerName> ---
        if (element.getChildElement("showSerName",
                element.getNamespaceURI()) != null) {
            showSerName = new ShowFlagXml(4);
            showSerName.loadXml(element);
        }

        //--- <showVal> ---
        if (element.getChildElement("showVal",
                element.getNamespaceURI()) != null) {
            showVal = new ShowFlagXml(5);
            showVal.loadXml(element);
        }

        // The child node itself is stored, cast to ShapeProperties, and later appended back
        // unchanged; it is null when there is no spPr child.
        spPr = (ShapeProperties) element.getChildElement("spPr",
                element.getNamespaceURI());

        if (element.getChildElement(ChartTextXml.tagName,
                element.getNamespaceURI()) != null) {
            dLblRange = new ChartTextXml();
            dLblRange.loadXml(element);
        }

        // The text frame is built with a null argument and reads the txPr child located by the tag
        // name and namespace passed in; writeTo in saveXml uses the same tag.
        if (element.getChildElement("txPr",
                element.getNamespaceURI()) != null) {
            (txPr = new TextFrameEx(null)).readBodyProperties(
                    element,
                    "txPr",
                    element.getNamespaceURI());
        }
    }

    // readDLbl
    void loadXmlChild(XmlElement container) {
        // The container must hold a dLbl child, since loadXml dereferences whatever element it
        // receives.
        XmlElement dlNode = container.getChildElement(
                tagName,
                container.getNamespaceURI());
        loadXml(dlNode);
    }

    /**
     * Write order is fixed (numFmt, layout, dLblPos, dLblRange, separator, spPr, txPr, tx, then
     * the show flags, showLeaderLines and extLst) and does not follow the order in which the
     * children were read.
     */
    void saveXml(XmlElement node) {
        XmlElement dlblNode = node.addChildElement(tagName,
                node.getNamespaceURI());
        if (numFmt != null)
            numFmt.saveXml(dlblNode);
        if (layout != null)
            layout.saveXml(dlblNode);
        if (dLblPos != null)
            dLblPos.saveXml(dlblNode);
        if (dLblRange != null)
            dLblRange.saveXml(dlblNode);
        if (separator != null)
            separator.saveXml(dlblNode);
        if (spPr != null)
            dlblNode.appendChild(spPr);
        if (txPr != null)
            txPr.writeTo(dlblNode,
                    "txPr",
                    dlblNode.getNamespaceURI());
        if (tx != null)
            tx.saveXml(dlblNode);
        if (showLegendKey != null)
            showLegendKey.saveXml(dlblNode);
        if (showVal != null)
            showVal.saveXml(dlblNode);
        if (showCatName != null)
            showCatName.saveXml(dlblNode);
        if (showSerName != null)
            showSerName.saveXml(dlblNode);
        if (showPercent != null)
            showPercent.saveXml(dlblNode);
        if (showBubbleSize != null)
            showBubbleSize.saveXml(dlblNode);
        if (showLeaderLines != null)
            showLeaderLines.saveXml(dlblNode);
        if (extLst != null)
            dlblNode.appendChild(extLst);
        // an empty label element is not kept
        if (dlblNode.getChildNodes().getCount() == 0)
            dlblNode.getParentNode().removeChild(dlblNode);
    }
}
