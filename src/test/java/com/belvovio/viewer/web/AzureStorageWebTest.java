package com.belvovio.viewer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Files kept as blobs in an Azure storage emulator on this machine (azurite, blob port 10000, or
 * the connection string in AZURE_STORAGE_CONNECTION_STRING): an upload becomes a blob that the
 * file browser lists.
 */
class AzureStorageWebTest {

    private static final String EMULATOR = "DefaultEndpointsProtocol=http;AccountName=devstoreaccount1;"
            + "AccountKey=Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==;"
            + "BlobEndpoint=http://localhost:10000/devstoreaccount1;";

    @TempDir
    Path root;

    @Test
    void anUploadBecomesABlobThatTheFileBrowserLists() throws Exception {
        String connection = System.getenv().getOrDefault("AZURE_STORAGE_CONNECTION_STRING", EMULATOR);
        URI blobEndpoint = URI.create(connection.replaceAll(".*BlobEndpoint=([^;]+).*", "$1"));
        assumeTrue(reachable(blobEndpoint), "no Azure storage emulator at " + blobEndpoint);
        Properties settings = new Properties();
        settings.setProperty("storage", "azure");
        settings.setProperty("azureConnectionString", connection);
        WebFixture web = new WebFixture(root, settings);
        try {
            String name = "azure-" + System.nanoTime() + ".txt";
            String boundary = "----viewer-test";
            String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
                    + "Content-Type: text/plain\r\n\r\nblob text\r\n--" + boundary + "--\r\n";
            HttpResponse<String> upload = web.client.send(HttpRequest.newBuilder(URI.create(web.url("/UploadFile")))
                    .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                    .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
            assertFalse(new JSONObject(upload.body()).getString("token").isEmpty(), upload.body());

            JSONArray nodes = web.postJson("/document-viewer/LoadFileBrowserTreeDataHandler", new JSONObject().put("path", ""))
                    .getJSONArray("nodes");
            JSONObject listed = null;
            for (int i = 0; i < nodes.length(); i++) {
                if (nodes.getJSONObject(i).getString("name").equals(name)) {
                    listed = nodes.getJSONObject(i);
                }
            }
            assertEquals("TXT", listed.getString("fileType"));
        } finally {
            web.stop();
        }
    }

    private static boolean reachable(URI endpoint) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(endpoint.getHost(), endpoint.getPort()), 1000);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
