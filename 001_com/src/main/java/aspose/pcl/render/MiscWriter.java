/*
 * Writer subclass whose constructor only builds a TextMeasurer2 and discards it.
 */
package aspose.pcl.render;

import aspose.pcl.font2.TextMeasurer2;

public final class MiscWriter extends BaseWriter {

  public MiscWriter(RenderContext2 context) {
    super(context);

    new TextMeasurer2();
  }
}
