package com.aspose.email;

/** 
 Options that are controlling backup using a User interface. 
*/
public final class BackupOptions extends com.aspose.email.ms.java.JavaEnums
{
	///  None 
	public static final int None = 0;

	/// '
	/// Includes all sub-folders.
	/// '
	public static final int Recursive = 1;


	/**
	 * Registered as flags, unlike plain enums. Each name and number passed to addValue must match
	 * a constant above.
	 */
	static
	{
		com.aspose.email.ms.java.JavaEnums.register(new com.aspose.email.ms.java.JavaEnums.FlagsInfo(BackupOptions.class, Integer.class)
		{
			{
				addValue("None", 0L);
				addValue("Recursive", 1L);
			}
		});
	}

	private BackupOptions()
	{
		// Non-instantiable class
	}
}
