/*
 * Gathers TextData and the optional XSpacingData and YSpacingData operands, then draws the text
 * through Pcl6PdfComposer.showText with the vertical flag true. Character codes are narrowed to
 * chars. A spacing array is passed as null when its operand never arrived.
 */
package aspose.pcl.font.op;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;

/**
 * Shows text with optional X and Y spacing data, passing the vertical flag to the composer.
 *
 */
public class TextDataSetterVertical extends BaseCommand {

    /** Text data. */
    private AttributeValue textData;
    /** X-axis spacing data. */
    private AttributeValue xSpacingData;
    /** Y-axis spacing data. */
    private AttributeValue ySpacingData;

	@Override
	public final void apply(Composer composer) {
        // Without TextData nothing is drawn, even if spacing operands were given.
        if (textData != null) {
            // Each int is cast to char and keeps its low 16 bits: 65 becomes 'A', and 0x10041 also
            // becomes 'A'.
            int[] codes = getIntValues(textData);
			char[] data = new char[codes.length];
			for (int i = 0; i < data.length; i++) {
				data[i] = (char) codes[i];
			}
            
            int[] xSpacingDataValues = null;
            if (xSpacingData != null) {
            	xSpacingDataValues = getIntValues(xSpacingData);
            }
            
            int[] ySpacingDataValues = null;
            if (ySpacingData != null) {
            	ySpacingDataValues = getIntValues(ySpacingData);
            }

    		// Any Composer that is not a Pcl6PdfComposer throws ClassCastException here.
    		Pcl6PdfComposer convertingComposer = (Pcl6PdfComposer) composer;
    		convertingComposer.showText(data, xSpacingDataValues, ySpacingDataValues, true);
        }
	}

	@Override
	protected final void applyOperand(AttributeValue av) {
        // A repeated operand id overwrites the earlier value. Other ids are ignored.
        if (av.getAttributeId().equals(AttributeId.TextData)) {
            textData = av;
        } else if (av.getAttributeId().equals(AttributeId.XSpacingData)) {
            xSpacingData = av;
        } else if (av.getAttributeId().equals(AttributeId.YSpacingData)) {
            ySpacingData = av;
        } 
	}
}
