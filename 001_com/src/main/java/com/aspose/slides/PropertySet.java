/*
 * Holds one section of a property set as a map from numeric property id to value, sorted by id,
 * and converts it to and from the section's binary layout. Id 0 holds the name dictionary and id 1
 * the code page. The reading constructor decodes the code page before the dictionary, because the
 * dictionary's text is decoded with it. Access by name goes through the dictionary to find an id
 * and then through the sorted map. toBytes writes entries back in ascending id order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.CollectionIterators;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.LongKeys;

import java.util.Iterator;

class PropertySet
{
	static String hyperlinksKey = "_PID_HLINKS";
	static String linkBaseKey = "_PID_LINKBASE";

	private SortedList properties = new SortedList();

	int getCodePage() {
		return codePage;
	}

	SortedList getProperties() {
		return properties;
	}

	NamedPropertyDictionary getDictionary() {
		return dictionary;
	}

	/**
	 * The largest id is the last key because the list is sorted; this adds one in unsigned 32-bit
	 * terms, so ids 0, 1 and 2 give 3. It needs at least one property to be present.
	 */
	long getNextPropertyId()
	{
		return ((Long)properties.getKey(properties.size() - 1) & 0xFFFFFFFFL) + 1L;
	}

	private int codePage;
	private NamedPropertyDictionary dictionary;
	private LinkBaseValue linkBase;

	/**
	 * Builds a new section with the dictionary at id 0, code page 1200 at id 1, and an empty
	 * LinkBaseValue at id 2 that the dictionary names as the hyperlink property. The 1252
	 * assignment is replaced before anything is stored.
	 */
	PropertySet()
	{
		super();
		this.codePage = 1252;
		dictionary = new NamedPropertyDictionary();
		properties.set_Item(LongKeys.toKey(0L), dictionary);

		codePage = 1200;
		properties.set_Item(LongKeys.toKey(1L), new TypedValue((short)(codePage & 0xFFFF)));
		dictionary.getEntries().set_Item(hyperlinksKey, LongKeys.toKey(2L));
		linkBase = new LinkBaseValue();
		properties.set_Item(LongKeys.toKey(2L), linkBase);
	}

	void resetDictionary()
	{
		dictionary = new NamedPropertyDictionary();
		properties.set_Item(BitMath.toKey(0x0), dictionary);
	}

	/**
	 * Reads a section that starts at an absolute stream position. An index of 1 marks the second
	 * section, the only one where the hyperlink property becomes a LinkBaseValue.
	 */
	PropertySet(Stream stream, long position, int index)
	{
			stream.seek((long)position & 0x00000000FFFFFFFFL, 0);

            StreamReader reader = new StreamReader(stream);

			long sectionLength = reader.readUInt32();
			long propertyCount = reader.readUInt32();

			if (((sectionLength & 0x00000000FFFFFFFFL) & 0x00001111L) == 0)
			{
				if (((sectionLength & 0x00000000FFFFFFFFL) & 0x11110000L) != 0)
				{
					throw new PptReadException("Property set stored in BigEndian format");
				}
			}

			if (((propertyCount & 0x00000000FFFFFFFFL) & 0x00001111L) == 0)
			{
				if (((propertyCount & 0x00000000FFFFFFFFL) & 0x11110000L) != 0)
				{
					throw new PptReadException("Property set stored in BigEndian format");
				}
			}

			// The header takes 8 bytes and each table entry 8 more, so a count of 3 needs a
			// section of at least 32 bytes.
			if ((sectionLength & 0x00000000FFFFFFFFL) < 8L + (propertyCount & 0x00000000FFFFFFFFL) * 8L)
			{
				throw new PptReadException("Property set section is too short for its property count");
			}

			SortedList offsets = new SortedList();
			SortedList lengths = new SortedList();

			// each entry is a property id followed by its offset; the list is keyed by offset
			for (int k = 0; k < (propertyCount & 0x00000000FFFFFFFFL); k++)
			{
				long propertyOffset = reader.readUInt32();
				long dataOffset = reader.readUInt32();
				if ((dataOffset & 0x00000000FFFFFFFFL) > (sectionLength & 0x00000000FFFFFFFFL))
				{
					throw new PptReadException("Property offset lies outside of the property set section");
				}
				offsets.set_Item(LongKeys.toKey(dataOffset), LongKeys.toKey(propertyOffset));
			}

			// Each property runs to the next higher offset, or to the section end for the last
			// one. With a 100-byte section and offsets 24 and 40, the lengths are 16 and 60.
			for (int k = 0; k < offsets.size(); k++)
			{
				long propertyOffset = (long)offsets.getKey(k);
				long value = (long)offsets.get_Item(LongKeys.toKey(propertyOffset));
				long propertyLength;
				if (k + 1 < offsets.size())
				{
					propertyLength =  ((long)offsets.getKey(k + 1) & 0x00000000FFFFFFFFL) - (propertyOffset & 0x00000000FFFFFFFFL);
				}
				else
				{
					propertyLength = (sectionLength & 0x00000000FFFFFFFFL) - (propertyOffset & 0x00000000FFFFFFFFL);
				}
				if (propertyLength < 0 || propertyLength > Integer.MAX_VALUE)
				{
					throw new PptReadException("Invalid property length in property set");
				}
				lengths.set_Item(LongKeys.toKey(value), LongKeys.toKey(propertyLength));
			}


			Iterator stdIt = CollectionIterators.entries(offsets);
			while(stdIt.hasNext()){
				DictionaryEntry entry = (DictionaryEntry)stdIt.next();
				long propertyOffset = ((Long)entry.getKey()).longValue();
				long value = ((Long)entry.getValue()).longValue();
				long propertyLength = ((Long)lengths.get_Item(LongKeys.toKey(value))).longValue();
				stream.seek((position & 0x00000000FFFFFFFFL) + (propertyOffset & 0x00000000FFFFFFFFL), 0);
				byte[] data = reader.readBytes((int)(propertyLength & 0x00000000FFFFFFFFL));
				
				// Id 0 is skipped here, because decoding the dictionary needs the code page read
				// next.
				if (((value & 0x00000000FFFFFFFFL) != 0))
				{
					properties.set_Item(LongKeys.toKey(value), new TypedValue(data));
				}
			}
			// The code page comes from id 1, read as a short, and falls back to 1252 when that id
			// is absent.
			TypedValue codePageValue = (TypedValue)properties.get_Item(LongKeys.toKey(1L));
			if (codePageValue != null)
			{
				codePage = (int)((Short)TypedValue.getValue(codePageValue, 0));
			}
			else
			{
				codePage = 1252;
			}


			Iterator dictIt = CollectionIterators.entries(offsets);
			while(dictIt.hasNext()){
				DictionaryEntry entry = (DictionaryEntry)dictIt.next();
				long value = ((Long)entry.getValue()).longValue();

				if (((value & 0x00000000FFFFFFFFL) == 0))
				{
					long propertyOffset = ((Long)entry.getKey()).longValue();
					long propertyLength = ((Long)lengths.get_Item(LongKeys.toKey(value))).longValue();
					stream.seek((position & 0x00000000FFFFFFFFL) + (propertyOffset & 0x00000000FFFFFFFFL), 0);
					byte[] data = reader.readBytes((int)(propertyLength & 0x00000000FFFFFFFFL));
					dictionary = new NamedPropertyDictionary(data, codePage);
					properties.set_Item(LongKeys.toKey(value), dictionary);
				}
			}
			// In the second section, the raw TypedValue under the hyperlink name is wrapped in a
			// LinkBaseValue and stored back under the same id.
			if (index == 1)
			{
				if (dictionary != null)
				{
					Object val = dictionary.getEntries().get_Item(hyperlinksKey);

					if (val != null)
					{
						long value = ((Long)val).longValue();

						TypedValue typedValue = (TypedValue)properties.get_Item(LongKeys.toKey(value));

						linkBase = new LinkBaseValue(typedValue);
						properties.set_Item(LongKeys.toKey(value), linkBase);
					}
				}
			}
	}

	/**
	 * Writes in two passes. The first writes zeroed header and table slots, then each value's
	 * bytes in ascending id order. The second seeks back to 0 and writes the real length, count
	 * and table. Both passes walk the same sorted list, so propertyLengths[i] matches the i-th
	 * table entry.
	 */
	byte[] toBytes()
	{
		ByteBuffer2 buffer = new ByteBuffer2();
            BinaryWriter writer = new BinaryWriter(buffer);


			// section length placeholder
			writer.writeInt32(0);
			writer.writeInt32(0);

			int propertyCount = properties.size();

			writer.writeBytes(new byte[propertyCount * 8]);

			int[] propertyLengths = new int[propertyCount];

			int lengthsPosition = 0;
			Iterator it = CollectionIterators.entries(properties);

			while(it.hasNext()){
				DictionaryEntry entry = (DictionaryEntry) it.next();
				PropertyValue value = (PropertyValue) entry.getValue();

					byte[] data = value.getBytes();
					writer.writeBytes(data);

					propertyLengths[lengthsPosition++] = data.length;
			}


			buffer.seek(0, 0);

			// section length
			writer.writeInt32(buffer.getLength());

			// property count
			writer.writeInt32(propertyCount);

			// Data starts after the header and table. With two properties of 10 and 6 bytes, the
			// offsets are 24 and 34 and the section length is 40.
			int dataOffset = 8 + propertyCount * 8;

			int i = 0;
			Iterator it1 = CollectionIterators.entries(properties);

			while(it1.hasNext()){
				DictionaryEntry entry = (DictionaryEntry) it1.next();
				long id = (long) entry.getKey();

					// property ID
					writer.writeInt32(id);

					// data offset
					writer.writeInt32((int)dataOffset);

					dataOffset += propertyLengths[i++];
			}


            writer.close();
			return buffer.toByteArray();
	}

	/**
	 * TypedValue entries are decoded with the low 16 bits of the code page. Dictionary and
	 * link-base objects come back as stored, and an unknown id gives null.
	 */
	Object getValueById(long id)
	{
		Object value;
		value = properties.get_Item(LongKeys.toKey(id));

		if (value != null)
		{
			if (value instanceof TypedValue)
			{
				return TypedValue.getValue((TypedValue)value, codePage & 0xFFFF);
			}
			else
			{
				return value;
			}
		}
		else
		{
			return null;
		}
	}

	Object getValueByName(String name)
	{
		if (dictionary != null && dictionary.getEntries().contains(name))
		{
			return getValueById((long)dictionary.getEntries().get_Item(name));
		}
		else
		{
			return null;
		}
	}

	/**
	 * An existing name overwrites its id's value. A new name takes the lowest free id from 2
	 * upward, so with ids 0 to 3 in use it gets 4. A missing dictionary is recreated first.
	 */
	void setValue(String name, Object value)
	{
		if (dictionary == null)
		{
			resetDictionary();
		}

		if (dictionary.getEntries().contains(name))
		{
			long value2 = (long)dictionary.getEntries().get_Item(name);
			properties.set_Item(LongKeys.toKey(value2), value);
		}
		else
		{
			long i = 2;

			while (properties.containsKey(LongKeys.toKey( i)))
			{
				++i;
			}

			dictionary.getEntries().addItem(name, LongKeys.toKey(i));
			properties.addItem(LongKeys.toKey( i), value);
		}
	}

	void removeValue(String name)
	{
		if (dictionary != null && dictionary.getEntries().contains(name))
		{
			long value = (long)dictionary.getEntries().get_Item(name);

			dictionary.getEntries().removeItem(name);
			properties.removeItem(LongKeys.toKey(value));
		}
	}
}
