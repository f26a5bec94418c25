/*
 * Holds a growable character array with a count of used slots, filled from decoders, cursors,
 * strings or arrays. Every fill path asks ensureCapacity for room. It allocates 64 chars on first
 * use, doubles the array when full, and reports no room once used reaches the caller's limit.
 * Copies share the same array rather than duplicating it.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.Struct;

class CharBuffer2 extends Struct
{
	private char[] chars;
	private int used;

	public CharBuffer2(){}

	public char[] getChars()
	{
		return chars;
	}

	public int getUsed()
	{
		return used;
	}

	public void setUsed(int value)
	{
		used = value;
	}

	/**
	 * Before the first allocation this reports 64, the size the first ensureCapacity call will
	 * create.
	 */
	public int getCapacity()
	{
		if (chars != null) {
			return chars.length;
		}

		 return 64;
	}

	public CharSpan toSegment()
	{
		return new CharSpan(chars, 0, used);
	}

	public CharSpan segment(int start, int count)
	{
		 return new CharSpan(chars, start, count);
	}

	public char charAt(int index)
	{
		 return chars[index];
	}

	public void setCharAt(int index, char value)
	{
		 chars[index] = value;
	}

	// Names the callers use: length is the used count, clear is reset, tryLoad is readFrom.
	public int length()
	{
		return getUsed();
	}

	public void clear()
	{
		reset();
	}

	public boolean tryLoad(CursorStruct p, int limit)
	{
		return readFrom(p, limit);
	}

	public void reset()
	{
		 used = 0;
	}

	/**
	 * Reads until the source returns zero or used reaches limit, and returns true if at least one
	 * char arrived. Room is the free array space, not limit minus used, so one read can pass the
	 * limit: with limit 10 on an empty buffer, 64 slots are offered.
	 */
	public boolean readFrom(TextStreamDecoder decoder, int limit)
	{
		int total = 0;
		int readCount;
		int capacity;

		while ((capacity = ensureCapacity(limit)) != 0 && (readCount = decoder.newBufferReader().readChars(chars, used, capacity)) != 0) {
			 used += readCount;
			 total += readCount;
		}

		return total != 0;
	}

	public boolean readFrom(CursorStruct p, int limit)
	{
		int total = 0;
		int readCount;
		int capacity;

		while ((capacity = ensureCapacity(limit)) != 0 && (readCount = p.asSlice().readChars(chars, used, capacity)) != 0) {
			 used += readCount;
			 total += readCount;
		}

		return total!= 0;
	}

	public boolean readFrom(CssCursor bk1, int limit)
	{
		int total = 0;
		int readCount;
		int capacity;

		while ((capacity = ensureCapacity(limit)) != 0 && (readCount = bk1.getSelectorIterator().readValue(chars, used, capacity)) != 0) {
			 used += readCount;
			 total += readCount;
		}

		return total!= 0;
	}

	/**
	 * Returns 1 if the char was stored, or 0 when used has already reached limit.
	 */
	public int append(char ch, int limit)
	{
		if (ensureCapacity(limit) == 0) {
			return 0;
		}

		 chars[used++] = ch;

		return 1;
	}

	/**
	 * Returns the count appended, which is less than s.length() when used reaches limit first.
	 */
	public int appendString(String s, int limit)
	{
		int total = 0;

		int readCount;

		while ((readCount = Math.min(ensureCapacity(limit), s.length()-total)) != 0) {
			StringHelper.getChars(s, total, chars, used, readCount);
			used += readCount;
			total += readCount;
		}

		return total;
	}

	public int appendChars(char[] cs, int start, int count, int limit)
	{
		int total = 0;

		int readCount;

		while ((readCount = Math.min(ensureCapacity(limit), count)) != 0) {
			// offsets and length are given in bytes
			ArrayCopy.copy(cs, start * 2, chars, used * 2, readCount * 2);

			used += readCount;
			start += readCount;
			count -= readCount;
			total += readCount;
		}

		return total;
	}

	public String substring(int start, int length)
	{
		return new String(chars, start, length);
	}

	public void release()
	{
		 chars = null;
		 used = 0;
	}

	/**
	 * Returns 0 once used is at or past limit; otherwise returns the free slots after growing, and
	 * growth doubles a full 64-char array to 128.
	 */
	private int ensureCapacity(int limit)
	{
		if (used >= limit) {
			return 0;
		}

		if (chars == null) {
			chars = new char[64];
		} else if (chars.length == used) {
			char[] newChars = new char[chars.length * 2];

			ArrayCopy.copy(chars, 0, newChars, 0, used * 2);

			chars = newChars;
		}

		return (chars.length - used);
	}

	/**
	 * The target gets the same array reference, so later writes through either instance change the
	 * shared characters.
	 */
	public void copyTo(CharBuffer2 target)
	{
		target.chars = chars;
		target.used = used;
	}

	public CharBuffer2 copy()
	{
		CharBuffer2 $t = new CharBuffer2();
		copyTo($t);
		return $t;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(CharBuffer2 other)
	{
		if (ObjectHelper.equals(other.chars, this.chars) && other.used == this.used) {
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(Object obj)
	{

		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof CharBuffer2)) {
			return false;
		}

		return isEqualTo((CharBuffer2)obj);
	}

	@Override
	public void CloneTo(Object p0) {
		copyTo((CharBuffer2) p0);
	}


	@Override
	public Object Clone() {
		return copy();
	}
}
