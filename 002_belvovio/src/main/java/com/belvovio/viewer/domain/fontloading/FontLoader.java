/*
 * Keeps one process-wide list of user font sources and registers its folder sources with the font
 * settings of the library that matches a file type. loadFor maps the file type to a document type
 * and calls the matching setFor method. Each setFor method applies once and sets a flag, and
 * resetFontSources undoes whatever was applied, clears the flags and empties the list. Because the
 * flags block reapplying, changed sources only reach a library after resetFontSources.
 */
package com.belvovio.viewer.domain.fontloading;

import com.aspose.cells.FontConfigs;
import com.aspose.imaging.FontSettings;
import com.aspose.ms.System.IO.Directory;
import com.aspose.ms.lang.Operators;
import com.aspose.pdf.FontRepository;
import com.aspose.pdf.SystemFontSource;
import com.aspose.pdf.internal.l65f.l0t;
import com.aspose.slides.FontsLoader;
import com.aspose.words.FontSourceBase;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.FileTypeUtils;
import com.belvovio.viewer.fonts.FolderFontSource;
import com.belvovio.viewer.fonts.FontSource;
import com.belvovio.viewer.fonts.SearchOption;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.EnumerableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class FontLoader
{
    /**
     * Eagerly created single instance; all state below is shared by every caller of getInstance.
     */
    private static final FontLoader mInstance = new FontLoader();
    private List<FontSource> _fontSources;
    /**
     * One flag per library, set when its fonts were registered and cleared by the matching reset;
     * until then every further setFor call for that library returns at once.
     */
    private boolean _setForPdf, _setForWords, _setForCells, _setForSlides, _setForImages;

    private FontLoader()
    {
    }

    public static FontLoader getInstance()
    {
        return mInstance;
    }

    public final void setFontSources(Iterable<FontSource> fontSources)
    {
        // The elements are copied into a new ArrayList; ArrayList matches the List overload more
        // closely, so this calls setFontSources(List) rather than itself.
        setFontSources(new ArrayList<FontSource>(Utils.toList(fontSources)));
    }

    public final void loadFor(FileType fileType)
    {
        loadFor(fileType, NullLogger.INSTANCE);
    }

    public void loadFor(FileType fileType, ILogger logger)
    {
        List<FolderFontSource> folderFontSources = getFolderFontSources();
        // An empty list, including when no sources were ever set, registers nothing and leaves
        // every flag unchanged.
        if (!folderFontSources.isEmpty())
        {
            // A null file type skips only this trace and is still passed on to load.
            if (fileType != null)
                logger.trace("Loading fonts for {} file type", fileType.getFileFormat());
            load(fileType, folderFontSources);
        }
    }

    public final void resetFontSources()
    {
        resetForCells();
        resetForPdf();
        resetForWords();
        resetForSlides();
        resetForImages();
        setFontSources(new ArrayList<>());
    }

    private void load(FileType fileType, List<FolderFontSource> fontSources)
    {
        // Code 1 calls setForWords, 2 setForPdf, 3 setForSlides, 4 setForCells and 5 setForImages;
        // any other code is only logged and nothing is registered.
        int documentType = FileTypeUtils.mapToDocumentType(fileType);
        switch (documentType)
        {
            case 1:
                setForWords(fontSources);
                break;
            case 2:
                setForPdf(fontSources);
                break;
            case 3:
                setForSlides(fontSources);
                break;
            case 4:
                setForCells(fontSources);
                break;
            case 5:
                setForImages(fontSources);
                break;
            default:
                ViewerLogger.error("d3e7f6d72ce7 - Unexpected document type: {}", documentType);
        }
    }

    private Collection<String> getAllFolders(String folderPath)
    {
        List<String> folders = new ArrayList<>();
        folders.add(folderPath);
        // The folder itself comes first, followed by the subdirectories Directory.getDirectories
        // returns for it.
        folders.addAll(Arrays.asList(Directory.getDirectories(folderPath, "*", 1)));
        return folders;
    }

    private void setForImages(List<FolderFontSource> fontSources)
    {
        if (_setForImages)
            return;

        // Library default folders come first and user folders are appended; the same combined list
        // goes to both image font settings classes.
        List<String> defaultFontFolders = new ArrayList<>(Arrays.asList(FontSettings.getDefaultFontsFolders()));
        List<String> fontFolders = flattenFontSources(fontSources);

        defaultFontFolders.addAll(fontFolders);

        FontSettings.setFontsFolders(defaultFontFolders.toArray(new String[0]));
        com.aspose.psd.FontSettings.setFontsFolders(defaultFontFolders.toArray(new String[0]), false);
        _setForImages = true;
    }

    private void setForPdf(List<FolderFontSource> fontSources)
    {
        if (_setForPdf)
            return;

        for (FolderFontSource fontSource : fontSources)
            FontRepository.getSources().add(new com.aspose.pdf.FolderFontSource(fontSource.getFolderPath()));

        _setForPdf = true;
    }

    private void setForWords(List<FolderFontSource> clearedFontDirectories)
    {
        if (_setForWords)
            return;

        // retrieve default aspose words folder Font Sources
        com.aspose.words.FontSettings settings = new com.aspose.words.FontSettings();
        // The default sources of a fresh FontSettings are kept and user folders appended, then the
        // combined array replaces the sources of the shared default instance.
        ArrayList<FontSourceBase> fontSources =
            new ArrayList<FontSourceBase>(Arrays.asList(settings.getFontsSources()));

        for (FolderFontSource fontDirectory : clearedFontDirectories)
        {
            // Subfolders are not expanded through flattenFontSources here; each source passes its
            // isRecursive flag instead.
            fontSources.add(new com.aspose.words.FolderFontSource(
                fontDirectory.getFolderPath(), fontDirectory.isRecursive()));
        }

        FontSourceBase[] updatedFontSources = fontSources.toArray(new FontSourceBase[0]);
        com.aspose.words.FontSettings.getDefaultInstance().setFontsSources(updatedFontSources);

        _setForWords = true;
    }

    private void setForCells(List<FolderFontSource> fontSources)
    {
        if (_setForCells)
            return;
        // Replaces the spreadsheet font sources with only the user folders, each with its
        // recursive flag; unlike setForWords, no defaults are merged in.
        com.aspose.cells.FontSourceBase[] toSet =
            EnumerableUtils.select(
                    fontSources, (fontSource) ->
                        Operators.as(new com.aspose.cells.FolderFontSource(fontSource.getFolderPath(), fontSource.isRecursive()), com.aspose.cells.FontSourceBase.class))
                .toArray(new com.aspose.cells.FontSourceBase[0]);
        FontConfigs.setFontSources(toSet);

        _setForCells = true;
    }

    private void setForSlides(List<FolderFontSource> fontSources)
    {
        if (_setForSlides)
            return;

        // Presentations get a flat list of paths, with subfolders already expanded by
        // flattenFontSources.
        String[] folders = flattenFontSources(fontSources).toArray(new String[0]);
        FontsLoader.loadExternalFonts(folders);

        _setForSlides = true;
    }

    private void resetForImages()
    {
        if (_setForImages)
        {
            FontSettings.reset();
            com.aspose.psd.FontSettings.reset();

            _setForImages = false;
        }
    }

    private void resetForPdf()
    {
        if (_setForPdf)
        {
            // Collects the SystemFontSource entries, clears the repository and re-adds only those,
            // so every other source is dropped, including ones added outside this class.
            List<com.aspose.pdf.FontSource> defaultFontSources = new ArrayList<>();

            l0t iterator = FontRepository.getSources().iterator();
            while (((Iterator) iterator).hasNext())
            {
                com.aspose.pdf.FontSource source = (com.aspose.pdf.FontSource) ((Iterator) iterator).next();
                if (Operators.is(source, SystemFontSource.class))
                    defaultFontSources.add(source);
            }

            FontRepository.getSources().clear();

            for (com.aspose.pdf.FontSource fontSource : defaultFontSources)
                FontRepository.getSources().add(fontSource);

            _setForPdf = false;
        }
    }

    private void resetForWords()
    {
        if (_setForWords)
        {
            com.aspose.words.FontSettings settings = new com.aspose.words.FontSettings();
            // Restores the default instance to the sources a fresh FontSettings reports,
            // discarding the appended folders.
            com.aspose.words.FontSettings.getDefaultInstance().setFontsSources(settings.getFontsSources());

            _setForWords = false;
        }
    }

    private void resetForCells()
    {
        if (_setForCells)
        {
            FontConfigs.setFontFolders(new String[] { }, false);

            _setForCells = false;
        }
    }

    private void resetForSlides()
    {
        if (_setForSlides)
        {
            FontsLoader.clearCache();
            _setForSlides = false;
        }
    }

    private List<FolderFontSource> getFolderFontSources()
    {
        List<FolderFontSource> folderSources = new ArrayList<>();
        for (FontSource fontSource : getFontSources())
        {
            // Each stored source is cast to FolderFontSource; the null check skips only null
            // entries in the list.
            FolderFontSource folderFontSource = (FolderFontSource) fontSource;
            if (folderFontSource != null)
                folderSources.add(folderFontSource);
        }
        return folderSources;
    }

    private List<String> flattenFontSources(List<FolderFontSource> fontSources)
    {
        List<String> fontFolders = new ArrayList<>();
        // TOP_FOLDER_ONLY adds just the path, and ALL_FOLDERS adds the path and its
        // subdirectories; any other option adds nothing. For example, top-only "/a" and
        // all-folders "/b" with child "/b/c" give "/a", "/b", "/b/c".
        for (FolderFontSource fontSource : fontSources)
            if (fontSource.getSearchOption() == SearchOption.TOP_FOLDER_ONLY)
                fontFolders.add(fontSource.getFolderPath());
            else if (fontSource.getSearchOption() == SearchOption.ALL_FOLDERS)
                fontFolders.addAll(getAllFolders(fontSource.getFolderPath()));
        return fontFolders;
    }

    public List<FontSource> getFontSources()
    {
        // Created lazily, so this never returns null, even before any setter runs or after null
        // was set.
        if (_fontSources == null)
            _fontSources = new ArrayList<>();
        return _fontSources;
    }

    public void setFontSources(List<FontSource> fontSources)
    {
        // Stores the caller's list itself, so changes made later through either reference are
        // shared, and loadFor sees them at call time.
        _fontSources = fontSources;
    }
}
