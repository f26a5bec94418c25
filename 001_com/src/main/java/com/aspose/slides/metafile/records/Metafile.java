/*
 * Parses the header of a WMF or EMF-family metafile held in a Stream and answers size and bounds
 * queries from it. The constructor detects the type from the stream, and parse reads the matching
 * header from position 0. An EMF-family header goes into emfHeader; other types get an optional
 * placeable header followed by a RecordSection. Width, height and bounds then switch on
 * metafileType, and type 1 bounds come from playing the records through a MetafileRecordPlayer.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.tiff.FormatDetector;

public class Metafile {
    private com.aspose.slides.streams.Stream stream;
    private int metafileType;
    private RecordSection recordSection;
    private PlaceableHeader placeableHeader;
    private MetafileBounds emfHeader;
    private int length;
    private RectangleF bounds = RectangleF.LabelMeasure.empty();

    public static RectangleF DEFAULT_BOUNDS = new RectangleF(0, 0, 1280, 1024);
    public static SizeF DEFAULT_SIZE = new SizeF(1280, 1024);
    public static final float DEFAULT_DPI = 96f;

    public Metafile(final byte[] bytes) {
        this(new ByteBuffer2(bytes));
    }

    public Metafile(final com.aspose.slides.streams.Stream stream) {
        this.stream = stream;
        metafileType = FormatDetector.detectType(stream);
        parse();
    }

    private void parse() {
        stream.setPosition(0);
        StreamReader reader = new StreamReader(stream);
        // Type 2 is WMF, 3 is EMF, and 4 and 5 are the other EMF-family values. Type 1 gets a
        // RecordSection without a placeable header.
        if (isEmfOrPlus()) {
            emfHeader = new MetafileBounds();
            emfHeader.read(reader);
        } else {
            if (isWmf()) {
                placeableHeader = new PlaceableHeader();
                placeableHeader.read(reader);
            }
            recordSection = new RecordSection();
            recordSection.read(reader);
        }
        // length marks how far the headers reached, not the size of the whole stream.
        length = (int) stream.getPosition();
    }

    public Stream getStream() {
        return stream;
    }

    public int getLength() {
        return length;
    }

    public int getMetafileType() {
        return metafileType;
    }

    public boolean isWmf() {
        return metafileType == 2;
    }

    public boolean isEmf() {
        return metafileType == 3;
    }

    public boolean isEmfPlus() {
        return metafileType == 5;
    }

    public boolean isEmfDual() {
        return metafileType == 4;
    }

    public boolean isEmfFamily() {
        return isEmfPlus() || isEmfDual();
    }
    public boolean isEmfOrPlus() {
        return isEmf() || isEmfFamily();
    }

    public float getWidth() {
        switch (metafileType) {
            case 1:
            case 2:
                // For types 1 and 2 the width and height are the placeable header's inch value or
                // 96, not a measured extent. getScaledSize passes them as the dpi.
                return getDpi();
            case 3:
            case 4:
            case 5:
                return emfHeader.getWidthMm();
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }
    }

    public float getHeight() {
        switch (metafileType) {
            case 1:
            case 2:
                return getDpi();
            case 3:
            case 4:
            case 5:
                return emfHeader.getHeightMm();
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }
    }

    public RectangleF getBounds() {
        switch (metafileType) {
            case 1:
                return ensureBounds();
            case 2:
                // A placeable header with zero or negative width or height falls back to
                // DEFAULT_BOUNDS, 1280 by 1024.
                return placeableHeader.hasArea() ? placeableHeader.getBounds() : DEFAULT_BOUNDS;
            case 3:
            case 4:
            case 5:
                return emfHeader.getBounds();
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }
    }

    public SizeF getSize() {
        return getBounds().getSize();
    }

    public SizeF getScaledSize() {
        return new SizeF((float) UnitConverter.pixelsToPointsAtDpi(getSize().getWidth(), getWidth()),
                (float) UnitConverter.pixelsToPointsAtDpi(getSize().getHeight(), getHeight()));
    }

    int getDataOffset() {
        // EMF types report offset 0 because parse never builds a RecordSection for them, so
        // recordSection stays null.
        if (isEmfOrPlus())
            return 0;

        return recordSection.getOffset();
    }

    private float getDpi() {
        if (isWmf())
            return placeableHeader.getInch();
        return DEFAULT_DPI;
    }

    private RectangleF ensureBounds() {
        // Bounds are computed lazily by playing the records with a ParseHandler and copying the
        // result into bounds. If the result is empty, later calls play the records again.
        if (bounds.isEmpty()) {
            MetafileRecordPlayer player = new MetafileRecordPlayer();
            ParseContext parseContext = new ParseContext(player);
            player.play(this, parseContext, new ParseHandler());
            parseContext.getResultBounds().setFrom(bounds);
        }
        return bounds;
    }

    public byte[] toBytes() {
        // EMF-family metafiles return null; other types are written out through MetafileExporter.
        if (isEmfOrPlus()) return null;
        MetafileExporter exporter = new MetafileExporter();
        exporter.export(this, null, new ParseHandler());
        return exporter.getBytes();
    }
}
