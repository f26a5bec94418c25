package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies what type of telephone number is contained in a VCardTelephoneNumber.
 * 
 */
public final class VCardTelephoneType extends JavaEnums
{
	/**
	 * This registration lets JavaEnums.getName turn a value into the token that toProperty writes
	 * after "TYPE=". The names must stay the vCard tokens. Each value is a single bit, so the
	 * values combine with |.
	 */
	static
	{
		JavaEnums.register(new FlagsDefinition(VCardTelephoneType.class, Integer.class)
		{
			{
				addValue("None", 0L);
				addValue("VOICE", 1L);
				addValue("PREF", 2L);
				addValue("WORK", 4L);
				addValue("HOME", 8L);
				addValue("FAX", 16L);
				addValue("CELL", 32L);
				addValue("PAGER", 64L);
				addValue("BBS", 128L);
				addValue("MODEM", 256L);
				addValue("CAR", 512L);
				addValue("ISDN", 1024L);
				addValue("VIDEO", 2048L);
				addValue("PCS", 4096L);
				// MSG takes the highest bit rather than following FAX. It must match the bit
				// VCardTelephoneNumber sets for "MSG".
				addValue("MSG", 8192L);
			}
		});
	}

	/**
	 * The telephone type is not known.
	 */
	public static final int None = 0;
	/**
	 * The telephone type if the telephone is a voice telephone.
	 */
	public static final int VOICE = 1;
	/**
	 * The telephone type if the telephone is a preferred voice telephone.
	 */
	public static final int PREF = 2;
	/**
	 * The telephone type if the telephone is a work telephone.
	 */
	public static final int WORK = 4;
	/**
	 * The telephone type if the telephone is a home telephone.
	 */
	public static final int HOME = 8;
	/**
	 * The telephone type if the telephone is a FAX.
	 */
	public static final int FAX = 16;
	/**
	 * The telephone type if the telephone is a mobile telephone.
	 */
	public static final int CELL = 32;
	public static final int PAGER = 64;
	public static final int BBS = 128;
	/**
	 * The telephone type if the telephone is a MODEM capable telephone.
	 */
	public static final int MODEM = 256;
	public static final int CAR = 512;
	public static final int ISDN = 1024;
	public static final int VIDEO = 2048;
	public static final int PCS = 4096;
	public static final int MSG = 8192;
}
