/*
 * Turns a tree of parsed entities into consecutive CodePart pieces covering the source. It first
 * collects leaf entities of nonzero length, sorts them by start index, then walks them with a
 * running offset, emitting the plain text before each entity and then the entity's own text. Text
 * after the last entity becomes a final plain part, so an empty entity list yields one part
 * holding the whole source.
 */
package com.belvovio.viewer.codehighlighter.splitter;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.parser.LanguageEntity;
import com.belvovio.viewer.logging.ViewerLogger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CodeSplitterImpl implements CodeSplitter {

    @Override
    public List<CodePart> splitCode(String sourceCode, List<LanguageEntity> entities) {
        List<LanguageEntity> flattenEntities = new ArrayList<>();
        flatEntriesRecursive(entities, flattenEntities);
        // List.sort is stable, so entities with the same start keep their collection order, and
        // the overlap check below then skips every one of them after the first.
        flattenEntities.sort(Comparator.comparingInt(LanguageEntity::getIndex));
        List<CodePart> codeParts = new ArrayList<>();
        int offset = 0;
        for (LanguageEntity entry : flattenEntities) {
            int index = entry.getIndex();
            int length = entry.getLength();
            // An entity starting before the end of the previous one is skipped with a warning, so
            // overlapping entities never duplicate text.
            if (offset > index) {
                ViewerLogger.warning("Bug, " + offset + " > " + index);
                continue;
            }

            // This plain part is empty when the entity starts right at offset. Example: "int x =
            // 1;" with entities (0,3) and (8,1) gives "", "int", " x = ", "1", ";".
            String notScopedContent = sourceCode.substring(offset, index);
            codeParts.add(new CodePart(notScopedContent, Scope.PLAIN_TEXT));

            Scope scope = entry.getScope();
            // An index plus length past the source end makes substring throw
            // StringIndexOutOfBoundsException.
            String scopedContent = sourceCode.substring(index, index + length);
            codeParts.add(new CodePart(scopedContent, scope));
            offset = index + length;
        }
        String notScopedContent = sourceCode.substring(offset);
        codeParts.add(new CodePart(notScopedContent, Scope.PLAIN_TEXT));
        return codeParts;
    }

    private void flatEntriesRecursive(List<LanguageEntity> entries, List<LanguageEntity> flattenEntries) {
        for (LanguageEntity entry : entries) {
            List<LanguageEntity> childrenEntries = entry.getChildren();
            // An entity with children contributes only its descendants, so any of its own text not
            // covered by a child ends up as plain text.
            if (childrenEntries.isEmpty()) {
                if (entry.getLength() > 0)
                    flattenEntries.add(entry);
            } else
                flatEntriesRecursive(childrenEntries, flattenEntries);
        }
    }
}
