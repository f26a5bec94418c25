/*
 * Runs the viewer web application through WebFixture with Azure blob storage and checks one round
 * trip. A three-page PDF is uploaded as multipart form data, found in the file browser listing,
 * viewed page by page and downloaded byte for byte. The test is skipped unless a socket can be
 * opened to the blob endpoint taken from the connection string. The fixture is stopped in finally
 * whatever happens, and a name built from the nanosecond clock keeps each run's blob apart from
 * those of earlier runs.
 */
package com.belvovio.viewer.web;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Files kept as blobs in an Azure storage emulator on this machine (azurite, blob port 10000, or
 * the connection string in AZURE_STORAGE_CONNECTION_STRING): an upload becomes a blob that the
 * file browser lists, that is viewed page by page and that downloads as it was uploaded.
 */
class AzureStorageWebTest {

    /**
     * Connection string for the local storage emulator's development account, used when the
     * environment variable is not set.
     */
    private static final String EMULATOR = "DefaultEndpointsProtocol=http;AccountName=devstoreaccount1;"
            + "AccountKey=Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==;"
            + "BlobEndpoint=http://localhost:10000/devstoreaccount1;";

    @TempDir
    Path root;

    @Test
    void anUploadedPdfBecomesABlobThatIsListedViewedAndDownloaded() throws Exception {
        String connection = System.getenv().getOrDefault("AZURE_STORAGE_CONNECTION_STRING", EMULATOR);
        // The regex keeps only the BlobEndpoint value up to the next semicolon; for the default
        // that is the localhost endpoint on port 10000, whose host and port are then probed.
        URI blobEndpoint = URI.create(connection.replaceAll(".*BlobEndpoint=([^;]+).*", "$1"));
        assumeTrue(reachable(blobEndpoint), "no Azure storage emulator at " + blobEndpoint);
        Properties settings = new Properties();
        settings.setProperty("storage", "azure");
        settings.setProperty("azureConnectionString", connection);
        WebFixture web = new WebFixture(root, settings);
        try {
            String name = "azure-" + System.nanoTime() + ".pdf";
            File pdf = root.resolve(name).toFile();
            WebFixture.writePdf(pdf, 3);
            byte[] pdfBytes = Files.readAllBytes(pdf.toPath());
            String boundary = "----viewer-test";
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body is built by hand: an opening boundary line, part headers naming the file
            // field and the file name, a blank line, the raw PDF bytes and a closing boundary
            // ending in two dashes.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
                    + "Content-Type: application/pdf\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(pdfBytes);
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            HttpResponse<String> upload = web.client.send(HttpRequest.newBuilder(URI.create(web.url("/UploadFile")))
                    .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                    .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
            // The upload response must carry a token that is not empty.
            assertFalse(new JSONObject(upload.body()).getString("token").isEmpty(), upload.body());

            // The file browser root is requested with an empty path, and the uploaded blob is then
            // looked up by name among the returned nodes.
            JSONArray nodes = web.postJson("/document-viewer/LoadFileBrowserTreeDataHandler", new JSONObject().put("path", ""))
                    .getJSONArray("nodes");
            JSONObject listed = null;
            for (int i = 0; i < nodes.length(); i++) {
                if (nodes.getJSONObject(i).getString("name").equals(name)) {
                    listed = nodes.getJSONObject(i);
                }
            }
            // If the upload was not listed, listed is still null here and the test fails with a
            // NullPointerException.
            assertEquals("PDF", listed.getString("fileType"));

            JSONObject doc = web.view(listed.getString("guid"));
            assertEquals(2, doc.getInt("page_count"), doc.toString());
            // Index 1 is the second page image.
            HttpResponse<byte[]> image = web.get(doc.getJSONArray("image_urls").getString(1));
            // The page image must be 800 pixels wide, give or take 80.
            assertEquals(800, ImageIO.read(new ByteArrayInputStream(image.body())).getWidth(), 80);
            // The document URL must return exactly the bytes that were uploaded.
            assertArrayEquals(pdfBytes, web.get(doc.getString("url")).body());
        } finally {
            web.stop();
        }
    }

    /**
     * Returns true only if a TCP connection opens within one second; any failure counts as
     * unreachable.
     */
    private static boolean reachable(URI endpoint) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(endpoint.getHost(), endpoint.getPort()), 1000);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
