/*
 * Each stroke first sends its paint through GraphicsWriter, then queues only the line attributes
 * that differ from the previous stroke, a line type change when the dashes change, and a pen width
 * every time. Cap, join, miter limit, last dashes, last selected line type and the upload slot
 * counter persist between calls, so the output depends on the order in which strokes arrive.
 */
package aspose.pcl.render;

import aspose.pcl.drawing.JoinStyle;
import aspose.pcl.drawing.LineCap;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.command.LineAttributes;
import aspose.pcl.command.LineType;
import aspose.pcl.command.PenWidth;
import aspose.pcl.command.UserLineType;

import com.aspose.drawing.model.ObjectReference;

import java.util.Arrays;

/**
 * Writes line attributes, dash patterns and pen width for a stroke.
 */
public final class StrokeWriter extends BaseWriter {

  private int lastCap = 0;
  private int lastJoin = 0;
  /**
   * Starts at 10, so a first stroke with miter limit 10 sends no miter change; cap and join
   * likewise start at 0.
   */
  private float miterLimit = 10.0F;
  private int dashPhase = 0;
  private float[] lastDashes = new float[0];
  /**
   * -1 means no user line type is selected.
   */
  private int lastDashIndex = -1;
  private float[][] dashCache = new float[8][];
  /**
   * An upload uses line type cacheNext+1, and the counter wraps from 8 to 0, so the ids run from 1
   * to 8.
   */
  private int cacheNext = 0;

  public StrokeWriter(RenderContext2 context) {
    super(context);
  }

  public final void writeStroke(ObjectReference curve, boolean filled) throws InterruptedException {
    // Passing embedded=true sends a changed color through the indexed pen path, which sets the pen
    // number read at the end.
    context.getPaintWriter().writeOp(curve.getPaint(), true);
    LineAttributes cap = new LineAttributes();
    // Caps 2 and 18 map to round, 1 and 17 to square, 3 to triangle, and all others to butt;
    // lastCap stores the raw value, e.g. 17.
    if (curve.getLineCap() != this.lastCap) {
      cap.setLineCap((curve.getLineCap() == 2 || curve.getLineCap() == 18
          ? LineCap.ROUND
          : (curve.getLineCap() == 1 || curve.getLineCap() == 17) ? LineCap.SQUARE
          : (curve.getLineCap() == 3) ? LineCap.TRIANGLE
          : LineCap.BUTT).getCode());
      cap.pending = true;
      this.lastCap = curve.getLineCap();
    }
    if (curve.getLineJoin() != this.lastJoin) {
      // Join 1 is beveled, 2 is round, and anything else is mitered.
      cap.setLineJoin((curve.getLineJoin() == 1 ? JoinStyle.BEVELED
          : curve.getLineJoin() == 2 ? JoinStyle.ROUND : JoinStyle.MITERED).getCode());
      cap.pending = true;
      this.lastJoin = curve.getLineJoin();
    }

    if (curve.getMiterLimit() != this.miterLimit) {
      cap.setMiterLimit(curve.getMiterLimit());
      cap.pending = true;
      this.miterLimit = curve.getMiterLimit();
    }

    // One command carries every changed field and is queued only if at least one field changed.
    if (cap.pending) {
      this.queue.put(cap);
    }
    //pen width in page units
    float gmWidth = context.getGraphicsState().firstBounds.getValue();
    float gmHeight = context.getGraphicsState().secondBounds.getValue();
    float area = Math.abs(gmHeight * gmWidth);
    float mm = LayoutMath.pointsToMm(LayoutMath.fractionToPoints(curve.getLineWidth() * area / LayoutMath.pointsPerPixel));
    // A solid stroke after a dashed one selects the solid line with a bare LT.
    if (curve.getDashes().length == 0 && this.lastDashes.length > 0)
    {
      this.queue.put(new LineType());
      this.lastDashes = curve.getDashes();
      // Resetting forces the next dashed stroke to send its line type again.
      this.lastDashIndex = -1;
    }
    else if (curve.getDashMode() != 0 || !Arrays.equals(curve.getDashes(), this.lastDashes))
    {
      float[] dash = curve.getDashes();
      this.lastDashes = dash;
      float dTotal = sum(dash);

      //at most 20 segments, scaled to percent of the total length
      int count = dash.length;
      if (count > 20) {
        count = 20;
      }
      float[] scaled = new float[count];
      // e.g. dashes 3,1 total 4 and scale to 75 and 25.
      for (int i = 0; i < count; i++) {
        scaled[i] = dash[i] / dTotal * 100;
      }

      // The cache comparison and the length below use the raw array, not the scaled one.
      dash = curve.getDashes();

      int idx = 0;
      int cacheDashIdx = -1;
      // Only slots below cacheNext are searched, in order, for an equal array.
      while (idx < this.cacheNext && this.dashCache[idx] != null) {
        if (Arrays.equals(this.dashCache[idx], dash)) {
          cacheDashIdx = idx;
          break;
        }

        idx++;
      }

      if (cacheDashIdx == -1) {
        //upload the pattern
        UserLineType upl = new UserLineType();
        upl.setPattern(scaled);
        int lineTypeId = cacheNext + 1;
        upl.setLineType(lineTypeId);
        upl.pending = true;
        this.queue.put(upl);
        cacheDashIdx = this.cacheNext;
        this.cacheNext++;
        if (this.cacheNext == 8) {
          this.cacheNext = 0;
        }
      }

      if (cacheDashIdx != this.lastDashIndex) {
        dash = curve.getDashes();
        // Pattern length is the raw dash sum times the width in mm; e.g. dashes 3,1 with a 0.5 mm
        // pen give 2.
        float dashLength = sum(dash) * mm;
        LineType aPatt = new LineType();
        aPatt.setType(cacheDashIdx + 1);
        aPatt.setWidth(dashLength);
        aPatt.setMode(1);
        aPatt.pending = true;
        this.queue.put(aPatt);
        this.lastDashIndex = cacheDashIdx;
      }
    }
    PenWidth pw = new PenWidth();
    pw.setWidth(mm);
    pw.setUnit(this.context.getPaletteWriter().getIndex());

    pw.pending = true;
    this.queue.put(pw);
  }

  private static float sum(float[] curve) {
    float area = 0f;
    for (float val : curve) {
      area += val;
    }
    return area;
  }
}
