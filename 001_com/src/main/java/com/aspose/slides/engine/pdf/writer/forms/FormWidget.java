/*
 * Base class for PDF form widget annotations. It fills its field name, location, bounds and
 * enabled state from a FormField, and writes the common annotation dictionary in writeTo.
 * Subclasses supply the field type code, extra field flags, the kind-specific dictionary entries
 * and the appearance streams; writeTo calls these hooks in a fixed order, closing the dictionary
 * between the entries and the streams. The static helpers emit PDF content stream operators for
 * borders, marked text sections, fonts, text placement and text. Subclasses use them to build
 * their appearance content.
 */
package com.aspose.slides.engine.pdf.writer.forms;

import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.engine.pdf.FormField;
import com.aspose.slides.engine.pdf.writer.FieldTypes;
import com.aspose.slides.engine.pdf.writer.PdfContentWriter;
import com.aspose.slides.pdf.PdfObject;
import com.aspose.slides.engine.pdf.writer.PdfPage;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.engine.pdf.writer.fonts.EncodedFont;
import com.aspose.slides.engine.pdf.writer.fonts.FontBase;
import com.aspose.slides.engine.pdf.writer.fonts.RawFont;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.shared.common.base.core.system.util.numbers.BitMath;

public abstract class FormWidget extends PdfObject
        {
                /**
                 * Set once in the constructor from the spec name and this object's id; written as
                 * /T.
                 */
                private final String fieldName;
                /**
                 * Filled from the spec in the constructor. getLocation hands out this same
                 * instance.
                 */
                private final PointF location = PointF.EMPTY.copy();
                private boolean enabled = true;
                /**
                 * Measured with y growing downward from the page top, which is why writeTo flips y
                 * against the page height.
                 */
                private RectangleF bounds = RectangleF.EMPTY.copy();
                protected final PdfPage page;
                /**
                 * Collects field flag bits through an OR with getFieldFlags in writeTo; a zero
                 * value means no /Ff entry is written.
                 */
                private int flags;
        
                protected static final String DV_KEY = "/DV";
        
                protected static final String AP_KEY = "/AP";
        
                protected static final String AS_KEY = "/AS";
        
                protected static final String N_KEY = "/N";
        
                protected static final String DA_KEY = "/DA";
        
                /**
                 * Lowercase g sets the fill gray level: 1 is white and 0 is black.
                 */
                protected static final String WHITE_GRAY_CMD = "1 g ";
        
                protected static final String BLACK_GRAY_CMD = "0 g ";
        
                /**
                 * Appends a rectangle from the four numbers before it, then fills it with the
                 * current fill color.
                 */
                protected static final String RECT_FILL_CMD = " re f ";
        
                /**
                 * Starts a new subpath at the two preceding numbers.
                 */
                protected static final String MOVE_TO_CMD = " m ";
        
                /**
                 * Adds a line to the two preceding numbers, then closes and strokes the path.
                 */
                protected static final String LINE_STROKE_CMD = " l s ";
        
                private static final boolean ENABLED_FLAG = true;
        
                protected FormWidget(PdfPage page, FormField spec)
                {
                        super(page.getDocument());
                        // Joins the spec name and the id formatted by BitMath.format with an
                        // underscore, in the form name_id.
                        fieldName = StringHelper.format("{0}_{1}", new Object[]{spec.getName(), BitMath.format(getId())});
                        spec.getLocation().copyTo(location);
                        this.enabled = spec.isEnabled();
                        spec.getBounds().copyTo(this.bounds);
                        this.page = page;
                }

    /**
     * Writes the widget annotation to the PDF file.
     * 
     * @param writer - writer to use.
     */
    public void writeTo(PdfWriter2 writer)
            {
            // Registers the object number with the writer before the object starts, so the object
            // is recorded under its own number.
            writer.registerObject(getObjectNumber());
            writer.writeObjectStart(this);
            writer.beginDictionary();
            writer.writeEntry("/Type", "/Annot");
            writer.writeEntry("/Subtype", "/Widget");
            writer.writeEntry("/P", page.getReference());
            writer.writeEntry("/FT", FieldTypes.toName(getFieldType()));
            // Annotation flag value 4 is the PDF Print bit, so the widget also appears when the
            // page is printed.
            writer.writeIntEntry("/F", 4);
            // PDF user space grows upwards, so y is flipped against the page height: y 100 on a
            // 792-high page becomes 692, and the lower edge sits one height below it.
            writer.writeRectEntry("/Rect",
                            new RectangleF(bounds.getX(), page.getHeight() - bounds.getY() - bounds.getHeight(),
                                            bounds.getWidth(), bounds.getHeight()).copy());
            // OR-ing the flags into the field means bits from earlier writeTo calls stay set.
            flags |= getFieldFlags();
            // A zero flag set is left out, so enabled check boxes get no /Ff entry.
            if(hasFieldFlags())
                    {
                    writer.writeIntEntry("/Ff", flags);
                    }
            writer.writeStringEntry("/T", fieldName);
            // Subclass entries go inside the same dictionary, so they must be written before
            // endDictionary.
            writeKindSpecific(writer);
            writer.endDictionary();
            writer.writeObjectEnd();
            // Runs after writeObjectEnd, because appearance streams are separate objects and
            // cannot sit inside the annotation dictionary.
            writeAppearanceStreams(writer);
            }
    

        /**
         * Integer code that FieldTypes.toName turns into the /FT value.
         */
        protected abstract int getFieldType();

        // a disabled field is written with flag 1
        protected int getFieldFlags()
                {
                // Bit value 1 in a PDF field's /Ff is ReadOnly; subclasses OR their own bits onto
                // this result.
                return enabled ? 0 : 1;
                }

    /**
     * Hook for entries that belong to the annotation dictionary while it is still open.
     */
    protected abstract void writeKindSpecific(PdfWriter2 writer);


        /**
         * Hook that writes the appearance stream objects referenced by the kind-specific entries.
         */
        protected abstract void writeAppearanceStreams(PdfWriter2 writer);


        /**
         * Builds the /DA default appearance string in the form "<color> rg /<font resource name>
         * <size> Tf ", using the font resource that the document font cache gives for the metrics.
         */
        protected String buildDaString(FontMetrics2 font, DrawingColor color)
                {
                FontBase fontBase = document.getFontCache().getFont(font);
                return StringHelper.format("{0} rg /{1} {2} Tf ", new Object[]{PdfContentWriter.formatColor(color),
                                fontBase.getResourceName(), PdfContentWriter.formatNumber(font.getSize())});
                }
        
        /**
         * Fills the whole box black, then fills a white box 1 unit in from each side, leaving a
         * 1-unit black frame. The four numbers are given to "re" as x, y, width and height; for a
         * box at the origin such as 0,0,20,20, this gives "0 0 20 20 re f" and then "1 1 18 18 re
         * f".
         */
        protected static void drawBorderRects(PdfContentWriter content, RectangleF rect)
                {
                content.write(BLACK_GRAY_CMD);
                content.writeNumber(rect.getLeft());
                content.writeSpace();
                content.writeNumber(rect.getTop());
                content.writeSpace();
                content.writeNumber(rect.getRight());
                content.writeSpace();
                content.writeNumber(rect.getBottom());
                content.write(RECT_FILL_CMD);
                content.write(WHITE_GRAY_CMD);
                content.writeNumber(rect.getLeft() + 1F);
                content.writeSpace();
                content.writeNumber(rect.getTop() + 1F);
                content.writeSpace();
                content.writeNumber(rect.getRight() - 2F);
                content.writeSpace();
                content.writeNumber(rect.getBottom() - 2F);
                content.write(RECT_FILL_CMD);
                }

        /*
         * Opens the marked-content section of a text field drawing;
         * endMarkedContent() has to follow after the field content.
         */
        protected static void beginMarkedContent(PdfContentWriter content)
                {
                // Opens a /Tx marked-content section, saves the graphics state with q and begins a
                // text object with BT.
                content.write(" /Tx BMC\r\n  q\r\n   BT\r\n    ");
                }


        protected static void endMarkedContent(PdfContentWriter content)
                {
                // Closes ET, Q and EMC in the reverse order of beginMarkedContent, so each
                // operator is paired.
                content.write("\r\n   ET\r\n  Q\r\n EMC");
                }


        /**
         * Writes the color formatted by PdfContentWriter followed by "rg", which sets the
         * nonstroking fill color used for the text.
         */
        protected static void setFillColor(PdfContentWriter content, DrawingColor color)
                {
                content.write(PdfContentWriter.formatColor(color));
                content.write(" rg ");
                }


        /**
         * Writes "/<resource name> <size> Tf" and returns the cached font, so the caller can pass
         * the same font to writeText.
         */
        protected FontBase writeFont(PdfContentWriter content, FontMetrics2 font)
                {
                content.write("/");
                FontBase fontBase = document.getFontCache().getFont(font);
                content.write(fontBase.getResourceName());
                content.writeSpace();
                content.writeNumber(font.getSize());
                content.write(" Tf ");
                return fontBase;
                }


        /**
         * Sets a text matrix without scale or rotation that starts text at x 2 and the given y.
         */
        protected static void writeTextMatrix(PdfContentWriter content, float y)
                {
                content.write("1 0 0 1 2 ");
                content.writeNumber(y);
                content.write(" Tm ");
                }
        
        /**
         * Moves the text position by x and y relative to the current line start; ListBoxWidget
         * passes 0,0, so the text stays at the Tm origin.
         */
        protected static void writeTextPosition(PdfContentWriter content, float x, float y)
                {
                content.writeSpace();
                content.writeNumber(x);
                content.writeSpace();
                content.writeNumber(y);
                content.write(" Td ");
                }


        /**
         * Encoded fonts encode the text themselves. Any other font is cast to RawFont, which
         * throws ClassCastException if the font is neither type.
         */
        protected static void writeText(PdfContentWriter content, String text, FontBase fontBase)
                {
                EncodedFont encodedFont = (EncodedFont) ClassUtil.castOrNull(fontBase, EncodedFont.class);
                if(encodedFont != null)
                        writeEncodedText(content, text, encodedFont);
                else
                        writeRawText(content, text, (RawFont) fontBase);
                }
    

        /**
         * The font writes the encoded bytes between the parentheses of a Tj show-text operator.
         */
        protected static void writeEncodedText(PdfContentWriter content, String text, EncodedFont encodedFont)
                {
                content.write("(");
                encodedFont.writeText(text, content);
                content.write(") Tj ");
                }

        /**
         * Records the characters with the font so the font knows which characters are used, then
         * writes the string as it is inside a Tj operator.
         */
        protected static void writeRawText(PdfContentWriter content, String text, RawFont rawFont)
                {
                content.write("(");
                rawFont.addUsedChars(text);
                content.write(text);
                content.write(") Tj ");
                }

    
    /**
     * True when any flag bit is set, which controls whether /Ff is written.
     */
    private boolean hasFieldFlags()
            {
            return flags != 0;
            }
    

    /**
     * Gets the location of the form.
     */
    public PointF getLocation()
            {
            // Returns the internal point itself, so changes the caller makes show up in this
            // widget.
            return location;
            }

                /**
                 * Unique form field name.
                 */
                public String getFieldName()
                {
                        return this.fieldName;
                }
        
                /**
                 * Location and size of the form.
                 */
                public RectangleF getBounds()
                {
                        // Returns the internal rectangle; subclasses read its width and height to
                        // size their appearance streams.
                        return this.bounds;
                }
        
                public void setBounds(RectangleF value)
                {
                        // Copies the value into the existing bounds object instead of keeping the
                        // caller's instance.
                        value.copyTo(this.bounds);
                }
        
                /**
                 * Page where the form is located.
                 */
                public PdfPage getPage()
                {
                        return this.page;
                }
        

}
