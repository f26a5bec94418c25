package com.aspose.email;

import com.aspose.email.ms.System.GcHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.streams.StreamUtil;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 Mbox storage writer. 
*/
public abstract class MboxStorageWriter implements IDisposable
{	
	/**
	 Indicates if the resources is disposed.
	*/
	private boolean disposed = false;
	
	/**
	 True if the stream should be not closed after object dispose.
	*/
	private boolean leaveOpen;
	
	/**
	 The output stream.
	*/
	private ByteStream stream;
	/**
	 The output stream.
	*/
	private OutputStream outputStream;
	
	/**
	 Position of the internal stream reached at the last flush.
	*/
	long position = 0;

	MboxStorageWriter(ByteStream stream, boolean leaveOpen) 
	{
		if (stream == null) throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
	
		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	/**
	 Initializes a new instance of the MboxStorageWriter class. 
	 
	 @param stream Output stream for mbox data.
	 @param leaveOpen Indicates if the stream should be not closed after object dispose.
	*/
	public MboxStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		this(new Stream(),  leaveOpen);
		this.outputStream = stream;
	}

	/**
	 Initializes a new instance of the MboxStorageWriter class. 
	 
	 @param fileName Output file path.	
	 @param leaveOpen Indicates if the stream should be not closed after object dispose.
	*/
	public MboxStorageWriter(String fileName, boolean leaveOpen)
	{
		if (StringHelper.isNullOrEmpty(fileName)) throw new com.aspose.email.ms.System.IllegalArgumentException("fileName", "File name can not be null or empty");

		FileStream fileStream = null;
		try
		{
			fileStream = new FileStream(fileName, 4, 3);
			this.leaveOpen = leaveOpen;
			this.stream = fileStream;
		}
		catch (RuntimeException error)
		{
			if (fileStream != null)
				fileStream.close();
			
			throw error;
		}
	}

	/**
	 Gets the output stream.
	*/
	ByteStream getStream()
	{
		return stream;
	}

	/**
	 Gets an internal stream which is used by the storage writer.
	*/
	public InputStream getBaseStream()
	{
		return getStream().toInputStream();
	}
	
	/**
	 Writes MailMessage object to persistent storage.
	 
	 @param message Message object.
	*/
	public abstract void writeMessage(MailMessage message);
		
	/**
	 Releases all resources used by this object.
	*/
	@Override
	public void dispose()
	{
		flush();		
		disposeResources(true);
		GcHelper.suppressFinalize(this);
	}
	
	protected void disposeResources(boolean disposing)
	{
	    if (!disposed)
	    {
	        if (disposing && !this.leaveOpen)
	        {
	        	stream.dispose();
	        }
	    }
	    disposed = true;
	}
	
	public void flush()
	{
		if (outputStream != null)
		{
			StreamUtil.copy(stream, outputStream, position);
			position = stream.getPosition();
		}
	}	
}
