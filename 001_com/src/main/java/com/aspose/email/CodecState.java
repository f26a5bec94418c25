/*
 * Plain mutable record of two ints, count and position, and an eof flag, each with a getter and a
 * setter that do no checks; all start at 0 or false.
 */
package com.aspose.email;

final class CodecState 
{
	private int count;
	private int position;
	private boolean eof;
	
	public int getCount()
	{
		return count;
	}
	
	public void setCount(int count)
	{
		this.count = count;
	}
	
	public int getPosition()
	{
		return position;
	}
	
	public void setPosition(int position)
	{
		this.position = position;
	}
	
	public boolean getEof()
	{
		return eof;
	}
	
	public void setEof(boolean eof)
	{
		this.eof = eof;
	}
}
