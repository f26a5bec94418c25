package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.StringFormatter;
import com.aspose.email.private_.culture.CultureInfo;

import java.io.OutputStream;

/** 
 Mboxrd storage writer. 
*/
public final class MboxrdStorageWriter extends MboxStorageWriter 
{	
	private static byte[] fromMarker = new byte[] { 0x46, 0x72, 0x6f, 0x6d, 0x20 }; //"From "

	MboxrdStorageWriter(ByteStream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}
	
	/**
	 Initializes a new instance of the MboxrdStorageWriter class. 
	 
	 @param stream Output stream for mbox data.
	 @param leaveOpen Indicates if the stream should be not closed after object dispose.
	*/
	public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}
	
	/**
	 Initializes a new instance of the MboxrdStorageWriter class. 
	 
	 @param fileName Output file path.	
	 @param leaveOpen Indicates if the stream should be not closed after object dispose.
	*/
	public MboxrdStorageWriter(String fileName, boolean leaveOpen)
	{
		super(fileName, leaveOpen);
	}

	/**
	 Initializes a new instance of the MboxrdStorageWriter class. 
	 
	 @param fileName Output file path.	
	*/
	public MboxrdStorageWriter(String fileName)
	{
		super(new FileStream(fileName, 3), false);
	}
	
	/**
	 Writes MailMessage object to persistent storage.
	 
	 @param message Message object.
	*/
	@Override
	public void writeMessage(MailMessage message)
	{
		writeFromLine(getStream(), message);
		message.writeEml(getStream());
		getStream().writeByte((byte)0x0D);
		getStream().writeByte((byte)0x0A);
	}
	
	/**
	 Write standard line between different messages with the date of the email. 
	 
	 @param stream Output stream.
	 @param message MailMessage object.
	*/
	private static void writeFromLine(ByteStream stream, MailMessage message)
	{
		StringBuilder line = new StringBuilder();
		StringFormatter.appendFormat(line, "From - {0}\n", new Object[] { DateTimeValue.format(message.getDateTimeInternal(), "EEE MMM dd HH:mm:ss yyyy", CultureInfo.invariantCulture) }); 
		byte[] data = CodePage.ASCII.getBytes(line.toString());
		stream.write(data, 0, data.length);
	}
}
