/*
 * Lists integer codes 0 to 6 for content kinds and registers them when the class loads, through a
 * FontFlags descriptor built from this class and the Integer type.
 */
package com.aspose.slides.dsa.keys.info;

import com.aspose.slides.arrays.EnumBase;

public final class ContentTypes extends EnumBase {
	private ContentTypes() {
	}

	public final static int typeNone = 0;
	public final static int typeSigned = 1;
	public final static int typeEncrypted = 2;
	public final static int typeCompressed = 3;
	public final static int typeSealed = 4;
	public final static int typeStamped = 5;
	public final static int typeLinked = 6;
	/**
	 * An alias rather than a new kind: it equals typeCompressed, so both names map to 3 and a
	 * stored 3 cannot tell them apart.
	 */
	public final static int typeArchived = typeCompressed;

	static Class ownerType;
	static Class integerType;

	static {
		Class ownerType = (ContentTypes.ownerType != null) ? ContentTypes.ownerType
				: (ContentTypes.ownerType = new ContentTypes[0].getClass().getComponentType());

		Class integerType = (ContentTypes.integerType != null) ? ContentTypes.integerType
				: (ContentTypes.integerType = new Integer[0].getClass().getComponentType());

		register(new FontFlags(ownerType, integerType));
	}
}
