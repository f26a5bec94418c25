package com.belvovio.viewer.codehighlighter;

/**
 * Represents the contract for all Code Highlighters.
 *
 * @param <T> Configuration type
 */
public interface CodeHighlighter<T> {

    /**
     * Highlights the given source code using the specified configuration.
     *
     * @param code       source code to highlight
     * @param languageId identifier of the target language
     * @param config     configuration model
     *
     * @return highlighted output
     */
    String highlight(String code, String languageId, T config);
}
