/* Stand-in for com.aspose.ms.png.PngChunkReader (outside runtime helper): reads the chunks of a PNG stream
   (signature, then length, type, data and CRC per chunk) and the image parameters of its IHDR chunk. */
package com.aspose.ms.png;

import com.aspose.ms.imaging.png.chunks.PhysChunk;
import com.aspose.ms.imaging.png.chunks.PngChunk;
import com.aspose.ms.imaging.png.chunks.PngContext;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PngChunkReader {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    public final Params params = new Params();
    public boolean closeStream = true;
    private final PngContext context = new PngContext();
    private final InputStream input;

    /** Image parameters from IHDR. */
    public static final class Params {
        public int columns;
        public int rows;
        public int bitDepth;
        public int bitsPerPixel;
    }

    public PngChunkReader(InputStream input, String description) {
        this.input = input;
        DataInputStream in = new DataInputStream(input);
        try {
            byte[] sig = new byte[8];
            in.readFully(sig);
            if (!java.util.Arrays.equals(sig, SIGNATURE)) {
                throw new PngFormatException("Not a PNG stream: " + description);
            }
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (EOFException e) {
                    break;
                }
                byte[] type = new byte[4];
                in.readFully(type);
                String id = new String(type, StandardCharsets.US_ASCII);
                byte[] data = new byte[length];
                in.readFully(data);
                in.readInt();
                if (id.equals("IHDR") && length >= 10) {
                    params.columns = ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
                    params.rows = ((data[4] & 0xFF) << 24) | ((data[5] & 0xFF) << 16) | ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);
                    params.bitDepth = data[8] & 0xFF;
                    int colorType = data[9] & 0xFF;
                    int channels = colorType == 2 ? 3 : colorType == 4 ? 2 : colorType == 6 ? 4 : 1;
                    params.bitsPerPixel = params.bitDepth * channels;
                }
                context.chunks.add(id.equals("pHYs") ? new PhysChunk(data) : new PngChunk(id, data));
                if (id.equals("IEND")) {
                    break;
                }
            }
        } catch (IOException e) {
            throw new PngFormatException("Error reading PNG stream " + description + ": " + e.getMessage());
        }
    }

    public PngContext getContext() {
        return context;
    }

    public void close() {
        if (closeStream) {
            try {
                input.close();
            } catch (IOException e) {
                // nothing more to read
            }
        }
    }
}
