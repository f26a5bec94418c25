package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.StringHelper;

/// <summary>
/// Transforms all input to an output stream.
/// </summary>
abstract class CharWriter implements CharSink, IDisposable
{
	/// <summary>
	/// Temporary buffer used to store transient character data before it is written.
	/// </summary>
	char[] buffer = new char[128];
	
	/// <summary>
	/// The <see cref="EscapingEncoder"/> used for string writes.
	/// </summary>
	private EscapingEncoder escapeFilter;
	
	/// <summary>
	/// Handles any extra releasing of resources that this stream may be
	/// holding.  
	/// </summary>
	protected void releaseResources()
	{
	}
	
	/// <summary> 
	/// Flushes the buffer. 
	/// </summary> 
	abstract void flushBuffer(); 
	
	@Override
	public void writeChar(final int chr)
	{
		// The int overload escapes through escapeFilter. The char overload below passes a null
		// encoder instead.
		this.writeCodePointEscaped(chr, this.escapeFilter);
	}
	
	@Override
	public void writeChars(final char[] cbuf, final int offset, final int length)
	{
		this.writeCharsEncoded(cbuf, offset, length, this.escapeFilter);
	}
	
	/// <summary>
	/// Disposes this object, releasing any held resources.
	/// </summary>
	@Override
	public void dispose()
	{
		this.releaseResources();
		GC.suppressFinalize(this);
	}
	
	/// <summary>
	/// Write a char
	/// </summary>
	/// <param name="chr">The char to write</param>
	void writeChar(final char chr)
	{
		this.writeCharEncoded(chr, null);
	}
	
	/// <summary>
	/// Writes a string.
	/// </summary>
	/// <param name="s">The string to write.</param>
	void writeString(final String s)
	{

		this.writeSubstringEncoded(s, 0, s.length(), null);

	}
	
	/// <summary>
	/// Write a char
	/// </summary>
	/// <param name="chr">The char to write</param>
	/// <param name="escapeProcessor">The escape filter to use</param>
	void writeCharEncoded(final char chr, final EscapingEncoder escapeProcessor)
	{
		this.buffer[0] = chr;
		this.writeCharsEncoded(this.buffer, 0, 1, escapeProcessor);
	}
	
	/// <summary>
	/// Writes a codepoint.
	/// </summary>
	/// <param name="chr">The code point to write.</param>
	/// <param name="escapeProcessor">The escape filter to use.</param>
	@SuppressWarnings("cast")
	void writeCodePointEscaped(final int chr, final EscapingEncoder escapeProcessor)
	{
		// A code point above 0xFFFF is split into a surrogate pair and written as two chars. The
		// buffer never drops below 128 chars, so index 1 always exists.
		if (chr > 65535)
		{
			this.buffer[0] = CharClass.highSurrogateOf(chr);
			this.buffer[1] = CharClass.lowSurrogateOf(chr);
		}
		else
		{
			this.buffer[0] = (char)chr;
		}
		
		// With an HtmlMarkupWriter, only the quote, ampersand, angle brackets and 0xA0 go through
		// the encoder. Every other code point becomes a numeric reference, e.g. 233 gives
		// "&#233;". With any other encoder, or none, every code point goes through.
		final boolean supported = (chr == '\"' || chr == '&' 
			|| chr == '<' || chr == '>' || chr == 0xA0 
			|| !(escapeProcessor instanceof HtmlMarkupWriter));
		if (supported)
		{
			this.writeCharsEncoded(this.buffer, 0, (chr > 65535) ? 2 : 1, escapeProcessor);
		}
		else
		{
			// writeString uses no encoder, so the reference is not escaped a second time.
			this.writeString(StringHelper.format(
				"&#{0};", new Object[]{Integer.valueOf(chr)}));
		}
	}	

	/// <summary>
	/// Write a string.
	/// </summary>
	/// <param name="s">The string to write.</param>
	/// <param name="escapeProcessor">The escape filter to use.</param>
	void writeStringEncoded(final String s, final EscapingEncoder escapeProcessor)
	{
		this.writeSubstringEncoded(s, 0, s.length(), escapeProcessor);
	}
	
	/// <summary>
	/// Write a section of a string.
	/// </summary>
	/// <param name="s">The string to write.</param>
	/// <param name="startIndex">The index within the string at which to start.</param>
	/// <param name="count">The number of characters to write.</param>
	void writeSubstring(final String s, final int startIndex, final int count)
	{
		this.writeSubstringEncoded(s, startIndex, count, null);
	}
	
	/// <summary>
	/// Write a section of a string.
	/// </summary>
	/// <param name="s">The string to write.</param>
	/// <param name="startIndex">The index within the string at which to start.</param>
	/// <param name="count">The number of characters to write.</param>
	/// <param name="escapeProcessor">An optional escape processor.</param>
	void writeSubstringEncoded(final String s, final int startIndex, final int count, final EscapingEncoder escapeProcessor)
	{
		// The shared buffer only grows, to twice the request, e.g. 200 chars gives 400. Each call
		// overwrites what an earlier call left in it.
		if (this.buffer.length < count)
		{
			this.buffer = new char[count * 2];
		}
		StringHelper.getChars(s, startIndex, this.buffer, 0, count);
		this.writeCharsEncoded(this.buffer, 0, count, escapeProcessor);
	}

	/// <summary>
	/// Write a section of a preallocated char array to the stream.
	/// </summary>
	/// <param name="chars">The array to write from.</param>
	/// <param name="offset">The offset of the first char to write.</param>
	/// <param name="numChars">The number of chars to write.</param>
	/// <param name="escapeProcessor">An optional escape processor.</param>
	abstract void writeCharsEncoded(final char[] chars, final int offset, final int numChars, final EscapingEncoder escapeProcessor);

	/// <summary>
	/// Whether output is still pending.
	/// </summary>
	abstract boolean hasPendingOutput();
	
	@Override
	public boolean isComplete()
	{
		// This writer never reports completion.
		return false;
	}
}
