package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.LongParser;
import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 
 *         Represents the contents of (and provides access to) a mapi storage
 * 'Named Property Mapping'.
 */
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {
	/**
	 * A known guid (class id defined by the system)
	 */
	private static Guid namespaceGuidOne = new Guid(
			"00020328-0000-0000-C000-000000000046");

	/**
	 * A known guid (class id defined by the system)
	 */
	private static Guid namespaceGuidTwo = new Guid(
			"00020329-0000-0000-C000-000000000046");

	/**
	 * Constructor that creates an empty property mapping storage
	 */
	public MapiNamedPropertyMappingStorage() {
		getProperties().add(0x20102L, new MapiProperty(0x20102L, new byte[0]));
		getProperties().add(0x30102L, new MapiProperty(0x30102L, new byte[0]));
		getProperties().add(0x40102L, new MapiProperty(0x40102L, new byte[0]));
	}

	/**
	 * Constructor that creates a MAPINAMEDPROPERTYMAPPING object from existing
	 * data
	 * 
	 * @param properties
	 *            the named properties to map
	 * @param guidCollection
	 *            the guids of the guid stream
	 * @param entryData
	 *            the entry stream data
	 * @param stringData
	 *            the string stream data
	 */
	MapiNamedPropertyMappingStorage(Map properties, List guidCollection,
			byte[] entryData, byte[] stringData) {
		// Load up the data
		byte[] allGuids = new byte[guidCollection.size() * 16];
		// Guids are packed back to back, 16 bytes each, so guid i starts at offset i * 16 of the
		// guid stream.
		for (int i = 0; i < guidCollection.size(); i++) {
			Guid guidOne = (Guid) guidCollection.get(i);
			ArrayCopy.copy(guidOne.toByteArray(), 0, allGuids, i * 16, 16);
		}
		getProperties().add(0x20102L,
				new MapiProperty(0x020102L, allGuids));

		// The entry and string streams are stored as given. mapName, readNamedProperty, addGuid,
		// addStringName and findGuidIndex all expect these three streams to exist.
		getProperties().add(0x30102L, new MapiProperty(0x30102L, entryData));

		if (stringData == null) {
			// A null string stream is stored as a single zero byte rather than left out.
			stringData = new byte[1];
		}

		getProperties().add(0x40102L, new MapiProperty(0x40102L, stringData));

		for (Object mnp : properties.values()) {
			MapiNamedProperty namedProperty = (MapiNamedProperty) mnp;
			// Named properties whose computed tags collide share one stream, with their key bytes
			// concatenated in iteration order.
			if (getProperties().contains(namedProperty.computeTag())) {
				byte[] property = getProperties().get(namedProperty.computeTag())
						.getData();
				getProperties()
						.get(namedProperty.computeTag())
						.setData(
								SubstitutionCipher.concatArrays(property,
										namedProperty.toKeyBytes()));
			} else {
				getProperties().add(
						namedProperty.computeTag(),
						new MapiProperty(namedProperty.computeTag(),
								namedProperty.toKeyBytes()));
			}
		}
	}

	public String getName() {
		return "__nameid_version1.0";
	}

	public Object getContent() {
		return buildNameIdStorage();
	}

	/**
	 * Build a sub-storage
	 * 
	 * @return the storage holding one stream per property
	 */
	private SortedStorage buildNameIdStorage() {
		SortedStorage propStorage = new SortedStorage();

		// Each property becomes one stream named by its tag in 8 hex digits. For example, 0x30102
		// gives "__substg1.0_00030102".
		for (long id : (Collection<Long>) getProperties().getKeys()) {
			propStorage.putStream(
					StringHelper.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(id) }),
					new Stream(getProperties().get(id).getData()));
		}

		return propStorage;
	}

	/**
	 * Resolves the named property mapped to the given property
	 * 
	 * @param property
	 *            the mapped property
	 * @return the property, or null on fail
	 */
	MapiNamedProperty readNamedProperty(MapiProperty property) {
		MapiNamedProperty result = null;
		long tag = property.getTag();

		try {
			// Check that named property
			if (((tag >> 16) < 0x8000) || ((tag >> 16) > 0xFFFE)) {
				return result;
			}

			// The entry stream holds 8 bytes per named property
			int offset = (int) ((tag >> 16) - 0x8000) * 8;
			byte[] propData = getProperties().get(0x30102L)
					.getData();

			if (offset >= propData.length) {
				return result;
			}

			result = new MapiNamedProperty();
			byte[] subBytes = new byte[8];
			ArrayCopy.copy(propData, offset, subBytes, 0, subBytes.length);
			result.readHeader(subBytes);

			Guid guid = new Guid();
			// Process guid
			if (result.slot == 1) {
				guid = new Guid("00020328-0000-0000-C000-000000000046");
			} else if (result.slot == 2) {
				guid = new Guid("00020329-0000-0000-C000-000000000046");
			} else if (result.slot >= 3) {
				byte[] b = new byte[16];

				ArrayUtils
						.copyArray(
						getProperties().get(0x20102L).getData(),
						((result.slot - 3) * 16), b, 0, b.length);

				guid = new Guid(b);
			}

			// Process kind
			String attribute;

			if (result.getKind() == 1) {
				byte[] propStream = getProperties().get(0x40102L)
						.getData();

				// For a string name, propertyId is the byte offset of a 4-byte length followed by
				// that many UTF-16LE bytes. A length running past the end of the stream returns
				// null.
				long length = BitConverter.readUInt32(propStream,
						(int) (result.propertyId & 0xFFFFFFFFL));
				long nameStart = (result.propertyId & 0xFFFFFFFFL) + 4;
				if (length < 0 || length > propStream.length - nameStart) {
					return null;
				}
				byte[] b = new byte[(int) (length & 0xFFFFFFFFL)];
				ArrayUtils
						.copyArray(
								propStream,
								(int) ((result.propertyId & 0xFFFFFFFFL) + 4),
								b, 0,
								(int) (length & 0xFFFFFFFFL));
				attribute = CodePage.UTF16LE.getString(b);
			} else {
				// Numeric names are formatted as at least four hex digits.
				attribute = LongParser.formatLong(result.propertyId, "X4");
			}

			result.initFrom(guid.copy(), attribute, property);

		} catch (RuntimeException ex) {
			Logger.log(ex.getMessage());
			return null;
		}

		return result;
	}

	/**
	 * Direct property manipulations are not allowed
	 * 
	 * @param property
	 *            ignored
	 */
	@Override
	public void setProperty(
			MapiProperty property) {
		throw new NotImplementedException();
	}

	/**
	 * Gets the next available numeric property identifier
	 * 
	 * @return the next available property id
	 */
	public long getNextAvailablePropertyId(int dataType) {
		// Each entry takes 8 bytes, so the next id is 0x8000 plus the entry count. For example, a
		// 24-byte entry stream and dataType 0x0003 give 0x80030003. With no properties at all the
		// slot is 0x8000.
		long slot = 0x8000L | ((getProperties().getCount() != 0) ? (getProperties()
				.get(0x30102L).getData().length / 8)
				: 0);
		long propertyId = ((slot << 16) | dataType) & 0xFFFFFFFFL;

		return propertyId;
	}

	/**
	 * Create a numeric property mapping.
	 * 
	 * @param property
	 *            the property to map
	 * @param propertyId
	 *            the numeric name
	 * @param namespaceGuid
	 *            the property set guid
	 */
	void mapNumericName(
			MapiProperty property, long propertyId,
			Guid namespaceGuid) {
		mapName(property, propertyId, namespaceGuid.copy());
	}

	/**
	 * Create a numeric property mapping
	 * 
	 * @param property
	 *            the property to map
	 * @param nameId
	 *            the numeric name
	 */
	public void addNamedPropertyMapping(
			MapiProperty property, long nameId,
			UUID guid) {
		mapNumericName(property, nameId, Guid.fromUUID(guid));
	}

	/**
	 * Create a string property mapping
	 * 
	 * @param property
	 *            the property to map
	 * @param propertyId
	 *            the string name
	 * @param namespaceGuid
	 *            the property set guid
	 */
	void mapStringName(
			MapiProperty property, String propertyId,
			Guid namespaceGuid) {
		if (propertyId == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("nameId");
		}

		mapName(property, propertyId, namespaceGuid.copy());
	}

	/**
	 * Create a string property mapping
	 * 
	 * @param property
	 *            the property to map
	 * @param nameId
	 *            the string name
	 */
	public void addNamedPropertyMapping(
			MapiProperty property, String nameId,
			UUID guid) {
		mapStringName(property, nameId, Guid.fromUUID(guid));
	}

	/**
	 * Create a property mapping
	 * 
	 * @param property
	 *            the property to map
	 * @param nameId
	 *            a Long or String name
	 * @param namespaceGuid
	 *            the property set guid
	 */
	private void mapName(
			MapiProperty property, Object nameId,
			Guid namespaceGuid) {
		if (property == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("property");
		}

		long dwIndex;
		long dwProp = property.getTag() >> 16;
		// Only named-range ids can be mapped. The entry is appended at the end of the entry
		// stream, but readNamedProperty looks it up at (id - 0x8000) * 8. The property should
		// therefore carry the id that getNextAvailablePropertyId returned just before this call.
		if ((dwProp < 0x8000) || (dwProp > 0xFFFE)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"property id can't be used for mapping");
		}

		boolean nameIsLongAttribute;
		boolean nameIsNumeric;

		// Anything that is not a String counts as a numeric name and is unboxed as a Long below.
		nameIsNumeric = ObjectConverter.tryCast(nameId, String.class) == null;

		nameIsLongAttribute = nameIsNumeric;

		dwIndex = dwProp - 0x8000;
		// Entry layout: bytes 0-3 hold the numeric name or the string's offset in the string
		// stream. Bytes 4-5 hold guidOffset << 1, plus 1 for a string name, so a string name under
		// guidOffset 3 gives 7. Bytes 6-7 hold the entry index.
		byte[] buffer = new byte[8];
		// guidOffset: 1 = PS_MAPI, 2 = PS_PUBLIC_STRINGS, [3..n] guid stream
		int guidOffset;

		if (namespaceGuid.compareTo(namespaceGuidOne.copy()) == 0) {
			// PS_MAPI
			guidOffset = 1;
		} else if (namespaceGuid.compareTo(namespaceGuidTwo.copy()) == 0) {
			// PS_PUBLIC_STRINGS
			guidOffset = 2;
		} else {
			// Search existing guids in the stream
			guidOffset = findGuidIndex(namespaceGuid.copy());

			// If not found then add to guid stream
			if (guidOffset == -1) {
				guidOffset = addGuid(namespaceGuid.copy());
			}

			// Apply offset to get final stream value
			guidOffset += 3;
		}

		// Create property name or id
		if (nameIsNumeric) {
			ArrayUtils.copyArray(BitConverter
					.getBytesInt64((Long) nameId), 0, buffer, 0,
					4);
		} else {
			ArrayUtils.copyArray(BitConverter
					.getBytesInt64(addStringName((String) nameId)), 0, buffer, 0,
					4);
		}

		int dwdata;

		// find the current EntryStream size
		if (getProperties().get(0x30102L).getData() != null) {
			dwdata = getProperties().get(0x30102L).getData().length;
		} else {
			dwdata = 0;
		}

		// add Entry value to entry stream
		ArrayUtils.copyArray(BitConverter
				.getBytesInt32((guidOffset << 1)
				| (nameIsLongAttribute ? 0 : 1)), 0, buffer, 4, 2);

		ArrayUtils.copyArray(BitConverter
				.getBytesInt64(dwIndex), 0, buffer, 6, 2);

		byte[] dataEntries = new byte[dwdata + 8];
		if (getProperties().get(0x30102L).getData() != null) {
			ArrayUtils.copyArray(getProperties().get(0x30102L)
					.getData(), 0, dataEntries, 0, dwdata);
		}

		ArrayUtils.copyArray(buffer, 0, dataEntries, dwdata, 8);

		getProperties().get(0x30102L)
				.setData(dataEntries);

		byte[] data = new byte[8];

		long propHash;
		long dwTag;
		if (nameIsLongAttribute) {
			// Numeric names hash into one of 31 bucket streams starting at 0x1000. For example,
			// 35584 with guidOffset 1 gives (35584 ^ 2) % 31 = 29, which is tag 0x101D0102.
			propHash = (4096 + (((((long) (Long) nameId) ^ ((long) guidOffset << 1)) % 0x1F)));

			dwTag = (((Convert.toInt32(propHash)) & 0xFFFF) << 16) | 0x0102;
			// A numeric bucket stores the 8-byte entry unchanged. A string bucket below stores the
			// name checksum followed by bytes 4-7 of the entry.
			data = buffer;
		} else {
			// Property name checksum (stringId value)
			long stringId = SubstitutionCipher
					.computeChecksum(CodePage.UTF16LE
					.getBytes((String) nameId));

			// Hash built from the lower 32 bits of the checksum
			propHash = (4096 + (((stringId & 0xFFFFFFFFL) ^ ((long) (guidOffset << 1) | 1)) % 0x1F));

			// Create the stream property tag
			dwTag = (((Convert.toInt32(propHash)) & 0xFFFF) << 16) | 0x0102;

			// For strings the first 4 bytes of data contain the stringId, the
			// next 4 bytes the guid index and property index of the entry
			ArrayUtils.copyArray(BitConverter
					.getBytesUInt32(stringId), 0, data, 0, 4);

			ArrayUtils
					.copyArray(buffer, 4, data, 4, 4);

		}

		// Names that hash to the same bucket share its stream, with entries appended in mapping
		// order.
		if (getProperties().contains(dwTag)) {
			byte[] existing = getProperties().get(dwTag).getData();
			getProperties().get(dwTag)
					.setData(SubstitutionCipher.concatArrays(existing,
					data));
		} else {
			getProperties().add(dwTag,
					new MapiProperty(dwTag, data));
		}
	}

	/**
	 * Add a guid to the stream, returns the index
	 * 
	 * @param guidToAdd
	 *            the guid to append
	 * @return the index of the guid in stream
	 */
	private int addGuid(
			Guid guidToAdd) {
		// Returns the zero-based index the guid gets, measured before the append, so a 32-byte
		// stream returns 2.
		byte[] guidBytes = guidToAdd.toByteArray();

		int origArrayLength = getProperties().get(0x20102L)
				.getData() != null ? getProperties().get(0x20102L)
				.getData().length : 0;
		byte[] newArray = new byte[origArrayLength + guidBytes.length];

		if (getProperties().get(0x20102L).getData() != null) {
			// copy the old data
			ArrayUtils.copyArray(getProperties().get(0x20102L)
					.getData(), 0, newArray, 0, getProperties().get(0x20102L)
					.getData().length);
		}

		// add the new guid
		ArrayUtils.copyArray(guidBytes, 0, newArray, origArrayLength,
				guidBytes.length);
		// new set the new array
		getProperties().get(0x20102L).setData(newArray);

		// return what the index is.
		return origArrayLength >> 4;
	}

	/**
	 * Add a string name to the stream
	 * 
	 * @param nameToAdd
	 *            the name to append
	 * @return the offset of the string in stream
	 */
	private long addStringName(String nameToAdd) {
		byte[] stringBytes = CodePage.UTF16LE.getBytes(nameToAdd);
		// Each string record is a 4-byte length, the UTF-16LE bytes and 1 to 4 zero bytes. For
		// example, "abc" is 6 bytes plus 2 padding, 12 bytes in all.
		int pad = 4 - (stringBytes.length % 4);
		// add padding
		byte[] padArray = new byte[pad];

		int origArrayLength = getProperties().get(0x40102L)
				.getData() != null ? getProperties().get(0x40102L)
				.getData().length : 0;
		byte[] newPropNames = new byte[4 + stringBytes.length + padArray.length
				+ origArrayLength];

		if (getProperties().get(0x40102L).getData() != null) {
			ArrayUtils.copyArray(getProperties().get(0x40102L)
					.getData(), 0, newPropNames, 0, getProperties().get(0x40102L)
					.getData().length);
		}

		ArrayUtils.copyArray(BitConverter
				.getBytesInt32(stringBytes.length), 0, newPropNames,
				origArrayLength, 4);

		// copy the string bytes
		ArrayUtils.copyArray(stringBytes, 0, newPropNames,
				origArrayLength + 4, stringBytes.length);

		if (padArray.length != 0) {
			ArrayUtils.copyArray(padArray, 0, newPropNames,
					origArrayLength + 4 + stringBytes.length, padArray.length);
		}

		// new set the new array
		getProperties().get(0x40102L)
				.setData(newPropNames);

		// return what the offset of the name is
		return origArrayLength;
	}

	/**
	 * Find an existing guid in stream and return the index
	 * 
	 * @param guidToFind
	 *            the guid to look for
	 * @return the index or -1 if not found
	 */
	private int findGuidIndex(
			Guid guidToFind) {
		final int GuidSize = 16;

		MapiProperty property = getProperties().get(0x20102L);

		if ((property.getData() == null)
				|| (property.getData().length == 0)) {
			return -1;
		}
		// The stream is compared in whole 16-byte slots, so its length is expected to be a
		// multiple of 16.
		Logger.assertTrue(
				(property.getData().length % GuidSize) == 0,
				"GUID stream lenght is invalid, should be divisible by the guid size.");

		byte[] guidBytes = guidToFind.toByteArray();
		int count = 0;

		for (int i = 0; i < property.getData().length; i += GuidSize) {
			int j = 0;

			while ((j < GuidSize)
					&& (property.getData()[i + j] == guidBytes[j])) {
				j++;
			}

			if (j == GuidSize) {
				// This index is zero-based; mapName adds 3 to it before storing.
				return count;
			}

			count++;
		}

		return -1;
	}
}
