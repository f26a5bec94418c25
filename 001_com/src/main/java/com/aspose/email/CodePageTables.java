package com.aspose.email;

import com.aspose.email.ms.System.ObjectExtensions;
import com.aspose.email.ms.java.Struct;

/**
 * Static tables for CodePageDetector. Bit i of any mask stands for codePages[i], whose bit field
 * equals 1 << i. Keep that order when editing codePages or the masks, because the detector uses
 * the bit position as the array index. The arrays are static and mutable and shared by every
 * detector. In codePageMasks, entry 0 has no bits, so chars mapped to it score nowhere, and entry
 * 1 has every bit set, so they score for every page. In secondaryCodePageMasks, bit 0 only flags
 * that the remaining bits apply.
 */
class CodePageTables {
	/**
	 * One row of the codePages table. The multiByte entries are exactly those at bits 13 to 22 and
	 * 24 to 27, the same set the detector scores. Changing the flag without the detector's mask,
	 * or the reverse, changes which page can win.
	 */
	static class CodePageInfo extends Struct {
		/**
		 * The Windows code page number.
		 */
		public int codePage;

		/**
		 * The mask bit corresponding to the code page.
		 */
		public long bit;

		/**
		 * Whether this code page can win the dominant score check.
		 */
		public boolean multiByte;

		/**
		 * Creates a new entry for the code page info table.
		 *
		 * @param codePage A Windows code page.
		 * @param bit The mask bit corresponding to the code page.
		 * @param multiByte true if the code page can win the dominant score check.
		 */
		public CodePageInfo(int codePage, long bit, boolean multiByte) {
			// codePage is always read through & 65535, so only its low 16 bits matter.
			this.codePage = codePage;
			this.bit = bit;
			this.multiByte = multiByte;
		}

		public CodePageInfo() {
		}

		/**
		 * Copies the fields.
		 *
		 * @param target The target.
		 */
		public void copyTo(CodePageInfo target) {
			// All three fields are plain values, so the copy is independent of its source.
			target.codePage = this.codePage;
			target.bit = this.bit;
			target.multiByte = this.multiByte;
		}

		/**
		 * Returns a clone of this object.
		 *
		 * @return The copy.
		 */
		public CodePageInfo copy() {
			CodePageInfo target = new CodePageInfo();
			copyTo(target);
			return target;
		}

		@Override
		public Object clone() {
			return copy();
		}

		/**
		 * Determines whether the specified object is the same.
		 *
		 * @param other The object to test.
		 * @return true if the specified object is the same; otherwise, false.
		 */
		private boolean sameState(CodePageInfo other) {
			// Equal only when all three fields match, the bit and the flag as well as the code
			// page number.
			if (other.codePage != this.codePage) {
				return false;
			}

			if (other.bit != this.bit) {
				return false;
			}

			if (other.multiByte != this.multiByte) {
				return false;
			}

			return true;
		}

		@Override
		public boolean equals(Object obj) {
			if (ObjectExtensions.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectExtensions.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof CodePageInfo)) {
				return false;
			}
			return sameState((CodePageInfo)obj);
		}

		@Override
		public void CloneTo(Object target) {
			this.copyTo((CodePageInfo)target);
		}

		@Override
		public Object Clone() {
			return this.copy();
		}
	}

	/**
	 * Masks of the code pages that contain each char index.
	 */
	static long[] codePageMasks = {
			0, 9223372036854775807L, 3212836863L, 3212836863L, 931143654, 544178150, 541073382, 541351910, 536879078, 541417446,
			544022502, 543498214, 543899622, 543891430, 541450214, 8388606, 1646934018, 4078594, 4144322, 3927963526L,
			3881986, 4191298, 4290772454L, 4223628742L, 4193370, 1644836866, 4193346, 4193346, 1648361446, 1648360450,
			71186690, 4290772446L, 4290772034L, 1648311514, 1648311490, 1941861766, 4193410, 1941961730, 3997170906L, 1648260486,
			1648245762, 1648243714, 1648309442, 1646934018, 669826, 686470, 686470, 145666, 948614, 932098,
			1645099266, 686214, 948614, 145538, 669826, 1644177410, 669826, 948358, 407810, 4290674054L,
			1645099266, 670082, 26630, 1644177410, 1645115782, 2283419778L, 2282387846L, 1735046, 1734790, 2283698566L,
			1735046, 2281846914L, 1718402, 2282649734L, 4290674078L, 1718658, 669698, 262400, 2281963776L, 540676,
			278788, 278532, 128, 16388, 540932, 1644708100, 0, 262400, 16388, 2281717764L,
			135296, 1644167296, 256, 1644302464, 1644167168, 1644167424, 1644445700, 2281979908L, 1645881344, 151684,
			420100, 1644167424, 665600, 278660, 289028, 0, 0, 3874816, 524288, 0,
			0, 0, 2281701376L, 2281701376L, 2281701376L, 0, 64, 64, 3809280, 3993256196L,
			2348810240L, 201326592, 201326592, 67108864, 1644183684, 1845772676, 1644167168, 1644445956, 2760704, 1644183556,
			524288, 524288, 0, 524288, 0, 0, 65600, 4286644288L, 4286644288L, 4286644288L,
			4219502648L, 32800, 32816, 32784, 2097152, 2098176, 1049088, 0, 1048576, 4194304,
			0, 3145728, 427819008, 209707008, 2357190656L, 2072051776, 2281701376L, 1024, 4294959104L, 4186112,
			1941954560, 8380416, 2139095040, 67108864, 4223655936L, 4286578688L, 4219469824L, 4286578688L, 0, 1024,
			1644167168, 0, 0, 4001359872L, 201326592, 1845493760, 4219502624L, 2071986176, 1648353280, 1937768448,
			4219469824L, 4286578688L, 1644167168, 1937768448, 3925868544L, 0, 24, 4286578712L, 4286578688L, 494927872,
			2281701376L, 1644167168, 2281701400L, 0, 3925868568L, 494927872, 3992977408L, 0, 24, 293601280,
			4286578712L, 4286578712L, 201326616, 201326616, 201326600, 201326600, 201326616, 201326600, 24, 24,
			1644167192, 2139095040, 134217728, 0, 1937768448, 4286578688L, 2575302656L, 427819008, 494927872, 201326592,
			293601280, 0, 293601280, 427819008, 2348810240L, 0, 2281701376L, 427819008, 293601280, 0,
			201326592, 293601280, 134217728, 2642411520L, 1778384896, 33554432, 1107296256, 570425344, 1644167168, 1644167168,
			1937768448, 293601280, 293601280, 4286578688L, 4219469824L, 285212672, 285212672};

	/**
	 * Secondary masks of the code pages for each char index; bit 0 flags that they apply.
	 */
	static long[] secondaryCodePageMasks = {
			0, 0, 1082130432, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 360728548, 4286596068L, 4286595072L, 2097248,
			3992994789L, 4286581693L, 0, 67108864, 2004878245, 2642429924L, 1937769405, 1937768472, 2642411545L, 360711165,
			2575319040L, 0, 24, 2642428708L, 2642428708L, 2348875776L, 4286578712L, 0, 293602085, 360710752,
			2642428900L, 16384, 16384, 0, 4287743868L, 4286678648L, 2006025848, 2004993788, 2004977272, 2004993788,
			360728292, 2006026104, 4287727224L, 4286695292L, 2006042492, 2642417636L, 2004993916, 4286678904L, 2004993788, 0,
			360826620, 2006042236, 4286814200L, 2642411520L, 360710144, 2004993916, 2004977272, 4286678648L, 2004977528, 2004977272,
			2004977272, 2004993916, 2004993916, 2004977528, 0, 2004993660, 2004994044, 2281963262L, 261886, 245754,
			245498, 245754, 262014, 245754, 1644412666, 243450, 262142, 261886, 2281947130L, 245754,
			126846, 262014, 261886, 28518, 0, 2048, 245754, 245754, 22502, 110458,
			104186, 261886, 120830, 245626, 235258, 163814, 3375078, 24550, 262142, 155648,
			2281701376L, 2281963518L, 262142, 0, 163814, 147456, 163750, 0, 24551, 131072,
			155648, 155648, 163814, 163814, 131072, 131072, 155648, 131072, 24551, 131072,
			163814, 155648, 67264512, 0, 65536, 90112, 0, 0, 8192, 155648,
			0, 0, 0, 0, 0, 0, 0, 1048576, 0, 0,
			1107296256, 0, 163814, 8191, 8191, 67108864, 67108864, 8192, 8191, 8191,
			24, 67117031, 0, 0, 24, 163814, 67256320, 0, 245760, 2348810240L,
			8192, 8192, 1644167168, 0, 0, 0, 0, 0, 8191, 155648,
			0, 245760, 245760, 0, 0, 2348965888L, 188416, 40960, 8192, 245760,
			155648, 2281857024L, 8192, 67108864, 8192, 0, 0, 4448280, 8192, 0,
			4448256, 253952, 4448256, 40960, 40960, 4448256, 253952, 253952, 253952, 40960,
			253952, 245760, 67108864, 253952, 245760, 155648, 0, 0, 147456, 147456,
			147456, 293601280, 155648, 147456, 0, 3992977408L, 1711276032, 1711276032, 3992977408L, 1711276032,
			1644167168, 1711276032, 0, 0, 0, 0, 0, 0, 201326592, 2348810240L,
			2348810240L, 1845493760, 201326592, 8388582, 75497446, 8388609, 75497473};

	/**
	 * Code page index data loaded from resources.
	 */
	static byte[] codePageIndexData;

	/**
	 * Maps each char to its index in the code page mask tables: CodePageDetectData_Index.dat holds one byte for
	 * each of the 65536 char values, the index of the codePageMasks entry naming the code pages that encode it.
	 */
	static byte[] charIndexData;

	/**
	 * Special chars of the detection tables.
	 */
	static char[] specialChars = {'\u00a5', '\u00a6', '\u00a9', '\u00ab', '\u00ad', '\u00ae', '\u00b7', '\u00bb', '\u02c6', '\u02dc', '\u2013', '\u2014', '\u2018', '\u2019', '\u201a', '\u201c', '\u201d', '\u201e', '\u2022', '\u2026', '\u2039', '\u203a', '\u2122'};
	/**
	 * Code pages considered during detection, each with its mask bit.
	 */
	static CodePageInfo[] codePages = {new CodePageInfo(20127, 1, false), new CodePageInfo(28591, 2, false), new CodePageInfo(28592, 4, false), new CodePageInfo(20866, 8, false), new CodePageInfo(21866, 16, false), new CodePageInfo(28595, 32, false), new CodePageInfo(28597, 64, false), new CodePageInfo(28593, 128, false), new CodePageInfo(28594, 256, false), new CodePageInfo(28596, 512, false), new CodePageInfo(38598, 1024, false), new CodePageInfo(28605, 2048, false), new CodePageInfo(28599, 4096, false), new CodePageInfo(1252, 8192, true), new CodePageInfo(1250, 16384, true), new CodePageInfo(1251, 32768, true), new CodePageInfo(1253, 65536, true), new CodePageInfo(1254, 131072, true), new CodePageInfo(1257, 262144, true), new CodePageInfo(1258, 524288, true), new CodePageInfo(1256, 1048576, true), new CodePageInfo(1255, 2097152, true), new CodePageInfo(874, 4194304, true), new CodePageInfo(50220, 8388608, false), new CodePageInfo(932, 16777216, true), new CodePageInfo(949, 33554432, true), new CodePageInfo(950, 67108864, true), new CodePageInfo(936, 134217728, true), new CodePageInfo(51932, 268435456, false), new CodePageInfo(51949, 536870912, false), new CodePageInfo(50225, 1073741824, false), new CodePageInfo(52936, 2147483648L, false)};

	static {
		// Loaded at class initialisation, after the field initializers above. addChar indexes
		// charIndexData by the char itself, so the resource needs an entry for every char value
		// the detector is given, up to 65536. Each entry & 255 must be a valid index into both
		// mask tables.
		charIndexData = ResourceLoader.readResource("CodePageDetectData_Index.dat");
		codePageIndexData = ResourceLoader.readResource("CodePageDetectData_CodePageIndex.dat");
	}
}
