package com.aspose.email;

/**
 * Describes one stored block. All setters are private, so the values are fixed once constructed.
 */
class BlockInfo {
	/**
	 * Initializes a new instance of the BlockInfo class.
	*/
	public BlockInfo(int size, int internalOffset, long externalOffset, BlockPointer pointer) {
		this.setSize(size);
		this.setInternalOffset(internalOffset);
		this.setExternalOffset(externalOffset);
		this.setPointer(pointer);
	}
	
	/**
	 * Gets the pointer.
	 : Block pointer that refers to this block. 
	*/
	private BlockPointer privatePointer;
	public BlockPointer getPointer() {
		return privatePointer;
	}
	private void setPointer(BlockPointer value) {
		privatePointer = value;
	}
	
	/**
	 * Gets the external offset.
	 : External file offset where the block is stored. 
	*/
	private long privateExternalOffset;
	/**
	 * Returns the external file offset, not the internal one.
	 */
	public long getOffset() {
		return privateExternalOffset;
	}
	private void setExternalOffset(long value) {
		privateExternalOffset = value;
	}
	
	/**
	 * Gets the internal offset.
	 : Internal block offset where structure headers are stored. 
	*/
	private int privateInternalOffset;
	/**
	 * Despite its name, this returns the internalOffset given to the constructor.
	 */
	public int getKind() {
		return privateInternalOffset;
	}
	private void setInternalOffset(int value) {
		privateInternalOffset = value;
	}
	
	/**
	 * Gets the size.
	 : Block size 
	*/
	private int privateSize;
	public int getSize() {
		return privateSize;
	}
	private void setSize(int value) {
		privateSize = value;
	}

	// The trailer's check value under the name NodeBlockChain uses when it tests for an empty (all zero) trailer.
	public long getRefCount() {
		return getOffset();
	}
}
