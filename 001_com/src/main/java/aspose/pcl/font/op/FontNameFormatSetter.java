/*
 * Starts a soft font in the composer's SoftFontLoader once both the FontName and FontFormat
 * operands have arrived. It stores the name on the loader and replaces the loader's glyph list
 * with a new, empty LinkedList. The list it held before is no longer referenced from the loader.
 */
package aspose.pcl.font.op;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.font.parser.SoftFontLoader;

import java.util.LinkedList;

/**
 * Starts a new soft font with the given name; the format operand is read but not used.
 *
 */
public class FontNameFormatSetter extends BaseCommand {

    private AttributeValue fontName;
    private AttributeValue fontFormat;

	@Override
	public final void apply(final Composer composer) {
        // Both operands are required. If either is missing, the loader keeps its previous name and
        // glyph list.
        if (fontName != null && fontFormat != null) {
            String name = getStringValue(fontName);
            int format = getIntValue(fontFormat);
			// Throws ClassCastException when the font reader is not a SoftFontLoader.
			SoftFontLoader fontReader = (SoftFontLoader) composer.getFontReader();
            fontReader.fontName = name;
            fontReader.glyphs = new LinkedList<>();
        }
	}

	@Override
	protected final void applyOperand(AttributeValue av) {
        if (av.getAttributeId().equals(AttributeId.FontName)) {
            fontName = av;
        } else if (av.getAttributeId().equals(AttributeId.FontFormat)) {
            fontFormat = av;
        }
	}
}
