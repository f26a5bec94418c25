/*
 * Wraps the styles part of an OpenDocument presentation as an element tree, so callers can find
 * and create master pages, page layouts and named drawing resources such as gradients, hatches,
 * fill images, markers and dash styles. A static registry is filled once when the class loads and
 * maps each namespace and local name to an element class, which is what lets the methods cast the
 * nodes they find or add. Lookups walk the matching elements and compare names, while additions
 * append new children under the office styles, automatic styles or master styles sections.
 * setPageSizes and addMasterPage share the activePageLayout field, so page sizes must be set
 * before master pages are added if those pages are to point at the chosen layout. getPageSize
 * reads the size back through the first master page's layout name.
 */
package com.aspose.slides;

import com.aspose.slides.internal.internal.system.system.system.types.internal.CollectionIterators;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.system.xml.NodeList;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.runtime.types.Describable;
import java.util.Iterator;

/**
 * Root element of the styles part; each instance is built from the presentation reader and all
 * instances share the one static element registry.
 */
class DocumentStyles extends OdfElement {
    /**
     * Shared by every instance and filled by the static block below; it is declared above that
     * block, so it already exists when the block runs, because static initializers execute in
     * textual order.
     */
    static ElementRegistry elementRegistry = new ElementRegistry("urn:oasis:names:tc:opendocument:xmlns:office:1.0");
    /**
     * Namespace URIs for the vocabularies this part uses; the methods below write the same URIs as
     * string literals, so changing a constant here does not change what those methods search for
     * or create.
     */
    static final String officeNs = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
    static final String xlinkNs = "http://www.w3.org/1999/xlink";
    static final String presentationNs = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    static final String openofficeNs = "http://openoffice.org/2004/office";
    static final String smilNs = "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0";
    static final String animationNs = "urn:oasis:names:tc:opendocument:xmlns:animation:1.0";
    static final String styleNs = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    static final String textNs = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
    static final String tableNs = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    static final String drawingNs = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    static final String xslFoNs = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final String dcNs = "http://purl.org/dc/elements/1.1/";
    static final String metaNs = "urn:oasis:names:tc:opendocument:xmlns:meta:1.0";
    static final String datastyleNs = "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0";
    static final String svgNs = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    static final String chartNs = "urn:oasis:names:tc:opendocument:xmlns:chart:1.0";
    static final String dr3dNs = "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0";
    static final String mathMlNs = "http://www.w3.org/1998/Math/MathML";
    static final String formNs = "urn:oasis:names:tc:opendocument:xmlns:form:1.0";
    static final String scriptNs = "urn:oasis:names:tc:opendocument:xmlns:script:1.0";
    static final String writerNs = "http://openoffice.org/2004/writer";
    static final String calcNs = "http://openoffice.org/2004/calc";
    static final String xmlEventsNs = "http://www.w3.org/2001/xml-events";

    /**
     * Layout picked by the latest setPageSizes call, read by addMasterPage; it is null until
     * setPageSizes has run, and addMasterPage then leaves new master pages unlinked.
     */
    private PageLayout activePageLayout;

    /**
     * Hands the reader to the base element; registry setup is not needed here because class
     * initialization, and with it the static block, completes before any instance is created.
     */
    public DocumentStyles(OdpPresentationReader xmlDocument) {
        super(xmlDocument);
    }

    /**
     * Copies every style:master-page element returned by the base tag search into an array of the
     * same length, in the order the node list gives them; with no master pages the array has
     * length zero.
     */
    MasterPage[] getMasterPages() {
        NodeList nodes = getElementsByTagName("master-page", "urn:oasis:names:tc:opendocument:xmlns:style:1.0");

        MasterPage[] tempSlides = new MasterPage[nodes.getLength()];

        for (int i = 0; i < nodes.getLength(); i++) {
            // The cast holds because the registry maps style:master-page to MasterPage, so those
            // nodes exist as that class.
            tempSlides[i] = (MasterPage) nodes.item(i);
        }

        return tempSlides;
    }

    /**
     * Returns {width, height, flag}: the size comes from the page-layout-properties whose parent
     * page-layout carries the same name as the first master page's layout, and the flag is 1 only
     * when that properties element reports orientation 1, otherwise 0.
     */
    float[] getPageSize() {
        float[] res = new float[3];
        res[2] = 0f;

        NodeList pageLayoutsNd = getElementsByTagName("page-layout-properties", "urn:oasis:names:tc:opendocument:xmlns:style:1.0");

        String masterPageLateout = "";

        // Only the first master page decides the size; any later master pages that name other
        // layouts are not consulted.
        MasterPage firstMasterPage = getMasterPages()[0];
        if (firstMasterPage != null) {
            masterPageLateout = firstMasterPage.getPageLayoutName();
        }

        Iterator iterator = CollectionIterators.iterate(pageLayoutsNd);
        while (iterator.hasNext()) {
            PageLayoutProperties prop = (PageLayoutProperties) iterator.next();
            XmlNode parent = prop.getParentNode();

            PageLayout layout = null;
            if (parent instanceof PageLayout) {
                layout = (PageLayout) parent;
            }

            // The first properties element whose parent layout name matches gives the result. For
            // example, if the first master page names PM1, the properties under the PM1 layout are
            // used even when a PM2 layout comes earlier in the iteration.
            if (StringHelper.equalsString(layout.getName(), masterPageLateout) == true) {
                res[0] = (float) prop.getWidth();
                res[1] = (float) prop.getHeight();

                // setPageSizes writes orientation 0 on PM1 and 1 on PM2, so a match on a PM2
                // written there sets the flag to 1.
                if (prop.getOrientation() == 1) {
                    res[2] = 1;
                }

                // The early return means the fixed values below are reached only when no layout
                // name matched.
                return res;
            }
        }

        // default size when no page layout matches the first master page
        res[0] = 793.75f;
        // The fallback is wider than it is tall and carries flag 0; these numbers are fixed here
        // and are not read from any element.
        res[1] = 595.25f;
        res[2] = 0f;

        return res;
    }

    /**
     * Linear scan over every draw:fill-image element from the tag search; returns the first whose
     * name equals the argument, or null when none does. Nothing is indexed, so the cost grows with
     * the number of such elements.
     */
    XlinkElement findFillImage(String name) {
        Iterator iterator = CollectionIterators.iterate(getElementsByTagName("fill-image", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"));
        while (iterator.hasNext()) {
            XlinkElement fillImage = (XlinkElement) iterator.next();
            if (StringHelper.equalsString(fillImage.getName(), name) == true) {
                return fillImage;
            }
        }

        return null;
    }

    /**
     * Appends a draw:fill-image under office:styles with the given name and link, without checking
     * for an existing image of that name; if two share a name, findFillImage returns whichever its
     * iterator reaches first.
     */
    void addFillImage(String name, String link) {
        XlinkElement fillImg = (XlinkElement) getStyles().addChild("fill-image", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        fillImg.setName(name);
        fillImg.setHref(link);
    }

    /**
     * Appends a named draw:gradient under office:styles and returns it so the caller can set its
     * colours and other properties; like the other add methods it does not look for an existing
     * gradient first.
     */
    GradientFillElement addGradient(String name) {
        GradientFillElement gradient = (GradientFillElement) getStyles().addChild("gradient", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        gradient.setName(name);

        return gradient;
    }

    /**
     * Same first-match-by-name scan as findFillImage, over draw:gradient elements; a null result
     * is the signal that no gradient of that name exists yet.
     */
    GradientFillElement findGradient(String name) {
        Iterator iterator = CollectionIterators.iterate(getElementsByTagName("gradient", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"));
        while (iterator.hasNext()) {
            GradientFillElement gradient = (GradientFillElement) iterator.next();
            if (StringHelper.equalsString(gradient.getName(), name) == true) {
                return gradient;
            }
        }

        return null;
    }

    /**
     * Appends a named draw:hatch under office:styles and returns it for the caller to fill in;
     * calling twice with one name yields two hatches.
     */
    Hatch addHatch(String name) {
        Hatch hatch = (Hatch) getStyles().addChild("hatch", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        hatch.setName(name);

        return hatch;
    }

    /**
     * Returns the first draw:hatch whose name matches, or null when there is none.
     */
    Hatch findHatch(String name) {
        Iterator iterator = CollectionIterators.iterate(getElementsByTagName("hatch", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"));
        while (iterator.hasNext()) {
            Hatch hatch = (Hatch) iterator.next();
            if (StringHelper.equalsString(hatch.getName(), name) == true) {
                return hatch;
            }
        }

        return null;
    }

    /**
     * Matches draw:marker elements by name only, unlike getOrAddMarker, which matches by path data
     * and view box.
     */
    MarkerStyle findMarker(String name) {
        Iterator iterator = CollectionIterators.iterate(getElementsByTagName("marker", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"));
        while (iterator.hasNext()) {
            MarkerStyle style = (MarkerStyle) iterator.next();
            if (StringHelper.equalsString(style.getName(), name) == true) {
                return style;
            }
        }

        return null;
    }

    /**
     * Appends a named draw:marker under office:styles with no geometry set; the caller supplies
     * path data and view box on the returned element.
     */
    MarkerStyle addMarker(String name) {
        MarkerStyle marker = (MarkerStyle) getStyles().addChild("marker", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        marker.setName(name);

        return marker;
    }

    /**
     * Reuses a marker by shape rather than by name: it returns the first marker child whose path
     * data and view box both equal the arguments, and only when none matches it appends a new one
     * with all three values. For example, if a marker named A already has the same d and viewBox,
     * a call with name B returns marker A unchanged, so callers must use the returned marker's own
     * name rather than the one they passed.
     */
    MarkerStyle getOrAddMarker(String d, String viewBox, String name) {
        // Scans the direct child nodes of this element, not the tag search the find methods use,
        // so the candidates here can differ from those findMarker sees.
        Iterator iterator = CollectionIterators.iterate(getChildNodes());
        while (iterator.hasNext()) {
            XmlNode child = (XmlNode) iterator.next();
            MarkerStyle style = null;
            if (child instanceof MarkerStyle) {
                style = (MarkerStyle) child;
            }

            // Children that are not MarkerStyle leave style null and are skipped; the local name
            // and namespace checks then narrow the rest to draw:marker before the geometry is
            // compared.
            if (style != null)
                if (("marker".equals(style.getLocalName()) == true) && (StringHelper.equalsString(style.getNamespaceURI(), "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0") == true)
                        && (StringHelper.equalsString(style.getD(), d) == true) && (StringHelper.equalsString(style.getViewBox(), viewBox) == true)) {
                    return style;
                }
        }

        // Reached only when no child matched; each such call adds exactly one new marker under
        // office:styles.
        MarkerStyle res = (MarkerStyle) getStyles().addChild("marker", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        res.setD(d);
        res.setViewBox(viewBox);
        res.setName(name);

        return res;
    }

    /**
     * Returns the first draw:stroke-dash whose name matches, or null, by the same linear scan as
     * the other find methods.
     */
    DashStrokeElement findStrokeDash(String name) {
        Iterator iterator = CollectionIterators.iterate(getElementsByTagName("stroke-dash", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"));
        while (iterator.hasNext()) {
            DashStrokeElement dashStroke = (DashStrokeElement) iterator.next();
            if (StringHelper.equalsString(dashStroke.getName(), name) == true) {
                return dashStroke;
            }
        }

        return null;
    }

    /**
     * Appends a named draw:stroke-dash under office:styles and returns it for the caller to
     * configure; an existing dash with that name is not reused.
     */
    DashStrokeElement addStrokeDash(String name) {
        DashStrokeElement strokeDash = (DashStrokeElement) getStyles().addChild("stroke-dash", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        strokeDash.setName(name);

        return strokeDash;
    }

    /**
     * Gives the base element the class-wide registry filled by the static block, so every instance
     * resolves element names to the same classes.
     */
    protected ElementRegistry getElementRegistry() {
        return elementRegistry;
    }

    /**
     * office:master-styles section, the parent that addMasterPage appends to.
     */
    StyleElement getMasterStyles() {
        return getChildElement("master-styles", "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
    }

    /**
     * office:automatic-styles section, where setPageSizes places its two page layouts.
     */
    StyleElement getAutomaticStyles() {
        return getChildElement("automatic-styles", "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
    }

    /**
     * office:styles section, the parent for every fill image, gradient, hatch, marker and dash
     * that the add methods create.
     */
    StyleElement getStyles() {
        return getChildElement("styles", "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
    }

    /**
     * Appends a named style:master-page under office:master-styles and links it to
     * activePageLayout when setPageSizes has already run; before that the page gets no layout from
     * this method.
     */
    MasterPage addMasterPage(String name) {
        MasterPage masterPage = (MasterPage) getMasterStyles().addChild("master-page", "urn:oasis:names:tc:opendocument:xmlns:style:1.0");
        masterPage.setName(name);

        if (activePageLayout != null) {
            masterPage.setPageLayout(activePageLayout);
        }

        return masterPage;
    }

    /**
     * Builds a pair of page layouts, PM1 and PM2, each with a width by height or height by width
     * size, makes one of them the active layout for later master pages, and fixes PM1 to
     * orientation 0 and PM2 to orientation 1.
     */
    void setPageSizes(float width, float height, int sizeIndex) {
        // Each call appends a fresh PM1 and PM2 pair under office:automatic-styles; earlier pairs
        // are not removed, so repeated calls leave several layouts with the same names, and
        // getPageSize then uses the first match.
        PageLayout firstPageLayout = (PageLayout) getAutomaticStyles().addChild("page-layout", "urn:oasis:names:tc:opendocument:xmlns:style:1.0");
        firstPageLayout.setName("PM1");
        PageLayoutProperties firstPageProps = (PageLayoutProperties) firstPageLayout.addChild("page-layout-properties", "urn:oasis:names:tc:opendocument:xmlns:style:1.0");

        PageLayout secondPageLayout = (PageLayout) getAutomaticStyles().addChild("page-layout", "urn:oasis:names:tc:opendocument:xmlns:style:1.0");
        secondPageLayout.setName("PM2");
        PageLayoutProperties secondPageProps = (PageLayoutProperties) secondPageLayout.addChild("page-layout-properties", "urn:oasis:names:tc:opendocument:xmlns:style:1.0");

        // With width 800, height 600 and sizeIndex 0, PM1 becomes 800 by 600 and PM2 600 by 800,
        // and PM1 is active; any other sizeIndex, such as 1 or -1, gives PM2 800 by 600, PM1 600
        // by 800, and makes PM2 active.
        if (sizeIndex == 0) {
            firstPageProps.setWidth(width);
            firstPageProps.setHeight(height);

            secondPageProps.setWidth(height);
            secondPageProps.setHeight(width);

            activePageLayout = firstPageLayout;
        } else {
            secondPageProps.setWidth(width);
            secondPageProps.setHeight(height);

            firstPageProps.setWidth(height);
            firstPageProps.setHeight(width);

            activePageLayout = secondPageLayout;
        }

        // Orientation is fixed per name whatever sizeIndex is, so the active layout's orientation
        // follows from which branch ran: 0 when PM1 is active and 1 when PM2 is.
        firstPageProps.setOrientation((byte) 0);
        secondPageProps.setOrientation((byte) 1);
    }

    static {
        // Maps each namespace and local name to the class the base element creates for it; the
        // office namespace registers a whole list of names against ElementFactory in one call.
        // Each line also stores the class in a static field through the assignment inside its
        // argument.
        elementRegistry.registerElements("urn:oasis:names:tc:opendocument:xmlns:office:1.0", ElementFactory.elementNames, Describable.describe(officeElementClass = ElementFactory.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "style", Describable.describe(styleClass = OdfStyle.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "table-cell-properties", Describable.describe(tableCellPropertiesClass = TableCellProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "table-properties", Describable.describe(tablePropertiesClass = TableProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "table-row-properties", Describable.describe(tableRowPropertiesClass = TableRowProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "table-column-properties", Describable.describe(tableColumnPropertiesClass = TableColumnProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "column", Describable.describe(columnClass = OdfColumn.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "column-sep", Describable.describe(columnSepClass = ColumnSeparator.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "section-properties", Describable.describe(sectionPropertiesClass = SectionProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "tab-stops", Describable.describe(tabStopsClass = OdfTabStops.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "tab-stop", Describable.describe(tabStopClass = OdfTabStop.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "ruby-properties", Describable.describe(rubyPropertiesClass = RubyProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "background-image", Describable.describe(backgroundImageClass = OdfBackgroundImage.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "columns", Describable.describe(columnsClass = OdfColumns.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "drop-cap", Describable.describe(dropCapClass = DropCap.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-properties", Describable.describe(textPropertiesClass = TextProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "paragraph-properties", Describable.describe(paragraphPropertiesClass = ParagraphProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "graphic-properties", Describable.describe(graphicPropertiesClass = GraphicProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list-style", Describable.describe(listStyleClass = ListStyle.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list-level-style-bullet", Describable.describe(listLevelStyleBulletClass = ListLevelStyleBullet.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-level-properties", Describable.describe(listLevelPropertiesClass = ListLevelProperties.class));
        // These drawing names match the ones the find and add methods search for and create, which
        // is what makes their casts to GradientFillElement, Hatch, XlinkElement and
        // DashStrokeElement hold.
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "gradient", Describable.describe(gradientClass = GradientFillElement.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "hatch", Describable.describe(hatchClass = Hatch.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-image", Describable.describe(fillImageClass = XlinkElement.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "stroke-dash", Describable.describe(strokeDashClass = DashStrokeElement.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-style", Describable.describe(defaultStyleClass = DefaultStyle.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "table-template", Describable.describe(tableTemplateClass = TableTemplate.class));
        // Registration is keyed by namespace as well as local name, so table:body maps to
        // TableTemplateBody without clashing with a body element in any other namespace.
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "body", Describable.describe(tableBodyClass = TableTemplateBody.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "even-columns", Describable.describe(evenColumnsClass = EvenColumns.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "even-rows", Describable.describe(evenRowsClass = EvenRows.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "first-column", Describable.describe(firstColumnClass = FirstColumn.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "first-row", Describable.describe(firstRowClass = FirstRow.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "last-column", Describable.describe(lastColumnClass = LastColumn.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "last-row", Describable.describe(lastRowClass = LastRow.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "odd-columns", Describable.describe(oddColumnsClass = OddColumns.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "odd-rows", Describable.describe(oddRowsClass = OddRows.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "image", Describable.describe(imageClass = DrawImage.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "frame", Describable.describe(frameClass = DrawFrame.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "presentation-page-layout", Describable.describe(presentationPageLayoutClass = PresentationPageLayout.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", "placeholder", Describable.describe(placeholderClass = PresentationPlaceholder.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "drawing-page-properties", Describable.describe(drawingPagePropertiesClass = DrawingPageProperties.class));
        // master-page, page-layout and page-layout-properties back the casts in getMasterPages,
        // getPageSize, addMasterPage and setPageSizes.
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page", Describable.describe(masterPageClass = MasterPage.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "page-layout", Describable.describe(pageLayoutClass = PageLayout.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "page-layout-properties", Describable.describe(pageLayoutPropertiesClass = PageLayoutProperties.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer-set", Describable.describe(layerSetClass = LayerSet.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer", Describable.describe(layerClass = Layer.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-box", Describable.describe(textBoxClass = DrawTextBox.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "p", Describable.describe(paragraphClass = TextParagraph.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", "date-time", Describable.describe(dateTimeClass = PresentationDateTime.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", "header", Describable.describe(headerClass = PresentationHeader.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", "footer", Describable.describe(footerClass = PresentationFooter.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "page-number", Describable.describe(pageNumberClass = PageNumber.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "page-thumbnail", Describable.describe(pageThumbnailClass = PageThumbnail.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list", Describable.describe(listClass = TextList.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "custom-shape", Describable.describe(customShapeClass = CustomShape.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "enhanced-geometry", Describable.describe(enhancedGeometryClass = EnhancedGeometry.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "equation", Describable.describe(equationClass = GeometryEquation.class));
        // draw:marker maps to MarkerStyle, which the instanceof test in getOrAddMarker and the
        // casts in findMarker and addMarker depend on.
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "marker", Describable.describe(markerClass = MarkerStyle.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "line", Describable.describe(lineClass = DrawLine.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "rect", Describable.describe(rectClass = DrawRect.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "ellipse", Describable.describe(ellipseClass = DrawEllipse.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "circle", Describable.describe(circleClass = DrawCircle.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "polyline", Describable.describe(polylineClass = DrawPolyline.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "polygon", Describable.describe(polygonClass = DrawPolygon.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "path", Describable.describe(pathClass = DrawPath.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "g", Describable.describe(groupClass = DrawGroup.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "span", Describable.describe(spanClass = TextSpan.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list-level-style-number", Describable.describe(listLevelStyleNumberClass = ListLevelStyleNumber.class));
        elementRegistry.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "s", Describable.describe(spaceClass = TextSpace.class));
    }

    /**
     * These fields receive their values from the assignments in the static block above. They have
     * no initializer, and that keeps those values: an initializer such as = null would run after
     * the block, because static initialization follows textual order, and would reset the field.
     */
    static Class officeElementClass;
    static Class styleClass;
    static Class tableCellPropertiesClass;
    static Class tablePropertiesClass;
    static Class tableRowPropertiesClass;
    static Class tableColumnPropertiesClass;
    static Class columnClass;
    static Class columnSepClass;
    static Class sectionPropertiesClass;
    static Class tabStopsClass;
    static Class tabStopClass;
    static Class rubyPropertiesClass;
    static Class backgroundImageClass;
    static Class columnsClass;
    static Class dropCapClass;
    static Class textPropertiesClass;
    static Class paragraphPropertiesClass;
    static Class graphicPropertiesClass;
    static Class listStyleClass;
    static Class listLevelStyleBulletClass;
    static Class listLevelPropertiesClass;
    static Class gradientClass;
    static Class hatchClass;
    static Class fillImageClass;
    static Class strokeDashClass;
    static Class defaultStyleClass;
    static Class tableTemplateClass;
    static Class tableBodyClass;
    static Class evenColumnsClass;
    static Class evenRowsClass;
    static Class firstColumnClass;
    static Class firstRowClass;
    static Class lastColumnClass;
    static Class lastRowClass;
    static Class oddColumnsClass;
    static Class oddRowsClass;
    static Class imageClass;
    static Class frameClass;
    static Class presentationPageLayoutClass;
    static Class placeholderClass;
    static Class drawingPagePropertiesClass;
    static Class masterPageClass;
    static Class pageLayoutClass;
    static Class pageLayoutPropertiesClass;
    static Class layerSetClass;
    static Class layerClass;
    static Class textBoxClass;
    static Class paragraphClass;
    static Class dateTimeClass;
    static Class headerClass;
    static Class footerClass;
    static Class pageNumberClass;
    static Class pageThumbnailClass;
    static Class listClass;
    static Class customShapeClass;
    static Class enhancedGeometryClass;
    static Class equationClass;
    static Class markerClass;
    static Class lineClass;
    static Class rectClass;
    static Class ellipseClass;
    static Class circleClass;
    static Class polylineClass;
    static Class polygonClass;
    static Class pathClass;
    static Class groupClass;
    static Class spanClass;
    static Class listLevelStyleNumberClass;
    static Class spaceClass;
}
