/* Stand-in for com.aspose.cells.IStreamProvider (outside spreadsheet engine): gives the streams that outside resources of an HTML save are written to. */
package com.aspose.cells;

public interface IStreamProvider {
    void initStream(StreamProviderOptions options) throws Exception;

    void closeStream(StreamProviderOptions options) throws Exception;
}
