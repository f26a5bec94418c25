/*
 * Writes XML to a stream through an XmlOutputWriter over a StreamWriter with CRLF line endings,
 * UTF-8 unless given another encoding, optionally indenting one tab per level. Callers open the
 * document and root with writeStartElement, add children, then call finish to close both and
 * flush; text and attribute values first pass through removeInvalidChars.
 */
package com.aspose.text;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.Xml.XmlOutputWriter;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.System.encoding.TextBuffer;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.StreamWriter;

public class PropertyWriter
{
	public final XmlOutputWriter writer;
	private final TextBuffer buffer;
	
	private PropertyWriter(BaseStream stream, CodePageEncoding encoding, boolean indent)
	{
		// For code page 65000 whose encoding reports an empty preamble, the UTF-7 preamble from
		// CodePages is written to the stream before the StreamWriter exists, so it precedes all
		// text.
		if (encoding.getCodePage() == 65000)
		{
			Preconditions.assertTrue("utf-7".equals(encoding.getWebName()));
			if (ManagedArray.wrapArray(encoding.getPreamble()).getTotalLength() == 0)
			{
				byte[] preamble = CodePages.getUtf7Preamble();
				stream.write(preamble, 0, ManagedArray.wrapArray(preamble).getTotalLength());
			}
		}

		StreamWriter streamWriter = new StreamWriter(stream, encoding);
		streamWriter.setNewLine("\r\n");
		this.writer = new XmlOutputWriter(streamWriter);
		this.buffer = new TextBuffer(2048);
		this.writer.setNamespaces(false);
		if (indent)
		{
			this.writer.setFormatting(1);
			this.writer.setIndentation(1);
			this.writer.setIndentChar('\t');
		}
	}
	
	public PropertyWriter(BaseStream stream, boolean indent)
	{
		this(stream, CodePageEncoding.getUtf8(), indent);
	}
	
	public final void writeStartElement(String name)
	{
		writer.writeStartDocument(true);
		writeText(name);
	}
	
	public final void finish()
	{
		this.writer.writeEndElement();
		this.writer.writeEndDocument();
		this.writer.flush();
	}

	public final void writeText(String text)
	{
		// Opens an element and leaves it open; each call needs a matching writeEndElement, which
		// writeElement and finish supply.
		this.writer.writeStartElement(text);
	}
	
	public final void writeElement(String name, String value)
	{
		writeText(name);
		writeEscaped(value);
		this.writer.writeEndElement();
	}
	
	public final void writeElementIfNotEmpty(String name, String value)
	{
		if (FloatUtil.isNotEmpty(value))
			writeElement(name, value);
	}

	public final void writeEscaped(String text)
	{
		writer.writeString(removeInvalidChars(text));
	}

	public final void writeAttribute(String name, String value)
	{
		writer.writeAttributeString(name, removeInvalidChars(value));
	}
	
	public final String removeInvalidChars(String text)
	{
        boolean validationRequired = false;
		if (FloatUtil.isNotEmpty(text))
		{
			for (int i = 0; i < text.length(); i++)
			{
				if (!isXmlChar(text.charAt(i)))
				{
                    validationRequired = true;
					break;
				}
			}
		}

        if (!validationRequired)
            return text;

		buffer.setLength(0);
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			if (isXmlChar(ch))
				buffer.append(ch);
		}

		return buffer.toString();
	}
	

	private static boolean isXmlChar(char ch)
	{
		// Accepts tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD; surrogate chars are rejected,
		// so characters outside the Basic Multilingual Plane are dropped.
		return ch == 9 || ch == 10 || ch == 13 || ch >= 32 && ch <= '\uD7FF' || ch >= '\uE000' && ch <= '\uFFFD';
	}
}
