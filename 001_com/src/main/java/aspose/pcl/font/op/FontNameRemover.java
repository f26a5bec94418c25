/*
 * Removes the entry keyed by the FontName operand from the SoftFontLoader's fontsByName. Without
 * the operand nothing happens, and removing a name that is not present leaves the collection as it
 * was.
 */
package aspose.pcl.font.op;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.font.parser.SoftFontLoader;

/**
 * Removes the soft font with the given name.
 *
 */
public class FontNameRemover extends BaseCommand {

    private AttributeValue fontName;

	@Override
	public final void apply(Composer composer) {
        if (fontName != null) {
            String font = getStringValue(fontName);
			// Throws ClassCastException when the font reader is not a SoftFontLoader.
			SoftFontLoader fontReader = (SoftFontLoader) composer.getFontReader();
            fontReader.fontsByName.remove(font);
        }
	}

	@Override
	protected final void applyOperand(AttributeValue av) {
        if (av.getAttributeId().equals(AttributeId.FontName)) {
            fontName = av;
        }
	}
}
