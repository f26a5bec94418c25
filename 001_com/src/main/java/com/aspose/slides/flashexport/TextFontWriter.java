/*
 * Writes one font definition tag, closed with code 75, holding the font id, eight fixed flag
 * pairs, the font name with an _AW suffix, and a glyph table built from the characters collected
 * in the context's FontText. writeGlyphs reserves an offset table, writes the glyphs, then seeks
 * back in the stream to patch the table.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.font.names.FontFace;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.StringHelper;

public class TextFontWriter extends BaseWriter
{
	public TextFontWriter(MovieContext context)
	{
		super(context);
	}

	public void writeFont(FontFace font)
	{
		TagHeaderWriter header = new TagHeaderWriter(getContext());
        header.beginTag();

		getWriter().writeShort(getContext().getFontId(font));

		// The order of these eight calls is part of the tag layout.
		getWriter().writeFlags(true, false);
		getWriter().writeFlags(false, false);
		getWriter().writeFlags(true, false);
		getWriter().writeFlags(false, false);
		getWriter().writeFlags(false, false);
		getWriter().writeFlags(true, false);
		getWriter().writeFlags(false, false);
		getWriter().writeFlags(false, true);

		getWriter().writeByte(0);

		String name = StringHelper.concatAll(new String[]{font.getFullName(), "_AW"});

		// The length is a single byte and each character is written as its low 8 bits, so the name
		// is stored as single-byte text.
		getWriter().writeByte((byte)name.length() & 255);

		for (int index = 0; index < name.length(); index++)
		{
			getWriter().writeByte((byte)name.charAt(index) & 255); 
		}

		writeGlyphs(font);
		
		getWriter().getSink().getStream().writeAlignment(0, 2);

		header.endTag(75);
	}

	private void writeGlyphs(FontFace font)
	{
		FontText text = getContext().getFontText(font);

		getWriter().writeShort((short)AbstractArray.wrap(text.getChars()).getLength());

		long anchor = getWriter().getSink().getStream().getPosition();
		short[] offsets = new short[AbstractArray.wrap(text.getChars()).getLength()];

		// placeholders for the offset table, filled in once the glyphs are written
		for (int index = 0; index < AbstractArray.wrap(offsets).getLength(); index++)
		{
			getWriter().writeShort(0);
		}
		
		// One more slot follows the offsets, and it is later patched with the offset just past the
		// last glyph.
		long offsetPosition = getWriter().getSink().getStream().getPosition();
		getWriter().writeShort(0);

		AnnotationFlags flags = new AnnotationFlags(getContext());

		for (int index = 0; index < AbstractArray.wrap(text.getChars()).getLength(); index++)
		{
			// Offsets are relative to anchor: with 3 characters the table and the extra slot take
			// 8 bytes, so the first glyph's offset is 8.
			offsets[index] = (short)(getWriter().getSink().getStream().getPosition() - anchor);
			
			char symbol = text.getChars()[index];
			if (symbol != ' ')
			{
				flags.addGlyph(text.getGlyphIndex(symbol));
			}
			else
			{
				flags.addSpace(); 
			}
		}

		short mapping = (short)(getWriter().getSink().getStream().getPosition() - anchor);
		long end = getWriter().getSink().getStream().getPosition();
		// Seeks back to fill the extra slot and then the offset table, then returns to end so that
		// writing continues after the glyphs.
		getWriter().getSink().getStream().setPosition(offsetPosition);
		getWriter().writeShort(mapping);
		getWriter().getSink().getStream().setPosition(anchor);

		for (int index = 0; index < AbstractArray.wrap(offsets).getLength(); index++)
		{
			getWriter().writeShort(offsets[index]);
		}
		getWriter().getSink().getStream().setPosition(end);

		getWriter().getSink().getStream().writeAlignment(0, 2);

		// Character codes follow in the same order as the offsets, one 16-bit value per character.
		for (int index = 0; index < AbstractArray.wrap(text.getChars()).getLength(); index++)
		{
			getWriter().writeShort((short)text.getChars()[index]);
		}

		getWriter().writeShort(text.getAscent());
		getWriter().writeShort(text.getDescent());
		getWriter().writeShort(text.getLineGap());

		for (int index = 0; index < AbstractArray.wrap(text.getChars()).getLength(); index++)
		{
			final short advance = text.getAdvance(text.getChars()[index]);
			getWriter().writeShort(advance);
		}

		for (int index = 0; index < AbstractArray.wrap(text.getChars()).getLength(); index++)
		{
			// Each character gets an all-zero bounds record.
			getWriter().writeBounds(0, 0, 0, 0);
		}

		getWriter().writeShort(0);
	}
}
