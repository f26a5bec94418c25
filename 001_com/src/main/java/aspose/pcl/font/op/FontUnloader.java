/*
 * Tells the composer's font reader to assemble the soft font being loaded, and ignores all
 * operands. The reader is cast to SoftFontLoader, so a font reader of any other type throws
 * ClassCastException.
 */
package aspose.pcl.font.op;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.font.parser.FontLoaderBase;
import aspose.pcl.font.parser.SoftFontLoader;

/**
 * Assembles the soft font being loaded.
 *
 */
public class FontUnloader extends BaseCommand {

	@Override
	public final void apply(Composer composer) {
		FontLoaderBase fontLoaderBase = composer.getFontReader();
		SoftFontLoader softFontLoader = (SoftFontLoader) fontLoaderBase;
		softFontLoader.assembleFont();
	}

	@Override
	protected final void applyOperand(AttributeValue av) {
	}
}
