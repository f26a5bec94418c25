/*
 * Represents one named MAPI property: a numeric or string name id, a GUID holder, a kind bit, and
 * the fields of an 8-byte header (property id, packed slot/kind word, index). readHeader decodes
 * that header into the fields, and toRawBytes and toKeyBytes write them back in the same layout;
 * computeTag derives a tag from the same fields. initFrom copies the value, tag, name and
 * multi-value entries from an existing MapiProperty and fills oom from a static table shared by
 * every instance, which is loaded once on first use. Because initFrom branches on kind, readHeader
 * has to run before it; otherwise kind keeps its default of 0.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.GuidHolder;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.LongConverter;
import com.aspose.email.private_.collections.ObjectHashtable;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.encoding.CodePage;

import java.util.UUID;

public final class MapiNamedProperty extends MapiProperty {
	/**
	 * Static lookup table shared by all instances, mapping a numeric name id to a readable name.
	 * It starts empty and is filled by bytesToHex from initFrom the first time any instance needs
	 * it.
	 */
	private static ObjectHashtable propertyNames = new ObjectHashtable();
	/**
	 * Name id as text. initFrom parses it as a number when kind is 0. When kind is 1, toKeyBytes
	 * and computeTag hash its UTF-16LE bytes, so it must be set before either runs.
	 */
	private String nameId;
	/**
	 * Created with the instance and never replaced, so getGuid and joinMultiValues always see this
	 * same holder.
	 */
	private GuidHolder guidHolder = new GuidHolder();
	/**
	 * Low bit of the flags word in the header, so only 0 or 1 after readHeader. It decides whether
	 * the id is numeric (0) or a string (1) in computeTag, toKeyBytes and initFrom.
	 */
	private int kind;

	public final String getNameId() {
		return nameId;
	}

	public final int getKind() {
		return kind;
	}

	/**
	 * Readable name looked up in propertyNames. It is "" for kind 1 or for a non-String table
	 * value, and stays null if kind is 0 and the parsed id is not in the table.
	 */
	private String oom;

	public final String getOom() {
		return oom;
	}

	/**
	 * The three header fields: propIndex is bytes 6-7, slot is bits 1-15 of bytes 4-5, and
	 * propertyId is bytes 0-3. toRawBytes writes them back to the same offsets.
	 */
	int propIndex;
	int slot;
	long propertyId;

	/**
	 * Returns the field itself, not a copy, so changes made through it also show up in getGuid.
	 */
	final GuidHolder joinMultiValues() {
		return guidHolder;
	}

	/**
	 * Delegates to the shared holder, so the result reflects whatever that holder holds at the
	 * time of the call.
	 */
	public final UUID getGuid() {
		return joinMultiValues().getGuid();
	}

	/**
	 * Fills the static table with id-to-name pairs. It is called from initFrom only while the
	 * table is empty and under its sync root, so the pairs are loaded once per class. Insertion
	 * order does not matter for lookups by key, which is why the last entry sits out of numeric
	 * order.
	 */
	static void bytesToHex() {
		propertyNames.add(1, "LID_ATTENDEE_CRITICAL_CHANGE");
		propertyNames.add(2, "LID_WHERE");
		propertyNames.add(3, "LID_GLOBAL_OBJID");
		propertyNames.add(4, "LID_IS_SILENT");
		propertyNames.add(5, "LID_IS_RECURRING");
		propertyNames.add(6, "LID_REQUIRED_ATTENDEES");
		propertyNames.add(7, "LID_OPTIONAL_ATTENDEES");
		propertyNames.add(8, "LID_RESOURCE_ATTENDEES");
		propertyNames.add(9, "LID_DELEGATE_MAIL");
		propertyNames.add(10, "LID_IS_EXCEPTION");
		propertyNames.add(11, "LID_SINGLE_INVITE");
		propertyNames.add(12, "LID_TIME_ZONE");
		propertyNames.add(17, "LID_DAY_INTERVAL");
		propertyNames.add(18, "LID_WEEK_INTERVAL");
		propertyNames.add(19, "LID_MONTH_INTERVAL");
		propertyNames.add(20, "LID_YEAR_INTERVAL");
		propertyNames.add(26, "LID_OWNER_CRITICAL_CHANGE");
		propertyNames.add(28, "LID_CALENDAR_TYPE");
		propertyNames.add(29, "LID_ALL_ATTENDEES_LIST");
		propertyNames.add(35, "CleanGlobalObjId");
		propertyNames.add(36, "ApptMessageClass");
		propertyNames.add(38, "MeetingType");
		propertyNames.add(40, "OldLocation");
		propertyNames.add(41, "OldWhenStartWhole");
		propertyNames.add(42, "OldWhenEndWhole");
		propertyNames.add(32770, "YomiCompanyName");
		propertyNames.add(32773, "FileUnder");
		propertyNames.add(32774, "FileUnderId");
		propertyNames.add(32775, "ContactItemData");
		propertyNames.add(32782, "NULL");
		propertyNames.add(32784, "Department");
		propertyNames.add(32789, "HasPicture");
		propertyNames.add(32794, "HomeAddress");
		propertyNames.add(32795, "WorkAddress");
		propertyNames.add(32796, "OtherAddress");
		propertyNames.add(32802, "PostalAddressId");
		propertyNames.add(32803, "ContactCharSet");
		propertyNames.add(32805, "AutoLog");
		propertyNames.add(32806, "FileUnderList");
		propertyNames.add(32807, "EmailList");
		propertyNames.add(32808, "ABPEmailList");
		propertyNames.add(32809, "ABPArrayType");
		propertyNames.add(32811, "HTML");
		propertyNames.add(32812, "YomiFirstName");
		propertyNames.add(32813, "YomiLastName");
		propertyNames.add(32832, "BCDisplayDefinition");
		propertyNames.add(32833, "BCCardPicture");
		propertyNames.add(32837, "WorkAddressStreet");
		propertyNames.add(32838, "WorkAddressCity");
		propertyNames.add(32839, "WorkAddressState");
		propertyNames.add(32840, "WorkAddressPostalCode");
		propertyNames.add(32841, "WorkAddressCountry");
		propertyNames.add(32842, "WorkAddressPostOfficeBox");
		propertyNames.add(32844, "DLChecksum");
		propertyNames.add(32845, "BirthdayEventEID");
		propertyNames.add(32846, "AnniversaryEventEID");
		propertyNames.add(32847, "ContactUserField1");
		propertyNames.add(32848, "ContactUserField2");
		propertyNames.add(32849, "ContactUserField3");
		propertyNames.add(32850, "ContactUserField4");
		propertyNames.add(32851, "DLName");
		propertyNames.add(32852, "DLOneOffMembers");
		propertyNames.add(32853, "DLMembers");
		propertyNames.add(32866, "InstMsg");
		propertyNames.add(32896, "Email1DisplayName");
		propertyNames.add(32898, "Email1AddrType");
		propertyNames.add(32899, "Email1EmailAddress");
		propertyNames.add(32900, "Email1OriginalDisplayName");
		propertyNames.add(32901, "Email1OriginalEntryID");
		propertyNames.add(32903, "Email1EmailType");
		propertyNames.add(32912, "Email2DisplayName");
		propertyNames.add(32913, "Email2EntryID");
		propertyNames.add(32914, "Email2AddrType");
		propertyNames.add(32915, "Email2EmailAddress");
		propertyNames.add(32916, "Email2OriginalDisplayName");
		propertyNames.add(32917, "Email2OriginalEntryID");
		propertyNames.add(32928, "Email3DisplayName");
		propertyNames.add(32929, "Email3EntryID");
		propertyNames.add(32930, "Email3AddrType");
		propertyNames.add(32931, "Email3EmailAddress");
		propertyNames.add(32932, "Email3OriginalDisplayName");
		propertyNames.add(32933, "Email3OriginalEntryID");
		propertyNames.add(32946, "Fax1AddrType");
		propertyNames.add(32947, "Fax1EmailAddress");
		propertyNames.add(32948, "Fax1OriginalDisplayName");
		propertyNames.add(32949, "Fax1OriginalEntryID");
		propertyNames.add(32962, "Fax2AddrType");
		propertyNames.add(32963, "Fax2EmailAddress");
		propertyNames.add(32964, "Fax2OriginalDisplayName");
		propertyNames.add(32965, "Fax2OriginalEntryID");
		propertyNames.add(32978, "Fax3AddrType");
		propertyNames.add(32979, "Fax3EmailAddress");
		propertyNames.add(32980, "Fax3OriginalDisplayName");
		propertyNames.add(32981, "Fax3OriginalEntryID");
		propertyNames.add(32984, "FreeBusyLocation");
		propertyNames.add(32986, "HomeAddressCountryCode");
		propertyNames.add(32987, "WorkAddressCountryCode");
		propertyNames.add(32988, "OtherAddressCountryCode");
		propertyNames.add(32989, "AddressCountryCode");
		propertyNames.add(33025, "TaskStatus");
		propertyNames.add(33026, "PercentComplete");
		propertyNames.add(33027, "TeamTask");
		propertyNames.add(33028, "TaskStartDate");
		propertyNames.add(33029, "TaskDueDate");
		propertyNames.add(33031, "TaskResetReminder");
		propertyNames.add(33032, "TaskAccepted");
		propertyNames.add(33033, "TaskDeadOccur");
		propertyNames.add(33039, "TaskDateCompleted");
		propertyNames.add(33040, "TaskActualEffort");
		propertyNames.add(33041, "TaskEstimatedEffort");
		propertyNames.add(33042, "TaskVersion");
		propertyNames.add(33043, "TaskState");
		propertyNames.add(33045, "TaskLastUpdate");
		propertyNames.add(33046, "TaskRecur");
		propertyNames.add(33047, "TaskMyDelegators");
		propertyNames.add(33049, "TaskSOC");
		propertyNames.add(33050, "TaskHistory");
		propertyNames.add(33051, "TaskUpdates");
		propertyNames.add(33052, "TaskComplete");
		propertyNames.add(33054, "TaskFCreator");
		propertyNames.add(33055, "TaskOwner");
		propertyNames.add(33056, "TaskMultRecips");
		propertyNames.add(33057, "TaskDelegator");
		propertyNames.add(33058, "TaskLastUser");
		propertyNames.add(33059, "TaskOrdinal");
		propertyNames.add(33060, "TaskNoCompute");
		propertyNames.add(33061, "TaskLastDelegate");
		propertyNames.add(33062, "TaskFRecur");
		propertyNames.add(33063, "TaskRole");
		propertyNames.add(33065, "TaskOwnership");
		propertyNames.add(33066, "TaskDelegValue");
		propertyNames.add(33068, "TaskFFixOffline");
		propertyNames.add(33280, "SendMtgAsICAL");
		propertyNames.add(33281, "ApptSequence");
		propertyNames.add(33282, "ApptSeqTime");
		propertyNames.add(33283, "ApptLastSequence");
		propertyNames.add(33284, "ChangeHighlight");
		propertyNames.add(33285, "BusyStatus");
		propertyNames.add(33286, "FExceptionalBody");
		propertyNames.add(33287, "ApptAuxFlags");
		propertyNames.add(33288, "Location");
		propertyNames.add(33289, "MWSURL");
		propertyNames.add(33290, "FwrdInstance");
		propertyNames.add(33292, "LinkedTaskItems");
		propertyNames.add(33293, "ApptStartWhole");
		propertyNames.add(33294, "ApptEndWhole");
		propertyNames.add(33299, "ApptDuration");
		propertyNames.add(33300, "ApptColor");
		propertyNames.add(33301, "ApptSubType");
		propertyNames.add(33302, "ApptRecur");
		propertyNames.add(33303, "ApptStateFlags");
		propertyNames.add(33304, "ResponseStatus");
		propertyNames.add(33312, "ApptReplyTime");
		propertyNames.add(33315, "Recurring");
		propertyNames.add(33316, "IntendedBusyStatus");
		propertyNames.add(33320, "ExceptionReplaceTime");
		propertyNames.add(33321, "FInvited");
		propertyNames.add(33323, "FExceptionalAttendees");
		propertyNames.add(33328, "ApptReplyName");
		propertyNames.add(33329, "RecurType");
		propertyNames.add(33330, "RecurPattern");
		propertyNames.add(33331, "TimeZoneStruct");
		propertyNames.add(33332, "TimeZoneDesc");
		propertyNames.add(33333, "ClipStart");
		propertyNames.add(33334, "ClipEnd");
		propertyNames.add(33335, "OrigStoreEid");
		propertyNames.add(33336, "AllAttendeesString");
		propertyNames.add(33338, "AutoFillLocation");
		propertyNames.add(33339, "ToAttendeesString");
		propertyNames.add(33340, "CcAttendeesString");
		propertyNames.add(33341, "ApptUnsendableRecips");
		propertyNames.add(33344, "ConfCheck");
		propertyNames.add(33345, "ConfType");
		propertyNames.add(33346, "Directory");
		propertyNames.add(33347, "OrgAlias");
		propertyNames.add(33348, "AutoStartCheck");
		propertyNames.add(33349, "AutoStartWhen");
		propertyNames.add(33350, "AllowExternCheck");
		propertyNames.add(33351, "CollaborateDoc");
		propertyNames.add(33352, "NetShowURL");
		propertyNames.add(33353, "OnlinePassword");
		propertyNames.add(33360, "ApptProposedStartWhole");
		propertyNames.add(33361, "ApptProposedEndWhole");
		propertyNames.add(33366, "ApptProposedDuration");
		propertyNames.add(33367, "ApptCounterProposal");
		propertyNames.add(33369, "ApptProposalNum");
		propertyNames.add(33370, "ApptNotAllowPropose");
		propertyNames.add(33374, "ApptTZDefStartDisplay");
		propertyNames.add(33375, "ApptTZDefEndDisplay");
		propertyNames.add(33376, "ApptTZDefRecur");
		propertyNames.add(34049, "ReminderDelta");
		propertyNames.add(34050, "ReminderTime");
		propertyNames.add(34051, "ReminderSet");
		propertyNames.add(34054, "Private");
		propertyNames.add(34062, "AgingDontAgeMe");
		propertyNames.add(34064, "SideEffects");
		propertyNames.add(34068, "SmartNoAttach");
		propertyNames.add(34070, "CommonStart");
		propertyNames.add(34071, "CommonEnd");
		propertyNames.add(34072, "TaskMode");
		propertyNames.add(34073, "TaskGlobalObjId");
		propertyNames.add(34074, "SniffState");
		propertyNames.add(34076, "ReminderOverride");
		propertyNames.add(34077, "ReminderType");
		propertyNames.add(34078, "ReminderPlaySound");
		propertyNames.add(34079, "ReminderFileParam");
		propertyNames.add(34080, "VerbStream");
		propertyNames.add(34084, "VerbResponse");
		propertyNames.add(34096, "Request");
		propertyNames.add(34100, "MileAge");
		propertyNames.add(34101, "BillingInformation");
		propertyNames.add(34102, "NonSendableTo");
		propertyNames.add(34103, "NonSendableCC");
		propertyNames.add(34104, "NonSendableBCC");
		propertyNames.add(34105, "Companies");
		propertyNames.add(34106, "Contacts");
		propertyNames.add(34115, "NonSendToTrackStatus");
		propertyNames.add(34116, "NonSendCcTrackStatus");
		propertyNames.add(34117, "NonSendBccTrackStatus");
		propertyNames.add(34130, "CurrentVersion");
		propertyNames.add(34132, "CurrentVersionName");
		propertyNames.add(34144, "ReminderNextTime");
		propertyNames.add(34176, "InetAcctName");
		propertyNames.add(34177, "InetAcctStamp");
		propertyNames.add(34178, "UseTNEF");
		propertyNames.add(34180, "ContactLinkSearchKey");
		propertyNames.add(34181, "ContactLinkEntry");
		propertyNames.add(34182, "ContactLinkName");
		propertyNames.add(34204, "SpamOriginalFolder");
		propertyNames.add(34208, "ToDoOrdinalDate");
		propertyNames.add(34209, "ToDoSubOrdinal");
		propertyNames.add(34212, "ToDoTitle");
		propertyNames.add(34225, "InfoPathFormName");
		propertyNames.add(34229, "Classified");
		propertyNames.add(34230, "Classification");
		propertyNames.add(34231, "ClassDesc");
		propertyNames.add(34232, "ClassGuid");
		propertyNames.add(34234, "ClassKeep");
		propertyNames.add(34237, "ReferenceEID");
		propertyNames.add(34239, "ValidFlagStringProof");
		propertyNames.add(34240, "FlagStringEnum");
		propertyNames.add(34560, "LogType");
		propertyNames.add(34566, "LogStart");
		propertyNames.add(34567, "LogDuration");
		propertyNames.add(34568, "LogEnd");
		propertyNames.add(34572, "LogFlags");
		propertyNames.add(34574, "LogDocPrinted");
		propertyNames.add(34575, "LogDocSaved");
		propertyNames.add(34576, "LogDocRouted");
		propertyNames.add(34577, "LogDocPosted");
		propertyNames.add(34578, "LogTypeDesc");
		propertyNames.add(35072, "PostRssChannelLink");
		propertyNames.add(35073, "PostRssItemLink");
		propertyNames.add(35074, "PostRssItemHash");
		propertyNames.add(35075, "PostRssItemGuid");
		propertyNames.add(35076, "PostRssChannel");
		propertyNames.add(35077, "PostRssItemXml");
		propertyNames.add(35078, "PostRssSubscription");
		propertyNames.add(35328, "SharingStatus");
		propertyNames.add(35329, "SharingProviderGuid");
		propertyNames.add(35330, "SharingProviderName");
		propertyNames.add(35331, "SharingProviderUrl");
		propertyNames.add(35332, "SharingRemotePath");
		propertyNames.add(35333, "SharingRemoteName");
		propertyNames.add(35334, "SharingRemoteUid");
		propertyNames.add(35335, "SharingInitiatorName");
		propertyNames.add(35336, "SharingInitiatorSmtp");
		propertyNames.add(35337, "SharingInitiatorEid");
		propertyNames.add(35338, "SharingFlags");
		propertyNames.add(35339, "SharingProviderExtension");
		propertyNames.add(35340, "SharingRemoteUser");
		propertyNames.add(35341, "SharingRemotePass");
		propertyNames.add(35342, "SharingLocalPath");
		propertyNames.add(35343, "SharingLocalName");
		propertyNames.add(35344, "SharingLocalUid");
		propertyNames.add(35347, "SharingFilter");
		propertyNames.add(35348, "SharingLocalType");
		propertyNames.add(35349, "SharingFolderEid");
		propertyNames.add(35351, "SharingCaps");
		propertyNames.add(35352, "SharingFlavor");
		propertyNames.add(35353, "SharingAnonymity");
		propertyNames.add(35354, "SharingReciprocation");
		propertyNames.add(35355, "SharingPermissions");
		propertyNames.add(35356, "SharingInstanceGuid");
		propertyNames.add(35357, "SharingRemoteType");
		propertyNames.add(35358, "SharingParticipants");
		propertyNames.add(35359, "SharingLastSync");
		propertyNames.add(35361, "SharingExtXml");
		propertyNames.add(35362, "SharingRemoteLastMod");
		propertyNames.add(35363, "SharingLocalLastMod");
		propertyNames.add(35364, "SharingConfigUrl");
		propertyNames.add(35365, "SharingStart");
		propertyNames.add(35366, "SharingStop");
		propertyNames.add(35367, "SharingResponseType");
		propertyNames.add(35368, "SharingResponseTime");
		propertyNames.add(35369, "SharingOriginalMessageEid");
		propertyNames.add(35370, "SharingSyncInterval");
		propertyNames.add(35371, "SharingDetail");
		propertyNames.add(35372, "SharingTimeToLive");
		propertyNames.add(35373, "SharingBindingEid");
		propertyNames.add(35374, "SharingIndexEid");
		propertyNames.add(35375, "SharingRemoteComment");
		propertyNames.add(35392, "SharingWorkingHoursStart");
		propertyNames.add(35393, "SharingWorkingHoursEnd");
		propertyNames.add(35394, "SharingWorkingHoursDays");
		propertyNames.add(35395, "SharingWorkingHoursTZ");
		propertyNames.add(35396, "SharingDataRangeStart");
		propertyNames.add(35397, "SharingDataRangeEnd");
		propertyNames.add(35398, "SharingRangeStart");
		propertyNames.add(35399, "SharingRangeEnd");
		propertyNames.add(35400, "SharingRemoteStoreUid");
		propertyNames.add(35401, "SharingLocalStoreUid");
		propertyNames.add(35403, "SharingRemoteByteSize");
		propertyNames.add(35404, "SharingRemoteCrc");
		propertyNames.add(35405, "SharingLocalComment");
		propertyNames.add(35406, "SharingRoamLog");
		propertyNames.add(35407, "SharingRemoteMsgCount");
		propertyNames.add(35409, "SharingBrowseUrl");
		propertyNames.add(35413, "SharingLastAutoSync");
		propertyNames.add(35414, "SharingTimeToLiveAuto");
		propertyNames.add(35419, "SharingRemoteVersion");
		propertyNames.add(35420, "SharingParentBindingEid");
		propertyNames.add(35424, "SharingSyncFlags");
		propertyNames.add(35584, "NoteColor");
		propertyNames.add(35586, "NoteWidth");
		propertyNames.add(35587, "NoteHeight");
		propertyNames.add(35588, "NoteX");
		propertyNames.add(35589, "NoteY");
		// Added after the larger ids; lookups by key are unaffected by this position.
		propertyNames.add(9000, "Categories");
	}

	/**
	 * Expects at least 8 bytes: a 32-bit property id at 0, a 16-bit flags word at 4 and a 16-bit
	 * index at 6. This is the same layout toRawBytes produces.
	 */
	void readHeader(byte[] header) {
		propertyId = BitConverter.readUInt32(header, 0);
		// Example: flags 0x0005 gives slot 0x0005 >> 1 = 2 and kind 0x0005 & 1 = 1, so the id is a
		// string id.
		int flags = BitConverter.readUInt16(header, 4);
		// bit 0 holds the kind, the remaining bits the slot
		slot = (flags & 0xffff) >> 1;
		kind = (flags & 0xffff) & 0x0001;
		// The index is taken as is, with no range check against any table.
		propIndex = BitConverter.readUInt16(header, 6);
	}

	/**
	 * Only sets the text. It does not change kind, so a caller switching between numeric and
	 * string ids must keep kind consistent through readHeader.
	 */
	void setNameId(String value) {
		nameId = value;
	}

	/**
	 * Produces a 32-bit tag: the upper half is 4096 plus a remainder mod 31, so it falls between
	 * 0x1000 and 0x101E, and the lower half is always 0x0102. Both branches xor the source value
	 * with the packed flags word (slot << 1) | kind. With kind 0, that word is just slot << 1.
	 */
	long computeTag() {
		if (getKind() == 0) {
			// Example: propertyId 32773 (0x8005) and slot 2 give 0x8005 ^ 4 = 32769, and 32769 %
			// 31 = 2. The upper half is 4096 + 2 = 0x1002, so the tag is 0x10020102. The id is
			// masked to an unsigned value first, so the remainder is never negative.
			return ((LongConverter.toInt(Long.valueOf(4096L + (((propertyId & 0xffffffffL) ^ (slot << 1)) % 31L))) & 0xffff) << 16) | 0x0102;
		} else {
			// For string ids, a checksum of the name's UTF-16LE bytes replaces the property id,
			// and the low bit of the xor operand is set to match kind 1. Two properties with the
			// same name and slot therefore always get the same tag.
			return ((LongConverter
					.toInt(Long.valueOf(4096L + ((((SubstitutionCipher.computeChecksum(CodePage.UTF16LE.getBytes(this.nameId)) & 0xffffffffL)) ^ ((slot << 1) | 0x0001)) % 31L)))
					& 0xffff) << 16) | 0x0102;
		}
	}

	/**
	 * Same 8-byte layout as toRawBytes, except that for kind 1 the first four bytes hold the same
	 * name checksum computeTag uses, not propertyId. The key therefore follows the name, not the
	 * stored id.
	 */
	byte[] toKeyBytes() {
		byte[] key = new byte[8];
		// The conditional picks the 4-byte source before copying. For kind 1, nameId must already
		// be set.
		ArrayCopy.copy(getKind() == 0 ? BitConverter.getBytesUInt32(propertyId)
				: BitConverter.getBytesUInt32(SubstitutionCipher.computeChecksum(CodePage.UTF16LE.getBytes(this.nameId))), 0, key, 0, 4);
		// The index goes to bytes 6-7 and the flags word to bytes 4-5. The ranges do not overlap,
		// so the order of these two copies does not affect the result.
		ArrayCopy.copy(BitConverter.getBytesUInt16(propIndex), 0, key, 6, 2);
		// Rebuilds the flags word that readHeader split: slot 2 with kind 1 gives (2 << 1) | 1 =
		// 5.
		ArrayCopy.copy(BitConverter.getBytesUInt16((slot << 1) | kind), 0, key, 4, 2);
		return key;
	}

	/**
	 * Writes the header fields back exactly as readHeader read them, always using propertyId for
	 * the first four bytes whatever the kind. Reading a header and writing it back therefore gives
	 * the same 8 bytes.
	 */
	byte[] toRawBytes() {
		byte[] key = new byte[8];
		ArrayCopy.copy(BitConverter.getBytesUInt32(propertyId), 0, key, 0, 4);
		ArrayCopy.copy(BitConverter.getBytesUInt16(propIndex), 0, key, 6, 2);
		ArrayCopy.copy(BitConverter.getBytesUInt16((slot << 1) | kind), 0, key, 4, 2);
		return key;
	}

	/**
	 * Copies the value, tag, name and multi-value entries from prop, then resolves oom. kind is
	 * not set here, so the result depends on an earlier readHeader call.
	 */
	void initFrom(GuidHolder guid, String nameId, MapiProperty prop) {
		// Copies data and tag through the inherited setters, so any logic in those setters runs as
		// it would for the source property.
		this.setData(prop.getData());
		this.setTag(prop.getTag());
		this.name = prop.name;
		this.nameId = nameId;
		// Passes this property's own holder to the given holder's setFrom, which links the
		// caller's GUID to this instance's guidHolder.
		guid.setFrom(this.guidHolder);
		// the name table is filled lazily on first use
		synchronized (propertyNames.getSyncRoot()) {
			// The size check and the fill run under the same lock, so two threads arriving
			// together cannot both see an empty table and load it twice.
			if (propertyNames.size() == 0) {
				MapiNamedProperty.bytesToHex();
			}
		}
		// Only numeric ids are looked up. String ids always get an empty oom.
		if (kind == 0) {
			// nameId is parsed for the lookup. If the parsed key is absent, oom is left as it was,
			// which is null on a fresh instance.
			if (propertyNames.containsKeyFast(IntegerParser.parse(this.nameId, 512))) {
				// Non-String values in the table become "", and the key is parsed again for each
				// access, so the same parse runs up to three times.
				oom = ObjectConverter.tryCast(propertyNames.get(IntegerParser.parse(this.nameId, 512)), String.class) != null
						? ObjectConverter.tryCast(propertyNames.get(IntegerParser.parse(this.nameId,
						512)), String.class) : "";
			}
		} else {
			// String-named properties have no entry in the numeric table, so they get "" rather
			// than null.
			oom = "";
		}
		// Entries are appended to this property's own list, not assigned. Calling initFrom twice
		// on one instance adds the source's entries twice.
		for (Object mv : prop.getMVEntries()) {
			getMVEntries().add(mv);
		}
	}

    // @stand-in members: the callers name these; plain members. [MapiNamedProperty]
    public com.aspose.email.ms.System.Guid getPropertySet() {
        // Always returns null, so callers get no property set object from this method.
        return null;
    }
    // @end stand-in members
}
