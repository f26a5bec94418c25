package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

import com.aspose.diagram.ImageSaveOptions;
import com.aspose.diagram.PdfSaveOptions;
import com.aspose.diagram.SVGSaveOptions;
import com.aspose.ms.System.Drawing.Bitmap;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.common.generic.Size;
import com.belvovio.viewer.domain.documents.DiagramDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.IResourceObjectFactory;
import com.belvovio.viewer.domain.documents.utils.DiagramDocumentPage;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.options.VisioRenderingOptions;
import com.belvovio.viewer.utils.StringUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves the pages of a diagram document as images, PDF and HTML. Page sizes are measured from the
 * page rendered as PNG. With figures-only rendering, each diagram page becomes one figure, scaled to
 * the figure width and placed in rows on 816 x 1056 figure pages.
 */
public class DiagramDocumentSaver
{
	private static final int FIGURES_PAGE_WIDTH = 816;
	private static final int FIGURES_PAGE_HEIGHT = 1056;
	private static final int FIGURES_PAGE_MARGIN = 40;

	private final ILogger _logger;
	private final DiagramDocument _document;
	private final String _fileName;
	private final Map<Integer, Size<Integer>> _pageSizes = new HashMap<>();
	private List<DiagramDocumentPage> _figurePages;
	private List<BufferedImage> _figureImages;
	private IResourceObjectFactory _resourceObjectFactory;
	private ResourceStreamFactory _resourceStreamFactory;

	public DiagramDocumentSaver(ILogger logger, DiagramDocument document, String fileName)
	{
		_logger = logger;
		_document = document;
		_fileName = fileName;
	}

	/**
	 * Read from the document's options at each use: the saver is built when the document opens,
	 * before the options of the first call are stored.
	 */
	public boolean isRenderFiguresOnly()
	{
		VisioRenderingOptions options = _document.getVisioRenderingOptions();
		return options != null && options.isRenderFiguresOnly();
	}

	/**
	 * The factories are kept for HTML output with external resources. The SVG written here holds
	 * its pictures inline, so no resource is created through them.
	 */
	public void setExternalFactories(IResourceObjectFactory resourceObjectFactory, ResourceStreamFactory resourceStreamFactory)
	{
		_resourceObjectFactory = resourceObjectFactory;
		_resourceStreamFactory = resourceStreamFactory;
	}

	/**
	 * Size in pixels of the page at the 0-based index, as the page renders to PNG.
	 */
	public Size<Integer> getPageSize(int index)
	{
		Size<Integer> size = _pageSizes.get(index);
		if (size == null)
		{
			BufferedImage image = renderPage(index);
			size = new Size<>(image.getWidth(), image.getHeight());
			_pageSizes.put(index, size);
		}
		return size;
	}

	public List<DiagramDocumentPage> getFigurePages()
	{
		if (_figurePages == null)
		{
			createFigurePages();
		}
		return _figurePages;
	}

	public int getPagesCountForFiguresPages()
	{
		return getFigurePages().size();
	}

	/**
	 * pageNumber is 1-based. With figures only it selects a figure page; otherwise the options
	 * already carry the page index.
	 */
	public void saveAsImage(int pageNumber, ImageSaveOptions saveOptions, OutputStream destination)
	{
		try
		{
			if (isRenderFiguresOnly())
			{
				BufferedImage image = figureImage(pageNumber);
				String format = saveOptions.getSaveFormat() == 7 ? "jpeg" : "png";
				ImageIO.write(format.equals("jpeg") ? toRgb(image) : image, format, destination);
			}
			else
			{
				_document.getInstance().save(destination, saveOptions);
			}
		}
		catch (IOException e)
		{
			_logger.error(e, "Failed to save diagram page {} as image", pageNumber);
			throw new BelvoVioViewerException(e);
		}
	}

	public void saveAsPdf(int[] pageNumbers, PdfSaveOptions saveOptions, OutputStream destination)
	{
		if (!isRenderFiguresOnly())
		{
			_document.createDiagram(pageNumbers).save(destination, saveOptions);
			return;
		}
		try (PDDocument pdf = new PDDocument())
		{
			for (int pageNumber : pageNumbers)
			{
				BufferedImage image = figureImage(pageNumber);
				PDPage page = new PDPage(new PDRectangle(image.getWidth() * 0.75f, image.getHeight() * 0.75f));
				pdf.addPage(page);
				try (PDPageContentStream content = new PDPageContentStream(pdf, page))
				{
					content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0,
						page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
				}
			}
			pdf.save(destination);
		}
		catch (IOException e)
		{
			_logger.error(e, "Failed to save diagram {} as PDF", _fileName);
			throw new BelvoVioViewerException(e);
		}
	}

	/**
	 * Writes the page as an HTML document holding its SVG.
	 */
	public void saveAsHtml(int pageNumber, OutputStream destination, SVGSaveOptions saveOptions)
	{
		ByteArrayOutputStream svg = new ByteArrayOutputStream();
		_document.getInstance().save(svg, saveOptions);
		String content = svg.toString(java.nio.charset.StandardCharsets.UTF_8).replaceFirst("^<\\?xml[^>]*\\?>", "");
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Page-" + pageNumber
			+ "</title></head><body>" + content + "</body></html>";
		StringUtils.writeToStream(html, destination);
	}

	public void dispose()
	{
		if (_figurePages != null)
		{
			for (DiagramDocumentPage page : _figurePages)
			{
				page.close();
			}
			_figurePages = null;
			_figureImages = null;
		}
	}

	private BufferedImage figureImage(int pageNumber)
	{
		getFigurePages();
		if (pageNumber < 1 || pageNumber > _figureImages.size())
		{
			throw new BelvoVioViewerException("Page " + pageNumber + " does not exist.");
		}
		return _figureImages.get(pageNumber - 1);
	}

	private BufferedImage renderPage(int index)
	{
		ImageSaveOptions options = new ImageSaveOptions(4);
		options.setPageIndex(index);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		_document.getInstance().save(png, options);
		try
		{
			return ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
		}
		catch (IOException e)
		{
			throw new BelvoVioViewerException(e);
		}
	}

	/**
	 * Each diagram page is one figure, scaled to the figure width and placed left to right in rows;
	 * a figure that does not fit the row starts the next row, and one that does not fit the page
	 * starts the next page. A diagram always yields at least one figure page.
	 */
	private void createFigurePages()
	{
		_figurePages = new ArrayList<>();
		_figureImages = new ArrayList<>();
		VisioRenderingOptions options = _document.getVisioRenderingOptions();
		int figureWidth = options == null || options.getFigureWidth() <= 0 ? 100 : options.getFigureWidth();
		figureWidth = Math.min(figureWidth, FIGURES_PAGE_WIDTH - 2 * FIGURES_PAGE_MARGIN);
		BufferedImage current = null;
		VisioFiguresDrawingContext context = null;
		int pages = _document.getInstance().getPages().getCount();
		for (int index = 0; index < pages; index++)
		{
			if (_document.getInstance().getPages().get(index).getShapes().getCount() == 0)
			{
				continue;
			}
			BufferedImage figure = renderPage(index);
			int height = Math.max(1, figure.getHeight() * figureWidth / Math.max(1, figure.getWidth()));
			if (current != null && context.getX() + figureWidth > FIGURES_PAGE_WIDTH - context.getRightMargin())
			{
				context.setX(context.getLeftMargin());
				context.setY(context.getY() + context.getCurrentRowMaxHeight() + context.getFiguresSpacing());
				context.setFigureRowNumber(context.getFigureRowNumber() + 1);
				context.setCurrentRowMaxHeight(0);
			}
			if (current == null || context.getY() + height > FIGURES_PAGE_HEIGHT - FIGURES_PAGE_MARGIN && context.getFigureRowNumber() > 0)
			{
				current = newFigurePage();
				context = new VisioFiguresDrawingContext(FIGURES_PAGE_MARGIN, figureWidth, FIGURES_PAGE_MARGIN, FIGURES_PAGE_MARGIN);
				context.setX(context.getLeftMargin());
			}
			Graphics2D graphics = current.createGraphics();
			try
			{
				graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				graphics.drawImage(figure, context.getX(), context.getY(), figureWidth, height, null);
			}
			finally
			{
				graphics.dispose();
			}
			context.setX(context.getX() + figureWidth + context.getFiguresSpacing());
			context.setCurrentRowMaxHeight(Math.max(context.getCurrentRowMaxHeight(), height));
		}
		if (current == null)
		{
			newFigurePage();
		}
	}

	private BufferedImage newFigurePage()
	{
		BufferedImage image = new BufferedImage(FIGURES_PAGE_WIDTH, FIGURES_PAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, FIGURES_PAGE_WIDTH, FIGURES_PAGE_HEIGHT);
		graphics.dispose();
		DiagramDocumentPage page = new DiagramDocumentPage();
		page.setBitmap(Bitmap.fromJava(image));
		_figurePages.add(page);
		_figureImages.add(image);
		return image;
	}

	private static BufferedImage toRgb(BufferedImage image)
	{
		if (image.getType() == BufferedImage.TYPE_INT_RGB)
		{
			return image;
		}
		BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = rgb.createGraphics();
		graphics.drawImage(image, 0, 0, Color.WHITE, null);
		graphics.dispose();
		return rgb;
	}
}
