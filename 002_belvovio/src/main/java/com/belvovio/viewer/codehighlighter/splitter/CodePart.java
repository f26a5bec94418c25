/*
 * Holds a text fragment together with the Scope it is styled with, as produced by a splitter and
 * read by a styler.
 */
package com.belvovio.viewer.codehighlighter.splitter;

import com.belvovio.viewer.codehighlighter.Scope;

public class CodePart {
    private final String _content;
    private final Scope _scope;

    public CodePart(String content, Scope scope) {
        _content = content;
        _scope = scope;
    }

    public String getContent() {
        return _content;
    }

    public Scope getScope() {
        return _scope;
    }
}
