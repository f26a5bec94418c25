/*
 * Carries the viewer's response fields, with one getter and setter per field and no logic. Jackson
 * names each property after its getter, so doc_type, image_urls and page_count keep their
 * underscores in the JSON, and isLic yields lic.
 */
package com.belvovio.viewer.domain.response;

import java.util.List;

/**
 * Description of a viewed document, sent to the viewer as JSON.
 */
public class Document {
    private String doc_type;
    /**
     * Kept as a String, so JSON text stored here goes out as a quoted string, not a nested object.
     * An example is the {"pageCount":3} that HtmlDocumentDescription.toJson gives for three pages.
     */
    private String documentDescription;
    private String fileType;
    private String guid;
    private String id;
    /**
     * When filled from ImageConverter.getImageUrls, holds one URL per page in page order. Each is
     * the base URL ending in pageIndex= with the index appended, from 0 up to page_count minus
     * one.
     */
    private List<String> image_urls;
    /**
     * Primitive, so it reads false until setLic is called.
     */
    private boolean lic;
    private String name;
    /**
     * If taken from HtmlConverter.getPageCss, an empty string means the page has no style sheet
     * file of its own.
     */
    private String pageCss;
    private String pageHtml;
    /**
     * Reads 0 when never set.
     */
    private int page_count;
    private String pdfDownloadUrl;
    private String pdfPrintUrl;
    private String token;
    private String url;
    private String urlForResourcesInHtml;

    public String getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public boolean isLic() {
        return lic;
    }

    public void setLic(boolean lic) {
        this.lic = lic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageCss() {
        return pageCss;
    }

    public void setPageCss(String pageCss) {
        this.pageCss = pageCss;
    }

    public String getPageHtml() {
        return pageHtml;
    }

    public void setPageHtml(String pageHtml) {
        this.pageHtml = pageHtml;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public String getPdfDownloadUrl() {
        return pdfDownloadUrl;
    }

    public void setPdfDownloadUrl(String pdfDownloadUrl) {
        this.pdfDownloadUrl = pdfDownloadUrl;
    }

    public String getPdfPrintUrl() {
        return pdfPrintUrl;
    }

    public void setPdfPrintUrl(String pdfPrintUrl) {
        this.pdfPrintUrl = pdfPrintUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlForResourcesInHtml() {
        return urlForResourcesInHtml;
    }

    public void setUrlForResourcesInHtml(String urlForResourcesInHtml) {
        this.urlForResourcesInHtml = urlForResourcesInHtml;
    }
}
