/*
 * Opens HTTP connections one at a time and returns the response body stream, keeping the latest
 * connection so it can be disconnected on the next download or on close.
 */
package com.belvovio.viewer.utils;

import com.aspose.ms.System.TimeSpan;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Class PatientWebClient. Represents web client that downloads data using a connection timeout.
 *
 */
@SuppressWarnings("Duplicates")
public class PatientWebClient implements Closeable {

    private final TimeSpan mTimeout;
    /**
     * Latest connection; the stream last returned by downloadData belongs to it, so disconnecting
     * it ends that stream.
     */
    private HttpURLConnection mUrlConnection = null;

    public PatientWebClient(TimeSpan timeout) {
        mTimeout = timeout;
    }

    /**
     * Read the previously returned stream to the end before calling again, because the earlier
     * connection is disconnected first.
     */
    public InputStream downloadData(URL address) {
        if (mUrlConnection != null) {
            mUrlConnection.disconnect();
        }
        try {
            mUrlConnection = (HttpURLConnection) address.openConnection();
            // Only the connect timeout comes from mTimeout, its total milliseconds cast to int;
            // reading the body relies on the connection's own read timeout.
            mUrlConnection.setConnectTimeout((int) mTimeout.getTotalMilliseconds());

            return mUrlConnection.getInputStream();
        } catch (Exception e) {
            ViewerLogger.error("fc0c13b54e3a - {}", e);
            // Any failure, including the cast to HttpURLConnection, is rethrown as
            // BelvoVioViewerException.
            throw new BelvoVioViewerException(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (mUrlConnection != null) {
            mUrlConnection.disconnect();
        }
    }
}
