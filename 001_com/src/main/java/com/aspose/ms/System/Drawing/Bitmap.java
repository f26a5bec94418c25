package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.InvalidRegionException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.Drawing.Imaging.ColorPalette;
import com.aspose.ms.System.Drawing.Imaging.FrameInfoArray;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.Drawing.Imaging.MultiImage;
import com.aspose.ms.System.Drawing.Imaging.PixelFormat;
import com.aspose.ms.System.Drawing.Imaging.RasterData;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.IO.FileNotFoundException;
import com.aspose.ms.System.IO.FileStream;
import com.aspose.ms.System.io.IoException;
import com.aspose.ms.System.Runtime.InteropServices.ExternalException;
import com.aspose.ms.internal.imaging.codecs.ImageCodec;
import com.aspose.ms.internal.imaging.codecs.SampleConverter;
import com.aspose.ms.util.NumberParser;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.MultiPixelPackedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public final class Bitmap extends ImageBase {

  public static Bitmap fromJava(BufferedImage image) {
    return new Bitmap(image, ImageFormat.getMemoryBmp());
  }

  public static BufferedImage toJava(Bitmap bitmap) {
    return bitmap.getImage();
  }

  public final BufferedImage getNativeObject_Bitmap_New() {
    return getImage();
  }

  public final Size getSize() {
    return new Size(getWidth(), getHeight());
  }


  private int pixelFormat = 0;
  private Boolean locked = false;
  private int lockMode = 0;
  private int lockX = 0;
  private int lockY = 0;

  /**
   * Initializes a new instance of the Bitmap class with the specified image.
   *
   * @param frameData image.
   */
  private Bitmap(MultiImage frameData) {
    setFrame(frameData, false);
  }

  /**
   * Initializes a new instance of the Bitmap class from an existing image.
   *
   * @param original image to create bitmap from.
   */
  public Bitmap(ImageBase original) {
    this(original, original.getSize2());
  }

  private Bitmap(ImageBase original, Size2 size) {
    this(original, size.getWidth(), size.getHeight());
  }

    /**
     * Initializes a new instance of the Bitmap class with the specified size.
     *
     * @param original original image;.
     * @param width width.
     * @param height height.
     * @throws ArgumentNullException if <paramref name="original"/> is null.
     */
  private Bitmap(ImageBase original, int width, int height) {
    this(scaleImage(original, width, height), ImageFormat.getMemoryBmp());
  }

  private static BufferedImage scaleImage(
      ImageBase original,
      int width,
      int height) {
    if (original == null) {
      throw new ArgumentNullException("original");
    }

    // Scales only the active frame. The result is redrawn into an ARGB image, so the new bitmap
    // does not share pixels with the scaled instance.
    Image scaled = original.frames.getActiveFrame().image.getScaledInstance(width, height, Image.SCALE_DEFAULT);
    BufferedImage result = new BufferedImage(
      scaled.getWidth(null), scaled.getHeight(null), BufferedImage.TYPE_INT_ARGB);

    Graphics2D g = result.createGraphics();
    g.drawImage(scaled, 0, 0, null);
    g.dispose();
    return result;
  }

  Bitmap(Image imageData, ImageFormat imageFormat) {
    super(imageData, imageFormat);
  }

    /**
     * Initializes a new instance of the Bitmap class with the specified size.
     *
     * @param width width.
     * @param height height.
     * @throws ArgumentException if width or height is less or equal to zero.
     */
  public Bitmap(int width, int height) {
    this(width, height, 2498570);
  }

    /**
     * Initializes a new instance of the Bitmap class with the specified size and pixel format.
     *
     * @param width the width.
     * @param height the height.
     * @param pixelFormat pixel format.
     * @throws ArgumentException if width or height is less or equal to zero.
     */
  public Bitmap(int width, int height, int pixelFormat) {
    this(createImage(width, height, pixelFormat), ImageFormat.getMemoryBmp());
    this.pixelFormat = pixelFormat;

    if (ImageBase.getBitsPerPixel(pixelFormat) <= 32) {
      int[] channelMasks = PixelFormat.getChannelMasks(pixelFormat);
      new DirectColorModel(
        ImageBase.getBitsPerPixel(pixelFormat),
        channelMasks[0],
        channelMasks.length > 1 ? channelMasks[1] : 0,
        channelMasks.length > 2 ? channelMasks[2] : 0,
        channelMasks.length > 3 ? channelMasks[3] : 0);
    }
  }

  /**
   * Sizes of zero or less are rejected here, before any BufferedImage is built. The two indexed
   * formats get a fixed 256- or 16-entry palette, and every other format uses the plain image
   * type.
   */
  private static BufferedImage createImage(int width, int height, int pixelFormat) {
    if (width <= 0 || height <= 0) {
      throw new ArgumentException("Argument width[" + width + "] or height[" + height
              + "] cannot be less or equal to zero");
    }

    int typeIndex = toCodecIndex(pixelFormat);
    int bpp = getBitsPerPixel(pixelFormat);
    return pixelFormat == 198659 ?
           new BufferedImage(width, height, typeIndex, new IndexColorModel(bpp, 256, ColorPalette.palette256, 0, true, -1, 0)) :
           pixelFormat == 197634 ?
           new BufferedImage(width, height, typeIndex, new IndexColorModel(bpp, 16, ColorPalette.palette16, 0, true, -1, 0)) :
           new BufferedImage(width, height, typeIndex);
  }

    /**
     * Initializes a new instance of the Bitmap from the specified data stream.
     *
     * @param stream stream containing data for the bitmap.
     * @throws ArgumentException stream is null.
     */
  public Bitmap(BaseStream stream) {
    this(rewindStream(stream), null);
  }

  /**
   * A stream already at or past its end is moved back to 0 so that a stream that has just been
   * written can be decoded. A stream partway through is read from its current position.
   */
  private static BaseStream rewindStream(BaseStream stream) {
    if (stream == null) {
      throw new ArgumentException("Value of null is not valid for 'stream'");
    }

    if (stream.getPosition() >= stream.getLength()) {
      stream.setPosition(0L);
    }

    return stream;
  }

    /**
     * Initializes a new instance of the Bitmap class from the specified file.
     *
     * @param filename
     *            The name of the bitmap file.
     * @throws ArgumentNullException
     *             If parameter is null.
     * @throws ArgumentException
     *             If parameter is not valid.
     */
  public Bitmap(String filename) {
    this(requireFilename(filename), null);
  }

  private static String requireFilename(String filenameParam) {
    if (filenameParam == null) {
      throw new ArgumentNullException("Value of \'filename\' cannot be null");
    }

    return filenameParam;
  }

  private Bitmap(BaseStream stream, ImageFormat format) {
    InputStream s = stream.toInputStream();
    loadImage(new MemoryCacheImageInputStream(s), null);
  }

  /**
   * A missing file surfaces as ArgumentException rather than FileNotFoundException. The stream is
   * closed even when decoding throws.
   */
  private Bitmap(String filename, ImageFormat format) {
    FileStream fs;
    try {
      fs = new FileStream(filename, 3, 1);
    } catch (FileNotFoundException e) {
      throw new ArgumentException("Parameter value is not valid <" + filename + ">");
    } try {
      InputStream s = fs.toInputStream();
      loadImage(new MemoryCacheImageInputStream(s), null);
    } finally {
      fs.close();
    }
  }

  @SuppressWarnings("ConstantConditions")
  private void loadImage(MemoryCacheImageInputStream iis, ImageFormat originalImageFormat) {

    ImageCodec decoder;
    if (originalImageFormat == null) {
      decoder = ImageCodec.openFromStream(iis);
    } else {
      decoder = ImageCodec.openForFormat(originalImageFormat);
    }

    if (decoder == null && originalImageFormat == null) {
      throw new ArgumentException("Error loading file: Unsupported file format", "input");
    } else if (decoder == null) {
      throw new ArgumentNullException("ImageCodec was not found for format: " + originalImageFormat.toString());
    }

    try {
      try {
        decoder.setInput(iis);
        MultiImage firstPicture = decoder.getPicture();
        if (firstPicture != null && firstPicture.getProperty("pixelFormat") != null) {
          pixelFormat = (int) firstPicture.getProperty("pixelFormat");
        }
        setFrame(firstPicture, false);
        // Every frame after the first is added with setFrame(..., true), so a multi-frame file
        // keeps all of its frames.
        MultiImage nextPicture = decoder.readNextPicture();

        while (nextPicture != null) {
          setFrame(nextPicture, true);
          nextPicture = decoder.readNextPicture();
        }

        flags |= 0x12000;
      } catch (IoException e) {
        throw e;
      }

    } finally {
      // The decoder is disposed on both success and failure.
      if (decoder != null) {
        decoder.dispose();
      }
    }

  }

  private boolean isInBounds(int x, int y) {

    int width = getWidth();
    int height = getHeight();

    return x >= 0 && x < width && y >= 0 && y < height;
  }

  @Override
  protected final void encodeTo(ImageOutputStream iio, ImageCodec encoder, FrameInfoArray frameInfos,
                                BaseStream outputStream) {
    MultiImage frame = frames.getActiveFrame();

    frame.image.flush();

    applyMetadata(frameInfos, frame);

    if (encoder.getFormat().equals(ImageFormat.getGif()) || encoder.getFormat().equals(ImageFormat.getTiff())) {
      encoder.setInput(iio);
    } else {
      encoder.setInput(iio);
    }

    encoder.saveWithParameters(frames);
  }

  private Color2 getArgbAt(int x, int y) {
    return Color2.fromArgb(getImage().getRGB(x, y));
  }

    /**
     * Gets the color of the specified pixel in this Bitmap.
     *
     * @param x
     *            The x-coordinate of the pixel to retrieve.
     * @param y
     *            The y-coordinate of the pixel to retrieve.
     * @return A Color structure that represents the color of the specified
     *         pixel.
     * @throws ArgumentOutOfRangeException
     *             If either the x or y is not within the bounds of the image
     * @throws InvalidEnumerationException
     *             If the bitmap is already locked
     */
  public final Color getPixel(int x, int y) {
    return Color.fromArgb(getPixelColor2(x, y).toArgb());
  }

  private Color2 getPixelColor2(int x, int y) {
    // Bounds are checked before the lock state, so an out-of-range call on a locked bitmap reports
    // the range error.
    if (!isInBounds(x, y)) {
      throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y + ") must be non-negative and less than width/height("
              + getWidth() + "," + getHeight() + ")");
    }

    //noinspection ConstantConditions
    if (locked) {
      throw new InvalidEnumerationException("Bitmap region is already locked");
    }

    int pixelFormat = getPixelFormatId();

    if (pixelFormat == 135173) {
      RasterData rd = readRegionRaster(x, y, getPixelFormatId());

      int c = (rd.pixelData.getBytes()[0] & 0xFF);
      c |= (rd.pixelData.getBytes()[1] & 0xFF) << 8;

      // Expands three 5-bit fields to 8 bits by appending each field's top 3 bits. For example,
      // red 31 gives (31 << 3) | (31 >> 2) = 248 | 7 = 255, so full intensity stays 255.
      return Color2.fromArgb(0xFF000000
              | ((c & 0x7C00) << 9) | ((c & 0x7000) << 4)
              | ((c & 0x03E0) << 6) | ((c & 0x0380) << 1)
              | ((c & 0x001F) << 3) | ((c & 0x001C) >> 2));
    } else if (pixelFormat == 135174) {
      RasterData rd = readRegionRaster(x, y, getPixelFormatId());

      int c = (rd.pixelData.getBytes()[0] & 0xFF);
      c |= (rd.pixelData.getBytes()[1] & 0xFF) << 8;

      // Red and blue are 5-bit fields and green is 6-bit; each is widened by repeating its top
      // bits. Green 63 gives (63 << 2) | (63 >> 4) = 252 | 3 = 255.
      return Color2.fromArgb(0xFF000000
              | ((c & 0xF800) << 8) | ((c & 0xE000) << 3)
              | ((c & 0x07E0) << 5) | ((c & 0x0600) >> 1)
              | ((c & 0x001F) << 3) | ((c & 0x001C) >> 2));
    } else if (pixelFormat == 397319) {
      RasterData rd = readRegionRaster(x, y, getPixelFormatId());

      int c = (rd.pixelData.getBytes()[0] & 0xFF);
      c |= (rd.pixelData.getBytes()[1] & 0xFF) << 8;

      // Bit 15 selects alpha: set gives 0xFF, clear gives 0, because the multiplier is 0 or 1. The
      // colour fields are widened the same way as the 5-bit case above.
      return Color2.fromArgb((0xFF000000 * ((c >> 15) & 1)
              | ((c & 0x7C00) << 9) | ((c & 0x7000) << 4)
              | ((c & 0x03E0) << 6) | ((c & 0x0380) << 1)
              | ((c & 0x001F) << 3) | ((c & 0x001C) >> 2)));
    } else if (pixelFormat == 925707) {
      RasterData rd = readRegionRaster(x, y, getPixelFormatId());

      int c = rd.pixelData.getInts()[0];
      int a = c >>> 24;
      // Undoes premultiplication by dividing each channel by alpha. With a = 128 and a stored
      // channel of 64, k is about 1.992 and the channel becomes 127 after truncation.
      float k = 255f / a;
      int r = (int) (((c >> 16) & 0xFF) * k);
      int g = (int) (((c >> 8) & 0xFF) * k);
      int b = (int) ((c & 0xFF) * k);

      return Color2.fromArgb((a << 24) | (r << 16) | (g << 8) | b);
    } else if (pixelFormat == 139273) {
      RasterData rd = readRegionRaster(x, y, getPixelFormatId());

      byte[] c = rd.pixelData.getBytes();
      // Bytes are stored blue, green, red. Adding 0x100 and masking turns the signed byte into
      // 0..255.
      return Color2.fromArgb(0xFF, (c[2] + 0x100) & 0xFF, (c[1] + 0x100) & 0xFF, (c[0] + 0x100) & 0xFF);
    } else if (isIndexed(pixelFormat) && pixelFormat == 198659) {
      RegionLock bdc = new RegionLock();
      // The whole image is locked in read mode in its current format so the palette index can be
      // read from raw bytes. Every path below unlocks before returning or throwing.
      RasterData bitmapData = lockBits(new RectangleI(0, 0, getWidth(), getHeight()), 1, pixelFormat);

      if (getPalette() == null) {
        unlockBits(bitmapData);
        throw new ArgumentException();
      }

      int xTmp = x;
      int yTmp = y;

      // Check
      if (bdc != null && bitmapData != null && bitmapData.pixelData != null) {
        // Check
        if (xTmp >= 0 && yTmp >= 0 && (xTmp + 1) <= bitmapData.width && (yTmp + 1) <= bitmapData.height) {
          bdc.bounds.setX(xTmp);
          bdc.bounds.setY(yTmp);
          bdc.bounds.setWidth(1);
          bdc.bounds.setHeight(1);
          bdc.x = xTmp;
          bdc.y = yTmp;
          bdc.bitPos = -1;

          // Cache software pixel data
          byte[] data = bitmapData.pixelData.getBytes();

          // For this indexed format the lock's bitDepth equals the requested format, so the
          // 1-byte-per-pixel case applies and offset is y * stride + x.
          int offset = yTmp * bitmapData.stride;
          switch (bitmapData.bitDepth) {
            case 196865:
              bdc.mask = 1;
              bdc.bitCount = 1;
              bdc.pixelSize = 8;
              offset += xTmp >> 3;
              break;
            case 197634:
              bdc.mask = 0x0F;
              bdc.bitCount = 4;
              bdc.pixelSize = 2;
              offset += xTmp >> 1;
              break;
            case 198659:
              bdc.mask = 0xFF;
              bdc.bitCount = 8;
              bdc.pixelSize = 1;
              offset += xTmp;
              break;
            case 137224:
              if ((bitmapData.flags & 0x800) != 0) {
                bdc.pixelSize = -3;
                // When the 0x800 flag is clear, this case falls through to the default
                // computation.
                offset += (xTmp * 3) >> 3;
                break;
              }
            default:
              bdc.pixelSize = -(getBitsPerPixel(bitmapData.bitDepth) >> 3);
              // pixelSize is negative here, so subtracting moves forward. With 4 bytes per pixel
              // and x = 3, offset grows by 12.
              offset -= xTmp * bdc.pixelSize;
              break;
          }

          // Crop software pixel data to our offset
          bdc.data = new byte[data.length - offset];
          byte[] tmp_array = new byte[data.length - offset];
          ManagedArray.copyRange(ManagedArray.wrapArray(data), offset, ManagedArray.wrapArray(tmp_array), 0, tmp_array.length);
          bdc.data = tmp_array;
          bdc.source = bitmapData;
        } else {
          // Bad values.
          throw new ArgumentException();
        }
      } else {
        // Bad data.
        throw new ArgumentException();
      }

      RegionLock region = bdc;

      int colour;
      if (region == null) {
        // Bad data. Return what we're supposed to: Magenta.
        colour = Color2.fromArgb(0xFF, 0xFF, 0, 0xFF).toArgb();
      } else {
        if (region.pixelSize == 1) {
          // For one byte per pixel the first cropped byte is the palette index. The cursor update
          // after it is not used by getPixel.
          colour = region.data[0] & 0xFF;
          if (++region.x >= region.bounds.getLeft() + region.bounds.getWidth()) {
            // On to the next Y
            region.x = region.bounds.getLeft();
            region.y++;

            // New software offset. How much do we move in the array?
            int offset = (region.y * region.source.stride) + (region.x);

            // Crop software pixel data to our offset
            byte[] data = region.source.pixelData.getBytes();
            if (data.length > offset) {

              byte[] tmp_array = new byte[data.length - offset];
              ManagedArray.copyRange(ManagedArray.wrapArray(data), offset, ManagedArray.wrapArray(tmp_array), 0, tmp_array.length);
              region.data = tmp_array;
            }
          }
        } else if (region.pixelSize > 0) {
          if (region.bitPos < 0) {
            region.sample = (short) (region.data[0]);
            region.bitPos = 0;

            // Skip the bits of the pixels left of the first column
            if (region.x == region.bounds.getLeft()) {
              // Because subtraction binds tighter than &, this is x & (pixelSize - 1). With 4-bit
              // pixels (pixelSize 2) and x = 5, bit is 1 and the sample skips one 4-bit pixel.
              int bit = region.x & region.pixelSize - 1;
              if (bit != 0) {
                region.sample <<= (bit * region.bitCount);
                region.bitPos = bit;
              }
            }
          }

          region.sample <<= region.bitCount;
          // sample is a short, so the shift keeps the next pixel in the high byte. With 4-bit
          // pixels and byte 0xAB, the shift gives 0xFAB0, and >> 8 masked by 0x0F yields 0xA.
          colour = (region.sample >> 8) & region.mask;

          region.x++;
          if (++region.bitPos >= region.pixelSize) {
            // A bitPos of -1 makes the next call reload sample from the next byte.
            region.bitPos = -1;
          }

          if (region.x >= region.bounds.getLeft() + region.bounds.getWidth()) {
            // On to the next Y
            region.x = region.bounds.getLeft();
            region.y++;

            // New software offset. How much do we move in the array?
            int offset = (region.y * region.source.width) + (region.x * getBitsPerPixel(region.source.bitDepth) / 8);

            // Crop software pixel data to our offset
            byte[] data = region.source.pixelData.getBytes();

            byte[] tmp_array = new byte[data.length - offset];
            ManagedArray.copyRange(ManagedArray.wrapArray(data), offset, ManagedArray.wrapArray(tmp_array), 0, tmp_array.length);
            region.data = tmp_array;

            // Must flush this if we're crossing byte offsets
            region.bitPos = -1;
          }
        } else {
          if (region.pixelSize == -4) {
            colour = NumberParser.toInt32(region.data, 0);
          } else {
            colour = (region.data[0] | (region.data[1] << 8)
                    | (region.data[2] << 16) | 0xFF000000);
          }

          if (++region.x >= region.bounds.getLeft() + region.bounds.getWidth()) {
            // On to the next Y
            region.x = region.bounds.getLeft();
            region.y++;

            int offset = region.y * region.source.width + region.x * -region.pixelSize;

            // Crop software pixel data to our offset
            byte[] data = region.source.pixelData.getBytes();

            byte[] tmp_array = new byte[data.length - offset];
            ManagedArray.copyRange(ManagedArray.wrapArray(data), offset, ManagedArray.wrapArray(tmp_array), 0, tmp_array.length);
            region.data = tmp_array;
          }
        }
      }


      int rubbish = colour;

      // Whatever rubbish is, unlock and process it
      unlockBits(bitmapData);
      if (rubbish >= getPalette().getEntries().length) {
        throw new ArgumentException();
      }

      // Palette alpha is ignored and the returned colour is always opaque.
      return Color2.fromArgb(0xFF000000 | getPalette().getEntries()[rubbish].toArgb());
    } else if (pixelFormat == 197634) {
      // Forces the alpha byte to 0xFF; the int cast drops the upper 32 bits of the long.
      int argb = (int) (0xFFFFFFFFFF000000L | getArgbAt(x, y).getValue());
      return Color2.fromArgb(argb);
    } else {
      return getArgbAt(x, y);
    }
  }

    /**
     * Sets the color of the specified pixel in this Bitmap.
     *
     * @param x
     *            The x-coordinate of the pixel to set.
     * @param y
     *            The y-coordinate of the pixel to set.
     * @param color
     *            A Color that represents the color to assign to the specified
     *            pixel.
     * @throws InvalidEnumerationException
     *             If the specified pixel format is indexed format, if the bitmap is already locked
     * @throws ArgumentOutOfRangeException
     *             If either the x or y is not within the bounds of the image
     */
  public final void setPixel(int x, int y, Color color) {
    setPixel(x, y, color.toColor2());
  }

  public final void setPixel(int x, int y, Color2 color) {
    // Indexed formats are refused before bounds or lock checks, because writing through setRGB
    // would need a palette lookup.
    if (isIndexed(getPixelFormatId())) {
      throw new InvalidEnumerationException("SetPixel is not supported for images with indexed pixel formats.");
    }

    if (!isInBounds(x, y)) {
      throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
    }

    //noinspection ConstantConditions
    if (locked) {
      throw new InvalidEnumerationException("Bitmap region is already locked");
    }

    int argb = color.toArgb();
    getImage().setRGB(x, y, argb);
  }

  @SuppressWarnings("CloneInNonCloneableClass")
  @Override
  public final Object deepClone() {
    // Only the active frame is cloned.
    return new Bitmap((MultiImage) frames.getActiveFrame().deepClone());
  }

    /**
     * Clones a portion of this Bitmap object.
     *
     * @return The Bitmap that this method creates.
     */
  public final Bitmap cropRegion(RectangleI rect) {
    MultiImage mi_clone = frames.getActiveFrame().copy(false);

    BufferedImage baseImage = getImage();
    // getSubimage shares its data with the parent. The region is copied into a fresh raster so
    // that edits to the crop do not reach this bitmap.
    BufferedImage sub = baseImage.getSubimage(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());

    WritableRaster source = sub.getRaster();
    WritableRaster dest = source.createCompatibleWritableRaster();
    dest.setRect(source);

    BufferedImage result = new BufferedImage(sub.getColorModel(), dest, sub.getColorModel().isAlphaPremultiplied(), null);

    mi_clone.setImage(result);

    return new Bitmap(mi_clone);
  }

    /**
     * Clones a portion of this Bitmap object with the specified PixelFormat.
     *
     * @return The Bitmap that this method creates.
     */
  public final Bitmap cropWithFormat(RectangleF rect, int pixelFormat) {
    MultiImage mi_clone = frames.getActiveFrame().copy(false);

    // Float bounds are truncated. A rect at (10.7, 5.2) is drawn at (-10, -5), so that point lands
    // at the clip's origin.
    BufferedImage clipped = new BufferedImage((int) rect.getWidth(), (int) rect.getHeight(), toCodecIndex(pixelFormat));

    Graphics2D g = clipped.createGraphics();
    try {
      g.drawImage(getImage(), -(int) rect.getLeft(), -(int) rect.getTop(), null);
    } finally {
      g.dispose();
    }

    mi_clone.setImage(clipped);

    return new Bitmap(mi_clone);
  }

  public final synchronized RasterData lockBits(RectangleI rect, int mode, int format) {
    synchronized (locked) {
      if (locked) {
        throw new InvalidEnumerationException("Bitmap is already locked");
      }

      int currentPixelFormat = getPixelFormatId();

      // Mode 4 is always rejected. Modes 1, 2 and 3 are rejected only when the request converts to
      // or from an indexed format, or to format 1052676, under the conditions listed. Locking in
      // the current format is always allowed.
      if (!(mode == 1 && (isIndexed(format) || format == 1052676) && currentPixelFormat != format ||
              mode == 3 && currentPixelFormat != format && (isIndexed(currentPixelFormat) || isIndexed(format) || format == 1052676) ||
              mode == 2 && (isIndexed(currentPixelFormat) || format == 1052676) && currentPixelFormat != format || mode == 4)) {

        lockMode = mode;
        lockX = rect.getLeft();
        lockY = rect.getTop();


        WritableRaster oldRaster = getImage().getRaster();
        SampleModel oldModel = oldRaster.getSampleModel();
        int[] colorcomps = oldModel.getSampleSize();

        // Scales samples of colcomps[0] bits to 8 bits. For 16-bit samples the factor is
        // 255/65536, so 65535 becomes 254.99: 255 with Math.round, 254 with a cast.
        float alphafactor = 255f / (1 << colorcomps[0]);


        int fmtBpp = getBitsPerPixel(format);
        int dstWidth = rect.getWidth();
        int dstHeight = rect.getHeight();

        // Sub-byte indexed rasters are copied unchanged, with no repacking.
        if (isIndexed(currentPixelFormat) && oldModel instanceof MultiPixelPackedSampleModel && fmtBpp < 8) {
          WritableRaster rasterDataCopy = oldRaster.createCompatibleWritableRaster(rect.toAwtRectangle());
          rasterDataCopy.setRect(oldRaster);
          RasterData transparentBitmapData = new RasterData(dstWidth, dstHeight, format, 0, rasterDataCopy);
          // The bitmap is marked locked only after the data is built, so a failure while copying
          // leaves it unlocked.
          markLocked();
          return transparentBitmapData;
        }

        WritableRaster theSource = oldRaster;
        boolean saveWillBeQuiteNegrPng = fmtBpp >= 48 && this.getRawFormat().equals(ImageFormat.getPng());
        int newTransferType = (fmtBpp <= 8) ? DataBuffer.TYPE_BYTE : ((fmtBpp == 16) ? DataBuffer.TYPE_USHORT : DataBuffer.TYPE_INT);
        // A packed raster holds each pixel in one element. The transfer type is chosen from the
        // target bits per pixel: byte up to 8, ushort at exactly 16, int otherwise.
        WritableRaster theTarget = Raster.createPackedRaster(newTransferType, dstWidth, dstHeight, PixelFormat.getChannelMasks(format), null);

        int srcOffstX = theSource.getMinX() + rect.getLeft();
        int seqOffstY = theSource.getMinY() + rect.getTop();
        int biggerSrcBandNum = theSource.getNumBands();
        int dstBandNum = theTarget.getNumBands();
        int smallerBandsNum = Math.min(dstBandNum, biggerSrcBandNum);

        int[] rgba = null;
        int[] dstScan = null;

        int bandScanDataLength = dstWidth * dstBandNum;

        for (int iRow = 0; iRow < dstHeight; iRow++) {
          rgba = theSource.getPixels(srcOffstX, seqOffstY + iRow, dstWidth, 1, (int[]) null);
          dstScan = theTarget.getPixels(0, iRow, dstWidth, 1, (int[]) null);

          int iSrcLoc = 0;
          for (int iScan = 0; iScan < bandScanDataLength; ) {

            if (getBitsPerPixel(currentPixelFormat) >= 48 && format == 1851406) {
              if (biggerSrcBandNum == 4) {
                // Premultiplies colour by 16-bit alpha before scaling, and only for 4-band sources
                // of 48 or more bits per pixel.
                float alpha = rgba[iSrcLoc + 3] / (float) 0x10000;
                rgba[iSrcLoc + 0] = Math.round(rgba[iSrcLoc + 0] * alpha);
                rgba[iSrcLoc + 1] = Math.round(rgba[iSrcLoc + 1] * alpha);
                rgba[iSrcLoc + 2] = Math.round(rgba[iSrcLoc + 2] * alpha);
              }
            }
            if (saveWillBeQuiteNegrPng) {
              dstScan[iScan + 0] = Math.round(rgba[iSrcLoc + 0] * alphafactor);
              dstScan[iScan + 1] = Math.round(rgba[iSrcLoc + 1] * alphafactor);
              dstScan[iScan + 2] = Math.round(rgba[iSrcLoc + 2] * alphafactor);
              if (smallerBandsNum > 3) {
                dstScan[iScan + 3] = Math.round(rgba[iSrcLoc + 3] * alphafactor);
              }
            } else if (biggerSrcBandNum >= 3 && colorcomps[0] == 16) {
              dstScan[iScan + 0] = Math.round(rgba[iSrcLoc + 0] * alphafactor);
              dstScan[iScan + 1] = Math.round(rgba[iSrcLoc + 1] * alphafactor);
              dstScan[iScan + 2] = Math.round(rgba[iSrcLoc + 2] * alphafactor);
              if (smallerBandsNum > 3) {
                dstScan[iScan + 3] = Math.round(rgba[iSrcLoc + 3] * alphafactor);
              }
            } else {
              dstScan[iScan + 0] = rgba[iSrcLoc + 0];
              if (smallerBandsNum > 1) {
                dstScan[iScan + 1] = rgba[iSrcLoc + 1];
              }
              if (smallerBandsNum > 2) {
                dstScan[iScan + 2] = rgba[iSrcLoc + 2];
              }
              if (smallerBandsNum > 3) {
                dstScan[iScan + 3] = rgba[iSrcLoc + 3];
              }
            }
            if (format == 139273 || format == 1060876) {

              // These two formats always get an opaque fourth band, whatever the source alpha.
              dstScan[iScan + 3] = 0xFF;
            }

            // Each index advances by its own band count, so source bands beyond the target's count
            // are skipped.
            iScan += dstBandNum;
            iSrcLoc += biggerSrcBandNum;
          }

          theTarget.setPixels(0, iRow, dstWidth, 1, dstScan);
        }

        RasterData data = new RasterData(dstWidth, dstHeight, format, 0, theTarget);
        markLocked();
        return data;
      }

      throw new ArgumentException("Parameter \'format\' is not valid");
    }
  }

  private RasterData readRegionRaster(int x, int y, int pixelFormat) {
    WritableRaster origRaster = getImage().getRaster();
    WritableRaster clone = origRaster.createCompatibleWritableRaster(new RectangleI(x, y, 1, 1).toAwtRectangle());
    clone.setRect(origRaster);
    return new RasterData(1, 1, pixelFormat, 0, clone);
  }

    /**
     * Sets the resolution for this Bitmap.
     *
     * @param xDpi The horizontal resolution, in dots per inch, of the Bitmap.
     * @param yDpi The vertical resolution, in dots per inch, of the Bitmap.
     * @throws ArgumentException xDPI or yDPI is less or equals to zero.
     */
  public final void setResolution(float xDpi, float yDpi) {
    // NaN is tested separately because NaN <= 0 is false and would otherwise pass.
    if (xDpi <= 0 || yDpi <= 0 || Float.isNaN(xDpi) || Float.isNaN(yDpi)) {
      throw new ArgumentException("Parameter is not valid");
    }

    // set to MultiImage
    frames.getActiveFrame().horizontalResolution = xDpi;
    frames.getActiveFrame().verticalResolution = yDpi;
    // set to baseImage
    flags = flags | 0x1000;
  }

  private void markLocked() {
    locked = true;
  }

  private void markUnlocked() {
    locked = false;
  }

  public final synchronized void unlockBits(RasterData bitmapData) {
    if (bitmapData == null) {
      throw new ArgumentException("Parameter is not valid");
    }

    synchronized (locked) {
      if (!locked) {
        throw new ExternalException("Image is not locked");
      }

      // Data is written back only when the lock mode has bit 2 set. A lock region larger than the
      // image is rejected with InvalidRegionException and the bitmap stays locked.
      if ((lockMode & 2) == 0 || (bitmapData.width <= getWidth() && bitmapData.height <= getHeight())) {
        if ((lockMode & 2) != 0) {
          int i = 0;
          WritableRaster lockData = bitmapData.raster;
          DataBuffer lockBuffer = lockData.getDataBuffer();
          int bitsPerPixel = getBitsPerPixel(bitmapData.bitDepth);
          int bytesPerPixel = bitsPerPixel >> 3;
          int width = bitmapData.width;
          int height = bitmapData.height;
          int len;
          int lastLineBits;
          // Formats under 8 bits per pixel count len in whole bytes and copy one byte at a time.
          if (bytesPerPixel == 0) {
            bytesPerPixel = 1;
            len = ((width * bitsPerPixel + 7) >> 3);
          } else {
            len = width;
          }

          // Row padding in the caller's buffer. With width 10, 3 bytes per pixel and stride 32, 2
          // bytes are skipped per row.
          int extraBytesLen = bitmapData.stride - len * bytesPerPixel;
          int ixPixels = 0;

          WritableRaster baseRaster = getImage().getRaster();
          int numBands = Math.min(baseRaster.getNumBands(), lockData.getNumBands());
          int buffSize = Math.min(baseRaster.getDataBuffer().getSize() / baseRaster.getHeight(), lockData.getDataBuffer().getSize() / lockData.getHeight());
          int scanLineCount = Math.min(baseRaster.getHeight(), lockData.getHeight());
          if (getPixelFormatId() == bitmapData.bitDepth && bitmapData.bitDepth == 196865) {
            byte[] pixelData = bitmapData.pixelData.getBytes();

            // Bytes per 1-bit row, rounded up: width 10 gives 2.
            lastLineBits = width / 8 + (width % 8 == 0 ? 0 : 1);
            int dataSize = lockBuffer.getSize();

            for (; i < pixelData.length && ixPixels < dataSize; ++ixPixels) {
              // At each row start the stride padding is skipped. With stride 4 and 2 data bytes, i
              // jumps by 2.
              if (i > 0 && ixPixels % lastLineBits == 0) {
                i += bitmapData.stride - lastLineBits;
              }

              if (i < pixelData.length && ixPixels < dataSize) {
                lockBuffer.setElem(ixPixels, pixelData[i] & 255);
              }

              ++i;
            }
          } else if (ImageBase.isIndexed(bitmapData.bitDepth) && (bitmapData.bitDepth == 198659 || bitmapData.bitDepth == 197634 || bitmapData.bitDepth == 196865)) {
            int ixLinePos = 0;
            byte[] array = bitmapData.pixelData.getBytes();

            for (int iy = 0; iy < height; ++iy) {
              for (int ix = 0; ix < len; ++ix) {
                lockBuffer.setElem(ixLinePos + ix, array[i]);
                ++i;
              }

              ixLinePos += len;
              i += extraBytesLen;
            }
          } else if (bytesPerPixel == 8) {
            // 16-bit samples are reduced to 8 bits per channel
            boolean keepsLinearAlpha = getRawFormat().equals(ImageFormat.getPng()) | getRawFormat().equals(ImageFormat.getMemoryBmp())
                    | getRawFormat().equals(ImageFormat.getBmp());
            int ixLinePos = 0;
            byte[] array = bitmapData.pixelData.getBytes();

            for (int iy = 0; iy < height; ++iy) {
              for (int ix = 0; ix < width; ++ix) {
                // Each 16-bit little-endian sample is reduced to 8 bits. For PNG and BMP sources,
                // alpha is instead the raw 16-bit value times 1/32, at most 255.
                int number = 0 | SampleConverter.to8Bit((array[i + 1] & 255) << 8 | array[i] & 255) & 255;
                number |= (SampleConverter.to8Bit((array[i + 3] & 255) << 8 | array[i + 2] & 255) & 255) << 8;
                number |= (SampleConverter.to8Bit((array[i + 5] & 255) << 8 | array[i + 4] & 255) & 255) << 16;
                if (!keepsLinearAlpha) {
                  number |= (SampleConverter.to8Bit((array[i + 7] & 255) << 8 | array[i + 6] & 255) & 255) << 24;
                } else {
                  number |= Math.min(255, (int) (((array[i + 7] & 255) << 8 | array[i + 6] & 255) * 0.03125)) << 24;
                }

                i += 8;
                lockBuffer.setElem(ixLinePos + ix, number);
              }

              ixLinePos += width;
              i += extraBytesLen;
            }
          } else {
            int ixLinePos = 0;
            byte[] array = bitmapData.pixelData.getBytes();

            for(int iy = 0; iy < height; ++iy) {
              for(lastLineBits = 0; lastLineBits < len; ++lastLineBits) {
                int number = 0 | array[i] & 255;
                if (bytesPerPixel > 1) {
                  number |= (array[i + 1] & 255) << 8;
                }

                if (bytesPerPixel > 2) {
                  number |= (array[i + 2] & 255) << 16;
                }

                if (bytesPerPixel > 3) {
                  number |= (array[i + 3] & 255) << 24;
                }

                i += bytesPerPixel;
                lockBuffer.setElem(ixLinePos + lastLineBits, number);
              }

              ixLinePos += len;
              i += extraBytesLen;
            }
          }

          // Bands are copied one at a time into the image at the locked rectangle's origin, up to
          // four bands and no more rows than both rasters have.
          baseRaster.setSamples(lockX, lockY, width, scanLineCount, 0, lockData.getSamples(lockData.getMinX(), lockData.getMinY(), width, scanLineCount, 0, (int[]) null));
          if (numBands > 1) {
            baseRaster.setSamples(lockX, lockY, width, scanLineCount, 1, lockData.getSamples(lockData.getMinX(), lockData.getMinY(), width, scanLineCount, 1, (int[]) null));
          }

          if (numBands > 2) {
            baseRaster.setSamples(lockX, lockY, width, scanLineCount, 2, lockData.getSamples(lockData.getMinX(), lockData.getMinY(), width, scanLineCount, 2, (int[]) null));
          }

          if (numBands > 3) {
            baseRaster.setSamples(lockX, lockY, width, scanLineCount, 3, lockData.getSamples(lockData.getMinX(), lockData.getMinY(), width, scanLineCount, 3, (int[]) null));
          }
        }

        markUnlocked();
      } else {
        throw new InvalidRegionException();
      }
    }
  }

    /**
     * Gets the java.awt.BufferedImage associated with this .NET Bitmap.
     *
     * @return The java.awt.BufferedImage associated with this .NET Bitmap.
     */
  public final BufferedImage getImage() {
    return (BufferedImage) frames.getActiveFrame().image;
  }

  @Override
  protected final int getPixelFormat() {
    int bitmapPixelFormat;
    // try deduce from frame image
    MultiImage mi = frames.getActiveFrame();
    BufferedImage b = (BufferedImage) mi.image;
    ColorModel cm = b.getColorModel();
    int bps = cm.getPixelSize();
    // GIF palettes under 8 bits are reported as 8 bits. Sub-byte PNG palettes with alpha return
    // 2498570 without consulting the image type.
    if (cm instanceof IndexColorModel) {
      if (this.getRawFormat().equals(ImageFormat.getGif()) && bps < 8) {
        bps = 8;
      } else if (this.getRawFormat().equals(ImageFormat.getPng()) && bps < 8 && cm.hasAlpha()) {
        bitmapPixelFormat = 2498570;
        return bitmapPixelFormat;
      }
    }
    bitmapPixelFormat = toPixelFormat(this.getImage().getType(), bps);
    // a stored pixel format wider than 32 bits per pixel wins
    if (getBitsPerPixel(pixelFormat) > 32) {
      return pixelFormat;
    }
    // input file was PNG and the image pixel format was none
    if (bitmapPixelFormat == 0 && getRawFormat().equals(ImageFormat.getPng())) {
      bitmapPixelFormat = 2498570;
    }
    return bitmapPixelFormat;
  }

    /**
     * Gets the java.awt.BufferedImage associated with this .NET Bitmap.
     *
     * @return The java.awt.BufferedImage associated with this .NET Bitmap.
     */
  public final BufferedImage toBufferedImage() {
    return getImage();
  }

  /**
   * Cursor state for reading pixels from locked raster data.
   */
  final class RegionLock {
    /**
     * Read cursor over a locked raster: x and y give the next pixel, and data starts at that
     * pixel's byte. A bitPos of -1 means sample must be reloaded.
     */
    RectangleI bounds = new RectangleI();
    int x;
    int y;
    short sample;
    int bitPos;
    int mask;
    int bitCount;
    int pixelSize; // Negative values hold the negated byte count per pixel.
    RasterData source;
    byte[] data;
  }
}
