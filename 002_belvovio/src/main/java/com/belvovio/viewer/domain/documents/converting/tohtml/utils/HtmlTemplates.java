/*
 * Holds the named templates used when building HTML output: nine FromResourceLoader constants and
 * two inline format strings. Each loader is an anonymous subclass built with a name equal to its
 * field name, and it overrides getContext to return HtmlTemplates.class. All members are static
 * finals created when the class initializes, so every caller shares the same instances.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

import com.belvovio.foundation.utils.FromResourceLoader;

public class HtmlTemplates
{
	/**
	 * To add a template, follow this pattern: pass the name string and return HtmlTemplates.class
	 * from getContext, as every other loader here does.
	 */
	public static final FromResourceLoader HTML_WITH_IMAGE_TEMPLATE = new FromResourceLoader("HTML_WITH_IMAGE_TEMPLATE")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};

	/**
	 * The {0} slot takes raw CSS text placed inside a style element. This template breaks lines
	 * with CRLF, while STYLES_LINK_TEMPLATE below uses a bare LF.
	 */
	public static final String STYLES_BLOCK_TEMPLATE = "\r\n    <style type=\"text/css\">{0}\r\n    </style>";
	// Format - filepath to the stylesheet.
	public static final String STYLES_LINK_TEMPLATE = "\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"{0}\">";

	public static final FromResourceLoader BASE_EXTERNAL_STYLES = new FromResourceLoader("BASE_EXTERNAL_STYLES")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};

	public static final FromResourceLoader HTML_WITH_IMAGE_AND_TRIAL_MESSAGE_TEMPLATE = new FromResourceLoader("HTML_WITH_IMAGE_AND_TRIAL_MESSAGE_TEMPLATE")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};

	public static final FromResourceLoader BASE_EMBEDDED_STYLES = new FromResourceLoader("BASE_EMBEDDED_STYLES")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};

	public static final FromResourceLoader RESPONSIVE_STYLES_BY_WIDTH = new FromResourceLoader("RESPONSIVE_STYLES_BY_WIDTH")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};

	public static final FromResourceLoader RESPONSIVE_STYLES_BY_HEIGHT = new FromResourceLoader("RESPONSIVE_STYLES_BY_HEIGHT")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};

	public static final FromResourceLoader RESPONSIVE_STYLES_BY_ORIENTATION = new FromResourceLoader("RESPONSIVE_STYLES_BY_ORIENTATION")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};

	public static final FromResourceLoader HTML_WITH_SVG_TEMPLATE = new FromResourceLoader("HTML_WITH_SVG_TEMPLATE")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};

	public static final FromResourceLoader HTML_PAGE_TEMPLATE_SVG_EXTERNAL = new FromResourceLoader("HTML_PAGE_TEMPLATE_SVG_EXTERNAL")
	{
		@Override
		protected Class getContext()
		{
			return HtmlTemplates.class;
		}
	};
}
