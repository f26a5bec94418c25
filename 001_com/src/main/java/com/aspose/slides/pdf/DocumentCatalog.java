/*
 * Builds and writes the PDF catalog dictionary. The constructor creates the page tree and
 * outlines, and also an ICC output-intent stream and XMP metadata when the document is compressed.
 * writeTo emits the catalog entries first, then writes each child object after the catalog ends.
 * Viewer preferences and the AcroForm exist only after their getters are first called, and writeTo
 * emits them only in that case.
 */
package com.aspose.slides.pdf;

import com.aspose.slides.internal.output.pdf.forms.AcroForm;

/**
 Represents the PDF document catalog object.
 */
public class DocumentCatalog extends PdfObject
{
	private ViewerPreferences viewerPreferences;

	/**
	 * Layout and mode numbers; zero is the default, and it suppresses the matching catalog entry.
	 */
	private int pageLayout = 0;
	private static final int DEFAULT_PAGE_LAYOUT = 0;
	private int pageMode = 0;
	private static final int DEFAULT_PAGE_MODE = 0;

	private final PageTree pages;
	private final ByteSource outlines;

	private IccProfileStream outputIntents;
	private XmpMetadata metadata;

	private AcroForm acroForm;

	public DocumentCatalog(WriterContext context)
	{
		
		super(context);

		this.pages = new PageTree(context);
		this.outlines = new ByteSource(context);

				// Output intents and metadata are only created here; writeTo guards their use with
				// the same compressed check, so they are non-null whenever it reads them.
				if (document.isCompressed())
				{
					outputIntents = new IccProfileStream(document);
					metadata = new XmpMetadata(document);
				}
	}

	public void writeTo(PdfWriter2 writer)
	{
			writer.writeObjectHeader(findResourceEntry());
			writer.writeObjectStart(this);

			writer.beginDictionary();
			writer.writeEntry("/Type", "/Catalog");
			writer.writeEntry("/Pages", pages.getReference());
			writer.writeEntry("/Outlines", outlines.getReference());

			// Non-empty outlines with the default mode get /UseOutlines; any other mode is written
			// by the check further down, so at most one /PageMode entry appears.
			if (!outlines.isEmpty() && pageMode == DEFAULT_PAGE_MODE)
			{
				writer.writeEntry("/PageMode", "/UseOutlines");
			}

			// 3 maps to /FullScreen
			if (getPageMode() == 3)
			{
				// This runs before the null check below because the getter creates the preferences
				// object, so the full-screen case always writes /ViewerPreferences.
				getViewerPreferences().setFitWindow(true);
			}

			if (viewerPreferences != null)
			{
				writer.writeEntry("/ViewerPreferences", viewerPreferences.getReference());
			}

			if (pageLayout != DEFAULT_PAGE_LAYOUT)
			{
				writer.writeEntry("/PageLayout", BoxAndModeNames.pageLayoutName(pageLayout));
			}

			if (pageMode != DEFAULT_PAGE_MODE)
			{
				writer.writeEntry("/PageMode", BoxAndModeNames.viewerModeName(pageMode));
			}

			if (hasAcroForm())
			{
				writer.writeEntry("/AcroForm", getAcroForm().getReference());
			}

			if (document.isCompressed())
			{
				writer.writeEntry("/Metadata", metadata.getReference());

				// The value is a single space and the array follows as raw text, so the one
				// output-intent dictionary is written inline between brackets.
				writer.writeEntry("/OutputIntents", " ");
				writer.writeRaw("[");
				writer.beginDictionary();
				writer.writeEntry("/Type", "/OutputIntent");
				writer.writeStringEntry("/Info", "sRGB IEC61966-2.1", true);
				writer.writeEntry("/S", "/GTS_PDFA1");
				writer.writeStringEntry("/OutputConditionIdentifier", "Custom", true);
				writer.writeEntry("/DestOutputProfile", outputIntents.getReference());
				writer.endDictionary();
				writer.writeRaw("]");
			}

			writer.endDictionary();
			writer.writeObjectEnd();

			// Dependent objects are written after the catalog's end so they are not nested inside
			// its dictionary.
			if (viewerPreferences != null)
			{
				viewerPreferences.writeTo(writer);
			}

			if (hasAcroForm())
			{
				getAcroForm().writeTo(writer);
			}

			pages.writeTo(writer);
			outlines.writeTo(writer);

			if (document.isCompressed())
			{
				outputIntents.writeTo(writer);
				metadata.writeTo(writer);
			}
	}

	public PageTree getPages()
	{
		return pages;
	}

	public ByteSource getOutlines()
	{
		return outlines;
	}

	public int getPageLayout()
	{
		return pageLayout;
	}

	public void setPageLayout(int pageLayout)
	{
		this.pageLayout = pageLayout;
	}

	/**
	 Gets the AcroForm dictionary, creating it if necessary.
	 @return AcroForm dictionary.
	 */
	public AcroForm getAcroForm()
	{
		if (acroForm == null)
		{
			acroForm = new AcroForm(document);
		}

		return acroForm;
	}

	/**
	 Gets a value indicating whether the catalog contains an AcroForm dictionary.
	 @return true, if AcroForm dictionary exists; otherwise, false.
	 */
	private boolean hasAcroForm()
	{
		return acroForm != null;
	}

	/**
	 Gets the ViewerPreferences dictionary, creating it if necessary.
	 @return ViewerPreferences dictionary.
	 */
	public ViewerPreferences getViewerPreferences()
	{
		if (viewerPreferences == null)
		{
			viewerPreferences = new ViewerPreferences(document);
		}

		return viewerPreferences;
	}

	/**
	 Gets or sets the page mode used when the document is opened.
	 */
	public int getPageMode()
	{
		return pageMode;
	}

	public void setPageMode(int value)
	{
		pageMode = value;
	}
}
