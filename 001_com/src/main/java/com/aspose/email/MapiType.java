package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * MAPI Property type.
 */
public final class MapiType extends JavaEnums
{
	/**
	 * Undetermined data type; this value is reserved by 
	 * the spec for future use as a wild card.
	 */
	public static final int None = 0;

	/**
	 * Two-byte integer.
	 */
	public static final int PT_SHORT = 0x0002;

	/**
	 * Four-byte integer.
	 */
	public static final int PT_LONG = 0x0003;

	/**
	 * Four-byte floating-point.
	 */
	public static final int PT_FLOAT = 0x0004;

	/**
	 * Double-precision (eight-byte) floating-point.
	 */
	public static final int PT_DOUBLE = 0x0005;

	/**
	 * Currency. Compound 64-bit integer (eight-byte field). 
	 * Decimal point is located four places to the left.
	 */
	public static final int PT_CURRENCY = 0x0006;

	/**
	 * Application time. Double-precision (eight-byte) floating-point value.
	 */
	public static final int PT_APPTIME = 0x0007;

	/**
	 * 32-bit status code.
	 */
	public static final int PT_ERROR = 0x000A;

	/**
	 * 16 bit boolean (non-zero true).
	 */
	public static final int PT_BOOLEAN = 0x000B;

	/**
	 * IUnknown interface.
	 */
	public static final int PT_OBJECT = 0x000D;

	/**
	 * Eight-byte signed integer.
	 */
	public static final int PT_LONGLONG = 0x0014;

	/**
	 * Unicode 16-bit UCS-2 string.
	 */
	public static final int PT_UNICODE = 0x001F;

	/**
	 * Multi-byte ASCII string.
	 */
	public static final int PT_STRING8 = 0x001E;

	/**
	 * 64-bit integer. Number of 100 nanosecond units. FILETIME strcut.
	 */
	public static final int PT_SYSTIME = 0x0040;

	/**
	 * 16 byte GUID.
	 */
	public static final int PT_CLSID = 0x0048;

	/**
	 * Variable sized block of data.
	 */
	public static final int PT_BINARY = 0x0102;

	/**
	 * Multi-valued 16-bit integer (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_SHORT = 0x1002;

	/**
	 * Multi-valued 32-bit integer (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_LONG = 0x1003;

	/**
	 * Multi-valued 32-bit floating-point number (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_FLOAT = 0x1004;

	/**
	 * Multi-valued 64-bit floating-point number (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_DOUBLE = 0x1005;

	/**
	 * Multi-valued currency. Compound 64-bit integer field. 
	 * Decimal point is located four places to the left. (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_CURRENCY = 0x1006;

	/**
	 * Multi-valued application time (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_APPTIME = 0x1007;

	/**
	 * Multi-valued 64-bit signed integer (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_LONGLONG = 0x1014;

	/**
	 * Multi-valued Unicode string (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_UNICODE = 0x101F;

	/**
	 * Multi-valued ASCII string (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_STRING8 = 0x101E;

	/**
	 * Multi-valued 64-bit integer. Number of 100 nanosecond units. FILETIME struct (cValues specifies  the number of elements specified in ullValue).
	 */
	public static final int PT_MV_SYSTIME = 0x1040;

	/**
	 * Multi-valued  16-byte GUID (cValues  specifies the number of data items pointed to by the pdata field).
	 */
	public static final int PT_MV_CLSID = 0x1048;

	/**
	 * Multi-valued item of Variable sized blocks of data (cValues  specifies the number of data items pointed to by the pdata field).
	 */
	public static final int PT_MV_BINARY = 0x1102;

	/**
	 * Names are registered with the decimal form of the hex constants above; for example,
	 * PT_BINARY 0x0102 is 258. A change to one list must be made in the other.
	 */
	static
	{
		// This is registered as a simple enum, not a flags type, so each value stands as a whole
		// type code.
		JavaEnums.register(new JavaEnums.SimpleEnum(MapiType.class, Integer.class)
		{
			{
				addConstant("None", 0L);
				addConstant("PT_SHORT", 2L);
				addConstant("PT_LONG", 3L);
				addConstant("PT_FLOAT", 4L);
				addConstant("PT_DOUBLE", 5L);
				addConstant("PT_CURRENCY", 6L);
				addConstant("PT_APPTIME", 7L);
				addConstant("PT_ERROR", 10L);
				addConstant("PT_BOOLEAN", 11L);
				addConstant("PT_OBJECT", 13L);
				addConstant("PT_LONGLONG", 20L);
				// PT_UNICODE (31) is registered before PT_STRING8 (30). This follows the
				// declaration order, not the numeric order.
				addConstant("PT_UNICODE", 31L);
				addConstant("PT_STRING8", 30L);
				addConstant("PT_SYSTIME", 64L);
				addConstant("PT_CLSID", 72L);
				addConstant("PT_BINARY", 258L);
				// Each multi-valued type is its single-valued type with bit 0x1000 set. For
				// example, PT_MV_LONG 0x1003 is 0x1000 | PT_LONG, registered as 4099, and
				// PT_MV_BINARY 0x1102 is 4354.
				addConstant("PT_MV_SHORT", 4098L);
				addConstant("PT_MV_LONG", 4099L);
				addConstant("PT_MV_FLOAT", 4100L);
				addConstant("PT_MV_DOUBLE", 4101L);
				addConstant("PT_MV_CURRENCY", 4102L);
				addConstant("PT_MV_APPTIME", 4103L);
				addConstant("PT_MV_LONGLONG", 4116L);
				addConstant("PT_MV_UNICODE", 4127L);
				addConstant("PT_MV_STRING8", 4126L);
				addConstant("PT_MV_SYSTIME", 4160L);
				addConstant("PT_MV_CLSID", 4168L);
				addConstant("PT_MV_BINARY", 4354L);
			}
		});
	}
};
