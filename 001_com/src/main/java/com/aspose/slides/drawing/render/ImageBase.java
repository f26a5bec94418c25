/*
 * Abstract base for images held as a list of java.awt image frames, with one current frame that
 * size, palette, rotation, flags and format type all read through getActiveFrame. Static factories
 * open files or streams as RasterImage, and scale and wrap produce new RasterImage copies. Saving
 * runs the subclass's encodeFrames into an ImageIO memory-cached stream. A save parameter can
 * switch to deferred mode, where the encoder context, image stream and output are kept in fields
 * so that appendFrame can add frames and finishSave can flush and close them, in that order.
 * Integer pixel-format codes link getNativeFormat, the static bit tests and the conversions to and
 * from BufferedImage types.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.internal.codec.system.drawing.EncoderContext;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.internal.system.ArgumentException;
import com.aspose.slides.internal.system.ArgumentNullException;
import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.ArrayHelper;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.imaging.codec.ClassGuid;
import com.aspose.slides.imaging.codec.EncoderParameters;
import com.aspose.slides.imaging.codec.FrameDimension;
import com.aspose.slides.imaging.codec.FrameList;
import com.aspose.slides.imaging.codec.FrameState;
import com.aspose.slides.imaging.codec.ImageEncoder;
import com.aspose.slides.internal.system.drawing.imaging.ImageFormat;
import com.aspose.slides.imaging.codec.ImageFrame;
import com.aspose.slides.imaging.codec.Palette;
import com.aspose.slides.imaging.codec.RawHeader;
import com.aspose.slides.internal.system.io.ByteBuffer;
import com.aspose.slides.streams.FileStreamWriter;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.IOWrapperException;
import com.aspose.slides.streams.InvalidFileException;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.bridge.system.core.primitives.boxing.values.DpiUtil;
import com.aspose.slides.runtime.bridge.system.core.primitives.boxing.values.IntBox;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public abstract class ImageBase implements DeepCloneable, Disposable
{

	/**
	 * The list's current position selects the frame that getActiveFrame returns; dispose empties
	 * the list, and so does setFrame when it is not appending.
	 */
	private final FrameList frames = new FrameList();

	/**
	 * Bit set built up by computeFlags; bits are only ORed in there and nothing in this class
	 * clears them, so they persist across calls and frame changes.
	 */
	protected int flags = 0;

	/**
	 * True between a save whose last SAVE_FLAG parameter has value 18 and the next finishSave;
	 * while true, the three fields below hold the open encoder, image stream and target output,
	 * and appendFrame is allowed.
	 */
	private boolean deferred = false;
	private EncoderContext deferredEncoder = null;
	private ImageOutputStream deferredStream = null;
	private Stream deferredOutput = null;

	@Override
	public void dispose()
	{
		// Only the frames are dropped; the deferred save fields are left as they are, so a pending
		// deferred save still needs finishSave.
		frames.clear();
	}

	protected void reset()
	{
	}

	protected void initialize(boolean keepContent)
	{
	}

	protected ImageBase()
	{
	}

	protected ImageBase(Image image)
	{
		this(image, ImageFormat.memoryBmp());
	}

	protected ImageBase(Image image, ImageFormat format)
	{
		// Scale 0 on both axes makes getDpiX and getDpiY fall back to the screen DPI for images
		// built this way.
		setFrame(new ImageFrame(image, null, format, 0f, 0f, FrameDimension.getPage()), false);
	}

	protected void setFrame(ImageFrame frame, boolean addFrame)
	{
		// With addFrame false the list is emptied first, so the new frame becomes the only one.
		if (!addFrame)
		{
			getFrames().clear();
		}
		getFrames().add(frame);
	}

	public FrameList getFrames()
	{
		return frames;
	}

	protected ImageFrame getActiveFrame()
	{
		return getFrames().getCurrent();
	}

	public static ImageBase fromFile(String fileName)
	{
		// The name is checked in order: null, then empty, then existence on disk, each with its
		// own exception, before RasterImage reads the file.
		if (fileName == null)
		{
			throw new ArgumentNullException();
		}
		if (fileName.length() == 0)
		{
			throw new ArgumentOutOfRangeException();
		}
		if (!FileUtils.exists(fileName))
		{
			throw new InvalidFileException();
		}
		return new RasterImage(fileName);
	}

	public static ImageBase fromFile(String fileName, boolean validate)
	{
		// This overload skips the null and empty checks of the one-argument form and only tests
		// existence.
		if (!FileUtils.exists(fileName))
		{
			throw new InvalidFileException(fileName);
		}
		return new RasterImage(fileName, validate);
	}

	@Override
	public abstract Object deepClone();

	public static ImageBase fromStream(Stream stream)
	{
		// A ByteBuffer is rewound so decoding starts at its first byte; any other stream is read
		// from its current position.
		if (stream instanceof ByteBuffer)
		{
			stream.setPosition(0L);
		}
		return new RasterImage(stream);
	}

	public static ImageBase fromStream(Stream stream, boolean validate)
	{
		return new RasterImage(stream, validate);
	}

	public static ImageBase fromStream(Stream stream, boolean useEmbeddedColorManagement, boolean validate)
	{
		return fromStream(stream, validate);
	}

	public static int getBitDepth(int format)
	{
		// The shift binds before the AND, so the mask is 0xFF00 and bits 8 to 15 give the depth:
		// 0x1800 yields 0x18 = 24, while a code with those bits clear yields 0.
		return (format & 0xFF << 8) > 0 ? format >> 8 & 0xFF : 0;
	}

	/**
	 * Each test here and below checks one bit of the format code: tiled 16, planar 18, progressive
	 * 19, multi-frame 20, indexed 21.
	 */
	public static boolean isTiled(int format)
	{
		return (format & 1 << 16) != 0;
	}

	public static boolean isPlanar(int format)
	{
		return (format & 1 << 18) != 0;
	}

	public static boolean isProgressive(int format)
	{
		return (format & 1 << 19) != 0;
	}

	public static boolean isIndexed(int format)
	{
		return (format & 1 << 21) != 0;
	}

	public static boolean isMultiFrame(int format)
	{
		return (format & 1 << 20) != 0;
	}

	public RectangleF getBounds(Ref<Integer> unit)
	{
		// The out parameter receives unit code 2, and the rectangle always starts at the origin
		// with the active frame's size.
		unit.value = IntBox.box(2);
		return new RectangleF(0f, 0f, getWidth(), getHeight());
	}

	public EncoderParameters getRegion(Guid guid)
	{
		throw new NotSupportedException();
	}

	public int getFrameCount(FrameDimension dimension)
	{
		// The dimension GUID must equal the active frame's; the count returned covers every frame
		// in the list.
		if (!Guid.areEqual(dimension.getGuid(), getActiveFrame().getInfo().getGuid()))
		{
			throw new ArgumentOutOfRangeException("dimension");
		}
		return getFrames().getCount();
	}

	public RawHeader getPropertyItem(int propid)
	{
		throw new NotSupportedException();
	}

	public void setMetadata(int rem)
	{
		throw new NotSupportedException();
	}

	public void rotateFlip(int rotateFlipType)
	{
		// Only BufferedImage frames can pass through AffineTransformOp below.
		if (!(getActiveFrame().getImage() instanceof BufferedImage))
		{
			throw new NotSupportedException("Only raster formats are supported");
		}
		AffineTransform at;
		// For a w by h image, code 1 maps (x, y) to (h-y, x), 2 to (w-x, h-y), 3 to (y, w-x), 4 to
		// (w-x, y), 5 to (y, x), 6 to (x, h-y) and 7 to (h-y, w-x). With code 1 on a 4 by 3 image,
		// the corner (0, 0) lands at (3, 0).
		switch (rotateFlipType)
		{
			case 0:
			{
				return;
			}
			case 1:
			{
				at = AffineTransform.getRotateInstance(Math.PI / 2);
				// The last-added step applies first, so the translation runs before the rotation.
				// Each translation keeps the result in non-negative coordinates, which matters
				// because AffineTransformOp sizes a null destination from the transformed bounds
				// and clips anything at negative coordinates.
				at.translate(0, -getHeight());
				break;
			}
			case 2:
			{
				at = AffineTransform.getScaleInstance(-1, -1);
				at.translate(-getWidth(), -getHeight());
				break;
			}
			case 3:
			{
				at = AffineTransform.getRotateInstance(-Math.PI / 2);
				at.translate(-getWidth(), 0);
				break;
			}
			case 4:
			{
				at = AffineTransform.getScaleInstance(-1, 1);
				at.translate(-getWidth(), 0);
				break;
			}
			case 5:
			{
				at = AffineTransform.getRotateInstance(Math.PI / 2);
				// Rotating the mirrored image gives a transpose, (x, y) to (y, x), which already
				// lies in the positive quadrant, so no translation is needed.
				at.scale(1, -1);
				break;
			}
			case 6:
			{
				at = AffineTransform.getScaleInstance(1, -1);
				at.translate(0, -getHeight());
				break;
			}
			case 7:
			{
				at = AffineTransform.getRotateInstance(Math.PI / 2);
				at.scale(-1, 1);
				at.translate(-getWidth(), -getHeight());
				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException();
			}
		}
		// With a null destination the op allocates a new image, which replaces the active frame's
		// image.
		AffineTransformOp atOp = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
		getActiveFrame().setImage(atOp.filter((BufferedImage) getActiveFrame().getImage(), null));
	}

	protected abstract void encodeFrames(ImageOutputStream io, EncoderContext encoderContext,
	                                     EncoderParameters encoderParams, Stream output);

	public void save(Stream stream, ImageEncoder encoder, EncoderParameters encoderParams)
	{
		if (encoder == null)
		{
			throw new ArgumentNullException("encoder", "Value cannot be null.");
		}

		if (encoderParams != null)
		{
			// Only SAVE_FLAG entries matter here, and the last one wins: value 18 turns deferred
			// mode on, any other value turns it off, and with no such entry the flag keeps its
			// previous value. A null entry aborts before any encoding starts.
			FrameState[] states = encoderParams.getParameters();
			if (states != null)
			{
				for (FrameState state : states)
				{
					if (state == null)
					{
						throw new ArgumentNullException("param can't be null");
					}
					if (state.getFrame().equals(ClassGuid.SAVE_FLAG))
					{
						deferred = (state.getIndex() == 18);
					}
				}
			}
		}
		EncoderContext encoderContext = EncoderContext.fromGuid(encoder.getFormat().getGuid());

		try
		{
			OutputStream output = stream.asOutputStream();
			// ImageIO output is cached in memory and written to the caller's stream through
			// asOutputStream.
			MemoryCacheImageOutputStream io = new MemoryCacheImageOutputStream(output);
			encodeFrames(io, encoderContext, encoderParams, stream);

			// In deferred mode nothing is flushed; the ImageIO stream stays open for appendFrame
			// and finishSave.
			if (!deferred)
			{
				io.flush();
				stream.flush();
			}
			else
			{
				this.deferredStream = io;
			}
		}
		catch (IOException ex)
		{
			throw new IOWrapperException(ex.getMessage(), ex);
		}
		finally
		{
			// The context is disposed at once only for a normal save; in deferred mode it and the
			// target stream are handed to the fields, and finishSave disposes them.
			if (!deferred)
			{
				encoderContext.dispose();
			}
			else
			{
				this.deferredEncoder = encoderContext;
				this.deferredOutput = stream;
			}
		}
	}

	public void save(String filename, ImageEncoder encoder, EncoderParameters encoderParams)
	{
		Stream stream = new FileStreamWriter(filename, 2);
		try
		{
			save(stream, encoder, encoderParams);
		}
		finally
		{
			// The file stays open in deferred mode because finishSave flushes and closes it
			// through deferredOutput.
			if (!deferred)
			{
				stream.close();
			}
		}
	}

	public void saveAs(String filename)
	{
		saveTo(filename, getImageType());
	}

	public void saveTo(Stream stream, ImageFormat format)
	{
		// Passing null parameters means this call never changes the deferred flag.
		save(stream, EncoderContext.ofGuid(EncoderContext.encoderFor(format).getGuid()), null);
	}

	public void saveTo(String filename, ImageFormat imageFormat)
	{
		Stream stream = new FileStreamWriter(filename, 2);
		try
		{
			saveTo(stream, imageFormat);
		}
		finally
		{
			// Unlike save(String, …), this closes the file even in deferred mode.
			if (stream != null)
			{
				stream.close();
			}
		}
	}

	//save by two passes
	public void finishSave(EncoderParameters encoderParams)
	{
		// Needs non-null parameters whose last SAVE_FLAG entry has value 20, after a deferred
		// save: the sequence is save with 18, any number of appendFrame calls with 23, then this
		// call with 20.
		if (encoderParams == null)
		{
			throw new ArgumentOutOfRangeException("Parameter is not valid.", "encoderParams");
		}
		if (deferred)
		{
			boolean required = false;
			IOWrapperException failure = null;
			try
			{
				if (encoderParams != null)
				{
					FrameState[] states = encoderParams.getParameters();
					if (states != null)
					{
						for (FrameState state : states)
						{
							if (state.getFrame().equals(ClassGuid.SAVE_FLAG))
							{
								required = (state.getIndex() == 20);
							}
						}
					}
				}
				if (!required)
				{
					// A missing or wrong value still runs the finally block, so the deferred
					// session ends without the encoder being flushed.
					throw new ArgumentOutOfRangeException("Parameter is not valid.", "encoderParams");
				}
				deferredEncoder.flush();
			}
			finally
			{
				// Cleanup runs whatever happened above: the flag is reset, the context disposed,
				// then the ImageIO stream and the target stream are each flushed and closed, the
				// ImageIO stream first because it writes into the target.
				deferred = false;
				deferredEncoder.dispose();
				deferredEncoder = null;
				if (deferredStream != null)
				{
					try
					{
						deferredStream.flush();
						deferredStream.close();
						deferredStream = null;
					}
					catch (IOException ex)
					{
						// The failure is kept rather than thrown, so the target stream is still
						// flushed and closed; only the first recorded failure is thrown after
						// cleanup.
						failure = new IOWrapperException(ex.getMessage(), ex);
					}
				}
				if (deferredOutput != null)
				{
					try
					{
						deferredOutput.flush();
						deferredOutput.close();
						deferredOutput = null;
					}
					catch (IOWrapperException ex)
					{
						if (failure == null)
						{
							failure = ex;
						}
					}
				}
			}
			// If the try block threw, that exception propagates instead and never reaches this
			// point.
			if (failure != null)
			{
				throw failure;
			}
		}
		else
		{
			// Reached when no deferred save is open, including after finishSave has already run.
			throw new InvalidOperationException("Save method should be called before");
		}
	}

	public void appendFrame(ImageBase image, EncoderParameters encoderParams)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		if (encoderParams == null)
		{
			throw new ArgumentOutOfRangeException("Parameter is not valid.", "encoderParams");
		}

		if (deferred)
		{
			boolean addAllowed = false;
			if (encoderParams != null)
			{
				FrameState[] states = encoderParams.getParameters();
				if (states != null)
				{
					for (FrameState state : states)
					{
						if (state.getFrame().equals(ClassGuid.SAVE_FLAG))
						{
							// Appending needs the last SAVE_FLAG entry to be 23.
							addAllowed = (state.getIndex() == 23);
						}
					}
				}
			}
			if (addAllowed)
			{
				// Only the first frame of the given image is encoded; an image with no frames adds
				// nothing and raises no error.
				FrameList frames = image.getFrames();
				if (frames != null && frames.getCount() > 0)
				{
					ImageFrame imageFrame = frames.get(0);
					writeFrameProperties(encoderParams, imageFrame);
					deferredEncoder.encodeFrame(imageFrame);
				}
			}
			else
			{
				throw new ArgumentOutOfRangeException("Parameter is not valid.", "encoderParams");
			}
		}
		else
		{
			throw new InvalidOperationException("Save method should be called before");
		}
	}

	protected void writeFrameProperties(EncoderParameters encoderParams, ImageFrame imageFrame)
	{
		// Pixel format and bit depth come from this image, not from the one the frame belongs to,
		// while the DPI values come from the frame's own scale.
		int pixelFormat = getFormat();
		imageFrame.setProperty("pixelFormat", IntBox.box(pixelFormat));
		imageFrame.setProperty("bitspPixel", IntBox.box(getBitDepth(pixelFormat)));
		imageFrame.setProperty("dpiX", DpiUtil.box(imageFrame.getScaleX()));
		imageFrame.setProperty("dpiY", DpiUtil.box(imageFrame.getScaleY()));

		if (encoderParams != null)
		{
			FrameState[] frameStates = encoderParams.getParameters();
			// Each parameter becomes a four-item array of GUID, index, flags and kind, in that
			// order, stored under the key encoderParameters.
			Object encoderParameters[] = new Object[frameStates.length];
			int i = 0;
			for (FrameState frameState : frameStates)
			{
				Object parameterValue[] = new Object[4];
				parameterValue[0] = frameState.getFrame().getGuid();
				parameterValue[1] = IntBox.box(frameState.getIndex());
				parameterValue[2] = IntBox.box(frameState.getFlags());
				parameterValue[3] = IntBox.box(frameState.getKind());
				encoderParameters[i++] = parameterValue;
			}
			imageFrame.setProperty("encoderParameters", encoderParameters);
		}
	}

	public int setActiveFrame(FrameDimension dimension, int index)
	{
		if (!Guid.areEqual(dimension.getGuid(), getActiveFrame().getInfo().getGuid()))
		{
			throw new ArgumentOutOfRangeException("dimension");
		}
		// An index at or past the frame count leaves the current frame as it was, yet it is still
		// returned unchanged.
		if (index < getFrames().getCount())
		{
			getFrames().setPosition(index);
		}
		return index;
	}

	public void setPropertyItem(RawHeader rawHeader)
	{
		throw new NotSupportedException();
	}

	public int getFlags()
	{
		// Bitmaps get flags computed from the active frame's color model, metafiles get a fixed
		// value, and any other image type throws.
		if (getImageType().isBitmap())
		{
			return computeFlags();
		}
		else if (getImageType().isMetafile())
		{
			return 327683;
		}
		throw new IllegalStateException("unknown type of image");
	}

	private int getColorSpaceType(ColorModel colorModel)
	{
		// 24-bit RGB JPEG images are reported as YCbCr
		if (getImageType().equals(ImageFormat.jpeg()) && colorModel.getColorSpace().getType() == ColorSpace.TYPE_RGB && colorModel.getPixelSize() == 24)
		{
			return ColorSpace.TYPE_YCbCr;
		}
		return colorModel.getColorSpace().getType();
	}

	private int computeFlags()
	{
		// The cast assumes the active frame holds a BufferedImage.
		ColorModel colorModel = ((BufferedImage) getActiveFrame().getImage()).getColorModel();
		int colorSpaceType = getColorSpaceType(colorModel);
		// At most one color-space bit is added per call, but bits from earlier calls remain in the
		// shared field.
		if (colorSpaceType == ColorSpace.TYPE_RGB)
		{
			flags |= 0x10;
		}
		else if (colorSpaceType == ColorSpace.TYPE_CMYK)
		{
			flags |= 0x20;
		}
		else if (colorSpaceType == ColorSpace.TYPE_GRAY)
		{
			flags |= 0x40;
		}
		else if (colorSpaceType == ColorSpace.TYPE_YCbCr)
		{
			flags |= 0x80;
		}

		if (colorModel.hasAlpha())
		{
			flags |= 2;
		}

		// Bit 0x1000 is set when either scale is positive, except for BMP images.
		if (!getImageType().equals(ImageFormat.bmp()) &&
				(getActiveFrame().getScaleX() > 0 || getActiveFrame().getScaleY() > 0))
		{
			flags |= 0x1000;
		}

		if (getImageType().equals(ImageFormat.jpeg()))
		{
			flags |= 8;
		}

		return flags;
	}

	public Guid[] getDimensions()
	{
		return new Guid[]{getActiveFrame().getInfo().getGuid()};
	}

	public int getHeight()
	{
		return getActiveFrame().getImage().getHeight(null);
	}

	public float getDpiX()
	{
		// A scale of 1 or less counts as unset: 0 or 1 returns the screen DPI, while 300 returns
		// 300.
		return getActiveFrame().getScaleX() <= 1f ? GraphicsRenderer.screenDpi() : getActiveFrame().getScaleX();
	}

	public Palette getPalette()
	{
		if (!(getActiveFrame().getImage() instanceof BufferedImage))
		{
			throw new NotSupportedException("Only raster formats are supported");
		}
		ColorModel colorModel = ((BufferedImage) getActiveFrame().getImage()).getColorModel();
		if (colorModel instanceof IndexColorModel)
		{
			// The Color component type is looked up once and cached in colorEntryClass; the array
			// is sized to the color map.
			Color colorArr[] = (Color[]) ArrayHelper.createArray(ImageBase.colorEntryClass != null ? ImageBase.colorEntryClass : (ImageBase.colorEntryClass = new Color[0].getClass().getComponentType()),
					((IndexColorModel)colorModel).getMapSize());
			IntStream.range(0, colorArr.length).forEach(i -> colorArr[i] = Color.fromArgb(colorModel.getRGB(i)));
			int format = getFormat();
			// Flags: 1 when the model has alpha and format bit 18 is set, 4 unless the format is
			// 196865 or 197634, and 2 when it is 196865. For example 198659 is below 1 << 18 =
			// 262144, so bit 18 is clear, and it is neither listed value, giving 4.
			Palette palette = new Palette(
					(colorModel.hasAlpha() && ((format & (2 << 17)) != 0) ? 1 : 0) |
							((format != 196865 && format != 197634) ? 4 : 0) |
							(format == 196865 ? 2 : 0),
					colorArr);
			// The same format in a PNG frame gets its flags cleared to 0.
			if (format == 196865 && ImageFormat.png().equals(getActiveFrame().getSettings()))
			{
				palette = new Palette(0, colorArr);
			}
			return palette;
		}
		else
		{
			// A non-indexed model with this format gets a default 256-entry palette; any other
			// non-indexed image gets an empty one.
			if (getFormat() == 198659)
			{
				return Palette.createDefault(256);
			}
			return new Palette();
		}
	}

	public void setPalette(Palette palette)
	{
		if (!(getActiveFrame().getImage() instanceof BufferedImage))
		{
			throw new NotSupportedException("Only raster formats are supported");
		}

		BufferedImage image = (BufferedImage)getActiveFrame().getImage();
		ColorModel colorModel = image.getColorModel();
		// Images without an IndexColorModel are left unchanged.
		if (colorModel instanceof IndexColorModel)
		{
			// Entries are packed as RGB or RGBA bytes, matching whether the old model has alpha;
			// the map size stays that of the old model.
			int noOfComponents = (colorModel.hasAlpha()) ? 4 : 3;
			int sz = ((IndexColorModel)colorModel).getMapSize();
			byte[] byteArrray = new byte[noOfComponents * sz];
			for (int i = 0; i < sz; ++i)
			{
				// Entries repeat when the palette is shorter than the map: 2 entries over a
				// 256-entry map alternate. An empty entry array makes i % 0 throw
				// ArithmeticException.
				Color color = palette.getEntries()[i % palette.getEntries().length];
				byteArrray[i * noOfComponents] = color.getRed();
				byteArrray[i * noOfComponents + 1] = color.getGreen();
				byteArrray[i * noOfComponents + 2] = color.getBlue();
				if (noOfComponents > 3)
				{
					byteArrray[i * noOfComponents + 3] = color.getAlpha();
				}
			}
			IndexColorModel ccm = new IndexColorModel(colorModel.getPixelSize(), sz, byteArrray, 0, colorModel.hasAlpha());
			// This BufferedImage constructor accepts an IndexColorModel only with TYPE_BYTE_BINARY
			// or TYPE_BYTE_INDEXED, so getFormat must map to one of those; the old pixels are then
			// redrawn through the new model.
			BufferedImage newImage = new BufferedImage(image.getWidth(null), image.getHeight(null), toBufferedImageType(getFormat()), ccm);
			Graphics2D g2d = newImage.createGraphics();
			g2d.drawImage(image, 0, 0, null);
			g2d.dispose();
			getActiveFrame().setImage(newImage);
		}
	}

	public SizeF getSize()
	{
		return new SizeF(getWidth(), getHeight());
	}

	protected abstract Image[] processImages(Image[] arr);

	protected abstract int getNativeFormat();

	protected static int toNativeFormat(int imageType, int bitsPerPixel)
	{
		// Maps a BufferedImage type to an integer format code; unlisted types, such as
		// TYPE_CUSTOM, give 0.
		switch (imageType)
		{
			case BufferedImage.TYPE_INT_RGB:
			{
				return 139273;
			}
			case BufferedImage.TYPE_INT_ARGB:
			case BufferedImage.TYPE_4BYTE_ABGR:
			{
				return 2498570;
			}
			case BufferedImage.TYPE_INT_ARGB_PRE:
			{
				return 925707;
			}
			case BufferedImage.TYPE_3BYTE_BGR:
			{
				return 137224;
			}
			case BufferedImage.TYPE_USHORT_565_RGB:
			{
				return 135174;
			}
			case BufferedImage.TYPE_USHORT_555_RGB:
			{
				return 135173;
			}
			case BufferedImage.TYPE_BYTE_GRAY:
			case BufferedImage.TYPE_BYTE_INDEXED:
			{
				return 198659;
			}
			case BufferedImage.TYPE_USHORT_GRAY:
			{
				return 1052676;
			}
			case BufferedImage.TYPE_BYTE_BINARY:
			{
				// For packed binary images the bit count picks the code: 1 and 8 have their own,
				// and every other depth, such as 2 or 4, shares 197634.
				switch (bitsPerPixel)
				{
					case 1:
						return 196865;
					case 8:
						return 198659;
					default:
						return 197634;
				}
			}
		}
		return 0;
	}

	protected static int toBufferedImageType(int nativeFormat)
	{
		// Mostly the inverse of toNativeFormat, but TYPE_BYTE_GRAY and TYPE_BYTE_INDEXED both
		// become 198659, which returns as TYPE_BYTE_INDEXED, and TYPE_4BYTE_ABGR returns as
		// TYPE_INT_ARGB. Unknown codes, 0 included, also give TYPE_INT_ARGB.
		switch (nativeFormat)
		{
			case 135173:
				return BufferedImage.TYPE_USHORT_555_RGB;
			case 135174:
				return BufferedImage.TYPE_USHORT_565_RGB;
			case 137224:
				return BufferedImage.TYPE_3BYTE_BGR;
			case 139273:
				return BufferedImage.TYPE_INT_RGB;
			case 196865:
			case 197634:
				return BufferedImage.TYPE_BYTE_BINARY;
			case 198659:
				return BufferedImage.TYPE_BYTE_INDEXED;
			case 925707:
				return BufferedImage.TYPE_INT_ARGB_PRE;
			case 1052676:
				return BufferedImage.TYPE_USHORT_GRAY;
			case 2498570:
				return BufferedImage.TYPE_INT_ARGB;
		}
		return BufferedImage.TYPE_INT_ARGB;
	}

	public int getFormat()
	{
		return getNativeFormat();
	}

	public int[] getChannelBits()
	{
		throw new NotSupportedException();
	}

	public RawHeader[] getChannels()
	{
		throw new NotSupportedException();
	}

	public ImageFormat getImageType()
	{
		return getActiveFrame().getSettings();
	}

	public IntSize getSizeF()
	{
		return new IntSize(getWidth(), getHeight());
	}

	public float getDpiY()
	{
		return getActiveFrame().getScaleY() <= 1f ? GraphicsRenderer.screenDpi() : getActiveFrame().getScaleY();
	}

	public int getWidth()
	{
		return getActiveFrame().getImage().getWidth(null);
	}

	public ImageBase scale(int width, int height, ImageScaleMode scaleMode, ArrayValue param)
	{
		// Negative sizes are rejected, and so is a positive width with zero height; width 0 passes
		// with any height.
		if (width < 0 || height < 0 || width > 0 && height == 0)
		{
			throw new ArgumentException();
		}
		// The result keeps the original format and native code, so wrap can choose the pixel type
		// if it must redraw.
		return ImageBase.wrap(getActiveFrame().getImage().getScaledInstance(width, height, Image.SCALE_DEFAULT),
				getImageType(), getNativeFormat());
	}

	static ImageBase wrap(Image image, ImageFormat format, int nativeFormat)
	{
		// A BufferedImage is wrapped as it is; any other Image is drawn into a new BufferedImage
		// whose type comes from toBufferedImageType.
		if (image instanceof BufferedImage)
		{
			return new RasterImage(image, format);
		}
		else
		{
			BufferedImage dst = new BufferedImage(image.getWidth(null), image.getHeight(null),
					toBufferedImageType(nativeFormat));
			Graphics2D g2d = dst.createGraphics();
			g2d.drawImage(image, 0, 0, null);
			g2d.dispose();
			return new RasterImage(dst, format);
		}
	}

	public static ImageInputStream toImageInputStream(InputStream is) throws IOException
	{
		// The whole input is copied into memory in 10240-byte chunks until read returns -1; the
		// given stream is not closed here.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		int nRead;
		byte[] data = new byte[10240];
		while ((nRead = is.read(data)) >= 0)
		{
			buffer.write(data, 0, nRead);
		}
		buffer.close();
		byte[] bytes = buffer.toByteArray();
		return ImageIO.createImageInputStream(new ByteArrayInputStream(bytes));
	}

	public static InputStream toInputStream(ImageInputStream iis) throws IOException
	{
		// Same full in-memory copy as toImageInputStream, in the other direction; the ImageIO
		// stream is left open.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		int nRead;
		byte[] data = new byte[10240];
		while ((nRead = iis.read(data)) >= 0)
		{
			buffer.write(data, 0, nRead);
		}
		buffer.close();
		byte[] bytes = buffer.toByteArray();
		return new ByteArrayInputStream(bytes);
	}

	/**
	 * Set on first use by getPalette and reused afterwards.
	 */
	static Class colorEntryClass;
}
