/*
 * Keeps raster patterns in a map keyed by integer id and builds the active fill pattern that
 * applyTo uses to produce colors. addRaster decodes a bitmap header, pads and optionally rescales
 * the bits, stores them under currentId and switches the fill type to user-defined, which
 * setFillType later turns into the active pattern. addRaster, removeCurrent, setCurrentFlag and
 * user-defined fills all key on currentId, so setCurrentId must run first.
 */
package aspose.pcl.raster;

import aspose.pcl.render.NumberParser;
import aspose.pcl.document.Color2;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.drawing.PatternFactory;
import aspose.pcl.drawing.PclPattern;
import aspose.pcl.drawing.Pattern2;
import aspose.pcl.drawing.RasterPattern;
import aspose.pcl.drawing.SolidFill;

import com.aspose.text.BinaryReader;

import com.aspose.ms.System.io.MemoryStream;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageStore {
    /**
     * Target resolution in dpi; an image at another resolution is scaled by this value divided by
     * its own, so 150 dpi gives a factor of 2 and 600 dpi gives 0.5.
     */
    private int resolution = 300;
    /**
     * Active pattern; it becomes null after clear, after its id is removed or once it is expired,
     * and setOrigin and setRotation then do nothing.
     */
    public Pattern2 pattern;
    private int currentId;
    /**
     * Never set to CURRENT, so createPattern(CURRENT) can rebuild from it without recursing again.
     */
    private PatternType fillType;
    private Map<Integer, RasterPattern> images;
    public boolean reverseBits = false;

    public ImageStore() {
        this.images = new HashMap<>();
        this.pattern = new SolidFill();
        this.fillType = PatternType.SOLID_BLACK;
    }

    /**
     * A null image is ignored; otherwise the header is a format byte, three skipped bytes, then
     * height and width as shorts (8 bytes), and format 0x14 adds x and y resolution shorts (12
     * bytes).
     */
    public void addRaster(byte[] image) {
        if (image == null)
            return;
        BinaryReader br = new BinaryReader(new MemoryStream(image));
        int dataOffset = 0;
        int format = br.baseStream.readByte() & 0xff;
        br.baseStream.readByte();
        br.baseStream.readByte();
        br.baseStream.readByte();
        int height = br.readShort();
        int width = br.readShort();
        dataOffset += 8;
        int xRes = resolution;
        int yRes = resolution;
        if (format == 0x14) {
            xRes = br.readShort();
            yRes = br.readShort();
            dataOffset += 4;
        }

        byte[] data = br.readBytes(image.length - dataOffset);
        // Rounds the width up to whole bytes and keeps stride in bits: a width of 10 gives 2 bytes
        // and a stride of 16.
        int widthInBytes = width / 8;
        if ((widthInBytes << 3) < width)
            ++widthInBytes;
        int stride = widthInBytes << 3;
        // Short data is zero-padded to stride times height bits, so stride 16 and height 5 need 10
        // bytes.
        if (data.length < (stride * height) / 8) {
            data = Arrays.copyOf(data, (stride * height) / 8);
        }
        // Rescale images whose resolution differs from 300 dpi
        if (format == 0x14 && (xRes != 300 || yRes != 300)) {
            float xFactor = resolution / ((float) xRes);
            float yFactor = resolution / ((float) yRes);
            byte[] destination = NumberParser.expand(data);
            byte[] temp = destination;
            int expandedLength = (int) (destination.length * xFactor * yFactor);
            // Manual replication runs only when the scaled length divides evenly by both the
            // scaled stride and the scaled height; otherwise temp stays the expanded data.
            if (expandedLength % (stride * xFactor) == 0 &&
                    expandedLength % (height * yFactor) == 0) {
                byte[] expandedData = new byte[(int) (destination.length * xFactor * yFactor)];
                int rowLen = destination.length / height;

                // With both factors at least 1, each source byte is repeated xFactor times in the
                // row, and with yFactor 2 the row is written twice: at i*rowLen*xFactor*yFactor
                // and one scaled row length later.
                if (yFactor >= 1.0) {
                    for (int i = 0; i < height; ++i) {
                        byte[] row = new byte[(int) (rowLen * xFactor)];
                        if (xFactor >= 1.0) {
                            for (int j = 0; j < rowLen; ++j) {
                                for (int j1 = 0; j1 < xFactor; j1++)
                                    row[(int) (j * xFactor) + j1] = destination[i * rowLen + j];
                            }
                        } else {
                            for (int j = 0; j < rowLen; j += (int) (1 / xFactor))
                                row[(int) (j * xFactor)] = destination[i * rowLen + j];
                        }
                        for (int i1 = 0; i1 < yFactor; ++i1)
                            System.arraycopy(row, 0, expandedData, (int) (i * rowLen * xFactor * yFactor) + (int) (i1 * rowLen * xFactor), row.length);

                    }
                } else {
                    for (int i = 0; i < height; i += (int) (1 / yFactor)) {
                        byte[] row = new byte[(int) (rowLen * xFactor)];
                        if (xFactor >= 1.0) {
                            for (int j = 0; j < rowLen; ++j) {
                                for (int j1 = 0; j1 < xFactor; j1++)
                                    row[(int) (j * xFactor) + j1] = destination[i * rowLen + j];
                            }
                        } else {
                            for (int j = 0; j < rowLen; j += (int) (1 / xFactor))
                                row[(int) (j * xFactor)] = destination[i * rowLen + j];
                        }
                        System.arraycopy(row, 0, expandedData, (int) (i * rowLen * xFactor * yFactor), row.length);
                    }
                }

                temp = expandedData;
            }
            int tempLength;
            // Resizing to the scaled stride and height happens only when the length fits both
            // evenly; otherwise data keeps its padded, unscaled bytes.
            if ((tempLength = temp.length) % (stride * xFactor) == 0 &&
                    tempLength % (height * yFactor) == 0)
                data = NumberParser.resize(temp, (int) (stride * xFactor), (int) (height * yFactor));
        }
        RasterPattern rp = new RasterPattern(currentId, stride, height, data);
        images.put(currentId, rp);
        fillType = PatternType.USER_DEFINED;
    }

    public void setOrigin(float x, float y) {
        if (pattern != null) {
            pattern.setOrigin(new Point2D.Float(x, y));
        }
    }

    public void setRotation(int rotate) {
        if (pattern != null) {
            pattern.setRotation(rotate);
        }
    }

    public void clear() {
        images.clear();
        pattern = null;
    }

    /**
     * Removes through the iterator so the map can shrink while it is walked; the active pattern is
     * dropped as well once it is flagged expired.
     */
    public void removeExpired() {
        for (Iterator<Integer> it = images.keySet().iterator(); it.hasNext(); ) {
            Integer i = it.next();
            Pattern2 pp = images.get(i);
            if (pp.expired)
                it.remove();
        }
        if (pattern != null && pattern.expired)
            pattern = null;
    }

    public void removeCurrent() {
        images.remove(currentId);
        if (pattern != null && pattern.getId() == currentId)
            pattern = null;
    }

    public void setCurrentFlag(boolean flag) {
        Pattern2 rp = images.get(currentId);
        if (rp != null) {
            rp.expired = flag;
        }
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    /**
     * Returns the live map, not a copy, so edits by callers change this store.
     */
    public Map<Integer, RasterPattern> getImages() {
        return images;
    }

    public Pattern2 getImage(int imageId) {
        return images.get(imageId);
    }

    /**
     * CURRENT leaves fillType unchanged, so the pattern is rebuilt from the last concrete type.
     */
    public void setFillType(PatternType type) {
        if (type != PatternType.CURRENT)
            fillType = type;
        pattern = createPattern(type);
    }

    /**
     * Solid black and solid white are built directly and skip reverseBits; when the switch yields
     * nothing, as for USER_DEFINED with no image under currentId, a plain SolidFill is used.
     */
    public Pattern2 createPattern(PatternType type) {
        Pattern2 p = null;
        if (type.equals(PatternType.SOLID_BLACK)) {
            p = new SolidFill();
        } else if (type.equals(PatternType.SOLID_WHITE)) {
            p = new SolidFill(true);
        } else {
            switch (type) {
                case CROSS_HATCH:
                    p = PclPattern.create(currentId);
                    break;
                case SHADING:
                    p = PatternFactory.create(currentId);
                    break;
                case CURRENT:
                    pattern = createPattern(fillType);
                    p = pattern;
                    break;
                case USER_DEFINED:
                    p = images.get(currentId);
                    break;
                default:
                    break;
            }
            if (p == null) {
                p = new SolidFill();
            } else {
                p.setReverse(reverseBits);
            }
        }
        return p;
    }

    /**
     * Requires a non-null pattern; the pattern updates itself from the argument and returns its
     * own color.
     */
    public Color2 applyTo(Color2 color) {
        pattern.applyTo(color);
        return pattern.getColor();
    }


}
