/*
 * Writes a brush as one named object whose fields depend on the brush kind. writeBrush picks a
 * writer from getBrushType and casts the brush to the matching class. Each private writer opens
 * its object, writes its fields through the context's writer and closes it again, so nested
 * objects stay balanced. Texture image bytes go to the context's resource store, and only the
 * returned id is written. Optional parts are written only when present, so they may be absent from
 * the output.
 */
package com.aspose.slides.fieldio;

import com.aspose.slides.drawing.core.Anchor;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.ColorGradient;
import com.aspose.slides.drawing.core.Connector;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.core.drawing.GradientStop;
import com.aspose.slides.drawing.core.PictureFill;
import com.aspose.slides.drawing.core.SolidBrush;

class BrushWriter {
    public BrushWriter(WriterContext context) {
        this.context = context;
    }

    /**
     * The type code fixes the cast: 0 solid, 1 hatch (ColorGradient), 2 texture (PictureFill), 3
     * linear gradient (Connector), 4 path gradient (Anchor). Any other code throws
     * UnsupportedOperationException, and a brush whose class does not match its code fails the
     * cast with ClassCastException.
     */
    public void writeBrush(Brush brush) {
        switch (brush.getBrushType()) {
        case 0:
            writeSolidBrush((SolidBrush) brush);
            break;

        case 1:
            writeHatchBrush((ColorGradient) brush);
            break;

        case 2:
            writeTextureBrush((PictureFill) brush);
            break;

        case 3:
            writeLinearGradientBrush((Connector) brush);
            break;

        case 4:
            writePathGradientBrush((Anchor) brush);
            break;

        default:
            throw new UnsupportedOperationException("Unsupported brush type.");
        }
    }

    private void writeSolidBrush(SolidBrush brush) {
        context.getWriter().startObject("SolidBrush");
        context.getWriter().writeColor("Color", brush.getColor());
        context.getWriter().endObject();
    }

    private void writeTextureBrush(PictureFill brush) {
        context.getWriter().startObject("TextureBrush");

        // The image bytes are stored in the context's resources and referenced by the returned id,
        // which keeps binary data out of the object stream.
        int resourceId = context.getResources().addResource(brush.getImageData());
        context.getWriter().writeInt("ResourceId", resourceId);

        // Transform is optional; WrapMode, Opacity and ImageArea below are always written.
        if (brush.getTransform() != null)
            context.getWriter().writeMatrix("Transform", brush.getTransform());

        context.getWriter().writeInt("WrapMode", brush.getWrapMode());

        context.getWriter().writeFloat("Opacity", brush.getAlpha());

        context.getWriter().writeRectangle("ImageArea", brush.getFormat().getSize());

        // Each gradient stop becomes its own nested Color object with a single Value field, all
        // inside one ColorMap object. With a null list the ColorMap is left out entirely, while an
        // empty list writes an empty ColorMap.
        if (brush.getGradientStops() != null) {
            context.getWriter().startObject("ColorMap");
            for (DrawingColor color : brush.getGradientStops()) {
                context.getWriter().startObject("Color");
                context.getWriter().writeColor("Value", color);
                context.getWriter().endObject();
            }
            context.getWriter().endObject();
        }

        context.getWriter().endObject();
    }

    private void writeHatchBrush(ColorGradient brush) {
        context.getWriter().startObject("HatchBrush");
        context.getWriter().writeColor("BackgroundColor", brush.getFirstColor());
        context.getWriter().writeColor("ForegroundColor", brush.getSecondColor());
        context.getWriter().writeInt("HatchStyle", brush.getMode());
        context.getWriter().endObject();
    }

    private void writeLinearGradientBrush(Connector brush) {
        context.getWriter().startObject("LinearGradientBrush");

        context.getWriter().writeAngle("Angle", brush.getWidth());

        // Blend arrays and both colors are written only when non-null; IsScaled, WrapMode and
        // Rectangle are always present.
        if (brush.getBlendFactors() != null) {
            context.getWriter().writeFloats("BlendFactors", brush.getBlendFactors());
        }

        if (brush.getBlendPositions() != null) {
            context.getWriter().writeFloats("BlendPositions", brush.getBlendPositions());
        }

        if (brush.getEndCap() != null) {
            context.getWriter().writeColor("EndColor", brush.getEndCap());
        }

        context.getWriter().writeBool("IsScaled", brush.isVisible());

        if (brush.getStartCap() != null) {
            context.getWriter().writeColor("StartColor", brush.getStartCap());
        }

        if (brush.getTransform() != null) {
            context.getWriter().writeMatrix("Transform", brush.getTransform());
        }

        context.getWriter().writeInt("WrapMode", brush.getWrapMode());

        context.getWriter().writeRectangle("Rectangle", brush.getFormat().getSize());

        // Interpolation stops keep both color and position, unlike the texture ColorMap, which
        // writes color only.
        if (brush.getInterpolationColors() != null) {
            context.getWriter().startObject("InterpolationColors");
            for (GradientStop color : brush.getInterpolationColors()) {
                context.getWriter().startObject("Color");
                context.getWriter().writeColor("Color", color.getColor());
                context.getWriter().writeFloat("Position", color.getPosition());
                context.getWriter().endObject();
            }
            context.getWriter().endObject();
        }

        context.getWriter().endObject();
    }

    private void writePathGradientBrush(Anchor brush) {
        context.getWriter().startObject("PathGradientBrush");

        if (brush.getBlendFactors() != null) {
            context.getWriter().writeFloats("BlendFactors", brush.getBlendFactors());
        }

        if (brush.getBlendPositions() != null) {
            context.getWriter().writeFloats("BlendPositions", brush.getBlendPositions());
        }

        if (brush.getTransform() != null) {
            context.getWriter().writeMatrix("Transform", brush.getTransform());
        }

        context.getWriter().writeInt("WrapMode", brush.getWrapMode());

        // Center and focus scales are both written as points and are always present.
        context.getWriter().writePoint("CenterPoint", brush.getLocation().copy());
        context.getWriter().writePoint("FocusScales", brush.getSize().copy());

        if (brush.getInterpolationColors() != null) {
            context.getWriter().startObject("InterpolationColors");
            for (GradientStop color : brush.getInterpolationColors()) {
                context.getWriter().startObject("Color");
                context.getWriter().writeColor("Color", color.getColor());
                context.getWriter().writeFloat("Position", color.getPosition());
                context.getWriter().endObject();
            }
            context.getWriter().endObject();
        }

        // The owning path, if any, is embedded last as a Path field.
        if (brush.getOwner() != null) {
            context.getWriter().writePath("Path", brush.getOwner());
        }

        context.getWriter().endObject();
    }

    /**
     * Set once by the constructor; every writer method reaches the output and the resource store
     * through it.
     */
    private WriterContext context;
}
