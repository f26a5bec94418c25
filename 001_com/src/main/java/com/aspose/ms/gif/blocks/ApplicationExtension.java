/*
 * Models a GIF application extension block: an 8-byte application identifier, a 3-byte
 * authentication code and opaque application data, serialized in that order after the extension
 * header. The constructors fit the identifier and code to their fixed widths, so writeTo can
 * always emit exactly 8 and then 3 bytes.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.System.io.BaseStream;

import aspose.pcl.binary.PclUtils;
import aspose.pcl.render.NumberParser;

import java.io.IOException;

final class ApplicationExtension extends GifBlock
{
    private byte[] authenticationCode;
    private byte[] applicationIdentifier;
    /**
     * Raw payload written as sub-blocks. The caller's array is stored without copying, and it
     * stays null with the default constructor.
     */
    private byte[] applicationData;

    public ApplicationExtension() {
        this.authenticationCode = new byte[3];
        this.applicationIdentifier = new byte[8];
    }

    public ApplicationExtension(final String s, final byte[] array, final byte[] applicationData) {
        this.authenticationCode = new byte[3];
        this.applicationIdentifier = new byte[8];
        // Copy the identifier into its fixed 8-byte field, zero-padding the rest.
        if (s == null) {
            ManagedArray.clearRange(ManagedArray.wrapArray((Object)this.applicationIdentifier), 0, 8);
        }
        else {
            final byte[] bytes = CodePageEncoding.getASCII().getBytes(s);
            // Longer identifiers are truncated to 8 bytes. For example "ABC" copies 3 bytes and
            // the next step zeroes the remaining 5.
            ManagedArray.copyRange(ManagedArray.wrapArray((Object)bytes), 0, ManagedArray.wrapArray((Object)this.applicationIdentifier), 0, PclUtils.min(bytes.length, 8));
            if (bytes.length < 8) {
                ManagedArray.clearRange(ManagedArray.wrapArray((Object)this.applicationIdentifier), bytes.length, 8 - bytes.length);
            }
        }
        // Copy the authentication code into its fixed 3-byte field, zero-padding the rest.
        if (array == null) {
            ManagedArray.clearRange(ManagedArray.wrapArray((Object)this.authenticationCode), 0, 3);
        }
        else {
            ManagedArray.copyRange(ManagedArray.wrapArray((Object)array), 0, ManagedArray.wrapArray((Object)this.authenticationCode), 0, PclUtils.min(array.length, 3));
            if (array.length < 3) {
                ManagedArray.clearRange(ManagedArray.wrapArray((Object)this.authenticationCode), array.length, 3 - array.length);
            }
        }
        if (this.applicationData != applicationData) {
            this.applicationData = applicationData;
        }
    }

    @Override
    public final void writeTo(final BaseStream baseStream) throws IOException {
        if (baseStream == null) {
            throw new ArgumentNullException("stream");
        }
        // Header: introducer 0x21, application label 0xFF, then block size 11 covering the 8
        // identifier bytes and the 3 code bytes.
        baseStream.writeByte((byte)33);
        baseStream.writeByte((byte)(-1));
        baseStream.writeByte((byte)11);
        baseStream.write(this.applicationIdentifier, 0, 8);
        baseStream.write(this.authenticationCode, 0, 3);
        // The payload follows as length-prefixed sub-blocks, the same form the reader collects
        // with NumberParser.readSubBlocks.
        NumberParser.writeSubBlocks(this.applicationData, baseStream);
    }
}
