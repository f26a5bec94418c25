/*
 * Decides how fonts and images found during SVG export are stored, through the imaging library's
 * SvgResourceKeeperCallback hooks. The no-argument constructor leaves resources embedded; the
 * three-argument constructor writes each resource to an external stream. In external mode each
 * resource follows the same order: a name is built from its file extension, a stream is opened for
 * that name with page number 1, and the bytes go to that stream. The path delegate then turns the
 * name into the reference used in the SVG. Font export is on by default and can be switched off
 * with setExportFonts.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.imaging.fileformats.svg.FontStoringArgs;
import com.aspose.imaging.fileformats.svg.SvgResourceKeeperCallback;
import com.aspose.imaging.system.io.Stream;
import com.aspose.ms.System.AsyncCallback;
import com.aspose.ms.System.IAsyncResult;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.MulticastDelegate;
import com.aspose.ms.core.System.Remoting.DelegateHelper;
import com.aspose.ms.core.System.Remoting.DelegatingProxy;
import com.aspose.ms.lang.Operators;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.InputStream;
import java.io.OutputStream;

public class SvgResourceSaver extends SvgResourceKeeperCallback {
    /**
     * These three delegates are set only by the three-argument constructor and stay null when
     * embeddedResources is true; they are read only in the non-embedded branches.
     */
    private GetResourceStreamDelegate _getResourceStream;
    private GetResourcePathDelegate _getResourcePath;
    private GetResourceNameDelegate _getResourceName;
    private final boolean embeddedResources;
    /**
     * When false, onFontResourceReady sets store type 0 and returns before the embedded check.
     */
    private boolean exportFonts;

    public final boolean isExportFonts() {
        return exportFonts;
    }

    public final void setExportFonts(boolean value) {
        exportFonts = value;
    }

    public SvgResourceSaver(GetResourceStreamDelegate getResourceStream, GetResourcePathDelegate getResourcePath, GetResourceNameDelegate getResourceName) {
        _getResourceStream = getResourceStream;
        _getResourcePath = getResourcePath;
        _getResourceName = getResourceName;
        embeddedResources = false;
        setExportFonts(true);
    }

    public SvgResourceSaver() {
        embeddedResources = true;
        setExportFonts(true);
    }

    /**
     * The store type numbers 0, 1 and 2 are passed through as given; only type 1 is paired with a
     * destination stream and a file URI.
     */
    public void onFontResourceReady(FontStoringArgs args) {
        if (!isExportFonts()) {
            args.setFontStoreType(0);
            return;
        }
        if (embeddedResources) {
            args.setFontStoreType(2);
        } else {
            args.setFontStoreType(1);
            // The destination stream opened below is not closed in this method;
            // setDisposeStream(true) is set together with it.
            args.setDisposeStream(true);
            String extension = Path.getExtension(args.getSourceFontFileName());
            String resourceName = _getResourceName.invoke(extension);
            // Page number 1 is passed for every resource.
            args.setDestFontStream(Stream.fromJava(_getResourceStream.invoke(1, resourceName)));
            args.setFontFileUri(_getResourcePath.invoke(resourceName));
        }
    }

    @Override
    public String onImageResourceReady(byte[] input, int imageType, String suggestedName, boolean[] useEmbeddedImage) {
        if (embeddedResources) {
            // In embedded mode both the decision and the returned value come from the base class.
            return super.onImageResourceReady(input, imageType, suggestedName, useEmbeddedImage);
        }
        useEmbeddedImage[0] = false;
        String extension = Path.getExtension(suggestedName);
        String resourceName = _getResourceName.invoke(extension);
        try {
            // The stream is closed before the path is returned. Any failure is logged and rethrown
            // wrapped in BelvoVioViewerException.
            try (OutputStream fs = _getResourceStream.invoke(1, resourceName)) {
                fs.write(input, 0, input.length);
            }
        } catch (Exception e) {
            ViewerLogger.error(e, "42bface66910 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
        // The path is requested only after the write has succeeded, so a failed write throws and
        // no reference is returned.
        return _getResourcePath.invoke(resourceName);
    }

    /**
     * Each delegate type exposes invoke plus a beginInvoke/endInvoke pair. beginInvoke wraps
     * invoke in a DelegatingProxy that pushes its result. endInvoke completes the call through
     * DelegateHelper and reads that result with peekResult.
     */
    abstract public static class GetResourceStreamDelegate extends MulticastDelegate {
        public abstract OutputStream invoke(int pageNumber, String resourceName);

        public final IAsyncResult beginInvoke(final int pageNumber, final String resourceName, AsyncCallback callback, Object object) {
            return DelegateHelper.beginInvoke(new DelegatingProxy(this, callback, object) {
                public void beginInvoke() {
                    GetResourceStreamDelegate.this.pushResult(GetResourceStreamDelegate.this.invoke(pageNumber, resourceName));
                }
            });
        }

        public final InputStream endInvoke(IAsyncResult result) {
            DelegateHelper.endInvoke(this, result);
            return (InputStream) peekResult();
        }
    }

    abstract public static class GetResourcePathDelegate extends MulticastDelegate {
        public abstract String invoke(String resourceName);

        public final IAsyncResult beginInvoke(final String resourceName, AsyncCallback callback, Object object) {
            return DelegateHelper.beginInvoke(new DelegatingProxy(this, callback, object) {
                public void beginInvoke() {
                    GetResourcePathDelegate.this.pushResult(GetResourcePathDelegate.this.invoke(resourceName));
                }
            });
        }

        public final String endInvoke(IAsyncResult result) {
            DelegateHelper.endInvoke(this, result);
            // The pushed result is unboxed as a String.
            return Operators.unboxing(peekResult(), String.class);
        }
    }

    abstract public static class GetResourceNameDelegate extends MulticastDelegate {
        public abstract String invoke(String extension);

        public final IAsyncResult beginInvoke(final String extension, AsyncCallback callback, Object object) {
            return DelegateHelper.beginInvoke(new DelegatingProxy(this, callback, object) {
                public void beginInvoke() {
                    GetResourceNameDelegate.this.pushResult(GetResourceNameDelegate.this.invoke(extension));
                }
            });
        }

        public final String endInvoke(IAsyncResult result) {
            DelegateHelper.endInvoke(this, result);
            return Operators.unboxing(peekResult(), String.class);
        }
    }
}
