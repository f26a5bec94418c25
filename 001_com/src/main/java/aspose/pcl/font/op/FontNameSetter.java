/*
 * Asks the composer's SoftFontLoader to select the font registered under the FontName operand.
 * Without that operand, apply does nothing.
 */
package aspose.pcl.font.op;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.font.parser.SoftFontLoader;

/**
 * Selects the soft font with the given name.
 *
 */
public class FontNameSetter extends BaseCommand {

    private AttributeValue fontName;

	@Override
	public final void apply(final Composer composer) {
        if (fontName != null) {
            String font = getStringValue(fontName);
			// Throws ClassCastException when the font reader is not a SoftFontLoader.
			SoftFontLoader fontReader = (SoftFontLoader) composer.getFontReader();
            fontReader.selectFontByName(font);
        }
	}

	@Override
	protected final void applyOperand(AttributeValue av) {
        if (av.getAttributeId().equals(AttributeId.FontName)) {
            fontName = av;
        }
	}
}
