/*
 * Renders a contact MAPI message as HTML. Selected contact properties are formatted as labelled
 * paragraphs, HTML-escaped, and spliced into a div placed right after the opening body tag of the
 * body that the base interpretor builds. Label templates come from the formatTemplates map, which
 * callers can fill through getFormatTemplates and which deepClone copies. Saving goes through a
 * StreamHandler whose write calls saveToFormat, which interprets the message, writes EML for both
 * EML and MHT, and throws MailException for any other format.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.streams.StreamHandler;
import com.aspose.email.private_.streams.StreamHandlerRunner;

import java.io.OutputStream;
import java.util.HashMap;

public class ContactMailMessageInterpretor extends MailMessageInterpretor
{
    /**
     * Creates a new instance of this interpretor.
     *
     * @return The new deep cloned object.
     */
    @Override
    public MailMessageInterpretor deepClone()
    {
        // The copy gets its own formatTemplates map holding the templates set on this instance.
        ContactMailMessageInterpretor clone = new ContactMailMessageInterpretor();
        clone.formatTemplates.putAll(formatTemplates);
        return clone;
    }

    /**
     * Maps a label such as "Full Name" to a format string with a {0} placeholder; values are cast
     * to String when read, so a value of any other type causes a ClassCastException.
     */
    private HashMap formatTemplates = new HashMap();

    private String getFormatTemplate(String key)
    {
        String format = (String) formatTemplates.get(key);
        // A missing or empty template falls back to a paragraph with the label in bold followed by
        // the value.
        if (format == null || format.length() <= 0)
        {
            return com.aspose.email.ms.System.StringHelper.concat(new String[] { "<p><b>", key, ":&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>{0}</p>" });
        }

        return format;
    }

    private void appendProperty(MapiMessage msg, StringBuilder sbBody, long tag, String tagKey)
    {
        String nameValue = null;
        nameValue = msg.getPropertyString(tag);
        // A null property renders as an empty value, and any other value is escaped before
        // formatting so its characters cannot alter the surrounding markup.
        String sNameValue = (nameValue == null) ? "" : htmlEncode(nameValue);
        sbBody.append(com.aspose.email.ms.System.StringHelper.format(getFormatTemplate(tagKey), new Object[] { sNameValue }));
    }

    private static String htmlEncode(String text)
    {
        // Escapes the five characters & < > " ' and copies all others unchanged; the +16 is only
        // initial capacity for the longer entities.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Populates MIME message HTML content
     *
     * @param msg The msg.
     * @param mapiMsg Mapi message.
     */
    @Override
    protected void populateHtmlBody(MailMessage msg, MapiMessage mapiMsg)
    {
        StringBuilder sbBody = new StringBuilder(200);
        // Each call pairs a property tag with a label, and the call order is the order of the
        // paragraphs in the output.
        appendProperty(mapiMsg, sbBody, 0x3001001FL, "Full Name");
        appendProperty(mapiMsg, sbBody, 0x3A11001FL, "Last Name");
        appendProperty(mapiMsg, sbBody, 0x3A06001FL, "Fist Name");
        appendProperty(mapiMsg, sbBody, 0x3A17001FL, "Job Title");
        appendProperty(mapiMsg, sbBody, 0x3A18001FL, "Department");
        appendProperty(mapiMsg, sbBody, 0x3A16001FL, "Company");
        appendProperty(mapiMsg, sbBody, 0x3A15001FL, "Postal Address");
        appendProperty(mapiMsg, sbBody, 0x3A08001FL, "Business");
        appendProperty(mapiMsg, sbBody, 0x8037001FL, "Email");
        appendProperty(mapiMsg, sbBody, 0x8033001FL, "Email Display As");

        super.populateHtmlBody(msg, mapiMsg);

        String body = msg.getHtmlBody();
        if (body == null)
        {
            // With this default, the else branch below is reached only when an existing body has
            // no "<body" text at all.
            body = "<html><body></body></html>";
        }

        // insert to <body>
        int val = com.aspose.email.ms.System.StringHelper.indexOf(body, "<body", com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);
        // Any match, including one at index 0, is spliced.
        if (val >= 0)
        {
            StringBuilder bodyBuilder = new StringBuilder(1024);

            int bodyTokenEndIndex = body.indexOf(">", val);
            // The length expression reduces to bodyTokenEndIndex + 1, so the prefix ends with the
            // '>' of the body tag; for "<html><body>x</body></html>" the prefix is "<html><body>"
            // and "x</body></html>" follows the inserted div.
            bodyBuilder.append(body.substring(0, val + (bodyTokenEndIndex + 1) - val));
            bodyBuilder.append("<div>").append(sbBody.toString()).append("</div>");
            bodyBuilder.append(body.substring(bodyTokenEndIndex + 1, (bodyTokenEndIndex + 1) + (body.length() - (bodyTokenEndIndex + 1))));

            msg.setHtmlBody(bodyBuilder.toString());
        }
        else
        {
            // no <body> tag found: put the properties before the existing body
            msg.setHtmlBody(sbBody.append(msg.getHtmlBody()).toString());
        }
    }

    /**
     * Interprets the MAPI message data.
     *
     * @param mapiMessage MAPI message object.
     * @param resultStream resultant stream.
     * @param format SaveFormat.
     */
    @Override
    void saveToFormat(MapiMessage mapiMessage, ByteStream resultStream, MessageFormat format)
    {
        // import into aspose.email mailmessage
        MailMessage msg = interpret(mapiMessage);

        // export to stream
        if (format == MessageFormat.getEml())
        {
            // EML and MHT requests produce the same writeEml output.
            msg.writeEml(resultStream);
        }
        else if (format == MessageFormat.getMht())
        {
            msg.writeEml(resultStream);
        }
        else if (format == MessageFormat.getMsg())
        {
            throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
        }
        else
        {
            throw new MailException("Unknown file format, not support.");
        }
    }

    /**
     * Save mapi message.
     *
     * @param mapiMessage MAPI message object.
     * @param outputStream output stream.
     * @param format save format.
     */
    @Override
    public void save(MapiMessage mapiMessage, OutputStream outputStream, MessageFormat format)
    {
        //save to wrapped stream
        final MapiMessage mapiMessage_wrapped = mapiMessage;
        // Local copies are final so the anonymous handler can capture them; saveToFormat runs only
        // when the runner calls the handler's write with a ByteStream.
        final MessageFormat format_wrapped = format;
        StreamHandler wrapper = new StreamHandler(outputStream) {
    		@Override
    		public void write(ByteStream resultStream)
    		{
    			saveToFormat(mapiMessage_wrapped, resultStream, format_wrapped);
    		}
        };
        StreamHandlerRunner.run(wrapper);
    }

    public HashMap getFormatTemplates()
    {
        // Returns the live map, so entries added by a caller change how later calls render the
        // labels.
        return formatTemplates;
    }

}
