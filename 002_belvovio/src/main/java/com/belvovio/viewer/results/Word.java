package com.belvovio.viewer.results;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a word element that was identified during a view operation.
 *
 */
public interface Word extends TextElement<String>, Serializable {
    /**
     * Gets a collection of character grouped to the word.
     *
     * @return Collection of characters grouped to the word.
     */
    List<Character> getCharacters();
}
