package com.aspose.font2;

import com.aspose.slides.compat.lang.internal.util.boxing.values.cache.ByteCache;
import com.aspose.slides.arrays.system.text.RoundingMode;
import java.util.ArrayList;

class ByteListTable extends FontFileParser
{

	private ValueHolder writer;

	/**
	 * Collected bytes
	 */
	private ArrayList<Byte> bytes;

	public ByteListTable(StreamState state, FontFileParser parent)
	{
		super(state, parent);
		startTokens = new byte[0][];
		endTokens = new byte[][] { RoundingMode.getDefault().getBytes("for") };
	}

	/**
	 * Gets or sets the value write object。
	 * 
	 * @return ValueHolder Value write object
	 */
	public ValueHolder getWriter()
	{
		return writer;
	}

	public void setWriter(ValueHolder value)
	{
		writer = value;
	}

	/**
	 * Initialize each field。
	 */
	public void reset()
	{
		writer = new ValueHolder();
		bytes = new ArrayList<Byte>();
		super.reset();
	}

	/**
	 * Find the beginning of the state.
	 * 
	 * 
	 * @param index
	 *            Current index
	 * @param token
	 *            Output tokens
	 * @param termLen
	 *            Output index where the state starts
	 * @return bool Whether the initial state is found
	 */
	protected boolean findStart(int index, byte[][] token, int[] termLen)
	{
		termLen[0] = -1;
		token[0] = null;

		if (!NumberParser2.isNumberStart(buffer, index))
			return false;
		termLen[0] = index;
		token[0] = new byte[0];
		return true;
	}

	/**
	 * Each byte is processed inside the state machine.
	 * 
	 * 
	 * @param index
	 *            Index of the processed byte
	 */
	protected void processByte(int index)
	{
		bytes.add(ByteCache.valueOf(buffer[index]));

		super.processByte(index);
	}

	/**
	 * The state machine calls this method when it ends。
	 */
	protected void onEnd()
	{
		byte[] value = new byte[bytes.size()];

		for (int i = 0; i < value.length; i++)
			value[i] = bytes.get(i).byteValue();

		writer.setValue(value);
		writer.setFirst(1);
		setActive(false);

		super.onEnd();
	}
}
