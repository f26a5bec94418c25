/*
 * Holds fixed tables of 32-bit and 64-bit constants as static data for classes in this package.
 * roundConstants256 is a plain long array literal that is ready as soon as the class loads.
 * roundConstants512 is filled once by the static initializer, which parses each hex string through
 * UnsignedLong. The initializer also builds two local tables: 64 UnsignedLong values parsed from
 * hex strings, and 80 signed longs written in decimal. Those tables exist only while the
 * initializer runs. Callers read the public static fields directly, since nothing here creates or
 * needs an instance.
 */
package com.aspose.ms.System.cryptography.symmetric;

import com.aspose.ms.System.UnsignedLong;

/**
 * Final and package-private, so it can't be subclassed, and only code in this package can reach
 * its tables.
 */
final class Sha2Constants
{
	/**
	 * The array holds 64 entries, stored as long rather than int because many exceed
	 * Integer.MAX_VALUE (2147483647). For example, 3049323471 would wrap to a negative int, but as
	 * a long it keeps its unsigned 32-bit value. Any code that mixes these values with int
	 * arithmetic must mask or widen them to keep that meaning. The array is public, static and
	 * non-final, so any code that writes an element changes it for every reader.
	 */
	public static long[] roundConstants256 = new long[] { 1116352408L, 1899447441L, 3049323471L, 3921009573L, 961987163L, 1508970993L, 2453635748L, 2870763221L, 3624381080L, 310598401L, 607225278L, 1426881987L, 1925078388L, 2162078206L, 2614888103L, 3248222580L, 3835390401L, 4022224774L, 264347078L, 604807628L, 770255983L, 1249150122L, 1555081692L, 1996064986L,  2554220882L, 2821834349L, 2952996808L, 3210313671L, 3336571891L, 3584528711L, 113926993L, 338241895L, 666307205L,  773529912L, 1294757372L, 1396182291L, 1695183700L, 1986661051L, 2177026350L, 2456956037L, 2730485921L, 2820302411L, 3259730800L, 3345764771L, 3516065817L, 3600352804L, 4094571909L, 275423344L, 430227734L, 506948616L, 659060556L, 883997877L, 958139571L, 1322822218L, 1537002063L, 1747873779L, 1955562222L, 2024104815L, 2227730452L, 2361852424L, 2428436474L, 2756734187L, 3204031479L, 3329325298L };
	/**
	 * Stays null until the static initializer below assigns it, which happens before any outside
	 * code can read it. It uses UnsignedLong because 64-bit values with the top bit set can't be
	 * held as positive Java longs.
	 */
	public static UnsignedLong[] roundConstants512;

	/**
	 * Runs once, on first use of the class. If any UnsignedLong constructor throws while parsing,
	 * class initialization fails, and the class can't be used after that.
	 */
	static
	{
		// Builds 64 entries, two on the first and last lines and three on each line between them.
		// Each entry is parsed from a hex string, and some of those strings end in an L suffix.
		// The result is held in a local variable, so it is not reachable from outside this
		// initializer.
		UnsignedLong[] hexConstants256 = new UnsignedLong[] { new UnsignedLong("0x428A2F98"), new UnsignedLong("0x71374491"),
				new UnsignedLong("0xB5C0FBCFL"), new UnsignedLong("0xE9B5DBA5L"), new UnsignedLong("0x3956C25B"),
				new UnsignedLong("0x59F111F1"), new UnsignedLong("0x923F82A4L"), new UnsignedLong("0xAB1C5ED5L"),
				new UnsignedLong("0xD807AA98L"), new UnsignedLong("0x12835B01"), new UnsignedLong("0x243185BE"),
				new UnsignedLong("0x550C7DC3"), new UnsignedLong("0x72BE5D74"), new UnsignedLong("0x80DEB1FEL"),
				new UnsignedLong("0x9BDC06A7L"), new UnsignedLong("0xC19BF174L"), new UnsignedLong("0xE49B69C1L"),
				new UnsignedLong("0xEFBE4786L"), new UnsignedLong("0x0FC19DC6"), new UnsignedLong("0x240CA1CC"),
				new UnsignedLong("0x2DE92C6F"), new UnsignedLong("0x4A7484AA"), new UnsignedLong("0x5CB0A9DC"),
				new UnsignedLong("0x76F988DA"), new UnsignedLong("0x983E5152L"), new UnsignedLong("0xA831C66DL"),
				new UnsignedLong("0xB00327C8L"), new UnsignedLong("0xBF597FC7L"), new UnsignedLong("0xC6E00BF3L"),
				new UnsignedLong("0xD5A79147L"), new UnsignedLong("0x06CA6351"), new UnsignedLong("0x14292967"),
				new UnsignedLong("0x27B70A85"), new UnsignedLong("0x2E1B2138"), new UnsignedLong("0x4D2C6DFC"),
				new UnsignedLong("0x53380D13"), new UnsignedLong("0x650A7354"), new UnsignedLong("0x766A0ABB"),
				new UnsignedLong("0x81C2C92EL"), new UnsignedLong("0x92722C85L"), new UnsignedLong("0xA2BFE8A1L"),
				new UnsignedLong("0xA81A664BL"), new UnsignedLong("0xC24B8B70L"), new UnsignedLong("0xC76C51A3L"),
				new UnsignedLong("0xD192E819L"), new UnsignedLong("0xD6990624L"), new UnsignedLong("0xF40E3585L"),
				new UnsignedLong("0x106AA070"), new UnsignedLong("0x19A4C116"), new UnsignedLong("0x1E376C08"),
				new UnsignedLong("0x2748774C"), new UnsignedLong("0x34B0BCB5"), new UnsignedLong("0x391C0CB3"),
				new UnsignedLong("0x4ED8AA4A"), new UnsignedLong("0x5B9CCA4F"), new UnsignedLong("0x682E6FF3"),
				new UnsignedLong("0x748F82EE"), new UnsignedLong("0x78A5636F"), new UnsignedLong("0x84C87814L"),
				new UnsignedLong("0x8CC70208L"), new UnsignedLong("0x90BEFFFAL"), new UnsignedLong("0xA4506CEBL"),
				new UnsignedLong("0xBEF9A3F7L"), new UnsignedLong("0xC67178F2L") };

		// Holds 80 entries, four per line. Java has no unsigned 64-bit type, so any value whose
		// top bit is set is written here as a negative long. For example, -5349999486874862801 is
		// such a bit pattern, and it must be read as unsigned before use.
		long[] decimalConstants512 = new long[] { 4794697086780616226L, 8158064640168781261L, -5349999486874862801L, -1606136188198331460L,
				4131703408338449720L, 6480981068601479193L, -7908458776815382629L, -6116909921290321640L,
				-2880145864133508542L, 1334009975649890238L, 2608012711638119052L, 6128411473006802146L,
				8268148722764581231L, -9160688886553864527L, -7215885187991268811L, -4495734319001033068L,
				-1973867731355612462L, -1171420211273849373L, 1135362057144423861L, 2597628984639134821L,
				3308224258029322869L, 5365058923640841347L, 6679025012923562964L, 8573033837759648693L,
				-7476448914759557205L, -6327057829258317296L, -5763719355590565569L, -4658551843659510044L,
				-4116276920077217854L, -3051310485924567259L, 489312712824947311L, 1452737877330783856L,
				2861767655752347644L, 3322285676063803686L, 5560940570517711597L, 5996557281743188959L,
				7280758554555802590L, 8532644243296465576L, -9096487096722542874L, -7894198246740708037L,
				-6719396339535248540L, -6333637450476146687L, -4446306890439682159L, -4076793802049405392L,
				-3345356375505022440L, -2983346525034927856L, -860691631967231958L, 1182934255886127544L,
				1847814050463011016L, 2177327727835720531L, 2830643537854262169L, 3796741975233480872L,
				4115178125766777443L, 5681478168544905931L, 6601373596472566643L, 7507060721942968483L,
				8399075790359081724L, 8693463985226723168L, -8878714635349349518L, -8302665154208450068L,
				-8016688836872298968L, -6606660893046293015L, -4685533653050689259L, -4147400797238176981L,
				-3880063495543823972L, -3348786107499101689L, -1523767162380948706L, -757361751448694408L,
				500013540394364858L, 748580250866718886L, 1242879168328830382L, 1977374033974150939L,
				2944078676154940804L, 3659926193048069267L, 4368137639120453308L, 4836135668995329356L,
				5532061633213252278L, 6448918945643986474L, 6902733635092675308L, 7801388544844847127L };

		// Assigns the public field with 80 UnsignedLong values, two per line, each parsed from a
		// 16-digit hex string. Array order matters to any caller that indexes the entries by
		// round. Like roundConstants256, the array is shared and can be changed.
		roundConstants512 = new UnsignedLong[] { new UnsignedLong("0x428a2f98d728ae22L"), new UnsignedLong("0x7137449123ef65cdL"),
				new UnsignedLong("0xb5c0fbcfec4d3b2fL"), new UnsignedLong("0xe9b5dba58189dbbcL"),
				new UnsignedLong("0x3956c25bf348b538L"), new UnsignedLong("0x59f111f1b605d019L"),
				new UnsignedLong("0x923f82a4af194f9bL"), new UnsignedLong("0xab1c5ed5da6d8118L"),
				new UnsignedLong("0xd807aa98a3030242L"), new UnsignedLong("0x12835b0145706fbeL"),
				new UnsignedLong("0x243185be4ee4b28cL"), new UnsignedLong("0x550c7dc3d5ffb4e2L"),
				new UnsignedLong("0x72be5d74f27b896fL"), new UnsignedLong("0x80deb1fe3b1696b1L"),
				new UnsignedLong("0x9bdc06a725c71235L"), new UnsignedLong("0xc19bf174cf692694L"),
				new UnsignedLong("0xe49b69c19ef14ad2L"), new UnsignedLong("0xefbe4786384f25e3L"),
				new UnsignedLong("0x0fc19dc68b8cd5b5L"), new UnsignedLong("0x240ca1cc77ac9c65L"),
				new UnsignedLong("0x2de92c6f592b0275L"), new UnsignedLong("0x4a7484aa6ea6e483L"),
				new UnsignedLong("0x5cb0a9dcbd41fbd4L"), new UnsignedLong("0x76f988da831153b5L"),
				new UnsignedLong("0x983e5152ee66dfabL"), new UnsignedLong("0xa831c66d2db43210L"),
				new UnsignedLong("0xb00327c898fb213fL"), new UnsignedLong("0xbf597fc7beef0ee4L"),
				new UnsignedLong("0xc6e00bf33da88fc2L"), new UnsignedLong("0xd5a79147930aa725L"),
				new UnsignedLong("0x06ca6351e003826fL"), new UnsignedLong("0x142929670a0e6e70L"),
				new UnsignedLong("0x27b70a8546d22ffcL"), new UnsignedLong("0x2e1b21385c26c926L"),
				new UnsignedLong("0x4d2c6dfc5ac42aedL"), new UnsignedLong("0x53380d139d95b3dfL"),
				new UnsignedLong("0x650a73548baf63deL"), new UnsignedLong("0x766a0abb3c77b2a8L"),
				new UnsignedLong("0x81c2c92e47edaee6L"), new UnsignedLong("0x92722c851482353bL"),
				new UnsignedLong("0xa2bfe8a14cf10364L"), new UnsignedLong("0xa81a664bbc423001L"),
				new UnsignedLong("0xc24b8b70d0f89791L"), new UnsignedLong("0xc76c51a30654be30L"),
				new UnsignedLong("0xd192e819d6ef5218L"), new UnsignedLong("0xd69906245565a910L"),
				new UnsignedLong("0xf40e35855771202aL"), new UnsignedLong("0x106aa07032bbd1b8L"),
				new UnsignedLong("0x19a4c116b8d2d0c8L"), new UnsignedLong("0x1e376c085141ab53L"),
				new UnsignedLong("0x2748774cdf8eeb99L"), new UnsignedLong("0x34b0bcb5e19b48a8L"),
				new UnsignedLong("0x391c0cb3c5c95a63L"), new UnsignedLong("0x4ed8aa4ae3418acbL"),
				new UnsignedLong("0x5b9cca4f7763e373L"), new UnsignedLong("0x682e6ff3d6b2b8a3L"),
				new UnsignedLong("0x748f82ee5defb2fcL"), new UnsignedLong("0x78a5636f43172f60L"),
				new UnsignedLong("0x84c87814a1f0ab72L"), new UnsignedLong("0x8cc702081a6439ecL"),
				new UnsignedLong("0x90befffa23631e28L"), new UnsignedLong("0xa4506cebde82bde9L"),
				new UnsignedLong("0xbef9a3f7b2c67915L"), new UnsignedLong("0xc67178f2e372532bL"),
				new UnsignedLong("0xca273eceea26619cL"), new UnsignedLong("0xd186b8c721c0c207L"),
				new UnsignedLong("0xeada7dd6cde0eb1eL"), new UnsignedLong("0xf57d4f7fee6ed178L"),
				new UnsignedLong("0x06f067aa72176fbaL"), new UnsignedLong("0x0a637dc5a2c898a6L"),
				new UnsignedLong("0x113f9804bef90daeL"), new UnsignedLong("0x1b710b35131c471bL"),
				new UnsignedLong("0x28db77f523047d84L"), new UnsignedLong("0x32caab7b40c72493L"),
				new UnsignedLong("0x3c9ebe0a15c9bebcL"), new UnsignedLong("0x431d67c49c100d4cL"),
				new UnsignedLong("0x4cc5d4becb3e42b6L"), new UnsignedLong("0x597f299cfc657e2aL"),
				new UnsignedLong("0x5fcb6fab3ad6faecL"), new UnsignedLong("0x6c44198c4a475817L") };
	}
}
