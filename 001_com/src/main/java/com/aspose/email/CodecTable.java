/*
 * Builds a fixed lookup table when the class is first initialized. It holds an array of 120
 * records, each combining int, byte and boolean settings with a CategoryTable reference and two
 * one-byte values. ChannelConfig and ChannelPattern each pack four 2-bit fields into their byte
 * when constructed and unpack them with shift-and-mask reads. Their named presets are filled by
 * static blocks, and each record stores its own copies of them. A separate 810-byte array is read
 * bit by bit through testBit. Building entries reads the presets, which starts initialization of
 * the nested classes, so their static blocks finish before any preset is copied into a record.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

/**
 * Has only static members and nested types, so all of its data is class-level and shared by every
 * caller.
 */
final class CodecTable
{
	// Four 2-bit values packed into one byte, the first in the highest bits.
	static class ChannelConfig extends Struct
	{
		/**
		 * The whole value lives in this one byte. A new instance starts at 0, which reads back as
		 * four zero fields, the same bits as presetC.
		 */
		byte bits = 0;

		/**
		 * Masking with 0xff first turns the signed byte into 0..255 before the shift. Without it,
		 * presetK's (2,2,2,2), stored as (byte)170 = -86, would shift to -2 instead of 2. After a
		 * shift by 6 only two bits can remain, so no further mask is needed.
		 */
		byte firstField()
		{
			return (byte)((bits & 0xff) >> 6);
		}

		byte secondField()
		{
			// Shifts the wanted pair down to the two lowest bits and masks off everything above.
			// For presetE (1,2,1,2), whose byte is 102, this gives 102 >> 4 = 6 and 6 & 3 = 2.
			return (byte)(((bits & 0xff) >> 4) & 0x03);
		}

		byte thirdField()
		{
			// For presetE's byte 102: 102 >> 2 = 25 and 25 & 3 = 1, the third field.
			return (byte)(((bits & 0xff) >> 2) & 0x03);
		}

		byte fourthField()
		{
			// No shift is needed for the lowest pair. For byte 102, 102 & 3 = 2.
			return (byte)((bits & 0xff) & 0x03);
		}

		public ChannelConfig()
		{
		}

		/**
		 * Each argument must be in 0..3. The inputs are shifted but not masked, so a value of 4 or
		 * more would spill into the next higher field or past the top of the byte. Example:
		 * presetB (1,0,1,0) packs to 64 | 0 | 4 | 0 = 68, which firstField and thirdField read
		 * back as 1 and the other two fields as 0.
		 */
		private ChannelConfig(byte first, byte second, byte third, byte fourth)
		{
			// The int result can exceed 127 when the first field is 2 or 3. The (byte) cast keeps
			// the low eight bits, so the stored byte may be negative; the readers undo that with
			// their 0xff mask.
			bits = (byte)((first << 6) | (second << 4) | (third << 2) | fourth);
		}

		/**
		 * Copies the single packed byte, which overwrites all four fields of the target at once. A
		 * null target throws NullPointerException. CodecEntry's constructor uses this to fill its
		 * own instance.
		 */
		public void copyTo(ChannelConfig other)
		{
			other.bits = bits;
		}

		/**
		 * Creates a zeroed instance and fills it through copyTo. The result equals this one, but
		 * later changes to either do not reach the other.
		 */
		public ChannelConfig copy()
		{
			ChannelConfig copy = new ChannelConfig();

			copyTo(copy);

			return copy;
		}

        /**
         * Delegates to copy(), so cloning yields a separate ChannelConfig with the same packed
         * byte.
         */
        @Override
        public Object clone()
		{
			return copy();
		}

        /**
         * Matching bytes mean all four 2-bit fields match, and the reverse also holds, so one byte
         * comparison decides equality.
         */
        private boolean sameValue(ChannelConfig other)
		{
			if (other.bits == bits)
			{
				return true;
			}
			return false;
		}

        /**
         * Checks run in order: false when ObjectHelper.referenceEquals matches obj against null,
         * true when it matches obj against this, false when obj is not a ChannelConfig, and only
         * then a byte comparison. A ChannelPattern with identical bits is a different type, so it
         * is not equal.
         */
        @Override
        public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))

			{
				return true;
			}
			// instanceof admits subclasses, so a subclass instance carrying the same byte would
			// also compare equal.
			if (!(obj instanceof ChannelConfig))
			{
				return false;
			}

			return sameValue((ChannelConfig)obj);
		}

		/**
		 * Each of the eleven presets starts here as a zeroed instance. Java runs static
		 * initializers in source order, so the static block at the end of the class replaces all
		 * of them before ChannelConfig finishes initializing.
		 */
		static ChannelConfig presetB = new ChannelConfig();

		static ChannelConfig presetC = new ChannelConfig();

		static ChannelConfig presetD = new ChannelConfig();

		static ChannelConfig presetE = new ChannelConfig();

		static ChannelConfig presetF = new ChannelConfig();

		static ChannelConfig presetG = new ChannelConfig();

		static ChannelConfig presetH = new ChannelConfig();

		static ChannelConfig presetI = new ChannelConfig();

		static ChannelConfig presetJ = new ChannelConfig();

		static ChannelConfig presetK = new ChannelConfig();

		static ChannelConfig presetL = new ChannelConfig();


        /**
         * The argument must be a ChannelConfig. Any other type makes the cast throw
         * ClassCastException, and null makes copyTo throw NullPointerException.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyTo((ChannelConfig)o);
        }


        /**
         * Gives the same result as clone(): a fresh instance holding the same packed byte.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

		static
		{
			// Arguments run from the first (highest) field to the fourth (lowest). Presets whose
			// first field is 2 produce bytes above 127 that Java stores as negative: presetG
			// (2,2,2,1) packs to 169 and is held as -87, and presetK packs to 170 and is held as
			// -86.
			CodecTable.ChannelConfig.presetB = new CodecTable.ChannelConfig((byte)1, (byte)0, (byte)1, (byte)0);
			// presetC has the same zero byte as a default-constructed instance, so replacing it
			// here changes its identity but not its value.
			CodecTable.ChannelConfig.presetC = new CodecTable.ChannelConfig((byte)0, (byte)0, (byte)0, (byte)0);
			// presetD packs 0,2,2,0 into 0 + 32 + 8 + 0 = 40.
			CodecTable.ChannelConfig.presetD = new CodecTable.ChannelConfig((byte)0, (byte)2, (byte)2, (byte)0);
			CodecTable.ChannelConfig.presetE = new CodecTable.ChannelConfig((byte)1, (byte)2, (byte)1, (byte)2);
			CodecTable.ChannelConfig.presetF = new CodecTable.ChannelConfig((byte)1, (byte)1, (byte)1, (byte)1);
			CodecTable.ChannelConfig.presetG = new CodecTable.ChannelConfig((byte)2, (byte)2, (byte)2, (byte)1);
			CodecTable.ChannelConfig.presetH = new CodecTable.ChannelConfig((byte)1, (byte)1, (byte)1, (byte)2);
			CodecTable.ChannelConfig.presetI = new CodecTable.ChannelConfig((byte)1, (byte)2, (byte)1, (byte)1);
			CodecTable.ChannelConfig.presetJ = new CodecTable.ChannelConfig((byte)1, (byte)2, (byte)2, (byte)2);
			CodecTable.ChannelConfig.presetK = new CodecTable.ChannelConfig((byte)2, (byte)2, (byte)2, (byte)2);
			CodecTable.ChannelConfig.presetL = new CodecTable.ChannelConfig((byte)1, (byte)2, (byte)2, (byte)1);
		}
	}

	// Four 2-bit values packed into one byte, the first in the highest bits.
	static class ChannelPattern extends Struct
	{
		/**
		 * Same layout and reading rules as ChannelConfig, but a separate type. Values of the two
		 * types never compare equal, and neither can be passed to the other's copyTo.
		 */
		byte bits = 0;

		byte firstField()
		{
			// For presetD (2,1,2,1) the byte is 128 + 16 + 8 + 1 = 153, stored as -103. Masking
			// with 0xff restores 153, and 153 >> 6 = 2.
			return (byte)((bits & 0xff) >> 6);
		}

		byte secondField()
		{
			// For byte 153: 153 >> 4 = 9 and 9 & 3 = 1, the second field of presetD.
			return (byte)(((bits & 0xff) >> 4) & 0x03);
		}

		byte thirdField()
		{
			// For byte 153: 153 >> 2 = 38 and 38 & 3 = 2.
			return (byte)(((bits & 0xff) >> 2) & 0x03);
		}

		byte fourthField()
		{
			// For byte 153: 153 & 3 = 1, the fourth field.
			return (byte)((bits & 0xff) & 0x03);
		}

		public ChannelPattern()
		{
		}

		/**
		 * As in ChannelConfig, arguments outside 0..3 are not masked and would overwrite
		 * neighbouring fields. presetF (1,1,2,1) packs to 64 + 16 + 8 + 1 = 89.
		 */
		private ChannelPattern(byte first, byte second, byte third, byte fourth)
		{
			bits = (byte)((first << 6) | (second << 4) | (third << 2) | fourth);
		}

		/**
		 * Overwrites the whole byte of the target. A null target throws NullPointerException.
		 */
		public void copyTo(ChannelPattern other)
		{
			other.bits = bits;
		}

		/**
		 * Returns a new instance with the same byte, so callers such as the entries table can
		 * change the result without altering the preset it came from.
		 */
		public ChannelPattern copy()
		{
			ChannelPattern copy = new ChannelPattern();

			copyTo(copy);

			return copy;
		}

        @Override
        public Object clone()
		{
			return copy();
		}

        /**
         * One byte comparison covers all four fields.
         */
        private boolean sameValue(ChannelPattern other)
		{
			if (other.bits == bits)
			{
				return true;
			}
			return false;
		}

        /**
         * Same order of checks as ChannelConfig.equals: null, then the same reference, then the
         * type, then the byte. Anything that is not a ChannelPattern, including a ChannelConfig
         * with identical bits, returns false.
         */
        @Override
        public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))

			{
				return true;
			}
			if (!(obj instanceof ChannelPattern))
			{
				return false;
			}

			return sameValue((ChannelPattern)obj);
		}

		/**
		 * Six presets, each zeroed here and then replaced by the static block at the end of
		 * ChannelPattern when that class is initialized.
		 */
		static ChannelPattern presetB = new ChannelPattern();

		static ChannelPattern presetC = new ChannelPattern();

		static ChannelPattern presetD = new ChannelPattern();

		static ChannelPattern presetE = new ChannelPattern();

		static ChannelPattern presetF = new ChannelPattern();

		static ChannelPattern presetG = new ChannelPattern();

        /**
         * Throws ClassCastException unless the argument is a ChannelPattern.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyTo((ChannelPattern)o);
        }


        /**
         * Gives the same result as clone(): a separate instance with the same byte.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        static
		{
			// presetB sets every field to 1, giving 64 + 16 + 4 + 1 = 85. presetG packs 1,2,2,2
			// into 64 + 32 + 8 + 2 = 106.
			CodecTable.ChannelPattern.presetB = new CodecTable.ChannelPattern((byte)1, (byte)1, (byte)1, (byte)1);
			CodecTable.ChannelPattern.presetC = new CodecTable.ChannelPattern((byte)0, (byte)0, (byte)0, (byte)0);
			CodecTable.ChannelPattern.presetD = new CodecTable.ChannelPattern((byte)2, (byte)1, (byte)2, (byte)1);
			CodecTable.ChannelPattern.presetE = new CodecTable.ChannelPattern((byte)1, (byte)2, (byte)2, (byte)1);
			CodecTable.ChannelPattern.presetF = new CodecTable.ChannelPattern((byte)1, (byte)1, (byte)2, (byte)1);
			CodecTable.ChannelPattern.presetG = new CodecTable.ChannelPattern((byte)1, (byte)2, (byte)2, (byte)2);
		}
	}

	/**
	 * Plain record for one table row. All its fields are package-private and mutable, and it has
	 * no behaviour beyond the constructor.
	 */
	static class CodecEntry
	{
		/**
		 * Takes twenty-four values in field order. Only the two packed values are copied into
		 * objects the entry owns; every other argument is stored as given.
		 */
		CodecEntry(byte typeT, CategoryTable kind, int levelK, boolean fixed, ChannelConfig channelConfig, ChannelPattern channelPattern, int countS, int countW, int limitG, int codeB, int rangeL, int rangeO, int rangeR, byte mask, boolean flagP, int rangeU, byte typeV, int rangeM, byte typeX, int sizeE, int sizeD, int codeA, int countQ, int sizeJ)
		{
			this.typeT = typeT;
			// kind keeps the reference that was passed in, unlike the two packed values. Any
			// change made through the CategoryTable argument is therefore visible through this
			// entry.
			this.kind = kind;
			this.levelK = levelK;
			this.fixed = fixed;
			// Field initializers run before the constructor body, so channelConfig and
			// channelPattern already exist as copy targets here. A null argument makes copyTo
			// throw NullPointerException.
			channelConfig.copyTo(this.channelConfig);
			// Copying into the entry's own instance means a later change to the argument, or to
			// this entry's pattern, leaves the other untouched.
			channelPattern.copyTo(this.channelPattern);
			this.countS = countS;
			this.countW = countW;
			this.limitG = limitG;
			this.codeB = codeB;
			this.rangeL = rangeL;
			this.rangeO = rangeO;
			this.rangeR = rangeR;
			this.mask = mask;
			this.flagP = flagP;
			this.rangeU = rangeU;
			this.typeV = typeV;

			this.rangeM = rangeM;
			this.typeX = typeX;

			this.sizeE = sizeE;
			this.sizeD = sizeD;

			this.codeA = codeA;
			this.countQ = countQ;
			this.sizeJ = sizeJ;


		}

		/**
		 * In the table below, each row passes a typeT equal to its position in entries, from 0 to
		 * 119.
		 */
		byte typeT;

		CategoryTable kind = new CategoryTable();

		int levelK;

		boolean fixed;

		/**
		 * Created together with the entry so the constructor has an instance to copy into. Each
		 * entry owns a separate one.
		 */
		ChannelConfig channelConfig = new ChannelConfig();

		/**
		 * Like channelConfig, created ahead of the constructor body as the target of copyTo.
		 */
		ChannelPattern channelPattern = new ChannelPattern();

		int countS;

		int countW;

		int limitG;

		int codeB;

		int rangeL;

		int rangeO;

		int rangeR;

		/**
		 * mask, typeV and typeX are signed bytes. Every value the table passes to them lies in
		 * 0..127, so the (byte) casts in the rows leave the numbers unchanged; a value above 127
		 * would be stored as negative.
		 */
		byte mask;

		boolean flagP;

		int rangeU;

		byte typeV;

		int rangeM;

		byte typeX;

		int sizeE;

		int sizeD;

		int codeA;

		int countQ;

		int sizeJ;
	}

	// Tests bit number 'bit' of the bit set that starts at byte 'offset' of the table.
	static boolean testBit(byte bit, short offset)
	{
		// bit is read as unsigned 0..255. The byte index is offset + bit / 8 and the mask is 1 <<
		// (bit % 8), counting from the lowest bit of each byte. Example: bit 13 at offset 30 reads
		// bitTable[31] with mask 32. For bit 7 the mask casts to -128, which widens to an int with
		// all high bits set, but the table byte is already masked with 0xff, so only bit 7 can
		// survive. offset + bit / 8 must lie in 0..809, or the access throws
		// ArrayIndexOutOfBoundsException.
		if ((bitTable[offset + ((bit & 0xff) >> 3)] & 0xff & (byte)(1 << ((bit & 0xff) & 0x07))) != 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Java fills a new byte array with zeros, so every bit of a byte that the static block does
	 * not assign tests false. The array is a mutable static shared by every call to testBit.
	 */
	static byte[] bitTable = new byte[810];

	// Only the non-zero bytes of the table are set here.
	static
	{
		// Bytes above 127 are written as negative literals; -128, for example, is the byte with
		// only its top bit set. testBit's 0xff mask keeps that sign from affecting the result.
		bitTable[33] = 3;
		bitTable[36] = 64;
		bitTable[38] = 32;
		bitTable[42] = -128;
		bitTable[43] = 4;
		bitTable[48] = 1;
		bitTable[61] = 1;
		bitTable[77] = 64;
		bitTable[78] = 3;
		bitTable[83] = 32;
		bitTable[87] = -128;
		bitTable[88] = 4;
		bitTable[92] = 64;
		bitTable[93] = 3;
		bitTable[96] = 16;
		bitTable[98] = 32;
		bitTable[102] = -16;
		bitTable[103] = 46;
		bitTable[107] = 96;
		bitTable[108] = 3;
		bitTable[109] = 40;
		bitTable[113] = 104;
		bitTable[114] = 64;
		bitTable[115] = 16;
		bitTable[117] = -16;
		bitTable[118] = 46;
		bitTable[119] = 1;
		bitTable[130] = 2;
		bitTable[141] = 64;
		bitTable[151] = 16;
		bitTable[159] = 32;
		bitTable[167] = 64;
		bitTable[171] = 16;
		bitTable[182] = 1;
		bitTable[197] = 64;
		bitTable[216] = 16;
		bitTable[230] = 48;
		bitTable[231] = 80;
		bitTable[234] = -128;
		bitTable[235] = 5;
		bitTable[241] = -128;
		bitTable[242] = 64;
		bitTable[244] = 65;
		bitTable[246] = 80;
		bitTable[248] = 2;
		bitTable[267] = 16;
		bitTable[273] = 66;
		bitTable[279] = -128;
		bitTable[280] = 1;
		bitTable[281] = 16;
		bitTable[282] = 96;
		bitTable[283] = 10;
		bitTable[288] = 64;
		bitTable[297] = 16;
		bitTable[303] = 2;
		bitTable[309] = -128;
		bitTable[310] = 1;
		bitTable[311] = 16;
		bitTable[312] = 96;
		bitTable[313] = 10;
		bitTable[318] = 64;
		bitTable[334] = 65;
		bitTable[340] = 2;
		bitTable[350] = 8;
		bitTable[365] = 32;
		bitTable[380] = 8;
		bitTable[381] = 16;
		bitTable[390] = -128;
		bitTable[395] = 49;
		bitTable[399] = 8;
		bitTable[410] = -64;
		bitTable[411] = 15;
		bitTable[422] = 64;
		bitTable[426] = 80;
		bitTable[442] = 1;
		bitTable[461] = 16;
		bitTable[470] = 2;
		bitTable[488] = 2;
		bitTable[490] = 2;
		bitTable[504] = 2;
		bitTable[519] = 28;
		bitTable[527] = 64;
		bitTable[530] = 32;
		bitTable[531] = 16;
		bitTable[549] = -128;
		bitTable[565] = 1;
		bitTable[573] = 3;
		bitTable[576] = 64;
		bitTable[578] = 32;
		bitTable[580] = -128;
		bitTable[581] = 1;
		bitTable[582] = -128;
		bitTable[583] = 4;
		bitTable[588] = 3;
		bitTable[591] = 64;
		bitTable[593] = 32;
		bitTable[596] = 1;
		bitTable[597] = -128;
		bitTable[598] = 4;
		bitTable[610] = 64;
		bitTable[626] = 1;
		bitTable[640] = -64;
		bitTable[655] = -128;
		bitTable[656] = 1;
		bitTable[660] = -128;
		bitTable[667] = 8;
		bitTable[669] = -128;
		bitTable[670] = 1;
		bitTable[671] = 8;
		bitTable[672] = -16;
		bitTable[673] = 47;
		bitTable[678] = 2;
		bitTable[687] = -48;
		bitTable[688] = 4;
		bitTable[699] = -128;
		bitTable[700] = 1;
		bitTable[701] = 16;
		bitTable[702] = 80;
		bitTable[708] = 66;
		bitTable[714] = -128;
		bitTable[715] = 1;
		bitTable[716] = 16;
		bitTable[717] = -64;
		bitTable[718] = 4;
		bitTable[732] = 16;
		bitTable[733] = 32;
		bitTable[736] = 1;
		bitTable[738] = 70;
		bitTable[740] = -56;
		bitTable[741] = 15;
		bitTable[743] = 16;
		bitTable[744] = -128;
		bitTable[745] = 1;
		bitTable[746] = 16;
		bitTable[747] = -64;
		bitTable[748] = 4;
		bitTable[763] = 32;
		bitTable[768] = 2;
		bitTable[777] = -80;
		bitTable[778] = 14;
		bitTable[781] = 1;
		bitTable[783] = 70;
		bitTable[785] = -56;
		bitTable[786] = 15;
		bitTable[788] = 16;
		bitTable[789] = -128;
		bitTable[790] = 1;
		bitTable[791] = 16;
		bitTable[792] = 64;
		bitTable[793] = 32;
		bitTable[807] = 32;
		bitTable[808] = 10;
	}

	/**
	 * Built when CodecTable is initialized. The first reference to a ChannelConfig or
	 * ChannelPattern preset triggers that nested class's initialization, including its static
	 * block, so each copy() sees the final preset rather than the zeroed placeholder. The table
	 * has 120 rows, and row t carries typeT t. Each preset goes through copy() and is copied again
	 * by the constructor, so no entry shares a packed byte with a preset or with another entry.
	 */
	static CodecEntry[] entries =
	{
		new CodecEntry((byte)(0), CategoryTable.Code0, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 0, 0, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(1), CategoryTable.Code0, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 0, 1, 1, 0, 0, 0, (byte)(0), false, 1, (byte)(22), 0, (byte)(0), 1, 2, 0, 1, 0),
		new CodecEntry((byte)(2), CategoryTable.Code1, 0, false, ChannelConfig.presetC.copy(), ChannelPattern.presetC.copy(), 0, 0, 0, 0, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(3), CategoryTable.Code2, 0, false, ChannelConfig.presetC.copy(), ChannelPattern.presetC.copy(), 0, 0, 0, 0, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(4), CategoryTable.Code3, 0, false, ChannelConfig.presetC.copy(), ChannelPattern.presetC.copy(), 0, 0, 0, 0, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(5), CategoryTable.Code5, 0, false, ChannelConfig.presetC.copy(), ChannelPattern.presetB.copy(), 0, 0, 0, 0, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(6), CategoryTable.Code4, 0, false, ChannelConfig.presetC.copy(), ChannelPattern.presetC.copy(), 0, 0, 0, 0, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(7), CategoryTable.Code6, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 1, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(8), CategoryTable.Code78, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 45, 60, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(9), CategoryTable.Code40, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(10), CategoryTable.Code149, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(11), CategoryTable.Code49, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(12), CategoryTable.Code217, 0, false, ChannelConfig.presetF.copy(), ChannelPattern.presetC.copy(), 2, 2, 135, 135, 0, 150, 165, (byte)(52), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(13), CategoryTable.Code42, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 2, 1, 135, 0, 0, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(14), CategoryTable.Code79, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(15), CategoryTable.Code36, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 135, 0, 0, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(16), CategoryTable.Code34, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 2, 30, 135, 0, 180, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(17), CategoryTable.Code128, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(18), CategoryTable.Code109, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 135, 0, 0, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(19), CategoryTable.Code172, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(20), CategoryTable.Code150, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(21), CategoryTable.Code63, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(22), CategoryTable.Code185, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetB.copy(), 2, 0, 135, 135, 195, 210, 135, (byte)(54), false, 2, (byte)(0), 0, (byte)(0), 4, 2, 0, 225, 240),
		new CodecEntry((byte)(23), CategoryTable.Code92, 0, false, ChannelConfig.presetE.copy(), ChannelPattern.presetD.copy(), 0, 1, 1, 135, 0, 0, 165, (byte)(22), false, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(24), CategoryTable.Code197, 0, false, ChannelConfig.presetG.copy(), ChannelPattern.presetC.copy(), 2, 1, 90, 90, 0, 45, 0, (byte)(0), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(25), CategoryTable.Code68, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetC.copy(), 2, 0, 255, 255, 0, 270, 255, (byte)(0), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(26), CategoryTable.Code146, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 1, 0, 30, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(27), CategoryTable.Code58, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(28), CategoryTable.Code106, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(29), CategoryTable.Code174, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 285, 0, 300, 315, (byte)(30), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(30), CategoryTable.Code96, 0, false, ChannelConfig.presetE.copy(), ChannelPattern.presetC.copy(), 2, 0, 255, 255, 0, 270, 255, (byte)(0), false, 1, (byte)(102), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(31), CategoryTable.Code115, 3, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 0, 1, 135, 0, 0, 165, (byte)(52), false, 2, (byte)(0), 0, (byte)(0), 14, 1, 0, 1, 0),
		new CodecEntry((byte)(32), CategoryTable.Code82, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetC.copy(), 2, 1, 90, 105, 0, 330, 105, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(33), CategoryTable.Code142, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(34), CategoryTable.Code138, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(35), CategoryTable.Code52, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetF.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(36), CategoryTable.Code54, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(37), CategoryTable.Code91, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(38), CategoryTable.Code67, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetC.copy(), 2, 1, 90, 105, 0, 330, 105, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(39), CategoryTable.Code87, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(40), CategoryTable.Code152, 0, false, ChannelConfig.presetF.copy(), ChannelPattern.presetC.copy(), 0, 1, 1, 135, 0, 0, 165, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(41), CategoryTable.Code153, 0, true, ChannelConfig.presetI.copy(), ChannelPattern.presetC.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(42), CategoryTable.Code62, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(43), CategoryTable.Code155, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 1, 2, 1, 135, 345, 0, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(44), CategoryTable.Code110, 0, true, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 1, 0, 345, 360, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 9, 0, 0, 0, 0),
		new CodecEntry((byte)(45), CategoryTable.Code17, 0, true, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 0, 135, 135, 0, 375, 135, (byte)(54), false, 2, (byte)(0), 0, (byte)(0), 8, 0, 390, 0, 135),
		new CodecEntry((byte)(46), CategoryTable.Code200, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 1, 0, 30, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 405, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(47), CategoryTable.Code202, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 1, 0, 30, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 405, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(48), CategoryTable.Code203, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 1, 0, 30, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 405, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(49), CategoryTable.Code205, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 1, 0, 30, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 405, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(50), CategoryTable.Code206, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 1, 0, 30, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 405, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(51), CategoryTable.Code208, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 1, 0, 30, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 405, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(52), CategoryTable.Code85, 0, true, ChannelConfig.presetB.copy(), ChannelPattern.presetB.copy(), 2, 0, 135, 135, 165, 0, 135, (byte)(54), false, 0, (byte)(0), 0, (byte)(0), 2, 0, 0, 1, 420),
		new CodecEntry((byte)(53), CategoryTable.Code33, 0, true, ChannelConfig.presetB.copy(), ChannelPattern.presetB.copy(), 0, 1, 1, 105, 0, 120, 105, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(54), CategoryTable.Code167, 0, true, ChannelConfig.presetB.copy(), ChannelPattern.presetB.copy(), 2, 0, 135, 135, 135, 0, 0, (byte)(0), false, 1, (byte)(22), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(55), CategoryTable.Code88, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(56), CategoryTable.Code76, 0, true, ChannelConfig.presetB.copy(), ChannelPattern.presetB.copy(), 2, 1, 1, 135, 0, 435, 195, (byte)(22), false, 2, (byte)(0), 0, (byte)(0), 10, 2, 435, 0, 0),
		new CodecEntry((byte)(57), CategoryTable.Code72, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 1, 1, 135, 0, 0, 165, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(58), CategoryTable.Code189, 0, false, ChannelConfig.presetF.copy(), ChannelPattern.presetC.copy(), 0, 1, 1, 135, 0, 0, 165, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(59), CategoryTable.Code25, 0, false, ChannelConfig.presetF.copy(), ChannelPattern.presetC.copy(), 0, 2, 1, 135, 45, 450, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(60), CategoryTable.Code211, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(61), CategoryTable.Code71, 0, true, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 1, 1, 135, 0, 0, 165, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(62), CategoryTable.Code102, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(63), CategoryTable.Code175, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(64), CategoryTable.Code134, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetC.copy(), 2, 1, 90, 135, 0, 0, 465, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(65), CategoryTable.Code29, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetG.copy(), 2, 1, 90, 105, 0, 480, 105, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(66), CategoryTable.Code210, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 135, 0, 0, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(67), CategoryTable.Code11, 0, true, ChannelConfig.presetH.copy(), ChannelPattern.presetC.copy(), 2, 1, 90, 105, 0, 120, 105, (byte)(22), false, 0, (byte)(0), 0, (byte)(120), 7, 1, 0, 225, 240),
		new CodecEntry((byte)(68), CategoryTable.Code133, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 1, 135, 0, 0, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(69), CategoryTable.Code137, 0, true, ChannelConfig.presetJ.copy(), ChannelPattern.presetC.copy(), 2, 1, 135, 135, 0, 0, 195, (byte)(22), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(70), CategoryTable.Code61, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetF.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(71), CategoryTable.Code170, 0, false, ChannelConfig.presetC.copy(), ChannelPattern.presetB.copy(), 0, 0, 1, 135, 0, 0, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(72), CategoryTable.Code179, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 135, 0, 0, 165, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(73), CategoryTable.Code66, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 0, 30, 135, 0, 495, 195, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(74), CategoryTable.Code141, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 0, 1, 135, 0, 510, 525, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(75), CategoryTable.Code173, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 0, 1, 135, 0, 510, 525, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(76), CategoryTable.Code44, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 0, 1, 135, 0, 510, 525, (byte)(52), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(77), CategoryTable.Code159, 0, false, ChannelConfig.presetK.copy(), ChannelPattern.presetC.copy(), 2, 2, 135, 135, 0, 150, 165, (byte)(52), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(78), CategoryTable.Code213, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetF.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(79), CategoryTable.Code81, 0, true, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 0, 450, 450, 0, 540, 450, (byte)(0), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(80), CategoryTable.Code75, 0, false, ChannelConfig.presetL.copy(), ChannelPattern.presetC.copy(), 2, 0, 450, 450, 0, 555, 450, (byte)(0), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(81), CategoryTable.Code93, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(82), CategoryTable.Code184, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 150, 0, 0, 150, (byte)(0), false, 1, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(83), CategoryTable.Code48, 3, true, ChannelConfig.presetH.copy(), ChannelPattern.presetE.copy(), 2, 1, 90, 105, 0, 120, 105, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 7, 1, 0, 225, 240),
		new CodecEntry((byte)(84), CategoryTable.Code132, 0, true, ChannelConfig.presetH.copy(), ChannelPattern.presetE.copy(), 2, 1, 90, 105, 0, 120, 105, (byte)(22), false, 0, (byte)(0), 0, (byte)(120), 7, 1, 0, 225, 240),
		new CodecEntry((byte)(85), CategoryTable.Code94, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(86), CategoryTable.Code215, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 0, 570, 585, 0, 600, 615, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(87), CategoryTable.Code218, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 0, 585, 585, 0, 630, 615, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(88), CategoryTable.Code80, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 0, 30, 30, 0, 645, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(89), CategoryTable.Code97, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(90), CategoryTable.Code95, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(91), CategoryTable.Code144, 3, false, ChannelConfig.presetC.copy(), ChannelPattern.presetC.copy(), 2, 0, 1, 135, 0, 0, 165, (byte)(52), false, 2, (byte)(0), 0, (byte)(0), 12, 1, 0, 1, 0),
		new CodecEntry((byte)(92), CategoryTable.Code13, 0, false, ChannelConfig.presetF.copy(), ChannelPattern.presetC.copy(), 2, 1, 1, 135, 45, 450, 195, (byte)(22), false, 2, (byte)(0), 0, (byte)(0), 6, 2, 660, 0, 0),
		new CodecEntry((byte)(93), CategoryTable.Code183, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(94), CategoryTable.Code90, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(95), CategoryTable.Code70, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(96), CategoryTable.Code129, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(97), CategoryTable.Code192, 3, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 0, 1, 135, 0, 0, 165, (byte)(52), false, 2, (byte)(0), 0, (byte)(0), 13, 1, 0, 1, 0),
		new CodecEntry((byte)(98), CategoryTable.Code111, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(99), CategoryTable.Code103, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(100), CategoryTable.Code135, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetB.copy(), 2, 1, 255, 675, 0, 690, 0, (byte)(0), false, 1, (byte)(102), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(101), CategoryTable.Code214, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetB.copy(), 2, 0, 255, 255, 0, 270, 255, (byte)(0), false, 1, (byte)(102), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(102), CategoryTable.Code6, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetC.copy(), 2, 0, 255, 255, 0, 705, 255, (byte)(0), false, 2, (byte)(102), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(103), CategoryTable.Code180, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 2, 0, 720, 255, 0, 735, 750, (byte)(109), false, 2, (byte)(0), 0, (byte)(0), 5, 2, 0, 225, 240),
		new CodecEntry((byte)(104), CategoryTable.Code8, 1, false, ChannelConfig.presetF.copy(), ChannelPattern.presetC.copy(), 2, 1, 1, 135, 45, 450, 165, (byte)(22), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(105), CategoryTable.Code31, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetB.copy(), 2, 0, 255, 255, 0, 270, 255, (byte)(0), false, 1, (byte)(102), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(106), CategoryTable.Code188, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetE.copy(), 2, 0, 720, 255, 0, 735, 750, (byte)(109), false, 2, (byte)(0), 0, (byte)(0), 5, 2, 0, 225, 240),
		new CodecEntry((byte)(107), CategoryTable.Code136, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetB.copy(), 2, 0, 255, 255, 0, 270, 255, (byte)(0), false, 1, (byte)(102), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(108), CategoryTable.Code220, 1, false, ChannelConfig.presetB.copy(), ChannelPattern.presetE.copy(), 2, 0, 1, 135, 0, 0, 165, (byte)(52), false, 2, (byte)(0), 0, (byte)(0), 3, 2, 0, 1, 0),
		new CodecEntry((byte)(109), CategoryTable.Code198, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetB.copy(), 2, 0, 765, 255, 0, 780, 795, (byte)(101), false, 1, (byte)(102), 0, (byte)(103), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(110), CategoryTable.Code190, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(111), CategoryTable.Code98, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(112), CategoryTable.Code182, 0, true, ChannelConfig.presetE.copy(), ChannelPattern.presetF.copy(), 2, 2, 90, 105, 0, 120, 105, (byte)(22), true, 0, (byte)(0), 0, (byte)(120), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(113), CategoryTable.Code23, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 1, 2, 30, 30, 0, 0, 75, (byte)(22), true, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(114), CategoryTable.Code10, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 1, 1, 135, 0, 0, 165, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(115), CategoryTable.Code181, 3, false, ChannelConfig.presetH.copy(), ChannelPattern.presetE.copy(), 2, 1, 90, 105, 0, 120, 105, (byte)(22), false, 0, (byte)(0), 0, (byte)(0), 7, 1, 0, 225, 240),
		new CodecEntry((byte)(116), CategoryTable.Code171, 3, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 2, 2, 1, 135, 0, 0, 165, (byte)(52), false, 2, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(117), CategoryTable.Code124, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 1, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(118), CategoryTable.Code60, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 1, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0),
		new CodecEntry((byte)(119), CategoryTable.Code127, 0, false, ChannelConfig.presetB.copy(), ChannelPattern.presetC.copy(), 0, 0, 1, 1, 0, 0, 0, (byte)(0), false, 0, (byte)(0), 0, (byte)(0), 0, 0, 0, 0, 0)
	};
}
