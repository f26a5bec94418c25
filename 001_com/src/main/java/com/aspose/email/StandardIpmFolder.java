/*
 * Lists the standard folder kinds as int constants 0 through 9 and registers each name and value
 * with JavaEnums; the private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
* Standard folder types.
**/
public final class StandardIpmFolder extends JavaEnums
{
	/**
	 * Inbox folder.
	 **/
	public static final int Inbox = 0;
	 /**
		 * Deleted items folder.

	 **/
	public static final int DeletedItems  = 1;
		/**
		 * Outbox folder.

	 **/
	public static final int Outbox  = 2;
		/**
		 * Sent items folder.

	 **/
	public static final int SentItems  = 3;
		/**
		 * Appointments folder.

	 **/
	public static final int Appointments  = 4;
		/**
		 * Contacts folder.

	 **/
	public static final int Contacts  = 5;
		/**
		 * Drafts folder.

	 **/
	public static final int Drafts  = 6;
		/**
		 * Journals folder.

	 **/
	public static final int Journal  = 7;
		/**
		 * Notes folder.

	 **/
	public static final int Notes  = 8;
		/**
		 * Tasks folder.

	 **/
	public static final int Tasks  = 9;

	static
	{
		// The names and values here must match the fields above, so a new folder needs both a
		// field and an addConstant entry with the same name and number.
		JavaEnums.register(new JavaEnums.SimpleEnum(StandardIpmFolder.class, Integer.class)
		{
			{
				this.addConstant("Inbox", 0L);
				this.addConstant("DeletedItems", 1L);
				this.addConstant("Outbox", 2L);
				this.addConstant("SentItems", 3L);
				this.addConstant("Appointments", 4L);
				this.addConstant("Contacts", 5L);
				this.addConstant("Drafts", 6L);
				this.addConstant("Journal", 7L);
				this.addConstant("Notes", 8L);
				this.addConstant("Tasks", 9L);
			}
		});
	}

	private StandardIpmFolder()
	{
	}
}
