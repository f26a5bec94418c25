package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.util.StringIndexMap;
import java.util.Date;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.internal.system.IDisposable;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.ms.ms.system.system.system.collections.ms.IteratorHelper;
import java.util.Iterator;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.compat.shared.system.lang.core.types.helpers.Boxing;
import com.aspose.slides.compat.shared.system.lang.core.types.helpers.Iterables;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.runtime.system.MathHelper;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.KeywordTokens2;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.imaging.codec.ImageFormat2;
import com.aspose.slides.runtime.system.io.BinaryStreamReader;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.types.Types;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.internal.system.xml.XmlTextElement;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.system.streams.ContentReader;
import com.aspose.slides.util.util.system.system.system.collections.util.BitMath;
import com.aspose.slides.util.util.system.system.system.collections.util.CollectionIterators;
import java.util.Comparator;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.reflection.BindingFlags;
import com.aspose.slides.streams.FileStreamWriter;
import com.aspose.slides.internal.system.xml.XmlAttribute;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.internal.system.xml.XmlElement;
import com.aspose.slides.port.port.system.system.system.collections.port.CollectionIterators;
import java.io.InputStream;
import com.aspose.slides.streams.StreamCopier;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.lang.lang.system.system.system.util.lang.BitMath;
import com.aspose.slides.lang.lang.system.system.system.util.lang.CollectionIterators;
import com.aspose.slides.system.packaging.EntryStream;
import com.aspose.slides.system.packaging.ZipPackage;
import java.io.IOException;
import java.io.OutputStream;
import com.aspose.slides.internal.internal.system.system.system.util.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.ms.system.ms.SharedState;
import com.aspose.slides.ms.system.xml.XmlWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import com.aspose.slides.internal.internal.system.system.system.common.internal.BitMath;
import com.aspose.slides.platform.system.ArgumentNullException;
import com.aspose.slides.platform.system.StringUtils;
import com.aspose.slides.platform.system.platform.common.PrintController;
import com.aspose.slides.platform.system.platform.common.PrinterSettings;
import com.aspose.slides.system.packaging.PackageWriter;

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
    private PresentationPart presentationPart;
    SizeF notesSize = new SizeF();
    StyleSource tableStyles;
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
	private static final MediaTypeIndex extensionFormats;
	static Class bozComponentType;
	static Class cdComponentType;
	static Class fontDataComponentType;

	void loadDocument(CompoundFileReader reader) {
		final String powerPointDocument = "PowerPoint Document";
		this.opcPackage = new PptxPresentationReader();
		loadStage = 0;
		this.documentData = new PresentationPart();
		this.defaultTextStyle = new TextStyleEx(null);
		IEnumerator rootEntries = reader.getRootNode().getItems().getEnumerator();
		boolean isPpt95 = false;
		boolean isPPDualStorage = false;
		boolean containsEncryptedSummary = false;
		while (rootEntries.hasNext()) {
			Object rootEntry = rootEntries.next();
			final ObjectNode entry = rootEntry instanceof ObjectNode ? (ObjectNode) rootEntry : null;
			if (entry != null && entry instanceof StreamNode) {
				if ("PersistentStorage Directory".equals(entry.getName())) isPpt95 = true; else if ("EncryptedSummary".equals(entry.getName())) containsEncryptedSummary = true;
			}
			if (entry != null && entry instanceof NamedItemList && "PP97_DUALSTORAGE".equals(entry.getName())) {
				isPPDualStorage = true;
			}
		}
		if (isPpt95) {
			if (isPPDualStorage) throw new UnsupportedFormatException("Dual Microsoft PowerPoint 97-2002 and 95 presentation format is not supported."); else throw new UnsupportedFormatException("Microsoft PowerPoint 95 presentation format is not supported.");
		}
		if (containsEncryptedSummary) {
			throw new UnsupportedFormatException("Encrypted presentations are not supported.");
		}
		try {
			Stream summaryInformation = new ByteBuffer2(((StreamNode) reader.getRootNode()
					.findByName("\u0005SummaryInformation")).getData());
			this.documentData.summaryInfo = new SummaryInfoStream(summaryInformation);
			summaryInformation.close();
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
			//summary information stream is not accessible or does not exists.
			this.documentData.summaryInfo = new SummaryInfoStream(new ByteBuffer2(SummaryInfoStream.createEmptyBytes(SummaryInfoStream.firstKnownFormatId.copy())));
			byte[] bytes = this.documentData.summaryInfo.toBytes();
			StreamNode node = new StreamNode("\u0005SummaryInformation");
			node.setData(bytes);
			reader.getRootNode().addItemObject(node);
		}
		try {
			Stream docSummaryInformation = new ByteBuffer2(((StreamNode) reader.getRootNode()
					.findByName("\u0005DocumentSummaryInformation")).getData());
			this.documentData.docSummaryInfo = new SummaryInfoStream(docSummaryInformation);
			docSummaryInformation.close();
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
			this.documentData.docSummaryInfo = new SummaryInfoStream(new ByteBuffer2(SummaryInfoStream.createEmptyBytes(SummaryInfoStream.secondKnownFormatId.copy())));
			byte[] bytes = this.documentData.docSummaryInfo.toBytes();
			StreamNode node = new StreamNode("\u0005DocumentSummaryInformation");
			node.setData(bytes);
			reader.getRootNode().addItemObject(node);
		}
		if ((reader.getRootNode().findByName("_xmlsignatures") != null) || (reader.getRootNode().findByName("_signatures") != null)) {
			if (getLoadOptions().getWarningCallback() != null) fireWarning(getLoadOptions().getWarningCallback(), new PresentationSignedWarningInfo());
			{
				ObjectNode xmlsignatures = reader.getRootNode().findByName("_xmlsignatures");
				if (xmlsignatures != null) reader.getRootNode().removeItemObject(xmlsignatures);
			}
			{
				ObjectNode _signatures = reader.getRootNode().findByName("_signatures");
				if (_signatures != null) reader.getRootNode().removeItemObject(_signatures);
			}
		}
		this.documentData.documentProps = new DocumentProperties(this.documentData.docSummaryInfo, this.documentData.summaryInfo);
		{
			DocumentProperties tempVar = this.documentData.documentProps;
			this.documentProperties = new DocumentPropertiesEx();
			this.documentProperties.setAuthor(tempVar.getAuthor());
			this.documentProperties.setCategory(tempVar.getCategory());
			this.documentProperties.setComments(tempVar.getComments());
			this.documentProperties.setCompany(tempVar.getCompany());
			this.documentProperties.setCreatedTimeInternal(tempVar.getCreatedTimeValue().toDate());
			this.documentProperties.setKeywords(tempVar.getKeywords());
			this.documentProperties.setLastPrintedInternal(tempVar.getLastPrintedValue().toDate());
			this.documentProperties.setLastSavedBy(tempVar.getLastSavedBy());
			this.documentProperties.setLastSavedTimeInternal(tempVar.getLastSavedTimeValue().toDate());
			this.documentProperties.setManager(tempVar.getManager());
			this.documentProperties.setNameOfApplication(tempVar.getNameOfApplication());
			this.documentProperties.setRevisionNumber(tempVar.getRevisionNumber());
			this.documentProperties.setSubject(tempVar.getSubject());
			this.documentProperties.setTemplate(tempVar.getTemplate());
			this.documentProperties.setTitle(tempVar.getTitle());
			this.documentProperties.setTotalEditingTimeInternal(tempVar.getTotalEditingTimeValue().toValue());
			this.documentProperties.setHyperlinkBase(tempVar.getHyperlinkBase());
		}
		this.documentData.persistDirectory = PersistDirectory.read(reader, this);
		//Collect the records of the PowerPoint Document stream.
		ArrayList itemList = new ArrayList();
		try {
			byte[] documentBytes = ((StreamNode) reader.getRootNode()
					.findByName(powerPointDocument)).getData();
			Stream documentStream = new ByteBuffer2(documentBytes);
			documentStream.setPosition(this.documentData.persistDirectory.getUserEditOffset());
			{
				short recType = ByteReader.readInt16(documentStream);
				short recInstance = ByteReader.readInt16(documentStream);
				int recLength = ByteReader.readInt32(documentStream);
				byte[] recData = newRecordBuffer(recLength, documentBytes.length);
				documentStream.read(recData, 0, recData.length);
				Record4085 persistentDirRec;
				persistentDirRec = (Record4085) (RecordReader.createRecord(this, recType, recInstance, 0, recLength, recData));
				{
					documentStream.setPosition(persistentDirRec.getPersistDirectoryOffset());
					{
						short recType_1 = ByteReader.readInt16(documentStream);
						short recInstance_1 = ByteReader.readInt16(documentStream);
						int recLength_1 = ByteReader.readInt32(documentStream);
						byte[] recData_1 = newRecordBuffer(recLength_1, documentBytes.length);
						documentStream.read(recData_1, 0, recData_1.length);
						Record6002 currentPersistentDirRec;
						currentPersistentDirRec = (Record6002) (RecordReader.createRecord(this, recType_1, recInstance_1, 0, recLength_1, recData_1));
						{
							SortedList oldItems = new SortedList();
							SortedList globalBuffer = currentPersistentDirRec.persistOffsets;
							{
								IDictionaryEnumerator dictIt = globalBuffer.iterator();
								while (dictIt.hasNext()) {
									//Retrieve old records.
									documentStream.setPosition(((Integer) dictIt.getValue()).intValue());
									{
										short recType_2 = ByteReader.readInt16(documentStream);
										short recInstance_2 = ByteReader.readInt16(documentStream);
										int recLength_2 = ByteReader.readInt32(documentStream);
										byte[] recData_2 = newRecordBuffer(recLength_2, documentBytes.length);
										documentStream.read(recData_2, 0, recData_2.length);
										BinaryRecord rec = RecordReader.createRecord(this, recType_2, recInstance_2, 0, recLength_2, recData_2);
										rec.setPersistId((Integer) dictIt.getKey());
										oldItems.addItem(dictIt.getKey(), rec);
									}
								}
							}
							this.documentData.textRecord = (Record1000) oldItems.get_Item(Boxing.box(persistentDirRec.getDocumentPersistId()));
							//Gather records persisted in the PowerPointDocument's visual tree.
							Hashtable livingObjects = new Hashtable();
							livingObjects.set_Item(Boxing.box(persistentDirRec.getDocumentPersistId()), null);
							Iterator childIt = Iterables.iterate(this.documentData.textRecord.children);
							while (childIt.hasNext()) {
								BinaryRecord child = (BinaryRecord) childIt.next();
								final SlideListRecord slideList = child instanceof SlideListRecord ? (SlideListRecord) child : null;
								if (slideList != null) {
									Iterator slideListIt = Iterables.iterate(slideList.entries);
									while (slideListIt.hasNext()) {
										final TextBody textBody = (TextBody) slideListIt.next();
										BinaryRecord atomRecord = textBody.findChildOfType(Types.fromClass(bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType())));
										final Record1011 slideAtom = atomRecord instanceof Record1011 ? (Record1011) atomRecord : null;
										if (slideAtom != null) {
											livingObjects.set_Item(Boxing.box(slideAtom.getPersistIdRef()), null);
										}
									}
								}
							}
							//Walk the chain of previous edits and read the records they persisted.
							{
								int nextPersistentDirectoryOffset = 0;
								Record4085 currentPersistentDirectory = persistentDirRec;
								while (true) {
									nextPersistentDirectoryOffset = currentPersistentDirectory.getPreviousEditOffset();
									if (nextPersistentDirectoryOffset <= 0) {
										break;
									}
									documentStream.setPosition(nextPersistentDirectoryOffset);
									{
										short recType_3 = ByteReader.readInt16(documentStream);
										short recInstance_3 = ByteReader.readInt16(documentStream);
										int recLength_3 = ByteReader.readInt32(documentStream);
										byte[] recData_3 = newRecordBuffer(recLength_3, documentBytes.length);
										documentStream.read(recData_3, 0, recData_3.length);
										Record4085 newCurrentPersDir;
										newCurrentPersDir = (Record4085) (RecordReader.createRecord(this, recType_3, recInstance_3, 0, recLength_3, recData_3));
										{
											documentStream.setPosition(newCurrentPersDir.getPersistDirectoryOffset());
											{
												short recType_4 = ByteReader.readInt16(documentStream);
												short recInstance_4 = ByteReader.readInt16(documentStream);
												int recLength_4 = ByteReader.readInt32(documentStream);
												byte[] recData_4 = newRecordBuffer(recLength_4, documentBytes.length);
												documentStream.read(recData_4, 0, recData_4.length);
												Record6002 nextPersistentDirRec;
												nextPersistentDirRec = (Record6002) (RecordReader.createRecord(this, recType_4, recInstance_4, 0, recLength_4, recData_4));
												{
													IDictionaryEnumerator outdatedIt = nextPersistentDirRec.persistOffsets.iterator();
													while (outdatedIt.hasNext()) {
														if (!globalBuffer.containsKey(outdatedIt.getKey())) {
															documentStream.setPosition(((Integer) outdatedIt.getValue()).intValue());
															{
																short recType_5 = ByteReader.readInt16(documentStream);
																short recInstance_5 = ByteReader.readInt16(documentStream);
																int recLength_5 = ByteReader.readInt32(documentStream);
																boolean proceed = (recInstance_5 == 1000) || (recInstance_5 == 1006) || (recInstance_5 == 1016);
																//Document, slide and master records are taken only when still referenced.
																if (proceed && !livingObjects.containsKey(outdatedIt.getKey())) {
																	continue;
																}
																globalBuffer.addItem(outdatedIt.getKey(), outdatedIt.getValue());
																byte[] recData_5 = newRecordBuffer(recLength_5, documentBytes.length);
																documentStream.read(recData_5, 0, recData_5.length);
																BinaryRecord retroRec = RecordReader.createRecord(this, recType_5, recInstance_5, 0, recLength_5, recData_5);
																retroRec.setPersistId((Integer) outdatedIt.getKey());
																oldItems.addItem(outdatedIt.getKey(), retroRec);
															}
														}
													}
												}
											}
										}
										currentPersistentDirectory = newCurrentPersDir;
									}
								}
							}
							//Keep every record other than documents, slides and masters.
							{
								IDictionaryEnumerator alienRecIt = oldItems.iterator();
								while (alienRecIt.hasNext()) {
									final Object loopVar_1 = alienRecIt.getValue();
									if (!((loopVar_1) instanceof Record1000) && !((loopVar_1) instanceof Record1006) && !((loopVar_1) instanceof Record1016)) {
										livingObjects.set_Item(alienRecIt.getKey(), null);
									}
								}
							}
							//Create new ordered structure without the alien records
							Iterator oldItemsIt = Iterables.iterate(oldItems);
							while (oldItemsIt.hasNext()) {
								final DictionaryEntry loopVar_2 = (DictionaryEntry) oldItemsIt.next();
								if (livingObjects.containsKey(loopVar_2.getKey())) itemList.addItem(loopVar_2.getValue());
							}
							itemList.addItem(currentPersistentDirRec);
							itemList.addItem(persistentDirRec);
						}
					}
				}
			}
		} catch (Exception exception) {
			throw new PptReadException("Couldn\'t read \"" + powerPointDocument + "\" record.", exception);
		}
		this.documentData.presentation = DocumentRecords.build(this, itemList);
		Record1001 docAtom = this.documentData.presentation.getDocument().getDocumentAtom();
		//Set actual presentation size
		this.slideSize.loadFrom(docAtom);
		{
			this.idGenerator = new SizeF((1.0f * docAtom.getSlideSize().getWidth()) / 8, (1.0f * docAtom.getSlideSize().getHeight()) / 8);
		}
		StreamNode picturesNode = null;
		try {
			picturesNode = (StreamNode) reader.getRootNode().findByName("Pictures");
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
		}
		//Read the pictures and pack them one after another.
		try {
			if (picturesNode != null) {
				ArrayList blipIds = new ArrayList();
				BinaryRecord drawingGroupRecord = this.documentData.presentation.getDocument().findChild(1035);
				final Record1035 drawingGroup = drawingGroupRecord instanceof Record1035 ? (Record1035) drawingGroupRecord : null;
				if (drawingGroup != null && drawingGroup.getContent().getBlipStore() != null) {
					BlipStore blipStore = drawingGroup.getContent().getBlipStore();
					int newOffset = 0;
					for (int i_11 = 0; i_11 < blipStore.getEntries().size(); i_11++) {
						try {
							Object item = blipStore.getEntries().get_Item(i_11);
							final BlipStoreEntry storeEntry = item instanceof BlipStoreEntry ? (BlipStoreEntry) item : null;
							if (storeEntry != null) {
								int offset = storeEntry.getInfo().offset;
								int size = storeEntry.getInfo().size;
								if (size > 0) {
									storeEntry.getInfo().offset = newOffset;
									byte[] picturesData = picturesNode.getData();
									byte[] blipData = newRecordBuffer(size, (offset >= 0 && offset <= picturesData.length) ? picturesData.length - offset : 0);
									System.arraycopy(picturesData, offset, blipData, 0, blipData.length);
									ByteBuffer2 blipStream = new ByteBuffer2(blipData);
									try {
										Blip blip = BlipReader.read(this, new BinaryStreamReader(blipStream));
										final PictureBlip pictureBlip = blip instanceof PictureBlip ? (PictureBlip) blip : null;
										if (pictureBlip == null) {
											continue;
										}
										pictureBlip.storeOffset = newOffset;
										this.documentData.pictureMap.addItem(Boxing.box(i_11 + 1), this.images.registerImage(pictureBlip));
										blipIds.addItem(new Guid(storeEntry.getInfo().uid));
										storeEntry.getInfo().size = pictureBlip.getSize();
										newOffset += storeEntry.getInfo().size;
									} finally {
										if (blipStream != null) {
											blipStream.dispose();
										}
									}
								} else {
									blipIds.addItem(Guid.EMPTY.copy());
								}
							}
						} catch (Exception exception) {
							ErrorLogger.ignoreException(exception);
						}
					}
				}
				this.documentData.blipIds = ((Guid[]) (Guid[]) AbstractArray.getUnderlying(blipIds.toArray(Types.fromClass(cdComponentType != null ? cdComponentType : (cdComponentType = new Guid[0].getClass().getComponentType())))));
			}
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
		}
		BinaryRecord tempVar_1 = this.documentData.presentation.getDocument().getListContainer().findChild(5000);
		final Record5000 pptDocInfoListContainer = tempVar_1 instanceof Record5000 ? (Record5000) tempVar_1 : null;
		if (pptDocInfoListContainer != null) {
			final Record5002 headers = pptDocInfoListContainer.findTagByName("___PPT9");
			if ((headers != null) && (headers.getTagData() != null)) {
				BinaryRecord tempVar_2 = headers.getTagData().findChild(2040);
				final Record2040 linkDocument = tempVar_2 instanceof Record2040 ? (Record2040) tempVar_2 : null;
				if (linkDocument != null) {
					int num_4 = 0;
					Iterator linkIt = Iterables.iterate(linkDocument.entries);
					while (linkIt.hasNext()) {
						final Record2041 url = (Record2041) linkIt.next();
						this.documentData.hyperlinkImageMap.addItem(Boxing.box(num_4++), this.images.registerImage(url.getBlip()));
					}
				}
			}
		}
		//Load fonts.
		ColorScheme clrScheme = this.documentData.presentation.getDocument().getEnvironment().getFontCollection();
		ArrayList result = new ArrayList();
		for (int i_1 = 0; i_1 < clrScheme.entries.size(); i_1++) if ((clrScheme.entries.get_Item(i_1)) instanceof Record4023) result.addItem(new FontDataEx((Record4023) clrScheme.entries.get_Item(i_1)));
		this.documentData.fonts = ((FontDataEx[]) (FontDataEx[]) AbstractArray.getUnderlying(result.toArray(Types.fromClass(fontDataComponentType != null ? fontDataComponentType : (fontDataComponentType = new FontDataEx[0].getClass().getComponentType())))));
		this.defaultTextStyle.load(this.documentData.textRecord.getEnvironment().findChildByInstance(4), this.documentData);
		//Load all masters.
		ArrayList mainMasters = this.documentData.presentation.getMainMasters();
		for (int i_2 = 0; i_2 < mainMasters.size(); i_2++) {
			ShapeContext colors = null;
			Record1016 mainMaster = (Record1016) mainMasters.get_Item(i_2);
			ShapeContext[] colorsRef = {colors};
			MasterSlideEx master = new MasterSlideEx(this, mainMaster, this.documentData, colorsRef);
			colors = colorsRef[0];
			TextBody tag = (TextBody) this.documentData.textRecord.findSlideEntries(mainMaster.getRecordId()).get_Item(0);
			Record1011 masterAtom = (Record1011) tag.findChildOfType(Types.fromClass(bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType())));
			master.initSlideId(masterAtom.getSlideId());
			this.documentData.registerContext(master.getSlideId(), colors);
			if ((this.lastLayoutId & 0xffffffffL) < (masterAtom.getSlideId() & 0xffffffffL)) this.lastLayoutId = masterAtom.getSlideId();
			this.masterSlides.addInternal(master);
			master.completeLoading(colors);
			this.documentData.presentation.findNotes(master.getSlideId());
		}
		this.masterTheme = this.masterSlides.getCount() > 0 ? (MasterThemeEx) this.masterSlides.get_Item(0).getTheme() : new MasterThemeEx(this);
		ArrayList mainSlides = this.documentData.presentation.getSlideRecords();
		long[] slideIds = new long[mainSlides.size()];
		for (int i_3 = 0; i_3 < mainSlides.size(); i_3++) {
			Record1006 mainSlide = (Record1006) mainSlides.get_Item(i_3);
			TextBody tag = (TextBody) this.documentData.textRecord.findSlideEntries(mainSlide.getRecordId()).get_Item(0);
			Record1011 layoutSlideAtom = (Record1011) tag.findChildOfType(Types.fromClass(bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType())));
			slideIds[i_3] = layoutSlideAtom.getSlideId();
		}
		//Create layout slides.
		for (int i_4 = 0; i_4 < mainSlides.size(); i_4++) {
			Record1006 mainSlide = (Record1006) mainSlides.get_Item(i_4);
			if ((slideIds[i_4] & 0xffffffffL & 0x80000000L) != 0L) {
				// We have layout
				if ((this.lastLayoutId & 0xffffffffL) < (slideIds[i_4] & 0xffffffffL)) this.lastLayoutId = slideIds[i_4];
				ShapeContext[] colorsRef = {null};
				{
					LayoutSlideEx layoutSlide = new LayoutSlideEx(this, mainSlide, this.documentData, colorsRef);
					ShapeContext colors = colorsRef[0];
					layoutSlide.initSlideId(slideIds[i_4]);
					this.documentData.registerContext(layoutSlide.getSlideId(), colors);
					this.layoutSlides.addInternal(layoutSlide);
					layoutSlide.completeLoading(colors);
				}
			}
		}
		this.lastLayoutId++;
		for (int i_5 = 0; i_5 < mainSlides.size(); i_5++) {
			Record1006 mainSlide = (Record1006) mainSlides.get_Item(i_5);
			// We have simple slide
			if ((slideIds[i_5] & 0xffffffffL & 0x80000000L) == 0L) {
				if ((this.maxSlideId & 0xffffffffL) < (slideIds[i_5] & 0xffffffffL)) this.maxSlideId = slideIds[i_5];
				ShapeContext[] colorsRef = {null};
				{
					SlideEx slide = new SlideEx(this, mainSlide, this.documentData, colorsRef);
					ShapeContext colors = colorsRef[0];
					slide.initSlideId(slideIds[i_5]);
					this.documentData.registerContext(slide.getSlideId(), colors);
					this.slides.addInternal(slide);
					NotesRecord notes = this.documentData.presentation.findNotes(slide.getSlideId());
					if (notes != null) {
						slide.setNotesSlide(new NotesSlideEx(slide, notes, colors));
					}
					slide.completeLoading(colors);
				}
			}
		}
		this.maxSlideId++;
		//Put the slides into their final order.
		if (this.slides.getCount() > 0) {
			SlideEx[] ordering = new SlideEx[this.slides.getCount()];
			int i_6 = 0;
			Iterator slideListIt = Iterables.iterate(this.documentData.textRecord.getSlideList().entries);
			while (slideListIt.hasNext()) {
				final TextBody textBody = (TextBody) slideListIt.next();
				BinaryRecord atomRecord = textBody.findChildOfType(Types.fromClass(bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType())));
				Record1011 slideAtom = (Record1011) Types.asType(atomRecord, bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType()));
				if ((slideAtom == null) || ((slideAtom.getSlideId() & 0xffffffffL) < 256L)) continue;
				ordering[i_6++] = ((SlideEx) this.documentData.getSlideById(slideAtom.getSlideId()));
			}
			this.slides.reorder(0, ordering);
		}
		//Take entry names from the bundle of the document summary information.
		{
			FontTable fontTable = this.documentData.textRecord.getFontTable();
			Bundle permBundle = null;
			if (documentData.docSummaryInfo.getCustomSection() != null) {
				Iterator sectionIt = Iterables.iterate(documentData.docSummaryInfo.getCustomSection().getEntries());
				while (sectionIt.hasNext()) {
					final DictionaryEntry loopVar_3 = (DictionaryEntry) sectionIt.next();
					if ((loopVar_3.getValue()) instanceof Bundle) {
						permBundle = (Bundle) loopVar_3.getValue();
						break;
					}
				}
			}
			if ((fontTable != null) && (permBundle != null)) {
				int num_4 = 0;
				for (int i_7 = 0; i_7 < fontTable.entries.size(); i_7++) {
					final Record4055 entry = (((fontTable.entries.get_Item(i_7))) instanceof Record4055 ? (Record4055)(fontTable.entries.get_Item(i_7)) : null);
					if (entry != null) {
						if ((entry.children.size() == 3) && ((entry.children.get_Item(2)) instanceof Record4026) && (permBundle.getItems().size() > num_4)) {
							((Record4026)entry.children.get_Item(2)).setText((((BundleEntry) permBundle.getItems().get_Item(num_4)).getText()));
						} else if ((entry.children.size() == 2) && (permBundle.getItems().size() > num_4)) entry.children.addItem(new Record4026((((BundleEntry) permBundle.getItems().get_Item(num_4)).getText()), (short) 3));
						num_4++;
					}
				}
			}
		}
		//Fix the deffiles table.
		try {
			SortedList deffilesIds = new SortedList();
			DocumentRecords drawingGroups = this.documentData.presentation;
			for (int i_8 = 0; i_8 < drawingGroups.records.size(); i_8++) {
				Object record = drawingGroups.records.get_Item(i_8);
				final MediaItem media = record instanceof MediaItem ? (MediaItem) record : null;
				if (media != null) {
					BinaryRecord tempVar_5 = media.findChild(1036);
					Record1036 newMedia = tempVar_5 instanceof Record1036 ? (Record1036) tempVar_5 : null;
					if (newMedia != null) deffilesIds.set_Item(Boxing.box(newMedia.getDrawingAtom().getDrawingId()), null);
				}
			}
			FileIdClusterList deffilesList = this.documentData.presentation.getDocument().getDrawingGroup().getContent().getClusterList();
			deffilesList.setDrawingCount(deffilesIds.size());
			for (int i_9 = 0; i_9 < deffilesList.getClusters().size(); i_9++) {
				FidclRecord bytes = (((deffilesList.getClusters().get_Item(i_9))) instanceof FidclRecord ? (FidclRecord)(deffilesList.getClusters().get_Item(i_9)) : null);
				if (bytes != null) {
					if (bytes.dgid != 0) if (!deffilesIds.containsKey(Boxing.box(bytes.dgid))) bytes.dgid = 0;
				}
			}
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
		}
		this.contentTypes2 = new StyleSource(this);
		for (int i_10 = 0; i_10 < this.documentData.hyperlinkList.size(); i_10++) {
			((HyperlinkEx) this.documentData.hyperlinkList.get_Item(i_10)).resolve(this.documentData, getSlides());
		}
		this.documentData.hyperlinkImageMap = null;
		this.documentData.hyperlinkImageMap = null;
	}

	private static byte[] newRecordBuffer(int length, int available) {
		if (length < 0 || length > available) {
			throw new IndexOutOfBoundsException("Record length " + length + " exceeds the available data.");
		}
		return new byte[length];
	}

	private void createThumbnail() {
		final SizeF size = this.getSlideSize().getData().getSize();

		final IntSize thumbImageSize = size.getWidth() > size.getHeight() ?
				new IntSize(256, (int) MathHelper.round(256 * size.getHeight() / size.getWidth())) :
				new IntSize((int) MathHelper.round(256 * size.getWidth() / size.getHeight()), 256).copy();

		RasterImage thumbBmp;
		if (getSlides().getCount() > 0) thumbBmp = getSlides().get_Item(0).renderToBitmap(thumbImageSize.copy());
		else {
			thumbBmp = new RasterImage(thumbImageSize.getWidth(), thumbImageSize.getHeight());
			thumbBmp.setResolution(96.0F, 96.0F);
			GraphicsRenderer.create(thumbBmp).clipByRectangleInt(KeywordTokens2.tokenSlot90(), 0, 0, thumbImageSize.getWidth(), thumbImageSize.getHeight());
		}
		opcPackage.rootRelationships.removeRelationship("thumbnail");
		opcPackage.rootRelationships.addRelationship("http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail", "/docProps/thumbnail.jpeg");
		PackagePartData part = opcPackage.getPart("/docProps/thumbnail.jpeg");
		if (part == null) {
			part = new PackagePartData("/docProps/thumbnail.jpeg");
			part.path = "image/jpeg";
			opcPackage.addPart(part);
		}
		{
			ByteBuffer2 bitmapBuffer = new ByteBuffer2();
			thumbBmp.save(bitmapBuffer, ImageFormat2.jpeg());
			part.data = bitmapBuffer.toByteArray();
		}
	}

	private static final Hashtable mediaContentTypes;

	private static final StringIndexMap contentTypeIndex;

	/**
	 * Writes the whole presentation package.
	 */
	void writeDocument(ExportSettings exportSettings, int fileFormat)
	{
		// Stays true through this method, so [Content_Types].xml is written with standalone set to
		// 1 unless something called in between clears it.
		exportSettings.flagged = true;
		// Runs only when no presentation part exists yet. It creates presentation.xml, the core
		// and app property parts, tableStyles, presProps and viewProps, and relates them. Later
		// saves reuse these parts.
		if (contentTypes3 == null)
		{
			final PackagePartData partData = new PackagePartData(
					PptxPresentationReader
							.getRelationshipsPartName("/"));
			partData.reader = opcPackage.rootRelationships = new PartLock();
			partData.path = "application/vnd.openxmlformats-package.relationships+xml";
			opcPackage.addPart(partData);

			opcPackage.presentationPart = contentTypes3 = new
					ContentTypes(opcPackage);
			opcPackage.addTemplatedXmlPart(contentTypes3, null, "empty",
					"/ppt/presentation.xml", null);
			documentRelations = contentTypes3.getDocumentElement();

			opcPackage.rootRelationships
					.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument",
							"/ppt/presentation.xml");
			opcPackage.presPropsPart = new PresPropsPart(opcPackage);
			opcPackage.addTemplatedXmlPart(opcPackage.presPropsPart, null,
					"empty", "/docProps/core.xml", null);
			opcPackage.rootRelationships
					.addRelationship("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties",
							"/docProps/core.xml");
			opcPackage.appProperties = new ThemePart(opcPackage);
			opcPackage.addTemplatedXmlPart(opcPackage.appProperties, null, "empty",
					"/docProps/app.xml", null);
			opcPackage.rootRelationships
					.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties",
							"/docProps/app.xml");

			contentTypes2.tableStylesDocument = new XmlPart(opcPackage);
			opcPackage.addTemplatedXmlPart(contentTypes2.tableStylesDocument,
					null, "empty", "/ppt/tableStyles.xml", null);
			contentTypes3.partRelationships
					.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles",
							"/ppt/tableStyles.xml");

			opcPackage.addTemplatePart("empty", "/ppt/presProps.xml", null);
			contentTypes3.partRelationships
					.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps",
							"/ppt/presProps.xml");

			opcPackage.addTemplatePart("empty", "/ppt/viewProps.xml", null);
			contentTypes3.partRelationships
					.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps",
							"/ppt/viewProps.xml");
		}
		// Slides, then other items, then masters with their layouts, then the notes and handout
		// masters write their own parts before presentation.xml is filled in.
		createThumbnail();
		for (Iterator iter0 = CollectionIterators.of(slides); iter0.hasNext(); )
		{
			SlideEx slide = (SlideEx) iter0.next();
			slide.writeParts(exportSettings);
		}
		for (Iterator iter1 = CollectionIterators.of(items); iter1.hasNext(); )
		{
			BaseSlideEx slide = (BaseSlideEx) iter1.next();
			slide.writeParts(exportSettings);
		}
		for (Iterator iter2 = CollectionIterators.of(masterSlides); iter2.hasNext(); )
		{
			MasterSlideEx slide = (MasterSlideEx) iter2.next();
			slide.writeParts(exportSettings);
			for (Iterator iter3 = slide.layoutSlides.getIterator(); iter3
					.hasNext(); )
			{
				LayoutSlideEx slide2 = (LayoutSlideEx) iter3.next();
				slide2.writeParts(exportSettings);
			}
		}
		if (notesMaster != null)
		{
			notesMaster.writeParts(exportSettings);
		}
		if (handoutMaster != null)
		{
			handoutMaster.writeParts(exportSettings);
		}
		final String schemaUri = documentRelations.getNamespaceURI();

		// Cleared and refilled on each save so the app properties follow the current document
		// properties.
		opcPackage.appProperties.clear();
		opcPackage.appProperties.setProperty(0,
				getDocumentProperties().getNameOfApplication());
		opcPackage.appProperties.setProperty(1,
				getDocumentProperties().getCompany());
		opcPackage.appProperties.setProperty(2,
				getDocumentProperties().getManager());
		opcPackage.appProperties.setProperty(3,
				getDocumentProperties().getPresentationFormat());
		opcPackage.appProperties.setProperty(4,
				getDocumentProperties().getSharedDoc());
		opcPackage.appProperties.setProperty(5,
				getDocumentProperties().getTemplate());
		opcPackage.appProperties.setProperty(6,
				getDocumentProperties().getStatistics().getSlideCount());
		opcPackage.appProperties.setProperty(7,
				getDocumentProperties().getHyperlinkBase());

		opcPackage.presPropsPart.setProperty(0,
				getDocumentProperties().getTitle());
		opcPackage.presPropsPart.setProperty(1,
				getDocumentProperties().getSubject());
		opcPackage.presPropsPart.setProperty(2,
				getDocumentProperties().getAuthor());
		opcPackage.presPropsPart.setProperty(3,
				getDocumentProperties().getKeywords());
		opcPackage.presPropsPart.setProperty(4,
				getDocumentProperties().getComments());
		opcPackage.presPropsPart.setProperty(10,
				getDocumentProperties().getCategory());
		opcPackage.presPropsPart
				.setProperty(11,
						getDocumentProperties().getContentStatus());
		opcPackage.presPropsPart
				.setProperty(12,
						getDocumentProperties().getContentType());
		// Dates are stored in UTC.
		opcPackage.presPropsPart.setProperty(7,
				getDocumentProperties().getCreated().toUtc());
		opcPackage.presPropsPart.setProperty(8,
				getDocumentProperties().getModified().toUtc());
		opcPackage.presPropsPart.setProperty(5,
				getDocumentProperties().getLastSavedBy());
		opcPackage.presPropsPart
				.setProperty(9,
						getDocumentProperties().getLastPrinted().toUtc());
		opcPackage.presPropsPart
				.setProperty(6, BitMath
						.intToString(getDocumentProperties()
								.getRevisionNumber()));

		// The custom properties part is created and related from the package root only once. Later
		// saves just update it and rewrite every property.
		if (getDocumentProperties().customProperties.size() != 0)
		{
			if (opcPackage.commentAuthorsPart == null)
			{
				opcPackage.commentAuthorsPart = new CommentAuthorsPart(
						opcPackage);
				opcPackage.commentAuthorsPart.initialize();
				PackagePartData partData = new PackagePartData(
						"/docProps/custom.xml");
				exportSettings.setValue(partData.name, "/docProps/custom.xml");
				partData.entry = opcPackage.commentAuthorsPart;
				partData.path = "application/vnd.openxmlformats-officedocument.custom-properties+xml";
				opcPackage.rootRelationships.addRelationship(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties",
						partData.name);
				opcPackage.addPart(partData);
			}
			opcPackage.commentAuthorsPart.update();
			// Custom property ids start at 2 and rise by one per entry, in table iteration order.
			int nID = 2;
			for (Iterator iter4 = CollectionIterators.of(getDocumentProperties().customProperties); iter4.hasNext(); )
			{
				DictionaryEntry rec = (DictionaryEntry) iter4.next();
				opcPackage.commentAuthorsPart.setCustomProperty(nID++, (String) rec.getKey(), rec.getValue());
			}
		}
		else if (opcPackage.commentAuthorsPart != null)
		{
			opcPackage.rootRelationships.removeRelationship(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties");
		}

		// Replaces any earlier generator comment with the current one.
		ArrayList comments = new ArrayList();
		for (Iterator iter5 = CollectionIterators.of(contentTypes3.getChildNodes()); iter5.hasNext(); )
		{
			XmlNode node = (XmlNode) iter5.next();
			XmlTextElement text = node instanceof XmlTextElement ? (XmlTextElement) node : null;
			if (text == null)
			{
				continue;
			}
			for (String infoPart : generatorInfo)
			{
				if (StringHelper.indexOfString(text.getInnerText(), infoPart) >= 0)
				{
					comments.addItem(text);
				}
			}
		}
		for (Iterator iter6 = CollectionIterators.of(comments); iter6.hasNext(); )
		{
			XmlNode comment = (XmlNode) iter6.next();
			contentTypes3.removeChild(comment);
		}
		contentTypes3.insertBefore(contentTypes3
						.createComment(new StringBuffer().append(generatorInfo[0]).append("7.7.0.0")
								.toString()),
				documentRelations);

		documentRelations.onInitialize();

		// Each list element is added only when it has entries, so an empty master or slide
		// collection leaves it out entirely.
		if (masterSlides.getCount() > 0)
		{
			XmlElement masterList = documentRelations.addChild(
					"sldMasterIdLst", schemaUri);
			for (Iterator iter7 = masterSlides.getIterator(); iter7.hasNext(); )
			{
				MasterSlideEx slide = (MasterSlideEx) iter7.next();
				XmlElement master = masterList.addChild("sldMasterId",
						schemaUri);
				slide.getSlideBody().writeTo(master);

				// The relationship-namespace id holds the id of the relationship just added from
				// presentation.xml to this master's part.
				master.setAttribute("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						contentTypes3.getPartRelationships()
								.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster",
										slide.getElementBase().part.name).getBaseUri());
				// The id is written as an unsigned 32-bit value, so an int id of -1 becomes
				// 4294967295.
				master.setLongAttribute("id", "", slide.getSlideId()
						& 0xffffffffL, 0);
			}
		}
		if (notesMaster != null)
		{
			XmlElement master = documentRelations.addChild("notesMasterIdLst",
					schemaUri).addChild("notesMasterId", schemaUri);

			notesMaster.getSlideBody().writeTo(master);

			master.setAttribute("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
					contentTypes3.getPartRelationships()
							.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster",
									notesMaster.getElementBase().part.name).getBaseUri());
		}
		if (handoutMaster != null)
		{
			XmlElement master = documentRelations.addChild(
					"handoutMasterIdLst", schemaUri).addChild(
					"handoutMasterId", schemaUri);
			handoutMaster.getSlideBody().writeTo(master);

			master.setAttribute("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
					contentTypes3.getPartRelationships()
							.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster",
									handoutMaster.getElementBase().part.name).getBaseUri());
			master.setLongAttribute("id", "", handoutMaster.getSlideId()
					& 0xffffffffL, 0);
		}
		if (slides.getCount() > 0)
		{
			XmlElement slideList = documentRelations.addChild("sldIdLst",
					schemaUri);
			for (Iterator iter8 = slides.getIterator(); iter8.hasNext(); )
			{
				BaseSlideEx slide = (SlideEx) iter8.next();
				XmlElement slidep = slideList.addChild("sldId", schemaUri);
				slide.getSlideBody().writeTo(slidep);

				slidep.setAttribute("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						contentTypes3.getPartRelationships()
								.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide",
										slide.getElementBase().part.name).getBaseUri());
				slidep.setLongAttribute("id", "", slide.getSlideId()
						& 0xffffffffL, 0);
			}
		}
		commentAuthors.write(opcPackage, exportSettings);
		slideSize.writeTo(documentRelations);

		// A NaN width means no notes size is set, and the notesSz element is left out.
		if (!FloatUtil.isNaN(notesSize.getWidth()))
		{
			XmlElement size = documentRelations.addChild("notesSz", schemaUri);
			size.setDoubleAttribute("cx", "", notesSize.getWidth(), Double.NaN);
			size.setDoubleAttribute("cy", "", notesSize.getHeight(), Double.NaN);
		}
		pictureFrames.writeTo(documentRelations);

		customXmlParts.writeTo(documentRelations);

		customShows.writeTo(documentRelations);

		hyperlinkImages.writeTo(documentRelations);

		binaryData.writeTo(documentRelations);

		hyperlinks.writeTo(documentRelations);

		defaultTextStyle.writeTo(documentRelations,
				"defaultTextStyle", schemaUri);

		writeProtection.writeTo(documentRelations, "modifyVerifier", schemaUri);

		customData.writeTo(documentRelations);

		// serverZoom is held as a fraction, so the initial 0.5 is written as 50, the same value
		// passed as the default.
		documentRelations.setFloatAttribute("serverZoom", "", serverZoom * 100,
				50);
		documentRelations.setIntAttribute("firstSlideNum", "", firstSlideNumber,
				1);
		documentRelations.setBoolAttribute("showSpecialPlsOnTitleSld", "",
				fitToPage, true);
		documentRelations.setBoolAttribute("rtl", "", dirty, false);
		documentRelations.setBoolAttribute("removePersonalInfoOnSave", "",
				loaded, false);
		documentRelations.setBoolAttribute("compatMode", "", compatMode, false);
		documentRelations.setBoolAttribute("strictFirstAndLastChars", "",
				strictFirstAndLastChars, true);
		documentRelations.setBoolAttribute("embedTrueTypeFonts", "",
				compatibilityMode, false);
		documentRelations.setBoolAttribute("saveSubsetFonts", "", hasMacros,
				false);
		documentRelations.setBoolAttribute("autoCompressPictures", "",
				autoCompressPictures, true);
		documentRelations.setIntAttribute("bookmarkIdSeed", "", bookmarkIdSeed,
				1);

		// Each counter starts at 1 and advances only when a name is used, so numbering has no
		// gaps. If only the second slide has comments, it becomes slide2.xml with comment1.xml.
		int nCommentPart = 1;
		int nSlidePart = 1;
		int nNotesPart = 1;
		for (Iterator iter9 = CollectionIterators.of(slides); iter9.hasNext(); )
		{
			SlideEx slide = (SlideEx) iter9.next();
			if (slide.getCommentCount() > 0)
			{
				exportSettings
						.setValue(slide.commentsPart.name, StringHelper.concat(new Object[]{
								"/ppt/comments/comment", BitMath
										.intToString(nCommentPart++)
										, ".xml"}));
			}
			exportSettings.setValue(slide.getElementBase().part.name, StringHelper
							.concat(new Object[]{"/ppt/slides/slide", BitMath
									.intToString(nSlidePart++), ".xml"}));
			if (slide.getNotesSlide() != null)
			{
				exportSettings.setValue(
						slide.getNotesSlide().getElementBase().part.name,
						StringHelper.concat(new Object[]{"/ppt/notesSlides/notesSlide",
								BitMath.intToString(nNotesPart++), ".xml"}));
			}
		}
		int nMasterPart = 1;
		int nLayoutPart = 1;
		for (Iterator iter10 = CollectionIterators.of(masterSlides); iter10.hasNext(); )
		{
			MasterSlideEx slide = (MasterSlideEx) iter10.next();
			exportSettings
					.setValue(slide.getElementBase().part.name, StringHelper
							.concat(new Object[]{"/ppt/slideMasters/slideMaster", BitMath
									.intToString(nMasterPart++), ".xml"}));
			for (Iterator iter11 = slide.layoutSlides.getIterator(); iter11
					.hasNext(); )
			{
				LayoutSlideEx layout = (LayoutSlideEx) iter11.next();
				exportSettings
						.setValue(layout.getElementBase().part.name, StringHelper
								.concat(new Object[]{"/ppt/slideLayouts/slideLayout",
										BitMath.intToString(nLayoutPart++), ".xml"}));
			}
		}
		if (notesMaster != null)
		{
			exportSettings.setValue(notesMaster.getElementBase().part.name,
					"/ppt/notesMasters/notesMaster1.xml");
		}
		if (handoutMaster != null)
		{
			exportSettings.setValue(handoutMaster.getElementBase().part.name,
					"/ppt/handoutMasters/handoutMaster1.xml");
		}
		// parts holds the root relationships part plus whatever collectParts gathers from the root
		// relationships. Only these parts are considered for output.
		Hashtable parts = new Hashtable(opcPackage.partsByName.size());
		PackagePartData part1 = opcPackage
				.getPart(PptxPresentationReader.getRelationshipsPartName("/"));
		parts.addItem(part1, part1);
		collectParts(opcPackage, opcPackage.rootRelationships, parts);
		// For file formats 2, 4 and 6, every vbaProject link is marked external, and the same flag
		// is stored in exportSettings under the link name.
		boolean externalVBA = (fileFormat == 2 || fileFormat == 4
				|| fileFormat == 6);
		ResourceLink[] links = contentTypes3.getPartRelationships().getLinks(
				"vbaProject");

		for (int iLink = 0; iLink < links.length; iLink++)
		{
			links[iLink].setExternal(externalVBA);
			exportSettings.setFlag(links[iLink].getName(), externalVBA);
		}
		int nImagePart = 1;
		for (Iterator iter12 = CollectionIterators.of(images); iter12.hasNext(); )
		{
			ImageEx image = (ImageEx) iter12.next();
			// Only images whose part is among the collected parts get a media name. The others get
			// none and are dropped when the sorted part list is built.
			if (image.part != null && parts.contains(image.part))
			{
				exportSettings.setValue(image.part.name, StringHelper.format(
						"/ppt/media/image{0}.{1}", new Object[]{BitMath
								.intToString(nImagePart++), ImageExCollection
								.getImageExtension(image.part.path)}));
			}
		}
		contentTypes2.writeTo(exportSettings);

		// Without a theme, the theme relationship is removed from presentation.xml.
		if (masterTheme != null)
		{
			masterTheme.prepare();
			contentTypes3.getPartRelationships().addTargetRelationship(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme",
					masterTheme.getThemeUri(), (byte) -1);
		}
		else
		{
			contentTypes3.getPartRelationships()
					.removeRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");
		}
		// One 64 KiB buffer is shared by every streamed copy below.
		byte[] buffer = new byte[65536];
		ArrayList sortedParts = new ArrayList(opcPackage.partsByName.size());
		int nTagPart = 1;
		int nThemePart = 1;
		for (Iterator iter13 = CollectionIterators.of(parts.getValues()); iter13.hasNext(); )
		{
			PackagePartData data = (PackagePartData) iter13.next();
			// Parts whose content type sits at index 0 or 1 of contentTypeIndex get tag and theme
			// names, numbered in table iteration order. Other parts keep the names set earlier.
			switch (contentTypeIndex.indexOf(data.path))
			{
				case 0:
					exportSettings.setValue(data.name, StringHelper.concat(new Object[]{
							"/ppt/tags/tag", BitMath.intToString(nTagPart++), ".xml"}));
					break;
				case 1:
					exportSettings.setValue(
							data.name,
							StringHelper.concat(new Object[]{"/ppt/theme/theme",
									BitMath.intToString(nThemePart++), ".xml"}));
					break;
			}
		}
		createTags(fileFormat);
		{
			for (Iterator iter14 = CollectionIterators.of(parts.getValues()); iter14
					.hasNext(); )
			{
				PackagePartData part = (PackagePartData) iter14.next();
				String newName = exportSettings.getValue(part.name);
				// Parts that never received a new name in exportSettings are not written at all.
				if (newName == null)
				{
					continue;
				}
				sortedParts.addItem(new DictionaryEntry(newName, part));
			}
			sortedParts.sort(PartNameComparators.byName);
			Comparator comparer = CaseInsensitiveComparer.getDefaultInvariant();
			// Only neighbours are compared, so names that are equal apart from case are caught
			// only if the sort places them side by side.
			for (int i = 1; i < sortedParts.size(); i++)
			{
				if (comparer.compare(((DictionaryEntry) sortedParts.get_Item(i - 1))
						.getKey(), ((DictionaryEntry) sortedParts.get_Item(i))
						.getKey()) == 0)
				{
					throw new PptException("Internal error: Part names aren't unique");
				}
			}
		}
		ByteBuffer2 buffer1 = new ByteBuffer2();
		try
		{
			// Drops the leading slash, so "/[Content_Types].xml" becomes the zip entry
			// "[Content_Types].xml".
			final String entryName = StringHelper.substring(
					"/[Content_Types].xml", 1,
					"/[Content_Types].xml".length() - 1);

			{
				XmlWriter w = new XmlWriter(buffer1, RoundingMode.defaultMode());

				w.writeStandalone(exportSettings.flagged ? 1 : 0);

				w.writeStartDocument();
				w.writeStartElement("Types");
				w.writeAttribute("xmlns",
						"http://schemas.openxmlformats.org/package/2006/content-types");
				Hashtable knownExts = new Hashtable();
				for (Iterator iter15 = CollectionIterators.of(sortedParts); iter15.hasNext(); )
				{
					DictionaryEntry entry2 = (DictionaryEntry) iter15.next();
					PackagePartData part = (PackagePartData) entry2.getValue();
					String partUri = (String) entry2.getKey();
					int dotPos = StringHelper.lastIndexOfChar(partUri, '.');
					// Names without a dot have no extension and are left out of both the Default
					// and the Override lists.
					if (dotPos < 0)
					{
						continue;
					}
					String ext = StringHelper.toLowerCurrent(StringHelper
							.dropFirst(partUri, dotPos));

					// knownExts maps each lower-cased extension, dot included, to the one content
					// type shared by every part with that extension. An empty string marks an
					// extension seen with two different types, e.g. slide1.xml and theme1.xml with
					// different types turn ".xml" into "".
					String defaultType = (String) knownExts.get_Item(ext);
					if (defaultType == null)
					{
						knownExts.set_Item(ext, part.path);
						continue;
					}
					if ("".equals(defaultType)
							|| StringHelper
							.equalsString(defaultType, part.path))
					{
						continue;
					}
					knownExts.set_Item(ext, "");
				}

				for (Iterator iter16 = CollectionIterators.of(knownExts); iter16.hasNext(); )
				{
					DictionaryEntry rec = (DictionaryEntry) iter16.next();
					String contentType = (String) rec.getValue();
					// Extensions marked "" get no Default entry, so each of their parts falls
					// through to an Override below.
					if ("".equals(contentType))
					{
						continue;
					}
					w.writeStartElement("Default");
					// Drops the leading dot, so ".xml" is written as Extension="xml".
					w.writeAttribute("Extension", StringHelper.dropFirst(
							(String) rec.getKey(), 1));
					w.writeAttribute("ContentType", contentType);
					w.writeEndElement();
				}
				for (Iterator iter17 = CollectionIterators.of(sortedParts); iter17.hasNext(); )
				{
					DictionaryEntry entry3 = (DictionaryEntry) iter17.next();
					PackagePartData part = (PackagePartData) entry3.getValue();
					String partUri = (String) entry3.getKey();
					int dotPos = StringHelper.lastIndexOfChar(partUri, '.');
					if (dotPos < 0)
					{
						continue;
					}
					String ext = StringHelper.toLowerCurrent(StringHelper
							.dropFirst(partUri, dotPos));

					String defaultType = (String) knownExts.get_Item(ext);
					// A part needs an Override whenever its type differs from its extension's
					// Default, which is always the case for extensions marked "".
					if (StringHelper.equalsString(defaultType, part.path))
					{
						continue;
					}
					w.writeStartElement("Override");
					w.writeAttribute("PartName", partUri);
					w.writeAttribute("ContentType", part.path);
					w.writeEndElement();
				}
				w.writeEndElement();
				w.endDocument();
				w.close();
			}
			// [Content_Types].xml is always stored without compression.
			exportSettings.getContext().setCompressed(false);
			exportSettings.getContext().writeEntry(entryName, null, buffer1.toArray());
		}
		finally
		{
			if (buffer1 != null)
			{
				buffer1.dispose();
			}
		}
		for (Iterator iter18 = CollectionIterators.of(sortedParts); iter18.hasNext(); )
		{
			DictionaryEntry part4 = (DictionaryEntry) iter18.next();
			String partUri = (String) part4.getKey();
			String fileName;
			// Every part name must start with '/', because the first character is cut off to form
			// the zip entry name.
			if (partUri.charAt(0) != '/')
			{
				throw new PptException("Internal error: part name without heading '/'");
			}
			// For example, "/ppt/slides/slide1.xml" is stored as "ppt/slides/slide1.xml".
			fileName = StringHelper.substring(partUri, 1, partUri.length() - 1);
			PackagePartData data = (PackagePartData) part4.getValue();
			ByteBuffer2 buffer2 = new ByteBuffer2();
			try
			{
				if (data.entry != null)
				{
					writePart(exportSettings, buffer2, data.entry);
				}
				else if (data.reader != null)
				{
					// The reader gets the part's folder with its trailing slash, e.g.
					// "/ppt/slides/" for "/ppt/slides/slide1.xml".
					data.reader.saveTo(exportSettings, buffer2, StringHelper
							.substring(partUri, 0, StringHelper.lastIndexOfChar(partUri, '/') + 1));
				}
				else if (data.data != null)
				{
					buffer2.write(data.data, 0, data.data.length);
				}
				else if (data.source != null)
				{
					ContentReader decompStream = data.source.openStream();
					try
					{
						int read;
						do
						{
							// Copies the source stream in chunks until a read returns 0.
							read = decompStream.read(buffer, 0, buffer.length);
							if (read == 0)
							{
								break;
							}
							buffer2.write(buffer, 0, read);
						}
						while (true);
					}
					finally
					{
						if (decompStream != null)
						{
							decompStream.dispose();
						}
					}
				}
				else
				{
					// A part must carry an element, a reader, bytes or a source. A part with none
					// of them cannot be saved.
					throw new PptxException("Internal saving error.");
				}
				// Compression is turned on only for content types listed in mediaContentTypes.
				exportSettings.getContext().setCompressed(mediaContentTypes.contains(data.path));
				exportSettings.getContext().writeEntry(fileName, null, buffer2.toArray());
			}
			finally
			{
				if (buffer2 != null)
				{
					buffer2.dispose();
				}
			}
		}
		// After saving, every element-backed part in the package is initialized again, including
		// parts that were not written.
		for (Iterator iter19 = CollectionIterators.of(opcPackage.partsByName.getValues()); iter19
				.hasNext(); )
		{
			OoxmlElementBase entry = ((PackagePartData) iter19.next()).entry;
			if (entry != null)
			{
				entry.onInitialize();
			}
		}
	}

	/**
	 * Stores product information in the presentation tags.
	 */
	private void setDefaultTags() {
		getTags().remove("AS_TITLE");
		getTags().add("AS_TITLE", DocumentConstants.documentTitle);

		getTags().remove("AS_VERSION");
		getTags().add("AS_VERSION", "7.7.0.0");

		getTags().remove("AS_RELEASE_DATE");
		getTags().add("AS_RELEASE_DATE", "2013.08.23");

		getTags().remove("AS_OS");
		getTags().remove("AS_NET");
	}

	private void setContentType2(int typeIndex) {
		if (0 == typeIndex)
			return;

		ImageRelation part = opcPackage.presentationPart.part;
		String contentType = contentTypes.getMediaType(typeIndex);
		if (contentType == null)
			contentType = "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml";
		part.path = contentType;
	}

	private static void collectParts(OpcPackage opc, PartProperties partProperties, Hashtable visited) {
		Iterator iterator = CollectionIterators.getIterator(partProperties);
		while (iterator.hasNext()) {
			PackageRelationship rel = (PackageRelationship)iterator.next();
			if (rel.getKind() == 1)
				continue;

			ImageRelation part = opc.getPart(rel.getName());
			if (part == null)
				continue;
			if (visited.contains(part))
				continue;
			visited.addItem(part, part);

			String partName = OpcPackage.getRelationshipsPartName(part.name);
			ImageRelation relPart = opc.getPart(partName);

			if (part.entry != null) {
				part.entry.saveRelationships();
				relPart = opc.getPart(partName);

				if (part.entry.getPartRelationships() != null) {
					part.entry.getPartRelationships().clearRelationships();
					fixRelationshipIds(part.entry);
				}
				if (relPart == null && part.entry.partRelationships != null && part.entry.partRelationships.isEmpty()) {
					relPart = new ImageRelation(partName);
					relPart.path = "application/vnd.openxmlformats-package.relationships+xml";
					relPart.reader = part.entry.partRelationships;
					opc.addPart(relPart);
				}
			}
			else if (relPart != null) {
				relPart.reader.setLocked(true);
			}

			if (relPart != null && relPart.reader.isEmpty()) {
				visited.addItem(relPart, relPart);
				collectParts(opc, relPart.reader, visited);
			}
		}
	}

	private static void collectPartsExcluding(OpcPackage opc, PartProperties partProperties, IDictionary excluded, Hashtable visited) {
		Iterator iterator = CollectionIterators.getIterator(partProperties);
		while (iterator.hasNext()) {
			PackageRelationship rel = (PackageRelationship)iterator.next();
			if (rel.getKind() == 1)
				continue;
			if (excluded.contains(rel.getPath()))
				continue;

			ImageRelation part = opc.getPart(rel.getName());
			if (part == null)
				continue;
			if (visited.contains(part))
				continue;
			visited.addItem(part, part);

			String partName = OpcPackage.getRelationshipsPartName(part.name);
			ImageRelation relPart = opc.getPart(partName);
			if (part.entry != null) {
				part.entry.saveRelationships();

				if (part.entry.getPartRelationships() != null) {
					part.entry.getPartRelationships().clearRelationships();
					fixRelationshipIds(part.entry);
				}

				relPart = opc.getPart(partName);
				if (relPart == null && part.entry.partRelationships != null && part.entry.partRelationships.isEmpty()) {
					relPart = new ImageRelation(partName);
					relPart.path = "application/vnd.openxmlformats-package.relationships+xml";
					relPart.reader = part.entry.partRelationships;
					opc.addPart(relPart);
				}
			}
			else if (relPart != null) {
				relPart.reader.setLocked(true);
			}

			if (relPart != null && relPart.reader.isEmpty()) {
				visited.addItem(relPart, relPart);
				collectPartsExcluding(opc, relPart.reader, excluded, visited);
			}
		}
	}

	private static void collectFilteredParts(OpcPackage opc, PartProperties partProperties, IDictionary included, Hashtable visited) {
		Iterator iterator = CollectionIterators.getIterator(partProperties);
		while (iterator.hasNext()) {
			PackageRelationship rel = (PackageRelationship)iterator.next();
			if (rel.getKind() == 1)
				continue;

			ImageRelation part = opc.getPart(rel.getName());
			if (part == null)
				continue;
			if (visited.contains(part))
				continue;
			if (!included.contains(part.path))
				continue;

			if (part.entry != null) {
				part.entry.saveRelationships();
				if (part.entry.getPartRelationships() != null) {
					part.entry.getPartRelationships().clearRelationships();
					fixRelationshipIds(part.entry);
				}
			}

			visited.addItem(part, part);

			String partName = OpcPackage.getRelationshipsPartName(part.name);
			ImageRelation relPart = opc.getPart(partName);
			if (relPart != null) {
				visited.addItem(relPart, relPart);
				collectFilteredParts(opc, relPart.reader, included, visited);
			}
		}
	}

	static void writePart(ShapeWriteContext context, Stream stream, XmlDocument2 document) {
		boolean readOnly = false;
		if (document instanceof OoxmlElementBase) {
			readOnly = ((OoxmlElementBase)document).isReadOnly;
		}
		XmlDocument2 candidate = document;
		OoxmlElementBase element = candidate instanceof OoxmlElementBase ? (OoxmlElementBase)candidate : null;

		Stream target = stream;

		// dirty elements are written to memory first and transformed into the output stream
		if (element != null && element.isDirty) {
			target = new ByteBuffer2();
		}

		XmlWriter writer = new XmlWriter(target, RoundingMode.getDefault());
		writer.setFlags(context.flagged && !readOnly ? 1 : 0);
		document.writeTo(writer);
		writer.close();

		if (element != null && element.isDirty) {
			target.seek(0L, 0);

			OoxmlElementBase.transformDirectives(target, stream);

			target.close();
		}
	}

	static void fixRelationshipIds(OoxmlElementBase part) {
		switch (contentTypeIndex.indexOf(part.part.path)) {
			case 2:
				markRelationshipIdsByName(part.getRootElement(), part.partRelationships, "urn:schemas-microsoft-com:office:office", "relid");
				break;
			default:
				markRelationshipIds(part.getRootElement(), part.partRelationships,
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships");
				break;
		}
	}

	static void markRelationshipIds(XmlElement element, PartProperties props, String namespace) {
		Iterator iterator = CollectionIterators.getIterator(element);
		while (iterator.hasNext()) {
			XmlNode node = (XmlNode)iterator.next();
			if (node instanceof XmlElement)
				markRelationshipIds((XmlElement)node, props, namespace);
		}

		Iterator attributes = CollectionIterators.getIterator(element.getAttributes());
		while (attributes.hasNext()) {
			XmlAttribute attribute = (XmlAttribute)attributes.next();
			if (StringHelper.equalsString(attribute.getNamespaceURI(), namespace) && attribute.getValue().length() > 0) {
				PackageRelationship rel = props.findRelationship(attribute.getValue());
				if (rel != null)
					rel.setExternal(true);
			}
		}
	}

	static void markRelationshipIdsByName(XmlElement element, PartProperties props, String namespace, String localName) {
		Iterator iterator = CollectionIterators.getIterator(element);
		while (iterator.hasNext()) {
			XmlNode node = (XmlNode)iterator.next();
			if (node instanceof XmlElement)
				markRelationshipIdsByName((XmlElement)node, props, namespace, localName);
		}

		Iterator attributes = CollectionIterators.getIterator(element.getAttributes());
		while (attributes.hasNext()) {
			XmlAttribute attribute = (XmlAttribute)attributes.next();
			if (StringHelper.equalsString(attribute.getNamespaceURI(), namespace) && 
					StringHelper.equalsString(attribute.getLocalName(), localName) && 
					attribute.getValue().length() > 0) {
				PackageRelationship rel = props.findRelationship(attribute.getValue());
				if (rel != null)
					rel.setExternal(true);
			}
		}
	}

	/**
	 * Creates a new presentation from the built-in "template.pptx" file.
	 */
	public PresentationEx() {
		this(new LoadOptions());
	}

	/**
	 * Creates a new presentation from the built-in "template.pptx" file.
	 * 
	 * @param options
	 *            The options.
	 */
	public PresentationEx(LoadOptions options) {
		this(options, 1);
		Stream stream = BindingFlags.current().openResource(StringHelper.concatAll(new String[] { resourcesPath, "template.pptx" }));
		try {
			if (stream == null)
				throw new PptxException("Aspose.Slides for Java is broken.");

			loadFromPackage(new OpcPackage(stream, false));
			this.setDefaultTags();
			getDocumentProperties().setTitle("");
			getDocumentProperties().setAuthor("");
			getDocumentProperties().setCreatedTime(DateTime.now().toUniversalTime());
			getDocumentProperties().setLastSavedBy("");
			getDocumentProperties().setModifiedTime(DateTime.now().toUniversalTime());
			getDocumentProperties().setNameOfApplication(StringHelper.concatAll(new String[] { "Aspose.Slides for Java ", "7.7.0.0" }));
			getDocumentProperties().setRevisionNumber(1);
		}
		finally {
			if (stream != null)
				stream.dispose();
		}
	}
	
	/**
	 * Initializes the collections of a new presentation.
	 * 
	 * @param options
	 *            The options.
	 */
	private PresentationEx(LoadOptions options, int variant) {
		if (options == null)
			options = new LoadOptions();

		this.loadOptions = options;
		images = new ImageExCollection(this);
		audios = new AudioExCollection(this);
		videos = new VideoExCollection(this);
		slides = new SlideExCollection(this);
		layoutSlides = new LayoutSlideExCollection(this);
		masterSlides = new MasterSlideExCollection(this);
		commentAuthors = new CommentAuthorExCollection(this);

		synchronized (AbstractArray.wrap(counter).getSyncRoot()) {
			createdTime = counter[0]++;
			hashPrefix = (createdTime & 0xFFFFFFFFL) << 32;
		}
	}

	/**
	 * Loads a presentation using a stream.
	 * 
	 * @param stream
	 *            The stream to read the presentation from.
	 */
	PresentationEx(Stream stream) {
		this(stream, new LoadOptions());
	}

	/**
	 * Loads a presentation using a stream.
	 * 
	 * @param stream
	 *            The stream to read the presentation from.
	 */
	public PresentationEx(InputStream stream) {
		this(Stream.fromInputStream(stream));
	}

	/**
	 * Loads a presentation using a stream.
	 * 
	 * @param stream
	 *            The stream to read the presentation from.
	 * @param options
	 *            The options.
	 */
	PresentationEx(Stream stream, LoadOptions options) {
		this(options, 1);

		try {
			loadPresentation(stream);
		} catch (PresentationReadAbortedException e) {
			throw new PptxReadException("Presentation reading aborted.", e);
		}
	}
	
	/**
	 * Loads a presentation using a stream.
	 * 
	 * @param stream The stream to read the presentation from.
	 * @param options The options.
	 */
	public PresentationEx(InputStream stream, LoadOptions options) {
		this(Stream.fromInputStream(stream), options);
	}

	/**
	 * Loads a presentation by given path.
	 * 
	 * @param path
	 *            The path to the presentation.
	 */
	public PresentationEx(String path) {
		this(path, new LoadOptions());
	}

	/**
	 * Loads a presentation by given path.
	 * 
	 * @param path
	 *            The path to the presentation.
	 * @param options
	 *            The options.
	 */
	public PresentationEx(String path, LoadOptions options) {
		this(options, 1);

		Stream stream = new FileStreamWriter(path, 3, 1, 1);
		try {
			loadPresentation(stream);
		} catch (PresentationReadAbortedException e) {
			throw new PptxReadException("Presentation reading aborted.", e);
		}
		finally {
			if (stream != null)
				stream.dispose();
		}
	}

	public void dispose() {
		getLoadOptions().getResources().dispose();
	}

	/**
	 * Load presentation.
	 * 
	 * @param stream
	 *            The stream.
	 */
	private void loadPresentation(Stream stream) {
		try {
			NumberParser.validate("1");
		} catch (ArgumentOutOfRangeException2 e) {
			throw new IllegalArgumentException(e.getMessage());
		}

		if (loadOptions.getPassword() != null && !loadOptions.getOnlyLoadDocumentProperties()) {
			encrypted = true;
			password = loadOptions.getPassword();
			readEncryptionInfo(stream);

			ByteBuffer2 decrypted = EncryptedPackageOpener.openDecrypted(stream, loadOptions.getPassword());
			try {
				decrypted.seek(0L, 0);

				loadContent(decrypted);
			}
			finally {
				if (decrypted != null)
					decrypted.dispose();
			}
		}
		else {
			loadContent(stream);
		}
	}

	/**
	 * Reads encryption info and, if document properties are not encrypted, loads them.
	 * 
	 * @param stream
	 *            The stream.
	 */
	private void readEncryptionInfo(Stream stream) {
		CompoundFileReader cfreader;

		try {
			stream.setPosition(0L);
			cfreader = new CompoundFileReader(stream);
		} catch (Exception e) {
			throw new PptxReadException("Can't read MSCDFileSystem.", e);
		}

		if (cfreader.getRoot().containsEntry("EncryptedPackage")
				&& cfreader.getRoot().containsEntry("EncryptionInfo")) {
			documentPropertiesEncrypted = !cfreader.getRoot().containsEntry("\u0005SummaryInformation")
					&& !cfreader.getRoot().containsEntry("\u0005DocumentSummaryInformation");
			if (!documentPropertiesEncrypted) {
				loadDocumentProperties(cfreader);
			}
		}
	}

	/**
	 * Loads document content.
	 * 
	 * @param stream
	 *            The stream.
	 */
	private void loadContent(Stream stream) {
		try {
			documentPropertiesOnly = true;

			if (stream.canSeek() == false) {
				byte[] buffer = new byte[4096];
				ByteBuffer2 bb = new ByteBuffer2((int)0L);
				while (true) {
					int read = stream.read(buffer, 0, buffer.length);
					if (read == 0)
						break;
					else
						bb.write(buffer, 0, read);
				}

				bb.seek(0L, 0);
				stream = bb;
			}

			byte firstByte = (byte)stream.readByte();
			stream.seek(-1L, 1);

			if (firstByte == 80) {
				// Zip package
				if (ImageExportContext.isOpenDocumentPresentation(stream)) {
					// OpenDocument presentation, loaded over the built-in template
					Stream templateStream = null;
					stream.setPosition(0L);
					try {
						templateStream = BindingFlags.current().openResource(StringHelper.concatAll(new String[] { resourcesPath, "template.pptx" }));
						if (templateStream == null)
							throw new PptxException("Aspose.Slides for Java is broken.");

						loadFromPackage(new OpcPackage(templateStream, false));

						loadOpenDocument(new ImageExportContext(stream));

						setDefaultTags();
					}
					finally {
						if (templateStream != null)
							templateStream.close();
					}
				}
				else {
					// OPC package
					stream.setPosition(0L);
					loadFromPackage(new OpcPackage(stream, false));
				}
			}
			else {
				// Ppt
				CompoundFileReader cfreader = new CompoundFileReader(stream);
				if (cfreader.getRoot().containsEntry("EncryptedPackage")
						&& cfreader.getRoot().containsEntry("EncryptionInfo")) {
					loadEncryptedDocumentProperties(cfreader);
				} else if (cfreader.getRoot().containsEntry("Current User")) {
					loadDocument(cfreader);
				} else {
					throw new PptxException("Unknown file format.");
				}
			}

			setDefaultTags();
		}
		finally {
			documentPropertiesOnly = false;

			getHeaderFooterManager().updateSlideNumberFields();
		}
	}

	/**
	 * Loads encrypted document properties.
	 * 
	 * @param cfreader
	 *            The compound file reader.
	 */
	private void loadEncryptedDocumentProperties(CompoundFileReader cfreader) {
		documentPropertiesEncrypted = !cfreader.getRoot().containsEntry("\u0005SummaryInformation")
				&& !cfreader.getRoot().containsEntry("\u0005DocumentSummaryInformation");

		if (loadOptions.getOnlyLoadDocumentProperties()) {
			if (documentPropertiesEncrypted) {
				loadingState = null;
				throw new ComparerException(
						"Can't load document properties. " 
								+ "Document properties are encrypted. "
								+ "Set LoadOptions.OnlyLoadDocumentProperties to false "
								+ "and try to load presentation with right password.");
			} else {
				loadingState = new DocumentPropertiesReader(cfreader, true);

				loadDocumentProperties(cfreader);
			}
		} else {
			throw new ComparerException(
					"Presentation is encrypted but LoadOptions.Password is null. "
							+ "Set right password or set LoadOptions.OnlyLoadDocumentProperties to true.");
		}
	}
    private boolean saved = false;

    private void loadDocumentProperties(CompoundFileReader file)
    {
        NestedSummaryInformation oleSum = null;
        NestedSummaryInformation oleXtSum = null;

        try
        {
            Stream stream = new ByteBuffer2(((CompoundStreamEntry)file.getRootStorage()
                .getEntry("\u0005SummaryInformation")).getData());
            oleSum = new NestedSummaryInformation(stream);
            stream.close();
        }
        catch (Exception ex11)
        {
        	ErrorLogger.ignoreException(ex11);
        }

        try
        {
            Stream stream = new ByteBuffer2(((CompoundStreamEntry)file.getRootStorage()
                .getEntry("\u0005DocumentSummaryInformation")).getData());
            oleXtSum = new NestedSummaryInformation(stream);
            stream.close();
        }
        catch (Exception ex21)
        {
        	ErrorLogger.ignoreException(ex21);
        }

        DocumentProperties ps = new DocumentProperties(oleXtSum, oleSum);

        documentProperties = new DocumentPropertiesEx();
        documentProperties.setAuthor(ps.getAuthor());
        documentProperties.setCategory(ps.getCategory());
        documentProperties.setComments(ps.getComments());
        documentProperties.setCompany(ps.getCompany());
        documentProperties.setCreatedTimeInternal(ps.getCreatedTime().copy());
        documentProperties.setKeywords(ps.getKeywords());
        documentProperties.setLastPrintedInternal(ps.getLastPrinted().copy());
        documentProperties.setLastSavedBy(ps.getLastSavedBy());
        documentProperties.setLastSavedTimeInternal(ps.getLastSavedTime().copy());
        documentProperties.setManager(ps.getManager());
        documentProperties.setNameOfApplication(ps.getNameOfApplication());
        documentProperties.setRevisionNumber(ps.getRevisionNumber());
        documentProperties.setSubject(ps.getSubject());
        documentProperties.setTemplate(ps.getTemplate());
        documentProperties.setTitle(ps.getTitle());
        documentProperties.setTotalEditingTimeInternal(ps.getTotalEditingTime().getTicks());
        documentProperties.setHyperlinkBase(ps.getHyperlinkBase());
    }

    void loadFromPackage(OdpPresentationReader document)
    {
        int i;
        
        loadStage = 2;
        this.nativeHandle = document;
        this.fileFormat = 1;

        if(document.metaDocument.applicationNode != null)
            getDocumentProperties().setNameOfApplication(document.metaDocument.applicationNode.getInnerText());
        if(document.metaDocument.creationDateNode != null)
            getDocumentProperties().setCreatedTimeInternal(document.metaDocument.getCreationDate().copy());
        if(document.metaDocument.authorNode != null)
            getDocumentProperties().setAuthor(document.metaDocument.authorNode.getInnerText());

        if(document.metaDocument.commentsNode != null)
            getDocumentProperties().setComments(document.metaDocument.commentsNode.getInnerText());
        if(document.metaDocument.keywordsNode != null)
            getDocumentProperties().setKeywords(document.metaDocument.keywordsNode.getInnerText());

        if(document.metaDocument.lastSavedByNode != null)
            getDocumentProperties().setLastSavedBy(document.metaDocument.lastSavedByNode.getInnerText());
        if(document.metaDocument.lastSavedDateNode != null)
            getDocumentProperties().setLastSavedTimeInternal(document.metaDocument.getLastSavedDate().copy());

        if(document.metaDocument.printDateNode != null)
            getDocumentProperties().setLastPrintedInternal(document.metaDocument.getPrintDate().copy());
        if(document.metaDocument.revisionNode != null)
        {
            try {
                getDocumentProperties().setRevisionNumber(NumberParser.parseInt(
                    document.metaDocument.revisionNode.getInnerText()));
            } catch (Exception ex) {
            	ErrorLogger.ignoreException(ex);
            }
        }
        
        if(document.metaDocument.subjectNode != null)
            getDocumentProperties().setSubject(document.metaDocument.subjectNode.getInnerText());
        if(document.metaDocument.titleNode != null)
            getDocumentProperties().setTitle(document.metaDocument.titleNode.getInnerText());
        if(document.metaDocument.editingTimeNode != null)
            getDocumentProperties().setTotalEditingTimeInternal(document.metaDocument.getEditingTime().getTicks());

        slideSize.setSizeInternal(new SizeF(document.stylesDocument.getPageLayout()[0],
            document.stylesDocument.getPageLayout()[1]));
        slideSize.setOrientation(document.stylesDocument.getPageLayout()[2] == 0 ? 0 : 1);

        Iterator pictureIterator = CollectionIterators.iterate(document.pictureParts);
        while (pictureIterator.hasNext())
        {
           OdpPicturePart pr = (OdpPicturePart)pictureIterator.next();
           images.addPicturePart(
               new OdpPicturePart(pr.path, document));
        }

        if (document.stylesDocument.getMasterPages().length > 1)
        {
            for (i = 1; i < document.stylesDocument.getMasterPages().length; i++)
            {
                this.masterSlides.addClone(this.masterSlides.get_Item(0));
            }
        }

        for (i = 0; i < document.stylesDocument.getMasterPages().length; i++)
        {
            this.masterSlides.get_Item(i).loadFromOdp(document.stylesDocument.getMasterPages()[i], document);
        }

        if (document.contentDocument.getSlidePages().length > 1)
        {
            for (i = 1; i < document.contentDocument.getSlidePages().length; i++)
            {
                this.slides.addClone(this.slides.get_Item(0));
            }
        }

        for (i = 0; i < document.contentDocument.getSlidePages().length; i++)
        {
            this.slides.get_Item(i).loadFromOdp(document.contentDocument.getSlidePages()[i], document);
        }
    }

    void buildPackage(ZipPackage container)
    {
        Stream template = BindingFlags.getDefault()
            .getResourceStream(StringHelper.concatAll(new String[]{ resourcesPath, "template.odp" }));
        OdpPresentationReader document = new OdpPresentationReader(template);
                
        // meta fields are addressed by numeric tag
        document.metaDocument.setValue(0,
            "Aspose.Slides");
        document.metaDocument.setValue(8,
            getDocumentProperties().getCreatedTimeInternal().copy());
        document.metaDocument.setValue(5,
            getDocumentProperties().getAuthor());
        document.metaDocument.setValue(2,
            getDocumentProperties().getComments());
        document.metaDocument.setValue(4,
            getDocumentProperties().getKeywords());
        document.metaDocument.setValue(6,
            getDocumentProperties().getLastSavedBy());
        document.metaDocument.setValue(9,
            getDocumentProperties().getLastSavedTimeInternal().copy());
        document.metaDocument.setValue(10,
            getDocumentProperties().getLastPrintedInternal().copy());
        document.metaDocument.setValue(11,
            BitMath.formatInt(getDocumentProperties().getRevisionNumber()));
        document.metaDocument.setValue(3,
            getDocumentProperties().getSubject());
        document.metaDocument.setValue(1,
            getDocumentProperties().getTitle());
        document.metaDocument.setValue(12,
            getDocumentProperties().getTotalEditingTimeInternal().getTicks());

        document.stylesDocument.setPageLayout(
            getSlideSize().getSizeInternal().getWidth(),
            getSlideSize().getSizeInternal().getHeight(),
            getSlideSize().getOrientation() == 0 ? 0 : 1);

        Iterator masterIterator = CollectionIterators.iterate(getMasters());
        while (masterIterator.hasNext())
            ((MasterSlideEx)masterIterator.next()).saveToOdp(document);

        Iterator slideIterator = CollectionIterators.iterate(getSlides());
        while (slideIterator.hasNext())
            ((SlideEx)slideIterator.next()).saveToOdp(document);

        document.writePictures();
        ArrayList partsByName = new ArrayList(document.partsByName.size());
        
        byte[] buffer = new byte[65536];

        Iterator partIterator = CollectionIterators.iterate(document.partsByName.getValues());
        while (partIterator.hasNext())
        {
            PackagePart pair = (PackagePart)partIterator.next();
            String name = pair.name;
            if (name != null)
                partsByName.addItem(new DictionaryEntry(name, pair));
        }

        Iterator entryIterator = CollectionIterators.iterate(partsByName);
        while (entryIterator.hasNext())
        {
            DictionaryEntry partSet = (DictionaryEntry)entryIterator.next();
            String name = (String)partSet.getKey();
            PackagePart pair = (PackagePart)partSet.getValue();

            if (pair.xmlDocument != null)
            {
                pair.xmlDocument.prepare();
        
                ByteBuffer2 bufferStream = new ByteBuffer2();
        
                try {
                    XmlWriter xmlWriter = new XmlWriter(bufferStream, RoundingMode.getDefault());
                    xmlWriter.setFormatting(0);
                    pair.xmlDocument.writeTo(xmlWriter);
                    xmlWriter.flush();
                    container.addEntry(name, null, bufferStream.toArray());
                } finally {
                    if (bufferStream != null)
                        bufferStream.dispose();
                }
            }
            else if (StringHelper.indexOf(pair.name, "manifest") > -1) {
                ByteBuffer2 bufferStream = new ByteBuffer2();
        
                try {
                    XmlWriter xmlWriter = new XmlWriter(bufferStream, RoundingMode.getDefault());
                    xmlWriter.setFormatting(1);
                    document.manifest.writeTo(xmlWriter);
                    xmlWriter.flush();
                    container.addEntry(name, null, bufferStream.toArray());
                } finally {
                    if (bufferStream != null)
                        bufferStream.dispose();
                }
            } else if (pair.content != null) {
                container.addEntry(name, null, pair.content);
            } else if (pair.source != null) {
                EntryStream stream = pair.source.openStream();

                try
                {
                    ByteBuffer2 bufferStream = new ByteBuffer2();
                    try
                    {
                        byte[] chunk = new byte[4096];
                        int count;
                        while ((count = stream.read(chunk, 0,
                            chunk.length)) > 0)
                            bufferStream.write(chunk, 0, count);
                        container.addEntry(name, null,
                            bufferStream.toArray());
                    }
                    finally
                    {
                    	if (bufferStream != null) bufferStream.dispose();
                    }
                }
                finally
                {
                	if (stream != null) stream.dispose();
                }
            }
        }

    }
    
    /**
    * Writes the presentation to a file.
    *
    * @param filename The path.
    */
    
    public void write(String filename)
    {
        write(filename, null);
    }
    
    /**
    * Writes presentation to a file.
    *
    * @param filename The path.
    * @param options Represents PPTX presentation save options.
    */
    
    public void write(String filename, PptxOptions options)
    {
        FileStreamWriter stream = new FileStreamWriter(filename,
            2, 2);
        try
        {
            saveToContainerWithOptions(stream, options);
        }
        finally
        {
            if (stream != null) stream.dispose();
        }
    }

    void saveToContainer(Stream stream)
    {
        saveToContainerWithOptions(stream, null);
    }

    /**
    * Writes the presentation to a stream.
    *
    * @param stream The stream.
    */

    public void write(OutputStream stream) throws CloneNotSupportedException
    {
        StreamCopier.run(new PresentationStreamWriter(this, stream));
    }

    void saveToContainerWithOptions(Stream stream, PptxOptions options)
    {
        saveToContainerInternal(stream, -1, options);
    }
    /**
    * Writes presentation to a stream.
    *
    * @param stream The stream.
    * @param options Represents PPTX presentation save options.
    */

    public void write(OutputStream stream, PptxOptions options)
    {
        ByteBuffer2 containerRaw = new ByteBuffer2();
        saveToContainerWithOptions(containerRaw, options);
        try {
            stream.write(containerRaw.toArray());
        } catch (IOException ex1) {
            throw new RuntimeException("Couldn't save PowerPoint presentation file");
        }
    }

    void saveToContainerInternal(Stream stream, int format, PptxOptions options)
    {
        refreshHeaderFooter();
        if (isOnlyDocumentPropertiesLoaded())
            throw new ComparerException(
                "If PPTX presentation is loaded with LoadOptions.OnlyLoadDocumentProperties "
                + "then saving this peresentation with modified document properties make no sense "
                + "because public document properties of a encrypted PPTX presentation are a secondary copy "
                + "of a base encrypted document properties. And we cannot modify encrypted document properties "
                + "without valid password.");

        if (!encrypted)
        {
            ZipPackage container = new ZipPackage();
            try
            {
                writeContent(new ExportSettings(container, options),
                    resolveFormat(stream, format));

                container.save(stream);
            }
            finally
            {
            	if (container != null) container.dispose();
            }
        }
        else
        {
            ByteBuffer2 containerRaw = new ByteBuffer2();
            try
            {
                ZipPackage container = new ZipPackage();
                try
                {
                    writeContent(new ExportSettings(container, options),
                        resolveFormat(containerRaw, format));
                    
                    container.save(containerRaw);
                    containerRaw.seek(0L, 0);

                    DocumentProperties docinfo = null;
                    if (!getEncryptDocumentProperties())
                    {
                        docinfo = createDocumentProperties();
                    }

                    EncryptedPackageOpener.encrypt(containerRaw, password, stream, docinfo);
                }
                finally
                {
                	if (container != null) container.dispose();
                }
            }
            finally
            {
            	if (containerRaw != null) containerRaw.dispose();
            }
        }
    }
    
    private DocumentProperties createDocumentProperties()
    {
        DocumentProperties result = new DocumentProperties();

        if (!this.documentProperties.getCreatedTimeInternal().equals(new DateTime()))
        {
            result.setCreatedTime(this.documentProperties.getCreatedTimeInternal().copy());
        }
        if (!this.documentProperties.getLastPrintedInternal().equals(new DateTime()))
        {
            result.setLastPrinted(this.documentProperties.getLastPrintedInternal().copy());
        }
        if (!this.documentProperties.getLastSavedTimeInternal().equals(new DateTime()))
        {
            result.setLastSavedTime(this.documentProperties.getLastSavedTimeInternal().copy());
        }
        if (!this.documentProperties.getTotalEditingTimeInternal().equals(new DateTime()))
        {
            result.setTotalEditingTime(this.documentProperties.getTotalEditingTimeInternal().getTicks());
        }
        result.setAuthor(this.documentProperties.getAuthor());
        result.setCategory(this.documentProperties.getCategory());
        result.setComments(this.documentProperties.getComments());
        result.setCompany(this.documentProperties.getCompany());
        result.setKeywords(this.documentProperties.getKeywords());
        result.setLastSavedBy(this.documentProperties.getLastSavedBy());
        result.setManager(this.documentProperties.getManager());
        result.setNameOfApplication(this.documentProperties.getNameOfApplication());
        result.setRevisionNumber(this.documentProperties.getRevisionNumber());
        result.setSubject(this.documentProperties.getSubject());
        result.setTemplate(this.documentProperties.getTemplate());
        result.setTitle(this.documentProperties.getTitle());
        result.setHyperlinkBase(this.documentProperties.getHyperlinkBase());
        return result;
    }

    private int resolveFormat(Stream stream, int format)
    {
        // with no explicit format, a file stream's extension decides it
        if (format == -1 && stream instanceof FileStreamWriter)
        {
            String extension = StringHelper.toLowerCurrent(
                PathUtils.getExtension(((FileStreamWriter)stream).getName()));
            return extensionFormats.containsKey(extension) ? 
                extensionFormats.get(extension) : 0;
        }
        else if (format == -1 || format == 0)
        {
            return fileFormat;
        }
        else
        {
            return format;
        }
    }
    
    /**
    * Encrypts a presentation.
    *
    * @param pass The password.
    */
    
    public void encrypt(String pass)
    {
        this.encrypted = true;
        this.password = pass;
    }

    /**
    * Removes encryption.
    */
    
    public void removeEncryption()
    {
         this.encrypted = false;
         this.password = null;
    }

    /**
    * Sets the write protection.
    *
    * @param pass The password.
    */
    
    public void setWriteProtection(String pass)
    {
        this.writeProtection.computeHash(pass);
    }

    /**
    * Removes write protection.
    */
    
    public void removeWriteProtection()
    {
        this.writeProtection.reset();
    }

    /**
    * Gets the extension of the file to write.
    */
    
    String getExtension()
    {
        return this.defaultExtension;
    }
    
    /**
    * Sets the extension of the file to write.
    *
    * @param ext The new file extension.
    */
    
    void setExtension(String ext) 
    {
        String period = ".";

        if (StringHelper.startsWith(ext, period))
            this.defaultExtension = ext;
        else
            this.defaultExtension = StringHelper.concatAll(new String[]{ period, ext });

        String extLower = StringHelper.toLowerCurrent(this.defaultExtension);
        this.fileFormat = extensionFormats.containsKey(extLower)
            ? extensionFormats.get(extLower) : 1;
    }

    /**
    * Gets a collection of slides in the presentation.
    */
    
    public SlideExCollection getSlides()
    {
        return this.slides;
    }

    /**
    * Gets SlideSize related with presentation.
    */
    
    public SlideSizeEx getSlideSize()
    {
        return this.slideSize;
    }

    SizeF getRelationships()
    {
        return this.idGenerator;
    }

    /**
    * Gets a collection of layout slides in the presentation.
    */
    
    public LayoutSlideExCollection getLayoutSlides()
    {
        return this.layoutSlides;
    }

    /**
    * Gets a collection of master slides in the presentation.
    */
    
    public MasterSlideExCollection getMasters()
    {
        return this.masterSlides;
    }

    /**
    * Gets MasterNotesSlide related with presentation.
    */
    
    public MasterNotesSlideEx getMasterNotesSlide()
    {
          return this.notesMaster;
    }

    /**
    * Gets a MasterHandoutSlide related with presentation.
    */
    
    public MasterHandoutSlideEx getMasterHandoutSlide()
    {
          return this.handoutMaster;
    }

    /**
    * Gets default properties for the text in this presentation.
    */
    
    public TextStyleEx getDefaultTextStyle()
    {
        return this.defaultTextStyle;
    }

    /**
    * Gets CommentAuthorCollection related with presentation.
    */
    
    public CommentAuthorExCollection getCommentAuthors()
    {
        return this.commentAuthors;
    }

    /**
    * Gets DocumentProperties related with presentation.
    */
    
    public DocumentPropertiesEx getDocumentProperties()
    {
        return this.documentProperties;
    }

    /**
    * Gets collection of image parts which are related to the presentation.
    */
    
    public ImageExCollection getImages()
    {
        return this.images;
    }

    /**
    * Gets collection of audio parts which are related to the presentation.
    */
    
    public AudioExCollection getAudios()
    {
        return this.audios;
    }
    /**
    * Gets collection of video parts which are related to the presentation.
    */
    
    public VideoExCollection getVideos()
    {
        return this.videos;
    }
    SharedState sharedState = new SharedState();
    DocumentState documentState = new DocumentState();
    static final Class[] constructorParameterTypes;

    public TagExCollection getTags() {
        return binaryData.tags;
    }

    /**
     * Linear scan over the slides; returns null when no slide has the id.
     */
    public SlideEx getSlideById(long slideId) {
        for (int index = 0; index < getSlides().getCount(); index++) {
            if (getSlides().get_Item(index).getSlideId() == slideId) {
                return getSlides().get_Item(index);
            }
        }
        return null;
    }

    int getIdSeed() {
        return opcPackage.nextId();
    }

    /**
     * The counter is read and bumped under the instance lock, so concurrent callers never get the
     * same id. The value returned is the one before the increment.
     */
    long nextUniqueId() {
        long id;
        synchronized (this) {
            id = hashPrefix++;
        }
        return id;
    }

    PackagePartData findPart(String folderName, String sourceName, String name) {
        return opcPackage.createPart(folderName, sourceName, name);
    }

    /**
     * Copies a slide from another presentation into this one. Identical parts already present are
     * reused, and the others are copied under free names. Relationship targets are then rewritten
     * to the new names.
     */
    BaseSlideEx cloneSlide(BaseSlideEx slide) {
        ExportSettings settings = new ExportSettings(null, null);
        settings.counter = 2;
        slide.writeParts(settings);
        slide.getElement().saveRelationships();
        // Each style named by a GUID in the export mappings is copied from the source
        // presentation's contentTypes2 into this one.
        Iterator partChecksumEnumerator = CollectionIterators.iterator(settings.mappings);
        while (partChecksumEnumerator.hasNext()) {
            DictionaryEntry entry = (DictionaryEntry) partChecksumEnumerator.next();
            contentTypes2.copyStyle(((Guid) entry.getKey()).getValue(), slide.getPresentation().contentTypes2);
        }
        // The name starts with "*newSlide_" and takes the next id from the package.
        PackagePartData newSlide = new PackagePartData(StringHelper.format("*newSlide_{0}.xml",
                new Object[] {BitMath.toText(getIdSeed()) }));
        newSlide.entry = new PartWriter(opcPackage);
        newSlide.entry.part = newSlide;
        PptxPresentationReader.cloneSlide(newSlide.entry, slide.getElement());
        PptxPresentationReader reader = slide.getElement().parentReader;
        slide.getElement().getPartRelationships().lock();
        fixRelationshipIds(slide.getElement());
        slide.getElement().getPartRelationships();
        Hashtable mapParts = new Hashtable();
        Hashtable mapNames = new Hashtable();
        ArrayList renamedParts = new ArrayList();
        PackagePartData originalSlideRels = reader
                .getPart(PptxPresentationReader.getRelationshipsPartName(slide.getElement().part.name));
        // mapParts is used as a set. Adding the source slide's relationships makes the
        // relationships loop copy them under the new slide's relationships name.
        mapParts.addItem(originalSlideRels, originalSlideRels);
        String relsName = PptxPresentationReader.getRelationshipsPartName(newSlide.name);
        mapNames.addItem(originalSlideRels.name, relsName);
        collectPartsExcluding(reader, slide.getElement().getPartRelationships(), knownRootTypes, mapParts);
        for (Iterator partKeyEnumerator = CollectionIterators.iterator(mapParts.getKeys()); partKeyEnumerator.hasNext();) {
            PackagePartData part = (PackagePartData) partKeyEnumerator.next();
            // Relationship parts are handled after all other parts have names.
            if (part.reader != null) {
                continue;
            }
            long checksum = part.getChecksum();
            PackagePartData externalPart = null;
            // Only unloaded, non-relationship parts with a non-negative checksum and a content
            // type outside contentTypeSet can be matched to an existing part. Every other part
            // always gets a new name.
            if (checksum >= 0L && part.entry == null && part.reader == null && !contentTypeSet.contains(part.path)) {
                if (part.data == null) {
                    part.loadData(reader.zipPackage);
                }
                // Look for an identical part already in this presentation
                for (Iterator newPartEnumerator = CollectionIterators.iterator(opcPackage.partsByName.getValues());
                        newPartEnumerator.hasNext();) {
                    PackagePartData newPart = (PackagePartData) newPartEnumerator.next();
                    // Checksum, content type and length are compared first, so the byte compare
                    // only runs on likely matches. Only parts without a loaded entry in this
                    // presentation are candidates.
                    if (newPart.entry == null && newPart.getChecksum() == checksum
                            && StringHelper.equalsString(newPart.path, part.path)
                            && newPart.getLength() == part.getLength()) {
                        if (newPart.data == null) {
                            newPart.loadData(opcPackage.zipPackage);
                        }
                        int i = 0;
                        // A reused part must agree byte for byte. A mismatch stops the loop with i
                        // below the length, so the candidate is skipped and the search goes on.
                        for (; i < newPart.data.length && newPart.data[i] == part.data[i]; i++) {
                            ;
                        }
                        if (i == newPart.data.length) {
                            externalPart = newPart;
                            break;
                        }
                    }
                }
            } else if (part.entry != null) {
                // A loaded part is written back to bytes so the copy reflects its in-memory state.
                // Only the listed tags and content types may be loaded here; any other loaded part
                // throws PptxEditException.
                if (part.tag instanceof ThemeEx) {
                    ((MasterThemeEx) part.tag).refresh();
                } else if (!(part.tag instanceof OverrideThemeEx || part.tag instanceof TagExCollection
                        || "application/vnd.openxmlformats-officedocument.vmlDrawing".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.chart+xml".equals(part.path)
                        || part.tag instanceof ControlExPropertiesCollection
                        || "application/vnd.ms-office.drawingml.diagramDrawing+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.themeOverride+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.chartshapes+xml".equals(part.path))) {
                    throw new PptxEditException(
                            StringHelper.format("Internal cloning error: loaded document found. Path = \"{0}\".",
                                    new Object[] {part.name }));
                }
                // Relationships are saved before the XML is written so the ids in the output match
                // them.
                part.entry.saveRelationships();
                ByteBuffer2 bytes = new ByteBuffer2();
                XmlWriter writer = new XmlWriter(bytes,
                        RoundingMode.defaultEncoding());
                part.entry.writeTo(writer);
                writer.close();
                part.data = bytes.toByteArray();
            }
            if (externalPart == null) {
                // Free name: the name without its trailing digits, a counter, then the extension
                int pos = StringHelper.lastIndexOfAny(part.name, pathSeparators);
                if (pos < 0 || part.name.charAt(pos) == '/') {
                    pos = part.name.length();
                }

                String tail = StringHelper.dropFirst(part.name, pos);
                pos--;
                for (; pos >= 0 && part.name.charAt(pos) >= '0' && part.name.charAt(pos) <= '9'; pos--) {
                }

                String head = StringHelper.substring(part.name, 0, pos + 1);
                int num = 1;
                String newPartName;
                do {
                    newPartName = StringHelper.concatObjects(new Object[] {head, BitMath.toText(num++), tail });
                } while (opcPackage.partsByName.containsKey(newPartName));

                if (part.data == null) {
                    part.loadData(reader.zipPackage);
                }
                externalPart = new PackagePartData(newPartName, part.data);
                externalPart.path = part.path;
                opcPackage.partsByName.addItem(newPartName, externalPart);
                // The relationships name is mapped as well, so the relationships loop below can
                // find where the copied relationships of this part go.
                mapNames.addItem(part.name, newPartName);
                mapNames.addItem(PptxPresentationReader.getRelationshipsPartName(part.name),
                        PptxPresentationReader.getRelationshipsPartName(newPartName));
                if (part.entry != null) {
                    Constructor ctor;
                    try {
                        // The copy gets a fresh element of the same runtime class, built through
                        // its constructor taking constructorParameterTypes. Reflection failures
                        // are rethrown unchecked.
                        ctor = ObjectHelper.getType(part.entry).toClass().getDeclaredConstructor(constructorParameterTypes);
                    } catch (SecurityException e) {
                        throw new RuntimeException(e);
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException(e);
                    }

                    try {
                        externalPart.entry = (OoxmlElementBase) ctor.newInstance(opcPackage);
                    } catch (IllegalArgumentException e) {
                        throw new RuntimeException(e);
                    } catch (InstantiationException e) {
                        throw new RuntimeException(e);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }

                    opcPackage.loadXmlPart(externalPart.entry, newPartName, part.entry.parentDocument, part.entry.isOpen, part.entry.isDirty, false);
                    externalPart.entry.isDirty = part.entry.isDirty;
                    // Renamed loaded parts get their relationships attached only after every
                    // copied relationships part has been registered.
                    renamedParts.addItem(externalPart);
                }
            } else {
                // A reused part maps to the existing name. Its relationships name is not mapped,
                // so the relationships loop below makes no copy for it and the existing part keeps
                // its own.
                mapNames.addItem(part.name, externalPart.name);
            }

            // Media are registered once per part name. A reused part may already be in the
            // collection.
            if (part.tag instanceof ImageEx) {
                if (!images.contains(externalPart.name)) {
                    images.add(new ImageEx(externalPart, opcPackage));
                }
            } else if (part.tag instanceof VideoEx) {
                if (!videos.contains(externalPart.name)) {
                    videos.add(new VideoEx(externalPart, opcPackage));
                }
            }

            if (part.tag instanceof AudioEx) {
                if (!audios.contains(externalPart.name)) {
                    audios.add(new AudioEx(externalPart, opcPackage));
                }
            }
        }

        for (Iterator relEntryEnumerator = CollectionIterators.iterator(mapParts.getKeys()); relEntryEnumerator.hasNext();) {
            PackagePartData relEntry = (PackagePartData) relEntryEnumerator.next();
            if (relEntry.reader == null) {
                continue;
            }
            // Only relationship parts named in mapNames are copied: the slide's own and those of
            // renamed parts.
            String mappedName = (String) mapNames.get_Item(relEntry.name);
            if (mappedName == null) {
                continue;
            }
            PackagePartData relPart = new PackagePartData(mappedName);
            relPart.reader = new PartLock(relEntry.reader);
            relPart.path = "application/vnd.openxmlformats-package.relationships+xml";
            for (Iterator relLinkEnumerator = CollectionIterators.iterator(relPart.reader); relLinkEnumerator.hasNext();) {
                ResourceLink link = (ResourceLink) relLinkEnumerator.next();
                // Links of kind 1 keep their target unchanged.
                if (link.getKind() == 1) {
                    continue;
                }
                String newLinkName = (String) mapNames.get_Item(link.getName());
                if (newLinkName == null) {
                    // Targets that were not copied or reused are set to "*", because the original
                    // target lives in the source package.
                    newLinkName = "*";
                }
                link.setName(newLinkName);
            }
            opcPackage.partsByName.addItem(relPart.name, relPart);
        }

        // This must run after the relationships loop, because it looks up the copied relationships
        // parts by their new names.
        for (Iterator partEnumerator3 = CollectionIterators.iterator(renamedParts); partEnumerator3.hasNext();) {
            PackagePartData part = (PackagePartData) partEnumerator3.next();
            PackagePartData partRels = opcPackage.getPart(PptxPresentationReader.getRelationshipsPartName(part.name));
            if (partRels != null) {
                part.entry.setPartRelationships(partRels.reader);
            }

            // Only content types at index 0 of contentTypeIndex are wrapped in a TagExCollection.
            switch (contentTypeIndex.indexOf(part.path)) {
            case 0:
                new TagExCollection(part.entry);
                break;
            }
        }

        // The new slide's relationships part was registered under relsName by the relationships
        // loop, so this lookup must come after it.
        newSlide.entry.partRelationships = opcPackage.getPart(relsName).reader;
        newSlide.entry.processChildren();
        newSlide.entry.applyRelationships();
        opcPackage.partsByName.addItem(newSlide.name, newSlide);
        // Registration of the new slide is finished by the two-argument cloneSlide.
        return cloneSlide(slide, newSlide);
    }

    /**
     * Copies a slide within this presentation. Every collected part gets a new name; nothing is
     * matched against existing parts.
     */
    BaseSlideEx copySlide(BaseSlideEx slide) {
        ExportSettings settings = new ExportSettings(null, null);
        settings.counter = 1;
        slide.writeParts(settings);
        slide.getElement().saveRelationships();
        PackagePartData newSlide = new PackagePartData(
                StringHelper.concatObjects(new Object[] {"*newSlide_", BitMath.toText(getIdSeed()), ".xml" }));
        newSlide.entry = new PartWriter(opcPackage);
        newSlide.entry.part = newSlide;
        PptxPresentationReader.cloneSlide(newSlide.entry, slide.getElement());
        PartLock partRels = slide.getElement().getPartRelationships();
        partRels.lock();
        fixRelationshipIds(slide.getElement());
        PackagePartData originalSlideRels = opcPackage
                .getPart(PptxPresentationReader.getRelationshipsPartName(slide.getElement().part.name));
        Hashtable mapParts = new Hashtable();
        Hashtable mapNames = new Hashtable();
        mapParts.addItem(originalSlideRels, originalSlideRels);
        String relsName = PptxPresentationReader.getRelationshipsPartName(newSlide.name);
        mapNames.addItem(originalSlideRels.name, relsName);
        collectFilteredParts(opcPackage, slide.getElement().partRelationships, contentTypeSet, mapParts);
        // Relationship parts wait for the second loop, which needs every part's new name.
        for (Iterator partKeyEnumerator = CollectionIterators.iterator(mapParts.getKeys()); partKeyEnumerator.hasNext();) {
            PackagePartData part = (PackagePartData) partKeyEnumerator.next();
            if (part.reader != null) {
                continue;
            }
            // Free name: the name without its trailing digits, a counter, then the extension
            int pos = StringHelper.lastIndexOfAny(part.name, pathSeparators);
            if (pos < 0 || part.name.charAt(pos) == '/') {
                pos = part.name.length();
            }

            String tail = StringHelper.dropFirst(part.name, pos);
            pos--;
            for (; pos >= 0 && part.name.charAt(pos) >= '0' && part.name.charAt(pos) <= '9'; pos--) {
            }
            String head = StringHelper.substring(part.name, 0, pos + 1);
            int num = 1;
            String newPartName;
            do {
                newPartName = StringHelper.concatObjects(new Object[] {head, BitMath.toText(num++), tail });
            } while (opcPackage.partsByName.containsKey(newPartName));

            if (part.entry != null) {
                part.entry.saveRelationships();
                ByteBuffer2 bytes = new ByteBuffer2();
                XmlWriter writer = new XmlWriter(bytes,
                        RoundingMode.defaultEncoding());
                part.entry.writeTo(writer);
                writer.close();
                part.data = bytes.toByteArray();
            }

            if (part.data == null) {
                part.loadData(opcPackage.zipPackage);
            }

            PackagePartData newPart = new PackagePartData(newPartName, part.data);
            opcPackage.addPart(newPart);
            newPart.path = part.path;
            if (part.entry != null) {
                Constructor ctor;
                try {
                    ctor = ObjectHelper.getType(part.entry).toClass().getDeclaredConstructor(constructorParameterTypes);
                } catch (SecurityException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }

                try {
                    newPart.entry = (OoxmlElementBase) ctor.newInstance(opcPackage);
                } catch (IllegalArgumentException e) {
                    throw new RuntimeException(e);
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e);
                }

                opcPackage.loadXmlPart(newPart.entry, newPartName, part.entry.parentDocument, part.entry.isOpen, part.entry.isDirty, false);
                // The copy first shares the original's relationships. The loop below repoints them
                // once the copied relationships exist.
                newPart.entry.setPartRelationships(part.entry.getPartRelationships());
                newPart.entry.isDirty = part.entry.isDirty;
                if (part.tag instanceof TagExCollection) {
                    new TagExCollection(newPart.entry);
                }
            }

            mapNames.addItem(part.name, newPartName);
            mapNames.addItem(PptxPresentationReader.getRelationshipsPartName(part.name),
                    PptxPresentationReader.getRelationshipsPartName(newPartName));
        }

        for (Iterator partKeyEnumerator2 = CollectionIterators.iterator(mapParts.getKeys()); partKeyEnumerator2.hasNext();) {
            PackagePartData part2 = (PackagePartData) partKeyEnumerator2.next();
            if (part2.reader == null) {
                continue;
            }
            PackagePartData relsPart = new PackagePartData((String) mapNames.get_Item(part2.name));
            relsPart.reader = new PartLock(part2.reader);
            relsPart.path = "application/vnd.openxmlformats-package.relationships+xml";
            relsPart.reader.setLocked(true);
            for (Iterator relLinkEnumerator = CollectionIterators.iterator(relsPart.reader); relLinkEnumerator.hasNext();) {
                ResourceLink link = (ResourceLink) relLinkEnumerator.next();
                if (link.getKind() == 1) {
                    continue;
                }
                String newLinkName = (String) mapNames.get_Item(link.getName());
                // Unlike cloneSlide, an unmapped target keeps its name, since the copy stays in
                // the same package as that target.
                if (newLinkName == null) {
                    continue;
                }
                link.setName(newLinkName);
            }
            opcPackage.partsByName.addItem(relsPart.name, relsPart);
        }

        // Runs after the relationships loop so the copied relationships parts can be found by
        // name.
        for (Iterator partKeyEnumerator3 = CollectionIterators.iterator(mapParts.getKeys()); partKeyEnumerator3.hasNext();) {
            PackagePartData part3 = (PackagePartData) partKeyEnumerator3.next();
            if (part3.entry == null || part3.entry.partRelationships == null) {
                continue;
            }
            String newPartRelsName = PptxPresentationReader
                    .getRelationshipsPartName((String) mapNames.get_Item(part3.name));
            PackagePartData relsPart = opcPackage.getPart(newPartRelsName);
            if (relsPart != null) {
                part3.entry.partRelationships = relsPart.reader;
            }
        }

        newSlide.entry.partRelationships = opcPackage.getPart(relsName).reader;
        newSlide.entry.processChildren();
        newSlide.entry.applyRelationships();
        opcPackage.partsByName.addItem(newSlide.name, newSlide);
        return cloneSlide(slide, newSlide);
    }
	
	BaseSlideEx cloneSlide(BaseSlideEx slide, PackagePartData partData)
	{
		// Register the relationships part that belongs to the copied part
		PackagePartData relsPart = new PackagePartData(PptxPresentationReader.getRelationshipsPartName(partData.name));
		relsPart.reader = partData.entry.getRelationships();
		relsPart.path = "application/vnd.openxmlformats-package.relationships+xml";
		opcPackage.items.set_Item(relsPart.name,relsPart);
		ShapeContext context = new ShapeContext();
		BaseSlideEx copy;
		if (slide instanceof SlideEx) {
			relsPart.reader.addRelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide");
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.slide+xml";
			copy = new SlideEx(this, (SlidePart)partData.entry.getPart(), context);
			copy.setSlideId(maxSlideId++);
		}
		else if (slide instanceof LayoutSlideEx) {
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml";
			copy = new LayoutSlideEx(this, (LayoutSlidePart)partData.entry.getPart(), context);
			copy.setSlideId(lastLayoutId++);
		}
		else if (slide instanceof MasterSlideEx) {
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml";
			ResourceLink[] links = partData.entry.getRelationships().getLinksByType("slideLayout");
			for (int i = 0;i < links.length;i++)
			{
				// Every slideLayout link of the copied master is renamed before the MasterSlideEx
				// is built. That way the constructor already sees the renamed links.
				links[i].setName("*");
			}
			copy = new MasterSlideEx(this, (MasterSlidePart)partData.entry.getPart(), context);
			copy.setSlideId(lastLayoutId++);
		}
		else if (slide instanceof NotesSlideEx) {
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml";
			copy = new NotesSlideEx(this, (NotesSlidePart)partData.entry.getPart(), context);
		}
		else if (slide instanceof MasterNotesSlideEx) {
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.notesMaster+xml";
			copy = new MasterNotesSlideEx(this, (MasterSlidePart)partData.entry.getPart(), context);
		}
		else throw new PptxException("Internal Error");
		// Relationships are loaded last, after the content type is set and the id is assigned.
		copy.loadRelationships(context);
		return copy;
	}
	
	SlideEx addSlide()
	{
		PackagePartData data = new PackagePartData(StringUtils.concat(new Object[]{"*newSlide_", BitMath.toHexString(getIdSeed()), ".xml"}));
		data.entry = new PartWriter(opcPackage);
		data.entry.packageData = data;
		data.entry.properties = new PartProperties();
		// The default content must be prepared and written before the part is registered and
		// wrapped in a SlideEx.
		PptxPresentationReader.loadDefaultSlide(data.entry);
		data.entry.prepareContent();
		data.entry.writeContent();
		opcPackage.items.addItem(data.name,data);
		data.path = "application/vnd.openxmlformats-officedocument.presentationml.slide+xml";
		// Each new part gets its own relationships part, registered under the name derived from
		// the slide part's name.
		PackagePartData data2 = new PackagePartData(PptxPresentationReader.getRelationshipsPartName(data.name));
		data2.reader = data.entry.getRelationships();
		data2.path = "application/vnd.openxmlformats-package.relationships+xml";
		opcPackage.items.addItem(data2.name,data2);
		SlideEx newSlide = new SlideEx(this, (SlidePart)data.entry.getPart(), null);
		newSlide.setSlideId(maxSlideId++);
		newSlide.loadRelationships(null);
		return newSlide;
	}
	
	void removeSlide(SlideEx slide)
	{
		// A null slide, or a slide owned by another presentation, is ignored without error. So is
		// a slide whose part data is missing.
		if (slide != null&&slide.getParent() == this)
		{
			if (slide.getPartData() != null&&slide.getPartData().packageData != null)
			{
				String s = slide.getPartData().packageData.name;
				opcPackage.removePart(s);
				opcPackage.removePart(PptxPresentationReader.getRelationshipsPartName(s));
			}
		}
	}
	
	void removeNotesSlide(NotesSlideEx notesSlide)
	{
		if (notesSlide != null&&notesSlide.getPresentation() == this)
		{
			if (notesSlide.getPartData() != null&&notesSlide.getPartData().packageData != null)
			{
				String s = notesSlide.getPartData().packageData.name;
				opcPackage.removePart(s);
				opcPackage.removePart(PptxPresentationReader.getRelationshipsPartName(s));
				// The notes slide is also dropped from items, but only after its parts are
				// removed.
				items.removeItem(notesSlide);
			}
		}
	}
	
	LayoutSlideEx addLayoutSlide(MasterSlideEx masterSlide, byte layoutType)
	{
		PackagePartData layoutPart = new PackagePartData(StringUtils.concat(new Object[]{"*newSlide_", BitMath.toHexString(getIdSeed()), ".xml"}));
		layoutPart.entry = new PartWriter(opcPackage);
		layoutPart.entry.packageData = layoutPart;
		layoutPart.entry.properties = new PartProperties();
		byte[] layoutBytes = LayoutSlideExCollection.getLayoutBytes(layoutType);
		// An empty layout returns null before the part is added to the package and before any
		// layout id is used.
		if (AbstractArray.wrap(layoutBytes).getLength() == 0)
		{
			return null;
		}
		PptxPresentationReader.loadSlideFromBytes(layoutPart.entry, layoutBytes);
		layoutPart.entry.prepareContent();
		layoutPart.entry.writeContent();
		opcPackage.items.addItem(layoutPart.name,layoutPart);
		layoutPart.path = "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml";
		PackagePartData relsPart = new PackagePartData(PptxPresentationReader.getRelationshipsPartName(layoutPart.name));
		relsPart.reader = layoutPart.entry.getRelationships();
		relsPart.path = "application/vnd.openxmlformats-package.relationships+xml";
		opcPackage.items.addItem(relsPart.name,relsPart);
		LayoutSlideEx layoutSlide = new LayoutSlideEx(this, (LayoutSlidePart)layoutPart.entry.getPart(), null);
		layoutSlide.setSlideId(lastLayoutId++);
		layoutSlide.loadRelationships(null);
		// The master is attached only after relationships are loaded.
		layoutSlide.setMasterSlide(masterSlide);
		return layoutSlide;
	}
	
	/** 
	 Gets the type of the source document.
	*/
	
	public int getSourceFormat()
	{
		// This is 1 unless the load stage is changed elsewhere.
		return this.loadStage;
	}
	
	static void fireWarning(IWarningCallback callback, WarningInfo info)
	{
		boolean cancel = false;
		if (callback != null)
		{
			try
			{
				// A callback answer of 1 aborts the operation
				cancel = callback.warning(info) == 1;
			}
			catch (Exception e)
			{
				ErrorLogger.ignoreException(e);
			}
		}
		if (cancel)
		{
			// saveInternal catches this and rethrows it as PptxException("Saving aborted.") with
			// this as the cause.
			throw new PresentationReadAbortedException(info);
		}
	}
	
	/** 
	 Saves the current PresentationEx object to the file with the specified format.
	 
	 @param file file name.
	 @param format format of the file.
	 
	*/
	
	public void save(String file, int format)
	{
		FileStreamWriter fileStream = new FileStreamWriter(file, 2, 2);
		try
		{
			saveInternal(fileStream, format, null);
		}
		finally
		{
			if (fileStream != null)
			{
				// The file stream is disposed even when saving throws.
				fileStream.dispose();
			}
		}
	}
	
	void saveTo(Stream ms, int sf)
	{
		saveInternal(ms, sf, null);
	}
	
	/** 
	 Saves the current PresentationEx object to the provided OutputStream with the specified format.
	 
	 
	 @param stream OutputStream instance
	 @param format format of the file.
	 
	*/
	
	public void save(OutputStream stream, int format)
	{
		// The whole presentation is built in memory first, so nothing reaches the caller's stream
		// if saving fails. The stream is neither flushed nor closed here.
		ByteBuffer2 ms = new ByteBuffer2();
		saveTo(ms, format);
		try
		{
			stream.write(ms.toByteArray());
		}
		catch (IOException e)
		{
			// The checked IOException is rethrown as an unchecked RuntimeException.
			throw new RuntimeException("Couldn't save PowerPoint presentation file");
		}
	}
	
	/** 
	 Saves the current PresentationEx object to the file with the specified format.
	 
	 @param file file name.
	 @param format format of the file.
	 @param options The options to use with individual formats.
	 
	*/
	
	public void save(String file, int format, SaveOptions options)
	{
		FileStreamWriter fileStream = new FileStreamWriter(file, 2, 2);
		try
		{
			saveInternal(fileStream, format, options);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}
	
	void saveInternal(Stream stream, int format, SaveOptions options)
	{
		try
		{
			// Only 1–7, 9–11, 13 and 14 are handled. Any other value, including 8 and 12, reaches
			// the default and throws. The container cases turn the public format into a different
			// container code, for example 4 becomes 3 and 7 becomes 2.
			switch (format)
			{
				case 1:
				{
					// Rendering formats refresh date-time fields first so exported pages show
					// current values. Container formats skip this step.
					refreshHeaderFooter();
					// Options of another type are treated as absent, and defaults are used.
					PdfOptions pdfOptions = (options instanceof PdfOptions ? (PdfOptions)options : null);
					if (pdfOptions == null)
					{
						pdfOptions = new PdfOptions();
					}
					PresentationExporter.exportPdf(this, stream, pdfOptions);
					break;
				}
				case 2:
				{
					refreshHeaderFooter();
					XpsOptions xpsOptions = (options instanceof XpsOptions ? (XpsOptions)options : null);
					if (xpsOptions == null)
					{
						xpsOptions = new XpsOptions();
					}
					PresentationExporter.exportXps(this, stream, xpsOptions);
					break;
				}
				case 3:
				{
					saveToContainerInternal(stream, 1, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 4:
				{
					saveToContainerInternal(stream, 3, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 5:
				{
					refreshHeaderFooter();
					TiffOptions tiffOptions = (options instanceof TiffOptions ? (TiffOptions)options : null);
					if (tiffOptions == null)
					{
						tiffOptions = new TiffOptions();
						// Adding 0.5 and truncating rounds a non-negative size to the nearest
						// pixel, so 719.6 becomes 720.
						tiffOptions.setImageSize(new IntSize((int)(getSlideSize().getSize().getWidth() + 0.5), (int)(getSlideSize().getSize().getHeight() + 0.5)));
					}
					PresentationExporter.exportTiff(this, stream, tiffOptions);
					break;
				}
				case 6:
				{
					refreshHeaderFooter();
					PackageWriter packageWriter = new PackageWriter();
					try
					{
						// The package must be fully built before it is written. It is disposed on
						// every path.
						buildPackage(packageWriter);
						packageWriter.writeTo(stream);
					}
					finally
					{
						if (packageWriter != null)
						{
							packageWriter.dispose();
						}
					}
					break;
				}
				case 7:
				{
					saveToContainerInternal(stream, 2, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 9:
				{
					saveToContainerInternal(stream, 4, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 10:
				{
					saveToContainerInternal(stream, 5, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 11:
				{
					saveToContainerInternal(stream, 6, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 13:
				{
					refreshHeaderFooter();
					// Unlike PDF, XPS and TIFF, HTML passes null through when no HtmlOptions are
					// given.
					PresentationExporter.exportHtml(this, stream, (options instanceof HtmlOptions ? (HtmlOptions)options : null));
					break;
				}
				case 14:
				{
					refreshHeaderFooter();
					TiffOptions tiffOptions = (options instanceof TiffOptions ? (TiffOptions)options : null);
					if (tiffOptions == null)
					{
						tiffOptions = new TiffOptions();
						// When no options are given, the default size is rounded the same way from
						// getRelationships() rather than the slide size.
						tiffOptions.setImageSize(new IntSize((int)(getRelationships().getWidth() + 0.5), (int)(getRelationships().getHeight() + 0.5)));
					}
					PresentationExporter.exportImages(this, stream, tiffOptions, true);
					break;
				}
				default:
					throw new PptxException("This export format is not implemented for PPTX yet.");
			}
		}
		catch (PresentationReadAbortedException e)
		{
			throw new PptxException("Saving aborted.", e);
		}
	}
	
	/** 
	 Saves the current PresentationEx object to the provided OutputStream with the specified format.
	 
	 
	 @param stream OutputStream instance
	 @param format format of the file.
	 @param options The options to use with separate formats.
	 
	*/
	
	public void save(OutputStream stream, int format, SaveOptions options)
	{
		ByteBuffer2 ms = new ByteBuffer2();
		saveInternal(ms, format, options);
		try
		{
			stream.write(ms.toByteArray());
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't save PowerPoint presentation file");
		}
	}
	
	/** 
	 Sends the document to the default printer.
	
	*/
	
	public void print() throws CloneNotSupportedException {
		print(new PrinterSettings());
	}
	
	/** 
	 Send the document to the specified printer and uses the specified settings.
	 PrinterSettings can't be empty.
	 
	 @param printerSettings The printerSettings value.
	 
	*/
	
	public void print(PrinterSettings printerSettings) throws CloneNotSupportedException {
		if (printerSettings == null)
		{
			throw new ArgumentNullException("printerSettings");
		}
		print(printerSettings, null);
	}
	
	/** 
	 Send the document to the printer with the specified name.
	 
	 @param printerName The printer name.
	 
	*/
	
	public void print(String printerName) throws CloneNotSupportedException {
		PrinterSettings printerSettings = new PrinterSettings();
		printerSettings.setPrinterName(printerName);
		print(printerSettings);
	}
	
	/** 
	 Send the document to the specified printer and uses the specified settings.
	 PrinterSettings can't be empty.
	 
	 @param printerSettings The printerSettings value.
	 @param name The document name.
	 
	*/
	
	public void print(PrinterSettings printerSettings, String name) throws CloneNotSupportedException {
		if (printerSettings == null)
		{
			throw new ArgumentNullException("printerSettings");
		}
		PresentationPrintDocument printDocument = new PresentationPrintDocument(this);
		// A null name keeps the print document's own default name.
		if (name != null)
		{
			printDocument.setDocumentName(name);
		}
		printDocument.setPrinterSettings(printerSettings);
		printDocument.setPrintController(new PrintController());
		printDocument.print();
	}
	
	private void incrementModCount()
	{
		modCount += 1L;
	}

	private static void addAppProperties(PptxPresentationReader r)
	{
		// The extended-properties part is stored in themePart. It is initialized before
		// registration, and its packageData back-link is set after addPart.
		r.themePart = new AppProperties(r);
		r.themePart.initialize();
		PackagePartData p = new PackagePartData("/docProps/app.xml");
		p.entry = r.themePart;
		p.path = "application/vnd.openxmlformats-officedocument.extended-properties+xml";
		r.rootRelationships.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties", p.name);
		r.addPart(p);
		r.themePart.packageData = p;
	}
	
	private void refreshHeaderFooter()
	{
		this.getHeaderFooterManager().updateDateTimeFields();
	}
	
	private static void addCoreProperties(PptxPresentationReader r)
	{
		// The core-properties part is stored in presPropsPart and follows the same order as
		// addAppProperties.
		r.presPropsPart = new CoreProperties(r);
		r.presPropsPart.initialize();
		PackagePartData p = new PackagePartData("/docProps/core.xml");
		p.entry = r.presPropsPart;
		p.path = "application/vnd.openxmlformats-package.core-properties+xml";
		r.rootRelationships.addRelationship("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties", p.name);
		r.addPart(p);
		r.presPropsPart.packageData = p;
	}
}
