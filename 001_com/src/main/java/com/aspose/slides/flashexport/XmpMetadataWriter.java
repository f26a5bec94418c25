/*
 * Embeds document properties as an RDF/XML packet. writeMetadata opens a tag, writes the string
 * from buildXmp and closes the tag with code 77. buildXmp writes the RDF elements through an
 * XmpWriter into a ByteBuffer2 and decodes the bytes into a string, disposing the buffer in a
 * finally block even if building fails.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.encoding.DocumentProperties;
import com.aspose.slides.core.XmpWriter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.system.core.text.RoundingModeOptions;

public class XmpMetadataWriter extends BaseWriter
{
	public XmpMetadataWriter(MovieContext context)
	{
		super(context);
	}

	public void writeMetadata(DocumentProperties properties)
	{
		TagHeaderWriter header = new TagHeaderWriter(getContext());
		header.beginTag();
		getWriter().writeString(buildXmp(properties));
		header.endTag(77);
	}

	private static String buildXmp(DocumentProperties properties)
	{
		ByteBuffer2 buffer = new ByteBuffer2();
		try
		{
			final RoundingMode decoder = new RoundingModeOptions(false);
			final XmpWriter writer = new XmpWriter(buffer, decoder, false);

			writer.startElement("rdf:RDF");
			writer.writeAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");

			writer.startNamedElement("rdf:Description");
			writer.writeAttribute("rdf:about", "");
			writer.writeAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1");

			writer.writeElement("dc:format", "application/x-shockwave-flash");
			// Each Dublin Core element takes the DocumentProperties getter named on its line, so
			// changing a getter puts a different property under that element.
			writer.writeElement("dc:title", properties.getSubject());
			writer.writeElement("dc:description", properties.getManager());
			writer.writeElement("dc:publisher", properties.getTitle());
			writer.writeElement("dc:creator", properties.getComments());
			// getHeadingFont() must not return null, or the toDateString call throws.
			writer.writeElement("dc:date", properties.getHeadingFont().toDateString());

			writer.endElement();
			writer.finish();

			// The bytes are decoded into the string before the finally block disposes the buffer.
			return decoder.decodeToString(buffer.toByteArray());
		}
		finally
		{
			if (buffer != null)
			{
				buffer.dispose();
			}
		}
	}
}
