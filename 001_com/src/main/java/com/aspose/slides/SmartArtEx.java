/*
 * Loads a diagram graphic frame from four linked package parts (data, layout, quick style and
 * colors) and turns the data part's points and connections into a tree of nodes. It can also
 * regenerate those lists from the tree and the layout definition when the model must be written
 * back. The constructor resolves the parts through the slide's relationships and then calls
 * buildNodes; setLayout and reloadModel replace parts from static template caches, and both call
 * buildNodes and finish with syncDataModel. syncDataModel walks the layout definition through
 * buildLayoutNodes, which uses createPoint, addPresentationPoints, createShape and selectNodes to
 * add presentation points, connections and shapes for each data node. Instance fields carry the
 * state between these steps: rootNode, the current definitions, and the points and connections
 * lists, which the rebuild still reads while it fills new ones. rootNode is set only by
 * buildNodes, so any code that touches it needs a loaded data model first.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.interop.bridge.system.core.common.lang.helpers.BitMath;
import com.aspose.slides.interop.bridge.system.core.common.lang.helpers.IteratorHelper;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.runtime.system.io.StringTextReader;
import com.aspose.slides.runtime.system.xml.XmlInputReader;

import java.util.Iterator;

public class SmartArtEx extends GraphicalObjectEx {
    /**
     * Data part holding the point and connection lists. It comes from the diagramData relationship
     * in the constructor, or setLayout creates a new one, and syncDataModel and reloadModel
     * rewrite it in place.
     */
    HandoutMasterPart dataModel;
    private NotesSlidePart layoutModel;
    private SmartArtStyleModel styleModel;
    private NotesMasterPart colorModel;
    /**
     * buildNodes replaces its items list and sets its root on every call; the flat node list used
     * elsewhere comes from getAllNodes instead.
     */
    private SmartArtNodeExCollection nodeCollection = new DiagramNodeExCollection(null);
    private LayoutDefinition layoutDefinition;
    private QuickStyleDefinition quickStyleDefinition;
    private ColorDefinition colorDefinition;
    /**
     * Node for the data point of type 1, which carries the layout, style and color ids;
     * getAllNodes, findNode and selectNodes all start from it. It stays null when no data part was
     * loaded.
     */
    SmartArtNodeEx rootNode;
    /**
     * Points already reached by buildNodeTree in the current buildNodes pass, compared by model
     * id, so a type 1 point reached through a connection is not started again as a root.
     */
    private ArrayList processedPoints = new ArrayList();
    /**
     * The point and connection lists in use: buildNodes takes the first of each from the data
     * part, and syncDataModel swaps in the lists it rebuilt.
     */
    ConnectionList connections;
    PointList points;
    /**
     * A shape element met before any presOf element it can pair with. It waits here across
     * recursive buildLayoutNodes calls until the next presOf arrives; createShape then runs and
     * the field is cleared.
     */
    private ConstraintNode pendingConstraint;
    /**
     * The relIds element of the graphic frame; its dm, lo, qs and cs attributes hold the
     * relationship ids of the four parts, and setLayout rewrites them.
     */
    private XmlElement relIds;
    /**
     * True when the dm id is empty; the constructor then loads no parts and builds no nodes, so
     * rootNode and the definitions stay null.
     */
    boolean dataEmpty;
    private static final String textPlaceholder = "[Text]";
    /**
     * The four caches are static, so every instance looks up the same definition and data model
     * objects.
     */
    private static LayoutDefinitionCache layoutDefinitionCache = new LayoutDefinitionCache();
    private static QuickStyleDefinitionCache quickStyleDefinitionCache = new QuickStyleDefinitionCache();
    private static ColorDefinitionCache colorDefinitionCache = new ColorDefinitionCache();
    private static DataModelCache dataModelCache = new DataModelCache();
    /**
     * Namespace of the dm, lo, qs and cs attributes on relIds.
     */
    private String relationshipNamespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    /**
     * Chooses the rendering path. When true, render and layoutShapes work on groupShape. When
     * false, nodes render their own shapes after applyColors, and syncDataModel also runs the
     * layout algorithm.
     */
    private boolean nativeMode = true;
    /**
     * Prebuilt drawing shapes found through the dataModelExt element; null when the data part has
     * no such element or no parent relationship matches its relId.
     */
    private GroupShapeEx groupShape;
    /**
     * Indexes 0 to 3 are the four relationship types the constructor dispatches on. The later
     * indexes are layout definition tag names for buildLayoutNodes: 4 is layoutNode, 5 choose, 6
     * forEach, 7 alg, 8 constrLst, 9 presOf and 11 shape.
     */
    private static final StringIndexMap knownElements = new StringIndexMap(new String[]{
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramData",
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout",
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle",
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramColors",
            "layoutNode",
            "choose",
            "forEach",
            "alg",
            "constrLst",
            "presOf",
            "ruleLst",
            "shape"});

    /**
     * Lazily cached class objects. The component type of an empty array of a type is that type
     * itself, so these hold PointList, ConnectionList, ColorChoice and LayoutNode for the
     * findFirst and findAll lookups.
     */
    static Class dataPointArrayClass;
    static Class connectionArrayClass;
    static Class childNodeArrayClass;
    static Class layoutNodeArrayClass;

    /**
     * Reads the four part ids, resolves them to package parts, attaches the prebuilt drawing if
     * one is linked, and builds the node tree; when dm is empty it stops after reading the ids.
     */
    SmartArtEx(BaseSlideEx parent, SlideContext context, ShapeContext shapeContext) {
        super(parent, context, shapeContext);

        // relIds is looked up in the diagram namespace first and then in the main drawing
        // namespace; one of them must hold it, since its attributes are read right after without a
        // check.
        this.relIds = context.getElement().findChild("relIds", "http://schemas.openxmlformats.org/drawingml/2006/diagram");
        if (relIds == null)
            relIds = context.getElement().findChild("relIds", "http://schemas.openxmlformats.org/drawingml/2006/main");
        String dm = relIds.getAttributeNs("dm", relationshipNamespace);
        String lo = relIds.getAttributeNs("lo", relationshipNamespace);
        String qs = relIds.getAttributeNs("qs", relationshipNamespace);
        String cs = relIds.getAttributeNs("cs", relationshipNamespace);

        dataEmpty = false;
        if ("".equals(dm))
            dataEmpty = true;

        if (dataEmpty == false) {
            // Each slide relationship whose id equals any of the four ids is resolved by its
            // target to a package part. The relationship type, not which id matched, picks the
            // field that gets the part, so a match of any other type changes no field.
            Iterator links = IteratorHelper.iterate(slide.getSlidePart().getRelationships());
            while (links.hasNext()) {
                ResourceLink data = (ResourceLink) links.next();
                if (StringHelper.areEqual(dm, data.getBaseUri()) ||
                        StringHelper.areEqual(lo, data.getBaseUri()) ||
                        StringHelper.areEqual(qs, data.getBaseUri()) ||
                        StringHelper.areEqual(cs, data.getBaseUri())) {
                    PackagePartData packData = (PackagePartData) getPresentation().packageData.partsByName.get_Item(
                            data.getTarget());
                    switch (knownElements.indexOf(data.getType())) {
                        case 0:
                            dataModel = (HandoutMasterPart) packData.entry;
                            break;
                        case 1:
                            layoutModel = (NotesSlidePart) packData.entry;
                            break;
                        case 2:
                            styleModel = (SmartArtStyleModel) packData.entry;
                            break;
                        case 3:
                            colorModel = (NotesMasterPart) packData.entry;
                            break;
                    }
                }
            }
            // The extension element sits in the data part, but its relId is looked up among the
            // relationships of the parent's package part, not the slide part used above.
            XmlElement ex = dataModel.findElement("dataModelExt",
                    "http://schemas.microsoft.com/office/drawing/2008/diagram");
            if (ex != null) {
                String id = ex.getAttribute("relId");
                Iterator parentLinks = IteratorHelper.iterate(getParent().getPackagePart().getRelationships());
                while (parentLinks.hasNext()) {
                    ResourceLink link = (ResourceLink) parentLinks.next();
                    if (StringHelper.areEqual(link.getBaseUri(), id)) {
                        PackagePartData data = (PackagePartData) getPresentation().packageData.partsByName.get_Item(
                                link.getTarget());
                        // A drawing-part target gives a group shape built from its shape tree; any
                        // other target gives an empty group shape. The loop stops at the first
                        // matching relationship.
                        if ((data != null) && (data.entry instanceof DrawingRoot)) {
                            DrawingRoot dr = (DrawingRoot) data.entry;
                            groupShape = new GroupShapeEx(getParent(), this,
                                    (ShapeTree) dr.findElement("spTree",
                                            "http://schemas.microsoft.com/office/drawing/2008/diagram"), shapeContext);
                        } else
                            groupShape = new GroupShapeEx(getParent());
                        break;
                    }
                }
            }
            // Runs only after dataModel is set, since buildNodes reads its document directly.
            buildNodes();
        }
    }

    /**
     * Rebuilds the node tree from the current data part. It also picks the layout, quick style and
     * color definitions from ids on the type 1 point, so a call replaces any definitions set
     * earlier.
     */
    private void buildNodes() {
        nodeCollection.items = new ArrayList();
        XmlChildren children = dataModel.document.rootElement.entry;
        // Only the first point list and the first connection list of the data document are used.
        points = (PointList) children.findFirst(ClassUtil.typeOf((dataPointArrayClass != null)
                        ? dataPointArrayClass
                        : (dataPointArrayClass = (new PointList[0]).getClass().getComponentType())),
                null);
        connections = (ConnectionList) children.findFirst(ClassUtil.typeOf((connectionArrayClass != null)
                        ? connectionArrayClass
                        : (connectionArrayClass = (new ConnectionList[0]).getClass().getComponentType())),
                null);
        // Cleared so each pass starts fresh; buildNodeTree fills it as it visits points.
        processedPoints.clear();
        Iterator iterator = IteratorHelper.iterate(points);
        while (iterator.hasNext()) {
            LayoutItem point = (LayoutItem) iterator.next();
            if (!isProcessed(point)) {
                // Only type 1 points start a tree. Each unprocessed one found replaces the
                // definitions and rootNode, so the last such point wins.
                switch (point.type) {
                    case 1: {
                        // An unknown layout id gets a new definition built from that id, while
                        // unknown style and color ids fall back to the first entry of their
                        // caches. The point's categories are then written onto whichever
                        // definition object was returned.
                        layoutDefinition = layoutDefinitionCache.findByUniqueId(point.properties.layoutTypeId);
                        if (layoutDefinition == null)
                            layoutDefinition = new LayoutDefinition(point.properties.layoutTypeId);
                        layoutDefinition.category = point.properties.layoutCategory;

                        quickStyleDefinition = quickStyleDefinitionCache.findByUniqueId(point.properties.quickStyleTypeId);
                        if (quickStyleDefinition == null)
                            quickStyleDefinition = quickStyleDefinitionCache.getByIndex(0);
                        quickStyleDefinition.category = point.properties.quickStyleCategory;

                        colorDefinition = colorDefinitionCache.findByUniqueId(point.properties.colorTypeId);
                        if (colorDefinition == null)
                            colorDefinition = colorDefinitionCache.getByIndex(0);
                        colorDefinition.category = point.properties.colorCategory;

                        rootNode = new DiagramNodeEx(null, this);
                        rootNode.point = point;
                        // Levels start at 1 for the root's children.
                        buildNodeTree(rootNode, point, connections, 1);
                        break;
                    }
                }
            }
        }
        // rootNode keeps its previous value when this pass found no type 1 point.
        nodeCollection.root = rootNode;
    }

    /**
     * Returns the first free part name by counting up from 1. With begin "/ppt/diagrams/data" and
     * end ".xml" it tries data1.xml, then data2.xml and so on, until partsByName has no entry for
     * the name.
     */
    private String uniquePartName(String begin, String end) {
        for (int i = 1;; i++) {
            String name = StringHelper.concatObjects(new Object[]{begin, BitMath.valueOf(i), end});
            if (getPresentation().packageData.partsByName.get_Item(name) == null)
                return name;
        }
    }

    /**
     * Replaces the diagram with the layout cached under id: builds new data, layout, quick style
     * and color parts from cached XML, adds each to the package with a new slide relationship, and
     * points relIds at them. The data part must exist before buildNodes, and buildNodes must run
     * before the root point's style and color ids are written.
     */
    void setLayout(int id) {
        DataModelPart data = dataModelCache.getById(id);
        // Throws when the cache has no data model for the id, before anything is added to the
        // package.
        if (data == null)
            throw new PptException("SmartArt data model not implement.");

        // Parses the cached XML into a new data part, registers it under a free name, and stores
        // its new relationship id in the dm attribute.
        String dataName = uniquePartName("/ppt/diagrams/data", ".xml");
        dataModel = new HandoutMasterPart(getPresentation().packageData);
        dataModel.load(new XmlInputReader(new StringTextReader(data.xml)));
        dataModel.process();
        PackagePartData datModel = new PackagePartData(dataName);
        datModel.path = "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml";
        datModel.entry = dataModel;
        getPresentation().packageData.addPart(datModel);

        // The slide's relationships part must already be registered, since rel is used without a
        // check.
        String partName = PptxPresentationReader.getRelationshipsPartName(slide.getPackagePart().location.path);
        PackagePartData rel;
        rel = (PackagePartData) getPresentation().packageData.partsByName.get_Item(partName);

        ResourceLink res = rel.reader.addRelationship(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramData", dataName);
        res.setExternal(true);
        relIds.setAttributeNs("dm", relationshipNamespace, res.getBaseUri());

        // This check runs after the data part and its relationship have been added to the package.
        LayoutDefinition def = layoutDefinitionCache.getById(id);
        if (def == null)
            throw new PptException("SmartArt layout model not implement.");
        layoutDefinition = def;

        // buildNodes reads the new data part and reassigns layoutDefinition from the ids on its
        // root point, while the layout part below is still built from def.
        buildNodes();

        String layoutName = uniquePartName("/ppt/diagrams/layout", ".xml");
        layoutModel = new NotesSlidePart(getPresentation().packageData);
        // The template is formatted with "a", "r" and "dgm" as its three arguments before parsing.
        String layoutText = StringHelper.format(def.xmlTemplate, new Object[]{"a", "r", "dgm"});
        layoutModel.load(new XmlInputReader(new StringTextReader(layoutText)));
        layoutModel.process();
        PackagePartData layModel = new PackagePartData(layoutName);
        layModel.path = "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml";
        layModel.entry = layoutModel;
        getPresentation().packageData.addPart(layModel);

        res = rel.reader.addRelationship(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", layoutName);
        res.setExternal(true);

        relIds.setAttributeNs("lo", relationshipNamespace, res.getBaseUri());

        // Style and color are not taken from the data part here: fixed cache ids are used, and the
        // root point's ids and categories are overwritten to match what was loaded.
        quickStyleDefinition = quickStyleDefinitionCache.getById(0);

        String styleName = uniquePartName("/ppt/diagrams/quickStyle", ".xml");
        styleModel = new SmartArtStyleModel(getPresentation().packageData);
        String styleText = StringHelper.format(quickStyleDefinition.xmlTemplate,
                new Object[]{"a", "r", "dgm"});
        styleModel.load(new XmlInputReader(new StringTextReader(styleText)));
        styleModel.process();
        rootNode.point.properties.quickStyleTypeId = quickStyleDefinition.uniqueId;
        rootNode.point.properties.quickStyleCategory = quickStyleDefinition.category;
        PackagePartData stModel = new PackagePartData(styleName);
        stModel.path = "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml";
        stModel.entry = styleModel;
        getPresentation().packageData.addPart(stModel);

        res = rel.reader.addRelationship(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle", styleName);
        res.setExternal(true);
        relIds.setAttributeNs("qs", relationshipNamespace, res.getBaseUri());

        colorDefinition = colorDefinitionCache.getById(9);

        String colorName = uniquePartName("/ppt/diagrams/colors", ".xml");
        colorModel = new NotesMasterPart(getPresentation().packageData);
        String colorText = StringHelper.format(colorDefinition.xmlTemplate,
                new Object[]{"a", "r", "dgm"});
        colorModel.load(new XmlInputReader(new StringTextReader(colorText)));
        colorModel.process();
        rootNode.point.properties.colorTypeId = colorDefinition.uniqueId;
        rootNode.point.properties.colorCategory = colorDefinition.category;
        PackagePartData cModel = new PackagePartData(colorName);
        cModel.path = "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml";
        cModel.entry = colorModel;
        getPresentation().packageData.addPart(cModel);

        res = rel.reader.addRelationship(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramColors", colorName);
        res.setExternal(true);
        relIds.setAttributeNs("cs", relationshipNamespace, res.getBaseUri());

        // Regenerates points and connections so the data part matches the new tree and
        // definitions.
        syncDataModel();
    }

    /**
     * Rewrites the data part from the node tree: clears its children, adds new point and
     * connection lists, and fills them by walking the layout definition for the root. rootNode,
     * all three definitions and layoutModel must already be set.
     */
    void syncDataModel() {
        XmlChildren ch = dataModel.document.rootElement.entry;
        ch.clear();

        PointList plist = new PointList();
        ch.add(plist);
        ConnectionList clist = new ConnectionList();
        ch.add(clist);

        // The root point carries the current definition ids, so the written data part names the
        // layout, style and color in use.
        rootNode.point.properties.layoutTypeId = layoutDefinition.uniqueId;
        rootNode.point.properties.layoutCategory = layoutDefinition.category;

        rootNode.point.properties.quickStyleTypeId = quickStyleDefinition.uniqueId;
        rootNode.point.properties.quickStyleCategory = quickStyleDefinition.category;

        rootNode.point.properties.colorTypeId = colorDefinition.uniqueId;
        rootNode.point.properties.colorCategory = colorDefinition.category;

        rootNode.point.properties.placeholder = true;

        // Points go in root first, then for each node in getAllNodes order its data point, parent
        // transition point and sibling transition point. getParamText and getPointTypeId rely on
        // this triple order when they read the items after a node's point.
        plist.add(rootNode.point);

        Iterator iterator = IteratorHelper.iterate(getAllNodes());
        while (iterator.hasNext()) {
            SmartArtNodeEx node = (SmartArtNodeEx) iterator.next();
            plist.add(node.point);
            plist.add(node.parentTransition.point);
            plist.add(node.siblingTransition.point);
            // createPoint regenerates presentation points below, so the list of each node returned
            // by getAllNodes is emptied first.
            node.presentationPoints.clear();
        }

        XmlChildren ch2 = layoutModel.document.rootElement.entry;
        // The first layoutNode of the layout part is the top of the layout definition walk.
        LayoutNode lay1 = (LayoutNode) ch2.findFirst(
                ClassUtil.typeOf((layoutNodeArrayClass != null)
                        ? layoutNodeArrayClass
                        : (layoutNodeArrayClass = (new LayoutNode[0]).getClass().getComponentType())),
                null);

        LayoutItem item = rootNode.point;
        // The root's presentation point gets no parentLayout, so createPoint adds no parent
        // connection for it; the type 1 connection built next links it to the root data point
        // instead.
        LayoutItem item2 = createPoint(item, null, lay1, plist, clist, null);

        Connection cnn = new Connection(null);
        // Model ids of generated points and connections are a new GUID, upper-cased and wrapped in
        // braces.
        cnn.modelId = StringHelper.concatAll(new String[]{"{",
                StringHelper.toUpperCurrent(Guid.newGuid()
                        .toString()), "}"});
        cnn.type = 1;
        cnn.sourceId = rootNode.point.modelId;
        cnn.destinationId = item2.modelId;
        cnn.presentationId = layoutDefinition.uniqueId;
        clist.add(cnn);

        // Walks the whole layout definition for the root data point; nested forEach and layoutNode
        // elements reach the other nodes.
        buildLayoutNodes(item, item2, lay1, lay1, plist, clist, null, null);

        // The type 0 connections of the data hierarchy are added last, once every node's points
        // are in plist.
        addConnections(rootNode, plist, clist);

        // The fields change only now because createPoint still searches the previous points list
        // for presentation points to reuse while the new lists are built.
        connections = clist;
        points = plist;

        // Outside native mode the layout algorithm runs on the first entry of the root's
        // presentation point list.
        if (!nativeMode)
            dumpPoint((LayoutItem) rootNode.presentationPoints.get_Item(0));
    }

    private void dumpPoint(LayoutItem item) {
        SmartArtLayoutAlgorithm alg = new SmartArtLayoutAlgorithm();
        alg.layoutNode(this, item, true);
    }

    /**
     * Colors diagram shapes from the color part. For each layoutNode in the layout part, the
     * shapes that share its style label are colored by each color choice under that label, one
     * shape index at a time. Without force, a shape is colored only where neither its own format
     * nor its shape style sets that color.
     */
    private void applyColors(boolean force) {
        // Shared exclusion list: collectShapes appends every shape it returns, so a shape is
        // colored only by the first layout node whose style label claims it.
        ArrayList list = new ArrayList();

        XmlChildren ch = layoutModel.document.rootElement.entry;
        LayoutChild[] arr = ch.findAll(
                ClassUtil.typeOf((layoutNodeArrayClass != null)
                        ? layoutNodeArrayClass
                        : (layoutNodeArrayClass = (new LayoutNode[0]).getClass().getComponentType())),
                null);
        for (LayoutChild child : arr) {
            LayoutNode node = (LayoutNode) child;
            ArrayList lists = collectShapes(node.styleLabel, list);
            // Layout nodes with no matching shape are skipped, so the color part is never asked
            // for their label.
            if (lists.size() == 0)
                continue;

            Iterator iterator = IteratorHelper.iterate(colorModel.getStyleLabel(node.styleLabel).childList);
            while (iterator.hasNext()) {
                LayoutChild lc = (LayoutChild) iterator.next();
                // Only children whose runtime class is ColorChoice or a supertype of it pass this
                // test; all others are skipped.
                if (!ObjectHelper.getType(lc).isAssignableFrom(ClassUtil.typeOf(
                        (childNodeArrayClass != null)
                                ? childNodeArrayClass
                                : (childNodeArrayClass = (new ColorChoice[0]).getClass().getComponentType()))))
                    continue;
                ColorChoice choice = (ColorChoice) lc;

                ColorFormatEx fmt = null;
                for (int i = 0; i < lists.size(); i++) {
                    DiagramShape shape = (DiagramShape) lists.get_Item(i);
                    // Target 1 sets a solid fill; target 2 sets the line style and a solid line
                    // fill; any other target leaves the shape unchanged.
                    switch (choice.target) {
                        case 1:
                            // -1 in both places means no fill is set anywhere, which is the only
                            // case colored without force.
                            if (force
                                    || ((shape.getFillFormat().getFillType() == -1)
                                            && (shape.getShapeStyle().getFillColor().getColorType() == -1))) {
                                // The shape's position i in the list and the list size decide
                                // where it falls in the color sequence.
                                fmt = pickColor(choice, choice.method, i, lists.size());
                                shape.getFillFormat().setFillType((byte) 1);
                                shape.getFillFormat().getSolidFillColor().copyFrom(fmt);
                            }
                            break;
                        case 2:
                            if (force
                                    || ((shape.getLineFormat().getStyle() == -1)
                                            && (shape.getShapeStyle().getLineColor().getColorType() == -1))) {
                                fmt = pickColor(choice, choice.method, i, lists.size());
                                shape.getLineFormat().setStyle((byte) 0);
                                shape.getLineFormat().getFillFormat().setFillType((byte) 1);
                                shape.getLineFormat().getFillFormat().getSolidFillColor().copyFrom(fmt);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Chooses the color for shape index of count. Mode 0 blends the first two colors across all
     * shapes, mode 1 blends them and mirrors the sequence, and mode 2 cycles through the list; any
     * other mode returns null.
     */
    private ColorFormatEx pickColor(ColorChoice choice, int mode, int index, int count) {
        ColorFormatEx fmt = null;
        switch (mode) {
            case 0:
                fmt = interpolateColor((ColorFormatEx) choice.colors.get_Item(0),
                        (ColorFormatEx) choice.colors.get_Item(1), index, count);
                break;
            case 1:
                fmt = interpolateColorSymmetric((ColorFormatEx) choice.colors.get_Item(0),
                        (ColorFormatEx) choice.colors.get_Item(1), index, count);
                break;
            case 2:
                // With three colors, index 4 gets color 1, since 4 mod 3 is 1.
                fmt = (ColorFormatEx) choice.colors.get_Item(index % choice.colors.size());
                break;
        }
        return fmt;
    }

    /**
     * Resolves both colors against the slide, converts them to hue, saturation and lightness,
     * builds count evenly spaced blends and returns the one at index. For count 3 the weights p
     * are 0, 0.5 and 1, so index 1 is the midpoint of each component.
     */
    private ColorFormatEx interpolateColor(ColorFormatEx fmt1, ColorFormatEx fmt2, int index, int count) {
        ColorHsl hsl1 = fmt1.resolveColor(slide, null);
        ColorHsl hsl2 = fmt2.resolveColor(slide, null);

        // Single-element arrays serve as out parameters for rgbToHsl.
        float[] h = {0.0F};
        float[] s = {0.0F};
        float[] l = {0.0F};
        ColorFormatEx.rgbToHsl(hsl1.red, hsl1.green, hsl1.blue, h, s, l);
        float h1 = h[0];
        float s1 = s[0];
        float l1 = l[0];

        float[] h2 = {0.0F};
        float[] s2 = {0.0F};
        float[] l2 = {0.0F};
        ColorFormatEx.rgbToHsl(hsl2.red, hsl2.green, hsl2.blue, h2, s2, l2);
        float h3 = h2[0];
        float s3 = s2[0];
        float l3 = l2[0];
        ArrayList hslList = new ArrayList();
        for (int a = 0; a < count; a++) {
            // p runs from 0 at the first shape to 1 at the last; each component is blended as (1 -
            // p) * first + p * second.
            float p = a / (count - 1.0f);
            float p1 = 1 - p;
            hslList.addItem(ColorFormatEx.hslToRgb((p1 * h1) + (p * h3), (p1 * s1) + (p * s3),
                    (p1 * l1) + (p * l3)));
        }
        // All count blends are computed, but only the one at index is returned.
        ColorHsl clr = (ColorHsl) hslList.get_Item(index);
        // Components are multiplied by 255 and truncated to build an ARGB color, so they are
        // expected in the 0 to 1 range.
        return new ColorFormatEx(null,
                ((Color2.fromArgb((int) (clr.alpha * 255), (int) (clr.red * 255),
                        (int) (clr.green * 255), (int) (clr.blue * 255))))
                        .toArgb());
    }

    /**
     * Builds a gradient of only ceil(count / 2) steps and mirrors it, so the first and last shapes
     * match. For count 5 the steps are p = 0, 0.5 and 1, and indexes 0 to 4 get steps 0, 1, 2, 1,
     * 0. For count 4 the steps are p = 0 and 1, and indexes get 0, 1, 1, 0.
     */
    private ColorFormatEx interpolateColorSymmetric(ColorFormatEx fmt1, ColorFormatEx fmt2, int index,
            int count) {
        ColorHsl hsl1 = fmt1.resolveColor(slide, null);
        ColorHsl hsl2 = fmt2.resolveColor(slide, null);

        float[] h = {0.0F};
        float[] s = {0.0F};
        float[] l = {0.0F};
        ColorFormatEx.rgbToHsl(hsl1.red, hsl1.green, hsl1.blue, h, s, l);
        float h1 = h[0];
        float s1 = s[0];
        float l1 = l[0];

        float[] h2 = {0.0F};
        float[] s2 = {0.0F};
        float[] l2 = {0.0F};
        ColorFormatEx.rgbToHsl(hsl2.red, hsl2.green, hsl2.blue, h2, s2, l2);
        float h3 = h2[0];
        float s3 = s2[0];
        float l3 = l2[0];
        ArrayList hslList = new ArrayList();
        // the second half of the shapes mirrors the gradient of the first half
        boolean c = (index >= (int) MathUtil2.ceiling((count - 1) / 2.0f));
        for (int a = 0; a < MathUtil2.ceiling((count / 2.0f)); a++) {
            float p = (float) (a / (MathUtil2.ceiling(count / 2.0f) - 1.0));
            float p1 = 1 - p;
            hslList.addItem(ColorFormatEx.hslToRgb((p1 * h1) + (p * h3), (p1 * s1) + (p * s3),
                    (p1 * l1) + (p * l3)));
        }
        ColorHsl clr = new ColorHsl(Color2.EMPTY);
        // Mirrored indexes read entry count - (index + 1), so with count 5 index 3 reads step 1
        // and index 4 reads step 0.
        if (!c)
            clr = (ColorHsl) hslList.get_Item(index);
        else
            clr = (ColorHsl) hslList.get_Item(count - (index + 1));

        return new ColorFormatEx(null,
                ((Color2.fromArgb((int) (clr.alpha * 255), (int) (clr.red * 255),
                        (int) (clr.green * 255), (int) (clr.blue * 255))))
                        .toArgb());
    }

    /**
     * Gathers, from every node's shapes, those with the given style label and a shape type other
     * than -1 that are not yet in except. Each one found is also appended to except, so the
     * caller's list grows across calls.
     */
    private ArrayList collectShapes(String id, ArrayList except) {
        ArrayList list = new ArrayList();
        Iterator iterator = IteratorHelper.iterate(getAllNodes());
        while (iterator.hasNext()) {
            Iterator shapes = IteratorHelper.iterate(((SmartArtNodeEx) iterator.next()).getAllShapes());
            while (shapes.hasNext()) {
                DiagramShape shape = (DiagramShape) shapes.next();
                if (StringHelper.areEqual(shape.styleLabel, id) && (shape.getShapeType() != -1)) {
                    boolean f = false;
                    Iterator excepted = IteratorHelper.iterate(except);
                    while (excepted.hasNext())
                        if (excepted.next() == shape) {
                            f = true;
                            break;
                        }
                    if (!f) {
                        list.addItem(shape);
                        except.addItem(shape);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Draws nothing for a hidden frame; otherwise the drawing is wrapped in the click hyperlink
     * when one is set.
     */
    void render(BaseRenderer renderer, RenderOptions options) {
        if (getHidden())
            return;
        if (getHLinkClick() != null)
            renderer.beginHyperlink(getHLinkClick());
        // Without native mode, colors are applied without force and nodes are drawn from the last
        // in getAllNodes order to the first. In native mode only the prebuilt group shape is
        // drawn, and nothing when none was found.
        if (!nativeMode) {
            applyColors(false);
            for (int a = getAllNodes().getCount(); a > 0; a--)
                getAllNodes().get_Item(a - 1).renderNode(renderer, options);
        } else {
            if (groupShape != null)
                groupShape.render(renderer, options);
        }
        if (getHLinkClick() != null)
            renderer.endHyperlink();
    }

    /**
     * Recursively walks one level of the layout definition. parentPoint is the data point the
     * level applies to, point is the current presentation point, and choice is the element whose
     * children are walked; child carries a presOf seen by the caller, so a shape at this level can
     * pair with it.
     */
    private void buildLayoutNodes(LayoutItem parentPoint, LayoutItem point, LayoutChild choice,
            LayoutNode parentNode, PointList plist, ConnectionList clist, LayoutNode parentLayout,
            LayoutChild child) {
        // sibling starts as the caller's presOf and is replaced by any presOf at this level that
        // did not pair at once with a waiting shape.
        LayoutChild sibling = child;
        LayoutChild layoutChild;
        for (int a = 0; a < choice.childList.getCount(); a++) {
            layoutChild = choice.childList.getChild(a);
            switch (knownElements.indexOf(layoutChild.tagName)) {
                // A layoutNode creates a presentation point linked to the enclosing one and walks
                // its children with it. parentNode and point stay reassigned for the remaining
                // siblings at this level.
                case 4:
                    parentNode = (LayoutNode) layoutChild;
                    point = createPoint(parentPoint, point, parentNode, plist, clist, parentLayout);
                    buildLayoutNodes(parentPoint, point, layoutChild, parentNode, plist, clist, parentNode, sibling);
                    break;
                // In a choose element every condition that evaluates true is walked, not just the
                // first; a fallback is walked only if no condition before it was true.
                case 5: {
                    boolean c = false;
                    Iterator iterator = IteratorHelper.iterate((LayoutContainer) layoutChild);
                    while (iterator.hasNext()) {
                        LayoutChild layoutChild2 = (LayoutChild) iterator.next();
                        if (layoutChild2 instanceof ConditionNode) {
                            if (((ConditionNode) layoutChild2).evaluate(findNode(parentPoint))) {
                                c = true;
                                buildLayoutNodes(parentPoint, point, layoutChild2, parentNode, plist, clist,
                                        parentNode, sibling);
                            }
                        } else if (layoutChild2 instanceof FallbackNode) {
                            if (!c) {
                                buildLayoutNodes(parentPoint, point, layoutChild2, parentNode, plist, clist,
                                        parentNode, sibling);
                            }
                        }
                    }
                    break;
                }
                // forEach selects data points by its axis from the current one and walks its
                // children once for each, using that point as the new parentPoint while the
                // presentation point stays the same.
                case 6: {
                    ArrayList nodes = new ArrayList();
                    Iterator iterator = IteratorHelper.iterate(selectNodesFor((AxisSelector) layoutChild,
                            findNode(parentPoint), nodes));
                    while (iterator.hasNext())
                        buildLayoutNodes((LayoutItem) iterator.next(), point, layoutChild, parentNode, plist, clist,
                                parentNode, sibling);
                    break;
                }
                // The alg element's attribute list is attached to the current presentation point.
                case 7:
                    point.attributes = (AttributeList) layoutChild;
                    break;
                // The rules of a constrLst are appended to the rule list of the node that owns
                // parentPoint.
                case 8: {
                    SmartArtNodeEx node = findNode(parentPoint);
                    Iterator iterator = IteratorHelper.iterate((ChildNodeList) layoutChild);
                    while (iterator.hasNext()) {
                        LayoutRule rule1 = (LayoutRule) iterator.next();
                        node.ruleList.add(rule1);
                    }
                    break;
                }
                // presOf links the selected data points to the presentation point, then either
                // completes a waiting shape or becomes the pairing candidate for a later shape.
                case 9:
                    addPresentationPoints((LayoutRule2) layoutChild, point, parentPoint, clist);
                    if (pendingConstraint != null) {
                        createShape(parentPoint, pendingConstraint, parentNode, (LayoutRule2) layoutChild,
                                point, plist, clist);
                        pendingConstraint = null;
                    } else
                        sibling = layoutChild;
                    break;
                // A shape pairs at once with the last unpaired presOf; without one it waits in
                // pendingConstraint for the next presOf in the walk, even one at another level.
                case 11:
                    pendingConstraint = (ConstraintNode) layoutChild;
                    if (sibling != null) {
                        createShape(parentPoint, pendingConstraint, parentNode, (LayoutRule2) sibling,
                                point, plist, clist);
                        pendingConstraint = null;
                    }
                    break;
            }
        }
    }

    /**
     * Adds one type 1 connection from each data point selected by the presOf axis to the
     * presentation point; a presOf without an axis adds nothing.
     */
    private void addPresentationPoints(LayoutRule2 layout, LayoutItem point, LayoutItem parentPoint,
            ConnectionList clist) {
        if (layout.axis.size() == 0)
            return;

        SmartArtNodeEx sNode = findNode(parentPoint);
        ArrayList nodes = selectNodes(layout.axis, layout.pointTypes, layout.counts,
                layout.starts, layout.steps, sNode);
        Iterator iterator = IteratorHelper.iterate(nodes);
        while (iterator.hasNext()) {
            LayoutItem converNode = (LayoutItem) iterator.next();
            Connection cnn1 = new Connection(null);
            cnn1.modelId = StringHelper.concatAll(new String[]{"{",
                    StringHelper.toUpperCurrent(Guid.newGuid()
                            .toString()), "}"});
            cnn1.type = 1;
            cnn1.sourceId = converNode.modelId;
            // Throws when a selected point has an empty model id, since the connection would have
            // no source.
            if ("".equals(cnn1.sourceId))
                throw new PptException("fwrf");
            cnn1.destinationId = point.modelId;
            cnn1.presentationId = layoutDefinition.uniqueId;
            clist.add(cnn1);
        }
    }

    /**
     * Creates a type 4 presentation point for parentNode applied to parentPoint, registers it with
     * that data point's node, and appends it to plist. When parentLayout is given, a type 2
     * connection links it to the presentation point of the nearest enclosing layoutNode.
     */
    private LayoutItem createPoint(LayoutItem parentPoint, LayoutItem point, LayoutNode parentNode,
            PointList plist, ConnectionList clist, LayoutNode parentLayout) {
        LayoutItem item = null;
        // The previous points list is searched for a type 4 point with the same layout name and
        // associated data point; when one is found, its shape properties and property object are
        // reused, so earlier formatting carries into the rebuilt point.
        Iterator iterator = IteratorHelper.iterate(points);
        while (iterator.hasNext()) {
            LayoutItem point1 = (LayoutItem) iterator.next();
            if ((point1.type == 4) && StringHelper.areEqual(point1.properties.presentationName, parentNode.name) &&
                    StringHelper.areEqual(point1.properties.presentationAssocId, parentPoint.modelId)) {
                item = point1;
                break;
            }
        }

        LayoutItem item2 = new LayoutItem(null);
        item2.modelId = StringHelper.concatAll(new String[]{"{",
                StringHelper.toUpperCurrent(Guid.newGuid()
                        .toString()), "}"});
        item2.type = 4;
        item2.properties.presentationName = parentNode.name;
        // The reused properties object is shared by reference, so the assignments below also
        // change it on the previous point.
        if (item != null) {
            item2.shapeProperties = item.shapeProperties;
            item2.properties = item.properties;
        } else {
            item2.shapeProperties = (ShapeProperties) dataModel.createElement("dgm", "spPr",
                    "http://schemas.openxmlformats.org/drawingml/2006/diagram");
            item2.shapeProperties.setDefaults();
        }
        item2.properties.layoutStyle = parentNode.layoutStyle;
        item2.properties.styleLabel = parentNode.styleLabel;
        findNode(parentPoint).presentationPoints.addItem(item2);

        item2.properties.presentationAssocId = parentPoint.modelId;

        if (parentLayout != null) {
            Connection cnn1 = new Connection(null);
            cnn1.modelId = StringHelper.concatAll(new String[]{"{",
                    StringHelper.toUpperCurrent(Guid.newGuid()
                            .toString()), "}"});
            cnn1.type = 2;

            // The enclosing layoutNode is found by climbing owner.parent links past any element
            // that is not a LayoutNode; it throws when there is none.
            LayoutChild layout = parentNode.owner.parent;
            while ((layout != null) && !(layout instanceof LayoutNode))
                layout = layout.owner.parent;

            if (layout == null)
                throw new PptException("fail find parent layout node");

            // plist is searched from the end, so the most recently created presentation point with
            // that name becomes the source.
            for (int a = plist.getCount() - 1; a >= 0; a--)
                if ((plist.getItem(a).type == 4) &&
                        StringHelper.areEqual(plist.getItem(a).properties.presentationName, ((LayoutNode) layout).name)) {
                    cnn1.sourceId = plist.getItem(a).modelId;
                    break;
                }

            // order counts the connections already leaving the same source, so the first child
            // gets 0, the second 1, and so on.
            int qty = 0;
            Iterator connIterator = IteratorHelper.iterate(clist);
            while (connIterator.hasNext())
                if (StringHelper.areEqual(((Connection) connIterator.next()).sourceId, cnn1.sourceId))
                    qty++;

            cnn1.order = qty;
            cnn1.destinationId = item2.modelId;
            cnn1.presentationId = layoutDefinition.uniqueId;
            clist.add(cnn1);
        }
        plist.add(item2);
        return item2;
    }

    /**
     * Builds the DiagramShape for a shape element paired with a presOf and files it under the node
     * for parentPoint: with the parent transition's shapes for a type 3 point, with the sibling
     * transition's for type 5, otherwise with the node's own shapes.
     */
    private void createShape(LayoutItem parentPoint, ConstraintNode node, LayoutNode parentNode,
            LayoutRule2 layout, LayoutItem point, PointList plist, ConnectionList clist) {
        SmartArtNodeEx nodeEx = findNode(parentPoint);
        // The node's text frame is reset to its data point's text body, and the new shape becomes
        // the frame's owner below.
        nodeEx.setTextFrame(nodeEx.point.textBody);
        ArrayList nodes = selectNodes(layout.axis, layout.pointTypes, layout.counts,
                layout.starts, layout.steps, nodeEx);

        ShapeProperties prop = null;
        ShapeTextInfo point2 = null;
        // With selected nodes, the first type 1 connection into this presentation point is used.
        // Its source is looked up as a type 2 point, then as type 5, and when neither exists prop
        // and point2 stay null. Without any selection, the presentation point's own properties
        // serve both sides.
        if (nodes.size() != 0) {
            Iterator iterator = IteratorHelper.iterate(clist);
            while (iterator.hasNext()) {
                Connection cnn = (Connection) iterator.next();
                if ((cnn.type == 1) && StringHelper.areEqual(cnn.destinationId, point.modelId)) {
                    LayoutItem pnt = findPoint(cnn.sourceId, 3, plist);
                    if (pnt == null)
                        pnt = findPoint(cnn.sourceId, 9, plist);

                    if (pnt != null) {
                        prop = pnt.shapeProperties;
                        point2 = pnt.properties;
                    }
                    break;
                }
            }
        } else {
            prop = point.shapeProperties;
            point2 = point.properties;
        }

        DiagramShape shape = new DiagramShape(prop, point2, point.shapeProperties, point.properties, null, this,
                nodeEx);
        nodeEx.getTextFrame().ownerShape = shape;
        shape.styleLabel = parentNode.styleLabel;
        shape.constraint = node;
        shape.setRotation(node.rotation);

        // A preset geometry in the presentation point's shape properties overrides the shape
        // element's type; a final type of -1 gives the shape zero width and height.
        PresetGeometry pg = new PresetGeometry();
        pg.load(point.shapeProperties);
        int st = pg.getShapeType();

        shape.pointType = parentPoint.type;
        shape.setShapeType(node.shapeType);
        shape.shapeOption = node.shapeOption;

        if (st != -1) {
            shape.setShapeType(st);
        }

        if (shape.getShapeType() == -1) {
            shape.setWidth(0);
            shape.setHeight(0);
        }

        if (parentPoint.type == 3)
            nodeEx.parentTransition.shapes.addItem(shape);
        else if (parentPoint.type == 5)
            nodeEx.siblingTransition.shapes.addItem(shape);
        else
            nodeEx.shapes.addItem(shape);
    }

    /**
     * Linear search that compares model ids, not references.
     */
    private boolean isProcessed(LayoutItem item) {
        Iterator iterator = IteratorHelper.iterate(processedPoints);
        while (iterator.hasNext()) {
            LayoutItem pnt = (LayoutItem) iterator.next();
            if (StringHelper.areEqual(item.modelId, pnt.modelId))
                return true;
        }
        return false;
    }

    /**
     * Depth-first: marks item processed, then, for each index up to the connection count, asks
     * clist for a connection from item at that index. For each one found it creates a child node
     * and recurses into the destination.
     */
    private void buildNodeTree(SmartArtNodeEx parentNode, LayoutItem item, ConnectionList clist,
            int counter) {
        processedPoints.addItem(item);
        for (int a = 0; a < clist.getCount(); a++) {
            Connection cnn = clist.findConnection(item.modelId, a, -1, 0);

            if (cnn != null) {
                // The destination is looked up first as a type 1 point (axis code 2 in
                // matchesAxis), then with any type.
                LayoutItem pnt = findPoint(cnn.destinationId, 2, points);
                if (pnt == null)
                    pnt = findPoint(cnn.destinationId, 0, points);

                SmartArtNodeEx n = new DiagramNodeEx((DiagramNodeEx) parentNode, this);
                n.position = cnn.order;
                n.point = pnt;

                // Transition points are found by exact type: 3 for the parent transition, 5 for
                // the sibling transition.
                n.parentTransition.point = findPointByType(cnn.parentTransitionId, 3, points);
                n.siblingTransition.point = findPointByType(cnn.siblingTransitionId, 5, points);
                n.level = counter;

                // A node whose destination point is missing gets no text frame.
                if (n.point != null)
                    n.setTextFrame(n.point.textBody);

                getAllNodes().addNode(n);
                parentNode.getChildNodes().addNode(n);

                // counter is raised around the recursion so children sit one level deeper: the
                // root's children are level 1 and theirs level 2.
                counter++;
                buildNodeTree(n, pnt, clist, counter);
                counter--;
            }
        }
    }

    /**
     * Matches the type value exactly, unlike findPoint, which maps an axis code through
     * matchesAxis.
     */
    private LayoutItem findPointByType(String id, int ofs, PointList plist) {
        Iterator iterator = IteratorHelper.iterate(plist);
        while (iterator.hasNext()) {
            LayoutItem item = (LayoutItem) iterator.next();
            if ((item.type == ofs) && StringHelper.areEqual(item.modelId, id))
                return item;
        }
        return null;
    }

    /**
     * ofs is an axis code: for example 3 matches points of type 2, and 0 matches any type.
     */
    LayoutItem findPoint(String id, int ofs, PointList plist) {
        Iterator iterator = IteratorHelper.iterate(plist);
        while (iterator.hasNext()) {
            LayoutItem item = (LayoutItem) iterator.next();
            if (matchesAxis(item.type, ofs) && StringHelper.areEqual(item.modelId, id))
                return item;
        }
        return null;
    }

    /**
     * Rebuilds the data part and lets every shape write itself back. Each node's point is then
     * marked as a placeholder exactly when its text is empty, and the base update runs last.
     */
    void update(ExportSettings o) {
        syncDataModel();

        Iterator iterator = IteratorHelper.iterate(getAllNodes());
        while (iterator.hasNext()) {
            SmartArtNodeEx node = (SmartArtNodeEx) iterator.next();
            Iterator shapes = IteratorHelper.iterate(node.getAllShapes());
            while (shapes.hasNext())
                ((DiagramShape) shapes.next()).syncToModel();
            // These points are the same objects placed in the rebuilt point list, so the flag
            // reaches the written data.
            if ("".equals(node.getTextFrame().getText()))
                node.point.properties.placeholder = true;
            else
                node.point.properties.placeholder = false;
        }
        super.update(o);
    }

    /**
     * In native mode, prepares the prebuilt group shape: auto shapes without a font color get the
     * default color, and shapes with a separate text box get a new auto shape holding their text.
     * The data part is rebuilt at the end in either mode.
     */
    void layoutShapes(IDictionary props) {
        if (nativeMode) {
            if (groupShape != null) {
                for (int j = 0; j < groupShape.getShapes().getCount(); j++) {
                    if (!(groupShape.getShapes().get_Item(j) instanceof AutoShapeEx))
                        continue;
                    AutoShapeEx shape = (AutoShapeEx) groupShape.getShapes().get_Item(j);
                    if (shape.getShapeStyle().getFontColor().getColorType() == -1)
                        shape.getShapeStyle().getFontColor()
                                .setArgb(((Color2.defaultColor()).toArgb()));
                }
            }
            if (groupShape != null) {
                // The count is taken before the loop, so shapes appended inside it are not
                // visited.
                int count = groupShape.getShapes().getCount();
                for (int j = 0; j < count; j++) {
                    ShapeEx shape = groupShape.getShapes().get_Item(j);
                    AutoShapeEx autoShape = null;
                    if (shape instanceof AutoShapeEx) {
                        autoShape = (AutoShapeEx) shape;
                        XmlElement textRect = shape.xmlElement.findChild("txXfrm",
                                "http://schemas.microsoft.com/office/drawing/2008/diagram");
                        TransformRect rect;
                        if (textRect != null) {
                            rect = new TransformRect(textRect);
                            // text running vertically gets its own box with width and height swapped
                            boolean vert = false;
                            // A negative text-box rotation is combined with the shape's own
                            // rotation; a non-negative one is used alone.
                            float ft = (rect.getRotation() < 0)
                                    ? (rect.getRotation() + autoShape.getRotation())
                                    : rect.getRotation();
                            // Negative angles are lifted into the range 0 to 360: -100 becomes
                            // 260, and -400 becomes 320, since floor(400 / 360) adds one more
                            // turn.
                            if (ft < 0)
                                ft += 360 + (float) MathUtil2.floor(-ft / 360) * 360;
                            float tt = ft % 360;
                            // Angles strictly between 45 and 135, or between 225 and 315, count as
                            // vertical; 260 is vertical, 330 is not.
                            if (((tt > 45) && (tt < 135)) || ((tt > 225) && (tt < 315)))
                                vert = true;
                            RectangleF r1 = new RectangleF(rect.getX(), rect.getY(),
                                    rect.getWidth(), rect.getHeight());
                            if (vert) {
                                // The box is turned about its center by swapping width and height.
                                // x 0, y 0, width 100 and height 40 give center 50, 20 and the box
                                // x 30, y -30, width 40, height 100.
                                float cx = rect.getX() + (rect.getWidth() / 2);
                                float cy = rect.getY() + (rect.getHeight() / 2);
                                r1 = new RectangleF(cx - (rect.getHeight() / 2),
                                        cy - (rect.getWidth() / 2), rect.getHeight(), rect.getWidth());
                            }
                            int rs = groupShape.getShapes().addAutoShape(5,
                                    r1.getX(), r1.getY(), r1.getWidth(), r1.getHeight());
                            AutoShapeEx newShape = (AutoShapeEx) groupShape.getShapes().get_Item(rs);
                            newShape.getTextFrame().copyProperties(autoShape.getTextFrame());
                            newShape.getShapeStyle().setFontCollectionIndex(
                                    autoShape.getShapeStyle().getFontCollectionIndex());
                            newShape.getShapeStyle().getFontColor()
                                    .copyFrom(autoShape.getShapeStyle().getFontColor());
                            // The paragraphs move to the new shape and are cleared from the
                            // original, so the text is drawn only once.
                            if (autoShape.getTextFrame() != null) {
                                newShape.getTextFrame().copyParagraphs(autoShape.getTextFrame());
                                autoShape.getTextFrame().getParagraphs().clear();
                            }
                            // The new shape gets no fill and no line, so it shows only its text.
                            newShape.getFillFormat().setFillType((byte) 0);
                            newShape.getLineFormat().getFillFormat().setFillType((byte) 0);
                        }
                    }
                }
            }
        }
        syncDataModel();
    }

    /**
     * Adds a type 0 connection from each node to each child, depth first, with order equal to the
     * child's index among its siblings. The connection's model id and transition ids are read from
     * the items after the child's point in plist, which depends on the triple order syncDataModel
     * uses.
     */
    private void addConnections(SmartArtNodeEx node, PointList plist, ConnectionList clist) {
        for (int a = 0; a < node.getChildNodes().getCount(); a++) {
            SmartArtNodeEx n = node.getChildNodes().get_Item(a);
            Connection cnn = new Connection(null);
            cnn.modelId = getParamText(n.point, plist);
            cnn.type = 0;
            cnn.sourceId = node.point.modelId;
            cnn.destinationId = n.point.modelId;
            cnn.parentTransitionId = getPointTypeId(n.point, true, plist);
            cnn.siblingTransitionId = getPointTypeId(n.point, false, plist);
            cnn.order = a;
            clist.add(cnn);

            addConnections(n, plist, clist);
        }
    }

    /**
     * Returns the connectionId of the item right after the point, which in syncDataModel's layout
     * is its parent transition point; empty when the point is not in plist.
     */
    private String getParamText(LayoutItem point, PointList plist) {
        for (int a = 0; a < plist.getCount(); a++) {
            if (StringHelper.areEqual(plist.getItem(a).modelId, point.modelId))
                return plist.getItem(a + 1).connectionId;
        }
        return "";
    }

    /**
     * Returns the model id of the parent transition point (one after) when first is true,
     * otherwise of the sibling transition point (two after); empty when the point is not found.
     */
    private String getPointTypeId(LayoutItem point, boolean first, PointList plist) {
        for (int a = 0; a < plist.getCount(); a++) {
            if (StringHelper.areEqual(plist.getItem(a).modelId, point.modelId)) {
                return (first ? plist.getItem(a + 1) : plist.getItem(a + 2)).modelId;
            }
        }
        return "";
    }

    // Walks the axis steps one after another; every step but the last only moves the current node.
    ArrayList selectNodes(ArrayList axis, ArrayList pointType, ArrayList cnt, ArrayList start,
            ArrayList step, SmartArtNodeEx node) {
        // Results come only from the last step. If an earlier step selects nothing, the loop
        // returns the empty list at the start of the next step.
        ArrayList nodes = new ArrayList();
        // Missing point types default to -1 for every step; the caller's list is filled in place,
        // so later calls find it already filled.
        if (pointType.size() == 0)
            for (int a = 0; a < axis.size(); a++)
                pointType.addItem(BitMath.valueOf(-1));

        boolean b = true;
        for (int i = 0; i < axis.size(); i++) {
            if (axis.size() > 1) {
                if (!b)
                    return nodes;
                b = false;
            }
            int ax = (Integer) axis.get_Item(i);
            int pt = (Integer) pointType.get_Item(i);
            int start1 = 0;
            // start is 1-based and becomes a 0-based index; a count of 0 means no limit; step
            // defaults to 1.
            if (start.size() != 0)
                start1 = ((Integer) start.get_Item(i)).intValue() - 1;
            int cnt1 = 0;
            if (cnt.size() != 0)
                cnt1 = (Integer) cnt.get_Item(i);
            int step1 = 1;
            if (step.size() != 0)
                step1 = (Integer) step.get_Item(i);

            // counter counts candidates that have the point type, and counter2 counts those
            // accepted. A candidate is accepted when counter is at least start1 and divisible by
            // step1, so start 2 with step 2 accepts the third and fifth candidates (counter 2 and
            // 4).
            int counter = 0;
            int counter2 = 0;
            switch (ax) {
                case 1: {
                    // ancestors
                    SmartArtNodeEx n0 = node;
                    // Walks from the parent upward; in a non-final step the first accepted
                    // ancestor becomes the new node.
                    while (n0.parentNode != null) {
                        n0 = n0.parentNode;
                        LayoutItem item = n0.getPointByType(pt);
                        if (item == null)
                            continue;
                        if ((counter2 >= cnt1) && (cnt1 > 0))
                            break;
                        if ((counter >= start1) && ((counter % step1) == 0)) {
                            counter2++;
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                node = n0;
                                b = true;
                                break;
                            }
                            nodes.addItem(item);
                        }
                        counter++;
                    }
                    break;
                }
                case 2: {
                    // the node itself, then its ancestors
                    SmartArtNodeEx n0 = node;
                    // The node itself counts as candidate 0, so a start above 1 skips it. In a
                    // non-final step, an accepted self leaves node unchanged and skips the
                    // ancestors.
                    LayoutItem item = n0.getPointByType(pt);
                    if (item != null) {
                        if ((counter >= start1) && ((counter % step1) == 0)) {
                            counter2++;
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                b = true;
                                break;
                            }
                            nodes.addItem(item);
                        }
                        counter++;
                    }
                    while (n0.parentNode != null) {
                        n0 = n0.parentNode;
                        LayoutItem item2 = n0.getPointByType(pt);
                        if (item2 == null)
                            continue;
                        if ((counter2 >= cnt1) && (cnt1 > 0))
                            break;
                        if ((counter >= start1) && ((counter % step1) == 0)) {
                            counter2++;
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                node = n0;
                                b = true;
                                break;
                            }
                            nodes.addItem(item2);
                        }
                        counter++;
                    }
                    break;
                }
                case 3: {
                    // Candidates are the node's children in their stored order.
                    Iterator iterator = IteratorHelper.iterate(node.getChildNodes());
                    while (iterator.hasNext()) {
                        SmartArtNodeEx n0 = (SmartArtNodeEx) iterator.next();
                        LayoutItem item = n0.getPointByType(pt);
                        if (item == null)
                            continue;
                        if ((counter2 >= cnt1) && (cnt1 > 0))
                            break;

                        if ((counter >= start1) && ((counter % step1) == 0)) {
                            counter2++;
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                node = n0;
                                b = true;
                                break;
                            }
                            nodes.addItem(item);
                        }
                        counter++;
                    }
                    break;
                }
                case 4: {
                    // Candidates are the nodes that collectDescendants returns for the node.
                    ArrayList list1 = new ArrayList();
                    node.collectDescendants(list1);
                    Iterator iterator = IteratorHelper.iterate(list1);
                    while (iterator.hasNext()) {
                        SmartArtNodeEx n0 = (SmartArtNodeEx) iterator.next();
                        LayoutItem item = n0.getPointByType(pt);
                        if (item == null)
                            continue;
                        if ((counter2 >= cnt1) && (cnt1 > 0))
                            break;

                        if ((counter >= start1) && ((counter % step1) == 0)) {
                            counter2++;
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                node = n0;
                                b = true;
                                break;
                            }
                            nodes.addItem(item);
                        }
                        counter++;
                    }
                    break;
                }
                case 5: {
                    ArrayList list2 = new ArrayList();
                    node.collectDescendants(list2);
                    // The node itself comes first, then its descendants; as in the
                    // self-and-ancestors case, a non-final step that accepts the node itself stops
                    // there.
                    LayoutItem item = node.getPointByType(pt);
                    if (item != null) {
                        if ((counter >= start1) && ((counter % step1) == 0)) {
                            counter2++;
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                b = true;
                                break;
                            }
                            nodes.addItem(item);
                        }
                        counter++;
                    }
                    Iterator iterator = IteratorHelper.iterate(list2);
                    while (iterator.hasNext()) {
                        SmartArtNodeEx n0 = (SmartArtNodeEx) iterator.next();
                        LayoutItem item2 = n0.getPointByType(pt);
                        if (item2 == null)
                            continue;
                        if ((counter2 >= cnt1) && (cnt1 > 0))
                            break;

                        if ((counter >= start1) && ((counter % step1) == 0)) {
                            counter2++;
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                node = n0;
                                b = true;
                                break;
                            }
                            nodes.addItem(item2);
                        }
                        counter++;
                    }
                    break;
                }
                case 6: {
                    // Candidates are the nodes that collectDescendants returns for each node from
                    // getSiblings(1).
                    Iterator iterator = IteratorHelper.iterate(node.getSiblings(1));
                    while (iterator.hasNext()) {
                        SmartArtNodeEx n0 = (SmartArtNodeEx) iterator.next();
                        ArrayList list6 = new ArrayList();
                        n0.collectDescendants(list6);
                        Iterator inner = IteratorHelper.iterate(list6);
                        while (inner.hasNext()) {
                            SmartArtNodeEx n1 = (SmartArtNodeEx) inner.next();
                            LayoutItem item = n1.getPointByType(pt);
                            if (item == null)
                                continue;
                            if ((counter2 >= cnt1) && (cnt1 > 0))
                                break;

                            if ((counter >= start1) && ((counter % step1) == 0)) {
                                counter2++;
                                if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                    node = n1;
                                    b = true;
                                    break;
                                }
                                nodes.addItem(item);
                            }
                            counter++;
                        }
                    }
                    break;
                }
                case 7: {
                    // Only the node itself, still subject to start and step.
                    LayoutItem item = node.getPointByType(pt);
                    if (item == null || (counter2 >= cnt1) && (cnt1 > 0))
                        break;

                    if ((counter >= start1) && ((counter % step1) == 0)) {
                        counter2++;
                        if ((axis.size() > 1) && (i < axis.size() - 1)) {
                            b = true;
                            break;
                        }
                        nodes.addItem(item);
                    }
                    counter++;
                    break;
                }
                case 8:
                    // Only the parent, with start, count and step ignored; a node without a parent
                    // yields nothing.
                    if (node.parentNode != null) {
                        LayoutItem item = node.parentNode.getPointByType(pt);
                        if (item != null) {
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                node = node.parentNode;
                                b = true;
                                break;
                            }
                            nodes.addItem(item);
                        }
                    }
                    break;
                case 9: {
                    // Same as the getSiblings(1) case, but over the nodes from getSiblings(-1) and
                    // their descendants.
                    Iterator iterator = IteratorHelper.iterate(node.getSiblings(-1));
                    while (iterator.hasNext()) {
                        SmartArtNodeEx n0 = (SmartArtNodeEx) iterator.next();
                        ArrayList list6 = new ArrayList();
                        n0.collectDescendants(list6);
                        Iterator inner = IteratorHelper.iterate(list6);
                        while (inner.hasNext()) {
                            SmartArtNodeEx n1 = (SmartArtNodeEx) inner.next();
                            LayoutItem item = n1.getPointByType(pt);
                            if (item == null)
                                continue;
                            if ((counter2 >= cnt1) && (cnt1 > 0))
                                break;

                            if ((counter >= start1) && ((counter % step1) == 0)) {
                                counter2++;
                                if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                    node = n1;
                                    b = true;
                                    break;
                                }
                                nodes.addItem(item);
                            }
                            counter++;
                        }
                    }
                    break;
                }
                case 10: {
                    // Candidates are the nodes from getSiblings(-1) themselves, without
                    // descendants.
                    Iterator iterator = IteratorHelper.iterate(node.getSiblings(-1));
                    while (iterator.hasNext()) {
                        SmartArtNodeEx n0 = (SmartArtNodeEx) iterator.next();
                        LayoutItem item = n0.getPointByType(pt);
                        if (item == null)
                            continue;
                        if ((counter2 >= cnt1) && (cnt1 > 0))
                            break;

                        if ((counter >= start1) && ((counter % step1) == 0)) {
                            counter2++;
                            if ((axis.size() > 1) && (i < axis.size() - 1)) {
                                node = n0;
                                b = true;
                                break;
                            }
                            nodes.addItem(item);
                        }
                        counter++;
                    }
                    break;
                }
                case 11:
                    // The root's data point, whatever the point type, start, count or step.
                    if ((axis.size() > 1) && (i < axis.size() - 1)) {
                        node = rootNode;
                        b = true;
                        break;
                    }
                    nodes.addItem(rootNode.point);
                    break;
                case 12: {
                    // The node itself when it has the point type, with start, count and step
                    // ignored.
                    LayoutItem item = node.getPointByType(pt);
                    if (item != null) {
                        if ((axis.size() > 1) && (i < axis.size() - 1)) {
                            b = true;
                            break;
                        }
                        nodes.addItem(item);
                    }
                    break;
                }
            }
        }
        return nodes;
    }

    private ArrayList selectNodesFor(AxisSelector sel, SmartArtNodeEx node,
            ArrayList exceptNodes) {
        return selectNodes(sel.axis, sel.pointTypes, sel.counts, sel.starts, sel.steps, node);
    }

    /**
     * Maps an axis code to the one point type it accepts: 0 accepts any type, and 1, 2, 3, 7, 8
     * and 9 accept types 0, 1, 2, 3, 4 and 5; any other code accepts none.
     */
    boolean matchesAxis(int type, int axis) {
        switch (axis) {
            case 0:
                return true;
            case 1:
                return type == 0;
            case 2:
                return type == 1;
            case 3:
                return type == 2;
            case 7:
                return type == 3;
            case 8:
                return type == 4;
            case 9:
                return type == 5;
        }

        return false;
    }

    /**
     * Finds the node that owns a point, by reference. The root is checked first because
     * getAllNodes leaves it out, and a transition point resolves to the node holding it. Returns
     * null when no node owns the point.
     */
    SmartArtNodeEx findNode(LayoutItem parentPoint) {
        if (rootNode.point == parentPoint)
            return rootNode;

        Iterator iterator = IteratorHelper.iterate(getAllNodes());
        while (iterator.hasNext()) {
            SmartArtNodeEx node = (SmartArtNodeEx) iterator.next();
            if (node.point == parentPoint)
                return node;
            else if (node.siblingTransition.point == parentPoint)
                return node;
            else if (node.parentTransition.point == parentPoint)
                return node;
        }
        return null;
    }

    /**
     * Reloads the data part from the cached data model of the current layout and rebuilds the
     * tree. It then reloads the style and color parts from the definitions buildNodes chose,
     * writes their ids to the root point, and rebuilds the data part.
     */
    void reloadModel() {
        // dataModelId is read before buildNodes, which may replace layoutDefinition from the
        // reloaded root point.
        DataModelPart model = dataModelCache.getById(layoutDefinition.dataModelId);
        if (model == null)
            throw new PptException("SmartArt data model not implement.");

        dataModel.load(new XmlInputReader(new StringTextReader(model.xml)));
        dataModel.process();
        buildNodes();

        String styleText = StringHelper.format(quickStyleDefinition.xmlTemplate,
                new Object[]{"a", "r", "dgm"});
        styleModel.load(new XmlInputReader(new StringTextReader(styleText)));
        styleModel.process();

        rootNode.point.properties.quickStyleTypeId = quickStyleDefinition.uniqueId;
        rootNode.point.properties.quickStyleCategory = quickStyleDefinition.category;

        String colorText = StringHelper.format(colorDefinition.xmlTemplate,
                new Object[]{"a", "r", "dgm"});
        colorModel.load(new XmlInputReader(new StringTextReader(colorText)));
        colorModel.process();
        rootNode.point.properties.colorTypeId = colorDefinition.uniqueId;
        rootNode.point.properties.colorCategory = colorDefinition.category;

        syncDataModel();
    }

    /**
     * Builds a new collection on each call, holding every node below the root in depth-first
     * pre-order; the root itself is not included.
     */
    public SmartArtNodeExCollection getAllNodes() {
        SmartArtNodeExCollection list = new DiagramNodeExCollection(null);
        list.root = rootNode;
        list.items = new ArrayList();
        collectNodes(rootNode, list);
        return list;
    }

    /**
     * Pre-order: each child is added before its own children.
     */
    private void collectNodes(SmartArtNodeEx node, SmartArtNodeExCollection nodes) {
        Iterator iterator = IteratorHelper.iterate(node.getChildNodes());
        while (iterator.hasNext()) {
            SmartArtNodeEx cnode = (SmartArtNodeEx) iterator.next();
            nodes.items.addItem(cnode);
            collectNodes(cnode, nodes);
        }
    }

    /**
     * The getters return the value of whichever definition is held at the time, so they follow the
     * last buildNodes, setLayout or setter call.
     */
    public int getLayout() {
        return layoutDefinition.getValue();
    }

    public int getQuickStyle() {
        return quickStyleDefinition.getValue();
    }

    /**
     * Replaces the quick style part's content with the template of the given style and records its
     * id and category on the root point, which syncDataModel later copies into the data part.
     * rootNode must exist, so the diagram needs a loaded data model.
     */
    public void setQuickStyle(int value) {
        quickStyleDefinition = quickStyleDefinitionCache.getById(value);

        String styleText = StringHelper.format(quickStyleDefinition.xmlTemplate,
                new Object[]{"a", "r", "dgm"});
        StringTextReader reader = new StringTextReader(styleText);
        styleModel.load(new XmlInputReader(reader));

        styleModel.process();
        rootNode.point.properties.quickStyleTypeId = quickStyleDefinition.uniqueId;
        rootNode.point.properties.quickStyleCategory = quickStyleDefinition.category;
    }

    public int getColorStyle() {
        return colorDefinition.getValue();
    }

    /**
     * Same steps as setQuickStyle, applied to the color part and the root point's color id and
     * category.
     */
    public void setColorStyle(int value) {
        colorDefinition = colorDefinitionCache.getById(value);

        String colorText = StringHelper.format(colorDefinition.xmlTemplate,
                new Object[]{"a", "r", "dgm"});
        StringTextReader reader = new StringTextReader(colorText);
        colorModel.load(new XmlInputReader(reader));

        colorModel.process();
        rootNode.point.properties.colorTypeId = colorDefinition.uniqueId;
        rootNode.point.properties.colorCategory = colorDefinition.category;
    }
}
