/*
 * Maps a color scheme number and an index to a Color by building a sorted table of packed integers
 * for the scheme's group, wrapping the index into that table and unpacking the chosen integer into
 * three channels. Each lookup builds a fresh table, so calls share no state.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.drawing.ms.drawing.Color;
import com.aspose.slides.internal.internal.ms.ms.ms.lang.internal.Boxing;

class PaletteLookup
{
	/**
	 * Delegates directly, so it returns what getAltPaletteColor returns for the same arguments.
	 */
	static Color getPaletteColor(int colorScheme, int index)
	{
		return getAltPaletteColor(colorScheme, index);
	}

	/**
	 * Keys start at 0 and are contiguous, so a table's size also bounds its keys.
	 */
	static SortedList buildPalette(int clrSchem)
	{		
		SortedList palette = new SortedList();

		// every 6 color schemes share one set
		switch (clrSchem / 6)
		{
			case 0:
				palette.set_Item(Boxing.boxInt(0), Boxing.boxInt(12287562));
				palette.set_Item(Boxing.boxInt(1), Boxing.boxInt(4737982));
				palette.set_Item(Boxing.boxInt(2), Boxing.boxInt(5617816));
				palette.set_Item(Boxing.boxInt(3), Boxing.boxInt(10510205));
				palette.set_Item(Boxing.boxInt(4), Boxing.boxInt(12888646));
				break;
			case 1:
				palette.set_Item(Boxing.boxInt(0), Boxing.boxInt(10907458));
				palette.set_Item(Boxing.boxInt(1), Boxing.boxInt(4146090));
				palette.set_Item(Boxing.boxInt(2), Boxing.boxInt(4957319));
				palette.set_Item(Boxing.boxInt(3), Boxing.boxInt(9262703));
				palette.set_Item(Boxing.boxInt(4), Boxing.boxInt(11507517));
				palette.set_Item(Boxing.boxInt(5), Boxing.boxInt(3703515));
				palette.set_Item(Boxing.boxInt(6), Boxing.boxInt(13280654));
				palette.set_Item(Boxing.boxInt(7), Boxing.boxInt(9342924));
				palette.set_Item(Boxing.boxInt(8), Boxing.boxInt(9619891));
				palette.set_Item(Boxing.boxInt(9), Boxing.boxInt(12162725));
				palette.set_Item(Boxing.boxInt(10), Boxing.boxInt(13811596));
				break;
			default: // there are only 2 sets
				palette.set_Item(Boxing.boxInt(0), Boxing.boxInt(10907458));
				palette.set_Item(Boxing.boxInt(1), Boxing.boxInt(4146090));
				palette.set_Item(Boxing.boxInt(2), Boxing.boxInt(4957319));
				palette.set_Item(Boxing.boxInt(3), Boxing.boxInt(9262703));
				palette.set_Item(Boxing.boxInt(4), Boxing.boxInt(11507517));
				palette.set_Item(Boxing.boxInt(5), Boxing.boxInt(3703515));
				palette.set_Item(Boxing.boxInt(6), Boxing.boxInt(13280654));
				palette.set_Item(Boxing.boxInt(7), Boxing.boxInt(9342924));
				palette.set_Item(Boxing.boxInt(8), Boxing.boxInt(9619891));
				palette.set_Item(Boxing.boxInt(9), Boxing.boxInt(12162725));
				palette.set_Item(Boxing.boxInt(10), Boxing.boxInt(13811596));
				break;
		}		

		return palette;
	}

	static Color getAltPaletteColor(int colorScheme, int index)
	{
		SortedList sl = buildPalette(colorScheme);
		// The modulo wraps the index: scheme 3 gives the five-entry table, so index 7 reads key 2,
		// value 5617816.
		int col = (int)sl.get_Item(Boxing.boxInt(index % sl.size()));
		// The low byte becomes the first channel and bits 16 to 23 the third, so 12287562 unpacks
		// to 74, 126, 187.
		return Color.fromRgb(col & 0xFF,(col & 0xFF00) >> 8,(col & 0xFF0000) >> 16);
	}

}
