/*
 * Decides how a shape with preset or inherited geometry is drawn, and resolves its fill, line,
 * effect and 3D formatting by layering theme styles and placeholder siblings under its own
 * formats. renderShape finds the shape's frame and geometry and builds the geometry into shape
 * elements. It then draws fills and strokes through resolveFillStyle and buildLineStack. Those two
 * helpers, and the create*DataInternal and apply*Styles methods, walk the same sibling list from
 * getPlaceholderSiblings. Each sibling can give a theme entry plus its own format, and this
 * shape's theme entry and own format are added last. Fill renderers are cached per call in an
 * array indexed by fill source.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.System.ms.Matrix;
import com.aspose.slides.internal.internal.System.System.System.lang.internal.Int32Box;
import com.aspose.slides.ms.System.AbstractArray;
import com.aspose.slides.ms.System.BaseFloat;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.ms.Color2;
import com.aspose.slides.ms.System.ms.ImageBase;
import com.aspose.slides.ms.System.ms.IntRect;
import com.aspose.slides.ms.System.ms.RasterImage;
import com.aspose.slides.ms.System.ms.RectangleF;
import com.aspose.slides.ms.System.ms.internal.IGraphicsPath;
import com.aspose.slides.runtime.util.ClassUtil;

public abstract class GeometryShapeEx extends ShapeEx
{
    /**
     * Every constructor creates the fill, line, 3D and effect formats and the adjustment
     * collection with this shape as owner, so none of them is null after construction.
     */
    GeometryShapeEx(BaseSlideEx parent)
    {
        super(parent);
        fillFormat = new FillFormatEx(this);
        lineFormat = new LineFormatEx(this);
        threeDFormat = new ThreeDFormatEx(this);
        effectFormat = new EffectFormatEx(this);
        // Instance field initializers run after super() and before this body, so the null
        // initializer on adjustments does not overwrite this assignment.
        adjustments = new AdjustValueExCollection(this);
    }
    
    GeometryShapeEx(BaseSlideEx slideEx, XmlElement xmlNode)
    {
        super(slideEx, xmlNode);
        fillFormat = new FillFormatEx(this);
        lineFormat = new LineFormatEx(this);
        threeDFormat = new ThreeDFormatEx(this);
        effectFormat = new EffectFormatEx(this);
        adjustments = new AdjustValueExCollection(this);
    }

    GeometryShapeEx(ShapeExCollection col, ShapeHost host, ShapeContext ctx)
    {
        super(col, host, ctx);
        fillFormat = new FillFormatEx(this);
        lineFormat = new LineFormatEx(this);
        threeDFormat = new ThreeDFormatEx(this);
        effectFormat = new EffectFormatEx(this);
        adjustments = new AdjustValueExCollection(this);
    }

	/**
	 * Stays null unless set elsewhere; the getThemeFill, getThemeLine, getThemeEffect and
	 * getThemeThreeD lookups return null while it is null.
	 */
	ShapeStyleEx shapeStyle = null;
	public ShapeStyleEx getShapeStyle()
	{
		return shapeStyle;
	}
	
	/**
	 * Not set by any constructor here, so it must be assigned before getShapeType, setShapeType,
	 * renderShape or createShapeElements dereference it. A type id of -1 makes rendering borrow
	 * geometry from a sibling.
	 */
	PresetGeometry shapeTypeInfo = null;

	public int getShapeType()
	{
		return shapeTypeInfo.getTypeId();
	}
	 
	public void setShapeType(int value)
	{
		shapeTypeInfo.setTypeId(value);
	}

    private AdjustValueExCollection adjustments = null;
    public AdjustValueExCollection getAdjustments()
    {
           return adjustments;
    }

	/**
	 * Returns false only for type id 1 and ids 96 through 104; renderShape uses this to decide
	 * whether a zero-width or zero-height shape is skipped.
	 */
	boolean isAdjustable(int shapeType)
	{                    	
		switch (shapeType)
		{
			case 1:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
				return false;
			default:
				return true;
		}
	}

    /**
     * Draws the shape as a hyperlink wrapper, then fills, then strokes, so strokes paint over
     * fills. Hidden shapes, frames with any NaN coordinate, and zero-size shapes whose type is
     * adjustable are skipped before anything is sent to the renderer.
     */
    void renderShape(BaseRenderer renderer, RenderOptions options)
	{
        if (getHidden()) return;

        ShapeEx[] shapes = getPlaceholderSiblings();
        // The frame is resolved against the placeholder siblings, so a shape can take position and
        // size it does not define itself.
        ShapeFrameEx frame = getGroupedResolvedFrame(shapes).Clone_2();

        float left = frame.getX();
        float top = frame.getY();
        float width = frame.getWidth();
        float height = frame.getHeight();
        // This return happens before beginHyperlink, which keeps the begin and end hyperlink calls
        // paired.
        if (BaseFloat.IsNaN(left) || BaseFloat.IsNaN(top) ||
            BaseFloat.IsNaN(width) || BaseFloat.IsNaN(height)) return;

        // don't render shapes without size that (in general) should have some
        if (width == 0 || height == 0)
            if (isAdjustable(getShapeType()))
                return;


            if (getHLinkClick() != null) renderer.beginHyperlink(getHLinkClick());
            // The transform is set before the geometry is built and drawn, so the paths below are
            // drawn under this shape's flip and rotation.
            renderer.setAttributes(buildTransform(frame.Clone_2()));

            // A type id of -1 means no geometry of its own; the first GeometryShapeEx sibling
            // whose type id is not -1 supplies it. If none does, the -1 geometry itself is used.
            PresetGeometry geometry = shapeTypeInfo;
            if (geometry.getTypeId() == -1)
            {
                for (int i = 0; i < shapes.length; i++)
                {
                    ShapeEx s = shapes[i];
                    GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;

                    if (gs == null) continue;
                    if (gs.shapeTypeInfo.getTypeId() == -1) continue;

                    geometry = gs.shapeTypeInfo;
                    break;
                }
            }

            // The same element array feeds both passes, so fills and strokes outline exactly the
            // same paths.
            ShapeElementEx[] fills = geometry.buildGeometry(this, left, top, width, height);
            renderFills(renderer, options, fills, frame.Clone_2(), getFillFormat(), shapes);
            
            renderStrokes(renderer, options, fills, frame.Clone_2(), shapes);

        // Closes the hyperlink opened above under the same getHLinkClick check, so a link set or
        // cleared between the two checks would unbalance the pair.
        if (getHLinkClick() != null) renderer.endHyperlink();
	}

    /**
     * Draws reflections in two passes, first for filled elements and then for stroked ones. Each
     * pass gives the reflection effect a deep-cloned path, so the effect can change it without
     * touching the element's path.
     */
    void renderReflections(BaseRenderer renderer, RenderOptions options, ShapeElementEx[] shapeElements, ShapeFrameEx oldFrame, FillFormat2 fillFormat, ShapeEx[] siblings)
	{
        // Per-call cache of fill renderers indexed by fill source, shared by every element in this
        // call.
        FillRenderer[] fills = new FillRenderer[ShapeElementFillSourceNumber];

        // render reflection
		for (int i = 0; i < shapeElements.length; i++)            
			if (shapeElements[i].fillKind != 0)
            {
                // Deep-cloned because the cached renderer in fills is handed out again for later
                // elements with the same source. Note that shapeElements[0].path is passed for
                // every element, so the first resolution per source decides the cached renderer.
                FillRenderer fillStyle = (FillRenderer)resolveFillStyle(renderer, oldFrame.Clone_2(), shapeElements[0].path, fills, shapeElements[i].fillKind, shapeElements[i].fill, fillFormat, siblings, options).deepClone();
                IGraphicsPath path = (IGraphicsPath)shapeElements[i].path.deepClone();
                if (getEffectFormat().getReflectionEffect() != null)
                    getEffectFormat().getReflectionEffect().render(renderer, path, fillStyle, null, oldFrame.toRectangleF().Clone());
            }

        // build a line for this operation
        if (shapeElements.length == 0) return;
        // Returns early on an empty array because the line stack is built from the first element's
        // path.
        LineFormatState lines = buildLineStack(oldFrame.Clone_2(), renderer.getTransform(), shapeElements[0].path, siblings, options);
        LineFormatState reversedLines = lines;
        // Elements marked hideArrowheads get a copy of the line state with both arrowheads
        // cleared; the shared state keeps them.
        if (lines.getStartArrowhead() != 0 || lines.getEndArrowhead() != 0)
        {
            reversedLines = new LineFormatState(lines);
            reversedLines.setStartArrowhead(0);
            reversedLines.setEndArrowhead(0);
        }

        // render reflection
		for (int i = 0; i < shapeElements.length; i++)
            if (shapeElements[i].getStrokeSource() != 0)
                if (getEffectFormat().getReflectionEffect() != null)
                {
                    IGraphicsPath path = (IGraphicsPath)shapeElements[i].path.deepClone();
                    getEffectFormat().getReflectionEffect().render(renderer, path, null, shapeElements[i].hideArrowheads ? reversedLines : lines, oldFrame.toRectangleF().Clone());
                }
	}

    /**
     * Draws outer shadow and glow for filled elements, then for stroked ones. The fill pass
     * measures effects with the shape's own frame from getFrame, while the stroke pass uses the
     * resolved frame.
     */
    void renderShadowAndGlow(BaseRenderer renderer, RenderOptions options, ShapeElementEx[] shapeElements, ShapeFrameEx oldFrame, FillFormat2 fillFormat, ShapeEx[] siblings) throws CloneNotSupportedException
	{
        FillRenderer[] fills = new FillRenderer[ShapeElementFillSourceNumber];

        // render glows and shadows
        for (int i = 0; i < shapeElements.length; i++)
            if (shapeElements[i].fillKind != 0)
            {
                FillRenderer fillStyle = (FillRenderer)resolveFillStyle(renderer, oldFrame.Clone_2(), shapeElements[0].path, fills, shapeElements[i].fillKind, shapeElements[i].fill, fillFormat, siblings, options).deepClone();
                IGraphicsPath path = (IGraphicsPath)shapeElements[i].path.deepClone();
                if (getEffectFormat().getOuterShadowEffect() != null)
                    getEffectFormat().getOuterShadowEffect().render(renderer, path, fillStyle, null, getFrame().toRectangleF().Clone());

                if (getEffectFormat().getGlowEffect() != null)
                {
                    Glow glow = getEffectFormat().getGlowEffect();
                    // The glow is bound to the parent slide before rendering in the fill pass.
                    glow.bindSlide(getParent());
                    glow.render(renderer, path, fillStyle, null, getFrame().toRectangleF().Clone());
                }
            }

        // build a line for this operation
        if (shapeElements.length == 0) return;
        // Same stack and arrowhead handling as renderStrokes, built here only after the
        // fill-effect pass.
        LineFormatState lines = buildLineStack(oldFrame.Clone_2(), renderer.getTransform(), shapeElements[0].path, siblings, options);
        LineFormatState reversedLines = lines;
        if (lines.getStartArrowhead() != 0 || lines.getEndArrowhead() != 0)
        {
            reversedLines = new LineFormatState(lines);
            reversedLines.setStartArrowhead(0);
            reversedLines.setEndArrowhead(0);
        }

        // render stroke shadows & glows
		for (int i = 0; i < shapeElements.length; i++)
            if (shapeElements[i].getStrokeSource() != 0)
            {
                if (getEffectFormat().getOuterShadowEffect() != null)
                {
                    IGraphicsPath path = (IGraphicsPath)shapeElements[i].path.deepClone();
                    getEffectFormat().getOuterShadowEffect().render(renderer, path, null, shapeElements[i].hideArrowheads ? reversedLines : lines, oldFrame.toRectangleF().Clone());
                }

                if (getEffectFormat().getGlowEffect() != null)
                {
                    IGraphicsPath path = (IGraphicsPath)shapeElements[i].path.deepClone();
                    getEffectFormat().getGlowEffect().render(renderer, path, null, shapeElements[i].hideArrowheads ? reversedLines : lines, oldFrame.toRectangleF().Clone());
                }
            }
	}

    /**
     * Fills are resolved against a frame grown to cover every filled path, so a path that spills
     * outside the shape frame still gets fill coordinates spanning its full extent.
     */
    void renderFills(BaseRenderer renderer, RenderOptions options, ShapeElementEx[] shapeElements, ShapeFrameEx oldFrame, FillFormat2 fillFormat, ShapeEx[] siblings)
	{
        FillRenderer[] fills = new FillRenderer[ShapeElementFillSourceNumber];

        // Starts from the shape frame, so the union below can only grow it.
        RectangleF max_bounds_f = oldFrame.toRectangleF().Clone();
        for (int i = 0; i < shapeElements.length; i++)
		    if (shapeElements[i].getPathType() == 0)
                if (shapeElements[i].getFillSource() != 0)
                {
                    // Flattening works on a deep clone so the element's own path keeps its curves.
                    // The clone is disposed once its bounds are read.
                    IGraphicsPath path = (IGraphicsPath)shapeElements[i].getPath().deepClone();
                    path.flatten();
                    // Bounds pass through IntRect before the union, so the grown frame lands on
                    // whole-number coordinates. For example, if the frame covers 0 to 100 and a
                    // path reaches 110, the union covers 0 to 110.
                    RectangleF rect = RectangleF.fromRectangle(IntRect.fromRectangleF(path.getBounds()));
                    RectangleF.union(max_bounds_f.Clone(), rect.Clone()).CloneTo(max_bounds_f);
                    path.dispose();
                }

        // The union keeps the original flip and rotation, so only position and size change.
        ShapeFrameEx max_bounds_frame = new ShapeFrameEx(
            max_bounds_f.getX(), max_bounds_f.getY(),
            max_bounds_f.getWidth(), max_bounds_f.getHeight(), oldFrame.getFlipH(), oldFrame.getFlipV(), oldFrame.getRotation());

		// Each element with a non-zero fillKind is drawn with a null line state, so this pass
		// paints no outlines.
		for (int i = 0; i < shapeElements.length; i++)
		    if (shapeElements[i].fillKind != 0)
				renderer.drawPath(shapeElements[i].path, null,                    
                    resolveFillStyle(renderer, max_bounds_frame.Clone_2(), shapeElements[i].path, fills, shapeElements[i].fillKind, shapeElements[i].fill, fillFormat, siblings, options));
	}
	
    /**
     * Draws every element whose stroke source is non-zero, with no fill; does nothing for an empty
     * element array.
     */
    void renderStrokes(BaseRenderer renderer, RenderOptions options, ShapeElementEx[] shapeElements, ShapeFrameEx oldFrame, ShapeEx[] siblings)
	{
        if (shapeElements.length == 0) return;
        LineFormatState lines = buildLineStack(oldFrame.Clone_2(), renderer.getTransform(), shapeElements[0].path, siblings, options);
        LineFormatState reversedLines = lines;
        if (lines.getStartArrowhead() != 0 || lines.getEndArrowhead() != 0)
        {
            reversedLines = new LineFormatState(lines);
            reversedLines.setStartArrowhead(0);
            reversedLines.setEndArrowhead(0);
        }

		for (int i = 0; i < shapeElements.length; i++)
            if (shapeElements[i].getStrokeSource() != 0)
                renderer.drawPath(shapeElements[i].path, shapeElements[i].hideArrowheads ? reversedLines : lines, null);
	}

    /**
     * Line sources run from the first sibling to the last. Each sibling adds its theme line if it
     * is a GeometryShapeEx, then its own line format, and this shape's theme line and line format
     * come last. LineFormatState combines them in that order.
     */
    LineFormatState buildLineStack(ShapeFrameEx oldFrame, Matrix transform, IGraphicsPath path, ShapeEx[] siblings, RenderOptions options)
	{
        int counter = 0;
        // Sized for the worst case of two entries per sibling plus two for this shape;
        // non-geometry siblings leave trailing slots null, and a null theme line also takes a
        // slot.
        LineFormatSource[] lineSources = new LineFormatSource[siblings.length * 2 + 2];
		for (int i = 0; i < siblings.length; i++)
        {
            ShapeEx s = siblings[i];
            GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;
            if (gs != null) lineSources[counter++] = gs.getThemeLine(options.getSlide());
            lineSources[counter++] = siblings[i].getLineFormat();
        }
        lineSources[counter++] = getThemeLine(options.getSlide());
        lineSources[counter++] = lineFormat;

        return new LineFormatState(new RenderContext2(oldFrame.Clone_2(), transform, path, options.getSlide(), options), lineSources);
	}

    /**
     * Returns the fill renderer for a fill source, cached in fills so each source is resolved once
     * per render call. Source 1 is the base fill, sources 2 to 5 are shaded or toned variants of
     * it, and source 6 is an element-specific solid color. source must be below
     * ShapeElementFillSourceNumber because it indexes fills.
     */
    FillRenderer resolveFillStyle(BaseRenderer renderer, ShapeFrameEx oldFrame, IGraphicsPath path, FillRenderer[] fills, byte source, ShapeElementFill element, FillFormat2 fillFormat, ShapeEx[] siblings, RenderOptions options)
	{
        // trying to find a cached source
        FillRenderer result = null;
        if ((result = fills[source]) != null) return result;

        // render a new fill
        BaseSlideEx parent = options.getSlide();
        switch (source)
        {
        	case 1:
                {
                    // Unlike the line stack, fill sources are gathered from the last sibling to
                    // the first, and this shape's theme fill and fill format are added at the end.
                    FillFormat2[] fillSources = new FillFormat2[siblings.length * 2 + 2];
                    int counter = 0;
                    for (int i = siblings.length - 1; i >= 0; i--)
                    {
                        ShapeEx s = siblings[i];
                        GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;
                        if (gs != null) fillSources[counter++] = gs.getThemeFill(parent);
                        fillSources[counter++] = siblings[i].getFillFormat();
                    }
                    fillSources[counter++] = getThemeFill(parent);
                    fillSources[counter++] = fillFormat;

                    // check fill type - such fills are rendered through the image fill factory
                    boolean rasterImage = false;
                    // Scans from the last source back and stops at the first one whose fill type
                    // is neither 5 nor -1. A type 5 seen before that stop marks the fill as a
                    // picture fill; type -1 is passed over. Index 0 is not checked.
                    for (int i = counter - 1; i > 0; i--)
                    {
                        FillFormatEx ffx = fillSources[i] instanceof FillFormatEx ? ((FillFormatEx)fillSources[i]) : null;
                        if (ffx == null && fillSources[i] instanceof FillSourceRef) ffx = ((FillSourceRef)fillSources[i]).format;
                        if (ffx == null) continue;
                        if (ffx.getFillType() == 5)
                            rasterImage = true;
                        else if (ffx.getFillType() != -1)
                            break;
                    }
                    // Picture fills are not built from the source stack. They get a renderer from
                    // ImageFillFactory when it has a provider, and are otherwise null, which is
                    // cached and returned.
                    FillRenderer renderer_2 = rasterImage ? null : new FillRenderer(new RenderContext2(oldFrame.Clone_2(), renderer.getTransform(), path, this.getParent(), options), fillSources);
                    if (rasterImage)
                    {
                        if (ImageFillFactory.instance.provider != null) renderer_2 = ImageFillFactory.instance.createFillRenderer(renderer.getTransform(), options);
                    }

                    fills[source] = renderer_2;
                    return renderer_2;
                }
			case 2:
			case 3:
			case 4:
			case 5:
                // Variants reuse the cached base fill and return null when it is null.
                FillRenderer baseFill = resolveFillStyle(renderer, oldFrame.Clone_2(), path, fills, (byte)1, element, fillFormat, siblings, options);
                if (baseFill == null) return null;
                // Deep-cloned so the shading below never changes the cached base renderer in
                // fills[1].
                result = (FillRenderer)baseFill.deepClone();
                switch (result.getRendererType())
                {
                    case 1:
                        // Renderer type 1 shades its single color with shadeColor for this source.
                        result.setColor(shadeColor(result.getColor().Clone(), source).Clone());
                        break;
                    case 2:
                        {
                            // Each gradient stop keeps its position key; only its color is
                            // replaced with the shaded color.
                            SortedList gradient = result.getGradientStops();
                            for (int i = 0; i < gradient.size(); i++)
                                gradient.set_Item(gradient.getKey(i), shadeColor(((Color2)(gradient.getByIndex(i))).Clone(), source).Clone());
                            result.setGradientStops(gradient);
                            break;
                        }
                    case 3:
                    case 5:
                        {
                            // Image fills are toned pixel by pixel. Results are cached in options
                            // under the image signature plus the tone value, so each image and
                            // tone pair is converted once.
                            ImageBase baseImage = result.getImage2();

                            String signature = options.getImageSignature(baseImage);
                            // Without a signature the clone keeps the untoned image, and that
                            // clone is still cached for this source.
                            if (signature == null) break;

                            // Sources 2 and 3 give negative tones, which lighten, and sources 4
                            // and 5 give positive tones, which darken. This matches the lighten
                            // and darken split in shadeColor.
                            int toneval = 0;
                            switch (source)
                            {
                                case 2:
                                    toneval = -6;
                                    break;
                                case 3:
                                    toneval = -8;
                                    break;
                                case 4:
                                    toneval = 6;
                                    break;
                                case 5:
                                    toneval = 8;
                                    break;
                            }

                            signature += " " + toneval;
                            ImageSource data2 = options.getCachedImage(signature);
                            if (data2 == null)
                            {
                                // convert image to one of raster formats
                                RasterImage raster = baseImage instanceof RasterImage ? ((RasterImage)baseImage) : new RasterImage(baseImage);

                                // create bitmap and apply toning
                                ColorBitmap colorBmp = ColorBitmap.fromImage(raster);
                                // A positive tone scales each channel toward black. For example,
                                // with tone 6 a channel of 200 becomes 200/10*6 = 120. Alpha is
                                // left unchanged.
                                if (toneval > 0)
                                    for (int i = 0; i < colorBmp.pixels.length; i++)
                                    {
                                        int alpha = (colorBmp.pixels[i] >> 24) & 0xff;
                                        int r = (((colorBmp.pixels[i] >> 16) & 0xff) / 10) * toneval;
                                        int g = (((colorBmp.pixels[i] >> 8) & 0xff) / 10) * toneval;
                                        int b = ((colorBmp.pixels[i] & 0xff) / 10) * toneval;

                                        // Integer division by 10 keeps every channel between 0 and
                                        // 255, so adding the shifted values never carries into a
                                        // neighbouring byte.
                                        colorBmp.pixels[i] = (alpha << 24) + (r << 16) + (g << 8) + b;
                                    }
                                else
                                {
                                    // A negative tone is negated and then scales each channel's
                                    // distance from white. For example, with tone 6 a channel of
                                    // 100 becomes 255 - (155/10)*6 = 255 - 90 = 165.
                                    toneval = -toneval;
                                    for (int i = 0; i < colorBmp.pixels.length; i++)
                                    {
                                        int alpha = (colorBmp.pixels[i] >> 24) & 0xff;
                                        int r = 255 - ((255 - ((colorBmp.pixels[i] >> 16) & 0xff)) / 10) * toneval;
                                        int g = 255 - ((255 - ((colorBmp.pixels[i] >> 8) & 0xff)) / 10) * toneval;
                                        int b = 255 - ((255 - (colorBmp.pixels[i] & 0xff)) / 10) * toneval;

                                        colorBmp.pixels[i] = (alpha << 24) + (r << 16) + (g << 8) + b;
                                    }
                                }

                                // The toned bitmap is stored under the extended signature, so
                                // later shapes with the same image and source reuse it.
                                data2 = new ImageSource(colorBmp.toImage(), signature);
                                options.putCachedImage(signature, data2);
                            }
                            result.setImageSource(data2);
                            break;
                        }
                	// Renderer type 4 has a fore and a back color, and both are shaded the same
                	// way.
                	case 4:
                        result.setColor(shadeColor(result.getColor().Clone(), source).Clone());
                        result.setBackColor(shadeColor(result.getBackColor().Clone(), source).Clone());
                		break;
                }

                // Only the base fill and the shaded variants are cached here.
                fills[source] = result;
                return result;
			case 6:
				// Source 6 builds a new solid renderer from the element's own color on every call
				// and is not cached.
				return new FillRenderer(element.getColor().Clone());
		}
        // Any other source value gives null.
        return null;
	}

    /**
     * Sources 2 and 3 keep 60% or 80% of each channel's distance from white, and sources 4 and 5
     * keep 60% or 80% of the channel itself. For example, red 100 becomes 255 - 155*6/10 = 162 for
     * source 2, and red 200 becomes 120 for source 4. Alpha is kept; any other source returns the
     * color unchanged.
     */
    private Color2 shadeColor(Color2 color, byte source)
    {
       switch (source)
       {
        case 2:
            return Color2.fromArgb(color.getA() & 0xff,
                   255 - (255 - ((color.getR()) & 0xff)) * 6 / 10, 
                   255 - (255 - ((color.getG()) & 0xff)) * 6 / 10, 
                   255 - (255 - ((color.getB()) & 0xff)) * 6 / 10);
        case 3:
            return Color2.fromArgb(color.getA() & 0xff,
                   255 - (255 - ((color.getR()) & 0xff)) * 8 / 10,
                   255 - (255 - ((color.getG()) & 0xff)) * 8 / 10,
                   255 - (255 - ((color.getB()) & 0xff)) * 8 / 10);
            
        case 4:
            return Color2.fromArgb(color.getA() & 0xff,
                   ((color.getR()) & 0xff) * 6 / 10,
                   ((color.getG()) & 0xff) * 6 / 10,
                   ((color.getB()) & 0xff) * 6 / 10);
        case 5:
            return Color2.fromArgb(color.getA() & 0xff,
                   ((color.getR()) & 0xff) * 8 / 10,
                   ((color.getG()) & 0xff) * 8 / 10,
                   ((color.getB()) & 0xff) * 8 / 10);
        }
        return color;
    }


	/**
	 * Builds the shape's geometry the same way renderShape does, but without the hidden and
	 * zero-size checks. Returns null when any frame value is NaN.
	 */
	public ShapeElementEx[] createShapeElements()
	{            
		ShapeEx[] shapes = getPlaceholderSiblings();
		ShapeFrameEx oldFrame = getGroupedResolvedFrame(shapes).Clone_2();

        float left = oldFrame.getX();
        float top = oldFrame.getY();
        float width = oldFrame.getWidth();
        float height = oldFrame.getHeight();
        if (BaseFloat.IsNaN(left) || BaseFloat.IsNaN(top) ||
            BaseFloat.IsNaN(width) || BaseFloat.IsNaN(height)) 
		{
			return null;
		}

        PresetGeometry geometry = shapeTypeInfo;

        // Same fallback as renderShape: a type id of -1 borrows geometry from the first sibling
        // that has its own.
        if (geometry.getTypeId() == -1)
        {
            for (int i = 0; i < shapes.length; i++)
            {
                ShapeEx s = shapes[i];
                GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;

                if (gs == null) continue;
                if (gs.shapeTypeInfo.getTypeId() == -1) continue;

                geometry = gs.shapeTypeInfo;
                break;
            }
        }

        return geometry.buildGeometry(this, left, top, width, height);                
	}
	
    /**
     * Maps each value to itself, with boxed int keys and values.
     */
    static IDictionary createIdentityMap(int[] values)
    {
        Hashtable map = new Hashtable(AbstractArray.wrap(values).getLength());
        for (int i = 0; i < AbstractArray.wrap(values).getLength(); i++)
            map.addItem(Int32Box.box(values[i]), Int32Box.box(values[i]));
        return map;
    }       

	/**
	 * Lazily cached component type of a ShapeTypeEx array, filled on the first createEnumMap call
	 * that needs it.
	 */
	static Class shapeTypeComponent;

	/**
	 * With decline false this is the identity map of the given values. With decline true it maps
	 * every ShapeTypeEx value to itself and then removes entries whose key equals each boxed
	 * value.
	 */
	static IDictionary createEnumMap(boolean decline, int[] values)
	{
		if (!decline)
			return createIdentityMap(values);
            

        Class enumType = shapeTypeComponent;
        if (enumType == null)
            enumType = shapeTypeComponent = (new ShapeTypeEx[]{}).getClass().getComponentType();
		Object[] enums = (Object[])AbstractArray.unwrap(EnumBase.getValues(ClassUtil.toType(enumType)));
		Hashtable map = new Hashtable(enums.length);
		for (int i = 0; i < enums.length; i++)
			map.addItem(enums[i], enums[i]);
		
		for (int i = 0; i < values.length; i++)
			map.removeItem(Int32Box.box(values[i]));

		return map;
	}

	/**
	 * Number of slots in the per-call fill cache; fill sources 0 through 6 index it.
	 */
	protected static final int ShapeElementFillSourceNumber = 7;
    
    /**
     * Returns null when the parent's theme or this shape's style is missing. The theme comes from
     * getParent(), while the parent argument is passed on to the theme lookup.
     */
    FillSourceRef getThemeFill(BaseSlideEx parent)
	{
		ThemeEx theme =  getParent().getTheme();
		ShapeStyleEx shapeStyle = getShapeStyle();
		if (theme == null || shapeStyle == null)
			return null;


		return theme.getFillStyle(parent, shapeStyle.getFillStyleIndex(), shapeStyle.getFillColor());
	}

	ThemeLine getThemeLine(BaseSlideEx parent)
	{
		ThemeEx theme = getParent().getTheme();
		ShapeStyleEx shapeStyle = getShapeStyle();
		if (theme == null || shapeStyle == null)
			return null;


		// Only the low 16 bits of the line style index are passed to the theme.
		return theme.getLineStyle(parent, shapeStyle.getLineStyleIndex() & 0xffff,
			shapeStyle.getLineColor());
	}

	ThemeEffect getThemeEffect(BaseSlideEx parent)
	{
		ThemeEx theme = getParent().getTheme();
		ShapeStyleEx shapeStyle = getShapeStyle();
		if (theme == null || shapeStyle == null)
			return null;


		return theme.getEffectStyle(parent, shapeStyle.getEffectStyleIndex(), shapeStyle.getEffectColor());
	}

	ThemeThreeD getThemeThreeD(BaseSlideEx parent)
	{
		ThemeEx theme = getParent().getTheme();
		ShapeStyleEx shapeStyle = getShapeStyle();
		if (theme == null || shapeStyle == null)
			return null;


		// The 3D style is looked up with the effect style index and effect color, as
		// getThemeEffect does.
		return theme.getThreeDStyle(parent, shapeStyle.getEffectStyleIndex(), shapeStyle.getEffectColor());
	}
            		
	/**
	 * Merges line data in the same order as buildLineStack: for each sibling, first to last, its
	 * theme line and then its own format, then this shape's theme line and format.
	 */
	LineFormatDataEx createLineFormatDataInternal()
	{
		ShapeEx[] shapes = getPlaceholderSiblings();

		LineFormatDataEx val = new LineFormatDataEx();

		// The color from the most recent theme line is carried forward and applies to every later
		// merge, including plain formats.
		ColorHsl lastColor = ColorHsl.Default;
		for (int i = 0; i < shapes.length; i++)
        {
            ShapeEx s = shapes[i];
            GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;
            if (gs != null)
            {
                ThemeLine lfse = gs.getThemeLine(slide);
                if (lfse != null)
                {
                    lastColor = lfse.color;
                    val.merge(lfse.format, slide, lastColor);
                }
            }

            val.merge(shapes[i].lineFormat, slide, lastColor);
        }

		ThemeLine lfs = getThemeLine(slide);
		if (lfs != null)
		{
			lastColor = lfs.color;
			val.merge(lfs.format, slide, lastColor);
		}

		val.merge(lineFormat, slide, lastColor);

		return val;
	}

	/**
	 * Merges fill data from the last sibling to the first, then this shape's theme fill and
	 * format, matching resolveFillStyle's order. A fill type 5 marks a picture and is not merged.
	 * Any other type except -1 clears the mark and is merged, and -1 leaves both unchanged.
	 */
	FillFormatDataEx createFillFormatDataInternal()
	{
		ShapeEx[] shapes = getPlaceholderSiblings();

		FillFormatDataEx val = new FillFormatDataEx();

		// Starts from ColorHsl.Empty, whereas line data starts from ColorHsl.Default.
		ColorHsl lastColor = ColorHsl.Empty;

        boolean hasPicture = false;
        for (int i = shapes.length - 1; i >= 0; i--)
        {
            ShapeEx s = shapes[i];
            GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;
            if (gs != null)
            {
                FillSourceRef ffse = gs.getThemeFill(slide);
                if (ffse != null)
                {
                    lastColor = ffse.color;
                    if (ffse.format.getFillType() == 5) hasPicture = true;
                    else if (ffse.format.getFillType() != -1)
                    {
                        hasPicture = false;
                        val.merge(ffse.format, slide, lastColor);
                    }
                }
            }

            if (shapes[i].fillFormat.getFillType() == 5) hasPicture = true;
            else if (shapes[i].fillFormat.getFillType() != -1)
            {
                hasPicture = false;
                val.merge(shapes[i].fillFormat, slide, lastColor);
            }
        }
            
		FillSourceRef fss = getThemeFill(slide);
		if (fss != null)
		{
			lastColor = fss.color;
            if (fss.format.getFillType() == 5) hasPicture = true;
            else if (fss.format.getFillType() != -1)
            {
                hasPicture = false;
                val.merge(fss.format, slide, lastColor);
            }
		}

        if (fillFormat.getFillType() == 5) hasPicture = true;
        else if (fillFormat.getFillType() != -1)
        {
            hasPicture = false;
            val.merge(fillFormat, slide, lastColor);
        }

        // When the last decisive fill is a picture, the merged data is discarded. The image
        // factory supplies the data when it has a provider; otherwise an empty data object with
        // fillType 0 is returned.
        if (hasPicture)
        {
            if (ImageFillFactory.instance.provider != null)
            {
                return ImageFillFactory.instance.createFillFormatData();
            }
            val = new FillFormatDataEx();
            val.fillType = 0;
        }

		return val;
	}

	/**
	 * Merges effect data in the same sibling-first, theme-before-format order as
	 * createLineFormatDataInternal, carrying the latest theme color forward.
	 */
	EffectFormatDataEx createEffectFormatDataInternal()
	{
		ShapeEx[] shapes = getPlaceholderSiblings();

		EffectFormatDataEx val = new EffectFormatDataEx();

		ColorHsl lastColor = ColorHsl.Empty;
		for (int i = 0; i < shapes.length; i++)
        {
            ShapeEx s = shapes[i];
            GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;
            if (gs != null)
            {
                ThemeEffect tfse = gs.getThemeEffect(slide);
                if (tfse != null)
                {
                    lastColor = tfse.color;
                    val.merge(tfse.format, slide, lastColor);
                }
            }

            val.merge(shapes[i].effectFormat, slide, lastColor);
        }

		ThemeEffect tfs = getThemeEffect(slide);
		if (tfs != null)
		{
			lastColor = tfs.color;
			val.merge(tfs.format, slide, lastColor);
		}

		val.merge(effectFormat, slide, lastColor);

		return val;
	}

	/**
	 * Merges 3D data in the same order as the effect data, using the theme 3D styles.
	 */
	ThreeDFormatDataEx createThreeDFormatDataInternal()
	{
		ShapeEx[] shapes = getPlaceholderSiblings();

		ThreeDFormatDataEx val = new ThreeDFormatDataEx();

		ColorHsl lastColor = ColorHsl.Empty;
		for (int i = 0; i < shapes.length; i++)
        {
            ShapeEx s = shapes[i];
            GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;
            if (gs != null)
            {
                ThemeThreeD ttde = gs.getThemeThreeD(slide);
                if (ttde != null)
                {
                    lastColor = ttde.color;
                    val.merge(ttde.format, slide, lastColor);
                }
            }

            val.merge(shapes[i].threeDFormat, slide, lastColor);
        }

		ThemeThreeD tds = getThemeThreeD(slide);
		if (tds != null)
		{
			lastColor = tds.color;
			val.merge(tds.format, slide, lastColor);
		}

		val.merge(threeDFormat, slide, lastColor);

		return val;
	}

    /**
     * Does nothing without a style. Fill comes from the style's graphic properties; line format
     * takes the parent style first and then the style itself, so the style's own values are
     * applied last.
     */
    void applyFillAndLine(StyleElement2 fillLineStyle, StyleElement2 compositeStyle, OdpPresentationReader exportResource, StyleElement parameters)
	{
		if (fillLineStyle == null) return;
        getFillFormat().applyOdpStyle(fillLineStyle.getProperties().getGraphicProperties(), exportResource);
        if (fillLineStyle.getParentStyle() != null)
            getLineFormat().applyOdpStyle(fillLineStyle.getParentStyle(), exportResource);
        getLineFormat().applyOdpStyle(fillLineStyle, exportResource);
	}

    /**
     * Collects line sources in the same order as buildLineStack but for the parent slide, and
     * writes the combined result into the ODP style element through LineFormatChain.
     */
    void applyLineStyles(StyleElement2 element, OdpPresentationReader exportResource, ShapeEx[] shapes)
	{
		LineFormatSource[] lineSources = new LineFormatSource[shapes.length * 2 + 2];
		int counter = 0;

        BaseSlideEx parent = getParent();
		for (int i = 0; i < shapes.length; i++)
        {
            ShapeEx s = shapes[i];
            GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;
            if (gs != null) lineSources[counter++] = gs.getThemeLine(parent);
            lineSources[counter++] = shapes[i].getLineFormat();
        }
        lineSources[counter++] = getThemeLine(parent);
        lineSources[counter++] = lineFormat;
                
        LineFormatChain chain = new LineFormatChain(lineSources);
        chain.apply(element, exportResource);
	}

    /**
     * Unlike resolveFillStyle, sibling fills are gathered here from the first sibling to the last
     * before this shape's theme fill and format. ColorHsl.Default is the starting color for the
     * write.
     */
    void applyFillStyles(StyleElement2 element, OdpPresentationReader exportResource, ShapeEx[] shapes)
	{
		FillFormat2[] fillSources = new FillFormat2[shapes.length * 2 + 2];
		int counter = 0;
		for (int i = 0; i < shapes.length; i++)
        {
            ShapeEx s = shapes[i];
            GeometryShapeEx gs = s instanceof GeometryShapeEx ? ((GeometryShapeEx)s) : null;
            if (gs != null) fillSources[counter++] = gs.getThemeFill(getParent());
            fillSources[counter++] = shapes[i].getFillFormat();
        }
		fillSources[counter++] = getThemeFill(getParent());
		fillSources[counter++] = getFillFormat();
		FillFormatHolder holder = new FillFormatHolder(fillSources);
		holder.writeFill(element.getProperties().getGraphicProperties(), getSlide(), exportResource, ColorHsl.Default);
	}

    /**
     * The element is reset first so only the fill and line values written here remain. Both writes
     * use a single sibling lookup.
     */
    void renderShapeStyles(StyleElement2 element, OdpPresentationReader renderer, StyleElement styles)
	{
        element.reset();
            
        ShapeEx[] shapes = getPlaceholderSiblings();
        applyFillStyles(element, renderer, shapes);
        applyLineStyles(element, renderer, shapes);
	}

}
