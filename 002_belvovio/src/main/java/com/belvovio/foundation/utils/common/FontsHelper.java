/*
 * Registers extra font directories with several Aspose document libraries, and finds a system font
 * file by its family name. The public entry points call per-library setters. Each setter checks
 * its paths through checkThatPathPointsOnDirectoryAndItExists and then updates that library's
 * process-wide font settings. The setters run one after another and each throws on a bad path, so
 * a failure partway leaves the earlier libraries already updated. getFullPathForFontByName works
 * apart from the setters and scans the operating system's font folder.
 */
package com.belvovio.foundation.utils.common;

import com.aspose.cells.FontConfigs;
import com.aspose.ms.System.Drawing.Text.PrivateFontCollection;
import com.aspose.ms.System.IO.Directory;
import com.aspose.ms.System.IO.FileNotFoundException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.note.fonts.DocumentFontsSubsystem;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.pdf.FolderFontSource;
import com.aspose.pdf.FontRepository;
import com.aspose.slides.FontsLoader;
import com.aspose.words.FontSettings;
import com.aspose.words.FontSourceBase;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontsHelper {
	/**
	 * Read once at class load, this value chooses between the Windows and the Linux font folder in
	 * getFullPathForFontByName.
	 */
	private static final String OS_NAME = System.getProperty("os.name");
	private static final String SYSTEM_ROOT  = System.getenv("WINDIR");

	/**
	 * Covers Note, Images, Slides and PDF only, in that order; unlike setFonts, it leaves Words
	 * and Cells untouched.
	 */
	public static void LoadFontsFromAdditionalCatalog(List<String> directoriesList) throws IOException {
		loadFontsForAsposeNote(directoriesList);
		setForImages(directoriesList);
		setForSlides(directoriesList);
		setForPdf(directoriesList);
	}

	public static void loadFontsForAsposeNote(List<String> directoriesList) {

		for (String directory : directoriesList) {
			try {
				DocumentFontsSubsystem.getDefault().loadFontsFromFolder(directory);
			} catch (ArgumentException e) {
				// Loading a folder whose fonts the Note subsystem already holds raises this exact
				// message, which is logged at trace while the loop moves on to the next directory;
				// any other argument error aborts the loop.
				if ("An element with the same key already exists in the dictionary.".equals(e.getMessage())) {
					ViewerLogger.trace(e, "d3f8ef4d5e38 - Ignored");
					// fonts already loaded from this folder are ignored
				} else {
					ViewerLogger.error(e, "d3f8e1e25f48");
					throw new BelvoVioViewerException(e);
				}
			} catch (IOException e) {
				ViewerLogger.error(e, "d3f8e1e25f48");
				throw new BelvoVioViewerException(e);
			}
		}
	}

	/**
	 * Returns the first file whose first font family matches fontName, or null when none does;
	 * each file in the folder is loaded in turn, so the cost grows with the folder's size.
	 */
	public static String getFullPathForFontByName(String fontName)
	{
		String fontsFolder = StringExtensions.Empty;
		if (OS_NAME.startsWith("Windows"))
		{
			fontsFolder = SYSTEM_ROOT + "\\Fonts";
		}
		else
		{
			fontsFolder = "/usr/share/fonts";
		}

		for (String entry : Directory.getFiles(fontsFolder, "*.*", 1))
		{
			// A fresh collection per file limits each check to that file's families, and the
			// finally block disposes of it on every exit, including the early return and the
			// continue.
			PrivateFontCollection fontCol = new PrivateFontCollection();
			try
			{
				try {
					fontCol.addFontFile(entry);
				}
				catch(FileNotFoundException e)
				{
					if (ViewerLogger.isTraceEnabled()) {
						ViewerLogger.trace(e, "2c358133ddbd");
					} else {
						ViewerLogger.debug("2c358133ddbd - Unsupported font: {}", entry);
					}
				}
				// A file that failed to load leaves the collection empty, so the loop skips it
				// here.
				if (fontCol.getFamilies().length == 0)
				{
					continue;
				}

				// Only the first family of each file is compared.
				if (StringExtensions.equals( fontCol.getFamilies()[0].getName(), fontName, (short)3))
				{
					return entry;
				}

			}finally
			{
				fontCol.dispose();
			}
		}
		return null;
	}

	public static void setFonts(List<String> fontDirectories) {
		// A null or empty list does nothing.
		if (fontDirectories != null && fontDirectories.size() > 0) {
			setForPdf(fontDirectories);
			setForWords(fontDirectories);
			setForCells(fontDirectories);
			setForSlides(fontDirectories);
			setForImages(fontDirectories);
		}
	}

	/**
	 * Sets the new fonts folder to the existing fonts sources
	 *
	 * @param fontDirectories Folders which contains required fonts.
	 */
	private static void setForPdf(List<String> fontDirectories) {
		// Each entry is validated inside the loop, so an invalid second path throws after the
		// first has already been added to the global sources, and loadFonts is then never reached;
		// null entries are skipped.
		for (String fontDirectory : fontDirectories) {
			if (fontDirectory != null) {
				File file = new File(fontDirectory);
				checkThatPathPointsOnDirectoryAndItExists(file);
				FontRepository.getSources().add(new FolderFontSource(file.getAbsolutePath()));
			}
		}
		FontRepository.loadFonts();
	}

	/**
	 * Sets the new fonts folder to the existing fonts sources
	 *
	 * @param fontDirectories Folders which contains required fonts.
	 */
	public static void setForWords(List<String> fontDirectories) {
		// Arrays.asList returns a fixed-size view, so it is copied into an ArrayList before
		// appending; the existing sources are kept and the new folders come after them.
		List<FontSourceBase> fontSources = new ArrayList<FontSourceBase>(Arrays.asList(FontSettings.getDefaultInstance().getFontsSources()));
		for (String fontDirectory : fontDirectories) {
			if (fontDirectory != null) {
				File file = new File(fontDirectory);
				checkThatPathPointsOnDirectoryAndItExists(file);
				fontSources.add(new com.aspose.words.FolderFontSource(file.getAbsolutePath(), true));
			}
		}

		FontSourceBase[] updatedFontSources = fontSources.toArray(new FontSourceBase[0]);
		FontSettings.getDefaultInstance().setFontsSources(updatedFontSources);
	}

	/**
	 * Updates font folders for Aspose.Cells library
	 */
	public static void setForCells(List<String> fontDirectories) {
		if (fontDirectories != null) {
			// Every path is checked before setFontFolders runs, so one bad path leaves the Cells
			// settings unchanged.
			for (String dirPath : fontDirectories) {
				checkThatPathPointsOnDirectoryAndItExists(new File(dirPath));
			}
			FontConfigs.setFontFolders(fontDirectories.toArray(new String[0]), true);
		}
	}

	/**
	 * Loads extra fonts to Aspose.Slides library
	 */
	private static void setForSlides(List<String> fontDirectories) {
		for (String dirPath : fontDirectories) {
			checkThatPathPointsOnDirectoryAndItExists(new File(dirPath));
		}
		FontsLoader.loadExternalFonts(fontDirectories.toArray(new String[0]));
	}


	/**
	 * Add list of directories to the fonts directories for 'Aspose.Imaging' and 'Aspose.PSD' components.
	 *
	 * @param fontDirectories list of directories to add
	 */
	public static void setForImages(List<String> fontDirectories) {
		for (String dirPath : fontDirectories) {
			checkThatPathPointsOnDirectoryAndItExists(new File(dirPath));
		}

		try {
			// Imaging is set before PSD, so if the PSD call fails, Imaging already holds the new
			// folders.
			com.aspose.imaging.FontSettings.setFontsFolders(fontDirectories.toArray(new String[0]), true);
		} catch (Exception e) {
			BelvovioLogger.error(e, "716c36d05ac8");
			throw new BelvoVioException(e);
		}
		try {
			com.aspose.psd.FontSettings.setFontsFolders(fontDirectories.toArray(new String[0]), true);
		} catch (Exception e) {
			BelvovioLogger.error(e, "df67si96c561");
			throw new BelvoVioException(e);
		}
	}

	/**
	 * Throws BelvoVioException when the path is missing or is a file. A warning is logged first.
	 */
	private static void checkThatPathPointsOnDirectoryAndItExists(File file) {
		// Existence is checked before isDirectory, so a missing path reports "does not exist"
		// rather than the message about pointing at a file.
		if (!file.exists()) {
			BelvovioLogger.warning("5593210d0c5e");
			throw new BelvoVioException("The font directory does not exist: " +  file.getAbsolutePath());
		}
		if (!file.isDirectory()) {
			BelvovioLogger.warning("1d93f749a868");
			throw new BelvoVioException("The font directory path should point on directory while it points on file: " + file.getAbsolutePath());
		}
	}
}
