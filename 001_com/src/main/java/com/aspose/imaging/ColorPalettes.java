/*
 * Builds fixed color palettes through static factory methods that share no state and need no call
 * order. Each call fills a new Color array and wraps it in a new ColorPalette. Two methods list
 * every entry by hand: a 16-color table and a 256-color table. The grayscale methods instead
 * compute equal red, green and blue levels in a loop, and their isFlip flag reverses the order so
 * index 0 holds the brightest gray instead of black.
 */
package com.aspose.imaging;

/**
 * Declares no fields, so no call can change what a later call returns.
 */
public class ColorPalettes {
  /**
   * Returns a two-entry palette with black at index 0 and white at index 1, so a one-bit pixel
   * value can be used directly as the index.
   */
  public static com.aspose.imaging.internal.A.d blackAndWhitePalette() {
    return new ColorPalette(new Color[] { Color.getBlack(), Color.getWhite() });
  }

  /**
   * Index bits map to channels: bit 0 is red, bit 1 green, bit 2 blue. Indices 0 to 7 use
   * intensity 128 (index 6 gives 0,128,128), index 8 is light gray 192, and indices 9 to 15 repeat
   * the bit pattern at 255 (index 12 gives pure blue 0,0,255). All entries use alpha 255.
   */
  public static com.aspose.imaging.internal.A.d vgaPalette() {
    return new ColorPalette(new Color[] {
        Color.fromArgb(255, 0, 0, 0),
        Color.fromArgb(255, 128, 0, 0),
        Color.fromArgb(255, 0, 128, 0),
        Color.fromArgb(255, 128, 128, 0),
        Color.fromArgb(255, 0, 0, 128),
        Color.fromArgb(255, 128, 0, 128),
        Color.fromArgb(255, 0, 128, 128),
        Color.fromArgb(255, 128, 128, 128),
        Color.fromArgb(255, 192, 192, 192),
        Color.fromArgb(255, 255, 0, 0),
        Color.fromArgb(255, 0, 255, 0),
        Color.fromArgb(255, 255, 255, 0),
        Color.fromArgb(255, 0, 0, 255),
        Color.fromArgb(255, 255, 0, 255),
        Color.fromArgb(255, 0, 255, 255),
        Color.fromArgb(255, 255, 255, 255)
    });
  }

  /**
   * Returns 16 evenly spaced gray levels, with the same value passed for each of the three channel
   * arguments of fromArgb.
   */
  public static com.aspose.imaging.internal.A.d grayscale16Palette(boolean isFlip) {
    // The array starts out holding nulls, so each slot gets its own Color here; the CloneTo step
    // below writes into these objects and needs the targets to exist first.
    Color[] colors = new Color[16];
    for (int i = 0; i < colors.length; i++) {
      colors[i] = new Color();
    }

    // Fifteen steps of 17 span exactly 0 to 255 (17 × 15 = 255). Unflipped, index 3 is 51 and
    // index 15 is 255. Flipped, index 3 is 204 and index 15 is 0.
    int level = isFlip ? 255 : 0;
    int inc = isFlip ? -17 : 17;

    // The last increment leaves level at 272 or -17, but that value is never passed to fromArgb
    // because the loop ends first.
    for (int i = 0; i < 16; i++) {
      // Copies the new gray into the pre-allocated element rather than storing the returned object
      // in the array.
      Color.fromArgb(level, level, level).CloneTo(colors[i]);
      level += inc;
    }

    return new ColorPalette(colors);
  }

  /**
   * Indices 10 to 245 form a grid with red in steps of 32 (0 to 224), green in steps of 32 and
   * blue in steps of 64, so index = 64·(blue/64) + 8·(green/32) + red/32. For example,
   * (96,160,128) gives 128 + 40 + 3 = 171. The grid omits its first ten and last ten cells. Fixed
   * colors fill those slots: indices 0 to 9 and 246 to 255.
   */
  public static com.aspose.imaging.internal.A.d defaultPalette256() {
    // Some colors appear twice, such as (0,128,0) at indices 2 and 32 and (128,128,128) at indices
    // 164 and 248, so code that searches this palette may find either index. Index 7 is gray 192,
    // not 128 as in the 16-color table, and the list must keep exactly 256 entries for the index
    // formula to hold.
    return new ColorPalette(new Color[] {
        Color.fromArgb(255, 0, 0, 0),
        Color.fromArgb(255, 128, 0, 0),
        Color.fromArgb(255, 0, 128, 0),
        Color.fromArgb(255, 128, 128, 0),
        Color.fromArgb(255, 0, 0, 128),
        Color.fromArgb(255, 128, 0, 128),
        Color.fromArgb(255, 0, 128, 128),
        Color.fromArgb(255, 192, 192, 192),
        Color.fromArgb(255, 160, 160, 160),
        Color.fromArgb(255, 240, 240, 240),
        Color.fromArgb(255, 64, 32, 0),
        Color.fromArgb(255, 96, 32, 0),
        Color.fromArgb(255, 128, 32, 0),
        Color.fromArgb(255, 160, 32, 0),
        Color.fromArgb(255, 192, 32, 0),
        Color.fromArgb(255, 224, 32, 0),
        Color.fromArgb(255, 0, 64, 0),
        Color.fromArgb(255, 32, 64, 0),
        Color.fromArgb(255, 64, 64, 0),
        Color.fromArgb(255, 96, 64, 0),
        Color.fromArgb(255, 128, 64, 0),
        Color.fromArgb(255, 160, 64, 0),
        Color.fromArgb(255, 192, 64, 0),
        Color.fromArgb(255, 224, 64, 0),
        Color.fromArgb(255, 0, 96, 0),
        Color.fromArgb(255, 32, 96, 0),
        Color.fromArgb(255, 64, 96, 0),
        Color.fromArgb(255, 96, 96, 0),
        Color.fromArgb(255, 128, 96, 0),
        Color.fromArgb(255, 160, 96, 0),
        Color.fromArgb(255, 192, 96, 0),
        Color.fromArgb(255, 224, 96, 0),
        Color.fromArgb(255, 0, 128, 0),
        Color.fromArgb(255, 32, 128, 0),
        Color.fromArgb(255, 64, 128, 0),
        Color.fromArgb(255, 96, 128, 0),
        Color.fromArgb(255, 128, 128, 0),
        Color.fromArgb(255, 160, 128, 0),
        Color.fromArgb(255, 192, 128, 0),
        Color.fromArgb(255, 224, 128, 0),
        Color.fromArgb(255, 0, 160, 0),
        Color.fromArgb(255, 32, 160, 0),
        Color.fromArgb(255, 64, 160, 0),
        Color.fromArgb(255, 96, 160, 0),
        Color.fromArgb(255, 128, 160, 0),
        Color.fromArgb(255, 160, 160, 0),
        Color.fromArgb(255, 192, 160, 0),
        Color.fromArgb(255, 224, 160, 0),
        Color.fromArgb(255, 0, 192, 0),
        Color.fromArgb(255, 32, 192, 0),
        Color.fromArgb(255, 64, 192, 0),
        Color.fromArgb(255, 96, 192, 0),
        Color.fromArgb(255, 128, 192, 0),
        Color.fromArgb(255, 160, 192, 0),
        Color.fromArgb(255, 192, 192, 0),
        Color.fromArgb(255, 224, 192, 0),
        Color.fromArgb(255, 0, 224, 0),
        Color.fromArgb(255, 32, 224, 0),
        Color.fromArgb(255, 64, 224, 0),
        Color.fromArgb(255, 96, 224, 0),
        Color.fromArgb(255, 128, 224, 0),
        Color.fromArgb(255, 160, 224, 0),
        Color.fromArgb(255, 192, 224, 0),
        Color.fromArgb(255, 224, 224, 0),
        Color.fromArgb(255, 0, 0, 64),
        Color.fromArgb(255, 32, 0, 64),
        Color.fromArgb(255, 64, 0, 64),
        Color.fromArgb(255, 96, 0, 64),
        Color.fromArgb(255, 128, 0, 64),
        Color.fromArgb(255, 160, 0, 64),
        Color.fromArgb(255, 192, 0, 64),
        Color.fromArgb(255, 224, 0, 64),
        Color.fromArgb(255, 0, 32, 64),
        Color.fromArgb(255, 32, 32, 64),
        Color.fromArgb(255, 64, 32, 64),
        Color.fromArgb(255, 96, 32, 64),
        Color.fromArgb(255, 128, 32, 64),
        Color.fromArgb(255, 160, 32, 64),
        Color.fromArgb(255, 192, 32, 64),
        Color.fromArgb(255, 224, 32, 64),
        Color.fromArgb(255, 0, 64, 64),
        Color.fromArgb(255, 32, 64, 64),
        Color.fromArgb(255, 64, 64, 64),
        Color.fromArgb(255, 96, 64, 64),
        Color.fromArgb(255, 128, 64, 64),
        Color.fromArgb(255, 160, 64, 64),
        Color.fromArgb(255, 192, 64, 64),
        Color.fromArgb(255, 224, 64, 64),
        Color.fromArgb(255, 0, 96, 64),
        Color.fromArgb(255, 32, 96, 64),
        Color.fromArgb(255, 64, 96, 64),
        Color.fromArgb(255, 96, 96, 64),
        Color.fromArgb(255, 128, 96, 64),
        Color.fromArgb(255, 160, 96, 64),
        Color.fromArgb(255, 192, 96, 64),
        Color.fromArgb(255, 224, 96, 64),
        Color.fromArgb(255, 0, 128, 64),
        Color.fromArgb(255, 32, 128, 64),
        Color.fromArgb(255, 64, 128, 64),
        Color.fromArgb(255, 96, 128, 64),
        Color.fromArgb(255, 128, 128, 64),
        Color.fromArgb(255, 160, 128, 64),
        Color.fromArgb(255, 192, 128, 64),
        Color.fromArgb(255, 224, 128, 64),
        Color.fromArgb(255, 0, 160, 64),
        Color.fromArgb(255, 32, 160, 64),
        Color.fromArgb(255, 64, 160, 64),
        Color.fromArgb(255, 96, 160, 64),
        Color.fromArgb(255, 128, 160, 64),
        Color.fromArgb(255, 160, 160, 64),
        Color.fromArgb(255, 192, 160, 64),
        Color.fromArgb(255, 224, 160, 64),
        Color.fromArgb(255, 0, 192, 64),
        Color.fromArgb(255, 32, 192, 64),
        Color.fromArgb(255, 64, 192, 64),
        Color.fromArgb(255, 96, 192, 64),
        Color.fromArgb(255, 128, 192, 64),
        Color.fromArgb(255, 160, 192, 64),
        Color.fromArgb(255, 192, 192, 64),
        Color.fromArgb(255, 224, 192, 64),
        Color.fromArgb(255, 0, 224, 64),
        Color.fromArgb(255, 32, 224, 64),
        Color.fromArgb(255, 64, 224, 64),
        Color.fromArgb(255, 96, 224, 64),
        Color.fromArgb(255, 128, 224, 64),
        Color.fromArgb(255, 160, 224, 64),
        Color.fromArgb(255, 192, 224, 64),
        Color.fromArgb(255, 224, 224, 64),
        Color.fromArgb(255, 0, 0, 128),
        Color.fromArgb(255, 32, 0, 128),
        Color.fromArgb(255, 64, 0, 128),
        Color.fromArgb(255, 96, 0, 128),
        Color.fromArgb(255, 128, 0, 128),
        Color.fromArgb(255, 160, 0, 128),
        Color.fromArgb(255, 192, 0, 128),
        Color.fromArgb(255, 224, 0, 128),
        Color.fromArgb(255, 0, 32, 128),
        Color.fromArgb(255, 32, 32, 128),
        Color.fromArgb(255, 64, 32, 128),
        Color.fromArgb(255, 96, 32, 128),
        Color.fromArgb(255, 128, 32, 128),
        Color.fromArgb(255, 160, 32, 128),
        Color.fromArgb(255, 192, 32, 128),
        Color.fromArgb(255, 224, 32, 128),
        Color.fromArgb(255, 0, 64, 128),
        Color.fromArgb(255, 32, 64, 128),
        Color.fromArgb(255, 64, 64, 128),
        Color.fromArgb(255, 96, 64, 128),
        Color.fromArgb(255, 128, 64, 128),
        Color.fromArgb(255, 160, 64, 128),
        Color.fromArgb(255, 192, 64, 128),
        Color.fromArgb(255, 224, 64, 128),
        Color.fromArgb(255, 0, 96, 128),
        Color.fromArgb(255, 32, 96, 128),
        Color.fromArgb(255, 64, 96, 128),
        Color.fromArgb(255, 96, 96, 128),
        Color.fromArgb(255, 128, 96, 128),
        Color.fromArgb(255, 160, 96, 128),
        Color.fromArgb(255, 192, 96, 128),
        Color.fromArgb(255, 224, 96, 128),
        Color.fromArgb(255, 0, 128, 128),
        Color.fromArgb(255, 32, 128, 128),
        Color.fromArgb(255, 64, 128, 128),
        Color.fromArgb(255, 96, 128, 128),
        Color.fromArgb(255, 128, 128, 128),
        Color.fromArgb(255, 160, 128, 128),
        Color.fromArgb(255, 192, 128, 128),
        Color.fromArgb(255, 224, 128, 128),
        Color.fromArgb(255, 0, 160, 128),
        Color.fromArgb(255, 32, 160, 128),
        Color.fromArgb(255, 64, 160, 128),
        Color.fromArgb(255, 96, 160, 128),
        Color.fromArgb(255, 128, 160, 128),
        Color.fromArgb(255, 160, 160, 128),
        Color.fromArgb(255, 192, 160, 128),
        Color.fromArgb(255, 224, 160, 128),
        Color.fromArgb(255, 0, 192, 128),
        Color.fromArgb(255, 32, 192, 128),
        Color.fromArgb(255, 64, 192, 128),
        Color.fromArgb(255, 96, 192, 128),
        Color.fromArgb(255, 128, 192, 128),
        Color.fromArgb(255, 160, 192, 128),
        Color.fromArgb(255, 192, 192, 128),
        Color.fromArgb(255, 224, 192, 128),
        Color.fromArgb(255, 0, 224, 128),
        Color.fromArgb(255, 32, 224, 128),
        Color.fromArgb(255, 64, 224, 128),
        Color.fromArgb(255, 96, 224, 128),
        Color.fromArgb(255, 128, 224, 128),
        Color.fromArgb(255, 160, 224, 128),
        Color.fromArgb(255, 192, 224, 128),
        Color.fromArgb(255, 224, 224, 128),
        Color.fromArgb(255, 0, 0, 192),
        Color.fromArgb(255, 32, 0, 192),
        Color.fromArgb(255, 64, 0, 192),
        Color.fromArgb(255, 96, 0, 192),
        Color.fromArgb(255, 128, 0, 192),
        Color.fromArgb(255, 160, 0, 192),
        Color.fromArgb(255, 192, 0, 192),
        Color.fromArgb(255, 224, 0, 192),
        Color.fromArgb(255, 0, 32, 192),
        Color.fromArgb(255, 32, 32, 192),
        Color.fromArgb(255, 64, 32, 192),
        Color.fromArgb(255, 96, 32, 192),
        Color.fromArgb(255, 128, 32, 192),
        Color.fromArgb(255, 160, 32, 192),
        Color.fromArgb(255, 192, 32, 192),
        Color.fromArgb(255, 224, 32, 192),
        Color.fromArgb(255, 0, 64, 192),
        Color.fromArgb(255, 32, 64, 192),
        Color.fromArgb(255, 64, 64, 192),
        Color.fromArgb(255, 96, 64, 192),
        Color.fromArgb(255, 128, 64, 192),
        Color.fromArgb(255, 160, 64, 192),
        Color.fromArgb(255, 192, 64, 192),
        Color.fromArgb(255, 224, 64, 192),
        Color.fromArgb(255, 0, 96, 192),
        Color.fromArgb(255, 32, 96, 192),
        Color.fromArgb(255, 64, 96, 192),
        Color.fromArgb(255, 96, 96, 192),
        Color.fromArgb(255, 128, 96, 192),
        Color.fromArgb(255, 160, 96, 192),
        Color.fromArgb(255, 192, 96, 192),
        Color.fromArgb(255, 224, 96, 192),
        Color.fromArgb(255, 0, 128, 192),
        Color.fromArgb(255, 32, 128, 192),
        Color.fromArgb(255, 64, 128, 192),
        Color.fromArgb(255, 96, 128, 192),
        Color.fromArgb(255, 128, 128, 192),
        Color.fromArgb(255, 160, 128, 192),
        Color.fromArgb(255, 192, 128, 192),
        Color.fromArgb(255, 224, 128, 192),
        Color.fromArgb(255, 0, 160, 192),
        Color.fromArgb(255, 32, 160, 192),
        Color.fromArgb(255, 64, 160, 192),
        Color.fromArgb(255, 96, 160, 192),
        Color.fromArgb(255, 128, 160, 192),
        Color.fromArgb(255, 160, 160, 192),
        Color.fromArgb(255, 192, 160, 192),
        Color.fromArgb(255, 224, 160, 192),
        Color.fromArgb(255, 0, 192, 192),
        Color.fromArgb(255, 32, 192, 192),
        Color.fromArgb(255, 64, 192, 192),
        Color.fromArgb(255, 96, 192, 192),
        Color.fromArgb(255, 128, 192, 192),
        Color.fromArgb(255, 160, 192, 192),
        Color.fromArgb(255, 255, 251, 240),
        Color.fromArgb(255, 160, 160, 164),
        Color.fromArgb(255, 128, 128, 128),
        Color.fromArgb(255, 255, 0, 0),
        Color.fromArgb(255, 0, 255, 0),
        Color.fromArgb(255, 255, 255, 0),
        Color.fromArgb(255, 0, 0, 255),
        Color.fromArgb(255, 255, 0, 255),
        Color.fromArgb(255, 0, 255, 255),
        Color.fromArgb(255, 255, 255, 255)
    });
  }

  /**
   * Returns one gray entry per 8-bit level, so each index maps to a single level; the flag chooses
   * between two loops rather than stepping one counter.
   */
  public static com.aspose.imaging.internal.A.d grayscale256Palette(boolean isFlip) {
    Color[] colors = new Color[256];

    // Flipped order writes 255 − i at index i, so index 0 is white and index 10 is 245. As in the
    // 16-level method, each slot gets its own Color before CloneTo copies the gray into it.
    if (isFlip) {
      int level = 255;
      for (int i = 0; i < 256; i++) {
        colors[i] = new Color();
        Color.fromArgb(level, level, level).CloneTo(colors[i]);
        level--;
      }
    }
    else {
      // Unflipped order uses the loop counter as the level for each channel argument, so index 10
      // is (10,10,10), and stores the object fromArgb returns directly.
      for (int i = 0; i < 256; i++) {
        colors[i] = Color.fromArgb(i, i, i);
      }
    }

    // Wraps all 256 filled slots; both branches assign every index, so no null reaches the
    // palette.
    return new ColorPalette(colors);
  }
}
