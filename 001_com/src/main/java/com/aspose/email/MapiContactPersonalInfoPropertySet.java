/*
 * Holds a contact's personal details (hobbies, spouse, web pages, ID numbers, gender and more) and
 * moves them between three forms: a MAPI message, a MAPI property collection, and a vCard property
 * set. Each constructor fills the fields from one source, and writeVCard and saveToMessage push
 * them back out. Fields have no shared state beyond this instance. Gender is kept as an int where
 * 1 and 2 are the only values written back, and 0 means unset.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.lookup.EnumLookup;
import com.aspose.email.private_.encoding.CodePage;

public final class MapiContactPersonalInfoPropertySet {

	public MapiContactPersonalInfoPropertySet() {
	}

	/**
	 * Reads every field from the message, using tryGetPropertyString for each one. Notes come from
	 * the message body rather than a tagged property, and gender goes through
	 * readGenderFromMessage so that any stored value other than 1 or 2 becomes 0.
	 */
	MapiContactPersonalInfoPropertySet(MapiMessage msg) {
		this.setHobbies(msg.tryGetPropertyString(MapiPropertyTag.PR_HOBBIES));
		this.setSpouseName(msg.tryGetPropertyString(MapiPropertyTag.PR_SPOUSE_NAME));
		this.setLanguage(msg.tryGetPropertyString(MapiPropertyTag.PR_LANGUAGE));
		this.setPersonalHomePage(msg.tryGetPropertyString(MapiPropertyTag.PR_PERSONAL_HOME_PAGE));
		this.setNotes(msg.getBody());
		this.setLocation(msg.tryGetPropertyString(MapiPropertyTag.PR_LOCATION));
		// These three fields are named properties, so their tag is first resolved from the numeric
		// property id; the same ids are used when saveToMessage writes them back.
		this.setInstantMessagingAddress(
				msg.tryGetPropertyString(msg.findTagByPropertyId(32866)));
		this.setOrganizationalIdNumber(
				msg.tryGetPropertyString(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER));
		this.setCustomerId(msg.tryGetPropertyString(MapiPropertyTag.PR_CUSTOMER_ID));
		this.setGovernmentIdNumber(
				msg.tryGetPropertyString(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER));
		this.setFreeBusyLocation(
				msg.tryGetPropertyString(msg.findTagByPropertyId(32984)));
		this.setAccount(msg.tryGetPropertyString(MapiPropertyTag.PR_ACCOUNT));
		this.setHtml(
				msg.tryGetPropertyString(msg.findTagByPropertyId(32811)));
		this.setBusinessHomePage(
				msg.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_HOME_PAGE));
		this.setFtpSite(msg.tryGetPropertyString(MapiPropertyTag.PR_FTP_SITE));
		this.setComputerNetworkName(
				msg.tryGetPropertyString(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME));
		this.setGender(readGenderFromMessage(msg));
		this.setReferredByName(
				msg.tryGetPropertyString(MapiPropertyTag.PR_REFERRED_BY_NAME));
	}

	/**
	 * Sets only the fields whose tag is present in the collection, so absent properties leave the
	 * field null (or 0 for gender). Most values are taken with toString().
	 */
	public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties) {
		if (properties.contains(MapiPropertyTag.PR_HOBBIES))
			this.setHobbies(properties.findProperty(MapiPropertyTag.PR_HOBBIES).toString());
		if (properties.contains(MapiPropertyTag.PR_SPOUSE_NAME))
			this.setSpouseName(properties.findProperty(MapiPropertyTag.PR_SPOUSE_NAME).toString());
		if (properties.contains(MapiPropertyTag.PR_LANGUAGE))
			this.setLanguage(properties.findProperty(MapiPropertyTag.PR_LANGUAGE).toString());
		if (properties.contains(MapiPropertyTag.PR_PERSONAL_HOME_PAGE))
			this.setPersonalHomePage(properties.findProperty(MapiPropertyTag.PR_PERSONAL_HOME_PAGE).toString());
		if (properties.contains(MapiPropertyTag.PR_LOCATION))
			this.setLocation(properties.findProperty(MapiPropertyTag.PR_LOCATION).toString());
		// Here the three named properties are matched by fixed full tag values instead of the
		// property-id lookup used in the MapiMessage constructor.
		if (properties.contains(2153906206L))
			this.setInstantMessagingAddress(
					properties.findProperty(2153906206L).toString());
		if (properties.contains(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER))
			this.setOrganizationalIdNumber(properties.findProperty(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER).toString());
		if (properties.contains(MapiPropertyTag.PR_CUSTOMER_ID))
			this.setCustomerId(properties.findProperty(MapiPropertyTag.PR_CUSTOMER_ID).toString());
		if (properties.contains(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER))
			this.setGovernmentIdNumber(properties.findProperty(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER).toString());
		if (properties.contains(2161639454L))
			this.setFreeBusyLocation(properties.findProperty(2161639454L).toString());
		if (properties.contains(MapiPropertyTag.PR_ACCOUNT))
			this.setAccount(
					properties.findProperty(MapiPropertyTag.PR_ACCOUNT).toString());
		if (properties.contains(2150301726L))
			this.setHtml(
					properties.findProperty(2150301726L).toString());
		if (properties.contains(MapiPropertyTag.PR_BUSINESS_HOME_PAGE))
			this.setBusinessHomePage(properties.findProperty(MapiPropertyTag.PR_BUSINESS_HOME_PAGE).toString());
		if (properties.contains(MapiPropertyTag.PR_FTP_SITE))
			this.setFtpSite(properties.findProperty(MapiPropertyTag.PR_FTP_SITE).toString());
		if (properties.contains(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME))
			this.setComputerNetworkName(properties.findProperty(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME).toString());
		// Gender is read with getShort and stored as given, with no narrowing to 1 or 2 as in
		// readGenderFromMessage.
		if (properties.contains(MapiPropertyTag.PR_GENDER))
			this.setGender(properties.findProperty(MapiPropertyTag.PR_GENDER).getShort());
		if (properties.contains(MapiPropertyTag.PR_REFERRED_BY_NAME))
			this.setReferredByName(properties.findProperty(MapiPropertyTag.PR_REFERRED_BY_NAME).toString());
	}

	/**
	 * Checks each vCard key in a fixed order, so when several variants are present the later one
	 * wins. For example, X-MS-INTERESTS overrides X-INTERESTS, and X-KADDRESSBOOK-X-SpouseName
	 * overrides every earlier spouse key.
	 */
	MapiContactPersonalInfoPropertySet(VCardPropertySet properties) {
		if (properties.contains("X-INTERESTS"))
			setHobbies(properties.getProperty("X-INTERESTS").getValue());
		if (properties.contains("X-MS-INTERESTS"))
			setHobbies(properties.getProperty("X-MS-INTERESTS").getValue());
		if (properties.contains("X-SPOUSE"))
			setSpouseName(properties.getProperty("X-SPOUSE").getValue());
		if (properties.contains("X-MS-SPOUSE"))
			setSpouseName(properties.getProperty("X-MS-SPOUSE").getValue());
		if (properties.contains("X-EVOLUTION-SPOUSE"))
			setSpouseName(properties.getProperty("X-EVOLUTION-SPOUSE").getValue());
		if (properties.contains("X-KADDRESSBOOK-X-SpouseName"))
			setSpouseName(properties.getProperty("X-KADDRESSBOOK-X-SpouseName").getValue());
		if (properties.contains("NOTE"))
			setNotes(properties.getProperty("NOTE").getValue());
		if (properties.contains("X-MS-IMADDRESS"))
			setInstantMessagingAddress(properties.getProperty("X-MS-IMADDRESS").getValue());
		if (properties.contains("X-KADDRESSBOOK-X-IMAddress"))
			setInstantMessagingAddress(properties.getProperty("X-KADDRESSBOOK-X-IMAddress").getValue());
		// A value equal to "Male", ignoring case, gives 2; any other value, including an empty
		// one, gives 1.
		if (properties.contains("X-GENDER")) {
			if (StringHelper.isEqual(properties.getProperty("X-GENDER").getValue(), "Male", StringComparison.OrdinalIgnoreCase)) {
				setGender(2);
			} else {
				setGender(1);
			}
		}
		// Sorts each URL into the personal or business home page by its TYPE parameters; URLs with
		// untyped or unknown parameters fall back to the business page first.
		VCardProperty[] urlProperties = properties.getProperties("URL");
		if (urlProperties != null) {
			for (VCardProperty urlProperty : urlProperties) {
				// A URL whose parameter array is null is skipped entirely, even as an untyped
				// fallback.
				if (urlProperty.getParameters() != null) {
					boolean isBusinessPage = false;
					boolean isHomePage = false;
					for (String s : urlProperty.getParameters()) {
						if (!StringHelper.isNullOrEmpty(s)) {
							// "TYPE=..." parameters may list several comma-separated types
							String[] array = StringHelper.startsWith(s, "TYPE", StringComparison.OrdinalIgnoreCase)
									? StringHelper.split(s.substring(s.indexOf("=") + 1), ',')
									: new String[]{s};
							// Example: the parameter "type=work,home" is split after '=' into
							// "work" and "home". Once upper-cased, these set both flags, so the
							// same URL becomes both pages. A bare parameter such as "HOME" is
							// matched as is. If there is no '=', indexOf gives -1, so the whole
							// string is used.
							for (String param : array) {
								// Index 0 is the first name in typeNames, WORK, which marks a
								// business page. Index 1 is HOME, which marks a personal page. Any
								// other value is ignored.
								switch (typeNames.indexOf(param.toUpperCase())) {
								case 0:
									isBusinessPage = true;
									break;
								case 1:
									isHomePage = true;
									break;
								default:
									break;
								}
							}
						}
					}
					if (isHomePage)
						setPersonalHomePage(urlProperty.getValue());
					if (isBusinessPage)
						setBusinessHomePage(urlProperty.getValue());
					// An untyped URL fills the business page only while it is still empty, and
					// later ones overwrite the personal page. Example: untyped URLs a, b, c give
					// business = a and personal = c. If an earlier WORK URL already set the
					// business page, untyped ones go to personal.
					if (!isBusinessPage && !isHomePage) {
						if (StringHelper.isNullOrEmpty(getBusinessHomePage()))
							setBusinessHomePage(urlProperty.getValue());
						else
							setPersonalHomePage(urlProperty.getValue());
					}
				}
			}
		}
	}

	public String getSpouseName() {
		return spouseName;
	}

	public void setSpouseName(String value) {
		spouseName = value;
	}

	public String getPersonalHomePage() {
		return personalHomePage;
	}

	public void setPersonalHomePage(String value) {
		personalHomePage = value;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String value) {
		language = value;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String value) {
		notes = value;
	}

	public String getHobbies() {
		return hobbies;
	}

	public void setHobbies(String value) {
		hobbies = value;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String value) {
		location = value;
	}

	public String getInstantMessagingAddress() {
		return instantMessagingAddress;
	}

	public void setInstantMessagingAddress(String value) {
		instantMessagingAddress = value;
	}

	public String getOrganizationalIdNumber() {
		return organizationalIdNumber;
	}

	public void setOrganizationalIdNumber(String value) {
		organizationalIdNumber = value;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String value) {
		customerId = value;
	}

	public String getGovernmentIdNumber() {
		return governmentIdNumber;
	}

	public void setGovernmentIdNumber(String value) {
		governmentIdNumber = value;
	}

	public String getFreeBusyLocation() {
		return freeBusyLocation;
	}

	public void setFreeBusyLocation(String value) {
		freeBusyLocation = value;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String value) {
		account = value;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String value) {
		html = value;
	}

	public String getBusinessHomePage() {
		return businessHomePage;
	}

	public void setBusinessHomePage(String value) {
		businessHomePage = value;
	}

	public String getFtpSite() {
		return ftpSite;
	}

	public void setFtpSite(String value) {
		ftpSite = value;
	}

	public String getComputerNetworkName() {
		return computerNetworkName;
	}

	public void setComputerNetworkName(String value) {
		computerNetworkName = value;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int value) {
		gender = value;
	}

	public String getReferredByName() {
		return referredByName;
	}

	public void setReferredByName(String value) {
		referredByName = value;
	}

	/**
	 * Adds vCard properties only for non-empty home pages, spouse name and hobbies. The URL TYPE
	 * values HOME and WORK are the ones the vCard constructor maps back to the personal and
	 * business pages.
	 */
	void writeVCard(VCardPropertySet vcard) {
		if (!StringHelper.isNullOrEmpty(getPersonalHomePage())) {
			VCardProperty property = new VCardProperty();
			property.setName("URL");
			property.setParameters(new String[]{"TYPE=HOME"});
			property.setValue(getPersonalHomePage());
			vcard.add(property);
		}
		if (!StringHelper.isNullOrEmpty(getBusinessHomePage())) {
			VCardProperty property = new VCardProperty();
			property.setName("URL");
			property.setParameters(new String[]{"TYPE=WORK"});
			property.setValue(getBusinessHomePage());
			vcard.add(property);
		}
		if (!StringHelper.isNullOrEmpty(getSpouseName())) {
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-SPOUSE");
			property.setParameters(new String[]{"TYPE=N"});
			property.setValue(getSpouseName());
			vcard.add(property);
		}
		if (!StringHelper.isNullOrEmpty(getHobbies())) {
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-INTERESTS");
			property.setValue(getHobbies());
			vcard.add(property);
		}
	}

	/**
	 * Writes the wide-string tagged properties through BinaryHelper. The three named properties
	 * are added under one property-set GUID, keyed by the same ids the MapiMessage constructor
	 * reads.
	 */
	void saveToMessage(MapiMessage message) {
		Guid propertySetId = new Guid("00062004-0000-0000-C000-000000000046");
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_HOBBIES_W, hobbies, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_SPOUSE_NAME_W, spouseName, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_LANGUAGE_W, language, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_PERSONAL_HOME_PAGE_W, personalHomePage, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_LOCATION_W, location, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME_W, computerNetworkName, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_ACCOUNT_W, account, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_BUSINESS_HOME_PAGE_W, businessHomePage, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_FTP_SITE_W, ftpSite, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_REFERRED_BY_NAME_W, referredByName, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER_W, organizationalIdNumber, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_CUSTOMER_ID_W, customerId, message);
		BinaryHelper.setStringProperty(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER_W, governmentIdNumber, message);
		// Named properties are written only when non-empty. The value is stored as UTF-16LE bytes
		// with type code 31.
		if (!StringHelper.isNullOrEmpty(instantMessagingAddress)) {
			message.addNamedPropertyById(
					31, CodePage.UTF16LE.getBytes(instantMessagingAddress),
					32866L, propertySetId);
		}
		if (!StringHelper.isNullOrEmpty(freeBusyLocation)) {
			message.addNamedPropertyById(
					31, CodePage.UTF16LE.getBytes(freeBusyLocation),
					32984L, propertySetId);
		}
		if (!StringHelper.isNullOrEmpty(html)) {
			message.addNamedPropertyById(
					31, CodePage.UTF16LE.getBytes(html),
					32811L, propertySetId);
		}

		// Gender is written only when it is 1 or 2. A value of 0, or any other value set through
		// setGender or the collection constructor, leaves the message's existing gender property
		// untouched.
		if (gender == 2) {
			message.setProperty(
					MapiProperty.createInt32Property(MapiPropertyTag.PR_GENDER, 2L));
		} else if (gender == 1) {
			message.setProperty(
					MapiProperty.createInt32Property(MapiPropertyTag.PR_GENDER, 1L));
		}
	}

	/**
	 * tryGetPropertyInt32 returns the number through the one-element array. The result is 1 or 2
	 * only when the read succeeds with that exact value. A failed read, or a stored value such as
	 * 3, gives 0.
	 */
	private int readGenderFromMessage(MapiMessage message) {
		int[] value = {0};
		boolean result = message.tryGetPropertyInt32(MapiPropertyTag.PR_GENDER, value);
		int genderValue = value[0];
		if (result) {
			if (genderValue == 1) {
				return 1;
			}
			if (genderValue == 2) {
				return 2;
			}
		}
		return 0;
	}

	private String spouseName;
	private String personalHomePage;
	private String language;
	private String notes;
	private String hobbies;
	private String location;
	private String instantMessagingAddress;
	private String organizationalIdNumber;
	private String customerId;
	private String governmentIdNumber;
	private String freeBusyLocation;
	private String account;
	private String html;
	private String businessHomePage;
	private String ftpSite;
	private String computerNetworkName;
	private int gender;
	private String referredByName;
	/**
	 * The order of names matters: the switch in the vCard constructor relies on WORK being at
	 * index 0 and HOME at index 1.
	 */
	private static final EnumLookup typeNames = new EnumLookup("WORK",
			"HOME");
}
