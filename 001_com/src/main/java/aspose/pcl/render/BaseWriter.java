/*
 * Common base for the render writers: it keeps the render context and caches that context's
 * instruction queue for subclasses to fill.
 */
package aspose.pcl.render;

import aspose.pcl.token.Instruction;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;

public abstract class BaseWriter {

  RenderContext2 context;
  BlockingQueue<Instruction> queue;

  public BaseWriter(RenderContext2 context) {
    this.context = context;
    this.queue = context.getQueue();
  }

  /**
   * Returns null for null input or when the ASCII charset is unsupported.
   */
  public static String decodeAscii(byte[] data) {
    try {
      if (data != null) return new String(data, "ASCII");
    } catch (UnsupportedEncodingException ex) {
      ex.printStackTrace();
    }
    return null;
  }
}
