/* Plain viewer page script: shows the page images of one document, with download and print links. */
function belvovioViewer(element, settings) {
    var base = document.querySelector("link[href*='GetCssHandler']").getAttribute("href").split("GetCssHandler")[0];
    var text = settings.locale["en-US"] || {};
    var request = new XMLHttpRequest();
    element.textContent = text.loading || "";
    request.open("POST", base + "document-viewer/ViewDocumentHandler");
    request.onload = function () {
        var doc = JSON.parse(request.responseText);
        element.textContent = "";
        if (!doc.image_urls) {
            element.textContent = (text.error || "") + " " + (doc.Reason || "");
            return;
        }
        var toolbar = document.createElement("div");
        toolbar.className = "toolbar";
        toolbar.innerHTML = "<b></b> <a></a> <a></a> <a></a>";
        toolbar.children[0].textContent = doc.name + " (" + doc.page_count + ")";
        [[doc.url, text.download], [doc.pdfDownloadUrl, text.downloadPdf], [doc.pdfPrintUrl, text.print]].forEach(function (link, i) {
            toolbar.children[i + 1].href = link[0];
            toolbar.children[i + 1].textContent = link[1];
        });
        element.appendChild(toolbar);
        doc.image_urls.forEach(function (url) {
            var page = document.createElement("div");
            page.className = "page";
            page.innerHTML = "<img>";
            page.firstChild.src = url;
            element.appendChild(page);
        });
    };
    request.send(JSON.stringify({guid: settings.filePath, width: settings.width, quality: settings.quality,
        usePdf: false, useHtmlBasedEngine: false}));
}
