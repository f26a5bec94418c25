package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.internal.system.system.system.core.internal.IntBoxing;

import java.util.ArrayList;

/**
 * Represents a mapping between glyph names and glyph IDs (indices).
 */
abstract class GlyphNameMap {
	
	/**
	 * The index of the .notdef glyph.
	 */
	protected static final int NOTDEF_INDEX = 0;
	
	/**
	 * The name of the .notdef glyph.
	 */
	public static final String NOTDEF_NAME = ".notdef";
	
	/**
	 * Maps each name to every glyph ID given for it; a later put for the same name replaces the
	 * whole array.
	 */
	private Hashtable glyphIdsByName;
	/**
	 * Maps each glyph ID to its names in the order they were put; the same name can appear more
	 * than once.
	 */
	private Hashtable namesByGlyphId;
	
	public GlyphNameMap() {
		glyphIdsByName = new Hashtable();
		namesByGlyphId = new Hashtable(); 
	}
	
	/**
	 * Gets the glyph ID (index) by the glyph name.
	 * @param name the glyph name.
	 * @return the glyph ID (index), or 0 if the glyph with the specified name does not exist.
	 */
	public int getGlyphId(java.lang.String name) {
		// When a name has several IDs, only the first one is returned.
		if (glyphIdsByName.containsKey(name))
			return ((int[])glyphIdsByName.get_Item(name))[0];
		else
			return NOTDEF_INDEX;
	}
	
	/**
	 * Gets the glyph IDs (indices) by the glyph name.
	 * @param name the glyph name.
	 * @return the glyph IDs (indices), or an array with single value of 0 if the glyph with the specified name does not exist.
	 */
	public int[] getGlyphIds(java.lang.String name) {
		if (glyphIdsByName.containsKey(name))
			return ((int[])glyphIdsByName.get_Item(name));
		else return new int[] { NOTDEF_INDEX };
	}
	
	/**
	 * Gets the glyph name by the glyph ID (index).
	 * @param glyphId the glyph ID.
	 * @return the glyph name, or the name of the .notdef glyph if the glyph with the specified ID does not exist.
	 */
	public java.lang.String getGlyphName(int glyphId) {
		// Returns the first name that was put for this ID.
		if (namesByGlyphId.containsKey(IntBoxing.box(glyphId)))
			return (java.lang.String)((ArrayList)namesByGlyphId.get_Item(IntBoxing.box(glyphId))).get(0);
		else
			return NOTDEF_NAME;
	}
	
	/**
	 * Gets the glyph names by the glyph ID (index).
	 * @param glyphId the glyph ID.
	 * @return the glyph names.
	 */
	public java.lang.String[] getGlyphNames(int glyphId) {
		if (namesByGlyphId.containsKey(IntBoxing.box(glyphId))) {
			ArrayList list = (ArrayList)namesByGlyphId.get_Item(IntBoxing.box(glyphId));
			return (java.lang.String[])list.toArray(new java.lang.String[list.size()]);
		} else return new java.lang.String[] { NOTDEF_NAME };
	}
	
	/**
	 * Keeps both maps in step: the name gets the whole array, and each ID in it gets the name
	 * appended to its list.
	 */
	void putGlyphIds(java.lang.String name, int[] glyphIds) {
		glyphIdsByName.set_Item(name, glyphIds); 
		for(int glyphId : glyphIds) {
			if (!namesByGlyphId.containsKey(IntBoxing.box(glyphId)))
				namesByGlyphId.addItem(IntBoxing.box(glyphId), new ArrayList());
			((ArrayList)namesByGlyphId.get_Item(IntBoxing.box(glyphId))).add(name);
		}
	} 
}
