/*
 * Makes the composer's font reader commit its pending glyph, with no operands. The reader is cast
 * to SoftFontLoader, so a font reader of any other type throws ClassCastException.
 */
package aspose.pcl.font.op;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.font.parser.FontLoaderBase;
import aspose.pcl.font.parser.SoftFontLoader;

/**
 * Commits the glyph pending in the soft font loader.
 *
 */
public class FontLoader extends BaseCommand {

	@Override
	public final void apply(Composer composer) {
		FontLoaderBase fontLoaderBase = composer.getFontReader();
		SoftFontLoader softFontLoader = (SoftFontLoader) fontLoaderBase;
		softFontLoader.commitGlyph();
	}

	@Override
	protected final void applyOperand(AttributeValue av) {
		
	}

}
