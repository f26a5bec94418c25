/*
 * Builds a MapiAttachment from the entries of one storage and gives an embedded Outlook message
 * its file-name properties. processEntries makes the attachment with the holder's code page and
 * lets one node per stream fill it. It then calls applyFileNames, and stores the attachment on the
 * holder under getId only if it ended up with any property. applyFileNames takes the names from
 * the embedded message's subject, or from its display name when the subject is missing or empty.
 * makeShortName turns the long name into an upper-case 8.3-style name.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.conversion.ObjectConverter;

class AttachmentFileNameSetter extends StorageNode2
{
	public AttachmentFileNameSetter()
	{
	}

	/**
	 * Only acts when the object data is an Outlook message; any other attachment is left as it is.
	 */
	static void applyFileNames(MapiAttachment attachment)
	{
		if (attachment.getObjectData() != null && attachment.getObjectData().isOutlookMessage())
		{
			String extension = ".msg";
			MapiProperty subjectProperty = ObjectConverter.convert(attachment.getObjectData().getProperties().getPropertyValue(MapiPropertyTag.PR_SUBJECT), MapiProperty.class);
			boolean bUnicodeString = false;
			// If PR_SUBJECT is absent, the _W tags and UTF-16LE are used for every name written
			// below, even when PR_SUBJECT_W is absent as well.
			if (subjectProperty == null)
			{
				subjectProperty = ObjectConverter.convert(attachment.getObjectData().getProperties().getPropertyValue(MapiPropertyTag.PR_SUBJECT_W), MapiProperty.class);
				bUnicodeString = true;
			}

			CodePage strCP = CodePage.ASCII;
			long nPropertyTagLongFileName = MapiPropertyTag.PR_ATTACH_LONG_FILENAME;
			long nPropertyTagFileName = MapiPropertyTag.PR_ATTACH_FILENAME;
			long nPropertyTagExt = MapiPropertyTag.PR_ATTACH_EXTENSION;

			if (bUnicodeString)
			{
				strCP = CodePage.UTF16LE;
				nPropertyTagLongFileName = MapiPropertyTag.PR_ATTACH_LONG_FILENAME_W;
				nPropertyTagFileName = MapiPropertyTag.PR_ATTACH_FILENAME_W;
				nPropertyTagExt = MapiPropertyTag.PR_ATTACH_EXTENSION_W;
			}

			if (subjectProperty != null && !StringHelper.isNullOrEmpty(subjectProperty.getString()))
			{
				// PR_INTERNET_CPID fills the code page only while it is still 0, so a code page
				// already taken from the holder in processEntries wins.
				if (attachment.getObjectData().getProperties().contains(MapiPropertyTag.PR_INTERNET_CPID) && attachment.codePage == 0)
				{
					attachment.codePage = attachment.getObjectData().getProperties().getPropertyValue(MapiPropertyTag.PR_INTERNET_CPID).getInt32();
				}

				// Trims, drops colons and turns / \ * ? " < > | into spaces; for example, subject
				// " Re: a/b " becomes "Re a b".
				String longName = StringHelper.trimWhitespace(subjectProperty.getString(attachment.codePage)).replace(":", "").replace('/', ' ').replace('\\', ' ').replace('*', ' ').replace('?', ' ').replace('\"', ' ').replace('<', ' ').replace('>', ' ').replace('|', ' ');
				String tmp = StringHelper.format("{0}{1}", longName, extension);
				// The short name is made from the name without the extension, because
				// makeShortName appends its own shortened extension.
				String shortName = makeShortName(longName, extension);
				longName = tmp;

				// An existing short file name is kept, while the long name and the extension are
				// always overwritten.
				if (!attachment.getProperties().contains(nPropertyTagFileName))
				{
					attachment.setProperty(new MapiProperty(nPropertyTagFileName, strCP.getBytes(shortName)), MapiProperty.signedEncoding, nPropertyTagFileName);
				}
				attachment.setProperty(new MapiProperty(nPropertyTagLongFileName, strCP.getBytes(longName)), MapiProperty.signedEncoding, nPropertyTagLongFileName);
				attachment.setProperty(new MapiProperty(nPropertyTagExt, strCP.getBytes(extension)), MapiProperty.signedEncoding, nPropertyTagExt);
			}
			else
			{
				int shiftValue = bUnicodeString ? 1 : 0; // the shift value that should be used to detect property tag according to format (Unicode/ASCII)
				// Unlike the subject branch, the extension is written here even when no display
				// name is present.
				attachment.setProperty(new MapiProperty(nPropertyTagExt, strCP.getBytes(extension)), MapiProperty.signedEncoding, nPropertyTagExt);

				// fall back to the display name for the file names
				if (attachment.getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME + shiftValue))
				{
					String longName = attachment.getProperties().getPropertyValue(MapiPropertyTag.PR_DISPLAY_NAME + shiftValue).getString();
					String tmp = StringHelper.format("{0}{1}", longName, extension);
					// The formatted name is built before this check, but it is only used when the
					// display name is not null.
					if (longName != null)
					{
						String shortName = makeShortName(longName, extension);
						longName = tmp;

						attachment.setProperty(new MapiProperty(nPropertyTagLongFileName, strCP.getBytes(longName)), MapiProperty.signedEncoding, nPropertyTagLongFileName);
						if (!attachment.getProperties().contains(nPropertyTagFileName))
						{
							attachment.setProperty(new MapiProperty(nPropertyTagFileName, strCP.getBytes(shortName)), MapiProperty.signedEncoding, nPropertyTagFileName);
						}

					}
				}

			}
		}
	}

	/**
	 * Null or empty streams return at once, so no attachment is created or stored.
	 */
	@Override
	protected void processEntries(MapiPropertyHolder holder, EntryNode entryNode, EntryList streams, SortedStorage storage)
	{
		if (streams == null || streams.size() <= 0)
		{
			return;
		}

		MapiAttachment attachment = new MapiAttachment();
		// The holder must be a MapiPropertyContainer; its code page is the default used to decode
		// the subject.
		attachment.codePage = ((MapiPropertyContainer)holder).getCodePage();

		for (EntryNode stream : (Iterable<EntryNode>)streams)
		{
			MapiNode node = attachment.createMapiNode(stream.getName());
			// Storage-backed nodes receive this node's storage field before apply is called on
			// them.
			if (node instanceof StorageNode2)
			{
				ObjectConverter.convert(node, StorageNode2.class).storage = this.storage;
			}
			node.apply(attachment, stream, storage);
		}
		// Names are derived only after every stream has been applied, because they read the object
		// data those streams fill.
		applyFileNames(attachment);
		// An attachment that received no properties is not added to the holder.
		if (attachment.getProperties().getCount() > 0)
		{
			holder.setProperty(attachment, MapiProperty.signedEncoding, this.getId());
		}
	}

	@Override
	public MapiNode getParent()
	{
		// Returns a new instance of the same type rather than a shared one.
		return new AttachmentFileNameSetter();
	}

	@Override
	public long getId()
	{
		// Fixed id under which processEntries stores the finished attachment on the holder.
		return 9223372036854774805L;
	}

	//check if string contains only Ascii symbols, and if not - replace them with X
	private static String makeShortName(String longName, String extension)
	{
		String shortNameAscii = "";
		for (int i = 0; i < longName.length(); i++)
		{
			// Every char above 127 becomes 'X', so the short name stays 7-bit ASCII.
			if ((longName.charAt(i)) > 127)
			{
				shortNameAscii = StringHelper.appendChar(shortNameAscii, 'X');
			}
			else
			{
				shortNameAscii = StringHelper.appendChar(shortNameAscii, longName.charAt(i));
			}
		}

		//short file name must contain extension
		String shortName = extension.toUpperCase();
		String shortNameAsciiUpper = shortNameAscii.toUpperCase();
		// leave only the first four symbols of the extension
		if (shortName.length() > 4)
		{
			// Keeps the dot plus at most three characters; ".msg" stays ".MSG".
			shortName = shortName.substring(0, 4);
		}

		// remove symbols that are not allowed to use in short file name
		shortNameAsciiUpper = shortNameAsciiUpper
			.replace(";", "")
			.replace(".", "")
			.replace("=", "")
			.replace(" ", "")
			.replace("\\", "")
			.replace("[", "")
			.replace("]", "")
			.replace("+", "")
			.replace("-", "_");

		// if nothing is left of the name, short name can't be generated
		if (StringHelper.equalsNullSafe(shortNameAsciiUpper, ""))
		{
			// An empty short name is returned as it is, and callers still store it.
			shortName = "";
		}
		// if short name without extension has no more than 8 symbols, return short name
		else if (shortNameAsciiUpper.length() <= 8)
		{
			// Example: "Re a b" becomes "REAB" once spaces are removed, giving "REAB.MSG".
			shortName = StringHelper.concat(shortNameAsciiUpper, shortName);
		}
		// if short name without extension has more than 8 symbols, return 6 first chars plus "~1" plus extension
		else
		{
			// Example: "Quarterly report" becomes "QUARTERLYREPORT" (15 chars), which is cut to
			// "QUARTE~1.MSG"; the suffix is always "~1".
			shortName = StringHelper.concat(shortNameAsciiUpper.substring(0, 6), "~1", shortName);
		}
		return shortName;
	}
}
