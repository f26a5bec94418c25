/*
 * Holds a pattern fill as a style byte plus a foreground and a background color, and converts it
 * between DrawingML XML, a binary shape-property model and the hatch fills of an OpenDocument
 * reader. The style byte is a position in presetKeys: readXml turns the "prst" key into that
 * position through presetIndex, and writeXml turns it back. Tile images come from
 * buildPatternImage, which blends the two colors over a per-style grid of weights. Those grids are
 * read once, when the class is initialized, from an entry inside a bundled zip resource. Slide and
 * presentation lookups go through the host given to the constructor.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.BitArray;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.internal.system.filesystem.FileSystemDetector;
import com.aspose.slides.internal.system.io.EndOfStreamException;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.runtime.core.system.lang.primitives.boxing.util.BitMath;
import com.aspose.slides.system.zip.ZipArchive;
import com.aspose.slides.system.zip.ZipEntry;

import java.awt.Color;
import java.util.Locale;
import java.util.MissingResourceException;

public class PatternFormatEx implements IPresentationShape
{
    private static final String patternsPath = "com/aspose/slides/resources/patterns/";
    /**
     * Both colors are created with this object as owner and the value 7, the same value
     * writeColorElement compares a color's preset color against before it writes that color.
     */
    private ColorFormatEx foreColor = new ColorFormatEx(this, 7);
    private ColorFormatEx backColor = new ColorFormatEx(this, 7);
    /**
     * Position in presetKeys: 0 is Unknown, 1 to 48 match the PatternStyle constants, and 49 to 54
     * select the extra keys horz, vert, cross, dnDiag, upDiag and diagCross.
     */
    private byte patternStyle;

    /**
     * The host may be null; getSlide and getPresentation then return null, but
     * createTileImageForSlide calls the host directly and so needs one.
     */
    PatternFormatEx(IPresentationShape host)
    {
        this.host = host;
    }

    /**
     * Only values are taken over: the two color objects stay owned by this instance and are filled
     * through their own copyFrom.
     */
    void copyFrom(PatternFormatEx pattern)
    {
        patternStyle = pattern.patternStyle;
        foreColor.copyFrom(pattern.foreColor);
        backColor.copyFrom(pattern.backColor);
    }

    /**
     * A prst value that is not in presetKeys gives Unknown; "dkVert", for example, sits at
     * position 14 in presetKeys, so the style becomes 14. A missing fgClr or bgClr child leaves
     * that color as it was.
     */
    void readXml(XmlElement xmlElement)
    {
        String drawingmlns = "http://schemas.openxmlformats.org/drawingml/2006/main";
        PptxPresentationReader presentationReader = xmlElement.getContext().opcPackage;
        String prstVal = xmlElement.getAttribute("prst", "", "unknown");

        Object result = presetIndex.get_Item(prstVal);

        if (result == null)
            patternStyle = PatternStyle.Unknown;
        else {
            // The index boxed by buildPresetIndex is narrowed to a byte, and all 55 positions fit
            // in that range.
            patternStyle = BitMath.box((Integer) result).byteValue();
        }

        XmlElement fgClrElement = xmlElement.getChild("fgClr", drawingmlns);
        XmlElement bgClrElement = xmlElement.getChild("bgClr", drawingmlns);

        if (fgClrElement != null)
            foreColor.readXml(fgClrElement, false);
        if (bgClrElement != null)
            backColor.readXml(bgClrElement, false);
    }

    /**
     * Colors are read from the property pairs 385/386 and 387/388. The style is reset to 0 first,
     * so a missing or non-simple 390 property leaves it Unknown.
     */
    void loadFromModel(ShapeHost host, ShapeContext drawingContext)
    {
        getForeColorFormat().loadFromShape(host, 385, 386, 16777215L);
        getBackColorFormat().loadFromShape(host, 387, 388, 16777215L);

        EscherProperty property = EscherPropertyHelper.getProperty(host, 390);
        EscherSimpleProperty fillBlipProperty = (property instanceof EscherSimpleProperty) ? (EscherSimpleProperty)property : null;

        setPatternStyle((byte)0);
        if (fillBlipProperty != null)
        {
            // The property value is masked to an unsigned 32-bit number and is 1-based: a value of
            // 1 reads the first GUID table entry.
            Guid patternInfoGuid = drawingContext.guidTable.guids[(int)((fillBlipProperty.getValue() & 4294967295L) - 1L)].getValue();

            // Each preset 1 to 48 is matched by loading its GUID through its display name. The
            // loop does not stop at a match, so if several presets share a GUID the last one wins.
            for (int i = 1; i < 49; i++)
            {
            	Guid testPattern = ResourceUtil.loadPatternGuid(presetNameAt(i)).getValue();
                if (ObjectHelper.objectEquals(patternInfoGuid.getValue(), testPattern.getValue()))
                    setPatternStyle(EnumMappers.toPatternStyle(i));
            }
        }
    }

    /**
     * Maps a 1-based style number to the same display name as presetNameAt. Any number outside 1
     * to 48 gives "25%".
     */
    private static String getPresetName(int index)
    {
        switch (index)
        {
            case 1: return "05%";
            case 2: return "10%";
            case 3: return "20%";
            case 4: return "25%";
            case 5: return "30%";
            case 6: return "40%";
            case 7: return "50%";
            case 8: return "60%";
            case 9: return "70%";
            case 10: return "75%";
            case 11: return "80%";
            case 12: return "90%";
            case 13: return "Dark Horizontal";
            case 14: return "Dark Vertical";
            case 15: return "Dark Downward Diagonal";
            case 16: return "Dark Upward Diagonal";
            case 17: return "Small Checker Board";
            case 18: return "Trellis";
            case 19: return "Light Horizontal";
            case 20: return "Light Vertical";
            case 21: return "Light Downward Diagonal";
            case 22: return "Light Upward Diagonal";
            case 23: return "Small Grid";
            case 24: return "Dotted Diamond";
            case 25: return "Wide Downward Diagonal";
            case 26: return "Wide Upward Diagonal";
            case 27: return "Dashed Upward Diagonal";
            case 28: return "Dashed Downward Diagonal";
            case 29: return "Narrow Vertical";
            case 30: return "Narrow Horizontal";
            case 31: return "Dashed Vertical";
            case 32: return "Dashed Horizontal";
            case 33: return "Large Confetti";
            case 34: return "Large Grid";
            case 35: return "Horizontal Brick";
            case 36: return "Large Checker Board";
            case 37: return "Small Confetti";
            case 38: return "Zigzag";
            case 39: return "Solid Diamond";
            case 40: return "Diagonal Brick";
            case 41: return "Outlined Diamond";
            case 42: return "Plaid";
            case 43: return "Sphere";
            case 44: return "Weave";
            case 45: return "Dotted Grid";
            case 46: return "Divot";
            case 47: return "Shingle";
            case 48: return "Wave";
        }

        return "25%";
    }

    /**
     * Converts the 1-based style to a 0-based array position: 1 gives presetNames[0], "05%".
     * Values outside 1 to 48 fall back to presetNames[3], "25%", the same fallback getPresetName
     * uses.
     */
    private static String presetNameAt(int index)
    {
        int realIndex = index - 1;

        if ((realIndex >= 0) && (realIndex < presetNames.length))
            return presetNames[realIndex];

        return presetNames[3];
    }

    void writeXml(XmlElement xmlElement)
    {
        // The style is clamped before it is used as an index; style 14, for example, writes
        // prst="dkVert".
        int index = XmlElement.clamp(patternStyle, 0, presetKeys.length);
        xmlElement.setAttribute("prst", "", presetKeys[index], "unknown");

        // The colors are written after the prst attribute, foreground first and then background.
        this.writeColorElement(xmlElement, "fgClr", foreColor, 7);
        this.writeColorElement(xmlElement, "bgClr", backColor, 7);
    }

    public byte getPatternStyle()
    {
        return patternStyle;
    }

    public void setPatternStyle(byte patternStyle)
    {
        this.patternStyle = patternStyle;
    }

    public ColorFormatEx getForeColorFormat()
    {
        return foreColor;
    }

    public ColorFormatEx getBackColorFormat()
    {
        return backColor;
    }

    /**
     * The namespace is set even when the color is skipped. A color whose preset color equals
     * colorRefValue produces no child element.
     */
    private void writeColorElement(XmlElement xmlElement, String elementName, ColorFormatEx colorFormat, int colorRefValue)
    {
        xmlElement.setNamespace(elementName, "http://schemas.openxmlformats.org/drawingml/2006/main");

        if (colorFormat.getPresetColor() != colorRefValue)
            colorFormat.writeXml(xmlElement, elementName, true);
    }

    /**
     * Only this object's style is used here; the colors passed in are taken as they are, and this
     * object's own fore and back colors play no part.
     */
    RasterImage createTileImage(Color2 backgroundColor, Color2 patternColor)
    {
        return buildPatternImage(false, getPatternStyle(), backgroundColor.toColor2(), patternColor.toColor2());
    }

    public RasterImage getTileImage(Color backgroundColor, Color patternColor)
    {
        return createTileImage(Color2.fromColor(backgroundColor), Color2.fromColor(patternColor));
    }

    /**
     * The stored colors are resolved against the host slide, with the given background as HSL
     * context. The back color becomes the tile background and the fore color the pattern color.
     */
    RasterImage createTileImageForSlide(Color2 backgroundColor)
    {
        BaseSlideEx slide = host.getSlide();
        ColorHsl backgroundHsl = new ColorHsl(backgroundColor.toColor2());
        return buildPatternImage(false, getPatternStyle(), getBackColorFormat().resolveColor(slide, backgroundHsl).toColor2(),
            getForeColorFormat().resolveColor(slide, backgroundHsl).toColor2());
    }

    /**
     * Public entry point that converts an AWT color and delegates to createTileImageForSlide.
     */
    public RasterImage getTileImage(Color backgroundColor)
    {
        return createTileImageForSlide(Color2.fromColor(backgroundColor));
    }

    /**
     * Display names for styles 1 to 48, stored 0-based, so the name for style n sits at n - 1.
     * loadFromModel uses them through presetNameAt to look up each preset's GUID.
     */
    private static final String[] presetNames = new String[] {"05%" , "10%", "20%", "25%", "30%", "40%", "50%", "60%", "70%",
            "75%", "80%", "90%",
            "Dark Horizontal", "Dark Vertical", "Dark Downward Diagonal", "Dark Upward Diagonal", "Small Checker Board",
            "Trellis", "Light Horizontal",
            "Light Vertical", "Light Downward Diagonal", "Light Upward Diagonal", "Small Grid", "Dotted Diamond",
            "Wide Downward Diagonal",
            "Wide Upward Diagonal", "Dashed Upward Diagonal", "Dashed Downward Diagonal", "Narrow Vertical",
            "Narrow Horizontal", "Dashed Vertical",
            "Dashed Horizontal", "Large Confetti", "Large Grid", "Horizontal Brick", "Large Checker Board",
            "Small Confetti", "Zigzag",
            "Solid Diamond", "Diagonal Brick", "Outlined Diamond", "Plaid", "Sphere", "Weave", "Dotted Grid", "Divot",
            "Shingle", "Wave" };

    /**
     * DrawingML prst keys, where each key's position is its style byte. Its 55 entries cover
     * Unknown, the 48 named styles and the six extra keys 49 to 54.
     */
    static final String[] presetKeys = new String[] {"unknown", "pct5", "pct10", "pct20", "pct25", "pct30", "pct40", "pct50",
            "pct60", "pct70", "pct75",
            "pct80", "pct90", "dkHorz", "dkVert", "dkDnDiag", "dkUpDiag", "smCheck", "trellis", "ltHorz", "ltVert",
            "ltDnDiag", "ltUpDiag",
            "smGrid", "dotDmnd", "wdDnDiag", "wdUpDiag", "dashUpDiag", "dashDnDiag", "narVert", "narHorz", "dashVert",
            "dashHorz", "lgConfetti",
            "lgGrid", "horzBrick", "lgCheck", "smConfetti", "zigZag", "solidDmnd", "diagBrick", "openDmnd", "plaid",
            "sphere", "weave", "dotGrid",
            "divot", "shingle", "wave", "horz", "vert", "cross", "dnDiag", "upDiag", "diagCross" };

    /**
     * Builds the reverse lookup from key to boxed position that readXml relies on, for example
     * "pct5" to 1.
     */
    private static Hashtable buildPresetIndex(String[] presetKeys)
    {
        Hashtable presetIndex = new Hashtable(presetKeys.length);

        for (int i = 0; i < presetKeys.length; i++)
            presetIndex.addItem(presetKeys[i], BitMath.box(i));

        return presetIndex;
    }

    /**
     * Static initializers run in textual order, so the pattern grids are loaded before presetIndex
     * is built. An exception thrown while loading them stops the class from initializing.
     */
    static final IDictionary patternData = loadPatternData("patterns.bin");
    private static final Hashtable presetIndex;

    static
    {
        presetIndex = buildPresetIndex(presetKeys);
    }

    /**
     * Reads the named entry from templates.zip, opened through the default file system. The zip,
     * the entry stream and the reader are disposed in nested finally blocks, innermost first. The
     * result maps each boxed record id to its PatternData.
     */
    private static IDictionary loadPatternData(String name)
    {
        IDictionary patternData = new Hashtable();
        Stream streamStream = FileSystemDetector.getDefaultFileSystem().openStream(
            StringHelper.concatStrings(new String[] {"com/aspose/slides/resources/", "templates.zip"}));
        Locale localeToReset = Locale.getDefault();
        // This flag stays true, and the default locale is swapped for English while reading,
        // unless the current default locale has both three-letter language and country codes.
        boolean isSetDefaultLocale = true;

        try
        {
            try
            {
                // In Java, getISO3Language and getISO3Country throw MissingResourceException when
                // no three-letter code exists; the catch below leaves the flag true in that case.
                if ((Locale.getDefault().getISO3Language() != null) &&
                        (Locale.getDefault().getISO3Country() != null))
                {
                    isSetDefaultLocale = false;
                }

            }
            catch (MissingResourceException mre)
            {
                // a locale without ISO3 codes is replaced while reading
            }

            if (isSetDefaultLocale)
            {
                Locale.setDefault(new Locale("en"));
            }


            ZipArchive zip = ZipArchive.open(streamStream);
            try
            {
                ZipEntry zipEntry = zip.getEntry(name).openStream();
                try
                {
                    StreamReader streamReader = new StreamReader(zipEntry);
                    try
                    {
                        // running out of data is only an error in the middle of a record
                        boolean finished = true;
                        try
                        {
                            // Each record is a short id, a width byte, a height byte, and then
                            // height × width cell bytes stored row by row. Reading continues until
                            // the stream runs out.
                            while (true)
                            {
                                // Records which of the 256 byte values occur in this grid, so that
                                // count ends up as the number of distinct values. A grid holding
                                // only 0 and 255, for example, gets a count of 2.
                                BitArray palette = new BitArray(256, false);
                                // The flag is true only while the next id is awaited. End of
                                // stream at that point ends the loop normally, but end of stream
                                // anywhere inside a record leads to the PptxException below.
                                finished = true;
                                short id = streamReader.readShort();
                                finished = false;
                                // Masking with 255 reads width and height as 0 to 255, so no
                                // dimension is negative.
                                int width = streamReader.readByte() & 255;
                                int height = streamReader.readByte() & 255;
                                byte[][] data = new byte[height][width];

                                for (int y = 0; y < height; y++)
                                {
                                    for (int x = 0; x < width; x++)
                                    {
                                        data[y][x] = streamReader.readByte();
                                        palette.set_Item(data[y][x] & 255, true);
                                    }
                                }

                                // Each new PatternData takes ownership of the freshly allocated
                                // cell array.
                                PatternData pattern = new PatternData(null);
                                pattern.cells = data;
                                pattern.count = 0;
                                for (int index2 = 0; index2 < palette.size(); index2++)
                                {
                                    if (palette.get_Item(index2))
                                        pattern.count++;
                                }

                                patternData.set_Item(BitMath.box(id), pattern);
                            }
                        }
                        catch (EndOfStreamException endOfStreamException)
                        {
                            ResourceUtil.ignoreException(endOfStreamException);
                            if (!finished)
                                throw new PptxException("Internal error: can't initialize pattern data.");
                        }
                    }
                    finally
                    {
                        if (streamReader != null)
                            streamReader.dispose();
                    }
                }
                finally
                {
                    if (zipEntry != null)
                        zipEntry.dispose();
                }
            }
            finally
            {
                if (zip != null)
                    zip.dispose();
            }
        }
        finally
        {
            if (streamStream != null)
                streamStream.dispose();
        }

        // Puts back the locale captured before reading, but only if it was replaced.
        if (isSetDefaultLocale)
        {
            Locale.setDefault(localeToReset);
        }

        return patternData;
    }

    /**
     * A style without grid data falls back to the grid stored under id 1. The image width is the
     * number of columns (dimension 1) and its height the number of rows (dimension 0). Each cell
     * byte v is a weight v/255 for the pattern color and 1 - v/255 for the background, applied per
     * channel and rounded. For example, v = 128 with pattern red 255 and background red 0 gives
     * round(255 × 128/255) = 128.
     */
    static RasterImage buildPatternImage(boolean smooth, byte patternStyle, Color2 backgroundColor, Color2 patternColor)
    {
        PatternData pattern = ((PatternData)patternData.get_Item(BitMath.box(patternStyle)));
        if (pattern == null)
            pattern = ((PatternData)patternData.get_Item(BitMath.box(1)));
        // The first channel is the one passed to fromArgb as alpha. The image is opaque only when
        // both colors have it at 255; otherwise the other format code is chosen.
        boolean translucent = !(((backgroundColor.getChannel1() & 255) >= 255) && ((patternColor.getChannel1() & 255) >= 255));
        RasterImage image = new RasterImage(AbstractArray.wrapWithRank(pattern.cells, 2).getUpperBound(1) + 1,
            AbstractArray.wrapWithRank(pattern.cells, 2).getUpperBound(0) + 1, translucent ? 2498570 : 137224);

        for (int y = 0; y <= AbstractArray.wrapWithRank(pattern.cells, 2).getUpperBound(0); y++)
        {
            for (int x = 0; x <= AbstractArray.wrapWithRank(pattern.cells, 2).getUpperBound(1); x++)
            {
                float ratio = (pattern.cells[y][x] & 255) / 255f;
                float invertedRatio = 1 - ratio;

                int alpha = (int)(MathUtil2.round((patternColor.getChannel1() & 255) * ratio +
                    (backgroundColor.getChannel1() & 255) * invertedRatio));
                int red = (int)(MathUtil2.round((patternColor.getChannel2() & 255) * ratio +
                    (backgroundColor.getChannel2() & 255) * invertedRatio));
                int green = (int)(MathUtil2.round((patternColor.getChannel3() & 255) * ratio +
                    (backgroundColor.getChannel3() & 255) * invertedRatio));
                int blue = (int)(MathUtil2.round((patternColor.getChannel4() & 255) * ratio +
                    (backgroundColor.getChannel4() & 255) * invertedRatio));

                image.setPixel(x, y, Color2.fromArgb(alpha, red, green, blue).toColor2());
            }
        }

        // Every tile is given a resolution of 72 by 72 whatever its size.
        image.setResolution(72.0F, 72.0F);
        return image;
    }

    /**
     * Only the foreground color is taken from the hatch, and the background stays as it was. Style
     * 0 is handled by angle: 0 or 3600, or 900, give a horizontal or vertical pattern, and a
     * spacing of 25 or more picks the extra style 49 or 50. Angles 1 to 899 give
     * LightUpwardDiagonal, 901 to 3599 give LightDownwardDiagonal, and any other angle gives 0.
     * Other hatch styles give cross patterns. For example, style 0 at angle 450 gives 22.
     */
    void setPatternFromHatch(Hatch hatch)
    {
        foreColor.setFromColor(hatch.getForeColor().toColor2());

        // styles above 48 select the extra preset keys (horz, vert, cross, dnDiag, upDiag, diagCross)
        if (hatch.getStyle() == 0)
        {
            if ((hatch.getAngle() != 0) && (hatch.getAngle() != 3600))
            {
                if (hatch.getAngle() == 900)
                {
                    if (hatch.getSpacing() < 25.0)
                        setPatternStyle((byte) PatternStyle.LightVertical);
                    else
                        setPatternStyle((byte) 50);
                }
                else if ((hatch.getAngle() > 0) && (hatch.getAngle() < 900))
                {
                    setPatternStyle((byte) PatternStyle.LightUpwardDiagonal);
                }
                else if ((hatch.getAngle() > 900) && (hatch.getAngle() < 3600))
                {
                    setPatternStyle((byte) PatternStyle.LightDownwardDiagonal);
                }
                else
                    setPatternStyle((byte)0);
            }
            else
            {
                if (hatch.getSpacing() < 25.0)
                    setPatternStyle((byte) PatternStyle.LightHorizontal);
                else
                    setPatternStyle((byte) 49);
            }
        }

        else if (hatch.getAngle() == 900)
        {
            if (hatch.getSpacing() < 25.0)
                setPatternStyle((byte) 51);
            else
                setPatternStyle((byte) PatternStyle.LargeGrid);
        }
        else
            setPatternStyle((byte) 54);
    }

    /**
     * The tile is rendered with smooth set to true from this object's colors resolved against the
     * slide, and added to the presentation's images. It is then registered in the styles document
     * under a generated name. The counter is post-incremented, so a counter of 3 gives "Img3" and
     * leaves 4 for the next name.
     */
    void addPatternImage(FillProperties fillProperties, OdpPresentationReader presentationReader, ColorHsl backgroundHsl)
    {
        fillProperties.setRepeatMode((byte) 1);
        String name = StringHelper.concatObjects(new Object[] {"Img", BitMath.box(presentationReader.counter++)});
        fillProperties.setFillImageName(name);
        BaseSlideEx slide = getSlide();
        ImageEx image = getPresentation().getImages().addImage(
            buildPatternImage(true, getPatternStyle(), getBackColorFormat().resolveColor(slide, backgroundHsl).toColor2(),
                getForeColorFormat().resolveColor(slide, backgroundHsl).toColor2()));
        presentationReader.stylesDocument.put(name, presentationReader.registerPicture(image));
    }

    /**
     * The hatch is looked up under a freshly numbered "Hatch" name and gets only this object's
     * foreground color. Each listed style sets mode, angle and spacing; a style value that no case
     * lists keeps whatever settings getHatch returned.
     */
    void addHatchFill(FillProperties fillProperties, OdpPresentationReader presentationReader)
    {
        String name = StringHelper.concatObjects(new Object[] {"Hatch", BitMath.box(presentationReader.counter++)});
        fillProperties.setFillHatchName(name);
        Hatch hatch = presentationReader.stylesDocument.getHatch(name);
        hatch.setName(name);
        hatch.setForeColor(foreColor.getColor().toColor2());

        switch (getPatternStyle())
        {
            // A style byte of -1 gets the same vertical setting as Unknown and the percent styles.
            case -1:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            // Unknown and all percent styles have no line direction of their own, so they share a
            // single vertical line setting.
            case PatternStyle.Unknown:
            case PatternStyle.Percent05:
            case PatternStyle.Percent10:
            case PatternStyle.Percent20:
            case PatternStyle.Percent25:
            case PatternStyle.Percent30:
            case PatternStyle.Percent40:
            case PatternStyle.Percent50:
            case PatternStyle.Percent60:
            case PatternStyle.Percent70:
            case PatternStyle.Percent75:
            case PatternStyle.Percent80:
            case PatternStyle.Percent90:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.DarkHorizontal:
                hatch.setAngle(0);
                hatch.setMode((byte) 0);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.DarkVertical:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.DarkDownwardDiagonal:
                hatch.setMode((byte) 0);
                hatch.setAngle(2700);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.DarkUpwardDiagonal:
                hatch.setMode((byte) 0);
                hatch.setAngle(450);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.SmallCheckerBoard:
                hatch.setMode((byte) 1);
                hatch.setAngle(450);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.Trellis:
                hatch.setMode((byte) 1);
                hatch.setAngle(450);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.LightHorizontal:
                hatch.setAngle(0);
                hatch.setMode((byte) 0);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.LightVertical:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.LightDownwardDiagonal:
                hatch.setMode((byte) 0);
                hatch.setAngle(2700);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.LightUpwardDiagonal:
                hatch.setMode((byte) 0);
                hatch.setAngle(450);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.SmallGrid:
                hatch.setMode((byte) 1);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.DottedDiamond:
                hatch.setMode((byte) 1);
                hatch.setAngle(450);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.WideDownwardDiagonal:
                hatch.setMode((byte) 0);
                hatch.setAngle(2700);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.WideUpwardDiagonal:
                hatch.setMode((byte) 0);
                hatch.setAngle(450);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.DashedUpwardDiagonal:
                hatch.setMode((byte) 0);
                hatch.setAngle(450);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.DashedDownwardDiagonal:
                hatch.setMode((byte) 0);
                hatch.setAngle(2700);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.NarrowVertical:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.NarrowHorizontal:
                hatch.setAngle(0);
                hatch.setMode((byte) 0);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.DashedVertical:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.DashedHorizontal:
                hatch.setAngle(0);
                hatch.setMode((byte) 0);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.LargeConfetti:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            // LargeGrid uses mode 1 with the wider 14.4 spacing, the same settings as the extra
            // style 51 below.
            case PatternStyle.LargeGrid:
                hatch.setMode((byte) 1);
                hatch.setAngle(900);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.HorizontalBrick:
                hatch.setMode((byte) 1);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.LargeCheckerBoard:
                hatch.setMode((byte) 1);
                hatch.setAngle(450);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.SmallConfetti:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.Zigzag:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.SolidDiamond:
                hatch.setMode((byte) 1);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.DiagonalBrick:
                hatch.setMode((byte) 1);
                hatch.setAngle(2700);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.OutlinedDiamond:
                hatch.setMode((byte) 1);
                hatch.setAngle(2700);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.Plaid:
                hatch.setMode((byte) 1);
                hatch.setAngle(450);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.Sphere:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.Weave:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.DottedGrid:
                hatch.setMode((byte) 1);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.Divot:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(2.89);
                break;
            case PatternStyle.Shingle:
                hatch.setMode((byte) 0);
                hatch.setAngle(2700);
                hatch.setSpacing(14.4);
                break;
            case PatternStyle.Wave:
                hatch.setAngle(0);
                hatch.setMode((byte) 0);
                hatch.setSpacing(2.89);
                break;
            // The extra styles 49 to 54 set by setPatternFromHatch. Only 52 and 53 use a spacing
            // of 20.0.
            case 49:
                hatch.setMode((byte) 0);
                hatch.setAngle(0);
                hatch.setSpacing(14.4);
                break;
            case 50:
                hatch.setMode((byte) 0);
                hatch.setAngle(900);
                hatch.setSpacing(14.4);
                break;
            case 51:
                hatch.setMode((byte) 1);
                hatch.setAngle(900);
                hatch.setSpacing(14.4);
                break;
            case 52:
                hatch.setMode((byte) 0);
                hatch.setAngle(2700);
                hatch.setSpacing(20.0);
                break;
            case 53:
                hatch.setMode((byte) 0);
                hatch.setAngle(450);
                hatch.setSpacing(20.0);
                break;
            case 54:
                hatch.setMode((byte) 1);
                hatch.setAngle(2700);
                hatch.setSpacing(2.89);
                break;
        }
    }

    /**
     * Set only by the constructor. It is read by getSlide and getPresentation, and directly by
     * createTileImageForSlide.
     */
    private IPresentationShape host;

    /**
     * Returns null when no host was given, instead of throwing.
     */
    public BaseSlideEx getSlide()
    {
        return (host != null) ? host.getSlide() : null;
    }

    /**
     * Like getSlide, this returns null when there is no host. addPatternImage calls getImages on
     * the result without a null check.
     */
    public PresentationEx getPresentation()
    {
        return host != null ? host.getPresentation() : null;
    }

    /**
     * Name of the DrawingML element for this kind of fill.
     */
    static final String fillElementName = "pattFill";

}
