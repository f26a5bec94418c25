/*
 * Minifies one page of HTML through a fixed pipeline driven by process. First it deletes generator
 * metadata and mso- CSS declarations. It then swaps the bodies of conditional comments, inline
 * event handlers and pre, script, style and textarea elements for numbered %%%~COMPRESS~...~%%%
 * placeholders and compresses the remaining markup with regex rewrites. Next it compresses the
 * saved style, event and conditional-comment bodies on their own, and finally swaps the
 * placeholders back. Every step reads and replaces the shared _pageHtmlContent field, and each
 * block kind keeps its saved bodies in its own list, where a body's position equals the number
 * written into its placeholder.
 */
package com.belvovio.viewer.domain.documents.postprocessing.html;

import com.aspose.ms.System.Int32Extensions;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.msStringBuilder;
import com.belvovio.foundation.extra.match.Match;
import com.belvovio.foundation.extra.match.MatchCollection;
import com.belvovio.foundation.extra.match.Regex;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IHtmlProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Minification type.
 * 
 */
public class Minification implements IHtmlProcessor {
    /**
     * Marks the two ends of the body inside a saved conditional-comment block.
     * compressConditionalComments finds it with indexOf and skips its 3 characters, so changing
     * its length means changing that offset too.
     */
    private static final String CONDITIONAL_COMMENT_SPLITTER = "#md";
    /**
     * Placeholder templates in which {0} is filled with the block's position in its list; for
     * example, the third saved pre body becomes %%%~COMPRESS~PRE~2~%%%. Each template must stay in
     * step with its pattern below and keep the %%%~ and ~%%% ends that removeIntertagSpaces relies
     * on.
     */
    private static final String TEMP_COND_COMMENT_BLOCK = "%%%~COMPRESS~COND~{0}~%%%";
    private static final String TEMP_PRE_BLOCK = "%%%~COMPRESS~PRE~{0}~%%%";
    private static final String TEMP_TEXT_AREA_BLOCK = "%%%~COMPRESS~TEXTAREA~{0}~%%%";
    private static final String TEMP_SCRIPT_BLOCK = "%%%~COMPRESS~SCRIPT~{0}~%%%";
    private static final String TEMP_STYLE_BLOCK = "%%%~COMPRESS~STYLE~{0}~%%%";
    private static final String TEMP_EVENT_BLOCK = "%%%~COMPRESS~EVENT~{0}~%%%";
    private static final String TEMP_SKIP_BLOCK = "%%%~COMPRESS~SKIP~{0}~%%%";
    /**
     * Recognise placeholders during restore, with group 1 as the list index. The lazy digit run
     * still takes the whole number because the ~%%% suffix must follow it.
     */
    private static final Regex TEMP_COND_COMMENT_PATTERN = new Regex("%%%~COMPRESS~COND~(\\d+?)~%%%");
    private static final Regex TEMP_PRE_PATTERN = new Regex("%%%~COMPRESS~PRE~(\\d+?)~%%%");
    private static final Regex TEMP_TEXT_AREA_PATTERN = new Regex("%%%~COMPRESS~TEXTAREA~(\\d+?)~%%%");
    private static final Regex TEMP_SCRIPT_PATTERN = new Regex("%%%~COMPRESS~SCRIPT~(\\d+?)~%%%");
    private static final Regex TEMP_STYLE_PATTERN = new Regex("%%%~COMPRESS~STYLE~(\\d+?)~%%%");
    private static final Regex TEMP_EVENT_PATTERN = new Regex("%%%~COMPRESS~EVENT~(\\d+?)~%%%");
    private static final Regex TEMP_SKIP_PATTERN = new Regex("%%%~COMPRESS~SKIP~(\\d+?)~%%%");
    /**
     * Read by restoreLineBreaks, where group 1 indexes getLineBreakBlocks.
     */
    private static final Regex TEMP_LINE_BREAK_PATTERN = new Regex("%%%~COMPRESS~LT~(\\d+?)~%%%");
    /**
     * Group 1 is an opener such as <!--[if IE]> or <![if IE]>, group 2 is the body and group 3 is
     * a closer ending in -->. The lazy body stops at the first such closer.
     */
    private static final Regex CONDITIONAL_COMMENT_PATTERN = new Regex("(<!(?:--)?\\[[^\\]]+?]>)(.*?)(<!\\[[^\\]]+]-->)", 66);
    private static final Regex CELLS_META_TAG_PATTERN = new Regex("<meta name=\"Generator\" content=\"Aspose.Cell [0-9\\.]{5,8}\">", 66);
    /**
     * Matches one mso- declaration up to the nearest semicolon within 130 characters, such as
     * mso-font-kerning:0pt; in full.
     */
    private static final Regex MSO_CSS_PROPS_PATTERN = new Regex("mso-[a-zA-Z-]{1,30}:.{1,130}?;", 66);
    /**
     * Quoted variant, which removeMsoCSSRules runs first. For mso-x:"a;b"; the unquoted pattern
     * would stop at the inner semicolon and leave b"; behind.
     */
    private static final Regex MSO_CSS_PROPS_WITH_QOUTES_PATTERN = new Regex("mso-[a-zA-Z-]{1,30}:\".{1,130}?\";", 66);
    /**
     * Matches empty comments and comments whose text does not start with [, so comments beginning
     * <!--[ survive removeComments.
     */
    private static final Regex COMMENT_PATTERN = new Regex("<!---->|<!--[^\\[].*?-->", 66);
    /**
     * The four intertag patterns treat placeholder ends like tag ends, so whitespace between a tag
     * and a preserved block, or between two blocks, is dropped as well.
     */
    private static final Regex INTERTAG_PATTERN_TAG_TAG = new Regex(">\\s+<", 66);
    private static final Regex INTERTAG_PATTERN_TAG_CUSTOM = new Regex(">\\s+%%%~", 66);
    private static final Regex INTERTAG_PATTERN_CUSTOM_TAG = new Regex("~%%%\\s+<", 66);
    private static final Regex INTERTAG_PATTERN_CUSTOM_CUSTOM = new Regex("~%%%\\s+%%%~", 66);
    private static final Regex MULTISPACE_PATTERN = new Regex("\\s+", 66);
    /**
     * Group 1 is a tag up to the whitespace right before its closing, and group 2 is that closing
     * > or />. Tags with no whitespace before the closing do not match at all.
     */
    private static final Regex TAG_END_SPACE_PATTERN = new Regex("(<(?:[^>]+?))(?:\\s+?)(/?>)", 66);
    /**
     * Detects a tag ending in an unquoted value such as src=a, where dropping the space before />
     * would glue the slash onto the value.
     */
    private static final Regex TAG_LAST_UNQUOTED_VALUE_PATTERN = new Regex("=\\s*[a-z0-9-_]+$", 66);
    /**
     * Matches ="value" or 'value' when the value holds only letters, digits, - and _, and the
     * lookahead finds a > before the next <, meaning the match is inside a tag. Group 3 catches a
     * / that directly follows the closing quote.
     */
    private static final Regex TAG_QUOTE_PATTERN = new Regex("\\s*=\\s*([\"'])([a-z0-9-_]+?)\\1(/?)(?=[^<]*?>)", 66);
    private static final Regex PRE_PATTERN = new Regex("(<pre[^>]*?>)(.*?)(</pre>)", 66);
    private static final Regex TEXT_AREA_PATTERN = new Regex("(<textarea[^>]*?>)(.*?)(</textarea>)", 66);
    private static final Regex SCRIPT_PATTERN = new Regex("(<script[^>]*?>)(.*?)(</script>)", 66);
    private static final Regex STYLE_PATTERN = new Regex("(<style[^>]*?>)(.*?)(</style>)", 66);
    /**
     * Catches an attribute name with whitespace around its =, still inside a tag, so class = x
     * becomes class=x.
     */
    private static final Regex TAG_PROPERTY_PATTERN = new Regex("(\\s\\w+)\\s*=\\s*(?=[^<]*?>)", 66);
    /**
     * Captures a CDATA section together with surrounding whitespace; compressStyleBlocks keeps
     * only group 1, the content.
     */
    private static final Regex C_DATA_PATTERN = new Regex("\\s*<!\\[CDATA\\[(.*?)\\]\\]>\\s*", 66);
    private static final Regex DOCTYPE_PATTERN = new Regex("<!DOCTYPE[^>]*>", 66);
    /**
     * Reads the type attribute of a script opening tag, with group 2 being the value without its
     * quotes.
     */
    private static final Regex TYPE_ATTR_PATTERN = new Regex("type\\s*=\\s*([\\\"']*)(.+?)\\1", 66);
    /**
     * Each default-attribute pattern keeps group 1 (the tag start) and group 3 (the tag rest) and
     * drops the attribute between them, whose closing quote must repeat the opening one through
     * the backreference.
     */
    private static final Regex JS_TYPE_ATTR_PATTERN = new Regex("(<script[^>]*)type\\s*=\\s*([\"']*)(?:text|application)/javascript\\2([^>]*>)", 66);
    private static final Regex JS_LANG_ATTR_PATTERN = new Regex("(<script[^>]*)language\\s*=\\s*([\"']*)javascript\\2([^>]*>)", 66);
    private static final Regex STYLE_TYPE_ATTR_PATTERN = new Regex("(<style[^>]*)type\\s*=\\s*([\"']*)text/css\\2([^>]*>)", 66);
    private static final Regex LINK_TYPE_ATTR_PATTERN = new Regex("(<link[^>]*)type\\s*=\\s*([\"']*)text/css\\2([^>]*>)", 66);
    /**
     * Group 2 is the attribute name and group 3 its quote, and the value may be any word, so
     * checked="checked" and checked="true" both reduce to checked.
     */
    private static final Regex BOOLEAN_ATTR_PATTERN = new Regex("(<\\w+[^>]*)(checked|selected|disabled|readonly)\\s*=\\s*([\"']*)\\w*\\3([^>]*>)", 66);
    /**
     * Group 1 is the handler code after a leading javascript: prefix and any spaces.
     */
    private static final Regex EVENT_JS_PROTOCOL_PATTERN = new Regex("^javascript:\\s*(.+)", 66);
    /**
     * Group 1 runs from the tag start to the opening quote of an href, src, cite or action value,
     * and group 2 runs from // to the tag end, so joining them drops only the scheme.
     */
    private static final Regex HTTP_PROTOCOL_PATTERN = new Regex("(<[^>]+?(?:href|src|cite|action)\\s*=\\s*['\"])http:(//[^>]+?>)", 66);
    private static final Regex HTTPS_PROTOCOL_PATTERN = new Regex("(<[^>]+?(?:href|src|cite|action)\\s*=\\s*['\"])https:(//[^>]+?>)", 66);
    /**
     * Matches a whole tag whose rel is external or alternate external; removeProtocols leaves such
     * tags as they are.
     */
    private static final Regex REL_EXTERNAL_PATTERN = new Regex("<(?:[^>]*)rel\\s*=\\s*([\"']*)(?:alternate\\s+)?external\\1(?:[^>]*)>", 66);
    /**
     * Double-quoted handler: group 1 is the on...=" part, group 2 is the code and group 3 is the
     * closing quote. The code may hold backslash escapes but no raw quote or line break, and the
     * second pattern does the same for single quotes.
     */
    private static final Regex EVENT_PATTERN_1 = new Regex("(\\son[a-z]+\\s*=\\s*\")([^\"\\\\\\r\\n]*(?:\\\\.[^\"\\\\\\r\\n]*)*)(\")", 66);
    private static final Regex EVENT_PATTERN_2 = new Regex("(\\son[a-z]+\\s*=\\s*')([^'\\\\\\r\\n]*(?:\\\\.[^'\\\\\\r\\n]*)*)(')", 66);

    /**
     * Matches a tag plus any whitespace on either side; removeSurroundingSpaces keeps only the
     * tag, so text <b> x </b> y becomes text<b>x</b>y.
     */
    private static final Regex SURROUNDING_SPACES_ALL_PATTERN = new Regex("\\s*(<[^>]+>)\\s*", 66);

    /**
     * Tests for a whole-string match by concatenating ^, the regex and $ into a new Regex with the
     * same options, because isMatch alone also succeeds on a match somewhere inside value.
     */
    private static boolean matches(Regex regex, String value) {
        Regex clone = new Regex(StringExtensions.concat("^", regex, "$"), regex.getOptions());
        return clone.isMatch(value);
    }
    /**
     * Saved bodies for each block kind, where a body's index in its list is the number in its
     * placeholder. They are cleared at the start of every process call, and their getters create
     * them on first use.
     */
    private List<String> _conditionalCommentBlocks;
    private List<String> _preBlocks;
    private List<String> _textAreaBlocks;
    private List<String> _scriptBlocks;
    private List<String> _skipBlocks;
    private List<String> _styleBlocks;
    private List<String> _eventBlocks;
    private List<String> _lineBreakBlocks;
    /**
     * The page being minified; each step reads it and stores its rewritten result back, so an
     * instance handles one process call at a time.
     */
    private String _pageHtmlContent;

	/**
	 * Processes input HTML.
	 * 
	 * @param pageNumber
	 *            Number of page
	 * @param html
	 *            HTML for processing
	 * @return String type result html
	 */
    @Override
    public final String process(int pageNumber, String html) {
        // Every later step works on this field, and the returned value is its state after the last
        // step.
        _pageHtmlContent = html;

        // Metadata is removed before preservation so that mso- declarations inside style bodies
        // are deleted too; those bodies are hidden behind placeholders while compressHTML runs.
        cleanupAsposeMetadata();			
        preserveBlocks();
        compressHTML();
        // Must come after compressHTML and before restoreBlocks, because the saved bodies are
        // compressed on their own and only then put back.
        compressPreservedBlocks();
        restoreBlocks();

        return _pageHtmlContent;
    }

    private void preserveBlocks() {
        // Clearing drops bodies left from an earlier call on the same instance. Without it, new
        // placeholders numbered from 0 would point at the old entries still held at those
        // positions.
        getConditionalCommentBlocks().clear();
        getPreBlocks().clear();
        getTextAreaBlocks().clear();
        getScriptBlocks().clear();
        getSkipBlocks().clear();
        getStyleBlocks().clear();
        getEventBlocks().clear();
        getLineBreakBlocks().clear();

        // Conditional comments go first, so a script, style or handler inside one is saved as part
        // of the comment rather than as a separate block. That comment's body is minified later by
        // its own instance.
        preserveConditionalComments();
        preserveInlineEvents();
        preservePreTagBlocks();
        preserveScripts();
        preserveStyles();
        preserveTextAreaBlocks();
    }

    /**
     * Replaces each conditional comment with a non-blank body by a placeholder, saving opener,
     * body and closer joined by the splitter. A comment with a blank body stays in the page
     * unchanged.
     */
    private void preserveConditionalComments() {
        MatchCollection matcher = CONDITIONAL_COMMENT_PATTERN.matches(_pageHtmlContent);
        int index = 0;
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            if (StringExtensions.trim(match.getGroups().get(2).getValue()).length() > 0) {
                getConditionalCommentBlocks().add(StringExtensions.concat(match.getGroups().get(1).getValue(), CONDITIONAL_COMMENT_SPLITTER, match
                        .getGroups().get(2).getValue(), CONDITIONAL_COMMENT_SPLITTER, match.getGroups().get(3).getValue()));

                // Copies the text between the previous match and this one, then moves lastValue
                // past the match; the tail after the last match is appended after the loop. Every
                // preserve and restore method splices the page with this same copy-and-advance
                // loop.
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                // The template has no $ references, so result yields only the placeholder and the
                // whole comment, markers included, is replaced.
                sb.append(match.result(StringExtensions.format(TEMP_COND_COMMENT_BLOCK, index++)));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Runs the double-quoted pattern first, then the single-quoted one on the already rewritten
     * page. Where the first pass matched, the second pass sees placeholders instead of code.
     */
    private void preserveInlineEvents() {
        MatchCollection matcher = EVENT_PATTERN_1.matches(_pageHtmlContent);
        preserveInlineEvents(matcher);

        matcher = EVENT_PATTERN_2.matches(_pageHtmlContent);
        preserveInlineEvents(matcher);
    }

    /**
     * Keeps the on...= part and its quotes in the tag and swaps only non-blank handler code for an
     * event placeholder, so onclick="go()" becomes onclick="%%%~COMPRESS~EVENT~0~%%%".
     */
    private void preserveInlineEvents(MatchCollection matcher) {
        // continue numbering after blocks preserved by a previous pass
        int index = getEventBlocks().size();
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            if (StringExtensions.trim(match.getGroups().get(2).getValue()).length() > 0) {
                getEventBlocks().add(match.getGroups().get(2).getValue());
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result(StringExtensions.concat("$1", StringExtensions.format(TEMP_EVENT_BLOCK, index++), "$3")));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Saves each non-blank pre body but keeps the pre tags around its placeholder, so compressHTML
     * still rewrites the tags while the body's whitespace survives.
     */
    private void preservePreTagBlocks() {
        MatchCollection matcher = PRE_PATTERN.matches(_pageHtmlContent);
        int index = 0;
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            if (StringExtensions.trim(match.getGroups().get(2).getValue()).length() > 0) {
                getPreBlocks().add(match.getGroups().get(2).getValue());
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result(StringExtensions.concat("$1", StringExtensions.format(TEMP_PRE_BLOCK, index++), "$3")));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Sorts script bodies by their type attribute. A missing type or a JavaScript type goes to
     * getScriptBlocks, one template type stays in the page, and any other type goes to
     * getSkipBlocks. Script and skip placeholders have separate counters, so both can carry index
     * 0.
     */
    private void preserveScripts() {
        int skipBlockIndex = 0;
        MatchCollection matcher = SCRIPT_PATTERN.matches(_pageHtmlContent);
        int index = 0;
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            if (StringExtensions.trim(match.getGroups().get(2).getValue()).length() > 0) {
                String type = "";
                // Only the opening tag is searched, so text inside the body cannot decide the
                // branch. The value is lowercased, so TEXT/JavaScript counts as text/javascript.
                Match typeMatcher = TYPE_ATTR_PATTERN.match(match.getGroups().get(1).getValue());

                if (typeMatcher.getSuccess()) {
                    type = StringExtensions.toLowerInvariant(typeMatcher.getGroups().get(2).getValue());
                }

                if (type.length() == 0 || StringExtensions.equals(type, "text/javascript") || StringExtensions.equals(type,
                        "application/javascript")) {
                    getScriptBlocks().add(match.getGroups().get(2).getValue());
                    sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                    sb.append(match.result(StringExtensions.concat("$1", StringExtensions.format(TEMP_SCRIPT_BLOCK, index++),
                            "$3")));
                    lastValue = match.getIndex() + match.getLength();
                } else if (StringExtensions.equals(type, "text/x-jquery-tmpl")) {
                    // jQuery templates are left in place
                } else {
                    // Bodies of other types are saved verbatim behind skip placeholders, so
                    // compressHTML cannot collapse their whitespace, and compressPreservedBlocks
                    // never touches them.
                    getSkipBlocks().add(match.getGroups().get(2).getValue());
                    sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                    sb.append(match.result(StringExtensions.concat("$1", StringExtensions.format(TEMP_SKIP_BLOCK, skipBlockIndex++),
                            "$3")));
                    lastValue = match.getIndex() + match.getLength();
                }
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Style bodies saved here are later compressed by compressStyleBlocks before being restored.
     */
    private void preserveStyles() {
        MatchCollection matcher = STYLE_PATTERN.matches(_pageHtmlContent);
        int index = 0;
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            if (StringExtensions.trim(match.getGroups().get(2).getValue()).length() > 0) {
                getStyleBlocks().add(match.getGroups().get(2).getValue());
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result(StringExtensions.concat("$1", StringExtensions.format(TEMP_STYLE_BLOCK, index++), "$3")));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Textarea bodies are saved so their whitespace and line breaks survive compressHTML; they
     * come back unchanged.
     */
    private void preserveTextAreaBlocks() {
        MatchCollection matcher = TEXT_AREA_PATTERN.matches(_pageHtmlContent);
        int index = 0;
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            if (StringExtensions.trim(match.getGroups().get(2).getValue()).length() > 0) {
                getTextAreaBlocks().add(match.getGroups().get(2).getValue());
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result(StringExtensions.concat("$1", StringExtensions.format(TEMP_TEXT_AREA_BLOCK, index++), "$3")));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Removes the generator meta tag, every mso- declaration and the X-UA-Compatible meta tag; the
     * last is removed only when it is written exactly as in the literal.
     */
    private void cleanupAsposeMetadata() {
        // remove Aspose generator tag and mso styles
        removeCellsMetaTag();
        removeMsoCSSRules();
        _pageHtmlContent = StringExtensions.replace(_pageHtmlContent, "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=9\">", StringExtensions.Empty);
    }

    /**
     * Each match's text is replaced everywhere in the page, so a repeated declaration disappears
     * at its first match and later identical matches replace nothing.
     */
    private void removeMsoCSSRules() {        		
        MatchCollection matcher = MSO_CSS_PROPS_WITH_QOUTES_PATTERN.matches(_pageHtmlContent);

        for (Match match : matcher) {
            if (match.getValue().length() > 0) {
                _pageHtmlContent = StringExtensions.replace(_pageHtmlContent, match.getValue(), StringExtensions.Empty);
            }
        }

        // Matching again on the updated page means the unquoted pass never sees declarations that
        // the quoted pass already removed.
        matcher = MSO_CSS_PROPS_PATTERN.matches(_pageHtmlContent);

        for (Match match : matcher) {
            if (match.getValue().length() > 0) {
                _pageHtmlContent = StringExtensions.replace(_pageHtmlContent, match.getValue(), StringExtensions.Empty);
            }
        }
    }
    	
    /**
     * Deletes generator meta tags whose version is 5 to 8 digits and dots, replacing each match's
     * text at every occurrence.
     */
    private void removeCellsMetaTag() {
        MatchCollection matcher = CELLS_META_TAG_PATTERN.matches(_pageHtmlContent);
        for (Match match : matcher) {
            if (match.getValue().length() > 0) {
                _pageHtmlContent = StringExtensions.replace(_pageHtmlContent, match.getValue(), StringExtensions.Empty);
            }
        }
    }

    /**
     * Runs with placeholders in place of the saved bodies. Default attributes go first because
     * removing them leaves extra spaces for the later steps to clean up: <script
     * type=text/javascript src=a> becomes <script  src=a> and then <script src=a>. Quote removal
     * runs again at the end, after later steps have rewritten the tags.
     */
    private void compressHTML() {
        removeDefaultAttributes();
        removeSurroundingSpaces();
        removeQuotesInsideTags();
        removeSpacesInsideTags();
        removeMultiSpaces();
        removeIntertagSpaces();
        removeComments();
        simplifyDoctype();
        simplifyBooleanAttributes();
        removeHttpProtocol();
        removeHttpsProtocol();
        removeQuotesInsideTags();
    }

    private void removeSurroundingSpaces() {
        MatchCollection matcher = SURROUNDING_SPACES_ALL_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {

            sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
            sb.append(match.result("$1"));
            lastValue = match.getIndex() + match.getLength();
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }	

    /**
     * Drops quotes around simple values, so class="a-1" becomes class=a-1, while clear="all"/
     * becomes clear=all / to keep the slash apart from the value. Values with spaces, dots or
     * slashes keep their quotes.
     */
    private void removeQuotesInsideTags() {
        MatchCollection matcher = TAG_QUOTE_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;             

        for (Match match : matcher) {
            if (StringExtensions.trim(match.getGroups().get(3).getValue()).length() == 0) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result("=$2"));
                lastValue = match.getIndex() + match.getLength();
            } else {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result("=$2 $3"));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * First tightens whitespace around every =, then removes whitespace before a tag's > or />, so
     * <div  > becomes <div>. One space is kept only when the tag closes with /> right after an
     * unquoted value, as in <img src=a />.
     */
    private void removeSpacesInsideTags() {
        _pageHtmlContent = TAG_PROPERTY_PATTERN.replace(_pageHtmlContent, "$1=");
        MatchCollection matcher = TAG_END_SPACE_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            if (StringExtensions.startsWith(match.getGroups().get(2).getValue(), "/") && TAG_LAST_UNQUOTED_VALUE_PATTERN.isMatch(match
                    .getGroups().get(1).getValue())) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result("$1 $2"));
                lastValue = match.getIndex() + match.getLength();
            } else {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result("$1$2"));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Collapses every whitespace run, line breaks included, to a single space. Preserved bodies
     * are placeholders at this point, so their whitespace is untouched.
     */
    private void removeMultiSpaces() {
        _pageHtmlContent = MULTISPACE_PATTERN.replace(_pageHtmlContent, " ");
    }

    /**
     * Removes whitespace between adjacent tags or placeholders, so </p> <p> becomes </p><p> and
     * ~%%% %%%~ becomes ~%%%%%%~.
     */
    private void removeIntertagSpaces() {
        _pageHtmlContent = INTERTAG_PATTERN_TAG_TAG.replace(_pageHtmlContent, "><");
        _pageHtmlContent = INTERTAG_PATTERN_TAG_CUSTOM.replace(_pageHtmlContent, ">%%%~");
        _pageHtmlContent = INTERTAG_PATTERN_CUSTOM_TAG.replace(_pageHtmlContent, "~%%%<");
        _pageHtmlContent = INTERTAG_PATTERN_CUSTOM_CUSTOM.replace(_pageHtmlContent, "~%%%%%%~");
    }	

    /**
     * Conditional comments with a body are placeholders by now, and any remaining comment
     * beginning <!--[ is kept by the pattern.
     */
    private void removeComments() {
        _pageHtmlContent = COMMENT_PATTERN.replace(_pageHtmlContent, StringExtensions.Empty);
    }

    /**
     * Any DOCTYPE, whatever identifiers it carries, becomes <!DOCTYPE html>.
     */
    private void simplifyDoctype() {
        _pageHtmlContent = DOCTYPE_PATTERN.replace(_pageHtmlContent, "<!DOCTYPE html>");
    }

    /**
     * Drops type=text/css from style and link tags and the JavaScript type and language attributes
     * from script tags, then shortens the first <html ...> tag to <html>.
     */
    private void removeDefaultAttributes() {
        _pageHtmlContent = STYLE_TYPE_ATTR_PATTERN.replace(_pageHtmlContent, "$1$3");
        _pageHtmlContent = JS_TYPE_ATTR_PATTERN.replace(_pageHtmlContent, "$1$3");
        _pageHtmlContent = JS_LANG_ATTR_PATTERN.replace(_pageHtmlContent, "$1$3");
        _pageHtmlContent = LINK_TYPE_ATTR_PATTERN.replace(_pageHtmlContent, "$1$3");

        // simplify html tag
        int htmlTagStart = StringExtensions.indexOf(_pageHtmlContent, "<html");
        if (htmlTagStart >= 0) {
            String substring = StringExtensions.substring(_pageHtmlContent, htmlTagStart);
            int htmlTagEnd = StringExtensions.indexOf(substring, ">");
            String htmlTag = StringExtensions.substring(_pageHtmlContent, htmlTagStart, htmlTagEnd + 1);
            _pageHtmlContent = StringExtensions.replace(_pageHtmlContent, htmlTag, "<html>");
        }
    }

    /**
     * Reduces checked, selected, disabled and readonly to the bare attribute name, so <input
     * checked="checked"> becomes <input checked>.
     */
    private void simplifyBooleanAttributes() {
        _pageHtmlContent = BOOLEAN_ATTR_PATTERN.replace(_pageHtmlContent, "$1$2$4");
    }

    /**
     * Removes http: from href, src, cite and action values, giving a scheme-relative URL such as
     * //host/x.
     */
    private void removeHttpProtocol() {
        MatchCollection matcher = HTTP_PROTOCOL_PATTERN.matches(_pageHtmlContent);
        removeProtocols(matcher);
    }

    private void removeHttpsProtocol() {
        MatchCollection matcher = HTTPS_PROTOCOL_PATTERN.matches(_pageHtmlContent);
        removeProtocols(matcher);
    }

    /**
     * A match whose whole text is a tag with rel external is copied back unchanged through $0; any
     * other match is rebuilt from groups 1 and 2 without the scheme.
     */
    private void removeProtocols(MatchCollection matcher) {
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            if (!matches(REL_EXTERNAL_PATTERN, match.getGroups().get(0).getValue())) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result("$1$2"));
                lastValue = match.getIndex() + match.getLength();
            } else {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(match.result("$0"));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Script, pre, textarea and skip bodies are not touched here and come back exactly as saved.
     */
    private void compressPreservedBlocks() {
        compressStyleBlocks();
        compressEventBlocks();
        compressConditionalComments();
    }

    /**
     * Compresses each saved CSS body in place. A CDATA wrapper is taken off first and put back at
     * the end, so the rules inside it get rewritten. For example, a { color : red ; } becomes
     * a{color:red;} and then a{color:red}, and margin: 0px becomes margin:0.
     */
    private void compressStyleBlocks() {
        for (int i = 0; i < getStyleBlocks().size(); i++) {
            boolean cdataWrapper = false;
            Match matcher = C_DATA_PATTERN.match(getStyleBlocks().get(i));

            if (matcher.getSuccess()) {
                cdataWrapper = true;
                getStyleBlocks().set(i, matcher.getGroups().get(1).getValue());
            }

            // Removes a tag name directly before #, so div#main becomes #main.
            getStyleBlocks().set(i, Regex.replace(getStyleBlocks().get(i), "[a-zA-Z]+#", "#"));
            // Drops line breaks together with the one whitespace character after them; the next
            // step collapses the remaining runs to one space.
            getStyleBlocks().set(i, Regex.replace(getStyleBlocks().get(i), "[\\n\\r]+\\s", StringExtensions.Empty));
            getStyleBlocks().set(i, Regex.replace(getStyleBlocks().get(i), "\\s+", " "));
            getStyleBlocks().set(i, Regex.replace(getStyleBlocks().get(i), "\\s?([:,;{}])\\s?", "$1"));
            getStyleBlocks().set(i, StringExtensions.replace(getStyleBlocks().get(i), ";}", "}"));
            // Only a 0 preceded by whitespace or a colon loses its unit, so 10px and 0.5em are
            // left as they are.
            getStyleBlocks().set(i, Regex.replace(getStyleBlocks().get(i), "([\\s:]0)(px|pt|%|em)", "$1"));

            getStyleBlocks().set(i, Regex.replace(getStyleBlocks().get(i), "/\\*[\\d\\D]*?\\*/", StringExtensions.Empty));

            if (cdataWrapper) {
                getStyleBlocks().set(i, StringExtensions.format("<![CDATA[{0}]]>", getStyleBlocks().get(i)));
            }
        }
    }

    /**
     * Removes a leading javascript: prefix at most once per handler body, so javascript: go()
     * becomes go().
     */
    private void compressEventBlocks() {
        for (int i = 0; i < getEventBlocks().size(); i++) {
            getEventBlocks().set(i, EVENT_JS_PROTOCOL_PATTERN.replace(getEventBlocks().get(i), "$1", 1));
        }
    }

    /**
     * Each block is opener, splitter, body, splitter, closer. The body between the two splitters
     * is found (start skips the splitter's 3 characters), minified, put back, and then the
     * splitters are deleted.
     */
    private void compressConditionalComments() {
        for (int i = 0; i < getConditionalCommentBlocks().size(); i++) {
            int start = StringExtensions.indexOf(getConditionalCommentBlocks().get(i), CONDITIONAL_COMMENT_SPLITTER) + 3;
            int end = StringExtensions.indexOf(getConditionalCommentBlocks().get(i), CONDITIONAL_COMMENT_SPLITTER, start);
            String result = StringExtensions.substring(getConditionalCommentBlocks().get(i), start, end - start);
            // A new instance is needed because process clears the block lists and would wipe this
            // instance's saved blocks mid-run. Passing page number 1 is harmless, since process
            // does not read it.
            String minified = new Minification().process(1, result);
            getConditionalCommentBlocks().set(i, StringExtensions.replace(getConditionalCommentBlocks().get(i), result, minified));
            getConditionalCommentBlocks().set(i, StringExtensions.replace(getConditionalCommentBlocks().get(i), CONDITIONAL_COMMENT_SPLITTER,
                    StringExtensions.Empty));
        }
    }

    /**
     * Restores in reverse of the preservation order, with skip blocks placed before events. A
     * block saved later may contain placeholders of blocks saved earlier, such as a pre body
     * holding an event placeholder, so the outer body must be back before the inner placeholder
     * can be found. Conditional comments come last because they were saved first.
     */
    private void restoreBlocks() {
        restoreLineBreaks();
        restoreTextAreaBlocks();
        restoreStyles();
        restoreScripts();
        restorePreTagBlocks();
        restoreSkipBlocks();
        restoreEventBlocks();
        restoreConditionalComments();
    }

    /**
     * Each restore method parses the index from group 1 and splices the saved body in with the
     * same copy-and-advance loop used by the preserve methods.
     */
    private void restoreLineBreaks() {
        MatchCollection matcher = TEMP_LINE_BREAK_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            int i = Int32Extensions.parse(match.getGroups().get(1).getValue());

            // With two saved bodies, index 2 fails this test. lastValue then stays put, so the
            // placeholder is copied into the page with the next chunk and stays visible.
            if (getLineBreakBlocks().size() > i) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(getLineBreakBlocks().get(i));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    private void restoreTextAreaBlocks() {
        MatchCollection matcher = TEMP_TEXT_AREA_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            int i = Int32Extensions.parse(match.getGroups().get(1).getValue());

            if (getTextAreaBlocks().size() > i) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(getTextAreaBlocks().get(i));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Style bodies come back compressed, with any CDATA wrapper restored.
     */
    private void restoreStyles() {
        MatchCollection matcher = TEMP_STYLE_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            int i = Int32Extensions.parse(match.getGroups().get(1).getValue());

            if (getStyleBlocks().size() > i) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(getStyleBlocks().get(i));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Script bodies come back exactly as they were saved.
     */
    private void restoreScripts() {
        MatchCollection matcher = TEMP_SCRIPT_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            int i = Int32Extensions.parse(match.getGroups().get(1).getValue());

            if (getScriptBlocks().size() > i) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(getScriptBlocks().get(i));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    private void restorePreTagBlocks() {
        MatchCollection matcher = TEMP_PRE_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            int i = Int32Extensions.parse(match.getGroups().get(1).getValue());

            if (getPreBlocks().size() > i) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(getPreBlocks().get(i));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Handler code returns between the quotes kept in the tag, without any javascript: prefix.
     */
    private void restoreEventBlocks() {
        MatchCollection matcher = TEMP_EVENT_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            int i = Int32Extensions.parse(match.getGroups().get(1).getValue());

            if (getEventBlocks().size() > i) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(getEventBlocks().get(i));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Each conditional comment returns as opener, minified body and closer, with the splitters
     * already removed.
     */
    private void restoreConditionalComments() {
        MatchCollection matcher = TEMP_COND_COMMENT_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            int i = Int32Extensions.parse(match.getGroups().get(1).getValue());

            if (getConditionalCommentBlocks().size() > i) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(getConditionalCommentBlocks().get(i));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Skip bodies, from scripts of other types, come back exactly as they were saved.
     */
    private void restoreSkipBlocks() {
        MatchCollection matcher = TEMP_SKIP_PATTERN.matches(_pageHtmlContent);
        msStringBuilder sb = new msStringBuilder();
        int lastValue = 0;

        for (Match match : matcher) {
            int i = Int32Extensions.parse(match.getGroups().get(1).getValue());

            if (getSkipBlocks().size() > i) {
                sb.append(StringExtensions.substring(_pageHtmlContent, lastValue, match.getIndex() - lastValue));
                sb.append(getSkipBlocks().get(i));
                lastValue = match.getIndex() + match.getLength();
            }
        }

        sb.append(StringExtensions.substring(_pageHtmlContent, lastValue));
        _pageHtmlContent = sb.toString();
    }

    /**
     * Each getter creates its list on first use, so setting a list to null makes the next call
     * return a new empty one. preserveBlocks clears whatever list object is current at the time,
     * including one passed to a setter.
     */
    public List<String> getConditionalCommentBlocks() {
        if (_conditionalCommentBlocks == null) {
            _conditionalCommentBlocks = new ArrayList<String>();
        }
        return _conditionalCommentBlocks;
    }

    public void setConditionalCommentBlocks(List<String> _conditionalCommentBlocks) {
        this._conditionalCommentBlocks = _conditionalCommentBlocks;
    }

    public List<String> getPreBlocks() {
        if (_preBlocks == null) {
            _preBlocks = new ArrayList<String>();
        }
        return _preBlocks;
    }

    public void setPreBlocks(List<String> _preBlocks) {
        this._preBlocks = _preBlocks;
    }

    public List<String> getTextAreaBlocks() {
        if (_textAreaBlocks == null) {
            _textAreaBlocks = new ArrayList<String>();
        }
        return _textAreaBlocks;
    }

    public void setTextAreaBlocks(List<String> _textAreaBlocks) {
        this._textAreaBlocks = _textAreaBlocks;
    }

    public List<String> getScriptBlocks() {
        if (_scriptBlocks == null) {
            _scriptBlocks = new ArrayList<String>();
        }
        return _scriptBlocks;
    }

    public void setScriptBlocks(List<String> _scriptBlocks) {
        this._scriptBlocks = _scriptBlocks;
    }

    public List<String> getSkipBlocks() {
        if (_skipBlocks == null) {
            _skipBlocks = new ArrayList<String>();
        }
        return _skipBlocks;
    }

    public void setSkipBlocks(List<String> _skipBlocks) {
        this._skipBlocks = _skipBlocks;
    }

    public List<String> getStyleBlocks() {
        if (_styleBlocks == null) {
            _styleBlocks = new ArrayList<String>();
        }
        return _styleBlocks;
    }

    public void setStyleBlocks(List<String> _styleBlocks) {
        this._styleBlocks = _styleBlocks;
    }

    public List<String> getEventBlocks() {
        if (_eventBlocks == null) {
            _eventBlocks = new ArrayList<String>();
        }
        return _eventBlocks;
    }

    public void setEventBlocks(List<String> _eventBlocks) {
        this._eventBlocks = _eventBlocks;
    }

    public List<String> getLineBreakBlocks() {
        if (_lineBreakBlocks == null) {
            _lineBreakBlocks = new ArrayList<String>();
        }
        return _lineBreakBlocks;
    }

    public void setLineBreakBlocks(List<String> _lineBreakBlocks) {
        this._lineBreakBlocks = _lineBreakBlocks;
    }
}
