package com.belvovio.viewer.codehighlighter.parser;

import com.belvovio.viewer.codehighlighter.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an output result of parsing operation
 */
public class LanguageEntity {
    /**
     * Index and length count chars of the whole source text, as reported by Matcher. The parser
     * stores absolute positions.
     */
    private final int _index;
    private final int _length;
    private final Scope _scope;
    private List<LanguageEntity> _children;



    /**
     * Creates a container for nested results, with length 0 and a null scope. It carries meaning
     * only through its children.
     */
    public LanguageEntity(int index) {
        this(index, 0, null);
    }

    public LanguageEntity(int index, int length, Scope scope) {
        _index = index;
        _length = length;
        _scope = scope;
    }

    /**
     * Gets start index of that portion of text that must be highlighted
     *
     * @return start index
     */
    public int getIndex() {
        return _index;
    }

    /**
     * Gets length of that portion of text that must be highlighted
     *
     * @return length
     */
    public int getLength() {
        return _length;
    }

    /**
     * Scope that must be applied to text
     *
     * @return scope
     */
    public Scope getScope() {
        return _scope;
    }

    /**
     * Gets an ability to add another LanguageEntity to children
     *
     * @return child entities, created on first access
     */
    public List<LanguageEntity> getChildren() {
        // Never returns null. Calling this on a leaf allocates an empty list.
        if (_children == null)
            _children = new ArrayList<>();

        return _children;
    }
}
