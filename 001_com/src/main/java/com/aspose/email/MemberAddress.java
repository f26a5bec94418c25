package com.aspose.email;

/**
 * MEMBER property whose value is a comma separated list.
 */
class MemberAddress extends Property {

	private CommaSeparatedList member;

	public CommaSeparatedList getMember() {
		return member;
	}

	/**
	 * Construct MEMBER address.
	 * 
	 * @param memberData values separated by comma
	 */
	public MemberAddress(String memberData) {
		// The raw text is escaped before it is turned into a list.
		this(new CommaSeparatedList(TextEscaper.escape(memberData)));
	}

	/**
	 * Construct MEMBER address.
	 * 
	 * @param memberData values separated by comma
	 */
	public MemberAddress(CommaSeparatedList memberData) {
		super("MEMBER");
		// Keeps the given list itself, so later changes to that list appear in toText.
		this.member = memberData;
	}

	@Override
	String toText() {
		return getMember().toString();
	}
}
