/*
 * A single shared instance holds the parse mode, which starts as STRICT. FontListParser reads this
 * mode to decide whether to skip a font file that fails. It also exposes a fixed version of 3 and
 * a static FontCache that every caller shares.
 */
package com.aspose.font2;

public class FontEnvironment
{
	private static com.aspose.font2.FontEnvironment instance = new com.aspose.font2.FontEnvironment();
	private static com.aspose.font2.FontCache table = new com.aspose.font2.FontCache();
	
	private int mode = com.aspose.font2.ParseMode.STRICT;
	
	public static com.aspose.font2.FontEnvironment getInstance() 
	{
		return instance;
	}
	
	public int getVersion() 
	{
		return 3;
	}
	
	public int getMode() 
	{
		return mode;
	}
	
	public void setMode(int value) 
	{
		mode = value;
	}
	
	public com.aspose.font2.FontCache getTable() 
	{
		return table;
	}
}
