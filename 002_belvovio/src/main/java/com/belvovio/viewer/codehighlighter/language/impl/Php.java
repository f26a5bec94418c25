/*
 * Describes PHP to the highlighter: its id, display name and CSS prefix, ordered regex rules that
 * each give group 1 a Scope, and the alias names php3, php4 and php5, accepted in any case. Unlike
 * the JavaScript rules, a line comment may also start with #, and variables and open or close tags
 * get scopes of their own.
 */
package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;

public class Php implements Language {

    @Override
    public String getId() {
        return "php";
    }

    @Override
    public String getFriendlyName() {
        return "PHP";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "php";
    }

    /**
     * The tag pattern matches <?php, <?=, a bare <? and ?>. Variables come before keywords, so in
     * $class the word class is taken by the variable span. In the keyword list include is tried
     * before include_once; on include_once the closing \b fails at the underscore and the regex
     * backtracks to the longer word.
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
                new GroupRule("((?://|#)[^\\r\\n]*)",
                        new EntryRule(1, Scope.COMMENT)),

                // strings
                new GroupRule("(\"(?:[^\"\\\\\\r\\n]|\\\\.)*\")",
                        new EntryRule(1, Scope.STRING)),

                // single-quoted strings
                new GroupRule("('(?:[^'\\\\\\r\\n]|\\\\.)*')",
                        new EntryRule(1, Scope.STRING)),

                // variables
                new GroupRule("(\\$[A-Za-z_]\\w*)",
                        new EntryRule(1, Scope.TYPE_VARIABLE)),

                // open and close tags
                new GroupRule("(<\\?(?:php|=)?|\\?>)",
                        new EntryRule(1, Scope.PREPROCESSOR_KEYWORD)),

                // keywords
                new GroupRule("\\b(abstract|and|array|as|break|callable|case|catch|class|clone|const|continue|declare|default|do|echo|else|elseif|empty|enddeclare|endfor|endforeach|endif|endswitch|endwhile|extends|false|final|finally|fn|for|foreach|function|global|goto|if|implements|include|include_once|instanceof|insteadof|interface|isset|list|namespace|new|null|or|print|private|protected|public|require|require_once|return|static|switch|throw|trait|true|try|unset|use|var|while|xor|yield)\\b",
                        new EntryRule(1, Scope.KEYWORD)),

                // numbers
                new GroupRule("\\b(0[xX][0-9a-fA-F]+|\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)[fFdDlLuUmM]*\\b",
                        new EntryRule(1, Scope.NUMBER))
        );
    }

    @Override
    public boolean hasAlias(String lang) {
        // Input is lower-cased first, so "PHP5" counts; the id "php" itself is not in this list. A
        // null lang throws NullPointerException.
        switch (lang.toLowerCase()) {
            case "php3":
            case "php4":
            case "php5":
                return true;
        }
        return false;
    }

    public String toString() {
        return getFriendlyName();
    }
}
