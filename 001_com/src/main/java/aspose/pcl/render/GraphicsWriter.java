/*
 * Turns paint objects into queued PCL commands through writeOp, which acts on the op's runtime
 * type. A path paint may change the color and add a solid fill command. A color pair picks a
 * pattern mode, spacing and angle from its position and from the distance between the graphics
 * state's start and end points, then selects its start color as a pen. An image is squared into an
 * indexed BMP and downloaded as a numbered pattern, with emitEndPage before it and emitSetup after
 * it when painting was active. Colors go through the context's PaletteWriter and image palettes
 * through ImageWriter2.
 */
package aspose.pcl.render;

import aspose.pcl.drawing.FillPattern;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.command.FontCommand;
import aspose.pcl.token.command.pattern.PatternIdCommand;
import aspose.pcl.token.command.pattern.PatternTransparencyCommand;
import aspose.pcl.token.command.pattern.PatternWidthCommand;

import com.aspose.drawing.model.ByteImage;
import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.ColorPair;
import com.aspose.drawing.model.PathPaintSource;
import com.aspose.drawing.model.Tagged;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.ImageBase;
import com.aspose.ms.System.io.MemoryStream;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Translates paint, pattern and image operations into PCL instructions.
 */
public final class GraphicsWriter extends BaseWriter {

  private int opCount = 0;
  private Color2 lastColor = Color2.Black;
  /**
   * Also the pattern id and mode-22 value for the next image; it is only ever incremented, once
   * per image.
   */
  private int imageCount = 0; //how many images we have downloaded so far.
  
  public GraphicsWriter(RenderContext2 context) {
    super(context);
  }

  /**
   * An op that is not one of the three handled types queues nothing. The embedded flag only
   * chooses the color path for a path paint; a color pair always uses the indexed pen path.
   */
  public final void writeOp(Tagged op, boolean embedded) throws InterruptedException {
    if (op instanceof PathPaintSource) {
      PathPaintSource pp = (PathPaintSource) op;

      Color2 clr = pp.getColor();
      if (!clr.equals(this.lastColor)) {
        this.applyColor(pp.getColor(), embedded);
      }
      // A nonzero fill mode adds a solid-pattern command with both values 0.
      if (pp.getFillMode() != 0) {
        FillPattern fillMode = FillPattern.SOLID1;
        FontCommand pen = new FontCommand();
        pen.setMode(fillMode.getCode());
        pen.setFirstValue(0);
        pen.setSecondValue(0);
        pen.pending = true;
        // add throws IllegalStateException rather than waiting if a capacity-bound queue is full;
        // the other branches use put, which waits.
        this.queue.add(pen);
      }
    } else if (op instanceof ColorPair) {
      ColorPair pair = (ColorPair) op;
      FontCommand pen;
      int penIndex = pair.getPosition();

      // mode, spacing and angle; -1 and 361 mean "not set"
      float[] vals = new float[]{0, -1, 361};
      float sx = context.getGraphicsState().startPoint.getX();
      float ex = context.getGraphicsState().endPoint.getX();
      float sy = context.getGraphicsState().startPoint.getY();
      float ey = context.getGraphicsState().endPoint.getY();
      // Spacing base for modes 3 and 4; several cases from 18 to 29 scale it by 2, 0.75 or 0.5.
      float dist = LayoutMath.pointsToCm(LayoutMath.distanceBetween(sx, ex, sy, ey)) / 100f / LayoutMath.pixelSpacing;
      // Mode 3 takes the distance with no angle or an angle of 0, 45, 90 or 135; mode 4 takes the
      // distance with no angle or 135; mode 10 (indices 6 to 17) takes a fixed value from 5 to 90
      // and no angle. Unlisted indices keep mode 0 with no value or angle.
      switch (penIndex) {
        case 0:
        case 32:
          vals[0] = 3;
          vals[1] = dist;
          break;
        case 1:
        case 33:
          vals[0] = 3;
          vals[1] = dist;
          vals[2] = 90;
          break;
        case 2:
        case 22:
        case 30:
          vals[0] = 3;
          vals[1] = dist;
          vals[2] = 135;
          break;
        case 3:
        case 23:
        case 31:
          vals[0] = 3;
          vals[1] = dist;
          vals[2] = 45;
          break;
        case 4:
        case 43:
          vals[0] = 4;
          vals[1] = dist;
          break;
        case 5:
        case 44:
          vals[0] = 4;
          vals[1] = dist;
          vals[2] = 135;
          break;
        case 6:
          vals[0] = 10;
          vals[1] = 5;
          break;
        case 7:
          vals[0] = 10;
          vals[1] = 10;
          break;
        case 8:
          vals[0] = 10;
          vals[1] = 20;
          break;
        case 9:
          vals[0] = 10;
          vals[1] = 25;
          break;
        case 10:
          vals[0] = 10;
          vals[1] = 30;
          break;
        case 11:
          vals[0] = 10;
          vals[1] = 40;
          break;
        case 12:
          vals[0] = 10;
          vals[1] = 50;
          break;
        case 13:
          vals[0] = 10;
          vals[1] = 60;
          break;
        case 14:
          vals[0] = 10;
          vals[1] = 70;
          break;
        case 15:
          vals[0] = 10;
          vals[1] = 75;
          break;
        case 16:
          vals[0] = 10;
          vals[1] = 80;
          break;
        case 17:
          vals[0] = 10;
          vals[1] = 90;
          break;
        case 18:
          vals[0] = 3;
          vals[1] = dist * 2;
          vals[2] = 135;
          break;
        case 19:
          vals[0] = 3;
          vals[1] = dist * 2;
          vals[2] = 45;
          break;
        case 20:
          vals[0] = 3;
          vals[1] = dist * 0.5f;
          vals[2] = 135;
          break;
        case 21:
          vals[0] = 3;
          vals[1] = dist * 0.5f;
          vals[2] = 45;
          break;
        case 24:
          vals[0] = 3;
          vals[1] = dist * 2;
          vals[2] = 90;
          break;
        case 25:
          vals[0] = 3;
          vals[1] = dist * 2;
          vals[2] = 0;
          break;
        case 26:
          vals[0] = 3;
          vals[1] = dist * 0.75f;
          vals[2] = 90;
          break;
        case 27:
          vals[0] = 3;
          vals[1] = dist * 0.75f;
          vals[2] = 0;
          break;
        case 28:
          vals[0] = 3;
          vals[1] = dist * 0.5f;
          vals[2] = 90;
          break;
        case 29:
          vals[0] = 3;
          vals[1] = dist * 0.5f;
          vals[2] = 0;
          break;
        default:
          break;
      }
      pen = new FontCommand();
      pen.setMode((int) vals[0]);
      float maxVal = vals[1];
      // Only a positive value is set, so the -1 default and a zero distance leave it out; e.g.
      // index 2 with distance 0.4 gives mode 3, value 0.4, angle 135.
      if (maxVal > 0f) {
        pen.setFirstValue(maxVal);
      }

      // 361 marks no angle, so the angle 0 of cases 25, 27 and 29 is still sent.
      if (vals[2] != 361) {
        pen.setSecondValue(vals[2]);
      }
      pen.pending = true;
      this.queue.put(pen);
      // The start color is selected as an indexed pen after the pattern command.
      this.applyColor(pair.getStartColor(), true);
    } else if (op instanceof ByteImage) {
      ByteImage pcl = (ByteImage) op;
      //stores the active paint and finishes the page.
      boolean paintUsed = false;
      // The assignment keeps the painted flag so that setup is re-emitted after the download only
      // when the page was ended here.
      if (paintUsed = this.context.getGraphicsState().painted) {
        this.context.getGraphicsState().emitEndPage();
      }
      byte[] image = this.toIndexedBmp(pcl);

      Bitmap pImg = (Bitmap) ImageBase.fromStream(new MemoryStream(image));
      int iDepthSrc = ImageBase.getBitsPerPixel(pImg.getPixelFormatId());
      // Depths 2 to 7 are recorded as 8 in the header; depth 1 skips the palette setup and the
      // color table.
      if (iDepthSrc > 1 && iDepthSrc < 8) {
        iDepthSrc = 8;
      }

      if (iDepthSrc != 1) {
        this.context.getImageWriter().writeImagePalette(pImg);
        this.context.getImageWriter().writeColorTable(pImg.getPalette());
      }

      // pixel data starts after the 54-byte BMP header and the palette
      int bIndex = 54 + (pImg.getPalette().getEntries().length << 2);
      int bLength = image.length - bIndex;

      if (pcl.getMinValue() < 0.9F) {
        PatternTransparencyCommand pT = new PatternTransparencyCommand();
        pT.setTransparency(0);
        pT.pending = true;
        this.queue.put(pT);
      }

      PatternIdCommand pIdCmd = new PatternIdCommand();
      pIdCmd.setPatternId(this.imageCount); //this is the PCL id.

      pIdCmd.pending = true;
      this.queue.put(pIdCmd);
      PatternWidthCommand pWidthCmd = new PatternWidthCommand();
      // Payload size is the pixel bytes plus the 8-byte header filled in below.
      pWidthCmd.setPatternWidth(bLength + 8);
      // 8-byte header: format, 0, bit depth, 0, height, width
      byte[] bits = new byte[bLength + 8];
      bits[0] = 1;
      if (iDepthSrc == 1) {
        bits[0] = 0;
      }
      bits[1] = 0;
      bits[2] = (byte)iDepthSrc;
      bits[3] = 0;
      ByteBuffer buf = ByteBuffer.allocate(2);
      // ByteBuffer writes big-endian by default, so the high byte comes first; the short cast
      // keeps only the low 16 bits.
      buf.putShort((short)pImg.getHeight());
      byte[] b = buf.array();
      bits[4] = b[0];
      bits[5] = b[1];
      // clear resets the position so the width overwrites the same two bytes; array returns the
      // same backing array, which is why the height bytes were copied out first.
      buf.clear();
      buf.putShort((short)pImg.getWidth());
      b = buf.array();
      bits[6] = b[0];
      bits[7] = b[1];
      System.arraycopy(image, bIndex, bits, 8, bLength);
      pWidthCmd.setData(bits);
      pWidthCmd.pending = true;
      this.queue.put(pWidthCmd);
      if (paintUsed) {
        this.context.getGraphicsState().emitSetup();
      }

      // A mode-22 command carrying the same number as the pattern id follows the download.
      FontCommand fontCmd = new FontCommand();
      fontCmd.setMode(22);
      fontCmd.setFirstValue((float) this.imageCount);
      fontCmd.pending = true;
      this.queue.put(fontCmd);

      // Incremented only after every command is queued, so each image's pattern id and mode-22
      // value agree and the next image gets the next id.
      this.imageCount++;
    }
  }

  /**
   * Indexed sends a pen definition and selection through writeIndexedColor; otherwise a palette
   * entry goes through writeColor.
   */
  private void applyColor(Color2 color, boolean indexed) throws InterruptedException {
    if (indexed) {
      this.context.getPaletteWriter().writeIndexedColor(color, true);
    } else {
      this.context.getPaletteWriter().writeColor(color);
    }
  }

  /**
   * Decodes the bytes, draws them scaled into a TYPE_BYTE_INDEXED BufferedImage sized by the
   * power-of-two rule below, and returns it encoded as BMP; a failed decode or drawing step throws
   * RuntimeException.
   */
  private byte[] toIndexedBmp(ByteImage img) {
    Bitmap bmp = null;
    try {
      bmp = (Bitmap)ImageBase.fromStream(new MemoryStream(img.getData()));
    } catch (ArgumentNullException2 ex) {
      bmp = null;
    }
    if (bmp == null) throw new RuntimeException("Cannot read image. Possibly you should install proper media codec.");

    // non-indexed images are drawn rotated by 180 degrees
    boolean flipMatrix = false;
    if (!ImageBase.isIndexed(bmp.getPixelFormatId())) {
      flipMatrix = true;
    }
    int w = bmp.getWidth();
    int h = bmp.getHeight();
    ByteImage ip = img;
    int x1 = 0;
    int y1 = 0;
    int x2 = w;
    int y2 = h;

    // A non-empty palette rectangle replaces the full image bounds; its x and y become the draw
    // origin.
    if (ip.getPalette() != null && !ip.getPalette().isEmpty()) {
      x1 = (int)ip.getPalette().getX();
      y1 = (int)ip.getPalette().getY();
      x2 = (int)ip.getPalette().getWidth();
      y2 = (int)ip.getPalette().getHeight();
    }

    int[] boundingBox = new int[]{
        x1, y1, x2, y2
    };
    // the target is a square whose side is a power of two between 2 and 64
    int minSize = (x2 <= y2) ? x2 : y2;
    int factor = 2;
    if (minSize >= 2 && minSize < 4) {
      factor = 2;
    } else if (minSize >= 4 && minSize < 8) {
      factor = 4;
    } else if (minSize >= 8 && minSize < 16) {
      factor = 8;
    } else if (minSize >= 16 && minSize < 32) {
      factor = 16;
    } else if (minSize >= 32 && minSize < 64) {
      factor = 32;
    } else {
      factor = 64;
    }
    boundingBox[2] = factor;
    boundingBox[3] = factor;

    try {
      // Size is |factor - x1| by |factor - y1|, which is factor by factor when the origin is 0,0.
      BufferedImage resBmp = new BufferedImage(Math.abs(boundingBox[2] - boundingBox[0]), Math.abs(boundingBox[3] - boundingBox[1]), BufferedImage.TYPE_BYTE_INDEXED);
      Graphics2D gr = resBmp.createGraphics();

      // Rotating 180 degrees about 0,0 sends positive coordinates negative, so drawing at
      // (-factor, -factor) lands the image inside the bitmap.
      if (flipMatrix) {
        gr.rotate(Math.toRadians(180f));
        //must apply a translation fix since it's relative to 0,0
        boundingBox[0] = -boundingBox[2];
        boundingBox[1] = -boundingBox[3];
      }

      gr.drawImage(bmp.toBufferedImage(), boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3], null);
      gr.dispose();

      ByteArrayOutputStream memStream = new ByteArrayOutputStream();
      ImageIO.write(resBmp, "bmp", memStream);

      return memStream.toByteArray();
    } catch (Exception e) {
      // Wraps any drawing or encoding failure with the source's raw format in the message.
      throw new RuntimeException("Cannot convert image from " + bmp.getRawFormat().toString() + " to indexed BMP.", e);
    }
  }
}
