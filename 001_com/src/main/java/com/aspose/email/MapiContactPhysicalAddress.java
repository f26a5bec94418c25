/*
 * A plain holder for one postal address of a contact, with conversion to and from the
 * semicolon-separated vCard address form. parseAddress fills street through country by position,
 * and formatAddress writes them back in the same positions. The countryCode, address and
 * mailing-flag fields are not used by either conversion.
 */
package com.aspose.email;

public final class MapiContactPhysicalAddress {
	public MapiContactPhysicalAddress() {
		isMailingAddress(false);
	}

	public boolean isMailingAddress() {
		return mailingAddress;
	}

	public void isMailingAddress(boolean value) {
		mailingAddress = value;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String value) {
		street = value;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String value) {
		city = value;
	}

	public String getStateOrProvince() {
		return stateOrProvince;
	}

	public void setStateOrProvince(String value) {
		stateOrProvince = value;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String value) {
		postalCode = value;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String value) {
		country = value;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String value) {
		countryCode = value;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String value) {
		address = value;
	}

	public String getPostOfficeBox() {
		return postOfficeBox;
	}

	public void setPostOfficeBox(String value) {
		postOfficeBox = value;
	}

	/**
	 * Fills fields by position from the component list returned by splitValue. Example: parts
	 * ["PO1", "", "Main St", "Town"] give post office box PO1, street Main St and city Town,
	 * leaving state, postal code and country null. Empty input parts give an address with every
	 * field null.
	 */
	static MapiContactPhysicalAddress parseAddress(String s) {
		String[] parts = VCardProperty.splitValue(s);

		MapiContactPhysicalAddress ctrResult = new MapiContactPhysicalAddress();
		if (parts.length > 0) {
			ctrResult.setPostOfficeBox(parts[0]);
			// Position 1 is never read, so a two-part value sets only the post office box.
			if (parts.length > 2) {
				ctrResult.setStreet(parts[2]);
				if (parts.length > 3) {
					ctrResult.setCity(parts[3]);
					if (parts.length > 4) {
						ctrResult.setStateOrProvince(parts[4]);
						if (parts.length > 5) {
							ctrResult.setPostalCode(parts[5]);
							if (parts.length > 6) {
								ctrResult.setCountry(parts[6]);
							}
						}
					}
				}
			}
		}
		return ctrResult;
	}

	/**
	 * Writes an empty second component so that each field sits at the position parseAddress reads
	 * it from.
	 */
	String formatAddress() {
		return VCardProperty.joinValue(new String[]{
				getPostOfficeBox(), "",
				getStreet(),
				getCity(),
				getStateOrProvince(),
				getPostalCode(),
				getCountry()});
	}

	private boolean mailingAddress;
	private String street;
	private String city;
	private String stateOrProvince;
	private String postalCode;
	private String country;
	private String countryCode;
	private String address;
	private String postOfficeBox;
}
