package com.aspose.email;

import com.aspose.email.ms.System.GcHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileStream;

import java.io.InputStream;

/** 
 Mbox storage reader. 
*/
public abstract class MboxStorageReader implements IDisposable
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
	 The input stream.
	*/
	private ByteStream stream;

	MboxStorageReader(ByteStream stream, boolean leaveOpen) 
	{
		if (stream == null) throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		
		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	/**
	 Initializes a new instance of the MboxStorageReader class. 
	 
	 @param stream Stream with mbox data.
	 @param leaveOpen Indicates if the stream should be not closed after object dispose.
	*/
	public MboxStorageReader(InputStream stream, boolean leaveOpen)
	{
		this(ByteStream.fromStream(stream), leaveOpen);
	}

	/**
	 Initializes a new instance of the MboxStorageReader class. 
	 
	 @param fileName File with mbox data.	
	 @param leaveOpen Indicates if the stream should be not closed after object dispose.
	*/
	public MboxStorageReader(String fileName, boolean leaveOpen)
	{
		if (StringHelper.isNullOrEmpty(fileName)) throw new com.aspose.email.ms.System.IllegalArgumentException("fileName", "File name can not be null or empty");

		FileStream fileStream = null;
		try
		{
			fileStream = new FileStream(fileName, 3, 1);
			this.leaveOpen = leaveOpen;
			this.stream = fileStream;
		}
		catch (RuntimeException error)
		{
			if (fileStream != null)
			{
				fileStream.close();
			}
			throw error;
		}
	}

	/**
	 Gets the input stream.
	*/
	ByteStream getStream()
	{
		return stream;
	}

	/**
	 Gets an internal stream which is used by the storage reader.
	*/
	public InputStream getBaseStream()
	{
		return getStream().toInputStream();
	}

	/**
	 Read next message from mbox.
	 
	 @return Returns mail message object.
	*/
	public abstract MailMessage readNextMessage();

	/**
	 Creates a reader of the mbox data in the stream.
	 @param stream Stream with mbox data.
	 @param options Load options; they tell whether the stream stays open.
	 @return The reader.
	*/
	public static MboxStorageReader createReader(InputStream stream, MboxLoadOptions options)
	{
		return new MboxrdStorageReader(stream, options);
	}

	/**
	 The messages of the storage, read one by one from the current position.
	*/
	public com.aspose.email.system.collections.generic.IGenericEnumerable<MailMessage> enumerateMessages()
	{
		return new com.aspose.email.system.collections.generic.IGenericEnumerable<MailMessage>() {
			@Override
			public com.aspose.email.system.collections.generic.IGenericEnumerator<MailMessage> iterator() {
				return new com.aspose.email.system.collections.generic.IGenericEnumerator<MailMessage>() {
					private MailMessage next = readNextMessage();

					@Override
					public boolean hasNext() {
						return next != null;
					}

					@Override
					public MailMessage next() {
						if (next == null) {
							throw new java.util.NoSuchElementException();
						}
						MailMessage current = next;
						next = readNextMessage();
						return current;
					}
				};
			}
		};
	}
		
	/**
	 Releases all resources used by this object.
	*/
	@Override
	public void dispose()
	{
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
}
