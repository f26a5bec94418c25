package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.pa2137a2a.streams.StreamCopier;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.pa2137a2a.pbdb106a0.reflection.BindingFlags;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.ByteBuffer2;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.FileStreamWriter;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.PathUtils;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.Stream;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.lang.lang.system.system.system.util.lang.BitMath;
import com.aspose.slides.lang.lang.system.system.system.util.lang.CollectionIterators;
import com.aspose.slides.system.packaging.EntryStream;
import com.aspose.slides.system.packaging.ZipPackage;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

/**
* Represents a presentation file.
*/
public final class PresentationEx implements Disposable
{
    static final String resourcesPath = "com/aspose/slides/resources/";
    private int loadStage = 1;
    private int fileFormat = 1;
    private boolean encrypted = false;
    private String password;
    private final SlideExCollection slides;
    private final LayoutSlideExCollection layoutSlides;
    private final MasterSlideExCollection masterSlides;
    MasterNotesSlideEx notesMaster;
    private MasterHandoutSlideEx handoutMaster;
    ImageExCollection images;
    private AudioExCollection audios;
    private VideoExCollection videos;
    private SlideSizeEx slideSize = new SlideSizeEx();
    SizeF idGenerator = new SizeF();
    Timeline customData = new Timeline();
    TextStyleEx defaultTextStyle;
    WriteProtectionInfo writeProtection = new WriteProtectionInfo();
    CommentAuthorExCollection commentAuthors;
    private DocumentPropertiesEx documentProperties;
    private String defaultExtension = ".pptx";
    private boolean saved = false;
    private DateTime currentDateTime = DateTime.getNow().copy();
    OdpPresentationReader nativeHandle;
    // Maps lower-case file extensions to file format codes.
    private static final MediaTypeIndex extensionFormats;

    private void loadDocumentProperties(CompoundFileReader file)
    {
        NestedSummaryInformation oleSum = null;
        NestedSummaryInformation oleXtSum = null;

        try
        {
            Stream stream = new ByteBuffer2(((CompoundStreamEntry)file.getRootStorage()
                .getEntry("\u0005SummaryInformation")).getData());
            oleSum = new NestedSummaryInformation(stream);
            stream.close();
        }
        catch (Exception ex11)
        {
        	ErrorLogger.ignoreException(ex11);
        }

        try
        {
            Stream stream = new ByteBuffer2(((CompoundStreamEntry)file.getRootStorage()
                .getEntry("\u0005DocumentSummaryInformation")).getData());
            oleXtSum = new NestedSummaryInformation(stream);
            stream.close();
        }
        catch (Exception ex21)
        {
        	ErrorLogger.ignoreException(ex21);
        }

        DocumentProperties ps = new DocumentProperties(oleXtSum, oleSum);

        documentProperties = new DocumentPropertiesEx();
        documentProperties.setAuthor(ps.getAuthor());
        documentProperties.setCategory(ps.getCategory());
        documentProperties.setComments(ps.getComments());
        documentProperties.setCompany(ps.getCompany());
        documentProperties.setCreatedTimeInternal(ps.getCreatedTime().copy());
        documentProperties.setKeywords(ps.getKeywords());
        documentProperties.setLastPrintedInternal(ps.getLastPrinted().copy());
        documentProperties.setLastSavedBy(ps.getLastSavedBy());
        documentProperties.setLastSavedTimeInternal(ps.getLastSavedTime().copy());
        documentProperties.setManager(ps.getManager());
        documentProperties.setNameOfApplication(ps.getNameOfApplication());
        documentProperties.setRevisionNumber(ps.getRevisionNumber());
        documentProperties.setSubject(ps.getSubject());
        documentProperties.setTemplate(ps.getTemplate());
        documentProperties.setTitle(ps.getTitle());
        documentProperties.setTotalEditingTimeInternal(ps.getTotalEditingTime().getTicks());
        documentProperties.setHyperlinkBase(ps.getHyperlinkBase());
    }

    void loadFromPackage(OdpPresentationReader document)
    {
        int i;
        
        loadStage = 2;
        this.nativeHandle = document;
        this.fileFormat = 1;

        if(document.metaDocument.applicationNode != null)
            getDocumentProperties().setNameOfApplication(document.metaDocument.applicationNode.getInnerText());
        if(document.metaDocument.creationDateNode != null)
            getDocumentProperties().setCreatedTimeInternal(document.metaDocument.getCreationDate().copy());
        if(document.metaDocument.authorNode != null)
            getDocumentProperties().setAuthor(document.metaDocument.authorNode.getInnerText());

        if(document.metaDocument.commentsNode != null)
            getDocumentProperties().setComments(document.metaDocument.commentsNode.getInnerText());
        if(document.metaDocument.keywordsNode != null)
            getDocumentProperties().setKeywords(document.metaDocument.keywordsNode.getInnerText());

        if(document.metaDocument.lastSavedByNode != null)
            getDocumentProperties().setLastSavedBy(document.metaDocument.lastSavedByNode.getInnerText());
        if(document.metaDocument.lastSavedDateNode != null)
            getDocumentProperties().setLastSavedTimeInternal(document.metaDocument.getLastSavedDate().copy());

        if(document.metaDocument.printDateNode != null)
            getDocumentProperties().setLastPrintedInternal(document.metaDocument.getPrintDate().copy());
        if(document.metaDocument.revisionNode != null)
        {
            try {
                getDocumentProperties().setRevisionNumber(NumberParser.parseInt(
                    document.metaDocument.revisionNode.getInnerText()));
            } catch (Exception ex) {
            	ErrorLogger.ignoreException(ex);
            }
        }
        
        if(document.metaDocument.subjectNode != null)
            getDocumentProperties().setSubject(document.metaDocument.subjectNode.getInnerText());
        if(document.metaDocument.titleNode != null)
            getDocumentProperties().setTitle(document.metaDocument.titleNode.getInnerText());
        if(document.metaDocument.editingTimeNode != null)
            getDocumentProperties().setTotalEditingTimeInternal(document.metaDocument.getEditingTime().getTicks());

        slideSize.setSizeInternal(new SizeF(document.stylesDocument.getPageLayout()[0],
            document.stylesDocument.getPageLayout()[1]));
        slideSize.setOrientation(document.stylesDocument.getPageLayout()[2] == 0 ? 0 : 1);

        Iterator pictureIterator = CollectionIterators.iterate(document.pictureParts);
        while (pictureIterator.hasNext())
        {
           OdpPicturePart pr = (OdpPicturePart)pictureIterator.next();
           images.addPicturePart(
               new OdpPicturePart(pr.path, document));
        }

        if (document.stylesDocument.getMasterPages().length > 1)
        {
            for (i = 1; i < document.stylesDocument.getMasterPages().length; i++)
            {
                this.masterSlides.addClone(this.masterSlides.get_Item(0));
            }
        }

        for (i = 0; i < document.stylesDocument.getMasterPages().length; i++)
        {
            this.masterSlides.get_Item(i).loadFromOdp(document.stylesDocument.getMasterPages()[i], document);
        }

        if (document.contentDocument.getSlidePages().length > 1)
        {
            for (i = 1; i < document.contentDocument.getSlidePages().length; i++)
            {
                this.slides.addClone(this.slides.get_Item(0));
            }
        }

        for (i = 0; i < document.contentDocument.getSlidePages().length; i++)
        {
            this.slides.get_Item(i).loadFromOdp(document.contentDocument.getSlidePages()[i], document);
        }
    }

    void buildPackage(ZipPackage container)
    {
        Stream template = BindingFlags.getDefault()
            .getResourceStream(StringHelper.concatAll(new String[]{ resourcesPath, "template.odp" }));
        OdpPresentationReader document = new OdpPresentationReader(template);
                
        // meta fields are addressed by numeric tag
        document.metaDocument.setValue(0,
            "Aspose.Slides");
        document.metaDocument.setValue(8,
            getDocumentProperties().getCreatedTimeInternal().copy());
        document.metaDocument.setValue(5,
            getDocumentProperties().getAuthor());
        document.metaDocument.setValue(2,
            getDocumentProperties().getComments());
        document.metaDocument.setValue(4,
            getDocumentProperties().getKeywords());
        document.metaDocument.setValue(6,
            getDocumentProperties().getLastSavedBy());
        document.metaDocument.setValue(9,
            getDocumentProperties().getLastSavedTimeInternal().copy());
        document.metaDocument.setValue(10,
            getDocumentProperties().getLastPrintedInternal().copy());
        document.metaDocument.setValue(11,
            BitMath.formatInt(getDocumentProperties().getRevisionNumber()));
        document.metaDocument.setValue(3,
            getDocumentProperties().getSubject());
        document.metaDocument.setValue(1,
            getDocumentProperties().getTitle());
        document.metaDocument.setValue(12,
            getDocumentProperties().getTotalEditingTimeInternal().getTicks());

        document.stylesDocument.setPageLayout(
            getSlideSize().getSizeInternal().getWidth(),
            getSlideSize().getSizeInternal().getHeight(),
            getSlideSize().getOrientation() == 0 ? 0 : 1);

        Iterator masterIterator = CollectionIterators.iterate(getMasters());
        while (masterIterator.hasNext())
            ((MasterSlideEx)masterIterator.next()).saveToOdp(document);

        Iterator slideIterator = CollectionIterators.iterate(getSlides());
        while (slideIterator.hasNext())
            ((SlideEx)slideIterator.next()).saveToOdp(document);

        document.writePictures();
        ArrayList partsByName = new ArrayList(document.partsByName.size());
        
        byte[] buffer = new byte[65536];

        Iterator partIterator = CollectionIterators.iterate(document.partsByName.getValues());
        while (partIterator.hasNext())
        {
            PackagePart pair = (PackagePart)partIterator.next();
            String name = pair.name;
            if (name != null)
                partsByName.addItem(new DictionaryEntry(name, pair));
        }

        Iterator entryIterator = CollectionIterators.iterate(partsByName);
        while (entryIterator.hasNext())
        {
            DictionaryEntry partSet = (DictionaryEntry)entryIterator.next();
            String name = (String)partSet.getKey();
            PackagePart pair = (PackagePart)partSet.getValue();

            if (pair.xmlDocument != null)
            {
                pair.xmlDocument.prepare();
        
                ByteBuffer2 bufferStream = new ByteBuffer2();
        
                try {
                    XmlWriter xmlWriter = new XmlWriter(bufferStream, RoundingMode.getDefault());
                    xmlWriter.setFormatting(0);
                    pair.xmlDocument.writeTo(xmlWriter);
                    xmlWriter.flush();
                    container.addEntry(name, null, bufferStream.toArray());
                } finally {
                    if (bufferStream != null)
                        bufferStream.dispose();
                }
            }
            else if (StringHelper.indexOf(pair.name, "manifest") > -1) {
                ByteBuffer2 bufferStream = new ByteBuffer2();
        
                try {
                    XmlWriter xmlWriter = new XmlWriter(bufferStream, RoundingMode.getDefault());
                    xmlWriter.setFormatting(1);
                    document.manifest.writeTo(xmlWriter);
                    xmlWriter.flush();
                    container.addEntry(name, null, bufferStream.toArray());
                } finally {
                    if (bufferStream != null)
                        bufferStream.dispose();
                }
            } else if (pair.content != null) {
                container.addEntry(name, null, pair.content);
            } else if (pair.source != null) {
                EntryStream stream = pair.source.openStream();

                try
                {
                    ByteBuffer2 bufferStream = new ByteBuffer2();
                    try
                    {
                        byte[] chunk = new byte[4096];
                        int count;
                        while ((count = stream.read(chunk, 0,
                            chunk.length)) > 0)
                            bufferStream.write(chunk, 0, count);
                        container.addEntry(name, null,
                            bufferStream.toArray());
                    }
                    finally
                    {
                    	if (bufferStream != null) bufferStream.dispose();
                    }
                }
                finally
                {
                	if (stream != null) stream.dispose();
                }
            }
        }

    }
    
    /**
    * Writes the presentation to a file.
    *
    * @param filename The path.
    */
    
    public void write(String filename)
    {
        write(filename, null);
    }
    
    /**
    * Writes presentation to a file.
    *
    * @param filename The path.
    * @param options Represents PPTX presentation save options.
    */
    
    public void write(String filename, PptxOptions options)
    {
        FileStreamWriter stream = new FileStreamWriter(filename,
            2, 2);
        try
        {
            saveToContainerWithOptions(stream, options);
        }
        finally
        {
            if (stream != null) stream.dispose();
        }
    }

    void saveToContainer(Stream stream)
    {
        saveToContainerWithOptions(stream, null);
    }

    /**
    * Writes the presentation to a stream.
    *
    * @param stream The stream.
    */

    public void write(OutputStream stream) throws CloneNotSupportedException
    {
        StreamCopier.run(new PresentationStreamWriter(this, stream));
    }

    void saveToContainerWithOptions(Stream stream, PptxOptions options)
    {
        saveToContainerInternal(stream, -1, options);
    }
    /**
    * Writes presentation to a stream.
    *
    * @param stream The stream.
    * @param options Represents PPTX presentation save options.
    */

    public void write(OutputStream stream, PptxOptions options)
    {
        ByteBuffer2 containerRaw = new ByteBuffer2();
        saveToContainerWithOptions(containerRaw, options);
        try {
            stream.write(containerRaw.toArray());
        } catch (IOException ex1) {
            throw new RuntimeException("Couldn't save PowerPoint presentation file");
        }
    }

    void saveToContainerInternal(Stream stream, int format, PptxOptions options)
    {
        refreshHeaderFooter();
        if (isOnlyDocumentPropertiesLoaded())
            throw new ComparerException(
                "If PPTX presentation is loaded with LoadOptions.OnlyLoadDocumentProperties "
                + "then saving this peresentation with modified document properties make no sense "
                + "because public document properties of a encrypted PPTX presentation are a secondary copy "
                + "of a base encrypted document properties. And we cannot modify encrypted document properties "
                + "without valid password.");

        if (!encrypted)
        {
            ZipPackage container = new ZipPackage();
            try
            {
                writeContent(new ExportSettings(container, options),
                    resolveFormat(stream, format));

                container.save(stream);
            }
            finally
            {
            	if (container != null) container.dispose();
            }
        }
        else
        {
            ByteBuffer2 containerRaw = new ByteBuffer2();
            try
            {
                ZipPackage container = new ZipPackage();
                try
                {
                    writeContent(new ExportSettings(container, options),
                        resolveFormat(containerRaw, format));
                    
                    container.save(containerRaw);
                    containerRaw.seek(0L, 0);

                    DocumentProperties docinfo = null;
                    if (!getEncryptDocumentProperties())
                    {
                        docinfo = createDocumentProperties();
                    }

                    EncryptedPackageOpener.encrypt(containerRaw, password, stream, docinfo);
                }
                finally
                {
                	if (container != null) container.dispose();
                }
            }
            finally
            {
            	if (containerRaw != null) containerRaw.dispose();
            }
        }
    }
    
    private DocumentProperties createDocumentProperties()
    {
        DocumentProperties result = new DocumentProperties();

        if (!this.documentProperties.getCreatedTimeInternal().equals(new DateTime()))
        {
            result.setCreatedTime(this.documentProperties.getCreatedTimeInternal().copy());
        }
        if (!this.documentProperties.getLastPrintedInternal().equals(new DateTime()))
        {
            result.setLastPrinted(this.documentProperties.getLastPrintedInternal().copy());
        }
        if (!this.documentProperties.getLastSavedTimeInternal().equals(new DateTime()))
        {
            result.setLastSavedTime(this.documentProperties.getLastSavedTimeInternal().copy());
        }
        if (!this.documentProperties.getTotalEditingTimeInternal().equals(new DateTime()))
        {
            result.setTotalEditingTime(this.documentProperties.getTotalEditingTimeInternal().getTicks());
        }
        result.setAuthor(this.documentProperties.getAuthor());
        result.setCategory(this.documentProperties.getCategory());
        result.setComments(this.documentProperties.getComments());
        result.setCompany(this.documentProperties.getCompany());
        result.setKeywords(this.documentProperties.getKeywords());
        result.setLastSavedBy(this.documentProperties.getLastSavedBy());
        result.setManager(this.documentProperties.getManager());
        result.setNameOfApplication(this.documentProperties.getNameOfApplication());
        result.setRevisionNumber(this.documentProperties.getRevisionNumber());
        result.setSubject(this.documentProperties.getSubject());
        result.setTemplate(this.documentProperties.getTemplate());
        result.setTitle(this.documentProperties.getTitle());
        result.setHyperlinkBase(this.documentProperties.getHyperlinkBase());
        return result;
    }

    private int resolveFormat(Stream stream, int format)
    {
        // with no explicit format, a file stream's extension decides it
        if (format == -1 && stream instanceof FileStreamWriter)
        {
            String extension = StringHelper.toLowerCurrent(
                PathUtils.getExtension(((FileStreamWriter)stream).getName()));
            return extensionFormats.containsKey(extension) ? 
                extensionFormats.get(extension) : 0;
        }
        else if (format == -1 || format == 0)
        {
            return fileFormat;
        }
        else
        {
            return format;
        }
    }
    
    /**
    * Encrypts a presentation.
    *
    * @param pass The password.
    */
    
    public void encrypt(String pass)
    {
        this.encrypted = true;
        this.password = pass;
    }

    /**
    * Removes encryption.
    */
    
    public void removeEncryption()
    {
         this.encrypted = false;
         this.password = null;
    }

    /**
    * Sets the write protection.
    *
    * @param pass The password.
    */
    
    public void setWriteProtection(String pass)
    {
        this.writeProtection.computeHash(pass);
    }

    /**
    * Removes write protection.
    */
    
    public void removeWriteProtection()
    {
        this.writeProtection.reset();
    }

    /**
    * Gets the extension of the file to write.
    */
    
    String getExtension()
    {
        return this.defaultExtension;
    }
    
    /**
    * Sets the extension of the file to write.
    *
    * @param ext The new file extension.
    */
    
    void setExtension(String ext) 
    {
        String period = ".";

        if (StringHelper.startsWith(ext, period))
            this.defaultExtension = ext;
        else
            this.defaultExtension = StringHelper.concatAll(new String[]{ period, ext });

        String extLower = StringHelper.toLowerCurrent(this.defaultExtension);
        this.fileFormat = extensionFormats.containsKey(extLower)
            ? extensionFormats.get(extLower) : 1;
    }

    /**
    * Gets a collection of slides in the presentation.
    */
    
    public SlideExCollection getSlides()
    {
        return this.slides;
    }

    /**
    * Gets SlideSize related with presentation.
    */
    
    public SlideSizeEx getSlideSize()
    {
        return this.slideSize;
    }

    SizeF getRelationships()
    {
        return this.idGenerator;
    }

    /**
    * Gets a collection of layout slides in the presentation.
    */
    
    public LayoutSlideExCollection getLayoutSlides()
    {
        return this.layoutSlides;
    }

    /**
    * Gets a collection of master slides in the presentation.
    */
    
    public MasterSlideExCollection getMasters()
    {
        return this.masterSlides;
    }

    /**
    * Gets MasterNotesSlide related with presentation.
    */
    
    public MasterNotesSlideEx getMasterNotesSlide()
    {
          return this.notesMaster;
    }

    /**
    * Gets a MasterHandoutSlide related with presentation.
    */
    
    public MasterHandoutSlideEx getMasterHandoutSlide()
    {
          return this.handoutMaster;
    }

    /**
    * Gets default properties for the text in this presentation.
    */
    
    public TextStyleEx getDefaultTextStyle()
    {
        return this.defaultTextStyle;
    }

    /**
    * Gets CommentAuthorCollection related with presentation.
    */
    
    public CommentAuthorExCollection getCommentAuthors()
    {
        return this.commentAuthors;
    }

    /**
    * Gets DocumentProperties related with presentation.
    */
    
    public DocumentPropertiesEx getDocumentProperties()
    {
        return this.documentProperties;
    }

    /**
    * Gets collection of image parts which are related to the presentation.
    */
    
    public ImageExCollection getImages()
    {
        return this.images;
    }

    /**
    * Gets collection of audio parts which are related to the presentation.
    */
    
    public AudioExCollection getAudios()
    {
        return this.audios;
    }
    /**
    * Gets collection of video parts which are related to the presentation.
    */
    
    public VideoExCollection getVideos()
    {
        return this.videos;
    }
}
