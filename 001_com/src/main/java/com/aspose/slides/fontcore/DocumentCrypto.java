/*
 * Writes raster images as the frames of one TIFF stream. initialize must run first: it converts
 * the image when needed, builds the encoder parameter list held in keyHolder and saves the first
 * frame. writeSegment appends each further frame and finish ends the save, and both do so by
 * replacing slot 0 of that shared list. dispose comes last and frees only an image this class
 * converted.
 */
package com.aspose.slides.fontcore;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.core.streams.EncoderFactory;
import com.aspose.slides.tiff.TiffConverter;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.runtime.core.ObjectRegistry;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.imaging.codec.ClassGuid;
import com.aspose.slides.imaging.codec.EncoderParameters;
import com.aspose.slides.imaging.codec.FrameState;
import com.aspose.slides.imaging.codec.ImageEncoder;
import com.aspose.slides.imaging.codec.ImageFormat2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.util.util.core.core.core.culture.util.BitMath;

public class DocumentCrypto implements Disposable
{
    private static final Hashtable typeMap = new Hashtable();

    private int formatVersion;
    private ImageBase encryptor;
    private EncoderParameters keyHolder;
    private boolean ownsStream;


    public void dispose()
    {
        // An image passed in by the caller is left for the caller to dispose; only a converted
        // copy is disposed here.
        if (this.ownsStream && encryptor != null)
        {
            encryptor.dispose();
            encryptor = null;
        }

        ObjectRegistry.release(this);
    }

    public void initialize(RasterImage encryptor, Stream stream, int keyLength, boolean depermutation)
    {
        this.formatVersion = keyLength;
        this.encryptor = wrapForEncoding(encryptor, keyLength);
        // This is set before save, so a converted copy is released by dispose even if save fails.
        this.ownsStream = this.encryptor != encryptor;

        ImageEncoder tiffLevelEncoder = EncoderFactory.create(ImageFormat2.tiff());
        this.keyHolder = buildFilterChain(keyLength, depermutation);

        this.encryptor.save(stream, tiffLevelEncoder, keyHolder);
    }

    public void writeSegment(ImageReader2 decrypter)
    {
        RasterImage canvas = wrapForEncoding(decrypter.getImage(), formatVersion);
        // Slot 0 keeps its frame but takes the value 0x17; when depermutation is on, slot 0 is the
        // DATA entry, not the ROOT one.
        keyHolder.getParameters()[0] = new FrameState(keyHolder.getParameters()[0].getFrame(), 0x17);
        encryptor.appendFrame(canvas, keyHolder);
        // The converted copy serves only this append, so it is freed at once, while the reader's
        // own image is left alone.
        if (canvas != decrypter.getImage())
            canvas.dispose();
    }

    public void finish()
    {
        keyHolder.getParameters()[0] = new FrameState(keyHolder.getParameters()[0].getFrame(), 0x14);
        encryptor.finishSave(keyHolder);
    }

    private static RasterImage wrapForEncoding(RasterImage source, int formatVersion)
    {
        switch (formatVersion)
        {
            case 2:
            case 3:
            case 4:
                // Versions 2 to 4 get a converted copy unless the format value is 0x30101; all
                // other versions pass the source through unchanged.
                if (source.getFormatValue() != 0x30101)
                    source = new TiffConverter().convert(source);
                break;
        }

        return source;
    }

    private static EncoderParameters buildFilterChain(int formatVersion, boolean depermutation)
    {
        FrameState frame = new FrameState(ClassGuid.ROOT, lookupCode(formatVersion));
        // With depermutation the DATA entry at 0x12 comes first and the ROOT frame second;
        // otherwise the ROOT frame alone fills slot 0.
        if (depermutation)
        {
            EncoderParameters chain = new EncoderParameters(2);
            chain.getParameters()[0] = new FrameState(ClassGuid.DATA, 0x12);
            chain.getParameters()[1] = frame;
            return chain;
        }
        else
        {
            EncoderParameters chain = new EncoderParameters();
            chain.getParameters()[0] = frame;
            return chain;
        }
    }

    private static int lookupCode(int formatVersion)
    {
        // For example, version 2 yields the value stored under toKey(2), which the static block
        // sets to toKey(5); only versions 1 to 5 have entries.
        return (Integer) typeMap.get_Item(BitMath.toKey(formatVersion));
    }

    static
    {
        typeMap.addItem(BitMath.toKey(1), BitMath.toKey(6));
        typeMap.addItem(BitMath.toKey(2), BitMath.toKey(5));
        typeMap.addItem(BitMath.toKey(5), BitMath.toKey(2));
        typeMap.addItem(BitMath.toKey(3), BitMath.toKey(3));
        typeMap.addItem(BitMath.toKey(4), BitMath.toKey(4));
    }
}
