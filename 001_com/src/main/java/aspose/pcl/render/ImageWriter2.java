/*
 * Image helpers for the writers: re-encoding image bytes as BMP, queuing a color-space setup that
 * depends on a bitmap's pixel format, and queuing one color definition per palette entry.
 * GraphicsWriter calls writeImagePalette and then writeColorTable before downloading an image
 * pattern.
 */
package aspose.pcl.render;

import aspose.pcl.colortags.ColorStateReadOp;
import aspose.pcl.colortags.VectorColorOp;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.ImageBase;
import com.aspose.ms.System.io.MemoryStream;
import com.aspose.ms.System.Drawing.Imaging.ColorPalette;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class ImageWriter2 extends BaseWriter {

  public ImageWriter2(RenderContext2 context) {
    super(context);
  }

  /**
   * BMP and in-memory BMP input returns the given array unchanged; any other decodable format is
   * converted and encoded by ImageIO as BMP. Formats are compared with ==, by reference.
   */
  public static byte[] reencodeAsBmp(byte[] data) {
    Bitmap pImg = null;
    try {
      pImg = (Bitmap)ImageBase.fromStream(new MemoryStream(data));
    } catch (ArgumentNullException2 ex) {
      pImg = null;
    }
    if (pImg == null) throw new RuntimeException("Cannot read image. Possibly you should install proper media codec.");
    if (pImg.getRawFormat() == ImageFormat.getMemoryBmp() || pImg.getRawFormat() == ImageFormat.getBmp()) {
      pImg.dispose();
      return data;
    }
    BufferedImage outImg = pImg.toBufferedImage();
    ByteArrayOutputStream memStream = new ByteArrayOutputStream();
    try {
      // ImageIO.write returns false when it finds no suitable writer; that case is reported the
      // same way as an I/O failure.
      if (!ImageIO.write(outImg, "bmp", memStream)) {
        throw new IOException("No BMP writer accepts this image.");
      }
    } catch (IOException e) {
      throw new RuntimeException("Cannot convert image from " + pImg.getRawFormat().toString() + " to BMP.", e);
    }
    pImg.dispose();

    return memStream.toByteArray();
  }

  public final void writeImagePalette(Bitmap pImg) throws InterruptedException {
    if (ImageBase.getBitsPerPixel(pImg.getPixelFormatId()) > 1) //nothing to configure for 1-bit images
    {
      ColorStateReadOp cs = new ColorStateReadOp();
      cs.resetLevel(6);

      cs.pending = true;

      // Indexed bitmaps send their bit depth in the third byte; all others send 0, 3, 0 followed
      // by three 8s.
      if (ImageBase.isIndexed(pImg.getPixelFormatId()))
      {
        byte[] values = new byte[]{
            0,
            1,
            (byte)ImageBase.getBitsPerPixel(pImg.getPixelFormatId()),
            8, 8, 8
        };
        cs.setData(values);
      } else {
        byte[] values = new byte[]{
            0, 3, 0, 8, 8, 8
        };
        cs.setData(values);
      }
      this.queue.put(cs);
    }
  }

  /**
   * Queues the entries in palette order with indices from 0, so an empty palette queues nothing.
   * Masking with 0xff keeps the low 8 bits of each channel.
   */
  public final void writeColorTable(ColorPalette cmap) throws InterruptedException {
    int i2 = 0;
    for (com.aspose.ms.System.Drawing.Color2 cc : cmap.getEntries()) {
      VectorColorOp vc = new VectorColorOp();

      vc.setFloatA((float)(cc.getRed() & 0xff));
      vc.setFloatB((float)(cc.getGreen() & 0xff));
      vc.setFloatC((cc.getBlue() & 0xff));
      vc.setIndexI(i2);

      vc.pending = true;
      this.queue.put(vc);
      i2++;
    }
  }
}
