package com.aspose.font2;

/**
 * Char Set Constants
 */
final class CharsetCodes extends com.aspose.slides.arrays.EnumBase
{
	private CharsetCodes()
	{
	}
	static Class ownerType;
	static Class integerType;
	
	/** ANSI character set */ 
	public static final int ANSI_CHARSET = 0;
	
	/** Default character set */ 
	public static final int DEFAULT_CHARSET = 1;
	
	/** Symbol character set */ 
	public static final int SYMBOL_CHARSET = 2;
	
	/** Shift JIS character set */ 
	public static final int SHIFTJIS_CHARSET = 128;
	
	/** Hangeul character set */ 
	public static final int HANGEUL_CHARSET = 129;
	
	/** Hangul character set */ 
	public static final int HANGUL_CHARSET = 129;
	
	/** GB2312 character set */ 
	public static final int GB2312_CHARSET = 134;
	
	/** Chinese Big5 character set */ 
	public static final int CHINESE_BIG5_CHARSET = 136;
	
	/** Greek character set */ 
	public static final int GREEK_CHARSET = 161;
	
	/** Turkish character set */ 
	public static final int TURKISH_CHARSET = 162;
	
	/** Hebrew character set */ 
	public static final int HEBREW_CHARSET = 177;
	
	/** Arabic character set */ 
	public static final int ARABIC_CHARSET = 178;
	
	/** Baltic character set */ 
	public static final int BALTIC_CHARSET = 186;
	
	/** Russian character set */ 
	public static final int RUSSIAN_CHARSET = 204;
	
	/** Thai character set */ 
	public static final int THAI_CHARSET = 222;
	
	/** East Europe character set */ 
	public static final int EAST_EUROPE_CHARSET = 238;
	
	/** OEM character set */ 
	public static final int OEM_CHARSET = 255;
	
	/** Johab character set */ 
	public static final int JOHAB_CHARSET = 130;
	
	/** Vietnamese character set */ 
	public static final int VIETNAMESE_CHARSET = 163;
	
	/** Mac character set */ 
	public static final int MAC_CHARSET = 77;
	static
	{
		Class charsetType = ownerType;
		if(charsetType==null)
		{
			Object[] emptyArray = new com.aspose.font2.CharsetCodes[0];
			charsetType = emptyArray.getClass().getComponentType();
			ownerType = charsetType;
		}
		Class valueType = integerType;
		if(valueType==null)
		{
			Object[] emptyArray = new Integer[0];
			valueType = emptyArray.getClass().getComponentType();
			integerType = valueType;
		}
		com.aspose.slides.arrays.EnumBase.register(new CharsetNameTable(charsetType, valueType));
	}
}
