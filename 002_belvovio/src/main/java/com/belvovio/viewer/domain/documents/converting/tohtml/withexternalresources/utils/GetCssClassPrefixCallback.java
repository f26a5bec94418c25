/*
 * Supplies the prefix that is placed in front of generated CSS class names.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils;

@FunctionalInterface
public interface GetCssClassPrefixCallback {
    String getCssClassPrefix();
}
