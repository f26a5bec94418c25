/*
 * Factory for the result objects in com.belvovio.viewer.results (view infos, pages, lines, words,
 * characters, layers, layouts, attachments and text elements), reached through one lazily created
 * shared instance. Each newX method passes its arguments unchanged to the matching Impl
 * constructor and returns the new object typed as its interface, so callers depend only on the
 * interfaces. The methods are instance methods and not final, so a subclass installed with
 * setInstance can override any of them to return other implementations, and later getInstance
 * calls hand out that replacement.
 */
package com.belvovio.viewer.caching.extra;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.results.ArchiveViewInfo;
import com.belvovio.viewer.results.ArchiveViewInfoImpl;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.AttachmentImpl;
import com.belvovio.viewer.results.CadViewInfo;
import com.belvovio.viewer.results.CadViewInfoImpl;
import com.belvovio.viewer.results.CharacterImpl;
import com.belvovio.viewer.results.FileInfo;
import com.belvovio.viewer.results.FileInfoImpl;
import com.belvovio.viewer.results.Layer;
import com.belvovio.viewer.results.LayerImpl;
import com.belvovio.viewer.results.Layout;
import com.belvovio.viewer.results.LayoutImpl;
import com.belvovio.viewer.results.Line;
import com.belvovio.viewer.results.LineImpl;
import com.belvovio.viewer.results.LotusNotesViewInfo;
import com.belvovio.viewer.results.LotusNotesViewInfoImpl;
import com.belvovio.viewer.results.MboxViewInfo;
import com.belvovio.viewer.results.MboxViewInfoImpl;
import com.belvovio.viewer.results.OutlookViewInfo;
import com.belvovio.viewer.results.OutlookViewInfoImpl;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.PageImpl;
import com.belvovio.viewer.results.PdfViewInfo;
import com.belvovio.viewer.results.PdfViewInfoImpl;
import com.belvovio.viewer.results.ProjectManagementViewInfo;
import com.belvovio.viewer.results.ProjectManagementViewInfoImpl;
import com.belvovio.viewer.results.TextElement;
import com.belvovio.viewer.results.TextElementImpl;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.results.ViewInfoImpl;
import com.belvovio.viewer.results.Word;
import com.belvovio.viewer.results.WordImpl;

import java.io.Serializable;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

public class CacheableFactory
{
    /**
     * Static, so all callers of this class share it; it stays null until the first getInstance
     * call or until setInstance stores a value.
     */
    private static CacheableFactory mInstance;

    public static CacheableFactory getInstance()
    {
        // Lazy creation: the first call with nothing installed builds a default factory, and after
        // setInstance(null) the next call builds a fresh one instead of returning null.
        if (mInstance == null)
        {
            mInstance = new CacheableFactory();
        }
        return mInstance;
    }

    /**
     * Replaces the shared factory for all later getInstance calls, while objects already built by
     * the old factory stay as they are; passing null brings back lazy default creation.
     */
    public static void setInstance(final CacheableFactory instance)
    {
        mInstance = instance;
    }

    public ViewInfo newViewInfo(FileType fileType, List<Page> pages)
    {
        return new ViewInfoImpl(fileType, pages);
    }

    public LotusNotesViewInfo newLotusNotesViewInfo(FileType fileType, List<Page> pages, int totalNotesCount)
    {
        return new LotusNotesViewInfoImpl(fileType, pages, totalNotesCount);
    }

    public ArchiveViewInfo newArchiveViewInfo(FileType fileType, List<Page> pages, List<String> directories)
    {
        return new ArchiveViewInfoImpl(fileType, pages, directories);
    }

    /**
     * The return type is fully qualified because the simple name Character would resolve to the
     * implicitly imported java.lang.Character; the list element type in newWord is qualified for
     * the same reason.
     */
    public com.belvovio.viewer.results.Character newCharacter(char value, double x, double y, double width, double height)
    {
        return new CharacterImpl(value, x, y, width, height);
    }

    public FileInfo newFileInfo(FileType fileType)
    {
        return new FileInfoImpl(fileType);
    }

    public Layer newLayer(String name, boolean enabled)
    {
        return new LayerImpl(name, enabled);
    }

    public Layer newLayer(String name)
    {
        return new LayerImpl(name);
    }

    public Layout newLayout(String name, double width, double height)
    {
        return new LayoutImpl(name, width, height);
    }

    public Line newLine(String text, double x, double y, double width, double height, List<Word> words)
    {
        return new LineImpl(text, x, y, width, height, words);
    }

    public Attachment newAttachment(String fileName, String filePath)
    {
        return new AttachmentImpl(fileName, filePath);
    }

    /**
     * This overload and the next differ only in the third parameter, String versus
     * java.nio.file.Path, so the compiler chooses by the argument's static type; a bare null
     * literal there matches both and will not compile without a cast.
     */
    public Attachment newAttachment(String id, String fileName, String filePath, long size)
    {
        return new AttachmentImpl(id, fileName, filePath, size);
    }

    public Attachment newAttachment(String id, String name, Path path, long size)
    {
        return new AttachmentImpl(id, name, path, size);
    }

    /**
     * Like the four-argument String form, but it also takes a FileType, which goes between the
     * path and the size.
     */
    public Attachment newAttachment(String id, String fileName, String filePath, FileType fileType, long size)
    {
        return new AttachmentImpl(id, fileName, filePath, fileType, size);
    }

    public OutlookViewInfo newOutlookViewInfo(FileType fileType, List<Page> pages, List<String> directories)
    {
        return new OutlookViewInfoImpl(fileType, pages, directories);
    }

    /**
     * Every newPage overload takes the page number first and visibility before the optional width
     * and height. Name and lines are both optional, so choose the overload by which of them are
     * known. Page width and height are ints, while lines, words and characters use double sizes.
     */
    public Page newPage(int number, boolean visible)
    {
        return new PageImpl(number, visible);
    }

    public Page newPage(int number, String name, boolean visible)
    {
        return new PageImpl(number, name, visible);
    }

    public Page newPage(int number, String name, boolean visible, int width, int height)
    {
        return new PageImpl(number, name, visible, width, height);
    }

    public Page newPage(int number, boolean visible, int width, int height)
    {
        return new PageImpl(number, visible, width, height);
    }

    public Page newPage(int number, String name, boolean visible, int width, int height, List<Line> lines)
    {
        return new PageImpl(number, name, visible, width, height, lines);
    }

    public Page newPage(int number, boolean visible, int width, int height, List<Line> lines)
    {
        return new PageImpl(number, visible, width, height, lines);
    }

    public PdfViewInfo newPdfViewInfo(FileType fileType, List<Page> pages, boolean allowPrinting)
    {
        return new PdfViewInfoImpl(fileType, pages, allowPrinting);
    }

    public CadViewInfo newCadViewInfo(FileType fileType, List<Page> pages, List<Layer> layers, List<Layout> layouts)
    {
        return new CadViewInfoImpl(fileType, pages, layers, layouts);
    }

    public ProjectManagementViewInfo newProjectManagementViewInfo(FileType fileType, List<Page> pages, Date startDate, Date finishDate)
    {
        return new ProjectManagementViewInfoImpl(fileType, pages, startDate, finishDate);
    }

    /**
     * T must be Serializable and is inferred from value, so passing a String gives a
     * TextElement<String>.
     */
    public <T extends Serializable> TextElement<T> newTextElement(T value, double x, double y, double width, double height)
    {
        return new TextElementImpl<T>(value, x, y, width, height);
    }

    /**
     * Takes the same three arguments as newLotusNotesViewInfo, including the count named
     * totalNotesCount, but builds an MboxViewInfoImpl.
     */
    public MboxViewInfo newMboxViewInfo(FileType fileType, List<Page> pages, int totalNotesCount)
    {
        return new MboxViewInfoImpl(fileType, pages, totalNotesCount);
    }

    public Word newWord(String text, double x, double y, double width, double height, List<com.belvovio.viewer.results.Character> characters)
    {
        return new WordImpl(text, x, y, width, height, characters);
    }
}
