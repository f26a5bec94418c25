/*
 * Converts one page of a Words document, or all pages as one output, to fixed-layout HTML and
 * routes every external resource through the ResourceStreamFactory. convertPage stores per-page
 * state in fields and builds HtmlFixedSaveOptions whose resource callback calls resourceSaving. It
 * then saves, prefixes the buffered CSS font families and writes the styles resource. Because the
 * callback reads those fields, an instance must convert one page at a time.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

import com.aspose.html.internal.ms.System.IO.Path;
import com.aspose.words.Document;
import com.aspose.words.HtmlFixedSaveOptions;
import com.aspose.words.PageRange;
import com.aspose.words.PageSet;
import com.aspose.words.ResourceSavingArgs;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.ICssClassPrefixFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.IResourceObjectFactory;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StringUtils;

import java.io.OutputStream;

public class WordsToFixedHtmlSaver
{
	private final Document _document;
	private final HtmlViewOptions _options;
	private final ResourceStreamFactory _resourceStreamFactory;
	private final IResourceObjectFactory _resourceObjectFactory;
	private final ICssClassPrefixFactory _cssClassPrefixFactory;
	private final IDocumentSavingCallback _documentSavingCallback;
	private int _currentPageNumber;
	private String _currentCssClassPrefix;
	private ByteArrayStream _styleResourceStream;
	private Resource _stylesResource;

	public WordsToFixedHtmlSaver(Document document, HtmlViewOptions options,
								 ResourceStreamFactory resourceStreamFactory, IResourceObjectFactory resourceObjectFactory,
								 ICssClassPrefixFactory cssClassPrefixFactory,
								 IDocumentSavingCallback documentSavingCallback)
	{
		_document = document;
		_options = options;

		_resourceStreamFactory = resourceStreamFactory;
		_resourceObjectFactory = resourceObjectFactory;
		_cssClassPrefixFactory = cssClassPrefixFactory;
		_documentSavingCallback = documentSavingCallback;
	}

	public void convertPage(int pageNumber, OutputStream destination)
	{
		// Reset for each page before the save starts: resourceSaving reads these fields, and a
		// buffer left over from an earlier page would mix that page's CSS into this one.
		_currentPageNumber = pageNumber;
		_styleResourceStream = new ByteArrayStream();
		_currentCssClassPrefix = _cssClassPrefixFactory.createCssClassPrefix(pageNumber);
		_stylesResource = _resourceObjectFactory.createResource(".css", false);

		try (ResourceCounter resourceCounter = new ResourceCounter())
		{
			// The holder closes before the counter and after updateFontFamiliesAndSaveStyles has
			// added the styles stream, so closeResourceStream runs for every resource stream,
			// including the stylesheet.
			try (ResourceHolder resourceHolder = new ResourceHolder(_resourceStreamFactory::closeResourceStream))
			{
				HtmlFixedSaveOptions saveOptions = getSaveOptions(pageNumber, resourceCounter, resourceHolder);
				_document.save(destination, saveOptions);
				// Runs only after save returns, when Words has written the whole stylesheet into
				// the buffer.
				updateFontFamiliesAndSaveStyles(resourceHolder);
			}
		}
		catch (Exception e)
		{
			ViewerLogger.error(e, "d4e9710590cc - {}", e.getMessage());
			throw new BelvoVioViewerException(e);
		}
	}

	public void resourceSaving(ResourceSavingArgs args, ResourceCounter resourceCounter,
		ResourceHolder resourceHolder)
	{
		try
		{
			String resourceFileName = args.getResourceFileName();
			String extension = Path.getExtension(resourceFileName);
			// During the save, CSS goes to the in-memory buffer rather than a page stream. The
			// buffer is kept open so it can be read and rewritten afterwards, while Words links to
			// the URL of the page's styles resource.
			if (".css".equals(extension))
			{
				args.setResourceFileName(_stylesResource.getFileName());
				args.setResourceStream(_styleResourceStream);
				args.setKeepResourceStreamOpen(true);
				args.setResourceFileUri(_resourceStreamFactory.createResourceUrl(_currentPageNumber, _stylesResource));
			}
			else
			{
				// Indexes count per extension within this page: the first '.png' gets 0, the
				// second 1.
				int index = resourceCounter.add(extension);
				// Font extensions, matched in any case, set the nested flag passed to the resource
				// factory.
				boolean nested = ".woff".equalsIgnoreCase(extension) || ".eot".equalsIgnoreCase(extension) || ".ttf".equalsIgnoreCase(extension);
				Resource resource = _resourceObjectFactory.createResource(extension, index, nested);
				OutputStream resourceStream = _resourceStreamFactory.createResourceStream(_currentPageNumber, resource);
				String resourceUrl = _resourceStreamFactory.createResourceUrl(_currentPageNumber, resource);
				resourceHolder.add(_currentPageNumber, resource, resourceStream);
				args.setResourceStream(resourceStream);
				args.setResourceFileUri(resourceUrl);
				args.setResourceFileName(resource.getFileName());
				// Kept open so the stream stays usable until the holder hands it to
				// closeResourceStream.
				args.setKeepResourceStreamOpen(true);
			}
		}
		catch (Exception e)
		{
			ViewerLogger.error(e, "b165fc399296 - {}", e.getMessage());
			throw new BelvoVioViewerException(e);
		}
	}

	private HtmlFixedSaveOptions getSaveOptions(int pageNumber, ResourceCounter resourceCounter,
												ResourceHolder resourceHolder)
	{
		HtmlFixedSaveOptions saveOptions = new HtmlFixedSaveOptions();
		saveOptions.setShowPageBorder(false);
		saveOptions.setUseTargetMachineFonts(_options.isExcludeFonts());
		saveOptions.setResourceSavingCallback(
			(args) -> this.resourceSaving(args, resourceCounter, resourceHolder));
		// With nothing embedded, every font, stylesheet, image and SVG passes through
		// resourceSaving as a separate resource.
		saveOptions.setExportEmbeddedFonts(false);
		saveOptions.setExportEmbeddedCss(false);
		saveOptions.setExportEmbeddedImages(false);
		saveOptions.setExportEmbeddedSvg(false);
		saveOptions.getMetafileRenderingOptions().setRenderingMode(2);
		if (!_options.isForSinglePage())
		{
			// Page numbers are one-based while PageSet is zero-based, so page 3 saves index 2.
			saveOptions.setPageSet(new PageSet(pageNumber - 1));
		}
		else
		{
			try
			{
				// Single-page output saves every page in one document: five pages give the range 0
				// to 4.
				saveOptions.setPageSet(new PageSet(new PageRange[]{new PageRange(0, _document.getPageCount() - 1)}));
			}
			catch (Exception e)
			{
				ViewerLogger.error(e, "a3d8c1c29861 - {}", e.getMessage());
				throw new BelvoVioViewerException(e);
			}
		}

		// The same prefix is later added to the @font-face family names, so a page's class names
		// and fonts share it.
		saveOptions.setCssClassNamesPrefix(_currentCssClassPrefix);
		// Without a callback in the options there is nothing to notify.
		if (_documentSavingCallback != null)
			saveOptions.setProgressCallback(
				(args) -> _documentSavingCallback.notify(new DocumentSavingArgs(args.getEstimatedProgress())));
		return saveOptions;
	}

	private void updateFontFamiliesAndSaveStyles(ResourceHolder resourceHolder)
	{
		String style = _styleResourceStream.toString();
		String prefix = _currentCssClassPrefix;
		style = new WordsStylesPrefixAppender().appendPrefix(style, prefix);
		saveStyles(style, resourceHolder);
		Utils.closeStream(_styleResourceStream);
	}

	private void saveStyles(String styles, ResourceHolder resourceHolder)
	{
		// The styles stream is opened only now, once the CSS is final, and is added to the holder
		// so it is released with the other streams.
		OutputStream resourceStream = _resourceStreamFactory.createResourceStream(_currentPageNumber, _stylesResource);
		StringUtils.writeToStream(styles, resourceStream);
		resourceHolder.add(_currentPageNumber, _stylesResource, resourceStream);
	}
}
