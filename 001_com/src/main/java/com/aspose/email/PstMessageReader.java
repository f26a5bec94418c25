/*
 * Reads and writes a MAPI block store through one BlockReader. It turns stored nodes into
 * MapiMessage, FolderInfo and MessageInfo objects, and streams messages into a
 * CompoundFileWriter2. The creating constructor lays out a new store with its default folder tree.
 * readMessage and writeMessage first reset the shared named-property state; buildNamedProperties
 * then renumbers named properties from 32768 and appends to that state, and
 * buildNamedPropertyMapping packs it up. storeKey stays null until readMessageStore runs, yet
 * entry identifiers built here are wrapped with it. Failures in the read methods call dispose,
 * which clears the BlockReader, so the instance cannot be used afterwards.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Finalization;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.LongParser;
import com.aspose.email.ms.System.StringExtensions;
import com.aspose.email.ms.System.ValueConverter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.regex.MatchResult;
import com.aspose.email.private_.regex.Regex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
 <p>A MAPI database reader class. This class is responsible for low level MAPI database readings. It
 searches for a MAPI object identified by a node identifier in the
 database and yields a {@link com.aspose.email.MapiMessage}.</p>*/
class PstMessageReader implements IDisposable
{
	/**
	 * Collects every MapiNamedProperty produced by buildNamedProperties since the last reset in
	 * readMessage or writeMessage; buildNamedPropertyMapping hands it on together with the GUID
	 * list and the two byte buffers below.
	 */
	private MapiPropertyCollection namedProperties; // only used while building MAPI message from pst

	/**
	 * Distinct GUID keys in first-seen order; a named property whose stored slot is 3 or more is
	 * renumbered to its position in this list plus 3, so the first distinct GUID gets slot 3 and
	 * the second slot 4.
	 */
	private List namedPropertyGuids;

	/**
	 * True after the creating constructor has laid out a new store, or as passed by the opening
	 * constructor; nothing in this class reads it except isInitialized.
	 */
	private boolean initialized;

	/**
	 * Next index handed to a named property; buildNamedProperties maps index n to id 32768 + (n &
	 * 65535), so index 2 becomes 32770, and then increments it.
	 */
	private int propertyIndex;

	/**
	 * Raw bytes of each renumbered named property appended in index order; null after a reset, so
	 * the first append starts a new buffer.
	 */
	private byte[] namedPropertyEntries;

	/**
	 * Length-prefixed names: each string name is appended as a 4-byte length followed by its
	 * bytes, and the property's id becomes the offset of that record, so a first name of 10 bytes
	 * sits at 0 and the next at 14.
	 */
	private byte[] namedPropertyNames;

	/**
	 * Record key of the store, set by readMessageStore and null until then; message and folder
	 * entry identifiers produced here are wrapped with it.
	 */
	private byte[] storeKey;

	/**
	 * Package-visible; dispose sets it to null, after which any method that goes through getReader
	 * would dereference null.
	 */
	BlockReader reader;


	/**
	 * Opens an existing store without writing to it; the caller states whether it counts as
	 * initialized.
	 */
	public PstMessageReader(ByteStream memoryStream, boolean initialized)
	{
		namedProperties = new MapiPropertyCollection();
		namedPropertyGuids = new ArrayList();
		reader = new BlockReader(memoryStream);
		this.initialized = initialized;
	}


	/**
	 * Creates a new store and writes its skeleton in a fixed order: templates and message entry,
	 * root entry, store properties, name mapping, root folder with its hierarchy rows, special
	 * folder and search root, then the spam, top, search root and deleted items folders. Later
	 * steps set entry flags on template node ids 1549 to 1551 that initStore writes, and the spam
	 * folder is saved under parent 290, the id createRootFolder uses, so the steps depend on this
	 * order.
	 */
	public PstMessageReader(ByteStream memoryStream, int storeType)
	{
		namedProperties = new MapiPropertyCollection();
		namedPropertyGuids = new ArrayList();
		reader = new BlockReader(memoryStream, storeType);

		// init database and setup our tables
		initStore();

		// Runs after initStore, so the templates and the message entry already exist when the root
		// entry is written.
		resetStore();

		// add properties to the store
		addStoreProperties();

		// add name/mapping table and storage
		initNameMapping();

		// create root folder
		createRootFolder();

		getReader().writeSpecialFolder();

		getReader().writeSearchRoot();

		// Saves the spam folder under parent 290, the node id the root folder was saved with two
		// steps earlier.
		addSpamFolder();

		addFolderHierarchy();

		addSearchFolder();

		addDeletedItemsFolder();

		// Set last, once every write above has returned; an exception in any step leaves the
		// constructor failing instead.
		initialized = true;
	}

	/**
	 * Returns null after dispose or handleReadError.
	 */
	public BlockReader getReader()
	{
		return reader;
	}

	/** 
	 Gets the type of the store (0 is a Unicode store).
	*/
	public int getStoreType()
	{
		// Returns the BlockReader's root id; throughout this class 0 selects the wide-string tags
		// (PR_DISPLAY_NAME_W and the Unicode subject variants) and the first of the two store
		// support mask values.
		return getReader().getRootId();
	}

	public boolean isInitialized()
	{
		return initialized;
	}

	/**
	 * Returns the field itself, not a copy; null before readMessageStore has run.
	 */
	public byte[] getStoreKey()
	{
		return storeKey;
	}

	/** 
	 Read a single MAPI object from the underlying database.
	 
	 @param messageNid The node identifier for the message.
	 @return MapiMessage.
	*/
	public MapiMessage readMessage(long messageNid)
	{
		try
		{
			// Only the low 32 bits of the id are tested, so an id such as 0x100000000 is rejected
			// the same way as 0.
			if ((messageNid & 0xFFFFFFFFL) == 0L)
			{
				throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
			}

			// Clears the named-property state left by a previous read; buildNamedProperties
			// appends to it, so without this reset ids, GUIDs and names from the last message
			// would carry into this one.
			propertyIndex = 0;

			namedProperties.clear();

			namedPropertyGuids.clear();

			namedPropertyEntries = null;

			namedPropertyNames = null;

			// Null means no node with that id exists, which is reported as an
			// IllegalStateException below.
			PropertyStream propertyStream = getReader().openObject(messageNid);

			if (propertyStream == null)
			{
				// no message found
				throw new IllegalStateException("Could not read message");
			}

			// Top-level properties are built first, then recipients from the entry's second block
			// and attachments from the node reference; the named mapping is built last because
			// embedded messages in attachments run buildMessage again and add to the same shared
			// named state.
			MapiMessage msg = buildMessage(propertyStream);

			loadRecipients(messageNid, msg);

			writeMessageNode(messageNid, msg);

			if (namedProperties.getCount() != 0)
			{
				// build our named properties mapping
				msg.setNamedPropertyMapping(buildNamedPropertyMapping());
			}


			return msg;
		}
		catch (IllegalStateException stateEx)
		{
			// Any failure disposes the BlockReader before rethrowing, so this instance cannot read
			// further.
			handleReadError();

			// just pass it to the caller
			throw stateEx;
		}
		catch (IllegalArgumentException argEx)
		{
			// Argument errors are wrapped into an IllegalStateException that keeps the original as
			// its cause.
			handleReadError();

			// just pass it to the caller
			IllegalStateException newEx = new IllegalStateException("Could not read message", argEx);

			throw newEx;
		}
	}

	/** 
	 Read the message store object.
	 
	 @return MapiStoreInfo.
	*/
	public MapiStoreInfo readMessageStore()
	{
		MapiStoreInfo store = new MapiStoreInfo();

		try
		{
			// 0x00000021 is the store object,
			// find the store properties at this object
			PropertyStream storeStream = getReader().openObject(33L);

			// Copies every stored property of node 33 into the info, keyed by tag.
			for (final MapiProperty property : (Iterable<MapiProperty>) storeStream.getProperties())
			{
				store.getProperties().add(property.getTag(), property);
			}

			// get the store key for future use
			storeKey = store.getRecordKey();

			return store;
		}
		catch (IllegalArgumentException argEx)
		{
			handleReadError();

			// just pass it to the caller
			IllegalStateException newEx = new IllegalStateException("Could not read message store", argEx);

			throw newEx;
		}

	}

	/** 
	 Iterate over list of subfolders of the specified parent folder.
	 
	 @param parent The parent folder.
	 @return Iterable. The list of subfolders.
	*/
	public Iterable iterateSubfolders(FolderInfo parent)
	{
		if (parent == null)
		{
			throw new IllegalArgumentException("parent");
		}

		// The parent's node id with table type 13 names its subfolder table; addFolder writes new
		// folder rows into the same kind of table.
		PropertyTag tag = new PropertyTag((short) 13, parent.getNodeId().getId());

		MapiPropertyStore store = getReader().openTable(tag);

		if (store != null)
		{
			// Rows are read lazily while iterating; SubfolderIterator.hasNext decides which rows
			// count as folders.
			return new SubfolderIterable(store, this);
		}

		// no subfolders found
		throw new IllegalStateException("Could not read subfolders");
	}

	/** 
	 Retrieve a list of subfolders of the specified parent folder.
	 
	 @param parent The parent folder.
	 @return FolderInfoCollection. The list of subfolder objects.
	*/
	public FolderInfoCollection listSubfolders(FolderInfo parent)
	{
		if (parent == null)
		{
			throw new IllegalArgumentException("parent");
		}

		FolderInfoCollection folders = new FolderInfoCollection();

		try
		{
			// Materializes the lazy iterable; a failure midway disposes the reader and discards
			// the folders collected so far.
			for (FolderInfo folder : (Iterable<FolderInfo>) iterateSubfolders(parent))
			{
				folders.add(folder);
			}

			return folders;
		}
		catch (IllegalStateException stateEx)
		{
			// clean the buffers
			dispose();

			// just pass it to the caller
			throw stateEx;
		}
		catch (IllegalArgumentException argEx)
		{
			// clean the buffer
			dispose();

			// just pass it to the caller
			IllegalStateException newEx = new IllegalStateException("Could not read subfolders", argEx);

			throw newEx;
		}
	}

	/** 
	 Retrieve a list of messages in a specified parent folder.
	 
	 @param parent The parent folder.
	 @return MessageInfoCollection. The collection of message objects.
	*/
	public MessageInfoCollection listMessages(FolderInfo parent)
	{
		if (parent == null)
		{
			throw new IllegalArgumentException("parent");
		}

		MessageInfoCollection msgs = new MessageInfoCollection();

		// find all our children items for this "folder entry"
		for (final MapiBlockEntry entry : (Iterable<MapiBlockEntry>) getReader().getStore().findChildren(parent.getNodeId(), (short) 4))
		{
			MessageInfo info;

			// wrap the error handling here so if one message fails we can 
			// skip past and continue reading the rest
			try
			{
				// open the message object
				PropertyStream stream = getReader().openObject(entry.getFirstTag().getTag());
				
				// create the message instance
				info = new MessageInfo(stream, entry.getFirstTag(), storeKey);
			}
			catch (Exception ex)
			{
				// ignore bad messages
				continue;
			}

			msgs.add(info);

			// the evaluation version lists at most 50 messages
			if (msgs.size() == 50 && LicenseChecker.getMode() == LicenseMode.Evaluation)
			{
				break;
			}
		}

		return msgs;
	}

	/** 
	 Gets an iterable over basic message information of the specified parent folder.
	 
	 @param folder The parent folder.
	 @param offset The start position index.
	 @param limit The limit on a count of the returned messages.
	 @return Iterable.
	*/
	public Iterable iterateMessagesRange(FolderInfo folder, int offset, int limit)
	{
		if (folder == null)
		{
			throw new IllegalArgumentException("parent");
		}

		// Node ids of type 3 list their contents in table type 16, all others in table type 14;
		// the three lazy iterators below make the same choice.
		PropertyTag folderTag = folder.getNodeId().getType() == 3 ? new PropertyTag((short) 16, folder.getNodeId().getId()) : new PropertyTag((short) 14, folder.getNodeId().getId());

		MapiPropertyStore store = getReader().openTable(folderTag);

		if (store == null)
		{
			throw new IllegalStateException("Could not read messages in folder");
		}

		// Arguments follow the constructor's order, limit before offset, which is the reverse of
		// this method's parameters.
		return new MessageInfoIterable(store, storeKey, limit, offset);
	}

	/**
	 * Iterable over the folder rows of a hierarchy table; each iterator gets its own row reader,
	 * so iterating twice starts again from the first row.
	 */
	private static final class SubfolderIterable implements Iterable
	{
		private static final class SubfolderIterator implements Iterator
		{
			/**
			 * Folder loaded by the last hasNext; null before the first call.
			 */
			public FolderInfo getCurrent()
			{
				return current;
			}


			public SubfolderIterator(SubfolderIterable owner)
			{
				this.owner = owner;
				rows = owner.store.getRowReader();
			}

			/**
			 * Does the actual read: it skips rows whose first four bytes, read as a tag, are not
			 * of type 2, and builds a FolderInfo from the first matching row. Calling it twice in
			 * a row skips a folder, and next only returns what the last hasNext loaded.
			 */
			@Override
			public boolean hasNext()
			{
				byte[] rowId;
				PropertyTag type;

				// skip rows until a folder reference is found
				do
				{
					if (!rows.hasNextRow())
					{
						return false;
					}

					rowId = rows.nextRow();
					type = new PropertyTag(BitConverter.readUInt32(rowId, 0));
				}
				while (type.getType() != 2);

				// owner.reader here is the owning PstMessageReader, not the BlockReader, and the
				// row bytes are passed on whole.
				current = new FolderInfo(owner.reader, owner.store, type, rowId);

				return true;
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}

			/**
			 * Returns current without advancing, so repeated calls return the same folder until
			 * hasNext runs again.
			 */
			@Override
			public Object next()
			{
				return getCurrent();
			}

			private FolderInfo current;

			private MapiPropertyStore.RowBufferReader rows;

			private SubfolderIterable owner;
		}


		public SubfolderIterable(MapiPropertyStore store, PstMessageReader owner)
		{
			this.store = store;
			this.reader = owner;
		}

		@Override
		public Iterator iterator()
		{
			return new SubfolderIterator(this);
		}

		private MapiPropertyStore store;

		private PstMessageReader reader;
	}

	/**
	 * Iterable over a contents table with paging: limit 0 yields nothing, a negative limit means
	 * no limit, and offset rows are skipped before the first item.
	 */
	private static final class MessageInfoIterable implements Iterable
	{
		private static final class MessageInfoIterator implements Iterator
		{
			public MessageInfo getCurrent()
			{
				return current;
			}


			public MessageInfoIterator(MessageInfoIterable owner)
			{
				this.owner = owner;

				// With limit 0 no row reader is opened at all, and hasNext returns before touching
				// rows.
				if (owner.limit != 0)
				{
					this.rows = owner.store.getRowReader();

					if (owner.offset > 0)
					{
						// Skipping happens once per iterator, so offset 20 with limit 10 returns
						// up to ten rows that follow the first 20.
						rows.skip(owner.offset);
					}
				}
			}

			@Override
			public boolean hasNext()
			{
				if (owner.limit == 0)
				{
					return false;
				}

				if (rows.hasNextRow())
				{
					// Ends at 50 items in evaluation mode or when a positive limit is reached;
					// with limit -1, as passed by listFolderMessages, only running out of rows
					// ends the loop.
					if ((count == 50 && LicenseChecker.getMode() == LicenseMode.Evaluation) || (owner.limit > 0 && count == owner.limit))
					{
						return false;
					}

					byte[] rowData = rows.nextRow();
					// count includes only rows turned into MessageInfo, never the rows skipped for
					// the offset.
					count++;
					current = new MessageInfo(owner.store, rowData, owner.storeKey);

					return true;
				}

				return false;
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}

			@Override
			public Object next()
			{
				return getCurrent();
			}

			private MessageInfo current;

			private int count;

			private MapiPropertyStore.RowBufferReader rows;

			private MessageInfoIterable owner;
		}


		public MessageInfoIterable(MapiPropertyStore store, byte[] storeKey, int limit, int offset)
		{
			this.store = store;
			this.limit = limit;
			this.offset = offset;
			this.storeKey = storeKey;
		}

		@Override
		public Iterator iterator()
		{
			return new MessageInfoIterator(this);
		}

		private MapiPropertyStore store;

		private byte[] storeKey;

		private int limit;

		private int offset;
	}

	/**
	 * Iterable that builds full MessageObject values, each with its properties, attachments and
	 * recipients, one per row of a folder's contents table.
	 */
	private static final class MessageObjectIterable implements Iterable
	{
		private static final class MessageObjectIterator implements Iterator
		{
			public MessageObject getCurrent()
			{
				return current;
			}


			/**
			 * The contents table is opened when iterator() is called, so a folder without a table
			 * fails there, not in iterateMessageObjects.
			 */
			public MessageObjectIterator(MessageObjectIterable owner)
			{
				this.owner = owner;

				PropertyTag folderTag;

				if (owner.folder.getNodeId().getType() == 3)
				{
					folderTag = new PropertyTag((short) 16, owner.folder.getNodeId().getId());
				}
				else
				{
					folderTag = new PropertyTag((short) 14, owner.folder.getNodeId().getId());
				}

				this.rowStore = owner.reader.getReader().openTable(folderTag);

				if (rowStore == null)
				{
					// empty folder
					throw new IllegalStateException("Could not read messages in folder");
				}

				// Flags value given to every MessageObjectProperty this iterator adds.
				flags = 6;

				this.rows = rowStore.getRowIds().iterator();
			}

			@Override
			public boolean hasNext()
			{
				// A null row id ends the iteration even if more rows follow.
				if (rows.hasNext())
				{
					LongPair row = (LongPair) rows.next();

					if (row != null)
					{
						// original property collection
						MessageObjectPropertiesCollection properties = owner.reader.getReader().readProperties(row.getFirst(), (DirectoryItem) null);

						// set the store support mask when it is not provided
						int storeSupport = owner.reader.getStoreType() == 0 ? 265849 : 134777;

						if (!properties.containsKey(MapiPropertyTag.PR_STORE_SUPPORT_MASK))
						{
							properties.add(new MessageObjectProperty(MapiPropertyTag.PR_STORE_SUPPORT_MASK, flags, Integer.valueOf(storeSupport)));
						}

						// Adding attachments to the collection
						MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();

						// Attachment rows sit in a table of type 17 under the message's node
						// reference, and each row's first value is the attachment node to read.
						BlockPointer node = owner.reader.getReader().getNodeRef(new PropertyTag(row.getFirst()));

						if (node.getOffset() != 0L)
						{

							MapiPropertyStore store = owner.reader.getReader().findRecordByTag(node, (short) 17);

							if (store != null)
							{
								for (final LongPair rowId : store.getRowIds())
								{
									// original attachment property collection
									MessageObjectPropertiesCollection attProperties = owner.reader.getReader().readPropertiesOf(node, new PropertyTag(rowId.getFirst()));
									attachments.add(new MessageObjectAttachmentEntity(attProperties));
								}
							}
						}

						// Adding recipients to the collection
						MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();

						// The same node reference is fetched again for recipients, whose table has
						// type 18.
						BlockPointer recipientNode = owner.reader.getReader().getNodeRef(new PropertyTag(row.getFirst()));

						if (recipientNode.getOffset() != 0L)
						{
							MapiPropertyStore recipientMapiStore = owner.reader.getReader().findRecordByTag(recipientNode, (short) 18);

							if (recipientMapiStore != null)
							{
								for (final LongPair rowId : recipientMapiStore.getRowIds())
								{
									// original recipient's property collection
									MessageObjectPropertiesCollection recProperties = owner.reader.getReader().readRowProperties(recipientMapiStore, rowId);
									// Instance key derived from the recipient's position, so the
									// third recipient (size 2) gets the base value plus 6;
									// PR_ROWID below is the zero-based position.
									byte[] instanceKey = BinaryHelper.toBytes(recipients.size() * 3 + 2399141888L);
									recProperties.add(new MessageObjectProperty(MapiPropertyTag.PR_INSTANCE_KEY, flags, instanceKey));
									recProperties.add(new MessageObjectProperty(MapiPropertyTag.PR_ROWID, flags, Integer.valueOf(recipients.size())));
									recipients.add(new MessageObjectRecipientEntity(recProperties));
								}
							}
						}

						// Creating a message object
						current = new MessageObject(properties, recipients, attachments);

						return true;
					}
				}

				return false;
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}

			@Override
			public Object next()
			{
				return getCurrent();
			}

			private int flags;

			private MapiPropertyStore rowStore;

			private Iterator rows;

			private MessageObjectIterable owner;

			private MessageObject current;
		}


		public MessageObjectIterable(PstMessageReader owner, FolderInfo folder)
		{
			this.folder = folder;
			this.reader = owner;
		}

		@Override
		public Iterator iterator()
		{
			return new MessageObjectIterator(this);
		}

		private FolderInfo folder;

		private PstMessageReader reader;
	}

	/**
	 * Iterable that fully reads each message through readMessage; a message failing with
	 * IllegalStateException or IllegalArgumentException disposes the owner's reader, which ends
	 * further use of this instance.
	 */
	private static final class MessageIterable implements Iterable
	{
		private static final class MessageIterator implements Iterator
		{
			public MapiMessage getCurrent()
			{
				return current;
			}


			public MessageIterator(MessageIterable owner)
			{
				this.owner = owner;

				PropertyTag folderTag;

				if (owner.folder.getNodeId().getType() == 3)
				{
					folderTag = new PropertyTag((short) 16, owner.folder.getNodeId().getId());
				}
				else
				{
					folderTag = new PropertyTag((short) 14, owner.folder.getNodeId().getId());
				}

				MapiPropertyStore store = owner.reader.getReader().openTable(folderTag);

				if (store == null)
				{
					// empty folder
					throw new IllegalStateException("Could not read messages in folder");
				}

				// get the message entry id for the property list
				this.rows = store.getRowIds().iterator();
			}

			@Override
			public boolean hasNext()
			{
				if (rows.hasNext())
				{
					LongPair row = (LongPair) rows.next();

					if (row != null)
					{
						// Each call resets and refills the owner's named-property state before the
						// message is returned.
						current = owner.reader.readMessage(row.getFirst());

						return true;
					}
				}

				return false;
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}

			@Override
			public Object next()
			{
				return getCurrent();
			}

			private Iterator rows;

			private MessageIterable owner;

			private MapiMessage current;
		}


		public MessageIterable(PstMessageReader owner, FolderInfo folder)
		{
			this.folder = folder;
			this.reader = owner;
		}

		@Override
		public Iterator iterator()
		{
			return new MessageIterator(this);
		}

		private FolderInfo folder;

		private PstMessageReader reader;
	}

	/**
	 * Yields each message's entry identifier as a string, built from the row's node tag wrapped
	 * with the store key, without opening the message.
	 */
	private static final class FolderMessageIterable implements Iterable
	{
		private static final class FolderMessageIterator implements Iterator
		{
			public String getCurrent()
			{
				return current;
			}


			public FolderMessageIterator(FolderMessageIterable owner)
			{
				this.owner = owner;

				PropertyTag folderTag;

				if (owner.folder.getNodeId().getType() == 3)
				{
					folderTag = new PropertyTag((short) 16, owner.folder.getNodeId().getId());
				}
				else
				{
					folderTag = new PropertyTag((short) 14, owner.folder.getNodeId().getId());
				}

				MapiPropertyStore store = owner.reader.getReader().openTable(folderTag);

				if (store == null)
				{
					// empty folder
					throw new IllegalStateException("Could not read messages in folder");
				}

				// get the message entry id for the property list
				this.rows = store.getRowIds().iterator();
			}

			@Override
			public boolean hasNext()
			{
				if (rows.hasNext())
				{
					LongPair row = (LongPair) rows.next();

					if (row != null)
					{
						// check the count
						if (count == 50 && LicenseChecker.getMode() == LicenseMode.Evaluation)
						{
							return false;
						}

						// Uses the owner's storeKey, which is null until readMessageStore has run.
						byte[] nativeKey = SubstitutionCipher.wrapWithHeader(new PropertyTag(row.getFirst()), owner.reader.storeKey);

						count++;

						current = ValueConverter.bytesToString(nativeKey);

						return true;
					}
				}

				return false;
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}

			@Override
			public Object next()
			{
				return getCurrent();
			}

			private Iterator rows;

			private FolderMessageIterable owner;

			private String current;

			private int count;
		}


		public FolderMessageIterable(PstMessageReader owner, FolderInfo folder)
		{
			this.folder = folder;
			this.reader = owner;
		}

		@Override
		public Iterator iterator()
		{
			return new FolderMessageIterator(this);
		}

		private FolderInfo folder;

		private PstMessageReader reader;
	}

	/** 
	 Gets an iterable over message objects of the specified parent folder.
	 The list is read lazily while it is iterated.
	 
	 @param folder The parent folder.
	 @return Iterable.
	*/
	public Iterable iterateMessageObjects(FolderInfo folder)
	{
		if (folder == null)
		{
			throw new IllegalArgumentException("parent");
		}

		// Only the argument is checked here; the contents table is opened when iterator() is
		// called.
		return new MessageObjectIterable(this, folder);
	}

	/** 
	 Gets an iterable over MAPI messages of the specified parent folder.
	 The list is read lazily while it is iterated.
	 
	 @param folder The parent folder.
	 @return Iterable.
	*/
	public Iterable iterateMessages(FolderInfo folder)
	{
		if (folder == null)
		{
			throw new IllegalArgumentException("parent");
		}

		// Only the argument is checked here; messages are read one per hasNext call.
		return new MessageIterable(this, folder);
	}

	/** 
	 Gets an iterable over the entry identifiers of the messages of the specified parent folder.
	 The list is read lazily while it is iterated.
	 
	 @param folder The parent folder.
	 @return Iterable.
	*/
	public Iterable iterateFolderMessages(FolderInfo folder)
	{
		if (folder == null)
		{
			throw new IllegalArgumentException("parent");
		}

		// Only the argument is checked here; no message node is opened while iterating.
		return new FolderMessageIterable(this, folder);
	}

	/** 
	 Write the given MAPI object to the specified stream.
	 
	 @param messageNid The node identifier for the message.
	 @param stream The stream.
	*/
	public void writeMessage(long messageNid, ByteStream stream)
	{
		try
		{
			// Same low-32-bit check as readMessage, so 0x100000000 is rejected as well.
			if ((messageNid & 0xFFFFFFFFL) == 0L)
			{
				throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
			}

			// define message stream
			MapiMessagePropertyStream mapiStream = new MapiMessagePropertyStream();

			// define property collection
			MapiPropertyCollection namedPresentCollection = new MapiPropertyCollection();

			// define compound stream writer
			CompoundFileWriter2 compoundWriter = new CompoundFileWriter2(stream);

			// Same reset as readMessage: buildNamedProperties and buildNamedPropertyMapping below
			// rely on starting from empty shared state.
			propertyIndex = 0;

			namedProperties.clear();

			namedPropertyGuids.clear();

			namedPropertyEntries = null;

			namedPropertyNames = null;

			// Reads the message's raw property values one at a time until readResource returns
			// null.
			ResourceReader resourceReader = new ResourceReader(messageNid, getReader().getStore());

			// This first value only decides whether the loop runs; each pass then processes the
			// value read at its top, so the value from this call is not written.
			MapiPropertyValue resource = resourceReader.readResource();

			while (resource != null)
			{
				resource = resourceReader.readResource();

				if (resource != null && resource.getData() != null)
				{
					// named property range
					if (resource.getId() >> 16 >= 32768L && resource.getId() >> 16 <= 65534L)
					{
						namedPresentCollection.add(resource.getId(), resource.toMapiProperty());
					}
					else if (resource.getId() != MapiPropertyTag.PR_SUBJECT && resource.getId() != MapiPropertyTag.PR_SUBJECT_W)
					{
						// write MAPI property
						compoundWriter.addTaggedProperty(resource, compoundWriter.getRootEntry(), mapiStream);
					}
					else
					{
						// write subject related properties
						writeSubject(resource, compoundWriter.getRootEntry(), mapiStream, compoundWriter);
					}
				}
			}

			// add the store support mask

			int storeSupport;

			// A store type of 0 selects the first mask value, the same choice buildMessage makes.
			if (getStoreType() == 0)
			{
				storeSupport = 265849;
			}
			else
			{
				storeSupport = 134777;
			}

			// write the store support mask to the compound file
			compoundWriter.addProperty(MapiPropertyTag.PR_STORE_SUPPORT_MASK, BitConverter.getBytesInt64((long) storeSupport), compoundWriter.getRootEntry(), mapiStream);

			// build named properties
			MapiPropertyCollection namedPropertiesCollection = buildNamedProperties(namedPresentCollection);

			// add named properties to the compound stream
			for (final MapiNamedProperty property : (Collection<MapiNamedProperty>) namedPropertiesCollection.getValues())
			{
				if (property.getData() != null)
				{
					compoundWriter.addProperty(property.getTag(), property.getData(), compoundWriter.getRootEntry(), mapiStream);
				}
			}

			// write the properties include recipients and attachments
			Stream memStream = mapiStream.buildEmbeddedStream(writeRecipientsNode(messageNid, compoundWriter), writeMessageNodeProperties(messageNid, compoundWriter));

			// write the message properties stream
			compoundWriter.writePropertiesStream(memStream.toByteArray(), compoundWriter.getRootEntry());

			// The name-id storage is written after the main properties stream, and its streams are
			// filled from the mapping built from the state gathered above.
			compoundWriter.writeNameIdStorage();

			final MapiNamedPropertyMappingStorage mapping = buildNamedPropertyMapping();

			for (final MapiProperty property : (Collection<MapiProperty>) mapping.getProperties().getValues())
			{
				if (property.getData() != null)
				{
					// write property
					compoundWriter.writeProperty(property, "__nameid_version1.0");
				}
			}

			// write final information
			compoundWriter.finish();
		}
		catch (IllegalStateException stateEx)
		{
			// As in readMessage, a failure disposes the reader before it reaches the caller.
			handleReadError();

			// just pass it to the caller
			throw stateEx;
		}
		catch (IllegalArgumentException argEx)
		{
			handleReadError();

			// just pass it to the caller
			IllegalStateException newEx = new IllegalStateException("Could not read message", argEx);

			throw newEx;
		}
	}

	/** 
	 Read a single MAPI property from the underlying database.
	 
	 @param nid The message node identifier.
	 @param propertyTag The MAPI property tag.
	 @return MapiProperty.
	*/
	public MapiProperty readProperty(long nid, long propertyTag)
	{
		// Returns null when the reader has no bytes for that tag, so callers must check for null
		// before using the value.
		byte[] data = getReader().readPropertyBytes(nid, propertyTag);

		if (data != null)
		{
			return new MapiProperty(propertyTag, data);
		}

		return null;
	}

	/** 
	 Retrieve a list of messages in a specified parent folder.
	 
	 @param folder The parent folder.
	 @param offset The offset. The start position index.
	 @param limit The limit. The limit on a count of the returned messages.
	 @return MessageInfoCollection. The collection of message objects.
	*/
	public MessageInfoCollection listMessagesRange(FolderInfo folder, int offset, int limit)
	{
		if (folder == null)
		{
			throw new IllegalArgumentException("parent");
		}

		MessageInfoCollection result = new MessageInfoCollection();

		try
		{
			// Offset and limit are applied by MessageInfoIterator, which also handles limit 0 and
			// negative limits.
			for (MessageInfo info : (Iterable<MessageInfo>) iterateMessagesRange(folder, offset, limit))
			{
				result.add(info);

			}
		}
		catch (FileCorruptedException fileEx)
		{
			// Rethrown unchanged by the first handler, so it reaches the caller without disposing
			// the reader.
			throw fileEx;
		}
		catch (IllegalStateException stateEx)
		{
			handleReadError();

			// just pass it to the caller
			throw stateEx;
		}
		catch (IllegalArgumentException argEx)
		{
			// Calls dispose directly, with the same effect as handleReadError.
			dispose();

			// just pass it to the caller
			IllegalStateException newEx = new IllegalStateException("Could not read messages in folder", argEx);

			throw newEx;
		}

		return result;
	}

	/** 
	 Retrieve a list of messages in a specified folder.
	 
	 @param folder The folder in which to retrieve the messages.
	 @return MessageInfoCollection. The collection of messages.
	*/
	public MessageInfoCollection listFolderMessages(FolderInfo folder)
	{
		// -1 disables the page limit, and offset 0 starts at the first row.
		return listMessagesRange(folder, 0, -1);
	}

	/** 
	 Read a folder from the underlying database.
	 
	 @param folderNid The folder node identifier.
	 @return FolderInfo.
	*/
	public FolderInfo readFolder(long folderNid)
	{
		try
		{
			if ((folderNid & 0xFFFFFFFFL) == 0L)
			{
				throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: folderNid");
			}

			// The stream is opened only to check that the node exists; FolderInfo receives this
			// reader, the id and the store key.
			PropertyStream folderNode = getReader().openObject(folderNid);

			if (folderNode != null)
			{
				// return the folder information
				return new FolderInfo(this, folderNid, storeKey);
			}

			throw new IllegalStateException("Could not read folder");
		}
		catch (IllegalStateException stateEx)
		{
			handleReadError();

			// just pass it to the caller
			throw stateEx;
		}
		catch (IllegalArgumentException argEx)
		{
			handleReadError();

			// just pass it to the caller
			IllegalStateException newEx = new IllegalStateException("Could not read folder", argEx);

			throw newEx;
		}
	}

	/** 
	 Append a message to the associated content table.
	 
	 @param folder The folder info.
	 @param msg The MAPI message.
	 @return String.
	*/
	public String appendMessage(FolderInfo folder, MapiMessage msg)
	{
		if (folder == null)
		{
			throw new IllegalArgumentException("folder", "The folder can not be null.");
		}

		if (msg == null)
		{
			throw new IllegalArgumentException("message", "The message can not be null.");
		}

		// change the class of the calendar requests to IPM.Appointment
		if ("IPF.Appointment".equals(folder.getContainerClass()) && "IPM.Schedule.Meeting.Request".equals(msg.getMessageClass()))
		{
			msg.setProperty(new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.UTF16LE.getBytes("IPM.Appointment")));
		}

		// prepare the message
		MapiPropertyCollection properties = getReader().prepareMessageProperties(msg, folder);

		// append the properties
		if ("IPF.Appointment".equals(folder.getContainerClass()))
		{
			// add the status property for the calendar-appointments
			properties.add(MapiPropertyTag.PR_MSG_STATUS, MapiProperty.createInt32Property(MapiPropertyTag.PR_MSG_STATUS, 0L));
		}

		// Row version comes from the store context's last id, masked to 32 bits.
		properties.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_VER, getReader().getStore().getContext().getLastId() & 0xFFFFFFFFL));

		getReader().updateAssociatedProps(properties, folder.getNodeId());

		// Bit 1 of the message flags clear means unread, so flags 0 counts as unread and flags 1
		// as read.
		final boolean isUnread = (msg.getFlags() & 1L) != 1L;

		// Updates the folder's counters with false as the last argument, where updateMessageFolder
		// passes true.
		getReader().updateFolderCounts(folder, isUnread, false);

		getReader().getStore().flush();

		// find the row id
		byte[] nativeKey = SubstitutionCipher.wrapWithHeader(new PropertyTag(properties.findProperty(MapiPropertyTag.PR_LTP_ROW_ID).getInt32()), storeKey);

		// An empty string is returned when no identifier could be built.
		if (nativeKey == null)
		{
			return "";
		}

		return ValueConverter.bytesToString(nativeKey);
	}

	/** 
	 Write the specified message store.
	 
	 @param messageStore The message store.
	*/
	public void writeStoreProperties(MapiStoreInfo messageStore)
	{
		if (messageStore == null)
		{
			throw new IllegalArgumentException("messageStore", "The message store could not be null.");
		}

		String errorString = "Failed to change display name of message store.";

		if (messageStore.getProperties() == null || messageStore.getProperties().getCount() == 0)
		{
			throw new IllegalStateException(StringExtensions.concat(new String[] { errorString, " The message store properties can not be null." }));
		}

		long valueTag;

		// The required display name tag follows the store type: the wide tag when getStoreType
		// returns 0, the 8-bit tag otherwise.
		if (getStoreType() == 0)
		{
			valueTag = MapiPropertyTag.PR_DISPLAY_NAME_W;
		}
		else
		{
			valueTag = MapiPropertyTag.PR_DISPLAY_NAME;
		}

		if (!messageStore.getProperties().contains(valueTag))
		{
			throw new IllegalStateException(StringExtensions.concat(new String[] { errorString, " The message store properties are not contains DisplayName property." }));
		}

		// All given properties are written to store object 33, the node readMessageStore reads,
		// then flushed.
		getReader().setStoreProperties(messageStore.getProperties(), new PropertyTag(33L));

		getReader().getStore().flush();
	}

	/** 
	 Cleanup the store buffers (called on exception).
	*/
	public void handleReadError()
	{
		// Same as dispose; afterwards getReader returns null.
		dispose();
	}

	/**
	 * Writes all properties to node newNidInt, then writes one row holding only the entryIdProp
	 * value under the same tag, and flushes. newProperties must contain entryIdProp, because its
	 * data is read for that row.
	 */
	void writeNamedProperties(long entryIdProp, long newNidInt, MapiPropertyCollection newProperties)
	{
		PropertyTag nidTag = new PropertyTag(newNidInt);

		getReader().setStoreProperties(newProperties, nidTag);

		List updatedRows = new ArrayList();

		updatedRows.add(new MapiPropertyStore.PropertyValue(entryIdProp, newProperties.findProperty(entryIdProp).getData()));

		getReader().writeRows(updatedRows, nidTag);

		// flush the changes
		getReader().getStore().flush();
	}

	/** 
	 Creates a new folder with the specified display name.
	 
	 @param parent The folder information for parent folder.
	 @param displayName The display name for new folder.
	 @param containerClass The container class.
	 @return FolderInfo.
	*/
	FolderInfo createFolder(FolderInfo parent, String displayName, String containerClass)
	{
		// check if an existing subfolder with the same name exists
		for (final Object subfolder : parent.getSubFolders())
		{
			// Names compare without regard to case, so creating "inbox" beside "Inbox" fails.
			if (StringExtensions.compareIgnoreCase(((FolderInfo) subfolder).getDisplayName(), displayName, true) == 0)
			{
				throw new IllegalStateException("Failed to create the folder. The folder with same name already exists.");
			}
		}

		// New folders start with zero content and unread counts and the subfolders flag off.
		MapiPropertyCollection properties = createFolderCollection(displayName, false, containerClass);

		return addFolder(parent, properties);
	}

	/** 
	 Adds the prepared folder properties to the specified folder parent.
	 
	 @param parent The folder information for parent folder.
	 @param properties The properties of new folder.
	 @return FolderInfo.
	*/
	FolderInfo addFolder(FolderInfo parent, MapiPropertyCollection properties)
	{
		// create the folder
		getReader().createFolder(properties, parent);

		// add the folder entry to the parent folder
		getReader().openTable(new PropertyTag((short) 13, parent.getNodeId().getId())).writeRow(properties);

		// update the store
		getReader().getStore().flush();

		// return the folder reader
		PropertyTag newId = new PropertyTag(properties.findProperty(MapiPropertyTag.PR_LTP_ROW_ID).getInt32());

		// The new folder's id comes from PR_LTP_ROW_ID in the same collection, and the folder is
		// read back so the result reflects the stored node.
		return readFolder(newId.getTag());
	}

	/** 
	 Moves the node for the given folder identifier to a new parent container.
	 
	 @param nid The node identifier.
	 @param parent The node identifier of the new parent folder.
	*/
	void updateNode(long nid, long parent)
	{
		PropertyTag folderTag = new PropertyTag(nid);

		// Moves the entry under the new parent first, then deletes the folder entries under the
		// tag; both happen before the single flush.
		getReader().moveEntry(folderTag, parent);

		deleteNode(folderTag);

		// flush the data to the file
		getReader().getStore().flush();
	}

	/** 
	 Deletes a specified folder node.
	 
	 @param folderTag The folder identifier.
	*/
	void deleteNode(PropertyTag folderTag)
	{
		// Removes the folder's table entries; purgeNode deletes the object itself instead.
		getReader().deleteFolderEntries(folderTag);
	}

	/** 
	 Purges the specified folder node.
	 
	 @param folderTag The folder tag.
	*/
	void purgeNode(PropertyTag folderTag)
	{
		// Deletes the object node for the tag; the caller flushes afterwards.
		getReader().deleteObject(folderTag);
	}

	/** 
	 Updates the message folder.
	 
	 @param nid The node identifier.
	 @param parent The folder information for new parent folder.
	*/
	void updateMessageFolder(long nid, FolderInfo parent)
	{
		// Flags are read first, while the node is still in place, because the node is linked and
		// purged below.
		MapiProperty property = readProperty(nid, MapiPropertyTag.PR_MESSAGE_FLAGS);

		final boolean isUnread;

		PropertyTag messageTag = new PropertyTag(nid);

		// Links the message into the new parent, then purges the node under its old tag.
		getReader().linkEntry(messageTag, parent.getNodeId().getTag());

		purgeNode(messageTag);

		if (property != null && property.getData() != null)
		{
			// Bit 1 clear means unread, the same test as appendMessage.
			isUnread = (property.getLong() & 1L) != 1L;
		}
		else
		{
			// Missing flags count as read, so the unread counter is not raised.
			isUnread = false;
		}

		getReader().updateFolderCounts(parent, isUnread, true);

		getReader().getStore().flush();
	}

	/** 
	 Get the full path of a folder.
	 
	 @param currentTag The property tag.
	 @param path The path.
	 @return String
	*/
	String getFullPath(PropertyTag currentTag, String path)
	{
		// Recursion ends at the root id 32802 when the root index is 0, or at an entry that is its
		// own parent.
		if (getReader().getRootIndex() == 0 && (currentTag.getTag() & 0xFFFFFFFFL) == 32802L)
		{
			// we are looking for the root entry
			return path;
		}

		// find the entry
		MapiBlockEntry entry = getReader().getStore().lookupEntry(currentTag);

		if (entry == null)
		{
			throw new IllegalStateException("Impossible to find the full path.");
		}

		if (entry.getFirstTag().getTag() == entry.getSecondTag().getTag())
		{
			// it's the parent folder
			return path;
		}

		final String format;

		// Only parents of type 2 extend the path; any other parent type stops with an exception.
		if (entry.getSecondTag() != null && entry.getSecondTag().getType() == 2)
		{
			// concat the path
			long propertyTag = (getStoreType() == 0) ? MapiPropertyTag.PR_DISPLAY_NAME_W : MapiPropertyTag.PR_DISPLAY_NAME;

			// A missing display name gives a property with null data instead of a null reference.
			MapiProperty property = readProperty(entry.getSecondTag().getTag(), propertyTag) != null ? readProperty(entry.getSecondTag().getTag(), propertyTag) : new MapiProperty(propertyTag, (byte[]) null);

			// Prepends the parent's name, so path "Inbox" under a parent named "Top" becomes
			// "Top\Inbox", then recurses on the parent's tag.
			format = StringExtensions.format("{0}\\{1}", new Object[] { property.getString(), path });

			return getFullPath(entry.getSecondTag(), format);
		}
		else
		{
			throw new IllegalStateException("Impossible to find the full path.");
		}
	}

	/** 
	 Write the wellknown PST store settings.
	 
	 @param messageStore The message store.
	*/
	void writeStoreSettings(MapiStoreInfo messageStore)
	{
		// A nonzero password value is replaced with 8 zero bytes inside the caller's own
		// collection before writing, so the caller sees the change too.
		if (messageStore.getProperties().contains(MapiPropertyTag.PR_PST_PASSWORD) && messageStore.getProperties().findProperty(MapiPropertyTag.PR_PST_PASSWORD).getLong() != 0L)
		{
			// clear the password
			messageStore.getProperties().findProperty(MapiPropertyTag.PR_PST_PASSWORD).setData(new byte[8]);
		}

		getReader().writeCollection(messageStore.getProperties());
	}

	/** 
	 Dispose of the current message reader.
	*/
	@Override
	public void dispose()
	{
		disposeInternal(true);

		Finalization.suppressFinalize(this);
	}

	protected void disposeInternal(boolean disposing)
	{
		// The BlockReader is disposed only when called with true; the reference is cleared either
		// way, so a second dispose finds null and skips the call.
		if (disposing && getReader() != null)
		{
			getReader().dispose();
		}

		reader = null;
	}

	/**
	 * Writes an embedded message's properties into the storage parent, following the same steps as
	 * writeMessage but with its own named collection. Recipients and attachments both come from
	 * the entry's first block, and the header of the resulting stream is shortened.
	 */
	private void writeMessageProperties(ResourceReader reader, CompoundFileWriter2 dataWriter, StorageNode parent)
	{
		MapiMessagePropertyStream pstStream = new MapiMessagePropertyStream();
		MapiPropertyCollection namedCollection = new MapiPropertyCollection();

		// As in writeMessage, this first value only decides whether the loop runs, and each pass
		// handles the value read at its top.
		MapiPropertyValue resource = reader.readResource();

		while (resource != null)
		{
			resource = reader.readResource();

			if (resource != null && resource.getData() != null)
			{
				// Named properties, with upper 16 bits in 32768 to 65534, are collected for
				// buildNamedProperties instead of being written directly.
				if (resource.getId() >> 16 >= 32768L && resource.getId() >> 16 <= 65534L)
				{
					namedCollection.add(resource.getId(), resource.toMapiProperty());
				}
				else if (resource.getId() != MapiPropertyTag.PR_SUBJECT && resource.getId() != MapiPropertyTag.PR_SUBJECT_W)
				{
					dataWriter.addTaggedProperty(resource, parent, pstStream);
				}
				else
				{
					writeSubject(resource, parent, pstStream, dataWriter);
				}
			}
		}

		int storeSupport;

		if (getStoreType() == 0)
		{
			storeSupport = 265849;
		}
		else
		{
			storeSupport = 134777;
		}

		dataWriter.addProperty(MapiPropertyTag.PR_STORE_SUPPORT_MASK, BitConverter.getBytesInt64((long) storeSupport), parent, pstStream);

		MapiPropertyCollection names = buildNamedProperties(namedCollection);

		for (final MapiNamedProperty namedProperty : (Collection<MapiNamedProperty>) names.getValues())
		{
			if (namedProperty.getData() != null)
			{
				dataWriter.addProperty(namedProperty.getTag(), namedProperty.getData(), parent, pstStream);
			}
		}

		// Both counts use the entry's first block, and the recipient storages are added before the
		// attachment storages.
		int recipientCount = writeRecipients(reader.entry.getFirstBlock(), dataWriter, parent);
		int attachmentCount = writeAttachments(reader.entry.getFirstBlock(), dataWriter, parent);

		Stream stream = pstStream.buildEmbeddedStream(recipientCount, attachmentCount);

		// Nothing is written when buildEmbeddedStream returns null.
		if (stream == null)
		{
			return;
		}

		byte[] streamData = stream.toByteArray();

		// drop the 8 bytes at offset 24 of the header for an embedded message
		byte[] data = new byte[streamData.length - 8];

		// Worked case: a 100-byte stream gives 92 bytes; bytes 0 to 23 are kept and bytes 32 to 99
		// move to 24 to 91.
		ArrayCopy.copy(streamData, 0, data, 0, 24);
		ArrayCopy.copy(streamData, 32, data, 24, streamData.length - 32);

		dataWriter.writePropertiesStream(data, parent);
	}

	/**
	 * Renumbers the given named properties to ids 32768 + propertyIndex and resolves each one's
	 * GUID and name from the store's name map, object 97. It appends to namedPropertyGuids,
	 * namedPropertyEntries, namedPropertyNames and namedProperties and advances propertyIndex. Any
	 * exception, including its own IllegalStateException for missing streams, is swallowed and an
	 * empty collection returned, while whatever was appended before the failure stays in the
	 * shared state.
	 */
	private MapiPropertyCollection buildNamedProperties(Map namedCollection)
	{
		try
		{
			MapiPropertyCollection namedPropertiesCollection = new MapiPropertyCollection();

			Guid guid = new Guid();

			PropertyStream nameStream = getReader().openObject(97L);

			byte[] entry = null;
			byte[] guidData = null;
			byte[] streamData = null;

			// Identifier 2 supplies the GUID table, 3 the 8-byte entries and 4 the name strings;
			// other identifiers are ignored.
			for (final MapiProperty property : (Iterable<MapiProperty>) nameStream.getProperties())
			{
				int key = (int) property.getIdentifier();

				switch (key)
				{
					case 2:
						guidData = property.getData();
						break;
					case 3:
						entry = property.getData();
						break;
					case 4:
						streamData = property.getData();
						break;
					default:
						break;
				}
			}

			if (entry == null)
			{
				throw new IllegalStateException("Failed to get named properties");
			}

			if (guidData == null)
			{
				throw new IllegalStateException("Failed to get named properties");
			}

			for (final MapiProperty property : (Collection<MapiProperty>) namedCollection.values())
			{
				long metaPropertyId = property.getTag();
				MapiNamedProperty namedProperty = new MapiNamedProperty();
				// Entry position comes from the old id: upper 16 bits minus 32768, times 8, so an
				// id with 32770 in its upper half reads the entry at byte 16.
				int index = (int) ((metaPropertyId >> 16) - 32768L) * 8;

				// Ids past the end of the entry table are skipped without using up an index.
				if (index >= entry.length)
				{
					continue;
				}

				byte[] entryBuffer = new byte[8];

				ArrayCopy.copy(entry, index, entryBuffer, 0, entryBuffer.length);

				namedProperty.readHeader(entryBuffer);

				// Slots 1 and 2 share one fixed GUID; slot 3 and up index the GUID table in
				// 16-byte steps, so slot 5 reads bytes 32 to 47.
				if ((namedProperty.slot == 1) || (namedProperty.slot == 2))
				{
					guid = new Guid("00020329-0000-0000-C000-000000000046");
				}
				else if (namedProperty.slot >= 3)
				{
					byte[] guidPropertyData = new byte[16];

					ArrayUtils.copyArray(guidData, (namedProperty.slot - 3) * 16, guidPropertyData, 0, guidPropertyData.length);
					guid = new Guid(guidPropertyData);

					if (!namedPropertyGuids.contains(guid.getKey()))
					{
						namedPropertyGuids.add(guid.getKey());
					}

					// Renumbers the slot to this reader's own GUID order, so the first distinct
					// GUID becomes 3 and the next 4, whatever the stored slot was.
					namedProperty.slot = namedPropertyGuids.indexOf(guid.getKey()) + 3;
				}

				namedProperty.propIndex = propertyIndex;
				String namedPropName;

				// Kind 0 is numeric: the name is the id written as four uppercase hex digits, so
				// 0x8501 gives "8501".
				if (namedProperty.getKind() == 0)
				{
					namedPropName = LongParser.formatLong(namedProperty.propertyId, "X4");
				}
				else
				{
					if (streamData == null)
					{
						throw new IllegalStateException("Failed to get named properties");
					}

					// the name is stored as a length-prefixed string in the string stream
					int nameOffset = (int) (namedProperty.propertyId & 0xFFFFFFFFL);
					int nameLength = BitConverter.readInt32(streamData, nameOffset);

					if (nameOffset < 0 || nameLength < 0 || (long) nameLength > (long) streamData.length - nameOffset - 4L)
					{
						throw new IllegalStateException("Failed to get named properties");
					}

					byte[] nameBuffer = new byte[nameLength];

					ArrayCopy.copy(streamData, nameOffset + 4, nameBuffer, 0, nameLength);
					namedPropName = CodePage.UTF16LE.getString(nameBuffer);
					// The id now points at this name's record in namedPropertyNames: 0 for the
					// first name, then the total length written before it.
					namedProperty.propertyId = namedPropertyNames == null ? 0L : namedPropertyNames.length;
					namedPropertyNames = SubstitutionCipher.concatArrays(namedPropertyNames, SubstitutionCipher.concatArrays(BitConverter.getBytesInt32(nameLength), nameBuffer));
				}

				// Only the low 16 bits of the index are used, so index 65536 would map to 32768
				// again; the new id is then joined with the original data type into the new tag.
				int index2 = 32768 + (propertyIndex & 65535);
				metaPropertyId = SubstitutionCipher.combineHalves(index2, property.getDataType()) & 0xFFFFFFFFL;
				String streamName = getPropertyStreamNameByTypes(metaPropertyId, new int[] { property.getDataType() });
				MapiProperty namedIndexProperty = new MapiProperty(streamName, metaPropertyId, 6L, property.getData());
				namedProperty.initFrom(guid.getKey(), namedPropName, namedIndexProperty);

				if (property.getMVEntries() != null)
				{
					for (final Object item : property.getMVEntries())
					{
						namedProperty.getMVEntries().add(item);
					}
				}

				// Each named property adds its raw bytes to the shared entry buffer in index
				// order.
				namedPropertyEntries = SubstitutionCipher.concatArrays(namedPropertyEntries, namedProperty.toRawBytes());

				namedPropertiesCollection.add(namedProperty.getTag(), namedProperty);
				// Added both to the returned collection and to the shared one used for the
				// mapping.
				namedProperties.add(namedProperty.getTag(), namedProperty);

				propertyIndex++;
			}

			return namedPropertiesCollection;
		}
		catch (Exception ex)
		{
			return new MapiPropertyCollection();
		}
	}

	/**
	 * Turns a property stream into a MapiMessage: subject tags are expanded by addSubject, named
	 * properties renumbered by buildNamedProperties, the store support mask set and body
	 * properties completed before MapiMessage.fromProperties2 builds the result. addAttachments
	 * also calls it for embedded messages, which share the named-property state.
	 */
	private MapiMessage buildMessage(PropertyStream propertyStream)
	{
		MapiPropertyCollection props = new MapiPropertyCollection();
		MapiPropertyCollection namedProps = new MapiPropertyCollection();

		for (final MapiProperty property : (Iterable<MapiProperty>) propertyStream.getProperties())
		{
			// The stream name is empty for data types getPropertyStreamName does not list.
			String streamName = getPropertyStreamName(property.getTag(), property.getDataType());

			int key = (int) property.getTag();

			switch (key)
			{
				case 3604510:
				case 3604511:
					// PR_SUBJECT and PR_SUBJECT_W
					addSubject(props, property.getData());
					break;
				default:
					MapiProperty tmpProperty = new MapiProperty(streamName, property.getTag(), 6L, property.getData());

					// Multi-value strings (4126, 4127) and binaries (4354) copy their entries item
					// by item; other types carry only their data.
					if (tmpProperty.getDataType() == 4126 || tmpProperty.getDataType() == 4127)
					{
						for (final String mvString : (List<String>) property.getMVEntries())
						{
							tmpProperty.getMVEntries().add(mvString);
						}
					}
					else if (tmpProperty.getDataType() == 4354)
					{
						for (final byte[] mvBinary : (List<byte[]>) property.getMVEntries())
						{
							tmpProperty.getMVEntries().add(mvBinary);
						}
					}

					// Upper 16 bits in 32768 to 65534 mark a named property, which is renumbered
					// below before joining props.
					if (property.getTag() >> 16 >= 32768L && property.getTag() >> 16 <= 65534L)
					{
						namedProps.add(property.getTag(), tmpProperty);
					}
					else
					{
						props.add(property.getTag(), tmpProperty);
					}

					break;
			}
		}

		// Named properties left with null data after renumbering are dropped.
		for (final MapiNamedProperty namedProperty : (Collection<MapiNamedProperty>) buildNamedProperties(namedProps).getValues())
		{
			if (namedProperty.getData() != null)
			{
				props.add(namedProperty.getTag(), namedProperty);
			}
		}

		// 0 selects the first mask value, as in writeMessage.
		int storeSupport = (getStoreType() == 0) ? 265849 : 134777;

		props.add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, MapiProperty.createInt64Property(MapiPropertyTag.PR_STORE_SUPPORT_MASK, storeSupport, 0L));

		// Runs after all other properties are in place, because it inspects the RTF and body tags
		// in props.
		addBodyProperties(props);

		MapiMessage result = MapiMessage.fromProperties2(props, false);

		// Messages whose store is Unicode-OK get the UTF-8 code page.
		if (result.isStoreUnicodeOk())
		{
			result.codePage = CodePage.UTF8.getCodePage();
		}

		return result;
	}

	/**
	 * Reads every attachment row (table type 17) under firstBlock into a MapiAttachment and adds
	 * it to msg. Embedded messages are rebuilt recursively and OLE objects are reassembled from
	 * their data blocks. Evaluation mode stops after three attachments.
	 */
	private void addAttachments(BlockPointer firstBlock, MapiMessage msg)
	{
		// A zero offset skips the whole read, leaving msg without attachments.
		if (firstBlock.getOffset() != 0L)
		{
			// find the row data
			MapiPropertyStore store = getReader().findRecordByTag(firstBlock, (short) 17);

			if (store != null)
			{
				for (final LongPair rowId : (Iterable<LongPair>) store.getRowIds())
				{
					MapiAttachment attachment = new MapiAttachment();

					// open the property stream
					PropertyStream pstream = getReader().findRecord(firstBlock, new PropertyTag(rowId.getFirst()));

					Iterator propertyIterator = pstream.getProperties().iterator();

					while (propertyIterator.hasNext())
					{
						final MapiProperty property = (MapiProperty) propertyIterator.next();

						// Properties without data are skipped entirely, including the attach
						// number set at the end of the loop.
						if (property.getData() == null)
						{
							continue;
						}

						String streamName = getPropertyStreamName(property.getTag(), property.getDataType());
						MapiProperty newProperty = new MapiProperty(streamName, property.getTag(), 6L, property.getData());

						if (property.getMVEntries().size() != 0)
						{
							for (final Object value : property.getMVEntries())
							{
								newProperty.getMVEntries().add(value);
							}
						}

						switch (newProperty.getDataType())
						{
							case 13:
								// For object data the first four bytes are a node tag whose type
								// tells an embedded message (4) from an OLE object (9); other
								// types leave the attachment without this property.
								PropertyTag propTag = new PropertyTag(BitConverter.readUInt32(newProperty.getData(), 0));

								if (propTag.getType() == 4)
								{
									// embedded message: read the property stream
									PropertyStream attStream = getReader().findRecord(pstream.getMessageEntry().getFirstBlock(), propTag);
									// Recursion: the embedded message is built with buildMessage
									// and given attachments and recipients from its own first
									// block, then serialized as a MSG stream into the object
									// property.
									MapiMessage attachedMessage = buildMessage(attStream);

									// read the attached messages attachments
									addAttachments(attStream.getMessageEntry().getFirstBlock(), attachedMessage);
									addRecipients(attStream.getMessageEntry().getFirstBlock(), attachedMessage);

									MemoryStream stream = new MemoryStream();

									attachedMessage.writeMsgStream(stream);

									MapiObjectProperty objectProperty = new MapiObjectProperty(property.getTag());

									objectProperty.setData(stream.toByteArray());

									for (final MapiProperty prop : (Collection<MapiProperty>) attachedMessage.getProperties().getValues())
									{
										objectProperty.getProperties().add(prop.getTag(), prop);
									}

									objectProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
									attachment.setProperty(objectProperty, 6L, property.getTag());
									attachment.getPropertyStream().getProperties().add(property.getTag(), MapiProperty.createInt64Property(property.getTag(), 4294967295L, 16777216L));
									break;
								}

								if (propTag.getType() == 9)
								{
									// embedded OLE object: collect its data blocks
									byte[] fileData = null;
									// Walks every item of the directory table resolved from the
									// message entry's first block and concatenates data blocks in
									// order, following two pointer levels for a double indirect
									// block and one for a single block.
									RecordStreamWriter objectHeader = getReader().resolveNode(pstream.getMessageEntry().getFirstBlock());

									if (objectHeader instanceof DirectoryTable)
									{
										for (final DirectoryItem recordInfo : (Iterable<DirectoryItem>) ((DirectoryTable) objectHeader).getItems())
										{
											RecordStreamWriter block = getReader().resolveNode(recordInfo.getDataBlock());

											if (block instanceof DoubleIndirectBlock)
											{
												DoubleIndirectBlock blockDouble = (DoubleIndirectBlock) block;

												for (final BlockPointer singleBlockid : (List<BlockPointer>) blockDouble.getChildren())
												{
													BlockBuilder blockSingle = (BlockBuilder) getReader().resolveNode(singleBlockid);

													for (final BlockPointer dataBlockId : (List<BlockPointer>) blockSingle.getChildren())
													{
														DataBlock dataBlock = (DataBlock) getReader().resolveNode(dataBlockId);
														fileData = SubstitutionCipher.concatArrays(fileData, dataBlock.getData());
													}
												}
											}
											else if (block instanceof BlockBuilder)
											{
												BlockBuilder blockSingle = (BlockBuilder) block;

												for (final BlockPointer dataBlockId : (List<BlockPointer>) blockSingle.getChildren())
												{
													DataBlock dataBlock = (DataBlock) getReader().resolveNode(dataBlockId);
													fileData = SubstitutionCipher.concatArrays(fileData, dataBlock.getData());
												}
											}
											else if (block instanceof DataBlock)
											{
												DataBlock dataBlock = (DataBlock) block;
												fileData = SubstitutionCipher.concatArrays(fileData, dataBlock.getData());
											}
										}
									}

									if (fileData != null)
									{
										// create the property
										MapiObjectProperty objectProperty = new MapiObjectProperty(property.getTag());

										objectProperty.setData(fileData);

										long streamIndex = 0L;
										BinaryReader storage;

										// Data that BinaryReader cannot open as a compound storage
										// gets the unknown OLE format instead of failing the
										// message.
										try
										{
											storage = new BinaryReader(new MemoryStream(fileData));
										}
										catch (IllegalStateException e)
										{
											storage = null;
										}

										if (storage != null)
										{
											// Only child streams are copied, numbered 0, 1, 2 in
											// the order getChildNames returns them; other children
											// are skipped.
											for (final String childName : (Iterable<String>) storage.getRoot().getChildNames())
											{
												if (storage.getRoot().getChild(childName) instanceof MemoryStream)
												{
													byte[] data = ((MemoryStream) storage.getRoot().getChild(childName)).toByteArray();
													MapiProperty prop = new MapiProperty(childName, streamIndex, 6L, data);
													objectProperty.getProperties().add(streamIndex, prop);
													streamIndex += 1L;
												}
											}

											objectProperty.setOleDocumentFormat(new OleDocumentFormat(storage.getRoot().getEntry().getClsid()));
										}
										else
										{
											objectProperty.setOleDocumentFormat(OleDocumentFormat.getUnknown());
										}

										attachment.setProperty(objectProperty, 6L, property.getTag());
										attachment.getPropertyStream().getProperties().add(property.getTag(), MapiProperty.createInt64Property(property.getTag(), 4294967295L, 67108864L));
									}
								}

								break;

							// String and binary types keep their data as read.
							case 30:
							case 31:
							case 258:
								attachment.setProperty(newProperty);
								break;

							default:

								if (newProperty.getDataType() != 13)
								{
									attachment.setProperty(newProperty);
								}

								break;
						}

						// sort out attachment file names
						attachment.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_NUM, msg.getAttachments().size()));
						AttachmentFileNameSetter.applyFileNames(attachment);
					}

					msg.getAttachments().addMapiAttachment(attachment);

					// Checked after adding, so in evaluation mode three attachments are kept.
					if (msg.getAttachments().size() == 3 && LicenseChecker.getMode() == LicenseMode.Evaluation)
					{
						// maximum count for evaluation version is 3
						return;
					}
				}
			}
		}
	}

	/**
	 * Writes each attachment row as its own storage under parent and returns how many were
	 * written. An object property pointing at a type-4 node becomes a nested storage filled by
	 * writeMessageProperties; object properties of any other type are not written.
	 */
	private int writeAttachments(BlockPointer firstBlock, CompoundFileWriter2 dataWriter, StorageNode parent)
	{
		if (firstBlock.getOffset() != 0L)
		{
			MapiPropertyStore store = getReader().findRecordByTag(firstBlock, (short) 17);

			if (store != null)
			{
				int index = 0;

				for (final LongPair rowId : (Iterable<LongPair>) store.getRowIds())
				{
					// attachmentStorageName(index) names the storage by position, counting from 0.
					StorageNode rowEntry = dataWriter.addStorage(dataWriter.attachmentStorageName(index), parent);

					// create a new property stream
					MapiAttachmentPropertyStream pstStream = new MapiAttachmentPropertyStream();

					ResourceReader resourceReader = new ResourceReader(firstBlock, rowId.getFirst(), getReader().getStore());

					// As elsewhere, this first value only decides whether the loop runs; each pass
					// handles the value read at its top.
					MapiPropertyValue resource = resourceReader.readResource();

					while (resource != null)
					{
						resource = resourceReader.readResource();

						if (resource != null && resource.getData() != null)
						{
							if (resource.getId() == 922812429L)
							{
								// attached data object, change context of the reader
								String streamName = "__substg1.0_3701000D";
								// The first four bytes of the object data are the node tag of the
								// attached content.
								PropertyTag type = new PropertyTag(BitConverter.readUInt32(resource.getData(), 0));

								if (type.getType() == 4)
								{
									StorageNode newChild = dataWriter.addStorage(streamName, rowEntry);
									MapiProperty attachProperty = new MapiProperty(resource.getId(), (byte[]) null);

									attachProperty.setInt64Value(4294967295L, 16777216L);

									pstStream.getProperties().add(resource.getId(), attachProperty);

									// write the message stream
									writeMessageProperties(new ResourceReader(resourceReader.entry.getFirstBlock(), type.getTag(), getReader().getStore()), dataWriter, newChild);
								}
							}
							else
							{
								// write MAPI property
								dataWriter.addTaggedProperty(resource, rowEntry, pstStream);
							}
						}
					}

					// write the row identifier to the property stream
					dataWriter.addProperty(MapiPropertyTag.PR_ATTACH_NUM, BitConverter.getBytesInt64((long) index), rowEntry, pstStream);

					// write properties
					dataWriter.writePropertiesStream(((MemoryStream) pstStream.getContent()).toByteArray(), rowEntry);

					// Pre-increment makes index the count written so far, so it doubles as the
					// return value; evaluation mode stops at three.
					if (++index == 3 && LicenseChecker.getMode() == LicenseMode.Evaluation)
					{
						// maximum count for evaluation version is 3
						break;
					}
				}

				return index;
			}
		}

		return 0;
	}

	/**
	 * Builds a MapiRecipient from each row of the recipient table (type 18) under firstBlock,
	 * reading column by column.
	 */
	private void addRecipients(BlockPointer firstBlock, MapiMessage msg)
	{
		if (firstBlock.getOffset() != 0L)
		{
			// find the recipients
			MapiPropertyStore store = getReader().findRecordByTag(firstBlock, (short) 18);

			if (store != null)
			{
				MapiPropertyStore.RowBufferReader rows = store.getRowReader();

				while (rows.hasNextRow())
				{
					byte[] rowData = rows.nextRow();

					MapiRecipient recipient = new MapiRecipient();

					// Recipients take the message's code page before any property is set on them.
					recipient.codePage = msg.getCodePage();

					for (final DirectoryEntry column : store.getColumns().getEntries())
					{
						// columns 26610 and 26611 are skipped
						if ((column.getHighWord() & 0xFFFF) == 26610 || (column.getHighWord() & 0xFFFF) == 26611 || rowData == null)
						{
							continue;
						}

						byte[] data;

						try
						{
							// A column that fails to read is skipped, and the rest of the row
							// still loads.
							data = store.readColumnValue(column, rowData);
						}
						catch (Exception e)
						{
							continue;
						}

						if (data != null)
						{
							// Tag and stream name come from the column key and its low word.
							String streamName = getPropertyStreamName(column.getKey() & 0xFFFFFFFFL, column.getLowWord());
							recipient.setProperty(new MapiProperty(streamName, column.getKey() & 0xFFFFFFFFL, 6L, data));
						}
					}

					// Same instance key rule as MessageObjectIterator: the position times 3 added
					// to a fixed base, with PR_ROWID the zero-based position.
					byte[] instanceData = BinaryHelper.toBytes(msg.getRecipients().size() * 3 + 2399141888L);

					recipient.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_INSTANCE_KEY, instanceData));
					recipient.setProperty(MapiProperty.createInt64Property(MapiPropertyTag.PR_ROWID, msg.getRecipients().size(), 0L));

					msg.getRecipients().addMapiRecipient(recipient);
				}
			}
		}
	}

	/**
	 * Same row walk as addRecipients, but written as recipient storages in the compound file;
	 * returns the number of rows written. A failing column read is not caught here, and there is
	 * no evaluation cap.
	 */
	private int writeRecipients(BlockPointer firstBlock, CompoundFileWriter2 dataWriter, StorageNode parent)
	{
		if (firstBlock.getOffset() != 0L)
		{
			MapiPropertyStore store = getReader().findRecordByTag(firstBlock, (short) 18);

			if (store != null)
			{
				int index = 0;

				for (final LongPair rowId : store.getRowIds())
				{
					MapiRecipientPropertyStream pstStream = new MapiRecipientPropertyStream();
					String rowEntryName = dataWriter.recipientStorageName(index);
					// Rows are fetched by row id; a null row still gets a storage, holding only
					// the instance key and row id.
					byte[] rowData = store.readRowValue(rowId.getFirst());
					StorageNode rowEntry = dataWriter.addStorage(rowEntryName, parent);

					for (final DirectoryEntry column : store.getColumns().getEntries())
					{
						if ((column.getHighWord() & 0xFFFF) == 26610 || (column.getHighWord() & 0xFFFF) == 26611 || rowData == null)
						{
							continue;
						}

						byte[] data = store.readColumnValue(column, rowData);

						if (data != null)
						{
							dataWriter.addProperty(column.getKey() & 0xFFFFFFFFL, data, rowEntry, pstStream);
						}
					}

					// Position 0 gets the base value, position 1 the base plus 3, and so on.
					byte[] instanceData = BinaryHelper.toBytes(index * 3 + 2399141888L);

					dataWriter.addProperty(MapiPropertyTag.PR_INSTANCE_KEY, instanceData, rowEntry, pstStream);
					dataWriter.addProperty(MapiPropertyTag.PR_ROWID, BitConverter.getBytesInt64((long) index), rowEntry, pstStream);

					// write the properties
					dataWriter.writePropertiesStream(((MemoryStream) pstStream.getContent()).toByteArray(), rowEntry);

					index++;
				}

				return index;
			}
		}

		return 0;
	}

	private MapiNamedPropertyMappingStorage buildNamedPropertyMapping()
	{
		// Passes the shared state as it is at call time, so it has to follow every
		// buildNamedProperties call for the message.
		return new MapiNamedPropertyMappingStorage(namedProperties, namedPropertyGuids, namedPropertyEntries, namedPropertyNames);
	}

	/**
	 * Completes the RTF properties: existing compressed RTF is decompressed, and when a plain or
	 * binary body exists an RTF document is generated from it and stored as decompressed RTF. A
	 * PR_RTF_COMPRESSED in uncompressed form is added only if none was present.
	 */
	private void addBodyProperties(MapiPropertyCollection props)
	{
		long bodyTag = 269680670L;
		long bodyBinaryTag = 269680898L;

		if (props.findProperty(MapiPropertyTag.PR_RTF_COMPRESSED) != null)
		{
			byte[] bodyData = null;
			byte[][] refData = {bodyData};

			// tryDecompress writes its output into refData[0].
			boolean decompressed = BinaryHelper.tryDecompress(props.findProperty(MapiPropertyTag.PR_RTF_COMPRESSED).getData(), refData);

			byte[] binaryData = refData[0];

			if (decompressed)
			{
				props.add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, MapiProperty.signedEncoding, binaryData));
				props.add(MapiPropertyTag.PR_RTF_IN_SYNC, new MapiProperty(MapiPropertyTag.PR_RTF_IN_SYNC, MapiProperty.signedEncoding, BitConverter.getBytesInt64(1L)));
			}
		}

		if (props.findProperty(bodyBinaryTag) != null || props.findProperty(bodyTag) != null)
		{
			CodePage codePage;

			if (props.findProperty(MapiPropertyTag.PR_INTERNET_CPID) != null)
			{
				long internetCodePage = props.findProperty(MapiPropertyTag.PR_INTERNET_CPID).getLong();

				// 50000 defers to PR_MESSAGE_CODEPAGE, or ASCII without it; other values are used
				// as the code page directly, and a missing PR_INTERNET_CPID means ASCII.
				if (internetCodePage == 50000L)
				{
					if (props.findProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE) != null)
					{
						codePage = CodePage.fromCodePage((int) props.findProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE).getLong());
					}
					else
					{
						codePage = CodePage.ASCII;
					}
				}
				else
				{
					codePage = CodePage.fromCodePage((int) internetCodePage);
				}
			}
			else
			{
				codePage = CodePage.ASCII;
			}

			String body = "";

			// The binary body wins when both exist; if its data is null the body stays empty and
			// the plain body is not consulted.
			if (props.findProperty(bodyBinaryTag) != null)
			{
				if (props.findProperty(bodyBinaryTag).getData() != null)
				{
					body = codePage.getString(props.findProperty(bodyBinaryTag).getData());
				}
			}
			else if (props.findProperty(bodyTag) != null && props.findProperty(bodyTag).getData() != null)
			{
				body = codePage.getString(props.findProperty(bodyTag).getData());
			}

			// create the RTF body
			String rtfBody = RtfCodec.toRtfDocument(body);

			// get the code page of the RTF body
			TextBuffer builder = new TextBuffer();

			builder.appendString(rtfBody);

			CodePage asciiPage = CodePage.fromCodePage(builder.getLength());

			builder.clear();

			byte[] buffer = asciiPage.getBytes(rtfBody);

			props.add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, MapiProperty.signedEncoding, buffer));

			// Only when no compressed RTF exists is one built, with PR_RTF_IN_SYNC then 1;
			// otherwise an absent in-sync flag is set to 0.
			if (!props.contains(MapiPropertyTag.PR_RTF_COMPRESSED))
			{
				long checksum = BinaryHelper.toUInt32(buffer);

				MemoryStream ms = new MemoryStream();

				try
				{
					// header: compressed size, raw size, uncompressed marker, checksum
					ms.write(BinaryHelper.toBytes(buffer.length + 12), 0, 4);
					ms.write(BinaryHelper.toBytes(buffer.length), 0, 4);
					ms.write(BinaryHelper.toBytes(1095517517L), 0, 4);
					ms.write(BinaryHelper.toBytes(checksum & 0xFFFFFFFFL), 0, 4);
					ms.write(buffer, 0, buffer.length);

					props.add(MapiPropertyTag.PR_RTF_COMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, MapiProperty.signedEncoding, ms.toByteArray()));
				}
				finally
				{
					if (ms != null)
					{
						ms.close();
					}
				}

				if (!props.contains(MapiPropertyTag.PR_RTF_IN_SYNC))
				{
					props.add(MapiPropertyTag.PR_RTF_IN_SYNC, new MapiProperty(MapiPropertyTag.PR_RTF_IN_SYNC, MapiProperty.signedEncoding, BitConverter.getBytesInt64(1L)));
				}
			}
			else
			{
				if (!props.contains(MapiPropertyTag.PR_RTF_IN_SYNC))
				{
					props.add(MapiPropertyTag.PR_RTF_IN_SYNC, new MapiProperty(MapiPropertyTag.PR_RTF_IN_SYNC, MapiProperty.signedEncoding, BitConverter.getBytesInt64(0L)));
				}
			}
		}
	}

	/**
	 * Returns "__substg1.0_" plus the tag as eight uppercase hex digits for the listed data types,
	 * so tag 0x1000001F gives "__substg1.0_1000001F"; any other type gets an empty name.
	 */
	private String getPropertyStreamName(long propertyTag, int dataType)
	{
		switch (dataType)
		{
			case 13:
			case 30:
			case 31:
			case 72:
			case 258:
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4126:
			case 4160:
			case 4168:
				return StringExtensions.concat(new String[] { "__substg1.0_", LongParser.formatLong(propertyTag, "X8") });
			default:
				return "";
		}
	}

	/**
	 * Same naming as getPropertyStreamName, looking only at the first array element; types 72 and
	 * 4126 are not listed here, so they get an empty name.
	 */
	private String getPropertyStreamNameByTypes(long propTag, int[] dataType)
	{
		switch (dataType[0])
		{
			case 13:
			case 30:
			case 31:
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
				return StringExtensions.concat(new String[] { "__substg1.0_", LongParser.formatLong(propTag, "X8") });
			default:
				return "";
		}
	}

	/**
	 * Loads the attachments found under the node reference of messageNid into msg; nothing is
	 * written to the store.
	 */
	private void writeMessageNode(long messageNid, MapiMessage msg)
	{
		if ((messageNid & 0xFFFFFFFFL) == 0L)
		{
			throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
		}

		if (msg == null)
		{
			throw new IllegalArgumentException("msg");
		}

		addAttachments(getReader().getNodeRef(new PropertyTag(messageNid)), msg);
	}

	/**
	 * Writes the attachments of messageNid under the writer's root and returns their count.
	 */
	private int writeMessageNodeProperties(long messageNid, CompoundFileWriter2 dataWriter)
	{
		if ((messageNid & 0xFFFFFFFFL) == 0L)
		{
			throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
		}

		if (dataWriter == null)
		{
			throw new IllegalArgumentException("writer");
		}

		return writeAttachments(getReader().getNodeRef(new PropertyTag(messageNid)), dataWriter, dataWriter.getRootEntry());
	}

	/**
	 * Recipients come from the second block of the store entry, while attachments use the node
	 * reference.
	 */
	private void loadRecipients(long messageNid, MapiMessage msg)
	{
		if ((messageNid & 0xFFFFFFFFL) == 0L)
		{
			throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
		}

		if (msg == null)
		{
			throw new IllegalArgumentException("msg");
		}

		addRecipients(getReader().getStore().lookupEntry(new PropertyTag(messageNid)).getSecondBlock(), msg);
	}

	/**
	 * Returns the number of recipient storages written under the root.
	 */
	private int writeRecipientsNode(long messageNid, CompoundFileWriter2 dataWriter)
	{
		if ((messageNid & 0xFFFFFFFFL) == 0L)
		{
			throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
		}

		if (dataWriter == null)
		{
			throw new IllegalArgumentException("writer");
		}

		// lookup our entry for the recipients
		return writeRecipients(getReader().getStore().lookupEntry(new PropertyTag(messageNid)).getSecondBlock(), dataWriter, dataWriter.getRootEntry());
	}

	/**
	 * Adds subject, prefix and normalized subject properties from raw subject bytes, using the
	 * wide tags (tag + 1, streams ending in 001F) when getStoreType returns 0 and the 8-bit ones
	 * otherwise.
	 */
	private void addSubject(MapiPropertyCollection msgProperties, byte[] data)
	{
		int offset = 0;

		if (getStoreType() == 0)
		{
			offset = 1;
		}

		// "001E" for 8-bit stores, "001F" for wide ones.
		String baseStream = IntegerParser.intToString(30 + offset, "X4");

		// Null from stripVersionPrefix means no subject property is added at all.
		byte[] finalData = SubstitutionCipher.stripVersionPrefix(data, getStoreType());

		if (finalData != null)
		{
			final MapiProperty subjectProperty = new MapiProperty(StringExtensions.concat(new String[] { "__substg1.0_0037", baseStream }), MapiPropertyTag.PR_SUBJECT + offset, 6L, finalData);

			msgProperties.add(MapiPropertyTag.PR_SUBJECT + offset, subjectProperty);

			String subFix = "^\\w+:\\s";

			// Read back through the collection so that getString decodes the bytes.
			String subject = msgProperties.findProperty(MapiPropertyTag.PR_SUBJECT + offset).getString();

			if (!StringExtensions.isNullOrEmpty(subject))
			{
				// A leading word, colon and whitespace count as a prefix, so "RE: Lunch" gives
				// prefix "RE: " and normalized "Lunch", while "Lunch" alone is its own normalized
				// subject.
				if (Regex.matches(subject, subFix))
				{
					MatchResult matches = Regex.searchWith(subject, subFix);
					byte[] prefixData;

					if (offset == 1)
					{
						prefixData = CodePage.UTF16LE.getBytes(matches.getMatched());
					}
					else
					{
						prefixData = CodePage.ASCII.getBytes(matches.getMatched());
					}

					final MapiProperty subjectPrefixProperty = new MapiProperty(StringExtensions.concat(new String[] { "__substg1.0_003D", baseStream }), MapiPropertyTag.PR_SUBJECT_PREFIX + offset, 6L, prefixData);

					msgProperties.add(MapiPropertyTag.PR_SUBJECT_PREFIX + offset, subjectPrefixProperty);

					byte[] normalizedData;

					if (offset == 1)
					{
						// The substring runs from the prefix length to the end of the subject.
						normalizedData = CodePage.UTF16LE.getBytes(subject.substring(matches.getMatched().length(), matches.getMatched().length() + (subject.length() - matches.getMatched().length())));
					}
					else
					{
						normalizedData = CodePage.ASCII.getBytes(subject.substring(matches.getMatched().length(), matches.getMatched().length() + (subject.length() - matches.getMatched().length())));
					}

					final MapiProperty normalizedProperty = new MapiProperty(StringExtensions.concat(new String[] { "__substg1.0_0E1D", baseStream }), MapiPropertyTag.PR_NORMALIZED_SUBJECT + offset, 6L, normalizedData);

					msgProperties.add(MapiPropertyTag.PR_NORMALIZED_SUBJECT + offset, normalizedProperty);
				}
				else
				{
					// no prefix: the normalized subject is the subject itself
					final MapiProperty normalizedProperty = new MapiProperty(StringExtensions.concat(new String[] { "__substg1.0_0E1D", baseStream }), MapiPropertyTag.PR_NORMALIZED_SUBJECT + offset, 6L, finalData);

					msgProperties.add(MapiPropertyTag.PR_NORMALIZED_SUBJECT + offset, normalizedProperty);
				}
			}
		}
	}

	/**
	 * Compound-writer counterpart of addSubject, with the same prefix rule, writing subject,
	 * prefix and normalized subject to root; the subject is decoded as UTF-16LE or ASCII by the
	 * same store type test.
	 */
	private void writeSubject(MapiPropertyValue res, StorageNode root, MapiPropertyStream mapiStream, CompoundFileWriter2 dataWriter)
	{
		// 1 selects the Unicode variants of the subject properties
		int offset = getStoreType() == 0 ? 1 : 0;

		byte[] finalData = SubstitutionCipher.stripVersionPrefix(res.getData(), getStoreType());

		if (finalData != null)
		{
			dataWriter.addProperty(MapiPropertyTag.PR_SUBJECT + offset, finalData, root, mapiStream);
			String subFix = "^\\w+:\\s";

			// get string based on encoding
			String subject = (offset == 1) ? CodePage.UTF16LE.getString(finalData) : CodePage.ASCII.getString(finalData);

			if (!StringExtensions.isNullOrEmpty(subject))
			{
				if (Regex.matches(subject, subFix))
				{
					MatchResult matches = Regex.searchWith(subject, subFix);
					byte[] prefixData;

					if (offset == 1)
					{
						prefixData = CodePage.UTF16LE.getBytes(matches.getMatched());
					}
					else
					{
						prefixData = CodePage.ASCII.getBytes(matches.getMatched());
					}

					dataWriter.addProperty(MapiPropertyTag.PR_SUBJECT_PREFIX + offset, prefixData, root, mapiStream);

					byte[] normalizedData;

					if (offset == 1)
					{
						normalizedData = CodePage.UTF16LE.getBytes(subject.substring(matches.getMatched().length(), matches.getMatched().length() + (subject.length() - matches.getMatched().length())));
					}
					else
					{
						normalizedData = CodePage.ASCII.getBytes(subject.substring(matches.getMatched().length(), matches.getMatched().length() + (subject.length() - matches.getMatched().length())));
					}

					dataWriter.addProperty(MapiPropertyTag.PR_NORMALIZED_SUBJECT + offset, normalizedData, root, mapiStream);
				}
				else
				{
					// no prefix: the normalized subject is the subject itself
					dataWriter.addProperty(MapiPropertyTag.PR_NORMALIZED_SUBJECT + offset, finalData, root, mapiStream);
				}
			}
		}
	}

	/**
	 * Writes the six templates at fixed node ids and an empty message entry, then flushes; later
	 * setEntryFlags calls refer to the first three ids, 1549 to 1551.
	 */
	private void initStore()
	{
		// add the templates to the folders
		getReader().writeFolderTemplate(1549L);

		getReader().writeNoteTemplate(1550L);

		getReader().writeCalendarTemplate(1551L);

		getReader().writeTaskTemplate(1552L);

		getReader().writeContactTemplate(1682L);

		getReader().writeMessageTemplate(1649L);

		getReader().createMessageEntry(null, false);

		getReader().getStore().flush();
	}

	/**
	 * Saves "SPAM Search Folder 2" as node 8739 under parent 290; the root's hierarchy row for it
	 * carries the same row id 8739.
	 */
	private void addSpamFolder()
	{
		MapiPropertyCollection spamProps = createSpamFolderCollection(false);

		getReader().saveObjectWithParent(spamProps, 8739L, 290L);

		getReader().getStore().flush();
	}

	/**
	 * Saves Deleted Items with type 2 under 32802, the top folder's id, then sets the same entry
	 * flags on template nodes 1549 to 1551 as addSearchFolder.
	 */
	private void addDeletedItemsFolder()
	{
		MapiPropertyCollection deletedProps = createDeletedItemsCollection(false);

		getReader().saveObjectByType(deletedProps, (short) 2, 32802L);

		getReader().setEntryFlags(1549L, (short) 13);
		getReader().setEntryFlags(1550L, (short) 14);
		getReader().setEntryFlags(1551L, (short) 15);

		getReader().getStore().flush();
	}

	/**
	 * Saves Search Root with type 2 under 290, the root folder's id.
	 */
	private void addSearchFolder()
	{
		MapiPropertyCollection searchRootProps = createSearchRootCollection(false);

		getReader().saveObjectByType(searchRootProps, (short) 2, 290L);

		getReader().setEntryFlags(1549L, (short) 13);
		getReader().setEntryFlags(1550L, (short) 14);
		getReader().setEntryFlags(1551L, (short) 15);

		getReader().getStore().flush();
	}

	private void addFolderHierarchy()
	{
		MapiPropertyCollection topFolderProps = createTopFolderCollection(false);

		getReader().saveObjectByType(topFolderProps, (short) 2, 290L);

		List collections = new ArrayList();

		// The row uses setOptions true, so it carries row id 32866, the id addStoreProperties
		// wraps into the wastebasket entry id.
		collections.add(createDeletedItemsCollection(true));

		getReader().writeRecipientRowsByType(1549L, (short) 13, collections);

		getReader().setEntryFlags(1550L, (short) 14);
		getReader().setEntryFlags(1551L, (short) 15);

		getReader().getStore().flush();
	}

	/**
	 * Base folder properties: wide display name, zero content and unread counts, the subfolders
	 * flag, and a wide container class only when one is given; every folder created in this class
	 * starts from it.
	 */
	private MapiPropertyCollection createFolderCollection(String displayName, boolean hasSubFolders, String containerClass)
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();

		byte[] displayNameData = CodePage.UTF16LE.getBytes(displayName);

		properties.add(MapiPropertyTag.PR_DISPLAY_NAME_W, new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, displayNameData));
		properties.add(MapiPropertyTag.PR_CONTENT_COUNT, MapiProperty.createInt32Property(MapiPropertyTag.PR_CONTENT_COUNT, 0L));

		properties.add(MapiPropertyTag.PR_CONTENT_UNREAD, MapiProperty.createInt32Property(MapiPropertyTag.PR_CONTENT_UNREAD, 0L));

		properties.add(MapiPropertyTag.PR_SUBFOLDERS, MapiProperty.createInt32Property(MapiPropertyTag.PR_SUBFOLDERS, ValueConverter.booleanToInt(Boolean.valueOf(hasSubFolders))));

		if (!StringExtensions.isNullOrEmpty(containerClass))
		{
			// container class property
			final MapiProperty property = new MapiProperty(907214879L, CodePage.UTF16LE.getBytes(containerClass));
			properties.add(907214879L, property);
		}

		return properties;
	}

	/**
	 * The root folder is saved as node 290 with itself as parent, and its hierarchy rows list the
	 * top folder, search root and spam folder with fixed row ids 32802, 32834 and 8739.
	 */
	private void createRootFolder()
	{
		// step 1) create the root folder

		MapiPropertyCollection folderProperties = createFolderCollection("", true, null);

		getReader().saveObjectWithParent(folderProperties, 290L, 290L);

		// step 2) add the default folders to the hierarchy table
		List collections = new ArrayList();

		collections.add(createTopFolderCollection(true));
		collections.add(createSearchRootCollection(true));
		collections.add(createSpamFolderCollection(true));

		// The rows are built with setOptions true, so each has its fixed row id and a row version.
		getReader().writeRecipientRows(1549L, 301L, collections);

		// step 3) update the associated tables
		getReader().updateEntry(1550L, 302L);

		getReader().updateEntry(1551L, 303L);

		getReader().getStore().flush();
	}

	/**
	 * With setOptions it adds row id 32802, the id addStoreProperties wraps into
	 * PR_IPM_SUBTREE_ENTRYID, and the store context's current last id as row version.
	 */
	private MapiPropertyCollection createTopFolderCollection(boolean setOptions)
	{
		MapiPropertyCollection propertyCollection = createFolderCollection("Top of Personal Folders", true, null);

		if (setOptions)
		{
			propertyCollection.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_ID, 32802L));
			propertyCollection.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_VER, getReader().getStore().getContext().getLastId() & 0xFFFFFFFFL));
		}

		return propertyCollection;
	}

	/**
	 * With setOptions it adds row id 32866, matching PR_IPM_WASTEBASKET_ENTRYID, and the current
	 * last id as row version.
	 */
	private MapiPropertyCollection createDeletedItemsCollection(boolean setOptions)
	{
		MapiPropertyCollection props = createFolderCollection("Deleted Items", false, null);

		if (setOptions)
		{
			props.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_ID, 32866L));
			props.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_VER, getReader().getStore().getContext().getLastId() & 0xFFFFFFFFL));
		}

		return props;
	}

	/**
	 * With setOptions it adds row id 32834, matching PR_FINDER_ENTRYID, and the current last id as
	 * row version.
	 */
	private MapiPropertyCollection createSearchRootCollection(boolean setOptions)
	{
		MapiPropertyCollection props = createFolderCollection("Search Root", false, null);

		if (setOptions)
		{
			props.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_ID, 32834L));
			props.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_VER, getReader().getStore().getContext().getLastId() & 0xFFFFFFFFL));
		}

		return props;
	}

	/**
	 * With setOptions it adds row id 8739, the node id addSpamFolder saves the folder under, and
	 * the current last id as row version.
	 */
	private MapiPropertyCollection createSpamFolderCollection(boolean setOptions)
	{
		MapiPropertyCollection props = createFolderCollection("SPAM Search Folder 2", false, null);

		if (setOptions)
		{
			props.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_ID, 8739L));
			props.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_VER, getReader().getStore().getContext().getLastId() & 0xFFFFFFFFL));
		}

		return props;
	}

	// reset, and create the folder structure
	private void resetStore()
	{
		// write the root entry
		getReader().writeRootEntry();

		// Writes the special folder info after the root entry, then flushes both.
		getReader().writeSpecialFolderInfo();

		getReader().getStore().flush();
	}

	/**
	 * Writes store object 33 with a fresh random record key; the three entry ids are fixed folder
	 * ids wrapped with that key, matching the row ids set by the create...Collection helpers.
	 * readMessageStore later reads this key back as storeKey.
	 */
	private void addStoreProperties()
	{
		// add the base properties to the store object

		// #1 - PR_RECORD_KEY

		MapiPropertyCollection propertyCollection = new MapiPropertyCollection();

		// A new GUID for each created store, used as the record key.
		byte[] recordKeyData = Guid.newGuid().toBytes();

		propertyCollection.add(MapiPropertyTag.PR_RECORD_KEY, new MapiProperty(MapiPropertyTag.PR_RECORD_KEY, recordKeyData));

		// #2 - PR_DISPLAY_NAME_W

		byte[] displayNameData = CodePage.UTF16LE.getBytes("Personal folders");

		propertyCollection.add(MapiPropertyTag.PR_DISPLAY_NAME_W, new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, displayNameData));

		// #3 - PR_IPM_SUBTREE_ENTRYID

		byte[] subtreeData = SubstitutionCipher.wrapWithHeader(new PropertyTag(32802L), recordKeyData);

		propertyCollection.add(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID, subtreeData));

		// #4 - PR_IPM_WASTEBASKET_ENTRYID

		byte[] wasteBasketData = SubstitutionCipher.wrapWithHeader(new PropertyTag(32866L), recordKeyData);

		propertyCollection.add(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID, wasteBasketData));

		// #5 - PR_FINDER_ENTRYID

		byte[] finderData = SubstitutionCipher.wrapWithHeader(new PropertyTag(32834L), recordKeyData);

		propertyCollection.add(MapiPropertyTag.PR_FINDER_ENTRYID, new MapiProperty(MapiPropertyTag.PR_FINDER_ENTRYID, finderData));

		// #6 - property 0x67FF0003

		propertyCollection.add(1744764931L, MapiProperty.createInt32Property(1744764931L, 0L));

		getReader().saveObject(propertyCollection, 33L);

		getReader().getStore().flush();
	}

	private void initNameMapping()
	{
		// Creates a new name mapping through NamedPropertyMapper, then flushes it to the store.
		NamedPropertyMapper mapper = new NamedPropertyMapper(getReader());

		mapper.createNewMapping();

		// flush the store 
		getReader().getStore().flush();
	}

    // The name FolderInfo uses for getReader.
    public BlockReader getNodeStore() {
        // Returns the same BlockReader as getReader, so it is null after dispose.
        return getReader();
    }
}
