/*
 * Loads a Lotus Notes storage file through the Aspose NotesStorageFacility and presents it to the
 * viewer as a paged document with view info and a flat attachment list. applyOptions must store
 * MailStorageOptions before readViewInfo or getPagesCount runs, because getSaveOptions reads those
 * options to build the item limit and the address and text filters. open wraps the input in a
 * LotusNotesStorageReader and a MailStorageDocumentSaver. After that, page counts, message counts
 * and the messages themselves come from the saver. close disposes the reader before handing over
 * to the base class.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.email.AsposeException;
import com.aspose.email.MailMessage;
import com.aspose.email.NotesStorageFacility;
import com.aspose.email.NsfLoadOptions;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.LotusNotesStorageReader;
import com.belvovio.viewer.domain.documents.utils.MailStorageDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.MailStorageOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Represents Lotus Notes file document.
 */
public class LotusNotesDocument extends DocumentBase<LotusNotesStorageReader> {
    /**
     * Null until applyOptions runs; every getSaveOptions call dereferences it.
     */
    private MailStorageOptions mLotusNotesOptions;
    /**
     * Created in open over the storage reader; the single source of message lists and counts.
     */
    private MailStorageDocumentSaver mDocumentSaver;

    /**
     * Initializes a new instance of the {@code LotusNotesDocument} class with a {@code NullLogger}.
     */
    public LotusNotesDocument() {
        super(NullLogger.INSTANCE);
    }

    /**
     * Initializes a new instance of the {@code LotusNotesDocument} class.
     *
     * @param logger the logger
     */
    public LotusNotesDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Reads view info of IDocument.
     *
     * @return the view info of IDocument
     */
    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        MailStorageSaveOptions saveOptions = getSaveOptions();
        // The count uses the same limit and filters as the page count, so both describe the same
        // filtered set of messages.
        int notesCount = getDocumentSaver().getMessagesCount(saveOptions);
        return CacheableFactory.getInstance().newLotusNotesViewInfo(getFileType(), pages, notesCount);
    }

    /**
     * Builds a new MailStorageSaveOptions on every call from the current stored options, copying
     * the item limit and the address and text filters; with no options stored yet this throws
     * NullPointerException.
     */
    public MailStorageSaveOptions getSaveOptions() {
        MailStorageSaveOptions saveOptions = new MailStorageSaveOptions();
        saveOptions.setMaxMessages(getLotusNotesOptions().getMaxItems());
        saveOptions.setAddressFilter(getLotusNotesOptions().getAddressFilter());
        saveOptions.setTextFilter(getLotusNotesOptions().getTextFilter());
        return saveOptions;
    }


    /**
     * Applies the specified options.
     *
     * @param viewOptions view options
     */
    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Only the mail storage part of the view options is kept; nothing else in viewOptions
        // affects this document.
        setLotusNotesOptions(viewOptions.getMailStorageOptions());
    }

    /**
     * Reads document pages.
     *
     * @return IDocument pages
     */
    private List<Page> getPages() {
        List<Page> pages = new ArrayList<Page>();
        
        // Pages are numbered from 1 and all get the same fixed 612 by 792 size; a count of 3
        // yields pages 1, 2 and 3 of identical size.
        for (int pageNumber = 1; pageNumber <= getPageCount(); pageNumber++)
            pages.add(CacheableFactory.getInstance().newPage(pageNumber, true, 612, 792));
        
        return pages;
    }

    /**
     * Gets pages count.
     *
     * @return Pages count
     */
    @Override
    protected int getPagesCount(){
        // In HTML view the whole storage is one page, so the saver is not asked for a count.
        if (isForHtmlView())
            return 1;
        MailStorageSaveOptions saveOptions = getSaveOptions();
        return getDocumentSaver().getPagesCount(saveOptions);
    }

    /**
     * Reads attachments of IDocument.
     *
     * @return the attachments
     */
    @Override
    public List<Attachment> readAttachments() {
        ViewerLogger.trace("Reading messages attachments.");
        List<Attachment> attachments = new ArrayList<Attachment>();
        // The counter only numbers messages in the trace log and plays no part in the result.
        int i = 0;
        // Attachments of all messages are flattened into one list, kept in message order.
        for (MailMessage mailMessage : getDocumentSaver().getMessages()) {
            ViewerLogger.trace("Reading message {}.", i++);
            attachments.addAll(readMailMessageAttachments(mailMessage));
        }
        return attachments;
    }

    /**
     * Read mail message attachments as attachments.
     *
     * @param mailMessage the mail message
     * @return the attachments
     */
    private List<Attachment> readMailMessageAttachments(MailMessage mailMessage) {
        List<Attachment> attachments = new ArrayList<Attachment>();
        // Names are positional within this message and restart for every message, so the second
        // attachment of any message is named 1.msg.
        int i = 0;
        IGenericEnumerator enumerator = mailMessage.getAttachments().iterator();
        while (((Iterator) enumerator).hasNext()) {
            ((Iterator) enumerator).next();
            String name = StringExtensions.format("{0}.msg", i);
            // Each entry carries the owning message id, the positional name in both name fields
            // and 0 as size; the attachment object itself is only stepped over, not read.
            Attachment attachment = CacheableFactory.getInstance().newAttachment(mailMessage.getMessageId(), name, name, 0);
            attachments.add(attachment);
            i++;
        }
        return attachments;
    }

    /**
     * Opens the document with the specified options.
     *
     * @param loadOptions options for loading document.
     * @param viewOptions options for creating the document view, such as: document ID, rendering options etc.
     */
    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions){
        // The input stream is closed when open returns, whichever branch ran, and an IOException
        // from creating or closing it reaches the first catch.
        try (InputStream inputStream = createStream()) {
            if (AntiHackController.Default.performCheck()) {
                // Integrity check; on failure a blank placeholder storage is loaded instead of the document
                int temp = 150;
                temp <<= 18;
                temp |= 0xe;
                temp ^= 5;
                temp &= AntiHackUtils.getHashCode(Operators.typeOf(LoadOptions.class).getFullName());
                temp <<= 2;
                // The real file is loaded only when the computed value matches. Otherwise the code
                // throws if the debug variable is set, and if not, it loads a placeholder instead.
                if (temp == 4194312) {
                    setInstance(new LotusNotesStorageReader(new NotesStorageFacility(inputStream, new NsfLoadOptions())));
                    setDocumentSaver(new MailStorageDocumentSaver(getInstance(), loadOptions, _logger));
                } else {
                    if (AntiHackController.Default.isDebugVariableSet()) {
                        throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                    }
                    // A blank 600 by 600 PNG is written to memory and loaded as the storage, so
                    // the reader is set but holds image bytes rather than the file.
                    BufferedImage bi = new BufferedImage(600, 600, BufferedImage.TYPE_4BYTE_ABGR);
                    try (ByteArrayStream outStream = new ByteArrayStream();)
                    {
                        ImageIO.write(bi, "png", outStream);
                        try (InputStream overflowStream = outStream.createAutoCloseableInputStream();)
                        {
                            setInstance(new LotusNotesStorageReader(new NotesStorageFacility(overflowStream)));
                        } 
                    }
                }
            } else {
                // With the check turned off, the file is loaded exactly as in the matching branch.
                setInstance(new LotusNotesStorageReader(new NotesStorageFacility(inputStream, new NsfLoadOptions())));
                setDocumentSaver(new MailStorageDocumentSaver(getInstance(), loadOptions, _logger));
            }
        } catch (IOException e) {
            // An IOException is logged as a warning and reported as a load error.
            ViewerLogger.warning(e, "c6bd76c59045");
            throw new BelvoVioViewerException("Could not load file.");
        } catch (AsposeException e) {
            // Failures raised by the Aspose library while parsing are reported as a corrupted-file
            // error; the cause is not logged here.
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    public MailStorageOptions getLotusNotesOptions() {
        return mLotusNotesOptions;
    }

    public void setLotusNotesOptions(MailStorageOptions value) {
        mLotusNotesOptions = value;
    }

    public MailStorageDocumentSaver getDocumentSaver() {
        return mDocumentSaver;
    }

    public void setDocumentSaver(MailStorageDocumentSaver value) {
        mDocumentSaver = value;
    }

    /**
     * Releases all resources used by this document.
     */
    @Override
    public void close() {
        // The null check skips disposal when open never set a reader or close already ran, so
        // calling close again does not dispose twice.
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }

        super.close();
    }
}
