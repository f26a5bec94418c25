package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 Holds the state of an encoder.
 
*/
class EncoderState {
	/**
	 Current scanner state: the page trailer (type, signature, CRC and page id).
	 
	*/
	private TnefAttribute state;

	/**
	 Encoding kind.
	 
	*/
	private byte kind;

	/**
	 Collected items.
	 
	*/
	private List items;

	/**
	 The parent segment.
	 
	*/
	private BlockEntry2 parent;

	/**
	 Length mode; 0 selects the first set of limits.
	 
	*/
	private int mode;

	/**
	 * tf sets both the scanner type and its flags.
	 */
	public EncoderState(int tf, byte k, int modeValue) {
		items = new ArrayList();
		mode = modeValue;
		kind = k;
		state = new TnefAttribute();
		getState().setType(tf);
		getState().setFlags(tf);
	}

	public TnefAttribute getState() {
		return state;
	}

	public byte getKind() {
		return kind;
	}

	/**
	 * "Other" means type 128 or a nonzero kind. Mode 0 gives 32, or 24 for other; any other mode
	 * gives 16, or 12.
	 */
	public byte getMaxLength()  {
		return (byte) ((mode == 0) ? ((getState().getType() != 128 && kind == 0) ? 32 : 24) : ((getState().getType() != 128 && kind == 0) ? 16 : 12));
	}

	/**
	 * Uses the same test as getMaxLength. Mode 0 gives 15, or 20 for other; any other mode gives
	 * 31, or 41.
	 */
	public byte getMinLength() {
		return (byte) ((mode == 0) ? ((getState().getType() != 128 && kind == 0) ? 15 : 20) : ((getState().getType() != 128 && kind == 0) ? 31 : 41));
	}

	/**
	 Count of items.
	 
	*/
	public byte getCount()  {
		// The cast wraps above 127 items; for example, 128 gives -128.
		return (byte) getItems().size();
	}

	public List getItems() {
		return items;
	}

	public BlockEntry2 getParent() {
		return parent;
	}

	public void setParent(BlockEntry2 value) {
		parent = value;
	}
}
