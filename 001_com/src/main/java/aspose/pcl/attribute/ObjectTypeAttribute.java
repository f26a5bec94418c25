/*
 * Sets the screen toggle state for text, vector or raster objects, or for all three at once, in
 * the composer's graphics state. applyOperand keeps each of the four operands in its own field.
 * apply acts on just one of them, chosen in the order text, vector, raster, then all.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.imaging.ToggleState;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class ObjectTypeAttribute extends BaseCommand {

        @Override
        public final void apply(Composer composer) {

            Pcl6PdfComposer pcl6Composer = (Pcl6PdfComposer) composer;

            // Each single-type branch returns early, so when text and vector operands both arrive
            // only the text setting applies and the all-types operand is ignored.
            if (textObjects != null) {

                int value = getIntValue(textObjects);
                // The integer is used directly as an index into ToggleState.all(), so value 1
                // selects the second state and a value outside the array throws
                // ArrayIndexOutOfBoundsException.
                pcl6Composer.getGraphicsState().highScreen.screenState = ToggleState.all()[value];
                return;

            }

            if (vectorObjects != null) {

                int value = getIntValue(vectorObjects);
                pcl6Composer.getGraphicsState().mediumScreen.screenState = ToggleState.all()[value];

                return;

            }

            if (rasterObjects != null) {


                int value = getIntValue(rasterObjects);
                pcl6Composer.getGraphicsState().lowScreen.screenState = ToggleState.all()[value];

                return;

            }

            // Reached only when no single-type operand is set; the same state then goes to the
            // high, medium and low screens.
            if (allObjectTypes != null) {

                int value = getIntValue(allObjectTypes);

                pcl6Composer.getGraphicsState().highScreen.screenState = ToggleState.all()[value];
                pcl6Composer.getGraphicsState().mediumScreen.screenState = ToggleState.all()[value];
                pcl6Composer.getGraphicsState().lowScreen.screenState = ToggleState.all()[value];



            }

        }

        @Override
        protected final void applyOperand(AttributeValue attribute) {

            // These are separate ifs rather than else-ifs, but an attribute carries one id, so
            // each call sets at most one field.
            if (attribute.getAttributeId().equals(AttributeId.TextObjects)) {
                this.textObjects = attribute;
            }

            if (attribute.getAttributeId().equals(AttributeId.VectorObjects)) {

                this.vectorObjects = attribute;
            }

            if (attribute.getAttributeId().equals(AttributeId.RasterObjects)) {
                this.rasterObjects = attribute;
            }
            if (attribute.getAttributeId().equals(AttributeId.AllObjectTypes)) {
                allObjectTypes = attribute;
            }
        }

        private AttributeValue textObjects;
        private AttributeValue vectorObjects;
        private AttributeValue rasterObjects;
        private AttributeValue allObjectTypes;

}
