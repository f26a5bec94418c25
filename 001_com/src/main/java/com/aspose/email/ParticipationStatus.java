/*
 * Supplies the PARTSTAT parameter to the Property base. Shared instances cover the usual statuses,
 * and the constructor stores any given text once through TextEscaper.escape, which getValue then
 * returns unchanged.
 */
package com.aspose.email;

class ParticipationStatus extends Property
{
	public static ParticipationStatus needsAction = new ParticipationStatus("NEEDS-ACTION");
	public static ParticipationStatus accepted = new ParticipationStatus("ACCEPTED");
	public static ParticipationStatus declined = new ParticipationStatus("DECLINED");
	public static ParticipationStatus tentative = new ParticipationStatus("TENTATIVE");
	public static ParticipationStatus delegated = new ParticipationStatus("DELEGATED");
	public static ParticipationStatus completed = new ParticipationStatus("COMPLETED");
	public static ParticipationStatus inProcess = new ParticipationStatus("IN-PROCESS");

	private String value;

	public ParticipationStatus(String value)
	{
		super("PARTSTAT");
		this.value = TextEscaper.escape(value);
	}

	@Override
	String getValue()
	{
		return value;
	}
}
