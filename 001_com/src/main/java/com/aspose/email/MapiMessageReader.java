/*
 * Parses a compound MSG document into MAPI objects. The constructors open the source with a
 * BinaryReader and read its root storage once, and both read methods walk that shared storage.
 * readMessage wraps each top-level storage or stream as an entry node and lets the node factory
 * apply it to a new MapiMessage. Multi-valued string and binary streams are the exception: they
 * are folded into properties the message already holds. readAttachments applies only the
 * "__attach_" storages and returns the resulting attachment collection.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.StringHelper;

import java.io.InputStream;

/**
 * 
 *         Binary compound storage format reader, which will parse MSG file into
 *         <see cref="MapiMessage"/> and will give access to message properties
 *         via <see cref="MapiProperty"/> object.
 */
public final class MapiMessageReader implements IDisposable {
	/**
	 * Holds the root storage of the compound document
	 */
	private SortedStorage storage;

	/**
	 * Holds the compound document reader
	 */
	private BinaryReader compoundFileReader;

	/**
	 * Creates a reader without a source.
	 */
	private MapiMessageReader() {
	}

	/**
	 * Initializes a new instance of the <see cref="MapiMessageReader"/> class.
	 * 
	 * @param path
	 *            The source filepath string.
	 */
	public MapiMessageReader(String path) {
		if (path == null || path.length() == 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"path should not be null orempty.");
		}

		// The root is read here, so both read methods depend on a successful construction and
		// never reread the source.
		compoundFileReader = new BinaryReader(path);
		storage = compoundFileReader.readRoot();
	}

	MapiMessageReader(ByteStream stream) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		compoundFileReader = new BinaryReader(stream);
		storage = compoundFileReader.readRoot();
	}

	/**
	 * Initializes a new instance of the <see cref="MapiMessageReader"/> class.
	 * 
	 * @param stream
	 *            The source <see cref="Stream"/>.
	 */
	public MapiMessageReader(InputStream stream) {
		// Converts the input stream to a ByteStream and delegates to the package constructor,
		// which performs the null check and reads the root.
		this(ByteStream.fromInputStream(stream));
	}	

	/**
	 * Reads <see cref="MapiMessage"/> object from compound storage format root
	 * object.
	 * 
	 * @return an instance of {@code MapiMessage}
	 */
	public MapiMessage readMessage() {
		MapiMessage message = new MapiMessage();

		EntryList pe = new EntryList();

		for (Object i : storage.getKeys()) {
			Object entry = storage.getItem(i);
			boolean isDirectory = entry instanceof SortedStorage;

			StreamState state = new StreamState();
			// 1 = storage, 2 = stream
			state.count = isDirectory ? 1 : 2;
			state.name = i.toString();

			if (isDirectory) {
				pe.add(new NamedChildNode(state.copy()));

			} else {
				// Only stream entries carry a length; storages leave it unset.
				state.position = ((Stream) entry).getLength();

				pe.add(new PropertyStreamNode(state.copy()));
			}
		}
		// An empty root skips the loop and returns the message with no properties applied.
		if (pe != null && pe.size() > 0) {
			for (int i = 0; i < pe.size(); i++) {
				EntryNode mapiEntry = pe.get(i);

				MapiNodeFactory mapiNodeFactory = MapiNodeFactory2
						.getInstance();
				// The factory picks the node type from the entry name, and its id supplies the
				// property tag tested below.
				MapiNode mapiNode = mapiNodeFactory.createMapiNode(mapiEntry
						.getName());

				// Multi-valued properties are collected from their own
				// streams.
				switch ((int) mapiNode.getId() & 0xFFFF) {
				// The low 16 bits are the MAPI property type: 0x101E and 0x101F are multi-valued
				// strings, and 0x1102 is multi-valued binary.
				case 0x101E:
				case 0x101F:
					if (readMultiValueString(message, mapiEntry, storage,
							mapiNode.getId())) {
						// Continuing skips the generic apply, so a consumed entry is not processed
						// twice; a false result falls through to apply.
						continue;
					}
					break;
				case 0x1102:
					if (readMultiValueBinary(message, mapiEntry, storage,
							mapiNode.getId())) {
						continue;
					}
					break;
				}
				mapiNode.apply(message, mapiEntry, storage);
			}
			return message;
		}
		return message;
	}

	private boolean readMultiValueString(MapiMessage message,
			EntryNode mapiEntry, SortedStorage storage, long propId) {
		// A match is either a 29-character name or a name starting with the hex tag and a dash;
		// for tag 0x0E1D101F the prefix is "__substg1.0_0E1D101F-".
		if (mapiEntry.getName().length() == 29
				|| mapiEntry.getName().startsWith(
						StringHelper.format("__substg1.0_{0:X8}-", new Object[] { Long.valueOf(propId) }))) {
			// Without an existing sub-storage property, the entry is still reported as consumed
			// but adds nothing.
			MapiProperty mp = message.getSubStorages().get(propId);
			if (mp != null) {
				byte[] propData = new byte[(int) mapiEntry.getSize()];
				Stream propReader = storage.getStream(mapiEntry.getName());
				propReader.read(propData, 0, (int) mapiEntry.getSize());
				MapiProperty pp = new MapiProperty(mapiEntry.getName(), propId,
						MapiProperty.signedEncoding, propData);

				// Each matching stream contributes one value, decoded with the message code page.
				mp.getMVEntries().add(pp.getString(message.getCodePage()));
				// The data becomes 8 bytes whose first 4 hold the value count times 4; after the
				// third value this is 12.
				byte[] property = new byte[8];
				ArrayUtils
						.copyArray(BitConverter.getBytesInt32(mp.getMVEntries()
								.size() * 4), 0, property, 0, 4);
				mp.setData(property);
			}
			return true;
		}
		return false;
	}

	private boolean readMultiValueBinary(MapiMessage message,
			EntryNode mapiEntry, SortedStorage storage, long propId) {
		if (mapiEntry.getName().length() == 29
				|| mapiEntry.getName().startsWith(
						StringHelper.format("__substg1.0_{0:X8}-", new Object[] { Long.valueOf(propId) }))) {
			MapiProperty mp = message.getSubStorages().get(propId);
			if (mp != null) {
				byte[] propData = new byte[(int) mapiEntry.getSize()];
				Stream reader = storage.getStream(mapiEntry.getName());
				reader.read(propData, 0, (int) mapiEntry.getSize());

				MapiProperty pp = new MapiProperty(mapiEntry.getName(), propId,
						MapiProperty.signedEncoding, propData);

				// Unlike the string case, the raw bytes are kept undecoded.
				mp.getMVEntries().add(pp.getData());
				byte[] property = new byte[8];
				ArrayUtils
						.copyArray(BitConverter.getBytesInt32(mp.getMVEntries()
								.size() * 4), 0, property, 0, 4);
				mp.setData(property);
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads a collection of <see cref="MapiAttachment"/> objects from the
	 * compound storage format.
	 * 
	 * @return an instance of {@code MapiAttachmentCollection}
	 */
	public MapiAttachmentCollection readAttachments() {
		// This message only collects attachments; everything else applied to it is discarded.
		MapiMessage message = new MapiMessage();

		EntryList pe = new EntryList();

		for (Object i : storage.getKeys()) {
			Object entry = storage.getItem(i);
			boolean isDirectory = entry instanceof SortedStorage;

			StreamState state = new StreamState();
			state.count = isDirectory ? 1 : 2;
			state.name = i.toString();

			if (isDirectory && state.name != null) {
				// Streams and storages without the "__attach_" prefix are skipped.
				if (state.name.startsWith("__attach_")) {
					pe.add(new NamedChildNode(state.copy()));
				}
			}
		}

		for (EntryNode mapiEntry : (Iterable<EntryNode>) pe) {
			MapiNodeFactory mapiNodeFactory = MapiNodeFactory2.getInstance();
			MapiNode mapiNode = mapiNodeFactory.createMapiNode(mapiEntry
					.getName());
			// Applying each attachment node fills message.getAttachments(), which is returned.
			mapiNode.apply(message, mapiEntry, storage);
		}
		return message.getAttachments();
	}

	@Override
	public void dispose() {
		setDisposed(true);
		GC.suppressFinalize(this);
	}

	private boolean disposed;

	/**
	 * The argument is ignored; the flag becomes true on the first call and stays true.
	 */
	private void setDisposed(boolean disposing) {
		if (!disposed) {
			disposed = true;
		}
	}
}
