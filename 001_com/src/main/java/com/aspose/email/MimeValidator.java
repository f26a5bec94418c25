/*
 * Checks a MIME message as it is read through MimeReader and gathers each problem as an
 * EmlValidationError instead of stopping at the first one. readRemaining checks the top-level
 * headers and reads the first body, then, for multipart content, calls validatePart until the
 * closing boundary or the end of input; validatePart calls itself for nested multiparts with their
 * own boundaries. The overridden skipLineBreak counts lines so every error carries a line number.
 * The overridden advance reports raw bytes above 127 while encodingValid is false, and the
 * Content-Transfer-Encoding checks set that flag. errors is created at the start of readRemaining,
 * and the other methods here that add to it expect that call to have happened.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.HostStream;
import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.lookup.EnumLookup;
import com.aspose.email.private_.encoding.CodePage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class MimeValidator extends MimeReader
{
	
	public MimeValidator(ByteStream content)
	{
		super(content);
	}

	@Override
	protected void initialize()
	{
		encodingValid = true;
	}

	private EmlValidationErrorCollection errors;
	/**
	 * Returns a new collection on each call; lineNumber is not reset here, so it keeps counting
	 * from wherever the reader already is.
	 */
	public EmlValidationErrorCollection readRemaining()
	{		
		errors = new EmlValidationErrorCollection();

		encodingValid = true;
		
		byte[] boundaryValue = null;
		boolean isMultipart = false;

		NamedData field;		
		List<NamedData> headers = new ArrayList<NamedData>();
		while ((!isAtEnd()) && ((field = readHeaderField()) != null))
		{			
			// Line breaks are removed so a folded value is checked as a single line; a field with
			// null data gives "" and is reported as empty by the checks below.
			String fieldValue = field.getData() == null ? "" : MimeReader2.getDefaultEncoding().getTransferEncodingCode(field.getData()).replace("\r", "").replace("\n", "");

			if (field.getData() != null)
			{
				headers.add(field);
			}

			// Only names at indexes 0 to 12 of HEADER_NAMES have cases; any other header is just
			// collected.
			switch (HEADER_NAMES.indexOf(field.getName().toLowerCase()))
			{
				case 0: // content-type
				{
					if (StringHelper.isNullOrEmpty(fieldValue))
					{
						String message = StringHelper.format("{0} header is empty.", 
							new Object[]{
						 "Message's content-type"});
						errors.add(new EmlValidationError(0, lineNumber, message));
					}
					else
					{
						try
						{
							ContentType contentType = new ContentType(fieldValue);
							// The prefix test ignores case, so "Multipart/Mixed; boundary=abc"
							// counts as multipart and gives the boundary bytes "abc".
							if (StringHelper.startsWith2(contentType.getMediaType(), "multipart/", StringComparison.OrdinalIgnoreCase))
							{
								isMultipart = true;

								if (StringHelper.isNullOrEmpty(contentType.getBoundary()))
								{
									errors.add(new EmlValidationError(0, lineNumber,
										"A multipart content type doesn't contain boundary parameter but should."));
								}
								else
								{
									boundaryValue = CodePage.ASCII.getBytes(contentType.getBoundary());
								}
							}
						} catch (FormatException fe)
						{
							// A value that ContentType cannot parse becomes an error on the
							// current line, and reading goes on with the next header.
							errors.add(new EmlValidationError(0, lineNumber, fe.getMessage()));
						}
					}

					break;
				}

				case 1: // content-disposition
				{
					if (StringHelper.isNullOrEmpty(fieldValue))
					{
						String message = StringHelper
							.format("{0} header is empty.", new Object[] {
									"Message's content-disposition"
								});
						errors.add(new EmlValidationError(0, lineNumber, message));
					}
					else
					{
						try
						{
							new ContentDisposition(fieldValue);
						}
						catch (FormatException fe)
						{
							errors.add(new EmlValidationError(0, lineNumber, fe.getMessage()));
						}
					}
					break;
				}

				case 2: // from
				case 3: // resent-from
				{
					if (!StringHelper.isNullOrEmpty(fieldValue))
					{
						// The returned description is used as a format pattern with the header
						// name as its argument; an empty value is not reported for address
						// headers.
						String causeDescription = AddressHeaderParser.validateAddressHeader(fieldValue);
						if (!StringHelper.isNullOrEmpty(causeDescription))
						{
							String message = StringHelper.format(causeDescription, new Object[]{field.getName()});
							errors.add(new EmlValidationError(1, lineNumber, message));
						}
					}
					break;
				}

				case 4: // to
				case 5: // cc
				case 6: // bcc
				case 7: // reply-to
				case 8: // resent-to
				case 9: // resent-cc
				case 10: // resent-bcc
				case 11: // resent-reply-to
				{
					if (!StringHelper.isNullOrEmpty(fieldValue))
					{
						String causeDescription = AddressHeaderParser.validateAddressListHeader(fieldValue);
						if (!StringHelper.isNullOrEmpty(causeDescription))
						{
							String message = StringHelper.format(causeDescription, new Object[]{field.getName()});
							errors.add(new EmlValidationError(1, lineNumber, message));
						}
					}
					break;
				}

				case 12: // content-transfer-encoding
				{
					if (StringHelper.isNullOrEmpty(fieldValue))
					{
						String message = StringHelper.format("{0} header is empty.", 
							new Object[]{
						 "\"Content-Transfer-Encoding\""});
						errors.add(new EmlValidationError(0, lineNumber, message));
					}
					else
					{
						// The value is looked up in the same table as the header names, and only
						// "8bit" and "binary" (indexes 13 and 14) allow raw bytes above 127; any
						// other value, for example "base64", makes advance report such bytes.
						switch (HEADER_NAMES.indexOf(fieldValue.toLowerCase()))
						{
							case 13: // 8bit
							case 14: // binary
							{
								encodingValid = true;
								break;
							}
							default:
							{
								encodingValid = false;
								break;
							}
						}
					}
				
					break;
				}
			}
		}

		
				
		// Fields with null data were never added to headers, so a message whose every field is
		// null also gets this error.
		if (headers.size() == 0)
		{
		 	errors.add(new EmlValidationError(0, 0, "The message does't contain any headers"));
		}
		


		if (boundaryValue == null)
		{
			// Make up a random boundary that is not expected to appear in the stream.
			boundaryValue = new byte[100];
			new Random().nextBytes(boundaryValue);
		}

		readPart(boundaryValue);

		if (isMultipart)
		{
			// The loop ends when validatePart returns false (end of input or closing boundary) or
			// the end flag is set.
			while ((validatePart(boundaryValue)) && (!getEndReached()))
			{
			}

			// The end flag is set only after the closing boundary has been read, so if it is still
			// clear, that line never appeared.
			if (!getEndReached())
			{
				String message = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", 
					new Object[]{
				 CodePage.ASCII.getString(boundaryValue)});
				errors.add(new EmlValidationError(0, lineNumber, message));
			}
		}

		return errors;

	}

	@Override
	protected int skipLineBreak() 
	{
		int read = super.skipLineBreak();
		if (read > 0)
		{
			// Each line break that is actually read moves lineNumber on, which gives every error
			// its line.
			lineNumber += 1;
		}
		return read;
	}

	private int lineNumber;
	private boolean encodingValid = true;
	
	@Override
	protected void advance()
	{
		super.advance();

		if (!encodingValid)
		{
			if ((getCurrent() & 0xff) > 127)
			{
				if ((errors.size() == 0) || (errors.get(errors.size() - 1).getLineNumber() != lineNumber))
				{
					String message = StringHelper.format("Unexpected unencoded non-ASCII character was found.", 
						new Object[]{});
					errors.add(new EmlValidationError(2, lineNumber, message));
				}
			}
		}
	}

	@Override
	protected String readHeaderName()
	{
		// A byte outside 0x21 to 0x7E, or a colon, where a name should start ends the header
		// section, and every branch here returns null.
		if (isAtEnd() || ((getCurrent() & 0xff) < 0x21 || (getCurrent() & 0xff) > 0x7e || getCurrent() == ':'))
		{
			// Header name must only contain ASCII characters between 33 and 126.
			if ((getCurrent() & 0xff) == 255)
			{
				return null;
			}
			// When DefaultFlags.enabled is set, a top-bit byte is also recorded as an error before
			// returning null.
			if (DefaultFlags.enabled)
			{
				if ((getCurrent() & 0xff) > 0x7e)
				{
					String message = StringHelper.format("The header name has an unexpected characters", 
						new Object[]{});
					errors.add(new EmlValidationError(2, lineNumber, message));
				}
				return null;
			}
			// Ignore field names containing top bit characters.
			if ((getCurrent() & 0xff) >= 0x80)
			{
				return null;
			}
			return null;
		}

		setTokenStart(getPosition());
		setAccumulator((HostStream)null);

		// Reading stops on the colon, so the name excludes it; a control character, DEL or space
		// first makes the whole name invalid.
		while (!isAtEnd())
		{
			// Control characters and whitespace are not allowed in a header name; stop at the colon.
			if (((getCurrent() & 0xff)) <= 0x1f || getCurrent() == 127 || getCurrent() == ' ')
			{
				return null;
			}
			
			advance();

			if (getCurrent() == ':')
			{
				break;
			}
		}



		// A non-null accumulator already holds the earlier bytes of the name, so the bytes from
		// the token start to the position are appended and the whole name is decoded as UTF-8.
		if (getAccumulator() != null)
		{
			// Append the rest of the name to the accumulated bytes.
			if (getPosition() > getTokenStart())
			{
				getAccumulator().write(getBuffer(), getTokenStart(), getPosition() - getTokenStart());
			}
			byte[] bytes = getAccumulator().toArray();
			getAccumulator().close();

			return CodePage.UTF8.getString(bytes);
		}
		else if (getPosition() == getTokenStart())
		{
			// The name is empty.
			return null;
		}
		
		// For example, "Subject:" gives "Subject", since the position rests on the colon.
		return CodePage.UTF8.getString(getBuffer(), getTokenStart(), getPosition() - getTokenStart());
	}

	/**
	 * Returns false at end of input or once the closing boundary is read; otherwise it checks one
	 * part's headers, reads its body and returns true.
	 */
	private boolean validatePart(byte[] expectedBoundary)
	{
		if (expectedBoundary == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("expectedBoundary");
		}

		if (isAtEnd())
		{
			return false;
		}

		try
		{
			readEndBoundary(expectedBoundary);
		}
		catch (FormatException fe)
		{
			errors.add(new EmlValidationError(0, lineNumber, fe.getMessage()));
		}

		if (getEndReached())
		{
			return false;
		}

		// Each part starts with raw bytes allowed, so an encoding set by an earlier part does not
		// carry over.
		encodingValid = true;
		byte[] boundary = null;
		boolean child = false;
		NamedData field;
		while ((!isAtEnd()) && ((field = readHeaderField()) != null))
		{	
			String fieldValue = field.getData() == null ? "" : MimeReader2.getDefaultEncoding().getTransferEncodingCode(field.getData()).replace("\r", "").replace("\n", "");
					
			switch (HEADER_NAMES.indexOf(field.getName().toLowerCase()))
			{
				case 1: // content-disposition
				{
					if (StringHelper.isNullOrEmpty(fieldValue))
					{
						String message = StringHelper.format("{0} header is empty.", 
							new Object[]{
						 "Content-disposition"});
						errors.add(new EmlValidationError(0, lineNumber, message));
					}
					else
					{
						try
						{
							new ContentDisposition(fieldValue);
						}
						catch (FormatException fe)
						{
							errors.add(new EmlValidationError(0, lineNumber, fe.getMessage()));
						}
					}
					break;
				}
				case 0: // content-type
				{
					if (StringHelper.isNullOrEmpty(fieldValue))
					{
						String message = StringHelper.format("{0} header is empty.", 
							new Object[]{
						 "Content-type"});
						errors.add(new EmlValidationError(0, lineNumber, message));
					}
					else
					{
						try
						{
							ContentType ct = new ContentType(fieldValue);
							if (StringHelper.startsWith2(ct.getMediaType(), "multipart/", StringComparison.OrdinalIgnoreCase))
							{
								// A nested multipart is followed only when it names a boundary;
								// without one, its body is read against the parent's boundary.
								child = !StringHelper.isNullOrEmpty(ct.getBoundary());

								if (StringHelper.isNullOrEmpty(ct.getBoundary()))
								{
									errors.add(new EmlValidationError(0, lineNumber,
										"A multipart content type doesn't contain boundary parameter but should."));
								}
								else
								{
									boundary = CodePage.ASCII.getBytes(ct.getBoundary());
								}
							}
						} catch (FormatException fe)
						{
							errors.add(new EmlValidationError(0, lineNumber, fe.getMessage()));
						}
					}
					break;
				}
				case 12: // content-transfer-encoding
				{
					if (StringHelper.isNullOrEmpty(fieldValue))
					{
						String message = StringHelper.format("{0} header is empty.", 
							new Object[]{
						 "\"Content-Transfer-Encoding\""});
						errors.add(new EmlValidationError(0, lineNumber, message));
					}
					else
					{
						switch (HEADER_NAMES.indexOf(fieldValue.toLowerCase()))
						{
							case 13: // 8bit
							case 14: // binary
							{
								encodingValid = true;
								break;
							}
							default:
							{
								encodingValid = false;
								break;
							}
						}
					}
					
	    			break;
				}
			}
		}

		// A nested multipart reads its body against its own boundary; any other part reads against
		// the parent's.
		readPart(child ? boundary : expectedBoundary);

		if (child)
		{
			while ((validatePart(boundary)) && (!getEndReached()))
			{
			}
			if (!getEndReached())
			{
				String message = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", 
					new Object[]{CodePage.ASCII.getString(boundary)});
				errors.add(new EmlValidationError(0, lineNumber, message));
			}

			// Clearing the end flag after a nested closing boundary lets the parent's loop carry
			// on with its remaining parts.
			setEndReached(false);
		}

		return true;

	}

	/**
	 * The case numbers in both switches are the positions in this list, so adding or reordering
	 * names changes which case each header reaches.
	 */
	private static final EnumLookup HEADER_NAMES = new EnumLookup("content-type", "content-disposition", "from", "resent-from", "to", "cc", "bcc", "reply-to", "resent-to", "resent-cc", "resent-bcc", "resent-reply-to", "content-transfer-encoding", "8bit", "binary");
}
