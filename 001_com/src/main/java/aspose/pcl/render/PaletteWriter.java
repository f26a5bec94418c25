/*
 * Sends colors in two separate ways. writeColor keeps an ordered palette list, writes a one-time
 * header, and defines or reselects entries by list position. writeIndexedColor keeps a pen list,
 * defines a pen for each new color and always selects it. getIndex reports that last pen, which
 * StrokeWriter uses for the pen width.
 */
package aspose.pcl.render;

import aspose.pcl.command.PenColor;
import aspose.pcl.command.SelectPen;
import aspose.pcl.colortags.ColorStateReadOp;
import aspose.pcl.colortags.VectorColorOp;

import com.aspose.drawing.model.Color2;

import java.util.ArrayList;
import java.util.List;

public final class PaletteWriter extends BaseWriter {

  public static int MAX_SIZE = 16;

  private boolean headerWritten;
  /**
   * A color's position in this list is its palette index.
   */
  private List<Color2> colors = new ArrayList<Color2>();
  private int nextIndex;
  private List<Color2> indexedColors = new ArrayList<Color2>();
  private int indexedCount = 0;
  private int lastIndex;

  public PaletteWriter(RenderContext2 context) {
    super(context);
  }

  private void writeHeader() throws InterruptedException {
    ColorStateReadOp level = new ColorStateReadOp();
    level.resetLevel(6);
    level.pending = true;
    byte[] for256Colors = new byte[]{0, 1, 8, 8, 8, 8};
    level.setData(for256Colors);
    this.queue.put(level);
    this.headerWritten = true;
  }

  public final void writeColor(Color2 c2) throws InterruptedException {
    if (!this.headerWritten) {
      this.writeHeader();
    }
    VectorColorOp vco = new VectorColorOp();
    // Reselects only when the index differs from nextIndex; e.g. red first gets index 0 and leaves
    // nextIndex at 1, red again sends select 0 and sets nextIndex to 0, and a third red queues an
    // op with no index or color set.
    if (colors.contains(c2)) {
      int index = colors.indexOf(c2);
      if (nextIndex != index) {
        vco.setIndexI(index);
        nextIndex = index;
        vco.setIndexS(nextIndex);
      }
    } else {
      //need to write it.
      nextIndex = colors.size();
      colors.add(c2);
      vco.setFloatA((float)c2.getRed());
      vco.setFloatB((float)c2.getGreen());
      vco.setFloatC(c2.getBlue());
      vco.setIndexI(nextIndex);
      vco.setIndexS(nextIndex);
      ++nextIndex;
    }
    vco.pending = true;
    this.queue.put(vco);
  }

  /**
   * New colors take pen number indexedCount, which always equals the list length, so pens run 0,
   * 1, 2 in first-seen order; known colors reuse their pen.
   */
  public final int writeIndexedColor(Color2 c2, boolean commit) throws InterruptedException {
    this.lastIndex = this.indexedCount;
    if (this.indexedColors.contains(c2)) {
      this.lastIndex = this.indexedColors.indexOf(c2);
    } else {
      PenColor lc = new PenColor();
      lc.setPenNumber(this.lastIndex);
      lc.setRed((float)c2.getRed());
      lc.setGreen(c2.getGreen());
      lc.setBlue(c2.getBlue());
      lc.pending = true;
      this.queue.put(lc);
      this.indexedColors.add(c2);
      indexedCount++;
    }

    //then select the pen.
    SelectPen sp = new SelectPen();
    sp.setPen(this.lastIndex);
    sp.pending = true;
    this.queue.put(sp);

    return this.lastIndex;
  }

  /**
   * Returns 0 before any writeIndexedColor call.
   */
  public final int getIndex() {
    return this.lastIndex;
  }
}
