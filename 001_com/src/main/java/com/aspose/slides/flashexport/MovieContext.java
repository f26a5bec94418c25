/*
 * Holds the shared state of one export run: the BitWriter over the output stream, the export
 * options, and registries that hand out ids for font faces and for byte-data blobs. Pages are
 * built between beginPage and endPage. Each endPage queues the current PageExporter and raises the
 * page count that bookmark strings embed. Text items and links record bookmark strings and feed
 * the OutlineBuilder. On the last page only, finish writes the default font, resources and a tag
 * with code 1. It then exports every queued page. defaultFont is set only by initDefaultFont.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.export.flash.TextItem;
import com.aspose.slides.export.flash.TextLink;
import com.aspose.slides.font.names.FontFace;
import com.aspose.slides.font.names.FontFactory;
import com.aspose.slides.export.hashing.Checksums;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.ms.runtime.system.compat.java.lang.helpers.BitMath;
import com.aspose.slides.ms.runtime.system.compat.java.lang.helpers.CollectionIterators;
import com.aspose.slides.ms.runtime.system.compat.java.lang.helpers.ShortBoxes;

import java.util.Iterator;

public class MovieContext {
    private BitWriter writer;
    private ExportOptions document;
    /**
     * One counter feeds allocateId for fonts, data blobs and any other caller, so ids come from a
     * single sequence and do not repeat until the short wraps.
     */
    private short idCounter = 300;
    private Hashtable fontIds = new Hashtable();
    /**
     * FontText objects are stored under the boxed font id and created lazily by getFontText.
     */
    private Hashtable fontTexts = new Hashtable();
    /**
     * Maps the checksum key of a byte array to the id assigned to that content.
     */
    private Hashtable glyphSetIds = new Hashtable();
    /**
     * Maps a text item's title to its bookmark string; when a title repeats, the later bookmark
     * replaces the earlier one.
     */
    private Hashtable bookmarkNames = new Hashtable();
    private ArrayList tags = new ArrayList();
    private PageExporter currentPage;
    private int pageCount;
    private FontFace defaultFont;
    private OutlineBuilder links;

    public MovieContext(Stream stream, ExportOptions document) {
        writer = new BitWriter(stream);
        this.document = document;
        links = new OutlineBuilder(this.document.getJpegQuality());
    }

    public void beginPage(short frameIndex, SizeF size) {
        // Replaces any previous current page; the new page joins the queue only when endPage runs.
        currentPage = new PageExporter(this, frameIndex, size.getHeight());
    }

    public void endPage(SpriteWriter spriteWriter) {
        // Text is added before the page is queued, and pageCount rises only afterwards. Bookmarks
        // made while a page is open therefore carry that page's zero-based index.
        currentPage.addText(spriteWriter);
        tags.addItem(currentPage);
        pageCount++;
    }

    public boolean hasFont(FontFace fontFace) {
        return fontIds.get_Item(fontFace) != null;
    }

    /**
     * Returns the cached id for a face; otherwise it allocates the next id and caches it, so each
     * face keeps one stable id.
     */
    public short getFontId(FontFace fontFace) {
        Object existingId = fontIds.get_Item(fontFace);
        if (existingId != null) {
            return (Short) existingId;
        }
        short id = allocateId();
        fontIds.set_Item(fontFace, ShortBoxes.box(id));
        return id;
    }

    public FontText getFontText(FontFace fontFace) {
        short id = getFontId(fontFace);
        FontText text = (FontText) fontTexts.get_Item(ShortBoxes.box(id));
        if (text == null) {
            text = new FontText(fontFace);
            // Every new FontText starts with a space character before any other text is added.
            text.addText(" ");
            fontTexts.set_Item(ShortBoxes.box(id), text);
        }
        return text;
    }

    public boolean hasGlyphSet(byte[] data) {
        return glyphSetIds.get_Item(Checksums.compute(data).getGuid().getKey()) != null;
    }

    public short getGlyphSetId(byte[] data) {
        // Lookup is by content, not by array identity: two arrays with the same checksum key share
        // one id.
        Guid fingerprint = Checksums.compute(data).getGuid();
        Object existingId = glyphSetIds.get_Item(fingerprint.getKey());
        if (existingId != null) {
            return (Short) existingId;
        }
        short id = allocateId();
        glyphSetIds.set_Item(fingerprint.getKey(), ShortBoxes.box(id));
        return id;
    }

    public void addTextItem(TextItem textItem) {
        String bookmark = formatBookmark(textItem.getPosition().getLocation());
        bookmarkNames.set_Item(textItem.getTitle(), bookmark);
        // The value of getFrameDelay serves as the outline level. A value of zero or less, or a
        // hidden item, adds no outline entry, but the bookmark name above is still recorded.
        int level = document.getFrameDelay();
        if (level > 0 && !textItem.isHidden()) {
            links.addOutline(level, textItem.getTitle(), bookmark);
        }
    }

    public void addTextLink(TextLink textLink) {
        String bookmark = formatBookmark(textLink.getPosition().getLocation());
        // A link is added only if its level is below the value of getVersion. For example, with a
        // value of 3, levels 0 to 2 are added and 3 or more are dropped.
        int limit = document.getVersion();
        if (textLink.getLevel() < limit) {
            links.addOutline(textLink.getLevel(), textLink.getTitle(), bookmark);
        }
    }

    public void initDefaultFont() {
        defaultFont = FontFactory.getInstance().createFont(document.getFontName(), 0, "Arial");
        // The default font's FontText gathers the space plus every string value of the font, shape
        // and image tables, so it covers the characters they use.
        FontText defaultText = getFontText(defaultFont);
        addBookmarks(document.getFontTable(), defaultText);
        addBookmarks(document.getShapeTable(), defaultText);
        addBookmarks(document.getImageTable(), defaultText);
    }

    public short allocateId() {
        // Pre-increment, so the first call returns 301. Past 32767 the short wraps to negative
        // values.
        return ++idCounter;
    }

    public void finish(boolean onLastPage) {
        // Font, resources and the zero-length tag with code 1 (SHOW_FRAME in SwfTagCode) are
        // written only when this is the last page, and before the pages are exported.
        if (onLastPage) {
            TextFontWriter fontWriter = new TextFontWriter(this);
            fontWriter.writeFont(defaultFont);
            ResourceWriter resWriter = new ResourceWriter(this);
            resWriter.write();
            getWriter().writeTag(1, 0);
        }
        // Every queued page is exported on each call, receiving its queue index and the same flag.
        for (int i = 0; i < tags.size(); i++) {
            PageExporter pageTag = (PageExporter) tags.get_Item(i);
            pageTag.exportPage(i, onLastPage);
        }
    }

    private static void addBookmarks(Hashtable texts, FontText textSource) {
        // Only the entry values are read; keys are ignored, and order follows the table's
        // iteration.
        Iterator<?> iterator = CollectionIterators.iteratorOf(texts);
        while (iterator.hasNext()) {
            DictionaryEntry entry = (DictionaryEntry) iterator.next();
            textSource.addText((String) entry.getValue());
        }
    }

    private String formatBookmark(PointF p) {
        // The page number is the count of pages ended so far. Coordinates are converted from
        // points to twips, so x = 10 pt becomes 200.
        return StringHelper.format("bookmark://?page={0}&x={1}&y={2}",
                new Object[]{BitMath.box(pageCount), BitMath.box(UnitConverter.pointsToTwips(p.getX())), BitMath.box(UnitConverter.pointsToTwips(p.getY()))});
    }

    public ExportOptions getDocument() {
        return document;
    }

    public BitWriter getWriter() {
        return writer;
    }

    public ArrayList getTags() {
        return tags;
    }

    public PageExporter getCurrentPage() {
        return currentPage;
    }

    public FontFace getDefaultFont() {
        return defaultFont;
    }

    public Hashtable getBookmarkNames() {
        return bookmarkNames;
    }

    public OutlineBuilder getLinks() {
        return links;
    }
}
