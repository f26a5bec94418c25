package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Defines additional options when restoring Outlook folders and items.
 **/
public final class RestoreOptions extends JavaEnums
{
	/**
	 * Nothing additional.
	 **/
	public static final int None = 0;

	/**
	 * Restore subfolders if any.
	 **/
	public static final int Recursive = 1;

	/**
	 * Remove Outlook folders that do not exist in the backup set.
	 **/
	public static final int RemoveNonexistentFolders = 2;

	/**
	 * Remove Outlook items that do not exist in the backup set.
	 **/
	public static final int RemoveNonexistentItems = 4;

	static
	{
		// Flag values are powers of two and can be combined. For example, Recursive |
		// RemoveNonexistentItems is 5.
		JavaEnums.register(new JavaEnums.FlagsEnum(RestoreOptions.class, Integer.class)
		{
			{
				this.addConstant("None", 0L);
				this.addConstant("Recursive", 1L);
				this.addConstant("RemoveNonexistentFolders", 2L);
				this.addConstant("RemoveNonexistentItems", 4L);
			}
		});
	}

	private RestoreOptions()
	{
	}
}
