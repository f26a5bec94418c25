/*
 * Base of all rules, holding the capture-group index in a parent regex that a rule applies to; the
 * copy constructor copies that index.
 */
package com.belvovio.viewer.codehighlighter.rule;

public abstract class LanguageRule {
    protected final int _groupIndexInParentRegex;

    public LanguageRule(int groupIndexInParentRegex) {
        _groupIndexInParentRegex = groupIndexInParentRegex;
    }

    public LanguageRule(LanguageRule languageRule) {
        this(languageRule._groupIndexInParentRegex);
    }

    /**
     * The stored int is boxed on return, so this never yields null.
     */
    public Integer getGroupIndexInParentRegex() {
        return _groupIndexInParentRegex;
    }
}
