/*
 * Opens an Outlook personal storage file, lists its folders and messages as pages and attachments,
 * and writes single messages out as MSG files. open reads the storage and builds an
 * OutlookDocumentSaver over it, and most later calls go through that saver. applyOptions must run
 * after open, because it uses the saver. It must also run before getFolders, getSaveOptions or a
 * non-HTML page count, because only applyOptions sets the OutlookOptions those methods read. close
 * disposes the storage.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.email.AsposeException;
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.domain.documents.utils.OutlookDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.OutlookSaveOptions;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.OutlookOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.Result;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class OutlookDocument extends DocumentBase<PersonalStorage> {
    /**
     * Stays null until applyOptions copies it from the view options.
     */
    private OutlookOptions outlookOptions;

    /**
     * Built in open from the loaded storage; a count, a folder lookup or an attachment read goes
     * through it.
     */
    private OutlookDocumentSaver documentSaver;

    public OutlookDocument() {
        super(NullLogger.INSTANCE);
    }

    public OutlookDocument(ILogger logger) {
        super(logger);
    }

    private OutlookOptions getOutlookOptions() {
        return outlookOptions;
    }

    private void setOutlookOptions(OutlookOptions value) {
        outlookOptions = value;
    }

    public final OutlookDocumentSaver getDocumentSaver() {
        return documentSaver;
    }

    private void setDocumentSaver(OutlookDocumentSaver value) {
        documentSaver = value;
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // Integrity check; when it fails an empty storage is used instead of the document
        if (AntiHackController.Default.performCheck()) {
            int temp = 150;
            temp <<= 18;
            temp |= 0xe;
            temp ^= 5;
            temp &= AntiHackUtils.getHashCode(Operators.typeOf(LoadOptions.class).getFullName());
            temp <<= 2;
            // On a mismatch, debug mode throws; otherwise an empty in-memory storage becomes the
            // instance and open returns without reading the stream or building a saver.
            if (temp != 4194312) {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                setInstance(PersonalStorage.create(new ByteArrayStream(), 0));
                return;
            }
        }

        // The stream is closed once the storage is read. An IOException is logged, and is
        // rethrown as a load error when no saver was built. A library load failure is rethrown
        // as a corrupted-file error.
        try(InputStream inputStream = getStream()) {
            // The instance must be set before the saver is built, since the saver receives it
            // through getInstance().
            setInstance(PersonalStorage.fromStream(inputStream));
            setDocumentSaver(new OutlookDocumentSaver(
                    getInstance(),
                    loadOptions,
                    getLogger()));
        } catch (IOException raw) {
            ViewerLogger.warning(raw, "120406386914");
            // A saver exists only if reading and construction both finished, so an IOException
            // then came from closing the stream, and the loaded storage is kept.
            if (getDocumentSaver() == null) {
                throw new BelvoVioViewerException("Could not load file.");
            }
        } catch (AsposeException cause) {
            ViewerLogger.error(cause, "ead1e215c259 - {}", cause.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    @Override
    protected int getPagesCount() {
        // HTML view reports a single page without asking the saver or reading the Outlook options.
        if (isForHtmlView()) {
            return 1;
        }

        // Save options are rebuilt from the current OutlookOptions, so the folder, item limit and
        // filters all affect the count.
        OutlookSaveOptions saveOptions = getSaveOptions();
        return getDocumentSaver().getPagesCount(saveOptions);
    }

    /**
     * With no folder option, the names of the storage's root folders are returned; with one, the
     * names of that folder's direct subfolders, for example folder "Inbox" with subfolders "A" and
     * "B" gives ["A", "B"].
     */
    private List<String> getFolders() {
        List<String> folders = new ArrayList<>();
        if (StringExtensions.isNullOrEmpty(getOutlookOptions().getFolder())) {
            for (FolderInfo folderInfo : getDocumentSaver().getRootFolders()) {
                folders.add(folderInfo.getDisplayName());
            }
        } else {
            FolderInfo optionFolder = getDocumentSaver().getFolderInfoByName(getOutlookOptions().getFolder());
            for (FolderInfo folderInfo : optionFolder.getSubFolders()) {
                folders.add(folderInfo.getDisplayName());
            }
        }

        return folders;
    }

    /**
     * Returns a fresh object on each call, so changes to it do not reach the stored
     * OutlookOptions.
     */
    public final OutlookSaveOptions getSaveOptions() {
        OutlookSaveOptions outlookSaveOptions = new OutlookSaveOptions();
        outlookSaveOptions.setFolderName(getOutlookOptions().getFolder());
        outlookSaveOptions.setMaxMessagesInFolder(getOutlookOptions().getMaxItemsInFolder());
        outlookSaveOptions.setAddressFilter(getOutlookOptions().getAddressFilter());
        outlookSaveOptions.setTextFilter(getOutlookOptions().getTextFilter());

        return outlookSaveOptions;
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Only PNG views carry the text-extraction flag; other view types leave the saver's
        // setting as it was.
        if (viewOptions instanceof PngViewOptions) {
            getDocumentSaver().setForTextExtraction(((PngViewOptions) viewOptions).isExtractText());
        }

        setOutlookOptions(viewOptions.getOutlookOptions());
    }

    @Override
    public ViewInfo readViewInfo() {
        // Pages are built before folders, and both need the saver and options set up by open and
        // applyOptions.
        List<Page> pages = getPages();
        List<String> folders = getFolders();
        return CacheableFactory.getInstance().newOutlookViewInfo(getFileType(), pages, folders);
    }

    private List<Page> getPages() {
        List<Page> pages = new ArrayList<>();

        // Every page gets the same fixed size, 612 by 792, whatever the messages contain.
        int pagesCount = getPagesCount();
        for (int pageNumber = 1; pageNumber <= pagesCount; pageNumber++) {
            pages.add(CacheableFactory.getInstance().newPage(pageNumber, true, 612, 792));
        }

        return pages;
    }

    /**
     * Exposes each message in the storage as an attachment by walking every root folder
     * recursively, starting with an empty name prefix.
     */
    @Override
    public List<Attachment> readAttachments() {
        List<Attachment> attachments = new ArrayList<Attachment>();

        ViewerLogger.trace("Reading attachments.");
        for (final FolderInfo folderInfo : getDocumentSaver().getRootFolders()) {
            ViewerLogger.trace("Reading attachments from folder {}.", folderInfo.getDisplayName());
            attachments.addAll(readFolderAttachments(folderInfo, ""));
        }

        return attachments;
    }

    /**
     * Names messages after their folder path, with the counter starting again at 0 in each folder:
     * root "Inbox" gives "(Inbox)0.msg", "(Inbox)1.msg", and its subfolder "Work" gives
     * "(Inbox)(Work)0.msg".
     */
    private List<Attachment> readFolderAttachments(final FolderInfo folderInfo, String parentPrefix) {
        List<Attachment> attachments = new ArrayList<Attachment>();

        String folderName = StringExtensions.format("{0}({1})", parentPrefix, folderInfo.getDisplayName());
        int messageIndex = 0;

        for (MessageInfo message : folderInfo.getContents()) {
            String messageName = StringExtensions.format("{0}{1}.msg", folderName, messageIndex);
            // The message's entry ID string becomes the attachment ID that writeAttachment later
            // looks up; the same name fills two fields, and the size is recorded as 0.
            Attachment attachment = CacheableFactory.getInstance().newAttachment(message.getEntryIdString(),
                    messageName,
                    messageName,
                    0L);
            attachments.add(attachment);
            ++messageIndex;
        }

        // Messages of a folder come before those of its subfolders, walked depth-first.
        if (folderInfo.hasSubFolders()) {
            for(FolderInfo subFolderInfo : folderInfo.getSubFolders()) {
                attachments.addAll(readFolderAttachments(subFolderInfo, folderName));
            }
        }

        return attachments;
    }

    @Override
    public Result writeAttachment(final String attachmentId, final OutputStream destination) {
        ViewerLogger.trace("Saving file {}", attachmentId);
        // The ID is the entry ID string from readFolderAttachments; when extraction yields null, a
        // not-found failure result is returned instead of throwing.
        MapiMessage attachment = getInstance().extractMessage(attachmentId);
        if (attachment != null) {
            attachment.save(destination, SaveOptions.getDefaultMsgUnicode());
            return Result.success();
        }

        return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    @Override
    public void close() {
        // The instance is cleared after dispose, so a second close skips disposal and goes
        // straight to the base close.
        if (getInstance() != null) {
            (getInstance()).dispose();
            setInstance(null);
        }
        super.close();
    }
}
