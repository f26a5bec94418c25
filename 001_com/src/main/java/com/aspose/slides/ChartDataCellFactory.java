/*
 * Wraps the spreadsheet package that holds a chart's data. It loads a zip workbook from a stream
 * or from a bundled template and builds in-memory worksheets, shared strings, number and cell
 * formats and defined names. Callers then read or set cells by sheet index with either column and
 * row or a cell name. Saving runs the other way: writePackage renames worksheet parts and rewrites
 * the styles, shared strings and sheet list XML from the in-memory state. It then gathers every
 * part reachable from the root relationships through collectParts and writes a content types part
 * plus each part into a compressed writer. load creates the worksheet collection and shared string
 * table, so cell access and saving depend on it having run.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.system.reflection.Assembly;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.system.text.Encoding;
import com.aspose.slides.runtime.system.xml.XmlPartWriter;
import com.aspose.slides.system.zip.CompressedReader;
import com.aspose.slides.system.zip.CompressedWriter;
import com.aspose.slides.util.util.system.system.system.helpers.util.BitMath;
import com.aspose.slides.util.util.system.system.system.helpers.util.Iterators;

import java.util.Comparator;
import java.util.Iterator;

/**
 * <p>Provides access to the cells of the workbook that holds chart data.</p>
 */
public class ChartDataCellFactory {
    /**
     * Package the workbook came from; writePackage reads its styles, shared strings, part table
     * and root relationships again when saving.
     */
    PackageReader packageReader;

    /**
     * Workbook part of the package; its relationships resolve each sheet's r:id on load and
     * receive a fresh worksheet relationship per sheet on save.
     */
    Workbook workbook;

    /**
     * Root XML element of the workbook part, searched for its sheets and definedNames children.
     */
    WorkbookRoot workbookRoot;

    /**
     * May be null when the package has no shared strings part, in which case both reading and
     * writing of strings are skipped.
     */
    SharedStringsPart sharedStringsPart;

    /**
     * May be null, in which case formats are neither loaded nor written back.
     */
    StylesPart stylesPart;

    /**
     * Created in load; getWorksheets returns it and every cell accessor goes through it.
     */
    private WorksheetCollection worksheets;

    /**
     * Filled from the shared strings part on load, emptied at the start of writePackage before the
     * sheets are written, and written out as the shared strings part afterwards.
     */
    SharedStringTable sharedStringTable;

    /**
     * Loaded from numFmts; on save the old element is removed and this collection is written in
     * its place when it is not empty.
     */
    NumberFormats numberFormats;

    /**
     * Loaded from cellXfs; on save it replaces the old cellXfs element the same way.
     */
    CellFormats cellFormats;

    /**
     * Namespace of the r:id attribute read from and written to each sheet element.
     */
    private String relationshipNamespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    /**
     * Maps each non-empty defined name to its text, filled in load.
     */
    Hashtable definedNames = new Hashtable();

    /**
     * Resource folder prefix under which the bundled template workbook is looked up.
     */
    static final String resourcesPath = "com/aspose/slides/resources/";

    /**
     * Loads the workbook parts from the package.
     */
    void load(PackageReader reader)
    {
        // The collection and string table are created first because each ChartDataWorksheet built
        // below receives this factory and the table.
        worksheets = new WorksheetCollection(this);
        sharedStringTable = new SharedStringTable(this);

        packageReader = reader;
        workbook = reader.workbook;
        workbookRoot = workbook.getRoot();
        sharedStringsPart = reader.sharedStrings;
        stylesPart = reader.styles;

        if (sharedStringsPart != null)
        {

            // addString is called once per si element, in document order.
            for (XmlElement si : sharedStringsPart.getXml().findChildren("si", "http://schemas.openxmlformats.org/spreadsheetml/2006/main"))
            {

                // The text is taken from a direct <t>, or else from the <t> of every run joined
                // in order.
                XmlElement t = si.findChild("t", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                // Starts empty, so an si with neither a direct t nor any run holding a t adds an
                // empty string.
                String text = "";
                if (t == null)
                {
                    for (XmlElement r : si.findChildren("r", "http://schemas.openxmlformats.org/spreadsheetml/2006/main"))
                    {
                        XmlElement rt = r.findChild("t", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                        if (rt != null)
                        {
                            text += rt.getInnerText();
                        }
                    }
                }
                else
                {
                    text = t.getInnerText();
                }
                sharedStringTable.addString(text);

            }
        }


        // Both format collections are created even when the styles part or its child is missing,
        // so writePackage can always call size on them.
        numberFormats = new NumberFormats(this);
        if (stylesPart != null && stylesPart.getNumFmts() != null) {
            numberFormats.load(stylesPart.getNumFmts());
        }
        cellFormats = new CellFormats(this);
        if (stylesPart != null && stylesPart.getCellXfs() != null) {
            cellFormats.load(stylesPart.getCellXfs());
        }

        // Each package worksheet becomes a ChartDataWorksheet; the object is not kept here, and
        // the sheets loop below finds it again through its part's sheet field.
        Iterator sheetEntries = Iterators.iterate(reader.worksheets);
        while (sheetEntries.hasNext())
        {
            SheetEntry sheetEntry = (SheetEntry) sheetEntries.next();
            new ChartDataWorksheet(this, sheetEntry.getSheetInfo(), sharedStringTable);
        }


        XmlElement definedNamesElement = workbookRoot.findChild("definedNames", workbookRoot.getNamespaceURI());
        if (definedNamesElement != null)
        {
            for (XmlElement element : definedNamesElement.findChildren("definedName", workbookRoot.getNamespaceURI()))
            {
                DefinedName definedName = (DefinedName) element;
                // Defined names with an empty name are skipped.
                if (!"".equals(definedName.getName()))
                {
                    definedNames.addItem(definedName.getName(), definedName.getInnerText());
                }
            }
        }

        XmlElement sheets = workbookRoot.findChild("sheets", workbookRoot.getNamespaceURI());
        if (sheets != null)
        {
            // Each sheet element links to its part by r:id; the part is found through the workbook
            // relationships, and when it holds a worksheet that sheet takes the element's sheetId,
            // its name (empty when absent) and its relationships.
            for (XmlElement element : sheets.findChildren("sheet", workbookRoot.getNamespaceURI()))
            {
                String id = ((XmlElement)element).getAttribute("id", this.relationshipNamespace);
                String path = this.workbook.getPartRelationships().getResourceLink(id).getName();
                ChartDataWorksheet worksheet = (ChartDataWorksheet)this.packageReader.getPart(path).sheet;
                if (worksheet != null)
                {
                    worksheet.setSheetId(((XmlElement) element).getAttribute("sheetId",""));
                    worksheet.setName(((XmlElement) element).getAttributeOrDefault("name","",""));
                    worksheet.setRelationships(this.worksheets.getRelationships(worksheet));
                }
            }
        }
    }

/**
 * Initializes a new instance of the ChartDataCellFactory class from a workbook stream.
 * @param stream The workbook stream.
 */

    ChartDataCellFactory(Stream stream)
    {
        // A PresentationReadAbortedException raised while reading is rethrown as a
        // PptxReadException that carries it as the cause.
        try
        {
            readInput(stream);
        }
        catch (PresentationReadAbortedException ex)
        {
            throw new PptxReadException("Workbook reading aborted.", ex);
        }
    }

    private void readInput(Stream stream) {
        if (stream.canSeek() == false) {
            // The copy is made in 4096-byte chunks until read returns 0, then rewound to its
            // start.
            byte[] buffer = new byte[4096];
            ByteBuffer2 ms = new ByteBuffer2((int) 0);
            int count;
            while ((count = stream.read(buffer, 0, buffer.length)) != 0) {
                ms.write(buffer, 0, count);
            }
            ms.seek(0, 0);
            stream = ms;
        }
        // A stream that cannot seek is first copied into an in-memory buffer, so the peek-and-seek below
        // also works on it.
        byte firstByte = (byte) stream.readByte();
        // The peeked byte is stepped back over; the position is still set to 0 before loading.
        stream.seek(-1, 1);
        // Only a zip package (starting with 'P') is loaded.
        if (firstByte == (byte) 'P') {
            stream.setPosition(0);
            load(new PackageReader(stream, false));
        }
    }

    /**
     * Returns a collection of worksheets.
     * @return The collection of worksheets.
     */
    WorksheetCollection getWorksheets() {
        return worksheets;
    }

    /**
     * Saves the workbook.
     */
    void save(Stream stream) {
        // The package is built fully in the compressed writer and only then copied to the target
        // stream; the writer is disposed in finally even when writing fails.
        CompressedWriter compressStream = new CompressedWriter();
        try {
            writePackage(new ExportSettings(compressStream, null));
            compressStream.writeTo(stream);
        } finally {
            if (compressStream != null) {
                compressStream.dispose();
            }
        }

    }

    ChartDataCellFactory() {

        // Starts from the template workbook bundled as a resource under resourcesPath; a missing
        // resource raises PptxException, and the template stream is disposed after load whether or
        // not loading succeeds.
        Assembly currentAssembly = Assembly.getExecutingAssembly();
        Stream templateStream = null;
        templateStream = currentAssembly.getResource(StringHelper.concatAll(new String[]{resourcesPath, "template.xlsx"}));
        try {
            if (templateStream == null) {
                throw new PptxException("Aspose.Slides.dll is broken.");
            }

            load(new PackageReader(templateStream, false));
        } finally {
            if (templateStream != null) {
                templateStream.dispose();
            }

        }
    }

    private void writePackage(ExportSettings settings) {
        // Every worksheet gets a new part name in collection order, recorded in settings as a
        // mapping from its current name. With three sheets the names become
        // /xl/worksheets/sheet1.xml to sheet3.xml, whatever they were before.
        int autoSheetIndex = 1;
        Iterator worksheetIterator = Iterators.iterate(getWorksheets());
        while (worksheetIterator.hasNext()) {
            ChartDataWorksheet worksheet = (ChartDataWorksheet) worksheetIterator.next();
            settings.setValue(worksheet.sheet.partName.name, StringHelper.concatObjects(new Object[]{"/xl/worksheets/sheet", BitMath.toText(autoSheetIndex++), ".xml"}));
        }

        // The string table is emptied before the sheets are written and is written out as the
        // shared strings part further down, so this order must stay.
        sharedStringTable.clear();
        Iterator sheetWriteIterator = Iterators.iterate(getWorksheets());
        while (sheetWriteIterator.hasNext()) {
            ((ChartDataWorksheet) sheetWriteIterator.next()).writeSheet(settings);
        }

        stylesPart = packageReader.styles;


        // The old numFmts and cellXfs elements are removed and rebuilt from numberFormats and
        // cellFormats; a collection of size 0 leaves its element out entirely.
        if (stylesPart != null)
        {
            if (stylesPart.getNumFmts() != null) {
                stylesPart.getXml().removeChild(stylesPart.getNumFmts());
            }
            if (stylesPart.getCellXfs() != null) {
                stylesPart.getXml().removeChild(stylesPart.getCellXfs());
            }
            if (numberFormats.size() > 0)
            {
                // numFmts is reached through ensureChild, with count set to the number of formats.
                XmlElement numFmtsNode = stylesPart.getXml().ensureChild("numFmts", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                numFmtsNode.setPrefix("");
                numFmtsNode.setAttributeInt("count", "", numberFormats.size());
                numberFormats.writeTo(numFmtsNode);
            }
            if (cellFormats.size() > 0)
            {

                // A cellStyleXfs child is added to the styles part and a new cellXfs element is
                // inserted right after it, its count equal to cellFormats.size().
                XmlElement cellStyleXfsNode = stylesPart.addChild("cellStyleXfs", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                XmlElement cellXfsNode = new XmlElement("", "cellXfs", "http://schemas.openxmlformats.org/spreadsheetml/2006/main", stylesPart);
                stylesPart.getXml().insertAfter(cellXfsNode, cellStyleXfsNode);

                cellXfsNode.setPrefix("");
                cellXfsNode.setAttributeInt("count", "", cellFormats.size());
                cellFormats.writeTo(cellXfsNode);
            }
        }

        sharedStringsPart = packageReader.sharedStrings;
        if (sharedStringsPart != null)
        {
            // Every child of the shared strings root is removed, then one si element with a t
            // child is added per table string in iteration order, and count and uniqueCount take
            // the table's counters.
            sharedStringsPart.getXml().removeAll();
            Iterator stringIterator = Iterators.iterate(sharedStringTable);
            while (stringIterator.hasNext())
            {
                String s = (String) stringIterator.next();
                sharedStringsPart.getXml().setAttributeInt("uniqueCount", "", sharedStringTable.uniqueCount);
                sharedStringsPart.getXml().setAttributeInt("count", "",  sharedStringTable.count);
                XmlElement si = sharedStringsPart.getXml().addChild("si", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                si.setPrefix("");
                XmlElement t = si.addChild("t", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                // xml:space="preserve" is set only for strings that are blank after trimming or
                // begin or end with a space. Otherwise the whitespace could be lost on reading.
                if ("".equals(StringHelper.trim(s)) || (s.length() > 0 && (s.charAt(0) == ' ' || s.charAt(s.length() - 1) == ' ')))
                {
                    t.setAttribute("space", "", "preserve");
                    // The attribute just added is the first on the new t element; giving it the
                    // xml prefix makes it xml:space.
                    t.getAttributes().get(0).setPrefix("xml");
                }
                t.setInnerText(s);
                t.setPrefix("");
            }
        }

        // The sheets element is emptied and rebuilt: each worksheet, in collection order, gets a
        // new worksheet relationship to the part name from the first step, a sheetId numbered from
        // 1, and its name.
        XmlElement sheetsNode = workbookRoot.findChild("sheets", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
        sheetsNode.removeAll();

        int sheetId = 1;
        Iterator sheetNodeIterator = Iterators.iterate(worksheets);
        while (sheetNodeIterator.hasNext())
        {
            ChartDataWorksheet worksheet = (ChartDataWorksheet) sheetNodeIterator.next();
            XmlElement sheetNode = sheetsNode.addChild("sheet", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");


            ResourceLink rl = workbook.getPartRelationships().addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet", worksheet.sheet.partName.name);
            sheetNode.setAttribute("id", this.relationshipNamespace, rl.getId());
            sheetNode.setAttributeInt("sheetId", "", sheetId++);
            sheetNode.setAttribute("name", "", worksheet.getName(),"");

        }
        // Only parts reachable from the root relationships are written; the root relationships
        // part is added first, and the table is keyed by the part itself so each part appears
        // once.
        Hashtable parts = new Hashtable(packageReader.partsByName.size());
        PackagePartData rels = packageReader.getPart(PptxPresentationReader.getRelationshipsPartName("/"));
        parts.addItem(rels, rels);
        collectParts(packageReader, packageReader.rootRelationships, parts);

        // 64 KB copy buffer reused for every part read from a source stream.
        byte[] buffer = new byte[64 * 1024];

        ArrayList paths = new ArrayList(packageReader.partsByName.size());

        Iterator partIterator = Iterators.iterate(parts.getValues());
        while (partIterator.hasNext()) {
            PackagePartData part = (PackagePartData) partIterator.next();
            // A part is written only when settings gives a name for it; the others are left out of
            // the output.
            String name = settings.getValue(part.name);
            if (name == null) {
                continue;
            }
            paths.addItem(new DictionaryEntry(name, part));
        }
        // After sorting by name, neighbouring names are compared without regard to case, and any
        // match stops the save with PptException.
        paths.sort(EntryComparers.byKey);

        Comparator stringComparer = CaseInsensitiveComparer.getDefaultInvariant();
        for (int i = 1; i < paths.size(); ++i) {
            if (stringComparer.compare(((DictionaryEntry) paths.get_Item(i - 1)).getKey(), ((DictionaryEntry) paths.get_Item(i)).getKey()) == 0) {
                throw new PptException("Internal error: Part names aren't unique");
            }
        }

        // Query content types
        ByteBuffer2 buffer2;

        // The content types part is stored under its name without the leading '/'.
        String contentTypesPartName = StringHelper.substring("/[Content_Types].xml", 1, "/[Content_Types].xml".length() - 1);
        buffer2 = new ByteBuffer2();
        try {
            XmlPartWriter writer = new XmlPartWriter(buffer2, Encoding.getUtf8());
            // Output is indented by one when settings.flagged is set, otherwise not at all.
            writer.setIndent(settings.flagged ? 1 : 0);

            writer.writeStartDocument();
            writer.writeStartElement("Types");
            writer.writeAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/content-types");

            // Write defaults
            Hashtable treeExtensions2 = new Hashtable();
            Iterator pathIterator = Iterators.iterate(paths);
            while (pathIterator.hasNext()) {
                DictionaryEntry pair = (DictionaryEntry) pathIterator.next();
                PackagePartData part = (PackagePartData) pair.getValue();
                String path = (String) pair.getKey();
                int s = StringHelper.lastIndexOfChar(path, '.');
                // Names without a dot get neither a Default nor an Override entry.
                if (s < 0) {
                    continue;
                }
                String ext = StringHelper.toLowerCurrent(StringHelper.dropFirst(path, s));
                String value = (String) treeExtensions2.get_Item(ext);
                if (value == null) {
                    treeExtensions2.set_Item(ext, part.path);
                } else if (!"".equals(value) && !StringHelper.equalsString(value, part.path)) {
                    treeExtensions2.set_Item(ext, "");
                }
            }
            Iterator extensionIterator = Iterators.iterate(treeExtensions2);
            while (extensionIterator.hasNext()) {
                DictionaryEntry pair = (DictionaryEntry) extensionIterator.next();
                String stringData = (String) pair.getValue();
                // An extension marked "" by a conflict gets no Default; the others get one,
                // written without the leading dot.
                if ("".equals(stringData)) {
                    continue;
                }

                writer.writeStartElement("Default");
                writer.writeAttribute("Extension", StringHelper.dropFirst((String) pair.getKey(), 1));
                writer.writeAttribute("ContentType", stringData);
                writer.writeEndElement();
            }

            // Write overrides
            Iterator overrideIterator = Iterators.iterate(paths);
            while (overrideIterator.hasNext()) {
                DictionaryEntry pair = (DictionaryEntry) overrideIterator.next();
                PackagePartData part = (PackagePartData) pair.getValue();
                String path = (String) pair.getKey();
                int s = StringHelper.lastIndexOfChar(path, '.');
                if (s < 0) {
                    continue;
                }

                // An Override is written for each part whose type differs from its extension's
                // entry, which covers every part of a conflicting extension because that entry is
                // "".
                if (!StringHelper.equalsString((String) treeExtensions2.get_Item(StringHelper.toLowerCurrent(StringHelper.dropFirst(path, s))), part.path)) {
                    writer.writeStartElement("Override");
                    writer.writeAttribute("PartName", path);
                    writer.writeAttribute("ContentType", part.path);
                    writer.writeEndElement();
                }
            }

            writer.writeEndElement();
            writer.writeEndDocument();
            writer.close();
            // The finished XML is stored as bytes in the output context under the name computed
            // above.
            settings.getContext().setValue(contentTypesPartName, null, buffer2.toArray());

        } finally {
            if (buffer2 != null) {
                buffer2.dispose();
            }
        }

        // Write parts
        Iterator writeIterator = Iterators.iterate(paths);
        while (writeIterator.hasNext()) {
            DictionaryEntry pair = (DictionaryEntry) writeIterator.next();
            String path2 = (String) pair.getKey();
            String path = path2;
            // Each part is stored under its new name without the leading '/', after checking that
            // character is present; a name without it aborts the save.
            if (path2.charAt(0) != '/') {
                throw new PptException("Internal error: part name without heading '/'");
            }
            path2 = StringHelper.substring(path2, 1, path2.length() - 1);


            PackagePartData part = (PackagePartData) pair.getValue();
            buffer2 = new ByteBuffer2();
            try {
                // Content comes from the first source present, in this order: a loaded element
                // written by PresentationEx.writePart; a relationships reader given the folder of
                // the path, such as "/xl/worksheets/" for "/xl/worksheets/sheet1.xml"; raw bytes;
                // or a source stream copied in 64 KB chunks. A part with none of these throws
                // PptxException.
                if (part.entry != null) {
                    PresentationEx.writePart(settings, buffer2, part.entry);
                } else {
                    if (part.reader != null) {
                        // Relationships part
                        part.reader.loadData(settings, buffer2, StringHelper.substring(path, 0, StringHelper.lastIndexOfChar(path, '/') + 1));
                    } else if (part.data != null) {
                        // In-memory data
                        buffer2.write(part.data, 0, part.data.length);
                    } else if (part.source != null) {
                        CompressedReader sourceReader = part.source.openStream();
                        try {
                            int bytesRead;
                            while ((bytesRead = sourceReader.read(buffer, 0, buffer.length)) != 0) {
                                buffer2.write(buffer, 0, bytesRead);
                            }
                        } finally {
                            if (sourceReader != null) {
                                sourceReader.dispose();
                            }
                        }
                    } else {
                        throw new PptxException("Internal saving error.");
                    }
                }
                settings.getContext().setValue(path2, null, buffer2.toArray());
            } finally {
                if (buffer2 != null) {
                    buffer2.dispose();
                }
            }

        }

        // Call entries
        Iterator entryIterator = Iterators.iterate(packageReader.partsByName.getValues());
        // Once all parts are written, onInitialize is called on every loaded element in the
        // package's part table, including parts that were not written.
        while (entryIterator.hasNext()) {
            OoxmlElementBase OoxmlElementBase = ((PackagePartData) entryIterator.next()).entry;
            if (OoxmlElementBase != null) {
                OoxmlElementBase.onInitialize();
            }
        }
    }

    /**
     * Walks the relationship graph depth first, adding each reachable part and its relationships
     * part to parts; the contains check means a part linked twice or through a cycle is visited
     * once. Links of kind 1 and names that resolve to no part are skipped.
     */
    private static void collectParts(PackageReader reader, PartLock relationships, Hashtable parts) {
        Iterator iterator = Iterators.iterate(relationships);
        while (iterator.hasNext()) {
            ResourceLink relationship = (ResourceLink) iterator.next();
            if (relationship.getKind() == 1) {
                continue;
            }
            PackagePartData part = reader.getPart(relationship.getName());
            if (part == null) {
                continue;
            }
            if (parts.contains(part)) {
                continue;
            }
            parts.addItem(part, part);

            String relsName = PptxPresentationReader.getRelationshipsPartName(part.name);
            PackagePartData relsPart = reader.getPart(relsName);

            // For a loaded element, saveRelationships runs before the relationships part is looked
            // up again, and applyRelationships and fixRelationshipIds run when the element has
            // relationships. If no relationships part exists yet but the element has
            // relationships, one is created with the relationships content type, backed by the
            // element's relationship reader, and registered with the reader.
            if (part.entry != null) {
                part.entry.saveRelationships();

                relsPart = reader.getPart(relsName);
                if (part.entry.getPartRelationships() != null) {
                    part.entry.getPartRelationships().applyRelationships();
                    PresentationEx.fixRelationshipIds(part.entry);
                }

                if (relsPart == null && part.entry.partRelationships != null && part.entry.partRelationships.hasRelationships()) {
                    relsPart = new PackagePartData(relsName);
                    relsPart.path = "application/vnd.openxmlformats-package.relationships+xml";
                    relsPart.reader = part.entry.partRelationships;

                    reader.addPart(relsPart);
                }
            } else if (relsPart != null) {
                // A part without a loaded element keeps its existing relationships part, whose
                // reader is marked valid.
                relsPart.reader.setValid(true);
            }

            // The relationships part is written and walked only when it holds at least one
            // relationship.
            if (relsPart != null && relsPart.reader.hasRelationships()) {
                // Collect relationships and parts from the relationship part
                parts.addItem(relsPart, relsPart);
                collectParts(reader, relsPart.reader, parts);
            }
        }
    }

    /**
     * Gets a chart cell at the specified indexes.
     * @param sheetIndex  The worksheet index.
     * @param column The column index.
     * @param row    The row index.
     */
    public ChartDataCell getCell(int sheetIndex, int column, int row)
    {
        // Missing worksheets up to sheetIndex are added first, so an index past the end grows the
        // workbook instead of failing.
        ensureWorksheets(sheetIndex);
        return getWorksheets().getWorksheet(sheetIndex).getCells().getCell(column, row);
    }

    /**
     * Gets a chart cell at the specified index.
     * @param sheetIndex  The worksheet index.
     * @param cellName The cell name.
     */
    public ChartDataCell getCell(int sheetIndex, String cellName)
    {
        // As with the column and row form, any missing sheets up to sheetIndex are created before
        // the lookup by name.
        ensureWorksheets(sheetIndex);
        return getWorksheets().getWorksheet(sheetIndex).getCells().getCell(cellName);
    }

    /**
     * Sets the data value.
     * @param sheetIndex  The worksheet index.
     * @param cellName The chart cell name.
     * @param value    The data value.
     */
    public ChartDataCell getCell(int sheetIndex, String cellName, Object value)
    {
        ensureWorksheets(sheetIndex);
        // The cell is fetched or created by name, given value through setValue, and returned.
        ChartDataCell cell = getWorksheets().getWorksheet(sheetIndex).getCells().getCell(cellName);
        cell.setValue(value);
        return cell;
    }

    /**
     * Sets the data value.
     * @param sheetIndex  The worksheet index.
     * @param column The column index.
     * @param row    The row index.
     * @param value    The data value.
     */
    public ChartDataCell getCell(int sheetIndex, int column, int row, Object value)
    {
        ensureWorksheets(sheetIndex);
        // The cell is fetched or created by column and row, given value through setValue, and
        // returned.
        ChartDataCell cell = getWorksheets().getWorksheet(sheetIndex).getCells().getCell(column, row);
        cell.setValue(value);
        return cell;
    }

    /**
     * Clears all cells in the worksheet.
     * @param sheetIndex The worksheet index.
     */
    public void clear(int sheetIndex)
    {
        // An index at or past the sheet count is ignored; unlike getCell, clear never creates
        // sheets.
        if (sheetIndex < getWorksheets().size())
        {
            getWorksheets().getWorksheet(sheetIndex).getCells().clear();
        }
    }

    ChartDataCell nextAutoCell()
    {
        // Handed-out positions are tracked in the AUTO_DATA sheet, created on first use: A1 holds
        // the last column used and A2 the current row.
        String autoSheetName = "AUTO_DATA";
        String autoSheetIncellName = "A1";
        String autoSheetInrowName = "A2";
        if (getWorksheets().getWorksheet(autoSheetName) == null)
        {
            getWorksheets().addWorksheet(autoSheetName);
        }
        int usedcolumns = -1;
        int usedrows = -1;

        ChartDataCell cellIncell = getWorksheets().getWorksheet(autoSheetName).getCells().getCell(autoSheetIncellName);
        ChartDataCell cellInrow = getWorksheets().getWorksheet(autoSheetName).getCells().getCell(autoSheetInrowName);
        // On the first call both cells are empty, so the column is 0 and the row is 1; those
        // values are stored and getCell(0, 1) is returned. The next call reads 0, giving column 1
        // on row 1. When the column would pass 65535 it returns to 0 and the row rises by one, and
        // a row past 255 throws InvalidOperationException.
        if (cellIncell.getValue() == null) usedcolumns = 0; else { usedcolumns = cellIncell.getInt(); usedcolumns++; }
        if (cellInrow.getValue() == null) usedrows = 1; else usedrows = cellInrow.getInt();
        if (usedcolumns > 65535)
        {
            usedcolumns = 0;
            usedrows++;
            if (usedrows > 255)
            {
                throw new InvalidOperationException("You reached the limit of worksheet, but you are able to add data using ChartDataCellFactory.GetCell method");
            }
        }
        getWorksheets().getWorksheet(autoSheetName).getCells().getCell(autoSheetIncellName).setInt(usedcolumns);
        getWorksheets().getWorksheet(autoSheetName).getCells().getCell(autoSheetInrowName).setInt(usedrows);
        return getWorksheets().getWorksheet(autoSheetName).getCells().getCell(usedcolumns, usedrows);
    }

    private void ensureWorksheets(int count)
    {
        // count is a sheet index; when it is past the last index, enough sheets are appended to
        // make it valid. With one sheet and index 3, 3 - 0 = 3 sheets are added, giving four. An
        // index at or below size - 1 changes nothing.
        if (count > getWorksheets().size() - 1)
        {
            int countOfAddedWs = count - (getWorksheets().size() - 1);
            for (int i = 0; i < countOfAddedWs; i++)
            {
                getWorksheets().addWorksheet();
            }
        }
    }
}
