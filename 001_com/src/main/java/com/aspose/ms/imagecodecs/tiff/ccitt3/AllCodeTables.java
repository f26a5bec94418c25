package com.aspose.ms.imagecodecs.tiff.ccitt3;

/// Concatenation of two code tables.
class AllCodeTables
{

	/// <summary>
	/// Concatenates the two code tables.
	/// </summary>
	/// <returns>
	/// Concatenation of the two code tables.
	/// </returns>
	private static int[] concatTables()
	{
		// ExtensionLookup entries fill the start and SecondaryLookup entries follow at offset
		// ExtensionLookup.table.length. Swapping the order moves every index.
		int[] table = new int[ExtensionLookup.table.length + SecondaryLookup.table.length];
		for (int i = 0; i < ExtensionLookup.table.length; i++)
		{
			table[i] = ExtensionLookup.table[i];
		}
		for (int i = 0; i < SecondaryLookup.table.length; i++)
		{
			table[i + ExtensionLookup.table.length] = SecondaryLookup.table[i];
		}

		return table;
	}

	/// <summary>
	/// The concatenated table.
	/// </summary>
	static int[] table = AllCodeTables.concatTables();

}
