package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.java.ByteArrayConverter;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.regex.Regex;

import java.io.InputStream;
import java.util.ArrayList;

/** 
 Mboxrd reader. 
*/
public final class MboxrdStorageReader extends MboxStorageReader 
{
	private static byte[] fromMarker = new byte[] { 0x46, 0x72, 0x6f, 0x6d, 0x20 }; //"From "
	private static String headerPattern = "(Sun|Mon|Tue|Wed|Thu|Fri|Sat)\\x20(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)\\x20(\\d|\\x20)\\d\\x20\\d\\d:\\d\\d:\\d\\d\\x20\\d\\d\\d\\d";

	MboxrdStorageReader(ByteStream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	/**
	 Initializes a new instance of the MboxrdStorageReader class. 
	 
	 @param stream Stream with mbox data.
	 @param leaveOpen Indicates if the stream should be not closed after object dispose.
	*/
	public MboxrdStorageReader(InputStream stream, boolean leaveOpen)
	{
		this(ByteStream.fromStream(stream), leaveOpen);
	}

	/**
	 Initializes a new instance of the MboxrdStorageReader class. 
	 @param stream Stream with mbox data.
	 @param options Load options; they tell whether the stream stays open after dispose.
	*/
	public MboxrdStorageReader(InputStream stream, MboxLoadOptions options)
	{
		this(stream, options != null && options.getLeaveOpen());
	}
	
	/**
	 Initializes a new instance of the MboxrdStorageReader class. 
	 
	 @param fileName File with mbox data.	
	 @param leaveOpen Indicates if the stream should be not closed after object dispose.
	*/
	public MboxrdStorageReader(String fileName, boolean leaveOpen)
	{
		super(fileName, leaveOpen);
	}
		
	/**
	 Read next message from mbox.
	 
	 @return Returns mail message object.
	*/
	@Override
	public MailMessage readNextMessage()
	{
		byte[] line;
		ByteStream buffer = new Stream();
		long position = 0;
		
		boolean copy = false;
		try
		{
			while ((line = readLine(getStream())) != null)
			{
				if (startsWith(line, fromMarker) && isHeaderLine(line))
				{
					Logger.log(StringHelper.concat(new Object[] { "Letter found at:", Long.valueOf(getStream().getPosition()) }));
	
					copy = true;
					if (buffer.getLength() > 0)
					{
						getStream().seek(position);
						break;
					}
				}
	
				if (copy && !(startsWith(line, fromMarker) && isHeaderLine(line)))
					buffer.write(line, 0, line.length);
				
				position = getStream().getPosition();				
			}
	
			if (buffer.getLength() > 0)
			{
				return MailMessage.loadFromStreamWithFormat(buffer, MessageFormat.getEml());
			}
	
			return null;
		}
		finally
		{
			if (buffer != null) buffer.close();
		}
	}
	
	/**
	 Check if line is the start of email.
	 
	 @param line Line of data.
	*/	
	private static boolean isHeaderLine(byte[] line)
	{
		if (line == null) return false;
		return Regex.matches(CodePage.ASCII.getString(line), headerPattern);
	}
	
	/**
	 Read line from input stream.
	 
	 @param stream Input stream.
	*/
	private static byte[] readLine(ByteStream stream)
	{
		int byteValue = 0;
		ArrayList<Byte> line = new ArrayList<Byte>(100);

		while ((byteValue = stream.readByte()) != -1)
		{
			line.add((byte)byteValue);
			if (byteValue == 0xA) break;
		}

		return line.size() > 0 ? ByteArrayConverter.toPrimitive(line.toArray(new Byte[line.size()])) : null;
	}

	private static boolean startsWith(byte[] line, byte[] sequence)
	{
		if (line != null && line.length >= sequence.length)
		{
			for (int i = 0; i < sequence.length; i++)
			{
				if (line[i] != sequence[i]) return false;
			}

			return true;
		}

		return false;
	}
}
