/* Stand-in for com.aspose.email.StreamLoader (outside email-engine internal); written from its callers (HtmlEmitter, InflatingByteSource, StreamTextReaderFactory, TextDecoder, TextEncoder, TextReaderFactory). */
package com.aspose.email;

public class StreamLoader extends DisposableComponent {
    // @generated-members: plain members written from the callers
    public StreamLoader(String a0, String a1, int a2, boolean a3, TagHandler a4) {
    }

    public boolean canLoad() {
        return false;
    }

    public void clearBuffer() {
    }

    public HtmlTokenizer detachPendingStream() {
        return null;
    }

    public boolean hasMore() {
        return false;
    }

    public boolean hasPendingStream() {
        return false;
    }

    public boolean hasPendingTokens() {
        return false;
    }

    public boolean hasTokensToEmit() {
        return false;
    }

    public boolean isDone() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isUsingPending() {
        return false;
    }

    public int pendingCount() {
        return 0;
    }

    public void reset() {
    }

    public HtmlTokenizer swapPendingStream(boolean a0, HtmlTokenizer a1) {
        return null;
    }

    public void transferTokens(boolean a0, HtmlMarkupWriter a1) {
    }

    public void writeTo(boolean a0, MarkupTextWriter a1) {
    }
}
