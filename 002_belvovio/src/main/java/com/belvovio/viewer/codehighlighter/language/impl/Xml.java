/*
 * Describes XML to the highlighter: id "xml", a display name, a CSS class prefix "css-xml" that
 * differs from the id, an ordered rule list and one alias. Rules for declarations and tags capture
 * an attribute region as one group and attach a nested GroupRule that re-matches only that region.
 * The nested rule scopes the attribute names, quotes and values inside it, while the outer
 * EntryRules scope the delimiters and the element name.
 */
package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;

public class Xml implements Language {

    @Override
    public String getId() {
        return "xml";
    }

    @Override
    public String getFriendlyName() {
        return "XML";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "css-xml";
    }

    /**
     * Also covered are processing instructions such as "<?name a=\"v\"?>", which need whitespace
     * after the name and whose values may not contain whitespace or quotes. CDATA bodies are
     * scoped between their delimiters. Entities such as "&amp;" or "&#38;" reuse the attribute
     * scope.
     */
    @Override
    public List<LanguageRule> getRules() {
        // For the tag "<a href=\"x\">", the outer pattern gives "<", "a", the attribute text and
        // ">". The nested pattern then scopes "href", both double quotes and "x". Single-quoted
        // values match groups 5 and 6, which have no entry, so they stay unscoped. In DOCTYPE
        // attribute text, " html" takes group 1, and a quoted string takes groups 3 to 5 when
        // whitespace precedes it but group 2 when it follows a name directly. Inside a comment
        // body a dash must be followed by a non-dash. "/?>" serves both "<br/>" and "<br>".
        return Arrays.asList(
                // comment
                new GroupRule("(<!--([^\\-]|[\\r\\n]|-[^\\-])*-->)",
                        new EntryRule(1, Scope.XML_COMMENT)),

                // DOCTYPE declaration
                new GroupRule("(<!)(doctype)([^>]+)(>)", 2,
                        new EntryRule(1, Scope.XML_DELIMITER),
                        new EntryRule(2, Scope.XML_NAME),
                        new GroupRule(3, "(?>\\s+)([^\"\\s]+)(\"[^\"]+\")?|(?>\\s+)(\")([^\"]+)(\")([^\"\\s]+)?", 10,
                                new EntryRule(1, Scope.XML_ATTRIBUTE),
                                new EntryRule(3, Scope.XML_ATTRIBUTE_QUOTES),
                                new EntryRule(4, Scope.XML_ATTRIBUTE_VALUE),
                                new EntryRule(5, Scope.XML_ATTRIBUTE_QUOTES)
                        ),
                        new EntryRule(4, Scope.XML_DELIMITER)
                ),

                // XML Document declaration
                new GroupRule("(<\\?)(xml-stylesheet)((?:\\s+[a-z0-9]+=\"\"[^\\n\"]*\"\")*(?:\\s+[a-z0-9]+='[^\\n']*')*\\s*?)(\\?>)",
                        new EntryRule(1, Scope.XML_DELIMITER),
                        new EntryRule(2, Scope.XML_NAME),
                        new EntryRule(3, Scope.XML_DOC_TAG),
                        new EntryRule(4, Scope.XML_DELIMITER)),

                // Preprocessor instructions
                new GroupRule("(<\\?)([a-z][a-z0-9-]*)\\s+((?:[a-z0-9-_]+\\s*(?:=\\s*[\"'][^\\s\"']+[\"']\\s*)?)*)(\\?>)",
                        new EntryRule(1, Scope.XML_DELIMITER),
                        new EntryRule(2, Scope.XML_NAME),
                        new GroupRule(3, "([a-z0-9-_:]+)(?:\\s*=\\s*(?:(\")([^\"]*)(\")|(')[^']*('))*)*",
                                new EntryRule(1, Scope.XML_ATTRIBUTE),
                                new EntryRule(2, Scope.XML_ATTRIBUTE_QUOTES),
                                new EntryRule(3, Scope.XML_ATTRIBUTE_VALUE),
                                new EntryRule(4, Scope.XML_ATTRIBUTE_QUOTES)
                        ),
                        new EntryRule(4, Scope.XML_DELIMITER)),

                // single tags
                new GroupRule("(<)([a-z][a-z0-9_:-]*)\\s*((?:[a-z0-9:_-]+\\s*=\\s*(?:\"[^\"\\n]*\"|'[^'\\n]*')\\s*?)*)(/?>)",
                        new EntryRule(1, Scope.XML_DELIMITER),
                        new EntryRule(2, Scope.XML_NAME),
                        new GroupRule(3, "([a-z0-9-_:]+)(?:\\s*=\\s*(?:(\")([^\"]*)(\")|(')[^']*('))*)*",
                                new EntryRule(1, Scope.XML_ATTRIBUTE),
                                new EntryRule(2, Scope.XML_ATTRIBUTE_QUOTES),
                                new EntryRule(3, Scope.XML_ATTRIBUTE_VALUE),
                                new EntryRule(4, Scope.XML_ATTRIBUTE_QUOTES)
                        ),
                        new EntryRule(4, Scope.XML_DELIMITER)
                ),

                // close tags
                new GroupRule("(</)([a-z][a-z0-9_:-]*)(>)",
                        new EntryRule(1, Scope.XML_DELIMITER),
                        new EntryRule(2, Scope.XML_NAME),
                        new EntryRule(3, Scope.XML_DELIMITER)),

                // Data
                new GroupRule("(<!\\[CDATA\\[)(.*?)(]]>)",
                        new EntryRule(1, Scope.XML_DELIMITER),
                        new EntryRule(2, Scope.XML_C_DATA_SECTION),
                        new EntryRule(3, Scope.XML_DELIMITER
                        )),

                // Entity
                new GroupRule("(&#?[a-z0-9]+?;)",
                        new EntryRule(1, Scope.XML_ATTRIBUTE)

                )
        );
    }

    /**
     * The check ignores case, and only "htm" is accepted, so "xml" and "html" return false.
     */
    @Override
    public boolean hasAlias(String lang) {
        switch (lang.toLowerCase()) {
            case "htm":
                return true;
        }
        return false;
    }

    /**
     * Renders the language as "XML".
     */
    public String toString() {
        return getFriendlyName();
    }
}
