/*
 * Picks a javax.imageio reader or writer for one of eight formats, each keyed by a codec GUID, and
 * drives it to read frames into MultiImage objects or write them out. A codec comes from
 * openFromStream (header sniffing, then ImageIO's own lookup), openForFormat or
 * createWriterByCodecId, and setInput must be given an input before any read or write. getPicture
 * and readNextPicture read frames in turn and attach resolution, metadata and a frame dimension.
 * saveWithParameters writes either in one go or opens a sequence that addFrame extends and
 * endSequence closes. Two lazily built static maps of CodecInfo merge the built-in readers and
 * writers with ImageIO providers, and setReader and setWriter also use them to work out the
 * format.
 */
package com.aspose.ms.internal.imaging.codecs;

import com.aspose.ms.System.Guid;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Convert;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.Drawing.Imaging.CodecInfo;
import com.aspose.ms.System.Drawing.Imaging.MultiImage;
import com.aspose.ms.System.Drawing.Imaging.ImageCollection;
import com.aspose.ms.System.Drawing.Imaging.ImageGuid;
import com.aspose.ms.System.Drawing.Imaging.FrameDimension;
import com.aspose.ms.System.collections.generic.KeyValueMap;
import com.aspose.ms.System.collections.generic.MapEntry;
import com.aspose.ms.System.io.IoException;
import com.aspose.ms.util.Ref;

import com.aspose.ms.util.NumberParser;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageInputStream;

/**
 Wraps an image reader or writer for one image format.
 */
public final class ImageCodec implements IDisposable {
    /**
     * Reader used by readImage, hasImage and getFrameMetadata; it is set through setReader so that
     * format is refreshed with it.
     */
    private ImageReader reader = null;
    private ImageWriter writer = null;
    /**
     * Single object used as the reader's input and the writer's output alike; readImage,
     * getFrameMetadata and writeImage throw when it is null, and getPicture casts it to
     * ImageInputStream when the image has no DPI properties.
     */
    private Object input = null;
    /**
     * Format of this codec, taken from the codec id in the factories or worked out from the
     * provider's MIME types in the setters; it selects default resolution and frame dimension in
     * getPicture.
     */
    private ImageFormat format = null;
    /**
     * Index of the frame getPicture reads; it starts at 0 and only readNextPicture moves it, one
     * step per call.
     */
    private int frameIndex = 0;
    /**
     * True between a saveWithParameters call that opened a write sequence and the matching
     * endSequence; addFrame and endSequence both require it.
     */
    private boolean sequenceStarted = false;
    /**
     * Names, extensions, format names and version per codec id, filled by the static block below
     * for six ids; buildFormatInfo reads it only when a built-in reader or writer exists.
     */
    private static HashMap<Guid, FormatDescriptor> codecInfos = new HashMap<Guid, FormatDescriptor>(6);
    /**
     * Built on the first call to getDecoderInfoMap and kept for the life of the class; maps a
     * codec id to its decoder CodecInfo.
     */
    private static HashMap decoderInfoCache = null;
    /**
     * Encoder counterpart of decoderInfoCache, built on the first call to getEncoderInfoMap.
     */
    private static HashMap encoderInfoCache = null;

    /**
     * The eight codec ids that getImageFormat and getCodecId map to and from ImageFormat; lookups
     * pass copies, so the maps keyed by them rely on Guid comparing by value.
     */
    static Guid bmpCodecId = new Guid("557cf400-1a04-11d3-9a73-0000f81ef32e");
    static Guid jpegCodecId = new Guid("557cf401-1a04-11d3-9a73-0000f81ef32e");
    static Guid gifCodecId = new Guid("557cf402-1a04-11d3-9a73-0000f81ef32e");
    static Guid emfCodecId = new Guid("557cf403-1a04-11d3-9a73-0000f81ef32e");
    static Guid wmfCodecId = new Guid("557cf404-1a04-11d3-9a73-0000f81ef32e");
    static Guid tiffCodecId = new Guid("557cf405-1a04-11d3-9a73-0000f81ef32e");
    static Guid pngCodecId = new Guid("557cf406-1a04-11d3-9a73-0000f81ef32e");
    static Guid iconCodecId = new Guid("557cf407-1a04-11d3-9a73-0000f81ef32e");

    /**
     * Instances come only from the static factories in this class, which set the reader or writer
     * before returning.
     */
    protected ImageCodec() {}

    /**
     * Storing null only clears the reader and leaves format untouched, which dispose relies on.
     */
    private void setReader(ImageReader value) {
        reader = value;
        if (value == null) {
            return;
        }

        // Derives format from the provider's MIME types; a reader with no originating provider
        // leaves format as it was.
        if (value.getOriginatingProvider() != null) {
            format = ImageCodec.formatForExtensions(value.getOriginatingProvider().getMIMETypes());
        }
    }

    /**
     * Returns the writer set by createWriterByCodecId, or null for a reader codec or after
     * dispose.
     */
    public final ImageWriter getWriter() {
        return writer;
    }

    /**
     * Mirrors setReader: null clears only the writer, otherwise format is derived from the
     * provider's MIME types.
     */
    private void setWriter(ImageWriter value) {
        writer = value;
        if (writer == null) {
            return;
        }

        if (writer.getOriginatingProvider() != null) {
            format = ImageCodec.formatForExtensions(writer.getOriginatingProvider().getMIMETypes());
        }
    }

    /**
     Sets the object that the reader reads from and the writer writes to.
     */
    public final void setInput(Object value) {
        // A null value is stored but not forwarded, so the reader and writer keep any input they
        // were given before.
        input = value;
        if (value == null) {
            return;
        }

        // The same object goes to both sides because a codec normally holds only one of reader or
        // writer.
        if (this.reader != null) {
            this.reader.setInput(this.input);
        }

        if (this.writer != null) {
            this.writer.setOutput(this.input);
        }
    }

    /**
     Use to read the image, if the input stream is known.
     */
    public static ImageCodec openFromStream(ImageInputStream stream) {
        // Header sniffing comes first so the built-in readers win; only an unrecognised header
        // falls through to ImageIO's own choice.
        ImageCodec codec = detectFormatFromStream(stream);
        if (codec == null) {
            // May still return null when ImageIO has no reader for the stream either.
            java.util.Iterator readers = ImageIO.getImageReaders(stream);
            codec = ImageCodec.readerFromIterator(readers);
        }

        return codec;
    }

    /**
     * Reads the first eight bytes, matches them against fixed header patterns and builds a
     * built-in reader for the match; returns null on no match or on any IOException.
     */
    private static ImageCodec detectFormatFromStream(ImageInputStream stream) {
        Guid codecId = null;

        try {
            byte[] magic = new byte[8];
            // mark and reset put the stream back at its start so the reader chosen later sees the
            // whole header.
            stream.mark();
            stream.readFully(magic);
            stream.reset();

            // BMP needs only the first two bytes to match.
            if (magic[0] == (byte)0x42 && magic[1] == (byte)0x4D) {
                codecId = bmpCodecId.copy();
            } else if (magic[0] == (byte)0x89 && magic[1] == (byte)0x50 && magic[2] == (byte)0x4E && magic[3] == (byte)0x47 && magic[4] == (byte)0x0D && magic[5] == (byte)0x0A && magic[6] == (byte)0x1A && magic[7] == (byte)0x0A) {
                codecId = pngCodecId.copy();
            } else if (magic[0] == (byte)0xff && magic[1] == (byte)0xd8) {
                codecId = jpegCodecId.copy();
            } else if ((magic[0] == (byte)0x47 && magic[1] == (byte)0x49 && magic[2] == (byte)0x46 && magic[3] == (byte)0x38) && (magic[4] == (byte)0x37 || magic[4] == (byte)0x39) && magic[5] == (byte)0x61) {
                codecId = gifCodecId.copy();
            } else if ((magic[0] == (byte)0x49 && magic[1] == (byte)0x49 && magic[2] == (byte)0x2a && magic[3] == (byte)0x00) || (magic[0] == (byte)0x4D && magic[1] == (byte)0x4D && magic[2] == (byte)0x00 && magic[3] == (byte)0x2A)) {
                codecId = tiffCodecId.copy();
            } else if (magic[0] == (byte)0x00 && magic[1] == (byte)0x00 && magic[3] == (byte)0x00 && (magic[2] == (byte)0x01 || magic[2] == (byte)0x02) && magic[4] > (byte)0x00) {
                codecId = iconCodecId.copy();
            } else {
                return null;
            }
        } catch (IOException e) {
            // A stream shorter than eight bytes makes readFully throw EOFException, an
            // IOException, so it ends here and openFromStream falls back to ImageIO.
            return null;
        }

        // Can still be null, for example for an id without a built-in reader.
        return ImageCodec.createReaderByCodecId(codecId);
    }

    /**
     * Maps MIME keys to codec ids; it is declared after the id fields, so the ids are already set
     * when this initializer runs.
     */
    private final static KeyValueMap<String, Guid> mimeTypeToCodecId = new KeyValueMap<String, Guid>() {
        {
            // One key can hold several MIME types separated by commas; formatForExtensions matches
            // with contains, so a provider reporting the second of those types still finds this
            // entry.
            put("image/bmp, image/x-bmp, image/x-windows-bmp", ImageCodec.bmpCodecId);
            put("image/png", ImageCodec.pngCodecId);
            put("image/gif", ImageCodec.gifCodecId);
            put("image/jpeg", ImageCodec.jpegCodecId);
            put("image/tiff", ImageCodec.tiffCodecId);
            put("image/x-emf", ImageCodec.emfCodecId);
            // Two keys map to the same WMF id, so the info maps built from this table get only one
            // entry for it.
            put("windows/metafile", ImageCodec.wmfCodecId);
            put("image/x-wmf", ImageCodec.wmfCodecId);
            put("image/vnd.microsoft.icon, image/x-icon", ImageCodec.iconCodecId);
        }
    };

    /**
     Create a reader that understands the specified format. Use to read data, if the input
     stream is not known yet.
     */
    public static ImageCodec openForFormat(ImageFormat format) {
        // A null or unknown format gives Guid.Empty, which no built-in reader matches, so control
        // goes to the fallback and ends in its exception.
        Guid codecId = getCodecId(format).copy();
        ImageCodec codec = createReaderByCodecId(codecId);
        if (codec == null) {
            codec = createReaderFallback(codecId);
        }

        return codec;
    }

    /**
     * Wraps a built-in reader for the id, or returns null when newReaderFor has none.
     */
    private static ImageCodec createReaderByCodecId(Guid codecId) {
        ImageReader reader = newReaderFor(codecId);

        if (reader != null) {
            ImageCodec codec = new ImageCodec();
            codec.setReader(reader);
            // Sets format from the id directly, replacing whatever setReader derived from the
            // provider.
            codec.format = ImageCodec.getImageFormat(codecId);
            return codec;
        }

        return null;
    }

    /**
     * Looks up the decoder CodecInfo for the id and asks ImageIO for a reader by its MIME type;
     * throws UnsupportedOperationException naming the format, or the id's string form when the
     * format is unknown.
     */
    private static ImageCodec createReaderFallback(Guid codecId) {
        // Try to know the MimeType of this format and use it with javax.imageio.ImageIO
        ImageCodec result = null;
        Guid codecIdCopy = codecId.copy();
        try {
            CodecInfo info = (CodecInfo) getDecoderInfoMap().get(codecIdCopy.copy());
            if (info == null) {
                ImageFormat knownFormat = getImageFormat(codecIdCopy.copy());
                String formatName = knownFormat != null ? knownFormat.toString() : codecIdCopy.toString();
                // This throw is caught just below and dropped; the one that reaches the caller is
                // the identical throw after the try block.
                throw new UnsupportedOperationException(StringHelper.format("The '{0}' format decoder is not installed.", new Object[]{formatName}));
            }

            java.util.Iterator readers = ImageIO.getImageReadersByMIMEType(info.getMimeType());

            result = ImageCodec.readerFromIterator(readers);
        } catch (Exception ignored) {
        }

        if (result == null) {
            ImageFormat knownFormat = getImageFormat(codecId.copy());
            String formatName = knownFormat != null ? knownFormat.toString() : codecId.toString();
            throw new UnsupportedOperationException(StringHelper.format("The '{0}' format decoder is not installed.", new Object[]{formatName}));
        }

        return result;
    }

    /**
     * Takes only the first reader the iterator offers; returns null when it is empty.
     */
    private static ImageCodec readerFromIterator(java.util.Iterator readers) {
        if (!readers.hasNext()) {
            return null;
        }

        ImageCodec codec = new ImageCodec();
        codec.setReader((ImageReader) readers.next());

        return codec;
    }

    /**
     * Built-in writer first; otherwise the ImageIO writer for the MIME type of getFormatInfo's
     * entry; throws UnsupportedOperationException when both fail.
     */
    public static ImageCodec createWriterByCodecId(Guid codecId) {
        ImageCodec codec;
        ImageWriter writer = newWriterFor(codecId);

        if (writer != null) {
            codec = new ImageCodec();
            codec.setWriter(writer);
            codec.format = ImageCodec.getImageFormat(codecId);
        } else {
            codec = null;
        }

        if (codec == null) {
            try {
                // getFormatInfo returns the PNG entry for ids missing from the encoder map, so for
                // example an EMF id with no EMF encoder entry ends up with a PNG writer here.
                CodecInfo info = ImageCodec.getFormatInfo(codecId.copy());
                java.util.Iterator writers = ImageIO.getImageWritersByMIMEType(info.getMimeType());
                if (!writers.hasNext()) {
                    codec = null;
                } else {
                    codec = new ImageCodec();
                    // format is not set from the id in this branch; setWriter derives it from the
                    // provider's MIME types.
                    codec.setWriter((ImageWriter)writers.next());
                }
            } catch (Exception ignored) {
            }

            if (codec == null) {
                ImageFormat knownFormat = getImageFormat(codecId.copy());
                String formatName = knownFormat != null ? knownFormat.toString() : codecId.toString();
                throw new UnsupportedOperationException(StringHelper.format("The '{0}' format encoder is not installed.", new Object[]{formatName}));
            }
        }

        return codec;
    }

    /**
     * Built-in readers fill the map first; ImageIO reader providers then add only ids still
     * missing, so a built-in reader's entry is never replaced.
     */
    private static HashMap getDecoderInfoMap() {
        if (ImageCodec.decoderInfoCache == null) {
            HashMap map = new HashMap(10);
            for (MapEntry<String, Guid> mapEntry: mimeTypeToCodecId) {
                Guid codecId = mapEntry.getValue();
                String mime = mapEntry.getKey();
                CodecInfo info = buildFormatInfo(codecId, mime, true);
                // An entry without a file extension is dropped; buildFormatInfo returns null for
                // ids with no built-in reader, such as EMF and WMF.
                if (info != null && info.getFilenameExtension() != null) {
                    map.put(codecId.copy(), info);
                }
            }

            HashMap readerProviders = new ReaderProviders().buildProviderMap();
            Set set = readerProviders.keySet();

            for (Object key : set) {
                Guid keyGuid = (Guid) key;
                // Only ids not already present are added, keeping the built-in entry ahead of
                // ImageIO's.
                if (!map.containsKey(keyGuid.clone())) {
                    map.put(keyGuid.clone(), readerProviders.get(key));
                }
            }

            decoderInfoCache = map;
        }

        return ImageCodec.decoderInfoCache;
    }

    /**
     * Same merge as getDecoderInfoMap but with writers; PNG and TIFF have no built-in writer here,
     * so their entries can only come from ImageIO writer providers.
     */
    public static HashMap getEncoderInfoMap() {
        if (ImageCodec.encoderInfoCache == null) {
            HashMap map = new HashMap(10);
            for (MapEntry<String, Guid> mapEntry: mimeTypeToCodecId) {
                Guid codecId = mapEntry.getValue();
                String mime = mapEntry.getKey();
                CodecInfo info = buildFormatInfo(codecId, mime, false);
                if (info != null && info.getFilenameExtension() != null) {
                    map.put(codecId.copy(), info);
                }
            }

            HashMap writerProviders = new WriterProviders().buildProviderMap();
            Set set = writerProviders.keySet();

            for (Object key : set) {
                Guid keyGuid = (Guid) key;

                if (!map.containsKey(keyGuid.clone())) {
                    map.put(keyGuid.copy(), writerProviders.get(key));
                }
            }

            encoderInfoCache = map;
        }

        return ImageCodec.encoderInfoCache;
    }

    /**
     * Builds CodecInfo for a built-in reader (forInput true) or writer; returns null when none
     * exists for the id, and only then skips the codecInfos lookup, which has no EMF or WMF entry.
     */
    private static CodecInfo buildFormatInfo(Guid codecId, String mime, boolean forInput) {
        CodecInfo info = new CodecInfo();
        info.copyClassId(codecId.copy());
        // getImageFormat is non-null here because every id in mimeTypeToCodecId is one of the
        // eight it knows.
        info.copyFormatId(getImageFormat(codecId.copy()).getGuid().copy());
        info.setMimeType(mime);

        ImageReader reader = null;
        ImageWriter writer = null;

        if (forInput) {
            reader = newReaderFor(codecId.copy());
        } else {
            writer = newWriterFor(codecId.copy());
        }

        if (reader != null || writer != null) {
            FormatDescriptor save = codecInfos.get(codecId.copy());
            // descriptions holds the reader name at index 0 and the writer name at index 1.
            info.setName(forInput ? save.descriptions[0] : save.descriptions[1]);

            // Joins extensions as a pattern list, for example jpg and jpeg give "*.jpg;*.jpeg".
            for (String ex : save.extensions) {
                if (info.getFilenameExtension() != null) {
                    info.setFilenameExtension(info.getFilenameExtension() + ";*." + ex);
                } else {
                    info.setFilenameExtension("*." + ex);
                }
            }

            // Base flags, plus 2 when a reader was built or 1 when a writer was; ProviderRegistry
            // uses the same values.
            info.setFlags(65540);
            if (reader != null) {
                info.setFlags(info.getFlags() | 2);
            } else {
                info.setFlags(info.getFlags() | 1);
            }

            Ref<byte[][]> sig = new Ref<byte[][]>(null);
            Ref<byte[][]> mask = new Ref<byte[][]>(null);

            // Signature and mask arrays are shared statics, not copies, so changing them through a
            // CodecInfo changes them for every later lookup.
            ImageCodec.getSignatures(ImageCodec.getImageFormat(codecId), mask, sig);
            info.setSignaturePatterns(sig.value);
            info.setMaskPatterns(mask.value);
            // Description is the format names joined with semicolons, for example
            // "JPEG;jpeg;JPG;jpg".
            info.setDescription(StringHelper.join(";", save.formatNames));
            info.setVersion(save.version);
        } else {
            return null;
        }

        return info;
    }

    /**
     * Falls back to the PNG encoder entry for an unknown id, and returns null only if that entry
     * is absent too.
     */
    public static CodecInfo getFormatInfo(Guid formatId) {
        CodecInfo info = (CodecInfo) getEncoderInfoMap().get(formatId.copy());
        if (info == null) {
            info = (CodecInfo) getEncoderInfoMap().get(ImageCodec.pngCodecId.copy());
        }

        return info;
    }

    /**
     * Scans decoder entries and returns the format of the first whose MIME key contains any of the
     * given types; for example "image/x-bmp" is found inside the combined BMP key.
     */
    private static ImageFormat formatForExtensions(String[] mimes) {
        for (CodecInfo info : (Collection<CodecInfo>)getDecoderInfoMap().values()) {
            for (String mime : mimes) {
                if (info.getMimeType().contains(mime)) {
                    return ImageCodec.getImageFormat(info.getClassId());
                }
            }
        }

        return null;
    }

    /**
     * Returns null for any id outside the eight, including Guid.Empty.
     */
    public static ImageFormat getImageFormat(Guid codecId) {
        if (codecId.equals(ImageCodec.bmpCodecId.copy())) {
            return ImageFormat.getBmp();
        } else if (codecId.equals(ImageCodec.jpegCodecId.copy())) {
            return ImageFormat.getJpeg();
        } else if (codecId.equals(ImageCodec.gifCodecId.copy())) {
            return ImageFormat.getGif();
        } else if (codecId.equals(ImageCodec.emfCodecId.copy())) {
            return ImageFormat.getEmf();
        } else if (codecId.equals(ImageCodec.wmfCodecId.copy())) {
            return ImageFormat.getWmf();
        } else if (codecId.equals(ImageCodec.tiffCodecId.copy())) {
            return ImageFormat.getTiff();
        } else if (codecId.equals(ImageCodec.pngCodecId.copy())) {
            return ImageFormat.getPng();
        } else if (codecId.equals(ImageCodec.iconCodecId.copy())) {
            return ImageFormat.getIcon();
        }

        return null;
    }

    /**
     * Returns the shared static Guid instances, not copies; openForFormat copies the result before
     * using it.
     */
    public static Guid getCodecId(ImageFormat formatId) {
        if (formatId == null) {
            return Guid.Empty;
        } else if (formatId.getGuid().equals(ImageFormat.getBmp().getGuid().copy())) {
            return ImageCodec.bmpCodecId;
        } else if (formatId.getGuid().equals(ImageFormat.getJpeg().getGuid().copy())) {
            return ImageCodec.jpegCodecId;
        } else if (formatId.getGuid().equals(ImageFormat.getGif().getGuid().copy())) {
            return ImageCodec.gifCodecId;
        } else if (formatId.getGuid().equals(ImageFormat.getEmf().getGuid().copy())) {
            return ImageCodec.emfCodecId;
        } else if (formatId.getGuid().equals(ImageFormat.getWmf().getGuid().copy())) {
            return ImageCodec.wmfCodecId;
        } else if (formatId.getGuid().equals(ImageFormat.getTiff().getGuid().copy())) {
            return ImageCodec.tiffCodecId;
        } else if (formatId.getGuid().equals(ImageFormat.getPng().getGuid().copy())) {
            return ImageCodec.pngCodecId;
        } else if (formatId.getGuid().equals(ImageFormat.getIcon().getGuid().copy())) {
            return ImageCodec.iconCodecId;
        }

        return Guid.Empty;
    }

    /**
     * Writes results into the two Ref holders; a null format leaves both holders as they were, and
     * a format outside the eight gets empty arrays.
     */
    public static void getSignatures(ImageFormat f, Ref<byte[][]> masks, Ref<byte[][]> signatures) {
        if (f == null) {
            return;
        }

        if (f.getGuid().equals(ImageFormat.getBmp().getGuid().copy())) {
            masks.value = ImageCodec.bmpMagicMask;
            signatures.value = ImageCodec.bmpMagic;
        } else if (f.getGuid().equals(ImageFormat.getJpeg().getGuid().copy())) {
            masks.value = ImageCodec.jpegMagicMask;
            signatures.value = ImageCodec.jpegMagic;
        } else if (f.getGuid().equals(ImageFormat.getGif().getGuid().copy())) {
            masks.value = ImageCodec.gifMagicMask;
            signatures.value = ImageCodec.gifMagic;
        } else if (f.getGuid().equals(ImageFormat.getEmf().getGuid().copy())) {
            masks.value = ImageCodec.emfMagicMask;
            signatures.value = ImageCodec.emfMagic;
        } else if (f.getGuid().equals(ImageFormat.getWmf().getGuid().copy())) {
            masks.value = ImageCodec.wmfMagicMask;
            signatures.value = ImageCodec.wmfMagic;
        } else if (f.getGuid().equals(ImageFormat.getTiff().getGuid().copy())) {
            masks.value = ImageCodec.tiffMagicMask;
            signatures.value = ImageCodec.tiffMagic;
        } else if (f.getGuid().equals(ImageFormat.getPng().getGuid().copy())) {
            masks.value = ImageCodec.pngMagicMask;
            signatures.value = ImageCodec.pngMagic;
        } else if (f.getGuid().equals(ImageFormat.getIcon().getGuid().copy())) {
            masks.value = ImageCodec.iconMagicMask;
            signatures.value = ImageCodec.iconMagic;
        } else {
            masks.value = new byte[0][];
            signatures.value = new byte[0][];
        }
    }

    /**
     * Keys are compared with the format's toString in getPicture; BMP's scale gives 96 × 0.254 =
     * 24.384 DPI, the others keep their listed DPI.
     */
    private final static KeyValueMap<String, Resolution> defaultResolutions = new KeyValueMap<String, Resolution>() {
        {
            put("Bmp", new Resolution(96, 96, 0.254f));
            put("Jpeg", new Resolution(72, 72, 1));
            put("Png", new Resolution(96, 96, 1));
            put("Tiff", new Resolution(96, 96, 1));
        }
    };

    /**
     Reads the frame at the current frame index.

     @return A new instance of {@link MultiImage}, or null if there is no such frame
     */
    public final MultiImage getPicture() {
        // Returns null when the frame index is past the last frame, before any metadata or
        // resolution work.
        Image im = this.readImage(this.frameIndex);
        if (im == null) {
            return null;
        }

        IIOMetadata metadata = null;
        try {
            // A metadata failure is ignored and leaves the picture without metadata.
            metadata = getFrameMetadata(this.frameIndex);
        } catch (RuntimeException ignored) {
        }

        float[] res;

        // Resolution comes from the image's dpiX and dpiY properties first, then from the input
        // stream, then from defaultResolutions, and finally falls back to 0 by 0.
        Object dpiX = ((BufferedImage) im).getProperty("dpiX");
        if (!dpiX.equals(Image.UndefinedProperty)) {
            float dpiXProp = (Float) dpiX;
            float dpiYProp = (Float) ((BufferedImage) im).getProperty("dpiY");
            res = new float[] {dpiXProp, dpiYProp};
        } else {
            // Here input must be an ImageInputStream, or the cast throws ClassCastException.
            res = ResolutionReader.resolutionFromInput((ImageInputStream) this.input);
            if (res.length == 0) {
                Ref<Resolution> defRef = new Ref<Resolution>(null);
                if (this.format != null) {
                    // Formats without a table entry, such as GIF or icon, leave defRef null and
                    // get 0 by 0.
                    ImageCodec.defaultResolutions.tryGetValue(this.format.toString(), defRef);
                }
                Resolution def = defRef.value;
                if (def == null) {
                    res = new float[] {0, 0};
                } else {
                    // Example: a JPEG without DPI data gets 72 × 1 = 72 on each axis.
                    res = new float[] {def.horizontalDpi * def.scale, def.verticalDpi * def.scale};
                }
            }
        }

        FrameDimension frameDimension;
        ImageFormat frmt = this.format;
        float horizontalDpi = res[0];
        float verticalDpi = res[1];

        // GIF frames are indexed by time and icon frames by resolution; every other format,
        // including an unknown one, uses pages.
        if (this.format == null || this.format.getGuid().equals(ImageFormat.getBmp().getGuid().copy())
                || this.format.getGuid().equals(ImageFormat.getJpeg().getGuid().copy())) {
            frameDimension = FrameDimension.getPage();
        } else if (this.format.getGuid().equals(ImageFormat.getGif().getGuid().copy())) {
            // The time dimension is created on first use and stored in the shared static field for
            // later calls.
            if (FrameDimension.time == null) {
                FrameDimension.time = new FrameDimension(new Guid("6aedbd6d-3fb5-418a-83a6-7f45229dc872"), "Time");
            }
            frameDimension = FrameDimension.time;
        } else if (this.format.getGuid().equals(ImageFormat.getEmf().getGuid().copy())
                || this.format.getGuid().equals(ImageFormat.getWmf().getGuid().copy())
                || this.format.getGuid().equals(ImageFormat.getTiff().getGuid().copy())
                || this.format.getGuid().equals(ImageFormat.getPng().getGuid().copy())) {
            frameDimension = FrameDimension.getPage();
        } else if (this.format.getGuid().equals(ImageFormat.getIcon().getGuid().copy())) {
            frameDimension = FrameDimension.getResolution();
        } else {
            frameDimension = FrameDimension.getPage();
        }

        MultiImage picture = new MultiImage(im, null, frmt, horizontalDpi, verticalDpi, frameDimension);
        picture.metadata = metadata;
        // Only depths above 32 set a pixelFormat property: 48 picks one value, any other depth
        // above 32 the other.
        Object bitProp = ((BufferedImage) im).getProperty("bitspPixel");
        if (!bitProp.equals(Image.UndefinedProperty)) {
            int bit = (Integer) bitProp;
            if (bit > 32) {
                int pixel = bit == 48 ? 1060876 : 3424269;
                picture.setProperty("pixelFormat", Integer.valueOf(pixel));
            }
        }

        return picture;
    }

    /**
     Moves to the next frame index and reads that frame.

     @return A new instance of {@link MultiImage}, or null if there is no such frame
     */
    public final MultiImage readNextPicture() {
        // Increments before reading, so the first call reads frame 1 after getPicture read frame
        // 0; the index stays advanced even when the read returns null.
        this.frameIndex++;
        return this.getPicture();
    }

    /**
     * Throws when no input was set, and returns null rather than throwing for an index past the
     * last frame.
     */
    private Image readImage(int imageIndex) {
        if (this.input == null) {
            throw new RuntimeException("Input stream not specified");
        } else if (!this.hasImage(imageIndex)) {
            return null;
        }

        try {
            return this.reader.read(imageIndex);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    private boolean hasImage(int imageIndex) {
        try {
            // Passing true lets the reader search the stream to count frames, which can mean
            // reading the whole input.
            if (imageIndex < this.reader.getNumImages(true)) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    /**
     Saves the collection of frames into the current stream as a
     multi-frame bitmap, using the specified encoder parameters.
     */
    public final void saveWithParameters(ImageCollection imageCollection) {
        // An empty or null collection writes nothing; only the first frame's encoderParameters
        // property is checked.
        if ((imageCollection == null) || (imageCollection.size() == 0)) {
            return;
        }

        // Cleared first so a previous call's state cannot carry over into this save.
        this.sequenceStarted = false;

        // encoderParameters is an array of two-element arrays, each holding a Guid and an Integer.
        if (imageCollection.get(0).getProperty("encoderParameters") != null) {
            Object[] settings = (Object[]) imageCollection.get(0).getProperty("encoderParameters");
            for (Object sn : settings) {

                Object[] setting = (Object[]) sn;

                Guid guid = (Guid) setting[0];
                int value = (Integer) setting[1];

                // Only this one pair, the guid292266fc id with value 18, asks for a write
                // sequence.
                if (guid.equals(ImageGuid.guid292266fc.getGuid()) && 18 == value) {
                    this.sequenceStarted = true;
                }
            }
        }

        // In sequence mode only the first frame is written and the sequence is left open; the
        // caller must add frames with addFrame and close with endSequence.
        if (this.sequenceStarted && this.writer.canWriteSequence()) {
            try {
                this.writer.prepareWriteSequence(null);
                IIOImage image = toIIOImage(imageCollection.get(0));
                this.writer.writeToSequence(image, null);
            } catch (IOException e) {
                throw new IoException(e.getMessage(), e);
            }
        } else {
            // Reset so that a writer that cannot write sequences leaves addFrame and endSequence
            // rejecting calls.
            this.sequenceStarted = false;
            if (imageCollection.size() == 1) {
                writeImage(imageCollection.get(0));
            } else {
                try {
                    // Several frames go into one sequence when the writer supports it.
                    if (writer.canWriteSequence()) {
                        writer.prepareWriteSequence(null);
                        for (int i = 0; i < imageCollection.size(); i++) {
                            IIOImage image = toIIOImage(imageCollection.get(i));
                            writer.writeToSequence(image, null);
                        }
                        writer.endWriteSequence();
                    } else {
                        // A writer without sequence support writes the first frame only; the
                        // remaining frames are dropped.
                        writeImage(imageCollection.get(0));
                    }
                } catch (IOException e) {
                    throw new IoException(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Requires a sequence opened by saveWithParameters; otherwise throws
     * InvalidEnumerationException.
     */
    public final void addFrame(MultiImage pic) {
        if (pic == null) {
            throw new ArgumentNullException("pic");
        }

        if (this.sequenceStarted) {
            try {
                IIOImage image = toIIOImage(pic);
                this.writer.writeToSequence(image, null);
            } catch (IOException e) {
                throw new IoException(e.getMessage(), e);
            }
        } else {
            throw new InvalidEnumerationException("Can't write to sequence");
        }
    }

    /**
     * Throws when no sequence is open, so a second call after a successful one fails.
     */
    public final void endSequence() {
        if (!this.sequenceStarted) {
            throw new InvalidEnumerationException("Not started");
        }

        try {
            this.writer.endWriteSequence();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        } finally {
            // The flag is cleared even when closing fails, so a failed close cannot be retried
            // through this method.
            this.sequenceStarted = false;
        }
    }

    /**
     * The picture is converted before the output check, so a non-raster image fails even when no
     * output is set.
     */
    private void writeImage(MultiImage pic) {
        try {
            IIOImage image = toIIOImage(pic);
            if (this.input == null) {
                throw new RuntimeException("Output stream not specified");
            } else {
                this.writer.write(image);
            }
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    /**
     * The picture's frames become the thumbnails of the IIOImage, and its stored metadata goes
     * along with it.
     */
    private IIOImage toIIOImage(MultiImage pic) {
        Image[] thumbnails = pic.frames;
        Image image = pic.image;
        if (pic.properties.size() > 0) {
            ColorModel cm = ((BufferedImage) image).getColorModel();
            WritableRaster raster = ((BufferedImage) image).getRaster();
            boolean premultiplied = ((BufferedImage) image).isAlphaPremultiplied();
            // The new BufferedImage shares the raster and color model with the original, so pixel
            // data is not copied; only the properties table differs.
            image = new BufferedImage(cm, raster, premultiplied, pic.properties);
        }

        IIOMetadata metadata = pic.metadata;
        return createIIOImage(image, thumbnails, metadata);
    }

    /**
     * Copies the thumbnail array into a list, or leaves it null; throws
     * UnsupportedOperationException for any image that is not a BufferedImage.
     */
    private static IIOImage createIIOImage(Image image, Image[] thumbnails, IIOMetadata metadata) {
        ArrayList thumbnailsList = null;
        if (thumbnails != null) {
            thumbnailsList = new ArrayList(thumbnails.length);
            for (int i = 0; i < thumbnails.length; i++) {
                thumbnailsList.add(thumbnails[i]);
            }
        }

        if (image instanceof BufferedImage) {
            return new IIOImage((BufferedImage) image, thumbnailsList, metadata);
        } else {
            throw new UnsupportedOperationException("Only raster formats are supported");
        }
    }

    /**
     * Same input check as readImage; IOException from the reader is rethrown as IoException.
     */
    private IIOMetadata getFrameMetadata(int imageIndex) {
        if (this.input == null) {
            throw new RuntimeException("Input stream not specified");
        } else {
            try {
                return this.reader.getImageMetadata(imageIndex);
            } catch (IOException e) {
                throw new IoException(e.getMessage(), e);
            }
        }
    }

    public final ImageFormat getFormat() {
        return format;
    }

    @Override
    public final void dispose() {
        if (this.reader != null) {
            this.reader.dispose();
            this.setReader(null);
        }
        if (this.writer != null) {
            this.writer.dispose();
            this.setWriter(null);
        }
    }

    /**
     * Built-in readers are instantiated with a null provider; EMF, WMF and unknown ids get null,
     * which sends callers to the ImageIO fallback.
     */
    private static ImageReader newReaderFor(Guid codecId) {
        if (bmpCodecId.equals(codecId)) {
            return new com.aspose.ms.imageio.bmp.BmpImageReader(null);
        } else if (pngCodecId.equals(codecId)) {
            return new com.aspose.ms.png.PngImageReader(null);
        } else if (jpegCodecId.equals(codecId)) {
            return new com.aspose.ms.imageio.jpeg.JpegImageReader(null);
        } else if (gifCodecId.equals(codecId)) {
            return new com.aspose.ms.imageio.GifImageReader(null);
        } else if (tiffCodecId.equals(codecId)) {
            return new com.aspose.ms.imageio.tiff.TiffImageReader(null);
        } else if (iconCodecId.equals(codecId)) {
            return new com.aspose.ms.imageio.icon.IconImageReader(null);
        }

        return null;
    }

    /**
     * Null here is never an error by itself: createWriterByCodecId then asks ImageIO for a writer
     * by MIME type.
     */
    private static ImageWriter newWriterFor(Guid codecId) {
        if (bmpCodecId.equals(codecId)) {
            return new com.aspose.ms.imagecodecs.bmp.BmpImageWriter(null);
        } else if (pngCodecId.equals(codecId)) {
            // ms.png.PngImageWriter extends the JDK's final PNG writer: null hands on to the ImageIO writer by MIME type
            return null;
        } else if (jpegCodecId.equals(codecId)) {
            return new com.aspose.ms.imageio.jpeg.JpegImageWriter(null);
        } else if (gifCodecId.equals(codecId)) {
            return new com.aspose.ms.imageio.GifImageWriter(null);
        } else if (tiffCodecId.equals(codecId)) {
            // ms.tiff stays out of the build: null hands on to the ImageIO TIFF writer by MIME type
            return null;
        } else if (iconCodecId.equals(codecId)) {
            return new com.aspose.ms.imageio.icon.IconImageWriter(null);
        }

        return null;
    }

    /**
     * Builds CodecInfo from ImageIO providers; subclasses pick the reader or writer side through
     * the two abstract methods.
     */
    static abstract class ProviderRegistry {

        protected abstract Iterator getWritersByMimeType(String mimeType);

        protected abstract ImageReaderWriterSpi providerFromIterator(Iterator iterator);

        /**
         * Returns null only when the iterator lookup throws; with no provider it returns info
         * without a file extension, which buildProviderMap then drops.
         */
        private CodecInfo buildProviderInfo(Guid classId, Guid formatId, String mimeType) {
            CodecInfo info = new CodecInfo();
            classId.copyTo(info.getClassId());
            formatId.copyTo(info.getFormatId());
            info.setMimeType(mimeType);

            java.util.Iterator it = null;

            try {
                // The method is named for writers but ReaderProviders returns readers from it.
                it = this.getWritersByMimeType(mimeType);
            } catch (RuntimeException re) {
                return null;
            }

            if (it.hasNext()) {
                // Only the first provider found for the MIME type supplies name, suffixes and
                // version.
                ImageReaderWriterSpi spi = this.providerFromIterator(it);

                info.setName(spi.getDescription(Locale.getDefault()));

                // Suffixes join as in buildFormatInfo, for example tif and tiff give
                // "*.tif;*.tiff".
                String[] exts = spi.getFileSuffixes();
                for (String ex : exts) {
                    if (info.getFilenameExtension() != null) {
                        info.setFilenameExtension(info.getFilenameExtension() + ";*." + ex);
                    } else {
                        info.setFilenameExtension("*." + ex);
                    }
                }

                info.setFlags(65540);

                // A provider that is both reader and writer gets both bits, since the two checks
                // are separate.
                if (spi instanceof ImageReaderSpi) {
                    info.setFlags(info.getFlags() | 2);
                }
                if (spi instanceof ImageWriterSpi) {
                    info.setFlags(info.getFlags() | 1);
                }

                Ref<byte[][]> sigRef = new Ref<byte[][]>(null);
                Ref<byte[][]> maskRef = new Ref<byte[][]>(null);
                ImageCodec.getSignatures(ImageCodec.getImageFormat(classId), maskRef, sigRef);

                info.setSignaturePatterns(sigRef.value);
                info.setMaskPatterns(maskRef.value);
                info.setDescription(StringHelper.join(";", spi.getFormatNames()));

                try {
                    // The version string is parsed as a number and truncated, for example "1.0"
                    // gives 1 and "2.5" gives 2; text that fails to parse gives 1.
                    info.setVersion((int)Convert.parseDouble(spi.getVersion()));
                } catch (RuntimeException e) {
                    info.setVersion(1);
                }
            }

            return info;
        }

        /**
         * One entry per key of mimeTypeToCodecId, keyed by a copy of the codec id; entries without
         * extensions are skipped.
         */
        final HashMap buildProviderMap() {
            HashMap map = new HashMap(10);

            for (MapEntry<String, Guid> mapEntry : ImageCodec.mimeTypeToCodecId) {
                Guid codecId = mapEntry.getValue();
                // Never null here, since every value in mimeTypeToCodecId is one of the eight
                // known ids.
                Guid formatId = ImageCodec.getImageFormat(codecId.copy()).getGuid();
                String mime = mapEntry.getKey();

                CodecInfo info = buildProviderInfo(codecId, formatId, mime);
                if (info != null && info.getFilenameExtension() != null) {
                    map.put(codecId.copy(), info);
                }
            }
            return map;
        }
    }

    /**
     * Reader side of ProviderRegistry, used by getDecoderInfoMap.
     */
    static final class ReaderProviders extends ProviderRegistry {

        private ReaderProviders() {}

        @Override
        protected final Iterator getWritersByMimeType(String mimeType) {
            return ImageIO.getImageReadersByMIMEType(mimeType);
        }

        @Override
        protected final ImageReaderWriterSpi providerFromIterator(Iterator iterator) {
            return ((ImageReader) iterator.next()).getOriginatingProvider();
        }
    }

    /**
     * Writer side of ProviderRegistry, used by getEncoderInfoMap.
     */
    static final class WriterProviders extends ProviderRegistry {

        private WriterProviders() {}

        @Override
        protected final Iterator getWritersByMimeType(String mimeType) {
            return ImageIO.getImageWritersByMIMEType(mimeType);
        }

        @Override
        protected final ImageReaderWriterSpi providerFromIterator(Iterator iterator) {
            return ((ImageWriter) iterator.next()).getOriginatingProvider();
        }
    }

    /**
     * Static text for one built-in codec: descriptions (reader then writer), version, extensions
     * and format names, read by buildFormatInfo.
     */
    static final class FormatDescriptor {
        String[] descriptions;
        int version;
        String[] extensions;
        String[] formatNames;

        private FormatDescriptor(String[] descriptions, int version, String[] extensions, String[] formatNames, String[] mimeTypes) {
            this.descriptions = descriptions;
            this.version = version;
            this.extensions = extensions;
            this.formatNames = formatNames;
        }
    }

    static {
        // Six entries: BMP, PNG, JPEG, GIF, TIFF and icon; EMF and WMF have none, which is
        // consistent with their having no built-in reader or writer.
        codecInfos.put(ImageCodec.bmpCodecId, new FormatDescriptor(new String[]{
                "Aspose BMP image reader", "Aspose BMP image writer"//format info
        }, 1,//version
                new String[]{
                        "bmp"//file extensions
                },
                new String[]{
                        "bmp", "BMP"//format names
                },
                new String[]{
                        "image/bmp"//mime types
                }));

        codecInfos.put(ImageCodec.pngCodecId, new FormatDescriptor(new String[]{"Aspose PNG image reader", "Aspose PNG image writer"}, 1,
                new String[]{"png"},
                new String[]{"png", "PNG"},
                new String[]{"image/png", "image/x-png"}));

        codecInfos.put(ImageCodec.jpegCodecId, new FormatDescriptor(new String[]{"Aspose JPEG image reader", "Aspose JPEG image writer"}, 1,
                new String[]{"jpg", "jpeg"},
                new String[]{"JPEG", "jpeg", "JPG", "jpg"},
                new String[]{"image/jpeg", "image/jpg"}));

        codecInfos.put(ImageCodec.gifCodecId, new FormatDescriptor(new String[]{"Aspose GIF image reader", "Aspose GIF image writer"}, 1,
                new String[]{"gif"},
                new String[]{"gif", "GIF"},
                new String[]{"image/gif"}));

        codecInfos.put(ImageCodec.tiffCodecId, new FormatDescriptor(new String[]{"Aspose TIFF image reader", "Aspose TIFF image writer"}, 1,
                new String[]{"tif", "tiff"},
                new String[]{"tif", "TIF", "tiff", "TIFF"},
                new String[]{"image/tiff"}));
        codecInfos.put(ImageCodec.iconCodecId, new FormatDescriptor(new String[]{"Aspose ICON image reader", "Aspose ICON image writer"}, 1,
                new String[]{"ico"},
                new String[]{"ico", "ICO"},
                new String[]{"image/vnd.microsoft.icon, image/x-icon"}));
    }

    /**
     * Default DPI pair with a multiplier that getPicture applies to both axes.
     */
    static final class Resolution {

        private Resolution(int horizontalDpi, int verticalDpi, float scale) {
            this.horizontalDpi = horizontalDpi;
            this.verticalDpi = verticalDpi;
            this.scale = scale;
        }

        public int horizontalDpi;
        public int verticalDpi;
        public float scale;
    }

    /**
     * Each signature row pairs with the mask row at the same index and has the same length.
     */
    private static byte[][] bmpMagic = new byte[][]{NumberParser.toByteArray(new int[]{0x42, 0x4D}, (byte[])null)};
    private static byte[][] bmpMagicMask = new byte[][]{NumberParser.toByteArray(new int[]{0xFF, 0xFF}, (byte[])null)};

    private static byte[][] jpegMagic = new byte[][]{NumberParser.toByteArray(new int[]{0xFF, 0xD8}, (byte[])null)};
    private static byte[][] jpegMagicMask = new byte[][]{NumberParser.toByteArray(new int[]{0xFF, 0xFF}, (byte[])null)};

    private static byte[][] pngMagic = new byte[][]{NumberParser.toByteArray(new int[]{0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A}, (byte[])null)};
    private static byte[][] pngMagicMask = new byte[][]{NumberParser.toByteArray(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}, (byte[])null)};

    /**
     * Two rows that differ only at byte 4, matching the two values detectFormatFromStream accepts
     * there.
     */
    private static byte[][] gifMagic =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{0x47, 0x49, 0x46, 0x38, 0x39, 0x61}, (byte[])null),
                    NumberParser.toByteArray(new int[]{0x47, 0x49, 0x46, 0x38, 0x37, 0x61}, (byte[])null)
            };

    private static byte[][] gifMagicMask =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}, (byte[])null),
                    NumberParser.toByteArray(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}, (byte[])null)
            };

    private static byte[][] iconMagic =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{0x00, 0x00, 0x01, 0x00}, (byte[])null)
            };
    private static byte[][] iconMagicMask =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{0xFF, 0xFF, 0xFF, 0xFF}, (byte[])null)
            };

    /**
     * Two two-byte rows, one per byte order.
     */
    private static byte[][] tiffMagic =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{0x49, 0x49}, (byte[])null),
                    NumberParser.toByteArray(new int[]{0x4D, 0x4D}, (byte[])null)
            };
    private static byte[][] tiffMagicMask =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{0xFF, 0xFF}, (byte[])null),
                    NumberParser.toByteArray(new int[]{0xFF, 0xFF}, (byte[])null)
            };

    private static byte[][] wmfMagic =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{0xD7, 0xCD, 0xC6, 0x9A}, (byte[])null)
            };
    private static byte[][] wmfMagicMask =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{0xFF, 0xFF, 0xFF, 0xFF}, (byte[])null)
            };

    /**
     * 44-byte pattern; its mask is zero over the first 40 positions and 0xFF over the last four.
     */
    private static byte[][] emfMagic =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x20, 0x45, 0x4D, 0x46
                    }, (byte[])null)
            };
    private static byte[][] emfMagicMask =
            new byte[][]{
                    NumberParser.toByteArray(new int[]{
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0xFF, 0xFF, 0xFF, 0xFF
                    }, (byte[])null)
            };
}
