/*
 * Pairs a capture-group index in a parent regex with the Scope given to the text that group
 * matched; the copy constructor copies both fields.
 */
package com.belvovio.viewer.codehighlighter.rule;

import com.belvovio.viewer.codehighlighter.Scope;

public class EntryRule extends LanguageRule {
    private final Scope _scope;

    /**
     * The Integer index is unboxed for the int super constructor, so passing null throws
     * NullPointerException.
     */
    public EntryRule(Integer groupIndexInParentRegex, Scope scope) {
        super(groupIndexInParentRegex);
        _scope = scope;
    }

    public EntryRule(EntryRule entryRule) {
        this(entryRule._groupIndexInParentRegex, entryRule._scope);
    }

    public Scope getScope() {
        return _scope;
    }
}
