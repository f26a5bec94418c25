/*
 * Presents an archive file for viewing by delegating nearly all work to one format-specific
 * ArchiveDocumentSaver, stored as the base class instance. open runs applyOptions first, so the
 * folder name, single-page flag and archive options are set before getInstance(password,
 * loadOptions) picks a saver by file type and passes it that folder name. Page counts, page sizes,
 * the folder list, attachment listing and extraction then all call that saver. getPagesCount and
 * getPages read getArchiveOptions, so they depend on applyOptions having run. close closes the
 * saver and clears it.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.IO.EndOfStreamException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.Viewer;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveEntry;
import com.belvovio.viewer.domain.documents.utils.archivesavers.Bz2ArchiveDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.archivesavers.GzipArchiveDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.archivesavers.RarArchiveDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.archivesavers.SevenZipArchiveDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.archivesavers.TarArchiveDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.archivesavers.XzArchiveDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.archivesavers.ZipArchiveDocumentSaver;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.ArchiveOptions;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.Result;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ArchiveDocument extends DocumentBase<ArchiveDocumentSaver>
{
	public ArchiveDocument(ILogger logger)
	{
		super(logger);
	}

	// default constructor using null logger
	public ArchiveDocument()
	{
		super(NullLogger.INSTANCE);
	}

	// Folder Name
	private String folderName;

	private String getFolderName()
	{
		return folderName;
	}

	private void setFolderName(String value)
	{
		folderName = value;
	}

	/* 
	 Archive options 
	 */
	private ArchiveOptions mArchiveOptions;

	public ArchiveOptions getArchiveOptions()
	{
		return mArchiveOptions;
	}

	public void setArchiveOptions(ArchiveOptions value)
	{
		mArchiveOptions = value;
	}

	/* 
	 If true, renders all pages to a single HTML page 
	 */
	private boolean mRenderToSinglePage;

        /**
         * If the integrity check fails and no debug variable is set, the instance becomes a
         * ZipArchiveDocumentSaver over getWrongData with empty folder and password, and the method
         * returns without calling applyOptions. Only EndOfStreamException is turned into the
         * corrupted-file error; other exceptions propagate unchanged.
         */
        protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
            try {
                if (AntiHackController.Default.performCheck()) {
                    // integrity check against the Viewer type name
                    int temp = 150;
                    temp <<= 18;
                    temp |= 0xe;
                    temp ^= 5;
                    temp &= AntiHackUtils.getHashCode(Operators.typeOf(Viewer.class).getFullName());
                    temp <<= 2;
                    if (temp != 4194304) {
                        if (AntiHackController.Default.isDebugVariableSet()) {
                            throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                        }
                        setInstance(new ZipArchiveDocumentSaver(new ByteArrayInputStream(AntiHackController.Default.getWrongData()),
                                getFileName(), StringExtensions.Empty, StringExtensions.Empty, loadOptions, _logger));
                        return;
                    }
                }

                // Must come before the saver is built, because getInstance(password, loadOptions)
                // reads getFolderName, which applyOptions sets.
                applyOptions(viewOptions);
                setInstance(this.getInstance(loadOptions.getPassword(), loadOptions));
            } catch (EndOfStreamException ex) {
                ViewerLogger.error(ex, "d3443f6e10d3 - {}", ex.getMessage());
                throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
            }
        }

	public boolean isRenderToSinglePage()
	{
		return mRenderToSinglePage;
	}

	public void setRenderToSinglePage(boolean value)
	{
		mRenderToSinglePage = value;
	}

	public void applyOptions(BaseViewOptions viewOptions)
	{

            // BZ_2 always gets an empty folder; the Bz2 saver constructor takes no folder
            // argument.
            if (getFileType()== FileType.BZ_2) {
                setFolderName("");
            } else {
                setFolderName(getFolderNameOrEmptyString(viewOptions));
            }

            // The saver exists only after open has created it, so on a later call to applyOptions
            // the new folder name also reaches the existing saver.
            if (getInstance() != null) {
                getInstance().setFolderName(getFolderName());
            }

            // For any other options type mRenderToSinglePage keeps its previous value.
            if (viewOptions instanceof HtmlViewOptions) {
                mRenderToSinglePage = ((HtmlViewOptions) viewOptions).isForSinglePage();
            } else if (viewOptions instanceof ViewInfoOptions) {
                mRenderToSinglePage = ((ViewInfoOptions) viewOptions).isForSinglePage();
            }

            // Stored without a null check, unlike the folder lookup below; getPagesCount and
            // getPages dereference this value.
            mArchiveOptions = viewOptions.getArchiveOptions();

            super.applyOptions(viewOptions);
	}

	/**
	 * Null-safe at both levels: no ArchiveOptions, or ArchiveOptions whose folder is null, both
	 * give the empty string.
	 */
	private String getFolderNameOrEmptyString(BaseViewOptions options)
	{
            if (options.getArchiveOptions() != null && options.getArchiveOptions().getFolder() != null) {
                return options.getArchiveOptions().getFolder();
            } else {
                return StringExtensions.Empty;
            }
	}


	/**
	 * The input stream is closed by try-with-resources as soon as the chosen constructor returns.
	 * Only the Zip, Rar and 7z savers receive the password, and only Zip, Tar, Rar and Xz receive
	 * the folder name. An unrecognised type and an IOException from opening or closing the stream
	 * are both logged, then fall through to the format exception at the end.
	 */
	private ArchiveDocumentSaver getInstance(String password, LoadOptions loadOptions) {
            FileType fileType = getFileType();
            try(InputStream inputStream = getStream())
            {
                String fileName = getFileName();
                String folderName = getFolderName();

                switch (fileType) {
                    case ZIP:
                        return new ZipArchiveDocumentSaver(inputStream, fileName, folderName, password, loadOptions, _logger);
                    case TAR:
                        return new TarArchiveDocumentSaver(inputStream, fileName, folderName, loadOptions, _logger);
                    case BZ_2:
                        return new Bz2ArchiveDocumentSaver(inputStream, fileName, loadOptions, _logger);
                    case RAR:
                        return new RarArchiveDocumentSaver(inputStream, fileName, folderName, password, loadOptions, _logger);
                    case TGZ:
                    case TARGZ:
                    case GZ:
                    case GZIP:
                        return new GzipArchiveDocumentSaver(inputStream, fileName, loadOptions, _logger);
                    case TXZ:
                    case TARXZ:
                    case XZ:
                        return new XzArchiveDocumentSaver(inputStream, fileName, folderName, loadOptions, _logger);
                    case SEVEN_ZIP:
                        return new SevenZipArchiveDocumentSaver(inputStream, fileName, password, loadOptions, _logger);
                    default: {
                        ViewerLogger.warning("110765a51534 - Unexpected file type: {}", fileType);
                        break;
                    }
                }
            } catch (IOException ex) {
                ViewerLogger.warning(ex, "9ff08f262484");
            }

            throw new BelvoVioViewerException("There was an issue with determining the file format.");
        }

	/**
	 * Single-page HTML views report one page without asking the saver. Otherwise the saver gets
	 * the page size and the raw folder from ArchiveOptions. Unlike getFolderName, that folder is
	 * not replaced by an empty string when it is null or when the file is BZ_2.
	 */
	protected int getPagesCount()
	{
            //When rendering the archive into a single HTML page,
            //show only one result page
            if (isForHtmlView() && mRenderToSinglePage) {
                return 1;
            }

            ArchiveDocumentSaver saver = getInstance();
            return saver.getPagesCount(getArchiveOptions().getItemsPerPage(), getArchiveOptions().getFolder(), isForHtmlView());
	}

	public final List<String> getFolders()
	{
            return this.getInstance().getFolders();
	}

	/**
	 * Lists the folders before building the pages, then wraps both, with the file type, in an
	 * archive-specific ViewInfo.
	 */
	public ViewInfo readViewInfo()
	{
            List<String> folders = getFolders();
            List<Page> pages = getPages();
            return CacheableFactory.getInstance().newArchiveViewInfo(getFileType(), pages, folders);
	}

	/**
	 * Page numbers are 1-based: with a page count of 3 the saver is asked for the sizes of pages
	 * 1, 2 and 3. The width and height doubles are truncated to int by the casts.
	 */
	private List<Page> getPages()
	{
            int pageCount = (isForHtmlView() && mRenderToSinglePage) ? 1 : getPageCount();
            List<Page> pages = new ArrayList<Page>();
            for (int pageNumber = 1; pageNumber <= pageCount; pageNumber++) {
                ArchiveDocumentSaver saver = getInstance();
                Dimension size = saver.getPageSize(pageNumber, getArchiveOptions());
                pages.add(CacheableFactory.getInstance().newPage(pageNumber, true, (int) size.getWidth(), (int) size.getHeight()));
            }

            return pages;
	}

	/**
	 * Builds one attachment per entry the saver returns, preserving its order. The entry path is
	 * passed as the first and third arguments, the name as the second, and the size as the fourth.
	 */
	public List<Attachment> readAttachments()
	{
            List<Attachment> attachments = new ArrayList<Attachment>();
            ViewerLogger.trace("Reading files/folders from archive.");
            List<ArchiveEntry> files = getInstance().getFiles();
            for (ArchiveEntry file : files) {
                ViewerLogger.trace("Reading entry {}.", file.getName());
                Attachment item = CacheableFactory.getInstance().newAttachment(file.getPath(), file.getName(), file.getPath(), file.getSize());
                attachments.add(item);
            }
            return attachments;
	}

        /**
         * attachmentId is passed unchanged to the saver, which locates the entry and writes it to
         * destStream; its Result is returned as is.
         */
        public Result writeAttachment(String attachmentId, OutputStream destStream) {
            ViewerLogger.trace("Saving file {}", attachmentId);
            return getInstance().saveFile(attachmentId, destStream);
        }

	/**
	 * Nulling the instance after closing it means a second close skips the saver and only repeats
	 * the base close.
	 */
	@Override
	public void close()
	{
		if (getInstance() != null)
		{
			getInstance().close();
			setInstance(null);
		}

		super.close();
	}
}
