/*
 * Four public float edge distances, each zero until assigned.
 */
package aspose.pcl.encoder;

public final class Margins
{
  public float left;
  public float top;
  public float right;
  public float bottom;
}
