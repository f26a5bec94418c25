/*
 * Holds the text-frame state of a shape or table cell: body properties (margins, wrap, anchoring,
 * autofit, columns, rotation, vertical text type) plus a ParagraphExCollection. It converts that
 * state to and from three sources: DrawingML bodyPr XML through readBodyProperties and
 * writeBodyProperties, binary Escher/record trees through the EscherShape constructors
 * (fillParagraphs, applyHyperlinks, readTextAttributes), and ODF styles and elements through
 * loadFromStyles, collectParagraphs and saveTo. For rendering, getLevelFormats builds nine
 * inherited paragraph level formats and caches them against changeTracker.version; updateLayout or
 * updateCellLayout then feeds them into a ParagraphLayouter stored in layout. getTextSize,
 * getLayoutSize and renderTo read that layouter, so one of the update methods has to run before
 * them. In byte and int fields, -1 means "not set", and NaN means the same in float and double
 * fields; these sentinels are also passed as the defaults when attributes are written.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.internal.util.StringSwitch;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.BitMath;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.ByteCache;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.CollectionIterators;

import java.util.Iterator;

public final class TextFrameEx implements IPresentationShape {
    TextWarp warp = new TextWarp();
    /**
     * Autofit mode: -1 unset, 0 noAutofit, 1 normAutofit, 2 spAutoFit, matching the switch in
     * readBodyProperties and writeBodyProperties.
     */
    byte autofitType = -1;
    BodyPropertiesExtra paragraphDefaults = new BodyPropertiesExtra();
    CustomDataEx columnSettings = new CustomDataEx();
    /**
     * Font scale as a fraction, where 1 means 100%. It is read from the normAutofit percentage
     * divided by 100 and written back multiplied by 100; updateLayout overwrites it when it
     * recomputes autofit.
     */
    float fontScale = 1;
    /**
     * Line spacing reduction as a fraction, stored the same way as fontScale. updateLayout sets it
     * to 0, 0.1 or 0.2 after fitting.
     */
    float lineSpacingReduction = 0;
    /**
     * Text rotation in degrees, with NaN when unset. The binary reader produces only multiples of
     * 90.
     */
    float rotation = Float.NaN;
    byte firstLastParaSpacing = -1;
    byte verticalOverflow = -1;
    byte horizontalOverflow = -1;
    byte textVerticalType = -1;
    byte wrap = -1;
    /**
     * Insets are doubles with NaN meaning unset. They come from bodyPr coordinates or from binary
     * properties scaled by 1/12700, and the public setters reject negative values.
     */
    double marginLeft = Float.NaN;
    double marginRight = Float.NaN;
    double marginTop = Float.NaN;
    double marginBottom = Float.NaN;
    /**
     * Column count, with -1 when unset; getColumnCount reports 1 for any negative value.
     */
    int numColumns = -1;
    double columnSpacing = Float.NaN;
    byte rtlColumns = -1;
    byte fromWordArt = -1;
    byte anchoringType = -1;
    byte centerText = -1;
    byte forceAntiAlias = -1;
    /**
     * Plain boolean rather than a tri-state byte, so an unset value cannot be told apart from
     * false.
     */
    boolean upright = false;
    byte compatLineSpacing = -1;
    /**
     * Null until updateLayout or updateCellLayout runs. Its updateStamp and slideNumber decide in
     * updateLayout whether it can be reused.
     */
    ParagraphLayouter layout;
    TextStyleEx textStyle;
    ParagraphExCollection paragraphs;
    /**
     * Incremented by notifyChanged and added into getChangeStamp.
     */
    private long changeCounter = 0;
    IPresentationShape owner = null;
    /**
     * Version source for the level-format cache. For a cell owner the constructor replaces it with
     * the parent table's textFrame, so table-wide changes invalidate the cell's cached levels too.
     */
    DefaultContext changeTracker = new DefaultContext();
    /**
     * Result of getLevelFormats. It stays valid while cachedVersion equals changeTracker.version;
     * the initial -1 together with the null array forces the first computation.
     */
    private ParagraphFormatEx[] cachedLevels;
    private int cachedVersion = -1;
    /**
     * Colour reported by the last level computation through its one-element out array: the shape
     * style font colour or the cell text colour, or null.
     */
    ColorEx cachedColor;
    TextFrameChangeListener changeListener;
    /**
     * Step used by the autofit bisection in updateLayout; scales are multiples of it above 0.25.
     */
    private final static double fontScaleStep = 0.025;
    /**
     * Namespace used to look up the ODF "p", "list" and "list-item" children while collecting
     * paragraphs.
     */
    private String odfNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

    /**
     * The order has to match autofitLookup and the autofitType codes, because getFirstChild finds
     * whichever of these tags is present and its name is then mapped by index.
     */
    private static final String[] autofitTags = {"noAutofit", "normAutofit", "spAutoFit"};
    /**
     * Table for vertOverflow. The same table is passed on read and on write, so the stored byte
     * round-trips to the same attribute value.
     */
    private final static AttributeNameTable overflowValues =
            new AttributeNameTable(new String[]{"overflow", "ellipsis", "clip"});
    private final static AttributeNameTable horzOverflowValues =
            new AttributeNameTable(new String[]{"overflow", "clip"});
    private final static AttributeNameTable wrapValues = new AttributeNameTable(new String[]{"none", "square"});
    final static AttributeNameTable anchorValues = new AttributeNameTable(new String[]{"t", "ctr", "b", "just", "dist"});
    /**
     * Table for the vert attribute. Elsewhere in this class, effective codes 1, 2, 4 and 5 are
     * treated as vertical text and swap width and height.
     */
    final static AttributeNameTable verticalValues =
            new AttributeNameTable(new String[]{"horz", "vert", "vert270", "wordArtVert", "eaVert", "mongolianVert",
                    "wordArtVertRtl",});
    /**
     * Maps a placeholder type byte to a group used for style and font selection. Types 0 and 2 map
     * to group 1, types 1, 3 and 8 to 15 to group 2, and types 4 to 7 to group 0. Group 1 selects
     * the master title style and the major theme fonts, and group 2 selects the body style.
     */
    static final ObjectTable placeholderTypes = new ObjectTable(
            new Object[]{
                    ByteCache.box((byte) 0), BitMath.box(1),
                    ByteCache.box((byte) 2), BitMath.box(1),
                    ByteCache.box((byte) 1), BitMath.box(2),
                    ByteCache.box((byte) 3), BitMath.box(2),
                    ByteCache.box((byte) 8), BitMath.box(2),
                    ByteCache.box((byte) 9), BitMath.box(2),
                    ByteCache.box((byte) 10), BitMath.box(2),
                    ByteCache.box((byte) 11), BitMath.box(2),
                    ByteCache.box((byte) 12), BitMath.box(2),
                    ByteCache.box((byte) 13), BitMath.box(2),
                    ByteCache.box((byte) 14), BitMath.box(2),
                    ByteCache.box((byte) 15), BitMath.box(2),
                    ByteCache.box((byte) 4), BitMath.box(0),
                    ByteCache.box((byte) 5), BitMath.box(0),
                    ByteCache.box((byte) 6), BitMath.box(0),
                    ByteCache.box((byte) 7), BitMath.box(0)});
    /**
     * Looks up the local name of the found autofit element; its index is the autofitType code.
     */
    private static final StringSwitch autofitLookup = new StringSwitch(new String[]{"noAutofit", "normAutofit", "spAutoFit"});

    /**
     * Builds an empty frame. paragraphs has to exist before its notifier is set, and textStyle is
     * given this frame as its parent. A cell owner shares its table's change tracker. When there
     * is an owner, the presentation's defaultTextStyle change handler is replaced by a listener
     * built around this frame.
     */
    TextFrameEx(IPresentationShape owner) {
        this.owner = owner;
        this.paragraphs = new ParagraphExCollection();
        getParagraphs().notifier = this;
        this.textStyle = new TextStyleEx(this);
        if (owner instanceof CellEx) {
            changeTracker = ((CellEx) owner).getParentTable().textFrame;
        }
        textStyle.changeHandler = new TextStyleChangeListener(this);
        if (owner != null) {
            owner.getPresentation().defaultTextStyle.changeHandler = new DefaultStyleChangeListener(this);
        }
    }

    /**
     * XML constructor. readBodyProperties does nothing when textElm has no (type, ns) child, so
     * such a frame keeps its constructor defaults.
     */
    TextFrameEx(IPresentationShape owner, XmlElement textElm, String type, String ns) {
        this(owner);
        readBodyProperties(textElm, type, ns);
    }

    /**
     * Binary constructor. Text loads only when the shape, its client textbox and that textbox's
     * text record are all present; otherwise the frame stays empty. The optional style record
     * comes from the client data's prog tags entry named "___PPT9". ctx has to be non-null once
     * text is present.
     */
    TextFrameEx(IPresentationShape owner, EscherShape shape, ShapeContext ctx) {
        this(owner);
        getParagraphs().notifier = this;

        if ((shape != null) && (shape.getClientTextbox() != null) && (shape.getClientTextbox().getTextRecord() != null)) {
            Record4080 textRec = shape.getClientTextbox().getTextRecord();

            Record4012 styleRec = null;

            ShapeNonVisual clientShape = shape.getClientData();

            if (clientShape != null) {
                Record5000 clientVerbs = clientShape.getProgTags();

                if (clientVerbs != null) {
                    Record5002 verb = clientVerbs.findTag("___PPT9");

                    if (verb != null) {
                        styleRec = verb.getData().getStyleRecord();
                    }
                }
            }

            // Paragraphs have to be built before readTextAttributes runs, because the master-style
            // pass iterates over the paragraphs that exist at that point.
            applyDocumentText(ctx.part, ctx.part.pictures, textRec, styleRec);
            readTextAttributes(shape, ctx, shape.getClientTextbox().getTextRecord().getTextType());
        }
    }

    /**
     * Binary constructor for text held in a ShapeTextInfo. The frame style record is the
     * Record4006 child of the textbox's text record. The bullet style record is looked up
     * document-wide in record 5000 and its "___PPT9" tag data, keyed by slide id and arg.index
     * shifted left by 4 (index 3 gives key 48).
     */
    TextFrameEx(IPresentationShape owner, EscherShape shape, ShapeTextInfo arg, ShapeContext ctx) {
        this(owner);
        getParagraphs().notifier = this;

        Record4006 styleRecord = null;

        if ((shape.getClientTextbox() != null) && (shape.getClientTextbox().getTextRecord() != null)) {
            Record4080 textRec = shape.getClientTextbox().getTextRecord();
            PptRecord record = textRec.findChild(ClassUtil.toType(Record4006.class));
            styleRecord = record instanceof Record4006 ? (Record4006) record : null;
        }

        Record4012 styleRec = null;

        PptRecord tagsRecord = ctx.part.reader.getDocument().getRecords().findRecord(5000);
        Record5000 clientVerbs = tagsRecord instanceof Record5000 ? (Record5000) tagsRecord : null;

        if (clientVerbs != null) {
            Record4014 animInfo = null;
            Record5002 verb = clientVerbs.findTag("___PPT9");
            if ((verb != null) && (verb.getData() != null)) {
                PptRecord infoRecord = verb.getData().findRecord(4014);
                animInfo = infoRecord instanceof Record4014 ? (Record4014) infoRecord : null;
            }

            if (animInfo != null) {
                styleRec = animInfo.findStyles(owner.getSlide().getSlideId(), (short) (arg.index << 4));
            }
        }

        applyShapeText(ctx.part, ctx.part.pictures, arg.textBody, styleRec, styleRecord);

        FrameStyle style = (FrameStyle) arg.textBody.findChild(ClassUtil.toType(FrameStyle.class));
        // When textBody has no FrameStyle child, text type 4 is used to pick the master text
        // style.
        readTextAttributes(shape, ctx, style != null ? style.getTextType() : 4);
    }

    /**
     * Returns null, not an empty frame, when element lacks the (type, ns) child, so callers can
     * tell "no text body" apart from "empty text".
     */
    static TextFrameEx tryCreate(IPresentationShape owner, XmlElement element, String type, String ns) {
        if (element.getChild(type, ns) != null) {
            return new TextFrameEx(owner, element, type, ns);
        }

        return null;
    }

    /**
     * Creates a frame only when the shape has a nonzero text id and its property record 61453 is a
     * ShapeProperties2 whose content reports text; otherwise it returns null.
     */
    static TextFrameEx createIfEnabled(IPresentationShape owner, EscherShape shape, ShapeContext ctx) {
        TextFrameEx textFrame = null;

        if (shape.getTextId() != 0) {
            EscherRecord record = shape.getChildRecord(61453);
            ShapeProperties2 properties = record instanceof ShapeProperties2 ? (ShapeProperties2) record : null;

            if ((properties != null) && properties.getContent().hasText()) {
                textFrame = new TextFrameEx(owner, shape, ctx);
                textFrame.readTextAttributes(shape, ctx, shape.getClientTextbox().getTextRecord().getTextType());
            }
        }

        return textFrame;
    }

    /**
     * Finds the text-info, text and frame-style children of the text record and builds the
     * paragraphs from them. Hyperlinks are applied after fillParagraphs because applyHyperlinks
     * locates its ranges in the finished paragraphs and portions.
     */
    private void applyDocumentText(PresentationPart partCtx, IDictionary pics, Record4080 textRec,
                                   Record4012 styleRec) {
        Record4000 textInfo;
        textInfo = (Record4000) textRec.findChild(ClassUtil.toType(Record4000.class));

        TextRecord text = (TextRecord) textRec.findChild(ClassUtil.toType(TextRecord.class));
        Record4006 frameRecord = (Record4006) textRec.findChild(ClassUtil.toType(Record4006.class));
        fillParagraphs(partCtx.fonts, pics, textInfo, styleRec, text, frameRecord);
        applyHyperlinks(textRec.getTextBody(), partCtx);
    }

    /**
     * Same sequence as applyDocumentText, except that the frame-style record is passed in by the
     * caller instead of being looked up under textBody.
     */
    private void applyShapeText(PresentationPart partCtx, IDictionary pics, TextBody textBody,
                                Record4012 styleRec, Record4006 styleRecord) {
        Record4000 textInfo;
        textInfo = (Record4000) textBody.findChild(ClassUtil.toType(Record4000.class));

        TextRecord text = (TextRecord) textBody.findChild(ClassUtil.toType(TextRecord.class));

        fillParagraphs(partCtx.fonts, pics, textInfo, styleRec, text, styleRecord);
        applyHyperlinks(textBody, partCtx);
    }

    /**
     * Reads Escher property ids 129 to 137 and 191, treating each raw value as unsigned 32 bits. A
     * missing property resets its field to the unset sentinel, so this overwrites earlier values.
     * Margins are the raw value divided by 12700, so 91440 becomes 7.2.
     */
    private void readTextAttributes(EscherShape shape, ShapeContext ctx, int styleIdx) {
        EscherSimpleProperty prop;
        EscherSimpleProperty prop1;
        EscherSimpleProperty prop2;
        EscherSimpleProperty prop3;
        EscherSimpleProperty prop4;
        EscherSimpleProperty prop5;
        EscherSimpleProperty prop6;
        EscherSimpleProperty prop7;
        EscherSimpleProperty prop8;

        prop = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(129));

        if (prop != null) {
            marginLeft = (prop.getValue() & 0xFFFFFFFFl) / 12700.0;
        } else {
            marginLeft = Float.NaN;
        }

        prop1 = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(130));

        if (prop1 != null) {
            marginTop = (prop1.getValue() & 0xFFFFFFFFl) / 12700.0;
        } else {
            marginTop = Float.NaN;
        }

        prop2 = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(131));

        if (prop2 != null) {
            marginRight = (prop2.getValue() & 0xFFFFFFFFl) / 12700.0;
        } else {
            marginRight = Float.NaN;
        }

        prop3 = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(132));

        if (prop3 != null) {
            marginBottom = (prop3.getValue() & 0xFFFFFFFFl) / 12700.0;
        } else {
            marginBottom = Float.NaN;
        }

        prop4 = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(133));

        if (prop4 != null) {
            // A raw value of 2 means no wrap (0); any other present value means wrap (1).
            wrap = (prop4.getValue() & 0xFFFFFFFFl) == 2 ? 0 : (byte) 1;
        } else {
            wrap = (byte) -1;
        }

        prop5 = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(135));

        if (prop5 != null) {
            // EnumMappers.toAnchorType returns the anchor and reports the centring flag through
            // this one-element array, which is copied back into the field.
            byte[] centerText = {this.centerText};
            anchoringType = EnumMappers.toAnchorType((int) (prop5.getValue() & 0xFFFFFFFFl), centerText);
            this.centerText = centerText[0];
        } else {
            anchoringType = (byte) -1;
            centerText = (byte) -1;
        }

        prop6 = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(136));

        if (prop6 != null) {
            // Only bit 0 is used: odd values give vertical type 1 and even values give 0.
            textVerticalType = ((prop6.getValue() & 0xFFFFFFFFl & 0x00000001l) != 0) ? (byte) 1 : 0;
        } else {
            textVerticalType = -1;
        }

        prop7 = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(137));

        if (prop7 != null) {
            // The raw value modulo 4 is multiplied by 90, so 3 gives 270 and 5 gives 90.
            rotation = ((prop7.getValue() & 0xFFFFFFFFl)) % 4 * 90;
        } else {
            rotation = Float.NaN;
        }

        prop8 = (EscherSimpleProperty) shape.getProperties().getPropertyMap().get_Item(BitMath.box(191));

        // Autofit is taken only when bit 0x20000 is set; bit 0x2 then picks 2 and otherwise 0.
        // This path never produces normAutofit (1).
        if ((prop8 != null) && ((prop8.getValue() & 0xFFFFFFFFl & 0x00020000) != 0)) {
            autofitType = (prop8.getValue() & 0xFFFFFFFFl & 0x00000002) == 2 ? (byte) 2 : (byte) 0;
        } else {
            autofitType = (byte) -1;
        }

        // apply the text styles of the master context
        ShapeContext context = ctx;

        // Follows master ids until one is 0, so the text styles used below come from the root
        // master context.
        while (((context.slideAtom.getMasterId() & 0xFFFFFFFFl) != 0)) {
            context = ctx.part.getSlideContext(context.slideAtom.getMasterId());
        }

        // For each paragraph, fills properties it does not have from the style level at the
        // paragraph's depth, or from the style's default format when that level is null.
        if ((context.textStyles != null)) {
            TextStyleEx ts;
            ts = (TextStyleEx) context.textStyles.get_Item(BitMath.box(styleIdx));

            if (ts != null) {
                for (int i = 0; i < paragraphs.getCount(); i++) {
                    ParagraphFormatEx lvl = ts.getLevel(paragraphs.get_Item(i).getDepth())
                            ;

                    if (lvl != null) {
                        paragraphs.get_Item(i).getParagraphFormat().fillMissingFrom(lvl);
                    } else {
                        paragraphs.get_Item(i).getParagraphFormat().fillMissingFrom(ts.getDefaultParagraphFormat());
                    }
                }
            }

            // Text types above 4 get a second pass from style 0 (for type 6) or style 1 (for other
            // types), so 5 and 7 fall back to 1. It runs after the type-specific pass.
            if ((styleIdx > 4)) {
                ts = (TextStyleEx) context.textStyles.get_Item(BitMath.box(styleIdx == 6 ? 0 : 1));

                if (ts != null) {
                    for (int i = 0; i < paragraphs.getCount(); i++) {
                        ParagraphFormatEx lvl = ts.getLevel(paragraphs.get_Item(i).getDepth());

                        if (lvl != null) {
                            paragraphs.get_Item(i).getParagraphFormat().fillMissingFrom(lvl);
                        } else {
                            paragraphs.get_Item(i).getParagraphFormat().fillMissingFrom(ts.getDefaultParagraphFormat());
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the binary text stream in three stages: paragraph runs, then character runs, then a
     * walk that cuts textInfo's text into portions and paragraphs. Returns early when textInfo is
     * null, which also skips textStyle.loadFrom. index is a shared read cursor, so the order of
     * reads has to follow the stream layout exactly.
     */
    private void fillParagraphs(FontDataEx[] ft, IDictionary pics, Record4000 textInfo, Record4012 styleRec,
                                TextRecord text, Record4006 frameRecord) {
        int index, length;
        int paraCount;
        int paraSize;
        int fontFlag;
        int strikeFlag;
        int shadowFlag;
        int fontIndex;
        short portFlag;
        PortionEx port;
        PortionFormatEx portionFormat;
        int textLength;
        int criticalPara;
        int criticalPort;
        int end;
        int begin;
        int currPort;
        int currPortEnd;
        int currLevel;
        boolean last;
        String currLine;
        ParagraphEx para;
        ParagraphFormatEx format;

        if (textInfo == null) {
            return;
        }

        index = 0;

        byte[] textData;
        // Carriage return (char 13) separates paragraphs in the text.
        char[] sep = new char[]{(char) 13}
                ;

        if ((text != null) && (text.data != null)) {
            textData = text.data;
            begin = 0;
            length = text.dataLength;
            int paragraphCount = 0;
            textLength = textInfo.getText().length();

            ArrayList paragraphList = new ArrayList();
            ArrayList lvls = new ArrayList();

            // One paragraph run per pass: an int32 character count, an int16 depth and an int32
            // mask, followed by optional fields present only when their mask bits are set.
            // paraCount advances by the raw count, and the loop continues while it does not exceed
            // textLength. For text of length 10 with counts 6 and 5 it stops at 11, leaving two
            // runs.
            for (paraCount = 0; paraCount <= textLength; paraCount += paraSize + 1) {
                para = new ParagraphEx();
                format = para.format;
                paragraphList.addItem(para);
                paraSize = ByteReader.readInt32(textData, begin + index); // char count
                index += 4;

                format.setDepth(ByteReader.readInt16(textData, begin + index));
                index += 2;

                // After the decrement, paraSize + 1 is again the raw count, so lvls holds the
                // unmodified run lengths used as boundaries later.
                paraSize--;
                lvls.addItem(BitMath.box(paraSize + 1));
                fontFlag = ByteReader.readInt32(textData, begin + index);
                index += 4;
                portFlag = -1;

                // A low-nibble mask means an int16 bullet-flags word follows. Bit 4 of that word
                // sets bulletColorFlag directly, and getFlag with bit 1 gives the bullet on/off
                // state, -1 when the mask omits it.
                if ((fontFlag & 0x0000000F) != 0) {
                    portFlag = ByteReader.readInt16(textData, begin + index);
                    index += 2;

                    format.bulletColorFlag = getFlag(fontFlag, portFlag, 4);

                    if ((portFlag & 0x00000004) != 0) {
                        format.bulletColorFlag = 1;
                    } else {
                        format.bulletColorFlag = 0;
                    }

                    portFlag = getFlag(fontFlag, portFlag, 1);
                } else {
                    format.bulletColorFlag = -1;
                }

                // A tri-state of -1 leaves bulletType at its default.
                if (portFlag == 1) {
                    format.bulletType = (byte) 1;
                } else if (portFlag == 0) {
                    format.bulletType = (byte) 0;
                }

                if ((fontFlag & 0x00000080) != 0) {
                    format.setBulletChar((char) (ByteReader.readInt16(textData, begin + index)));
                    index += 2;
                }

                if ((fontFlag & 0x00000010) != 0) {
                    format.setBulletFont(getFont(ft, ByteReader.readInt16(textData, begin + index)));
                    format.bulletFontFlag = (byte) 1;
                    index += 2;
                }

                if ((fontFlag & 0x00000040) != 0) {
                    format.setBulletHeight(ByteReader.readInt16(textData, begin + index));
                    index += 2;
                }

                // Colour decoding: 0xFFFFFFFF marks no colour; a top byte matching 0xFE (0xFE or
                // 0xFF) means RGB in the low 24 bits, so 0xFE112233 gives 0x112233. Otherwise the
                // top byte is a scheme index, unless its bit 0x08 is set; then the low 16 bits are
                // the index, so 0x08000005 gives 5.
                if ((fontFlag & 0x00000020) != 0) {
                    long color = ByteReader.readInt32(textData, begin + index);
                    index += 4;

                    if ((color & 0xFFFFFFFFl) == 0xFFFFFFFFl) {
                        format.getBulletColor().setColorType(-1);
                    } else if (((color & 0xFFFFFFFFl) & 0xFE000000L) == 0xFE000000L) {
                        format.getBulletColor().setColorValue(ResourceUtil.colorFromRgb(color & 0x00FFFFFF).toColor());
                    } else {
                        byte colType = (byte) (((color & 0xFFFFFFFFl) >> 24));
                        format.getBulletColor().setSchemeColor(EnumMappers.toSchemeColor(
                                (colType & 0xFF & 0x08) != 0 ? (int) (color & 0xFFFFFFFFl & 0x0000FFFF)
                                        : colType & 0xFF));
                    }
                }

                // Alignment is read only when bit 0x800 is set. Only the low two bits of the word
                // are kept, so a raw 6 becomes 2.
                if (((fontFlag & 0x00000F00) != 0) && ((fontFlag & 0x00000800) != 0)) {
                    short align = ByteReader.readInt16(textData, begin + index);
                    index += 2;

                    format.setAlignment(align & 3);
                }

                if ((fontFlag & 0x00001000) != 0) {
                    format.setSpaceWithin(ByteReader.readInt16(textData, begin + index));
                    index += 2;
                }

                if ((fontFlag & 0x00002000) != 0) {
                    format.setSpaceBefore(ByteReader.readInt16(textData, begin + index));
                    index += 2;
                }

                if ((fontFlag & 0x00004000) != 0) {
                    format.setSpaceAfter(ByteReader.readInt16(textData, begin + index));
                    index += 2;
                }

                if ((fontFlag & 0x00000100) != 0) {
                    format.setMarginLeft(ByteReader.readInt16(textData, begin + index));
                    index += 2;
                }

                if ((fontFlag & 0x00000400) != 0) {
                    // The stream stores an absolute position, so the indent becomes relative to
                    // the left margin: 720 with margin 360 gives 360. This relies on bit 0x100
                    // being handled just above.
                    format.setIndent(ByteReader.readInt16(textData, begin + index) - format.getMarginLeft());
                    index += 2;
                }

                if ((fontFlag & 0x00100000) != 0) {
                    format.setDefaultTabSize(ByteReader.readInt16(textData, begin + index));
                    index += 2;
                }

                // Fields with these bits are not stored, but their bytes still have to be consumed
                // so that the cursor stays aligned for later fields and runs.
                if ((fontFlag & 0x00008000) != 0) {
                    index += 2;
                }

                if ((fontFlag & 0x00010000) != 0) {
                    index += 2;
                }

                // A single int16 word serves three mask bits. Each later set bit overwrites
                // lineBreakFlag, so the highest set bit among 0x20000, 0x40000 and 0x80000 decides
                // the value.
                if ((fontFlag & 0x000E0000) != 0) {
                    short breakFlag = ByteReader.readInt16(textData, begin + index);
                    index += 2;

                    if ((fontFlag & 0x00020000) != 0) {
                        format.lineBreakFlag = ((breakFlag & 1) == 1) ? (byte) 1 : (byte) 0;
                    }

                    if ((fontFlag & 0x00040000) != 0) {
                        format.lineBreakFlag = (byte) ((breakFlag >> 1 & 1) == 1 ? 1 : 0);
                    }

                    if ((fontFlag & 0x00080000) != 0) {
                        format.lineBreakFlag = (byte) ((breakFlag >> 2 & 1) == 1 ? 1 : 0);
                    }
                }

                if ((fontFlag & 0x00200000) != 0) {
                    index += 2;
                }
            }

            int portEnd;

            ArrayList portions = new ArrayList();
            ArrayList ports = new ArrayList();
            ArrayList ft4 = new ArrayList();
            paraCount = 0;
            portEnd = 0;

            // Character runs: each has an int32 length and an int32 mask, and creates a PortionEx.
            // ports records the lengths and ft4 the int16 style word, which is 0 when the mask's
            // low 16 bits are clear.
            do {
                port = new PortionEx();
                portionFormat = port.getPortionFormat();
                portions.addItem(port);

                // length of the current portion
                paraSize = ByteReader.readInt32(textData, begin + index);
                index += 4;

                if (portEnd != 0) {
                    paraSize--;
                    portEnd = 0;
                }

                // clip the portion to the text length
                if (textLength - (paraCount + paraSize) < 0) {
                    paraSize = textLength - paraCount;
                }

                ports.addItem(BitMath.box(paraSize));
                fontFlag = ByteReader.readInt32(textData, begin + index);

                fontIndex = 0;
                paraCount += paraSize;
                index += 4;
                shadowFlag = 0;
                strikeFlag = 0;

                // The int16 style word is read when any of the low 16 mask bits is set. getFlag
                // gives -1 for attributes the mask omits, and underline maps word bit set to 2,
                // clear to 0, and omitted to -1.
                if ((fontFlag & 0x0000FFFF) != 0) {
                    short bt = ByteReader.readInt16(textData, begin + index);
                    index += 2;

                    fontIndex = bt & 0x0000FFFF;
                    portionFormat.setFontBold(getFlag(fontFlag, fontIndex, 1));
                    portionFormat.setFontItalic(getFlag(fontFlag, fontIndex, 2));

                    switch (getFlag(fontFlag, fontIndex, 4)) {
                        case -1:
                            portionFormat.setFontUnderline((byte) -1);
                            break;
                        case 0:
                            portionFormat.setFontUnderline((byte) 0);
                            break;
                        case 1:
                            portionFormat.setFontUnderline((byte) 2);
                            break;
                    }

                    shadowFlag = getFlag(fontFlag, fontIndex, 16) == 1 ? 1 : 0;
                    strikeFlag = getFlag(fontFlag, fontIndex, 512) == 1 ? 1 : 0;
                }

                ft4.addItem(BitMath.box(fontIndex));

                // The array fixes the stream order of the optional fields, which is not ascending
                // bit order: 16, 21, 22, 23, 17, 18 and so on. Bits without a case (22, 20 and 24
                // to 31) consume two bytes each; colour (18) consumes four.
                short[] indices = new short[]{16, 21, 22, 23, 17, 18, 19, 20, 24, 25, 26, 27, 28, 29, 30, 31};

                for (short num : indices) {
                    short i = num;

                    if ((fontFlag & (1 << i)) != 0) {
                        switch (num) {
                            case 16:
                                portionFormat.setLatinFont(getFont(ft, ByteReader.readInt16(textData, begin + index)));
                                index += 2;
                                break;
                            case 21:
                                portionFormat.setEastAsianFont(getFont(ft, ByteReader.readInt16(textData, begin + index)));
                                index += 2;
                                break;
                            case 23:
                                portionFormat.setSymbolFont(getFont(ft, ByteReader.readInt16(textData, begin + index)));
                                index += 2;
                                break;
                            case 17:
                                portionFormat.setFontHeight(ByteReader.readInt16(textData, begin + index));
                                index += 2;
                                break;
                            case 19:
                                portionFormat.setEscapement(ByteReader.readInt16(textData, begin + index));
                                index += 2;
                                break;
                            case 18:
                                long color = ByteReader.readInt32(textData, begin + index);
                                index += 4;

                                // For portion fills, 0xFFFFFFFF becomes a solid fill with the
                                // scheme colour from EnumMappers.toSchemeColor(3) instead of "no
                                // colour"; other values decode as for bullets.
                                if ((color & 0xFFFFFFFFl) == 0xFFFFFFFFl) {
                                    portionFormat.getFillFormat().setFillType((byte) 1);
                                    portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(EnumMappers.toSchemeColor(3));
                                } else if (((color & 0xFFFFFFFFl) & 0xFE000000L) == 0xFE000000L) {
                                    portionFormat.getFillFormat().setFillType((byte) 1);
                                    portionFormat.getFillFormat().getSolidFillColor().setColorValue(ResourceUtil.colorFromRgb(color & 0x00FFFFFF).toColor());
                                } else {
                                    byte colType = (byte) (((color & 0xFFFFFFFFl) >> 24));
                                    portionFormat.getFillFormat().setFillType((byte) 1);
                                    portionFormat.getFillFormat().getSolidFillColor().setSchemeColor(EnumMappers.toSchemeColor((colType & 0xFF & 0x08) != 0 ? (int) (color & 0xFFFFFFFFl & 0x0000FFFF) : (colType & 0xFF)));
                                }

                                break;
                            default:
                                index += 2;
                                break;
                        }
                    }
                }

                // Shadows
                if (shadowFlag != 0) {
                    // A shadow bit produces a fixed outer shadow (distance 3, blur 3, direction
                    // 45). Its colour is black when the portion has a solid fill with brightness
                    // above 0.5, and white otherwise.
                    OuterShadow shadow = new OuterShadow();
                    shadow.setDistance(3.0);
                    shadow.setBlurRadius(3.0);
                    shadow.setDirection(45.0F);
                    shadow.setRectangleAlign((byte) 0);
                    shadow.getShadowColor().setColorValue(
                            ((portionFormat.getFillFormat().fillType) == 1) &&
                                    (portionFormat.getFillFormat().getSolidFillColor().getColorValue().getBrightness() > 0.5) ? Color2.getBlack()
                                    : Color2.getWhite().toColor());
                    port.getEffectFormat().setOuterShadowEffect(shadow);
                }
            } while (paraCount < textLength);

            // The merge walk keeps three cumulative boundaries: currLevel (end of the paragraph
            // run), currPortEnd (end of the character run) and end (next CR, or the text length).
            // Integer.MAX_VALUE marks a boundary as used up, and the loop ends once all three are.
            criticalPara = 0;
            criticalPort = 0;
            currPort = 0;
            currLevel = (Integer) lvls.get_Item(criticalPara);
            currPortEnd = (Integer) ports.get_Item(currPort);
            end = StringHelper.indexOfAny(textInfo.getText(), sep);
            last = false;

            if (end < 0) {
                end = textInfo.getText().length();
                last = true;
            }

            currLine = textInfo.getText();
            PortionEx portion = (PortionEx) portions.get_Item(currPort);
            int fontFt = (Integer) ft4.get_Item(currPort);
            para = (ParagraphEx) paragraphList.get_Item(criticalPara);

            // collect portions
            while ((currLevel != Integer.MAX_VALUE) || (currPortEnd != Integer.MAX_VALUE) || (end != Integer.MAX_VALUE)) {
                if ((currPortEnd <= currLevel)) {
                    if ((currPortEnd <= end)) {
                        // write portion
                        if ((currPortEnd - criticalPort) > 0) {
                            // substringSafe clamps the slice when the run extends past the text.
                            portion.setRawText(substringSafe(currLine, criticalPort, currPortEnd - criticalPort));
                        }

                        currPort++;
                        criticalPort = currPortEnd;

                        // Portions that end up with empty text are not added to the paragraph.
                        if (portion.getRawText().length() > 0) {
                            para.getPortions().add(portion);
                        }

                        // get new portion if needed
                        if ((currPort < portions.size())) {
                            currPortEnd += (Integer) ports.get_Item(currPort);
                            portion = (PortionEx) portions.get_Item(currPort);
                            fontFt = (Integer) ft4.get_Item(currPort);
                        } else {
                            currPortEnd = Integer.MAX_VALUE;
                        }

                        continue;
                    }
                } else if ((currLevel <= end)) {
                    criticalPara++;

                    // get new paragraph if needed
                    if ((criticalPara < paragraphList.size())) {
                        para = (ParagraphEx) paragraphList.get_Item(criticalPara);
                        currLevel += (Integer) lvls.get_Item(criticalPara);
                    } else {
                        currLevel = Integer.MAX_VALUE;
                        para = new ParagraphEx(para);
                        para.getPortions().clear();
                    }

                    continue;
                }

                // The CR comes before the run end: the text up to the CR goes into a copy of the
                // current portion, because the same character run continues after the break.
                if ((criticalPort < end)) {
                    PortionEx varPort = new PortionEx(portion);
                    varPort.setRawText(substringSafe(currLine, criticalPort, end - criticalPort));
                    para.getPortions().add(varPort);
                }

                // Skips the CR itself so it does not appear in the next paragraph's text.
                criticalPort = end + 1;

                // save paragraph
                if (para.getPortions().getCount() == 0) {
                    PortionEx portionEx = new PortionEx(portion);
                    para.getPortions().add(portionEx);
                }

                paragraphs.add(para);
                // Uses the style word of the character run that is current when the paragraph is
                // saved. applyBulletStyle reads its level bits from that word.
                applyBulletStyle(para, fontFt, pics, styleRec);

                if (para.getParagraphFormat().getBulletType() == 1 &&
                        para.getParagraphFormat().getBulletChar() == (char) 0xFFFF) {
                    para.getParagraphFormat().setBulletChar((char) 8226);
                }

                // detach the next paragraph from the saved one
                para = new ParagraphEx(para);
                para.getPortions().clear();

                // if last Range
                if (!last) {
                    end = (criticalPort < textInfo.getText().length()) ? StringHelper.indexOfAnyFrom(textInfo.getText(), sep,
                            criticalPort) : -1;

                    if (end < 0) {
                        end = textInfo.getText().length();
                        last = true;
                    }
                } else {
                    end = Integer.MAX_VALUE;
                }
            }
        } else {
            // Without a text record, no run data exists and the plain text is assigned in one step
            // instead.
            if (textInfo != null) {
                paragraphs.setRawText(textInfo.getRawText());
            } else {
                paragraphs.setRawText("");
            }
        }

        textStyle.loadFrom(frameRecord);
    }

    /**
     * Scans the body records in order. A Record4082 whose hyperlink id is above 0 arms the next
     * Record4063 range, and each range uses up one arming. Offsets are resolved against paragraph
     * lengths counted as 1 (for the break) plus the portion text lengths, computed lazily once.
     * The splits made by locateOffset keep those totals unchanged.
     */
    void applyHyperlinks(TextBody textBody, PresentationPart textPart) {
        if (textBody == null) {
            return;
        }

        boolean canLink = false;
        int[] textLengths = null;
        InteractiveInfo linkData = null;

        for (int i = 0; i < textBody.records.size(); i++) {
            if (textBody.records.get_Item(i) instanceof Record4082) {
                linkData = ((Record4082) textBody.records.get_Item(i)).getInfo();

                if ((linkData != null) && ((linkData.getHyperlinkId() & 0xFFFFFFFFl) > 0)) {
                    canLink = true;
                }
            } else if ((textBody.records.get_Item(i) instanceof Record4063) && canLink) {
                canLink = false;
                Record4063 textSpan = (Record4063) textBody.records.get_Item(i);

                if (textLengths == null) {
                    textLengths = new int[paragraphs.getCount()];

                    for (int j = 0; j < paragraphs.getCount(); j++) {
                        ParagraphEx para = paragraphs.get_Item(j);
                        textLengths[j] = 1;

                        for (int k = 0; k < para.getPortions().getCount(); k++) {
                            textLengths[j] += para.getPortions().get_Item(k).getRawText().length();
                        }
                    }
                }

                // Both values are character offsets into the whole text; a range whose start is
                // not below its end is skipped.
                int start = (int) (textSpan.getStart() & 0xFFFFFFFFl);
                int length = (int) (textSpan.getEnd() & 0xffffffffl);

                if (start < length) {
                    HyperlinkEx link = HyperlinkEx.create(linkData, textPart);

                    int startPara = 0;
                    int startPort = 0;
                    int endPara = 0;
                    int endPort = 0;
                    int[] tempPara = new int[]{startPara};
                    int[] tempPort = new int[]{startPort};
                    // Splits portions at the start offset and then at the end offset, so the link
                    // boundaries fall on portion edges. The out values come back through
                    // one-element arrays.
                    locateOffset(textLengths, start, tempPara, tempPort);
                    startPara = tempPara[0];
                    startPort = tempPort[0];
                    int[] tempPara2 = new int[]{endPara};
                    int[] tempPort2 = new int[]{endPort};
                    locateOffset(textLengths, length, tempPara2, tempPort2);
                    endPara = tempPara2[0];
                    endPort = tempPort2[0];
                    ParagraphEx para;

                    // Sets the link on portions from startPort up to, but not including, endPort
                    // in the last paragraph, and on whole paragraphs in between. startPort resets
                    // to 0 after the first paragraph.
                    while (startPara <= endPara) {
                        para = paragraphs.get_Item(startPara);
                        int endPort2 = para.getPortions().getCount();

                        if (startPara == endPara) {
                            endPort2 = endPort;
                        }

                        while (startPort < endPort2) {
                            PortionEx port = para.getPortions().get_Item(startPort++);
                            port.getPortionFormat().setHLinkClick(link);
                        }

                        startPara++;
                        startPort = 0;
                    }
                }
            }
        }
    }

    /**
     * Converts a whole-text offset into a paragraph index and a portion index, splitting a portion
     * when the offset falls inside it. With paragraphs "abc" and "xyz" (lengths 4, 4) and offset
     * 6, it moves to paragraph 1 with offset 2, splits "xyz" into "xy" and "z", and returns
     * portion index 1. An offset past all paragraphs returns index lengths.length with portion 0.
     */
    private void locateOffset(int[] lengths, int offset, int[] index, int[] offsetInIndex) {
        index[0] = 0;
        offsetInIndex[0] = 0;

        while ((index[0] < lengths.length) && (offset > lengths[index[0]])) {
            offset -= lengths[index[0]];
            index[0]++;
        }

        if (index[0] == lengths.length) {
            offsetInIndex[0] = 0;
            return;
        }

        ParagraphEx para = paragraphs.get_Item(index[0]);

        while ((offsetInIndex[0] < para.getPortions().getCount()) &&
                (offset > para.getPortions().get_Item(offsetInIndex[0]).getRawText().length())) {
            offset -= para.getPortions().get_Item(offsetInIndex[0]).getRawText().length();
            offsetInIndex[0]++;
        }

        // The offset lies at or past the last portion's end, so the portion index equals the
        // portion count and nothing is split.
        if (offsetInIndex[0] == para.getPortions().getCount()) {
            return;
        }

        if (offset > 0) {
            PortionEx port = para.getPortions().get_Item(offsetInIndex[0]);
            PortionEx newPort = new PortionEx(port);
            newPort.setRawText(StringHelper.substringFrom(port.getRawText(), offset));
            port.setRawText(StringHelper.substring(port.getRawText(), 0, offset));
            offsetInIndex[0]++;
            para.getPortions().insert(offsetInIndex[0], newPort);
        }
    }

    /**
     * Takes the style level from bits 10 to 13 of the character-run style word (0x0C00 gives level
     * 3). It changes nothing when the style record is missing, the level is out of range, the
     * level record's flags are 0, or the bullet is explicitly off (bulletType 0). The checks run
     * in sequence, so a later matching flag overrides an earlier one: with both the picture and
     * number flags set, the type ends as 2.
     */
    private static void applyBulletStyle(ParagraphEx para, int flags, IDictionary pics, Record4012 styleRec) {
        // style for implicit number
        if (styleRec == null) {
            return;
        }

        ParagraphFormatEx format = para.format;
        int lvl = (flags >> 10) & 0xF;

        if (lvl < styleRec.levels.size()) {
            Record4011 s = (Record4011) styleRec.levels.get_Item(lvl);

            if ((s.getFlags() != 0) && (format.getBulletType() != 0)) {
                // if picture
                if ((s.getFlags() & 0x00800000) != 0) {
                    format.getBullet().setImage(
                            (ImageEx) pics.get_Item(BitMath.box(s.getPictureIndex())));
                    format.bulletType = 3;
                }

                // if Number
                if (((s.getFlags() & 0x02000000) != 0) && (s.getAutoNumberScheme() > 0)) {
                    // Auto-numbering with a positive scheme sets numbered style 3 starting at 1. A
                    // character flag checked next can replace both values.
                    format.bulletType = 2;
                    format.setNumberedBulletStyle((byte) 3);
                    format.setNumberedBulletStartWith((short) 1);
                }

                // if character
                if ((s.getFlags() & 0x01000000) != 0) {
                    format.setNumberedBulletStyle(EnumMappers.toNumberedBulletStyle(s.getNumberStyle() & 0xFF));
                    format.setNumberedBulletStartWith(s.getStartNumber());
                    format.bulletType = 2;
                }
            }
        }
    }

    /**
     * Returns the substring, shortening length when it reaches or passes the end and returning ""
     * when nothing remains. ("hello", 3, 10) gives "lo".
     */
    private static String substringSafe(String str, int startIndex, int length) {
        if ((startIndex + length) >= str.length()) {
            length = str.length() - startIndex;
        }

        if (length > 0) {
            return StringHelper.substring(str, startIndex, length);
        } else {
            return "";
        }
    }

    /**
     * Tri-state bit test: -1 when mask lacks the bit, otherwise 1 or 0 from word. With mask 0x3
     * and word 0x1, flag 2 gives 0 and flag 4 gives -1.
     */
    private static byte getFlag(int mask, int word, int flag) {
        if ((mask & flag) != 0) {
            return (byte) ((word & flag) != 0 ? 1 : 0);
        }

        return -1;
    }

    /**
     * A negative index means no font and returns null. An index at or past the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    private FontDataEx getFont(FontDataEx[] ft, short index) {
        if (index < 0) {
            return null;
        }

        return ft[index];
    }

    /**
     * Reads the DrawingML text body child named (type, ns); a missing child leaves the frame
     * untouched. bodyPr is used without a null check, so a body element is expected to contain
     * one. A missing attribute resets its field to its sentinel, so a read replaces earlier state,
     * except fontScale and lineSpacingReduction, which change only for normAutofit.
     */
    void readBodyProperties(XmlElement textElm, String type, String ns) {
        String ns2 = "http://schemas.openxmlformats.org/drawingml/2006/main";
        XmlElement bodyElm = textElm.getChild(type, ns);

        if (bodyElm != null) {
            XmlElement bodyPr = bodyElm.getChild("bodyPr", ns2);
            warp.read(bodyPr, "prstTxWarp", ns2);
            XmlElement autofitElm = bodyPr.getFirstChild(autofitTags, ns2);

            if (autofitElm != null) {
                final int autofitIndex = autofitLookup.indexOf(autofitElm.getLocalName());

                switch (autofitIndex) {
                    case 1:
                        autofitType = 1;
                        // Percentages are stored as fractions: a returned 85 becomes 0.85, and a
                        // missing fontScale defaults to 100, giving 1.0.
                        fontScale = autofitElm.getPercentageAttribute("fontScale", "", 100.0F) / 100.0F;
                        lineSpacingReduction = autofitElm.getPercentageAttribute("lnSpcReduction", "", 0.0F) /
                                                                                  100.0F;
                        break;
                    case 2:
                        autofitType = 2;
                        break;
                    // A tag name outside the lookup falls through to 0, the same as noAutofit.
                    case 0:
                    default:
                        autofitType = 0;
                        break;
                }
            } else {
                autofitType = (byte) -1;
            }

            paragraphDefaults.read(bodyPr);
            columnSettings.read(bodyPr);
            rotation = bodyPr.getAngleAttribute("rot", "", Float.NaN);
            firstLastParaSpacing = bodyPr.getBoolAttribute("spcFirstLastPara", "");
            verticalOverflow = (byte) bodyPr.getEnumAttribute(overflowValues, "vertOverflow", "", -1);
            horizontalOverflow = (byte) bodyPr.getEnumAttribute(horzOverflowValues, "horzOverflow", "", -1);
            textVerticalType = (byte) bodyPr.getEnumAttribute(verticalValues, "vert", "", -1);
            wrap = (byte) bodyPr.getEnumAttribute(wrapValues, "wrap", "", -1);
            marginLeft = bodyPr.getCoordinateAttribute("lIns", "", Double.NaN);
            marginTop = bodyPr.getCoordinateAttribute("tIns", "", Double.NaN);
            marginRight = bodyPr.getCoordinateAttribute("rIns", "", Double.NaN);
            marginBottom = bodyPr.getCoordinateAttribute("bIns", "", Double.NaN);
            numColumns = bodyPr.getIntAttribute("numCol", "", -1);
            columnSpacing = bodyPr.getCoordinateAttribute("spcCol", "", Double.NaN);
            rtlColumns = bodyPr.getBoolAttribute("rtlCol", "");
            fromWordArt = bodyPr.getBoolAttribute("fromWordArt", "");
            anchoringType = (byte) bodyPr.getEnumAttribute(anchorValues, "anchor", "", -1);
            centerText = bodyPr.getBoolAttribute("anchorCtr", "");
            forceAntiAlias = bodyPr.getBoolAttribute("forceAA", "");
            upright = bodyPr.getBooleanAttribute("upright", "", false);
            compatLineSpacing = bodyPr.getBoolAttribute("compatLnSpc", "");
            // The list style is read before the paragraphs, matching the order that
            // writeBodyProperties produces.
            textStyle.read(bodyElm, "lstStyle", ns2);
            paragraphs.read(bodyElm);
        }
    }

    /**
     * Adds a new (type, ns) child on each call, so calling it twice on the same element produces
     * two text bodies.
     */
    void writeTo(XmlElement textElm, String type, String ns) {
        writeBodyProperties(textElm.addChild(type, ns));
    }

    /**
     * Clears the body element first, so writing replaces earlier content. The child order is
     * bodyPr, then lstStyle, then the paragraphs. An autofitType of -1 writes no autofit element,
     * and each attribute is given its unset sentinel as its default.
     */
    private void writeBodyProperties(XmlElement bodyElm) {
        bodyElm.removeAll();
        String ns2 = "http://schemas.openxmlformats.org/drawingml/2006/main";
        XmlElement bodyPr = bodyElm.addChild("bodyPr", ns2);
        warp.write(bodyPr, "prstTxWarp", ns2);

        switch (autofitType) {
            case 0:
                bodyPr.addChild("noAutofit", ns2);
                break;
            case 1: {
                XmlElement autofitElm = bodyPr.addChild("normAutofit", ns2);
                autofitElm.setPercentageAttribute("fontScale", "", fontScale * 100.0F, 100.0F);
                autofitElm.setPercentageAttribute("lnSpcReduction", "", lineSpacingReduction * 100.0F, 0.0F);
            }
            break;
            case 2:
                bodyPr.addChild("spAutoFit", ns2);
                break;
        }

        paragraphDefaults.write(bodyPr);
        columnSettings.write(bodyPr);
        bodyPr.setAngleAttribute("rot", "", rotation, Float.NaN);
        bodyPr.setBoolAttribute("spcFirstLastPara", "", firstLastParaSpacing);
        bodyPr.setEnumAttribute(overflowValues, "vertOverflow", "", verticalOverflow, -1);
        bodyPr.setEnumAttribute(horzOverflowValues, "horzOverflow", "", horizontalOverflow, -1);
        bodyPr.setEnumAttribute(verticalValues, "vert", "", textVerticalType, -1);
        bodyPr.setEnumAttribute(wrapValues, "wrap", "", wrap, -1);
        bodyPr.setCoordinateAttribute("lIns", "", marginLeft, Double.NaN);
        bodyPr.setCoordinateAttribute("tIns", "", marginTop, Double.NaN);
        bodyPr.setCoordinateAttribute("rIns", "", marginRight, Double.NaN);
        bodyPr.setCoordinateAttribute("bIns", "", marginBottom, Double.NaN);
        bodyPr.setIntAttribute("numCol", "", numColumns, -1);
        bodyPr.setCoordinateAttribute("spcCol", "", columnSpacing, Double.NaN);
        bodyPr.setBoolAttribute("rtlCol", "", rtlColumns);
        bodyPr.setBoolAttribute("fromWordArt", "", fromWordArt);
        bodyPr.setEnumAttribute(anchorValues, "anchor", "", anchoringType, -1);
        bodyPr.setBoolAttribute("anchorCtr", "", centerText);
        bodyPr.setBoolAttribute("forceAA", "", forceAntiAlias);
        bodyPr.setBooleanAttribute("upright", "", upright, false);
        bodyPr.setBoolAttribute("compatLnSpc", "", compatLineSpacing);
        textStyle.write(bodyElm, "lstStyle", ns2);
        paragraphs.write(bodyElm);
    }

    /**
     * Copies the properties first and then deep copies the paragraphs. The owner, changeTracker,
     * layout and level cache are not copied, and notifyChanged is not called.
     */
    void copyFrom(TextFrameEx textFrame) {
        copyProperties(textFrame);
        copyParagraphs(textFrame);
    }

    /**
     * Copies the scalar fields by value. The warp, paragraph defaults, column settings and text
     * style are copied through their own copyFrom methods, so no object is shared with the source
     * frame.
     */
    void copyProperties(TextFrameEx textFrame) {
        warp.copyFrom(textFrame.warp);
        autofitType = textFrame.autofitType;
        paragraphDefaults.copyFrom(textFrame.paragraphDefaults);
        columnSettings.copyFrom(textFrame.columnSettings);
        fontScale = textFrame.fontScale;
        lineSpacingReduction = textFrame.lineSpacingReduction;
        rotation = textFrame.rotation;
        firstLastParaSpacing = textFrame.firstLastParaSpacing;
        verticalOverflow = textFrame.verticalOverflow;
        horizontalOverflow = textFrame.horizontalOverflow;
        textVerticalType = textFrame.textVerticalType;
        wrap = textFrame.wrap;
        marginLeft = textFrame.marginLeft;
        marginTop = textFrame.marginTop;
        marginRight = textFrame.marginRight;
        marginBottom = textFrame.marginBottom;
        numColumns = textFrame.numColumns;
        columnSpacing = textFrame.columnSpacing;
        rtlColumns = textFrame.rtlColumns;
        fromWordArt = textFrame.fromWordArt;
        anchoringType = textFrame.anchoringType;
        centerText = textFrame.centerText;
        forceAntiAlias = textFrame.forceAntiAlias;
        upright = textFrame.upright;
        compatLineSpacing = textFrame.compatLineSpacing;
        textStyle.copyFrom(textFrame.textStyle);
    }

    /**
     * Replaces this frame's paragraphs with new ParagraphEx instances built from the source's
     * paragraphs, leaving the source collection unchanged.
     */
    void copyParagraphs(TextFrameEx textFrame) {
        paragraphs.clear();
        Iterator para0Enum = CollectionIterators.iterator(textFrame.getParagraphs());

        while (para0Enum.hasNext()) {
            ParagraphEx para0 = (ParagraphEx) para0Enum.next();
            paragraphs.add(new ParagraphEx(para0));
        }
    }

    /**
     * Builds the nine effective paragraph levels for an AutoShapeEx owner; the cast requires that
     * type. Precedence runs from base style (presentation default, or the master title/body style
     * for placeholder groups 1 and 2), to shape style colour and theme fonts, to placeholder
     * siblings, to this frame's own style. Each level is finally merged onto
     * PresentationEx.layout, and a null level takes the merged default. color[0] receives the
     * shape style font colour, or null.
     */
    ParagraphFormatEx[] computeShapeLevelFormats(ColorEx[] color) {
        ParagraphFormatEx[] lvls = new ParagraphFormatEx[9];
        color[0] = null;

        PresentationEx pres = getPresentation();
        AutoShapeEx shape = (AutoShapeEx) owner;
        MasterSlideEx master = null;
        BaseSlideEx slide = owner.getSlide();

        if ((slide instanceof SlideEx)) {
            master = ((SlideEx) slide).getMaster();
        } else if ((slide instanceof LayoutSlideEx)) {
            master = ((LayoutSlideEx) (slide)).getMasterSlide();
        } else if ((slide instanceof MasterSlideEx)) {
            master = (MasterSlideEx) slide;
        }

        TextStyleEx defStyle;

        defStyle = pres.defaultTextStyle;

        if (master != null && shape.getPlaceholder() != null) {
            final int placeholderGroup = (Integer) placeholderTypes.get(ByteCache.box(shape.getPlaceholder().getType()));

            switch (placeholderGroup) {
                case 1:
                    defStyle = master.titleStyle;
                    break;
                case 2:
                    defStyle = master.bodyStyle;
                    break;
                case 3:
                    defStyle = master.otherStyle;
                    break;
            }
        }

        for (int i = 0; i < lvls.length; i++) {
            lvls[i] = defStyle.getLevel(i);
        }

        ParagraphFormatEx defLevel = new ParagraphFormatEx(defStyle.getDefaultParagraphFormat());

        if (shape.shapeStyle != null) {
            // A shape style font colour replaces the levels with copies filled with scheme colour
            // 12, leaving the source style's level objects untouched. The actual colour is
            // reported through color[0].
            if (shape.shapeStyle.getFontColor().getColorType() != -1) {
                FillFormatEx ff = defLevel.getDefaultPortionFormat().getFillFormat();
                color[0] = shape.shapeStyle.getFontColor().toColorEx();
                ff.setFillType((byte) 1);
                ff.getSolidFillColor().setSchemeColor(12);

                for (int i = 0; i < lvls.length; i++) {
                    if (lvls[i] != null) {
                        lvls[i] = new ParagraphFormatEx(defStyle.getLevel(i));
                        ff = lvls[i].getDefaultPortionFormat().getFillFormat();
                        ff.setFillType((byte) 1);
                        ff.getSolidFillColor().setSchemeColor(12);
                    }
                }
            }

            FontsEx f = null;

            final int fontCollection = shape.shapeStyle.getFontCollectionIndex();

            // Font collection 1 selects the minor theme fonts and 2 the major; other values keep
            // the inherited fonts.
            switch (fontCollection) {
                case 1:
                    f = slide.getTheme().getFontScheme().getMinor();
                    break;
                case 2:
                    f = slide.getTheme().getFontScheme().getMajor();
                    break;
            }

            if (f != null) {
                defLevel.getDefaultPortionFormat().setLatinFont(f.getLatinFont());
                defLevel.getDefaultPortionFormat().setEastAsianFont(f.getEastAsianFont());

                for (int i = 0; i < lvls.length; i++) {
                    if (lvls[i] != null) {
                        lvls[i].getDefaultPortionFormat().setLatinFont(f.getLatinFont());
                        lvls[i].getDefaultPortionFormat().setEastAsianFont(f.getEastAsianFont());
                    }
                }
            }
        }

        ShapeEx[] siblings = shape.getPlaceholderSiblings();

        // Siblings are applied from last to first and this frame's own style after them, so each
        // applyLevel call receives the result of the one before.
        for (int i = siblings.length - 1; i >= 0; i--) {
            ShapeEx sibling = siblings[i];
            AutoShapeEx autoshape = (AutoShapeEx) (sibling instanceof AutoShapeEx ? sibling : null);

            if ((autoshape != null) && (autoshape.getTextFrame() != null)) {
                for (int j = 0; j < lvls.length; j++) {
                    lvls[j] = autoshape.getTextFrame().textStyle.applyLevel(j, lvls[j]);
                }

                defLevel = autoshape.getTextFrame().textStyle.applyDefault(defLevel);
            }
        }

        if (shape.getTextFrame() != null) {
            for (int i = 0; i < lvls.length; i++) {
                lvls[i] = shape.getTextFrame().textStyle.applyLevel(i, lvls[i]);
            }

            defLevel = shape.getTextFrame().textStyle.applyDefault(defLevel);
        }

        ParagraphFormatEx merged = defLevel.mergeOnto(PresentationEx.layout);

        for (int i = 0; i < lvls.length; i++) {
            if (lvls[i] == null) {
                lvls[i] = merged;
            } else {
                lvls[i] = lvls[i].mergeOnto(PresentationEx.layout);
            }
        }

        return lvls;
    }

    /**
     * Builds the ParagraphLayouter for an AutoShapeEx owner. Width and height are swapped for
     * vertical types 1, 2, 4 and 5. The layouter is rebuilt only when there is none, the shape's
     * lastUpdate differs from the stored stamp, or the slide number changed; slides that are not a
     * SlideEx count as 0. Hint frames fill column, wrap and anchor values this frame leaves unset.
     */
    void updateLayout(float width, float height, ShapeStyleEx style, TextFrameEx[] hint, RenderOptions options) {
        AutoShapeEx autoshape = (AutoShapeEx) owner;
        BaseSlideEx slide = options != null ? options.getSlide() : null;
        SlideEx slide2 = options != null ? (slide instanceof SlideEx) ? (SlideEx) slide : null : null;
        int slidePosition = (slide2 != null) ? slide2.getSlideNumber() : 0;
        byte tvt = getEffectiveTextVerticalType();

        if (tvt == 1 || tvt == 2 || tvt == 4 || tvt == 5) {
            float temp = width;
            width = height;
            height = temp;
        }

        if ((layout == null) || (autoshape.getLastUpdate() != layout.updateStamp) || (layout.slideNumber != slidePosition)) {
            ColorEx color = null;
            byte fontType = 0;
            FontsEx fonts = null;

            if (style != null) {
                color = style.getFontColor().toColorEx();

                // A style colour with a NaN channel makes the sum NaN, and the colour falls back
                // to opaque black.
                if (FloatUtil.isNaN(color.r + color.g + color.b + color.a)) {
                    color = new ColorEx(0.0F, 0.0F, 0.0F);
                }

                fontType = style.getFontCollectionIndex();

                switch (style.getFontCollectionIndex()) {
                    case 1: {
                        fonts = getSlide().getTheme().getFontScheme().getMinor();
                    }
                    break;
                    case 2: {
                        fonts = getSlide().getTheme().getFontScheme().getMajor();
                    }
                    break;
                    default: {
                        fonts = null;
                    }
                }
            }

            // properties not set on this frame are taken from the hints
            int numCols = numColumns;
            double colSpacing = columnSpacing;
            byte longWrap = wrap;
            byte shortAnchor = anchoringType;
            byte superCenter = centerText;

            // Fills only values still unset, so the earliest hint that has a value wins; later
            // hints cannot override it.
            if (hint != null) {
                for (int i = 0; i < hint.length; i++) {
                    if (numCols < 0) {
                        numCols = hint[i].numColumns;
                    }

                    if (DoubleUtil.isNaN(colSpacing)) {
                        colSpacing = hint[i].columnSpacing;
                    }

                    if (longWrap == (byte) -1) {
                        longWrap = hint[i].wrap;
                    }

                    if (shortAnchor == (byte) -1) {
                        shortAnchor = hint[i].anchoringType;
                    }

                    if (superCenter == (byte) -1) {
                        superCenter = hint[i].centerText;
                    }
                }
            }

            // Without a style font collection, placeholder group 1 uses the major fonts (type 2)
            // and anything else, including non-placeholders, the minor fonts (type 1).
            if (fontType == 0) {
                if (autoshape.getPlaceholder() != null) {
                    final int placeholderGroup = (Integer) placeholderTypes.get(ByteCache.box(
                            autoshape.getPlaceholder().getType()));

                    switch (placeholderGroup) {
                        case 1:
                            fontType = 2;
                            fonts = getSlide().getTheme().getFontScheme().getMajor();
                            break;
                        default:
                            fontType = 1;
                            fonts = getSlide().getTheme().getFontScheme().getMinor();
                    }
                } else {
                    fontType = 1;
                    fonts = getSlide().getTheme().getFontScheme().getMinor();
                }
            }

            ParagraphFormatEx[] lvls = getLevelFormats();

            // Autofit mode 1 is recomputed only when lastUpdate differs from the shape's
            // autofitStamp. Otherwise the stored fontScale and lineSpacingReduction are reused.
            // Fitting starts from a layout at scale 1 and no reduction.
            if (autofitType == 1) {
                if (autoshape.getLastUpdate() != autoshape.autofitStamp) {
                    float scale = 1.0F;
                    float reduction = 0.0F;
                    layout = new ParagraphLayouter(lvls, getParagraphs(), width, height, numCols,
                            (float) colSpacing, longWrap != 0, shortAnchor, superCenter == 1, getSlide(),
                            color, fonts, fontType, scale, reduction, options);

                    if (getLayoutSize().getHeight() > height) {
                        boolean ph = false;

                        if (autoshape.getPlaceholder() != null) {
                            ph = ((Integer) placeholderTypes.get(
                                    ByteCache.box(autoshape.getPlaceholder().getType()))).intValue() == 1;
                        }

                        // Title-group placeholders shrink once to 90% instead of searching for a
                        // scale.
                        if (ph) {
                            scale = 0.9f;
                            layout.applyFontScale(scale, reduction);
                        } else {
                            // Bisects the scale between 0.25 and 1.0 on the 0.025 grid with 20%
                            // spacing reduction. The first probe is 0.25 + round(30 / 2) * 0.025 =
                            // 0.625; an overflow moves the upper bound, and a fit moves the lower
                            // bound. The loop stops when the bounds are one step apart.
                            layout.applySpacingReduction(height, 0.2f);
                            float a = 0.25f;
                            float b = 1.0f;

                            // bisect the font scale in fontScaleStep steps until the text fits
                            while ((b - a) > 0.0251) {
                                scale = (float) (a + MathUtil2.round(((b - a) / fontScaleStep) / 2.0) * fontScaleStep);

                                layout.applyFontScale(scale, 0.2f);

                                if (getLayoutSize().getHeight() > height) {
                                    b = scale;
                                } else {
                                    a = scale;
                                }
                            }

                            // When the last probe still overflowed, steps down one more increment,
                            // but not below 0.25.
                            if ((getLayoutSize().getHeight() > height) && (scale > 0.25f)) {
                                scale -= 0.025f;
                                layout.applyFontScale(scale, 0.2f);
                            }

                            // With the scale fixed, picks the smallest spacing reduction among 0,
                            // 0.1 and 0.2 whose layout height stays within height.
                            if (getLayoutSize().getHeight() < height) {
                                layout.applySpacingReduction(height, 0.1f);

                                if (getLayoutSize().getHeight() < height) {
                                    layout.applySpacingReduction(height, 0.0f);

                                    if (getLayoutSize().getHeight() > height) {
                                        reduction = 0.1f;
                                        layout.applySpacingReduction(height, reduction);
                                    } else {
                                        reduction = 0.0f;
                                    }
                                } else {
                                    reduction = 0.2f;
                                    layout.applySpacingReduction(height, reduction);
                                }
                            }
                        }
                    }

                    // Stores the results so that writeBodyProperties emits them and later calls
                    // with an unchanged autofit stamp reuse them.
                    fontScale = scale;
                    lineSpacingReduction = reduction;
                } else {
                    layout = new ParagraphLayouter(lvls, getParagraphs(), width, height, numCols, (float) colSpacing,
                            longWrap != 0, shortAnchor, superCenter == 1, getSlide(), color, fonts,
                            fontType,
                            fontScale, lineSpacingReduction, options);
                }
            } else {
                layout = new ParagraphLayouter(lvls, getParagraphs(), width, height, numCols,
                        (float) colSpacing, longWrap != 0, shortAnchor, superCenter == 1, getSlide(),
                        color, fonts, fontType, 1.0F, 0.0F, options);
            }

            // Records the shape's update stamp so that the next call can reuse this layouter.
            layout.updateStamp = autoshape.getLastUpdate();
        }
    }

    /**
     * Builds the layout for a CellEx owner on every call, with no reuse check. Levels come from
     * the master's other style (or the presentation default) merged onto PresentationEx.layout, or
     * from plain copies of that layout when cell is null. Cell bold, italic, colour and font
     * settings are then applied, followed by this frame's own style. An unset anchor falls back to
     * the cell's text anchor type.
     */
    void updateCellLayout(float width, float height, CellPart cell, RenderOptions options) {
        byte tvt = getEffectiveTextVerticalType();

        if (tvt == 1 || tvt == 2 || tvt == 4 || tvt == 5) {
            float temp = width;
            width = height;
            height = temp;
        }

        ColorEx tfColor = null;
        FontsEx fonts = null;
        byte type = 0;
        BaseSlideEx slide = getSlide();
        int slidePosition = 0;

        if (slide instanceof SlideEx) {
            slidePosition = ((SlideEx) slide).getSlideNumber();
        }

        MasterSlideEx master = null;
        CellEx cellShape = (CellEx) owner;

        if ((slide instanceof SlideEx)) {
            master = ((SlideEx) slide).getMaster();
        } else if ((slide instanceof LayoutSlideEx)) {
            master = ((LayoutSlideEx) (slide)).getMasterSlide();
        } else if ((slide instanceof MasterSlideEx)) {
            master = (MasterSlideEx) slide;
        }

        ParagraphFormatEx[] lvls = new ParagraphFormatEx[9];
        TextStyleEx pStyle = slide.getParent().defaultTextStyle;

        if (master != null) {
            pStyle = master.getOtherStyle();
        }

        if (cell != null) {
            for (int i = 0; i < lvls.length; i++) {
                lvls[i] = pStyle.getLevel(i);

                if (lvls[i] == null) {
                    lvls[i] = new ParagraphFormatEx(PresentationEx.layout);
                } else {
                    lvls[i] = lvls[i].mergeOnto(PresentationEx.layout);
                }
            }
        } else {
            for (int i = 0; i < lvls.length; i++) {
                lvls[i] = new ParagraphFormatEx(PresentationEx.layout);
            }
        }

        if (cell != null) {
            tfColor = cell.textColor.resolve(slide, null);
            final int fontMode = cell.fontMode;

            // Font mode 0 leaves the fonts to the minor-font fallback below, 1 uses the cell's own
            // fonts, and 2 uses its collection index (2 major, otherwise minor).
            switch (fontMode) {
                case 0:
                    fonts = null;
                    break;
                case 1:
                    fonts = cell.fonts;
                    break;
                case 2:
                    type = cell.fontCollectionIndex;

                    switch (type) {
                        case 2:
                            fonts = getSlide().getTheme().getFontScheme().getMajor();
                            break;
                        default:
                            fonts = getSlide().getTheme().getFontScheme().getMinor();
                    }
                    break;
            }

            for (int i = 0; i < lvls.length; i++) {
                lvls[i].getDefaultPortionFormat().setFontBold(cell.bold);
                lvls[i].getDefaultPortionFormat().setFontItalic(cell.italic);

                // A resolved text colour is represented in the levels as scheme colour 12 and
                // passed to the layouter as tfColor.
                if (tfColor != null) {
                    lvls[i].getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
                    lvls[i].getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(12);
                }
            }
        }

        if (textStyle != null) {
            for (int i = 0; i < lvls.length; i++) {
                lvls[i] = textStyle.applyLevel(i, lvls[i]);
            }
        }

        if (fonts == null) {
            fonts = getSlide().getTheme().getFontScheme().getMinor();
        }

        layout = new ParagraphLayouter(lvls, getParagraphs(), width, height, numColumns, (float) columnSpacing,
                wrap != 0,
                anchoringType == (byte) -1 ? cellShape.getTextAnchorType() : anchoringType, centerText == 1,
                slide, tfColor, fonts, type, 1.0F, 0.0F, options);
    }

    /**
     * Requires a built layout. Width is the bound width when the layout is width-bound, otherwise
     * the content width; height is the text height. Both are swapped for vertical types 1, 2, 4
     * and 5.
     */
    SizeF getTextSize() {
        SizeF size = new SizeF(0.0f, 0.0f);

        float bOffset = layout.isWidthBound() ? layout.getBoundWidth() : layout.getContentWidth();
        byte tvt = getEffectiveTextVerticalType();

        if (!(tvt == 1 || tvt == 2 || tvt == 4 || tvt == 5)) {
            size.setWidth(size.getWidth() + bOffset);
            size.setHeight(size.getHeight() + layout.getTextHeight());
        } else {
            size.setWidth(size.getWidth() + layout.getTextHeight());
            size.setHeight(size.getHeight() + bOffset);
        }

        return size;
    }

    /**
     * Same as getTextSize but uses the total height. The autofit search in updateLayout compares
     * this height against the available height.
     */
    SizeF getLayoutSize() {
        SizeF size = new SizeF(0.0f, 0.0f);
        float bOffset = (layout.isWidthBound() ? layout.getBoundWidth()
                : layout.getContentWidth());
        byte tvt = getEffectiveTextVerticalType();

        if (!(tvt == 1 || tvt == 2 || tvt == 4 || tvt == 5)) {
            size.setWidth(size.getWidth() + bOffset);
            size.setHeight(size.getHeight() + layout.getTotalHeight());
        } else {
            size.setWidth(size.getWidth() + layout.getTotalHeight());
            size.setHeight(size.getHeight() + bOffset);
        }

        return size;
    }

    /**
     * Recomputes the levels when no cache exists or changeTracker.version has moved. Changes
     * counted only by changeCounter do not invalidate the cache. A cell owner takes the cell path
     * with its master slide; any other owner goes through computeShapeLevelFormats.
     */
    ParagraphFormatEx[] getLevelFormats() {
        if ((cachedLevels == null) || (cachedVersion != changeTracker.version)) {
            if (owner instanceof CellEx) {
                ParagraphPropertiesEx pf = new ParagraphPropertiesEx();
                BaseSlideEx slide = getSlide();
                MasterSlideEx master = null;
                CellEx cell = (CellEx) owner;

                if ((slide instanceof SlideEx)) {
                    master = ((SlideEx) slide).getMaster();
                } else if ((slide instanceof LayoutSlideEx)) {
                    master = ((LayoutSlideEx) (slide)).getMasterSlide();
                } else if ((slide instanceof MasterSlideEx)) {
                    master = (MasterSlideEx) slide;
                }

                ColorEx[] cachedColorTemp = new ColorEx[]{cachedColor};
                cachedLevels = computeCellLevelFormats(slide, master, cell.getCellPart(), cachedColorTemp);
                cachedColor = cachedColorTemp[0];
                cachedVersion = changeTracker.version;
            } else {
                ColorEx[] cachedColorTemp = new ColorEx[]{cachedColor};
                cachedLevels = computeShapeLevelFormats(cachedColorTemp);
                cachedColor = cachedColorTemp[0];
                cachedVersion = changeTracker.version;
            }
        }

        return cachedLevels;
    }

    /**
     * Produces the same levels as the level stage of updateCellLayout. The resolved cell text
     * colour is reported through color[0], and null means the cell sets no colour.
     */
    private ParagraphFormatEx[] computeCellLevelFormats(BaseSlideEx slide, MasterSlideEx master, CellPart cell,
                                                        ColorEx[] color) {
        ParagraphFormatEx[] lvls = new ParagraphFormatEx[9];
        color[0] = null;
        TextStyleEx pStyle = slide.getParent().defaultTextStyle;

        if (master != null) {
            pStyle = master.getOtherStyle();
        }

        if (cell != null) {
            for (int i = 0; i < lvls.length; i++) {
                lvls[i] = pStyle.getLevel(i);

                if (lvls[i] == null) {
                    lvls[i] = new ParagraphFormatEx(PresentationEx.layout);
                } else {
                    lvls[i] = lvls[i].mergeOnto(PresentationEx.layout);
                }
            }
        } else {
            for (int i = 0; i < lvls.length; i++) {
                lvls[i] = new ParagraphFormatEx(PresentationEx.layout);
            }
        }

        if (cell != null) {
            color[0] = cell.textColor.resolve(slide, null);

            for (int i = 0; i < lvls.length; i++) {
                lvls[i].getDefaultPortionFormat().setFontBold(cell.bold);
                lvls[i].getDefaultPortionFormat().setFontItalic(cell.italic);

                if (color[0] != null) {
                    lvls[i].getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
                    lvls[i].getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(12);
                }
            }
        }

        if (textStyle != null) {
            for (int i = 0; i < lvls.length; i++) {
                lvls[i] = textStyle.applyLevel(i, lvls[i]);
            }
        }

        return lvls;
    }

    /**
     * Requires a layout built by updateLayout or updateCellLayout.
     */
    void renderTo(Graphics2 graphics, RenderOptions options) {
        layout.render(graphics, options);
    }

    /**
     * Returns a collection of text paragraphs of the shape.
     * Represents a collection of {@link ParagraphEx} instances
     *
     * @return a collection of text paragraphs of the shape
     */
    public ParagraphExCollection getParagraphs() {
        return paragraphs;
    }

    String getRawText() {
        return paragraphs.getRawText();
    }

    void setRawText(String text) {
         getParagraphs().setRawText(text);
    }

    /**
     * A negative count means unset and reads as one column: -1 gives 1 and 3 gives 3.
     */
    int getColumnCount() {
        return numColumns < 0 ? 1 : numColumns;
    }

    void setColumnCount(int value) {
        numColumns = value;
        notifyChanged();
    }

    /**
     * An unset NaN spacing stays NaN after the cast.
     */
    float getColumnSpacing() {
        return (float) columnSpacing;
    }

    void setColumnSpacing(float value) {
        columnSpacing = value;
        notifyChanged();
    }

    /**
     * Returns the text of the {@link TextFrameEx}.
     *
     * @return text of the {@link TextFrameEx}
     */
    public String getText() {
        return LicenseController.getTruncatedText(getRawText());
    }

    /**
     * Sets the text for the {@link TextFrameEx}
     *
     * @param value The text for the {@link TextFrameEx}
     */
    public void setText(String value) {
        setRawText(value);
    }

    /**
     * Returns the text frame formatting properties.
     *
     * @return The text frame formatting properties.
     */
    public TextStyleEx getTextStyle() {
        return textStyle;
    }

    /**
     * Returns the left margin of the text frame.
     *
     * @return the left margin of the text frame.
     */
    public double getMarginLeft() {
        return marginLeft;
    }

    /**
     * Sets the left margin of the text frame.
     *
     * @param value The left margin; must not be negative.
     */
    public void setMarginLeft(double value) {
        // Rejects negative margins with PptxException. NaN passes the check because comparisons
        // with NaN are false.
        if (value < 0) {
            throw new PptxException("TextFrame's margins can't be negative.");
        }

        this.marginLeft = value;
        notifyChanged();
    }

    public double getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(double value) {
        if (value < 0) {
            throw new PptxException("TextFrame's margins can't be negative.");
        }

        this.marginRight = value;
        notifyChanged();
    }

    public double getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(double value) {
        if (value < 0) {
            throw new PptxException("TextFrame's margins can't be negative.");
        }

        this.marginTop = value;
        notifyChanged();
    }

    public double getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(double value) {
        if (value < 0) {
            throw new PptxException("TextFrame's margins can't be negative.");
        }

        this.marginBottom = value;
        notifyChanged();
    }

    /**
     * Any value other than 0, including unset -1, reads as wrapping.
     */
    public boolean getWrapText() {
        return wrap != 0;
    }

    /**
     * Unlike the margin and column setters, this does not call notifyChanged, so the change
     * counter and listener are not touched.
     */
    public void setWrapText(boolean value) {
        wrap = (byte) (value ? 1 : 0);
    }

    public byte getAnchoringType() {
        return anchoringType;
    }

    public void setAnchoringType(byte value) {
        anchoringType = value;
    }

    /**
     * Only an explicit 1 reads as true; unset -1 reads as false.
     */
    public boolean getCenterText() {
        return centerText == 1;
    }

    public void setCenterText(boolean value) {
        centerText = (byte) (value ? 1 : 0);
    }

    public byte getTextVerticalType() {
        return textVerticalType;
    }

    public void setTextVerticalType(byte value) {
        textVerticalType = value;
    }

    /**
     * When unset, uses the effective type of the first placeholder on the slide that matches this
     * shape's placeholder, recursing through that frame. It stays -1 when no such frame exists.
     */
    byte getEffectiveTextVerticalType() {
        if (textVerticalType == -1) {
            BaseSlideEx slide = owner.getSlide();
            ShapeEx thisShape = this.owner instanceof ShapeEx ? (ShapeEx)this.owner : null;

            if ((slide != null) && (thisShape != null) && (thisShape.getPlaceholder() != null)) {
                ShapeEx[] shapes = slide.findPlaceholders(thisShape.getPlaceholder());

                if (shapes.length > 0) {
                    AutoShapeEx autoShape = (AutoShapeEx) (shapes[0] instanceof AutoShapeEx ? shapes[0] : null);

                    if ((autoShape != null) && (autoShape.getTextFrame() != null)) {
                        return autoShape.getTextFrame().getEffectiveTextVerticalType();
                    }
                }
            }
        }

        return textVerticalType;
    }

    void setTextVerticalTypeSilently(byte value) {
        textVerticalType = value;
    }

    public byte getAutofitType() {
        return autofitType;
    }

    public void setAutofitType(byte value) {
        autofitType = value;
    }

    /**
     * Advances changeCounter, which feeds getChangeStamp, and notifies the listener if one is
     * attached.
     */
    void notifyChanged() {
        changeCounter++;

        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * Sums the frame counter, the owner shape's changeCount and the tracker version, each masked
     * to its low 32 bits, so a change in any one raises the stamp. For example, 3 + 10 + 2 gives
     * 15.
     */
    long getChangeStamp() {
        return (changeCounter & 0xFFFFFFFFl) + ((owner instanceof ShapeEx)
                ? (((ShapeEx) owner).changeCount & 0xFFFFFFFFl)
                : 0) + (changeTracker.version & 0xFFFFFFFFl);
    }

    /**
     * Loads from ODF: resets the anchor, centring, compat spacing and RTL columns, clears the
     * paragraphs, and applies graphic properties from the style list in order. That order is
     * presentation parent, presentation style, auto parent, auto style, so later styles override
     * margins and anchor. Negative padding makes the margin setters throw.
     */
    void loadFromStyles(OdfElement styleElm, StyleElement2 presStyle, StyleElement2 autoStyle) {
        setAnchoringType((byte) -1);
        setCenterText(true);
        centerText = (byte) 1;
        compatLineSpacing = -1;
        rtlColumns = -1;

        getParagraphs().clear();

        ArrayList styleList = new ArrayList();

        if (presStyle != null) {
            if (presStyle.getParentStyle() != null) {
                styleList.addItem(presStyle.getParentStyle());
            }

            styleList.addItem(presStyle);
        }

        if (autoStyle != null) {
            if (autoStyle.getParentStyle() != null) {
                styleList.addItem(autoStyle.getParentStyle());
            }

            styleList.addItem(autoStyle);
        }

        Iterator lstStyleEnum = CollectionIterators.iterator(styleList);

        while (lstStyleEnum.hasNext()) {
            StyleElement2 style = (StyleElement2) lstStyleEnum.next();

            if (style.getGraphicProperties() != null) {
                if (!DoubleUtil.isNaN(style.getGraphicProperties().getPaddingBottom())) {
                    setMarginBottom((float) style.getGraphicProperties().getPaddingBottom());
                }

                if (!DoubleUtil.isNaN(style.getGraphicProperties().getPaddingTop())) {
                    setMarginTop((float) style.getGraphicProperties().getPaddingTop());
                }

                if (!DoubleUtil.isNaN(style.getGraphicProperties().getPaddingLeft())) {
                    setMarginLeft((float) style.getGraphicProperties().getPaddingLeft());
                }

                if (!DoubleUtil.isNaN(style.getGraphicProperties().getPaddingRight())) {
                    setMarginRight((float) style.getGraphicProperties().getPaddingRight());
                }

                final int verticalAlign = style.getGraphicProperties().getVerticalAlign();

                // Vertical align codes 0 to 3 map to the same anchor code; other values keep what
                // an earlier style set.
                switch (verticalAlign) {
                    case 0:
                        setAnchoringType((byte) 0);
                        break;
                    case 1:
                        setAnchoringType((byte) 1);
                        break;
                    case 2:
                        setAnchoringType((byte) 2);
                        break;
                    case 3:
                        setAnchoringType((byte) 3);
                        break;
                }
            }

            // The last style in the list with a compat line spacing other than -1 wins.
            if ((style.getParagraphProperties() != null) && (style.getParagraphProperties().getCompatLineSpacing() != -1)) {
                compatLineSpacing = style.getParagraphProperties().getCompatLineSpacing();
            }
        }

        collectParagraphs(styleElm, styleList, 0);
    }

    /**
     * Walks the ODF children recursively. A paragraph element becomes a new ParagraphEx loaded
     * with the inherited styles plus its own, and a list element recurses into its list-items one
     * level deeper. localStyles is copied per child, so styles added for one child do not reach
     * its siblings.
     */
    void collectParagraphs(OdfElement container, ArrayList styleList, int levelNumber) {
        Iterator eEnum = CollectionIterators.iterator(container.getChildNodes());

        while (eEnum.hasNext()) {
            XmlNode node = (XmlNode) eEnum.next();
            ArrayList localStyles = new ArrayList(styleList);

            if ((node instanceof ParentElement)) {
                ParentElement p = (ParentElement) node;

                int index = getParagraphs().add(new ParagraphEx());

                if (p.getStyle() != null) {
                    localStyles.addItem(p.getStyle());
                }

                getParagraphs().get_Item(index).loadFromXml(p, localStyles, levelNumber);
            } else if ((node instanceof ListElement)) {
                ListElement list = (ListElement) node;
                int subLevelNumber = levelNumber + 1;

                if (list.getStyle() != null) {
                    localStyles.addItem(list.getStyle());
                }

                OdfElement[] items = list.getChildElements("list-item", odfNamespace);

                for (OdfElement item2 : items) {
                    OdfElement item = item2;
                    collectParagraphs(item, localStyles, subLevelNumber);
                }
            }
        }

        XmlNode parentNode = container.getParentNode();
        OdfElement parent = (OdfElement) (parentNode instanceof OdfElement ? parentNode : null);

        // The empty check covers the whole collection, not just this container. When nothing was
        // collected and the container sits in a TextBoxElement, one paragraph is created from its
        // first "p" child, with one portion styled from the list.
        if ((this.getParagraphs().getCount() == 0) && ((parent instanceof TextBoxElement))) {
            ParentElement p = (ParentElement) container.getChildElement("p", odfNamespace);

            int pIndex = getParagraphs().add(new ParagraphEx());
            paragraphs.get_Item(pIndex).loadFromXml(p, styleList, levelNumber);

            int portionIndex = getParagraphs().get_Item(pIndex).getPortions().add(new PortionEx());
            paragraphs.get_Item(pIndex).getPortions().get_Item(portionIndex).applyStyle("", styleList, null);
        }
    }

    /**
     * Writes ODF: graphic properties always exist afterwards, while paragraph properties are
     * created only when compat spacing is set. Anchor codes 0 to 3 become the vertical align, and
     * other codes, such as unset -1, write none. NaN margins are skipped, and the paragraphs are
     * written in order.
     */
    void saveTo(OdpPresentationReader odpCtx, OdfElement textBody, OdpPart textPart, StyleElement2 style) {
        style.ensureGraphicProperties();

        if (compatLineSpacing != -1) {
            style.ensureParagraphProperties();
            style.getParagraphProperties().setCompatLineSpacing(compatLineSpacing);
        }

        final int anchoring = getAnchoringType();

        switch (anchoring) {
            case 0:
                style.getGraphicProperties().setVerticalAlign((byte) 0);
                break;
            case 1:
                style.getGraphicProperties().setVerticalAlign((byte) 1);
                break;
            case 2:
                style.getGraphicProperties().setVerticalAlign((byte) 2);
                break;
            case 3:
                style.getGraphicProperties().setVerticalAlign((byte) 3);
                break;
        }

        if (!DoubleUtil.isNaN(getMarginLeft())) {
            style.getGraphicProperties().setPaddingLeft(getMarginLeft());
        }

        if (!DoubleUtil.isNaN(getMarginRight())) {
            style.getGraphicProperties().setPaddingRight(getMarginRight());
        }

        if (!DoubleUtil.isNaN(getMarginTop())) {
            style.getGraphicProperties().setPaddingTop(getMarginTop());
        }

        if (!DoubleUtil.isNaN(getMarginBottom())) {
            style.getGraphicProperties().setPaddingBottom(getMarginBottom());
        }

        Iterator pEnum = CollectionIterators.iterator(getParagraphs());

        while (pEnum.hasNext()) {
            ParagraphEx p = (ParagraphEx) pEnum.next();
            p.writeToXml(odpCtx, textPart, textBody);
        }
    }

    /**
     * Recursive list walk. List styles are added to the caller's style list itself, not a copy, so
     * they remain for later siblings and later calls that share it. Nested lists in an item are
     * collected before that item's paragraphs.
     */
    void collectListItems(OdfElement parent, ArrayList style, int levelNumber) {
        OdfElement[] lists = parent.getChildElements("list", odfNamespace);

        int subLevelNumber = levelNumber + 1;

        for (int i = 0; i < lists.length; i++) {
            ListElement list = (ListElement) lists[i];

            if (list.getStyle() != null) {
                style.addItem(list.getStyle());
            }

            OdfElement[] items = list.getChildElements("list-item", odfNamespace);

            for (int j = 0; j < items.length; j++) {
                OdfElement item = items[j];
                collectListItems(item, style, subLevelNumber);
                collectParagraphNodes(item, style, subLevelNumber);
            }
        }
    }

    /**
     * Adds one paragraph per "p" child, giving each its own copy of the style list plus the
     * paragraph's own style.
     */
    void collectParagraphNodes(OdfElement parent, ArrayList style, int levelNumber) {
        OdfElement[] paras = parent.getChildElements("p", odfNamespace);

        for (int i = 0; i < paras.length; i++) {
            ParentElement p = (ParentElement) paras[i];
            int portionIndex = getParagraphs().add(new ParagraphEx());
            ArrayList localStyles = new ArrayList(style);

            if (p.getStyle() != null) {
                localStyles.addItem(p.getStyle());
            }

            getParagraphs().get_Item(portionIndex).loadFromXml(p, localStyles, levelNumber);
        }
    }

    /**
     * Returns null when the frame has no owner.
     */
    public BaseSlideEx getSlide() {
        return (owner != null ? owner.getSlide() : null);
    }

    public PresentationEx getPresentation() {
        return (owner != null ? owner.getPresentation() : null);
    }
}
