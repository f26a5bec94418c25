package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.CollectionIterators;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.runtime.system.MathUtils;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.LineReader;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.runtime.system.text.TextEncoding;
import com.aspose.slides.system.compression.CompressionHelper;
import com.aspose.slides.system.zip.ZipArchiveReader;

import java.io.File;
import java.util.Iterator;

class OlePackage extends BinaryRecord {
    static final int formatTag = 4113;

    private static final String[] streamNames = new String[] { "\u0001Ole10Native", "contents", "package", "package_stream" };
    private static final String[] packageStreamNames = new String[] { "package", "package_stream" };
    private static byte[] defaultHeader = new byte[] { (byte) (0), (byte) (3), (byte) (0), (byte) (0), (byte) (0),
            (byte) (0), (byte) (0), (byte) (0), (byte) (-64), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0),
            (byte) (0), (byte) (70) };
    private static final byte[] packageHeader = new byte[] { (byte) (3), (byte) (3), (byte) (0), (byte) (0), (byte) (0),
            (byte) (0), (byte) (0), (byte) (0), (byte) (-64), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0),
            (byte) (0), (byte) (70) };
    private static final byte[] emptyBytes = new byte[] {};
    private static final byte[] compObjHeader = new byte[] { (byte) (1), (byte) (0), (byte) (0), (byte) (0), (byte) (3),
            (byte) (10), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0),
            (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0),
            (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0) };
    private static final byte[] oleHeader = new byte[] { (byte) (1), (byte) (0), (byte) (0), (byte) (2), (byte) (0),
            (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0),
            (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0), (byte) (0) };

    OlePackage() {
        recordType = 4113;
        setRecordVersion((short) (0));
        setRecordInstance((short) (1));
    }

    OlePackage(Object owner, int recordType, int offset, int size, byte[] data) {
        this.recordType = recordType;
        this.owner = owner;
        this.size = size;
        this.data = new byte[size];
        System.arraycopy(data, offset, this.data, 0, size);
    }

    @Override
    protected void write(byte[] data, int offset, int size) {

    }

    @Override
    int writeTo(int offset, byte[] data) {
        System.arraycopy(this.data, 0, data, offset, this.data.length);
        return size();
    }

    @Override
    int size() {
        return data.length;
    }

    @Override
    int getFormatTag() { return formatTag; }

    byte[] getPackageData() {
        try {
            // the first four bytes hold the uncompressed length
            long len = ByteReader.readInt32(data, 0);
            ByteBuffer2 bb = new ByteBuffer2(data, 4, size - 4);
            return CompressionHelper.decompress(bb, (int) (len & 0xffffffffL), 1);
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
            return new byte[0];
        }
    }

    void setData(byte[] data) {
        byte[] compressed = CompressionHelper.compress(data, 1);
        this.data = new byte[compressed.length + 4];
        ByteReader.writeInt32(this.data, 0, data.length);
        for (int i = 0; i < compressed.length; i++) {
            this.data[i + 4] = compressed[i];
        }
        this.size = this.data.length;
    }

    byte[] extractNative() {
        byte[] storage = getPackageData();
        try {
            ByteBuffer2 bb = new ByteBuffer2(storage, false);
            CompoundFileReader reader = new CompoundFileReader(bb);

            if (!hasOleStreams(reader))
                return storage;

            byte[] nativeData = extractFromStorage(reader);
            return nativeData != null ? nativeData : storage;
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
            return null;
        }
    }

    static byte[] extractFromStorage(CompoundFileReader reader) {
        if (hasOleStreams(reader)) {
            if (hasContentsStream(reader))
                return getContentsData(reader);
            if (hasOle10Native(reader))
                return extractOlePackage(reader);
            if (hasPackageStream(reader))
                return extractPackageStream(reader);
        }
        return null;
    }

    private static byte[] writeCompObj(CompoundFileReader reader) {
        reader.getRootStorage().removeByName(StringHelper.concatAll(new String[] { "\u0001", "CompObj" }));
        reader.getRootStorage().removeByName(StringHelper.concatAll(new String[] { "\u0001", "Ole" }));
        ByteBuffer2 buf = new ByteBuffer2();
        reader.save(buf);
        return buf.toArray();
    }

    static boolean hasOleStreams(CompoundFileReader reader) {
        boolean hasOle10Native = false;
        boolean hasCompObj = false;

        IEnumerator enumerator = reader.getRootStorage().getItems().getEnumerator();
        while (enumerator.hasNext()) {
            Object item = enumerator.next();
            StreamEntry file = (StreamEntry) (item instanceof StreamEntry ? item : null);
            if (file == null)
                continue;

            if (StringHelper.equalsString(file.getName(), StringHelper.concatAll(new String[] { "\u0001", "Ole" })))
                return true;
            if (StringHelper.equalsString(file.getName(), StringHelper.concatAll(new String[] { "\u0001", "Ole10Native" }))) {
                hasOle10Native = true;
                continue;
            }
            if (StringHelper.equalsString(file.getName(), StringHelper.concatAll(new String[] { "\u0001", "CompObj" })))
                hasCompObj = true;
        }

        return hasOle10Native && hasCompObj;
    }

    static boolean hasContentsStream(CompoundFileReader reader) {
        IEnumerator enumerator = reader.getRootStorage().getItems().getEnumerator();
        StreamEntry file;
        while (enumerator.hasNext()) {
            Object item = enumerator.next();
            file = (StreamEntry) (item instanceof StreamEntry ? item : null);
            if (file == null)
                continue;

            String name = StringHelper.toUpperCurrent(file.getName());
            if (StringHelper.equalsString(name, "CONTENTS"))
                return true;
        }
        return false;
    }

    static byte[] getContentsData(CompoundFileReader reader) {
        IEnumerator enumerator = reader.getRootStorage().getItems().getEnumerator();
        StreamEntry file;
        while (enumerator.hasNext()) {
            Object item = enumerator.next();
            file = (StreamEntry) (item instanceof StreamEntry ? item : null);
            if (file == null)
                continue;

            String name = file.getName();
            if (StringHelper.equalsString(StringHelper.toUpperCurrent(name), "CONTENTS")) {
                file = (StreamEntry) reader.getRootStorage().findByName(name);
                return file.readAllBytes();
            }
        }
        return null;
    }

    static boolean hasOle10Native(CompoundFileReader reader) {
        IEnumerator enumerator = reader.getRootStorage().getItems().getEnumerator();
        StreamEntry file;
        while (enumerator.hasNext()) {
            Object item = enumerator.next();
            file = (StreamEntry) (item instanceof StreamEntry ? item : null);
            if (file == null)
                continue;

            if (StringHelper.equalsString(file.getName(), StringHelper.concatAll(new String[] { "\u0001", "Ole10Native" })))
                return true;
        }
        return false;
    }

    static String findEntryName(CompoundFileReader reader) {
        for (int i = 0; i < streamNames.length; i++) {
            if (reader.getRootStorage().containsName(streamNames[i]))
                return streamNames[i];
        }

        ArrayList ansiNames = new ArrayList();
        ArrayList unicodeNames = new ArrayList();
        for (Iterator n = CollectionIterators
                .toIterator(reader.getRootStorage().getItems()); n.hasNext(); ) {
            ObjectNode item = (ObjectNode) n.next();

            if (item instanceof NamedItemList)
                return StringHelper.EMPTY;

            // names starting with a control character are special OLE streams
            if (item.getName().charAt(0) < ' ') {
                if (!"\001ole".equals(StringHelper.toLowerCurrent(item.getName())) && !"\001compobj".equals(StringHelper.toLowerCurrent(item.getName())))
                    ansiNames.addItem(item.getName());
            } else
                unicodeNames.addItem(item.getName());
        }

        if (unicodeNames.size() == 1 && ansiNames.size() == 0)
            return (String) unicodeNames.get_Item(0);

        return StringHelper.EMPTY;
    }

    static boolean hasPackageStream(CompoundFileReader reader) {
        IEnumerator enumerator = reader.getRootStorage().getItems().getEnumerator();
        StreamEntry file;
        while (enumerator.hasNext()) {
            Object item = enumerator.next();
            file = (StreamEntry) (item instanceof StreamEntry ? item : null);
            if (file == null)
                continue;

            String name = StringHelper.toLowerCurrent(file.getName());
            for (int i = 0; i < packageStreamNames.length; i++) {
                if (StringHelper.equalsString(name, packageStreamNames[i]))
                    return true;
            }
        }
        return false;
    }

    private static boolean arraysEqual(byte[] a1, byte[] a2) {
        if (a1.length != a2.length)
            return false;

        for (int i = 0; i < a1.length; i++) {
            if (a1[i] != a2[i])
                return false;
        }

        return true;
    }

    static byte[] extractOlePackage(CompoundFileReader reader) {
        try {
            Stream stream = new ByteBuffer2(((StreamEntry) reader.getRootStorage().findByName(StringHelper.concatAll(new String[] { "\u0001", "CompObj" }))).getBuffer());
            byte[] buf = new byte[16];
            stream.read(buf, 0, 12);
            stream.read(buf, 0, 16);

            byte[] defaultCompObj = new byte[] { 12, 0, 003, 00, 00, 00, 00, 00, (byte) -64, (byte) 0, 00, 00, 00, 00, 00, 70 };
            stream = new ByteBuffer2(((StreamEntry) reader.getRootStorage().findByName(StringHelper.concatAll(new String[] { "\u0001", "Ole10Native" }))).getBuffer());

            byte[] nativeBytes = null;
            if (arraysEqual(buf, defaultCompObj)) {
                byte[][] reference = new byte[][] {nativeBytes};
                boolean read = readOleStream(stream, true, reference);
                nativeBytes = reference[0];
                if (read) return nativeBytes;
            }

            stream.setPosition(0L);
            byte[][] reference = new byte[][] {nativeBytes};
            boolean read = readOleStream(stream, false, reference);
            nativeBytes = reference[0];
            if (read) return nativeBytes;

            stream = new ByteBuffer2(((StreamEntry) reader.getRootStorage().findByName(StringHelper.concatAll(new String[] { "\u0002", "OlePres000" }))).getBuffer());
            if (arraysEqual(buf, defaultCompObj)) {
                reference[0] = nativeBytes;
                read = readOleStream(stream, true, reference);
                nativeBytes = reference[0];
                if (read) return nativeBytes;
            }

            stream.setPosition(0L);
            reference[0] = nativeBytes;
            read = readOleStream(stream, false, reference);
            nativeBytes = reference[0];
            return read ? nativeBytes : null;
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
        }
        return null;
    }

    static byte[] extractPackageStream(CompoundFileReader reader) {
        try {
            IEnumerator enumerator = reader.getRootStorage().getItems().getEnumerator();
            StreamEntry file;
            while (enumerator.hasNext()) {
                Object item = enumerator.next();
                file = (StreamEntry) (item instanceof StreamEntry ? item : null);
                if (file == null)
                    continue;

                String name = StringHelper.toLowerCurrent(file.getName());
                for (int i = 0; i < packageStreamNames.length; i++) {
                    if (StringHelper.equalsString(name, packageStreamNames[i]))
                        return file.readAllBytes();
                }
            }
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
        }
        return null;
    }

    static boolean readOleStream(Stream oleStream, boolean hasOleHeader, byte[][] result) {
        result[0] = new byte[0];
        StreamReader reader = new StreamReader(oleStream);
        if (hasOleHeader) {
            try {
                reader.readInt32();
                if ((reader.readInt16() & 0xffff) != 2) return false;
                while (reader.readByte() != 0) ;
                while (reader.readByte() != 0) ;
                if ((reader.readInt16() & 0xffff) != 0) return false;
                int linkType = reader.readInt16() & 0xffff;
                if (linkType != 3) return false;
                reader.readBytes(reader.readInt32());
                result[0] = reader.readBytes(reader.readInt32());
            } catch (Exception e) {
                ResourceUtil.ignoreException(e);
                return false;
            }
            return true;
        }

        try {
            byte[] header = reader.readBytes(8);
            if ((header[0] & 0xff) == 255 && (header[1] & 0xff) == 255 && (header[2] & 0xff) == 255
                    && (header[3] & 0xff) == 255 && (header[4] == 2 || header[4] == 3) && header[5] == 0
                    && header[6] == 0 && header[7] == 0) {
                oleStream.setPosition(40L);
                result[0] = reader.readBytes((int) (oleStream.getLength() - oleStream.getPosition()));
                return true;
            }
            int size = (int) ByteReader.readInt32(header, 0);
            oleStream.setPosition(4L);
            if (size == oleStream.getLength() - oleStream.getPosition()) {
                result[0] = reader.readBytes(size);
                return true;
            }
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
        }
        return false;
    }

    void readLinkInfo(TextEncoding stringEncoding, String[] ansiPath, String[] unicodePath,
                      String[] itemAnsiName, String[] itemUnicodeName, byte[] linkOle) {
        itemAnsiName[0] = itemUnicodeName[0] = unicodePath[0] = ansiPath[0] = null;

        byte[] ole2Storage = getPackageData();
        try {
            ByteBuffer2 stream = new ByteBuffer2(ole2Storage, false);
            CompoundFileReader reader = new CompoundFileReader();
            reader.load(stream);

            if (!hasOleStreams(reader) || hasOle10Native(reader))
                return;

            StreamEntry obj = (StreamEntry) reader.getRootStorage().findByName(StringHelper.concatAll(new String[] { "\u0001", "Ole" }));
            if (obj == null)
                return;

            byte[] storage = obj.getBuffer();
            // only linked objects carry the moniker data read below
            int num1 = (int) ByteReader.readInt32(storage, 0);
            if (num1 != 33554433)
                return;
            int offset = 16;

            int num = (int) ByteReader.readInt32(storage, offset);
            offset += num != 0 ? num : 4;

            int num2 = (int) ByteReader.readInt32(storage, offset);
            if (num2 >= 20)
                readMonikerPath(storage, offset + 4 + 16, num2 - 4 - 16, stringEncoding, itemUnicodeName, itemAnsiName);
            offset += num2 != 0 ? num2 : 4;

            int num3 = (int) ByteReader.readInt32(storage, offset);
            if (num3 >= 20)
                readMonikerPath(storage, offset + 4 + 16, num3 - 4 - 16, stringEncoding, unicodePath, ansiPath);
            offset += num3 != 0 ? num3 : 4;

            offset += 4;
            if (linkOle != null) {
                for (int index = 0; index < 16; ++index)
                    linkOle[index] = storage[offset++];
            }
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
        }
    }

    private void readMonikerPath(byte[] storage, int offset, int length, TextEncoding stringEncoding,
                                 String[] path1, String[] path2) {
        int num1 = ByteReader.readInt16(storage, offset);
        int offset2 = offset + 2;
        int num2 = (int) ByteReader.readInt32(storage, offset2);
        int offset3 = offset2 + 4;
        if (num2 > 0) {
            LineReader lineReader = new LineReader(new ByteBuffer2(storage, offset3, num2 - 1), stringEncoding);
            path1[0] = lineReader.readLine();
            while (!lineReader.isEndOfStream())
                path1[0] = StringHelper.concat2(path1[0], lineReader.readLine());

            if (path1[0] != null && num1 > 1 && !PathUtils.isPathRooted(path1[0])) {
                int num3 = num1 - 1;
                while (num3-- > 0)
                    path1[0] = PathUtils.combine("..", path1[0]);
            }
        } else {
            path1[0] = null;
        }
        int num4 = offset3 + num2;
        int num5 = num4 + 4;
        // 0xDEAD marks the extended (unicode) part of the moniker
        int num6 = (int) ByteReader.readUInt16(storage, num5 - 2);
        if (num6 != 57005) {
            path2[0] = null;
            return;
        }
        int index = num5 + 16 + 4;

        int num7 = (int) ByteReader.readInt32(storage, index);
        if (num7 <= 6) {
            path2[0] = null;
            return;
        }
        int offset4 = index + 4;

        int num8 = (int) ByteReader.readInt32(storage, offset4);
        int offset5 = offset4 + 4;

        if (num8 > 0) {
            offset5 += 2;
            int length1 = num8 / 2;
            char[] chars = new char[length1];
            for (int i = 0, pos = offset5; i < length1; ++i, pos += 2) {
                int num11 = (int) ((storage[pos] & 0xff) + (int) (storage[pos + 1] & 0xff) * 0x100);
                chars[i] = (char) num11;
            }
            path2[0] = StringHelper.charsToString(chars);
            int num12 = offset5 + num8;
            if (path2[0] != null && num1 > 1 && !PathUtils.isPathRooted(path2[0])) {
                int num13 = num1 - 1;
                while (num13-- > 0)
                    path2[0] = PathUtils.combine("..", path2[0]);
            }
        } else {
            path2[0] = null;
        }
    }

    void writeEmbedded(String fileFullPath, String fileDisplayName, String iconPath) {
        TextEncoding ole10NativeEncoding = TextEncoding.getDefault();
        String ansi = null, unicode = null, item1 = null, item2 = null;
        byte[] clsid = new byte[16];
        String[] outAnsiFileName = new String[] {ansi};
        String[] outUnicodeFileName = new String[] {unicode};
        String[] outAnsiItemName = new String[] {item1};
        String[] outUnicodeItemName = new String[] {item2};

        readLinkInfo(ole10NativeEncoding, outAnsiFileName, outUnicodeFileName, outAnsiItemName, outUnicodeItemName, clsid);

        ansi = outAnsiFileName[0];
        unicode = outUnicodeFileName[0];
        item1 = outAnsiItemName[0];
        item2 = outUnicodeItemName[0];

        writeOleObject(ole10NativeEncoding, fileFullPath, fileDisplayName, iconPath, clsid);
    }

    void writeOleObject(TextEncoding stringEncoding, String localPath, String displayName, String iconPath, byte[] clsid) {
        byte[] storageData = getPackageData();
        CompoundFileReader storageReader = new CompoundFileReader();
        try {
            storageReader.load(new ByteBuffer2(storageData, false));
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
            storageReader = new CompoundFileReader();
        }

        ByteBuffer2 nativeDataStream = new ByteBuffer2();
        BinaryWriter nativeDataWriter = new BinaryWriter(nativeDataStream);

        nativeDataWriter.writeInt32(33554433);
        nativeDataWriter.writeInt32(1);
        nativeDataWriter.writeInt32(0);
        nativeDataWriter.writeInt32(0);
        nativeDataWriter.writeInt32(0);

        writeNativeHeader(nativeDataWriter, iconPath, null, stringEncoding);
        writeNativeHeader(nativeDataWriter, displayName != null ? displayName : "", localPath, stringEncoding);
        nativeDataWriter.writeInt32(-1);
        nativeDataWriter.writeBytes(clsid);
        nativeDataWriter.writeInt32(0);
        nativeDataWriter.writeInt32(0);

        // times are written as 100-nanosecond ticks since 1601-01-01
        TimeSpan span = DateTime.subtract(DateTime.now(), new DateTime(1601, 1, 1)).copy();
        long ticks = (long) (span.getTotalMilliseconds() * 10000.0);
        nativeDataWriter.writeInt64(ticks);
        nativeDataWriter.writeInt64(ticks);
        if (FileUtils.exists(localPath)) {
            DateTime.subtract(DateTime.fromMillis(new File(localPath).lastModified()), new DateTime(1601, 1, 1)).copyTo(span);
            nativeDataWriter.writeInt64((long) (span.getTotalMilliseconds() * 10000.0));
        } else {
            nativeDataWriter.writeInt64(0L);
        }

        String oleNativeStream = "\u0001Ole";
        StreamEntry oleNativeFile = new StreamEntry(oleNativeStream);
        oleNativeFile.setData(nativeDataStream.toArray());
        if (storageReader.getRootStorage().containsName(oleNativeStream))
            storageReader.getRootStorage().removeByName(oleNativeStream);
        storageReader.getRootStorage().addItemObject(oleNativeFile);

        storageReader.getRootStorage().setClassId(defaultHeader);

        ByteBuffer2 packageStream = new ByteBuffer2();
        storageReader.save(packageStream);
        setData(packageStream.toArray());
    }

    void writeNative(String displayName, byte[] nativeData, byte[] storageData, String localPath, int length, String fileName) {
        byte[] packageData = buildStorage(displayName, nativeData, storageData, localPath, length, fileName);
        setData(packageData);
    }

    void loadStorage(String[] outDisplayName, byte[][] outNativeData, byte[][] outStorageData,
                     String[] outLocalPath, int[] outObjectSize, String[] outTypeName) {
        byte[] packageData = getPackageData();
        parseStorage(packageData, outDisplayName, outNativeData, outStorageData, outLocalPath, outObjectSize, outTypeName);
    }


    private static void writeNativeHeader(BinaryWriter writer, String localPath, String displayName,
                                   TextEncoding encoding) {
        if (localPath == null && displayName == null) {
            writer.writeInt32(0);
            return;
        }

        int stripped1 = 0, stripped2 = 0;
        if (localPath != null) {
            int[] s = new int[] { stripped1 };
            localPath = stripParentDirs(localPath, s);
            stripped1 = s[0];
        }
        if (displayName != null) {
            int[] s = new int[] { stripped2 };
            displayName = stripParentDirs(displayName, s);
            stripped2 = s[0];
        }

        int flags = MathUtils.max(stripped1, stripped2);
        byte[] encoded = localPath != null ? encoding.getBytes(localPath) : emptyBytes;

        writer.getBaseStream().getPosition();
        int length = 26 + (encoded.length + 1) + 2 + 2 + 16 + 4 + 4
                + (displayName != null ? 6 + displayName.length() * 2 : 0);

        writer.writeInt32(length);

        writer.writeBytes(packageHeader);
        writer.writeInt16((short) (flags));
        writer.writeInt32(encoded.length + 1);
        writer.writeBytes(encoded);
        writer.writeByte((byte) (0));
        writer.writeInt16((short) (-1));

        writer.writeUInt16(57005);
        writer.writeInt32(0);
        writer.writeInt32(0);
        writer.writeInt32(0);
        writer.writeInt32(0);
        writer.writeInt32(0);

        if (displayName != null) {
            writer.writeInt32(displayName.length() * 2 + 6);
            writer.writeInt32(displayName.length() * 2);
            writer.writeInt16((short) (3));
            writer.writeBytes(TextEncoding.getUnicode().getBytes(displayName));
        } else {
            writer.writeInt32(0);
        }
    }

    static byte[] buildStorage(String entryName, byte[] data, byte[] extraData, String localPath, int clipFormat,
                        String typeName) {
        ByteBuffer2 strm = new ByteBuffer2(data, false);
        CompoundFileReader reader = null;
        if (entryName == null || "".equals(entryName)) {
            try {
                reader = new CompoundFileReader(strm);
                entryName = "";
            } catch (Exception e) {
                reader = new CompoundFileReader();
                entryName = null;
            }
        } else {
            reader = new CompoundFileReader();
        }
        reader.getRootStorage().setClassId(extraData);

        String olePath = "\001Ole";
        reader.getRootStorage().removeByName(olePath);
        reader.getRootStorage().addItemObject(createOleStream());

        olePath = "\001CompObj";
        reader.getRootStorage().removeByName(olePath);
        reader.getRootStorage().addItemObject(createCompObjStream(localPath, clipFormat, typeName));

        if (!"".equals(entryName)) {
            if (entryName == null) {
                entryName = "CONTENTS";
                try {
                    strm.seek(0L, 0);
                    if (ZipArchiveReader.isZipArchive(strm, false)) {
                        strm.seek(0L, 0);
                        ZipArchiveReader doc = ZipArchiveReader.open(strm);
                        if (doc.getEntryNames().contains("[Content_Types].xml") &&
                                doc.getEntryNames().contains("_rels/.rels"))
                            entryName = "PACKAGE";
                    }
                } catch (Exception e) {
                    ResourceUtil.ignoreException(e);
                }
            }

            StreamEntry newDataStream = new StreamEntry(entryName);
            newDataStream.setData(data);
            reader.getRootStorage().addItemObject(newDataStream);
        }

        ByteBuffer2 results = new ByteBuffer2();
        reader.save(results);
        return results.toArray();
    }

    static void parseStorage(byte[] ole2Storage, String[] outDisplayName, byte[][] outData,
                             byte[][] outOleHeader, String[] outUserTypeName, int[] outClipFormat, String[] outProgId) {
        ByteBuffer2 strm = new ByteBuffer2(ole2Storage, false);
        CompoundFileReader reader = new CompoundFileReader(strm);

        outOleHeader[0] = reader.getRootStorage().getClassId();
        reader.getRootStorage().setClassId(outOleHeader[0]);

        String defaultEntryName = null;
        outProgId[0] = defaultEntryName;
        outUserTypeName[0] = defaultEntryName;
        outClipFormat[0] = 0;

        outDisplayName[0] = findEntryName(reader);

        ObjectNode compObjNode = reader.getRootStorage().findByName("\001CompObj");
        if (compObjNode instanceof StreamEntry)
            parseCompObjStrings(((StreamEntry) compObjNode).getBuffer(), outUserTypeName, outClipFormat, outProgId);

        if ("".equals(outDisplayName[0]))
            outData[0] = ole2Storage;
        else {
            StreamEntry file = (StreamEntry) reader.getRootStorage().findByName(outDisplayName[0]);
            outData[0] = file.readAllBytes();
        }
    }

    static void parseCompObjStrings(byte[] compObjData, String[] outInternalName, int[] outClipFormat,
                                    String[] outProgId) {
        int offset = 28;
        outProgId[0] = null;
        outInternalName[0] = null;
        outClipFormat[0] = 0;

        if (offset + 4 >= compObjData.length) return;

        int length = (int) ByteReader.readInt32(compObjData, offset);
        offset += 4;

        if (offset + length >= compObjData.length) return;

        if (length > 0)
            outInternalName[0] = TextEncoding.getDefault().getString(compObjData, offset, length - 1);
        offset += length;

        if (offset + 4 >= compObjData.length) return;

        length = (int) ByteReader.readInt32(compObjData, offset);
        offset += 4;

        if (length != -1 && length != -2) {
            if (length > 0) {
                if (offset + length >= compObjData.length) return;
                outProgId[0] = TextEncoding.getDefault().getString(compObjData, offset, length - 1);
                offset += length;
            }
        } else {
            if (offset + 4 >= compObjData.length) return;

            outClipFormat[0] = (int) ByteReader.readInt32(compObjData, offset);
            offset += 4;
        }

        if (offset + 4 >= compObjData.length) return;
        int num = (int) ByteReader.readInt32(compObjData, offset);
        if (num == 0 || num > 40) return;
        offset += 4 + num;

        if (offset + 4 >= compObjData.length) return;
        num = (int) ByteReader.readInt32(compObjData, offset);
        if (num != 1907505652) return;
        offset += 4;

        if (offset + 4 >= compObjData.length) return;
        length = (int) ByteReader.readInt32(compObjData, offset);
        offset += 4;

        if (offset + length >= compObjData.length) return;
        if (length > 0)
            outInternalName[0] = TextEncoding.getUnicode().getString(compObjData, offset, (length - 1) * 2);
        offset += length * 2;

        if (offset + 4 >= compObjData.length) return;
        length = (int) ByteReader.readInt32(compObjData, offset);
        offset += 4;

        if (length != -1 && length != -2) {
            if (length > 0) {
                if (offset + length >= compObjData.length) return;
                outProgId[0] = TextEncoding.getUnicode().getString(compObjData, offset, (length - 1) * 2);
                offset += length * 2;
            }
        } else {
            if (offset + 4 >= compObjData.length) return;
            outClipFormat[0] = (int) ByteReader.readInt32(compObjData, offset);
        }
    }

    static StreamEntry createOleStream() {
        StreamEntry result = new StreamEntry("\001Ole");
        result.setData(oleHeader);
        return result;
    }

    static StreamEntry createCompObjStream(String internalName, int clipFormat, String progId) {
        StreamEntry result = new StreamEntry("\001CompObj");
        ByteBuffer2 strm = new ByteBuffer2();
        BinaryWriter writer = new BinaryWriter(strm);

        writer.writeBytes(compObjHeader);

        writeAnsiString(writer, internalName);

        if (progId != null && !"".equals(progId))
            writeAnsiString(writer, progId);
        else if (clipFormat != 0) {
            writer.writeUInt32(0xffffffffL);
            writer.writeInt32(clipFormat);
        } else
            writer.writeInt32(0);

        writeAnsiString(writer, " ");

        // marker of the unicode part of the CompObj stream
        writer.writeInt32(0x71B239F4);

        writeUnicodeString(writer, internalName);

        if (progId != null && !"".equals(progId))
            writeUnicodeString(writer, progId);
        else if (clipFormat != 0) {
            writer.writeUInt32(0xffffffffL);
            writer.writeInt32(clipFormat);
        } else
            writer.writeInt32(0);

        writeUnicodeString(writer, " ");
        writer.flush();

        result.setData(strm.toArray());
        return result;
    }

    private static void writeAnsiString(BinaryWriter writer, String str) {
        if (str == null || "".equals(str))
            writer.writeInt32(0);
        else {
            byte[] encoded = TextEncoding.getDefault().getBytes(str);
            writer.writeInt32(encoded.length + 1);
            writer.writeBytes(encoded);
            writer.writeByte((byte) (0));
        }
    }

    private static void writeUnicodeString(BinaryWriter writer, String str) {
        if (str == null || "".equals(str))
            writer.writeInt32(0);
        else {
            byte[] encoded = TextEncoding.getUnicode().getBytes(str);
            writer.writeInt32(str.length() + 1);
            writer.writeBytes(encoded);
            writer.writeInt16((short) 0);
        }
    }

    private static String stripParentDirs(String fullName, int[] outDepth) {
        int depth = 0;
        if (!PathUtils.isPathRooted(fullName)) {
            depth = 1;

            int pos = 0;
            while ((pos + 3) < fullName.length()
                    && fullName.charAt(pos) == '.' && fullName.charAt(pos + 1) == '.'
                    && (fullName.charAt(pos + 2) == PathUtils.DIRECTORY_SEPARATOR || fullName.charAt(pos + 2) == PathUtils.ALT_DIRECTORY_SEPARATOR)) {
                pos += 3;
                depth++;
            }

            if (pos > 0)
                fullName = StringHelper.dropFirst(fullName,pos);
        }
        outDepth[0] = depth;
        return fullName;
    }

    String getLocalPath() {
        String ole10NativeAnsi = null, ole10NativeUnicode = null, itemAnsi = null, itemUnicode = null;
        String[] outFirst = new String[] {ole10NativeUnicode};
        String[] outSecond = new String[] {ole10NativeAnsi};
        String[] outThird = new String[] {itemUnicode};
        String[] outFourth = new String[] {itemAnsi};
        readLinkInfo(TextEncoding.getDefault(), outFirst, outSecond, outThird, outFourth, null);
        ole10NativeUnicode = outFirst[0];
        ole10NativeAnsi = outSecond[0];
        itemUnicode = outThird[0];
        itemAnsi = outFourth[0];

        if (ole10NativeAnsi == null)
            ole10NativeAnsi = "";
        return ole10NativeAnsi;
    }

    String getFilePath() {
        String ole10NativeAnsi = null, ole10NativeUnicode = null, itemAnsi = null, itemUnicode = null;
        String[] outFirst = new String[] {ole10NativeUnicode};
        String[] outSecond = new String[] {ole10NativeAnsi};
        String[] outThird = new String[] {itemUnicode};
        String[] outFourth = new String[] {itemAnsi};
        readLinkInfo(TextEncoding.getDefault(), outFirst, outSecond, outThird, outFourth, null);
        ole10NativeUnicode = outFirst[0];
        ole10NativeAnsi = outSecond[0];
        itemUnicode = outThird[0];
        itemAnsi = outFourth[0];

        if (ole10NativeUnicode == null)
            ole10NativeUnicode = "";
        return ole10NativeUnicode;
    }

    String getDisplayName() {
        String ole10NativeAnsi = null, ole10NativeUnicode = null, itemAnsi = null, itemUnicode = null;
        String[] outFirst = new String[] {ole10NativeUnicode};
        String[] outSecond = new String[] {ole10NativeAnsi};
        String[] outThird = new String[] {itemUnicode};
        String[] outFourth = new String[] {itemAnsi};
        readLinkInfo(TextEncoding.getDefault(), outFirst, outSecond, outThird, outFourth, null);
        ole10NativeUnicode = outFirst[0];
        ole10NativeAnsi = outSecond[0];
        itemUnicode = outThird[0];
        itemAnsi = outFourth[0];

        if (itemUnicode == null)
            itemUnicode = itemAnsi;
        if (itemUnicode == null)
            itemUnicode = "";
        return itemUnicode;
    }
}
