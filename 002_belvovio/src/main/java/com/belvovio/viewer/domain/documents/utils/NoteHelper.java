/*
 * Resolves a default font name to a font file path and wraps that path in a DocumentFontsSubsystem
 * for loading note documents.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.StringExtensions;
import com.aspose.note.fonts.DocumentFontsSubsystem;
import com.belvovio.foundation.utils.common.FontsHelper;

public class NoteHelper {
	public static DocumentFontsSubsystem getFontsSubSystem(String defaultFontName)
	{
		if (!StringExtensions.isNullOrEmpty(defaultFontName))
		{
			String fontFullPath = FontsHelper.getFullPathForFontByName(defaultFontName);
			if (!StringExtensions.isNullOrEmpty(fontFullPath))
			{
				return new DocumentFontsSubsystem(fontFullPath);
			}
		}
		// Null comes back when the name is null or empty, or when no font path is found for it.
		return null;
	}
}
