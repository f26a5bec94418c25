package aspose.pcl.document;

import aspose.pcl.drawing.Alignment;
import aspose.pcl.drawing.Direction;

/**
 * The text rectangle on the canvas contains at least one character in a
 * specific font for its rendering. It has own properties.
 */
public final class TextItem2
{
	public String text;
	public FontInfo2 font;
	public float positionX = -1;
	public float positionY = -1;
	private float indentX = -1;
	private float indentY = -1;
	public float rotation = 0.0f;
	public Alignment anchor = Alignment.BEGIN;
	public Direction alignment = Direction.RIGHT;
	public float maxWidth = 100.0f;
	public boolean wrap;

	/**
	 * Returns clone of the object
	 *
	 * @return Clone of the object
	 */
	@Override
	protected final Object clone()
	{
		// The text string is shared. The font is copied through copy(), which throws if the font
		// has neither a soft font nor a glyph font.
		TextItem2 newItem = new TextItem2();

		newItem.positionX = this.positionX;
		newItem.positionY = this.positionY;
		newItem.indentX = this.indentX;
		newItem.indentY = this.indentY;
		newItem.rotation = this.rotation;
		newItem.text = this.text;

		if (this.font != null)
		{
			newItem.font = this.font.copy();
		}

		newItem.anchor = this.anchor;
		newItem.alignment = this.alignment;
		newItem.maxWidth = this.maxWidth;
		newItem.wrap = this.wrap;

		return newItem;
	}

}
