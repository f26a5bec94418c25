/*
 * Declares 82 int error-code constants as an enum type. During class initialization it registers a
 * FontDriverErrors table that maps the same names to the same values, using TokenType as the enum
 * class and Integer as the value class. The constants are compile-time values, so code reading
 * them does not trigger the static block; registration happens only when the class itself is
 * initialized.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

final class TokenType extends EnumBase
{
	/**
	 * Private and empty, so no instances exist and the type is used only through its static
	 * constants and the registration below.
	 */
	private TokenType()
	{
	}
	
	/**
	 * Each value here must match the one FontDriverErrors registers under the same name, since
	 * both tables describe one code set: for example FD_Err_Invalid_Glyph_Index is 16 in both.
	 */
	public static final int FD_Err_Ok = 0;
	public static final int FD_Err_Cannot_Open_Resource = 1;
	public static final int FD_Err_Unknown_File_Format = 2;
	public static final int FD_Err_Invalid_File_Format = 3;
	public static final int FD_Err_Invalid_Version = 4;
	public static final int FD_Err_Lower_Module_Version = 5;
	public static final int FD_Err_Invalid_Argument = 6;
	public static final int FD_Err_Unimplemented_Feature = 7;
	public static final int FD_Err_Invalid_Table = 8;
	public static final int FD_Err_Invalid_Offset = 9;
	public static final int FD_Err_Invalid_Glyph_Index = 16;
	public static final int FD_Err_Invalid_Character_Code = 17;
	public static final int FD_Err_Invalid_Glyph_Format = 18;
	public static final int FD_Err_Cannot_Render_Glyph = 19;
	public static final int FD_Err_Invalid_Outline = 20;
	public static final int FD_Err_Invalid_Composite = 21;
	public static final int FD_Err_Too_Many_Hints = 22;
	public static final int FD_Err_Invalid_Pixel_Size = 23;
	/**
	 * Handle errors occupy 32 through 40, and 41 to 47 have no constant.
	 */
	public static final int FD_Err_Invalid_Handle = 32;
	public static final int FD_Err_Invalid_Library_Handle = 33;
	public static final int FD_Err_Invalid_Driver_Handle = 34;
	public static final int FD_Err_Invalid_Face_Handle = 35;
	public static final int FD_Err_Invalid_Size_Handle = 36;
	public static final int FD_Err_Invalid_Slot_Handle = 37;
	public static final int FD_Err_Invalid_CharMap_Handle = 38;
	public static final int FD_Err_Invalid_Cache_Handle = 39;
	public static final int FD_Err_Invalid_Stream_Handle = 40;
	public static final int FD_Err_Too_Many_Drivers = 48;
	public static final int FD_Err_Too_Many_Extensions = 49;
	public static final int FD_Err_Out_Of_Memory = 64;
	public static final int FD_Err_Unlisted_Object = 65;
	/**
	 * Stream errors start at 81 and run to 88, leaving 66 through 80 without a constant.
	 */
	public static final int FD_Err_Cannot_Open_Stream = 81;
	public static final int FD_Err_Invalid_Stream_Seek = 82;
	public static final int FD_Err_Invalid_Stream_Skip = 83;
	public static final int FD_Err_Invalid_Stream_Read = 84;
	public static final int FD_Err_Invalid_Stream_Operation = 85;
	public static final int FD_Err_Invalid_Frame_Operation = 86;
	public static final int FD_Err_Nested_Frame_Access = 87;
	public static final int FD_Err_Invalid_Frame_Read = 88;
	public static final int FD_Err_Raster_Uninitialized = 96;
	public static final int FD_Err_Raster_Corrupted = 97;
	public static final int FD_Err_Raster_Overflow = 98;
	public static final int FD_Err_Raster_Negative_Height = 99;
	public static final int FD_Err_Too_Many_Caches = 112;
	/**
	 * 128 to 155 form one unbroken run of 28 constants, and the next value, 160, leaves 156 to 159
	 * free.
	 */
	public static final int FD_Err_Invalid_Opcode = 128;
	public static final int FD_Err_Too_Few_Arguments = 129;
	public static final int FD_Err_Stack_Overflow = 130;
	public static final int FD_Err_Code_Overflow = 131;
	public static final int FD_Err_Bad_Argument = 132;
	public static final int FD_Err_Divide_By_Zero = 133;
	public static final int FD_Err_Invalid_Reference = 134;
	public static final int FD_Err_Debug_OpCode = 135;
	public static final int FD_Err_ENDF_In_Exec_Stream = 136;
	public static final int FD_Err_Nested_DEFS = 137;
	public static final int FD_Err_Invalid_CodeRange = 138;
	public static final int FD_Err_Execution_Too_Long = 139;
	public static final int FD_Err_Too_Many_Function_Defs = 140;
	public static final int FD_Err_Too_Many_Instruction_Defs = 141;
	public static final int FD_Err_Table_Missing = 142;
	public static final int FD_Err_Horiz_Header_Missing = 143;
	public static final int FD_Err_Locations_Missing = 144;
	public static final int FD_Err_Name_Table_Missing = 145;
	public static final int FD_Err_CMap_Table_Missing = 146;
	public static final int FD_Err_Hmtx_Table_Missing = 147;
	public static final int FD_Err_Post_Table_Missing = 148;
	public static final int FD_Err_Invalid_Horiz_Metrics = 149;
	public static final int FD_Err_Invalid_CharMap_Format = 150;
	public static final int FD_Err_Invalid_PPem = 151;
	public static final int FD_Err_Invalid_Vert_Metrics = 152;
	public static final int FD_Err_Could_Not_Find_Context = 153;
	public static final int FD_Err_Invalid_Post_Table_Format = 154;
	public static final int FD_Err_Invalid_Post_Table = 155;
	public static final int FD_Err_Syntax_Error = 160;
	public static final int FD_Err_Stack_Underflow = 161;
	public static final int FD_Err_Ignore = 162;
	public static final int FD_Err_Missing_Startfont_Field = 176;
	public static final int FD_Err_Missing_Font_Field = 177;
	public static final int FD_Err_Missing_Size_Field = 178;
	public static final int FD_Err_Missing_Chars_Field = 179;
	public static final int FD_Err_Missing_Startchar_Field = 180;
	public static final int FD_Err_Missing_Encoding_Field = 181;
	public static final int FD_Err_Missing_Bbx_Field = 182;

	/**
	 * These are lazily filled caches of TokenType.class and Integer.class. They are null until the
	 * static block below assigns them, and nothing else in this class writes them.
	 */
	static Class ownerClass;
	static Class integerClass;
	
	// Registers the name/value table for this enum type.
	static 
	{
		// new TokenType[0].getClass().getComponentType() evaluates to TokenType.class. Since
		// ownerClass is still null when this runs during initialization, the branch assigns it
		// here.
		Class tokenTypeClass = ownerClass;
		if (tokenTypeClass == null)
			tokenTypeClass = (ownerClass = (new TokenType[0]).getClass().getComponentType());
		// The same pattern applies to Integer: the component type of Integer[] is Integer.class,
		// which then becomes the value class.
		Class valueClass = integerClass;
		if (valueClass == null)
			valueClass = (integerClass = (new Integer[0]).getClass().getComponentType());
		// Runs once, when TokenType is initialized, passing register a FontDriverErrors built from
		// the two classes, whose long values mirror the int constants above.
		register(new FontDriverErrors(tokenTypeClass, valueClass));
	}
}
