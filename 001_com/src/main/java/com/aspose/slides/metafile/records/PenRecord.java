/*
 * Reads a pen from a WMF record, an indexed record or an extended pen record and turns it into a
 * Pen. The read methods set style, width, colour and penType, which picks solid colour, gradient,
 * picture or no pen. createPen switches on penType and then decodes the dash, end cap and join
 * from bit fields of style.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.drawing.core.ColorGradient;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Pen;
import com.aspose.slides.drawing.core.PictureFill;
import com.aspose.slides.tiff.FormatDetector;

public class PenRecord implements Record {
    private int style = 0;
    private float width = 1;
    private DrawingColor penColor = DrawingColor.Swatch008;
    private int objectIndex;
    private int brushStyle = 0;
    private byte[] dataBytes;
    private int penType = 1;

    PenRecord() {
    }

    public void readPen(WmfReader reader) {
        style = reader.readInt16();
        // Widths below 1, including zero and negative values, are raised to 1.
        width = Math.max(reader.readInt16(), 1);
        reader.readInt16();
        penColor = reader.readColor();
        clearIfNullPen();
    }

    public void readPenIndexed(MetafileRecordReader reader) {
        objectIndex = reader.readInt32();
        style = reader.readInt32();
        width = Math.max(reader.readInt32(), 1);
        reader.readInt32();
        penColor = reader.readColor();
        clearIfNullPen();
    }

    public void readExtPen(MetafileRecordReader reader) {
        objectIndex = reader.readInt32();
        reader.readInt32();
        int offBmi = reader.readInt32();
        reader.readInt32();
        int cbBmi = reader.readInt32();
        style = (int) (reader.readUInt32() & 0xFFFFFFFFL);
        width = Math.max(reader.readInt32(), 1);
        // This local brushStyle, not the field, decides whether a colour is read and which pen
        // type is used. The field takes the following value and is later passed to ColorGradient.
        int brushStyle = (int) (reader.readUInt32() & 0xFFFFFFFFL);
        if (brushStyle == 0 || brushStyle == 2) {
            penColor = reader.readColor();
        } else {
            reader.readInt32();
        }
        this.brushStyle = reader.readInt32();
        // Values with bit 2 set give a gradient pen. Six also has that bit, so it first sets
        // penType 2 and then 3 below, where an int is skipped and the bitmap bytes are loaded from
        // offBmi and cbBmi. Zero reads a colour and keeps the default type 1.
        if ((brushStyle & 2) == 2) {
            penType = 2;
        }
        reader.readIntArray();
        if (brushStyle == 6) {
            penType = 3;
            reader.readInt32();
            dataBytes = FormatDetector.readDataBytes(reader, offBmi, cbBmi);
        }
        clearIfNullPen();
    }

    Pen createPen(DrawingColor fillColor) {
        Pen pen = null;

        switch (penType) {
            case 0:
                return pen;
            case 2:
                ColorGradient lgb = new ColorGradient(brushStyle, penColor, fillColor);
                pen = new Pen(lgb, width);
                break;
            case 3:
                PictureFill backImage = new PictureFill(dataBytes, 0);
                pen = new Pen(backImage, width);
                break;
            default:
                pen = new Pen(penColor, width);
                break;
        }
        // Style 0x1201 gives dash 1, cap bits 0x200 mapped to 0, and join bits 0x1000 mapped to 1.
        // A cap or join value outside the listed cases throws InvalidOperationException, while
        // dash values 6 to 15 leave the dash style untouched.
        setPenStyle(pen, (style & 0xF));
        applyEndCap(pen, (style & 0xF00));
        applyJoin(pen, (style & 0xF000));
        return pen;
    }

    private void clearIfNullPen() {
        // A low nibble of 5 marks no pen, so createPen returns null and skips the style bits. This
        // only ever sets penType to 0 and never restores an earlier type.
        if ((style & 0xF) == 5) {
            penType = 0;
        }
    }

    private static void setPenStyle(Pen pen, int style) {

        switch (style) {
            case 1:
                pen.setDashStyle(1);
                break;
            case 2:
                pen.setDashStyle(2);
                break;
            case 3:
                pen.setDashStyle(3);
                break;
            case 4:
                pen.setDashStyle(4);
                break;
            case 0:
                pen.setDashStyle(0);
                break;
        }
    }

    private static void applyEndCap(Pen pen, int style) {
        int lineCap;
        switch (style) {
            case 0:
                lineCap = 2;
                break;
            case 256:
                lineCap = 1;
                break;
            case 512:
                lineCap = 0;
                break;
            default:
                throw new InvalidOperationException("Unknown pen end cap style.");
        }

        pen.setEndCap(lineCap);
        pen.setStartCap(lineCap);
    }

    private static void applyJoin(Pen pen, int style) {
        switch (style) {
            case 0:
                pen.setLineJoin(2);
                break;
            case 4096:
                pen.setLineJoin(1);
                break;
            case 8192:
                pen.setLineJoin(0);
                break;
            default:
                throw new InvalidOperationException("Unknown pen join style.");
        }
    }

    @Override
    public int getKind() {
        return RecordTypeIds.KIND_2;
    }

    @Override
    public int getObjectIndex() {
        return objectIndex;
    }

    @Override
    public void setObjectIndex(int value) {
        objectIndex = value;
    }

    public void setStyle(int value) {
        style = value;
        clearIfNullPen();
    }

    public void setPenColor(DrawingColor value) {
        penColor = value;
    }
}
