/*
 * Loads an mbox mail storage through an MboxStorageReader and presents it as a paged document with
 * view info and a flat attachment list. The flow matches the Lotus Notes document: applyOptions
 * stores MailStorageOptions, getSaveOptions turns them into filters and an item limit, and the
 * MailStorageDocumentSaver created in open supplies page counts, message counts and messages. The
 * input comes from getStream rather than a stream opened here. When a message has no id, each of
 * its attachments gets a random GUID.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.email.AsposeException;
import com.aspose.email.MailMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.MailStorageDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.domain.documents.utils.MboxStorageReader;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.MailStorageOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.MboxViewInfo;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents MBox file document.
 */
public class MboxDocument extends DocumentBase<MboxStorageReader> {
    /**
     * Null until applyOptions runs; getSaveOptions dereferences it.
     */
    private MailStorageOptions mMailStorageOptions;

    public MailStorageOptions getMailStorageOptions() {
        return mMailStorageOptions;
    }

    public void setMailStorageOptions(MailStorageOptions value) {
        mMailStorageOptions = value;
    }

    /**
     * Set in open when the real file is loaded; all message data is read through it.
     */
    private MailStorageDocumentSaver mDocumentSaver;

    public MailStorageDocumentSaver getDocumentSaver() {
        return mDocumentSaver;
    }

    public void setDocumentSaver(MailStorageDocumentSaver value) {
        mDocumentSaver = value;
    }

    /**
     * Only this logger-taking constructor exists, so callers must supply a logger.
     */
    public MboxDocument(ILogger logger) {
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
        MailStorageSaveOptions opts = getSaveOptions();
        // Counts messages that match the same limit and filters used for paging.
        int messagesCount = getDocumentSaver().getMessagesCount(opts);
        MboxViewInfo viewInfo = CacheableFactory.getInstance().newMboxViewInfo(getFileType(), pages, messagesCount);
        return viewInfo;
    }

    /**
     * Gets the save options built from the mail storage options.
     *
     * @return the save options
     */
    public MailStorageSaveOptions getSaveOptions() {
        // A new object is built per call, so a later applyOptions shows up in the next count; with
        // no options stored this throws NullPointerException.
        MailStorageSaveOptions opts = new MailStorageSaveOptions();
        opts.setMaxMessages(getMailStorageOptions().getMaxItems());
        opts.setAddressFilter(getMailStorageOptions().getAddressFilter());
        opts.setTextFilter(getMailStorageOptions().getTextFilter());
        return opts;
    }

    /**
     * Applies the specified options.
     *
     * @param viewOptions view options
     */
    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Only the mail storage options are taken from the view options.
        setMailStorageOptions(viewOptions.getMailStorageOptions());
    }

    /**
     * Reads document pages.
     *
     * @return Document pages
     */
    private List<Page> getPages() {
        List<Page> pages = new ArrayList<Page>();
        // Pages are 1-based with a fixed 612 by 792 size; a count of 2 gives pages 1 and 2, both
        // that size.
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
        // HTML view renders the whole storage as one page, so the saver is not consulted.
        if (isForHtmlView())
            return 1;
        MailStorageSaveOptions opts = getSaveOptions();
        return getDocumentSaver().getPagesCount(opts);
    }

    /**
     * Reads attachments of IDocument.
     *
     * @return the attachments
     */
    @Override
    public List<Attachment> readAttachments() {
        List<Attachment> attachments = new ArrayList<Attachment>();
        ViewerLogger.trace("Reading messages attachments.");
        // The counter serves the trace log only and is logged after that message's attachments are
        // added.
        int i = 0;
        for (MailMessage mailMessage : getDocumentSaver().getMessages()) {
            attachments.addAll(readMailMessageAttachments(mailMessage));
            ViewerLogger.trace("Reading message {} attachments.", i++);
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
        int i = 0;
        IGenericEnumerator enumerator = mailMessage.getAttachments().iterator();
        while (((Iterator) enumerator).hasNext()) {
            com.aspose.email.Attachment a = (com.aspose.email.Attachment) ((Iterator) enumerator).next();
            // Names are positional within the message (0.msg, 1.msg and so on) and restart for
            // each message.
            String name = StringExtensions.format("{0}.msg", i);
            String id = mailMessage.getMessageId();
            // A fresh GUID is drawn for each attachment, so two attachments of the same id-less
            // message get different ids.
            if (StringExtensions.isNullOrEmpty(id))
                id = Guid.newGuid().toString();
            Attachment attachment = CacheableFactory.getInstance().newAttachment(id, name, name, 0);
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
        // Only AsposeException is caught here; the stream is obtained through getStream.
        try {
            if (AntiHackController.Default.performCheck()) {
                // Integrity check; on failure an empty storage is loaded instead of the document
                int temp = 150;
                temp <<= 18;
                temp |= 0xe;
                temp ^= 5;
                temp &= AntiHackUtils.getHashCode(Operators.typeOf(LoadOptions.class).getFullName());
                temp <<= 2;
                // The real file is loaded only when the computed value matches. A mismatch throws
                // if the debug variable is set; otherwise the reader is built over an empty byte
                // stream.
                if (temp == 4194312) {
                    setInstance(new MboxStorageReader(getStream(), new MboxLoadOptions()));
                    setDocumentSaver(new MailStorageDocumentSaver(getInstance(), loadOptions, _logger));
                } else {
                    if (AntiHackController.Default.isDebugVariableSet()) {
                        throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                    }
                    setInstance(new MboxStorageReader(new ByteArrayInputStream(new byte[]{}), new MboxLoadOptions()));
                }
            } else {
                // With the check turned off, the storage is loaded directly, as in the matching
                // branch.
                setInstance(new MboxStorageReader(getStream(), new MboxLoadOptions()));
                setDocumentSaver(new MailStorageDocumentSaver(getInstance(), loadOptions, _logger));
            }
        } catch (AsposeException e) {
            // The Aspose error is logged with its message before being rethrown as a
            // corrupted-file error.
            ViewerLogger.error(e, "7fd6c2336d27 - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    /**
     * Releases all resources used by this document.
     */
    @Override
    public void close() {
        // The null check skips disposal when no reader was set or close already ran.
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }
        super.close();
    }
}
