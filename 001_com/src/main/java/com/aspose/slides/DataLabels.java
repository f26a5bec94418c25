/*
 * Reads and writes a dLbls element, the group of per-point dLbl entries plus settings that apply
 * to the whole group. loadXml is given the element that contains dLbls, rebuilds the item list
 * from its dLbl children, and fills the group fields through helpers that each read from the dLbls
 * element. saveXml appends a new dLbls node and writes every item first. It then writes the group
 * children, creating default show flags on the fly, and removes the node if it stayed empty. The
 * items are reachable by index, count and iteration.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.util.util.core.core.core.iterators.util.CollectionIterators;

import java.util.Iterator;

// load/save
class DataLabels implements IEnumerable {
    /**
     * DataLabel objects in the document order of their dLbl children; replaced on every loadXml
     * and written first by saveXml.
     */
    private ArrayList items;

    DataLabels() {
        items = new ArrayList();
    }

    BoolFlagXml layout;
    DataLabelPositionXml tx;
    XmlElement extLst;
    LeaderLinesXml numFmt;
    NumberFormatXml dLblPos;
    SeparatorXml separator;
    ShowFlagXml showBubbleSize;
    ShowFlagXml showCatName;
    ShowFlagXml showLeaderLines;
    ShowFlagXml showLegendKey;
    ShowFlagXml showPercent;
    ShowFlagXml showSerName;
    ShowFlagXml showVal;
    ShapeProperties spPr;
    TextFrameEx txPr;
    static String tagName = "dLbls";

    /**
     * Unlike DataLabel.loadXml, this takes the parent and looks up dLbls itself; the parent must
     * contain one, because the result is dereferenced straight away.
     */
    void loadXml(XmlElement node) {
        XmlElement element = node.getChildElement(tagName,
                node.getNamespaceURI());

        if (element.getChildElement(BoolFlagXml.tagName,
                element.getNamespaceURI()) != null) {
            layout = new BoolFlagXml();
            layout.loadXml(element);
        }

        //--- <dLbl>* ---
        XmlElement[] ndList = element.getChildElements("dLbl",
                element.getNamespaceURI());
        // Clearing first makes a reload replace the entries instead of appending to them; with no
        // dLbl children the list ends up empty.
        items.clear();
        for (XmlElement cur : ndList)
            items.addItem(new DataLabel(cur));

        if (element.getChildElement(DataLabelPositionXml.tagName,
                element.getNamespaceURI()) != null) {
            tx = new DataLabelPositionXml();
            tx.loadXml(element);
        }

        //--- <extLst> ---
        extLst = element.getChildElement("extLst",
                element.getNamespaceURI());

        if (element.getChildElement(LeaderLinesXml.tagName,
                element.getNamespaceURI()) != null) {
            numFmt = new LeaderLinesXml();
            numFmt.loadXml(element);
        }

        if (element.getChildElement(NumberFormatXml.tagName,
                element.getNamespaceURI()) != null) {
            dLblPos = new NumberFormatXml();
            dLblPos.loadXml(element);
        }

        if (element.getChildElement(SeparatorXml.tagName,
                element.getNamespaceURI()) != null) {
            separator = new SeparatorXml();
            separator.loadXml(element);
        }

        //--- <showBubbleSize> ---
        if (element.getChildElement("showBubbleSize",
                element.getNamespaceURI()) != null) {
            showBubbleSize = new ShowFlagXml(0);
            showBubbleSize.loadXml(element);
        }

        //--- <showCatName> ---
        if (element.getChildElement("showCatName",
                element.getNamespaceURI()) != null) {
            showCatName = new ShowFlagXml(1);
            showCatName.loadXml(element);
        }

        //--- <showLeaderLines> ---
        if (element.getChildElement("showLeaderLines",
                element.getNamespaceURI()) != null) {
            // Argument 6 appears only in this class; DataLabel creates no ShowFlagXml with 6.
            showLeaderLines = new ShowFlagXml(6);
            showLeaderLines.loadXml(element);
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

        // Kept as the raw child node, null when absent, and appended back as is on save.
        spPr = (ShapeProperties) element.getChildElement("spPr",
                element.getNamespaceURI());

        if (element.getChildElement("txPr",
                element.getNamespaceURI()) != null) {
            (txPr = new TextFrameEx(null)).readBodyProperties(
                    element,
                    "txPr",
                    element.getNamespaceURI());
        }
    }

    /**
     * The six show flags and showLeaderLines are always written. A missing one is created with the
     * same integer used in loadXml and stored in its field, so saving changes this object and
     * later saves reuse those instances.
     */
    void saveXml(XmlElement node) {
        XmlElement lblsNode = node.addChildElement(tagName,
                node.getNamespaceURI());

        // Iterates this collection through iterator(); each DataLabel appends its own dLbl under
        // lblsNode and removes it again if it wrote nothing.
        Iterator iterator = CollectionIterators.toIterator(this);
        while (iterator.hasNext()) {
            ((DataLabel) iterator.next()).saveXml(lblsNode);
        }

        if (dLblPos != null)
            dLblPos.saveXml(lblsNode);
        if (spPr != null)
            lblsNode.appendChild(spPr);
        if (txPr != null)
            txPr.writeTo(lblsNode,
                    "txPr",
                    lblsNode.getNamespaceURI());
        if (tx != null)
            tx.saveXml(lblsNode);
        if (showLegendKey == null)
            showLegendKey = new ShowFlagXml(2);
        showLegendKey.saveXml(lblsNode);
        if (showVal == null)
            showVal = new ShowFlagXml(5);
        showVal.saveXml(lblsNode);
        if (showCatName == null)
            showCatName = new ShowFlagXml(1);
        showCatName.saveXml(lblsNode);
        if (showSerName == null)
            showSerName = new ShowFlagXml(4);
        showSerName.saveXml(lblsNode);
        if (showPercent == null)
            showPercent = new ShowFlagXml(3);
        showPercent.saveXml(lblsNode);
        if (showBubbleSize == null)
            showBubbleSize = new ShowFlagXml(0);
        showBubbleSize.saveXml(lblsNode);
        if (separator != null)
            separator.saveXml(lblsNode);
        if (layout != null)
            layout.saveXml(lblsNode);
        if (showLeaderLines == null)
            showLeaderLines = new ShowFlagXml(6);
        showLeaderLines.saveXml(lblsNode);
        if (numFmt != null)
            numFmt.saveXml(lblsNode);
        if (extLst != null)
            lblsNode.appendChild(extLst);
        // an empty labels element is not kept
        if (lblsNode.getChildNodes().getCount() == 0)
            lblsNode.getParentNode().removeChild(lblsNode);
    }

    /**
     * Counts only the dLbl entries, not the group-level settings.
     */
    public int getCount() {
        return items.size();
    }

    /**
     * The index runs over the loaded or added entries, from 0 to getCount() - 1; out-of-range
     * handling is left to the list.
     */
    public DataLabel getItem(int index) {
        return (DataLabel) items.get_Item(index);
    }

    /**
     * Added labels are written by saveXml after the loaded ones, in insertion order; the return
     * value is passed through from the list.
     */
    int add(DataLabel lbl) {
        return items.addItem(lbl);
    }

    public IEnumerator getEnumerator() {
        return items.getEnumerator();
    }

    /**
     * Hands back the list's enumerator, which the return type requires to also be a
     * java.util.Iterator; saveXml iterates through this path.
     */
    public Iterator iterator() {
        return getEnumerator();
    }
}
