/*
 * Builds a TextLayout from a text frame. A LayoutEngine is made from the frame's text body and
 * render context, then wrapped in a LayoutBuilder. apply receives this object and the rectangle's
 * path, and build produces the layout. Shape and style are created on first read.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.internal.rendering.TextLayout;
import com.aspose.slides.internal.rendering.internal.TextFrame;
import com.aspose.slides.internal.shapes.internal.transform.Transform;
import com.aspose.slides.internal.geometry.internal.geometry.RenderContext2;
import com.aspose.slides.internal.rendering.internal.textformat.internal.LayoutBuilder;
import com.aspose.slides.internal.rendering.internal.textformat.internal.LayoutEngine;
import com.aspose.slides.drawing.render.RectangleF;

public class TextLayoutBuilder
{
    private TextRunStyle style;

    private Transform shape;
    private boolean enabled;

    /**
     * A new engine and builder are made on every call, so nothing is reused between layouts.
     */
    public TextLayout layout(TextFrame textFrame, RectangleF rect, RenderContext2 renderCtx)
    {
        LayoutEngine engine = new LayoutEngine(textFrame.getTextBody(), renderCtx);
        LayoutBuilder layoutBuilder = new LayoutBuilder(engine);
        layoutBuilder.apply(this, rect.getPath());
        return layoutBuilder.build();
    }

    /**
     * Returns the same Transform on later calls until setShape replaces it. Setting null makes the
     * next call create a fresh one.
     */
    public Transform getShape()
    {
        if (shape == null)
        {
            shape = new Transform();
        }
        return shape;
    }

    public void setShape(Transform value)
    {
        shape = value;
    }

    /**
     * The value is false until setEnabled changes it.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean value)
    {
        enabled = value;
    }

    public TextRunStyle getStyle()
    {
        if (style == null)
        {
            style = new TextRunStyle();
        }
        return style;
    }

    public void setStyle(TextRunStyle value)
    {
        style = value;
    }
}
