package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.util.StringIndexMap;
import java.util.Date;

/**
 * Represents presentation file
 * 
 */
public final class PresentationEx implements Disposable {
    /**
     * This field is never reassigned. setDateTimeInfo copies into it, and getDateTimeInfo hands
     * out this same object, so changes made through that reference bypass the modification
     * counter.
     */
    private DateTime currentDateTime = DateTime.getNow()
                                            .copy();
    /**
     * Slide number fields are updated by default, while date and time fields are not.
     */
    private boolean updateSlideNumbers = true;
    private boolean updateDateTimes = false;
    /**
     * getTimestamp exposes this counter. The setters in this class count only real changes, so
     * assigning a value equal to the current one leaves the timestamp as it was.
     */
    private long modCount = 0;
    OdpPresentationReader nativeHandle;
    private static final String odpExtension = ".odp";

/**
 * Gets or sets current date and time.
 */

    public Date getCurrentDateTime() {
        // Converts the stored DateTime to a java.util.Date on every call, so each call returns a
        // separate Date.
        return getDateTimeInfo().toJava();
    }

    public void setCurrentDateTime(Date value) {
        // Goes through setDateTimeInfo, so the change-counting rule applies to this public setter
        // as well.
        setDateTimeInfo(DateTime.fromJava(value));
    }

/**
 * Update slide number fields
 */

    public boolean getUpdateSlideNumberFields() {
        return updateSlideNumbers;
    }

    public void setUpdateSlideNumberFields(boolean value) {
        // Only a real change counts, so setting the same flag twice bumps the timestamp at most
        // once.
        if (updateSlideNumbers != value) {
            incrementModCount();
        }

        updateSlideNumbers = value;
    }

/**
 * Update date and time fields
 */

    public boolean getUpdateDateTimeFields() {
        return updateDateTimes;
    }

    public void setUpdateDateTimeFields(boolean value) {
        // Same rule as for slide numbers: the counter moves only when the flag actually flips.
        if (updateDateTimes != value) {
            incrementModCount();
        }

        updateDateTimes = value;
    }

    DateTime getDateTimeInfo() {
        return currentDateTime;
    }

    void setDateTimeInfo(DateTime value) {
        // The comparison has to run before copyTo, because after the copy the two values would
        // always compare equal and no change would ever be counted. A null value cannot be stored,
        // since copyTo is then invoked on null.
        if (!DateTime.areEqual(
                currentDateTime, value)) {
            incrementModCount();
        }

        // The new value is written into the existing currentDateTime object rather than replacing
        // the field, so the instance returned earlier by getDateTimeInfo sees later changes.
        value.copyTo(currentDateTime);
    }

    long getTimestamp() {
        return modCount;
    }

    boolean isRecalculating() {
        // Returns the documentPropertiesOnly flag, which starts out false.
        return documentPropertiesOnly;
    }

    
    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isWriteProtected() {
        // Write protection has no flag of its own. It is on exactly when the protection data holds
        // a hash.
        return writeProtection.hasHashData();
    }

    public HeaderFooterManagerEx getHeaderFooterManager() {
        // The manager is built on first access, and syncFromMaster runs only at that moment. Later
        // calls return the same instance without syncing again.
        if (headerFooterManager == null) {
            headerFooterManager = new HeaderFooterManagerEx(this);
            headerFooterManager.syncFromMaster();
        }

        return headerFooterManager;
    }

    LoadOptions getLoadOptions() {
        return this.loadOptions;
    }

    void setLoadOptions(LoadOptions value) {
        this.loadOptions = value;
    }


    /**
     * A single static instance shared by every presentation, so any change made to it at runtime
     * is seen by all of them. Its values are filled in by the static block below.
     */
    static final ParagraphFormatEx defaultParagraphFormat = new ParagraphFormatEx();

    /**
     * Populated once in the static block below, with each key stored as its own value.
     */
    private static final Hashtable binaryContentTypes = new Hashtable();

    static {
        defaultParagraphFormat.setMarginLeft(0f);
        defaultParagraphFormat.setMarginRight(0f);
        defaultParagraphFormat.setIndent(0f);
        defaultParagraphFormat.setBulletHeight(100);
        defaultParagraphFormat.setNumberedBulletStartWith((short) 1);
        defaultParagraphFormat.setAlignment(0);
        defaultParagraphFormat.setBulletType((byte) 0);
        defaultParagraphFormat.setDefaultTabSize(72);
        defaultParagraphFormat.setEastAsianLineBreak((byte) 0);
        defaultParagraphFormat.setFontAlignment(0);
        defaultParagraphFormat.setHangingPunctuation((byte) 1);
        defaultParagraphFormat.isBulletHardColor((byte) 0);
        defaultParagraphFormat.isBulletHardFont((byte) 0);
        defaultParagraphFormat.setLatinLineBreak((byte) 0);
        defaultParagraphFormat.setRightToLeft((byte) 0);
        defaultParagraphFormat.setSpaceAfter(0f);
        defaultParagraphFormat.setSpaceBefore(0f);
        defaultParagraphFormat.setSpaceWithin(100);

        defaultParagraphFormat.getDefaultPortionFormat().setFontHeight(18f);
        defaultParagraphFormat.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        defaultParagraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(12);
        defaultParagraphFormat.getDefaultPortionFormat().setEscapement(0f);
        defaultParagraphFormat.getDefaultPortionFormat().setKerningMinimalSize(12f);
        // The complex-script, East Asian and Latin fonts all default to Arial. Only the symbol
        // font differs.
        defaultParagraphFormat.getDefaultPortionFormat().setComplexScriptFont(new FontDataEx("Arial"));
        defaultParagraphFormat.getDefaultPortionFormat().setEastAsianFont(new FontDataEx("Arial"));
        defaultParagraphFormat.getDefaultPortionFormat().setLatinFont(new FontDataEx("Arial"));
        defaultParagraphFormat.getDefaultPortionFormat().setSymbolFont(new FontDataEx("Wingdings"));
        defaultParagraphFormat.getDefaultPortionFormat().setFontBold((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().setFontItalic((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().setFontUnderline((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().isHardUnderlineFill((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().isHardUnderlineLine((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().setKumimoji((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().setProofDisabled((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().setNormaliseHeight((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().setStrikethroughType((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().setTextCapType((byte) 0);
        defaultParagraphFormat.getDefaultPortionFormat().setSpacing(0f);

        // each content type maps to itself
        for (String contentType : new String[] { "application/vnd.ms-office.activeX", "application/vnd.ms-office.vbaProject",
                "image/jpeg", "image/png", "image/gif", "image/tiff", "video/mpeg", "video/avi", "video/x-ms-wmv",
                "video/unknown", "audio/x-ms-wma", "audio/unknown" }) {
            binaryContentTypes.set_Item(contentType, contentType);
        }
    }

    /**
     * Seeds start at 1, not 0.
     */
    int bookmarkIdSeed = 1;

    /**
     * compatMode and compatibilityMode are separate flags, and both start out false.
     */
    private boolean compatMode = false;
    private boolean strictFirstAndLastChars = true;
    private boolean compatibilityMode = false;
    private boolean hasMacros = false;
    private boolean autoCompressPictures = true;

    private boolean documentPropertiesOnly = false;

    /**
     * A one-element array shared across all instances, so its single slot can be updated in place
     * while the field stays final.
     */
    private static long[] counter = new long[] { 0 };

    /**
     * Both '/' and '.' count as separators.
     */
    static final char[] pathSeparators = new char[] { '/', '.' };

    /**
     * A one-element array holding a prefix text that ends in a trailing space.
     */
    static final String[] generatorInfo = new String[] {
            "Generated by Aspose.Slides for Java ", };

    /**
     * This set differs from knownRootTypes. It has handoutMaster and tags, while knownRootTypes
     * has notesSlide and comments instead.
     */
    @SuppressWarnings("rawtypes")
    private static final Hashtable partTypeNames = PartLock.toLookup(new String[] {
                                                                                                             "notesMaster", 
                                                                                                             "handoutMaster", 
                                                                                                             "slide", 
                                                                                                             "slideLayout", 
                                                                                                             "slideMaster", 
                                                                                                             "tags" });

    /**
     * Compare with partTypeNames above: only notesMaster, slide, slideLayout and slideMaster are
     * common to both.
     */
    @SuppressWarnings("rawtypes")
    private static final Hashtable knownRootTypes = PartLock.toLookup(new String[] {
                                                                                                                "notesMaster", 
                                                                                                                "notesSlide", 
                                                                                                                "slide", 
                                                                                                                "slideLayout", 
                                                                                                                "slideMaster", 
                                                                                                                "comments" });

    private static final IDictionary contentTypeSet = XmlElement.toDictionary(new String[] {
                                                                                                            "application/vnd.openxmlformats-officedocument.drawingml.chart+xml", 
                                                                                                            "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml", 
                                                                                                            "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml", 
                                                                                                            "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml", 
                                                                                                            "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml", 
                                                                                                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 
                                                                                                            "application/vnd.openxmlformats-officedocument.presentationml.presentation", 
                                                                                                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 
                                                                                                            "application/vnd.openxmlformats-officedocument.oleObject", 
                                                                                                            "application/vnd.openxmlformats-officedocument.vmlDrawing", 
                                                                                                            "application/vnd.openxmlformats-officedocument.presentationml.tags+xml", 
                                                                                                            "application/vnd.openxmlformats-officedocument.customXmlProperties+xml", 
                                                                                                            "application/vnd.openxmlformats-officedocument.theme+xml", 
                                                                                                            "application/vnd.openxmlformats-officedocument.themeOverride+xml", 
                                                                                                            "application/vnd.ms-excel" });

    static final String resourcesPath = "com/aspose/slides/resources/";
    /**
     * PptxPresentationReader[].class.getComponentType() yields PptxPresentationReader.class, so
     * this array holds that single class.
     */
    static final Class[] readerClasses = { PptxPresentationReader[].class.getComponentType(), };

    private static final String officeDocumentType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
    private static final String thumbnailType = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail";
    private static final String corePropertiesType = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
    private static final String extendedPropertiesType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties";
    private static final String tableStylesType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles";
    static final String themeType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme";
    private static final String customPropertiesType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties";
    static final String commentAuthorsType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors";
    private static final String presPropsType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps";
    private static final String viewPropsType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps";
    private static final String digitalSignatureOriginType = "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin";

    private static final String presentationPartName = "/ppt/presentation.xml";
    private static final String thumbnailPartName = "/docProps/thumbnail.jpeg";
    private static final String corePropertiesPartName = "/docProps/core.xml";
    private static final String appPropertiesPartName = "/docProps/app.xml";
    private static final String tableStylesPartName = "/ppt/tableStyles.xml";
    private static final String presPropsPartName = "/ppt/presProps.xml";
    private static final String viewPropsPartName = "/ppt/viewProps.xml";

    static final String emptyMarker = "empty";

    private static final String slideshowContentType = "application/vnd.openxmlformats-officedocument.presentationml.slideshow.main+xml";
    private static final String presentationContentType = "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml";
    private static final String templateContentType = "application/vnd.openxmlformats-officedocument.presentationml.template.main+xml";
    private static final String macroSlideshowContentType = "application/vnd.ms-powerpoint.slideshow.macroEnabled.main+xml";
    private static final String macroPresentationContentType = "application/vnd.ms-powerpoint.presentation.macroEnabled.main+xml";
    private static final String macroTemplateContentType = "application/vnd.ms-powerpoint.template.macroEnabled.main+xml";
    private static final String pptxExtension = ".pptx";

    private static final String encryptedSummaryStream = "EncryptedSummary";

    private static final String dualStorageName = "PP97_DUALSTORAGE";
    private static final String persistentStorageDir = "PersistentStorage Directory";

    private static final StringSwitch pptxExtensions = new StringSwitch(1,
            new String[] { ".pptx", ".pptm", ".ppsx", ".ppsm", ".potx", ".potm" });
    /**
     * Entries line up by position with pptxExtensions. For example, the second entry is the
     * macro-enabled presentation type matching ".pptm", and the sixth is the macro-enabled
     * template matching ".potm". Keep both lists in the same order when editing either.
     */
    private static final StringSwitch presentationContentTypes = new StringSwitch(1,
            new String[] { "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml",
            "application/vnd.ms-powerpoint.presentation.macroEnabled.main+xml",
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow.main+xml",
            "application/vnd.ms-powerpoint.slideshow.macroEnabled.main+xml",
            "application/vnd.openxmlformats-officedocument.presentationml.template.main+xml",
            "application/vnd.ms-powerpoint.template.macroEnabled.main+xml" });
    /**
     * All three types here also appear in contentTypeSet.
     */
    private static final StringIndexMap specialContentTypes = new StringIndexMap(new String[] {
            "application/vnd.openxmlformats-officedocument.presentationml.tags+xml",
            "application/vnd.openxmlformats-officedocument.theme+xml",
            "application/vnd.openxmlformats-officedocument.vmlDrawing" });

 
    PresentationPart documentData;

    private int loadStage = 1;
    private int fileFormat = 1;
    private DocumentRelations documentRelations;
    private ContentTypes contentTypes3;
    PptxPresentationReader opcPackage;
    private boolean encrypted = false;
    private String password;
    /**
     * Starts out true, unlike the encrypted flag above it, which starts out false.
     */
    private boolean documentPropertiesEncrypted = true;
    private DocumentPropertiesReader loadingState;

    private final SlideExCollection slides;                  // The regular slide collection
    private final LayoutSlideExCollection layoutSlides;
    private final MasterSlideExCollection masterSlides;

    ArrayList items = new ArrayList();

    
    MasterNotesSlideEx notesMaster; 
    private MasterHandoutSlideEx handoutMaster; 
    ImageExCollection images; 
    private AudioExCollection audios; 
    private VideoExCollection videos; 
    private SlideSizeEx slideSize = new SlideSizeEx(); 
    SizeF idGenerator = new SizeF(); 

    Cell3DProperties pictureFrames = new Cell3DProperties(); 
    Cell3DProperties customXmlParts = new Cell3DProperties(); 
    Cell3DProperties customShows = new Cell3DProperties(); 
    Cell3DProperties hyperlinkImages = new Cell3DProperties(); 
    Timeline binaryData = new Timeline(); 
    Cell3DProperties hyperlinks = new Cell3DProperties();
    TextStyleEx defaultTextStyle;
    WriteProtectionData writeProtection = new WriteProtectionData(); 
    CustomDataEx customData = new CustomDataEx(); 
    StyleSource contentTypes2; 
    MasterThemeEx masterTheme; 
    CommentAuthorExCollection commentAuthors; 
    private HeaderFooterManagerEx headerFooterManager = null; 
    private DocumentPropertiesEx documentProperties; 
    /**
     * New instances default to the ".pptx" extension through the pptxExtension constant.
     */
    private String defaultExtension = pptxExtension; 
    ArrayList customShows2 = new ArrayList(); 
    /**
     * Starts at 255 for every new instance.
     */
    long maxSlideId = 255; 
    /**
     * 0x7FFFFFFF is 2147483647, the largest int value, held here in a long.
     */
    long lastLayoutId = 0x7FFFFFFF; 
    private long createdTime; 
    private long hashPrefix; 
    Hashtable slideLookup = new Hashtable(); 
    /**
     * The default server zoom is 0.5.
     */
    private float serverZoom = 0.5f; 
    /**
     * Slide numbering starts at 1 unless changed.
     */
    int firstSlideNumber = 1; 
    boolean fitToPage = true; 
    private boolean dirty = false; 
    private boolean loaded = false;
    private LoadOptions loadOptions;
 
}
