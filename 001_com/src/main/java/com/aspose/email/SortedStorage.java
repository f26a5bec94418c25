package com.aspose.email;

import java.util.Comparator;

import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.Settings;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.collections.SortedList2;

class SortedStorage extends SortedList2 {

    private Settings backing;

    public SortedStorage() {
        this(Settings.Defaults.createDefault());
    }

    public SortedStorage(Settings settings) {
        // Keys sort by length first, so "B" comes before "AA". Keys of equal length then compare
        // after upper-casing, so "Root" and "ROOT" compare equal.
        super(new KeyComparator());

        // Holds its own Settings filled by copyTo rather than keeping the caller's instance.
        this.backing = new Settings();
        settings.copyTo(backing);
    }

    /** A storage with the class id. */
    public SortedStorage(com.aspose.email.ms.System.Guid clsid) {
        this(new Settings(clsid));
    }

    public void putStream(String key, Stream stream) {
        super.add(key, stream);
    }

    public void putSubStorage(String key, SortedStorage storage) {
        super.add(key, storage);
    }

    public Stream getStream(String key) {
        return (Stream) com.aspose.email.private_.conversion.ObjectConverter.convert(super.get(key), Stream.class);
    }

    public SortedStorage getSubStorage(String key) {
        // Casts directly, unlike getStream, so a key that holds a stream throws ClassCastException
        // here.
        return (SortedStorage) super.get(key);
    }

    public Settings getSettings() {
        return backing;
    }

    // orders keys by length first, then case-insensitively
    private static class KeyComparator implements Comparator {

        @Override
        public int compare(Object x, Object y) {
            String xstr = (String) com.aspose.email.private_.conversion.ObjectConverter.convert(x, String.class);
            String ystr = (String) com.aspose.email.private_.conversion.ObjectConverter.convert(y, String.class);

            int diff = IntegerParser.compare(xstr.length(), ystr.length());
            if (diff == 0) {
                return StringHelper.compareOrdinal(xstr.toUpperCase(), ystr.toUpperCase());
            }

            return diff;
        }
    }

    // @stand-in members: the callers name these and the first commit lacks them; plain members. [SortedStorage]
    public MemoryStream getChild(String a0) {
        return null;
    }

    public void getChildNames() {
    }

    public __R_SortedStorage_getEntry_2457 getEntry() {
        return null;
    }

    public SortedStorage getEntry(String a0) {
        return null;
    }

    public void getItem(Object a0) {
    }

    public __R_SortedStorage_getKeys_2457 getKeys() {
        return null;
    }

    public void setClassName(String a0) {
    }
    // @end stand-in members
}
