/*
 * Collects written bytes like a ByteArrayOutputStream and lets them be read back in chunks through
 * a lazily created ByteArrayInputStream.
 */
package com.belvovio.viewer.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

//ByteArrayOutputStream to ByteArrayInputStream
public class StreamBuffer extends ByteArrayOutputStream{
	private InputStream _inputStream = null;
	
	public StreamBuffer()   
    {   
        super();   
    }   
       
    public StreamBuffer(int len)   
    {   
        super(len);   
    } 
	
	/**
	 * Wraps the internal buffer up to count without copying it.
	 */
	public InputStream toInputStream() {   
        return new ByteArrayInputStream(this.buf, 0, count);   
    }
	
	/**
	 * Only drops the read cursor, so the next read restarts at byte 0; written bytes stay.
	 */
	@Override
	public void reset() {   
        _inputStream = null;
    } 
	
	/**
	 * Returns up to len bytes, a shorter array near the end and null once exhausted; writes after
	 * the first read stay unseen until reset.
	 */
	public byte[] read(int len) throws IOException {
		if (_inputStream == null)
		{		
			_inputStream =  toInputStream();			
		}
		byte[] ret = new byte[len];
		int read = _inputStream.read(ret,0,len);
		if (read < len && read > 0)
		{
			byte[] left = new byte[read];
			System.arraycopy(ret, 0, left, 0, read);
			ret = left;
		}		
		if (read<0 ) 
		{
			ret = null;
		}
		
		return ret;
	}

	public synchronized void writeStream(byte[] b, int off, int len) {
		this.write(b, off, len);
	}
}
