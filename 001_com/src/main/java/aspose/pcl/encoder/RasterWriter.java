/*
 * Collects the raster rows of one page into an in-memory bitmap buffer that starts with a header
 * written by a BmpEncoder, and moves the page's current line down as rows arrive. startPage must
 * run first: it sets origin, scale, pixel width and height from the space left on the page, rounds
 * the row stride, writes the header and creates the output stream. writeCompressedRow then decodes
 * each row by its compression method, either in place or through codec helpers that are handed
 * this writer. For indexed rows, it merges buffered colour planes before writing them. finish or
 * takeData writes any leftover planes and rebuilds the buffer with the final height, and with a
 * narrower width when the width was derived. It then returns the encoded bytes. bytesWritten
 * counts header plus row bytes, and remainingRows derives the rows still free from it.
 */
package aspose.pcl.encoder;

import aspose.pcl.raster.RasterCodec;
import aspose.pcl.imaging.PlaneOrder;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.binary.PclUtils;
import aspose.pcl.document.DocumentUtils;
import aspose.pcl.document.ImageFormat;
import aspose.pcl.raster.CompressionMethod;
import aspose.pcl.raster.Pcl6RasterCodec;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.font2.LittleEndianOutputStream;
import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RasterWriter
{
  /**
   * Canvas that supplies margins, scale and origin, and whose current line advance moves.
   */
  protected PageCanvas page;
  protected int resolution = 75;
  /**
   * Pixel size derived from resolution; setResolution recomputes it, and startPage may replace it
   * with a fitted factor through setScale.
   */
  protected float scale = LayoutMath.reciprocalPointsFromInt(this.resolution);
  /**
   * Keeps the value from the initial resolution, because setResolution never updates it.
   */
  protected float defaultScale = LayoutMath.reciprocalPointsFromInt(this.resolution);

  /**
   * A value of -1 means unset, in which case startPage derives the size from the remaining page
   * area.
   */
  protected int width = -1;
  /**
   * Bytes per row across all samples, rounded up by computeRowStride; rows are written and copied
   * at this pitch.
   */
  protected int rowStride;
  protected int height = -1;
  /**
   * A value of -1 means unset; startPage may store the remaining page width here when only the
   * pixel width is known.
   */
  protected float xScale = -1.0F;
  protected float yScale = -1.0F;
  /**
   * Set when startPage computed the width itself, so flushBuffer may shrink it to the widest row
   * recorded.
   */
  private boolean widthDerived = false;
  private int maxRowBytes = 0;
  /**
   * setRotation accepts only 0 or 3; the value 3 combined with a landscape mode changes both
   * origin and offset.
   */
  protected int rotation = 3;
  protected CompressionMethod compression = CompressionMethod.UNENCODED;
  /**
   * Includes the header bytes returned by params.write, which is why remainingRows subtracts
   * params.dataOffset.
   */
  protected int bytesWritten = 0;

  protected Point2D.Float origin;
  /**
   * Current row, reused by duplicate-row writes and zeroed by empty-row writes.
   */
  protected byte[] rowData;
  protected int offset;
  protected byte[] encodedData;
  protected LittleEndianOutputStream output;
  protected ImageFormat format = ImageFormat.BMP;

  /**
   * Header settings built by initParams; remainingRows, finish and flushBuffer all read it, so
   * startPage must have run.
   */
  BmpEncoder params;

  public RenderSettings colorModel = new RenderSettings(1);

  /**
   * Plane rows buffered until mergePlanes writes them out as one interleaved row.
   */
  private List<RowData> planes = new ArrayList<>();

  public RasterWriter(PageCanvas page) {
    this.page = page;
  }

  /**
   * Decodes a row from offset 0 using the current compression method.
   */
  public final void writeRow(byte[] data, int length, boolean indexed)
  {
    writeCompressedRow(data, 0, length, this.compression, indexed);
  }

  /**
   * Returns the number of bytes added for the row, or -1 without touching anything once the page
   * height is already filled.
   */
  public final int writeCompressedRow(byte[] data, int start, int length, CompressionMethod method, boolean indexed)
  {
    if (isFull()) {
      return -1;
    }

    int bytesWritten = 0;
    try {
      // Zero-length data, or a single byte under any method after the first except PCL6_UNENCODED,
      // repeats the current row once instead of decoding.
      if ((length == 0) || ((length == 1) && (method.ordinal() > 0) && (method != CompressionMethod.PCL6_UNENCODED)))
      {
        // For the method with ordinal 0, an empty row first clears the buffer, so the repeated row
        // is blank.
        if ((length == 0) && (method.ordinal() == 0))
        {
          clearRow();
        }

        bytesWritten = writeDuplicateRows(1);
        this.bytesWritten += bytesWritten;

        // Whole rows only: with a stride of 10, 25 bytes would advance the page line by 2 rows.
        advance(bytesWritten / this.rowStride);
        return bytesWritten;
      }
      switch (method) {
      case UNENCODED:
      {
        // This exception is caught below, reported with a dump of the data and rethrown wrapped.
        if (start > data.length) {
          throw new IllegalArgumentException("Offset greater than length of the data row.");
        }
        int count = length;
        // Clamps the copy both to the bytes available and to one stride. For example, with stride
        // 8, start 2, data length 6 and length 10, 4 bytes are copied and the last 4 stay zero.
        if (start + count > data.length) {
          count = data.length - start;
        }
        int stride = this.rowStride;
        if (count > stride) {
          count = stride;
        }
        // copy the row into a zero-padded buffer of one full stride
        byte[] row = new byte[stride];
        Arrays.fill(row, (byte)0);
        System.arraycopy(data, start, row, 0, count);
        // The plane receives its own copy, so later writes to rowData leave the buffered plane
        // unchanged.
        addPlane(new RowData(Arrays.copyOf(row, row.length)));
        this.rowData = row;
        recordRowBytes(count);
        // A full stride is reported even when fewer bytes were supplied, because the padding is
        // part of the row.
        bytesWritten = stride;
        break;
      }
      case RUN_LENGTH:
        bytesWritten = PclUtils.decodeRunLength(this, data, start, length);
        break;
      case TIFF:
        bytesWritten = DocumentUtils.decodeRle(this, data, start, length);
        break;
      case DELTA_ROW:
        bytesWritten = RasterCodec.decodeDeltaRows(this, data, start, length);
        break;
      case EMPTY_ROW:
        bytesWritten = writeEmptyRows(length);
        break;
      case ADAPTIVE:
        clearRow();
        // Data shorter than three bytes yields a single zero row.
        if (data.length < 3)
        {
          bytesWritten = writeEmptyRows(1);
        } else {
          RasterCodec.encodeAdaptive(this, data, length, indexed);
        }
        break;
      case DUPLICATE_ROW:
        bytesWritten = writeDuplicateRows(length);
        break;
      case PCL6_UNENCODED:
        bytesWritten = Pcl6RasterCodec.copyPaddedRows(this, data, start, length);
        break;
      case PCL6_RUN_LENGTH:
        bytesWritten = Pcl6RasterCodec.decodeRunLength(this, data, length, this.output);

        break;
      case PCL6_DELTA_ROW:
        Pcl6RasterCodec.decodeDeltaRows(this, data, length, indexed);
        break;
      default:
        bytesWritten = data.length - start;
        clearRow();
      }

      // Indexed rows go out only after their planes are merged; the merged byte count replaces the
      // decoder's count and drives the line advance.
      if ((indexed) && (this.planes.size() > 0)) {
        bytesWritten = mergePlanes();
        advance(bytesWritten / this.rowStride);
      }
      this.bytesWritten += bytesWritten;
      return bytesWritten;
    } catch (Exception e)
    {
      System.out.println("compressionMethod: " + method);
      System.out.println("dataLength: " + length);
      System.out.println("offset: " + start);
      System.out.println("data: ");
      dump(data);
      throw new RuntimeException(e);
    }
  }

  public final void startPage(int orientation)
  {
    // The offset is zeroed first because computeOffset adds to the previous value.
    this.offset = 0;
    computeOffset();

    float x = this.page.getMiterLimit();
    // Orientations 1 and 3 take x from the page scale point; other values start from the page
    // miter limit.
    if ((orientation == 1) || (orientation == 3))
      x = this.page.getScale().x;
    float y = this.page.getScale().y;
    if ((this.rotation == 3) && (this.page.getMode().isLandscape())) {
      x = this.page.getScale().x;
      y = this.page.getOrigin().y + 50.0F;
    }
    this.origin = new Point2D.Float(x, y);

    // Resets the per-page counters so that row limits and width shrinking start over.
    this.bytesWritten = 0;
    this.widthDerived = false;
    this.maxRowBytes = 0;
    try {
      if (orientation > 1) {
        // Fitted factor per axis. If the scale and size are both unset, the factor is 1. If only
        // the size is set, the scale is stored as the remaining space and the factor is size over
        // space; for example, width 600 with 300 remaining gives 2. If only the scale is set, the
        // factor is space over scale. If both are set, it is size over scale.
        float xScale = (this.xScale == -1.0F) ? 
          (this.width == -1) ? 1.0F : 
          this.width / (this.xScale = LayoutMath.remainingWidth(this.page, this)) : 
          this.width == -1 ? LayoutMath.remainingWidth(this.page, this) / this.xScale : 
          this.width / this.xScale;
        float yScale = (this.yScale == -1.0F) ? 
          (this.height == -1) ? 1.0F : 
          this.height / (this.yScale = LayoutMath.remainingHeight(this.page, this)) : 
          this.height == -1 ? LayoutMath.remainingHeight(this.page, this) / this.yScale : 
          this.height / this.yScale;

        // Only the smaller of the two factors is kept.
        setScale(xScale, yScale);
      }

      if (this.width == -1) {
        // Truncates the remaining width divided by the pixel size; for example, 576 divided by
        // 0.96 gives 600 pixels.
        setWidth((int)(LayoutMath.remainingWidth(this.page, this) / this.scale));
        this.widthDerived = true;
      }

      // The stride is computed before the height and header so that the width is already rounded
      // up to whole bytes.
      computeRowStride();
      if (this.height == -1) {
        setHeight((int)(LayoutMath.remainingHeight(this.page, this) / this.scale));
      }
      // A zero width or height returns before the header and stream exist, so output stays null.
      if (this.width == 0) {
        return;
      }
      if (this.height == 0) {
        return;
      }
      initParams();
      this.output = new LittleEndianOutputStream(new ByteArrayOutputStream(this.params.fileSize));
      // The header is written before any row, so bytesWritten starts at the header length.
      this.bytesWritten += this.params.write(this.output);
      clearRow();
      this.planes = new ArrayList<>(this.params.planes);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public final byte[] takeData()
  {
    // After finishing, compression is reset to UNENCODED for the next raster.
    byte[] data = finish();
    this.compression = CompressionMethod.UNENCODED;
    return data;
  }

  public byte[] finish() {
    // A partial set of planes (fewer than params.planes) is merged and written before the buffer
    // is rebuilt.
    if ((!this.planes.isEmpty()) && (this.planes.size() < this.params.planes)) {
      try {
        int merged = mergePlanes();
        this.bytesWritten += merged;
        advance(merged / this.rowStride);
      }
      catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
    flushBuffer();

    this.rowData = null;
    if (this.output != null) {
      // Snapshots the rebuilt buffer, then drops the stream so that later calls return this same
      // array.
      this.encodedData = ((ByteArrayOutputStream)this.output.out).toByteArray();
      this.output = null;
      RasterCodec.finishRaster(this);
      RasterCodec.clearRaster(this);
    }
    return this.encodedData;
  }

  public final PageCanvas getPage() {
    return this.page;
  }

  public final void setResolution(int resolution) {
    this.resolution = resolution;
    this.scale = LayoutMath.reciprocalPointsFromInt(resolution);
  }

  public final int getWidth() {
    return this.width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * Rounds width up to the padded stride. For example, width 10 with one sample gives stride 2 and
   * width 16. Width 10 with three samples gives 30/8 = 3, and since 3*8/3 = 8 < 10 the stride
   * becomes 6 and the width 16.
   */
  private void computeRowStride() {
    int planesPerPixel = 1;
    if (!getColorType().equals(PlaneOrder.INDEXED_BY_PLANE)) {
      planesPerPixel = getSamplesPerPixel();
    }
    this.rowStride = (planesPerPixel * this.width / 8);
    if (this.rowStride * 8 / planesPerPixel < this.width) {
      this.rowStride += planesPerPixel;
    }
    this.width = (this.rowStride * 8 / planesPerPixel);
  }

  public final int getRowStride() {
    return this.rowStride;
  }

  public final int getHeight() {
    return this.height;
  }

  public final void setHeight(int height) {
    this.height = height;

    Point2D.Float origin = this.origin;
    if (origin == null) {
      origin = this.page.getScale();
    }
    if (height * this.scale > this.page.getMode().getBottomHeight() - origin.y) {
      this.page.getMode().getBottomHeight();
      float yy = origin.y;
      float tmpScale = this.scale;
    }
  }

  public final float getXScale() {
    return this.xScale;
  }

  public final void setXScale(float xScale) {
    this.xScale = xScale;
  }

  public final float getYScale() {
    return this.yScale;
  }

  public final void setYScale(float yScale) {
    this.yScale = yScale;
  }

  public final int getRotation() {
    return this.rotation;
  }

  public final void setRotation(int rotation) {
    // Any value other than 0 or 3 is ignored, keeping the previous rotation.
    if ((rotation == 0) || (rotation == 3))
      this.rotation = rotation;
  }

  public final void setCompression(int compression)
  {
    // The index follows the declaration order of CompressionMethod; out-of-range values leave
    // compression unchanged.
    CompressionMethod[] methods = CompressionMethod.copyValues();
    if ((compression < 0) || (compression >= methods.length)) {
      return;
    }
    this.compression = methods[compression];
  }

  public final void recordRowBytes(int bytes) {
    // Keeps the widest row seen, which flushBuffer uses to narrow a derived width.
    this.maxRowBytes = Math.max(this.maxRowBytes, bytes);
  }

  /**
   * Writes zeroed rows, clamped to the remaining height, and counts them. Unlike
   * writeCompressedRow, it does not advance the page line.
   */
  public int skipRows(int rowCount) {
    int bytesWritten = writeEmptyRows(rowCount);
    this.bytesWritten += bytesWritten;
    return bytesWritten;
  }

  public final int getOffset() {
    return this.offset;
  }

  protected void computeOffset() {
    if ((this.rotation == 3) && (this.page.getMode().isLandscape())) {
      this.offset = 270;
    }
    // The page line cap is added on top of whatever value the rotation check left.
    this.offset += this.page.getLineCap();
  }

  public final byte[] getRowData() {
    return this.rowData;
  }

  public final void setRowData(byte[] data) {
    this.rowData = data;
  }

  public final Point2D.Float getOrigin() {
    return this.origin;
  }

  public final void setOrigin(Point2D.Float value) {
    this.origin = value;
  }

  public final float getScale() {
    return this.scale;
  }

  public final ImageFormat getFormat() {
    return this.format;
  }

  public final void addPlane(RowData data) {
    this.planes.add(data);
  }

  protected void initParams() {
    this.params = new BmpEncoder();
    this.params.height = this.height;
    this.params.width = this.width;
    this.params.xPixelsPerMeter = this.resolution;
    this.params.yPixelsPerMeter = this.resolution;
    // With a palette present, bits per pixel follow the palette; otherwise the encoder default
    // stays.
    if (this.colorModel.palette != null) {
      this.params.setPalette(this.colorModel.palette);
      this.params.bitsPerPixel = this.colorModel.palette.getBitsPerPixel();
    }
    // Plane count: indexed-by-plane uses samples per pixel, direct-by-plane uses 3, and every
    // other order uses 1.
    if (getColorType().equals(PlaneOrder.INDEXED_BY_PLANE))
      this.params.planes = getSamplesPerPixel();
    else if (getColorType().equals(PlaneOrder.DIRECT_BY_PLANE))
      this.params.planes = 3;
    else {
      this.params.planes = 1;
    }
    this.params.paletteColors = this.params.palette.getColors().length;
    // Called last so that it sees every field set above; fileSize and dataOffset are read from
    // params afterwards.
    this.params.updateSizes();
  }

  private void clearRow()
  {
    // Allocates a fresh stride-length array, so any caller still holding the old rowData keeps its
    // bytes.
    this.rowData = new byte[this.rowStride];
    Arrays.fill(this.rowData, (byte)0);
  }

  public final void advance(int rows) {
    // Moves the page line by rows times the pixel size, keeping page position in step with the
    // rows written.
    LayoutMath.shiftLine(this.page, rows * this.scale);
  }

  private int writeEmptyRows(int rowCount) {
    if (isFull()) {
      return 0;
    }

    // Clamps to the rows left, so a request for 50 rows with 20 remaining writes 20. The caller
    // adds the returned bytes to bytesWritten.
    int rows = remainingRows();
    if (rowCount > rows) {
      rowCount = rows;
    }
    // The shared row buffer is zeroed, so a later duplicate-row write repeats a blank row.
    Arrays.fill(this.rowData, (byte)0);
    for (int c = 0; c < rowCount; c++) {
      try {
        this.output.writeBytes(this.rowData, 0, this.rowStride);
      }
      catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
    return this.rowStride * rowCount;
  }

  private int writeDuplicateRows(int rowCount)
  {
    if (isFull()) {
      return 0;
    }

    int rows = remainingRows();
    if (rowCount > rows) {
      rowCount = rows;
    }
    try
    {
      // Repeats the current rowData unchanged; the number of rows is clamped the same way as for
      // empty rows.
      for (int c = 0; c < rowCount; c++) {
        this.output.writeBytes(this.rowData, 0, this.rowStride);
      }
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
    return rowCount * this.rowStride;
  }

  protected final int remainingRows()
  {
    // For example, with dataOffset 62, bytesWritten 262, one sample and width 16, the row size is
    // 2 bytes, so 100 rows are written and a height of 120 leaves 20.
    int bytesWritten = this.bytesWritten - this.params.dataOffset;
    int bytesPerRow = getSamplesPerPixel() * this.width / 8;

    int rowsWritten = bytesWritten / bytesPerRow;
    int rowsLeft = this.height - rowsWritten;
    return rowsLeft;
  }

  protected final boolean isFull() {
    return remainingRows() <= 0;
  }

  /**
   * Prints the bytes as signed decimal values, sixteen per line.
   */
  private static void dump(byte[] data) {
    if (data == null) {
      System.out.println("null");
      return;
    }
    System.out.print("{");
    for (int c = 0; c < data.length; c++) {
      if ((c % 16 == 0) && (c != 0)) {
        System.out.print("\n");
      }
      System.out.print(data[c] + ", ");
    }
    System.out.print("}");
  }

  private void flushBuffer() {
    // If nothing beyond the header was written, the size fields are zeroed and the buffer is kept
    // as is.
    if (this.bytesWritten == this.params.dataOffset) {
      this.width = 0;
      this.height = 0;
      this.rowStride = 0;
      return;
    }

    int rows = remainingRows();
    // The old stride is kept as the source row pitch, because a derived width may shrink the
    // stride below.
    int width = this.rowStride;

    // Height shrinks to the rows actually written; for example, height 100 with 30 remaining
    // becomes 70.
    setHeight(this.height - rows);
    int pixelDepth = 1;
    if (!getColorType().equals(PlaneOrder.INDEXED_BY_PLANE)) {
      pixelDepth = getSamplesPerPixel();
    }

    if (this.widthDerived) {
      // For example, a widest row of 5 bytes at depth 1 gives width 40, which is then re-rounded
      // through computeRowStride.
      setWidth(8 * this.maxRowBytes / pixelDepth);
      computeRowStride();
    }

    try
    {
      if (this.output != null)
        this.encodedData = ((ByteArrayOutputStream)this.output.out).toByteArray();

      this.bytesWritten = 0;
      initParams();
      // The rebuilt buffer always declares a single plane, whatever initParams chose.
      this.params.planes = 1;
      this.output = new LittleEndianOutputStream(new ByteArrayOutputStream(this.params.fileSize));
      this.bytesWritten += this.params.write(this.output);

      int planes = 1;
      if (getColorType().equals(PlaneOrder.INDEXED_BY_PLANE)) {
        planes = getSamplesPerPixel();
      }

      // rewrite the buffered rows with the final header
      for (int c = 0; c < this.height; c++) {
        // Each row is read at the old pitch after the header and copied at the new stride,
        // dropping bytes beyond the narrowed width.
        this.output.writeBytes(this.encodedData, this.params.dataOffset + c * width * planes, this.rowStride * planes);

        this.bytesWritten += this.rowStride;
      }
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private int mergePlanes() throws IOException {
    int dataLength = 0;
    if (this.planes.size() > 0) {
      // A single plane is written as it stands, with no unpacking.
      if (this.planes.size() == 1) {
        RowData data = this.planes.get(0);
        this.output.writeBytes(data.data, 0, data.data.length);
        dataLength = data.data.length;
      } else {
        int badDataCount = 0;

        for (int c = 0; c < this.planes.size(); c++) {
          // Each plane is unpacked, and its unpacked length divided by 8 must equal the stride;
          // otherwise the exception lists every plane's size.
          byte[] data = RasterCodec.unpackRow(this.planes.get(c).data);
          this.planes.get(c).data = data;
          if (data.length / 8 != this.rowStride) {
            badDataCount++;
          }
        }
        if (badDataCount != 0) {
          StringBuilder planeInfo = new StringBuilder("Raster planes data is inconsistent:");
          for (int c = 0; c < this.planes.size(); c++) {
            planeInfo.append(' ');
            planeInfo.append("plane");
            planeInfo.append(c);
            planeInfo.append(" = ");
            planeInfo.append(this.planes.get(c).data.length / 8);
            planeInfo.append(',');
          }
          planeInfo.append(", image width = ");
          planeInfo.append(this.rowStride);
          throw new RuntimeException(planeInfo.toString());
        }

        // interleave the plane bytes column by column
        byte[] fullRow = new byte[this.width * this.planes.size()];
        for (int c = 0; c < this.width; c++) {
          for (int pc = 0; pc < this.planes.size(); pc++) {
            // Byte c of plane pc goes to index planes*c + pc; for example, with 3 planes, c = 2
            // and pc = 1 land at index 7.
            fullRow[(this.planes.size() * c + pc)] = this.planes.get(pc).data[c];
          }
        }

        byte[] mergedData = RasterCodec.interleavePlanes(fullRow, fullRow.length, 1);
        this.output.writeBytes(mergedData, 0, mergedData.length);
        // The count is reported per plane, so the caller's row advance reflects a single plane's
        // stride.
        dataLength = mergedData.length / this.planes.size();
      }
    }
    // The buffer is emptied even when nothing was written, so the next row starts a new set of
    // planes.
    this.planes.clear();
    return dataLength;
  }

  protected void setScale(float xScale, float yScale) {
    // Using the smaller factor scales both axes equally so the image fits both; for example,
    // factors 2 and 1.5 give 1.5.
    this.scale = Math.min(xScale, yScale);
  }

  protected PlaneOrder getColorType() {
    return this.colorModel.planeOrder;
  }

  protected int getSamplesPerPixel() {
    return this.colorModel.pixelDepth;
  }

  public final float getDefaultScale() {
    return this.defaultScale;
  }

  /**
   * One plane's bytes for a row; mergePlanes replaces data with the unpacked form.
   */
  public final class RowData
  {
    byte[] data;

    public RowData(byte[] data)
    {
      this.data = data;
    }
  }
}
