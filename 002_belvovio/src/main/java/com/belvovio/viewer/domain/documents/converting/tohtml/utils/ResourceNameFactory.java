/*
 * Builds file names for conversion resources from their extension and, optionally, a zero-based
 * index. Two static maps, filled once in the static block, give each known extension a template
 * for the first resource and a template for later ones; unknown extensions use the 'other'
 * templates. Both methods reject null, empty or dot-less extensions with IllegalArgumentException,
 * and the indexed method hands index 0 to the unindexed one.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

import com.aspose.ms.System.Collections.Generic.Dictionary;
import com.aspose.ms.System.StringExtensions;

public class ResourceNameFactory
{
	/**
	 * Both maps hold the same thirteen lower-case keys. Lookups use the exact string, so '.PNG' is
	 * not found and falls back to the other template.
	 */
	private static final Dictionary<String, String> ExtensionToFirstResourceTemplateMap = new Dictionary<>();
	private static final Dictionary<String, String> ExtensionToIndexedResourceTemplateMap;

	static
	{
		ExtensionToFirstResourceTemplateMap.addItem(".css", ResourceNameTemplates.FIRST_STYLESHEET_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".woff", ResourceNameTemplates.FIRST_FONT_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".eot", ResourceNameTemplates.FIRST_FONT_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".ttf", ResourceNameTemplates.FIRST_FONT_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".svg", ResourceNameTemplates.FIRST_GRAPHICS_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".jpg", ResourceNameTemplates.FIRST_IMAGE_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".jpeg", ResourceNameTemplates.FIRST_IMAGE_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".png", ResourceNameTemplates.FIRST_IMAGE_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".bmp", ResourceNameTemplates.FIRST_IMAGE_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".wmf", ResourceNameTemplates.FIRST_IMAGE_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".emf", ResourceNameTemplates.FIRST_IMAGE_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".gif", ResourceNameTemplates.FIRST_IMAGE_NAME_TEMPLATE);
		ExtensionToFirstResourceTemplateMap.addItem(".dib", ResourceNameTemplates.FIRST_IMAGE_NAME_TEMPLATE);

		ExtensionToIndexedResourceTemplateMap = new Dictionary<>();
		ExtensionToIndexedResourceTemplateMap.addItem(".css", ResourceNameTemplates.STYLESHEET_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".woff", ResourceNameTemplates.FONT_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".eot", ResourceNameTemplates.FONT_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".ttf", ResourceNameTemplates.FONT_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".svg", ResourceNameTemplates.GRAPHICS_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".jpg", ResourceNameTemplates.IMAGE_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".jpeg", ResourceNameTemplates.IMAGE_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".png", ResourceNameTemplates.IMAGE_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".bmp", ResourceNameTemplates.IMAGE_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".wmf", ResourceNameTemplates.IMAGE_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".emf", ResourceNameTemplates.IMAGE_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".gif", ResourceNameTemplates.IMAGE_NAME_TEMPLATE);
		ExtensionToIndexedResourceTemplateMap.addItem(".dib", ResourceNameTemplates.IMAGE_NAME_TEMPLATE);
	}

	/**
	 * Validates the extension, then formats the first-resource template with the extension as {0}.
	 */
	public static String createNameFor(String extension)
	{
		if (StringExtensions.isNullOrEmpty(extension))
		{
			throw new IllegalArgumentException("Extension should not be null or empty.");
		}

		if (!StringExtensions.startsWith(extension, "."))
		{
			throw new IllegalArgumentException("Extension should start with dot.");
		}

		// Stylesheet and graphics templates contain no placeholder, so the extension is dropped:
		// '.css' gives 's.css' and '.svg' gives 'g.svg', while '.png' gives 'i.png' and '.xyz'
		// gives 'r.xyz'.
		String template = ExtensionToFirstResourceTemplateMap.containsKey(extension)
				? ExtensionToFirstResourceTemplateMap.get_Item(extension)
				: ResourceNameTemplates.FIRST_OTHER_NAME_TEMPLATE;

		return StringExtensions.format(template, new Object[]{extension});
	}

	/**
	 * Repeats the same checks before the index test, so an index of 0 is validated twice.
	 */
	public static String createNameFor(String extension, int index)
	{
		if (StringExtensions.isNullOrEmpty(extension))
		{
			throw new IllegalArgumentException("Extension should not be null or empty.");
		}

		if (!StringExtensions.startsWith(extension, "."))
		{
			throw new IllegalArgumentException("Extension should start with dot.");
		}

		// Index 0 is the first resource, so it gets the unnumbered name: createNameFor('.png', 0)
		// returns 'i.png'.
		if (index == 0)
		{
			return createNameFor(extension);
		}

		String template = ExtensionToIndexedResourceTemplateMap.containsKey(extension)
				? ExtensionToIndexedResourceTemplateMap.get_Item(extension)
				: ResourceNameTemplates.OTHER_NAME_TEMPLATE;

		// The index fills {0} and the extension fills {1}: ('.png', 2) gives 'i2.png', ('.woff',
		// 1) gives 'f1.woff', ('.css', 3) gives 's3.css' and ('.xyz', 4) gives 'r4.xyz'.
		return StringExtensions.format(template, new Object[]{index, extension});
	}
}
