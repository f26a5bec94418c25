/*
 * Holds one shared, prebuilt table that pairs names with integer codes on top of EncodingMap. The
 * single instance is created during class initialization, and its private constructor fills the
 * table through 203 addMapping calls, so every caller of getInstance sees the same fully populated
 * map. All lookup behaviour comes from EncodingMap; only the contents are defined here.
 */
package com.aspose.font;

/**
 * How a repeated name is treated is up to EncodingMap; the name space is added twice, first with
 * 32 and then with 160. Entries 110 to 116 take 10081 to 10087, entries 117 to 120 take 9827,
 * 9830, 9829 and 9824 in that order, and entries 162 to 164 take 8594, 8596 and 8597.
 */
final class CharsetMapper extends EncodingMap
{
	/**
	 * Created eagerly, so the whole table is built when the class is first initialized rather than
	 * on first lookup. The JVM finishes class initialization before other threads can read this
	 * field, so no caller sees a half-filled map; nothing in the class reassigns it.
	 */
	private static CharsetMapper instance = new CharsetMapper();

	/**
	 * Returns the same object on every call; there is no lazy path and no locking, because
	 * construction has already finished during class initialization.
	 */
	public static CharsetMapper getInstance()
	{
		return instance;
	}

	/**
	 * For entries 2 to 95 the code is 9983 plus the entry number (entry 2 gives 9985, entry 95
	 * gives 10078), except entries 6, 11, 12, 41, 77, 79, 84, 85, 86 and 88, which take lower
	 * codes. Entries 96 to 109 run from 63703 to 63716, 121 to 130 from 9312 to 9321, 131 to 161
	 * from 10102 to 10132, and 165 to 202 from 10136 to 10174 with 10160 left out.
	 */
	private CharsetMapper()
	{
		/*   0 */ addMapping("space", 32);
		/*   1 */ addMapping("space", 160);
		/*   2 */ addMapping("a1", 9985);
		/*   3 */ addMapping("a2", 9986);
		/*   4 */ addMapping("a202", 9987);
		/*   5 */ addMapping("a3", 9988);
		/*   6 */ addMapping("a4", 9742);
		/*   7 */ addMapping("a5", 9990);
		/*   8 */ addMapping("a119", 9991);
		/*   9 */ addMapping("a118", 9992);
		/*  10 */ addMapping("a117", 9993);
		/*  11 */ addMapping("a11", 9755);
		/*  12 */ addMapping("a12", 9758);
		/*  13 */ addMapping("a13", 9996);
		/*  14 */ addMapping("a14", 9997);
		/*  15 */ addMapping("a15", 9998);
		/*  16 */ addMapping("a16", 9999);
		/*  17 */ addMapping("a105", 10000);
		/*  18 */ addMapping("a17", 10001);
		/*  19 */ addMapping("a18", 10002);
		/*  20 */ addMapping("a19", 10003);
		/*  21 */ addMapping("a20", 10004);
		/*  22 */ addMapping("a21", 10005);
		/*  23 */ addMapping("a22", 10006);
		/*  24 */ addMapping("a23", 10007);
		/*  25 */ addMapping("a24", 10008);
		/*  26 */ addMapping("a25", 10009);
		/*  27 */ addMapping("a26", 10010);
		/*  28 */ addMapping("a27", 10011);
		/*  29 */ addMapping("a28", 10012);
		/*  30 */ addMapping("a6", 10013);
		/*  31 */ addMapping("a7", 10014);
		/*  32 */ addMapping("a8", 10015);
		/*  33 */ addMapping("a9", 10016);
		/*  34 */ addMapping("a10", 10017);
		/*  35 */ addMapping("a29", 10018);
		/*  36 */ addMapping("a30", 10019);
		/*  37 */ addMapping("a31", 10020);
		/*  38 */ addMapping("a32", 10021);
		/*  39 */ addMapping("a33", 10022);
		/*  40 */ addMapping("a34", 10023);
		/*  41 */ addMapping("a35", 9733);
		/*  42 */ addMapping("a36", 10025);
		/*  43 */ addMapping("a37", 10026);
		/*  44 */ addMapping("a38", 10027);
		/*  45 */ addMapping("a39", 10028);
		/*  46 */ addMapping("a40", 10029);
		/*  47 */ addMapping("a41", 10030);
		/*  48 */ addMapping("a42", 10031);
		/*  49 */ addMapping("a43", 10032);
		/*  50 */ addMapping("a44", 10033);
		/*  51 */ addMapping("a45", 10034);
		/*  52 */ addMapping("a46", 10035);
		/*  53 */ addMapping("a47", 10036);
		/*  54 */ addMapping("a48", 10037);
		/*  55 */ addMapping("a49", 10038);
		/*  56 */ addMapping("a50", 10039);
		/*  57 */ addMapping("a51", 10040);
		/*  58 */ addMapping("a52", 10041);
		/*  59 */ addMapping("a53", 10042);
		/*  60 */ addMapping("a54", 10043);
		/*  61 */ addMapping("a55", 10044);
		/*  62 */ addMapping("a56", 10045);
		/*  63 */ addMapping("a57", 10046);
		/*  64 */ addMapping("a58", 10047);
		/*  65 */ addMapping("a59", 10048);
		/*  66 */ addMapping("a60", 10049);
		/*  67 */ addMapping("a61", 10050);
		/*  68 */ addMapping("a62", 10051);
		/*  69 */ addMapping("a63", 10052);
		/*  70 */ addMapping("a64", 10053);
		/*  71 */ addMapping("a65", 10054);
		/*  72 */ addMapping("a66", 10055);
		/*  73 */ addMapping("a67", 10056);
		/*  74 */ addMapping("a68", 10057);
		/*  75 */ addMapping("a69", 10058);
		/*  76 */ addMapping("a70", 10059);
		/*  77 */ addMapping("a71", 9679);
		/*  78 */ addMapping("a72", 10061);
		/*  79 */ addMapping("a73", 9632);
		/*  80 */ addMapping("a74", 10063);
		/*  81 */ addMapping("a203", 10064);
		/*  82 */ addMapping("a75", 10065);
		/*  83 */ addMapping("a204", 10066);
		/*  84 */ addMapping("a76", 9650);
		/*  85 */ addMapping("a77", 9660);
		/*  86 */ addMapping("a78", 9670);
		/*  87 */ addMapping("a79", 10070);
		/*  88 */ addMapping("a81", 9687);
		/*  89 */ addMapping("a82", 10072);
		/*  90 */ addMapping("a83", 10073);
		/*  91 */ addMapping("a84", 10074);
		/*  92 */ addMapping("a97", 10075);
		/*  93 */ addMapping("a98", 10076);
		/*  94 */ addMapping("a99", 10077);
		/*  95 */ addMapping("a100", 10078);
		/*  96 */ addMapping("a89 ", 63703);
		/*  97 */ addMapping("a90 ", 63704);
		/*  98 */ addMapping("a93 ", 63705);
		/*  99 */ addMapping("a94 ", 63706);
		/* 100 */ addMapping("a91 ", 63707);
		/* 101 */ addMapping("a92 ", 63708);
		/* 102 */ addMapping("a205", 63709);
		/* 103 */ addMapping("a85 ", 63710);
		/* 104 */ addMapping("a206", 63711);
		/* 105 */ addMapping("a86 ", 63712);
		/* 106 */ addMapping("a87 ", 63713);
		/* 107 */ addMapping("a88 ", 63714);
		/* 108 */ addMapping("a95 ", 63715);
		/* 109 */ addMapping("a96 ", 63716);
		/* 110 */ addMapping("a101", 10081);
		/* 111 */ addMapping("a102", 10082);
		/* 112 */ addMapping("a103", 10083);
		/* 113 */ addMapping("a104", 10084);
		/* 114 */ addMapping("a106", 10085);
		/* 115 */ addMapping("a107", 10086);
		/* 116 */ addMapping("a108", 10087);
		/* 117 */ addMapping("a112", 9827);
		/* 118 */ addMapping("a111", 9830);
		/* 119 */ addMapping("a110", 9829);
		/* 120 */ addMapping("a109", 9824);
		/* 121 */ addMapping("a120", 9312);
		/* 122 */ addMapping("a121", 9313);
		/* 123 */ addMapping("a122", 9314);
		/* 124 */ addMapping("a123", 9315);
		/* 125 */ addMapping("a124", 9316);
		/* 126 */ addMapping("a125", 9317);
		/* 127 */ addMapping("a126", 9318);
		/* 128 */ addMapping("a127", 9319);
		/* 129 */ addMapping("a128", 9320);
		/* 130 */ addMapping("a129", 9321);
		/* 131 */ addMapping("a130", 10102);
		/* 132 */ addMapping("a131", 10103);
		/* 133 */ addMapping("a132", 10104);
		/* 134 */ addMapping("a133", 10105);
		/* 135 */ addMapping("a134", 10106);
		/* 136 */ addMapping("a135", 10107);
		/* 137 */ addMapping("a136", 10108);
		/* 138 */ addMapping("a137", 10109);
		/* 139 */ addMapping("a138", 10110);
		/* 140 */ addMapping("a139", 10111);
		/* 141 */ addMapping("a140", 10112);
		/* 142 */ addMapping("a141", 10113);
		/* 143 */ addMapping("a142", 10114);
		/* 144 */ addMapping("a143", 10115);
		/* 145 */ addMapping("a144", 10116);
		/* 146 */ addMapping("a145", 10117);
		/* 147 */ addMapping("a146", 10118);
		/* 148 */ addMapping("a147", 10119);
		/* 149 */ addMapping("a148", 10120);
		/* 150 */ addMapping("a149", 10121);
		/* 151 */ addMapping("a150", 10122);
		/* 152 */ addMapping("a151", 10123);
		/* 153 */ addMapping("a152", 10124);
		/* 154 */ addMapping("a153", 10125);
		/* 155 */ addMapping("a154", 10126);
		/* 156 */ addMapping("a155", 10127);
		/* 157 */ addMapping("a156", 10128);
		/* 158 */ addMapping("a157", 10129);
		/* 159 */ addMapping("a158", 10130);
		/* 160 */ addMapping("a159", 10131);
		/* 161 */ addMapping("a160", 10132);
		/* 162 */ addMapping("a161", 8594);
		/* 163 */ addMapping("a163", 8596);
		/* 164 */ addMapping("a164", 8597);
		/* 165 */ addMapping("a196", 10136);
		/* 166 */ addMapping("a165", 10137);
		/* 167 */ addMapping("a192", 10138);
		/* 168 */ addMapping("a166", 10139);
		/* 169 */ addMapping("a167", 10140);
		/* 170 */ addMapping("a168", 10141);
		/* 171 */ addMapping("a169", 10142);
		/* 172 */ addMapping("a170", 10143);
		/* 173 */ addMapping("a171", 10144);
		/* 174 */ addMapping("a172", 10145);
		/* 175 */ addMapping("a173", 10146);
		/* 176 */ addMapping("a162", 10147);
		/* 177 */ addMapping("a174", 10148);
		/* 178 */ addMapping("a175", 10149);
		/* 179 */ addMapping("a176", 10150);
		/* 180 */ addMapping("a177", 10151);
		/* 181 */ addMapping("a178", 10152);
		/* 182 */ addMapping("a179", 10153);
		/* 183 */ addMapping("a193", 10154);
		/* 184 */ addMapping("a180", 10155);
		/* 185 */ addMapping("a199", 10156);
		/* 186 */ addMapping("a181", 10157);
		/* 187 */ addMapping("a200", 10158);
		/* 188 */ addMapping("a182", 10159);
		/* 189 */ addMapping("a201", 10161);
		/* 190 */ addMapping("a183", 10162);
		/* 191 */ addMapping("a184", 10163);
		/* 192 */ addMapping("a197", 10164);
		/* 193 */ addMapping("a185", 10165);
		/* 194 */ addMapping("a194", 10166);
		/* 195 */ addMapping("a198", 10167);
		/* 196 */ addMapping("a186", 10168);
		/* 197 */ addMapping("a195", 10169);
		/* 198 */ addMapping("a187", 10170);
		/* 199 */ addMapping("a188", 10171);
		/* 200 */ addMapping("a189", 10172);
		/* 201 */ addMapping("a190", 10173);
		/* 202 */ addMapping("a191", 10174);
	}
}
