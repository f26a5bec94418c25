/*
 * Reads a shape's xfrm element into a Transform, or into a GroupTransform that also holds a child
 * offset and extent. Flip and rotation come from attributes on the xfrm element itself. Each child
 * element is then read in turn: off and ext set position and size, chOff and chExt set the group's
 * child frame, and anything else is skipped. A reader that is not on an element named xfrm gives
 * null.
 */
package com.aspose.slides.internal.shapes.internal.transform;

import com.aspose.slides.encoding.ElementReader;
import com.aspose.slides.engine.drawing.core.common.Angle;
import com.aspose.slides.runtime.util.StringIndexMap;

public class XfrmParser implements ShapeFactory {
    private ElementReader xfrmReader;

    public GroupTransform parseGroup(ElementReader xfrmReader) {
        if (!"xfrm".equals(xfrmReader.getLocalName())) {
            return null;
        }

        // Kept in a field so the helper methods can read from it; each parse call replaces it.
        this.xfrmReader = xfrmReader;

        GroupTransform tr = new GroupTransform();

        parseGroupChildren(tr);

        return tr;
    }

    public Transform parse(ElementReader xfrmReader) {
        if (!"xfrm".equals(xfrmReader.getLocalName())) {
            return null;
        }

        this.xfrmReader = xfrmReader;

        Transform tr = new Transform();

        parseChildren(tr);

        return tr;
    }

    private void parseGroupChildren(GroupTransform tr) {
        // The attributes of the xfrm element are read before the loop steps into its children.
        parseFlipAndRotation(tr);

        while (xfrmReader.readNextChild("xfrm")) {
            // indexOf returns the position in attributeKeys, so the case numbers must follow that
            // array's order.
            switch (attributeKeys.indexOf(xfrmReader.getLocalName())) {
                case 0: // ext
                    parseExtent(tr);
                    break;
                case 1: // off
                    parseOffset(tr);
                    break;
                case 2: // chExt
                    tr.setScaleX(xfrmReader.getDoubleAttribute("cx", 0));
                    tr.setScaleY(xfrmReader.getDoubleAttribute("cy", 0));
                    break;
                case 3: // chOff
                    tr.setTranslateX(xfrmReader.getDoubleAttribute("x", 0));
                    tr.setTranslateY(xfrmReader.getDoubleAttribute("y", 0));
                    break;
                default:
                    xfrmReader.skip();
                    break;
            }
        }
    }

    private void parseChildren(Transform tr) {
        parseFlipAndRotation(tr);

        while (xfrmReader.readNextChild("xfrm")) {
            // A plain transform does not handle chExt or chOff; they reach the default case and
            // are skipped.
            switch (attributeKeys.indexOf(xfrmReader.getLocalName())) {
                case 0: // ext
                    parseExtent(tr);
                    break;
                case 1: // off
                    parseOffset(tr);
                    break;
                default:
                    xfrmReader.skip();
                    break;
            }
        }
    }

    private void parseFlipAndRotation(Transform tr) {
        tr.setFlipH(xfrmReader.getBooleanAttribute("flipH", false));

        tr.setFlipV(xfrmReader.getBooleanAttribute("flipV", false));

        tr.setRotation(Angle.ofNormalized(xfrmReader.getDoubleAttribute("rot", 0)));
    }

    private void parseOffset(Transform tr) {
        // A missing attribute reads as 0.
        tr.setX(xfrmReader.getDoubleAttribute("x", (double) 0));
        tr.setY(xfrmReader.getDoubleAttribute("y", (double) 0));
    }

    private void parseExtent(Transform tr) {
        tr.setWidth(xfrmReader.getDoubleAttribute("cx", (double) 0));
        tr.setHeight(xfrmReader.getDoubleAttribute("cy", (double) 0));
    }

    private static final StringIndexMap attributeKeys = new StringIndexMap(new String[]{"ext", "off", "chExt", "chOff"});

}
