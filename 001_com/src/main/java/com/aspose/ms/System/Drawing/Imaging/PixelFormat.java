/*
 * Registers named pixel-format constants with EnumRegistry and offers two helpers that read those
 * integer codes. Each format code packs an ordinal in bits 0-7, the bits per pixel in bits 8-15,
 * and flag bits above that: 16 Indexed, 17 Gdi, 18 Alpha, 19 PAlpha, 20 Extended and 21 Canonical.
 * The helpers test or switch on these same packed values.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.EnumRegistry;

public final class PixelFormat
{
    static
    {
        // DontCare and Undefined both map to 0. For example, Format24bppRgb is 8 | (24 << 8) | (1
        // << 17) = 8 + 6144 + 131072 = 137224, the value getChannelMasks matches for it.
        EnumRegistry.register(new EnumRegistry.Values(PixelFormat.class, Integer.class)
        {
            {
                add("Alpha", 1 << 18);
                add("Canonical", 1 << 21);
                add("DontCare", 0);
                add("Extended", 1 << 20);
                add("Format16bppArgb1555", 7 | (16 << 8) | (1 << 18) | (1 << 17));
                add("Format16bppGrayScale", 4 | (16 << 8) | (1 << 20));
                add("Format16bppRgb555", 5 | (16 << 8) | (1 << 17));
                add("Format16bppRgb565", 6 | (16 << 8) | (1 << 17));
                add("Format1bppIndexed", 1 | (1 << 8) | (1 << 16) | (1 << 17));
                add("Format24bppRgb", 8 | (24 << 8) | (1 << 17));
                add("Format32bppArgb", 10 | (32 << 8) | (1 << 18) | (1 << 21) | (1 << 17));
                add("Format32bppPArgb", 11 | (32 << 8) | (1 << 18) | (1 << 19) | (1 << 17));
                add("Format32bppRgb", 9 | (32 << 8) | (1 << 17));
                add("Format48bppRgb", 12 | (48 << 8) | (1 << 20));
                add("Format4bppIndexed", 2 | (4 << 8) | (1 << 16) | (1 << 17));
                add("Format64bppArgb", 13 | (64 << 8) | (1 << 18) | (1 << 21) | (1 << 20));
                add("Format64bppPArgb", 14 | (64 << 8) | (1 << 18) | (1 << 19) | (1 << 20));
                add("Format8bppIndexed", 3 | (8 << 8) | (1 << 16) | (1 << 17));
                add("Gdi", 1 << 17);
                add("Indexed", 1 << 16);
                add("Max", 15);
                add("PAlpha", 1 << 19);
                add("Undefined", 0);
            }
        });
    }

	
    /** 
     Returns a value indicating whether a pixel format contains alpha
     information.
	        
     If the format  contains alpha information, True; otherwise False.
     */
    public static boolean isAlphaFormat(int pixfmt, int bpp)
    {
        // 0x40000 is 1 << 18, the Alpha flag, and only pixfmt is tested; for example,
        // Format32bppPArgb (925707) has the flag and Format32bppRgb (139273) does not.
        return (pixfmt & 0x40000) != 0;
    }

    /** 
     Returns the channel masks (RGBA components) for the given pixel format.
	        
     If the format is not supported, RGBA values 0xff0000, 0xff00, 0xff and
     0xff000000 are returned as default values.
     */
    public static int[] getChannelMasks(int pixfmt)
    {
        // Masks come in red, green, blue, alpha order. Formats without alpha return three masks,
        // indexed formats return one mask covering the index bits, and grayscale returns one
        // 16-bit mask. Format32bppRgb still gets an alpha mask, as does the default case, and the
        // 48 and 64 bpp formats fall to that default.
        switch (pixfmt)
        {
            case 397319: // Format16bppArgb1555
                return new int[] { 0x7c00, 0x3e0, 0x1f, 0x8000 };

            case 135174: // Format16bppRgb565
                return new int[] { 0xf800, 0x7e0, 0x1f };

            case 137224: // Format24bppRgb
                return new int[] { 0xff0000, 0xff00, 0xff };

            case 139273: // Format32bppRgb
                return new int[] { 0xff0000, 0xff00, 0xff, 0xff000000 };

            case 2498570: // Format32bppArgb
            case 925707: // Format32bppPArgb
                return new int[] { 0xff0000, 0xff00, 0xff, 0xff000000 };

            case 135173: // Format16bppRgb555
                return new int[] { 0x7c00, 0x3e0, 0x1f };

            case 1052676: // Format16bppGrayScale
                return new int[] { 0xffff };

            case 196865: // Format1bppIndexed
                return new int[] { 1 };
            case 197634: // Format4bppIndexed
                return new int[] { 0xf };
            case 198659: // Format8bppIndexed
                return new int[] { 0xff };

            default:
                return new int[] { 0xff0000, 0xff00, 0xff, 0xff000000 };
        }
    }
}
