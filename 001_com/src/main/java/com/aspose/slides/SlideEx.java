/*
 * Models one presentation slide: it reads its body from a package slide part (colour map, timing,
 * build list, visibility flags, comments and a theme override) or from a legacy binary record,
 * links to a layout slide and a notes slide through package relationships, and writes all of it
 * back as XML and relationships. Rendering resolves the background through slide, layout and
 * master, then draws master, layout and slide shapes and controls. Bitmap, thumbnail and SVG
 * output all go through renderTo and dispose the resources it collects. The layout link is shared
 * state, and changing it follows a fixed order: unbind the listener, handle placeholders, assign,
 * then bind again.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;

import com.aspose.slides.collections.collections.core.core.core.util.collections.CollectionIterators;
import com.aspose.slides.collections.collections.core.core.core.util.collections.IntKeys;
import com.aspose.slides.collections.collections.core.core.core.util.collections.LongKeys;
import com.aspose.slides.core.imaging.ImageData;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.core.xml.XmlConvert;
import com.aspose.slides.streams.StreamCopier;
import com.aspose.slides.runtime.util.ClassUtil;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

/// Represents a slide within an application.
public final class SlideEx extends BaseSlideEx
{
    /**
     * Relationship type that links this slide part to its comments part. Reading uses it to find
     * comments; writing uses it to add, retarget or remove that link.
     */
    private static final String commentsRelationshipType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments";
    /**
     * Short relationship type names registered as known types on the part's relationships before
     * any lookup by type in readSlideBody.
     */
    private static final Hashtable knownRelationshipTypes = DocumentConstants.toLookup(new String[] { "audio", "chart", "diagramColors", "diagramData", "diagramLayout", "diagramQuickStyle", "control", "oleObject", "package", "hyperlink", "image", "slide", "tags", "video" });
    /**
     * Layout this slide inherits its theme, colour map, background and placeholders from. It is
     * null when none was resolved, and most methods below check for that before using it.
     */
    private LayoutSlideEx layoutSlide;
    private NotesSlideEx notesSlide;
    /**
     * Set in loadRelationships from the first slideLayout relationship found on the part.
     */
    private ResourceLink layoutRelationship;
    /**
     * Set in loadRelationships from the first notesSlide relationship found on the part.
     */
    private ResourceLink notesRelationship;
    /**
     * The slide's own colour map. When it is null, getColorMap falls back to the layout's map.
     */
    ColorMap colorMap;
    CustomDataEx buildList = new CustomDataEx();
    /**
     * Stored as the "show" attribute; getHidden and setHidden read and write its negation.
     */
    boolean visible;
    boolean showMasterShapes;
    boolean showMasterAnimations;
    /**
     * Comments in load or insertion order. writeParts writes them back in this order.
     */
    ArrayList comments = new ArrayList();
    /**
     * Comments package part. It is loaded when a comments relationship resolves, or created in
     * writeParts the first time the slide is saved with comments.
     */
    PackagePartData commentsPart;
    /**
     * Per-slide theme override. When it is non-empty, getTheme merges it over the resolved theme
     * and writeSlideElement keeps a themeOverride relationship.
     */
    OverrideThemeEx overrideTheme = new OverrideThemeEx(this);

    SlideEx(PresentationEx presentation)
    {
        super(presentation);
    }

    /**
     * Builds the slide from a legacy record. shapeContext acts as an out parameter: element 0
     * receives the context created for this slide.
     */
    SlideEx(PresentationEx presentation, Record1006 slideInfo, PresentationPart presentationPart, ShapeContext[] shapeContext)
    {
        this(presentation);
        initFromSlide(slideInfo, presentationPart, shapeContext);
    }

    /**
     * The base constructor runs first with the part and load context, then readSlideBody fills in
     * the slide-specific state.
     */
    SlideEx(PresentationEx presentation, SlidePart part, LoadContext loadContext)
    {
        super(presentation, part, loadContext);
        readSlideBody(part);
    }

    private void readSlideBody(SlidePart slidePart)
    {
        // Known types must be in place before the getByType lookups further down in this method.
        getPart().getRelationships().setKnownTypes(knownRelationshipTypes);
        colorMap = ColorMap.read(slidePart);
        readSlideAttributes(slidePart);
        // Timing is registered with the timeline here; writeParts removes it again before the base
        // write.
        timing = new Timing(slidePart);
        getTimeline().setTiming(timing);
        buildList.readFrom(slidePart);
        // All three flags default to true when their attribute is absent.
        visible = slidePart.getBoolean("show", "", true);
        showMasterShapes = slidePart.getBoolean("showMasterSp", "", true);
        showMasterAnimations = slidePart.getBoolean("showMasterPhAnim", "", true);
        // Only the first comments relationship is read; any others are ignored.
        ResourceLink[] commentLinks = getPart().getRelationships().getByType(commentsRelationshipType);
        if (commentLinks.length > 0)
        {
            CommentAuthorExCollection authors = getPresentation().commentAuthors;
            // If the target part cannot be resolved, commentsPart stays null and no comments load.
            // A later save with comments then creates a fresh part.
            commentsPart = getPart().opcPackage.getPartByUri(commentLinks[0].getName());
            if (commentsPart != null)
            {
                // Each child of the root is treated as one comment element. Its pos and text
                // children are looked up in that element's own namespace.
                Iterator iterator$ = CollectionIterators.iterate(commentsPart.entry.getRootElement());
                while (iterator$.hasNext())
                {
                    XmlElement cmNode = (XmlElement) iterator$.next();
                    XmlElement posNode = cmNode.getChild("pos", cmNode.getNamespaceURI());
                    XmlElement textNode = cmNode.getChild("text", cmNode.getNamespaceURI());
                    // A missing authorId reads as 0, and it still has to match an existing author,
                    // otherwise loading stops with an exception.
                    long authorIdInt64 = cmNode.getLong("authorId", "", 0L);
                    CommentAuthorEx author = authors.getById(authorIdInt64);
                    if (author == null)
                        throw new PptxReadException(StringHelper.concatObjects(new Object[] { "Comment by nonexistent author. AuthorId = ", LongKeys.toKeyString(authorIdInt64 & 0xFFFFFFFFL), "." }));
                    // The position defaults to (0, 0) when pos lacks x or y. The date is parsed
                    // from the "dt" attribute.
                    CommentEx comment = new CommentEx(author, textNode.getInnerText(), this, new PointF(posNode.getFloat("x", "", 0), posNode.getFloat("y", "", 0)), XmlConvert.toDateTime(cmNode.getString("dt", ""), 2).getDate());
                    comment.idx = cmNode.getInt("idx", "", 0);
                    comments.addItem(comment);
                    // The same comment object is added to both the slide's list and the author's
                    // list.
                    author.getComments().addComment(comment);
                }
            }
        }
        // Only the first theme override relationship is loaded into overrideTheme.
        ResourceLink[] themeLinks = getPart().getRelationships().getByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride");
        if (themeLinks.length > 0)
        {
            PackagePartData part2 = getPart().opcPackage.getPartByUri(themeLinks[0].getName());
            overrideTheme.load(getPart().opcPackage, part2);
        }
        // Runs after the override is loaded, because it reads line styles from getTheme, which
        // merges that override.
        applyLineStyleDefaults();
    }

    private void initFromSlide(Record1006 slideInfo, PresentationPart presentationPart, ShapeContext[] shapeContext)
    {
        // A record without a slide body cannot be read, so this throws instead of building an
        // empty slide.
        Record1036 slide = slideInfo.getSlideRecord();
        if (slide == null)
        {
            throw new PptReadException("Can't open presentation. Slide is broken.");
        }
        ShapeList childShapes = slide.getShapeTree().getShapeList();
        ArrayList ids = ShapeContext.getIds(childShapes);
        ArrayList frames = ShapeContext.getFrames(childShapes);
        shapeContext[0] = new ShapeContext(this, presentationPart, slideInfo.getSlideInfo(), slide, slideInfo.getPartInfo(), slideInfo.getRelId());
        // The stored id is first matched against the presentation's layout slides. If nothing
        // matches, it is treated as a master id: the layout is picked from that master by the
        // mapped layout type, and created on the master when missing.
        long masterId = slideInfo.getSlideInfo().getLayoutId();
        layoutSlide = getParent().getLayoutSlides().findById(masterId);
        if (layoutSlide == null)
        {
            MasterSlideEx masterSlide = getParent().getMasters().findMasterById(masterId);
            if (masterSlide != null)
            {
                byte layoutType = EnumMappers.getLayoutType(slideInfo.getSlideInfo().getLayoutIndex());
                layoutSlide = masterSlide.getLayoutSlides().getByType(layoutType);
                if (layoutSlide == null)
                {
                    layoutSlide = masterSlide.createLayoutSlide(layoutType);
                }
            }
        }
        // Shapes are loaded only after the layout is resolved, and the listener is bound after
        // that.
        loadShapes(ids, frames, shapeContext[0]);
        bindLayoutListener();
        // A legacy source gets an empty timing, and visible is forced to true whatever the record
        // holds.
        timing = new Timing();
        showMasterShapes = slideInfo.getSlideInfo().isShowMasterShapes();
        visible = true;
    }

    /**
     * The node is cleared and then rebuilt. Children are appended in a fixed order: shape tree,
     * colour map, transition, timing, build list, then the three flag attributes.
     */
    void writeSlideElement(XmlElement node)
    {
        node.clear();
        node.appendChild(getSlidePartRoot());
        ColorMap.writeColorMap(node, colorMap);
        getSlideShowTransition().writeTo(node);
        timing.writeTo(node);
        buildList.writeTo(node);
        node.setBoolean("show", "", visible, true);
        node.setBoolean("showMasterSp", "", showMasterShapes, true);
        node.setBoolean("showMasterPhAnim", "", showMasterAnimations, true);

        // Keeps the relationship in step with the override. A non-empty override sets it to the
        // override's target; an empty one removes any existing link.
        if (overrideTheme.isEmpty() == false)
        {
            getPart().relationshipManager.setRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride", overrideTheme.getTarget());
        } 
        else
        {
            getPart().relationshipManager.removeByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride");
        }

    }

    /**
     * Without an override this returns the resolved theme object itself. With one, it builds a new
     * merged theme on every call, with the override applied over the layout or master theme.
     */
    public ThemeEx getTheme()
    {
        if (overrideTheme.isEmpty())
        {
            return resolveTheme();
        }

        MergedThemeEx mergedTheme = new MergedThemeEx(getParent(), resolveTheme());
        mergedTheme.applyOverride(overrideTheme);
        return mergedTheme;
    }

    /**
     Gets theme overrides for slide.

     @return Instance of {@link OverrideThemeEx} type.
     */
    public OverrideThemeEx getOverrideTheme()
    {
        return overrideTheme;
    }

    private ThemeEx resolveTheme()
    {
        // Uses the layout's theme, or the presentation's master theme when there is no layout.
        return layoutSlide != null ? layoutSlide.getTheme() : getPresentation().masterTheme;
    }

    /**
     Gets slide number in presentation.
     */
    public int getSlideNumber()
    {
        // The one-based position in the presentation's slide list; the slide at index 0 returns 1.
        return getPresentation().getSlides().indexOf(this) + 1;
    }

    /**
     Sets slide number in presentation.

     @param value
     New slide number. (One-based indexing)
     */
    public void setSlideNumber(int value)
    {
        // Converts to a zero-based index for reorder, so setSlideNumber(3) moves the slide to
        // index 2.
        getPresentation().getSlides().reorder(value - 1, this);
    }

    ColorMap getColorMap()
    {
        if (colorMap != null)
            return colorMap;

        // This path relies on layoutSlide being set whenever the slide has no colour map of its
        // own.
        return layoutSlide.getColorMap();
    }

    /**
     Gets value reflecting if slide is hidden.
     */
    public boolean getHidden()
    {
        return !visible;
    }

    /**
     Sets value reflecting if slide is hidden

     @param value
     <CODE>true</CODE> if slide is hidden; otherwise, <CODE>false</CODE>. (Default value)
     */
    public void setHidden(boolean value)
    {
        visible = !(value);
    }

    void renderTo(GraphicsBase2 graphics, SaveOptions options, Hashtable renderedIfs, RenderOptions renderOptions)
    {
        // A frame covering the whole slide size, used as the bounds for background fills.
        ShapeFrameEx sc = new ShapeFrameEx(0, 0, getParent().getSlideSize().toSize().getWidth(), getParent().getSlideSize().toSize().getHeight(), false, false, 0);
        BackgroundEx background = getBackground();
        // Type -1 means the background is inherited: the code tries the layout's background, then
        // the layout's master background, and stops at the first that is not -1.
        if (background.getType() == (byte) -1 && layoutSlide != null)
        {
            background = layoutSlide.getBackground();
            if (background.getType() == (byte) -1 && layoutSlide.getMasterSlide() != null)
            {
                background = layoutSlide.getMasterSlide().getBackground();
            }
        }
        // This state is shared by every shape and control drawn below. It also receives the
        // background fill renderer.
        SlideRenderState tempOptions = new SlideRenderState(this, renderedIfs, renderOptions);
        FillRenderer fillRenderer = null;
        switch (background.getType())
        {
            // Type 0 uses the background fill format with its style colour, defaulting to white.
            // Without a fill format, it uses only the style colour as a solid brush.
            case (byte) 0:
                FillFormatEx fillFormat = background.getFillFormat(this);
                if (fillFormat != null)
                {
                    fillRenderer = new FillRenderer(new RenderContext2(sc.Clone_2(), graphics.getY(), null, this, tempOptions), new FillFormat2[]{new FillSourceRef(fillFormat, background.getStyleColorFormat().resolveColor(this, ColorEx.white))});;
                }
                else
                {
                    fillRenderer = new FillRenderer(background.getStyleColorFormat().getColor(this, ColorEx.white).toBrush());;
                }
                break;
            // Type 1 layers the background's fill format over a default-colour brush. Any other
            // type leaves fillRenderer null, so no background rectangle is filled.
            case (byte) 1:
                fillRenderer = new FillRenderer(new RenderContext2(sc.Clone_2(), graphics.getY(), null, this, tempOptions), new FillFormat2[]{new ColorEx(Color2.defaultColor().toBrush()), background.getFillFormat(this)});;
                break;
        }
        tempOptions.setFillRenderer(fillRenderer);

        if (fillRenderer != null)
        {
            graphics.fillRect(sc.getBounds2().getShapeBounds(), null, fillRenderer);
        }
        else
        {
            new FillRenderer(Color2.defaultColor().toBrush());
        }

        // Draw order is master shapes, then layout shapes, then slide shapes. Master shapes are
        // drawn only when both the slide and the layout show master shapes and a master exists.
        if (showMasterShapes && layoutSlide != null)
        {
            if (layoutSlide.isShowMasterShapes() && layoutSlide.getMasterSlide() != null)
                layoutSlide.getMasterSlide().shapes.render(graphics, tempOptions);
            layoutSlide.shapes.render(graphics, tempOptions);
        }
        shapes.render(graphics, tempOptions);
        // Controls are drawn after all shapes, in the same master, layout, slide order and under
        // the same conditions, so they appear above every shape.
        if (showMasterShapes && layoutSlide != null)
        {
            if (layoutSlide.isShowMasterShapes() && layoutSlide.getMasterSlide() != null)
            {
                Iterator iterator = CollectionIterators.iterate(layoutSlide.getMasterSlide().getControls());
                while (iterator.hasNext())
                {
                    ControlEx control = (ControlEx) iterator.next();
                    control.render(graphics, tempOptions);
                }
            }
            {
                Iterator iterator2 = CollectionIterators.iterate(layoutSlide.getControls());
                while (iterator2.hasNext())
                {
                    ControlEx control = (ControlEx) iterator2.next();
                    control.render(graphics, tempOptions);
                }
            }
        }
        {
            Iterator iterator3 = CollectionIterators.iterate(getControls());
            while (iterator3.hasNext())
            {
                ControlEx control = (ControlEx) iterator3.next();
                control.render(graphics, tempOptions);
            }
        }
        // Resets the transform to identity so the overlay text below is placed in untransformed
        // target coordinates.
        graphics.setMatrix(new Matrix());
        // In evaluation mode, three text lines are drawn bold, shadowed and semi-transparent,
        // centred as a block on the target.
        if (LicenseController.isEval())
        {
            TextStyle textStyle = new TextStyle(getParent().getDefaultTextStyle(), 72);
            textStyle.setBold(true);
            textStyle.setFillColor(Color2.fromArgb(0xC0, 0xFF, 0xd8, 0xcf).toBrush());
            textStyle.setShadow(true);
            textStyle.setLatinFontName("Arial");
            textStyle.setFontSizeShort((short)24);
            String[] txtLines = new String[]
            {
                "Evaluation only.", StringHelper.concatAll(new String[] { "Created with ", ProductInfo.PRODUCT_NAME, " ", "7.7.0.0", "." }), StringHelper.concatAll(new String[] { "Copyright 2004-", StringHelper.substring("2013.08.23", 0, 4), " Example Corp." })
            };
            // The first pass measures each line and sums the heights. The second starts y at
            // (target height − total)/2 and advances by each line's height; x is (target width −
            // line width)/2. For example, height 540 with a total of 90 puts the first line at y
            // 225.
            SizeF[] sizes = new SizeF[txtLines.length];
            PointF currentPos = new PointF(0, 0);
            float height = 0;
            for (int i = 0; i < txtLines.length; i++)
            {
                sizes[i] = graphics.measureText(txtLines[i], currentPos.getCopy(), textStyle).getSize();
                height += sizes[i].getHeight();
            }
            currentPos.setY((graphics.getHeight() - height) / 2);
            for (int i = 0; i < txtLines.length; i++)
            {
                currentPos.setX((graphics.getWidth() - sizes[i].getWidth()) / 2);
                graphics.applyTextEffects(txtLines[i], new RectangleF(currentPos.getCopy(), sizes[i].getSize()), textStyle);
                currentPos.setY(currentPos.getY() + sizes[i].getHeight());
            }
        }

    }

    ImageData renderToImage(SaveOptions saveOptions, Hashtable renderedIfs, RenderOptions renderOptions)
    {
        // Always renders with scaling enabled.
        return renderToImageScaled(true, saveOptions, renderedIfs, renderOptions);
    }

    ImageData renderToImageScaled(boolean scale, SaveOptions saveOptions, Hashtable renderedIfs, RenderOptions renderOptions)
    {
        // The bitmap target takes the slide size truncated to int, with 72 passed for both
        // resolutions.
        BitmapRenderer renderer = new BitmapRenderer((int) getPresentation().getSlideSize().toSize().getWidth(), (int) getPresentation().getSlideSize().toSize().getHeight(), 72, 72, scale, getParent().getDefaultTextStyle());
        renderTo(renderer, saveOptions, renderedIfs, renderOptions);
        return renderer.getImage();
    }

    /**
     Gets a BufferedImage thumbnail of the slide, scaled by the given factors
     for the width and height of the slide.

     @param renderScaleX Floating point value representing the x-direction scaling.
     @param renderScaleY Floating point value representing the y-direction scaling.
     @return Returns a BufferedImage representation of the slide thumbnail image.
     */
    public BufferedImage getThumbnail(float renderScaleX, float renderScaleY)
    {
        // Target pixels are the slide size times each factor, clamped into int range. For example,
        // a 720×540 slide at 0.5 and 0.5 gives 360×270.
        SizeF size = getPresentation().getSlideSize().toSize().toSizeF();
        return renderToBitmap(new IntSize((int) MathUtil2.clampToInt(size.getWidth() * renderScaleX), (int) MathUtil2.clampToInt(size.getHeight() * renderScaleY)).toSize2()).getImage();
    }

    RasterImage renderToBitmap(IntSize resolution)
    {
        // Collects disposable objects created during rendering. The outer finally disposes every
        // one of them, whether or not rendering succeeds.
        Hashtable renderedIfs = new Hashtable();
        RasterImage image = new RasterImage(resolution.getWidth(), resolution.getHeight(), 139273);
        image.setResolution(96, 96);
        try
        {
            SizeF s = getPresentation().getSlideSize().toSize().toSizeF();
            // The page renderer maps the slide's float size onto the raster image.
            PageRenderer renderer = new PageRenderer(image, s.getWidth(), s.getHeight());
            try
            {
                // fill the whole background first so that no pixel stays transparent
                renderer.fillRect(new RectangleF(-1, -1, s.getWidth() + 2, s.getHeight() + 2), null, new FillRenderer(Color2.defaultColor().toBrush()));
                RenderOptions renderOptions = new RenderOptions();
                // Uses fresh PPTX options and default render options, so thumbnails never take
                // caller-supplied settings.
                renderTo(renderer, new PptxOptions(), renderedIfs, renderOptions);
            }
            finally
            {
                if (renderer != null)
                    renderer.dispose();
            }
            return image;
        }
        catch (Exception e)
        {
            // On failure the half-drawn image is disposed and the exception is wrapped in a
            // RuntimeException. The finally block below still disposes the collected resources.
            image.dispose();
            throw new RuntimeException(e);
        }
        finally
        {
            Iterator iterator$ = CollectionIterators.iterate(renderedIfs.getValues());
            while (iterator$.hasNext())
            {
                Disposable disposable = (Disposable) iterator$.next();
                disposable.dispose();
            }
        }
    }

    /**
     Gets a BufferedImage thumbnail of the slide with the given size in pixels.

     @param size Size in pixels
     @return Returns a BufferedImage representation of the slide thumbnail image with give size.
     */
    public BufferedImage getThumbnail(Dimension size)
    {
        return renderToBitmap(IntSize.fromDimension(size)).getImage();
    }

    /**
     Generates a BufferedImage representing the thumbnail image.
     Size of the image is defined in TiffOptions.

     @param options {@link TiffOptions}
     @return BufferedImage representing the thumbnail image
     */
    public BufferedImage getThumbnail(TiffOptions options)
    {
        // The slide is exported in TIFF format to an in-memory buffer and decoded back into an
        // image, so the thumbnail size comes from the options.
        ByteBuffer2 bufferStream = new ByteBuffer2();
        PresentationExporter.exportTo(this, bufferStream, options, false);
        RasterImage image = (RasterImage) RasterImage.fromStream(bufferStream);
        return image.getImage();
    }

    void renderToGraphics(Stream stream)
    {
        // Uses default SVG options.
        renderToSvg(stream, null);
    }

    /**
     Writes the slide as an SVG document.

     @param stream The stream to save to.
     @throws CloneNotSupportedException */
    public void writeAsSvg(OutputStream stream) throws CloneNotSupportedException
    {
        StreamCopier.reset(new SlideSvgWriter(this, stream));
    }

    void renderToSvg(Stream stream, SVGOptions options)
    {
        // A null options argument is replaced by a default SVGOptions, so later calls on options
        // are made on a real object.
        if (options == null)
        {
            options = new SVGOptions();
        }

        SvgRenderer renderer = new SvgRenderer((int) getParent().getSlideSize().toSize().getWidth(), (int) getParent().getSlideSize().toSize().getHeight(), 72, 72, 72, options, null);
        Hashtable graphicalIfs = new Hashtable();
        try
        {
            RenderOptions renderOptions = new RenderOptions();
            // The SVG flag and a shape formatter built from the options' formatting controller
            // travel through the render options to every shape.
            renderOptions.svgExport = true;
            renderOptions.shapeFormatter = new ShapeFormatter(renderer, options.getShapeFormattingController());
            renderTo(renderer, options, graphicalIfs, renderOptions);
            renderer.writeDocument(stream, true);
        }
        finally
        {
            Iterator iterator$ = CollectionIterators.iterate(graphicalIfs.getValues());
            while (iterator$.hasNext())
            {
                Disposable imageReference = (Disposable) iterator$.next();
                imageReference.dispose();
            }
            renderer.dispose();
        }
    }

    /**
     Writes the slide as an SVG document.

     @param stream The stream to save to.
     @param options SVG writer options.
     */
    public void writeAsSvg(OutputStream stream, SVGOptions options)
    {
        // Renders fully into memory first, then copies the bytes to the caller's stream in one
        // write. An IOException is rethrown as a RuntimeException.
        ByteBuffer2 memoryStream = new ByteBuffer2();
        renderToSvg(memoryStream, options);
        try
        {
            stream.write(memoryStream.toByteArray());
        }
        catch (IOException e)
        {
            throw new RuntimeException("Couldn't save slide as SVG file");
        }
    }

    /**
     Gets layout slide which is applied to current slide.
     */
    public LayoutSlideEx getLayoutSlide()
    {
        return layoutSlide;
    }

    /**
     Sets layout slide for current slide.
     
     @param value Layout slide object.
     */
    public void setLayoutSlide(LayoutSlideEx value)
    {
        // The order matters: validate, unbind the listener from the old layout, detach
        // header/footer placeholders tied to the old layout, assign, sync header/footer from the
        // new layout, then bind the listener. A null value passes the check, and the later helpers
        // skip their work for null.
        checkLayoutSlide(value);
        unbindLayoutListener();
        removeHeaderFooter();
        layoutSlide = value;
        updateHeaderFooterFromLayout();
        bindLayoutListener();

    }

    LayoutSlideEx getLayoutSlideInternal()
    {
        return layoutSlide;
    }

    void setLayoutSlideInternal(LayoutSlideEx value)
    {
        // Unlike setLayoutSlide, this copies all placeholders from the new layout instead of only
        // handling headers and footers. It is used by loadRelationships.
        checkLayoutSlide(value);
        unbindLayoutListener();
        HeaderFooterManagerEx.copyAllPlaceholders(this, value);
        layoutSlide = value;
        bindLayoutListener();

    }

    MasterSlideEx getMaster()
    {
        return layoutSlide == null ? null : layoutSlide.getMasterSlide();
    }

    BaseSlideEx[] getParentSlides()
    {
        // Returns inherited slides nearest first: the layout, then its master. The array is empty
        // when there is no layout.
        if (layoutSlide == null)
        {
            return emptyParentSlides;
        }
        else if (layoutSlide.getMasterSlide() == null)
        {
            return new BaseSlideEx[] { layoutSlide };
        }
        else
        {
            return new BaseSlideEx[] { layoutSlide, layoutSlide.getMasterSlide() };
        }
    }

    /**
     Gets notes slide associated with slide.
     */
    public NotesSlideEx getNotesSlide()
    {
        return notesSlide;
    }

    /**
     Adds new notes slide to slide.
     */
    public NotesSlideEx addNotesSlide()
    {
        // Creates a notes slide only when none exists; otherwise it returns the existing one.
        if (notesSlide == null)
        {
            setNotesSlide(new NotesSlideEx(this));
        }

        return getNotesSlide();
    }

    /**
     Returns array of slide comments. If author is sent only his comments are returned.
     
     @param author Author of comments, or null to get all comments.
     @return Returns array of comments of specified author
     from this slide
     */
    public CommentEx[] getSlideComments(CommentAuthorEx author)
    {
        // A null author returns every comment. Otherwise authors are matched by reference
        // identity, not by id.
        if (author == null)
        {
            return (CommentEx[]) AbstractArray.getUnderlying(comments.toArray(ClassUtil.createArray(CommentEx.class)));
        }
        else
        {
            ArrayList authorComments = new ArrayList();
            Iterator iterator$ = CollectionIterators.iterate(comments);
            while (iterator$.hasNext())
            {
                CommentEx comment = (CommentEx) iterator$.next();
                if (comment.getAuthor() == author)
                    authorComments.addItem(comment);
            }
            return (CommentEx[]) AbstractArray.getUnderlying(authorComments.toArray(ClassUtil.createArray(CommentEx.class)));
        }
    }

    /**
     Returns number of comments.
     */
    int getCommentCount()
    {
        return comments.size();
    }

    void setNotesSlide(NotesSlideEx val)
    {
        notesSlide = val;
        // Sets the notes slide's back reference to this slide; a null value just clears the link.
        if (val != null)
            val.parentSlide = this;
    }

    /**
     * Returns the placeholder shapes this slide's placeholder inherits from, layout first and then
     * master.
     */
    ShapeEx[] findPlaceholderShapes(PlaceholderEx placeholder)
    {
        if (layoutSlide == null)
            return emptyFrames;

        ShapeEx masterShape = null;
        // Index 0xFFFFFFFF looks only on the master and skips the layout.
        if (placeholder.getIndex() == 0xFFFFFFFFL)
        {
            if (layoutSlide.getMasterSlide() != null)
                masterShape = layoutSlide.getMasterSlide().placeholderLookup.findShape(placeholder, null);
            return masterShape == null ? emptyFrames : new ShapeEx[] { masterShape };
        }

        // Otherwise the layout shape is found first, and the master shape is matched against that
        // layout shape's placeholder. With no layout match, the result is empty even if the master
        // has a match.
        ShapeEx layoutShape = layoutSlide.placeholderLookup.findShapeByPlaceholder(placeholder);
        if (layoutShape != null && layoutSlide.getMasterSlide() != null)
            masterShape = layoutSlide.getMasterSlide().placeholderLookup.findShape(layoutShape.placeholder, placeholder);

        if (layoutShape == null)
            return emptyFrames;
        if (masterShape == null)
            return new ShapeEx[] { layoutShape };
        return new ShapeEx[] { layoutShape, masterShape };
    }

    /**
     * After the base links are loaded, only the first layout and the first notes relationship are
     * resolved. A part whose data is not of the expected type passes null on.
     */
    void loadRelationships(LoadContext loadContext)
    {
        super.loadRelationships(loadContext);
        ResourceLink[] layoutSta = getPart().getRelationships().getByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout");
        if (layoutSta != null && layoutSta.length > 0)
        {
            layoutRelationship = layoutSta[0];
            PackagePartData part = getPart().opcPackage.getPartByUri(layoutRelationship.getName());
            if (part != null)
            {
                Object layout = part.data;
                setLayoutSlideInternal(layout instanceof LayoutSlideEx ? (LayoutSlideEx) layout : null);
            }
        }

        ResourceLink[] notesSta = getPart().getRelationships().getByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide");
        if (notesSta != null && notesSta.length > 0)
        {
            notesRelationship = notesSta[0];
            PackagePartData part1 = getPart().opcPackage.getPartByUri(notesRelationship.getName());
            if (part1 != null)
            {
                Object notes = part1.data;
                setNotesSlide(notes instanceof NotesSlideEx ? (NotesSlideEx) notes : null);
            }
        }
    }

    void writeParts(ExportSettings settings)
    {
        // Ensures the slide package part exists before its relationships are edited.
        getRelationshipPart("/ppt/slides/slide.xml", true);
        // The layout link is removed and then re-added from the current layout, so a cleared
        // layout leaves no relationship behind.
        getPart().getRelationships().removeByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout");
        if (getLayoutSlideInternal() != null)
        {
            getPart().getRelationships().setRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout", getLayoutSlideInternal().getPart().packagePart.name);
        }

        getPart().getRelationships().removeByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide");
        if (getNotesSlide() != null)
        {
            // The notes slide writes its own parts first; its part name is then used as the
            // relationship target.
            getNotesSlide().writeParts(settings);
            
            getPart().getRelationships().setRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide", getNotesSlide().getPart().packagePart.name);

        }

        // Timing is removed from the timeline before the base write and written directly into the
        // slide element below.
        getTimeline().removeTiming(timing);
        super.writeParts(settings);


        XmlElement sldNode = getPart().getRootElement("sld", "http://schemas.openxmlformats.org/presentationml/2006/main");
        // Shape references in the timing are refreshed before writeSlideElement writes the timing.
        timing.updateShapes(getAllShapes());
        writeSlideElement(sldNode);
        SizeF size = getParent().getSlideSize().toSize().toSizeF();
        ((ShapeTreeXmlWriter) shapes.xmlWriter).prepare(size.getWidth(), size.getHeight(), getShapeContainer(), "TextBox");
        // With no comments, the comments relationship is removed.
        if (comments.size() == 0)
        {
            getPart().getRelationships().removeByType(commentsRelationshipType);
        }
        else
        {
            if (commentsPart == null)
            {
                // A new comments part starts with an empty cmLst root that declares the a, r and p
                // namespaces.
                commentsPart = getPart().opcPackage.createPart("application/vnd.openxmlformats-officedocument.presentationml.comments+xml", "*newComment", "xml");
                commentsPart.entry = new XmlPart(getPart().opcPackage);
                commentsPart.entry.owner = commentsPart;
                commentsPart.entry.loadXml("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><p:cmLst xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"/>");
            }

            ResourceLink[] comment = getPart().getRelationships().getByType(commentsRelationshipType);
            // Adds the relationship when it is missing; otherwise the existing one is pointed at
            // the current part name.
            if (comment.length == 0)
            {
                getPart().getRelationships().setRelationship(commentsRelationshipType, commentsPart.name);
            }
            else
            {
                comment[0].setName(commentsPart.name);
            }

            XmlElement root = commentsPart.entry.getRootElement();
            String ns = root.getNamespaceURI();
            // The root is emptied and rebuilt from the comments list on each save, so the list is
            // the only source for what gets written.
            root.removeAll();
            Iterator iterator$1 = CollectionIterators.iterate(comments);
            while (iterator$1.hasNext())
            {
                CommentEx slideComment = (CommentEx) iterator$1.next();
                XmlElement cmEl = root.addElement("cm", ns);
                XmlElement posEl = cmEl.addElement("pos", ns);
                posEl.setFloat("x", "",  slideComment.getPosition().getX());
                posEl.setFloat("y", "", slideComment.getPosition().getY());
                XmlElement textEl = cmEl.addElement("text", ns);
                textEl.setInnerText(slideComment.getText());
                
                slideComment.author.writeTo(cmEl);
                // The author id is written as an unsigned 32-bit value, matching how it is masked
                // on read.
                cmEl.setLong("authorId", "", slideComment.getAuthor().getId() & 0xFFFFFFFFL);
                // The date is written with millisecond precision.
                cmEl.setString("dt", "", XmlConvert.toString(slideComment.getDateTime().getDate(), "yyyy-MM-ddTHH:mm:ss.fff"));
                cmEl.setInt("idx", "", slideComment.idx);
            }
        }
    }

    /**
     * Takes the first master whose theme name equals the page name and, within it, the first
     * layout of type 0x0B. If there is no such layout, layoutSlide is left unchanged; the search
     * stops after the first name match either way.
     */
    void addSlideMapping(PageElement page, ImageRelation context)
    {
        outer: for (Iterator iterator$ = CollectionIterators.iterate(getParent().getMasters()); iterator$.hasNext();)
        {
            MasterSlideEx m = (MasterSlideEx) iterator$.next();
            if (StringHelper.equalsString(m.getTheme().getName(), page.getName()))
            {
                for (Iterator iterator1$ = CollectionIterators.iterate(m.getLayoutSlides()); iterator1$.hasNext();)
                {
                    LayoutSlideEx l = (LayoutSlideEx) iterator1$.next();
                    if (l.getLayoutType() == (byte) 0x0B)
                    {
                        layoutSlide = l;
                        break outer;
                    }
                }
                break outer;
            }
        }
        showMasterShapes = page.getStyle().getGraphicProperties().getShowMasterShapes();
        loadFromPage(page, context);
        // A new placeholder lookup is created after the page content has loaded.
        placeholderLookup = new SlideLinkHandler(this);
    }

    SlidePackagePart getSlidePart()
    {
        return getRelationshipPart("/ppt/slides/slide.xml", true);
    }

    void addSlideGroupShape(ImageRelation context)
    {
        // An unnamed slide is named from its unsigned id; id 5 gives "Slide_5".
        if ("".equals(getName()) || getName() == null)
            setName(StringHelper.concatObjects(new Object[] { "Slide_", LongKeys.toKeyString(this.getSlideId() & 0xFFFFFFFFL) }));
        PageElement page = context.slideLinks.findLink(getName());
        // The page target is the master name and the layout name joined by an underscore, so a
        // master and a layout must both be set here.
        page.setTarget(StringHelper.concatAll(new String[] { getMaster().getName(), "_", getLayoutSlideInternal().getName() }));
        StyleContainer styleContainer = context.slideLinks.getElementArrayType();
        // The style is named "gp" plus the counter, which is then incremented; a counter at 3
        // gives "gp3" and leaves 4.
        StyleElement2 groupStyle = (styleContainer instanceof ElementFactory ? (ElementFactory) styleContainer : null).createElement(StringHelper.format("{0}{1}", new Object[] { "gp", IntKeys.toKeyString(context.nextGroupId++) }));
        groupStyle.setGroupShapeProperties();
        page.setGroupStyle(groupStyle);
        groupStyle.setTextProperty((byte) 10);
        groupStyle.getGraphicProperties().setRounded(false);
        groupStyle.getGraphicProperties().setAutoFit(false);
        groupStyle.getGraphicProperties().setShadowVisible(false);
        groupStyle.getGraphicProperties().setEmbossed(false);
        groupStyle.getGraphicProperties().setDefaultLineWidth(showMasterShapes);
        // Resolves the background exactly as renderTo does: slide, then layout, then master,
        // skipping type -1.
        BackgroundEx background = getBackground();
        if (background.getType() == (byte) -1 && layoutSlide != null)
        {
            background = layoutSlide.getBackground();
            if (background.getType() == (byte) -1 && layoutSlide.getMasterSlide() != null)
            {
                background = layoutSlide.getMasterSlide().getBackground();
            }
        }
        FillFormatHolder fillFormat = null;
        switch (background.getType())
        {
            case (byte) 0:
                FillFormatEx backgroundFormat = background.getFillFormat(this);
                if (backgroundFormat != null)
                {
                    fillFormat = new FillFormatHolder(new FillSourceRef(backgroundFormat, background.getStyleColorFormat().resolveColor(this, ColorEx.white)));
                }
                else
                {
                    // With no fill format, an empty holder is used instead of a style colour.
                    fillFormat = new FillFormatHolder();;
                }
                break;
            case (byte) 1:
                fillFormat = new FillFormatHolder(background.getFillFormat(this));;
                break;
        }
        // Black is passed as the fallback colour when the fill is written into the group style.
        fillFormat.writeFill(groupStyle.getGraphicProperties().getFillFormat(), this, context, ColorEx.black);
        getShapes().appendShape(page, context, (ElementFactory) context.slideLinks.getElementArrayType());
    }

    /**
     Apply colors to current object

     @param scheme Color scheme for current object.
     */
    public void applyColorScheme(ExtraColorSchemeEx scheme)
    {
        // Scheme colours go into this slide's theme override, not into the layout or master theme.
        overrideTheme.getColorScheme().setColors(scheme.getColorScheme());

        // A colour map is created only when the scheme carries one. An existing map is updated
        // from the scheme in either case.
        if (colorMap == null && scheme.getColorMap() != null)
        {
            colorMap = new ColorMap();
        }
        if (colorMap != null)
        {
            colorMap.setFrom(scheme.getColorMap());
        }
    }

    /**
     * Each of these three header/footer helpers does nothing when there is no layout.
     */
    private void removeHeaderFooter()
    {
        if (layoutSlide == null)
            return;
        HeaderFooterManagerEx.detachPlaceholders(this);
    }

    private void updateHeaderFooterFromLayout()
    {
        if (layoutSlide == null)
            return;
        getParent().getHeaderFooterManager().syncFromMaster(this, getLayoutSlideInternal());
    }

    void updateHeaderFooter()
    {
        if (layoutSlide == null)
            return;
        getParent().getHeaderFooterManager().restorePlaceholders(this, getLayoutSlideInternal());
    }

    /**
     * The listener is swapped, not cleared: bind installs an "on" listener and unbind an "off"
     * listener on the layout's placeholder lookup.
     */
    private void bindLayoutListener()
    {
        if (layoutSlide != null)
        {
            layoutSlide.placeholderLookup.listener = new LayoutListenerOn(this);
        }

    }

    private void unbindLayoutListener()
    {
        if (layoutSlide != null)
        {
            layoutSlide.placeholderLookup.listener = new LayoutListenerOff(this);
        }

    }

    private void checkLayoutSlide(LayoutSlideEx slide)
    {
        // Null passes; a layout from another presentation throws.
        if (slide != null && slide.getParent() != getParent())
        {
            throw new PptxEditException("Layout slide must be from the same presentation.");
        }

    }

    /**
     * Fills unset line properties of styled geometry shapes from the theme's line styles.
     */
    private void applyLineStyleDefaults()
    {
        LineStyleExCollection lineStyles = getTheme().getFormatScheme().getLineStyles();
        Iterator iterator$ = CollectionIterators.iterate(getAllShapes());
        while (iterator$.hasNext())
        {
            ShapeEx shape = (ShapeEx) iterator$.next();
            // Shapes without a line format are skipped.
            if (shape.getLineFormat() == null)
                continue;
            {
                GeometryShapeEx gsp = (GeometryShapeEx) ClassUtil.as(shape, GeometryShapeEx.class);
                if (gsp != null && gsp.getShapeStyle() != null)
                {
                    // The style index is read as unsigned 16-bit and is one-based, so 0 means no
                    // style and gives -1, which the range check rejects. An index of 2 selects
                    // theme line style 1.
                    int styleIndex = (gsp.getShapeStyle().getLineStyleIndex() & 0xFFFF) - 1;
                    if (styleIndex >= 0 && styleIndex < lineStyles.getCount())
                    {
                        LineFormatEx line = lineStyles.get_Item(styleIndex);
                        // Values of -1 and a zero width count as unset and are taken from the
                        // theme style; explicitly set values are kept.
                        if (gsp.getLineFormat().getAlignment() == -1)
                        {
                            gsp.getLineFormat().setAlignment(line.getAlignment());
                        }
                        if (gsp.getLineFormat().getCapStyle() == -1)
                        {
                            gsp.getLineFormat().setCapStyle(line.getCapStyle());
                        }
                        if (gsp.getLineFormat().getDashStyle() == -1)
                        {
                            gsp.getLineFormat().setDashStyle(line.getDashStyle());
                        }
                        if (DoubleUtil.isZero(gsp.getLineFormat().getWidth()))
                        {
                            gsp.getLineFormat().setWidth(line.getWidth());
                        }
                    }
                }
            }
        }
    }

}
