/*
 * Holds the ordered list of shapes for one slide or group, and builds new shapes for it. A new
 * shape starts as a child element appended to the XML of rootGroup. That element is filled from
 * one of the prefixed XML templates and passed to createShapeFromNode, which picks the wrapper
 * class from the element name, the graphicData URI or the media child elements. Most add and
 * insert methods then put the wrapper in the list and set its frame. createShapeFromSource makes
 * the same kind of choice for binary drawing records, the reorder methods move entries in place,
 * and importShapes and exportShapes convert between these shapes and OpenDocument drawing
 * elements, recursing into groups.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.common.common.system.system.system.util.common.BitMath;
import com.aspose.slides.common.common.system.system.system.util.common.CollectionIterators;
import com.aspose.slides.common.common.system.system.system.util.common.LongKeys;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.StringIndexMap;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Every method that sets a shape's parentCollection casts this to ShapeExCollection, so an
 * instance must be of that type; otherwise the cast throws a ClassCastException.
 */
public class ShapesEx {
    /**
     * Backing list. Its order is what getCount, get_Item, indexOf, the reorder methods and
     * applyToShapes work on.
     */
    ArrayList shapes;
    /**
     * Group whose xmlElement receives every element the builders create, and whose slide supplies
     * each new shape id through getNextShapeId. It must be set before any builder runs; some
     * builders check presentation first, but none tests this field.
     */
    GroupShapeEx rootGroup = null;
    /**
     * Owner returned by getParent. When it is null, the chart, SmartArt, OLE, video and audio
     * builders return null before touching any XML. createTable reaches through it to the
     * presentation's table styles, and addShapeFromSource tests whether it is a GroupShapeEx.
     */
    ShapeContainer presentation = null;

    /**
     * Graphic data URI for tables. It sits at position 5 of elementNames, which
     * createShapeFromNode maps to TableEx.
     */
    private static final String TABLE_URI = "http://schemas.openxmlformats.org/drawingml/2006/table";
    /**
     * Inner XML for a new sp element. {0} becomes the prefix that rootGroup's element uses for its
     * own namespace, and {1} the prefix of the DrawingML main namespace. The template holds an
     * ellipse preset, a style block based on accent1 and one empty centred paragraph.
     * createAutoShapeTemplate uses it for every type outside geometryShapeTypes, and
     * createGeometryShape then sets the requested type on the shape.
     */
    private static final String ELLIPSE_SHAPE_XML =
"<{0}:nvSpPr><{0}:cNvPr id=\"0\" name=\"New shape\" /><{0}:cNvSpPr /><{0}:nvPr /></{0}:nvSpPr>" +
"<{0}:spPr><{1}:xfrm><{1}:off x=\"0\" y=\"0\" /><{1}:ext cx=\"914400\" cy=\"914400\" /></{1}:xfrm>" +
"<{1}:prstGeom prst=\"ellipse\"><{1}:avLst /></{1}:prstGeom></{0}:spPr>" +
"<{0}:style>" +
    "<{1}:lnRef idx=\"2\"><{1}:schemeClr val=\"accent1\"><{1}:shade val=\"50000\" /></{1}:schemeClr></{1}:lnRef>" +
    "<{1}:fillRef idx=\"1\"><{1}:schemeClr val=\"accent1\" /></{1}:fillRef>" +
    "<{1}:effectRef idx=\"0\"><{1}:schemeClr val=\"accent1\" /></{1}:effectRef>" +
    "<{1}:fontRef idx=\"minor\"><{1}:schemeClr val=\"lt1\" /></{1}:fontRef>" +
"</{0}:style>" +
"<{0}:txBody>" +
    "<{1}:bodyPr rtlCol=\"0\" anchor=\"ctr\" />" +
        "<{1}:lstStyle />" +
        "<{1}:p><{1}:pPr algn=\"ctr\" /><{1}:endParaRPr lang=\"en-US\" /></{1}:p>" +
"</{0}:txBody>";

    /**
     * Same layout as the ellipse template, with four differences: the arc preset, line and fill
     * reference indexes of 1 and 0 instead of 2 and 1, no shade on the line colour, and tx1 as the
     * font colour. Used for the types listed in geometryShapeTypes.
     */
    private static final String ARC_SHAPE_XML =
"<{0}:nvSpPr><{0}:cNvPr id=\"0\" name=\"New shape\" /><{0}:cNvSpPr /><{0}:nvPr /></{0}:nvSpPr>" +
"<{0}:spPr><{1}:xfrm><{1}:off x=\"0\" y=\"0\" /><{1}:ext cx=\"914400\" cy=\"914400\" /></{1}:xfrm>" +
"<{1}:prstGeom prst=\"arc\"><{1}:avLst /></{1}:prstGeom></{0}:spPr>" +
"<{0}:style>" +
    "<{1}:lnRef idx=\"1\"><{1}:schemeClr val=\"accent1\" /></{1}:lnRef>" +
    "<{1}:fillRef idx=\"0\"><{1}:schemeClr val=\"accent1\" /></{1}:fillRef>" +
    "<{1}:effectRef idx=\"0\"><{1}:schemeClr val=\"accent1\" /></{1}:effectRef>" +
    "<{1}:fontRef idx=\"minor\"><{1}:schemeClr val=\"tx1\" /></{1}:fontRef>" +
"</{0}:style>" +
"<{0}:txBody>" +
    "<{1}:bodyPr rtlCol=\"0\" anchor=\"ctr\" />" +
        "<{1}:lstStyle />" +
        "<{1}:p><{1}:pPr algn=\"ctr\" /><{1}:endParaRPr lang=\"en-US\" /></{1}:p>" +
"</{0}:txBody>";

    /**
     * Template for addTextBox. It has no xfrm and no preset geometry, an spLocks noGrp flag, and a
     * text body with one empty paragraph.
     */
    private static final String TEXT_SHAPE_XML =
"<{0}:nvSpPr>" +
"<{0}:cNvPr id=\"0\" name=\"New shape\" />" +
"<{0}:cNvSpPr><{1}:spLocks noGrp=\"1\"/></{0}:cNvSpPr>" +
"<{0}:nvPr />" +
"</{0}:nvSpPr>" +
"<{0}:spPr />" +
"<{0}:txBody><{1}:bodyPr /><{1}:lstStyle /><{1}:p><{1}:endParaRPr lang=\"en-US\" /></{1}:p></{0}:txBody>";

    /**
     * Template for the cxnSp elements made by createConnector: a line preset with a style block
     * and no text body. createShapeFromNode makes a ConnectorEx from it because of the cxnSp
     * element name, not because of this content.
     */
    private static final String LINE_CONNECTOR_XML =
"<{0}:nvCxnSpPr><{0}:cNvPr id=\"0\" name=\"New connector\" /><{0}:cNvCxnSpPr /><{0}:nvPr /></{0}:nvCxnSpPr>" +
"<{0}:spPr><{1}:xfrm><{1}:off x=\"0\" y=\"0\" /><{1}:ext cx=\"914400\" cy=\"914400\" /></{1}:xfrm>" +
"<{1}:prstGeom prst=\"line\"><{1}:avLst /></{1}:prstGeom></{0}:spPr>" +
"<{0}:style>" +
    "<{1}:lnRef idx=\"1\"><{1}:schemeClr val=\"accent1\" /></{1}:lnRef>" +
    "<{1}:fillRef idx=\"0\"><{1}:schemeClr val=\"accent1\" /></{1}:fillRef>" +
"<{1}:effectRef idx=\"0\"><{1}:schemeClr val=\"accent1\" /></{1}:effectRef>" +
    "<{1}:fontRef idx=\"minor\"><{1}:schemeClr val=\"tx1\" /></{1}:fontRef>" +
"</{0}:style>";

    /**
     * Template for pic elements, shared by createPictureFrame and addVideoFrameInternal. It holds
     * an empty blip stretched over the frame, a rect preset and a line filled with a tx2 scheme
     * colour. With no media child under nvPr, createShapeFromNode yields a PictureFrameEx. The
     * video builder appends videoFile first to get a VideoFrameEx instead.
     */
    private static final String PICTURE_FRAME_XML =
"<{0}:nvPicPr><{0}:cNvPr id=\"0\" name=\"New picture\" /><{0}:cNvPicPr /><{0}:nvPr /></{0}:nvPicPr>" +
"<{0}:blipFill><{1}:blip /><{1}:stretch><{1}:fillRect /></{1}:stretch></{0}:blipFill>" +
"<{0}:spPr><{1}:xfrm><{1}:off x=\"0\" y=\"0\" /><{1}:ext cx=\"914400\" cy=\"914400\" /></{1}:xfrm>" +
"<{1}:prstGeom prst=\"rect\"/>" +
"<{1}:ln><{1}:solidFill><{1}:schemeClr val=\"tx2\"><{1}:lumMod val=\"60000\" /><{1}:lumOff val=\"40000\" /></{1}:schemeClr></{1}:solidFill></{1}:ln>" +
"</{0}:spPr>";

    /**
     * Template for the three audio builders. It is like the picture template but has rotation and
     * aspect locks and an empty line. It holds no media element itself; each builder appends
     * audioCd, audioFile or wavAudioFile under nvPr so that createShapeFromNode returns an
     * AudioFrameEx.
     */
    private static final String AUDIO_FRAME_XML =
"<{0}:nvPicPr><{0}:cNvPr id=\"0\" name=\"New Audio\" /><{0}:cNvPicPr> <{1}:picLocks noRot=\"1\" noChangeAspect=\"1\" /> </{0}:cNvPicPr><{0}:nvPr />" +
"</{0}:nvPicPr>" +
"<{0}:blipFill><{1}:blip /><{1}:stretch><{1}:fillRect /></{1}:stretch></{0}:blipFill>" +
"<{0}:spPr><{1}:xfrm><{1}:off x=\"0\" y=\"0\" /><{1}:ext cx=\"914400\" cy=\"914400\" /></{1}:xfrm>" +
"<{1}:prstGeom prst=\"rect\"/>" +
"<{1}:ln></{1}:ln>" +
"</{0}:spPr>";

    /**
     * Template for createTable: a graphicFrame with a noGrp lock around a table of one column and
     * one row, whose gridCol width and row height match the xfrm extent. createTable later sets
     * the caller's grid sizes and a frame sized to their sums.
     */
    private static final String TABLE_FRAME_XML =
"<{0}:nvGraphicFramePr><{0}:cNvPr id=\"0\" name=\"New Table\" /><{0}:cNvGraphicFramePr><{1}:graphicFrameLocks noGrp=\"1\" /></{0}:cNvGraphicFramePr><{0}:nvPr /></{0}:nvGraphicFramePr>" +
"<{0}:xfrm><{1}:off x=\"0\" y=\"0\" /><{1}:ext cx=\"6096000\" cy=\"370840\" /></{0}:xfrm>" +
"<{1}:graphic>" +
    "<{1}:graphicData uri=\"htt{0}://schemas.openxmlformats.org/drawingml/2006/table\">" +
        "<{1}:tbl>" +
            "<{1}:tblPr firstRow=\"1\" bandRow=\"1\" /><{1}:tblGrid><{1}:gridCol w=\"6096000\" /></{1}:tblGrid>" +
                "<{1}:tr h=\"370840\"><{1}:tc><{1}:txBody><{1}:bodyPr /><{1}:lstStyle /><{1}:p><{1}:endParaRPr dirty=\"0\" /></{1}:p></{1}:txBody><{1}:tcPr /></{1}:tc></{1}:tr>" +
                "</{1}:tbl>" +
    "</{1}:graphicData>" +
"</{1}:graphic>";

    /**
     * Template for both OLE builders: a zero-size frame with a noChangeAspect lock and an oleObj
     * element with an embed child. Its graphicData URI is position 6 of elementNames, so
     * createShapeFromNode returns an OleObjectFrameEx. The builders then set the frame, the
     * program id, and either the embedded data or a link path.
     */
    private static final String OLE_FRAME_XML =
"<{0}:nvGraphicFramePr><{0}:cNvPr id=\"0\" name=\"OleObject\" /><{0}:cNvGraphicFramePr><{1}:graphicFrameLocks noChangeAspect=\"1\" /></{0}:cNvGraphicFramePr><{0}:nvPr /></{0}:nvGraphicFramePr>" +
"<{0}:xfrm><{1}:off x=\"0\" y=\"0\" /><{1}:ext cx=\"0\" cy=\"0\" /></{0}:xfrm>" +
"<{1}:graphic>" +
    "<{1}:graphicData uri=\"http://schemas.openxmlformats.org/presentationml/2006/ole\">" +
        "<{0}:oleObj name=\"OleObject\" r:id=\"*\" imgW=\"0\" imgH=\"0\" progId=\"\">" +
            "<{0}:embed /></{0}:oleObj>" +
        "</{1}:graphicData>" +
"</{1}:graphic>";

    /**
     * Template for addChartInternal. Unlike the other templates, it carries fixed id, offset and
     * extent values. It also declares the chart and relationship namespaces on the c:chart element
     * itself, with an empty relationship id. The chart URI is position 7 of elementNames.
     */
    private static final String CHART_FRAME_XML =
"<{0}:nvGraphicFramePr><{0}:cNvPr id=\"9\" name=\"ChartObject\" /><{0}:cNvGraphicFramePr /><{0}:nvPr /></{0}:nvGraphicFramePr>" +
"<{0}:xfrm><{1}:off x=\"1524000\" y=\"1397000\" /><{1}:ext cx=\"6096000\" cy=\"4064000\" /></{0}:xfrm>" +
"<{1}:graphic><{1}:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\">" +
"<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" " +
"xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"\" />" +
"</{1}:graphicData></{1}:graphic>";

    /**
     * Template for addSmartArtInternal, with three format arguments. {2} is the prefix rootGroup's
     * element uses for the relationships namespace; it is placed on the dm, lo, qs and cs
     * attributes, all left empty. The diagram URI is position 8 of elementNames and yields a
     * DiagramEx.
     */
    private static final String DIAGRAM_FRAME_XML =
"<{0}:nvGraphicFramePr><{0}:cNvPr id=\"0\" name=\"New Diagram\" /><{0}:cNvGraphicFramePr /><{0}:nvPr /></{0}:nvGraphicFramePr>" +
"<{0}:xfrm><{1}:off x=\"0\" y=\"0\" /><{1}:ext cx=\"0\" cy=\"0\" /></{0}:xfrm>" +
"<{1}:graphic><{1}:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\">" +
"<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" " +
"xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" " +
"{2}:dm=\"\" {2}:lo=\"\" {2}:qs=\"\" {2}:cs=\"\" /></{1}:graphicData></{1}:graphic>";

    /**
     * Auto shape types for which createAutoShapeTemplate picks the arc template. Any other value,
     * such as the 5 and 35 passed by importShapes, gets the ellipse template.
     */
    private static final IDictionary geometryShapeTypes = GeometryShapeEx.createIdentityMap(new int[] {
        1,2,89,90,91,92,93,94,95,96,97,98,99,100,101,102,103,104});

    /**
     * Maps each string to its position in this array, and createShapeFromNode switches on that
     * position. Positions 0 to 4 are element local names (cxnSp, graphicFrame, pic, sp, grpSp);
     * positions 5 to 8 are graphicData URIs (table, OLE, chart, diagram). Both lookups share one
     * map, and each switch tests only its own range.
     */
    private static final StringIndexMap elementNames = new StringIndexMap(new String[] {
        "cxnSp", "graphicFrame", "pic", "sp", "grpSp", TABLE_URI,
        "http://schemas.openxmlformats.org/presentationml/2006/ole",
        "http://schemas.openxmlformats.org/drawingml/2006/chart",
        "http://schemas.openxmlformats.org/drawingml/2006/diagram"});

    /**
     * Starts with an empty list. Until presentation is assigned, the builders that check it return
     * null.
     */
    ShapesEx() {
        shapes = new ArrayList();
    }

    public int getCount() { return shapes.size(); }

    public ShapeEx get_Item(int index) { return (ShapeEx) shapes.get_Item(index); }

    /**
     * Order matters here. parentCollection is set before the shape enters the list, and onSwitch
     * runs only once the shape is in it. Returns the index reported by addItem; the add methods
     * pass it back to callers, and importShapes uses it to fetch the shape again.
     */
    int addShape(ShapeEx shape) {
        shape.parentCollection = (ShapeExCollection) this;
        int addedIndex = shapes.addItem(shape);
        shape.onSwitch();
        return addedIndex;
    }

    /**
     * Same steps as addShape, but at a given position: shapes from index onward move up by one.
     * Nothing is returned, so the public insert methods return void.
     */
    void insertShape(int index, ShapeEx shape) {
        shape.parentCollection = (ShapeExCollection) this;
        shapes.insertItem(index, shape);
        shape.onSwitch();
    }

    /**
     * Wraps an existing element and appends it. No null check is needed because
     * createShapeFromNode assigns a shape on every path.
     */
    ShapeEx createShape(BaseSlideEx slide, XmlElement element, ShapeContext context) {
        ShapeEx shape = createShapeFromNode(slide, element, context);
        addShape(shape);
        return shape;
    }

    /**
     * Picks the wrapper class from the element's local name through elementNames; an unknown name
     * gets a plain ShapeEx. Each case casts the element to a specific element class, so the
     * element must already have that runtime type. The wrapper is not added to any list and gets
     * no shape id here.
     */
    static ShapeEx createShapeFromNode(BaseSlideEx slide, XmlElement element, ShapeContext context) {
        ShapeEx shape = null;
        switch (elementNames.indexOf(element.getLocalName())) {
            case 0:
                shape = new ConnectorEx(slide, (ConnectionShapeElement) element);
                break;
            case 1: {
                SlideContext slideContext = (SlideContext) element;
                // For a graphicFrame, the choice moves to the URI of its graphicData. A URI
                // outside positions 5 to 8 gives a GraphicalObjectEx.
                switch (elementNames.indexOf(slideContext.getGraphicData().getUri()))
                {
                    case 5:
                        shape = new TableEx(slide, slideContext, context);
                        break;
                    case 6:
                        shape = new OleObjectFrameEx(slide, slideContext, context);
                        break;
                    case 7:
                        shape = new ChartEx(slide, slideContext, context);
                        break;
                    case 8:
                        shape = new DiagramEx(slide, slideContext, context);
                        break;
                    default:
                        shape = new GraphicalObjectEx(slide, slideContext, context);
                        break;
                }
                break;
            }
            case 2: {
                // check subelements
                PptxShapeWriter writer = (PptxShapeWriter) element;
                PictureNonVisualProps nvPicPr = writer.getNvPicPr();
                // The if statement is the whole body of this loop, so the break exits only the
                // loop. The first of audioFile, wavAudioFile or audioCd found under nvPr in the
                // DrawingML main namespace produces an AudioFrameEx. Audio therefore wins over a
                // videoFile child when both are present.
                for (String name : new String[] { "audioFile", "wavAudioFile", "audioCd" })
                if (nvPicPr.getNvPr().getChildElement(name, "http://schemas.openxmlformats.org/drawingml/2006/main") != null) {
                    shape = new AudioFrameEx(slide, writer);
                    break;
                }
                // Checked only when no audio child was found.
                if (shape == null
                        && nvPicPr.getNvPr().getChildElement("videoFile", "http://schemas.openxmlformats.org/drawingml/2006/main") != null)
                    shape = new VideoFrameEx(slide, writer);
                // With no media child, the element becomes a plain picture frame.
                if (shape == null)
                    shape = new PictureFrameEx(slide, (PptxShapeWriter) element);
                break;
            }
            case 3:
                shape = new AutoShapeEx(slide, (AutoShapeElement) element);
                break;
            case 4:
                shape = new GroupShapeEx(slide, (GroupShapeElement) element, context);
                break;
            // Any unlisted name ends here as a base ShapeEx. That includes a name that maps to one
            // of the URI positions 5 to 8, since this switch has no cases for them.
            default:
                shape = new ShapeEx(slide, element);
                break;
        }
        return shape;
    }

    /**
     * Appends the shape only when one was built. createShapeFromSource returns null for other
     * record types and for empty groups; in that case the list is unchanged and null is returned.
     */
    ShapeEx addShapeFromSource(BaseSlideEx slide, DrawingRecord source, PptShapeContext context) {
        ShapeEx shape = createShapeFromSource(slide, source, this.presentation instanceof GroupShapeEx, context);
        if (shape != null)
            addShape(shape);
        return shape;
    }

    /**
     * Here the constructors take this collection instead of a slide, and the candidates go from
     * most specific to most general. Where a try block surrounds a constructor, its failure is
     * passed to ResourceUtil.ignoreException and the next candidate runs. Some constructors have
     * no try block: the PictureFrameEx fallbacks, the ConnectorEx cases and the AutoShapeEx for
     * types 75, 1, 3 and 202. Their exceptions reach the caller.
     */
    ShapeEx createShapeFromSource(BaseSlideEx slide, DrawingRecord source, boolean isGroup, PptShapeContext context) {
        ShapeEx shape = null;
        if (source instanceof ShapeHost) {
            boolean hasBinaryData = false;
            ShapeHost host = (ShapeHost) source;
            PropertyHolder props = host.getProperties();
            int shapeType = host.getShapeAtom().getShapeType();
            // hasBinaryData is true only when the properties hold an entry under key 261 whose
            // value is a BinaryPropertyValue. An entry of any other type counts as absent, and
            // without properties the flag stays false.
            if (props != null) {
                Object o = props.getEntries().get_Item(BitMath.valueOf(261)); // 0x105
                hasBinaryData = (o instanceof BinaryPropertyValue ? (BinaryPropertyValue) o : null) != null;
            }
            // A non-zero picture id always ends in a picture-like shape. If the client data has an
            // external object, the OLE, video and audio constructors are tried in that order, each
            // failure leading to the next. PictureFrameEx is used when none of them succeeds, or
            // when there is no external object.
            if (host.getPictureId() != 0)
            {
                if (host.getClientData() != null && host.getClientData().getExternalObject() != null) {
                    try {
                        shape = new OleObjectFrameEx((ShapeExCollection) this, host, context);
                    } catch (Exception exception) { ResourceUtil.ignoreException(exception); }
                    if (shape == null)
                        try {
                        shape = new VideoFrameEx((ShapeExCollection) this, host, context);
                    } catch (Exception exception) { ResourceUtil.ignoreException(exception); }
                    if (shape == null)
                        try {
                        shape = new AudioFrameEx((ShapeExCollection) this, host, context);
                    } catch (Exception exception) { ResourceUtil.ignoreException(exception); }
                }

                if (shape == null) {
                    shape = new PictureFrameEx((ShapeExCollection) this, host, context);
                }
            } else if (shapeType == 75 && hasBinaryData) {
                // Shape type 75 with no picture id still becomes a picture when it carries binary
                // data. Without that data it falls through to the switch below, where 75 yields an
                // AutoShapeEx.
                shape = new PictureFrameEx((ShapeExCollection) this, host, context);
            }
            // Reached only when none of the picture paths above produced a shape.
            if (shape == null)
            {
                switch (shapeType) {
                    case 75:
                    case 1:
                    case 3:
                    case 202:
                        shape = new AutoShapeEx((ShapeExCollection) this, host, context);
                        break;
                    case 20:
                        shape = new ConnectorEx((ShapeExCollection) this, host, context);
                        break;
                    // Type 0 becomes an AutoShapeEx only when property key 325 exists. A missing
                    // key, or a failing AutoShapeEx constructor, gives the base ShapeEx instead.
                    case 0:
                        if (props != null && props.getEntries().containsKey(BitMath.valueOf(325)))
                            try {
                                shape = new AutoShapeEx((ShapeExCollection) this, host, context);
                            } catch (Exception exception) { ResourceUtil.ignoreException(exception); shape = new ShapeEx((ShapeExCollection) this, host, context); }
                        else
                            shape = new ShapeEx((ShapeExCollection) this, host, context);
                        break;
                    default:
                        // Types 32 through 40 inclusive become connectors, like type 20 above.
                        // Every other type tries AutoShapeEx and falls back to ShapeEx. For
                        // example, 36 gives a ConnectorEx and 41 an AutoShapeEx.
                        if (shapeType >= 32 && shapeType <= 40)
                            shape = new ConnectorEx((ShapeExCollection) this, host, context);
                        else
                            try {
                            shape = new AutoShapeEx((ShapeExCollection) this, host, context);
                        } catch (Exception exception) { ResourceUtil.ignoreException(exception); shape = new ShapeEx((ShapeExCollection) this, host, context); }
                        break;
                }
            }
        } else if (source instanceof GroupShapeRecord) {
            // A group record is first read as a table. Only a PptxException from TableEx is
            // caught; other exceptions propagate. After a PptxException the record is read as a
            // group, and a group that ends up with no shapes is dropped, so null is returned.
            GroupShapeRecord record = (GroupShapeRecord) source;
            try {
                shape = new TableEx((ShapeExCollection) this, record, context);
            } catch(PptxException exception) {
                ResourceUtil.ignoreException(exception);
                GroupShapeEx group = new GroupShapeEx((ShapeExCollection) this, record, context);
                if (group.getShapes().getCount() > 0)
                {
                    shape = group;
                }
            }
        }
        return shape;
    }

    /**
     * index -1 appends and any other value inserts at that position. The graphicFrame element is
     * always appended after the existing children of rootGroup's XML, whatever index is; index
     * only sets the position in this list.
     */
    ChartEx addChartInternal(int type, float x, float y, float cx, float cy, int index) {
        if (presentation == null)
            return null;

        // The prefixes are looked up on rootGroup's element, so the template reuses the prefixes
        // the surrounding XML already declares.
        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("graphicFrame", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(CHART_FRAME_XML, new Object[]{name, name2}));

        // Every builder runs refreshChildren and commitChanges between setInnerXml and
        // createShapeFromNode. Keep that order when adding another builder.
        element.refreshChildren();
        element.commitChanges();

        // The chart URI in the template sends createShapeFromNode to case 7, which is what lets
        // the ChartEx cast succeed. No ShapeContext is passed.
        ChartEx chart = (ChartEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        // The chart type, the new flag and a fresh id from the slide are all set before the shape
        // joins the list.
        chart.chartType = type;
        chart.setNew(true);
        chart.setShapeId(rootGroup.getSlide().getNextShapeId());
        if (index == -1)
            addShape(chart);
        else
            insertShape(index, chart);
        // The caller's position and size are applied only after the shape is in the list. Until
        // then the shape has the offset and extent from the template.
        chart.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        return chart;
    }

    /**
     * Appends a chart. Returns null when presentation is null.
     */
    public ChartEx addChart(int chartType, float x, float y, float cx, float cy) {
        return addChartInternal(chartType, x, y, cx, cy, -1);
    }

    /**
     * Appends a SmartArt diagram with the given layout. Returns null when presentation is null.
     */
    public SmartArtEx addSmartArt(float x, float y, float cx, float cy, int layout) {
        return addSmartArtInternal(x, y, cx, cy, layout, -1);
    }

    /**
     * Follows the pattern of addChartInternal, but with a diagram graphicFrame. A raw frame of 0,
     * 0, 100, 100 is set before the shape is added. The caller's position and size are applied
     * afterwards, one setter at a time.
     */
    SmartArtEx addSmartArtInternal(float x, float y, float cx, float cy, int layout, int index) {
        if (presentation == null)
            return null;

        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";
        String xmlNS2 = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

        XmlElement element = rootGroup.xmlElement.appendElement("graphicFrame", slideNS);
        // Mind the variable names: name2 holds the slide prefix and name the DrawingML main
        // prefix. The argument array puts them into {0} and {1} in that order, with the
        // relationships prefix as {2}.
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);
        String name3 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS2);

        element.setInnerXml(StringHelper.format(DIAGRAM_FRAME_XML, new Object[]{name2, name, name3}));

        element.refreshChildren();
        element.commitChanges();

        // The diagram URI yields a DiagramEx, which is held here as a SmartArtEx.
        SmartArtEx smartArt = (DiagramEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        smartArt.setLayout(layout);
        smartArt.setRawFrame(new ShapeFrameEx(0, 0, 100, 100, false, false, 0));
        smartArt.setShapeId(rootGroup.getSlide().getNextShapeId());

        if(index == -1)
            addShape(smartArt);
        else
            insertShape(index, smartArt);

        smartArt.setX(x);
        smartArt.setY(y);
        smartArt.setWidth(cx);
        smartArt.setHeight(cy);
        return smartArt;
    }

    /**
     * Inserts at index. The created chart, or null when presentation is null, is not returned.
     */
    public void insertChart(int type, float x, float y, float cx, float cy, int index) {
        addChartInternal(type, x, y, cx, cy, index);
    }

    /**
     * Embeds the given bytes as an OLE object. Once the shape is in the list, the frame, the data
     * and the program id are set, in that order. progId is the value the public overloads name
     * partType.
     */
    OleObjectFrameEx addOleObjectFrameData(float x, float y, float cx, float cy, String progId, byte[] embeddedData, int index) {
        if (presentation == null)
            return null;

        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("graphicFrame", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(OLE_FRAME_XML, new Object[]{name, name2}));
        element.refreshChildren();
        element.commitChanges();

        OleObjectFrameEx frame = (OleObjectFrameEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        frame.setShapeId(rootGroup.getSlide().getNextShapeId());

        if (index == -1)
            addShape(frame);
        else
            insertShape(index, frame);

        frame.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        frame.setObjectData(embeddedData);
        frame.setObjectProgId(progId);

        return frame;
    }

    /**
     * Same steps as addOleObjectFrameData, except the object points at linkPath instead of
     * carrying embedded bytes.
     */
    OleObjectFrameEx addOleObjectFrameLink(float x, float y, float cx, float cy, String progId, String linkPath, int index) {
        if (presentation == null)
            return null;

        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("graphicFrame", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(OLE_FRAME_XML, new Object[] { name, name2 }));
        element.refreshChildren();
        element.commitChanges();

        OleObjectFrameEx frame = (OleObjectFrameEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        frame.setShapeId(rootGroup.getSlide().getNextShapeId());

        if (index == -1)
            addShape(frame);
        else
            insertShape(index, frame);

        frame.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        frame.setLinkFilePath(linkPath);
        frame.setObjectProgId(progId);
        return frame;
    }

    /**
     * Appends an OLE frame that embeds embeddedData.
     */
    public OleObjectFrameEx addOleObjectFrame(float x, float y, float cx, float cy, String partType, byte[] embeddedData) {
        return addOleObjectFrameData(x, y, cx, cy, partType, embeddedData, -1);
    }

    /**
     * Appends an OLE frame that links to linkPath.
     */
    public OleObjectFrameEx addOleObjectFrame(float x, float y, float cx, float cy, String partType, String linkPath) {
        return addOleObjectFrameLink(x, y, cx, cy, partType, linkPath, -1);
    }

    /**
     * Inserts an embedded OLE frame at index; the frame is not returned.
     */
    public void insertOleObjectFrame(int index, float x, float y, float cx, float cy, String partType, byte[] embeddedData) {
        addOleObjectFrameData(x, y, cx, cy, partType, embeddedData, index);
    }

    /**
     * Inserts a linked OLE frame at index; the frame is not returned.
     */
    public void insertOleObjectFrame(int index, float x, float y, float cx, float cy, String partType, String linkPath) {
        addOleObjectFrameLink(x, y, cx, cy, partType, linkPath, index);
    }

    /**
     * Uses the picture template, then appends an empty videoFile element under nvPicPr/nvPr before
     * wrapping. That child is what makes createShapeFromNode return a VideoFrameEx instead of a
     * PictureFrameEx. The click hyperlink is set to HyperlinkEx.getMedia() before the shape is
     * listed; the file name is set after the frame.
     */
    VideoFrameEx addVideoFrameInternal(float x, float y, float cx, float cy, String videoFileName, int index) {
        if (presentation == null)
            return null;

        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("pic", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(PICTURE_FRAME_XML, new Object[] { name, name2 }));
        element.refreshChildren();
        element.commitChanges();

        element.getChildElement("nvPicPr", slideNS)
                .getChildElement("nvPr", slideNS)
                .appendElement("videoFile", xmlNS);

        // create shape object
        VideoFrameEx frame = (VideoFrameEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        frame.setShapeId(rootGroup.getSlide().getNextShapeId());
        frame.setHLinkClick(HyperlinkEx.getMedia());

        if (index == -1)
            addShape(frame);
        else
            insertShape(index, frame);

        frame.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        frame.setLinkPathLong(videoFileName);
        return frame;
    }

    public VideoFrameEx addVideoFrame(float x, float y, float cx, float cy, String videoFileName) {
        return addVideoFrameInternal(x, y, cx, cy, videoFileName, -1);
    }

    public void insertVideoFrame(int index, float x, float y, float cx, float cy, String videoFileName) {
        addVideoFrameInternal(x, y, cx, cy, videoFileName, index);
    }

    /**
     * Builds an audio frame for a CD track, with empty st and end children under audioCd. As in
     * the other two audio builders, resetImage runs on the new frame before it is listed.
     */
    AudioFrameEx addAudioFrameCDInternal(float x, float y, float cx, float cy, int index) {
        if (presentation == null)
            return null;

        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("pic", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(AUDIO_FRAME_XML, new Object[] { name, name2 }));
        element.refreshChildren();
        element.commitChanges();

        XmlElement nvPr = element.getChildElement("nvPicPr", slideNS)
                .getChildElement("nvPr", slideNS);
        XmlElement t = nvPr.appendElement("audioCd", xmlNS);
        t.appendElement("st", xmlNS);
        t.appendElement("end", xmlNS);

        // create shape object
        AudioFrameEx frame = (AudioFrameEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        frame.setShapeId(rootGroup.getSlide().getNextShapeId());
        frame.resetImage();

        if (index == -1)
            addShape(frame);
        else
            insertShape(index, frame);
        frame.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        return frame;
    }

    public AudioFrameEx addAudioFrameCD(float x, float y, float cx, float cy) {
        return addAudioFrameCDInternal(x, y, cx, cy, -1);
    }

    public void insertAudioFrameCD(int index, float x, float y, float cx, float cy) {
        addAudioFrameCDInternal(x, y, cx, cy, index);
    }

    /**
     * Builds an audio frame whose media is the file at fileName, set through setLinkPathLong after
     * the frame.
     */
    AudioFrameEx addAudioFrameLinkedInternal(float x, float y, float cx, float cy, String fileName, int index) {
        if (presentation == null)
            return null;

        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("pic", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(AUDIO_FRAME_XML, new Object[] { name, name2 }));
        element.refreshChildren();
        element.commitChanges();

        XmlElement nvPr = element.getChildElement("nvPicPr", slideNS)
            .getChildElement("nvPr", slideNS);
        nvPr.appendElement("audioFile", xmlNS);

        // create shape object
        AudioFrameEx frame = (AudioFrameEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        frame.setShapeId(rootGroup.getSlide().getNextShapeId());
        frame.resetImage();

        if (index == -1)
            addShape(frame);
        else
            insertShape(index, frame);
        frame.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        frame.setLinkPathLong(fileName);
        return frame;
    }

    public AudioFrameEx addAudioFrameLinked(float x, float y, float cx, float cy, String fileName) {
        return addAudioFrameLinkedInternal(x, y, cx, cy, fileName, -1);
    }

    public void insertAudioFrameLinked(int index, float x, float y, float cx, float cy, String fileName) {
        addAudioFrameLinkedInternal(x, y, cx, cy, fileName, index);
    }

    /**
     * Builds an embedded audio frame marked by wavAudioFile. loadAudio reads the stream only after
     * the shape is listed and framed.
     */
    AudioFrameEx addAudioFrameWavInternal(float x, float y, float cx, float cy, Stream stream, int index) {
        if (presentation == null)
            return null;

        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("pic", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(AUDIO_FRAME_XML, new Object[] { name, name2 }));
        element.refreshChildren();
        element.commitChanges();

        XmlElement nvPr = element.getChildElement("nvPicPr", slideNS)
            .getChildElement("nvPr", slideNS);
        nvPr.appendElement("wavAudioFile", xmlNS);

        // create shape object
        AudioFrameEx frame = (AudioFrameEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        frame.setShapeId(rootGroup.getSlide().getNextShapeId());
        frame.resetImage();

        if (index == -1)
            addShape(frame);
        else
            insertShape(index, frame);
        frame.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        frame.loadAudio(stream);
        return frame;
    }

    /**
     * Always appends.
     */
    AudioFrameEx addAudioFrameEmbeddedInternal(float x, float y, float cx, float cy, Stream stream) {
        return addAudioFrameWavInternal(x, y, cx, cy, stream, -1);
    }

    /**
     * Wraps the InputStream with Stream.fromInputStream, then appends.
     */
    public AudioFrameEx addAudioFrameEmbedded(float x, float y, float cx, float cy, InputStream stream) {
        return addAudioFrameEmbeddedInternal(x, y, cx, cy, Stream.fromInputStream(stream));
    }

    void insertAudioFrameEmbeddedInternal(int index, float x, float y, float cx, float cy, Stream stream) {
        addAudioFrameWavInternal(x, y, cx, cy, stream, index);
    }

    /**
     * Inserts at index after wrapping the InputStream; the frame is not returned.
     */
    public void insertAudioFrameEmbedded(int index, float x, float y, float cx, float cy, InputStream audio) {
        insertAudioFrameEmbeddedInternal(index, x, y, cx, cy, Stream.fromInputStream(audio));
    }

    public int indexOf(ShapeEx shape) { return shapes.indexOf(shape); }

    /**
     * Copies the whole list into a new ShapeEx array through the list's toArray and
     * AbstractArray.getUnderlying.
     */
    public ShapeEx[] toArray() {
        return (ShapeEx[]) AbstractArray.getUnderlying(shapes.toArray(ClassUtil.createArray(ShapeEx.class)));
    }

    /**
     * Returns count shapes starting at from. With 5 shapes, from 3 and count 2 return items 3 and
     * 4, while from 3 and count 3 throw because 6 exceeds 5. from 5 with count 0 returns an empty
     * array.
     */
    public ShapeEx[] toArray(int from, int count) {
        if (from < 0)
            throw new ArgumentOutOfRangeException3("startIndex");

        if (count <0 || from + count >getCount())
            throw new ArgumentOutOfRangeException3("count");

        ShapeEx[] array = new ShapeEx[count];
        for (int i = 0; i < count; i++)
            array[i] = (ShapeEx) shapes.get_Item(i + from);
        return array;
    }

    /**
     * Moves one shape to newIndex and shifts the shapes in between one place toward the slot it
     * left. Moving the shape at 4 to 1 copies slots 3, 2 and 1 into 4, 3 and 2, then writes the
     * shape into 1. Moving from 1 to 4 copies slots 2, 3 and 4 into 1, 2 and 3, then writes the
     * shape into 4.
     */
    public void reorder(int newIndex, ShapeEx shape) {
        // newIndex must be an existing position. The parentCollection test alone does not show the
        // shape is still listed, so indexOf is checked as well.
        if (newIndex < 0 || newIndex >= getCount())
            throw new PptxEditException("Index must lay within [0..Count-1] range.");

        if (shape.parentCollection != this)
            throw new PptxEditException("Trying to move a shape from other collection.");

        int index = shapes.indexOf(shape);
        if (index < 0)
            throw new PptxEditException("Trying to move removed shapes.");

        // Nothing moves when the shape is already at newIndex.
        if (newIndex == index)
            return;

        // The shifting is done while holding the list's sync root. Other code locking the same
        // object never sees the list half moved.
        synchronized (shapes.getSyncRoot())
        {
            if (newIndex < index)
                for (int i = index; i > newIndex; i--) shapes.set_Item(i, shapes.get_Item(i - 1));
            else
                for (int i = index; i < newIndex; i++) shapes.set_Item(i, shapes.get_Item(i + 1));
            shapes.set_Item(newIndex, shape);
        }
    }

    /**
     * Moves several shapes so that they fill newIndex through newIndex plus their count minus one,
     * in the order given in shapesToMove. All other shapes keep their relative order, and newIndex
     * counts positions in the final list. For example, with A to F and shapesToMove {B, E} at 2,
     * the result is A, C, B, E, D, F.
     */
    public void reorder(int newIndex, ShapeEx[] shapesToMove) {
        // The range check runs before the empty-array test, so an empty array still needs newIndex
        // within 0 to Count.
        if (newIndex < 0 || newIndex > getCount() - shapesToMove.length)
            throw new PptxEditException("Index must lay within [0..Count - slides.Length] range.");

        if (shapesToMove.length == 0)
            return;
        // The table serves as a set of the shapes to move. Each shape must belong to this
        // collection and appear only once; a duplicate throws, and the message names its position
        // in the array.
        Hashtable set = new Hashtable(shapesToMove.length);
        for (int i = 0; i < shapesToMove.length; i++) {
            if (shapesToMove[i].parentCollection != this)
                throw new PptxEditException("Trying to move a shape from other presentation.");
            if (set.contains(shapesToMove[i]))
                throw new PptxEditException(StringHelper.concatObjects(new Object[] {"Trying to move the same shape twice. Shape index: ",
                        BitMath.valueOf(i)}));
            set.set_Item(shapesToMove[i], shapesToMove[i]);
        }

        int size = shapes.size();
        int shapeCount = 0;
        int[] indices = new int[shapesToMove.length];
        // Positions are collected in list order, not in shapesToMove order, so indices is
        // ascending. Both passes below depend on that.
        for (int i = 0; i < size; i++) {
            if (set.contains(shapes.get_Item(i)))
                indices[shapeCount++] = i;
        }

        // Fewer matches than shapes to move means at least one of them is no longer in the list.
        if (shapeCount < shapesToMove.length)
            throw new PptxEditException("Trying to move removed slide.");

        synchronized (shapes.getSyncRoot())
        {
            // close the gaps left by moved shapes that lie before the target position
            for (int i = 0; i < indices.length; i++) {
                // The i-th moved shape in list order has i moved shapes before it, so the run
                // between it and the next moved shape shifts left by i + 1. startIndex is where
                // the first element of that run lands and endIndex where its last one lands. After
                // the last moved shape, size stands in for the next position.
                int startIndex = indices[i] - i;
                int endIndex = (i + 1 < indices.length ? indices[i + 1] : size) - i - 2;
                // The shift stops at newIndex - 1, because later slots belong to the moved block
                // or to the second pass. In the A to F example, with indices {1, 4} and newIndex
                // 2, i = 0 gives startIndex 1 and endIndex 2, capped to 1. So C is copied into
                // slot 1 and the loop breaks.
                if (endIndex >= newIndex) endIndex = newIndex - 1;
                for (int j = startIndex; j <= endIndex; j++)
                    shapes.set_Item(j, shapes.get_Item(j + i + 1));
                if (endIndex == newIndex - 1) break;
            }

            // close the gaps left by moved shapes that lie after the target range
            int startIndex = 0;
            int endIndex = indices.length - 1;
            // right is the last slot of the moved block. This pass walks the moved positions from
            // the largest down, shifting each run to its right by startIndex + 1, and never writes
            // to the left of right + 1.
            int right = newIndex + shapesToMove.length - 1;
            while (startIndex < indices.length) {
                int si = indices[endIndex] + startIndex;
                // In the example, right is 3. For E at position 4, si is 4 and ei would be 1 + 0 +
                // 2 = 3, which is raised to 4. So D is copied from slot 3 into slot 4, and the
                // pass stops.
                int ei = (endIndex > 0 ? indices[endIndex - 1] : -1) + startIndex + 2;
                if (ei <= right) ei = right + 1;
                for (int j = si; j >= ei; j--)
                    shapes.set_Item(j, shapes.get_Item(j - startIndex - 1));

                if (ei == right + 1) break;
                startIndex++;
                endIndex--;
            }
            // The moved shapes are written last, into the slots both passes left free; in the
            // example, B goes into 2 and E into 3.
            for (int i = 0; i < shapesToMove.length; i++)
                shapes.set_Item(newIndex + i, shapesToMove[i]);
        }
    }

    /**
     * Shared by the auto shape, connector and picture builders. It appends tagName to rootGroup's
     * XML, fills it from xml using the slide and DrawingML prefixes, and wraps it. The shape gets
     * a raw frame of 0, 0, 100, 100, the requested type and a new id, but is not put in the list;
     * callers do that and then set the real frame. The cast needs tagName to map to a
     * GeometryShapeEx class.
     */
    ShapeEx createGeometryShape(String tagName, String xml, int shapeType) {
        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement(tagName, slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(xml, new Object[] {name, name2}));
        element.refreshChildren();
        element.commitChanges();

        GeometryShapeEx shape = (GeometryShapeEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        shape.setRawFrame(new ShapeFrameEx(0, 0, 100, 100, false, false, 0));
        shape.setShapeType(shapeType);
        shape.setShapeId(rootGroup.getSlide().getNextShapeId());
        return shape;
    }

    ShapeEx createAutoShapeTemplate(int autoShapeType) {
        // Type 89 is in geometryShapeTypes and gets the arc template; type 35 is not, and gets the
        // ellipse template. In both cases createGeometryShape then sets the requested type.
        String xml = geometryShapeTypes.contains(BitMath.valueOf(autoShapeType)) ? ARC_SHAPE_XML : ELLIPSE_SHAPE_XML;
        return createGeometryShape("sp", xml, autoShapeType);
    }

    /**
     * Appends a text shape built from TEXT_SHAPE_XML and returns its index. No frame and no shape
     * type are set here.
     */
    int addTextBox() {
        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("sp", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(TEXT_SHAPE_XML, new Object[] {name, name2}));
        element.refreshChildren();
        element.commitChanges();

        ShapeEx shape = createShapeFromNode(rootGroup.getSlide(), element, null);
        shape.setShapeId(rootGroup.getSlide().getNextShapeId());
        return addShape(shape);
    }

    /**
     * Rejects types outside ConnectorEx.supportedShapeTypes, naming the type through
     * EnumBase.getName, before any XML is appended. Accepted types get the line connector
     * template.
     */
    ShapeEx createConnector(int connectorType) {
        if (!ConnectorEx.supportedShapeTypes.contains(BitMath.valueOf(connectorType)))
            throw new PptxEditException(
                    StringHelper.concatAll(new String[] {"Incorrect ShapeType value for ConnectorEx specified: ",
                            EnumBase.getName(ShapeTypeEx.class, connectorType)}));
        return createGeometryShape("cxnSp", LINE_CONNECTOR_XML, connectorType);
    }

    /**
     * parentCollection is set here before the image is stored; the later addShape call sets it
     * again. Types outside PictureFrameEx.supportedShapeTypes throw before any XML is appended.
     */
    PictureFrameEx createPictureFrame(int autoShapeType, ImageEx image) {
        if (PictureFrameEx.supportedShapeTypes.contains(LongKeys.valueOf(autoShapeType))) {
            PictureFrameEx picture = (PictureFrameEx) createGeometryShape("pic", PICTURE_FRAME_XML, autoShapeType);
            picture.parentCollection = (ShapeExCollection) this;
            picture.getPictureFormat().getPicture().setImage(image);
            return picture;
        }
        throw new PptxEditException(StringHelper.concatAll(new String[] {"Incorrect AutoShapeType value for PictureFrameEx specified: ",
                EnumBase.getName(ShapeTypeEx.class, autoShapeType)}));
    }

    // index[0] holds the requested position (negative to append) and receives the actual one
    TableEx createTable(int[] index, float x, float y, double[] widths, double[] heights) {
        // Both arrays must be non-null and non-empty, and every entry must be greater than zero. A
        // NaN entry also fails the test, since any comparison with NaN is false.
        if (widths == null)
            throw new ArgumentNullException2("columnWidths");
        if (heights == null)
            throw new ArgumentOutOfRangeException2("rowHeights");
        if (widths.length == 0 || heights.length == 0)
            throw new PptxEditException("Table must contain at least one row and one column.");

        // The frame size is the sum of the entries. Widths {100, 150} and heights {20, 20, 30}
        // give a frame of 250 by 70.
        double width = 0;
        double height = 0;

        for (int i = 0; i < widths.length; i++) {
            if (!(widths[i] > 0))
                throw new PptxEditException("All column's widths must be greater than zero.");
            width += widths[i];
        }
        for (int i =0; i < heights.length; i++) {
            if (!(heights[i] > 0))
                throw new PptxEditException("All row's heights must be greater than zero.");
            height += heights[i];
        }

        String slideNS = rootGroup.xmlElement.getNamespaceURI();
        String xmlNS = "http://schemas.openxmlformats.org/drawingml/2006/main";

        XmlElement element = rootGroup.xmlElement.appendElement("graphicFrame", slideNS);
        String name = rootGroup.xmlElement.getPrefixOfNamespace(slideNS);
        String name2 = rootGroup.xmlElement.getPrefixOfNamespace(xmlNS);

        element.setInnerXml(StringHelper.format(TABLE_FRAME_XML, new Object[] {name, name2}));

        element.refreshChildren();
        element.commitChanges();

        // create shape object
        TableEx table = (TableEx) createShapeFromNode(rootGroup.getSlide(), element, null);
        // The table enters the list before its frame, grid, id and style are set. On append, the
        // index from addShape is written back into index[0]; on insert, index[0] keeps the
        // requested position.
        if (index[0] < 0)
            index[0] = addShape(table);
        else
            insertShape(index[0], table);
        table.setFrame(new ShapeFrameEx(x, y, (float)width, (float)height, false, false, 0));
        table.setGridSizes(widths, heights);
        table.setShapeId(rootGroup.getSlide().getNextShapeId());
        // The table's style id is registered with the presentation's style registry. When the id
        // differs from Guid.EMPTY, the matching style is looked up by its key and stored in
        // tableStyleRef.
        presentation.getPresentation().tableStyles.styleRegistry.register(table.tableStyleId);
        if (!Guid.areEqual(table.tableStyleId, Guid.EMPTY))
            table.tableStyleRef = presentation.getPresentation().tableStyles.getStyle(table.tableStyleId.toKey());
        return table;
    }

    /**
     * Builds from the template and appends, and only then applies the caller's frame. Returns the
     * list index, which importShapes relies on to reach the new shape.
     */
    public int addAutoShape(int autoShapeType, float x, float y, float cx, float cy) {
        ShapeEx shape = createAutoShapeTemplate(autoShapeType);
        int index = addShape(shape);
        shape.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        return index;
    }

    /**
     * Same as addAutoShape, but at a given index.
     */
    public void insertAutoShape(int index, int autoShapeType, float x, float y, float cx, float cy) {
        ShapeEx shape = createAutoShapeTemplate(autoShapeType);
        insertShape(index, shape);
        shape.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
    }

    /**
     * An unsupported connector type throws before any XML is appended and before anything enters
     * the list. Returns the index of the new connector.
     */
    public int addConnector(int connectorType, float x, float y, float cx, float cy) {
        ShapeEx shape = createConnector(connectorType);
        int index = addShape(shape);
        shape.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        return index;
    }

    public void insertConnector(int index, int connectorType, float x, float y, float cx, float cy) {
        ShapeEx shape = createConnector(connectorType);
        insertShape(index, shape);
        shape.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
    }

    /**
     * An unsupported frame type throws before any XML is appended. Returns the index of the new
     * picture frame.
     */
    public int addPictureFrame(int frameAutoShapeType, float x, float y, float cx, float cy, ImageEx image) {
        ShapeEx shape = createPictureFrame(frameAutoShapeType, image);
        int index = addShape(shape);
        shape.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
        return index;
    }

    public void insertPictureFrame(int index, int frameAutoShapeType, float x, float y, float cx, float cy, ImageEx image) {
        ShapeEx shape = createPictureFrame(frameAutoShapeType, image);
        insertShape(index, shape);
        shape.setFrame(new ShapeFrameEx(x, y, cx, cy, false, false, 0));
    }

    /**
     * Passes -1 so that createTable appends and reports the new index back through the array.
     */
    public int addTable(float x, float y, double[] columnWidths, double[] rowHeights) {
        int[] index = new int[] {-1};
        createTable(index, x, y, columnWidths, rowHeights);
        return index[0];
    }

    /**
     * Inserts at index. The array comes back holding the same value, which is not returned.
     */
    public void insertTable(int index, float x, float y, double[] columnWidths, double[] rowHeights) {
        int[] pindex = new int[] {index};
        createTable(pindex, x, y, columnWidths, rowHeights);
        int index1 = pindex[0];
    }

    /**
     * Detaches the shape from its slide while it is still in the list, then removes the entry.
     */
    public void removeAt(int index) {
        ShapeEx shape = get_Item(index);
        shape.removeFromSlide();
        shapes.removeAt(index);
    }

    /**
     * A shape that is not in the list is ignored.
     */
    public void remove(ShapeEx shape) {
        int index = shapes.indexOf(shape);
        if (index >= 0)
            removeAt(index);
    }

    public IEnumerator<ShapeEx> iterator_3() {
        return shapes.iterator_3();
    }

    /**
     * Returns the owner held in presentation, which may be null.
     */
    public Object getParent() {
        return presentation;
    }

    /**
     * For each shape in list order, runs ensureFrameLoaded and then saveToXml.
     */
    void applyToShapes(ExportSettings exportSettings) {
        Iterator iterator = CollectionIterators.iteratorOf(shapes);

        while (iterator.hasNext()) {
            ShapeEx shape = (ShapeEx) iterator.next();
            shape.ensureFrameLoaded();
            shape.saveToXml(exportSettings);
        }
    }

    /**
     * Walks the children of an OpenDocument drawing element and adds one shape for each child type
     * it knows, through the public add methods. It then fetches each new shape by the returned
     * index to apply styles, text or geometry. Other children are skipped. Groups are flattened:
     * their children are imported into this same collection. count numbers the imported
     * placeholders from 0 and is local to each call, so a nested group starts again at 0.
     */
    void importShapes(StyleElement parent, OdpPresentationReader reader) {
        Iterator iterator = CollectionIterators.iteratorOf(parent.getChildNodes());
        int count = 0;

        while (iterator.hasNext()) {
            XmlNode child = (XmlNode) iterator.next();

            // Each branch calls applyFillAndLine twice with the same text style name: first with
            // the plain style name, then with the presentation style name.
            if (child instanceof RoundRectShape) {
                RoundRectShape rrect = (RoundRectShape) child;
                // RoundRectShape children become auto shape type 5, with bounds taken from their
                // text properties.
                int index = addAutoShape(5, rrect.getTextProps().getX(), rrect.getTextProps().getY(),
                        rrect.getTextProps().getWidth(), rrect.getTextProps().getHeight());
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(rrect.getShapeProps().getStyleName(), rrect.getShapeProps().getTextStyleName(), reader, rrect);
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(rrect.getShapeProps().getPresentationStyleName(), rrect.getShapeProps().getTextStyleName(), reader, rrect);
            } else if (child instanceof EllipticalArcShape) {
                EllipticalArcShape arc = (EllipticalArcShape) child;
                // EllipticalArcShape children, like the OdfEllipseShape children below, become
                // type 35; only the accessors used for bounds and style names differ.
                int index = addAutoShape(35, arc.getShapeText().getX(), arc.getShapeText().getY(),
                        arc.getShapeText().getWidth(), arc.getShapeText().getHeight());
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(arc.getGeometryProps().getStyleName(), arc.getGeometryProps().getTextStyleName(), reader, arc);
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(arc.getGeometryProps().getPresentationStyleName(), arc.getGeometryProps().getTextStyleName(), reader, arc);
            } else if (child instanceof OdfEllipseShape) {
                OdfEllipseShape ellipse = (OdfEllipseShape) child;
                int index = addAutoShape(35, ellipse.getPaths().getX(), ellipse.getPaths().getY(),
                        ellipse.getPaths().getWidth(), ellipse.getPaths().getHeight());
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(ellipse.getHandles().getStyleName(), ellipse.getHandles().getTextStyleName(), reader, ellipse);
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(ellipse.getHandles().getPresentationStyleName(), ellipse.getHandles().getTextStyleName(), reader, ellipse);
            } else if (child instanceof DrawFrameElement) {
                DrawFrameElement frm = (DrawFrameElement) child;
                // Frames whose name starts with evaluation are skipped; the test looks for a match
                // at position 0.
                if (StringHelper.indexOfString(frm.getName(), "evaluation") == 0)
                    continue;

                int index;
                // A frame becomes a picture only when its image href resolves to a part.
                // findPartIndex then gives the position in the presentation's image list. The
                // picture gets type 5, a cleared style cache and a line fill type of 0.
                if (frm.getImage() != null && reader.findPartIndex(frm.getImage().getHref()) != -1) {
                    index = addPictureFrame(5, frm.getBounds().getX(), frm.getBounds().getY(),
                            frm.getBounds().getWidth(), frm.getBounds().getHeight(),
                            presentation.getPresentation().getImages().get_Item(reader.findPartIndex(frm.getImage().getHref())));
                    (shapes.get_Item(index) instanceof PictureFrameEx ? (PictureFrameEx) shapes.get_Item(index) : null)
                        .styleCache = null;
                    (shapes.get_Item(index) instanceof PictureFrameEx ? (PictureFrameEx) shapes.get_Item(index) : null)
                        .getLineFormat().getFillFormat().setFillType((byte) 0);
                } else {
                    index = addAutoShape(5, frm.getBounds().getX(), frm.getBounds().getY(),
                            frm.getBounds().getWidth(), frm.getBounds().getHeight());
                    // A frame with a text box is marked txBox. Its text is imported once for each
                    // style name that is not null: plain style first, presentation style second.
                    if (frm.getTextBox() != null) {
                        (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                            .txBox = true;
                        if (frm.getStyleAttributes().getStyleName() != null)
                            (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                                .getTextFrame().importText(frm.getTextBox(), frm.getStyleAttributes().getStyleName(), frm.getStyleAttributes().getTextStyleName());
                        if (frm.getStyleAttributes().getPresentationStyleName() != null)
                            (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                                .getTextFrame().importText(frm.getTextBox(), frm.getStyleAttributes().getPresentationStyleName(), frm.getStyleAttributes().getTextStyleName());
                    }
                    (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null).styleCache = null;
                }
                // Every frame whose presentation class is not 16 becomes a placeholder numbered by
                // count, whether it became a picture or an auto shape.
                if (frm.getPresentationClass() != 16) {
                    get_Item(index).placeholder = new PlaceholderEx(frm, count);
                    count++;
                }
            } else if (child instanceof DrawLineElement) {
                DrawLineElement cl = (DrawLineElement) child;
                // Lines become type 1. The start point is the position and the end-minus-start
                // differences are the size, so (10, 20) to (50, 5) gives position 10, 20 and size
                // 40 by -15. exportShapes reverses this by adding the size back.
                int index = addAutoShape(1, (float) cl.getLineCoords().getX1(), (float) cl.getLineCoords().getY1(),
                        (float) cl.getLineCoords().getX2() - (float) cl.getLineCoords().getX1(),
                        (float) cl.getLineCoords().getY2() - (float) cl.getLineCoords().getY1());
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(cl.getStyleAttributes().getStyleName(), cl.getStyleAttributes().getTextStyleName(), reader, cl);
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(cl.getStyleAttributes().getPresentationStyleName(), cl.getStyleAttributes().getTextStyleName(), reader, cl);
            } else if (child instanceof PathElementProperties) {
                PathElementProperties cp = (PathElementProperties) child;
                // Paths and polygons start as type 0 shapes, then take their geometry from the
                // source element through importPath or importPolygon.
                int index = addAutoShape(0, cp.getTextProperties().getX(), cp.getTextProperties().getY(),
                        cp.getTextProperties().getWidth(), cp.getTextProperties().getHeight());
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null).geometry.importPath(cp);
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(cp.getGraphicProperties().getStyleName(), cp.getGraphicProperties().getTextStyleName(), reader, cp);
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(cp.getGraphicProperties().getPresentationStyleName(), cp.getGraphicProperties().getTextStyleName(), reader, cp);
            } else if (child instanceof DrawPolygonElement) {
                DrawPolygonElement dpp = (DrawPolygonElement) child;
                int index = addAutoShape(0, dpp.getBounds().getX(), dpp.getBounds().getY(),
                        dpp.getBounds().getWidth(), dpp.getBounds().getHeight());
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null).geometry.importPolygon(dpp);
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(dpp.getStyleAttributes().getStyleName(), dpp.getStyleAttributes().getTextStyleName(), reader, dpp);
                (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                    .applyFillAndLine(dpp.getStyleAttributes().getPresentationStyleName(), dpp.getStyleAttributes().getTextStyleName(), reader, dpp);
            } else if (child instanceof DrawCustomShapeElement) {
                DrawCustomShapeElement cds = (DrawCustomShapeElement) child;
                // Custom shapes without geometry are skipped.
                if (cds.getGeometry() != null) {
                    int index;
                    // An ellipse kind maps straight to type 35. Any other kind is handed to
                    // EnhancedGeometryConverter, which returns a list index or -1.
                    if ("ellipse".equals(cds.getGeometry().getShapeKind()))
                        index = addAutoShape(35, cds.getBounds().getX(), cds.getBounds().getY(),
                                cds.getBounds().getWidth(), cds.getBounds().getHeight());
                    else {
                        EnhancedGeometryConverter helper = new EnhancedGeometryConverter();
                        index = helper.importShape(cds.getGeometry().getTypeName(), (ShapeExCollection) this, cds);
                        // When the converter returns -1, a type 0 shape is added, its type is set
                        // to 0 again, and the custom geometry is copied from the source.
                        if (index == -1) {
                            index = addAutoShape(0, cds.getBounds().getX(), cds.getBounds().getY(),
                                    cds.getBounds().getWidth(), cds.getBounds().getHeight());
                            (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                                .setShapeType(0);
                            (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                                .geometry.importCustomShape(cds);
                        }
                    }
                    (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                        .applyFillAndLine(cds.getStyleAttributes().getStyleName(), cds.getStyleAttributes().getTextStyleName(), reader, cds);
                    (shapes.get_Item(index) instanceof AutoShapeEx ? (AutoShapeEx) shapes.get_Item(index) : null)
                        .applyFillAndLine(cds.getStyleAttributes().getPresentationStyleName(), cds.getStyleAttributes().getTextStyleName(), reader, cds);
                }
            } else if (child instanceof DrawConnectorElement) {
                DrawConnectorElement cnr = (DrawConnectorElement) child;
                // Connector type 0 or 1 gives 98, type 3 gives 102, and any other value keeps 96.
                // The frame comes from the two end points, as for lines.
                int connectorType = 96;
                switch (cnr.getConnectorType()) {
                    case 0:
                        connectorType = 98;
                        break;
                    case 1:
                        connectorType = 98;
                        break;
                    case 3:
                        connectorType = 102;
                        break;
                }
                int index = addConnector(connectorType, (float) cnr.getLineCoords().getX1(), (float) cnr.getLineCoords().getY1(),
                        (float) cnr.getLineCoords().getX2() - (float) cnr.getLineCoords().getX1(),
                        (float) cnr.getLineCoords().getY2() - (float) cnr.getLineCoords().getY1());
                // addConnector returned the index of a ConnectorEx, so this cast holds.
                ConnectorEx connector = (ConnectorEx) shapes.get_Item(index);
                connector.applyFillAndLine(cnr.getStyleAttributes().getStyleName(), cnr.getStyleAttributes().getTextStyleName(), reader, cnr);
                connector.applyFillAndLine(cnr.getStyleAttributes().getPresentationStyleName(), cnr.getStyleAttributes().getTextStyleName(), reader, cnr);
            } else if (child instanceof DrawGroupElement)
                importShapes((DrawGroupElement) child, reader);
        }
    }

    /**
     * Copies position and size from the shape into the OpenDocument bounds object.
     */
    void copyFrameBounds(TextProperties tp, ShapeEx shape) {
        tp.setX(shape.getX());
        tp.setY(shape.getY());
        tp.setWidth(shape.getWidth());
        tp.setHeight(shape.getHeight());
    }

    /**
     * Writes each shape as an OpenDocument drawing child of parent, in list order. Each
     * AutoShapeEx, ConnectorEx and PictureFrameEx gets a new graphic style named gr plus the
     * reader's counter, which goes up by one per style; counter 7 gives gr7 and leaves 8. Groups
     * recurse with the same reader and creator, so the numbering continues inside them. Shapes of
     * any other class are not written.
     */
    void exportShapes(StyleElement parent, OdpPresentationReader reader, ElementFactory creator) {
        Iterator iterator = CollectionIterators.iteratorOf(CollectionIterators.asIterable(this));
        String drawingNS = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";

        while (iterator.hasNext()) {
            ShapeEx shape = (ShapeEx) iterator.next();

            if (shape instanceof AutoShapeEx) {
                StyleElement2 style = creator.createGraphicStyle(StringHelper.concatObjects(new Object[] {"gr", BitMath.valueOf(reader.counter++)}));
                style.setFamily((byte) 11);

                // The order of the branches decides the element. Type 5 without txBox and without
                // a placeholder becomes a rect. Type 35 becomes an ellipse even when it has a
                // placeholder, because the placeholder test comes only in the third condition.
                if ((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getShapeType() == 5
                        && !(shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).txBox && shape.getPlaceholder() == null) {
                    // draw:rect
                    RoundRectShape rect = (RoundRectShape) parent.addChild("rect", drawingNS);
                    // bindShapeId ties the shape to the element written for it. Connectors later
                    // ask the reader for the ids of their start and end shapes.
                    reader.bindShapeId(shape, rect);
                    rect.getShapeProps().setStyle(style);
                    copyFrameBounds(rect.getTextProps(), shape);

                    (shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).renderShapeStyles(style, reader, rect);

                } else if ((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getShapeType() == 35) {
                    // draw:ellipse
                    EllipticalArcShape ellipse = (EllipticalArcShape) parent.addChild("ellipse", drawingNS);
                    reader.bindShapeId(shape, ellipse);
                    ellipse.getGeometryProps().setStyle(style);
                    copyFrameBounds(ellipse.getShapeText(), shape);

                    (shape instanceof AutoShapeEx ? (AutoShapeEx)shape : null).renderShapeStyles(style, reader, ellipse);
                } else if ((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getShapeType() == 5
                        && (shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).txBox
                        || shape.getPlaceholder() != null
                        || ((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getShapeType() == -1
                                && !"".equals((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getTextFrame().getPlainText()))) {
                    // draw:frame
                    DrawFrameElement frm = (DrawFrameElement) parent.addChild("frame", drawingNS);
                    reader.bindShapeId(shape, frm);
                    frm.getStyleAttributes().setPresentationStyle(style);
                    // The frame branch covers type 5 with txBox, any placeholder not caught above,
                    // or type -1 with non-empty text; && binds tighter than ||. The style is
                    // attached as the presentation style, and its family changes from 11 to 12.
                    style.setFamily((byte) 12);
                    copyFrameBounds(frm.getBounds(), shape);
                    style.ensureGraphicProperties();

                    TextBoxElement textBox = (TextBoxElement) frm.addChild("text-box", drawingNS);
                    // The text-box element is added in every case, but text is exported into it
                    // only when the plain text is not empty.
                    if (!"".equals((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getTextFrame().getPlainText()))
                        (shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getTextFrame()
                            .exportText(reader, textBox, (ElementFactory) style.getParentNode(), style);

                    // A placeholder carries its presentation class and the placeholder flag, with
                    // auto-grow off in both directions. Other frames get fill mode 0 and stroke
                    // type 0.
                    if (shape.getPlaceholder() != null) {
                        frm.setPresentationClass(shape.getPlaceholder().getPresentationClass());
                        frm.setPlaceholder(true);
                        style.getGraphicProperties().setAutoGrowHeight(false);
                        style.getGraphicProperties().setAutoGrowWidth(false);
                    } else {
                        style.getGraphicProperties().setFillMode((byte) 0);
                        style.getGraphicProperties().getStroke().setStrokeType((byte) 0);
                    }
                } else if ((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getShapeType() == 1) {
                    // Type 1 is written as a line whose end point is position plus size, the
                    // inverse of the import above.
                    DrawLineElement cl = (DrawLineElement) parent
                        .addChild("line", drawingNS);

                    reader.bindShapeId(shape, cl);
                    cl.getStyleAttributes().setStyle(style);
                    cl.getLineCoords().setX1(shape.getX());
                    cl.getLineCoords().setY1(shape.getY());
                    cl.getLineCoords().setX2(shape.getX() + shape.getWidth());
                    cl.getLineCoords().setY2(shape.getY() + shape.getHeight());

                    (shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).renderShapeStyles(style, reader, cl);

                } else if ((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getShapeType() == 0) {
                    // Type 0 is written as a custom-shape. Its geometry is added by
                    // exportCustomShape after the styles are rendered, and auto-grow width is
                    // turned off.
                    DrawCustomShapeElement custom = (DrawCustomShapeElement) parent
                        .addChild("custom-shape", drawingNS);

                    reader.bindShapeId(shape, custom);
                    custom.getStyleAttributes().setStyle(style);
                    copyFrameBounds(custom.getBounds(), shape);
                    (shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).renderShapeStyles(style, reader, custom);
                    (shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).geometry.exportCustomShape(custom);

                    style.getGraphicProperties().setAutoGrowWidth(false);
                } else {
                    // Any other type goes to EnhancedGeometryConverter. When it returns null, no
                    // element is written for the shape, although a style name has already been
                    // taken from the counter.
                    EnhancedGeometryConverter helper = new EnhancedGeometryConverter();
                    StyleElement generator = helper.createGeometry((shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).getShapeType(), parent);

                    if (generator != null) {
                        StyleElement node = (StyleElement) generator;
                        DrawCustomShapeElement custom = (DrawCustomShapeElement) parent
                            .addChild("custom-shape", drawingNS);

                        reader.bindShapeId(shape, custom);
                        custom.getStyleAttributes().setStyle(style);
                        copyFrameBounds(custom.getBounds(), shape);
                        (shape instanceof AutoShapeEx ? (AutoShapeEx) shape : null).renderShapeStyles(style, reader, custom);
                        style.getGraphicProperties().setAutoGrowWidth(false);

                        // The generated geometry node is appended after renderShapeStyles has run
                        // on the new custom-shape.
                        custom.appendChild(node);
                    }
                }
            } else if (shape instanceof ConnectorEx) {
                StyleElement2 style = creator.createGraphicStyle(StringHelper.concatObjects(new Object[] {"gr", BitMath.valueOf(reader.counter++)}));
                style.setFamily((byte) 11);

                ConnectorEx cxn = (ConnectorEx) shape;
                DrawConnectorElement cnr = (DrawConnectorElement) parent
                    .addChild("connector", drawingNS);

                reader.bindShapeId(shape, cnr);
                cnr.getStyleAttributes().setStyle(style);
                // Connector shape types map to connector types: 1 and 96 to 2, 97 to 100 to 0, and
                // 101 to 104 to 3. Any other type leaves the element's connector type as it was
                // when created.
                switch (cxn.getShapeType()) {
                    case 1:
                    case 96:
                        cnr.setConnectorType((byte) 2);
                        break;
                    case 97:
                    case 98:
                    case 99:
                    case 100:
                        cnr.setConnectorType((byte) 0);
                        break;
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                        cnr.setConnectorType((byte) 3);
                        break;
                }

                // Start and end links are written only for ends that are attached. Each uses the
                // id the reader holds for the attached shape and the stored site index as the glue
                // point.
                if (cxn.startShape != null) {
                    cnr.setStartShape(reader.getShapeId(cxn.startShape));
                    cnr.setStartGluePoint(cxn.startSiteIndex);
                }
                if (cxn.endShape != null) {
                    cnr.setEndShape(reader.getShapeId(cxn.endShape));
                    cnr.setEndGluePoint(cxn.endSiteIndex);
                }

                cnr.getLineCoords().setX1(shape.getX());
                cnr.getLineCoords().setY1(shape.getY());
                cnr.getLineCoords().setX2(shape.getX() + shape.getWidth());
                cnr.getLineCoords().setY2(shape.getY() + shape.getHeight());

                cxn.renderShapeStyles(style, reader, cnr);
            } else if (shape instanceof PictureFrameEx) {
                StyleElement2 style = creator.createGraphicStyle(StringHelper.concatObjects(new Object[] {"gr", BitMath.valueOf(reader.counter++)}));
                style.setFamily((byte) 11);

                // A picture becomes a frame with an image child whose href is the value
                // registerPicture returns for the picture's image.
                DrawFrameElement text = (DrawFrameElement) parent.addChild("frame", drawingNS);
                copyFrameBounds(text.getBounds(), shape);
                text.getStyleAttributes().setStyle(style);
                style.ensureGraphicProperties();
                DrawImageElement image = (DrawImageElement) text.addChild("image", drawingNS);
                image.setHref(reader.registerPicture(((shape instanceof PictureFrameEx ? (PictureFrameEx) shape : null).getPictureFormat().getPicture().getImage())));
            } else if ((shape instanceof GroupShapeEx) && (shape instanceof GroupShapeEx ? (GroupShapeEx) shape : null).getShapes() != null) {
                // A group is written as a g element, and its own collection is exported into it. A
                // group whose getShapes returns null is skipped.
                DrawGroupElement group = (DrawGroupElement) parent
                    .addChild("g", drawingNS);

                (shape instanceof GroupShapeEx ? (GroupShapeEx) shape : null).getShapes().exportShapes(group, reader, creator);
            }
        }
    }
}
