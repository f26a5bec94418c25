/*
 * Builds and writes a PDF check box widget, with one appearance stream for the unchecked state and
 * one for the checked state, both created once in the constructor from the widget's bounds.
 * FormWidget.writeTo calls writeKindSpecific to put both stream references under /AP /N, keyed by
 * /Off and /On, and to set /AS to the current state. After the annotation object is closed,
 * writeTo calls writeAppearanceStreams to emit the two streams themselves.
 */
package com.aspose.slides.engine.pdf.writer.forms;

import com.aspose.slides.engine.pdf.CheckBoxField;
import com.aspose.slides.engine.pdf.writer.PdfContentWriter;
import com.aspose.slides.engine.pdf.writer.PdfPage;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.streams.ByteBuffer2;

/**
 * Represents check box form type.
 */
public class CheckBoxWidget extends FormWidget
        {
                /**
                 * Taken from the field in the constructor; it decides whether /AS and /DV name /On
                 * or /Off.
                 */
                private boolean checked = false;
        
                /**
                 * Built together with offState in createAppearances; both must exist before
                 * writing, because writeKindSpecific references both and writeAppearanceStreams
                 * writes both.
                 */
                private AppearanceStream onState;
                private AppearanceStream offState;
        
                private static final boolean DEFAULT_CHECKED = false;
        
                /**
                 * State names used both as keys in the /N appearance dictionary and as /AS and /DV
                 * values, so each state maps to its stream.
                 */
                private static final String ON_NAME = "/On";
        
                private static final String OFF_NAME = "/Off";
        
                /**
                 * Uppercase G sets the stroking gray level, so 0 makes the check mark lines black;
                 * the border rectangles use the lowercase fill form.
                 */
                private static final String STROKE_BLACK_CMD = "0 G ";
        
                public CheckBoxWidget(PdfPage page, CheckBoxField field)
                {
                        super(page, field);
                        this.checked = field.isChecked();
                        // Runs after super so that getBounds already holds the field's size, which
                        // sets the size of both appearance streams.
                        createAppearances();
                }
        

        /**
         * Code turned into the /FT name by FieldTypes.toName in FormWidget.writeTo.
         */
        protected int getFieldType()
                {
                return 0;
                }
        

    protected void writeKindSpecific(PdfWriter2 writer)
            {
            // A /DV default value entry is written only for a checked box; an unchecked box has no
            // /DV.
            if(checked)
                    writer.writeEntry(DV_KEY, checked ? ON_NAME : OFF_NAME);
            // Writes /AP << /N << /Off ref /On ref >> >>, so a viewer can switch between the two
            // streams by state name.
            writer.writeRaw(AP_KEY);
            writer.beginDictionary();
            writer.writeRaw("/N");
            writer.beginDictionary();
            writer.writeToken(OFF_NAME);
            writer.writeToken(offState.getReference());
            writer.writeToken(ON_NAME);
            writer.writeToken(onState.getReference());
            writer.endDictionary();
            writer.endDictionary();
            // Names the state whose stream is shown first; it must match one of the two keys
            // written above.
            writer.writeEntry(AS_KEY, checked ? ON_NAME : OFF_NAME);
            }
    


    /**
     * Called by writeTo after the annotation object ends, so each stream becomes its own object at
     * the reference used in /AP.
     */
    protected void writeAppearanceStreams(PdfWriter2 writer)
            {
            onState.writeTo(writer);
            offState.writeTo(writer);
            }
    

        private void createAppearances()
                {
                // Box at the origin with the widget's size; bounds of 20 by 20 give 0,0,20,20, the
                // space both appearance streams draw in.
                RectangleF rect = new RectangleF(0F, 0F, getBounds().getWidth(), getBounds()
                                .getHeight());
                {
                        // Off state: only the black border with a white inner area.
                        offState = new AppearanceStream(document);
                        offState.setBoundingBox(rect.copy());
                        offState.setContent(new ByteBuffer2());
                        drawBorderRects(new PdfContentWriter(offState.getContent()), offState.getBoundingBox().copy());
                }
                {
                        // On state: the same border, then the check mark drawn over it by one
                        // content writer.
                        onState = new AppearanceStream(document);
                        onState.setBoundingBox(rect.copy());
                        onState.setContent(new ByteBuffer2());
                        PdfContentWriter content = new PdfContentWriter(onState.getContent());
                        drawBorderRects(content, rect.copy());
                        drawCheckMark(content, rect.copy());
                }
                }

        /**
         * Strokes two corner-to-corner diagonals that form an X; for rect 0,0,20,20 it writes "0 G
         * 0 0 m 20 20 l s 0 20 m 20 0 l s".
         */
        private static void drawCheckMark(PdfContentWriter content, RectangleF rect)
                {
                content.write(STROKE_BLACK_CMD);
                content.writeNumber(rect.getLeft());
                content.writeSpace();
                content.writeNumber(rect.getTop());
                content.write(MOVE_TO_CMD);
                content.writeNumber(rect.getRight());
                content.writeSpace();
                content.writeNumber(rect.getBottom());
                content.write(LINE_STROKE_CMD);
                content.writeNumber(rect.getLeft());
                content.writeSpace();
                content.writeNumber(rect.getBottom());
                content.write(MOVE_TO_CMD);
                content.writeNumber(rect.getRight());
                content.writeSpace();
                content.writeNumber(rect.getTop());
                content.write(LINE_STROKE_CMD);
                }

        }
