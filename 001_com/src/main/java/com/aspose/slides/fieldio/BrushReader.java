/*
 * Rebuilds a brush object from the element the shared reader is positioned on, choosing one of
 * five brush kinds by the element's name. Every read uses a one-slot array as an out parameter and
 * returns whether the value was there. Each kind has required values that decide success, followed
 * by optional values that are applied only when present. On any failure the caller's slot is set
 * to null and false is returned. Resource bytes for textures come from the context's resource
 * table, which ties reading to the same WriterContext that writing uses.
 */
package com.aspose.slides.fieldio;

import com.aspose.slides.encoding.model.PathCommand;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.Edge;

class BrushReader {
    /**
     * Shared source of the reader and the resource table; every read below goes through it.
     */
    private WriterContext context;
    
    public BrushReader(WriterContext context)
    {
        this.context = context;
    }
    
    /**
     * The caller passes a one-element array and gets the brush in slot 0. A true result means slot
     * 0 holds a brush. No current element, or a name outside the five handled here, gives null and
     * false.
     */
    public boolean readBrush(com.aspose.slides.drawing.core.Brush[] holder)
    {
        // The brush kind is taken from the current element's name.
        if (context.getReader().hasElement()) {
            if (StringHelper.equalsString("SolidBrush", context.getReader().currentElement().getName()))
                return readSolidBrush(holder);
            else if (StringHelper.equalsString("TextureBrush", context.getReader().currentElement().getName()))
                return readTextureBrush(holder);
            else if (StringHelper.equalsString("HatchBrush", context.getReader().currentElement().getName()))
                return readHatchBrush(holder);
            else if (StringHelper.equalsString("LinearGradientBrush", context.getReader().currentElement().getName()))
                return readLinearGradientBrush(holder);
            else if (StringHelper.equalsString("PathGradientBrush", context.getReader().currentElement().getName()))
                return readPathGradientBrush(holder);
        }
        holder[0] = null;
        return false;
    }
    
    /**
     * "Color" is the only value read, and it is required; without it no brush is made.
     */
    private boolean readSolidBrush(com.aspose.slides.drawing.core.Brush[] holder)
    {
        com.aspose.slides.drawing.core.DrawingColor[] colorHolder = { null };
        boolean hasColor = context.getReader().readColor("Color", colorHolder);
        com.aspose.slides.drawing.core.DrawingColor color = colorHolder[0];
        if (hasColor) {
            holder[0] = new com.aspose.slides.drawing.core.SolidBrush(color);
            return true;
        }
        holder[0] = null;
        return false;
    }
    
    /**
     * Only "ResourceId" is required. Once it is found the method returns true even if every
     * optional value (Transform, WrapMode, Opacity, ImageArea, ColorMap) is absent. Each of those
     * is set on the fill only when its read reports true.
     */
    private boolean readTextureBrush(com.aspose.slides.drawing.core.Brush[] holder)
    {
        int[] resourceIdHolder = { 0 };
        boolean hasResourceId = context.getReader().readInt("ResourceId", resourceIdHolder);
        int resourceId = resourceIdHolder[0];
        if (hasResourceId) {
            // The id is resolved against the context's resource table, so the resource must have
            // been registered under that id.
            byte[] imageBytes = context.getResources().getResourceBytes(resourceId);
            com.aspose.slides.drawing.core.PictureFill fill = new com.aspose.slides.drawing.core.PictureFill(imageBytes);
            com.aspose.slides.drawing.core.Matrix[] transformHolder = { null };
            boolean hasTransform = context.getReader().readMatrix("Transform", transformHolder);
            com.aspose.slides.drawing.core.Matrix transform = transformHolder[0];
            if (hasTransform) fill.setTransform(transform);
            int[] wrapModeHolder = { 0 };
            // The first call stores Edge's class in the static cache, and later calls reuse it.
            // The enum read needs that type to map the value to an int.
            boolean hasWrapMode = context.getReader().readEnum("WrapMode", wrapModeHolder, BrushReader.wrapModeClass == null ? (BrushReader.wrapModeClass = (new Edge[0].getClass().getComponentType())) : BrushReader.wrapModeClass);
            int wrapMode = wrapModeHolder[0];
            if (hasWrapMode) fill.setWrapMode(wrapMode);
            float[] opacityHolder = { 0f };
            boolean hasOpacity = context.getReader().readFloat("Opacity", opacityHolder);
            float opacity = opacityHolder[0];
            // The value read as "Opacity" is applied through setAlpha.
            if (hasOpacity) fill.setAlpha(opacity);
            RectangleF imageArea = new RectangleF();
            RectangleF[] areaHolder = { imageArea };
            boolean hasImageArea = context.getReader().readRectangle("ImageArea", areaHolder);
            // The reader may put a different instance into the slot, so its contents are copied
            // back into the local rectangle before use.
            imageArea.copyFrom(areaHolder[0]);
            // The fill is given imageArea.copy() rather than the local rectangle itself.
            if (hasImageArea) fill.setFormat(imageArea.copy());
            com.aspose.slides.drawing.core.DrawingColor[][] colorMapHolder = { null };
            boolean hasColorMap = context.getReader().readColorMap("ColorMap", colorMapHolder);
            com.aspose.slides.drawing.core.DrawingColor[] colorMap = colorMapHolder[0];
            if (hasColorMap) fill.setGradientStops(colorMap);
            holder[0] = fill;
            return true;
        }
        holder[0] = null;
        return false;
    }
    
    private boolean readHatchBrush(com.aspose.slides.drawing.core.Brush[] holder)
    {
        com.aspose.slides.drawing.core.DrawingColor initBackground = null;
        com.aspose.slides.drawing.core.DrawingColor initForeground = null;
        int hatchStyle = 4;
        com.aspose.slides.drawing.core.DrawingColor[] backgroundHolder = { initBackground };
        com.aspose.slides.drawing.core.DrawingColor[] foregroundHolder = { initForeground };
        int[] hatchHolder = { hatchStyle };
        // All three values are required. Because of &&, a missing BackgroundColor stops the reads,
        // so ForegroundColor and HatchStyle are not read.
        boolean ok = context.getReader().readColor("BackgroundColor", backgroundHolder) && context.getReader().readColor("ForegroundColor", foregroundHolder) && context.getReader().readInt("HatchStyle", hatchHolder);
        com.aspose.slides.drawing.core.DrawingColor backgroundColor = backgroundHolder[0];
        com.aspose.slides.drawing.core.DrawingColor foregroundColor = foregroundHolder[0];
        int hatchStyleValue = hatchHolder[0];
        if (ok) {
            // The constructor takes the style first and then the foreground before the background,
            // which is a different order from the reads.
            holder[0] = new com.aspose.slides.drawing.core.ColorGradient(hatchStyleValue, foregroundColor, backgroundColor);
            return true;
        }
        holder[0] = null;
        return false;
    }
    
    private boolean readLinearGradientBrush(com.aspose.slides.drawing.core.Brush[] holder)
    {
        RectangleF rect = new RectangleF();
        double angle = 0;
        boolean isScaled = false;
        RectangleF[] rectHolder = { rect };
        double[] angleHolder = { angle };
        boolean[] scaledHolder = { isScaled };
        // Rectangle, Angle and IsScaled are all required, and the chain stops at the first one
        // missing. The optional values below are read only after the brush exists.
        boolean ok = context.getReader().readRectangle("Rectangle", rectHolder) && context.getReader().readDouble("Angle", angleHolder) && context.getReader().readBool("IsScaled", scaledHolder);
        rect.copyFrom(rectHolder[0]);
        double angleValue = angleHolder[0];
        boolean scaledValue = scaledHolder[0];
        if (ok) {
            com.aspose.slides.drawing.core.Connector brush = new com.aspose.slides.drawing.core.Connector(rect.copy(), angleValue, scaledValue);
            com.aspose.slides.drawing.core.DrawingColor initialColor = null;
            com.aspose.slides.drawing.core.Matrix initialTransform = null;
            com.aspose.slides.drawing.core.DrawingColor[] colorHolder = { initialColor };
            boolean hasStartColor = context.getReader().readColor("StartColor", colorHolder);
            com.aspose.slides.drawing.core.DrawingColor startColor = colorHolder[0];
            // The value read as "StartColor" is applied through setStartCap, and the value read as
            // "EndColor" through setEndCap.
            if (hasStartColor) brush.setStartCap(startColor);
            // The same slot is reused for EndColor. If EndColor is absent, the slot still holds
            // the start color, but hasEndColor is false, so it is not applied.
            colorHolder[0] = startColor;
            boolean hasEndColor = context.getReader().readColor("EndColor", colorHolder);
            com.aspose.slides.drawing.core.DrawingColor endColor = colorHolder[0];
            if (hasEndColor) brush.setEndCap(endColor);
            com.aspose.slides.drawing.core.Matrix[] transformHolder = { initialTransform };
            boolean hasTransform = context.getReader().readMatrix("Transform", transformHolder);
            com.aspose.slides.drawing.core.Matrix transform = transformHolder[0];
            if (hasTransform) brush.setTransform(transform);
            int[] wrapModeHolder = { 0 };
            boolean hasWrapMode = context.getReader().readEnum("WrapMode", wrapModeHolder, BrushReader.wrapModeClass == null ? (BrushReader.wrapModeClass = (new Edge[0].getClass().getComponentType())) : BrushReader.wrapModeClass);
            int wrapMode = wrapModeHolder[0];
            if (hasWrapMode) brush.setWrapMode(wrapMode);
            float[][] blendFactorsHolder = { null };
            boolean hasBlendFactors = context.getReader().readFloatArray("BlendFactors", blendFactorsHolder);
            float[] blendFactors = blendFactorsHolder[0];
            if (hasBlendFactors) brush.setBlendFactors(blendFactors);
            // The blend slot is reused for BlendPositions. A missing BlendPositions leaves the
            // factors in the slot, and they are ignored because hasBlendPositions is false.
            blendFactorsHolder[0] = blendFactors;
            boolean hasBlendPositions = context.getReader().readFloatArray("BlendPositions", blendFactorsHolder);
            float[] blendPositions = blendFactorsHolder[0];
            if (hasBlendPositions) brush.setBlendPositions(blendPositions);
            com.aspose.slides.encoding.drawing.ColorStop[][] interpolationHolder = { null };
            boolean hasInterpolation = context.getReader().readInterpolationColors("InterpolationColors", interpolationHolder);
            com.aspose.slides.encoding.drawing.ColorStop[] interpolationColors = interpolationHolder[0];
            if (hasInterpolation) brush.setInterpolationColors(interpolationColors);
            holder[0] = brush;
            return true;
        }
        holder[0] = null;
        return false;
    }
    
    private boolean readPathGradientBrush(com.aspose.slides.drawing.core.Brush[] holder)
    {
        PathCommand initialPath = null;
        PointF centerPoint = new PointF();
        PathCommand[] pathHolder = { initialPath };
        PointF[] centerHolder = { centerPoint };
        // Path and CenterPoint are both required. If Path is missing, CenterPoint is not read.
        boolean ok = context.getReader().readPath("Path", pathHolder) && context.getReader().readPoint("CenterPoint", centerHolder);
        PathCommand path = pathHolder[0];
        centerPoint.copyFrom(centerHolder[0]);
        if (ok) {
            // The brush is built from the path and the centre's point value. The remaining values
            // are optional and are set only when present.
            com.aspose.slides.drawing.core.Anchor brush = new com.aspose.slides.drawing.core.Anchor(path, centerPoint.getPointValue());
            float[][] blendFactorsHolder = { null };
            boolean hasBlendFactors = context.getReader().readFloatArray("BlendFactors", blendFactorsHolder);
            float[] blendFactors = blendFactorsHolder[0];
            if (hasBlendFactors) brush.setBlendFactors(blendFactors);
            blendFactorsHolder[0] = blendFactors;
            boolean hasBlendPositions = context.getReader().readFloatArray("BlendPositions", blendFactorsHolder);
            float[] blendPositions = blendFactorsHolder[0];
            if (hasBlendPositions) brush.setBlendPositions(blendPositions);
            com.aspose.slides.drawing.core.Matrix[] transformHolder = { null };
            boolean hasTransform = context.getReader().readMatrix("Transform", transformHolder);
            com.aspose.slides.drawing.core.Matrix transform = transformHolder[0];
            if (hasTransform) brush.setTransform(transform);
            int[] wrapModeHolder = { 0 };
            boolean hasWrapMode = context.getReader().readEnum("WrapMode", wrapModeHolder, BrushReader.wrapModeClass == null ? (BrushReader.wrapModeClass = (new Edge[0].getClass().getComponentType())) : BrushReader.wrapModeClass);
            int wrapMode = wrapModeHolder[0];
            if (hasWrapMode) brush.setWrapMode(wrapMode);
            com.aspose.slides.encoding.drawing.ColorStop[][] interpolationHolder = { null };
            boolean hasInterpolation = context.getReader().readInterpolationColors("InterpolationColors", interpolationHolder);
            com.aspose.slides.encoding.drawing.ColorStop[] interpolationColors = interpolationHolder[0];
            if (hasInterpolation) brush.setInterpolationColors(interpolationColors);
            PointF focusScales = new PointF();
            PointF[] focusHolder = { focusScales };
            boolean hasFocusScales = context.getReader().readPoint("FocusScales", focusHolder);
            focusScales.copyFrom(focusHolder[0]);
            // The value read as "FocusScales" is applied through setSize.
            if (hasFocusScales) brush.setSize(focusScales.getPointValue());
            holder[0] = brush;
            return true;
        }
        holder[0] = null;
        return false;
    }
    // Cached enum type used when reading wrap modes.
    static Class wrapModeClass;
}
