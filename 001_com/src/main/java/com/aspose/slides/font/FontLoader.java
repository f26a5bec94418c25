package com.aspose.slides.font;

import com.aspose.slides.internal.system.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.streams.FileStreamWriter;
import com.aspose.slides.streams.InvalidFileException;
import com.aspose.slides.streams.Stream;

import java.awt.Font;
import java.io.ByteArrayInputStream;

///<summary> 
///Font loader. 
///</summary> 
public final class FontLoader extends FontMapBase
{

	///<summary> 
	///Loads font info from specified filename 
	///</summary> 
	///<param name="fontFileName">Font file name</param> 
	public final void loadFont(String fontFileName) throws InvalidFileException
	{
		FileStreamWriter fs = new FileStreamWriter(fontFileName, 3, 1);

		// The stream is closed in finally whether parsing succeeds or fails.
		try
                {
                        Font f = Font.createFont(Font.TRUETYPE_FONT, fs.asInputStream());
                        addFont(f);
                }
                catch(Exception e)
                {
                        // Any parse or read failure surfaces as InvalidFileException carrying the
                        // cause's message.
                        throw new InvalidFileException(e.getMessage());
                }
                finally
                {
                        if(fs!=null) fs.close();
                }
	}

	public final void loadFontStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentOutOfRangeException("Value of parameter is incorrect");
		}

		Font f = null;
		try
		{
			// Only TrueType data is accepted. This method does not close the caller's stream.
			f = Font.createFont(Font.TRUETYPE_FONT, stream.asInputStream());
			addFont(f);
		}
		catch (Exception ex)
		{
			// The cause is dropped, so every failure becomes a bare InvalidFileException.
			throw new InvalidFileException();
		}
	}

	///<summary> 
	///Loads font info from specified array buffer.  
	///</summary> 
	///<param name="fontBuffer">Font buffer to load</param> 
	///<param name="fontBufferSize">Size of the buffer to load (in bytes)</param> 
	public final void loadFontBufferLimited(ArrayValue fontBuffer, int fontBufferSize)
	{
		if (fontBuffer == null)
		{
			throw new ArgumentOutOfRangeException("Value of parameter is incorrect");
		}
		loadFontBytesLimited(fontBuffer.asBytes(), fontBufferSize);
	}

	///<summary> 
	///Loads font info from specified byte array buffer 
	///</summary> 
	///<param name="fontBuffer">Font buffer to load</param> 
	public final void loadFontBuffer(ArrayValue fontBuffer)
	{
		if (fontBuffer == null)
		{
			throw new ArgumentOutOfRangeException("Value of parameter is incorrect");
		}
		loadFontBytes(fontBuffer.asBytes());
	}

	///<summary> 
	///Loads font info from specified byte array buffer 
	///</summary>
 	///<param name="fontBuffer">Font buffer to load</param> 	
	public final void loadFontBytes(byte[] fontBuffer)
	{
		if (fontBuffer == null)
		{
			throw new ArgumentOutOfRangeException("Value of parameter is incorrect");
		}
		// Reads the whole array.
		loadFontBytesLimited(fontBuffer, fontBuffer.length);
	}

	///<summary> 
	///Loads font info from specified array buffer. Only the first fontBufferSize
	///bytes from array will be processed. 
	///</summary>
 	///<param name="fontBuffer">Font buffer to load</param> 
 	///<param name="fontBufferSize">Size of the buffer to load (in bytes)</param> 
 	///
	public final void loadFontBytesLimited(byte[] fontBuffer, int fontBufferSize)
	{
		if (fontBuffer == null)
		{
			throw new ArgumentOutOfRangeException("Value of parameter is incorrect");
		}

		// Only bytes 0 to fontBufferSize-1 are read. A size beyond the array stops at its end.
		ByteArrayInputStream in = new ByteArrayInputStream(fontBuffer, 0, fontBufferSize);
		
		Font f = null;
		try
		{
			f = Font.createFont(Font.TRUETYPE_FONT, in);
			// A font whose family is already mapped replaces the earlier one.
			addFont(f);
		}
		catch (Exception ex)
		{
			throw new InvalidFileException();
		}
	}

	///<summary> 
	///Drops the fonts map 
	///</summary> 
	public void dispose()
	{
		// After this, getFontNames throws, and getFont and containsFont fail on the null map. Load
		// calls also fail inside addFont; that failure is caught and rethrown as
		// InvalidFileException.
		fontsByFamily = null;
	}

}
