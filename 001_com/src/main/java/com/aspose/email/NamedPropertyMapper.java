/*
 * Maintains the named-property mapping kept in record 0x61 of a BlockReader session. The mapping
 * has a table of 8-byte name/ID entries, a table of 16-byte GUIDs and a table of length-prefixed
 * UTF-16LE names, plus bucket properties that collect each entry's bytes by hash.
 * mapNamedProperties loads the tables on first use and tags each named property of a message with
 * 0x8000 plus its entry's position, appending entries for ones not yet stored, then writes
 * everything back. createNewMapping instead builds a fresh record from a fixed list.
 * mapNamedIdEntry and mapNamedNameEntry are the shared path that appends to the tables and
 * buckets.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;
import java.util.Iterator;

class NamedPropertyMapper
{
    /**
     * Source and destination of the mapping record; never null, because the constructor rejects
     * null.
     */
    private BlockReader session;
    /**
     * The three tables stay null until ensureTablesLoaded or createNewMapping fills them;
     * mapNamedIdEntry and mapNamedNameEntry append to them in place.
     */
    private NameIdTable nameIdTable;
    private GuidTable guidTable;
    private StringTable stringTable;
    /**
     * Properties written back with the tables: the bucket properties and any other record
     * properties besides identifiers 1 to 4, to which mergeBytesProperty appends new entries.
     */
    private MapiPropertyCollection properties;
    /**
     * Read from the identifier-1 property by ensureTablesLoaded and only stored.
     */
    private int signature;
    /**
     * Lookup positions 0, 1 and 2 of these GUID strings are what indexOfGuid turns into the fixed
     * indexes -3, -2 and -1.
     */
    private static final EnumLookup knownGuids = new EnumLookup("00000000-0000-0000-0000-000000000000",
        "00020328-0000-0000-C000-000000000046", "00020329-0000-0000-C000-000000000046");

	public NamedPropertyMapper(BlockReader session)
	{
		if (session == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("doer");

        this.session = session;
	}

    /**
     * Re-tags every named property of message against the stored mapping and saves the updated
     * record. ensureTablesLoaded must run first so the tables exist. collectOtherProperties then
     * re-reads the record to keep its bucket properties, so new entries are merged into existing
     * bucket data instead of replacing it.
     */
    public void mapNamedProperties(MapiMessage message)
    {
        ensureTablesLoaded();
        properties = collectOtherProperties();

        // Each name/ID entry is 8 bytes, so this is the entry count and also the position the next
        // appended entry takes; a 40-byte table gives 5.
        int nextSlot = nameIdTable.getBytes().length / 8;
        ArrayList list = nameIdTable.getEntries();
        // Fills in the name of each kind-1 entry from the string table, so the name comparison
        // below can match.
        stringTable.resolveStrings(list);

        //Remove all NamedProperties from input
        ArrayList namedProperties = new ArrayList();
        // The copy keeps every named property reachable after it is removed from the message's
        // properties below.
        for (Iterator iterator = message.getNamedProperties().getValues().iterator(); iterator.hasNext(); )
            namedProperties.add((MapiNamedProperty) iterator.next());
        // Old tags are removed first; each property is re-added under its new tag in the loop that
        // follows.
        for (MapiNamedProperty pair : (ArrayList<MapiNamedProperty>)namedProperties)
            message.getProperties().remove(pair.getTag());

		for (MapiNamedProperty pair : (ArrayList<MapiNamedProperty>)namedProperties)
        {
            // Set false when a stored entry matches, so no new entry is appended for this
            // property.
            boolean needNewSlot = true;
            // The property-set GUID is the string form of joinMultiValues(), parsed so it can be
            // compared with table GUIDs.
            Guid pairGuid = new Guid(pair.joinMultiValues().toString());
            // Scans stored entries in position order and takes the first match.
            for (MapiNamedProperty entry : (ArrayList<MapiNamedProperty>)list)
            {
                // Kind 0 is a numeric-ID entry and is matched on the property ID and the property
                // set, whose GUID index the entry holds in slot. The tag's ID half is 0x8000 plus
                // the low 16 bits of propIndex, so propIndex 0x12 gives 0x8012. The & 0xFFFFFFFFL
                // mask keeps the tag an unsigned 32-bit value.
                if (entry.propertyId == pair.propertyId && entry.getKind() == 0 &&
                    guidTable.getGuidByIndex(entry.slot - 3).equals(pairGuid))
                {
                    long newTag = SubstitutionCipher.combineHalves((0x8000 + (entry.propIndex & 0xffff)), pair.getDataType())
                        & 0xFFFFFFFFL;
                    pair.setTag(newTag);
                    message.getProperties().add(newTag,pair);
                    needNewSlot = false;
                    break;
                }
                else if (entry.getKind() == 1 && 
                    StringHelper.equalsNullSafe(entry.getNameId(), pair.getNameId()) &&
                    entry.slot != 0 && guidTable.getGuidByIndex(entry.slot - 3).equals(pairGuid))
                {
                    // Reached for a kind-1 entry that matches on resolved name and property-set
                    // GUID. Entries with slot 0, which would look up index -3 and so the empty
                    // GUID, are never matched by name. The tag is built as in the numeric branch.
                    long newTag = SubstitutionCipher.combineHalves((0x8000 + (entry.propIndex & 0xffff)), pair.getDataType())
                        & 0xFFFFFFFFL;
                    pair.setTag(newTag);
                    message.getProperties().add(newTag,pair);
                    needNewSlot = false;
                    break;
                }
            }

            // Unmatched properties get a new numeric or named entry at nextSlot, by the property's
            // kind. With 164 stored entries, the first new one gets ID half 0x8000 + 164 = 0x80A4.
            if (needNewSlot)
            {
                if (pair.getKind() == 0)
                    mapNamedIdEntry(pair.propertyId, pair.joinMultiValues().toString(), nextSlot);
                else
                    mapNamedNameEntry(pair.getNameId(), pair.joinMultiValues().toString(), nextSlot);
                long newTag = SubstitutionCipher.combineHalves((0x8000 + nextSlot), pair.getDataType()) & 0xFFFFFFFFL;
                pair.setTag(newTag);
                message.getProperties().add(newTag, pair);
                // Keeps nextSlot equal to the entry count, since each mapping call above appends
                // one 8-byte entry; a stale value would give two properties the same tag.
                ++nextSlot;
            }
        }
        // collectOtherProperties left out identifiers 1 to 4, so the four table properties are
        // added fresh. Their upper halves 1 to 4 line up with the NP_MAP_ identifiers that
        // ensureTablesLoaded reads, and 0xFB is the same divisor bucketTag uses.
        properties.add(0x10003, MapiProperty.createInt32Property(0x10003, 0xfb));
        properties.add(0x30102, new MapiProperty(0x30102, nameIdTable.getBytes()));
        properties.add(0x20102, new MapiProperty(0x20102, guidTable.getBytes()));
        properties.add(0x40102, new MapiProperty(0x40102, stringTable.getBytes()));
        // Writes the whole collection back to record 0x61.
        session.updateStoreProperties(properties, new PropertyTag(0x61));
    }


    /**
     * Builds a mapping from scratch, discarding any loaded tables, and saves it as record 0x61
     * through saveObject, unlike mapNamedProperties, which calls updateStoreProperties. Slots 0 to
     * 163 follow call order, so reordering or inserting a call shifts the position of every later
     * entry and the tags derived from it.
     */
    public void createNewMapping()
    {
        String psMapiLog = "00020386-0000-0000-C000-000000000046";
        String ptMeetingLog = "00020329-0000-0000-C000-000000000046";
        String psCommonLog = "00062002-0000-0000-C000-000000000046";
        String psAppLog = "00062008-0000-0000-C000-000000000046";
        String psAddrLog = "00062003-0000-0000-C000-000000000046";
        String ptTaskLog = "00062014-0000-0000-C000-000000000046";
        String psRightsManagementLog = "11000E07-B51B-40D6-AF21-CAA85EDAB1D0";
        String psApprovalLog = "41F28F13-83F4-4114-A584-EEDB5A6B0BFF";
        String psOALog = "00062040-0000-0000-C000-000000000046";

        // Fresh empty tables: a GUID is appended to the GUID table on its first use and reused
        // after that, and each name appends one string record.
        nameIdTable = new NameIdTable();
        guidTable = new GuidTable();
        stringTable = new StringTable();
        properties = new MapiPropertyCollection();

        // Incremented after each call, so the n-th call gets slot n-1; the last call passes slot
        // unchanged because nothing follows it.
        int slot = 0;
        mapNamedNameEntry("content-class", psMapiLog, slot++);
        mapNamedNameEntry("DRMLicense", ptMeetingLog, slot++);
        mapNamedIdEntry(0x8205, psCommonLog, slot++);
        mapNamedIdEntry(0x8223, psCommonLog, slot++);
        mapNamedIdEntry(0x8231, psCommonLog, slot++);
        mapNamedIdEntry(0x8216, psCommonLog, slot++);
        mapNamedIdEntry(0x820d, psCommonLog, slot++);
        mapNamedIdEntry(0x820e, psCommonLog, slot++);
        mapNamedIdEntry(0x8235, psCommonLog, slot++);
        mapNamedIdEntry(0x8236, psCommonLog, slot++);
        mapNamedIdEntry(0x8233, psCommonLog, slot++);
        mapNamedNameEntry("x-cr-hashedpuzzle", psMapiLog, slot++);
        mapNamedNameEntry("x-cr-puzzleid", psMapiLog, slot++);
        mapNamedIdEntry(0x8580, psAppLog, slot++);
        mapNamedIdEntry(0x8581, psAppLog, slot++);
        mapNamedNameEntry("urn:schemas-microsoft-com:office:outlook#storetypeprivate", ptMeetingLog, slot++);
        mapNamedIdEntry(0x8510, psAppLog, slot++);
        mapNamedIdEntry(0x8578, psAppLog, slot++);
        mapNamedNameEntry("Keywords", ptMeetingLog, slot++);
        mapNamedIdEntry(0x8f05, ptTaskLog, slot++);
        mapNamedIdEntry(0x8514, psAppLog, slot++);
        mapNamedIdEntry(0x8f07, ptTaskLog, slot++);
        mapNamedIdEntry(0x8503, psAppLog, slot++);
        mapNamedIdEntry(0x85a8, psAppLog, slot++);
        mapNamedIdEntry(0x8502, psAppLog, slot++);
        mapNamedIdEntry(0x8104, psAddrLog, slot++);
        mapNamedIdEntry(0x8105, psAddrLog, slot++);
        mapNamedIdEntry(0x811c, psAddrLog, slot++);
        mapNamedNameEntry("x-ms-exchange-organization-authdomain", psMapiLog, slot++);
        mapNamedIdEntry(0x8570, psAppLog, slot++);
        mapNamedIdEntry(0x8101, psAddrLog, slot++);
        mapNamedIdEntry(0x8552, psAppLog, slot++);
        mapNamedIdEntry(0x8137, psAddrLog, slot++);
        mapNamedIdEntry(0x8113, psAddrLog, slot++);
        mapNamedIdEntry(0x8108, psAddrLog, slot++);
        mapNamedIdEntry(0x8123, psAddrLog, slot++);
        mapNamedIdEntry(0x8501, psAppLog, slot++);
        mapNamedIdEntry(0x8506, psAppLog, slot++);
        mapNamedIdEntry(0x8518, psAppLog, slot++);
        mapNamedIdEntry(0x850e, psAppLog, slot++);
        mapNamedIdEntry(0x8102, psAddrLog, slot++);
        mapNamedIdEntry(0x8110, psAddrLog, slot++);
        mapNamedIdEntry(0x8111, psAddrLog, slot++);
        mapNamedIdEntry(0x8124, psAddrLog, slot++);
        mapNamedIdEntry(0x812c, psAddrLog, slot++);
        mapNamedIdEntry(0x8129, psAddrLog, slot++);
        mapNamedIdEntry(0x812a, psAddrLog, slot++);
        mapNamedIdEntry(0x8127, psAddrLog, slot++);
        mapNamedIdEntry(0x8139, psAddrLog, slot++);
        mapNamedIdEntry(0x8112, psAddrLog, slot++);
        mapNamedIdEntry(0x8121, psAddrLog, slot++);
        mapNamedIdEntry(0x811f, psAddrLog, slot++);
        mapNamedIdEntry(0x8103, psAddrLog, slot++);
        mapNamedIdEntry(0x8126, psAddrLog, slot++);
        mapNamedIdEntry(0x8554, psAppLog, slot++);
        mapNamedIdEntry(0x8560, psAppLog, slot++);
        mapNamedIdEntry(0x8516, psAppLog, slot++);
        mapNamedIdEntry(0x8517, psAppLog, slot++);
        mapNamedIdEntry(0x85a0, psAppLog, slot++);
        mapNamedIdEntry(0x85a1, psAppLog, slot++);
        mapNamedIdEntry(0x85bf, psAppLog, slot++);
        mapNamedIdEntry(0x810f, psAddrLog, slot++);
        mapNamedIdEntry(0x8107, psAddrLog, slot++);
        mapNamedIdEntry(0x8120, psAddrLog, slot++);
        mapNamedIdEntry(0x811b, psAddrLog, slot++);
        mapNamedIdEntry(0x8119, psAddrLog, slot++);
        mapNamedIdEntry(0x8109, psAddrLog, slot++);
        mapNamedIdEntry(0x811a, psAddrLog, slot++);
        mapNamedIdEntry(0x8115, psAddrLog, slot++);
        mapNamedIdEntry(0x8122, psAddrLog, slot++);
        mapNamedIdEntry(0x8125, psAddrLog, slot++);
        mapNamedIdEntry(0x812b, psAddrLog, slot++);
        mapNamedIdEntry(0x812f, psAddrLog, slot++);
        mapNamedIdEntry(0x8138, psAddrLog, slot++);
        mapNamedIdEntry(0x8132, psAddrLog, slot++);
        mapNamedIdEntry(0x8134, psAddrLog, slot++);
        mapNamedIdEntry(0x8117, psAddrLog, slot++);
        mapNamedIdEntry(0x8116, psAddrLog, slot++);
        mapNamedIdEntry(0x811d, psAddrLog, slot++);
        mapNamedIdEntry(0x811e, psAddrLog, slot++);
        mapNamedIdEntry(0x8550, psAppLog, slot++);
        mapNamedIdEntry(0x8551, psAppLog, slot++);
        mapNamedIdEntry(0x851c, psAppLog, slot++);
        mapNamedIdEntry(0x851d, psAppLog, slot++);
        mapNamedIdEntry(0x851e, psAppLog, slot++);
        mapNamedIdEntry(0x851f, psAppLog, slot++);
        mapNamedIdEntry(0x8511, psAppLog, slot++);
        mapNamedIdEntry(0x8515, psAppLog, slot++);
        mapNamedIdEntry(0x8519, psAppLog, slot++);
        mapNamedIdEntry(0x8542, psAppLog, slot++);
        mapNamedIdEntry(0x850f, psAppLog, slot++);
        mapNamedIdEntry(0x851b, psAppLog, slot++);
        mapNamedIdEntry(0x8513, psAppLog, slot++);
        mapNamedIdEntry(0x8520, psAppLog, slot++);
        mapNamedIdEntry(0x8540, psAppLog, slot++);
        mapNamedIdEntry(0x8541, psAppLog, slot++);
        mapNamedIdEntry(0x8524, psAppLog, slot++);
        mapNamedIdEntry(0x8534, psAppLog, slot++);
        mapNamedIdEntry(0x8535, psAppLog, slot++);
        mapNamedIdEntry(0x8539, psAppLog, slot++);
        mapNamedIdEntry(0x853a, psAppLog, slot++);
        mapNamedIdEntry(0x8530, psAppLog, slot++);
        mapNamedIdEntry(0x851a, psAppLog, slot++);
        mapNamedIdEntry(0x8536, psAppLog, slot++);
        mapNamedIdEntry(0x8537, psAppLog, slot++);
        mapNamedIdEntry(0x8538, psAppLog, slot++);
        mapNamedIdEntry(0x8543, psAppLog, slot++);
        mapNamedIdEntry(0x8544, psAppLog, slot++);
        mapNamedIdEntry(0x8545, psAppLog, slot++);
        mapNamedIdEntry(0x8549, psAppLog, slot++);
        mapNamedIdEntry(0x8582, psAppLog, slot++);
        mapNamedIdEntry(0x8583, psAppLog, slot++);
        mapNamedIdEntry(0x8586, psAppLog, slot++);
        mapNamedIdEntry(0x8585, psAppLog, slot++);
        mapNamedIdEntry(0x8584, psAppLog, slot++);
        mapNamedIdEntry(0x858c, psAppLog, slot++);
        mapNamedIdEntry(0x858e, psAppLog, slot++);
        mapNamedIdEntry(0x8593, psAppLog, slot++);
        mapNamedIdEntry(0x8590, psAppLog, slot++);
        mapNamedIdEntry(0x8595, psAppLog, slot++);
        mapNamedIdEntry(0x8597, psAppLog, slot++);
        mapNamedIdEntry(0x8591, psAppLog, slot++);
        mapNamedIdEntry(0x8596, psAppLog, slot++);
        mapNamedNameEntry("content-type", psMapiLog, slot++);
        mapNamedIdEntry(0x859b, psAppLog, slot++);
        mapNamedIdEntry(0x859c, psAppLog, slot++);
        mapNamedNameEntry("http://schemas.microsoft.com/exchange/junkemailmovestamp", ptMeetingLog, slot++);
        mapNamedIdEntry(0x85a4, psAppLog, slot++);
        mapNamedIdEntry(0x859f, psAppLog, slot++);
        mapNamedIdEntry(0x85b1, psAppLog, slot++);
        mapNamedNameEntry("http://schemas.microsoft.com/outlook/phishingstamp", ptMeetingLog, slot++);
        mapNamedNameEntry("STS_Id", ptMeetingLog, slot++);
        mapNamedIdEntry(0x85b2, psAppLog, slot++);
        mapNamedIdEntry(0x85b3, psAppLog, slot++);
        mapNamedIdEntry(0x85b5, psAppLog, slot++);
        mapNamedIdEntry(0x85b6, psAppLog, slot++);
        mapNamedIdEntry(0x85b7, psAppLog, slot++);
        mapNamedIdEntry(0x85b8, psAppLog, slot++);
        mapNamedIdEntry(0x85b9, psAppLog, slot++);
        mapNamedIdEntry(0x85ba, psAppLog, slot++);
        mapNamedIdEntry(0x85bc, psAppLog, slot++);
        mapNamedNameEntry("http://schemas.microsoft.com/outlook/spoofingstamp", ptMeetingLog, slot++);
        mapNamedIdEntry(0x85bd, psAppLog, slot++);
        mapNamedIdEntry(0x85be, psAppLog, slot++);
        mapNamedIdEntry(0x85c0, psAppLog, slot++);
        mapNamedIdEntry(0x85c1, psAppLog, slot++);
        mapNamedIdEntry(0x85c2, psAppLog, slot++);
        mapNamedIdEntry(0x85c3, psAppLog, slot++);
        mapNamedNameEntry("x-ms-exchange-organization-authas", psMapiLog, slot++);
        mapNamedIdEntry(0x1, psRightsManagementLog, slot++);
        mapNamedIdEntry(0x3, psRightsManagementLog, slot++);
        mapNamedIdEntry(0x15, psRightsManagementLog, slot++);
        mapNamedIdEntry(0x85c6, psAppLog, slot++);
        mapNamedIdEntry(0x85c7, psAppLog, slot++);
        mapNamedIdEntry(0x85c8, psAppLog, slot++);
        mapNamedIdEntry(0x85c9, psAppLog, slot++);
        mapNamedIdEntry(0x85ca, psAppLog, slot++);
        mapNamedIdEntry(0x85cb, psAppLog, slot++);
        mapNamedIdEntry(0x85ce, psAppLog, slot++);
        mapNamedIdEntry(0x85d8, psAppLog, slot++);
        mapNamedNameEntry("ApprovalDecision", psApprovalLog, slot++);
        mapNamedNameEntry("ApprovalDecisionMaker", psApprovalLog, slot++);
        mapNamedNameEntry("ApprovalDecisionTime", psApprovalLog, slot++);
        mapNamedIdEntry(0x8a1c, psOALog, slot);

        // properties was created empty above, so it holds only the bucket data merged by the calls
        // plus these four table properties.
        properties.add(0x10003, MapiProperty.createInt32Property(0x10003, 0xfb));
        properties.add(0x30102, new MapiProperty(0x30102, nameIdTable.getBytes()));
        properties.add(0x20102, new MapiProperty(0x20102, guidTable.getBytes()));
        properties.add(0x40102, new MapiProperty(0x40102, stringTable.getBytes()));
        session.saveObject(properties, 0x61);
    }

    /**
     * Called once by ensureTablesLoaded and once by collectOtherProperties, so each of them reads
     * the record separately.
     */
    private PropertyStream getMappingRecord()
    {
        return session != null ? session.openObject(0x61) : null;
    }

    /**
     * Loads the tables from the record only when at least one of them is still null; after
     * createNewMapping or an earlier load it does nothing.
     */
    private void ensureTablesLoaded()
    {
        if (stringTable == null || nameIdTable == null || guidTable == null)
        {
            PropertyStream mappingRecord = getMappingRecord();
            final int NP_MAP_SIG = 1;
            final int NP_MAP_GUID = 2;
            final int NP_MAP_NIDT = 3;
            final int NP_MAP_STR = 4;

            Iterable<MapiProperty> properties = (Iterable<MapiProperty>) mappingRecord.getProperties();
            for (MapiProperty property : properties)
            {
                // Identifiers 1 to 4 carry the signature and the three tables; any other property
                // is left for collectOtherProperties.
                switch ((int)property.getIdentifier())
                {
                    case NP_MAP_SIG:
                        signature = BitConverter.readInt32(property.getData(), 0);
                        break;
                    case NP_MAP_GUID:
                        guidTable = new GuidTable(property.getData());
                        break;
                    case NP_MAP_NIDT:
                        nameIdTable = new NameIdTable(property.getData());
                        break;
                    case NP_MAP_STR:
                        stringTable = new StringTable(property.getData());
                        break;
                }
                // Stops scanning once all three tables are found, so the signature is read only if
                // it comes earlier in the record.
                if (stringTable != null && nameIdTable != null && guidTable != null)
                    break;
            }
            // Empty tables are created when the record yielded none of the checked tables, and an
            // empty GUID table when the record has none.
            if (stringTable == null && nameIdTable == null && stringTable == null)
            {
                nameIdTable = new NameIdTable();
                guidTable = new GuidTable();
                stringTable = new StringTable();
            }
            if (guidTable == null)
                guidTable = new GuidTable();
        }
    }

    /**
     * Returns every property of the record except identifiers 1 to 4, such as the bucket
     * properties, so rewriting the record keeps them.
     */
    private MapiPropertyCollection collectOtherProperties()
    {
        MapiPropertyCollection propertyCache = new MapiPropertyCollection();

        final int NP_MAP_SIG = 1;
        final int NP_MAP_GUID = 2;
        final int NP_MAP_NIDT = 3;
        final int NP_MAP_STR = 4;

        PropertyStream mappingStream = getMappingRecord();

        for (MapiProperty property : (Iterable<MapiProperty>) mappingStream.getProperties())
        {
            switch ((int)property.getIdentifier())
            {
                case NP_MAP_SIG:
                case NP_MAP_GUID:
                case NP_MAP_NIDT:
                case NP_MAP_STR:
                    break;
                default:
                    propertyCache.add(property.getTag(), property);
                    break;
            }
        }
        return propertyCache;
    }

    /**
     * Appends value to the data of the property with this tag, or creates that property with value
     * when the tag is new; a bucket holding one 8-byte entry grows to 16 bytes.
     */
    private void mergeBytesProperty(long tag, byte[] value)
    {
        byte[] updatedData;
        if (properties.contains(tag))
        {
            byte[] currentData = properties.findProperty(tag).getData();
            updatedData = SubstitutionCipher.concatArrays(currentData, value);
            properties.findProperty(tag).setData(updatedData);
            return;
        }
        properties.add(tag, new MapiProperty(tag, value));
    }

    /**
     * Registers a numeric entry. The GUID is added or found (its index offset by 3), the entry is
     * appended to the name/ID table, and its 8 bytes are merged into its bucket. The bytes built
     * here with slot and those built by addEntry differ at most in bytes 6-7, which bucketTag
     * ignores, so both give the same bucket.
     */
    private void mapNamedIdEntry(long lid, String guid, int slot)
    {
        int guidIndex = guidTable.addGuid(new Guid(guid));

        byte[] value = nameIdTable.buildEntryBytes(lid, 0, guidIndex, slot);

        mergeBytesProperty(nameIdTable.addEntry(lid, 0, guidIndex), value);
    }

    /**
     * Registers a named entry. The name/ID table entry holds the name's string-table offset, while
     * the bucket entry holds the name's hash. The bucket is therefore chosen from the hash-based
     * bytes, and the tag returned by addEntry is not used.
     */
    private void mapNamedNameEntry(String propName, String guid, int slot)
    {
        int guidIndex = guidTable.addGuid(new Guid(guid));

        long nameOffset = stringTable.appendString(propName);

        byte[] value = nameIdTable.buildEntryBytes(stringTable.computeNameHash(propName), 1, guidIndex, slot);

        nameIdTable.addEntry(nameOffset, 1, guidIndex);
        mergeBytesProperty(bucketTag(value), value);
    }

    /** The tag of the bucket property that holds the entry bytes value (see NameIdTable.addEntry). */
    private static long bucketTag(byte[] value)
    {
        final long lValue = BitConverter.readUInt32(value, 0);
        final long rValue = BitConverter.readUInt32(value, 4);
        // The bucket number is the ID XORed with the word at bytes 4-7 masked to 16 bits (the
        // GUID/kind word), modulo 0xFB; the slot in bytes 6-7 never counts. For ID 0x8205 with
        // GUID index 3 and kind 0, the word is 6, 0x8205 ^ 6 = 33283 and 33283 % 251 = 151, which
        // gives an upper half of 0x1000 + 0x97 = 0x1097.
        long hash = ((lValue & 0xFFFFFFFFL) ^ (rValue & 0xFFFF)) % 0xFB;
        // Bucket tags have an upper half from 0x1000 to 0x10FA and a type half of 0x0102, so they
        // never collide with table identifiers 1 to 4.
        return SubstitutionCipher.combineHalves((int) (0x1000 + hash), 0x0102) & 0xFFFFFFFFL;
    }


    /**
     * Flat array of 8-byte entries, where an entry's position in the array is its slot.
     */
    private static class NameIdTable
    {
        private byte[] bytes = null;

        public NameIdTable(byte[] bytes)
        {
            this.bytes = bytes;
        }

        public NameIdTable()
        {

            this.bytes = new byte[0];
        }


        public byte[] getBytes()
        {
            return bytes;
        }


        /**
         * Returns one MapiNamedProperty per whole 8-byte entry, in position order; trailing bytes
         * too few for an entry are ignored.
         */
        public ArrayList getEntries()
        {
            ArrayList list = new ArrayList();
            if (bytes.length == 0)
                return list;
            final int numSlots = getBytes().length / 8;
            for (int i = 0; i < numSlots; i++)
                list.add(getEntryOrNull(i));
            return list;
        }

        /**
         * offset is a byte offset, and the 8 bytes starting there are decoded by readHeader.
         */
        public MapiNamedProperty getEntryAt(int offset)
        {
            if (bytes.length == 0)
                return null;

            if (offset < 0 || offset > getBytes().length)
                throw new com.aspose.email.ms.System.IllegalArgumentException("Incorrect offset value.");

            MapiNamedProperty entry = new MapiNamedProperty();
            byte[] data = new byte[8];
            ArrayCopy.copy(getBytes(), offset, data, 0, data.length);
            entry.readHeader(data);
            return entry;
        }

        /**
         * index counts entries, so index 3 reads offset 24; an index past the end gives null.
         */
        public MapiNamedProperty getEntryOrNull(int index)
        {
            int offset = index * 8;
            return (offset < getBytes().length) ? getEntryAt(offset) : null;
        }


        /**
         * Appends an entry whose slot equals the current entry count and returns the tag of the
         * bucket its bytes fall into.
         */
        public long addEntry(long id, int kind, int guidIndex)
        {
            int slot = getBytes().length / 8;
            byte[] value = buildEntryBytes(id, kind, guidIndex, slot);

            bytes = SubstitutionCipher.concatArrays(bytes, value);
            return bucketTag(value);
        }


        /**
         * Layout: bytes 0-3 hold id, bytes 4-5 hold the word guidIndex << 1 | kind, and bytes 6-7
         * hold the first two bytes of slot's 32-bit encoding. GUID index 3 with kind 1 gives the
         * word 7.
         */
        public byte[] buildEntryBytes(long id, int kind, int guidIndex, int slot)
        {
            byte[] bytes = new byte[8];
            ArrayCopy.copy(BitConverter.getBytesUInt32(id), 0, bytes, 0, 4);
            ArrayCopy.copy(BitConverter.getBytesInt32(slot), 0, bytes, 6, 2);
            int wGuid = (guidIndex << 1) | kind;
            ArrayCopy.copy(BitConverter.getBytesUInt16(wGuid), 0, bytes, 4, 2);
            return bytes;
        }
    }


    /**
     * Flat array of 16-byte GUIDs where index n sits at offset 16 * n; indexes -3 to -1 stand for
     * fixed GUIDs that are not stored in the array.
     */
    private static class GuidTable
    {
        private byte[] bytes;

        public GuidTable(byte[] bytes)
        {
            this.bytes = bytes;
        }

        public GuidTable()
        {
            this.bytes = new byte[0];
        }

        public byte[] getBytes()
        {
            return bytes;
        }

        /**
         * An empty table or an offset past the end yields the empty GUID.
         */
        public Guid getGuidAt(int offset)
        {
            if (bytes.length == 0)
                return Guid.EMPTY;

            byte[] buffer = new byte[16];
            if (offset < bytes.length)
            {
                ArrayCopy.copy(bytes, offset, buffer, 0, buffer.length);
                return new Guid(buffer);
            }
            return Guid.EMPTY;
        }


        /**
         * Index 2 reads offset 32; an index past the table gives the empty GUID.
         */
        public Guid getGuidByIndex(int index)
        {
            switch (index)
            {
                case -3:
                    return Guid.EMPTY;
                case -2:
                    return new Guid("00020328-0000-0000-C000-000000000046");
                case -1:
                    return new Guid("00020329-0000-0000-C000-000000000046");
                default:
                {
                    int offset = index * 16;
                    if (offset < bytes.length)
                    return  getGuidAt(offset);
                    return Guid.EMPTY;
                }
            }
        }

        /**
         * Returns -3 to -1 for the three fixed GUIDs and the table index for a stored one. It
         * returns -4 when the GUID is not found and for any GUID on an empty table.
         */
        public int indexOfGuid(Guid guid)
        {
            if (bytes.length == 0)
                return -4;

            switch (knownGuids.lookup(guid.toString()))
            {
                case 0:
                    return -3;
                case 1:
                    return -2;
                case 2:
                    return -1;
                default:
                {
                    final int numSlots = bytes.length / 16;
                    for (int i = 0; i < numSlots; i++)
                    {
                        if (com.aspose.email.ms.System.ObjectHelper.equals(guid, getGuidByIndex(i)))
                            return i;
                    }
                    return -4;
                }
            }
        }


        /**
         * Returns the index as stored in entries, offset by 3 so the fixed GUIDs map to 0-2 and
         * table GUIDs start at 3. An unknown GUID is appended: with two GUIDs (32 bytes) stored,
         * it goes at offset 32 and (32 >> 4) + 3 = 5 is returned, which getGuidByIndex reads back
         * as index 2.
         */
        public int addGuid(Guid guid)
        {
            int index = indexOfGuid(guid.normalize());
            if (index == -4)
            {
                byte[] value = guid.toBytes();
                int dataLen = bytes != null ? bytes.length : 0;
                byte[] buffer = new byte[dataLen + value.length];
                if (bytes != null)
                    com.aspose.email.ms.System.ArrayUtils.copyArray(bytes, 0, buffer, 0, bytes.length);
                com.aspose.email.ms.System.ArrayUtils.copyArray(value, 0, buffer, dataLen, value.length);
                bytes = buffer;
                return (dataLen >> 4) + 3;
            }
            return index + 3;
        }
    }

    /**
     * Concatenated records, each a 4-byte byte length, the UTF-16LE text and padding to a 4-byte
     * boundary; entries refer to a name by its record's offset.
     */
    private static class StringTable
    {
        private byte[] bytes;

        public StringTable(byte[] bytes)
        {
            this.bytes = bytes;
        }

        public StringTable()
        {
            this.bytes = new byte[0];
        }

        public byte[] getBytes()
        {
            return bytes;
        }

        /**
         * Hash of the name's UTF-16LE bytes, used in bucket entries in place of the string offset.
         */
        public long computeNameHash(String str)
        {
            byte[] bytes = CodePage.UTF16LE.getBytes(str);
            return SubstitutionCipher.computeChecksum(bytes);
        }

        /**
         * Appends one record and returns its start offset. "content-class" has 13 characters, so
         * it takes 26 bytes plus 4 - 26 % 4 = 2 bytes of padding, giving a 32-byte record; the
         * next record starts 32 bytes later.
         */
        public long appendString(String str)
        {
            byte[] value = CodePage.UTF16LE.getBytes(str);
            byte[] pad = new byte[4 - (value.length % 4)];
            int dataLen = bytes != null ? bytes.length : 0;
            byte[] buffer = new byte[4 + value.length + pad.length + dataLen];
            if (bytes != null)
                com.aspose.email.ms.System.ArrayUtils.copyArray(bytes, 0, buffer, 0, bytes.length);
            com.aspose.email.ms.System.ArrayUtils.copyArray(BitConverter.getBytesInt32(value.length), 0, buffer, dataLen, 4);
            com.aspose.email.ms.System.ArrayUtils.copyArray(value, 0, buffer, dataLen + 4, value.length);
            if (pad.length != 0)
                com.aspose.email.ms.System.ArrayUtils.copyArray(pad, 0, buffer, dataLen + 4 + value.length, pad.length);
            bytes = buffer;
            return dataLen;
        }


        /**
         * For each kind-1 entry, treats propertyId as a string-table offset, checks that the
         * length field and the text lie inside the table, and sets the decoded name. An
         * out-of-range offset or length throws IllegalArgumentException, and an empty name leaves
         * nameId unset.
         */
        public void resolveStrings(ArrayList list)
        {
            for (MapiNamedProperty entry : (ArrayList<MapiNamedProperty>) list)
            {
                if (entry.getKind() == 1)
                {
                    long offset = entry.propertyId & 0xFFFFFFFFl;
                    if (offset + 4 > bytes.length)
                        throw new com.aspose.email.ms.System.IllegalArgumentException("Incorrect offset value.");
                    long dataLen = BitConverter.readUInt32(bytes, (int) offset);
                    if ((dataLen & 0xFFFFFFFFl) > bytes.length - offset - 4)
                        throw new com.aspose.email.ms.System.IllegalArgumentException("Incorrect string length.");
                    byte[] buffer = new byte[(int) (dataLen & 0xFFFFFFFFl)];
                    com.aspose.email.ms.System.ArrayUtils.copyArray(bytes, (int) ((entry.propertyId & 0xFFFFFFFFl) + 4), buffer, 0, (int) (dataLen & 0xFFFFFFFFl));
                    String name = CodePage.UTF16LE.getString(buffer);
                    if (!StringHelper.isNullOrEmpty(name))
                        entry.setNameId(name);
                }
            }
        }
    }
}
