/*
 * Turns page geometry and two recorded transformation states into plot commands placed on the
 * inherited queue, and splits glyph-run text into one positioned run per line. The constructor
 * seeds startPoint and endPoint from the page print area, and emitTransform later replaces them
 * with values derived from the combined matrix. emitTransform then queues polyline, rotation,
 * scale and an optional clip-window command. emitSetup uses the initialized flag so the
 * logical-page and initialize commands go out only on its first call. emitBackground chains setup,
 * transform and a pen-count command, and painted is true between emitSetup and emitEndPage.
 */
package aspose.pcl.render;

import aspose.pcl.command.ImageWindowCommand;
import aspose.pcl.command.InitializeCommand;
import aspose.pcl.command.vector.ModeCommand;
import aspose.pcl.command.PenCount;
import aspose.pcl.command.PenUp;
import aspose.pcl.command.PolylineCommand;
import aspose.pcl.command.RotationCommand;
import aspose.pcl.command.ScaleCommand;
import aspose.pcl.command.escape.plot.EndPlotCommand;
import aspose.pcl.command.escape.plot.LogicalPageCommand;
import aspose.pcl.command.escape.plot.StartPlotCommand;
import aspose.pcl.drawing.MappingMode;
import aspose.pcl.font2.LayoutMath;

import com.aspose.drawing.path.GlyphRun;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.Drawing.brushes.Matrix;

import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Queues drawing commands for page setup, transforms and text layout.
 */
public final class PageDrawer extends BaseWriter {

   /**
    * First recorded transformation state
    */
   NumberParser firstBounds = new NumberParser();

   /**
    * Second recorded transformation state
    */
   NumberParser secondBounds = new NumberParser();

   /**
    * the current start point
    */
   PointF startPoint;

   /**
    * the current end point
    */
   PointF endPoint;

   /**
    * paint flag
    */
   boolean painted;

   /**
    * init flag
    */
   private boolean initialized;

   /**
    * rotation flag
    */
   boolean rotated;

   /**
    * flip flag
    */
   boolean flipped;

   /**
    * construct the object from a context
    * @param ctx the context
    */
   public PageDrawer(RenderContext2 ctx) {
      super(ctx);
      // Left and bottom are divided by LayoutMath.pointsPerPixel. Right and top keep scaleFourteen
      // units, and top subtracts the already-divided bottom.
      float left = LayoutMath.scaleFourteen(ctx.getPageWriter().page.getPrintArea().getLeft()) / LayoutMath.pointsPerPixel;
      float bottom = LayoutMath.scaleFourteen(ctx.getPageWriter().page.getOrigin().y) / LayoutMath.pointsPerPixel;
      float right = LayoutMath.scaleFourteen(ctx.getPageWriter().pageBounds.getWidth() - ctx.getPageWriter().page.getPrintArea().getRight());
      float top = LayoutMath.scaleFourteen(ctx.getPageWriter().pageBounds.getHeight() - ctx.getPageWriter().page.getPrintArea().getBottom()) - bottom;
      this.startPoint = new PointF(left, top);
      this.endPoint = new PointF(right, bottom);
   }

   /**
    * splits glyphrun text into one glyphrun per line
    * @param gr the glyphrun object
    * @param rotation the rotation
    * @param sin the angle
    * @return the list of glyphruns, one per line
    */
   List<GlyphRun> wrapLines(GlyphRun gr, float rotation, float sin) {
      List<GlyphRun> wrappedLines = new ArrayList<>();
      // readLine splits on \n, \r or \r\n, and a trailing terminator adds no empty line, so
      // "A\nB\n" gives ["A", "B"].
      BufferedReader reader = new BufferedReader(new StringReader(gr.getText()));
      String line = null;
      float offset = 0;
      List lines = new ArrayList();
      try {
         while ((line = reader.readLine()) != null) {
            lines.add(line);
         }
         reader.close();
      }
      catch (IOException e) {
         // Nothing has been added yet, so on a read failure the caller gets the original run
         // unsplit.
         if (wrappedLines.isEmpty()) {
            wrappedLines.add(gr);
            return wrappedLines;
         }
      }
      // With negative rotation the lines are laid out last to first.
      if (rotation < 0)
         Collections.reverse(lines);

      Iterator<String> iterator = lines.iterator();
      while (iterator.hasNext()) {
         // Each line's position is the run location shifted down by the running offset, converted
         // to pixels and rotated by sin degrees. With negative rotation it is recomputed one line
         // height lower.
         PointF location = rotatePoint(gr.getLocation().getX() / LayoutMath.pointsPerPixel, (gr.getLocation().getY() + offset) / LayoutMath.pointsPerPixel, sin);
         if (rotation < 0)
            location = rotatePoint(gr.getLocation().getX() / LayoutMath.pointsPerPixel, (gr.getLocation().getY() + offset + gr.getFont().getLineHeight()) / LayoutMath.pointsPerPixel, sin);

         line = (String) iterator.next();
         SizeF size = gr.getFont().measureString(line);
         GlyphRun g = new GlyphRun(gr.getFont(), gr.getColor(), gr.getOutlineColor(), location, line, size, gr.getFontSize());
         wrappedLines.add(g);
         // The step per line is (lineHeight + lineGap) * pixelSpacing / pointsPerPixel; for
         // example, height 10 and gap 2 give 12 * pixelSpacing / pointsPerPixel. Negative rotation
         // steps backwards by the measured height plus the descent.
         float advance = (gr.getFont().getLineHeight() + gr.getFont().getLineGap()) * LayoutMath.pixelSpacing / LayoutMath.pointsPerPixel;
         if (rotation < 0)
            advance = -(size.getHeight() + gr.getFont().getDescent()) * LayoutMath.pixelSpacing / LayoutMath.pointsPerPixel;
         offset += advance;
      }
      return wrappedLines;
   }

   /**
    * rotate a GlyphRun point
    * @param x0 the x coord
    * @param y0 the y coord
    * @param angle the rotation angle
    * @return the new point
    */
   private static PointF rotatePoint(float x0, float y0, float angle) {

      // Converts the point to polar form: r is the distance from the origin, and angle1 is the
      // polar angle from atan2, which lies between -π and π.
      double r = Math.sqrt(Math.pow(x0, 2) + Math.pow(y0, 2));
      double angle1 = 0;
      // At the origin angle1 stays 0.
      if (x0 != 0 || y0 != 0)
         angle1 = Math.atan2(y0, x0);

      // Because sin(π/2 − t) = cos t, this yields (r·cos(θ+a), r·sin(θ+a)), a counterclockwise
      // rotation by angle degrees; for example, (1,0) at 90 gives (0,1).
      double angle2 = Math.PI / 2 - (angle1 + angle * Math.PI / 180);

      float x1 = (float) (Math.sin(angle2) * r);
      float y1 = (float) (Math.cos(angle2) * r);

      return new PointF(x1, y1);
   }

   /**
    * writes out a command
    */
   public final void emitSetup() throws InterruptedException {
      // The logical-page command precedes the very first start-plot only.
      if (!this.initialized) {
         LogicalPageCommand logicalpagecommand = new LogicalPageCommand();
         queue.put(logicalpagecommand);
      }
      StartPlotCommand startplotcommand;
      startplotcommand = new StartPlotCommand();
      // The first call uses plot index 1 and later calls use 0.
      startplotcommand.setPlotIndex(1);
      if (this.initialized)
         startplotcommand.setPlotIndex(0);
      startplotcommand.pending = true;
      queue.put(startplotcommand);
      if (!this.initialized) {
         // Initialize follows the start-plot, and setting initialized here keeps later calls from
         // repeating it and the logical-page command.
         InitializeCommand initializecommand = new InitializeCommand();
         queue.put(initializecommand);
         this.initialized = true;
      }
      this.painted = true;
   }

   /**
    * writes out a command
    */
   void emitEndPage() throws InterruptedException {
      EndPlotCommand endplotcommand = new EndPlotCommand();
      // Closes the plot and clears painted, so a following emitSetup starts a new one.
      endplotcommand.reset(0);
      queue.put(endplotcommand);
      this.painted = false;
   }

   /**
    * writes out a command
    */
   void emitIndex(int index) throws InterruptedException {
      ModeCommand modecommand = new ModeCommand();
      modecommand.setMode(index);
      modecommand.pending = true;
      queue.put(modecommand);
   }

   /**
    * writes out a command
    */
   void emitBackground() throws InterruptedException {

      // The queue order is setup, then transform commands, then the pen count.
      this.emitSetup();

      this.emitTransform();
      PenCount pc;
      pc = new PenCount();
      pc.setPenCount(PaletteWriter.MAX_SIZE);
      pc.pending = true;
      queue.put(pc);
   }

   /**
    * writes out a command
    */
   void emitMoveTo(float x, float y) throws InterruptedException {
      PenUp pu = new PenUp();
      // A pen-up move takes a single x, y pair.
      pu.setCoordinates(new float[]{x, y});
      pu.pending = true;
      queue.put(pu);
   }

   /**
    * writes out a command
    */
   void emitTransform() throws InterruptedException {
      // The y factor is negative, which flips the vertical axis. Both factors are brought to
      // pixels through pointsPerPixel.
      float scalex = 3.3866665f, scaley = -3.3866665f;
      scalex /= LayoutMath.pointsPerPixel;
      scaley /= LayoutMath.pointsPerPixel;
      // The product is built on a clone of firstBounds.matrix and read back through a new
      // NumberParser for scale, rotation and shear.
      Matrix multiplied = this.firstBounds.matrix.cloneMatrix();

      Matrix.multiply(multiplied.getTransform(), this.secondBounds.matrix.getTransform(), 0);
      NumberParser np = new NumberParser(multiplied);

      float sx1 = np.getScaleX();
      float sx2 = np.getScaleY();
      float rotation = np.getRotation();
      float sx3 = np.getShearX();
      float sx4 = np.getShearY();

      // At 90 degrees shear Y flips sign, and at 270 shear X flips. Any other angle that is not a
      // multiple of 90 is divided by 90, so 45 becomes 0.5. Multiples such as 0, 180 and 360 pass
      // unchanged.
      if (rotation == 90) {
         sx4 = -sx4;
      }
      else if (rotation == 270) {
         sx3 = -sx3;
      }
      else if (rotation % 90 != 0) {
         rotation /= 90;
      }
      float colStart = (LayoutMath.scaleFourteen(this.context.getPageWriter().page.getPrintArea().getLeft())) / LayoutMath.pointsPerPixel;
      float rowStart = (LayoutMath.scaleFourteen(this.context.getPageWriter().page.getPrintArea().getTop())) / LayoutMath.pointsPerPixel;
      // The (int) cast truncates only the page width, before twice the print-area top is
      // subtracted.
      float drawWidth = LayoutMath.scaleFourteen(LayoutMath.fractionToPoints((int) this.context.getPageWriter().pageBounds.getWidth() - 2.0f * this.context.getPageWriter().page.getPrintArea().getTop()));
      float drawHeight = LayoutMath.scaleFourteen(LayoutMath.fractionToPoints((int) this.context.getPageWriter().pageBounds.getHeight() - this.context.getPageWriter().page.getPrintArea().getBottom()));

      float sx1Scaled = sx1 * scalex;   // m11
      float sx2Scaled = sx2 * scaley;   // m22
      // compute printable area and Device coordinates
      PolylineCommand polylinecommand = new PolylineCommand();

      // Start and end points depend on the rotation. The 0-with-negative-shear-Y case and 180
      // produce the same points as the default branch.
      if (rotation == 90) {
         this.startPoint = new PointF(drawHeight - (rowStart - sx2Scaled), drawWidth - sx1Scaled);
         this.endPoint = new PointF(0, colStart);
      }
      else if (rotation == 0 && sx4 < 0 || rotation == 180) {
         this.startPoint = new PointF(sx1Scaled - colStart, drawHeight - (rowStart - sx2Scaled));
         this.endPoint = new PointF(drawWidth, 0);
      }
      else if (rotation == 270) {
         // At 270 the start point is pulled back by the print-area height times |scaley| minus the
         // width times |scalex|, and the end point is the origin.
         float offset = this.context.getPageWriter().page.getPrintArea().getHeight() * Math.abs(scaley) - this.context.getPageWriter().page.getPrintArea().getWidth() * Math.abs(scalex);
         this.startPoint = new PointF(rowStart - sx2Scaled - offset, sx1Scaled - colStart);
         this.endPoint = new PointF(0, 0);
      }
      else {
         this.startPoint = new PointF(sx1Scaled - colStart, drawHeight - (rowStart - sx2Scaled));
         this.endPoint = new PointF(drawWidth, 0);
      }

      // The polyline carries start x, start y, end x and end y, in that order.
      polylinecommand.setPoints(new float[]{this.startPoint.getX(), this.startPoint.getY(), this.endPoint.getX(), this.endPoint.getY()});
      polylinecommand.pending = true;
      this.queue.put(polylinecommand);

      // Values of 360 or more are divided by 360, so 720 becomes 2. The int cast then truncates,
      // so 0.5 becomes 0.
      if (rotation >= 360) {
         rotation /= 360;
      }

      RotationCommand rotationcommand = new RotationCommand();
      rotationcommand.setRotation((int) rotation);
      rotationcommand.pending = true;
      this.queue.put(rotationcommand);

      ScaleCommand scalecommand = new ScaleCommand();
      // Slots 0 and 2 are zero, and slots 1 and 3 carry the shears scaled by the axis factors.
      scalecommand.setScaleValues(new float[]{0, sx3 * scalex, 0, sx4 * scaley});
      scalecommand.setMode(MappingMode.PointFactor);
      scalecommand.pending = true;
      this.queue.put(scalecommand);

      Rectangle2D.Float clipSrc = null;
      Rectangle2D.Float clip;
      // The clip is the intersection of both bounds when both exist, otherwise whichever is
      // non-null. When both are null, no window command is queued.
      if (this.firstBounds.bounds != null) {
         clipSrc = this.firstBounds.bounds;
         if (this.secondBounds.bounds != null) {
            clipSrc = PclRenderer.intersect(clipSrc, this.secondBounds.bounds);
         }
      }
      else {
         clipSrc = this.secondBounds.bounds;
      }

      clip = clipSrc;

      if (clip != null) {

         ImageWindowCommand clipCommand = new ImageWindowCommand();

         // The window is sent as its corner coordinates: left, top, right, bottom.
         clipCommand.setValues(new float[]{clip.x, clip.y, clip.x + (float) clip.getWidth(), clip.y + (float) clip.getHeight()});

         clipCommand.pending = true;
         this.queue.put(clipCommand);
      }
   }
}
