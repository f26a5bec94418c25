/*
 * Writes a PDF choice field that is flagged as a combo box and shows one of its options. The
 * constructor reads the selected index, items and font from the spec, widens the bounds, then
 * builds one appearance stream that shows the selected option's text inside a bordered box.
 * writeKindSpecific lists all options, sets the selected value and the default appearance, and
 * references that stream. writeAppearanceStreams then writes it.
 */
package com.aspose.slides.engine.pdf.writer.forms;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.engine.pdf.ListBoxField;
import com.aspose.slides.engine.pdf.writer.PdfContentWriter;
import com.aspose.slides.engine.pdf.writer.PdfPage;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.engine.pdf.writer.fonts.FontBase;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.streams.ByteBuffer2;

class ListBoxWidget extends FormWidget
        {
                /**
                 * Index into options; it picks both the /V value and the text drawn in the
                 * appearance.
                 */
                private final int selectedIndex;
        
                /**
                 * Option strings, written in list order to /Opt.
                 */
                private final ArrayList options;
        
                private final FontMetrics2 font;
        
                /**
                 * Text color used both in the /DA string and in the appearance stream, so both
                 * render the same color.
                 */
                private final DrawingColor fontColor = DrawingColor.DEFAULT_TEXT;
        
                private AppearanceStream appearance;
        
                private static final byte DEFAULT_FONT_SIZE = 17;
        
                /**
                 * Extra width added to the right edge in adjustBounds.
                 */
                private static final int ITEM_PADDING = 10;
        
                /**
                 * Extra height added to the bottom edge in adjustBounds.
                 */
                private static final int TEXT_MARGIN = 2;

    public ListBoxWidget(PdfPage page, ListBoxField spec)
            {
            super(page, spec);
            this.selectedIndex = spec.getSelectedIndex();
            this.options = spec.getItems();
            this.font = spec.getFont();
            // Must run before initAppearance, because the appearance box is sized from the widened
            // bounds.
            adjustBounds();
            initAppearance();
            }
    

        protected int getFieldType()
                {
                // Code that FieldTypes.toName turns into the /FT name.
                return 2;
                }
        

        protected int getFieldFlags()
                {
                // Bit value 0x20000 is the PDF Combo flag for choice fields; it is OR-ed with the
                // ReadOnly bit from the base class.
                final int comboFlag = 0x20000;
                return comboFlag | super.getFieldFlags();
                }
        

    protected void writeKindSpecific(PdfWriter2 writer)
            {
            // Writes each option string followed by a space, producing /Opt [(a) (b) ].
            writer.writeRaw("/Opt [");
            for(int i = 0; i < options.size(); i++)
                    {
                    writer.writeString((String) options.get_Item(i));
                    writer.writeSpace();
                    }
            writer.writeRaw("]");
            // The current value is the option text at selectedIndex, not the index.
            writer.writeStringEntry("/V", (String) options.get_Item(selectedIndex));
            writer.writeTextEntry(DA_KEY, buildDaString(font, fontColor), false);
            writer.writeRaw(AP_KEY);
            writer.beginDictionary();
            writer.writeToken("/N");
            // A single /N stream with no named states, unlike the check box.
            writer.writeRaw(appearance.getReference());
            writer.endDictionary();
            }
    


    protected void writeAppearanceStreams(PdfWriter2 writer)
            {
            appearance.writeTo(writer);
            }
    

        // widens the bounds, limited by the page size
        private void adjustBounds()
                {
                // Bounds of x 100, y 50, width 200 and height 20 give right 310 and bottom 72. On
                // a 612 by 792 page nothing is clamped, so the widget becomes 210 by 22.
                float right = getBounds().getRight() + ITEM_PADDING;
                float bottom = getBounds().getBottom() + TEXT_MARGIN;
                if(bottom > page.getHeight())
                        {
                        bottom = page.getHeight();
                        }
                if(right > page.getWidth())
                        {
                        right = page.getWidth();
                        }
                // Keeps the top-left corner and replaces only the right and bottom edges.
                setBounds(RectangleF
                                .fromLTRB(getBounds().getLeft(), getBounds().getTop(), right, bottom)
                                .copy());
                }
        

        private void initAppearance()
                {
                appearance = new AppearanceStream(document);
                // The box starts at the origin so the content can use coordinates local to the
                // widget.
                appearance
                                .setBoundingBox(new RectangleF(0F, 0F, getBounds().getWidth(), getBounds().getHeight()));
                // buildAppearanceStream reads the bounding box, so the box must be set before this
                // call.
                appearance.setContent(buildAppearanceStream());
                }

        private ByteBuffer2 buildAppearanceStream()
                {
                ByteBuffer2 ms = new ByteBuffer2();
                PdfContentWriter content = new PdfContentWriter(ms);
                // Border over the full appearance box, drawn before the text section so the text
                // lands on top.
                drawBorderRects(content, appearance.getBoundingBox().copy());
                beginMarkedContent(content);
                setFillColor(content, fontColor);
                FontBase fontBase = writeFont(content, font);
                // Places the text baseline one unit above height minus font size; a height of 30
                // with size 17 gives y 12.
                writeTextMatrix(content, getBounds().getHeight() - font.getSize() - 1);
                writeTextPosition(content, 0F, 0F);
                // Draws the selected option with the font returned by writeFont.
                writeText(content, (String) options.get_Item(selectedIndex), fontBase);
                endMarkedContent(content);
                return ms;
                }

        }
