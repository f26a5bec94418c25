/*
 * Builds allTables once, at class initialization, by copying FirstRunCodes.table and then
 * SecondRunCodes.table into one array. Entries of the second table therefore start at the first
 * table's length.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt3;

/// Concatenation of two run code tables.
class RunCodeTables
{

	private static int[] concatTables()
	{
		int[] table = new int[FirstRunCodes.table.length + SecondRunCodes.table.length];

		for (int i = 0; i < FirstRunCodes.table.length; i++)
		{
			table[i] = FirstRunCodes.table[i];
		}

		for (int i = 0; i < SecondRunCodes.table.length; i++)
		{
			table[i + FirstRunCodes.table.length] = SecondRunCodes.table[i];
		}

		return table;
	}

	static int[] allTables = RunCodeTables.concatTables();

}
