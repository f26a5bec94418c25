/*
 * Mutable settings bag that holds a data byte array, a size coefficient defaulting to 4, and a
 * boolean flag.
 */
package com.aspose.font2;

class  StreamState {


	private byte[]  data;

	/**
	 * Size coefficient, 4 by default
	 */
	private int  size = 4;

	private boolean  flag;

	/**
	 * Gets the data bytes。
	 */
	public byte[]  getData() {
		return data;
	}

	public void  setData( byte[]  value) {
		// The reference is stored as given, so later changes to the caller's array are seen here.
		data = value;
	}

	public int  getSize() {
		return size;
	}

	public void  setSize( int  value) {
		size = value;
	}

	public boolean  isFlag() {
		return flag;
	}

	public void  setFlag( boolean  value) {
		flag = value;
	}
}
