/*
 * Either hands a writing mode string on to the font attributes command, or selects a named font at
 * a scaled size. The writing mode takes priority and apply returns after delegating it. Otherwise
 * both a font name and a character size are needed before anything changes.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.encoder.Device;
import aspose.pcl.encoder.GraphicsState;
import aspose.pcl.font.parser.SoftFontLoader;
import aspose.pcl.font2.SoftFontManager;
import aspose.pcl.commands.FontAttributesCommand;

public class FontSetting extends BaseCommand
{
	private AttributeValue fontName;
	private AttributeValue charSize;
	private AttributeValue symbolSet;
	private AttributeValue writingMode;

	@Override
	public final void apply(Composer composer)
	{


		if (this.writingMode != null)
		{
			String content = getStringValue(this.writingMode);
			FontAttributesCommand fontAttribs = new FontAttributesCommand();
			// The first character of the string is dropped before the rest is parsed; an empty
			// string makes substring throw.
			fontAttribs.consume(content.substring(1));
			fontAttribs.apply(composer);
			return;
		}
		else if (this.fontName != null)
		{

			String fontStr = getStringValue(this.fontName).trim();
			if (this.charSize != null)
			{

				float pointSize = getFloatValue(this.charSize);
				Device device = (Device) composer.getCurrentLogicalPage();
				float verticalScale = device.getScale2();
				Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
				GraphicsState graphicsState = writer.getGraphicsState();
				float matrixScale = graphicsState.transform.scaleY;
				// The size is scaled by the page's vertical scale over the transform's y scale: 12
				// points with scale2 of 2 and scaleY of 4 gives 6.
				float scale = verticalScale / matrixScale;
				float scaledSize = pointSize * scale;
				// Sizes above 32767 are skipped and leave the font unchanged.
				if (scaledSize <= 32767.0F)
				{

					SoftFontLoader softFontReader = (SoftFontLoader) composer.getFontReader();
					FontInfo2 font = softFontReader.fontsByName.get(fontStr);
					// A name found among the loaded soft fonts is appended and sized. Otherwise
					// the size is recorded against the name on the soft font manager.
					if (font != null)
					{
						composer.getFontHelper().appendNode(font, true);
						composer.getFontHelper().setSpacing(scaledSize, true);
					}
					else
					{
						((SoftFontManager) composer.getFontHelper()).setNamedFontSize(fontStr, scaledSize);

					}
				}
			}
		}
		AttributeValue symbolValue = this.symbolSet;
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		if (operand.getAttributeId().equals(AttributeId.FontName))
		{
			this.fontName = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.CharSize))
		{
			this.charSize = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.SymbolSet))
		{
			this.symbolSet = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.WritingMode))
		{
			this.writingMode = operand;
		}
	}
}
