package com.belvovio.viewer.domain.documents.utils.sorting;

import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveEntry;
import com.belvovio.viewer.utils.comparing.NaturalComparer;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the entries of one archive folder: folders first, then files, each in natural name order
 * ("file2" before "file10").
 */
public class NaturalArchiveEntrySorter {

    /**
     * @return a new sorted list; the given list is not changed
     */
    public List<ArchiveEntry> sort(List<ArchiveEntry> entries) {
        List<ArchiveEntry> sorted = new ArrayList<>(entries);
        try (NaturalComparer comparer = new NaturalComparer()) {
            sorted.sort((left, right) -> {
                if (left.isFolder() != right.isFolder()) {
                    return left.isFolder() ? -1 : 1;
                }
                return comparer.compare(left.getName(), right.getName());
            });
        }
        return sorted;
    }
}
