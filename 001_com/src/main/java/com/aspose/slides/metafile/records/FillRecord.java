/*
 * Holds one brush definition read from a metafile record and turns it into a drawing brush. A read
 * method fills recordType, colour, hatch or image bytes from a WmfReader or a
 * MetafileRecordReader. createBrush later switches on recordType to build a solid, gradient or
 * picture brush, and keeps the last brush it built in fill.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.ColorGradient;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.core.PictureFill;
import com.aspose.slides.drawing.core.SolidBrush;
import com.aspose.slides.tiff.FormatDetector;

public class FillRecord implements Record {
    private int objectIndex;
    private int recordType = 0;
    private DrawingColor fillColor;
    private DrawingColor lineColor;
    private int hatch;
    private Brush fill;
    private byte[] imageData;
    private int dataLength;

    /**
     * These defaults hold until a read method or setter runs. No stream read sets lineColor, so it
     * changes only through setLineColor, and gradients built by createBrush use Swatch142 unless
     * it is set.
     */
    FillRecord() {
        fillColor = DrawingColor.Swatch137;
        lineColor = DrawingColor.Swatch142;
        hatch = 0;
    }

    public void readBrush(WmfReader reader) {
        this.recordType = reader.readInt16();
        fillColor = reader.readColor();
        hatch = reader.readInt16();
    }

    public void readDibBrush(WmfReader reader) {
        this.recordType = 0xF0;
        dataLength = 0;
        // Asks for as many bytes as the whole stream is long, not the count left after the current
        // position as readDibPatternBrush does.
        imageData = reader.readBytes((int) reader.getStream().getLength());
    }

    public void readDibPatternBrush(WmfReader reader) {
        this.recordType = 0xF0;
        dataLength = 0;
        imageData = FormatDetector.readRecordBytes(reader, (int) (reader.getStream().getLength() - reader.getStream().getPosition()));
    }

    public void readBrushIndexed(MetafileRecordReader reader) {
        objectIndex = reader.readInt32();
        recordType = (int) (reader.readUInt32() & 0xFFFFFFFFL);
        fillColor = reader.readColor();
        hatch = reader.readInt32();
    }

    public void readDibBrushIndexed(MetafileRecordReader reader) {
        // Offsets in the record count from its start, eight bytes before the current position. For
        // a position of 108 the start is 100, and an offBmi of 32 seeks to 132 before the bitmap
        // data is read.
        int startPosition = (int) reader.getStream().getPosition() - 8;
        objectIndex = reader.readInt32();
        recordType = 0xF0;
        dataLength = 0;
        reader.readInt32();
        int offBmi = reader.readInt32();
        int offBits = reader.readInt32();
        reader.readInt32();
        int cbBits = reader.readInt32();
        reader.getStream().setPosition(startPosition + offBmi);
        imageData = FormatDetector.readDataBytes(reader, offBits, cbBits);
    }

    Brush createBrush(Matrix matrix) {
        switch (recordType) {
            case 0:
                fill = new SolidBrush(fillColor);
                break;
            case 1:
                return null;
            case 0xF0:
                PictureFill backImage = new PictureFill(imageData, dataLength);
                backImage.applyMatrix(matrix);
                fill = backImage;
                break;
            case 2:
                fill = new ColorGradient(hatch, fillColor, lineColor);
                break;
            // Any other value, including a uint32 above Integer.MAX_VALUE that became negative in
            // the int cast, leaves fill unchanged. The call then returns the brush from an earlier
            // call, or null on the first call.
            default:
                break;
        }

        return fill;
    }

    @Override
    public int getKind() {
        return RecordTypeIds.KIND_1;
    }

    @Override
    public int getObjectIndex() {
        return objectIndex;
    }

    @Override
    public void setObjectIndex(int value) {
        objectIndex = value;
    }

    int getRecordType() {
        return recordType;
    }

    public void setRecordType(int value) {
        recordType = value;
    }

    DrawingColor getFillColor() {
        return fillColor;
    }

    public void setFillColor(DrawingColor value) {
        fillColor = value;
    }

    DrawingColor getLineColor() {
        return lineColor;
    }

    public void setLineColor(DrawingColor value) {
        lineColor = value;
    }

    int getHatch() {
        return hatch;
    }

    public void setHatch(int value) {
        hatch = value;
    }
}
