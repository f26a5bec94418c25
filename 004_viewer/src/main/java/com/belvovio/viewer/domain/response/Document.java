package com.belvovio.viewer.domain.response;

import java.util.List;

import lombok.Data;

/**
 * Description of a viewed document, sent to the viewer as JSON.
 */
@Data
public class Document {
    private String doc_type;
    private String documentDescription;
    private String fileType;
    private String guid;
    private String id;
    private List<String> image_urls;
    private boolean lic;
    private String name;
    private String pageCss;
    private String pageHtml;
    private int page_count;
    private String pdfDownloadUrl;
    private String pdfPrintUrl;
    private String token;
    private String url;
    private String urlForResourcesInHtml;
}
