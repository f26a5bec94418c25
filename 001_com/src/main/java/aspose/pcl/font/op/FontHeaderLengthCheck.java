/*
 * Hands the command's inherited data block to the composer's font reader as a font definition. Its
 * only operand check, for FontHeaderLength, stores nothing.
 */
package aspose.pcl.font.op;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.font.parser.FontLoaderBase;

/**
 * Passes the font header data to the font loader.
 *
 */
public class FontHeaderLengthCheck extends BaseCommand {

	@Override
	public final void apply(final Composer composer) {
        // With no data block, apply defines no font.
        if (null != data) {
			FontLoaderBase fontReader = composer.getFontReader();
			fontReader.defineFont(data);
        }
	}

	@Override
	protected final void applyOperand(final AttributeValue av) {
        if (av.getAttributeId().equals(AttributeId.FontHeaderLength)) {
        }
	}
}
