package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.internal.system.IDisposable;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.ms.ms.system.system.system.collections.ms.IteratorHelper;
import java.util.Iterator;

/**
 * Presentation model that loadFromPackage fills from a package reader: properties, media, masters,
 * layouts, slides and presentation-level settings.
 */
public final class PresentationEx implements IDisposable {

    static final String resourcesPath = "com/aspose/slides/resources/";

    private int fileFormat = 0x1;
    private PresentationElement documentRelations;
    private PresentationPart presentationPart;
    PptxPresentationReader opcPackage;

    private boolean documentPropertiesEncrypted = true;

    private LoadingState loadingState;

    private final SlideExCollection slides;
    private final LayoutSlideExCollection layoutSlides;
    private final MasterSlideExCollection masterSlides;
    ArrayList items = new ArrayList();
    MasterNotesSlideEx notesMaster;
    private MasterHandoutSlideEx handoutMaster;
    ImageExCollection images;
    private AudioExCollection audios;
    private VideoExCollection videos;
    private SlideSizeEx slideSize = new SlideSizeEx();
    SizeF notesSize = new SizeF();
    Cell3DProperties pictureFrames = new Cell3DProperties();
    Cell3DProperties customXmlParts = new Cell3DProperties();
    Cell3DProperties customShows = new Cell3DProperties();
    Cell3DProperties hyperlinkImages = new Cell3DProperties();
    Timeline                        binaryData = new Timeline();
    Cell3DProperties hyperlinks = new Cell3DProperties();
    TextStyleEx defaultTextStyle;
    ModifyVerifier writeProtection = new ModifyVerifier();
    CustomDataEx customData = new CustomDataEx();
    StyleSource tableStyles;
    MasterThemeEx masterTheme;
    CommentAuthorExCollection commentAuthors;


    private DocumentPropertiesEx documentProperties;

    /**
     * Starting values for id tracking; loadFromPackage raises them to the largest ids found, then
     * adds one.
     */
    long maxSlideId = 0xffL;
    long lastLayoutId = Integer.MAX_VALUE;

    private float serverZoom = 50.00f / 100;

    int firstSlideNumber = 1;

    boolean fitToPage = true;
    private boolean dirty = false;
    private boolean loaded = false;
    private boolean compatMode = false;
    private boolean strictFirstAndLastChars = true;
    private boolean compatibilityMode = false;
    private boolean hasMacros = false;
    private boolean autoCompressPictures = true;
    private int bookmarkIdSeed = 1;

    /**
     * Relationship type names applied to the presentation part's relationships during loading.
     */
    private static final Hashtable partTypeNames = PartLock.createLookup(new String[] {
            "notesMaster", "handoutMaster", "slide", "slideLayout",
            "slideMaster", "tags"});
    private static final MediaTypeIndex contentTypes;

    void loadFromPackage(PptxPresentationReader reader) {
        ShapeContext context = new ShapeContext();

        opcPackage = reader;
        presentationPart = reader.presentationPart;
        // A part path whose content type is not listed keeps fileFormat at 0x1.
        fileFormat = contentTypes.hasType(presentationPart.part.path)
                ? contentTypes.getType(presentationPart.part.path)
                : 0x1;
        presentationPart.getPartRelationships().setTypeNames(partTypeNames);
        documentRelations = presentationPart.getDocumentRelations();
        // An empty style is created here and filled from defaultTextStyle later in this method.
        defaultTextStyle = new TextStyleEx(null);

        // A package with a digital-signature origin relationship raises a warning only when a
        // callback is set. The relationship is removed whether or not a warning was sent.
        if (opcPackage.rootRelationships.findRelationships("http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin").length > 0) {
            if (getLoadOptions().getWarningCallback() != null) {
                fireWarning(getLoadOptions().getWarningCallback(), new PresentationSignedWarningInfo());
            }

            opcPackage.rootRelationships.removeRelationship("http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin");
        }

        // Property fields are read only while documentPropertiesEncrypted is true, which is the
        // default. The setter refuses true when only document properties were loaded.
        if (documentPropertiesEncrypted) {
            documentProperties = new DocumentPropertiesEx();

            if (reader.themePart == null) {
                addAppProperties(reader);
            }

            if (reader.themePart.appName != null) {
                getDocumentProperties().setNameOfApplication(reader.themePart.appName.getInnerText());
            }

            if (reader.themePart.company != null) {
                getDocumentProperties().setCompany(reader.themePart.company.getInnerText());
            }

            if (reader.themePart.manager != null) {
                getDocumentProperties().setManager(reader.themePart.manager.getInnerText());
            }

            if (reader.themePart.presentationFormat != null) {
                getDocumentProperties().setPresentationFormat(reader.themePart.presentationFormat.getInnerText());
            }

            if (reader.themePart.sharedDoc != null) {
                // Only the exact text "true" sets the flag; "1" or "TRUE" gives false.
                getDocumentProperties().setSharedDoc("true".equals(reader.themePart.sharedDoc.getInnerText()));
            }

            if (reader.themePart.template != null) {
                getDocumentProperties().setTemplate(reader.themePart.template.getInnerText());
            }

            if (reader.themePart.totalTime != null) {
                // totalTime is read as a number of minutes, so "90" becomes one hour thirty
                // minutes.
                getDocumentProperties().setEditingTime(TimeSpan.fromMinutes(DoubleUtil.parseDouble(reader.themePart.totalTime.getInnerText())).copy());
            }

            if (reader.themePart.hyperlinkBase != null) {
                getDocumentProperties().setHyperlinkBase(reader.themePart.hyperlinkBase.getInnerText());
            }

            if (reader.presPropsPart == null) {
                addCoreProperties(reader);
            }

            if (reader.presPropsPart.title != null) {
                getDocumentProperties().setTitle(reader.presPropsPart.title.getInnerText());
            }

            if (reader.presPropsPart.author != null) {
                getDocumentProperties().setAuthor(reader.presPropsPart.author.getInnerText());
            }

            if (reader.presPropsPart.subject != null) {
                getDocumentProperties().setSubject(reader.presPropsPart.subject.getInnerText());
            }

            if (reader.presPropsPart.keywords != null) {
                getDocumentProperties().setKeywords(reader.presPropsPart.keywords.getInnerText());
            }

            if (reader.presPropsPart.comments != null) {
                getDocumentProperties().setComments(reader.presPropsPart.comments.getInnerText());
            }

            if (reader.presPropsPart.category != null) {
                getDocumentProperties().setCategory(reader.presPropsPart.category.getInnerText());
            }

            if (reader.presPropsPart.contentStatus != null) {
                getDocumentProperties().setContentStatus(reader.presPropsPart.contentStatus.getInnerText());
            }

            if (reader.presPropsPart.contentType != null) {
                getDocumentProperties().setContentType(reader.presPropsPart.contentType.getInnerText());
            }

            if (reader.presPropsPart.createdDate != null) {
                getDocumentProperties().setCreatedDate(reader.presPropsPart.getInnerElement().getValue());
            }

            if (reader.presPropsPart.modifiedDate != null) {
                getDocumentProperties().setModifiedDate(reader.presPropsPart.getModifiedElement().getValue());
            }

            if (reader.presPropsPart.lastPrinted != null) {
                getDocumentProperties().setLastPrinted(reader.presPropsPart.getLastPrintedElement().getValue());
            }

            if (reader.presPropsPart.lastSavedBy != null) {
                getDocumentProperties().setLastSavedBy(reader.presPropsPart.lastSavedBy.getInnerText());
            }

            if (reader.presPropsPart.revision != null) {
                // A revision that does not parse goes to ExceptionHelper.handle instead of a
                // number being set.
                try {
                    getDocumentProperties().setRevisionNumber(NumberParser.parseInt(reader.presPropsPart.revision.getInnerText()));
                } catch (Exception e) {
                    ExceptionHelper.handle(e);
                }
            }
        }

        if (reader.commentAuthorsPart != null) {
            for (int i = 0, len = reader.commentAuthorsPart.getElements().length; i < len; i++) {
                // Each custom property has its own try, so a failure on one element is handed to
                // ExceptionHelper.handle inside the loop.
                try {
                    XmlElement child = reader.commentAuthorsPart.getElements()[i];
                    Object value = reader.commentAuthorsPart.getValue(child);
                    getDocumentProperties().set_Item(reader.commentAuthorsPart.getPropertyName(child), value);
                } catch (Exception e) {
                    ExceptionHelper.handle(e);
                }
            }
        }

        ResourceLink[] authors = presentationPart.getPartRelationships().getRelationshipsByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors");
        if (authors.length > 0) {
            // Only the first commentAuthors relationship is used.
            PackagePartData authorsPart = reader.getPart(authors[0].getName());
            commentAuthors.add(authorsPart.entry);
        }

        // All parts that carry relationships are scanned for image links. Names already present,
        // links of kind 1 and targets with no part are skipped, so each image is added once.
        Iterator imageIterator = IteratorHelper.getIterator(reader.partsByName.getValues());
        while (imageIterator.hasNext()) {
            PackagePartData image = (PackagePartData) imageIterator.next();
            if (image.reader == null) {
                continue;
            }

            for (ResourceLink relationship : image.reader.getRelationshipsByType("image")) {
                if (!images.contains(relationship.getName()) && relationship.getKind() != 1) {
                    PackagePartData imagePart = reader.getPart(relationship.getName());
                    if (imagePart != null) {
                        images.add(new ImageEx(imagePart, reader));
                    }
                }
            }
        }

        Iterator audioIterator = IteratorHelper.getIterator(reader.partsByName.getValues());
        while (audioIterator.hasNext()) {
            PackagePartData audio = (PackagePartData) audioIterator.next();
            // Audio and video are picked out only by the "audio/" or "video/" path prefix.
            if (StringHelper.startsWith(audio.path, "audio/")) {
                audios.add(audio.name);
            }
        }

        Iterator videoIterator = IteratorHelper.getIterator(reader.partsByName.getValues());
        while (videoIterator.hasNext()) {
            PackagePartData video = (PackagePartData) videoIterator.next();
            if (StringHelper.startsWith(video.path, "video/")) {
                videos.add(video.name);
            }
        }

        // The package loader runs only when the presentation element has relationships.
        if (documentRelations.getRelationships() != null) {
            PackageLoadRequest packageLoader = new PackageLoadRequest(documentRelations.getRelationships(), presentationPart.getPartRelationships(), reader);
            getLoadOptions().getPackageLoader().load(packageLoader);
        }

        ResourceLink[] tables = presentationPart.getPartRelationships().getRelationshipsByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles");
        // With no tableStyles relationship a default StyleSource is created, so tableStyles is
        // never null after this.
        tableStyles = tables.length > 0
                ? new StyleSource(this, reader.getPart(tables[0].getName()).entry)
                : new StyleSource(this);

        ResourceLink[] themes = presentationPart.getPartRelationships().getRelationshipsByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");
        if (themes.length > 0) {
            PackagePartData themePart = reader.getPart(themes[0].getName());

            // The tag caches one MasterThemeEx per part, so a part reached a second time reuses
            // the same instance.
            if (themePart.tag == null) {
                masterTheme = new MasterThemeEx(this, themePart.entry);
                themePart.tag = masterTheme;
            }
            else {
                masterTheme = (MasterThemeEx)themePart.tag;
            }
        }

        // Construction order is tags, masters, layouts, notes masters, handout masters, notes
        // slides, then slides. Only layouts and notes slides are stored here; masters and slides
        // are added later in id-list order.
        Iterator tagIterator = IteratorHelper.getIterator(reader.tagParts);
        while (tagIterator.hasNext()) {
            OoxmlElementBase tag = (OoxmlElementBase) tagIterator.next();
            new TagExCollection(tag);
        }

        // These objects must be built before the id lists are read, because those loops cast each
        // referenced part's tag to the matching type.
        Iterator masterIterator = IteratorHelper.getIterator(reader.masterParts);
        while (masterIterator.hasNext()) {
            SlideMasterPart masterSlide = (SlideMasterPart) masterIterator.next();
            new MasterSlideEx(this, masterSlide.getSlideMasterRoot(), context);
        }

        Iterator layoutIterator = IteratorHelper.getIterator(reader.layoutParts);
        while (layoutIterator.hasNext()) {
            SlideMasterPart layoutSlide = (SlideMasterPart) layoutIterator.next();
            layoutSlides.add(new LayoutSlideEx(this, layoutSlide.getLayoutRoot(), context));
        }

        Iterator notesMasterIterator = IteratorHelper.getIterator(reader.notesMasterParts);
        while (notesMasterIterator.hasNext()) {
            SlideMasterPart notesMasterSlide = (SlideMasterPart) notesMasterIterator.next();
            new MasterNotesSlideEx(this, notesMasterSlide.getSlideMasterRoot(), context);
        }

        Iterator handoutMasterIterator = IteratorHelper.getIterator(reader.handoutMasterParts);
        while (handoutMasterIterator.hasNext()) {
            SlideMasterPart handoutMasterSlide = (SlideMasterPart) handoutMasterIterator.next();
            new MasterHandoutSlideEx(this, handoutMasterSlide.getSlideMasterRoot(), context);
        }

        Iterator notesSlideIterator = IteratorHelper.getIterator(reader.notesSlideParts);
        while (notesSlideIterator.hasNext()) {
            SlideMasterPart notesSlide = (SlideMasterPart) notesSlideIterator.next();
            items.addItem(new NotesSlideEx(this, notesSlide.getNotesRoot(), context));
        }

        Iterator slideIterator = IteratorHelper.getIterator(reader.otherParts);
        while (slideIterator.hasNext()) {
            SlideMasterPart slide = (SlideMasterPart) slideIterator.next();
            new SlideEx(this, slide.getSlideRoot(), context);
        }

        String ns = documentRelations.getNamespaceURI();
        String relNs = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        XmlElement sldMasterIdLst = documentRelations.getChildElement("sldMasterIdLst", ns);
        if (sldMasterIdLst != null) {
            for (XmlElement item : sldMasterIdLst.getChildElements("sldMasterId", ns)) {
                String relId = item.getAttribute("id", relNs);
                MasterSlideEx masterSlide = (MasterSlideEx)opcPackage.getPart(presentationPart.getPartRelationships().findRelationship(relId).getName()).tag;
                // Two attributes share the local name "id". The relationship one in relNs locates
                // the part, and the unqualified one is the numeric slide id, which is 0 when
                // absent.
                masterSlide.setSlideId(item.getAttributeLong("id", "", 0L));

                masterSlides.add(masterSlide);
                // Ids are compared as unsigned 32-bit values, so an id above 0x7fffffff counts as
                // larger and not as negative. Since lastLayoutId starts at Integer.MAX_VALUE, only
                // a master or handout id of 2147483648 or more replaces it.
                if ((lastLayoutId & 0xffffffffL) < (masterSlide.getSlideId() & 0xffffffffL)) {
                    lastLayoutId = masterSlide.getSlideId();
                }

                masterSlide.getXmlState().setElement(item);
            }
        }

        XmlElement notesMasterIdLst = documentRelations.getChildElement("notesMasterIdLst", ns);
        if (notesMasterIdLst != null) {
            for (XmlElement item : notesMasterIdLst.getChildElements("notesMasterId", ns)) {
                String relId = item.getAttribute("id", relNs);
                MasterNotesSlideEx notesMasterSlide = (MasterNotesSlideEx)opcPackage.getPart(presentationPart.getPartRelationships().findRelationship(relId).getName()).tag;

                // With several entries the last one becomes notesMaster. The same holds for
                // handoutMaster below.
                notesMaster = notesMasterSlide;
                notesMasterSlide.getXmlState().setElement(item);
            }
        }

        XmlElement handoutMasterIdLst = documentRelations.getChildElement("handoutMasterIdLst", ns);
        if (handoutMasterIdLst != null) {
            for (XmlElement item : handoutMasterIdLst.getChildElements("handoutMasterId", ns)) {
                String relId = item.getAttribute("id", relNs);
                MasterHandoutSlideEx handoutMasterSlide = (MasterHandoutSlideEx)opcPackage.getPart(presentationPart.getPartRelationships().findRelationship(relId).getName()).tag;
                handoutMasterSlide.setSlideId(item.getAttributeLong("id", "", 0L));

                handoutMaster = handoutMasterSlide;
                if ((lastLayoutId & 0xffffffffL) < (handoutMasterSlide.getSlideId() & 0xffffffffL)) {
                    lastLayoutId = handoutMasterSlide.getSlideId();
                }

                handoutMasterSlide.getXmlState().setElement(item);
            }
        }

        XmlElement sldIdLst = documentRelations.getChildElement("sldIdLst", ns);
        if (sldIdLst != null) {
            for (XmlElement item : sldIdLst.getChildElements("sldId", ns)) {
                String relId = item.getAttribute("id", relNs);
                SlideEx slide = (SlideEx)opcPackage.getPart(presentationPart.getPartRelationships().findRelationship(relId).getName()).tag;
                slide.setSlideId(item.getAttributeLong("id", "", 0L));

                // The slides collection follows sldIdLst order, not the order parts were read in.
                slides.add(slide);
                // maxSlideId starts at 0xff (255), so only slide ids above 255 raise it. With
                // slides 256 and 300, it ends at 300 here and at 301 after the final increment.
                if ((maxSlideId & 0xffffffffL) < (slide.getSlideId() & 0xffffffffL)) {
                    maxSlideId = slide.getSlideId();
                }

                slide.getXmlState().setElement(item);
            }
        }

        slideSize.readFrom(documentRelations);
        XmlElement sz = documentRelations.getChildElement("notesSz", ns);
        // A missing cx or cy becomes NaN in notesSize.
        notesSize = new SizeF((float)sz.getAttributeDouble("cx", "", Double.NaN), (float)sz.getAttributeDouble("cy", "", Double.NaN));
        pictureFrames.loadFrom(documentRelations, "smartTags", ns);
        customXmlParts.loadFrom(documentRelations, "embeddedFontLst", ns);
        customShows.loadFrom(documentRelations, "custShowLst", ns);
        hyperlinkImages.loadFrom(documentRelations, "photoAlbum", ns);
        binaryData.load(documentRelations);
        hyperlinks.loadFrom(documentRelations, "kinsoku", ns);
        defaultTextStyle.loadFrom(documentRelations, "defaultTextStyle", ns);
        writeProtection.readFrom(documentRelations, "modifyVerifier", ns);
        customData.load(documentRelations);
        // The attribute is a percentage stored as a fraction: 50 becomes 0.5, matching the field
        // initializer.
        serverZoom = documentRelations.getAttributeFloat("serverZoom", "", 50.00f) / 100;
        // Each default below matches the field's initializer, so a missing attribute leaves the
        // same value as before loading.
        firstSlideNumber = documentRelations.getAttributeInt("firstSlideNum", "", 1);
        fitToPage = documentRelations.getAttributeBool("showSpecialPlsOnTitleSld", "", true);
        dirty = documentRelations.getAttributeBool("rtl", "", false);
        loaded = documentRelations.getAttributeBool("removePersonalInfoOnSave", "", false);
        compatMode = documentRelations.getAttributeBool("compatMode", "", false);
        strictFirstAndLastChars = documentRelations.getAttributeBool("strictFirstAndLastChars", "", true);
        compatibilityMode = documentRelations.getAttributeBool("embedTrueTypeFonts", "", false);
        hasMacros = documentRelations.getAttributeBool("saveSubsetFonts", "", false);
        autoCompressPictures = documentRelations.getAttributeBool("autoCompressPictures", "", true);
        bookmarkIdSeed = documentRelations.getAttributeInt("bookmarkIdSeed", "", 1);

        // References are resolved only after every object exists and all ids are set. The order is
        // masters, layouts, notes master, handout master, notes slides, then slides.
        Iterator masterSlideIterator = masterSlides.internalIterator();
        while (masterSlideIterator.hasNext()) {
            ((MasterSlideEx) masterSlideIterator.next()).resolveReferences(context);
        }

        Iterator layoutSlideIterator = layoutSlides.internalIterator();
        while (layoutSlideIterator.hasNext()) {
            ((LayoutSlideEx) layoutSlideIterator.next()).resolveReferences(context);
        }

        if (notesMaster != null) {
            notesMaster.resolveReferences(context);
        }

        if (handoutMaster != null) {
            handoutMaster.resolveReferences(context);
        }

        Iterator itemIterator = IteratorHelper.getIterator(items);
        while (itemIterator.hasNext()) {
            ((BaseSlideEx) itemIterator.next()).resolveReferences(context);
        }

        Iterator slideExIterator = slides.internalIterator();
        while (slideExIterator.hasNext()) {
            ((SlideEx) slideExIterator.next()).resolveReferences(context);
        }

        // Comments are finished last, after all slides have resolved their references.
        Iterator commentAuthorIterator = IteratorHelper.getIterator(commentAuthors);
        while (commentAuthorIterator.hasNext()) {
            ((CommentAuthorEx) commentAuthorIterator.next()).getComments().finish();
        }

        // The increments turn "highest id seen" into "next id to hand out". Without slides above
        // 255 the next slide id is 256, and without a master id above Integer.MAX_VALUE the next
        // layout id is 0x80000000.
        lastLayoutId++;
        maxSlideId++;
    }

    /**
     Determines whether document properties should be encrypted.
     */
    public boolean getEncryptDocumentProperties() {
        return documentPropertiesEncrypted;
    }

    /**
     Sets whether document properties should be encrypted.
     */
    public void setEncryptDocumentProperties(boolean value) {
        // Setting true is rejected while only document properties are loaded; setting false is
        // always accepted.
        if (isOnlyDocumentPropertiesLoaded() && value) {
            throw new ComparerException(StringHelper.concat(new String[] {"EncryptDocumentProperties must be false ",
                    "when property IsOnlyDocumentPropertiesLoaded is true."}));
        }

        documentPropertiesEncrypted = value;
    }

    /**
     Gets a value indicating whether only document properties were loaded.
     */
    public boolean isOnlyDocumentPropertiesLoaded() {
        // This is true exactly when a loading state has been set.
        return loadingState != null;
    }
}
