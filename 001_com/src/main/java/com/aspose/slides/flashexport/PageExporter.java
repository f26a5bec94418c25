/*
 * Gathers what one page needs and then writes it as tags. While the page is built, addFont,
 * addShape, addImage, addText and putSymbol fill tables keyed by short ids from the shared
 * MovieContext, and image bytes pass through BinaryTranscoder. exportPage then walks those tables
 * in a fixed order and finishes with either template tags or a placed-object record, followed by
 * the footer.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.compat.compat.core.core.core.lang.compat.BitMath;
import com.aspose.slides.compat.compat.core.core.core.lang.compat.CollectionIterators;
import com.aspose.slides.compat.compat.core.core.core.lang.compat.ShortKeys;
import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.core.flash.MovieData;
import com.aspose.slides.core.flash.PathCommand;
import com.aspose.slides.core.flash.SymbolEntry;
import com.aspose.slides.font.names.FontFace;
import com.aspose.slides.core.io.GradientEncoder;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.ColorGradient;
import com.aspose.slides.drawing.core.PictureFill;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.arrays.system.text.RoundingMode;

import java.util.Iterator;

public class PageExporter extends BaseWriter
{
	private Hashtable fonts = new Hashtable();
	private Hashtable shapes = new Hashtable();
	private Hashtable textBlocks = new Hashtable();
	private ArrayList usedFontKeys = new ArrayList();
	private Hashtable images = new Hashtable();
	private Hashtable symbols = new Hashtable();

	private short pageId;
	private int width;
	private int height;

	public PageExporter(MovieContext context, short pageId, SizeF size)
	{
		super(context);
		this.pageId = pageId;
		// Width and height are stored in twips, converted from the points of the given size.
		width = UnitConverter.pointsToTwips(size.getWidth());
		height = UnitConverter.pointsToTwips(size.getHeight());
	}

	public void exportPage(int number, boolean asTemplate)
	{
		TextFontWriter fontWriter = new TextFontWriter(getContext());
		// The loop order sets the tag order in the output: fonts queued by this page first, then
		// images, text, shapes and sprites, each written by its own writer over the shared
		// context.
		Iterator fontIterator = CollectionIterators.iterate(usedFontKeys);
		while (fontIterator.hasNext())
		{
            FontFace usedFontKey = (FontFace)fontIterator.next();
            fontWriter.writeFont(usedFontKey);
		}

		ExtensionLookup lookup = new ExtensionLookup(getContext());
		Iterator imageIterator = CollectionIterators.iterate(images);
		while (imageIterator.hasNext())
		{
			DictionaryEntry imageEntry = (DictionaryEntry)imageIterator.next();
			lookup.addImage((byte[])imageEntry.getValue(), (Short)imageEntry.getKey());
		}

		TextTagWriter textWriter = new TextTagWriter(getContext());
		Iterator fontEntryIterator = CollectionIterators.iterate(fonts);
		while (fontEntryIterator.hasNext())
		{
			// Although named fonts, this table maps each text id to its MovieData, so this loop
			// writes text blocks.
			DictionaryEntry textEntry = (DictionaryEntry)fontEntryIterator.next();
			textWriter.writeText((MovieData)textEntry.getValue(), (Short)textEntry.getKey());
		}

		ShapeTagWriter shapeWriter = new ShapeTagWriter(getContext());
		Iterator shapeIterator = CollectionIterators.iterate(shapes);
		while (shapeIterator.hasNext())
		{
			DictionaryEntry shapeEntry = (DictionaryEntry)shapeIterator.next();
			shapeWriter.writeShape((PathCommand)shapeEntry.getValue(), (Short)shapeEntry.getKey());
		}

		Iterator spriteIterator = CollectionIterators.iterate(textBlocks);
		while (spriteIterator.hasNext())
		{
			SpriteWriter spriteWriter = (SpriteWriter)((DictionaryEntry)spriteIterator.next()).getValue();
			spriteWriter.writeSprite();
		}

		// The number is zero-padded to nine digits, so page 12 becomes page000000012.
		String name = StringHelper.format("page{0:D9}", new Object[]{BitMath.box(number)});

		if (asTemplate)
		{
			writePageTemplate(name, pageId);
		}
		else
		{
			PlacedObject objectMapping = new PlacedObject(pageId, null, (short)number, name);
			new PlacedObjectWriter(getContext()).writeObject(objectMapping);
		}

		getWriter().writeFooter(1, 0);
	}

	public short addFont(MovieData data)
	{
		FontFace font = data.getTextStyle().getFont();

		// A font the context already knows is not queued, so this page writes no font tag for it.
		if (!getContext().hasFont(font))
		{
			usedFontKeys.addItem(font);
		}

		FontText text = getContext().getFontText(font);
		// Every text's characters are added to the font's shared FontText, which writeGlyphs later
		// reads to build the glyph table.
		text.addCharacters(data.getText());

		// Each call takes a new id, even for a font seen before, because the id keys this text's
		// data rather than the font.
		short id = getContext().allocateId();
		fonts.addItem(ShortKeys.of(id), data);

		return id;
	}

	public short addShape(PathCommand command)
	{
		short id = getContext().allocateId();
		shapes.addItem(ShortKeys.of(id), command);

		// Both the shape fill and the stroke fill can carry image data, and either one is skipped
		// when null.
		if (command.getFill() != null)
		{
			registerSource(command.getFill());
		}

		if (command.getStroke() != null && command.getStroke().getFill() != null)
		{
			registerSource(command.getStroke().getFill());
		}

		return id;
	}

	private void registerSource(Brush brush)
	{
		// Case 1 encodes a ColorGradient into image bytes, case 2 supplies a PictureFill's own
		// image bytes, and other brush types add nothing.
		switch (brush.getType())
		{
			case 1:
				addImage(GradientEncoder.encode((ColorGradient)brush));
				break;

			case 2:
				addImage(((PictureFill)brush).getImageData());
				break;

		}
		
		
	}

	public void addImage(byte[] imageData)
	{
		// Bytes the context already knows are skipped, so identical images are transcoded once;
		// set_Item replaces any entry under the same id.
		if (!getContext().hasGlyphSet(imageData))
		{
			short id = getContext().getGlyphSetId(imageData);
			byte[] binary = BinaryTranscoder.transcode(imageData, getContext().getDocument().getImageQuality());
			images.set_Item(ShortKeys.of(id), binary);
		}
	}

	public void addText(SpriteWriter writer)
	{
		textBlocks.addItem(ShortKeys.of(writer.getSpriteId()), writer);
	}

	public void putSymbol(short id, SymbolEntry symbol)
	{
		// Symbols are only stored here: exportPage does not write them, and getSymbols exposes the
		// table to callers.
		symbols.set_Item(ShortKeys.of(id), symbol);
	}

	private void writePageTemplate(String name, short pageId)
	{
		// Writes two tags. The one closed with code 82 carries the embedded header with the page
		// name swapped in, and the one closed with code 76 carries pageId and the name.
		TagHeaderWriter header = new TagHeaderWriter(getContext());
		header.beginTag();

		getWriter().writeInt(1);
		getWriter().writeString(name);

		// replaces the template page name inside the embedded header with this page's name
		String encoded = TypeConverter.toBase64String(TemplateHeader.getBytes());
		String template = TypeConverter.toBase64String(RoundingMode.getResources().getEntry("TemplatePages"));
		String page = TypeConverter.toBase64String(RoundingMode.getResources().getEntry(name));

		encoded = StringHelper.replaceText(encoded, StringHelper.substring(template, 0, template.length() - 2), StringHelper.substring(page, 0, page.length() - 2));
		getWriter().writeBytes(TypeConverter.decodeBase64(encoded));
		header.endTag(82);

		header.beginTag();
		getWriter().writeShort(1);
		getWriter().writeShort(pageId);
		getWriter().writeString(name);

		header.endTag(76);
	}

	public short getPageId()
	{
		return pageId;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public Hashtable getSymbols()
	{
		return symbols;
	}
}
