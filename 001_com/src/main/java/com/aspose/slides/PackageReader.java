/*
 * Opens a zip-based Open Packaging package from a stream and indexes its parts. The constructor
 * buffers a non-seekable input in memory, opens the archive and runs readPackage once. readPackage
 * builds a case-insensitive map of parts and gives each a content type from the
 * [Content_Types].xml defaults and overrides. It then parses every relationships part, loads
 * worksheet, shared strings, table and styles parts into typed documents, and follows the root
 * officeDocument relationship to load the workbook. loadXmlPart is the shared parsing path: it
 * links a document to its part and relationships, then reads the part through a reader that
 * validates against a schema when one is given. The static initializer reads schemas and an
 * empty-sheet template from bundled resource archives before any instance exists.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators;
import com.aspose.slides.ms.system.Array;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.reflection.BindingFlags;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.LineReader;
import com.aspose.slides.ms.system.streams.ReadableStream;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.ms.system.xml.Glyph;
import com.aspose.slides.formula.eval.ResultTree;
import com.aspose.slides.ms.system.xml.SchemaSet;
import com.aspose.slides.ms.system.xml.StreamXmlReader;
import com.aspose.slides.ms.system.xml.ValidatingXmlReader;
import com.aspose.slides.ms.system.xml.ValidationEventArgs;
import com.aspose.slides.formula.eval.XPathEvaluator;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.system.zip.ZipArchive;
import com.aspose.slides.system.zip.ZipEntry;
import com.aspose.slides.system.zip.ZipEntryStream;

import java.util.Iterator;

class PackageReader
{
    /**
     * Source for nextId; starts at 0 and is only advanced under the instance lock.
     */
    private int idCounter = 0;

    /**
     * Bytes of emptySheet.xml from the bundled templates archive, filled by the static initializer
     * and parsed by loadEmptySheet.
     */
    static byte[] emptySheetBytes;
    /**
     * Set by loadSchemas before each schema is read, so after a failure it names the schema that
     * was being loaded.
     */
    private static String currentPartName = "";
    /**
     * Relationships of the package root, read from "/_rels/.rels"; readPackage throws if this is
     * null and takes the officeDocument target from it.
     */
    PartLock rootRelationships;
    static final String relationshipsContentType = "application/vnd.openxmlformats-package.relationships+xml";
    private static SchemaSet contentTypesSchema;
    private static SchemaSet relationshipsSchema;
    private static SchemaSet worksheetSchema = null;
    private static SchemaSet workbookSchema = null;
    private static SchemaSet sharedStringsSchema = null;
    private static SchemaSet tableSchema = null;
    private static SchemaSet stylesSchema = null;
    /**
     * defaultExtensions and defaultContentTypes are parallel: entry i of each comes from the same
     * Default element, with the extension stored with a leading dot, e.g. ".xml".
     */
    String defaultExtensions[];
    String defaultContentTypes[];
    ZipArchive zipArchive = null;
    /**
     * Maps part name to PackagePartData with case-insensitive keys, so "/XL/Workbook.xml" and
     * "/xl/workbook.xml" look up the same part.
     */
    SortedList partsByName;
    /**
     * Names to drop from partsByName once readPackage finishes; null outside readPackage.
     */
    private ArrayList pendingRemoval;
    ContentTypesDocument contentTypes;
    ArrayList worksheets;
    WorkbookPart workbook;
    SharedStringsPart sharedStrings;
    StylesPart styles;
    static final String CONTENT_TYPES_PART_NAME = "/[Content_Types].xml";
    static final String worksheetContentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml";
    static final String sharedStringsContentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml";
    static final String tableContentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml";
    static final String stylesContentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml";
    /**
     * Index order matters: the switch in readPackage treats 0 as worksheet, 1 as shared strings, 2
     * as table and 3 as styles.
     */
    private static final StringIndexMap knownContentTypes;
    /**
     * Lazily cached String element class, used to build typed String arrays from ArrayLists.
     */
    static Class componentType;


    /**
     * Single-name form of loadSchemas; returns null on the same failures.
     */
    private static SchemaSet loadSchema(String name, IDictionary schemas, XPathEvaluator resolver, Glyph compiledSchemas)
    {
        return loadSchemas(new String [] {name}, schemas, resolver, compiledSchemas);
    }


    /**
     * Compiles all named schemas into one set; any exception during lookup, parsing or adding
     * makes the whole call return null instead of a partial set.
     */
    private static SchemaSet loadSchemas(String names[], IDictionary schemas,
                            XPathEvaluator resolver, Glyph compiledSchemas)
    {
        SchemaSet schemaSet = new SchemaSet();
        try
        {
            for (String n : names)
            {
                currentPartName = n;
                String name = n;
                if (StringHelper.indexOfChar(name, ':') < 0)
                    name = "http://zip/" + name;
                byte[] buf = (byte[])schemas.get_Item(name);
                XmlReader reader = new StreamXmlReader(name, new ByteBuffer2(buf, false));
                schemaSet.addDocument(ResultTree.create(reader, compiledSchemas), resolver);
            }
        }
        catch (Exception e)
        {
            ErrorLogger.ignoreException(e);
            return null;
        }
        return schemaSet;
    }


    /**
     * Loads every file of the bundled schemas archive into memory keyed by URI, compiles the two
     * package schemas from that map, and reads the empty worksheet template.
     */
    static 
    {
        {
            SortedList items = new SortedList();
            Stream schemaStream = BindingFlags.getInstance().openResource("com/aspose/slides/resources/" +"schemas.zip");
            try
            {
                ZipArchive archive = ZipArchive.open(schemaStream);
                try
                {
                    for (IEnumerator en  = archive.entries(); en.hasNext(); )
                    {
                        ZipEntry ze = (ZipEntry)en.next();
                        if (ze.isDirectory())
                            continue;
                        ZipEntryStream zis = ze.openStream();
                        try
                        {
                            // The buffer is sized from the entry's declared size, and the loop
                            // stops once it is full or a read returns 0, so a shorter stream
                            // leaves trailing zero bytes.
                            byte buf[] = new byte[(int)ze.getSize()];
                            for (int i = 0; i < buf.length; )
                            {
                                int read = zis.read(buf, i, buf.length - i);
                                if (read == 0)
                                    break;
                                i += read;
                            }
                            if (ze.getName().startsWith("http"))
                                items.addItem("http://" + ze.getName().substring(5), buf);
                            else
                                items.addItem("http://zip/" + ze.getName(), buf);
                        }
                        finally
                        {
                            if (zis != null)
                                zis.dispose();
                        }
                    }
                }
                finally
                {
                    if (archive != null)
                        archive.dispose();
                }
            }
            finally
            {
                if (schemaStream != null)
                    schemaStream.dispose();
            }
            // Both schema sets share one compiler and one resolver over the same in-memory map.
            DefaultGlyph compiler = new DefaultGlyph();
            ZipEntryResolver resolver = new ZipEntryResolver(items);
            contentTypesSchema = loadSchema("opc-contentTypes.xsd", items, resolver, compiler);
            relationshipsSchema = loadSchema("opc-relationships.xsd", items, resolver, compiler);
            // The template archive is disposed as soon as emptySheet.xml has been copied out.
            ZipArchive templatesZip = ZipArchive.open(BindingFlags.getInstance().openResource("com/aspose/slides/resources/" +"templates.zip"));
            try
            {
                emptySheetBytes = PackagePartData.readAll(templatesZip, templatesZip.getEntry("emptySheet.xml"));
            }
            finally
            {
                if (templatesZip != null)
                    templatesZip.dispose();
            }
        }
        knownContentTypes = new StringIndexMap(new String [] {"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml", "application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml", "application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml", "application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml"});
    }

    private static void noOp()
    {
    }

    // Validation messages are ignored.
    private static void onValidation(Object sender, ValidationEventArgs args)
    {
    }

    /**
     * Fills all package state in a fixed order: parts, content types, relationships, typed parts,
     * then the workbook; each step reads the path fields set by the steps before it.
     */
    private void readPackage()
    {
        partsByName = new SortedList(CaseInsensitiveComparer.getDefaultInvariant());
        pendingRemoval = new ArrayList();
        for (Iterator entryIterator = CollectionIterators.iterate(zipArchive); entryIterator.hasNext(); )
        {
            ZipEntry entry = (ZipEntry)entryIterator.next();
            if (entry.isDirectory())
                continue;
            PackagePartData item = new PackagePartData(entry);
            partsByName.addItem(item.name, item);
        }
        contentTypes = new ContentTypesDocument();
        // The content types part is parsed like any other part from partsByName, validated by
        // contentTypesSchema when that set loaded.
        loadXml(contentTypes, "/[Content_Types].xml", contentTypesSchema);
        ContentTypesPart apart = contentTypes.getPart();
        ArrayList extensions = new ArrayList();
        ArrayList contentTypesList = new ArrayList();
        for (Iterator nodeIterator = CollectionIterators.iterate(apart); nodeIterator.hasNext(); )
        {
            XmlNode node = (XmlNode)nodeIterator.next();
            DefaultContentType dct = node instanceof DefaultContentType ? (DefaultContentType)node : (DefaultContentType)null;
            if (dct != null)
            {
                // Default elements match by suffix: extension "xml" becomes ".xml", and every part
                // whose name ends with it gets that content type, with later Defaults overwriting
                // earlier matches.
                String ext = StringHelper.concat(new String [] {".", dct.getExtension()});
                extensions.addItem(ext);
                String cts = dct.getContentType();
                contentTypesList.addItem(cts);
                for (Iterator partIterator = CollectionIterators.iterate(partsByName.getValues()); partIterator.hasNext(); )
                {
                    PackagePartData ppd = (PackagePartData)partIterator.next();
                    if (!StringHelper.endsWith(ppd.name, ext))
                        continue;
                    ppd.path = cts;
                }
            }
        }
        // Both blocks building String arrays read and fill the same cached component class.
        Class stringType = PackageReader.componentType;
        if (stringType == null)
        {
            stringType = new String [0].getClass().getComponentType();
            PackageReader.componentType = stringType;
        }
        defaultExtensions = (String [])(String [])Array.getUnderlying(extensions.toArray(ClassUtil.arrayOf(stringType)));
        stringType = PackageReader.componentType;
        if (stringType == null)
        {
            stringType = new String [0].getClass().getComponentType();
            PackageReader.componentType = stringType;
        }
        defaultContentTypes = (String [])(String [])Array.getUnderlying(contentTypesList.toArray(ClassUtil.arrayOf(stringType)));
        // Overrides run after all Defaults, so an Override's content type wins over any extension
        // match; an override naming a part not in the package is ignored.
        for (Iterator overrideIterator = CollectionIterators.iterate(apart); overrideIterator.hasNext(); )
        {
            XmlNode node = (XmlNode)overrideIterator.next();
            OverrideContentType oct = node instanceof OverrideContentType ? (OverrideContentType)node : (OverrideContentType)null;
            if (oct != null)
            {
                PackagePartData overPart = (PackagePartData)partsByName.get_Item(oct.getPartName());
                if (overPart != null)
                    overPart.path = oct.getContentType();
            }
        }
        // Removal is deferred until every loop over partsByName values below has finished.
        pendingRemoval.addItem(CONTENT_TYPES_PART_NAME);
        // Relationships parts are parsed before any typed part, because loadXmlPart attaches
        // relationships through getRelationships, which returns the reader stored here.
        for (Iterator relsIterator = CollectionIterators.iterate(partsByName.getValues()); relsIterator.hasNext(); )
        {
            PackagePartData relsPart = (PackagePartData)relsIterator.next();
            if (!relationshipsContentType.equals(relsPart.path))
                continue;
            relsPart.reader = readRelationships(relsPart.name);
        }
        worksheets = new ArrayList();
        for (Iterator knownIterator = CollectionIterators.iterate(partsByName.getValues()); knownIterator.hasNext(); )
        {
            PackagePartData packagePartData = (PackagePartData)knownIterator.next();
            // Dispatches on the content type index; e.g. a styles part has index 3 and is loaded
            // into styles. A second shared strings or styles part replaces the field.
            switch (knownContentTypes.indexOf(packagePartData.path))
            {
                case 0:
                    
                    WorksheetPart worksheet = new WorksheetPart();
                    loadXml(worksheet, packagePartData.name, worksheetSchema);
                    worksheets.addItem(worksheet);
                    packagePartData.entry = worksheet;
                    break;
                
                case 1:
                    
                    sharedStrings = new SharedStringsPart();
                    loadXml(sharedStrings, packagePartData.name, sharedStringsSchema);
                    packagePartData.entry = sharedStrings;
                    break;
                
                case 2:
                    
                    TablePart table = new TablePart();
                    loadXml(table, packagePartData.name, tableSchema);
                    packagePartData.entry = table;
                    break;
                
                case 3:
                    
                    styles = new StylesPart();
                    loadXml(styles, packagePartData.name, stylesSchema);
                    packagePartData.entry = styles;
                    break;
                
                default:
                    
                    // Parts that no Default or Override matched are labelled "unknown", so every
                    // part has a non-null path after this loop.
                    if (packagePartData.path == null)
                        packagePartData.path = "unknown";
                    break;
                
            }
        }
        // getRelsPartName("/") gives "/_rels/.rels".
        rootRelationships = getRelationships("/");
        if (rootRelationships == null)
            throw new PptxReadException(StringHelper.format("Error reading pptx presentation: can't find \"{0}\" entry.", new Object [] {getRelsPartName("/")}));
        // Only the first officeDocument relationship is used, and its target names the workbook
        // part. An empty result throws ArrayIndexOutOfBoundsException, which the constructor
        // wraps.
        String officeDocument = rootRelationships.getRelationshipsByType("officeDocument")[0].getTarget();
        workbook = new WorkbookPart();
        loadXml(workbook, officeDocument, workbookSchema);
        for (Iterator removalIterator = CollectionIterators.iterate(pendingRemoval); removalIterator.hasNext(); )
        {
            String itemPart = (String)removalIterator.next();
            partsByName.removeItem(itemPart);
        }
        pendingRemoval = null;
    }

    /**
     * With seekable false, the remaining input is first copied to memory so that the zip reader
     * can seek. Any failure, including PptxReadException from readPackage, surfaces as
     * PptxUnsupportedFormatException.
     */
    PackageReader(Stream input, boolean seekable)
    {
        // copy the input into memory before opening it as a zip archive
        if (!seekable)
        {
            byte buf[] = new byte[4096];
            long length = 0;
            // The remaining length only presizes the buffer: 20,000 bytes left gives capacity
            // 20,000, while anything over Short.MAX_VALUE (32,767), negative or unknown falls back
            // to 0, and the buffer grows as data is written.
            if (input.canSeek())
                length = input.getLength() - input.getPosition();
            if (length > Short.MAX_VALUE || length < 0)
                length = 0;
            ByteBuffer2 memory = new ByteBuffer2((int)length);
            for (;;)
            {
                // Reads 4 KB chunks until a read returns 0.
                int read = input.read(buf, 0, buf.length);
                if (read == 0)
                    break;
                memory.write(buf, 0, read);
            }
            // Rewind so the zip reader starts at the first byte.
            memory.seek(0, 0);
            input = memory;
        }
        try
        {
            zipArchive = ZipArchive.open(input);
            readPackage();
        }
        catch (Exception e)
        {
            throw new PptxUnsupportedFormatException("Not a Microsoft Excel 2007 workbook.", e);
        }
    }


    /**
     * Loads a part with both strip flags off, so preserveWhitespace is false and the comment
     * filter is skipped.
     */
    void loadXml(XmlDocument2 xmlDocument, String name, SchemaSet schemaSet)
    {
        loadXmlPart(xmlDocument, name, schemaSet, false, false);
    }

    void loadXmlPart(XmlDocument2 xmlDocument, String name, SchemaSet schemaSet, boolean stripXmlSpace, boolean stripComments)
    {
        // True only with no schema set and stripXmlSpace: (null, true) gives true, but (schema,
        // true) gives false; only then are xml:space and xmlns:xml removed from the root after
        // loading.
        boolean preserveWhitespace = schemaSet == null && stripXmlSpace;
        // Documents of type OoxmlElementBase are linked both ways before parsing: the part's entry
        // points back to the document, and the document gets the part's relationships.
        if (xmlDocument instanceof OoxmlElementBase)
        {
            OoxmlElementBase xmlElementBase = (OoxmlElementBase)xmlDocument;
            xmlElementBase.setPartRelationships(getRelationships(name));
            xmlElementBase.part = (PackagePartData)partsByName.get_Item(name);
            xmlElementBase.part.entry = xmlElementBase;
            xmlElementBase.parentDocument = schemaSet;
            xmlElementBase.isOpen = stripXmlSpace;
        }
        try
        {
            Stream stream = null;
            PackagePartData item = (PackagePartData)partsByName.get_Item(name);
            // true when the stream can be reopened from the package
            boolean createStream = false;
            // Parts with in-memory data are read from it; otherwise the bytes are copied out of
            // the zip, and createStream records that a fresh copy can be fetched again.
            if (item.data != null)
            {
                stream = new ByteBuffer2(item.data, false);
            }
            else
            {
                stream = getPartStream(item.name);
                createStream = true;
            }
            if (stream == null)
                throw new PptxReadException(StringHelper.format("Error reading pptx presentation: can't find \"{0}\" entry.", new Object [] {name}));
            if (stripComments)
            {
                // Replacing comments rewrites the content, so the document is marked dirty.
                stream = OoxmlElementBase.replaceComments(stream);
                if (xmlDocument instanceof OoxmlElementBase)
                    ((OoxmlElementBase)xmlDocument).isDirty = true;
            }
            StreamDataInfo streamDataInfo;
            // parseMarkup consumes the stream. A writable stream is rewound to where it was, while
            // a non-writable one can only be replaced by re-reading the zip entry, hence the
            // exception for in-memory data.
            if (stream.canWrite())
            {
                long pos = stream.getPosition();
                streamDataInfo = OoxmlElementBase.parseMarkup(stream, preserveWhitespace);
                stream.seek(pos, 0);
            }
            else
            {
                if (!createStream)
                    throw new PptxException("Internal exception: unknown stream.");
                streamDataInfo = OoxmlElementBase.parseMarkup(stream, preserveWhitespace);
                stream = getPartStream(item.name);
            }
            // PartInputStream pairs the stream with the pre-parsed markup info before the XML
            // reader and optional validation see it.
            XmlReader xmlReader = wrapStream(new PartInputStream(stream, streamDataInfo), schemaSet);
            xmlDocument.load(xmlReader);
            if (preserveWhitespace && xmlDocument.getDocumentElement() != null)
            {
                xmlDocument.getDocumentElement().removeAttribute("xml:space");
                xmlDocument.getDocumentElement().removeAttribute("xmlns:xml");
            }
            // processChildren runs only after a successful load.
            if (xmlDocument instanceof OoxmlElementBase)
                ((OoxmlElementBase)xmlDocument).processChildren();
        }
        catch (Exception e)
        {
            // Every failure, including the missing-entry exception above, is rethrown as
            // PptxReadException naming the part.
            throw new PptxReadException("Error reading \"" + name + "\" xml part", e);
        }
    }

    /**
     * Zip entry names have no leading slash, so "/xl/workbook.xml" is looked up as
     * "xl/workbook.xml", and the name must be non-empty for charAt(0). Returns a rewound in-memory
     * copy of the entry, or null if the entry is absent.
     */
    private Stream getPartStream(String name)
    {
        if (name.charAt(0) == '/')
            name = StringHelper.dropFirst(name, 1);
        ZipEntry zipEntry = zipArchive.getEntry(name);
        if (zipEntry != null)
        {
            ByteBuffer2 stream = new ByteBuffer2();
            zipEntry.copyTo(stream);
            stream.seek(0, 0);
            return stream;
        }
        return null;
    }

    /**
     * With a null schema set the plain reader is returned and no validation happens.
     */
    private static XmlReader wrapStream(ReadableStream stream, SchemaSet schemaSet)
    {
        XmlReader reader = new StreamXmlReader(stream);
        if (schemaSet != null)
        {
            ValidatingXmlReader previous = new ValidatingXmlReader(reader);
            previous.getSettings().addSchema(schemaSet);
            reader = previous;
        }
        return reader;
    }


    /**
     * A part without a relationships part gets an empty PartLock instead of null; otherwise the
     * reader parsed in readPackage is returned.
     */
    private PartLock getRelationships(String partname)
    {
        PackagePartData part = getPart(getRelsPartName(partname));
        if (part == null)
        {
            return new PartLock();
        }
        return part.reader;
    }

    PackagePartData getPart(String partName)
    {
        return (PackagePartData)partsByName.get_Item(partName);
    }

    /**
     * Maps a part to the relationships part in the _rels folder beside it: "/xl/workbook.xml"
     * gives "/xl/_rels/workbook.xml.rels", "/" gives "/_rels/.rels", and a slash-free "a.xml"
     * gives "_rels/a.xml.rels".
     */
    static String getRelsPartName(String partName)
    {
        int lastSlash = StringHelper.lastIndexOfChar(partName, '/');
        String path = "";
        String name = partName;
        if (lastSlash >= 0)
        {
            path = StringHelper.substring(partName, 0, lastSlash + 1);
            name = StringHelper.dropFirst(partName, lastSlash + 1);
        }
        return path + "_rels/" + name + ".rels";
    }

    /**
     * Returns null when the part cannot be read from the zip; parse failures become
     * PptxReadException.
     */
    private PartLock readRelationships(String relPartName)
    {
        Stream stream = getPartStream(relPartName);
        // Subtracting 6, the length of "_rels/", from the last slash index leaves the owning
        // folder without a trailing slash: "/xl/_rels/workbook.xml.rels" has its last slash at 9,
        // giving "/xl", and "/_rels/.rels" gives "".
        int lastSlash = StringHelper.lastIndexOfChar(relPartName, '/');
        String path = "";
        // cut the trailing "_rels/" folder from the part path
        if (lastSlash >= 0)
            path = StringHelper.substring(relPartName, 0, lastSlash - 6);
        if (stream == null)
            return null;
        try
        {
            XmlReader reader = wrapStream(new LineReader(stream, true), relationshipsSchema);
            PartLock relationships = new PartLock();
            relationships.load(reader, path);
            return relationships;
        }
        catch (Exception e)
        {
            throw new PptxReadException("Error reading \"" + relPartName + "\" relationships part", e);
        }
    }

    /**
     * Registers a part under its name in the same case-insensitive map that readPackage filled.
     */
    void addPart(PackagePartData packagePartData)
    {
        partsByName.addItem(packagePartData.name, packagePartData);
    }

    /**
     * Hands out 0, 1, 2 and so on per reader; the lock keeps concurrent callers from getting the
     * same value. Past Integer.MAX_VALUE the int wraps to negative.
     */
    int nextId()
    {
        synchronized (this)
        {
            return idCounter++;
        }
    }

    /**
     * Parses the template loaded by the static initializer, validated only when worksheetSchema is
     * non-null.
     */
    static void loadEmptySheet(OoxmlElementBase xmlElementBase)
    {
        loadFromBytes(xmlElementBase, emptySheetBytes);
    }

    static void loadFromBytes(OoxmlElementBase xmlElementBase, byte bytes[])
    {
        ByteBuffer2 stream = new ByteBuffer2(bytes, false);
        XmlReader reader = wrapStream(new LineReader(stream, true), worksheetSchema);
        xmlElementBase.load(reader);
        // The reader is closed only after a successful load; if load throws, this line is not
        // reached.
        reader.close();
    }

    /**
     * Its only effect is class initialization on first use, which runs the static initializer that
     * loads the bundled schemas and template.
     */
    static void triggerNoOp()
    {
        noOp();
    }

}
