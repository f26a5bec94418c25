/*
 * Contract for producing a view from a document factory and view options, either for every page or
 * for an explicit array of page numbers.
 */
package com.belvovio.viewer.domain.viewing;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.ViewOptions;
import com.belvovio.viewer.utils.Function;

public interface IView {
    void createFor(Function.Func1P<BaseViewOptions, IDocument> documentFactory, ViewOptions options);

    void createFor(Function.Func1P<BaseViewOptions, IDocument> documentFactory, ViewOptions options, int[] pageNumbers);
}
