package com.aspose.font2;

/**
 * Segment record
 */
class SegmentRecord
{

	/**
	 * Start code
	 */
	public long startCode;

	/**
	 * End code
	 */
	public long endCode;

	/**
	 * Incremental value
	 */
	public long idDelta;
}
