/*
 * Handles fields of type PageLayoutType under the type name "TextField". It writes simple options
 * as attributes and richer content as child elements through the context's PropertyWriter.
 * readFieldState reads the same seven names back, applying each one only when present, so absent
 * values keep what createFieldObject's new instance holds. Each hook casts the generic field
 * object to PageLayoutType through a lazily cached class reference.
 */
package com.aspose.slides.fieldio;

import com.aspose.slides.encoding.model.Field;
import com.aspose.slides.encoding.model.PageLayoutType;
import com.aspose.slides.drawing.render.SizeF;

public class TextFieldHandler extends FieldHandler {
    // Cached element type used to cast field objects.
    static Class fieldClass;
    public TextFieldHandler(WriterContext context)
    {
        super(context);
    }
    
    protected String getTypeName()
    {
        return "TextField";
    }
    
    /**
     * Only PageLayoutType instances are accepted; any other field, or null, is rejected.
     */
    public boolean accepts(Field field)
    {
        return field instanceof PageLayoutType;
    }
    
    /**
     * IsRichText, MaxLength and FontColor become attributes on the element that is currently open.
     */
    protected void writeFieldOptions(com.aspose.slides.encoding.model.FieldObject fieldObject)
    {
        Class fieldClass = TextFieldHandler.fieldClass;
        if (fieldClass == null) {
            fieldClass = (TextFieldHandler.fieldClass = (new PageLayoutType[0].getClass().getComponentType()));
        }
        // The cast goes through ClassUtil with the cached class, after the cache has been filled
        // if it was empty.
        PageLayoutType textField = (PageLayoutType)com.aspose.slides.runtime.util.ClassUtil.cast(fieldObject, fieldClass);
        getContext().getWriter().writeBoolValue("IsRichText", textField.isRichText());
        getContext().getWriter().writeIntValue("MaxLength", textField.getMaxLength());
        getContext().getWriter().writeColorValue("FontColor", textField.getFontColor());
    }
    
    protected void writeFieldContent(com.aspose.slides.encoding.model.FieldObject fieldObject)
    {
        Class fieldClass = TextFieldHandler.fieldClass;
        if (fieldClass == null) {
            fieldClass = (TextFieldHandler.fieldClass = (new PageLayoutType[0].getClass().getComponentType()));
        }
        PageLayoutType textField = (PageLayoutType)com.aspose.slides.runtime.util.ClassUtil.cast(fieldObject, fieldClass);
        // Size is taken from the field's text style, while the read side restores it with setSize
        // on the field.
        getContext().getWriter().writeSizeElement("Size", textField.getTextStyle().getSize());
        getContext().getWriter().writeStringElement("Value", textField.getValue());
        getContext().getWriter().writeStringElement("PlainText", textField.getPlainText());
        getContext().getWriter().writeFontElement("DefaultFont", textField.getDefaultFont());
    }
    
    /**
     * Every value is optional, so a missing attribute or child leaves that property unchanged on
     * the field object.
     */
    protected void readFieldState(com.aspose.slides.encoding.model.FieldObject fieldObject)
    {
        Class fieldClass = TextFieldHandler.fieldClass;
        if (fieldClass == null) {
            fieldClass = (TextFieldHandler.fieldClass = (new PageLayoutType[0].getClass().getComponentType()));
        }
        PageLayoutType textField = (PageLayoutType)com.aspose.slides.runtime.util.ClassUtil.cast(fieldObject, fieldClass);
        boolean[] richTextHolder = { false };
        boolean hasRichText = getContext().getReader().readBool("IsRichText", richTextHolder);
        boolean richText = richTextHolder[0];
        if (hasRichText) textField.setRichText(richText);
        int[] maxLengthHolder = { 0 };
        boolean hasMaxLength = getContext().getReader().readInt("MaxLength", maxLengthHolder);
        int maxLength = maxLengthHolder[0];
        if (hasMaxLength) textField.setMaxLength(maxLength);
        com.aspose.slides.drawing.core.DrawingColor[] colorHolder = { null };
        boolean hasColor = getContext().getReader().readColor("FontColor", colorHolder);
        com.aspose.slides.drawing.core.DrawingColor fontColor = colorHolder[0];
        if (hasColor) textField.setFontColor(fontColor);
        SizeF size = new SizeF();
        SizeF[] sizeHolder = { size };
        boolean hasSize = getContext().getReader().readSize("Size", sizeHolder);
        // The reader may replace the slot's instance, so its contents are copied into the local
        // size before a copy is given to the field.
        size.copyFrom(sizeHolder[0]);
        if (hasSize) textField.setSize(size.copy());
        String[] valueHolder = { null };
        boolean hasValue = getContext().getReader().readString("Value", valueHolder);
        String value = valueHolder[0];
        if (hasValue) textField.setValue(value);
        String[] plainTextHolder = { null };
        boolean hasPlainText = getContext().getReader().readString("PlainText", plainTextHolder);
        String plainText = plainTextHolder[0];
        if (hasPlainText) textField.setPlainText(plainText);
        com.aspose.slides.drawing.core.FontMetrics2[] fontHolder = { null };
        boolean hasFont = getContext().getReader().readFont("DefaultFont", fontHolder);
        com.aspose.slides.drawing.core.FontMetrics2 defaultFont = fontHolder[0];
        if (hasFont) textField.setDefaultFont(defaultFont);
    }
    
    /**
     * This supplies the blank instance that readFieldState then fills in.
     */
    protected com.aspose.slides.encoding.model.FieldObject createFieldObject()
    {
        return new PageLayoutType();
    }
}
