/*
 * Serializes primitive values, decimals and strings as little-endian bytes onto a Stream, encoding
 * characters with the RoundingMode held in the encoding field. Fixed-size numbers are packed into
 * a small reused scratch array and handed to the stream in one write call. Strings carry a 7-bit
 * variable-length byte-count prefix and are then encoded in 512-byte chunks. After close or
 * dispose the closed flag is set, and the methods that check it throw ObjectDisposedException2.
 */
package com.aspose.slides.streams;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.DecimalNumber;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.ObjectDisposedException2;
import com.aspose.slides.arrays.system.text.RoundingMode;

public class BinaryWriter implements Disposable
{
	/**
	 * Shared writer over Stream.NULL_STREAM with the default encoding, built through the protected
	 * no-argument constructor.
	 */
	public static BinaryWriter Instance = new BinaryWriter();
	
	protected Stream stream;
	private RoundingMode encoding;
	/**
	 * Scratch array of 16 bytes reused by writeBoolean, writeByte, writeShort and writeInt;
	 * writeDecimal fills its own local array instead.
	 */
	private byte[] buffer;
	/**
	 * Created on the first writeString call and then kept, so later strings reuse the same
	 * 512-byte chunk buffer.
	 */
	private byte[] stringBuffer;
	/**
	 * Largest number of chars whose encoded bytes are certain to fit in stringBuffer; set together
	 * with stringBuffer.
	 */
	private int maxCharsPerChunk;
	private boolean closed;
	
	private static final boolean leaveOpen = false;
    
	protected BinaryWriter()
    {
        this(Stream.NULL_STREAM, RoundingMode.getDefault());
    }
	
    public BinaryWriter(Stream output)
    {
        this(output, RoundingMode.getDefault());
    }

    public BinaryWriter(Stream output, RoundingMode encoding)
    {
        if (output == null)
            throw new ArgumentNullException2("output");
        if (encoding == null)
            throw new ArgumentNullException2("encoding");
        // Only streams whose canWrite() is true are accepted.
        if (!output.canWrite())
            throw new ArgumentOutOfRangeException2("Stream does not support writing or already closed.");

        this.stream = output;
        this.encoding = encoding;
        this.buffer = new byte[16];
    }

    /**
     * Flushes first so that the returned stream already holds everything written so far.
     */
    public Stream getStream()
    {
        this.flush();
        return this.stream;
    }

    public void close()
    {
        this.disposeResources(true);
    }

    public void dispose()
    {
        this.disposeResources(true);
    }
    
    /**
     * Closes the underlying stream only when disposing is true, then drops the scratch buffer and
     * encoding and marks the writer closed so that checked writes throw.
     */
    protected void disposeResources(boolean disposing)
    {
        if (disposing && this.stream != null)
            this.stream.close();
        this.buffer = null;
        this.encoding = null;
        this.closed = true;
    }

    public void flush()
    {
        this.stream.flush();
    }

    public long seek(int offset, int origin)
    {
        if (this.closed)
            throw new ObjectDisposedException2("BinaryWriter", "Cannot seek a closed BinaryWriter");
        return this.stream.seek(offset, origin);
    }

    public void writeBoolean(boolean b)
    {
        if (this.closed)
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        this.buffer[0] = (byte) (b ? 1 : 0);
        this.stream.write(this.buffer, 0, 1);
    }
    
    public void writeByte(byte value)
    {
    	this.buffer[0] = value;
    	this.stream.write(this.buffer, 0, 1);
    }
    
    public void writeBytes(byte[] buffer, int index, int count)
    {
        if (this.closed)
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        if (buffer == null)
            throw new ArgumentNullException2("buffer");
        this.stream.write(buffer, index, count);
    }
    
    public void writeBytes(byte[] value)
    {
    	this.stream.write(value, 0, value.length);
    }
    
    public void writeChar(char ch)
    {
        if (this.closed)
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");

        byte[] chars = this.encoding.getBytes(new char[] {ch}, 0, 1);
        this.stream.write(chars, 0, chars.length);
    }
    
    public void writeChars(char[] chars)
    {
        if (this.closed)
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        if (chars == null)
            throw new ArgumentNullException2("chars");
        
        byte[] chrs = this.encoding.getBytes(chars, 0, chars.length);
        this.stream.write(chrs, 0, chrs.length);
    }
    
    public void writeChars(char[] chars, int index, int count)
    {
        if (this.closed)
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        if (chars == null)
            throw new ArgumentNullException2("chars");
        byte[] chrs = this.encoding.getBytes(chars, index, count);
        this.stream.write(chrs, 0, chrs.length);
    }
    
    /**
     * Low byte first: 0x1234 is written as 0x34 then 0x12.
     */
    public void writeShort(short value)
    {
		this.buffer[0] = (byte) value;
		this.buffer[1] = (byte) (value >> 8);
    	this.stream.write(this.buffer, 0, 2);
    }
    
    public void writeShort(int value)
    {
    	this.writeShort((short)value);
    }

    public void writeInt(int value)
    {
        if (this.closed)
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");

        // Little-endian: 0x01020304 goes out as 04 03 02 01.
        this.buffer[0] = (byte) value;
        this.buffer[1] = (byte) (value >> 8);
        this.buffer[2] = (byte) (value >> 16);
        this.buffer[3] = (byte) (value >> 24);
        this.stream.write(this.buffer, 0, 4);
    }
    
    public void writeInt32(long value)
    {
    	this.writeInt((int)value);
    }
    
    public void writeInt64(long value)
    {
    	// The low 32 bits go first; the int cast in writeInt32 keeps only 32 bits, so the
    	// arithmetic shift below yields the same bytes as the logical shift in writeUInt64.
    	writeInt32(value & 0xFFFFFFFFL);
    	writeInt32(value >> 32);
    }
    
    public void writeUInt64(long value)
    {
    	writeInt32(value & 0xFFFFFFFFL);
    	writeInt32(value >>> 32);
    }
    
    public void writeSingle(float value)
    {
    	// The IEEE bit pattern of the float is written as a 4-byte little-endian int.
    	this.writeInt(Float.floatToIntBits(value));
    }
    
    public void writeDouble(double value)
    {
    	this.writeInt64(Double.doubleToLongBits(value));
    }
    
    public void writeDecimal(DecimalNumber value)
    {
    	// Each of the four ints from toBits is written little-endian in array order, 16 bytes in
    	// total.
    	int[] bits = DecimalNumber.toBits(value);
		byte[] buffer = new byte[16];
                
		buffer[0] = (byte) bits[0];
		buffer[1] = (byte) (bits[0] >> 8);
		buffer[2] = (byte) (bits[0] >> 16);
		buffer[3] = (byte) (bits[0] >> 24);

		buffer[4] = (byte) bits[1];
		buffer[5] = (byte) (bits[1] >> 8);
		buffer[6] = (byte) (bits[1] >> 16);
		buffer[7] = (byte) (bits[1] >> 24);

		buffer[8] = (byte) bits[2];
		buffer[9] = (byte) (bits[2] >> 8);
		buffer[10] = (byte) (bits[2] >> 16);
		buffer[11] = (byte) (bits[2] >> 24);

		buffer[12] = (byte) bits[3];
		buffer[13] = (byte) (bits[3] >> 8);
		buffer[14] = (byte) (bits[3] >> 16);
		buffer[15] = (byte) (bits[3] >> 24);
		
		stream.write(buffer, 0, 16);
    }
    
    public void writeString(String value)
    {
        if (this.closed)
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        // The prefix counts encoded bytes, not chars, so a reader knows how many bytes to consume.
        int bytesCount = this.encoding.getByteCount(value);
        this.write7BitEncodedInt(bytesCount);
        if (this.stringBuffer == null)
        {
            this.stringBuffer = new byte[512];
            // If the encoding can need up to 3 bytes per char, this gives 512 / 3 = 170 chars per
            // chunk.
            this.maxCharsPerChunk = 512 / this.encoding.getMaxByteCount(1);
        }
        int offset = 0;
        for (int size = value.length(); size > 0; )
        {
            int count = size > maxCharsPerChunk ? maxCharsPerChunk : size;
            // When the chunk would end on a high surrogate, that char is held back for the next
            // chunk so a surrogate pair is never split between two encoding calls.
            if (count < size && Character.isHighSurrogate(value.charAt(offset + count - 1)))
                count--;
            // Returns the number of bytes placed in stringBuffer, which may be fewer than the
            // chunk's maximum.
            int num = this.encoding.getBytes(value, offset, count, stringBuffer, 0);
            this.stream.write(stringBuffer, 0, num);
            offset += count;
            size -= count;
        }
    }

    /**
     * Writes 7 bits per byte, low bits first, and sets the top bit while more bytes follow; for
     * example 300 becomes 0xAC then 0x02.
     */
    protected void write7BitEncodedInt(int value)
    {
        int num;
        do
        {
            // The mask clears the sign bits that the arithmetic shift copies in, so a negative
            // value reaches zero after at most five bytes instead of looping forever.
            num = value >> 7 & 0x1ffffff;
            byte data = (byte) (value & 0x7f);
            if (num != 0)
                data = (byte) ((data & 0xFF) | 0x80);//128
            this.writeByte(data);
            value = num;
        }
        while (value != 0);
    }
}
