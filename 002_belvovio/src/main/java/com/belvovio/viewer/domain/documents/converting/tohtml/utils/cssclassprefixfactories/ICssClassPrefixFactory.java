/*
 * Maps a page number to a CSS class prefix string.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories;

public interface ICssClassPrefixFactory
{
    String createCssClassPrefix(int pageNumber);
}
