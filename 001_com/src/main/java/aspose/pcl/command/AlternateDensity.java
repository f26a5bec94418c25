/*
 * Graphics-state command variant that reports false from isDefaultPen and serializes under the AD
 * name.
 */
package aspose.pcl.command;

public class AlternateDensity extends GraphicsStateCommand {
   @Override
   public final boolean isDefaultPen() {
      return false;
   }

   @Override
   public String toString() {
      return super.serialize("AD");
   }
}
