/*
 * Splits source code into an ordered list of CodePart pieces, using parsed LanguageEntity
 * positions to decide which text gets which Scope.
 */
package com.belvovio.viewer.codehighlighter.splitter;

import com.belvovio.viewer.codehighlighter.parser.LanguageEntity;

import java.util.List;

public interface CodeSplitter {
    List<CodePart> splitCode(String sourceCode, List<LanguageEntity> entities);
}
