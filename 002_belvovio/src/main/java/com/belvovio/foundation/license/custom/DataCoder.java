/*
 * Derives a password string and a salt byte array from fixed constants. Construction walks the
 * columns of DummyData.MAGIC1, picks one of ten coder objects per column, and stores that coder's
 * deepClone in an insertion-ordered map keyed by the column's row-2 byte. getPswd and getSalt then
 * iterate that map in order, so both results depend on the order in which coders were chosen.
 * getCodeInfo builds a fresh instance on every call.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.StringExtensions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataCoder {
    /**
     * Shared by all instances and reset by every constructor to the number of coders;
     * findNextIndex uses it as its wrap bound.
     */
    private static int Counter;

    private List<DataCodeBase> getDataCoder() {
        List<DataCodeBase> result = new ArrayList<DataCodeBase>();
        result.add(new B0("Aspose.Words"));
        result.add(new B1("Aspose.Cells"));
        result.add(new B2("Aspose.Pdf"));
        result.add(new B3("Aspose.Images"));
        result.add(new B4("Aspose.Emails"));
        result.add(new B5("Aspose.Slides"));
        result.add(new B6("Aspose.Diagram"));
        result.add(new B7("Aspose.Base"));
        result.add(new B8("Aspose.License"));
        result.add(new B9("Aspose.Barcode"));

        return result;
    }

    /**
     * Coder positions already handed out by findNextIndex for this instance, so that each column
     * prefers a coder not used yet.
     */
    private final List<Integer> Indexes = new ArrayList<Integer>();
    private Map<Byte, DataCodeBase> list;

    private DataCoder(String source) {
        Indexes.clear();
        List<DataCodeBase> dataCoder = getDataCoder();
        Counter = dataCoder.size();
        DataCodeBase coder;
        int size = source.length();
        setList(new LinkedHashMap<Byte, DataCodeBase>());
        // Only the first source.length() columns are read, so the source must be no longer than a
        // MAGIC1 row.
        for (int i = 0; i < size; i++) {
            int ind = ((int) DummyData.MAGIC1[0][i] & 0xff);
            int first = ((int) DummyData.MAGIC1[1][i] & 0xff);
            // Absolute difference of the two bytes read as 0..255, e.g. 12 and 5 give 7.
            ind = first > ind ? first - ind : ind - first;

            // the lowest set bit of the difference is 1, i.e. the difference is odd
            if ((ind & ~(ind & (ind - 1))) == 1) {
                // An odd difference picks position ind mod Counter, e.g. 7 gives 7.
                ind = ind % Counter;
                ind = findNextIndex(ind);
                coder = dataCoder.get(ind);
                // A repeated key byte overwrites the earlier entry but keeps that entry's original
                // place in the map order.
                getList().put(DummyData.MAGIC1[2][i], coder.deepClone(source));
            } else {
                // An even difference, including 0, counts down from 9, e.g. 24 gives 9 - 4 = 5.
                ind = 9 - (ind % Counter);
                ind = findNextIndex(ind);
                coder = dataCoder.get(ind);
                getList().put(DummyData.MAGIC1[2][i], coder.deepClone(source));
            }
        }
    }

    public DataCoder() {
        this(DummyData.INSTANCE_FORMER);
    }

    public static DataCodeInfo getCodeInfo()

    {
        DataCoder result = new DataCoder();
        return result.getData();
    }

    public final Map<Byte, DataCodeBase> getList() {
        return list;
    }

    public final void setList(Map<Byte, DataCodeBase> value) {
        list = value;
    }

    /**
     * Walks upward from index past taken positions, wrapping once to 0, e.g. with 3 and 4 taken, 3
     * yields 5. If all positions are taken, the second wrap returns the original index, which is
     * recorded again.
     */
    private int findNextIndex(int index) {
        int result = index;
        int loops = 0;
        while (Indexes.contains(result)) {
            result++;
            if (result < Counter) {
                continue;
            }
            result = 0;
            if (loops != 0) {
                result = index;
                break;
            }
            loops++;
        }
        Indexes.add(result);
        return result;

    }

    private String getPswd(String source, int size) {
        String result = StringExtensions.Empty;

        // Each coder's composed block is cut into chunks of getCodeBlck() characters, and a chunk
        // is appended only if it is not already a substring of the result.
        for (byte key : getList().keySet()) {
            DataCodeBase coder = getList().get(key);
            String block = coder.compose(source);

            while (!StringExtensions.isNullOrEmpty(block)) {
                String tmp = StringExtensions.substring(block, 0, coder.getCodeBlck());
                if (!StringExtensions.contains(result, tmp)) {
                    result = StringExtensions.plusEqOperator(result ,tmp);
                }

                block = StringExtensions.remove(block, 0, coder.getCodeBlck());
            }

        }

        // Trims from the front when the length is even and from the end when it is odd, e.g. 259
        // drops the last char, 258 the first, 257 the last, stopping at 256. A shorter result is
        // left as it is.
        while (result.length() > size) {
            if (result.length() % 2 == 0)
                result = StringExtensions.remove(result, 0, 1);
            else
                result = StringExtensions.remove(result, result.length() - 1, 1);
        }

        return result;
    }

    private byte[] getSalt(String source, int size) {
        int count = 0;
        int index = 0;
        byte[] result = new byte[size];
        do

        {
            for (byte key : getList().keySet()) {
                DataCodeBase coder = getList().get(key);
                // Each coder step writes two bytes, lb then hb, taken at the current source
                // position.
                result[count + 0] = coder.lb(source, index);
                result[count + 1] = coder.hb(source, index);

                index++;
                // The position wraps before the last character, so with a 12-character source step
                // k reads position k mod 11. The position carries over between passes of the map.
                index = (index < (source.length() - 1)) ? index : 0;
                count += 2;
                // Stops once fewer than two bytes remain, so for an odd size the last byte stays
                // 0. The outer loop repeats the map pass until then, e.g. 64 bytes take 32 steps.
                if (count >= size - 1) {
                    break;
                }
            }
        }
        while (count < size - 1);

        return result;
    }

    public final DataCodeInfo getData() {
        DataCodeInfo result = new DataCodeInfo();
        result.setPswd(getPswd(DummyData.DATABUFF_FORMER, DummyData.PSWD_SIZE));
        result.setSalt(getSalt(DummyData.DATABUFF_FORMER, DummyData.SALT_SIZE));
        return result;
    }
}
