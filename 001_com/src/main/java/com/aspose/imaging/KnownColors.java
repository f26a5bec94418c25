/*
 * Maps integer color ids to display names and packed ARGB values through two static tables that
 * are filled once when the class loads. Both tables use the same keys, every id from 27 through
 * 167, so any id that has a name also has a color. getArgb and getName only read the tables and
 * answer 0 or null for any other id. No method adds or removes entries after static
 * initialization.
 */
package com.aspose.imaging;

import com.aspose.imaging.internal.collections.Hashtable;

/**
 * Lookup tables from known color ids to their names and ARGB values.
 */
public class KnownColors
{
	/**
	 * Keyed by boxed color id and holding the String name; only populateNames writes to it.
	 */
	private static final Hashtable names;
	/**
	 * Keyed by boxed color id and holding the ARGB value as a boxed int. Hex literals with the top
	 * bit set, such as 0xff000000, are stored as negative ints.
	 */
	private static final Hashtable argbValues;

	static {
		// Both tables must exist before either populate method runs, because those methods write
		// into them. The two populate calls fill separate tables, so their order relative to each
		// other does not matter.
		names = new Hashtable();
		argbValues = new Hashtable();
		populateArgb();
		populateNames();
	}

	/**
	 * Returns the packed ARGB int for an id, or 0 when the id has no entry. No stored value is 0
	 * (even id 27 holds 0x00ffffff), so a 0 result always means an unknown id. For example,
	 * getArgb(37) returns 0xff0000ff and getArgb(200) returns 0.
	 */
	public static int getArgb(int knownColor)
	{
		// The int key is autoboxed here and boxed explicitly in the get below. Both give equal
		// Integer keys, so the check and the lookup agree.
		if (argbValues.containsKey(knownColor))
		{
			// The cast unboxes the stored Integer back into the int result.
			return (Integer) argbValues.get(Integer.valueOf(knownColor));
		}

		return 0;
	}

	/**
	 * Returns the name for an id, such as "Blue" for 37, or null for ids outside 27 through 167,
	 * so callers must handle a null result.
	 */
	public static String getName(int knownColor)
	{
		if (names.containsKey(knownColor))
		{
			return (String) names.get(Integer.valueOf(knownColor));
		}

		return null;
	}

	/**
	 * Fills names with one entry per id from 27 through 167 in ascending order. Each id here must
	 * match the key used for the same color in populateArgb.
	 */
	private static void populateNames()
	{
		names.set(27, "Transparent");
		names.set(28, "AliceBlue");
		names.set(29, "AntiqueWhite");
		names.set(30, "Aqua");
		names.set(31, "Aquamarine");
		names.set(32, "Azure");
		names.set(33, "Beige");
		names.set(34, "Bisque");
		// Names and values line up by id: 35 maps to "Black" here and to 0xff000000 in
		// populateArgb.
		names.set(35, "Black");
		names.set(36, "BlanchedAlmond");
		names.set(37, "Blue");
		names.set(38, "BlueViolet");
		names.set(39, "Brown");
		names.set(40, "BurlyWood");
		names.set(41, "CadetBlue");
		names.set(42, "Chartreuse");
		names.set(43, "Chocolate");
		names.set(44, "Coral");
		names.set(45, "CornflowerBlue");
		names.set(46, "Cornsilk");
		names.set(47, "Crimson");
		names.set(48, "Cyan");
		names.set(49, "DarkBlue");
		names.set(50, "DarkCyan");
		names.set(51, "DarkGoldenrod");
		names.set(52, "DarkGray");
		names.set(53, "DarkGreen");
		names.set(54, "DarkKhaki");
		names.set(55, "DarkMagenta");
		names.set(56, "DarkOliveGreen");
		names.set(57, "DarkOrange");
		names.set(58, "DarkOrchid");
		names.set(59, "DarkRed");
		names.set(60, "DarkSalmon");
		names.set(61, "DarkSeaGreen");
		names.set(62, "DarkSlateBlue");
		names.set(63, "DarkSlateGray");
		names.set(64, "DarkTurquoise");
		names.set(65, "DarkViolet");
		names.set(66, "DeepPink");
		names.set(67, "DeepSkyBlue");
		names.set(68, "DimGray");
		names.set(69, "DodgerBlue");
		names.set(70, "Firebrick");
		names.set(71, "FloralWhite");
		names.set(72, "ForestGreen");
		names.set(73, "Fuchsia");
		names.set(74, "Gainsboro");
		names.set(75, "GhostWhite");
		names.set(76, "Gold");
		names.set(77, "Goldenrod");
		names.set(78, "Gray");
		names.set(79, "Green");
		names.set(80, "GreenYellow");
		names.set(81, "Honeydew");
		names.set(82, "HotPink");
		names.set(83, "IndianRed");
		names.set(84, "Indigo");
		names.set(85, "Ivory");
		names.set(86, "Khaki");
		names.set(87, "Lavender");
		names.set(88, "LavenderBlush");
		names.set(89, "LawnGreen");
		names.set(90, "LemonChiffon");
		names.set(91, "LightBlue");
		names.set(92, "LightCoral");
		names.set(93, "LightCyan");
		names.set(94, "LightGoldenrodYellow");
		names.set(95, "LightGray");
		names.set(96, "LightGreen");
		names.set(97, "LightPink");
		names.set(98, "LightSalmon");
		names.set(99, "LightSeaGreen");
		names.set(100, "LightSkyBlue");
		names.set(101, "LightSlateGray");
		names.set(102, "LightSteelBlue");
		names.set(103, "LightYellow");
		names.set(104, "Lime");
		names.set(105, "LimeGreen");
		names.set(106, "Linen");
		names.set(107, "Magenta");
		names.set(108, "Maroon");
		names.set(109, "MediumAquamarine");
		names.set(110, "MediumBlue");
		names.set(111, "MediumOrchid");
		names.set(112, "MediumPurple");
		names.set(113, "MediumSeaGreen");
		names.set(114, "MediumSlateBlue");
		names.set(115, "MediumSpringGreen");
		names.set(116, "MediumTurquoise");
		names.set(117, "MediumVioletRed");
		names.set(118, "MidnightBlue");
		names.set(119, "MintCream");
		names.set(120, "MistyRose");
		names.set(121, "Moccasin");
		names.set(122, "NavajoWhite");
		names.set(123, "Navy");
		names.set(124, "OldLace");
		names.set(125, "Olive");
		names.set(126, "OliveDrab");
		names.set(127, "Orange");
		names.set(128, "OrangeRed");
		names.set(129, "Orchid");
		names.set(130, "PaleGoldenrod");
		names.set(131, "PaleGreen");
		names.set(132, "PaleTurquoise");
		names.set(133, "PaleVioletRed");
		names.set(134, "PapayaWhip");
		names.set(135, "PeachPuff");
		names.set(136, "Peru");
		names.set(137, "Pink");
		names.set(138, "Plum");
		names.set(139, "PowderBlue");
		names.set(140, "Purple");
		names.set(141, "Red");
		names.set(142, "RosyBrown");
		names.set(143, "RoyalBlue");
		names.set(144, "SaddleBrown");
		names.set(145, "Salmon");
		names.set(146, "SandyBrown");
		names.set(147, "SeaGreen");
		names.set(148, "SeaShell");
		names.set(149, "Sienna");
		names.set(150, "Silver");
		names.set(151, "SkyBlue");
		names.set(152, "SlateBlue");
		names.set(153, "SlateGray");
		names.set(154, "Snow");
		names.set(155, "SpringGreen");
		names.set(156, "SteelBlue");
		names.set(157, "Tan");
		names.set(158, "Teal");
		names.set(159, "Thistle");
		names.set(160, "Tomato");
		names.set(161, "Turquoise");
		names.set(162, "Violet");
		names.set(163, "Wheat");
		names.set(164, "White");
		names.set(165, "WhiteSmoke");
		names.set(166, "Yellow");
		names.set(167, "YellowGreen");
	}

	/**
	 * Fills argbValues with one value per id from 27 through 167, the same key set as
	 * populateNames. Each value packs alpha in the top byte, followed by red, green and blue.
	 */
	private static void populateArgb()
	{
		// Id 27 is the only entry whose alpha byte is 0x00. Every other value starts with 0xff and
		// so is fully opaque.
		argbValues.set(27, 0x00ffffff);
		argbValues.set(28, 0xfff0f8ff);
		argbValues.set(29, 0xfffaebd7);
		// Ids 30 and 48 share 0xff00ffff, so looking up a color by its ARGB value would not yield
		// a single id.
		argbValues.set(30, 0xff00ffff);
		argbValues.set(31, 0xff7fffd4);
		argbValues.set(32, 0xfff0ffff);
		argbValues.set(33, 0xfff5f5dc);
		argbValues.set(34, 0xffffe4c4);
		argbValues.set(35, 0xff000000);
		argbValues.set(36, 0xffffebcd);
		argbValues.set(37, 0xff0000ff);
		argbValues.set(38, 0xff8a2be2);
		argbValues.set(39, 0xffa52a2a);
		argbValues.set(40, 0xffdeb887);
		argbValues.set(41, 0xff5f9ea0);
		argbValues.set(42, 0xff7fff00);
		argbValues.set(43, 0xffd2691e);
		argbValues.set(44, 0xffff7f50);
		argbValues.set(45, 0xff6495ed);
		argbValues.set(46, 0xfffff8dc);
		argbValues.set(47, 0xffdc143c);
		argbValues.set(48, 0xff00ffff);
		argbValues.set(49, 0xff00008b);
		argbValues.set(50, 0xff008b8b);
		argbValues.set(51, 0xffb8860b);
		argbValues.set(52, 0xffa9a9a9);
		argbValues.set(53, 0xff006400);
		argbValues.set(54, 0xffbdb76b);
		argbValues.set(55, 0xff8b008b);
		argbValues.set(56, 0xff556b2f);
		argbValues.set(57, 0xffff8c00);
		argbValues.set(58, 0xff9932cc);
		argbValues.set(59, 0xff8b0000);
		argbValues.set(60, 0xffe9967a);
		argbValues.set(61, 0xff8fbc8b);
		argbValues.set(62, 0xff483d8b);
		argbValues.set(63, 0xff2f4f4f);
		argbValues.set(64, 0xff00ced1);
		argbValues.set(65, 0xff9400d3);
		argbValues.set(66, 0xffff1493);
		argbValues.set(67, 0xff00bfff);
		argbValues.set(68, 0xff696969);
		argbValues.set(69, 0xff1e90ff);
		argbValues.set(70, 0xffb22222);
		argbValues.set(71, 0xfffffaf0);
		argbValues.set(72, 0xff228b22);
		// Ids 73 and 107 both hold 0xffff00ff, another pair with the same value under different
		// ids and names.
		argbValues.set(73, 0xffff00ff);
		argbValues.set(74, 0xffdcdcdc);
		argbValues.set(75, 0xfff8f8ff);
		argbValues.set(76, 0xffffd700);
		argbValues.set(77, 0xffdaa520);
		argbValues.set(78, 0xff808080);
		argbValues.set(79, 0xff008000);
		argbValues.set(80, 0xffadff2f);
		argbValues.set(81, 0xfff0fff0);
		argbValues.set(82, 0xffff69b4);
		argbValues.set(83, 0xffcd5c5c);
		argbValues.set(84, 0xff4b0082);
		argbValues.set(85, 0xfffffff0);
		argbValues.set(86, 0xfff0e68c);
		argbValues.set(87, 0xffe6e6fa);
		argbValues.set(88, 0xfffff0f5);
		argbValues.set(89, 0xff7cfc00);
		argbValues.set(90, 0xfffffacd);
		argbValues.set(91, 0xffadd8e6);
		argbValues.set(92, 0xfff08080);
		argbValues.set(93, 0xffe0ffff);
		argbValues.set(94, 0xfffafad2);
		argbValues.set(95, 0xffd3d3d3);
		argbValues.set(96, 0xff90ee90);
		argbValues.set(97, 0xffffb6c1);
		argbValues.set(98, 0xffffa07a);
		argbValues.set(99, 0xff20b2aa);
		argbValues.set(100, 0xff87cefa);
		argbValues.set(101, 0xff778899);
		argbValues.set(102, 0xffb0c4de);
		argbValues.set(103, 0xffffffe0);
		argbValues.set(104, 0xff00ff00);
		argbValues.set(105, 0xff32cd32);
		argbValues.set(106, 0xfffaf0e6);
		argbValues.set(107, 0xffff00ff);
		argbValues.set(108, 0xff800000);
		argbValues.set(109, 0xff66cdaa);
		argbValues.set(110, 0xff0000cd);
		argbValues.set(111, 0xffba55d3);
		argbValues.set(112, 0xff9370db);
		argbValues.set(113, 0xff3cb371);
		argbValues.set(114, 0xff7b68ee);
		argbValues.set(115, 0xff00fa9a);
		argbValues.set(116, 0xff48d1cc);
		argbValues.set(117, 0xffc71585);
		argbValues.set(118, 0xff191970);
		argbValues.set(119, 0xfff5fffa);
		argbValues.set(120, 0xffffe4e1);
		argbValues.set(121, 0xffffe4b5);
		argbValues.set(122, 0xffffdead);
		argbValues.set(123, 0xff000080);
		argbValues.set(124, 0xfffdf5e6);
		argbValues.set(125, 0xff808000);
		argbValues.set(126, 0xff6b8e23);
		argbValues.set(127, 0xffffa500);
		argbValues.set(128, 0xffff4500);
		argbValues.set(129, 0xffda70d6);
		argbValues.set(130, 0xffeee8aa);
		argbValues.set(131, 0xff98fb98);
		argbValues.set(132, 0xffafeeee);
		argbValues.set(133, 0xffdb7093);
		argbValues.set(134, 0xffffefd5);
		argbValues.set(135, 0xffffdab9);
		argbValues.set(136, 0xffcd853f);
		argbValues.set(137, 0xffffc0cb);
		argbValues.set(138, 0xffdda0dd);
		argbValues.set(139, 0xffb0e0e6);
		argbValues.set(140, 0xff800080);
		argbValues.set(141, 0xffff0000);
		argbValues.set(142, 0xffbc8f8f);
		argbValues.set(143, 0xff4169e1);
		argbValues.set(144, 0xff8b4513);
		argbValues.set(145, 0xfffa8072);
		argbValues.set(146, 0xfff4a460);
		argbValues.set(147, 0xff2e8b57);
		argbValues.set(148, 0xfffff5ee);
		argbValues.set(149, 0xffa0522d);
		argbValues.set(150, 0xffc0c0c0);
		argbValues.set(151, 0xff87ceeb);
		argbValues.set(152, 0xff6a5acd);
		argbValues.set(153, 0xff708090);
		argbValues.set(154, 0xfffffafa);
		argbValues.set(155, 0xff00ff7f);
		argbValues.set(156, 0xff4682b4);
		argbValues.set(157, 0xffd2b48c);
		argbValues.set(158, 0xff008080);
		argbValues.set(159, 0xffd8bfd8);
		argbValues.set(160, 0xffff6347);
		argbValues.set(161, 0xff40e0d0);
		argbValues.set(162, 0xffee82ee);
		argbValues.set(163, 0xfff5deb3);
		argbValues.set(164, 0xffffffff);
		argbValues.set(165, 0xfff5f5f5);
		argbValues.set(166, 0xffffff00);
		// Id 167 is the highest key. Extending the range needs a matching entry in populateNames
		// as well, or getName and getArgb will disagree about which ids are known.
		argbValues.set(167, 0xff9acd32);
	}
}
