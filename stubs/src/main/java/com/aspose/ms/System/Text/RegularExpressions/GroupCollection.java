/* Stand-in for com.aspose.ms.System.Text.RegularExpressions.GroupCollection (outside runtime helper): the
   captured texts of a Match by group number; a group that took no part gives "". */
package com.aspose.ms.System.Text.RegularExpressions;

public class GroupCollection {
    private final String[] groups;

    GroupCollection(String[] groups) {
        this.groups = groups;
    }

    public String get_Item(int groupNum) {
        return groupNum >= 0 && groupNum < groups.length ? groups[groupNum] : "";
    }
}
