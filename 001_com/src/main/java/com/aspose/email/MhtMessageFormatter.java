/*
 * Builds an HTML header block for a MailMessage (page header, sender, sent date, To, Cc, Bcc,
 * subject, attachment names and importance) and writes it into that message's HTML body. Each
 * header line comes from a template in formatTemplates, where {0} is replaced with the
 * HTML-escaped field text. The constructor fills in the default templates and loads the CSS from
 * the MhtExport.css resource; the setters replace single templates, and an empty or null value
 * restores the default. format passes the message to buildMessage, which changes the message in
 * place and may clear its attachments.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IO.StreamReader;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.StringFormatter;

import java.util.HashMap;

/** 
 Converts message to HTML format.
*/
public class MhtMessageFormatter
{
	/**
	 * Defaults to true in the constructor; when false, buildMessage empties the message's
	 * attachment collection after the attachment names are written.
	 */
	private boolean saveAttachments;

	public boolean getSaveAttachments()
	{
		return saveAttachments;
	}
	public void setSaveAttachments(boolean value)
	{
		saveAttachments = value;
	}

	// Date and time related formatting
	public String getDateTimeFormat()
	{
		// No default DateTime template is stored, so this returns null until one is set, and
		// buildMessage then falls back to a header value or the date's own toString.
		return (String)formatTemplates.get("DateTime");
	}
	public void setDateTimeFormat(String value)
	{
		putFormat("DateTime", value, null);
	}

	// Header related formatting
	public String getPageHeaderFormat()
	{
		return (String)formatTemplates.get("PageHeader");
	}
	public void setPageHeaderFormat(String value)
	{
		// Here and in the setters below, null or an empty string puts back the built-in template
		// shown as the third argument, not the previous value.
		putFormat("PageHeader", value, "<div class='pageHeader'>{0}<hr/></div>");
	}

	// Address and recipients related formatting
	public String getFormFormat()
	{
		return (String)formatTemplates.get("From");
	}
	public void setFormFormat(String value)
	{
		putFormat("From", value, "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
	}
	public String getFromFormat()
	{
		return (String)formatTemplates.get("From");
	}
	public void setFromFormat(String value)
	{
		putFormat("From", value, "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
	}
	public String getSentFormat()
	{
		return (String)formatTemplates.get("Sent");
	}
	public void setSentFormat(String value)
	{
		putFormat("Sent", value, "<span class='headerLineTitle'>Sent:</span><span class='headerLineText'>{0}</span><br/>");
	}
	public String getToFormat()
	{
		return (String)formatTemplates.get("To");
	}
	public void setToFormat(String value)
	{
		putFormat("To", value, "<span class='headerLineTitle'>To:</span><span class='headerLineText'>{0}</span><br/>");
	}
	public String getCcFormat()
	{
		return (String)formatTemplates.get("Cc");
	}
	public void setCcFormat(String value)
	{
		putFormat("Cc", value, "<span class='headerLineTitle'>Cc:</span><span class='headerLineText'>{0}</span><br/>");
	}
	public String getSubjectFormat()
	{
		return (String)formatTemplates.get("Subject");
	}
	public void setSubjectFormat(String value)
	{
		putFormat("Subject", value, "<span class='headerLineTitle'>Subject:</span><span class='headerLineText'>{0}</span><br/>");
	}
	public String getAttachmentFormat()
	{
		return (String)formatTemplates.get("Attachments");
	}
	public void setAttachmentFormat(String value)
	{
		putFormat("Attachments", value, "<span class='headerLineTitle'>Attachments:</span><span class='headerLineText'>{0}</span><br/>");
	}
	public String getBccFormat()
	{
		// The Bcc template is stored under the key returned by StringTable.get(0), so reads and
		// writes must use the same lookup.
		return (String)formatTemplates.get(StringTable.get(0));
	}
	public void setBccFormat(String value)
	{
		putFormat(StringTable.get(0), value, "<span class='headerLineTitle'>Bcc:</span><span class='headerLineText'>{0}</span><br/>");
	}

	// CSS related formatting
	private String cssStyles;
	public String getCssStyles()
	{
		return cssStyles;
	}
	public void setCssStyles(String value)
	{
		cssStyles = value;
	}

	//importance
	public String getImportanceFormat()
	{
		return (String)formatTemplates.get(StringTable.get(11));
	}
	public void setImportanceFormat(String value)
	{
		putFormat(StringTable.get(11), value, "<span class='headerLineTitle'>Importance:</span><span class='headerLineText'>{0}</span><br/>");
	}

	  /** 
	 Format templates used by this class
	*/ 
	private HashMap formatTemplates;
	/**
	 * Returns the live map, so entries put here change later formatting just as the setters do.
	 */
	public HashMap getFormatTemplates()
	{
		return formatTemplates;
	}

	/**
	 * The stored default for "DateTime" is null, so clearing that format removes the date pattern
	 * rather than restoring one.
	 */
	private void putFormat(String key, String format, String defaultFormat)
	{
		if (format != null && format.length() > 0)
		{
			formatTemplates.put(key, format);
		}
		else
		{
			formatTemplates.put(key, defaultFormat);
		}
	}
	  /** 
	 Initializes a new instance of the MhtMessageFormatter class.
	*/ 
	public MhtMessageFormatter()
	{
		saveAttachments = true;

		formatTemplates = new HashMap();

		// Page header template
		formatTemplates.put("PageHeader", "<div class='pageHeader'>{0}<hr/></div>");

		// Address and recipients
		formatTemplates.put("From", "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Sent", "<span class='headerLineTitle'>Sent:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("To", "<span class='headerLineTitle'>To:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Cc", "<span class='headerLineTitle'>Cc:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put(StringTable.get(0), "<span class='headerLineTitle'>Bcc:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Subject", "<span class='headerLineTitle'>Subject:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Attachments", "<span class='headerLineTitle'>Attachments:</span><span class='headerLineText'>{0}</span><br/>");

		// Importance
		formatTemplates.put(StringTable.get(11), "<span class='headerLineTitle'>Importance:</span><span class='headerLineText'>{0}</span><br/>");

		// Styles
		StreamReader reader = new StreamReader(ResourceLoader.getStream(MhtMessageFormatter.class, "MhtExport.css"));
		try 
		{
			// The whole stylesheet is read into memory once per instance; the finally block closes
			// the reader even if the read throws.
			cssStyles = reader.readToEnd();
		}
		finally 
		{
			if (reader != null)
			{
				reader.close();
			}
		}
	}

	  /** 
	 Formats message to HTML message body with same subject as message subject. 
	*/ 
	public void format(MailMessage message)
	{
		// Same as calling the two-argument overload with writeCompleteEmailAddress set to true.
		buildMessage(message, true);
	}
	public void format(MailMessage message, boolean writeCompleteEmailAddress)	{
		buildMessage(message, writeCompleteEmailAddress);	
	}

	/**
	 * Uses the display name when present and otherwise the address's toString, then escapes the
	 * result for HTML; a null address yields an empty string.
	 */
	static String formatAddress(MailAddress address)
	{
		if (address == null)
		{
			return "";
		}
		String value = "";
		if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
		{
			value = StringHelper.concat(value, address.getDisplayName());
		}
		else
		{
			value = StringHelper.concat(value, address.toString());
		}
		return HtmlEscaper.escape(value);
	}
	static String formatAddressFull(MailAddress address)
	{
		if (address == null)
		{
			return "";
		}
		String value = "";
		value = StringHelper.concat(value, address.toString());
		return HtmlEscaper.escape(value);
	}
	/**
	 * Joins the addresses' string forms with ';', escaping once after joining; null or empty
	 * collections give an empty string.
	 */
	static String formatAddresses(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return "";
		}	
		StringBuilder value = new StringBuilder(50);
		for (MailAddress address : (Iterable<MailAddress>) addresses)
		{
			StringFormatter.appendFormat(value, "{0};", new Object[]{address});
		}
		if (value.length() > 0)
		{
			// Drops the final ';' added after the last address, so "a@x;b@y;" becomes "a@x;b@y".
			value.delete(value.length() - 1, value.length() - 1+1);
		}
		return HtmlEscaper.escape(value.toString());
	}
	static String formatAddressesFull(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return "";
		}
		
		StringBuilder value = new StringBuilder(50);
		for (MailAddress address : (Iterable<MailAddress>) addresses)
		{
			// Uses each address's display name when it has one, otherwise its toString, before
			// joining with ';'.
			StringFormatter.appendFormat(value, "{0};", new Object[]{(!StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString())});
		}
		if (value.length() > 0)
		{
			value.delete(value.length() - 1, value.length() - 1+ 1);
		}
		return HtmlEscaper.escape(value.toString());
	}

	MailMessage buildMessage(MailMessage message, boolean writeCompleteEmailAddress)
	{
		StringBuilder builder = new StringBuilder(1024);
		MailAddress from = message.getFrom();

		// The page header is always written; only when a sender with non-empty text exists does it
		// carry the address, and the same text also fills the From line.
		if (from != null && !StringHelper.isNullOrEmpty(from.toString()))
		{
			String address = writeCompleteEmailAddress ? formatAddressFull(from) : formatAddress(from);
			builder.append(StringHelper.format(getPageHeaderFormat(), new Object[]{address}));
			builder.append(StringHelper.format(getFormFormat(), new Object[]{address}));
		}
		else
		{
			builder.append(StringHelper.format(getPageHeaderFormat(), new Object[]{""}));
		}

		// The Sent line appears only when the message date differs from DateTimeValue.MIN_VALUE;
		// with a DateTime pattern it formats the date, otherwise it uses the header under
		// StringTable.get(9) when present, or the date's toString, escaped.
		if (DateTimeValue.notEquals(message.getDateTimeInternal(), DateTimeValue.MIN_VALUE))
		{
			builder.append(
			(!StringHelper.isNullOrEmpty(getDateTimeFormat())) ? 
				StringHelper.format(getSentFormat(), new Object[]{message.getDateTimeInternal().toString(getDateTimeFormat())}) : 
				StringHelper.format(getSentFormat(), new Object[]{HtmlEscaper.escape(message.getHeaders().get_Item(StringTable.get(9)) != null ? message.getHeaders().get_Item(StringTable.get(9)) : message.getDateTimeInternal().toString())}));
		}

		if (message.getTo() != null && message.getTo().size() > 0)
		{
			builder.append(StringHelper.format(getToFormat(), new Object[]{writeCompleteEmailAddress ? formatAddresses(message.getTo()): formatAddressesFull(message.getTo())}));
		}

		if (message.getCC() != null && message.getCC().size() > 0)
		{
			builder.append(StringHelper.format(getCcFormat(), new Object[]{writeCompleteEmailAddress ? formatAddresses(message.getCC()) : formatAddressesFull(message.getCC())}));
		}

		if (message.getBcc() != null && message.getBcc().size() > 0)
		{
			builder.append(StringHelper.format(getBccFormat(), new Object[]{writeCompleteEmailAddress ? formatAddresses(message.getBcc()) : formatAddressesFull(message.getBcc())}));
		}

		// The subject line is always emitted, with empty text when the message has no subject.
		builder.append(message.getSubject() != null ? StringHelper.format(getSubjectFormat(), new Object[]{HtmlEscaper.escape(message.getSubject())}) : StringHelper.format(getSubjectFormat(), new Object[]{""}));

		if (message.getAttachments().size() > 0)
		{
			String attachmentText = "";
			for (Attachment item : (Iterable<Attachment>) message.getAttachments())
			{
				// Every name is escaped together with a trailing ", " separator, so two
				// attachments give "a.txt, b.pdf, " before trimming.
				attachmentText = StringHelper.concat(attachmentText, HtmlEscaper.escape(StringHelper.concat(new String[]{item.getName(), ", "})));
			}
			// The last two characters are removed only when the text is longer than two, so
			// "a.txt, b.pdf, " becomes "a.txt, b.pdf".
			if (attachmentText.length() > 2)
			{
				attachmentText = attachmentText.substring(0, 0 + (attachmentText.length() - 2));
			}
			builder.append(StringHelper.format(getAttachmentFormat(), new Object[]{attachmentText}));
		}

		//importance
		if (message.getHeaders().containsKey(StringTable.get(11)))
		{
			// The header under StringTable.get(11) is checked first; the one under
			// StringTable.get(39) is used only when the first is absent, and at most one
			// importance line is written.
			StringFormatter.appendFormat(builder, getImportanceFormat(), new Object[]{HtmlEscaper.escape(message.getHeaders().get_Item(StringTable.get(11)))});
		}
		else if (message.getHeaders().containsKey(StringTable.get(39)))
		{
			StringFormatter.appendFormat(builder, getImportanceFormat(), new Object[]{HtmlEscaper.escape(message.getHeaders().get_Item(StringTable.get(39)))});
		}

		// Add message body
		if (StringHelper.isNullOrEmpty(message.htmlBody))
		{
			// With no HTML body, the text body is decoded with the preferred encoding when one is
			// set, and ASCII is swapped for UTF-8; without a text body the plain body is decoded
			// instead.
			if (message.textBody != null)
			{
				builder.append(message.getPreferredTextEncodingInternal() != null ? 
					RtfCodec.decodeWith(message.textBody, 
						message.getPreferredTextEncodingInternal().equals(CodePage.ASCII) ?
							CodePage.UTF8 
							: message.getPreferredTextEncodingInternal()) 
						: RtfCodec.decode(message.textBody));
			}
			else if (message.plainBody != null)
			{
				builder.append(RtfCodec.decode(message.plainBody));
			}

			// The new HTML document puts the CSS in head and the built header lines, followed by
			// the decoded body, in body.
			message.setHtmlBody(StringHelper.format("<head>{0}</head><body>{1}</body>", new Object[]{getCssStyles(), builder.toString()}));
		}
		else
		{
			// With an existing HTML body, the CSS is injected first, then the header block is
			// placed inside a div directly after the opening body tag.
			String updatedHtml = injectCssStyles(message.getHtmlBody());

			int injectIndex = 0;
			// The search is case-insensitive and matches "<body" with or without attributes; for
			// "<BODY class='x'>Hi" the div is inserted after "<BODY class='x'>".
			if ((injectIndex = StringHelper.indexOf(updatedHtml, "<body", StringComparison.InvariantCultureIgnoreCase)) >= 0)
			{
				StringBuilder bodyBuilder = new StringBuilder(1024);
				int bodyStartIndex = updatedHtml.indexOf(">", injectIndex);
				bodyBuilder.append(updatedHtml.substring(0, 0 + (bodyStartIndex + 1)));
				bodyBuilder.append("<div>").append(builder.toString()).append("</div>");
				bodyBuilder.append(updatedHtml.substring(bodyStartIndex + 1));

				message.setHtmlBody(bodyBuilder.toString());
			}
			else
			{
				// When no body tag exists, the header block is simply placed in front of the whole
				// existing HTML.
				builder.append(message.getHtmlBody());
				message.setHtmlBody(builder.toString());
			}
		}

		// Remove attachments if no need to render them
		if (!saveAttachments)
		{
			// Runs last so that the attachment names above are listed even when the files
			// themselves are dropped.
			message.getAttachments().clear();
		}
		return message;
	}

    /**
     * Returns the HTML unchanged when no CSS is set. Otherwise it inserts the CSS text right
     * before "</head>" when that tag is found past position zero; failing that, it adds a new head
     * element just after "<html>"; failing both, it leaves the HTML unchanged.
     */
    private String injectCssStyles(String html)
    {
        if (StringHelper.isNullOrEmpty(getCssStyles()))
            return html;

        int injectIndex = 0;
        if ((injectIndex = StringHelper.indexOf(html, "</head>", StringComparison.InvariantCultureIgnoreCase)) > 0)
        {
            return StringHelper.insert2(html, injectIndex, getCssStyles());
        }
        else if ((injectIndex = StringHelper.indexOf(html, "<html>", StringComparison.InvariantCultureIgnoreCase)) >= 0)
        {
            return StringHelper.insert2(html, injectIndex + "<html>".length(), StringHelper.format("<head>{0}</head>", new Object[]{getCssStyles()}));
        }
        else
            return html;
    }
}
