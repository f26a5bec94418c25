/*
 * Orders strings naturally by first removing their spaces and cutting each into runs of digits and
 * runs of other characters. The runs are compared pairwise until two differ: numeric runs by
 * integer value, others by StringExtensions.compare. Split results are cached per input string in
 * a map shared by all compare calls on an instance. Dispose or close clears and drops that map, so
 * compare must only be called before disposing.
 */
package com.belvovio.viewer.utils.comparing;

import com.aspose.ms.System.Collections.Generic.Comparer;
import com.aspose.ms.System.Int32Extensions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.utils.IDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String comparator.
 */
public final class NaturalComparer extends Comparer<String> implements IDisposable {

    /**
     * Each match is a whole run of digits or of non-digits, so "file12b" yields "file", "12" and
     * "b".
     */
    private static final Pattern PATTERN = Pattern.compile("(\\d+)|(\\D+)");

    /**
     * Compares numerically only when both parts parse as int, so "9" sorts before "10"; otherwise
     * it falls back to string comparison.
     */
    private static int partCompare(String left, String right) {
        int x = 0, y = 0;
        int[] xOut = new int[]{x};
        if (!Int32Extensions.tryParse(left, xOut)) {
            x = xOut[0];
            return StringExtensions.compare(left, right, (short) 4);
        }
        x = xOut[0];
        int[] yOut = new int[]{y};
        if (!Int32Extensions.tryParse(right, yOut)) {
            y = yOut[0];
            return StringExtensions.compare(left, right, (short) 4);
        }
        y = yOut[0];
        return Int32Extensions.compareTo(x, y);
    }

    /**
     * Keyed by the original string with its spaces kept.
     */
    private Map<String, String[]> _table = new HashMap<>();

    @Override
    public int compare(String x, String y) {
        if (StringExtensions.equals(x, y)) {
            return 0;
        }

        String[] x1, y1;

        if (_table.containsKey(x)) {
            x1 = _table.get(x);
        } else {
            x1 = split(StringExtensions.replace(x, " ", ""));
            _table.put(x, x1);
        }

        if (_table.containsKey(y)) {
            y1 = _table.get(y);
        } else {
            y1 = split(StringExtensions.replace(y, " ", ""));
            _table.put(y, y1);
        }

        for (int i = 0; i < ((x1 == null) ? 0 : x1.length) && i < ((y1 == null) ? 0 : y1.length); i++) {
            if (!StringExtensions.equals(x1[i], y1[i])) {
                return partCompare(x1[i], y1[i]);
            }
        }

        // All shared parts match, so the string with fewer parts sorts first: "a1" comes before
        // "a1b", while "a 1" and "a1" give 0.
        return calculateResultValue(x1, y1);
    }

    private int calculateResultValue(String[] x1, String[] y1) {
        if (y1 != null && x1 != null && y1.length > x1.length) {
            return -1;
        } else if (y1 != null && x1 != null && x1.length > y1.length) {
            return 1;
        }

        return 0;
    }

    private String[] split(String input) {
        if (input == null)
            throw new IllegalArgumentException("input");
        Matcher matcher = PATTERN.matcher(input);
        List<String> output = new ArrayList<>();
        while (matcher.find()) {
            output.add(matcher.group());
        }
        return output.toArray(new String[]{});
    }

    @Override
    public final void dispose() {
        // The null check lets dispose run twice without failing.
        if (_table != null) {
            _table.clear();
            _table = null;
        }
    }

    @Override
    public void close() {
        dispose();
    }
}
