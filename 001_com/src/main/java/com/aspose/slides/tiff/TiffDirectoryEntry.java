package com.aspose.slides.tiff;

public class TiffDirectoryEntry
    {
        public int headerSize = DEFAULT_HEADER_SIZE;
        public int width;
        public int height;
        // All dimensions are assumed to be device pixels
        public int planes;
        // Number of planes for the target device
        public int bitCount;
        // Number of bits per pixel
        public long compression;
        // Type of compression used
        public long imageSize;
        // Size of the image in bytes
        public int xPelsPerMeter;
        // xPels per meter
        public int yPelsPerMeter;
        // yPels per meter
        public long colorsUsed;
        // Number of color indices in the color table that are
        // actually used by the bitmap. If this value is zero,
        // the palette size is derived from bitCount.
        public long importantColors;
        // Number of color indices that are considered important for
        // displaying the bitmap.

        public static final int DEFAULT_HEADER_SIZE = 40;

        public void read(com.aspose.slides.streams.StreamReader stream)
        {
            headerSize = stream.readInt();
            switch (headerSize)
            {
                case 12:
                    headerSize = DEFAULT_HEADER_SIZE;

                    width = (stream.readUInt16() & 0xFFFF);
                    height = (stream.readUInt16() & 0xFFFF);
                    planes = stream.readUInt16();
                    bitCount = stream.readUInt16();
                    break;

                default:
                    width = stream.readInt();
                    height = stream.readInt();
                    planes = stream.readUInt16();
                    bitCount = stream.readUInt16();
                    compression = stream.readUInt32();
                    imageSize = stream.readUInt32();
                    xPelsPerMeter = stream.readInt();
                    yPelsPerMeter = stream.readInt();
                    colorsUsed = stream.readUInt32();
                    importantColors = stream.readUInt32();
                break;
            }
        }

        public void write(com.aspose.slides.streams.BinaryWriter writer)
        {
            writer.writeInt(headerSize);
            writer.writeInt(width);
            writer.writeInt(height);
            writer.writeShort((short)(planes & 0x0FFFF));
            writer.writeShort((short)(bitCount & 0x0FFFF));

            writer.writeInt((int)(compression & 0xFFFFFFFFL));
            writer.writeInt((int)(imageSize & 0xFFFFFFFFL));
            writer.writeInt(xPelsPerMeter);
            writer.writeInt(yPelsPerMeter);
            writer.writeInt((int)(colorsUsed & 0xFFFFFFFFL));
            writer.writeInt((int)(importantColors & 0xFFFFFFFFL));
        }

        /// <summary>
        /// Gets the size of the palette in bytes.
        /// </summary>
        /// <value>
        /// The size of the palette.
        /// </value>
        public int getPaletteSize()
        {
            if ((bitCount & 0xFFFF) == 32 || ((bitCount & 0xFFFF) == 16 && (colorsUsed & 0xFFFFFFFFL) == 0))
            {
                if ((compression & 0xFFFFFFFFL) == 3)
                {
                    return 12;
                }
                return 0;
            }
            if ((bitCount & 0xFFFF) == 24)
                return 0;
            int entries = ((colorsUsed & 0xFFFFFFFFL) != 0) ? (int)(colorsUsed & 0xFFFFFFFFL) : 1 << (bitCount & 0xFFFF);
            return entries * 4;
        }
    }
