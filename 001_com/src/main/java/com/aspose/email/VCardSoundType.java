/*
 * Integer constants for sound formats, registered with JavaEnums so that VCardSound.toProperty can
 * turn a soundType value into its name. The numbering here differs from the order of VCardSound's
 * lookup names, which is why that class remaps indexes.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 *用于表示VCard.Sound的类型
*/
public final class VCardSoundType extends JavaEnums
{
	/**
	 * Basic
	*/
	public static final int BASIC = 0;
	/**
	 * Wave
	*/
	public static final int WAVE = 1;
	/**
	 * Pcm
	*/
	public static final int PCM = 2;
	/**
	 * Aiff
	*/
	public static final int AIFF = 3;
	/**
	 * Mpeg
	*/
	public static final int MPEG = 4;
	/**
	 * MP4
	*/
	public static final int MP4 = 5;
	/**
	 * Ogg
	*/
	public static final int OGG = 6;
	/**
	 * Wma
	*/
	public static final int WMA = 7;
	
	static
	{
		// The names and values registered here must match the int fields above, because getName
		// resolves a value through this registration.
		JavaEnums.register(new JavaEnums.SimpleEnum(VCardSoundType.class, Integer.class)
		{
			{
				addConstant("BASIC", 0L);
				addConstant("WAVE", 1L);
				addConstant("PCM", 2L);
				addConstant("AIFF", 3L);
				addConstant("MPEG", 4L);
				addConstant("MP4", 5L);
				addConstant("OGG", 6L);
				addConstant("WMA", 7L);
			}
		});
	}
}
