/*
 * Supplies the name-to-value table for an enum whose classes are passed in by the caller: the
 * constructor hands both classes to ColorEnumBase and then registers 82 named error codes as long
 * values. In this package TokenType builds one instance in its static initializer and registers
 * it. Every name and value here equals an int constant declared in TokenType, so the two lists
 * must change together.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class FontDriverErrors extends ColorEnumBase
{
	/**
	 * enumClass and valueClass are forwarded unchanged to the base class before any constant is
	 * added, and the constants are then added in ascending value order.
	 */
	FontDriverErrors(Class enumClass, Class valueClass)
	{
		super(enumClass, valueClass);
		// Zero is the only code that is not an error. Most later blocks start at a multiple of 16
		// (16, 32, 48, 64, 96, 112, 128, 160, 176), while the stream block starts at 81, and gaps
		// lie between blocks.
		this.addConstant("FD_Err_Ok", 0L);
		this.addConstant("FD_Err_Cannot_Open_Resource", 1L);
		this.addConstant("FD_Err_Unknown_File_Format", 2L);
		this.addConstant("FD_Err_Invalid_File_Format", 3L);
		this.addConstant("FD_Err_Invalid_Version", 4L);
		this.addConstant("FD_Err_Lower_Module_Version", 5L);
		this.addConstant("FD_Err_Invalid_Argument", 6L);
		this.addConstant("FD_Err_Unimplemented_Feature", 7L);
		this.addConstant("FD_Err_Invalid_Table", 8L);
		this.addConstant("FD_Err_Invalid_Offset", 9L);
		// Values 10 through 15 have no name, so a code in that range has no constant in this
		// table.
		this.addConstant("FD_Err_Invalid_Glyph_Index", 16L);
		this.addConstant("FD_Err_Invalid_Character_Code", 17L);
		this.addConstant("FD_Err_Invalid_Glyph_Format", 18L);
		this.addConstant("FD_Err_Cannot_Render_Glyph", 19L);
		this.addConstant("FD_Err_Invalid_Outline", 20L);
		this.addConstant("FD_Err_Invalid_Composite", 21L);
		this.addConstant("FD_Err_Too_Many_Hints", 22L);
		this.addConstant("FD_Err_Invalid_Pixel_Size", 23L);
		this.addConstant("FD_Err_Invalid_Handle", 32L);
		this.addConstant("FD_Err_Invalid_Library_Handle", 33L);
		this.addConstant("FD_Err_Invalid_Driver_Handle", 34L);
		this.addConstant("FD_Err_Invalid_Face_Handle", 35L);
		this.addConstant("FD_Err_Invalid_Size_Handle", 36L);
		this.addConstant("FD_Err_Invalid_Slot_Handle", 37L);
		this.addConstant("FD_Err_Invalid_CharMap_Handle", 38L);
		this.addConstant("FD_Err_Invalid_Cache_Handle", 39L);
		this.addConstant("FD_Err_Invalid_Stream_Handle", 40L);
		this.addConstant("FD_Err_Too_Many_Drivers", 48L);
		this.addConstant("FD_Err_Too_Many_Extensions", 49L);
		this.addConstant("FD_Err_Out_Of_Memory", 64L);
		this.addConstant("FD_Err_Unlisted_Object", 65L);
		// This block starts at 81, not 80, and runs to 88, so 80 has no name.
		this.addConstant("FD_Err_Cannot_Open_Stream", 81L);
		this.addConstant("FD_Err_Invalid_Stream_Seek", 82L);
		this.addConstant("FD_Err_Invalid_Stream_Skip", 83L);
		this.addConstant("FD_Err_Invalid_Stream_Read", 84L);
		this.addConstant("FD_Err_Invalid_Stream_Operation", 85L);
		this.addConstant("FD_Err_Invalid_Frame_Operation", 86L);
		this.addConstant("FD_Err_Nested_Frame_Access", 87L);
		this.addConstant("FD_Err_Invalid_Frame_Read", 88L);
		this.addConstant("FD_Err_Raster_Uninitialized", 96L);
		this.addConstant("FD_Err_Raster_Corrupted", 97L);
		this.addConstant("FD_Err_Raster_Overflow", 98L);
		this.addConstant("FD_Err_Raster_Negative_Height", 99L);
		this.addConstant("FD_Err_Too_Many_Caches", 112L);
		// This is the longest contiguous block: 128 through 155, 28 names with no gaps.
		this.addConstant("FD_Err_Invalid_Opcode", 128L);
		this.addConstant("FD_Err_Too_Few_Arguments", 129L);
		this.addConstant("FD_Err_Stack_Overflow", 130L);
		this.addConstant("FD_Err_Code_Overflow", 131L);
		this.addConstant("FD_Err_Bad_Argument", 132L);
		this.addConstant("FD_Err_Divide_By_Zero", 133L);
		this.addConstant("FD_Err_Invalid_Reference", 134L);
		this.addConstant("FD_Err_Debug_OpCode", 135L);
		this.addConstant("FD_Err_ENDF_In_Exec_Stream", 136L);
		this.addConstant("FD_Err_Nested_DEFS", 137L);
		this.addConstant("FD_Err_Invalid_CodeRange", 138L);
		this.addConstant("FD_Err_Execution_Too_Long", 139L);
		this.addConstant("FD_Err_Too_Many_Function_Defs", 140L);
		this.addConstant("FD_Err_Too_Many_Instruction_Defs", 141L);
		this.addConstant("FD_Err_Table_Missing", 142L);
		this.addConstant("FD_Err_Horiz_Header_Missing", 143L);
		this.addConstant("FD_Err_Locations_Missing", 144L);
		this.addConstant("FD_Err_Name_Table_Missing", 145L);
		this.addConstant("FD_Err_CMap_Table_Missing", 146L);
		this.addConstant("FD_Err_Hmtx_Table_Missing", 147L);
		this.addConstant("FD_Err_Post_Table_Missing", 148L);
		this.addConstant("FD_Err_Invalid_Horiz_Metrics", 149L);
		this.addConstant("FD_Err_Invalid_CharMap_Format", 150L);
		this.addConstant("FD_Err_Invalid_PPem", 151L);
		this.addConstant("FD_Err_Invalid_Vert_Metrics", 152L);
		this.addConstant("FD_Err_Could_Not_Find_Context", 153L);
		this.addConstant("FD_Err_Invalid_Post_Table_Format", 154L);
		this.addConstant("FD_Err_Invalid_Post_Table", 155L);
		this.addConstant("FD_Err_Syntax_Error", 160L);
		this.addConstant("FD_Err_Stack_Underflow", 161L);
		this.addConstant("FD_Err_Ignore", 162L);
		// The last block spans 176 to 182, so 182 is the largest registered value.
		this.addConstant("FD_Err_Missing_Startfont_Field", 176L);
		this.addConstant("FD_Err_Missing_Font_Field", 177L);
		this.addConstant("FD_Err_Missing_Size_Field", 178L);
		this.addConstant("FD_Err_Missing_Chars_Field", 179L);
		this.addConstant("FD_Err_Missing_Startchar_Field", 180L);
		this.addConstant("FD_Err_Missing_Encoding_Field", 181L);
		this.addConstant("FD_Err_Missing_Bbx_Field", 182L);
	}
}
