package com.aspose.slides.pdf;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.encoding.DocumentProperties;
import com.aspose.slides.fontcore.NumberFormatter;
import com.aspose.slides.internal.checksum.HashBuilder;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.internal.output.pdf.security.Encryption;
import com.aspose.slides.internal.output.pdf.forms.AcroForm;

/**
 * PDF document writer.
 *
 */
public class PdfWriter
{
   private boolean closed;
   /**
    * Specifies the output stream.
    */
   private PdfWriter2 output;
   /**
    * Determines whether the writer opened the output itself and finishes it on close.
    */
   private boolean pdfA;
   /**
    * Specifies the ID source for current document.
    */
   private DocumentProperties idSource = new DocumentProperties();
   /**
    * Holds the document ID.
    */
   private byte[] fileIdBytes;
   /**
    * Specifies information about current document.
    */
   private PdfInfo info;
   /**
    * Specifies document's catalog.
    */
   private DocumentCatalog catalog;
   /**
    * Specifies the current page.
    */
   private PdfPage currentPage;
   /**
    * Specifies the current writer's context.
    */
   private WriterContext context;
   /**
    * Specifies the document's resources.
    */
   private PdfResources resources;
   /**
    * Specifies document's encryption.
    */
   private Encryption encryption;

   /**
    * Creates a new writer for external stream.
    *
    * @param stream Stream to write document into.
    */
   public PdfWriter(Stream stream, PdfOptions options)
   {
	   init(stream, options, false);
   }

   /**
    * Creates a new instance of PdfWriter.
    *
    * @param fileName Output file name.
    */
   public PdfWriter(String fileName, PdfOptions options)
   {
      
      CommonUtil.checkNotEmpty(fileName, "fileName");
      if (options == null)
          throw new ArgumentNullException2("options");
      options.validate();
      init(FileUtils.create(fileName), options, true);
   }
   
   public PdfWriter(PdfOptions options)
   {
	   this(new ByteBuffer2(), options);
   }

   /**
    * Closes this writer, completes writing and releases resources.
    */
   public void close()
   {
      // Repeat calls return without writing, so the trailer and %%EOF appear only once.
      if (closed)
         return;
      
      // Resources, info and catalog must be written before the xref so that their offsets are
      // recorded in it. The catalog also writes its pages, outlines and forms.
      this.resources.writeTo(this.output);
      this.info.writeTo(this.output);
      this.catalog.writeTo(this.output);
      int startXref = this.output.writeXref();
      this.writeTrailer(startXref);
      this.output.writeText("%%EOF");
      
      // Only the file-name constructor passes true, so finish runs only on a stream this writer
      // opened itself.
      if (this.pdfA)
         this.output.finish();
      closed = true;
   }

   /**
    * Begins a new page with the specified size.
    * <exception cref="InvalidOperationException">Current page is not finished.</exception>
    */
   public void beginPage(float width, float height)
   {
      
      if (this.currentPage != null)
         throw new InvalidOperationException("Cannot start a new page while another page is not finished.");
      this.currentPage = new PdfPage(this.context, width, height);
      // The page is added to the tree before createEncryption runs. This makes a page count of 1
      // identify the first page.
      this.catalog.getPages().addPage(this.currentPage.getReference());
      this.createEncryption();
      this.afterPageStart();
   }

   /**
    * Begins a new page with the specified size.
    * <exception cref="InvalidOperationException">Current page is not finished.</exception>
    */
   public void beginPage(SizeF size)
   {
      
      this.beginPage(size.getWidth(), size.getHeight());
   }

   /**
    * Ends current page.
    * <exception cref="InvalidOperationException">No current page.</exception>
    */
   public void endPage()
   {
      
      if (this.currentPage == null)
         throw new InvalidOperationException("No page to end.");
      this.currentPage.close();
      this.currentPage.writeTo(this.output);
      // Clearing the current page is what allows the next beginPage to proceed.
      this.currentPage = null;
   }

   /**
    * Creates the encryption object.
    */
   private void createEncryption()
   {
      
      if (!this.context.getOptions().isEncrypted())
         return;
      // The encryption object is created and written only once, when the first page begins. The
      // trailer's /Encrypt entry relies on it, so an encrypted document needs at least one page
      // before close.
      if (this.catalog.getPages().getPageCount() != 1)
         return;
      this.encryption = new Encryption(this.context, this.getFileId());
      this.encryption.writeTo(this.output);
   }

   /**
    * Performs the actions made after the page is started.
    */
   private void afterPageStart()
   {
   }

   /**
    * Initializes the output stream.
    * <param name="stream">Stream to output to.</param>
    * <exception cref="System.ArgumentNullException">if stream is null.</exception>
    */
   private void init(Stream stream, PdfOptions options, boolean pdfA)
   {
      
      if (stream == null)
         throw new ArgumentNullException2("stream");
      
      if (options == null)
          throw new ArgumentNullException2("options");

      // Options are validated before any output is written, so invalid options leave the stream
      // untouched.
      options.validate();

      this.pdfA = pdfA;
      this.context = new WriterContext(this, options);
      this.output = new PdfWriter2(stream);
      this.resources = new PdfResources();
      this.info = new PdfInfo(this.context);
      this.catalog = new DocumentCatalog(this.context);
      this.output.writeText(this.context.isCompressed() ? "%PDF-1.4" : "%PDF-1.5");
      if (this.context.isCompressed())
      {
         // A comment line of a '%' followed by four bytes with the high bit set. It marks the file
         // as containing binary data.
         this.output.writeByte((byte)37);
         this.output.writeByte((byte)-56);
         this.output.writeByte((byte)-55);
         this.output.writeByte((byte)-54);
         this.output.writeByte((byte)-53);
         this.output.writeText("");
      }
   }

   /**
    * Writes a trailer to the output stream.
    * <param name="startXref">Start of cross-reference table.</param>
    */
   private void writeTrailer(int startXref)
   {
      
      this.output.writeText("trailer");
      this.output.beginDictionary();
      // /Size is the output's object count at trailer time, so every object must already be
      // written.
      this.output.writeNumberEntry("/Size",  this.output.getObjectCount());
      this.output.writeEntry("/Info", this.info.getReference());
      this.output.writeEntry("/Root", this.catalog.getReference());
      if (this.context.getOptions().isEncrypted())
         this.output.writeEntry("/Encrypt", this.encryption.getReference());
      if (this.context.isCompressed() || this.context.getOptions().isEncrypted())
         this.output.writeEntry("/ID", StringHelper.format("[<{0}><{0}>]",new Object[] {CommonUtil.bytesToHexString(getFileId())}));
      this.output.endDictionary();
      this.output.endTrailer();
      this.output.writeText("startxref");
      this.output.writeText(NumberFormatter.formatInt(startXref));
   }

   /**
    * Gets the file ID.
    *
    * @return ID.
    */
   private byte[] getFileId()
   {
      
      // The ID is computed once and cached. Changing the ID source afterwards does not change an
      // ID already used by encryption or the trailer.
      if (this.fileIdBytes != null)
         return this.fileIdBytes;
      
      // All six text properties and both font values are joined with "/" and hashed. Equal
      // properties therefore produce equal IDs.
      String idString = StringHelper.format("{0}/{1}/{2}/{3}/{4}/{5}/{6}/{7}",new Object[] { this.idSource.getKeywords(), this.idSource.getComments(), this.idSource.getCompany(), this.idSource.getTitle(), this.idSource.getAuthor(), this.idSource.getSubject(), NumberFormatter.format(this.idSource.getHeadingFont().getValue()), NumberFormatter.format(this.idSource.getTitleFont().getValue()) });
      this.fileIdBytes = (new HashBuilder()).compute(RoundingMode.getDefault().getBytes(idString));
      return this.fileIdBytes;
   }

   /**
    * Gets the underlying stream.
    */
   public Stream getStream()
   {
      
      return this.output.getStream();
   }

   /**
    * ID source object for writer's initialization.
    */
   public DocumentProperties getIdSource()
   {
      
      return this.idSource;
   }

   /**
    * ID source object for writer's initialization.
    */
   public void setIdSource(DocumentProperties value)
   {
      
      idSource = value;
   }

   public Encryption getEncryption()
   {
      
      return this.encryption;
   }

   public WriterContext getContext()
   {
      
      return this.context;
   }

   public int getPageLayoutMode()
   {
	   return this.catalog.getPageLayout();
   }

   public void setPageLayoutMode(int value)
   {
	   this.catalog.setPageLayout(value);
   }

   public int getPageMode()
   {
	   return this.catalog.getPageMode();
   }

   public void setPageMode(int value)
   {
	   this.catalog.setPageMode(value);
   }

   public PdfPage getCurrentPage()
   {
      return currentPage;
   }

   public ResourceNames getRootNode() { return getPageTree().getRootNode(); }

   public PdfResources getResources()
   {
      return this.resources;
   }

   public ByteSource getOutlines()
   {
      return this.catalog.getOutlines();
   }

   public PageTree getPageTree()
   {
      return this.catalog.getPages();
   }

   public ViewerPreferences getViewerPreferences() { return this.catalog.getViewerPreferences(); }

   public AcroForm getAcroForm() { return this.catalog.getAcroForm(); }
}
