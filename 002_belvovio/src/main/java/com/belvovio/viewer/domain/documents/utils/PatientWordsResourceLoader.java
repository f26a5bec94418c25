package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.TimeoutException;
import com.aspose.ms.System.Uri;
import com.aspose.ms.core.System.Base64Encoding;
import com.aspose.words.IResourceLoadingCallback;
import com.aspose.words.ResourceLoadingArgs;
import com.belvovio.foundation.logging.ILogger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class PatientWordsResourceLoader implements IResourceLoadingCallback {

    private final int _timeout;
    private final ILogger mLogger;
    private List<String> mHostsListToIgnore;

    public PatientWordsResourceLoader(int timeout, ILogger logger) {
        _timeout = timeout;
        mLogger = logger;
    }

    @Override
    public int resourceLoading(final ResourceLoadingArgs args) {
        String uri = getResourceUri(args);

        //Check with host names to ignore
        String hostName = StringExtensions.Empty;
        try {
            Uri uriObj = new Uri(uri);
            hostName = uriObj.getHost();
        }
        catch (Exception e) {
            mLogger.warning(StringExtensions.format("Failed to extract host name from resource URI {0}.", new Object[]{uri}));
        }
        //If resource points to an ignored host then skip it
        if (!StringExtensions.isNullOrEmpty(hostName) && getHostsListToIgnore().contains(hostName)) {
            return 2;
        }

        //If URI is not a hyperlink - pass it directly to Aspose
        if (!StringExtensions.isNullOrEmpty(uri)
                && !StringExtensions.startsWith(uri, "http:", (short) 3)
                && !StringExtensions.startsWith(uri, "https:", (short) 3)) {
            return 0;
        }

        // Else load resource externally and pass resource data to Aspose.Words
        try {
            byte[] resourceData;
            mLogger.trace("93d370d5047e host = '{}'", uri.substring(0, Math.min(uri.length(), 30)));
            //Data URIs carry Base64 content, anything else is downloaded
            if (!uri.startsWith("data:")) {
                URL url = new URL(uri);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(_timeout);
                urlConnection.setReadTimeout(_timeout);
                try (InputStream inputStream = urlConnection.getInputStream()) {
                    resourceData = IOUtils.toByteArray(inputStream);
                }
                catch (SocketTimeoutException e) {
                    mLogger.warning(StringExtensions.format("149506eabcfa - Failed to load resource at {0}.", new Object[]{uri}));
                    //Remember the failing host so it is skipped next time
                    getHostsListToIgnore().add(hostName);
                    return 2;
                }
                finally {
                    urlConnection.disconnect();
                }
            }
            else {
                //Extract content from Base64 data
                //Take everything after the first comma of the resource URI
                String base64EncodedString = uri.substring(uri.indexOf(",") + 1);
                //Replace white spaces before converting
                base64EncodedString = base64EncodedString.replaceAll("\\s+", "");
                resourceData = Base64Encoding.decode(base64EncodedString);
            }
            //Set resource data to ResourceLoadingArgs
            args.setData(resourceData);
            //Notify Aspose.Words to use loaded data
            return 2;
        }
        catch (TimeoutException ex) {
            mLogger.warning(StringExtensions.format("Failed to load resource at {0}.", new Object[]{uri}));

            //Remember the failing host so it is skipped next time
            getHostsListToIgnore().add(hostName);

            //Notify Aspose.Words and skip file
            return 2;
        }
        catch (Exception e) {
            mLogger.error(e, "e9f2af37dd95");
            //Failed to load hyperlink - notify Aspose.Words to switch to default processor for this doc
            return 0;
        }
    }

    private String getResourceUri(ResourceLoadingArgs args) {
        return StringExtensions.isNullOrEmpty(args.getUri()) ? args.getOriginalUri() : args.getUri();
    }

    /**
     * Gets the host names whose resources are skipped.
     */
    public List<String> getHostsListToIgnore() {
        if (mHostsListToIgnore == null) {
            mHostsListToIgnore = new ArrayList<String>();
        }
        return mHostsListToIgnore;
    }

    /**
     * Sets the host names whose resources are skipped.
     */
    public void setHostsListToIgnore(List<String> hostsListToIgnore) {
        mHostsListToIgnore = hostsListToIgnore;
    }
}
