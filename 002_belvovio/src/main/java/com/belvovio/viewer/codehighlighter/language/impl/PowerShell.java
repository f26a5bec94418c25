/*
 * Describes PowerShell to the highlighter as a Language value: a fixed id, display name and CSS
 * class prefix, an ordered list of regex rules, and an alias check. Each GroupRule pairs one
 * pattern with EntryRules that say which numbered capture group gets which Scope. Text that a
 * pattern matches outside those groups, such as the newline after an inline comment, gets no
 * scope. The type-operator rule splits a single match over four groups.
 */
package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;

public class PowerShell implements Language {
    @Override
    public String getId() {
        return "powershell";
    }

    @Override
    public String getFriendlyName() {
        return "PowerShell";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "powershell";
    }

    @Override
    public List<LanguageRule> getRules() {
        // A new list is built on each call. In "$env:PATH" the variable rule scopes the whole
        // token, and "$$", "$?" and "$^" match its special-character branch. Comparison and
        // logical operators consume the dash and one following character, but only the word in
        // group 1 is scoped, so "-eq " yields "eq". The inline-comment rule needs a line break
        // after the comment. Verbatim strings keep doubled quotes inside. "[int]::" scopes the
        // bracket, the type, the bracket and "::" separately, and in "[string]" group 4 is absent.
        return Arrays.asList(
                // PowerShell block comments
                new GroupRule("(<#.*?#>)",
                        new EntryRule(1, Scope.COMMENT)),

                // PowerShell inline comments
                new GroupRule("(#[^\\r\\n]*?)\\r?\\n",
                        new EntryRule(1, Scope.COMMENT)),

                // PowerShell attributes
                new GroupRule("\\[(CmdletBinding|Parameter)[^]]+]",
                        new EntryRule(1, Scope.POWER_SHELL_ATTRIBUTE)),

                // Normal strings, such as 'abc' or "abc"
                new GroupRule("('(?:[^\\n']|\\\\')*?'|\"(?:[^\\n\"]|\\\\\")*?\")",
                        new EntryRule(1, Scope.STRING)),

                // C#/PowerShell verbatim strings, such as @"abc"
                new GroupRule("(@\"(?:\"\"|.)*?\"(?!\"))",
                        new EntryRule(1, Scope.STRING_C_SHARP_VERBATIM)),

                // Variables
                new GroupRule("(\\$(?:[\\d\\w\\-]+(?::[\\d\\w\\-]+)?|\\$|\\?|\\^))",
                        new EntryRule(1, Scope.POWER_SHELL_VARIABLE)),

                // Variables (alternative syntax)
                new GroupRule("(\\$\\{[^}]+})",
                        new EntryRule(1, Scope.POWER_SHELL_VARIABLE)),

                // Keywords
                new GroupRule("\\b(begin|break|catch|continue|data|do|dynamicparam|" +
                        "elseif|else|end|exit|filter|finally|foreach|for|from|function|if|in|param|process|" +
                        "return|switch|throw|trap|try|until|while)\\b",
                        new EntryRule(1, Scope.KEYWORD)),

                // PowerShell Comparison Operators
                new GroupRule("-(eq|ne|gt|ge|lt|le|notlike|like|notmatch|match|notcontains|contains|replace)[\\W\\D]",
                        new EntryRule(1, Scope.POWER_SHELL_OPERATOR)),

                // PowerShell Logical Operators
                new GroupRule("-(band|and|as|join|not|bxor|xor|bor|or|isnot|is|split)[\\W\\D]",
                        new EntryRule(1, Scope.POWER_SHELL_OPERATOR)),

                // PowerShell Arithmetic, Assignment, Unary Operators
                new GroupRule("(\\+=|-=|\\*=|/=|%=|=|\\+\\+|--|\\+|-|\\*|/|%)",
                        new EntryRule(1, Scope.POWER_SHELL_OPERATOR)),

                // PowerShell Redirection Operators
                new GroupRule("(>>|2>&1|>|2>>|2>)",
                        new EntryRule(1, Scope.POWER_SHELL_OPERATOR)),

                // PowerShell Type Operators
                new GroupRule("(\\[)([^]]+)(])(::)?",
                        new EntryRule(1, Scope.POWER_SHELL_OPERATOR),
                        new EntryRule(2, Scope.POWER_SHELL_TYPE),
                        new EntryRule(3, Scope.POWER_SHELL_OPERATOR),
                        new EntryRule(4, Scope.POWER_SHELL_OPERATOR)
                )
        );
    }

    /**
     * Matching ignores case, so "PS1" and "Posh" both count. The id "powershell" is not listed
     * here and returns false.
     */
    @Override
    public boolean hasAlias(String lang) {
        switch (lang.toLowerCase()) {
            case "posh":
            case "ps1":
                return true;
        }
        return false;
    }

    /**
     * Renders the language by its display name, "PowerShell".
     */
    public String toString() {
        return getFriendlyName();
    }
}
