/*
 * A named tree of streams and sub-storages kept in a sorted list, with a Settings object that
 * carries the storage's class id. Keys are ordered by KeyComparator, so lookups by name ignore
 * letter case. Each lookup method reads the same underlying list; they differ only in the type
 * they return.
 */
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
        super(new KeyComparator());

        // The storage fills its own Settings from the argument through copyTo rather than keeping
        // the caller's object.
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
        return com.aspose.email.private_.conversion.ObjectConverter.convert(super.get(key), Stream.class);
    }

    public SortedStorage getSubStorage(String key) {
        // A plain cast, so asking for a sub-storage under a key that holds a stream throws
        // ClassCastException.
        return (SortedStorage) super.get(key);
    }

    public Settings getSettings() {
        return backing;
    }

    // orders keys by length first, then case-insensitively
    private static class KeyComparator implements Comparator {

        @Override
        public int compare(Object x, Object y) {
            String xstr = com.aspose.email.private_.conversion.ObjectConverter.convert(x, String.class);
            String ystr = com.aspose.email.private_.conversion.ObjectConverter.convert(y, String.class);

            // Example: ab sorts before Zzz because length 2 is less than 3; abc and ABD tie on
            // length and are compared as ABC against ABD.
            int diff = IntegerParser.compare(xstr.length(), ystr.length());
            if (diff == 0) {
                // Names that differ only in case compare as 0, so they count as the same key.
                return StringHelper.compareOrdinal(xstr.toUpperCase(), ystr.toUpperCase());
            }

            return diff;
        }
    }

    /** The entry (stream or storage) of the name, or null. */
    public Object getEntry(String name) {
        return super.get(name);
    }

    /** The settings (class id) of this storage. */
    public Settings getEntry() {
        return backing;
    }

    public Iterable getKeys() {
        return super.keys();
    }

    public Object getItem(Object key) {
        return super.get(key);
    }

    public Iterable getChildNames() {
        return super.keys();
    }

    public Object getChild(String name) {
        return super.get(name);
    }

    /** Sets the class id from its text form. */
    public void setClassName(String clsid) {
        backing.setClsid(new com.aspose.email.ms.System.Guid(clsid));
    }
}
