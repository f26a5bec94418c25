/*
 * Turns vCard contact data into paged business-card output. The constructor parses one or many
 * contacts from a stream, then loadPages groups contact indexes into pages of 16 cards when the
 * options are HTML view options, or 4 otherwise. Every output path goes through getContentAsHtml,
 * which fills resource-loaded HTML and CSS templates with one escaped card per contact. Image,
 * JPEG and PDF output then open that HTML as a PDF document and either render its first page or
 * save it whole. The contact list and the page list are shared state that applyOptions, getPages
 * and getPagesCount rebuild on demand and that dispose clears.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.VCardContact;
import com.aspose.email.VCardDeliveryAddress;
import com.aspose.email.VCardEmail;
import com.aspose.email.VCardTelephoneNumber;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Convert;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.GC;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.devices.JpegDevice;
import com.aspose.pdf.devices.PngDevice;
import com.aspose.pdf.devices.Resolution;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.FromResourceLoader;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.common.generic.Size;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.utils.StringUtils;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class VCardDocumentSaver implements com.belvovio.viewer.utils.IDisposable {
    /**
     * The three templates are loaded through FromResourceLoader under fixed keys, each with this
     * class returned as its context. HTML_TEMPLATE wraps a whole output and receives the CSS, the
     * trial message and the concatenated cards in that order.
     */
    private static final FromResourceLoader HTML_TEMPLATE = new FromResourceLoader("VDS_HTML_TEMPLATE") {
        @Override
        protected Class<?> getContext() {
            return VCardDocumentSaver.class;
        }
    };
    /**
     * Per-contact markup; its nine arguments, from CSS at 0 to address at 8, are listed where
     * getCardContentAsHtml formats it.
     */
    private static final FromResourceLoader HTML_CARD_CONTACT_TEMPLATE = new FromResourceLoader("VDS_HTML_CARD_CONTACT_TEMPLATE") {
        @Override
        protected Class<?> getContext() {
            return VCardDocumentSaver.class;
        }
    };
    private static final FromResourceLoader CSS_TEMPLATE = new FromResourceLoader("VDS_CSS_TEMPLATE") {
        @Override
        protected Class<?> getContext() {
            return VCardDocumentSaver.class;
        }
    };
    /**
     * Contacts in parse order; they change only in parseVcfContacts and dispose.
     */
    private java.util.List<VCardContact> _contactList;
    /**
     * Each entry lists indexes into _contactList, so the pages stay valid only while that list is
     * unchanged.
     */
    private java.util.List<VCardDocumentPage> _pages;
    /**
     * Decides both card density per page and single-page mode for HTML output.
     */
    private com.belvovio.viewer.options.BaseViewOptions mOptions;
    protected ILogger mLogger;

    public boolean isForHtmlView() {
        // A null options value is not an HtmlViewOptions instance, so it counts as non-HTML and
        // gets 4 cards per page.
        return mOptions instanceof HtmlViewOptions;
    }

    public BaseViewOptions getOptions() {
        return mOptions;
    }

    /**
     * Unlike applyOptions, this leaves _pages as built, so a switch between HTML and non-HTML
     * options made here keeps the old card count per page.
     */
    public void setOptions(BaseViewOptions value) {
        mOptions = value;
    }

    public ILogger getLogger() {
        return mLogger;
    }

    private void setLogger(ILogger value) {
        mLogger = value;
    }

    /**
     * The HTML check is taken before and after the swap because card density depends only on it.
     * Going from, say, PDF options to HTML options changes 4 cards per page to 16 and forces
     * loadPages; swapping one HTML option set for another keeps the existing pages.
     */
    public void applyOptions(BaseViewOptions viewOptions) {
        boolean isForHtmlView = isForHtmlView();
        mOptions = viewOptions;
        boolean isForHtmlViewAfterApplyingOptions = isForHtmlView();
        if (isForHtmlViewAfterApplyingOptions != isForHtmlView) {
            loadPages();
        }
    }

    public java.util.List<Page> getPages() {
        java.util.List<Page> pages = new java.util.ArrayList<Page>();
        // Pages are normally built by the constructor, but dispose nulls them, so this rebuilds
        // lazily.
        if (_pages == null)
            this.loadPages();

        int number = 1;
        for (VCardDocumentPage page : _pages) {
            // Each size comes from rendering that page to PNG and reading the image dimensions, so
            // listing N pages costs N full renders.
            Size<Integer> size = getPageSize(number);
            pages.add(CacheableFactory.getInstance().newPage(number, true, (int) (size.getWidth()), (int) (size.getHeight())));
            number++;
        }

        return pages;
    }

    /**
     * Refills _pages in place when it exists. With 10 contacts and 4 per page this yields index
     * groups [0-3], [4-7] and [8,9]; remain goes 10, 6, 2, so the partial last page is added. With
     * 8 contacts remain reaches 0 and no empty trailing page appears; with no contacts there are
     * no pages.
     */
    private void loadPages() {
        if (_pages != null)
            _pages.clear();
        else
            _pages = new java.util.ArrayList<VCardDocumentPage>();
        int cardsCountOnPage = this.isForHtmlView() ? 16 : 4;
        VCardDocumentPage documentPage = new VCardDocumentPage();
        int pageNumber = 1;
        int remain = _contactList.size();
        for (int i = 0; i < _contactList.size(); i++) {
            // Setting the number on every card is redundant but harmless; a page object gets its
            // number before its first index is added.
            documentPage.setPageNumber(pageNumber);
            documentPage.getCardsNumbers().add(i);
            // A full page is stored and a fresh one started, so the object still held after the
            // loop is the partial page, if any.
            if (documentPage.getCardsNumbers().size() == cardsCountOnPage) {
                _pages.add(documentPage);
                remain -= cardsCountOnPage;
                documentPage = new VCardDocumentPage();
                pageNumber++;
            }
        }
        if (remain > 0)
            _pages.add(documentPage);
    }

    /**
     * Logger and options are set before parsing because loadPages reads isForHtmlView; the stream
     * check comes after them, so a null stream still leaves them assigned before the exception.
     */
    public VCardDocumentSaver(InputStream stream, ILogger logger, BaseViewOptions viewOptions, Charset charset) {
        setLogger(logger);
        setOptions(viewOptions);
        if (stream == null)
            throw new ArgumentNullException("stream");
        this.parseVcfContacts(stream, charset);
        loadPages();
    }

    /**
     * The same ByteArrayStream hands out a new input stream for each pass: one to detect whether
     * the data holds several contacts, another to load them.
     */
    private void parseVcfContacts(InputStream stream, Charset charset) {
        _contactList = new java.util.ArrayList<VCardContact>();
        try (ByteArrayStream arrayStream = new ByteArrayStream(stream, true)) {
            try {
                boolean multipleParts;
                try (InputStream inputStream = arrayStream.createInputStream()) {
                    multipleParts = VCardContact.isMultiContacts(inputStream);
                }
                if (multipleParts) {
                    try (InputStream ins = arrayStream.createInputStream()) {
                        // Replaces the empty list with the loaded one, so the multi-contact path
                        // takes the library's result as the list.
                        _contactList = VCardContact.loadAsMultiple(ins, charset);
                    }
                } else {
                    try (InputStream ins = arrayStream.createInputStream()) {
                        VCardContact contact = VCardContact.load(ins, charset);
                        // A single load that returns null leaves the list empty, which later gives
                        // zero pages rather than an error.
                        if (contact != null)
                            _contactList.add(contact);
                    }
                }
            } catch (
                    IOException ex) {
                ViewerLogger.error(ex, "bdfbacbe0281 - {}", ex.getMessage());
                throw new BelvoVioViewerException(ex);
            }
        }
    }

    public int getPagesCount() {
        // Single-page HTML output renders every contact in one document, so the count is 1
        // whatever _pages holds.
        if (isForHtmlView() && mOptions.isForSinglePage())
            return 1;
        if (_pages == null)
            loadPages();
        return _pages.size();
    }

    public void saveAsHtml(OutputStream stream, int pageNumber) {
        // A requested page is used normally; in single-page mode the empty array makes
        // getContentAsHtml emit every contact and ignore pageNumber.
        int[] pageNumbers = new int[]{pageNumber};
        if (mOptions.isForSinglePage()) {
            pageNumbers = new int[]{};
        }
        String outputHtml = getContentAsHtml(pageNumbers);
        byte[] resultBytes = outputHtml.getBytes(Constants.ENCODING);
        try {
            stream.write(resultBytes, 0, resultBytes.length);
        } catch (IOException ex) {
            ViewerLogger.error(ex, "0acf1db9c88f - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
    }

    /**
     * Size is measured rather than computed: the page is rendered to an in-memory PNG and
     * ImageUtils reads its width and height from those bytes.
     */
    public Size<Integer> getPageSize(int pageNumber) {
        try (ByteArrayStream imageStream = new ByteArrayStream()) {
            saveAsImage(imageStream, ImageFormat.getPng(), pageNumber);
            try (InputStream inputStream = imageStream.createAutoCloseableInputStream())
            {
                Dimension imageDimension = ImageUtils.getSize(inputStream);
                return new Size<Integer>((int) imageDimension.getWidth(), (int) imageDimension.getHeight());
            }
        } catch (
                IOException ex) {
            ViewerLogger.error(ex, "f7e880dad554 - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
    }

    /**
     * The HTML for one page is written to a memory stream, rewound to position 0 so the PDF loader
     * reads from the start, and opened as a PDF document. Only that document's first page is
     * rendered, at its own width and height converted to int.
     */
    public void saveAsImage(OutputStream stream, ImageFormat imageFormat, int pageNumber) {
        String outputHtml = getContentAsHtml(new int[]{pageNumber});
        try (com.belvovio.foundation.utils.common.MemoryStream tempStream = new MemoryStream()) {
            StringUtils.writeToStream(outputHtml, tempStream.toOutputStream());
            tempStream.setPosition(0);
            com.aspose.pdf.Document document = PdfDocument.openHtml(tempStream.toInputStream());
            try {
                // Identity comparison against the shared JPEG format object; any other format, not
                // only PNG, takes the PNG branch.
                if (imageFormat == ImageFormat.getJpeg()) {
                    JpegDevice jpegDevice = new JpegDevice(
                            Convert.toInt32(document.getPages().get_Item(1).getPageInfo().getWidth()),
                            Convert.toInt32(document.getPages().get_Item(1).getPageInfo().getHeight()));
                    // The JPEG path here turns high-quality interpolation off, while the PNG path
                    // and saveAsJpg turn it on.
                    jpegDevice.getRenderingOptions().setInterpolationHighQuality(false);
                    jpegDevice.getRenderingOptions().setUseNewImagingEngine(true);
                    jpegDevice.getRenderingOptions().setBarcodeOptimization(true);
                    jpegDevice.process(document.getPages().get_Item(1), stream);
                } else {
                    PngDevice pngDevice = new PngDevice(
                            Convert.toInt32(document.getPages().get_Item(1).getPageInfo().getWidth()),
                            Convert.toInt32(document.getPages().get_Item(1).getPageInfo().getHeight()));
                    pngDevice.getRenderingOptions().setInterpolationHighQuality(true);
                    pngDevice.getRenderingOptions().setUseNewImagingEngine(true);
                    pngDevice.getRenderingOptions().setBarcodeOptimization(true);
                    pngDevice.process(document.getPages().get_Item(1), stream);
                }
            } finally {
                // Disposed in finally so the document is released even when rendering throws.
                document.dispose();
            }
        }
    }

    /**
     * Same pipeline as saveAsImage, but the JPEG device is given a fixed resolution of 300 and the
     * caller's quality value.
     */
    public void saveAsJpg(OutputStream stream, int jpegQuality, int pageNumber) {
        String outputHtml = getContentAsHtml(new int[]{pageNumber});
        try (com.belvovio.foundation.utils.common.MemoryStream tempStream = new MemoryStream()) {
            StringUtils.writeToStream(outputHtml, tempStream.toOutputStream());
            tempStream.setPosition(0);
            com.aspose.pdf.Document document = PdfDocument.openHtml(tempStream.toInputStream());
            try {
                JpegDevice jpegDevice = new JpegDevice(
                        Convert.toInt32(document.getPages().get_Item(1).getPageInfo().getWidth()),
                        Convert.toInt32(document.getPages().get_Item(1).getPageInfo().getHeight()),
                        new Resolution(300),
                        jpegQuality);
                jpegDevice.getRenderingOptions().setInterpolationHighQuality(true);
                jpegDevice.getRenderingOptions().setUseNewImagingEngine(true);
                jpegDevice.getRenderingOptions().setBarcodeOptimization(true);
                jpegDevice.process(document.getPages().get_Item(1), stream);
            } finally {
                document.dispose();
            }
        }
    }

    /**
     * Unlike the image paths, the whole converted document is saved, so the given page numbers, or
     * all contacts for an empty array, can span several PDF pages.
     */
    public void saveAsPdf(OutputStream stream, int[] pageNumbers) {
        String htmlContent = getContentAsHtml(pageNumbers);
        try (com.belvovio.foundation.utils.common.MemoryStream tempStream = new MemoryStream()) {
            StringUtils.writeToStream(htmlContent, tempStream.toOutputStream());
            tempStream.setPosition(0);
            com.aspose.pdf.Document document = PdfDocument.openHtml(tempStream.toInputStream());
            try {
                document.save(stream);
            } finally {
                document.dispose();
            }
        }
    }

    private String getCardContentAsHtml(VCardContact contact) {
        // A null list means dispose has run; generating output after that fails here.
        if (_contactList == null) {
            throw new InvalidOperationException("The _contact filed should be initialized prior to generating output content!");
        }

        String trialMessageHtml = getTrialMessageOrEmptyString();

        String fullName = encodeHtml(getFullName(contact));
        String companyName = encodeHtml(getCompanyName(contact));
        String position = encodeHtml(getPosition(contact));
        String email = encodeHtml(getEmail(contact));
        String phone = encodeHtml(getPhoneNumber(contact));
        String address = encodeHtml(getAddress(contact));
        // The image is not escaped because getImage already returns markup.
        String image = getImage(contact);

        return StringExtensions.format(HTML_CARD_CONTACT_TEMPLATE.get(),
                CSS_TEMPLATE, // 0
                trialMessageHtml, // 1
                fullName, // 2
                companyName, // 3
                position, // 4
                email, // 5
                phone, // 6
                image, // 7
                address); // 8
    }

    /**
     * An empty array selects every contact in list order; otherwise each 1-based number is mapped
     * to _pages index number minus 1. A number below 1 or above the page count makes List.get
     * throw IndexOutOfBoundsException. Pages are emitted in the order given, so duplicates repeat
     * cards.
     */
    private String getContentAsHtml(int[] pageNumbers) {
        if (_contactList == null) {
            throw new InvalidOperationException("The _contact filed should be initialized prior to generating output content!");
        }

        // The trial notice goes into the outer template here and into every card as well.
        String trialMessageHtml = getTrialMessageOrEmptyString();


        StringBuilder cardsContentSb = new StringBuilder();

        if (pageNumbers.length == 0) {
            for (VCardContact contact : _contactList) {
                String contactContent = this.getCardContentAsHtml(contact);
                cardsContentSb.append(contactContent);
            }

        } else {
            for (int pageNumber : pageNumbers) {
                VCardDocumentPage page = _pages.get(pageNumber - 1);

                for (int cardNumber : page.getCardsNumbers()) {
                    VCardContact contact = _contactList.get(cardNumber);

                    String contactContent = this.getCardContentAsHtml(contact);
                    cardsContentSb.append(contactContent);
                }
            }
        }

        // The cards are concatenated into one string before the outer template is filled.
        return HTML_TEMPLATE.formatMs(CSS_TEMPLATE, trialMessageHtml, cardsContentSb.toString());
    }

    /**
     * Null stays null, so callers see no difference between a missing field and a null one. Five
     * characters are escaped, so "A&B" becomes "A&amp;B" and a single quote becomes "&#39;". This
     * makes values usable in text and in quoted attributes.
     */
    private static String encodeHtml(String value) {
        if (value == null)
            return null;
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Red notice block; argument 0 receives the license's trial text.
     */
    private static final String TRIAL_MESSAGE_TEMPLATE = " <div style=\"color:red;font-size:10pt;font-family:Arial\">{0}</div>";

    private String getTrialMessageOrEmptyString() {
        // Licensed use gets an empty string, so the templates simply lose the notice.
        if (ViewerLicense.isLicensed())
            return StringExtensions.Empty;

        return StringExtensions.format(TRIAL_MESSAGE_TEMPLATE, ViewerLicense.getTrialMessage());
    }

    /**
     * Only a photo with value location 0 and photo type 3, 0 or 11 is embedded; anything else,
     * including a missing identification or photo, gives an empty string.
     */
    private String getImage(VCardContact contact) {
        if (contact.getIdentificationInfo() == null
                || contact.getIdentificationInfo().getPhoto() == null
                || contact.getIdentificationInfo().getPhoto().getValueLocation() != 0
                || !(contact.getIdentificationInfo().getPhoto().getPhotoType() == 3
                || contact.getIdentificationInfo().getPhoto().getPhotoType() == 0
                || contact.getIdentificationInfo().getPhoto().getPhotoType() == 11))
            return StringExtensions.Empty;

        // Type 0 maps to GIF, type 3 to BMP, and the remaining allowed type 11 falls through to
        // JPEG.
        String imageFormat = "image/jpeg";
        if (contact.getIdentificationInfo().getPhoto().getPhotoType() == 0) {
            imageFormat = "image/gif";
        } else if (contact.getIdentificationInfo().getPhoto().getPhotoType() == 3) {
            imageFormat = "image/bmp";
        }
        try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(contact.getIdentificationInfo().getPhoto().getData())) {
            Dimension imageSize = ImageUtils.getSize(byteArrayInputStream);
            String sizeProperties;
            // The longer side is fixed at 100px and the other is scaled. A 200x100 photo gives
            // height 100 / (200 / 100) = 50, so width='100px' height='50'; a 100x200 photo gives
            // width 50 with height 100px. A square photo is not wide and gets width 100.
            boolean isWide = imageSize.getWidth() > imageSize.getHeight();
            if (isWide) {
                float height = ((float) imageSize.getHeight()) / ((float) imageSize.getWidth() / 100);
                sizeProperties = StringExtensions.format("width='100px' height='{0}'", (int) height);
            } else {
                float width = ((float) imageSize.getWidth()) / ((float) imageSize.getHeight() / 100);
                sizeProperties = StringExtensions.format("width='{0}' height='100px'", (int) width);
            }
            // The photo bytes are inlined as a base64 data URI, so the HTML needs no external
            // files.
            return StringExtensions.format("<span class='gdv-helper'></span><img src='data:{0};base64,{1}' {2}/>",
                    imageFormat,
                    ImageUtils.imageToBase64(contact.getIdentificationInfo().getPhoto().getData()),
                    sizeProperties);
        } catch (
                IOException ex) {
            ViewerLogger.error(ex, "f63c26fcfbb7 - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
    }

    /**
     * Address type 2 wins at once. Otherwise the first type 32 replaces whatever was chosen, and
     * failing both the first address is kept. For types [1, 32, 5] the result is the type 32
     * address.
     */
    private String getAddress(VCardContact contact) {
        VCardDeliveryAddress address = null;
        boolean workAddressIsSet = false;
        // Search for morst appropriet address for displaying

        for (VCardDeliveryAddress cardAddress :
                contact.getDeliveryAddresses()) {

            if (cardAddress.getAddressType() == 2) {
                address = cardAddress;
                break;
            }

            if (!workAddressIsSet && cardAddress.getAddressType() == 32) {
                address = cardAddress;
                workAddressIsSet = true;
            }

            // Fallback to the first address seen; later addresses cannot replace it unless they
            // are type 2 or the first type 32.
            if (address == null) {
                address = cardAddress;
            }
        }

        if (address == null)
            return StringExtensions.Empty;

        // Non-empty parts are joined with a bare comma and no space, then the trailing comma is
        // trimmed: street "Main St" and locality "Springfield" give "Main St,Springfield". No
        // address, or all parts empty, yields an empty string.
        String formattedAddress = StringExtensions.Empty;
        if (!StringExtensions.isNullOrEmpty(address.getStreet()))
            formattedAddress += StringExtensions.format("{0},", address.getStreet());
        if (!StringExtensions.isNullOrEmpty(address.getLocality()))
            formattedAddress += StringExtensions.format("{0},", address.getLocality());
        if (!StringExtensions.isNullOrEmpty(address.getRegion()))
            formattedAddress += StringExtensions.format("{0},", address.getRegion());
        if (!StringExtensions.isNullOrEmpty(address.getCountryName()))
            formattedAddress += StringExtensions.format("{0},", address.getCountryName());
        if (!StringExtensions.isNullOrEmpty(address.getPostalCode()))
            formattedAddress += StringExtensions.format("{0},", address.getPostalCode());
        return StringExtensions.trimEnd(formattedAddress, ',');
    }

    /**
     * Same ranking as getAddress with telephone types 2 and 4, but applied to the number text.
     */
    private String getPhoneNumber(VCardContact contact) {
        String phoneNumber = StringExtensions.Empty;
        boolean workPhoneIsSet = false;
        // Search for morst appropriet phone number for displaying

        for (VCardTelephoneNumber cardPhoneNumber :
                contact.getTelephoneNumbers()) {

            if (cardPhoneNumber.getTelephoneType() == 2) {
                phoneNumber = cardPhoneNumber.getTelephoneNumber();
                break;
            }

            if (!workPhoneIsSet && cardPhoneNumber.getTelephoneType() == 4) {
                phoneNumber = cardPhoneNumber.getTelephoneNumber();
                workPhoneIsSet = true;
            }

            // Because the fallback tests for an empty string rather than for an unset choice, a
            // later entry also fills in when the chosen entry had an empty number.
            if (StringExtensions.isNullOrEmpty(phoneNumber)) {
                phoneNumber = cardPhoneNumber.getTelephoneNumber();
            }
        }
        return phoneNumber;
    }

    /**
     * Same ranking pattern with email type 2 winning outright and the first type 1 preferred over
     * earlier entries; an empty address text is replaced by a later one.
     */
    private String getEmail(VCardContact contact) {
        String email = StringExtensions.Empty;
        boolean internetEmailSelected = false;
        // Search for morst appropriet email for displaying
        for (VCardEmail cardEmail :
                contact.getEmails()) {

            if (cardEmail.getEmailType() == 2) {
                email = cardEmail.getEmailAddress();
                break;
            }

            if (!internetEmailSelected && cardEmail.getEmailType() == 1) {
                email = cardEmail.getEmailAddress();
                internetEmailSelected = true;
            }

            if (StringExtensions.isNullOrEmpty(email)) {
                email = cardEmail.getEmailAddress();
            }
        }
        return email;
    }

    private String getCompanyName(VCardContact contact) {
        if (contact.getOrganization() == null)
            return StringExtensions.Empty;
        // The organization value is returned as is and may be null; encodeHtml keeps null.
        return contact.getOrganization().getOrganization();
    }

    /**
     * Without a full-name structure the card gets an empty name.
     */
    private String getFullName(VCardContact contact) {
        if (contact.getIdentificationInfo() == null
                || contact.getIdentificationInfo().getFullName() == null)
            return StringExtensions.Empty;

        // Prefix, given name and family name are joined with single spaces in that order, so a
        // missing prefix leaves a leading space.
        return StringExtensions.format("{0} {1} {2}",
                contact.getIdentificationInfo().getFullName().getHonorificPrefixes(),
                contact.getIdentificationInfo().getFullName().getGivenName(),
                contact.getIdentificationInfo().getFullName().getFamilyName());
    }

    private String getPosition(VCardContact contact) {
        if (contact.getOrganization() == null)
            return StringExtensions.Empty;
        return contact.getOrganization().getTitle();
    }

    @Override
    public void dispose() {
        // The flag is true here; GC.suppressFinalize follows the .NET-style dispose pattern this
        // class mirrors through the Aspose System types.
        this.dispose(true /*managed and unmanaged resources*/);
        GC.suppressFinalize(this);
    }

    /**
     * The trace message is written only when disposing is true; both lists are released either
     * way, so every later output call fails on the null contact list.
     */
    protected void dispose(boolean disposing) {
        if (disposing) {
            mLogger.trace("Releasing resources.");
        }

        // Clearing before nulling empties the list object as well as dropping the reference.
        if (_contactList != null && _contactList.size() > 0)
            _contactList.clear();
        _contactList = null;

        _pages.clear();
        _pages = null;
    }

    @Override
    public void close() {
        this.dispose();
    }
}
