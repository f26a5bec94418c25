/*
 * Builds one shared table that maps glyph name strings to arrays of integers. The single instance
 * is created while the class initializes. Its private constructor fills the inherited GlyphNameMap
 * through 203 putGlyphIds calls, each passing a one-element array. Callers reach the table only
 * through getInstance, so every lookup sees the same filled map, and the JVM's class
 * initialization rules guarantee the constructor finishes before getInstance can return.
 */
package com.aspose.font2;

class EncodingRegistry extends GlyphNameMap
{
	/**
	 * Created eagerly when the class is first initialized, so the first touch of EncodingRegistry
	 * pays for all 203 insertions. It is assigned only here, since the sole constructor is
	 * private.
	 */
	private static EncodingRegistry instance = new EncodingRegistry();	
	/**
	 * Returns the object built during class initialization, which is never null here because the
	 * field initializer runs before any static method can be called.
	 */
	public static EncodingRegistry getInstance() { return instance; }

	/**
	 * Private so that no second registry can be made. The call order below is the insertion order
	 * into GlyphNameMap, which matters wherever putGlyphIds treats a repeated name differently
	 * from a new one.
	 */
	private EncodingRegistry()
	{
        // The name space is passed twice, first with 32 and then with 160. Whether the second call
        // adds to the first entry or replaces it is decided by putGlyphIds, so swapping or
        // removing either line can change what a lookup of space returns.
        putGlyphIds("space", new int[] { 32 });
        putGlyphIds("space", new int[] { 160 });
        // From here on, names are a plus a number, and the numbers in the names do not follow the
        // values: for example a202 sits between a2 and a3 with 9987, because calls run in roughly
        // ascending value order rather than name order.
        putGlyphIds("a1", new int[] { 9985 });
        putGlyphIds("a2", new int[] { 9986 });
        putGlyphIds("a202", new int[] { 9987 });
        putGlyphIds("a3", new int[] { 9988 });
        // Values in this run climb by one per line from 9985, but some lines break the step: a4
        // gets 9742 where 9989 would continue it, and a11 and a12 below take 9755 and 9758.
        putGlyphIds("a4", new int[] { 9742 });
        putGlyphIds("a5", new int[] { 9990 });
        putGlyphIds("a119", new int[] { 9991 });
        putGlyphIds("a118", new int[] { 9992 });
        putGlyphIds("a117", new int[] { 9993 });
        putGlyphIds("a11", new int[] { 9755 });
        putGlyphIds("a12", new int[] { 9758 });
        putGlyphIds("a13", new int[] { 9996 });
        putGlyphIds("a14", new int[] { 9997 });
        putGlyphIds("a15", new int[] { 9998 });
        putGlyphIds("a16", new int[] { 9999 });
        putGlyphIds("a105", new int[] { 10000 });
        putGlyphIds("a17", new int[] { 10001 });
        putGlyphIds("a18", new int[] { 10002 });
        putGlyphIds("a19", new int[] { 10003 });
        putGlyphIds("a20", new int[] { 10004 });
        putGlyphIds("a21", new int[] { 10005 });
        putGlyphIds("a22", new int[] { 10006 });
        putGlyphIds("a23", new int[] { 10007 });
        putGlyphIds("a24", new int[] { 10008 });
        putGlyphIds("a25", new int[] { 10009 });
        putGlyphIds("a26", new int[] { 10010 });
        putGlyphIds("a27", new int[] { 10011 });
        putGlyphIds("a28", new int[] { 10012 });
        putGlyphIds("a6", new int[] { 10013 });
        putGlyphIds("a7", new int[] { 10014 });
        putGlyphIds("a8", new int[] { 10015 });
        putGlyphIds("a9", new int[] { 10016 });
        putGlyphIds("a10", new int[] { 10017 });
        putGlyphIds("a29", new int[] { 10018 });
        putGlyphIds("a30", new int[] { 10019 });
        putGlyphIds("a31", new int[] { 10020 });
        putGlyphIds("a32", new int[] { 10021 });
        putGlyphIds("a33", new int[] { 10022 });
        putGlyphIds("a34", new int[] { 10023 });
        // Another break in the step: a35 takes 9733 while its neighbours a34 and a36 take 10023
        // and 10025, so a new entry here cannot assume its value is the previous one plus one.
        putGlyphIds("a35", new int[] { 9733 });
        putGlyphIds("a36", new int[] { 10025 });
        putGlyphIds("a37", new int[] { 10026 });
        putGlyphIds("a38", new int[] { 10027 });
        putGlyphIds("a39", new int[] { 10028 });
        putGlyphIds("a40", new int[] { 10029 });
        putGlyphIds("a41", new int[] { 10030 });
        putGlyphIds("a42", new int[] { 10031 });
        putGlyphIds("a43", new int[] { 10032 });
        putGlyphIds("a44", new int[] { 10033 });
        putGlyphIds("a45", new int[] { 10034 });
        putGlyphIds("a46", new int[] { 10035 });
        putGlyphIds("a47", new int[] { 10036 });
        putGlyphIds("a48", new int[] { 10037 });
        putGlyphIds("a49", new int[] { 10038 });
        putGlyphIds("a50", new int[] { 10039 });
        putGlyphIds("a51", new int[] { 10040 });
        putGlyphIds("a52", new int[] { 10041 });
        putGlyphIds("a53", new int[] { 10042 });
        putGlyphIds("a54", new int[] { 10043 });
        putGlyphIds("a55", new int[] { 10044 });
        putGlyphIds("a56", new int[] { 10045 });
        putGlyphIds("a57", new int[] { 10046 });
        putGlyphIds("a58", new int[] { 10047 });
        putGlyphIds("a59", new int[] { 10048 });
        putGlyphIds("a60", new int[] { 10049 });
        putGlyphIds("a61", new int[] { 10050 });
        putGlyphIds("a62", new int[] { 10051 });
        putGlyphIds("a63", new int[] { 10052 });
        putGlyphIds("a64", new int[] { 10053 });
        putGlyphIds("a65", new int[] { 10054 });
        putGlyphIds("a66", new int[] { 10055 });
        putGlyphIds("a67", new int[] { 10056 });
        putGlyphIds("a68", new int[] { 10057 });
        putGlyphIds("a69", new int[] { 10058 });
        putGlyphIds("a70", new int[] { 10059 });
        // Likewise a71, a73, a76, a77, a78 and a81 take values below 9700 amid a run near 10060,
        // so the values in this stretch do not form a contiguous range.
        putGlyphIds("a71", new int[] { 9679 });
        putGlyphIds("a72", new int[] { 10061 });
        putGlyphIds("a73", new int[] { 9632 });
        putGlyphIds("a74", new int[] { 10063 });
        putGlyphIds("a203", new int[] { 10064 });
        putGlyphIds("a75", new int[] { 10065 });
        putGlyphIds("a204", new int[] { 10066 });
        putGlyphIds("a76", new int[] { 9650 });
        putGlyphIds("a77", new int[] { 9660 });
        putGlyphIds("a78", new int[] { 9670 });
        putGlyphIds("a79", new int[] { 10070 });
        putGlyphIds("a81", new int[] { 9687 });
        putGlyphIds("a82", new int[] { 10072 });
        putGlyphIds("a83", new int[] { 10073 });
        putGlyphIds("a84", new int[] { 10074 });
        putGlyphIds("a97", new int[] { 10075 });
        putGlyphIds("a98", new int[] { 10076 });
        putGlyphIds("a99", new int[] { 10077 });
        putGlyphIds("a100", new int[] { 10078 });
        // These fourteen entries, a89 to a96 mixed with a85 to a88, a205 and a206, take the
        // consecutive values 63703 through 63716, far apart from every other value in the table.
        putGlyphIds("a89 ", new int[] { 63703 });
        putGlyphIds("a90 ", new int[] { 63704 });
        putGlyphIds("a93 ", new int[] { 63705 });
        putGlyphIds("a94 ", new int[] { 63706 });
        putGlyphIds("a91 ", new int[] { 63707 });
        putGlyphIds("a92 ", new int[] { 63708 });
        putGlyphIds("a205", new int[] { 63709 });
        putGlyphIds("a85 ", new int[] { 63710 });
        putGlyphIds("a206", new int[] { 63711 });
        putGlyphIds("a86 ", new int[] { 63712 });
        putGlyphIds("a87 ", new int[] { 63713 });
        putGlyphIds("a88 ", new int[] { 63714 });
        putGlyphIds("a95 ", new int[] { 63715 });
        putGlyphIds("a96 ", new int[] { 63716 });
        putGlyphIds("a101", new int[] { 10081 });
        putGlyphIds("a102", new int[] { 10082 });
        putGlyphIds("a103", new int[] { 10083 });
        putGlyphIds("a104", new int[] { 10084 });
        putGlyphIds("a106", new int[] { 10085 });
        putGlyphIds("a107", new int[] { 10086 });
        putGlyphIds("a108", new int[] { 10087 });
        // Four names listed in descending order from a112 to a109 take 9827, 9830, 9829 and 9824,
        // so neither the names nor the values are sorted here.
        putGlyphIds("a112", new int[] { 9827 });
        putGlyphIds("a111", new int[] { 9830 });
        putGlyphIds("a110", new int[] { 9829 });
        putGlyphIds("a109", new int[] { 9824 });
        // Ten names a120 to a129 take 9312 to 9321, one per step, so a value here is 9312 plus the
        // name number minus 120: for example a125 gives 9312 + 5 = 9317.
        putGlyphIds("a120", new int[] { 9312 });
        putGlyphIds("a121", new int[] { 9313 });
        putGlyphIds("a122", new int[] { 9314 });
        putGlyphIds("a123", new int[] { 9315 });
        putGlyphIds("a124", new int[] { 9316 });
        putGlyphIds("a125", new int[] { 9317 });
        putGlyphIds("a126", new int[] { 9318 });
        putGlyphIds("a127", new int[] { 9319 });
        putGlyphIds("a128", new int[] { 9320 });
        putGlyphIds("a129", new int[] { 9321 });
        // This is the longest regular run: a130 to a160 take 10102 to 10132, so name number n maps
        // to 10102 + (n − 130). For example a145 gives 10102 + 15 = 10117, matching its line.
        putGlyphIds("a130", new int[] { 10102 });
        putGlyphIds("a131", new int[] { 10103 });
        putGlyphIds("a132", new int[] { 10104 });
        putGlyphIds("a133", new int[] { 10105 });
        putGlyphIds("a134", new int[] { 10106 });
        putGlyphIds("a135", new int[] { 10107 });
        putGlyphIds("a136", new int[] { 10108 });
        putGlyphIds("a137", new int[] { 10109 });
        putGlyphIds("a138", new int[] { 10110 });
        putGlyphIds("a139", new int[] { 10111 });
        putGlyphIds("a140", new int[] { 10112 });
        putGlyphIds("a141", new int[] { 10113 });
        putGlyphIds("a142", new int[] { 10114 });
        putGlyphIds("a143", new int[] { 10115 });
        putGlyphIds("a144", new int[] { 10116 });
        putGlyphIds("a145", new int[] { 10117 });
        putGlyphIds("a146", new int[] { 10118 });
        putGlyphIds("a147", new int[] { 10119 });
        putGlyphIds("a148", new int[] { 10120 });
        putGlyphIds("a149", new int[] { 10121 });
        putGlyphIds("a150", new int[] { 10122 });
        putGlyphIds("a151", new int[] { 10123 });
        putGlyphIds("a152", new int[] { 10124 });
        putGlyphIds("a153", new int[] { 10125 });
        putGlyphIds("a154", new int[] { 10126 });
        putGlyphIds("a155", new int[] { 10127 });
        putGlyphIds("a156", new int[] { 10128 });
        putGlyphIds("a157", new int[] { 10129 });
        putGlyphIds("a158", new int[] { 10130 });
        putGlyphIds("a159", new int[] { 10131 });
        putGlyphIds("a160", new int[] { 10132 });
        // These three names drop to 8594, 8596 and 8597, while a162, which falls between a161 and
        // a163 by number, appears later with 10147.
        putGlyphIds("a161", new int[] { 8594 });
        putGlyphIds("a163", new int[] { 8596 });
        putGlyphIds("a164", new int[] { 8597 });
        // From here to the end the values climb from 10136 to 10174 in call order while the name
        // numbers are scattered. 10160 does not appear, since a182 takes 10159 and a201 takes
        // 10161.
        putGlyphIds("a196", new int[] { 10136 });
        putGlyphIds("a165", new int[] { 10137 });
        putGlyphIds("a192", new int[] { 10138 });
        putGlyphIds("a166", new int[] { 10139 });
        putGlyphIds("a167", new int[] { 10140 });
        putGlyphIds("a168", new int[] { 10141 });
        putGlyphIds("a169", new int[] { 10142 });
        putGlyphIds("a170", new int[] { 10143 });
        putGlyphIds("a171", new int[] { 10144 });
        putGlyphIds("a172", new int[] { 10145 });
        putGlyphIds("a173", new int[] { 10146 });
        putGlyphIds("a162", new int[] { 10147 });
        putGlyphIds("a174", new int[] { 10148 });
        putGlyphIds("a175", new int[] { 10149 });
        putGlyphIds("a176", new int[] { 10150 });
        putGlyphIds("a177", new int[] { 10151 });
        putGlyphIds("a178", new int[] { 10152 });
        putGlyphIds("a179", new int[] { 10153 });
        putGlyphIds("a193", new int[] { 10154 });
        putGlyphIds("a180", new int[] { 10155 });
        putGlyphIds("a199", new int[] { 10156 });
        putGlyphIds("a181", new int[] { 10157 });
        putGlyphIds("a200", new int[] { 10158 });
        putGlyphIds("a182", new int[] { 10159 });
        putGlyphIds("a201", new int[] { 10161 });
        putGlyphIds("a183", new int[] { 10162 });
        putGlyphIds("a184", new int[] { 10163 });
        putGlyphIds("a197", new int[] { 10164 });
        putGlyphIds("a185", new int[] { 10165 });
        putGlyphIds("a194", new int[] { 10166 });
        putGlyphIds("a198", new int[] { 10167 });
        putGlyphIds("a186", new int[] { 10168 });
        putGlyphIds("a195", new int[] { 10169 });
        putGlyphIds("a187", new int[] { 10170 });
        putGlyphIds("a188", new int[] { 10171 });
        putGlyphIds("a189", new int[] { 10172 });
        putGlyphIds("a190", new int[] { 10173 });
        putGlyphIds("a191", new int[] { 10174 });

    }
}
