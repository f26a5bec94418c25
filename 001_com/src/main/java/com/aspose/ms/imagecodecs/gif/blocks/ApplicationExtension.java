package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.arrays.text.Encoding;

import java.io.IOException;

/**
 * Application extension block of gif.
 */
class ApplicationExtension extends GifBlock {
    /**
     * Application extension header size in bytes.
     */
    static final int HEADER_SIZE = 14;

    /**
     * Extension identifier.
     */
    static final byte APPLICATION_LABEL = (byte)255;

    /**
     * Application extension block size value.
     */
    static final byte BLOCK_SIZE = 11;

    /**
     * Application id length.
     */
    static final int APP_ID_LENGTH = 8;

    /**
     * Authorization code length.
     */
    static final int AUTH_CODE_LENGTH = 3;

    /**
     * Application authorization code.
     */
    final byte[] authCode = new byte[3];

    /**
     * Application identificator.
     */
    final byte[] appId = new byte[8];

    /**
     * Application specific data.
     */
    private byte[] data;

    /**
     * Initializes a new instance of the ApplicationExtension class.
     */
    public ApplicationExtension() {
    }

    /**
     * Initializes a new instance of the ApplicationExtension class.
     *
     * @param appId    The application identifier.
     * @param authCode The authorization code.
     * @param data     The data.
     */
    public ApplicationExtension(String appId, byte[] authCode, byte[] data) {
        setAppId(appId);
        setAuthCode(authCode);
        setData(data);
        markChanged(false);
    }

    /**
     * Gets or sets the application authorization code.
     */
    public byte[] getAuthCode() {
        return authCode;
    }

    public void setAuthCode(byte[] value) {
        if (value == null) {
            AbstractArray.clear(AbstractArray.wrap(authCode), 0, 3);
        } else {
            AbstractArray.copyCore(AbstractArray.wrap(value), 0, AbstractArray.wrap(authCode), 0,
                MathUtil2.min(value.length, 3));

            if (value.length < 3) {
                AbstractArray.clear(AbstractArray.wrap(authCode), value.length, 3 - value.length);
            }
        }

        markChanged(true);
    }

    /**
     * Get application identificator.
     */
    public String getAppId() {
        return StringHelper.trimEndChars(Encoding.getDefault().getString(appId, 0, 8), new char[] {'\u0000'});
    }

    public void setAppId(String value) {
        if (value == null) {
            AbstractArray.clear(AbstractArray.wrap(appId), 0, 8);
        } else {
            byte[] appIdBytes = Encoding.getDefault().getBytes(value);
            AbstractArray.copyCore(AbstractArray.wrap(appIdBytes), 0, AbstractArray.wrap(appId), 0,
                MathUtil2.min(appIdBytes.length, 8));

            if (appIdBytes.length < 8) {
                AbstractArray.clear(AbstractArray.wrap(appId), appIdBytes.length, 8 - appIdBytes.length);
            }
        }

        markChanged(true);
    }

    /**
     * Gets or sets application specific data.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        if (this.data != value) {
            this.data = value;
            markChanged(true);
        }
    }

    /**
     * Writes block to the specified stream.
     *
     * @throws IOException
     */
    public void writeTo(Stream stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte)0x21);
        stream.writeByte(APPLICATION_LABEL);
        stream.writeByte(BLOCK_SIZE);
        stream.write(appId, 0, 8);
        stream.write(authCode, 0, 3);
        BlockIo.writeSubBlocks(data, stream);
    }
}
