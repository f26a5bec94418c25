package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.collections.ObjectHashtable;
import com.aspose.email.private_.culture.CultureInfo;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.StringFormatter;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps header names in insertion order in keyList. Each name maps to a list of parsed values in
 * headerStore, and values stored under a null name live in nullNameValues.
 */
public class HeaderCollection implements Iterable
{
    public static class KeysCollection implements Iterable
    {
        KeysCollection(HeaderCollection coll)
        {
            this.owner = coll;
        }

        public int getCount()
        {
            return this.owner.getCount();
        }

        public boolean isSynchronized()
        {
            return false;
        }

        public String get_Item(int index)
        {
            return this.get(index);
        }

        public String get(int index)
        {
            return this.owner.getKey(index);
        }

        public Iterator iterator()
        {
            return new KeyIterator(this.owner);
        }

        public void copyTo(Object[] array, int index)
        {
            if (array == null)
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException("array");
            }

            if (com.aspose.email.ms.System.ArrayUtils.getRank(array) != 1)
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException("Rank should be 1.");
            }

            if (index < 0)
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringHelper.format("Index out of range {0}",new Object[]{com.aspose.email.ms.System.IntegerParser.intToString(index, CultureInfo.defaultCulture)})+"\r\nParameter name: "+"index");
            }

            // The check counts all keys against the space left after index, e.g. length 5 and
            // index 3 leave room for 2 keys.
            if ((array.length - index) < this.owner.getCount())
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException("array.Length - index < _entriesArray.Count");
            }

            for (Object obj : this)
            {
                com.aspose.email.ms.System.ArrayUtils.setElement(array, obj, index++);
            }
        }

        private HeaderCollection owner;
    }
    /** <summary>
            Initializes a new instance of the HeaderCollection class with a specified 
            HeaderCollection instance.
            
            @param col A HeaderCollection that contains elements with which the new
            instance will be filled.
            </summary>
     */
    public HeaderCollection(HeaderCollection col)
    {
        // A null col leaves the comparer null, so the default is used. The following add(col) then
        // throws IllegalArgumentException, so a null argument is rejected.
        this(col != null ? col.comparer : null);

        this.add(col);
    }

    /** <summary>
            Initializes a new instance of the HeaderCollection class.
            </summary>
     */
    public HeaderCollection()
    {
        this(defaultComparer);
    }

    /** <summary>
            Gets an array that contains strings that represent all of the header keys
            in the HeaderCollection.
            </summary>
     */
    public String[] getAllKeys()
    {
        String[] arr = new String[this.keyList.size()];

        CollectionUtils.copyTo(this.keyList, arr, 0);

        return arr;
    }

    /** <summary>
            Gets a KeysCollection that contains all of the header keys in the
            HeaderCollection.
            </summary>
     */
    public KeysCollection getKeys()
    {
        // The view is created once and reads the owner live, so it always reflects current keys.
        return
                this.keysView != null ? this.keysView :
                        (this.keysView = new KeysCollection(this));
    }

    /** <summary>
            Gets the number of headers in the HeaderCollection.
            </summary>
     */
    public int getCount()
    {
        return this.keyList.size();
    }

    public boolean isSynchronized()
    {
        return false;
    }

    /** <summary>
            Indicates the string value with the specified header key in the
            HeaderCollection.
            @param name The name of the key for which the value will be retrieved.
            </summary>
     */
    public String get_Item(String name)
    {
        return this.getValue(name);
    }

    /** <summary>
            Indicates the string value with the specified header key.
            @param name The name of the key for which the value will be set.
            @param value The String value that will be stored in the HeaderCollection.
            </summary>
     */
    public void set_Item(String name, String value)
    {
        this.setValue(name, value);
    }

    /** <summary>
            Indicates the string value with the specified header index in the
            HeaderCollection.
            @param index The index of the key for which the value will be
            retrieved.
            </summary>
     */
    public String get_Item(int index)
    {
        return this.get(index);
    }

    /** <summary>
            Removes all names and values in the HeaderCollection.
            </summary>
     */
    public void clear()
    {
        if (this.readOnly)
        {
            throw new UnsupportedOperationException("Collection is readonly.");
        }

        this.reset();
    }


    /** <summary>
            Returns the header key that is stored at the specified index.
            
            @param Index An Integer that contains the index of the key to be
            returned.
            
            @return Returns the header key stored at the atIndex position.
            </summary>
     */
    public String getKey(int index)
    {
        return (String)this.keyList.get(index);
    }


    /** <summary>
            Returns a requested header value stored in the HeaderCollection.
            
            @param Index Specifies the position of the value requested.
            
            @return Returns the StringValue stored at the atIndex position.
            </summary>
     */
    public String get(int index)
    {
        // The lookup goes by the key at index, so every keyList position holding the same name
        // yields the same joined value.
        return this.get((String)this.keyList.get(index));
    }
    /** <summary>
     Returns the values of the header with the specified name from the
     HeaderCollection.
     
     @param Name The name of the header key.
     
     @return Returns all of the values of the header with the specified key,
     joined by commas.
     </summary>
     */
    public String get(String name)
    {
        if (name == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("name");
        }
        if (com.aspose.email.ms.System.StringHelper.areEqual(name, ""))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringHelper.format("The parameter '{0}' cannot be an empty string.",new Object[]{"name"})+"\r\nParameter name: "+"name");
        }

        String v = this.getValue(name);

        return v;
    }

    String toHeaderString()
    {
        StringBuilder sb = new StringBuilder();

        for (Object k : this.getKeys())
        {
            String key = (String)k;
            // Received values are written one line each, because comma-joining them as get() does
            // would merge separate trace lines. The name check is case-sensitive.
            if ("Received".equals(key)) 
            {
                String[] values = this.getValues(key);
                if (values != null)
                {
                    for (String value : values)
                    {
                        StringFormatter.appendFormat(sb, "{0}: {1}\r\n", (Object)key, value);
                    }
                }
            }
            else
            {
                // Every other header is written as one line, with multiple values joined by
                // commas, e.g. "X: a,b".
                StringFormatter.appendFormat(sb, "{0}: {1}\r\n", (Object)key, this.get(key));
            }
        }

        return sb.toString();
    }

    /**
     Returns the values of the header with the specified name from the
     HeaderCollection.

     @param Name The name of the header key.

     @return Returns all of the values of the header with the specified key,
     as an array of strings.
     */
    public String[] getValues(String name)
    {
        if (name == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("name");
        }
        if (com.aspose.email.ms.System.StringHelper.areEqual(name, ""))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringHelper.format("The parameter '{0}' cannot be an empty string.",new Object[]{"name"})+"\r\nParameter name: "+"name");
        }

        ArrayList l = this.getRawList(name);

        String[] arr = toStringArray(l);

        if (arr != null)
        {
            for (int i = 0; i < arr.length; ++i)
            {
                // Each value is rewritten on its own, so priority and sensitivity spellings match
                // what get() returns.
                arr[i] = rewriteValue(name, arr[i]);

            }
            return arr;
        }
        else
        {
            return arr;
        }
    }

    /**
     * Appends a value to the header with the given name without validating it.
     *
     * @param name The name of the header.
     * @param value The value to append; null only ensures the header key exists.
     */
    public void add_(String name, String value)
    {
        if (this.readOnly)
        {
            throw new UnsupportedOperationException("Collection is readonly.");
        }

        // If parsing yields nothing, the raw string is stored as the value.
        Object o = value;
        if (!com.aspose.email.ms.System.StringHelper.isNullOrEmpty(name))
        {
            Object parsed = MailHeaderParser.createHeaderValue(name, value);
            if (parsed != null) o = parsed;
        }

        ArrayList list = this.getRawList(name);
        if (list == null)
        {
            list = new ArrayList(1);

            // A null value still creates the key with an empty list, so the header is listed but
            // get() returns null for it.
            if (value != null)
            {
                CollectionUtils.addReturningIndex(list, o);
            }

            this.storeList(name, list);
        }
        else
        {
            if (value != null)
            {
                CollectionUtils.addReturningIndex(list, o);
            }
        }
    }

    // MailMessageInterpretor adds a header value typed as Object; its text is the value.
    public void add(String name, Object value)
    {
        add(name, value == null ? null : value.toString());
    }

    /** <summary>
            Adds the specified string to an existing key in the HeaderCollection.
            
            @param name The name of the key to which the value will be added.
            @param value The String value that will be added to an existing key.
            </summary>
     */
    public void add(String name, String value)
    {
        if (name == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("name");
        }

        if (value == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("value");
        }
        if (com.aspose.email.ms.System.StringHelper.areEqual(name, ""))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringHelper.format("The parameter '{0}' cannot be an empty string.",new Object[]{"name"})+"\r\nParameter name: "+"name");
        }

        AddressParser.validateHeaderName(name);

        if (!MimeHeaderCodec.isValidHeaderValue(value, false))
        {
            throw new FormatException("An invalid character was found in header value.");
        }

        // Normalization happens after validation, so the checks see the caller's spelling.
        name = HeaderNames.normalize(name);

        // A single-valued header replaces whatever is stored. Any other header gets the new value
        // appended to its list.
        if (HeaderNames.isSingleValued(name))
        {
            this.setValue(name, value);
        }
        else
        {
            add_(name, value);
        }
    }

    public void add(MimeHeader header)
    {
        if (header == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("header");
        }

        this.add(header.getName(), header.getRawContent());
    }

    /**
     * Sets the header.
     *
     * @param name The name of the header.
     * @param value Value to set.
     */
    public void set(String name, String value)
    {
        if (name == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("name");
        }

        if (value == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("value");
        }
        if (com.aspose.email.ms.System.StringHelper.areEqual(name, ""))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringHelper.format("The parameter '{0}' cannot be an empty string.",new Object[]{"name"})+"\r\nParameter name: "+"name");
        }

        // Unlike add, set rejects an empty value. It validates the name with isValidHeaderName
        // rather than AddressParser.validateHeaderName. All earlier values are replaced.
        if (com.aspose.email.ms.System.StringHelper.areEqual(value, ""))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringHelper.format("The parameter '{0}' cannot be an empty string.",new Object[]{"value"})+"\r\nParameter name: "+"name");
        }

        if (!MimeHeaderCodec.isValidHeaderName(name, false))
        {
            throw new FormatException("An invalid character was found in header name.");
        }

        if (!MimeHeaderCodec.isValidHeaderValue(value, false))
        {
            throw new FormatException("An invalid character was found in header value.");
        }

        name = HeaderNames.normalize(name);

        this.setValue(name, value);

    }
    /** <summary>
            Copies the HeaderCollection instance to an Array, starting at a
            particular Array index.
            
            @param Array The one-dimensional Array that is the destination of the
            elements copied from the HeaderCollection. The Array must have
            zero-based indexing.
            
            @param index An Integer that represents the index in the array at
            which copying begins.
            </summary>
     */
    public void copyTo(Object[] dest, int index)
    {
        if (dest == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("dest");
        }

        if (com.aspose.email.ms.System.ArrayUtils.getRank(dest) != 1)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Rank should be 1.");
        }

        if (index < 0)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringHelper.format("Index out of range {0}",new Object[]{com.aspose.email.ms.System.IntegerParser.intToString(index, CultureInfo.defaultCulture)})+"\r\nParameter name: "+"index");
        }

        if ((dest.length - index) < this.getCount())
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("array.Length - index < _entriesArray.Count");
        }

        // This copies joined header values, not keys. KeysCollection.copyTo copies the keys.
        for (int i = 0; i < this.getCount(); i++)
        {
            com.aspose.email.ms.System.ArrayUtils.setElement(dest, this.get(i), i + index);
        }

    }

    public boolean hasKeys()
    {
        // Only headerStore is checked, so values stored under a null name do not count here,
        // although getCount counts their key.
        if (this.headerStore.size() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /** <summary>
            Remove header with given name.
            
            @param Name The name of the header to remove.
            </summary>
     */
    public void remove(String name)
    {
        if (name == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("name");
        }

        if (name.length() == 0)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringHelper.format("The parameter '{0}' cannot be an empty string.",new Object[]{"name"})+"\r\nParameter name: "+"name");
        }

        this.removeEntries(name);
    }

    public Iterator iterator()
    {
        return new KeyIterator(this);
    }

    void addHeader(NamedData header, CodePage encoding)
    {
        if (header == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("header");
        }

        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(header.getName()))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Header key should be specified");
        }

        Object o = MailHeaderParser.parseHeaderValue(header, encoding);
        // An unparsable value is stored as "" so the header keeps its place and count. This path
        // skips the readOnly check and does not bump modCount.
        if (o == null) o = "";

        ArrayList list;

        // Repeated headers with the same name accumulate in one list in arrival order. The key is
        // listed once.
        if (this.headerStore.get(header.getName()) != null)
        {
            list = (ArrayList)this.headerStore.get(header.getName());
        }
        else
        {
            list = new ArrayList();
            this.headerStore.put(header.getName(), list);
        }

        CollectionUtils.addReturningIndex(list, o);
        if (!this.keyList.contains(header.getName())) CollectionUtils.addReturningIndex(this.keyList, header.getName());
    }

    void removeEntries(String name)
    {
        if (this.readOnly)
        {
            throw new UnsupportedOperationException("Collection is readonly.");
        }

        if (name != null)
        {
            this.headerStore.remove3(name);

            // The loop walks backwards so that removing an entry does not shift the indices still
            // to be visited. All keyList entries that the comparer matches are dropped, not only
            // the first.
            for (int i = keyList.size() - 1; i >= 0; i--)
            {
                if (this.comparer.areEqual(name, getKey(i)))
                {
                    this.keyList.remove(i);
                }
            }
        }
        else
        {
            this.nullNameValues = null;

            for (int i = keyList.size() - 1; i >= 0; i--)
            {
                if (getKey(i) == null)
                {
                    this.keyList.remove(i);
                }
            }
        }

        // The modCount bump makes any open KeyIterator fail on its next hasNext(). Appending to an
        // existing value list never bumps it, so iteration continues across appends.
        this.modCount += 1;
    }

    void setValue(String name, String value)
    {
        if (this.readOnly)
        {
            throw new UnsupportedOperationException("Collection is readonly.");
        }

        // A null or empty name stores the raw string. Any other name is parsed into a header value
        // object. A null parse result removes the header instead of storing anything.
        Object o = com.aspose.email.ms.System.StringHelper.isNullOrEmpty(name) ? value : MailHeaderParser.createHeaderValue(name, value);
        if (o == null)
        {
            this.removeEntries(name);
            return;
        }

        ArrayList list = new ArrayList(1);
        CollectionUtils.addReturningIndex(list, o);

        ArrayList old = this.getRawList(name);

        // A replacement keeps the key's place in keyList and bumps modCount only for a named
        // header. Swapping the null-name list does not bump it.
        if (old != null)
        {
            if (name == null)
            {
                this.nullNameValues = list;
            }
            else
            {
                this.headerStore.put(name, list);

                this.modCount += 1;
            }
        }
        else
        {
            this.storeList(name, list);
        }
    }

    private static String joinValues(ArrayList list)
    {
        // An absent or empty list yields null, not "". Values are joined with a bare comma, e.g.
        // ["a", "b"] becomes "a,b".
        if (list == null || list.size() < 1)
        {
            return null;
        }

        if (list.size() == 1)
        {
            return MailHeaderParser.toHeaderString(list.get(0));
        }

        StringBuilder sb = new StringBuilder(MailHeaderParser.toHeaderString(list.get(0)));

        for (int i = 1; i < list.size(); i++)
        {
            sb.append(',');
            sb.append(MailHeaderParser.toHeaderString(list.get(i)));
        }

        return sb.toString();
    }

    private static String[] toStringArray(ArrayList array)
    {
        // getValues relies on this to return null, not an empty array, for a header with no
        // values.
        if (array == null || array.size() < 1)
        {
            return null;
        }

        String[] res = new String[array.size()];

        for (int i = 0; i < array.size(); i++)
        {
            res[i] = MailHeaderParser.toHeaderString(array.get(i));
        }

        return res;
    }

    Object getFirstValue(String name)
    {
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(name))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("headerName is null or empty");
        }
        // Returns the stored object, not its header string, and reads headerStore only, so the
        // null-name list is never consulted.
        ArrayList list = (ArrayList)this.headerStore.get(name);

        if (list == null || list.size() < 1)
        {
            return null;
        }

        return list.get(0);
    }

    void addEntry(String name, Object value)
    {
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(name))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("headerName is null or empty");
        }

        // Any existing values for name are discarded and replaced with the single value. There is
        // no readOnly check and no modCount change.
        ArrayList list = new ArrayList();
        CollectionUtils.addReturningIndex(list, value);
        this.headerStore.put(name, list);

        if (!this.keyList.contains(name)) CollectionUtils.addReturningIndex(this.keyList, name);
    }
    void appendValue(String name, Object value)
    {
        if (readOnly)
        {
            throw new UnsupportedOperationException("Collection is readonly.");
        }

        ArrayList list = this.getRawList(name);
        if (list == null)
        {
            list = new ArrayList(1);

            if (value != null)
            {
                CollectionUtils.addReturningIndex(list, value);
            }

            this.storeList(name, list);
        }
        else
        {
            if (value != null)
            {
                CollectionUtils.addReturningIndex(list, value);
            }
        }

    }

    public void add(HeaderCollection source)
    {
        if (source == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("c");
        }

        // Source keys not already listed go into keyList before any values are copied. A name
        // already present here has its value list replaced by put, not merged.
        for (String key : source.getAllKeys())
        {
            if (!this.keyList.contains(key)) CollectionUtils.addReturningIndex(this.keyList, key);
        }

        for (int i = 0; i < source.getCount(); i++)
        {
            String name = source.getKey(i);
            ArrayList sList = source.getRawList(name);

            if (sList != null)
            {
                ArrayList dList = new ArrayList();

                for (Object o : sList)
                {
                    // Value types with a copy() method are cloned so the two collections don't
                    // share mutable state. Any other value object is shared by reference.
                    if (o instanceof EncodedText)
                    {
                        CollectionUtils.addReturningIndex(dList, ((EncodedText)o).copy());
                    }
                    else
                    {
                        if (o instanceof ContentType)
                        {
                            CollectionUtils.addReturningIndex(dList, ((ContentType)o).copy());
                        }
                        else
                        {
                            if (o instanceof ContentDisposition)
                            {
                                CollectionUtils.addReturningIndex(dList, ((ContentDisposition)o).copy());
                            }
                            else
                            {
                                if (o instanceof MailAddressCollection)
                                {
                                    CollectionUtils.addReturningIndex(dList, (Object)((MailAddressCollection)o).copy());

                                }
                                else
                                {
                                    if (o instanceof MailAddress)
                                    {
                                        CollectionUtils.addReturningIndex(dList, ((MailAddress)o).copy());

                                    }
                                    else
                                    {
                                        CollectionUtils.addReturningIndex(dList, o);
                                    }

                                }

                            }

                        }
                    }
                }

                if (name == null)
                {
                    this.nullNameValues = dList;
                }
                else
                {
                    this.headerStore.put(name, dList);
                }
            }
            else
            {
                // A source key with no value list still appears here, as a key with an empty list.
                this.add_(name, null);
            }
        }
    }
    // Names other classes call: containsKey is hasKey, setInternal sets without the public checks, setContentType
    // stores a Content-Type value.
    public boolean containsKey(String name)
    {
        return hasKey(name);
    }

    void setInternal(String name, String value)
    {
        setValue(name, value);
    }

    void setContentType(ContentType value)
    {
        removeEntries(HeaderNames.forIndex(8));
        addEntry(HeaderNames.forIndex(8), value);
    }

    boolean hasKey(String name)
    {
        return this.headerStore.containsKey(name);
    }
    String getValue(String name)
    {
        // get_Item(String) reaches this without validation, so a null name reads the null-name
        // list here instead of throwing.
        return rewriteValue(name, joinValues(getRawList(name)));
    }

    private ArrayList getRawList(String name)
    {
        if (name != null)
        {
            return (ArrayList)this.headerStore.get(name);
        }
        return this.nullNameValues;
    }
    private static final EnumLookup valueRewriteKeys = new EnumLookup("priority", "sensitivity");

    // Converts priority and sensitivity values to their header spellings.
    static String rewriteValue(String key, String value)
    {
        // The key is lower-cased before lookup, so "Priority" and "PRIORITY" are both rewritten.
        // The case numbers follow the order of the names given to valueRewriteKeys.
        if (key == null) return value;

        if (value == null) return value;

        switch (valueRewriteKeys.indexOf(key.toLowerCase()))
        {
            case 0:
                // This is a substring replace, e.g. "High" becomes "urgent" and "Low" becomes
                // "non-urgent". Any value containing those words is rewritten too.
                return value.replace("High", "urgent").replace("Low", "non-urgent");
            case 1:
                return value.replace("CompanyConfidential", "company-confidential");
            default:
                return value;
        }
    }
    private void reset()
    {
        // New containers replace the old ones rather than being cleared. The modCount bump
        // invalidates every open iterator.
        this.keyList = new ArrayList();
        this.headerStore = new ObjectHashtable(this.comparer);
        this.nullNameValues = null;

        this.modCount += 1;
    }

    private void storeList(String name, ArrayList list)
    {
        if (this.readOnly)
        {
            throw new UnsupportedOperationException("Collection is readonly.");
        }

        if (name != null)
        {
            // An existing list is never replaced here. Callers that need replacement, such as
            // setValue, put the new list themselves.
            if (this.headerStore.get(name) == null)
            {
                this.headerStore.add(name, list);
            }
        }
        else
        {
            if (this.nullNameValues == null)
            {
                this.nullNameValues = list;
            }
        }

        // keyList.contains compares with equals, while headerStore and removeEntries compare with
        // the comparer. Names that differ only in a way the comparer ignores are therefore checked
        // here by equals alone.
        if (!this.keyList.contains(name)) CollectionUtils.addReturningIndex(this.keyList, name);
        this.modCount += 1;
    }

    static class KeyIterator implements Iterator
    {
        KeyIterator(HeaderCollection owner)
        {
            this.owner = owner;
            this.expectedModCount = owner.modCount;
            this.index = -1;
        }

        public Object next()
        {
            if (this.index >= 0 && this.index < this.owner.getCount())
            {
                return this.owner.getKey(this.index);
            }
            // next() does not advance and does not check modCount, so it is valid only after
            // hasNext() returned true. Two next() calls in a row return the same key.
            throw new IllegalStateException("InvalidOperation_EnumOpCantHappen");
        }

        /**
         * This is the only place where concurrent modification is detected. hasNext() moves the
         * index forward, and at the end it parks the index at getCount() so that a later next()
         * throws.
         */
        public boolean hasNext()
        {
            if (expectedModCount != owner.modCount)
            {
                throw new IllegalStateException("InvalidOperation_EnumFailedVersion");
            }
            else
            {
                if (index < (owner.getCount() - 1))
                {
                    index += 1;
                    return true;
                }
                else
                {
                    this.index = owner.getCount();
                    return false;
                }
            }
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private HeaderCollection owner;
        private int expectedModCount;
        private int index;
    }
    private com.aspose.email.ms.System.StringComparerBase comparer;
    private ObjectHashtable headerStore;
    private ArrayList nullNameValues;
    private ArrayList keyList;
    private int modCount;
    private KeysCollection keysView;
    private boolean readOnly = false;
    private static com.aspose.email.ms.System.StringComparerBase defaultComparer = com.aspose.email.ms.System.StringComparerBase.getDefault();

    HeaderCollection(com.aspose.email.ms.System.StringComparerBase equalityComparer)
    {
        // A null comparer falls back to the default. headerStore built in reset() uses this
        // comparer for name matching.
        this.comparer = equalityComparer != null ? equalityComparer : defaultComparer;

        this.reset();
    }
}
