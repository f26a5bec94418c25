/*
 * Holds one matched text with its success flag and, for groups built from a match, the sub-pattern
 * and the text it was matched against. Captures are built lazily. The first getCaptures call runs
 * setupCaptures, which scans the stored text with the stored sub-pattern, and later calls reuse
 * that list. Every constructor except the five-argument one leaves fullInput null.
 */
package com.belvovio.foundation.extra.match;

import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.foundation.utils.common.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Group extends Capture
{
    /**
     * Shared instance with empty text and success false. GroupCollection hands it out for
     * unmatched or out-of-range groups, so no caller may change it.
     */
    static Group EmptyGroup = new Group("", false);
    private List<Capture> captures;
    private final boolean mSuccess;
    private final String mValue;

    public Group(String value, boolean success)
    {
        this(value, "", success);
    }

    Group(String value, String groupRegexp, boolean success) {
        super(value);
        mValue = value;
        mSuccess = success;
        this.groupRegexp = groupRegexp;
    }

    Group(String value, String groupRegexp, boolean success, int groupIndex) {
        this(value, groupRegexp, success);
        this.groupIndex = groupIndex;
    }

    public Group(String value, String fullInput, String groupRegexp, boolean success, int groupIndex)
    {
        super(value);
        mValue = value;
        mSuccess = success;
        this.groupIndex = groupIndex;
        this .fullInput = fullInput;
        this.groupRegexp = groupRegexp;
    }

    protected String groupRegexp;
    protected int groupIndex = 0;
    private String fullInput;

    public boolean getSuccess()
    {
        return mSuccess;
    }

    public String getValue()
    {
        return mValue;
    }

    public int getLength()
    {
        return mValue.length();
    }

     protected void setupCaptures() {
         try {
             Pattern pattern = Pattern.compile(groupRegexp);

             Matcher javaMatcher = pattern.matcher(fullInput);

             List<String> captures = new ArrayList();
             while (javaMatcher.find()) {
                 captures.add(javaMatcher.group());
             }
             this.captures = Utils.createFixedSizedListWithNullElements(captures.size());
             for (int i = 0; i < captures.size(); i++) {
                 // Each capture gets start 0 and its own length, not its position in fullInput.
                 // For example, sub-pattern "b" over "abab" gives two captures "b", each at 0 with
                 // length 1.
                 this.captures.set(i, new Capture(captures.get(i),0, captures.get(i).length()));
             }
         }
         catch (NullPointerException e) {
             BelvovioLogger.warning(e,"3d8972a0a44e");
             // This assigns the field, because the local list is out of scope here. The empty list
             // is kept, so the captures are not rebuilt on a later call.
             captures = new ArrayList(0);
         }
     }

    public List<Capture> getCaptures()
    {
        if(captures == null)
        {
            setupCaptures();
        }
        return  captures;
    }
}
