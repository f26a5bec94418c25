package com.belvovio.viewer.utils.comparing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Natural name order of archive entries, as archive folders list them. */
class NaturalComparerTest {

    @Test
    void numbersInNamesCompareByValueAndTextOrdinally() {
        List<String> names = Arrays.asList("file10.txt", "File3.txt", "file2.txt", "file1.txt", "file 2b.txt");
        try (NaturalComparer comparer = new NaturalComparer()) {
            names.sort(comparer);
            assertEquals(Arrays.asList("File3.txt", "file1.txt", "file2.txt", "file 2b.txt", "file10.txt"), names);
            // spaces are dropped before comparing
            assertEquals(0, comparer.compare("part 1", "part1"));
            // a number too large for an int is compared as text
            assertEquals(Integer.signum("99999999999".compareTo("2")),
                    Integer.signum(comparer.compare("x99999999999", "x2")));
            // a name sorts before the same name followed by a number
            assertTrue(comparer.compare("file", "file2") < 0);
        }
    }
}
