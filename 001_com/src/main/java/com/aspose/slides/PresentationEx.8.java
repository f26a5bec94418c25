package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.internal.system.system.system.common.internal.BitMath;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.platform.system.ArgumentNullException;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.platform.system.StringUtils;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.ByteBuffer2;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.FileStreamWriter;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.Stream;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.platform.system.platform.common.PrintController;
import com.aspose.slides.platform.system.platform.common.PrinterSettings;
import com.aspose.slides.system.packaging.PackageWriter;

import java.io.IOException;
import java.io.OutputStream;

/** 
* Represents a PowerPoint presentation.
* Entry point to PowerPoint presentation object model.
*/

public final class PresentationEx implements Disposable  {
	static final String resourcesPath = "com/aspose/slides/resources/";
	private int loadStage = 1;
	PptxPresentationReader opcPackage;
	ArrayList items = new ArrayList();
	
	ImageExCollection images;
	
	SizeF idGenerator = new SizeF();
	IdList customXmlParts = new IdList();
	IdList hyperlinks = new IdList();
	/** 
	 Default text style.
	*/
	TextStyleEx defaultTextStyle;
	
	/**
	 * Next id for an added or cloned slide. It is read and then incremented, so the first new
	 * slide gets 255 and the next gets 256.
	 */
	private long maxSlideId = 255L;
	/**
	 * Layouts and masters share this counter. It is a long, so moving past the int maximum does
	 * not wrap: the first id is 2147483647 and the next is 2147483648.
	 */
	private long lastLayoutId = 2147483647L;
	private long modCount = 0L;
	
	BaseSlideEx cloneSlide(BaseSlideEx slide, PackagePartData partData)
	{
		// Register the relationships part that belongs to the copied part
		PackagePartData relsPart = new PackagePartData(PptxPresentationReader.getRelationshipsPartName(partData.name));
		relsPart.reader = partData.entry.getRelationships();
		relsPart.path = "application/vnd.openxmlformats-package.relationships+xml";
		opcPackage.items.set_Item(relsPart.name,relsPart);
		ShapeContext context = new ShapeContext();
		BaseSlideEx copy;
		if (slide instanceof SlideEx) {
			relsPart.reader.addRelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide");
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.slide+xml";
			copy = new SlideEx(this, (SlidePart)partData.entry.getPart(), context);
			copy.setSlideId(maxSlideId++);
		}
		else if (slide instanceof LayoutSlideEx) {
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml";
			copy = new LayoutSlideEx(this, (LayoutSlidePart)partData.entry.getPart(), context);
			copy.setSlideId(lastLayoutId++);
		}
		else if (slide instanceof MasterSlideEx) {
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml";
			ResourceLink[] links = partData.entry.getRelationships().getLinksByType("slideLayout");
			for (int i = 0;i < links.length;i++)
			{
				// Every slideLayout link of the copied master is renamed before the MasterSlideEx
				// is built. That way the constructor already sees the renamed links.
				links[i].setName("*");
			}
			copy = new MasterSlideEx(this, (MasterSlidePart)partData.entry.getPart(), context);
			copy.setSlideId(lastLayoutId++);
		}
		else if (slide instanceof NotesSlideEx) {
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml";
			copy = new NotesSlideEx(this, (NotesSlidePart)partData.entry.getPart(), context);
		}
		else if (slide instanceof MasterNotesSlideEx) {
			partData.path = "application/vnd.openxmlformats-officedocument.presentationml.notesMaster+xml";
			copy = new MasterNotesSlideEx(this, (MasterSlidePart)partData.entry.getPart(), context);
		}
		else throw new PptxException("Internal Error");
		// Relationships are loaded last, after the content type is set and the id is assigned.
		copy.loadRelationships(context);
		return copy;
	}
	
	SlideEx addSlide()
	{
		PackagePartData data = new PackagePartData(StringUtils.concat(new Object[]{"*newSlide_", BitMath.toHexString(getIdSeed()), ".xml"}));
		data.entry = new PartWriter(opcPackage);
		data.entry.packageData = data;
		data.entry.properties = new PartProperties();
		// The default content must be prepared and written before the part is registered and
		// wrapped in a SlideEx.
		PptxPresentationReader.loadDefaultSlide(data.entry);
		data.entry.prepareContent();
		data.entry.writeContent();
		opcPackage.items.addItem(data.name,data);
		data.path = "application/vnd.openxmlformats-officedocument.presentationml.slide+xml";
		// Each new part gets its own relationships part, registered under the name derived from
		// the slide part's name.
		PackagePartData data2 = new PackagePartData(PptxPresentationReader.getRelationshipsPartName(data.name));
		data2.reader = data.entry.getRelationships();
		data2.path = "application/vnd.openxmlformats-package.relationships+xml";
		opcPackage.items.addItem(data2.name,data2);
		SlideEx newSlide = new SlideEx(this, (SlidePart)data.entry.getPart(), null);
		newSlide.setSlideId(maxSlideId++);
		newSlide.loadRelationships(null);
		return newSlide;
	}
	
	void removeSlide(SlideEx slide)
	{
		// A null slide, or a slide owned by another presentation, is ignored without error. So is
		// a slide whose part data is missing.
		if (slide != null&&slide.getParent() == this)
		{
			if (slide.getPartData() != null&&slide.getPartData().packageData != null)
			{
				String s = slide.getPartData().packageData.name;
				opcPackage.removePart(s);
				opcPackage.removePart(PptxPresentationReader.getRelationshipsPartName(s));
			}
		}
	}
	
	void removeNotesSlide(NotesSlideEx notesSlide)
	{
		if (notesSlide != null&&notesSlide.getPresentation() == this)
		{
			if (notesSlide.getPartData() != null&&notesSlide.getPartData().packageData != null)
			{
				String s = notesSlide.getPartData().packageData.name;
				opcPackage.removePart(s);
				opcPackage.removePart(PptxPresentationReader.getRelationshipsPartName(s));
				// The notes slide is also dropped from items, but only after its parts are
				// removed.
				items.removeItem(notesSlide);
			}
		}
	}
	
	LayoutSlideEx addLayoutSlide(MasterSlideEx masterSlide, byte layoutType)
	{
		PackagePartData layoutPart = new PackagePartData(StringUtils.concat(new Object[]{"*newSlide_", BitMath.toHexString(getIdSeed()), ".xml"}));
		layoutPart.entry = new PartWriter(opcPackage);
		layoutPart.entry.packageData = layoutPart;
		layoutPart.entry.properties = new PartProperties();
		byte[] layoutBytes = LayoutSlideExCollection.getLayoutBytes(layoutType);
		// An empty layout returns null before the part is added to the package and before any
		// layout id is used.
		if (AbstractArray.wrap(layoutBytes).getLength() == 0)
		{
			return null;
		}
		PptxPresentationReader.loadSlideFromBytes(layoutPart.entry, layoutBytes);
		layoutPart.entry.prepareContent();
		layoutPart.entry.writeContent();
		opcPackage.items.addItem(layoutPart.name,layoutPart);
		layoutPart.path = "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml";
		PackagePartData relsPart = new PackagePartData(PptxPresentationReader.getRelationshipsPartName(layoutPart.name));
		relsPart.reader = layoutPart.entry.getRelationships();
		relsPart.path = "application/vnd.openxmlformats-package.relationships+xml";
		opcPackage.items.addItem(relsPart.name,relsPart);
		LayoutSlideEx layoutSlide = new LayoutSlideEx(this, (LayoutSlidePart)layoutPart.entry.getPart(), null);
		layoutSlide.setSlideId(lastLayoutId++);
		layoutSlide.loadRelationships(null);
		// The master is attached only after relationships are loaded.
		layoutSlide.setMasterSlide(masterSlide);
		return layoutSlide;
	}
	
	/** 
	 Gets the type of the source document.
	*/
	
	public int getSourceFormat()
	{
		// This is 1 unless the load stage is changed elsewhere.
		return this.loadStage;
	}
	
	static void fireWarning(IWarningCallback callback, WarningInfo info)
	{
		boolean cancel = false;
		if (callback != null)
		{
			try
			{
				// A callback answer of 1 aborts the operation
				cancel = callback.warning(info) == 1;
			}
			catch (Exception e)
			{
				ErrorLogger.ignoreException(e);
			}
		}
		if (cancel)
		{
			// saveInternal catches this and rethrows it as PptxException("Saving aborted.") with
			// this as the cause.
			throw new PresentationReadAbortedException(info);
		}
	}
	
	/** 
	 Saves the current PresentationEx object to the file with the specified format.
	 
	 @param file file name.
	 @param format format of the file.
	 
	*/
	
	public void save(String file, int format)
	{
		FileStreamWriter fileStream = new FileStreamWriter(file, 2, 2);
		try
		{
			saveInternal(fileStream, format, null);
		}
		finally
		{
			if (fileStream != null)
			{
				// The file stream is disposed even when saving throws.
				fileStream.dispose();
			}
		}
	}
	
	void saveTo(Stream ms, int sf)
	{
		saveInternal(ms, sf, null);
	}
	
	/** 
	 Saves the current PresentationEx object to the provided OutputStream with the specified format.
	 
	 
	 @param stream OutputStream instance
	 @param format format of the file.
	 
	*/
	
	public void save(OutputStream stream, int format)
	{
		// The whole presentation is built in memory first, so nothing reaches the caller's stream
		// if saving fails. The stream is neither flushed nor closed here.
		ByteBuffer2 ms = new ByteBuffer2();
		saveTo(ms, format);
		try
		{
			stream.write(ms.toByteArray());
		}
		catch (IOException e)
		{
			// The checked IOException is rethrown as an unchecked RuntimeException.
			throw new RuntimeException("Couldn't save PowerPoint presentation file");
		}
	}
	
	/** 
	 Saves the current PresentationEx object to the file with the specified format.
	 
	 @param file file name.
	 @param format format of the file.
	 @param options The options to use with individual formats.
	 
	*/
	
	public void save(String file, int format, SaveOptions options)
	{
		FileStreamWriter fileStream = new FileStreamWriter(file, 2, 2);
		try
		{
			saveInternal(fileStream, format, options);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}
	
	void saveInternal(Stream stream, int format, SaveOptions options)
	{
		try
		{
			// Only 1–7, 9–11, 13 and 14 are handled. Any other value, including 8 and 12, reaches
			// the default and throws. The container cases turn the public format into a different
			// container code, for example 4 becomes 3 and 7 becomes 2.
			switch (format)
			{
				case 1:
				{
					// Rendering formats refresh date-time fields first so exported pages show
					// current values. Container formats skip this step.
					refreshHeaderFooter();
					// Options of another type are treated as absent, and defaults are used.
					PdfOptions pdfOptions = (options instanceof PdfOptions ? (PdfOptions)options : null);
					if (pdfOptions == null)
					{
						pdfOptions = new PdfOptions();
					}
					PresentationExporter.exportPdf(this, stream, pdfOptions);
					break;
				}
				case 2:
				{
					refreshHeaderFooter();
					XpsOptions xpsOptions = (options instanceof XpsOptions ? (XpsOptions)options : null);
					if (xpsOptions == null)
					{
						xpsOptions = new XpsOptions();
					}
					PresentationExporter.exportXps(this, stream, xpsOptions);
					break;
				}
				case 3:
				{
					saveToContainerInternal(stream, 1, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 4:
				{
					saveToContainerInternal(stream, 3, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 5:
				{
					refreshHeaderFooter();
					TiffOptions tiffOptions = (options instanceof TiffOptions ? (TiffOptions)options : null);
					if (tiffOptions == null)
					{
						tiffOptions = new TiffOptions();
						// Adding 0.5 and truncating rounds a non-negative size to the nearest
						// pixel, so 719.6 becomes 720.
						tiffOptions.setImageSize(new IntSize((int)(getSlideSize().getSize().getWidth() + 0.5), (int)(getSlideSize().getSize().getHeight() + 0.5)));
					}
					PresentationExporter.exportTiff(this, stream, tiffOptions);
					break;
				}
				case 6:
				{
					refreshHeaderFooter();
					PackageWriter packageWriter = new PackageWriter();
					try
					{
						// The package must be fully built before it is written. It is disposed on
						// every path.
						buildPackage(packageWriter);
						packageWriter.writeTo(stream);
					}
					finally
					{
						if (packageWriter != null)
						{
							packageWriter.dispose();
						}
					}
					break;
				}
				case 7:
				{
					saveToContainerInternal(stream, 2, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 9:
				{
					saveToContainerInternal(stream, 4, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 10:
				{
					saveToContainerInternal(stream, 5, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 11:
				{
					saveToContainerInternal(stream, 6, (options instanceof PptxOptions ? (PptxOptions)options : null));
					break;
				}
				case 13:
				{
					refreshHeaderFooter();
					// Unlike PDF, XPS and TIFF, HTML passes null through when no HtmlOptions are
					// given.
					PresentationExporter.exportHtml(this, stream, (options instanceof HtmlOptions ? (HtmlOptions)options : null));
					break;
				}
				case 14:
				{
					refreshHeaderFooter();
					TiffOptions tiffOptions = (options instanceof TiffOptions ? (TiffOptions)options : null);
					if (tiffOptions == null)
					{
						tiffOptions = new TiffOptions();
						// When no options are given, the default size is rounded the same way from
						// getRelationships() rather than the slide size.
						tiffOptions.setImageSize(new IntSize((int)(getRelationships().getWidth() + 0.5), (int)(getRelationships().getHeight() + 0.5)));
					}
					PresentationExporter.exportImages(this, stream, tiffOptions, true);
					break;
				}
				default:
					throw new PptxException("This export format is not implemented for PPTX yet.");
			}
		}
		catch (PresentationReadAbortedException e)
		{
			throw new PptxException("Saving aborted.", e);
		}
	}
	
	/** 
	 Saves the current PresentationEx object to the provided OutputStream with the specified format.
	 
	 
	 @param stream OutputStream instance
	 @param format format of the file.
	 @param options The options to use with separate formats.
	 
	*/
	
	public void save(OutputStream stream, int format, SaveOptions options)
	{
		ByteBuffer2 ms = new ByteBuffer2();
		saveInternal(ms, format, options);
		try
		{
			stream.write(ms.toByteArray());
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't save PowerPoint presentation file");
		}
	}
	
	/** 
	 Sends the document to the default printer.
	
	*/
	
	public void print() throws CloneNotSupportedException {
		print(new PrinterSettings());
	}
	
	/** 
	 Send the document to the specified printer and uses the specified settings.
	 PrinterSettings can't be empty.
	 
	 @param printerSettings The printerSettings value.
	 
	*/
	
	public void print(PrinterSettings printerSettings) throws CloneNotSupportedException {
		if (printerSettings == null)
		{
			throw new ArgumentNullException("printerSettings");
		}
		print(printerSettings, null);
	}
	
	/** 
	 Send the document to the printer with the specified name.
	 
	 @param printerName The printer name.
	 
	*/
	
	public void print(String printerName) throws CloneNotSupportedException {
		PrinterSettings printerSettings = new PrinterSettings();
		printerSettings.setPrinterName(printerName);
		print(printerSettings);
	}
	
	/** 
	 Send the document to the specified printer and uses the specified settings.
	 PrinterSettings can't be empty.
	 
	 @param printerSettings The printerSettings value.
	 @param name The document name.
	 
	*/
	
	public void print(PrinterSettings printerSettings, String name) throws CloneNotSupportedException {
		if (printerSettings == null)
		{
			throw new ArgumentNullException("printerSettings");
		}
		PresentationPrintDocument printDocument = new PresentationPrintDocument(this);
		// A null name keeps the print document's own default name.
		if (name != null)
		{
			printDocument.setDocumentName(name);
		}
		printDocument.setPrinterSettings(printerSettings);
		printDocument.setPrintController(new PrintController());
		printDocument.print();
	}
	
	private void incrementModCount()
	{
		modCount += 1L;
	}

	private static void addAppProperties(PptxPresentationReader r)
	{
		// The extended-properties part is stored in themePart. It is initialized before
		// registration, and its packageData back-link is set after addPart.
		r.themePart = new AppProperties(r);
		r.themePart.initialize();
		PackagePartData p = new PackagePartData("/docProps/app.xml");
		p.entry = r.themePart;
		p.path = "application/vnd.openxmlformats-officedocument.extended-properties+xml";
		r.rootRelationships.addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties", p.name);
		r.addPart(p);
		r.themePart.packageData = p;
	}
	
	private void refreshHeaderFooter()
	{
		this.getHeaderFooterManager().updateDateTimeFields();
	}
	
	private static void addCoreProperties(PptxPresentationReader r)
	{
		// The core-properties part is stored in presPropsPart and follows the same order as
		// addAppProperties.
		r.presPropsPart = new CoreProperties(r);
		r.presPropsPart.initialize();
		PackagePartData p = new PackagePartData("/docProps/core.xml");
		p.entry = r.presPropsPart;
		p.path = "application/vnd.openxmlformats-package.core-properties+xml";
		r.rootRelationships.addRelationship("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties", p.name);
		r.addPart(p);
		r.presPropsPart.packageData = p;
	}
	
}
