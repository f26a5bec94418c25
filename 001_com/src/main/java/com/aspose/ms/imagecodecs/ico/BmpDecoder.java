/*
 * Decodes an uncompressed bitmap stream into a BufferedImage, or reads only its header to report
 * whether the pixel data uses 64 bits per pixel. The constructor checks the two-byte 'BM'
 * signature and skips the rest of the file header. It then builds an AnnotationFlags header from
 * the stream and, unless only the header is wanted, hands off to readPixelData. That method reads
 * a palette for depths of 8 bits or less, then decodeImage picks a decoder by bit count. Every
 * decoder reads rows bottom-up, filling the last raster row first, and reads the stream strictly
 * in order, so header, palette and pixels must sit back to back. A static table, backed by a small
 * static cache, turns 16-bit components in the 0..8192 range into 8-bit samples for the 64-bit
 * path.
 */
package com.aspose.ms.imagecodecs.ico;

import com.aspose.slides.internal.internal.ms.ms.ms.lang.internal.BitMath;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.imageio.stream.ImageInputStream;

/**
 * Each instance decodes once, in its constructor, and then only exposes the parsed header and the
 * decoded image; the static methods can also be used on their own, starting at any stage of the
 * pipeline.
 */
class BmpDecoder {
    /**
     * Null when the instance was built with onlyHeader set, because pixel decoding is then
     * skipped.
     */
    private final BufferedImage image;
    private final AnnotationFlags header;

    // Maps fixed-point component values in [0..8192] to 8-bit values
    static SortedMap<Integer, Integer> scaleMap = new TreeMap<>();
    /**
     * Holds results of scaleComponent for inputs that are not exact table keys, keyed by the input
     * value; it is static, so every caller shares it.
     */
    static SortedMap<Integer, Integer> scaleCache = new TreeMap<>();

    static {
        // The table has 256 entries whose keys rise from 0 to 8192 and whose values run 0..255 in
        // the same order; the gaps between keys widen as values grow (0, 2, 5 at the bottom, 8047,
        // 8119, 8192 at the top), and the nearest-key search below depends on the TreeMap giving
        // the keys in ascending order.
        scaleMap.put(BitMath.box(0), BitMath.box(0));
        scaleMap.put(BitMath.box(2), BitMath.box(1));
        scaleMap.put(BitMath.box(5), BitMath.box(2));
        scaleMap.put(BitMath.box(7), BitMath.box(3));
        scaleMap.put(BitMath.box(10), BitMath.box(4));
        scaleMap.put(BitMath.box(12), BitMath.box(5));
        scaleMap.put(BitMath.box(15), BitMath.box(6));
        scaleMap.put(BitMath.box(17), BitMath.box(7));
        scaleMap.put(BitMath.box(20), BitMath.box(8));
        scaleMap.put(BitMath.box(22), BitMath.box(9));
        scaleMap.put(BitMath.box(25), BitMath.box(10));
        scaleMap.put(BitMath.box(27), BitMath.box(11));
        scaleMap.put(BitMath.box(30), BitMath.box(12));
        scaleMap.put(BitMath.box(33), BitMath.box(13));
        scaleMap.put(BitMath.box(36), BitMath.box(14));
        scaleMap.put(BitMath.box(39), BitMath.box(15));
        scaleMap.put(BitMath.box(42), BitMath.box(16));
        scaleMap.put(BitMath.box(46), BitMath.box(17));
        scaleMap.put(BitMath.box(50), BitMath.box(18));
        scaleMap.put(BitMath.box(53), BitMath.box(19));
        scaleMap.put(BitMath.box(57), BitMath.box(20));
        scaleMap.put(BitMath.box(61), BitMath.box(21));
        scaleMap.put(BitMath.box(66), BitMath.box(22));
        scaleMap.put(BitMath.box(70), BitMath.box(23));
        scaleMap.put(BitMath.box(75), BitMath.box(24));
        scaleMap.put(BitMath.box(80), BitMath.box(25));
        scaleMap.put(BitMath.box(85), BitMath.box(26));
        scaleMap.put(BitMath.box(90), BitMath.box(27));
        scaleMap.put(BitMath.box(95), BitMath.box(28));
        scaleMap.put(BitMath.box(101), BitMath.box(29));
        scaleMap.put(BitMath.box(106), BitMath.box(30));
        scaleMap.put(BitMath.box(112), BitMath.box(31));
        scaleMap.put(BitMath.box(118), BitMath.box(32));
        scaleMap.put(BitMath.box(125), BitMath.box(33));
        scaleMap.put(BitMath.box(131), BitMath.box(34));
        scaleMap.put(BitMath.box(138), BitMath.box(35));
        scaleMap.put(BitMath.box(145), BitMath.box(36));
        scaleMap.put(BitMath.box(152), BitMath.box(37));
        scaleMap.put(BitMath.box(159), BitMath.box(38));
        scaleMap.put(BitMath.box(166), BitMath.box(39));
        scaleMap.put(BitMath.box(174), BitMath.box(40));
        scaleMap.put(BitMath.box(182), BitMath.box(41));
        scaleMap.put(BitMath.box(190), BitMath.box(42));
        scaleMap.put(BitMath.box(198), BitMath.box(43));
        scaleMap.put(BitMath.box(206), BitMath.box(44));
        scaleMap.put(BitMath.box(215), BitMath.box(45));
        scaleMap.put(BitMath.box(224), BitMath.box(46));
        scaleMap.put(BitMath.box(233), BitMath.box(47));
        scaleMap.put(BitMath.box(242), BitMath.box(48));
        scaleMap.put(BitMath.box(252), BitMath.box(49));
        scaleMap.put(BitMath.box(261), BitMath.box(50));
        scaleMap.put(BitMath.box(271), BitMath.box(51));
        scaleMap.put(BitMath.box(281), BitMath.box(52));
        scaleMap.put(BitMath.box(292), BitMath.box(53));
        scaleMap.put(BitMath.box(302), BitMath.box(54));
        scaleMap.put(BitMath.box(313), BitMath.box(55));
        scaleMap.put(BitMath.box(324), BitMath.box(56));
        scaleMap.put(BitMath.box(335), BitMath.box(57));
        scaleMap.put(BitMath.box(347), BitMath.box(58));
        scaleMap.put(BitMath.box(358), BitMath.box(59));
        scaleMap.put(BitMath.box(370), BitMath.box(60));
        scaleMap.put(BitMath.box(382), BitMath.box(61));
        scaleMap.put(BitMath.box(395), BitMath.box(62));
        scaleMap.put(BitMath.box(407), BitMath.box(63));
        scaleMap.put(BitMath.box(420), BitMath.box(64));
        scaleMap.put(BitMath.box(433), BitMath.box(65));
        scaleMap.put(BitMath.box(446), BitMath.box(66));
        scaleMap.put(BitMath.box(460), BitMath.box(67));
        scaleMap.put(BitMath.box(474), BitMath.box(68));
        scaleMap.put(BitMath.box(488), BitMath.box(69));
        scaleMap.put(BitMath.box(502), BitMath.box(70));
        scaleMap.put(BitMath.box(516), BitMath.box(71));
        scaleMap.put(BitMath.box(531), BitMath.box(72));
        scaleMap.put(BitMath.box(546), BitMath.box(73));
        scaleMap.put(BitMath.box(561), BitMath.box(74));
        scaleMap.put(BitMath.box(576), BitMath.box(75));
        scaleMap.put(BitMath.box(592), BitMath.box(76));
        scaleMap.put(BitMath.box(608), BitMath.box(77));
        scaleMap.put(BitMath.box(624), BitMath.box(78));
        scaleMap.put(BitMath.box(641), BitMath.box(79));
        scaleMap.put(BitMath.box(657), BitMath.box(80));
        scaleMap.put(BitMath.box(674), BitMath.box(81));
        scaleMap.put(BitMath.box(691), BitMath.box(82));
        scaleMap.put(BitMath.box(709), BitMath.box(83));
        scaleMap.put(BitMath.box(726), BitMath.box(84));
        scaleMap.put(BitMath.box(744), BitMath.box(85));
        scaleMap.put(BitMath.box(762), BitMath.box(86));
        scaleMap.put(BitMath.box(781), BitMath.box(87));
        scaleMap.put(BitMath.box(799), BitMath.box(88));
        scaleMap.put(BitMath.box(818), BitMath.box(89));
        scaleMap.put(BitMath.box(838), BitMath.box(90));
        scaleMap.put(BitMath.box(857), BitMath.box(91));
        scaleMap.put(BitMath.box(877), BitMath.box(92));
        scaleMap.put(BitMath.box(897), BitMath.box(93));
        scaleMap.put(BitMath.box(917), BitMath.box(94));
        scaleMap.put(BitMath.box(937), BitMath.box(95));
        scaleMap.put(BitMath.box(958), BitMath.box(96));
        scaleMap.put(BitMath.box(979), BitMath.box(97));
        scaleMap.put(BitMath.box(1001), BitMath.box(98));
        scaleMap.put(BitMath.box(1022), BitMath.box(99));
        scaleMap.put(BitMath.box(1044), BitMath.box(100));
        scaleMap.put(BitMath.box(1066), BitMath.box(101));
        scaleMap.put(BitMath.box(1088), BitMath.box(102));
        scaleMap.put(BitMath.box(1111), BitMath.box(103));
        scaleMap.put(BitMath.box(1134), BitMath.box(104));
        scaleMap.put(BitMath.box(1157), BitMath.box(105));
        scaleMap.put(BitMath.box(1181), BitMath.box(106));
        scaleMap.put(BitMath.box(1204), BitMath.box(107));
        scaleMap.put(BitMath.box(1228), BitMath.box(108));
        scaleMap.put(BitMath.box(1253), BitMath.box(109));
        scaleMap.put(BitMath.box(1277), BitMath.box(110));
        scaleMap.put(BitMath.box(1302), BitMath.box(111));
        scaleMap.put(BitMath.box(1327), BitMath.box(112));
        scaleMap.put(BitMath.box(1353), BitMath.box(113));
        scaleMap.put(BitMath.box(1378), BitMath.box(114));
        scaleMap.put(BitMath.box(1404), BitMath.box(115));
        scaleMap.put(BitMath.box(1431), BitMath.box(116));
        scaleMap.put(BitMath.box(1457), BitMath.box(117));
        scaleMap.put(BitMath.box(1484), BitMath.box(118));
        scaleMap.put(BitMath.box(1511), BitMath.box(119));
        scaleMap.put(BitMath.box(1539), BitMath.box(120));
        scaleMap.put(BitMath.box(1566), BitMath.box(121));
        scaleMap.put(BitMath.box(1594), BitMath.box(122));
        scaleMap.put(BitMath.box(1623), BitMath.box(123));
        scaleMap.put(BitMath.box(1651), BitMath.box(124));
        scaleMap.put(BitMath.box(1680), BitMath.box(125));
        scaleMap.put(BitMath.box(1709), BitMath.box(126));
        scaleMap.put(BitMath.box(1739), BitMath.box(127));
        scaleMap.put(BitMath.box(1768), BitMath.box(128));
        scaleMap.put(BitMath.box(1798), BitMath.box(129));
        scaleMap.put(BitMath.box(1829), BitMath.box(130));
        scaleMap.put(BitMath.box(1859), BitMath.box(131));
        scaleMap.put(BitMath.box(1890), BitMath.box(132));
        scaleMap.put(BitMath.box(1921), BitMath.box(133));
        scaleMap.put(BitMath.box(1953), BitMath.box(134));
        scaleMap.put(BitMath.box(1985), BitMath.box(135));
        scaleMap.put(BitMath.box(2017), BitMath.box(136));
        scaleMap.put(BitMath.box(2049), BitMath.box(137));
        scaleMap.put(BitMath.box(2082), BitMath.box(138));
        scaleMap.put(BitMath.box(2115), BitMath.box(139));
        scaleMap.put(BitMath.box(2148), BitMath.box(140));
        scaleMap.put(BitMath.box(2182), BitMath.box(141));
        scaleMap.put(BitMath.box(2216), BitMath.box(142));
        scaleMap.put(BitMath.box(2250), BitMath.box(143));
        scaleMap.put(BitMath.box(2285), BitMath.box(144));
        scaleMap.put(BitMath.box(2320), BitMath.box(145));
        scaleMap.put(BitMath.box(2355), BitMath.box(146));
        scaleMap.put(BitMath.box(2390), BitMath.box(147));
        scaleMap.put(BitMath.box(2426), BitMath.box(148));
        scaleMap.put(BitMath.box(2462), BitMath.box(149));
        scaleMap.put(BitMath.box(2498), BitMath.box(150));
        scaleMap.put(BitMath.box(2535), BitMath.box(151));
        scaleMap.put(BitMath.box(2572), BitMath.box(152));
        scaleMap.put(BitMath.box(2610), BitMath.box(153));
        scaleMap.put(BitMath.box(2647), BitMath.box(154));
        scaleMap.put(BitMath.box(2685), BitMath.box(155));
        scaleMap.put(BitMath.box(2723), BitMath.box(156));
        scaleMap.put(BitMath.box(2762), BitMath.box(157));
        scaleMap.put(BitMath.box(2801), BitMath.box(158));
        scaleMap.put(BitMath.box(2840), BitMath.box(159));
        scaleMap.put(BitMath.box(2880), BitMath.box(160));
        scaleMap.put(BitMath.box(2920), BitMath.box(161));
        scaleMap.put(BitMath.box(2960), BitMath.box(162));
        scaleMap.put(BitMath.box(3000), BitMath.box(163));
        scaleMap.put(BitMath.box(3041), BitMath.box(164));
        scaleMap.put(BitMath.box(3082), BitMath.box(165));
        scaleMap.put(BitMath.box(3124), BitMath.box(166));
        scaleMap.put(BitMath.box(3166), BitMath.box(167));
        scaleMap.put(BitMath.box(3208), BitMath.box(168));
        scaleMap.put(BitMath.box(3250), BitMath.box(169));
        scaleMap.put(BitMath.box(3293), BitMath.box(170));
        scaleMap.put(BitMath.box(3336), BitMath.box(171));
        scaleMap.put(BitMath.box(3380), BitMath.box(172));
        scaleMap.put(BitMath.box(3423), BitMath.box(173));
        scaleMap.put(BitMath.box(3467), BitMath.box(174));
        scaleMap.put(BitMath.box(3512), BitMath.box(175));
        scaleMap.put(BitMath.box(3557), BitMath.box(176));
        scaleMap.put(BitMath.box(3602), BitMath.box(177));
        scaleMap.put(BitMath.box(3647), BitMath.box(178));
        scaleMap.put(BitMath.box(3693), BitMath.box(179));
        scaleMap.put(BitMath.box(3739), BitMath.box(180));
        scaleMap.put(BitMath.box(3785), BitMath.box(181));
        scaleMap.put(BitMath.box(3832), BitMath.box(182));
        scaleMap.put(BitMath.box(3879), BitMath.box(183));
        scaleMap.put(BitMath.box(3927), BitMath.box(184));
        scaleMap.put(BitMath.box(3974), BitMath.box(185));
        scaleMap.put(BitMath.box(4022), BitMath.box(186));
        scaleMap.put(BitMath.box(4071), BitMath.box(187));
        scaleMap.put(BitMath.box(4120), BitMath.box(188));
        scaleMap.put(BitMath.box(4169), BitMath.box(189));
        scaleMap.put(BitMath.box(4218), BitMath.box(190));
        scaleMap.put(BitMath.box(4268), BitMath.box(191));
        scaleMap.put(BitMath.box(4318), BitMath.box(192));
        scaleMap.put(BitMath.box(4369), BitMath.box(193));
        scaleMap.put(BitMath.box(4419), BitMath.box(194));
        scaleMap.put(BitMath.box(4471), BitMath.box(195));
        scaleMap.put(BitMath.box(4522), BitMath.box(196));
        scaleMap.put(BitMath.box(4574), BitMath.box(197));
        scaleMap.put(BitMath.box(4626), BitMath.box(198));
        scaleMap.put(BitMath.box(4679), BitMath.box(199));
        scaleMap.put(BitMath.box(4732), BitMath.box(200));
        scaleMap.put(BitMath.box(4785), BitMath.box(201));
        scaleMap.put(BitMath.box(4838), BitMath.box(202));
        scaleMap.put(BitMath.box(4892), BitMath.box(203));
        scaleMap.put(BitMath.box(4947), BitMath.box(204));
        scaleMap.put(BitMath.box(5001), BitMath.box(205));
        scaleMap.put(BitMath.box(5056), BitMath.box(206));
        scaleMap.put(BitMath.box(5111), BitMath.box(207));
        scaleMap.put(BitMath.box(5167), BitMath.box(208));
        scaleMap.put(BitMath.box(5223), BitMath.box(209));
        scaleMap.put(BitMath.box(5280), BitMath.box(210));
        scaleMap.put(BitMath.box(5336), BitMath.box(211));
        scaleMap.put(BitMath.box(5393), BitMath.box(212));
        scaleMap.put(BitMath.box(5451), BitMath.box(213));
        scaleMap.put(BitMath.box(5509), BitMath.box(214));
        scaleMap.put(BitMath.box(5567), BitMath.box(215));
        scaleMap.put(BitMath.box(5625), BitMath.box(216));
        scaleMap.put(BitMath.box(5684), BitMath.box(217));
        scaleMap.put(BitMath.box(5743), BitMath.box(218));
        scaleMap.put(BitMath.box(5803), BitMath.box(219));
        scaleMap.put(BitMath.box(5863), BitMath.box(220));
        scaleMap.put(BitMath.box(5923), BitMath.box(221));
        scaleMap.put(BitMath.box(5984), BitMath.box(222));
        scaleMap.put(BitMath.box(6045), BitMath.box(223));
        scaleMap.put(BitMath.box(6106), BitMath.box(224));
        scaleMap.put(BitMath.box(6168), BitMath.box(225));
        scaleMap.put(BitMath.box(6230), BitMath.box(226));
        scaleMap.put(BitMath.box(6293), BitMath.box(227));
        scaleMap.put(BitMath.box(6356), BitMath.box(228));
        scaleMap.put(BitMath.box(6419), BitMath.box(229));
        scaleMap.put(BitMath.box(6482), BitMath.box(230));
        scaleMap.put(BitMath.box(6546), BitMath.box(231));
        scaleMap.put(BitMath.box(6611), BitMath.box(232));
        scaleMap.put(BitMath.box(6675), BitMath.box(233));
        scaleMap.put(BitMath.box(6740), BitMath.box(234));
        scaleMap.put(BitMath.box(6806), BitMath.box(235));
        scaleMap.put(BitMath.box(6871), BitMath.box(236));
        scaleMap.put(BitMath.box(6938), BitMath.box(237));
        scaleMap.put(BitMath.box(7004), BitMath.box(238));
        scaleMap.put(BitMath.box(7071), BitMath.box(239));
        scaleMap.put(BitMath.box(7138), BitMath.box(240));
        scaleMap.put(BitMath.box(7206), BitMath.box(241));
        scaleMap.put(BitMath.box(7274), BitMath.box(242));
        scaleMap.put(BitMath.box(7342), BitMath.box(243));
        scaleMap.put(BitMath.box(7411), BitMath.box(244));
        scaleMap.put(BitMath.box(7480), BitMath.box(245));
        scaleMap.put(BitMath.box(7550), BitMath.box(246));
        scaleMap.put(BitMath.box(7619), BitMath.box(247));
        scaleMap.put(BitMath.box(7690), BitMath.box(248));
        scaleMap.put(BitMath.box(7760), BitMath.box(249));
        scaleMap.put(BitMath.box(7831), BitMath.box(250));
        scaleMap.put(BitMath.box(7903), BitMath.box(251));
        scaleMap.put(BitMath.box(7974), BitMath.box(252));
        scaleMap.put(BitMath.box(8047), BitMath.box(253));
        scaleMap.put(BitMath.box(8119), BitMath.box(254));
        scaleMap.put(BitMath.box(8192), BitMath.box(255));

    }

    /**
     * Empties the shared cache; the next scaleComponent call for any non-key value then redoes the
     * linear search.
     */
    public static void clearScaleCache() {
        scaleCache.clear();
    }

    /**
     * Reports how many non-key inputs are cached; with the eviction rule in scaleComponent this
     * never exceeds 1025.
     */
    public static int scaleCacheSize() {
        return scaleCache.size();
    }

    /**
     * Returns the 8-bit value for the table key nearest to the input, caching the answer for
     * inputs that are not keys themselves; results of 128..255 come back as negative bytes, for
     * example 255 as -1, because of the narrowing to byte.
     */
    public static byte scaleComponent(int colorComponent16bit) {
        // An exact key is answered before the range check and without touching the cache, so all
        // 256 key values cost a single map lookup.
        if (scaleMap.containsKey(BitMath.box(colorComponent16bit)))
            return scaleMap.get(BitMath.box(colorComponent16bit)).byteValue();

        // Anything outside 0..8192 is rejected here, which also keeps every later lookup within
        // the table's key range.
        if (colorComponent16bit < 0 || colorComponent16bit > 8192)
            throw new IllegalArgumentException("colorComponent16bit must be in [0..8192] diapason");

        // A cached result skips the linear walk over the 256 keys.
        if (scaleCache.containsKey(BitMath.box(colorComponent16bit)))
            return scaleCache.get(BitMath.box(colorComponent16bit)).byteValue();

        int v = -1;
        // lastKey trails one step behind k, so when the first key at or above the input is found,
        // lastKey is the key just below it.
        Integer lastKey = scaleMap.firstKey();

        // Pick the nearest of the two neighbouring keys
        for (Integer k : scaleMap.keySet()) {
            // The lower neighbour wins only when it is strictly closer; a tie goes to the upper
            // key. For input 3, keys 2 and 5 give distances 1 and 2, so the result is 1 (from key
            // 2); for input 6, keys 5 and 7 are both 1 away, so the result is 3 (from key 7).
            if (k.intValue() >= colorComponent16bit) {
                if (k.intValue() - colorComponent16bit > colorComponent16bit - lastKey.intValue())
                    v = scaleMap.get(lastKey);
                else
                    v = scaleMap.get(k);

                // When the cache already holds more than 1024 entries, the smallest input value is
                // dropped, not the oldest one, so the size settles at 1025 after the insert.
                if (scaleCache.size() > 1024)
                    scaleCache.remove(scaleCache.firstKey());

                scaleCache.put(BitMath.box(colorComponent16bit), v);
                return (byte) v;
            }
            lastKey = k;
        }

        // With the table as filled in the static block, the last key is 8192 and the range check
        // caps the input at 8192, so the loop always returns before reaching this line.
        return (byte) v;
    }

    /**
     * Same nearest-key rule and range check as scaleComponent, but it neither reads nor fills the
     * cache, so it has no shared state to touch; the 64-bit decoder uses this version.
     */
    public static byte scaleComponentUncached(int colorComponent16bit) {
        if (scaleMap.containsKey(BitMath.box(colorComponent16bit)))
            return scaleMap.get(BitMath.box(colorComponent16bit)).byteValue();

        if (colorComponent16bit < 0 || colorComponent16bit > 8192)
            throw new IllegalArgumentException("colorComponent16bit must be in [0..8192] diapason");

        int v = -1;
        Integer lastKey = scaleMap.firstKey();

        for (Integer k : scaleMap.keySet()) {
            if (k.intValue() >= colorComponent16bit) {
                // The lower key is chosen only when strictly closer, so ties resolve to the upper
                // key, as in the cached version.
                if (k.intValue() - colorComponent16bit > colorComponent16bit - lastKey.intValue())
                    return scaleMap.get(lastKey).byteValue();
                else
                    return scaleMap.get(k).byteValue();
            }
            lastKey = k;
        }

        // Reached only if no key is at or above the input, which the 8192 top key and the range
        // check rule out for the table as built.
        return (byte) v;
    }

    /**
     * hasAlpha is a one-element array used as an out-parameter so the constructor can report a
     * second result; it must have at least one slot, and index 0 is always overwritten.
     */
    public BmpDecoder(ImageInputStream is, boolean readAlpha, boolean[] hasAlpha, boolean onlyHeader) throws IOException {
        final byte[] signature = {0, 0};
        // The array starts as zeros, so if the stream is at its end or returns fewer bytes, the
        // zero bytes fail the signature check below rather than leaving stale data.
        is.read(signature);

        // The bytes are compared against the characters 'B' and 'M'; the error message shows the
        // bytes as signed numbers.
        if ((signature[0] != 'B') || (signature[1] != 'M'))
            throw new IOException(
                    new StringBuffer().append("Invalid signature '[").append(signature[0]).append(",").append(signature[1]).append("]' for BMP format").toString());

        // Remaining fields of the file header
        is.readInt();
        // These three ints cover the remaining 12 bytes of the standard 14-byte file header: file
        // size, two reserved words and the pixel-data offset. The offset is discarded, so pixel
        // reading starts right after the header and any palette.
        is.readInt();
        is.readInt();

        // The header must be read before any pixel data, since every decoder sizes its work from
        // its width, height, bit count and colour count.
        this.header = readHeader(is);
        // Only 64-bit data counts as having alpha here, even though the 32-bit decoder can also
        // produce an alpha channel.
        hasAlpha[0] = header.bitCount == 64;

        // With onlyHeader set, the stream is left positioned just after the header and no palette
        // is read.
        this.image = onlyHeader ? null : readPixelData(header, is, readAlpha);
    }

    public AnnotationFlags getHeader() {
        return header;
    }

    public BufferedImage getImage() {
        return image;
    }

    /**
     * Reads the header directly from the current stream position; it does not check for the 'BM'
     * signature, so it fits streams where the header comes first.
     */
    public static AnnotationFlags readHeader(ImageInputStream is) throws IOException {
        return new AnnotationFlags(is);
    }

    /**
     * Like readHeader but forwards an explicit size to the AnnotationFlags constructor.
     */
    public static AnnotationFlags readSizedHeader(ImageInputStream is, int size) throws IOException {
        return new AnnotationFlags(is, size);
    }

    /**
     * The palette stores each colour as blue, green, red in components 0, 1 and 2, so the indices
     * are swapped here to fill the separate red, green and blue arrays; each output array must be
     * at least palette.length long.
     */
    private static void extractPalette(PaletteEntry[] palette, byte[] red,
                                       byte[] green, byte[] blue) {
        for (int i = 0; i < palette.length; i++) {
            red[i] = (byte) palette[i].components[2];
            green[i] = (byte) palette[i].components[1];
            blue[i] = (byte) palette[i].components[0];
        }
    }

    private static PaletteEntry[] readPalette(AnnotationFlags header,
                                     ImageInputStream is) throws IOException {
        // The colour count must fit the bit depth, for example at most 16 entries when bitCount is
        // 4, or at most 256 when it is 8; this runs only for depths of 8 bits or less, so the
        // shift stays small.
        if (header.colorsUsed < 0 || header.colorsUsed > (1 << header.bitCount))
            throw new IOException("Invalid palette size: colors=" + header.colorsUsed +
                    ", bits=" + header.bitCount);
        // A colour count of zero passes the check and yields an empty palette with no bytes read.
        PaletteEntry[] palette = new PaletteEntry[header.colorsUsed];
        for (int i = 0; i < header.colorsUsed; i++) {
            palette[i] = new PaletteEntry(is);
        }

        return palette;
    }

    public static BufferedImage readPixelData(AnnotationFlags header,
                                              ImageInputStream is, boolean readAlpha) throws IOException {
        PaletteEntry[] palette = null;
        // Palettes exist only for 1-, 4- and 8-bit data; for higher depths null is passed on, and
        // those decoders never touch it.
        if (header.bitCount <= 8) palette = readPalette(header, is);
        return decodeImage(header, is, palette, readAlpha);
    }

    public static BufferedImage decodeImage(
            AnnotationFlags header,
            ImageInputStream is, PaletteEntry[] palette, boolean readAlpha
    ) throws IOException {
        // Dimensions are checked before any decoder allocates the image, so bad sizes fail as an
        // IOException rather than inside BufferedImage.
        checkDimensions(header);
        BufferedImage image = null;
        // Only uncompressed data (compression 0) is decoded; each supported depth gets its own
        // reader.
        if (header.bitCount == 1 && header.compression == 0) {
            image = decode1BitImage(header, is, palette);
        } else if (header.bitCount == 4 && header.compression == 0) {
            image = decode4BitImage(header, is, palette);
        } else if (header.bitCount == 8 && header.compression == 0) {
            image = decode8BitImage(header, is, palette);
        } else if (header.bitCount == 24 && header.compression == 0) {
            image = decode24BitImage(header, is);
        } else if (header.bitCount == 32 && header.compression == 0) {
            image = decode32BitImage(header, is, readAlpha);
        } else if (header.bitCount == 64 && header.compression == 0) {
            image = decode64BitImage(header, is, readAlpha);
        } else {
            // Any other depth, or any non-zero compression at a supported depth, ends here.
            throw new IOException("Unknown format: bits=" + header.bitCount +
                    ", compression=" + header.compression);
        }

        return image;
    }

    private static void checkDimensions(AnnotationFlags header) throws IOException {
        // Zero or negative sizes are rejected, including a negative height. The product is
        // computed in long so it cannot wrap: 50000 by 50000 gives 2.5 billion, which is above
        // Integer.MAX_VALUE and is rejected.
        if (header.width <= 0 || header.height <= 0
                || (long) header.width * header.height > Integer.MAX_VALUE)
            throw new IOException("Invalid image size: " + header.width + "x" + header.height);
    }


    /**
     * Reads a one-bit-per-pixel image into a packed binary raster whose two colours come from the
     * first two palette entries.
     */
    public static BufferedImage decode1BitImage(AnnotationFlags header,
                                                ImageInputStream is, PaletteEntry[] palette)
            throws IOException {
        byte[] r = new byte[palette.length];
        byte[] g = new byte[palette.length];
        byte[] b = new byte[palette.length];
        extractPalette(palette, r, g, b);
        // The colour model is fixed at two entries, so the palette arrays need at least two
        // colours.
        IndexColorModel icm = new IndexColorModel(1,
                2,
                r, g, b);

        BufferedImage image =
                new BufferedImage(header.width, header.height,
                        BufferedImage.TYPE_BYTE_BINARY, icm);

        WritableRaster raster = image.getRaster();
        int padding = 0;
        // Despite its name this counts bits per row, one per pixel, and the rounding below works
        // in bits.
        int bytesPerScanline = header.width;
        int bytesToRead = bytesPerScanline;
        // Rows are padded to a multiple of 32 bits
        if (bytesToRead % 32 != 0) {
            // Rounds the row up to a whole number of 32-bit words: width 10 gives 32 bits, so
            // bytesPerRow is 4 and the last 22 bits are read but unused.
            bytesToRead = (bytesToRead / 32 + 1) * 32;
        }
        padding = (bytesToRead - bytesPerScanline) / 8;
        int bytesPerRow = bytesToRead / 8;
        int[] nextValue = new int[bytesPerRow];
        // Rows are stored bottom-up, so the first row read fills the last raster row.
        for (int row = header.height - 1; row >= 0; row--) {
            for (int i = 0; i < bytesPerRow; i++) {
                nextValue[i] = is.readUnsignedByte();
            }

            for (int i = 0; i < header.width; i++) {
                int nextByte = nextValue[i / 8];
                // Pixel i sits in byte i/8, most significant bit first; subtraction binds tighter
                // than the shift, so for i = 9 the byte is 1 and the shift is 6.
                raster.setSample(i, row, 0, (nextByte >> 7 - i % 8) & 1);
            }
        }

        return image;
    }


    /**
     * Reads a four-bit-per-pixel image, two pixels per byte, into a packed raster with a colour
     * model of colorsUsed entries, so the palette arrays must hold at least that many colours.
     */
    public static BufferedImage decode4BitImage(AnnotationFlags header,
                                                ImageInputStream is, PaletteEntry[] palette)
            throws IOException {
        byte[] r = new byte[palette.length];
        byte[] g = new byte[palette.length];
        byte[] b = new byte[palette.length];
        extractPalette(palette, r, g, b);
        IndexColorModel icm = new IndexColorModel(4,
                header.colorsUsed,
                r, g, b);

        BufferedImage image =
                new BufferedImage(header.width, header.height,
                        BufferedImage.TYPE_BYTE_BINARY, icm);

        WritableRaster raster = image.getRaster();
        // Like the 1-bit case, this and bytesToRead start as bit counts: width 3 gives 12 bits,
        // rounded to 32, which becomes 4 bytes per row after the division below.
        int bytesPerScanline = header.width * 4;
        int bytesToRead = bytesPerScanline;
        if (bytesToRead % 32 != 0) {
            bytesToRead = (bytesToRead / 32 + 1) * 32;
        }
        // After this division bytesToRead counts bytes per row, including padding, and sizes the
        // buffer for one row.
        bytesToRead = bytesToRead / 8;
        int[] nextValue = new int[bytesToRead];
        for (int row = header.height - 1; row >= 0; row--) {
            for (int i = 0; i < bytesToRead; i++) {
                nextValue[i] = is.readUnsignedByte();
            }

            for (int i = 0; i < header.width; i++) {
                int nextByte = nextValue[i / 2];
                int offset = i % 2;
                // Even-indexed pixels take the high nibble (shift 4) and odd ones the low nibble
                // (shift 0), so byte 0xAB gives pixel 0 = 0xA and pixel 1 = 0xB.
                raster.setSample(i, row, 0, 0xf & (nextByte >> 4 * (1 - offset)));
            }
        }

        return image;
    }

    /**
     * Reads one palette index per byte into an indexed raster whose colour model has colorsUsed
     * entries.
     */
    public static BufferedImage decode8BitImage(AnnotationFlags header,
                                                ImageInputStream is, PaletteEntry[] palette)
            throws IOException {
        byte[] r = new byte[palette.length];
        byte[] g = new byte[palette.length];
        byte[] b = new byte[palette.length];
        extractPalette(palette, r, g, b);
        // Pixel bytes above colorsUsed - 1 still get stored, since setSample takes the raw byte.
        IndexColorModel icm = new IndexColorModel(8,
                header.colorsUsed,
                r, g, b);

        BufferedImage image =
                new BufferedImage(header.width, header.height,
                        BufferedImage.TYPE_BYTE_INDEXED, icm);

        WritableRaster raster = image.getRaster();
        int padding = 0;
        int bytesPerScanline = header.width;
        // Each row is padded to a multiple of 4 bytes: width 5 rounds to 8, so 3 padding bytes
        // follow each row.
        if (bytesPerScanline % 4 != 0) {
            bytesPerScanline = (bytesPerScanline / 4 + 1) * 4;
        }
        padding = bytesPerScanline - header.width;
        for (int row = header.height - 1; row >= 0; row--) {
            for (int i = 0; i < header.width; i++) {
                raster.setSample(i, row, 0, is.readUnsignedByte());
            }

            // Skipping the padding keeps the next row aligned; without it each later row would
            // shift by the padding amount.
            is.skipBytes(padding);
        }

        return image;
    }

    /**
     * Reads three bytes per pixel into an RGB image, with rows padded to multiples of 4 bytes.
     */
    public static BufferedImage decode24BitImage(AnnotationFlags header,
                                                 ImageInputStream is)
            throws IOException {
        BufferedImage image =
                new BufferedImage(header.width, header.height,
                        BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = image.getRaster();

        int padding = 0;

        // Width 5 needs 15 bytes, rounded to 16, so one padding byte ends each row.
        int bytesPerScanline = header.width * 3;
        if (bytesPerScanline % 4 != 0) {
            bytesPerScanline = (bytesPerScanline / 4 + 1) * 4;
        }
        padding = bytesPerScanline - header.width * 3;
        for (int row = header.height - 1; row >= 0; row--) {
            for (int i = 0; i < header.width; i++) {
                // Bytes come in blue, green, red order and are written to raster bands 0, 1 and 2,
                // which are red, green and blue for TYPE_INT_RGB.
                int b = is.readUnsignedByte();
                int g = is.readUnsignedByte();
                int r = is.readUnsignedByte();
                raster.setSample(i, row, 0, r);
                raster.setSample(i, row, 1, g);
                raster.setSample(i, row, 2, b);
            }
            is.skipBytes(padding);
        }

        return image;
    }


    /**
     * Reads four bytes per pixel; the image is ARGB and gets the fourth byte as alpha only when
     * withAlpha is set, otherwise it is RGB.
     */
    public static BufferedImage decode32BitImage(AnnotationFlags header,
                                                 ImageInputStream is, boolean withAlpha)
            throws IOException {
        BufferedImage image =
                new BufferedImage(header.width, header.height,
                        withAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = image.getRaster();
        WritableRaster rasterAlpha = withAlpha ? image.getAlphaRaster() : null;

        // At four bytes per pixel every row is already a multiple of 4 bytes, so no padding is
        // skipped.
        for (int row = header.height - 1; row >= 0; row--) {
            for (int i = 0; i < header.width; i++) {
                int b = is.readUnsignedByte();
                int g = is.readUnsignedByte();
                int r = is.readUnsignedByte();
                // The fourth byte is always read, even without alpha, so the stream stays aligned
                // on pixel boundaries.
                int a = is.readUnsignedByte();

                raster.setSample(i, row, 0, r);
                raster.setSample(i, row, 1, g);
                raster.setSample(i, row, 2, b);
                if (rasterAlpha != null) {
                    rasterAlpha.setSample(i, row, 0, a);
                }
            }
        }

        return image;
    }

    /**
     * Reads four 16-bit values per pixel into an ARGB image, converting each to 8 bits through the
     * scale table.
     */
    public static BufferedImage decode64BitImage(AnnotationFlags header,
                                                 ImageInputStream is, boolean withAlpha)
            throws IOException {
        boolean hasAlpha = true;
        BufferedImage image =
                new BufferedImage(header.width, header.height,
                        hasAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = image.getRaster();
        WritableRaster rasterAlpha = hasAlpha ? image.getAlphaRaster() : null;

        for (int row = header.height - 1; row >= 0; row--) {
            for (int i = 0; i < header.width; i++) {
                // readShort follows the byte order set on the ImageInputStream, and values are
                // read blue, green, red, alpha.
                short b = is.readShort();
                short g = is.readShort();
                short r = is.readShort();
                short a = is.readShort();

                // Each component goes through scaleComponentUncached, which takes inputs in
                // 0..8192 and throws IllegalArgumentException for anything outside that range,
                // including the negative values a signed short can hold.
                raster.setSample(i, row, 0, scaleComponentUncached(r));
                raster.setSample(i, row, 1, scaleComponentUncached(g));
                raster.setSample(i, row, 2, scaleComponentUncached(b));
                if (rasterAlpha != null) {
                    rasterAlpha.setSample(i, row, 0, scaleComponentUncached(a));
                }
            }
        }

        return image;
    }

    /**
     * Decodes a whole bitmap from the stream's current position and returns the image, discarding
     * the alpha flag.
     */
    public static BufferedImage read(ImageInputStream is, boolean readAlpha) throws IOException {
        return new BmpDecoder(is, readAlpha, new boolean[]{false}, false).getImage();
    }

    /**
     * Reads only the signature and header, leaving the stream just after them, so a caller that
     * wants to decode the same data afterwards must move the stream back; the answer is true only
     * for 64-bit data.
     */
    public static boolean hasAlpha(ImageInputStream is) throws IOException {
        boolean[] hasAlpha = new boolean[]{false};
        new BmpDecoder(is, false, hasAlpha, true);
        return hasAlpha[0];
    }

}
