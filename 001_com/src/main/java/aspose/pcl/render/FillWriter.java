/*
 * Writer subclass that adds nothing beyond the base context and queue.
 */
package aspose.pcl.render;

public final class FillWriter extends BaseWriter {

  public FillWriter(RenderContext2 context) {
    super(context);
  }
}
