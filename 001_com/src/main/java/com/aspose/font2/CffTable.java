package com.aspose.font2;

/**
 * CFF font table
 */
class CffTable extends FontTable
{

	/**
	 * Table mark
	 */
	public static final String TABLE_TAG = "cff";
	/* Table contents */
	private CloneableBase font;

	/**
	 * Gets the contents of the table, loading it first
	 * 
	 * @return CloneableBase Contents of the table
	 */
	public CloneableBase getFont()
	{

		load();
		return font;
	}

	public CffTable(TableSource source, long tag, long checksum, long offset)
	{
		super(source, tag, checksum, offset);
	}

	/**
	 * field reading
	 * 
	 * @param reader
	 *            Reader
	 */
	void readFields(FontDataReader reader)
	{
		super.readFields(reader);
	}

	/**
	 * Read after the metadata is read
	 * 
	 * @param reader
	 *            Reader
	 */
	protected void readExtra(FontDataReader reader)
	{
		super.readExtra(reader);
		reader.seek(this.getOffset() & 0xffffffffL);
		font = (CloneableBase)this.getSource().getStream().getFile().getTables();
		font.setOffset(this.getOffset());
	}
}
