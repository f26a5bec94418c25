/*
 * Word result: a String value with its bounding box from TextElementImpl, plus the list of
 * characters grouped into the word. Checks run in order: the superclass rejects a null word, then
 * this constructor rejects an empty word and a null character list. The list is stored by
 * reference and is not compared with the word's length.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class WordImpl extends TextElementImpl<String> implements Cacheable, Word, Serializable {
    private static final long serialVersionUID = 1L;

    public WordImpl(String word, double x, double y, double width, double height, List<Character> characters) {
        super(word, x, y, width, height);

        // word is non-null at this point, because the superclass constructor throws for null, so
        // only the empty case is left to check.
        if (word.isEmpty()) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "word"));
        }

        if (characters == null) {
            throw new IllegalArgumentException("characters");
        }

        mCharacters = characters;
    }

    public final List<Character> getCharacters() {
        return mCharacters;
    }

    @Override
    public String toString() {
        // Same layout as the superclass text, with a "Word" prefix and the character count at the
        // end.
        return StringExtensions.format("Word '{0}' X={1} Y={2} {3}x{4}px with {5} character(s).", getValue(), getX(), getY(), getWidth(), getHeight(), getCharacters().size());
    }

    private final List<Character> mCharacters;
}
