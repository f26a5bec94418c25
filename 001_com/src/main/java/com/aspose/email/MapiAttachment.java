/*
 * Models one attachment of a MapiMessage and keeps its properties in three stores. The inherited
 * properties collection is used for lookups, subStorages holds values that become separate named
 * streams, and propertyStream holds values written inline into a single stream. The
 * package-private constructors choose an encoding and a string tag offset, then fill the standard
 * attachment properties through setProperty, which routes each property by its data type code.
 * getContent turns subStorages and the property stream into a DataStorage. writeContent and the
 * save methods write only the payload: binary data, an embedded object stream, or a whole embedded
 * message rebuilt with the parent's named-property mapping.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.streams.OutputStreamAction;
import com.aspose.email.private_.streams.StreamActionRunner;

import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

public class MapiAttachment extends MapiPropertyContainer
{
	/**
	 * Inline property entries, serialized by MapiAttachmentPropertyStream.createStream;
	 * setProperty(MapiPropertyStream, ...) can replace this object.
	 */
	private MapiAttachmentPropertyStream propertyStream;
	
	/**
	 * Properties stored as their own streams, keyed by tag; getContent emits one stream per key.
	 */
	private MapiPropertyCollection subStorages;
	
	/**
	 * Assigned only by setParentMessage; writeContent needs it when the object data is an embedded
	 * message, because writeMessageData reads its named-property mapping.
	 */
	private MapiMessage parentMessage;
	
	/**
	 * Every other constructor chains here first, so both stores exist before any setProperty call.
	 */
	MapiAttachment()
	{
		this.propertyStream = new MapiAttachmentPropertyStream();
		this.subStorages = new MapiPropertyCollection();
	}
	
	/**
	 * Builds a plain binary attachment. count becomes the attachment number, format 1 switches all
	 * strings to UTF-16LE and shifts string tags up by one, and preserveDates true skips the
	 * timestamp properties.
	 */
	MapiAttachment(String attachName, byte[] attachData, int count, int format, boolean preserveDates, int codePage)
	{
		this();
		
		int displayIndex = 0;
		
		CodePage codePageObject = CodePage.ASCII;
		
		// Code page 0 keeps ASCII. super.codePage is assigned only after the lookup, so a code
		// page that fromCodePage cannot resolve is treated as 0: strings here are encoded as ASCII.
		if (codePage != 0)
		{
			try
			{
				codePageObject = CodePage.fromCodePage(codePage);
				super.codePage = codePage;
			}
			catch (Exception ex)
			{
				codePageObject = CodePage.ASCII;
			}
		}
		
		// Format 1 overrides any code page for encoding. super.codePage still keeps the resolved
		// value, which setProperty uses for type 30 strings.
		if (format == 1)
		{
			codePageObject = CodePage.UTF16LE;
			displayIndex = 1;
		}
		
		initBinaryAttachment(attachName, attachData, count, displayIndex, codePageObject, preserveDates);
	}
	
	/**
	 * Same as the binary constructor but also records a content ID. There is no code page
	 * argument, so strings are ASCII unless format is 1, and super.codePage is never assigned
	 * here.
	 */
	MapiAttachment(String attachName, String attachContentId, byte[] attachData, int count, int format, boolean preserveDates)
	{
		this();
		
		int displayIndex = 0;
		
		CodePage codePageObject = CodePage.ASCII;
		
		if (format == 1)
		{
			codePageObject = CodePage.UTF16LE;
			displayIndex = 1;
		}
		
		initContentIdAttachment(attachName, attachContentId, attachData, count, displayIndex, codePageObject, preserveDates);
	}
	
	/**
	 * Wraps an existing MapiMessage as an embedded message and takes the code page from attachMsg,
	 * handled as in the first constructor, so attachMsg must not be null.
	 */
	MapiAttachment(String attachName, MapiMessage attachMsg, int count, int format, boolean preserveDates)
	{
		this();
		
		int displayIndex = 0;
		
		CodePage codePageObject = CodePage.ASCII;
		
		if (attachMsg.codePage != 0)
		{
			try
			{
				codePageObject = CodePage.fromCodePage(attachMsg.codePage);
				super.codePage = attachMsg.codePage;
			}
			catch (Exception ex)
			{
				codePageObject = CodePage.ASCII;
			}
		}
		
		if (format == 1)
		{
			codePageObject = CodePage.UTF16LE;
			displayIndex = 1;
		}
		
		this.initMessageAttachment(attachName, attachMsg, count, displayIndex, codePageObject, preserveDates);
	}
	
	public String getExtension()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_ATTACH_EXTENSION);
	}
	
	public MapiPropertyStream getPropertyStream()
	{
		return this.propertyStream;
	}
	
	public MapiPropertyCollection getSubStorages()
	{
		return this.subStorages;
	}
	
	public String getFileName()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_ATTACH_FILENAME);
	}
	
	public String getLongFileName()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_ATTACH_LONG_FILENAME);
	}
	
	public String getDisplayName()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
	}
	
	public String getMimeTag()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_ATTACH_MIME_TAG);
	}
	
	public byte[] getBinaryData()
	{
		return this.getPropertyBytes(MapiPropertyTag.PR_ATTACH_DATA_BIN);
	}
	
	public void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value", "The binary data of attachment can not be null.");
		}
		
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, value));
	}
	
	/**
	 * Builds a fresh DataStorage on each call: one stream per subStorages key, named from the tag
	 * as eight uppercase hex digits, followed by the property stream under its own name.
	 */
	public Object getContent()
	{
		DataStorage dataStorage = new DataStorage();
		
		Iterator enumerator = subStorages.getKeys().iterator();
		
		while (enumerator.hasNext())
		{
			long st = (Long)enumerator.next();
			
			String s = StringHelper.format("__substg1.0_{0:X8}", new Object[]{st});
			
			// The low 16 bits of the tag are the data type code. 4354 is the multi-valued case
			// that setProperty merges through mergeProperty, so getMVEntries holds the values.
			switch ((int)(st & 0x0000FFFFL))
			{
				case 4354: 
				{
					MapiProperty prop = subStorages.findProperty(st);
					
					com.aspose.email.ms.System.IO.Stream stream = new com.aspose.email.ms.System.IO.Stream();
					
					try
					{
						int xa = 0;
						
						// an 8-byte length entry per value, and a separate stream for each value
						for (Object val : prop.getMVEntries())
						{
							byte[] binVal = ObjectConverter.convert(val, byte[].class);
							if (binVal != null)
							{
								byte[] bb = new byte[8];
								
								ArrayCopy.copy(BitConverter.getBytesInt32(binVal.length), 0, bb, 0, 4);
								
								stream.write(bb, 0, 8);
								
								dataStorage.putStream(StringHelper.format("{0}-{1:X8}", new Object[]{s, xa}), new com.aspose.email.ms.System.IO.Stream(binVal));
								xa++;
							}
						}
						
						dataStorage.putStream(s, new com.aspose.email.ms.System.IO.Stream(stream.toArray()));
					}
					finally 
					{
						if (stream != null)
						{
							stream.close();
						}
					}
					
					break;
				}
				
				default: 
					dataStorage.putStream(s, new com.aspose.email.ms.System.IO.Stream(this.subStorages.findProperty(st).getData()));
					break;
			}
		}
		
		dataStorage.putStream(this.propertyStream.getName(), (Stream) this.propertyStream.getContent());
		
		return dataStorage;
	}
	
	/**
	 * Returns the PR_ATTACH_DATA_OBJ entry when ObjectConverter yields a MapiObjectProperty for
	 * it, otherwise null; initMessageAttachment creates this entry for embedded messages.
	 */
	public MapiObjectProperty getObjectData()
	{
		MapiObjectProperty result = ObjectConverter.convert(this.properties.findProperty(MapiPropertyTag.PR_ATTACH_DATA_OBJ), MapiObjectProperty.class);
		
		if (result == null)
		{
			return null;
		}
		
		return result;
	}
	
	/**
	 * Writes the payload to a file opened read-write through FileHelper; the file stream is closed
	 * even when writeContent throws.
	 */
	public void save(String filename)
	{
		if (filename == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("filename");
		}
		
		com.aspose.email.ms.System.IO.FileStream stream = com.aspose.email.ms.System.IO.FileHelper.openReadWrite(filename);
		
		try
		{
			this.writeContent(stream);
		}
		finally 
		{
			if (stream != null)
			{
				stream.close();
			}
		}
	}
	
	void writeContent(ByteStream stream)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		
		// Exactly one payload source is used, in priority order: binary data wins even if object
		// data also exists, then object data, and IllegalStateException is thrown when neither has
		// bytes.
		if (this.getBinaryData() != null)
		{
			// skip the 128-byte header when present
			if (RtfCodec.isJpegImage(this.getBinaryData()))
			{
				stream.write(this.getBinaryData(), 0x80, this.getBinaryData().length - 0x80);
			}
			else
			{
				stream.write(this.getBinaryData(), 0, this.getBinaryData().length);
			}
		}
		else if (this.getObjectData() != null && this.getObjectData().getData() != null)
		{
			// if the attachment has a "CONTENTS" stream, save the data of that stream
			if (this.getObjectData().getProperties().contains(3) && "CONTENTS".equals(this.getObjectData().getProperties().findProperty(3).getName()))
			{
				stream.write(this.getObjectData().getProperties().findProperty(3).getData(), 0, this.getObjectData().getProperties().findProperty(3).getData().length);
			}
			// if attachment is some msg
			else if (this.getObjectData().isOutlookMessage())
			{
				// Requires setParentMessage to have been called, as MapiAttachmentCollection does
				// when it has an owner; the parent supplies the named-property mapping.
				this.writeMessageData(this.parentMessage, stream);
			}
			// otherwise write the object data itself
			else
			{
				stream.write(this.getObjectData().getData(), 0, this.getObjectData().getData().length);
			}
		}
		else
		{
			throw new IllegalStateException("The data of the attachment is empty.");
		}
	}
	
	/**
	 * Adapts the caller's OutputStream to a ByteStream through StreamActionRunner and runs the
	 * same writeContent logic as save(String).
	 */
	public void save(OutputStream stream)
	{
		StreamActionRunner.execute(new OutputStreamAction(stream)
		{
			@Override
			public void writeTo(ByteStream iStream)
			{
				MapiAttachment.this.writeContent(iStream);
			}
		});
	}
	
	@Override
	public void setProperty(MapiProperty property)
	{
		if (property == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("property", "The MapiProperty could not be null.");
		}
		
		if (property.getData() == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The property data could not be null.\r\nParameter name: property");
		}
		
		// deal with data
		switch (property.getDataType())
		{
			case 2: 
			case 3: 
			case 10: 
			case 11: 
			case 20: 
			case 64: 
			case 72: 
			case 253: 
			case 254: 
			{
				this.propertyStream.properties.add(property.getTag(), property);
				
				if (this.properties.contains(property.getTag()))
				{
					this.properties.findProperty(property.getTag()).setData(property.getData());
				}
				
				break;
			}
			// These types go through the inherited setPropertyBytes, together with the substorage
			// set and the property stream.
			case 13: 
			case 258: 
			case 4098: 
			case 4099: 
			case 4100: 
			case 4101: 
			case 4102: 
			case 4103: 
			case 4116: 
			case 4160: 
			case 4168: 
			{
				this.setPropertyBytes(this.subStorages, this.propertyStream, property.getTag(), property.getData(), 50391559L);
				break;
			}
			// Type 30 bytes are decoded and re-encoded with this container's code page, whereas
			// type 31 always uses UTF-16LE.
			case 30: 
			{
				this.setPropertyString(this.subStorages, this.propertyStream, property.getTag(), CodePage.fromCodePage(this.codePage).getString(property.getData()), CodePage.fromCodePage(this.codePage));
				break;
			}
			
			case 31: 
			{
				this.setPropertyString(this.subStorages, this.propertyStream, property.getTag(), CodePage.UTF16LE.getString(property.getData()), CodePage.UTF16LE);
				break;
			}
			
			// Multi-valued data replaces both the substorage copy and the property stream copy in
			// place when they exist.
			case 4354: 
			{
				this.mergeProperty(subStorages, property);
				this.mergeStreamProperty(((MapiAttachmentPropertyStream)this.getPropertyStream()), property);
				break;
			}
			
			// An unknown type throws before the property is added to any store.
			default: 
			{
				throw new IllegalStateException("Non supported data type is specified in property tag.");
			}
		}
		
		if (!this.properties.contains(property.getTag()))
		{
			this.properties.add(property.getTag(), property);
		}
	}
	
	/**
	 * Overwrites the data of the attachment's PR_ATTACH_DATA_BIN property with a fixed notice
	 * text; an attachment without that property is left unchanged.
	 */
	static void applyAttachmentLimit(MapiAttachment attachment)
	{
		MapiProperty prop = (MapiProperty) ObjectConverter.convert(attachment.getProperties().findProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN), MapiProperty.class);
		if (prop != null)
		{
			MapiAttachment.applyEvaluationNotice(prop, attachment.getCodePage());
		}
	}
	
	/**
	 * Node creation is delegated to the shared ContentNodeFactory instance.
	 */
	@Override
	public MapiNode createMapiNode(String key)
	{
		return ContentNodeFactory.getInstance().createMapiNode(key);
	}
	
	/**
	 * This container rejects attachment and recipient children; this overload and the next both
	 * throw UnsupportedOperationException.
	 */
	@Override
	public void setProperty(MapiAttachment value, long signed, long tag)
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void setProperty(MapiRecipient value, long signed, long tag)
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Replaces the whole property stream; signed and tag are ignored, and a value that is not a
	 * MapiAttachmentPropertyStream fails the cast.
	 */
	@Override
	public void setProperty(MapiPropertyStream value, long signed, long tag)
	{
		this.propertyStream = (MapiAttachmentPropertyStream)value;
	}
	
	/**
	 * Stores value under the given tag, not the property's own tag, in both subStorages and
	 * properties; initMessageAttachment uses this for the embedded object.
	 */
	@Override
	public void setProperty(MapiProperty value, long signed, long tag)
	{
		this.subStorages.add(tag, value);
		this.properties.add(tag, value);
	}
	
	/**
	 * Puts value into the inline property stream; properties receives it only if the tag is
	 * absent, matching setProperty(MapiProperty).
	 */
	@Override
	public void setPropertySet(MapiProperty value, long signed, long tag)
	{
		this.propertyStream.properties.add(tag, value);
		
		if (!this.properties.contains(tag))
		{
			this.properties.add(tag, value);
		}
	}
	
	void setParentMessage(MapiMessage message)
	{
		this.parentMessage = message;
	}
	
	/**
	 * Rebuilds the embedded message from the object data, gives it the parent's named-property
	 * mapping, and then writes it as a complete msg stream.
	 */
	private void writeMessageData(MapiMessage message, ByteStream stream)
	{
		MapiMessage attachedMessage = MapiMessage.fromObjectProperty(this.getObjectData());
		attachedMessage.setNamedPropertyMapping(message.getNamedPropertyMapping());
		
		attachedMessage.writeMsgStream(stream);
	}
	
	/**
	 * Order matters here: PR_ATTACH_SIZE is computed last, so getDataSize includes the data just
	 * stored, and the stored size is that total plus 4. isGeneric receives the constructors'
	 * preserveDates flag.
	 */
	private void initBinaryAttachment(String name, byte[] data, int attachNo, int displayIndex, CodePage codePage, boolean isGeneric)
	{
		this.setBaseProperties(name, attachNo, displayIndex, codePage, isGeneric);
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_OBJECT_TYPE, 7L));
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_METHOD, 1L));
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, data));
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_SIZE, this.getDataSize() + 4));
	}
	
	/**
	 * Same sequence as initBinaryAttachment, except that setCommonProperties adds a content ID and
	 * sets no short file name or extension.
	 */
	private void initContentIdAttachment(String name, String contentId, byte[] data, int attachNo, int displayIndex, CodePage codePage, boolean isGeneric)
	{
		this.setCommonProperties(name, contentId, attachNo, displayIndex, codePage, isGeneric);
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_OBJECT_TYPE, 7L));
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_METHOD, 1L));
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, data));
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_SIZE, this.getDataSize() + 4));
	}
	
	/**
	 * Sums the total data size of this container's properties and, when object data exists, that
	 * of the embedded object's properties.
	 */
	int getDataSize()
	{
		int result = 0;
		
		result += this.getProperties().getTotalDataSize();
		
		if (this.getObjectData() != null)
		{
			result += this.getObjectData().getProperties().getTotalDataSize();
		}
		
		return result;
	}
	
	private void initMessageAttachment(String name, MapiMessage message, int attachNo, int displayIndex, CodePage codePage, boolean isGeneric)
	{
		this.setBaseProperties(name, attachNo, displayIndex, codePage, isGeneric);
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_OBJECT_TYPE, 7L));
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_METHOD, 5L));
		
		// The suffix strip is case-sensitive: "Report.msg" gives the display name "Report", while
		// "Report.MSG" stays unchanged. A null name fails here with NullPointerException.
		String displayName = name.endsWith(".msg") ? name.substring(0, 0 + (name.length() - 4)) : name;
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_DISPLAY_NAME + displayIndex, codePage.getBytes(displayName)));
		
		// Save the msg into a stream and get the total size.
		com.aspose.email.ms.System.IO.Stream stream = new com.aspose.email.ms.System.IO.Stream();
		message.writeMsgStream(stream);
		
		// Set the total size of message.
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_SIZE, stream.getLength()));
		
		// Set the contents of message.
		MapiObjectProperty prop = new MapiObjectProperty(MapiPropertyTag.PR_ATTACH_DATA_OBJ);
		
		prop.setData(stream.toArray());
		
		// The embedded object also carries each top-level property of the message keyed by tag, so
		// getDataSize counts them and writeContent can look up key 3.
		for (MapiProperty p : (Collection<MapiProperty>) message.getProperties().getValues())
		{
			prop.getProperties().add(p.getTag(), p);
		}
		
		prop.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
		
		this.setProperty(prop, 6L, MapiPropertyTag.PR_ATTACH_DATA_OBJ);
		
		// The property stream also gets an Int64 entry for PR_ATTACH_DATA_OBJ, which createStream
		// writes inline.
		this.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ATTACH_DATA_OBJ, MapiProperty.createInt64Property(MapiPropertyTag.PR_ATTACH_DATA_OBJ, 0xFFFFFFFFL, 0x01000000L));
	}
	
	/**
	 * Shares the opening steps of setBaseProperties but takes a content ID. The display and long
	 * file names come from name as given, and the long file name is skipped when name is null or
	 * empty.
	 */
	private void setCommonProperties(String name, String contentId, int attachNo, int displayIndex, CodePage codePage, boolean isGeneric)
	{
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_NUM, attachNo));
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ACCESS, 2L));
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ACCESS_LEVEL, 0L));
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_RENDERING_POSITION, 4294967295L));
		
		this.setProperty(MapiProperty.createInt64Property(924057603L, 0L, 6L));
		this.setProperty(MapiProperty.createInt64Property(2147090435L, 0L, 0L));
		this.setProperty(MapiProperty.createInt64Property(2147287043L, 0L, 0L));
		
		// PR_RECORD_KEY holds the attachment number as converted by BinaryHelper.toBytes, so it
		// follows the attachment's position at creation.
		byte[] attNo = BinaryHelper.toBytes(attachNo);
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_RECORD_KEY, attNo));
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_DISPLAY_NAME + displayIndex, codePage.getBytes(name)));
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_ENCODING, new byte[]{}));
		
		// When isGeneric (preserveDates) is true, all four timestamps are left out; otherwise each
		// is taken from DateTimeValue.now() ticks.
		if (!isGeneric)
		{
			this.setProperty(MapiProperty.createDateProperty(MapiPropertyTag.PR_CREATION_TIME, DateTimeValue.now().ticks()));
			this.setProperty(MapiProperty.createDateProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, DateTimeValue.now().ticks()));
			
			this.setProperty(MapiProperty.createDateProperty(2147156032L, DateTimeValue.now().ticks()));
			this.setProperty(MapiProperty.createDateProperty(2147221568L, DateTimeValue.now().ticks()));
		}
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_STORE_SUPPORT_MASK, displayIndex == 1 ? 265849 : 134777));
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_CONTENT_ID + displayIndex, codePage.getBytes(contentId)));
		
		this.setProperty(MapiProperty.createInt64Property(924057603L, 4L, 0L));
		
		if (!StringHelper.isNullOrEmpty(name))
		{
			this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_LONG_FILENAME + displayIndex, codePage.getBytes(name)));
		}
	}
	
	/**
	 * Writes the properties shared by binary and message attachments, then derives the short name,
	 * long name and extension from name.
	 */
	private void setBaseProperties(String name, int attachNo, int displayIndex, CodePage codePage, boolean isGeneric)
	{
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_NUM, attachNo));
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ACCESS, 2L));
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ACCESS_LEVEL, 0L));
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_RENDERING_POSITION, 4294967295L));
		
		this.setProperty(MapiProperty.createInt64Property(924057603L, 0L, 6L));
		this.setProperty(MapiProperty.createInt64Property(2147090435L, 0L, 0L));
		this.setProperty(MapiProperty.createInt64Property(2147287043L, 0L, 0L));
		
		byte[] attNo = BinaryHelper.toBytes(attachNo);
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_RECORD_KEY, attNo));
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_DISPLAY_NAME + displayIndex, codePage.getBytes(name)));
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_ENCODING, new byte[]{}));
		
		if (!isGeneric)
		{
			this.setProperty(MapiProperty.createDateProperty(MapiPropertyTag.PR_CREATION_TIME, DateTimeValue.now().ticks()));
			this.setProperty(MapiProperty.createDateProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, DateTimeValue.now().ticks()));
			
			this.setProperty(MapiProperty.createDateProperty(2147156032L, DateTimeValue.now().ticks()));
			this.setProperty(MapiProperty.createDateProperty(2147221568L, DateTimeValue.now().ticks()));
		}
		
		this.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_STORE_SUPPORT_MASK, displayIndex == 1 ? 265849 : 134777));
		
		String fileName = null;
		// A null name falls back to a numbered name counted from 1: attachNo 0 gives
		// "ATT00001.bin".
		if (name == null)
		{
			fileName = StringHelper.format("ATT{0:D5}.bin", new Object[]{attachNo + 1});
		}
		else
		{
			fileName = name;
		}
		
		// short name is limited to 12 characters, keeping the extension where possible
		String[] nameParts = StringHelper.split(fileName, new char[] { '.' });
		String extension = nameParts[nameParts.length - 1];
		// Example: "quarterly-report.pdf" has 20 characters and extension "pdf", so it keeps 12 -
		// 3 - 1 = 8 characters and becomes "quarterl.pdf". Names of 12 characters or fewer are
		// kept as they are. An empty extension, or one of 12 or more characters (including a
		// dotless name, whose extension is the whole name), just cuts the name to its first 12
		// characters.
		String shortName = (fileName.length() > 12) ? (extension.length() > 0 && extension.length() < 12) ? StringHelper.concat(new String[]{fileName.substring(0, 0 + (12 - extension.length() - 1)), ".", extension}) : fileName.substring(0, 12) : fileName;
		String longName = fileName;
		
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_FILENAME + displayIndex, codePage.getBytes(shortName)));
		this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_LONG_FILENAME + displayIndex, codePage.getBytes(longName)));
		
		// The extension property, with a leading dot, is written only when the name contains a dot
		// and its last part is non-empty: "archive.tar.gz" gives ".gz".
		if (nameParts.length > 1 && extension.length() > 0)
		{
			this.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ATTACH_EXTENSION + displayIndex, codePage.getBytes(StringHelper.concat(new String[]{".", extension}))));
		}
	}
	
	/**
	 * Encodes a fixed notice text and overwrites prop's data with it. Code page 20127 uses ASCII
	 * directly, and any other code page is resolved through CodePage.fromCodePage. A null result,
	 * an IllegalArgumentException or an UnsupportedOperationException falls back to ASCII, while
	 * other exceptions propagate.
	 */
	private static void applyEvaluationNotice(MapiProperty prop, int codePage)
	{
		java.lang.String text = "Evaluation copy of Example Mail Library limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license.";
		byte[] data;
		
		if (codePage == 20127)
		{
			data = CodePage.ASCII.getBytes(text);
		}
		else
		{
			try
			{
				CodePage cp = CodePage.fromCodePage(codePage);
				if (cp != null)
				{
					data = cp.getBytes(text);
				}
				else
				{
					data = CodePage.ASCII.getBytes(text);
				}
			}
			catch (com.aspose.email.ms.System.IllegalArgumentException | UnsupportedOperationException e)
			{
				data = CodePage.ASCII.getBytes(text);
			}
		}
		
		// update property with evaluation notice
		prop.setData(data);
	}
	
	/**
	 * Updates an existing entry in place, replacing its data and copying the multi-value list, so
	 * references to that object elsewhere see the new values; a missing tag gets a new
	 * MapiProperty built from the entries.
	 */
	private void mergeProperty(MapiPropertyCollection properties, MapiProperty property)
	{
		MapiProperty prop = properties.findProperty(property.getTag());
		if (prop != null)
		{
			prop.setData(property.getData());
			prop.getMVEntries().clear();
			
			for (Object e : property.getMVEntries())
			{
				prop.getMVEntries().add(e);
			}
		}
		else
		{
			prop = new MapiProperty(property.getTag(), property.getMVEntries());
			properties.add(property.getTag(), prop);
		}
	}
	
	/**
	 * Same merge against the property stream, except that a newly added entry also records the
	 * source data length through setSize.
	 */
	private void mergeStreamProperty(MapiAttachmentPropertyStream stream, MapiProperty property)
	{
		MapiProperty prop = stream.getProperties().findProperty(property.getTag());
		if (prop != null)
		{
			prop.setData(property.getData());
			prop.getMVEntries().clear();
			
			for (Object e : property.getMVEntries())
			{
				prop.getMVEntries().add(e);
			}
		}
		else
		{
			prop = new MapiProperty(property.getTag(), property.getMVEntries());
			prop.setSize(property.getData().length);
			stream.getProperties().add(property.getTag(), prop);
		}
	}
}
