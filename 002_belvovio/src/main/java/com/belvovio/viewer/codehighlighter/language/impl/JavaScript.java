/*
 * Describes JavaScript to the highlighter: its id, display name and CSS class prefix, an ordered
 * list of regex rules that each give capture group 1 a Scope, and the extra names that select it.
 * Because hasAlias lower-cases its input first, "JS" and "JSON" select this language as well as
 * "js" and "json".
 */
package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;

public class JavaScript implements Language {

    @Override
    public String getId() {
        return "javascript";
    }

    @Override
    public String getFriendlyName() {
        return "JavaScript";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "javascript";
    }

    /**
     * Every pattern puts the text to colour in group 1. In strings, the \\. branch consumes an
     * escaped quote, so "a\"b" stays one string. The double- and single-quoted forms stop at a
     * line break, while the template form has no such exclusion and may span lines. In the number
     * pattern the type suffix lies outside group 1, so in 10L only 10 is coloured.
     */
    @Override
    public List<LanguageRule> getRules() {
        // Rules run in list order and the first one to claim a span keeps it, so comments and
        // strings come before keywords.
        return Arrays.asList(
                // block comments
                new GroupRule("(/\\*.*?\\*/)",
                        new EntryRule(1, Scope.COMMENT)),

                // line comments
                new GroupRule("(//[^\\r\\n]*)",
                        new EntryRule(1, Scope.COMMENT)),

                // template strings
                new GroupRule("(`(?:[^`\\\\]|\\\\.)*`)",
                        new EntryRule(1, Scope.STRING)),

                // strings
                new GroupRule("(\"(?:[^\"\\\\\\r\\n]|\\\\.)*\")",
                        new EntryRule(1, Scope.STRING)),

                // single-quoted strings
                new GroupRule("('(?:[^'\\\\\\r\\n]|\\\\.)*')",
                        new EntryRule(1, Scope.STRING)),

                // keywords
                new GroupRule("\\b(async|await|break|case|catch|class|const|continue|debugger|default|delete|do|else|export|extends|false|finally|for|function|if|import|in|instanceof|let|new|null|of|return|static|super|switch|this|throw|true|try|typeof|undefined|var|void|while|with|yield)\\b",
                        new EntryRule(1, Scope.KEYWORD)),

                // numbers
                new GroupRule("\\b(0[xX][0-9a-fA-F]+|\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)[fFdDlLuUmM]*\\b",
                        new EntryRule(1, Scope.NUMBER))
        );
    }

    @Override
    public boolean hasAlias(String lang) {
        // Lower-casing first makes the match ignore case; a null lang throws NullPointerException.
        switch (lang.toLowerCase()) {
            case "js":
            case "json":
                return true;
        }
        return false;
    }

    public String toString() {
        return getFriendlyName();
    }
}
