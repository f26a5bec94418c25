/*
 * Holds TIFF tag numbers as int constants on a class that cannot be instantiated. A static
 * initializer registers a TiffTagId descriptor for the type. Each constant name carries the tag's
 * decimal number, and its value is that same number written in hex. The numbers are sparse: they
 * run in groups from 254 to 351 and from 512 to 532, then 700, then three values above 32768.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

public final class TokenTypes extends com.aspose.slides.arrays.EnumBase
{
	/**
	 * Private so the class is used only through its static constants and its registration.
	 */
	private TokenTypes()
	{
	}
	/**
	 * The hex literal equals the decimal suffix of the name, for example 0xfe is 254. This holds
	 * for every constant here, so a new entry should keep the same rule.
	 */
	public static final int TAG_254 = 0xfe;
	public static final int TAG_255 = 0xff;
	public static final int TAG_256 = 0x100;
	public static final int TAG_257 = 0x101;
	public static final int TAG_258 = 0x102;
	public static final int TAG_259 = 0x103;
	/**
	 * The list skips 260 and 261; the values stay ascending but are not consecutive.
	 */
	public static final int TAG_262 = 0x106;
	public static final int TAG_263 = 0x107;
	public static final int TAG_264 = 0x108;
	public static final int TAG_265 = 0x109;
	public static final int TAG_266 = 0x10a;
	public static final int TAG_269 = 0x10d;
	public static final int TAG_270 = 0x10e;
	public static final int TAG_271 = 0x10f;
	public static final int TAG_272 = 0x110;
	public static final int TAG_273 = 0x111;
	public static final int TAG_274 = 0x112;
	public static final int TAG_277 = 0x115;
	public static final int TAG_278 = 0x116;
	public static final int TAG_279 = 0x117;
	public static final int TAG_280 = 0x118;
	public static final int TAG_281 = 0x119;
	public static final int TAG_282 = 0x11a;
	public static final int TAG_283 = 0x11b;
	public static final int TAG_284 = 0x11c;
	public static final int TAG_285 = 0x11d;
	public static final int TAG_286 = 0x11e;
	public static final int TAG_287 = 0x11f;
	public static final int TAG_288 = 0x120;
	public static final int TAG_289 = 0x121;
	public static final int TAG_290 = 0x122;
	public static final int TAG_291 = 0x123;
	public static final int TAG_292 = 0x124;
	public static final int TAG_293 = 0x125;
	public static final int TAG_296 = 0x128;
	public static final int TAG_297 = 0x129;
	public static final int TAG_300 = 0x12c;
	public static final int TAG_301 = 0x12d;
	public static final int TAG_305 = 0x131;
	public static final int TAG_306 = 0x132;
	public static final int TAG_315 = 0x13b;
	public static final int TAG_316 = 0x13c;
	public static final int TAG_317 = 0x13d;
	public static final int TAG_318 = 0x13e;
	public static final int TAG_319 = 0x13f;
	public static final int TAG_320 = 0x140;
	public static final int TAG_321 = 0x141;
	public static final int TAG_322 = 0x142;
	public static final int TAG_323 = 0x143;
	public static final int TAG_324 = 0x144;
	public static final int TAG_325 = 0x145;
	public static final int TAG_326 = 0x146;
	public static final int TAG_327 = 0x147;
	public static final int TAG_328 = 0x148;
	public static final int TAG_330 = 0x14a;
	public static final int TAG_332 = 0x14c;
	public static final int TAG_333 = 0x14d;
	public static final int TAG_334 = 0x14e;
	public static final int TAG_336 = 0x150;
	public static final int TAG_337 = 0x151;
	public static final int TAG_338 = 0x152;
	public static final int TAG_339 = 0x153;
	public static final int TAG_340 = 0x154;
	public static final int TAG_341 = 0x155;
	public static final int TAG_342 = 0x156;
	public static final int TAG_343 = 0x157;
	public static final int TAG_344 = 0x158;
	public static final int TAG_345 = 0x159;
	public static final int TAG_346 = 0x15a;
	public static final int TAG_347 = 0x15b;
	public static final int TAG_351 = 0x15f;
	/**
	 * Jumps from 351 to 512 (0x200), starting the second block of numbers.
	 */
	public static final int TAG_512 = 0x200;
	public static final int TAG_513 = 0x201;
	public static final int TAG_514 = 0x202;
	public static final int TAG_515 = 0x203;
	public static final int TAG_517 = 0x205;
	public static final int TAG_518 = 0x206;
	public static final int TAG_519 = 0x207;
	public static final int TAG_520 = 0x208;
	public static final int TAG_521 = 0x209;
	/**
	 * After 521 the list resumes at 529 (0x211); 522 to 528 are absent.
	 */
	public static final int TAG_529 = 0x211;
	public static final int TAG_530 = 0x212;
	public static final int TAG_531 = 0x213;
	public static final int TAG_532 = 0x214;
	/**
	 * 700 is 0x2bc, the only value between the 512 block and the large numbers.
	 */
	public static final int TAG_700 = 0x2bc;
	/**
	 * The last three values exceed 32767, for example 0x800d is 32768 + 13 = 32781. They still fit
	 * in an int but not in a signed 16-bit value.
	 */
	public static final int TAG_32781 = 0x800d;
	public static final int TAG_32953 = 0x80b9;
	/**
	 * 0x8298 is 32768 + 664 = 33432, the largest tag number in the list.
	 */
	public static final int TAG_33432 = 0x8298;


	// Registers the value descriptor for this enum type with Integer as its underlying type.
	static Class arrayComponentType; static Class integerComponentType; static { TokenTypes.register(new TiffTagId((arrayComponentType != null) ? arrayComponentType : (arrayComponentType = new TokenTypes[0].getClass().getComponentType()),(integerComponentType != null) ? integerComponentType : (integerComponentType = new Integer[0].getClass().getComponentType()))); }
}
