/*
 * Static helpers that cut MAPI property tags into parts and give the byte size of a property type
 * code, throwing IllegalArgumentException for any type code not listed.
 */
package com.aspose.email;

class MapiPropertyUtils {

	public static int getLowWord(long i) {
		// Keeps the low 16 bits, e.g. 0x12345678 gives 0x5678.
		return (int) (0xFFFFL & i);
	}

	public static int getPropertyId(int id) {
		return id & 0xFFF;
	}

	public static int getPropertySize(int propertyType) {

		switch (propertyType) {
		case 20:
		case 64:
		case 4102:
		case 4103:
		case 4116:
		case 4101:
		case 4160:
			return 8;
		case 72:
		case 4168:
			return 16;
		case 10:
		case 13:
		case 4100:
		case 4099:
		case 3:
		case 4:
			return 4;
		case 4354:
			return 8;
		case 30:
		case 31:
		case 258:
		case 4127:
		case 4126:
			return 4;
		case 5:
		case 6:
		case 7:
			return 8;
		case 4098:
		case 2:
			return 2;
		case 11:
			return 1;
		default:
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"Can\'t get the underlying property size for given property type\r\nParameter name: type");
		}
	}

}
