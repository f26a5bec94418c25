/*
 * Finds highlighted ranges by running each top-level compiled group rule over the whole text, then
 * applying its child rules to each match. Entry rules emit scoped ranges. Nested group rules
 * re-match inside their parent's captured group and wrap their results in a container entity. One
 * start→length map per parse call records every emitted range, so a later overlapping candidate is
 * dropped. Entity positions are absolute offsets into the source.
 */
package com.belvovio.viewer.codehighlighter.parser;

import com.belvovio.viewer.codehighlighter.compile.CompiledGroupRule;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LanguageParserImpl implements LanguageParser {

    @Override
    public List<LanguageEntity> parse(String sourceCode, List<LanguageRule> compiledRules) {

        List<LanguageEntity> entities = new ArrayList<>();

        processRules(sourceCode, compiledRules, entities);

        return entities;
    }

    /**
     * Only top-level rules of type CompiledGroupRule are accepted, and any other type throws and
     * aborts the parse. Because the map is shared across rules, earlier rules win any overlap with
     * later ones.
     */
    private void processRules(String htmlContent,
                              List<LanguageRule> rules,
                              List<LanguageEntity> entries) {

        // start index -> length of text ranges already assigned a scope
        final Map<Integer, Integer> partsToExclude = new HashMap<>();

        for (LanguageRule rule : rules) {
            if (rule instanceof CompiledGroupRule) {
                CompiledGroupRule groupRule = (CompiledGroupRule) rule;
                Pattern compiledPattern = groupRule.getCompiledPattern();
                Matcher matcher = compiledPattern.matcher(htmlContent);
                while (matcher.find()) {
                    // The root rule receives its own matcher, so the recursive step re-runs the
                    // same pattern over the text of the group the rule selects.
                    processRuleRecursive(rule, matcher, entries, 0, partsToExclude);
                }
            } else {
                throw new IllegalStateException("Root rule must be a group");
            }
        }
    }

    private void processRuleRecursive(LanguageRule rule,
                                      Matcher parentMatcher,
                                      List<LanguageEntity> entries,
                                      int indexOffset,
                                      Map<Integer, Integer> partsToExclude) {
        Integer groupIndexInParentRegex = rule.getGroupIndexInParentRegex();
        final String parentContent = parentMatcher.group(groupIndexInParentRegex);
        // For a group that took no part in the match, group returns null and start and end return
        // -1. The entry branch checks for null before any range is used.
        final int parentIndex = parentMatcher.start(groupIndexInParentRegex);
        final int parentContentLength = parentMatcher.end(groupIndexInParentRegex) - parentIndex;
        final int parentContentIndex = parentIndex + indexOffset;


        if (rule instanceof EntryRule) {
            excludeScopesForContentThatDoesNotExist((EntryRule) rule,
                    entries,
                    partsToExclude,
                    parentContent,
                    parentContentLength,
                    parentContentIndex);
        } else if (rule instanceof CompiledGroupRule) {
            CompiledGroupRule groupRule = (CompiledGroupRule) rule;
            List<LanguageRule> childRules = groupRule.getChildRules();

            if (childRules.isEmpty())
                throw new IllegalStateException("Each group must have at least one entry");

            Pattern compiledPattern = groupRule.getCompiledPattern();
            Matcher matcher = compiledPattern.matcher(parentContent);

            // This container has length 0 and no scope and sits at the absolute start of the
            // searched text. It is kept only if a child entry survived exclusion.
            LanguageEntity textInsertion = new LanguageEntity(parentIndex + indexOffset);

            List<LanguageEntity> children = textInsertion.getChildren();

            // Exclusion is decided per entry, not per match, so a match that partly overlaps
            // earlier ranges still scopes its free groups.
            while (matcher.find()) {
                for (LanguageRule childRule : childRules) {
                    // Child matcher positions are relative to parentContent, so the parent's
                    // absolute start becomes the new offset. For example, group text starting at
                    // 40 with a child group at 3 yields absolute 43.
                    processRuleRecursive(childRule, matcher, children, parentIndex + indexOffset, partsToExclude);
                }
            }

            if (!children.isEmpty()) {
                entries.add(textInsertion);
            }
        }
    }

    private void excludeScopesForContentThatDoesNotExist(EntryRule rule,
                                                         List<LanguageEntity> entries,
                                                         Map<Integer, Integer> partsToExclude,
                                                         String parentContent, int parentContentLength,
                                                         int parentContentIndex) {
        // The order of these checks matters. isContentNotUsed records the range whenever it
        // returns true, so the null and empty checks must run first to keep unmatched or empty
        // groups out of the map.
        if (parentContent != null &&
                !parentContent.isEmpty() &&
                isContentNotUsed(partsToExclude, parentContentIndex, parentContentLength)) {
            LanguageEntity scopeEntity = new LanguageEntity(parentContentIndex,
                    parentContentLength,
                    rule.getScope());

            entries.add(scopeEntity);
        }
    }

    /**
     * Returns true and records the candidate only when it overlaps no recorded range. Any recorded
     * range with the same start is a clash, whatever its length.
     */
    private boolean isContentNotUsed(Map<Integer, Integer> partsToExclude,
                                     int parentContentIndex,
                                     int parentContentLength) {
        if (partsToExclude.containsKey(parentContentIndex)) {
            return false;
        }
        for (Map.Entry<Integer, Integer> entry : partsToExclude.entrySet()) {
            final Integer takenIndex = entry.getKey();
            final Integer takenLength = entry.getValue();
            final boolean contentStartsInsideAlreadyUsedDiapason =
                    parentContentIndex > takenIndex &&
                            parentContentIndex < takenIndex + takenLength;
            final boolean contentEndsInsideAlreadyUsedDiapason =
                    parentContentIndex < takenIndex &&
                            parentContentIndex + parentContentLength > takenIndex &&
                            parentContentIndex + parentContentLength <= takenIndex + takenLength;
            final boolean contentContainsUsedDiapason =
                    parentContentIndex < takenIndex &&
                            parentContentIndex + parentContentLength > takenIndex + takenLength;
            // With {10→5}, which covers 10..14, the candidates (12,3), (8,4), (8,7) and (8,10) are
            // rejected. (15,2) and (5,5) only touch that range and pass.
            if (
                    contentStartsInsideAlreadyUsedDiapason ||
                            contentEndsInsideAlreadyUsedDiapason ||
                            contentContainsUsedDiapason) {
                return false;
            }
        }
        partsToExclude.put(parentContentIndex, parentContentLength);
        return true;
    }
}
