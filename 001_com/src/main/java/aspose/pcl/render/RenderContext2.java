/*
 * Shared context through which each writer reaches the instruction queue, the other writers, the
 * graphics state and the drawing position; BaseWriter reads the queue once, at construction.
 */
package aspose.pcl.render;

import aspose.pcl.token.Instruction;

import com.aspose.ms.System.Drawing.PointF;

import java.util.concurrent.BlockingQueue;

public interface RenderContext2 {

  BlockingQueue<Instruction> getQueue();

  PageWriter getPageWriter();

  PageDrawer getGraphicsState();

  ImageWriter2 getImageWriter();

  GraphicsWriter getPaintWriter();

  StrokeWriter getStrokeWriter();

  PaletteWriter getPaletteWriter();

  MiscWriter getMiscWriter();

  NumberParser getPathWriter();

  PointF getDrawingContext();

  void flush() throws InterruptedException;
}
