/*
 * Looks up a standard print media name for a page size, using a fixed table of named sizes built
 * once when the class loads. The static block fills the table with each name and its width and
 * height, in points judging by the tolerance comment and values such as Letter at 612 x 792 (8.5 x
 * 11 inches times 72). findMediaSizeName scans the entries, compares each stored size against the
 * query within a shared tolerance, and returns the first name that matches. A size that matches no
 * entry gets a fixed custom-size name instead of null.
 */
package com.aspose.imagecache;

import com.aspose.text.FloatUtil;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.collections.DictionaryEntry;
import com.aspose.ms.System.collections.Hashtable2;

import java.util.Iterator;

/**
 * Static-only holder; its only state is the name table and the tolerance, both fixed after class
 * initialisation.
 */
public final class PaperSizes
{

	/**
	 * Keys are "psk:" media names and values are SizeF width and height pairs; findMediaSizeName
	 * only reads it after the static block has filled it.
	 */
	private static final Hashtable2 sizesByName;
	// 2 mm expressed in points
	private static final double tolerance = 5.669291338582678;

	/**
	 * Runs once before any lookup, so findMediaSizeName always sees the complete table.
	 */
	static
	{
		// Fresh table; every entry below is added exactly once under its own key.
		sizesByName = new Hashtable2();

		//ISO A Series
		PaperSizes.sizesByName.addItem("psk:ISOA3", new SizeF(841.85F, 1190.55F));
		// Width comes first and is the smaller side here and in almost every entry, so the table
		// describes portrait sheets.
		PaperSizes.sizesByName.addItem("psk:ISOA4", new SizeF(595.25F, 841.85F));
		PaperSizes.sizesByName.addItem("psk:ISOA5", new SizeF(419.5F, 595.25F));

		//ISO B series
		PaperSizes.sizesByName.addItem("psk:ISOB4", new SizeF(708.65F, 1000.6F));
		// Several later entries sit within a fraction of a point of earlier ones, for example
		// ISOB4Envelope at 708.66 x 1000.63 against ISOB4 at 708.65 x 1000.6.
		PaperSizes.sizesByName.addItem("psk:ISOB5Envelope", new SizeF(498.85F, 708.65F));

		//PRC envelopes
		PaperSizes.sizesByName.addItem("psk:PRC5Envelope", new SizeF(311.8F, 623.6F));

		//NAV
		PaperSizes.sizesByName.addItem("psk:NorthAmericaExecutive", new SizeF(522.0F, 756.0F));
		// Exact inch sizes times 72 give whole numbers: 8 x 13 inches is 576 x 936.
		PaperSizes.sizesByName.addItem("psk:OtherMetricFolio", new SizeF(576.0F, 936.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica11x17", new SizeF(792.0F, 1224.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaLegal", new SizeF(612.0F, 1008.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaLetter", new SizeF(612.0F, 792.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica10x14", new SizeF(720.0F, 1008.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica8x10", new SizeF(576.0F, 720.0F));

		PaperSizes.sizesByName.addItem("psk:NorthAmericaStatement", new SizeF(396.0F, 612.0F));

		// Only 0.01 and 0.02 points away from PRC5Envelope (311.8 x 623.6), so any size near one
		// is near the other, and the name returned depends on which one the iteration reaches
		// first.
		PaperSizes.sizesByName.addItem("psk:ISODLEnvelope", new SizeF(311.81F, 623.62F));

		PaperSizes.sizesByName.addItem("psk:ISOA5Extra", new SizeF(493.23F, 666.14F));

		// The smallest ISO sizes; at under 125 points per side, the 5.67 point tolerance is a much
		// larger share of the page than for A4.
		PaperSizes.sizesByName.addItem("psk:ISOB10", new SizeF(87.87F, 124.72F));
		PaperSizes.sizesByName.addItem("psk:ISOB9", new SizeF(124.72F, 175.75F));
		PaperSizes.sizesByName.addItem("psk:ISOB8", new SizeF(175.75F, 249.45F));
		PaperSizes.sizesByName.addItem("psk:ISOA10", new SizeF(73.7F, 104.88F));
		PaperSizes.sizesByName.addItem("psk:ISOA9", new SizeF(104.88F, 147.4F));
		PaperSizes.sizesByName.addItem("psk:ISOB7", new SizeF(249.45F, 354.33F));
		// The largest sheets in the table; B0 is about 4008 points tall.
		PaperSizes.sizesByName.addItem("psk:ISOB1", new SizeF(2004.09F, 2834.65F));
		PaperSizes.sizesByName.addItem("psk:ISOB0", new SizeF(2834.65F, 4008.19F));
		PaperSizes.sizesByName.addItem("psk:ISOB3", new SizeF(1000.63F, 1417.32F));
		PaperSizes.sizesByName.addItem("psk:ISOB2", new SizeF(1417.32F, 2004.09F));
		PaperSizes.sizesByName.addItem("psk:ISOA6", new SizeF(297.64F, 419.53F));
		PaperSizes.sizesByName.addItem("psk:ISOA1", new SizeF(1683.78F, 2383.94F));
		PaperSizes.sizesByName.addItem("psk:ISOA0", new SizeF(2383.94F, 3370.39F));
		PaperSizes.sizesByName.addItem("psk:ISOA2", new SizeF(1190.55F, 1683.78F));
		PaperSizes.sizesByName.addItem("psk:ISOA4Extra", new SizeF(667.56F, 913.61F));
		PaperSizes.sizesByName.addItem("psk:ISOC7", new SizeF(229.61F, 323.15F));
		PaperSizes.sizesByName.addItem("psk:ISOC6", new SizeF(323.15F, 459.21F));

		PaperSizes.sizesByName.addItem("psk:ISOA8", new SizeF(147.4F, 209.76F));
		PaperSizes.sizesByName.addItem("psk:ISOA7", new SizeF(209.76F, 297.64F));

		PaperSizes.sizesByName.addItem("psk:ISOB5Extra", new SizeF(569.76F, 782.36F));
		PaperSizes.sizesByName.addItem("psk:ISOB4Envelope", new SizeF(708.66F, 1000.63F));
		PaperSizes.sizesByName.addItem("psk:ISOA3Extra", new SizeF(912.76F, 1261.42F));

		// Long envelope whose height equals the ISOC5 height of 649.13 while its width equals
		// ISOC6.
		PaperSizes.sizesByName.addItem("psk:ISOC6C5Envelope", new SizeF(323.15F, 649.13F));

		PaperSizes.sizesByName.addItem("psk:ISOSRA3", new SizeF(907.09F, 1275.59F));

		PaperSizes.sizesByName.addItem("psk:ISOC10", new SizeF(79.37F, 113.39F));
		PaperSizes.sizesByName.addItem("psk:ISOC9", new SizeF(113.39F, 161.57F));
		PaperSizes.sizesByName.addItem("psk:ISOC8", new SizeF(161.57F, 229.61F));
		PaperSizes.sizesByName.addItem("psk:ISOC5", new SizeF(459.21F, 649.13F));
		PaperSizes.sizesByName.addItem("psk:ISOC4", new SizeF(649.13F, 918.43F));
		PaperSizes.sizesByName.addItem("psk:ISOC1", new SizeF(1836.85F, 2599.37F));
		PaperSizes.sizesByName.addItem("psk:ISOC0", new SizeF(2599.37F, 3676.54F));
		PaperSizes.sizesByName.addItem("psk:ISOC3", new SizeF(918.43F, 1298.27F));
		PaperSizes.sizesByName.addItem("psk:ISOC2", new SizeF(1298.27F, 1836.85F));

		// North American sizes are whole multiples of 9 or 72 points, since they are defined in
		// quarter and whole inches; 360 x 828 is 5 x 11.5 inches.
		PaperSizes.sizesByName.addItem("psk:NorthAmericaNumber14Envelope", new SizeF(360.0F, 828.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaSuperB", new SizeF(864.57F, 1380.47F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaLetterExtra", new SizeF(684.0F, 864.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaDSheet", new SizeF(1584.0F, 2448.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaNumber12Envelope", new SizeF(342.0F, 792.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica4x6", new SizeF(288.0F, 432.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica4x8", new SizeF(288.0F, 576.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaMonarchEnvelope", new SizeF(279.0F, 540.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica10x11", new SizeF(720.0F, 792.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaPersonalEnvelope", new SizeF(261.0F, 468.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaQuarto", new SizeF(609.45F, 779.53F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaNumber10Envelope", new SizeF(297.0F, 684.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaNumber11Envelope", new SizeF(324.0F, 747.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaCSheet", new SizeF(1224.0F, 1584.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica9x11", new SizeF(648.0F, 792.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica10x12", new SizeF(720.0F, 864.0F));

		// Shares its 612 point width with Letter, Legal and the German legal fanfold, so only the
		// height tells these apart.
		PaperSizes.sizesByName.addItem("psk:NorthAmericaGermanStandardFanfold", new SizeF(612.0F, 864.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaArchitectureDSheet", new SizeF(1728.0F, 2592.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaSuperA", new SizeF(643.46F, 1009.13F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaArchitectureASheet", new SizeF(648.0F, 864.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaNumber9Envelope", new SizeF(279.0F, 639.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaTabloidExtra", new SizeF(841.68F, 1296.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaLetterPlus", new SizeF(612.0F, 913.68F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica14x17", new SizeF(1008.0F, 1224.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmerica5x7", new SizeF(360.0F, 504.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaArchitectureBSheet", new SizeF(864.0F, 1296.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaArchitectureCSheet", new SizeF(1296.0F, 1728.0F));

		// 612 x 936 is 8.5 x 13 inches.
		PaperSizes.sizesByName.addItem("psk:NorthAmericaGermanLegalFanfold", new SizeF(612.0F, 936.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaArchitectureESheet", new SizeF(2592.0F, 3456.0F));
		PaperSizes.sizesByName.addItem("psk:NorthAmericaESheet", new SizeF(2448.0F, 3168.0F));

		// PRC envelopes use metric sizes, hence the fractional point values.
		PaperSizes.sizesByName.addItem("psk:PRC2Envelope", new SizeF(289.13F, 498.9F));
		PaperSizes.sizesByName.addItem("psk:PRC7Envelope", new SizeF(453.54F, 651.97F));
		PaperSizes.sizesByName.addItem("psk:PRC8Envelope", new SizeF(340.16F, 875.91F));
		PaperSizes.sizesByName.addItem("psk:PRC6Envelope", new SizeF(340.16F, 651.97F));
		PaperSizes.sizesByName.addItem("psk:PRC4Envelope", new SizeF(311.81F, 589.61F));
		PaperSizes.sizesByName.addItem("psk:PRC1Envelope", new SizeF(289.13F, 467.72F));
		PaperSizes.sizesByName.addItem("psk:PRC16K", new SizeF(413.86F, 609.45F));
		PaperSizes.sizesByName.addItem("psk:PRC32KBig", new SizeF(274.96F, 428.03F));
		// Same dimensions as PRC32KBig, so a query near 274.96 x 428.03 returns whichever of the
		// two the table yields first.
		PaperSizes.sizesByName.addItem("psk:PRC32K", new SizeF(274.96F, 428.03F));
		PaperSizes.sizesByName.addItem("psk:PRC3Envelope", new SizeF(354.33F, 498.9F));

		//JIS sizes
		PaperSizes.sizesByName.addItem("psk:JapanLPhoto", new SizeF(252.28F, 360.0F));
		PaperSizes.sizesByName.addItem("psk:JapanYou3Envelope", new SizeF(277.8F, 419.53F));
		PaperSizes.sizesByName.addItem("psk:JapanHagakiPostcard", new SizeF(283.46F, 419.53F));
		// Stored landscape, with width larger than height, unlike its neighbours.
		PaperSizes.sizesByName.addItem("psk:JapanDoubleHagakiPostcard", new SizeF(566.93F, 419.53F));

		PaperSizes.sizesByName.addItem("psk:JapanYou1Envelope", new SizeF(340.16F, 498.9F));
		PaperSizes.sizesByName.addItem("psk:JapanQuadrupleHagakiPostcard", new SizeF(566.93F, 839.06F));
		PaperSizes.sizesByName.addItem("psk:Japan2LPhoto", new SizeF(360.0F, 504.57F));
		PaperSizes.sizesByName.addItem("psk:JapanYou4Envelope", new SizeF(297.64F, 666.14F));

		// Large Japanese envelope at 680.31 x 941.1, close to but distinct from ISOA4Extra at
		// 667.56 x 913.61.
		PaperSizes.sizesByName.addItem("psk:JapanKaku2Envelope", new SizeF(680.31F, 941.1F));
		PaperSizes.sizesByName.addItem("psk:JapanChou4Envelope", new SizeF(255.12F, 581.1F));
		PaperSizes.sizesByName.addItem("psk:JapanKaku3Envelope", new SizeF(612.28F, 785.2F));
		PaperSizes.sizesByName.addItem("psk:JapanChou3Envelope", new SizeF(340.16F, 666.14F));
		PaperSizes.sizesByName.addItem("psk:JapanYou6Envelope", new SizeF(277.8F, 538.58F));

		//jis B series
		PaperSizes.sizesByName.addItem("psk:JISB10", new SizeF(90.71F, 127.56F));
		// JIS B sizes are larger than the ISO B sizes of the same number: JISB8 is 181.42 wide
		// against 175.75 for ISOB8.
		PaperSizes.sizesByName.addItem("psk:JISB8", new SizeF(181.42F, 257.95F));
		PaperSizes.sizesByName.addItem("psk:JISB9", new SizeF(127.56F, 181.42F));
		PaperSizes.sizesByName.addItem("psk:JISB2", new SizeF(1459.84F, 2063.62F));
		PaperSizes.sizesByName.addItem("psk:JISB3", new SizeF(1031.81F, 1459.84F));
		PaperSizes.sizesByName.addItem("psk:JISB0", new SizeF(2919.69F, 4127.24F));
		PaperSizes.sizesByName.addItem("psk:JISB1", new SizeF(2063.62F, 2919.69F));

		PaperSizes.sizesByName.addItem("psk:JISB6", new SizeF(362.83F, 515.91F));
		PaperSizes.sizesByName.addItem("psk:JISB7", new SizeF(257.95F, 362.83F));
		PaperSizes.sizesByName.addItem("psk:JISB4", new SizeF(728.5F, 1031.81F));
		PaperSizes.sizesByName.addItem("psk:JISB5", new SizeF(515.91F, 728.5F));

		// Small card sizes, under 260 points on each side.
		PaperSizes.sizesByName.addItem("psk:BusinessCard", new SizeF(155.91F, 257.95F));

		// Same width as A4 within a fraction of a point but 935.43 tall, so it is separated from
		// ISOA4 only by height.
		PaperSizes.sizesByName.addItem("psk:OtherMetricA4Plus", new SizeF(595.28F, 935.43F));
		PaperSizes.sizesByName.addItem("psk:CreditCard", new SizeF(153.07F, 243.78F));

		// The only square entry, so it has the same dimensions in either orientation.
		PaperSizes.sizesByName.addItem("psk:OtherMetricInviteEnvelope", new SizeF(623.62F, 623.62F));
		PaperSizes.sizesByName.addItem("psk:OtherMetricA3Plus", new SizeF(932.6F, 1369.13F));
		PaperSizes.sizesByName.addItem("psk:OtherMetricItalianEnvelope", new SizeF(311.81F, 651.97F));
	}

	/**
	 * A null size fails at size.copy() with a NullPointerException on the first comparison.
	 */
	public static String findMediaSizeName(SizeF size)
	{
		// The scan follows the table's iteration order, so when several entries lie within
		// tolerance, that order decides which name wins. Exactly 612 x 792 returns
		// psk:NorthAmericaLetter.
		for (Iterator enumerator = PaperSizes.sizesByName.iterator(); enumerator.hasNext(); )
		{
			DictionaryEntry entry = (DictionaryEntry)enumerator.next();
			// Each stored size is compared with the query using the shared 2 mm tolerance.
			if (FloatUtil.nearlyEquals(((SizeF)entry.getValue()).copy().copy(), size.copy(), tolerance))
			{
				// Stops at the first match without checking whether a later entry is closer.
				return (String)entry.getKey();
			}
		}
		// Fallback for any size with no entry within tolerance, including zero or negative sizes.
		return "psk:CustomMediaSize";
	}
}
