/*
 * Describes VB.NET to the highlighter: its id, display name and CSS prefix, ordered regex rules
 * that each give group 1 a Scope, and hasAlias for vb, vbnet, visualbasic and visual basic. The
 * CSS prefix puts a hyphen where the id has a dot, since a dot inside a CSS class selector would
 * need escaping. Comments start with an apostrophe, and the directive and keyword rules ignore
 * case.
 */
package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class VbDotNet implements Language {

    @Override
    public String getId() {
        return "vb.net";
    }

    @Override
    public String getFriendlyName() {
        return "VB.NET";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "vb-net";
    }

    /**
     * A string escapes a quote by doubling it, so "say ""hi""" is one match, and a string cannot
     * cross a line break. With MULTILINE, ^ matches at each line start; the leading blanks sit
     * outside group 1, so in "  #End If" only #End If is coloured. In the keyword list Is is tried
     * before IsNot; on IsNot the trailing \b fails and the regex backtracks to the longer word.
     * CASE_INSENSITIVE lets dim match Dim.
     */
    @Override
    public List<LanguageRule> getRules() {
        // Rules run in list order and the first one to claim a span keeps it, so comments and
        // strings come before keywords.
        return Arrays.asList(
                // comments
                new GroupRule("('[^\\r\\n]*)",
                        new EntryRule(1, Scope.COMMENT)),

                // strings
                new GroupRule("(\"(?:\"\"|[^\"\\r\\n])*\")",
                        new EntryRule(1, Scope.STRING)),

                // preprocessor directives
                new GroupRule("^\\s*(#(?:if|else|elseif|end if|const|region|end region)\\b[^\\r\\n]*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.MULTILINE,
                        new EntryRule(1, Scope.PREPROCESSOR_KEYWORD)),

                // keywords
                new GroupRule("\\b(AddHandler|AddressOf|Alias|And|AndAlso|As|Boolean|ByRef|Byte|ByVal|Call|Case|Catch|CBool|CByte|CChar|CDate|CDbl|CDec|Char|CInt|Class|CLng|CObj|Const|Continue|CShort|CSng|CStr|CType|Date|Decimal|Declare|Default|Delegate|Dim|DirectCast|Do|Double|Each|Else|ElseIf|End|Enum|Erase|Error|Event|Exit|False|Finally|For|Friend|Function|Get|GetType|Global|GoTo|Handles|If|Implements|Imports|In|Inherits|Integer|Interface|Is|IsNot|Let|Lib|Like|Long|Loop|Me|Mod|Module|MustInherit|MustOverride|MyBase|MyClass|Namespace|New|Next|Not|Nothing|NotInheritable|NotOverridable|Object|Of|On|Option|Optional|Or|OrElse|Overloads|Overridable|Overrides|ParamArray|Partial|Private|Property|Protected|Public|RaiseEvent|ReadOnly|ReDim|RemoveHandler|Resume|Return|Select|Set|Shadows|Shared|Short|Single|Static|Step|Stop|String|Structure|Sub|SyncLock|Then|Throw|To|True|Try|TypeOf|Using|When|While|With|WithEvents|WriteOnly|Xor)\\b", Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.MULTILINE,
                        new EntryRule(1, Scope.KEYWORD)),

                // numbers
                new GroupRule("\\b(0[xX][0-9a-fA-F]+|\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)[fFdDlLuUmM]*\\b",
                        new EntryRule(1, Scope.NUMBER))
        );
    }

    @Override
    public boolean hasAlias(String lang) {
        // Input is lower-cased first, so "VB" counts. "visual basic" needs exactly one space, and
        // a null lang throws NullPointerException.
        switch (lang.toLowerCase()) {
            case "vb":
            case "vbnet":
            case "visualbasic":
            case "visual basic":
                return true;
        }
        return false;
    }

    public String toString() {
        return getFriendlyName();
    }
}
