/*
 * Exposes a match's groups by index. The list is built once, on first access, from the Matcher
 * shared with the parent Match and from the sub-pattern list Match produces, whose entry 0 is the
 * whole pattern.
 */
package com.belvovio.foundation.extra.match;

import com.aspose.ms.System.NotImplementedException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class GroupCollection {
    private final List<String> regexpes;
    private final Match mParent;
    private final Matcher javaMatcher;
    private List<Group> groupsList;

    GroupCollection(Match parent, List<String> regexpes) {
        mParent = parent;
        this.regexpes = regexpes;
        javaMatcher = Match.toJava(mParent);
    }

    public Group get(int index) {
        // Any index outside 0..getCount()-1 gives the empty group instead of throwing.
        return index < getCount() && index >= 0 ? getGroupsList().get(index) : Group.EmptyGroup;
    }

    private void createGroupsList() {
        int groupsCount = getCount();
        groupsList = new ArrayList<Group>(groupsCount);
        for (int index = 0; index < groupsCount; index++) {
            String lastFoundConformity = null;
            if (mParent.getSuccess()) {
                lastFoundConformity = javaMatcher.group(index);
            }
            // A failed match, or a group that took no part in it, yields the empty group.
            if (lastFoundConformity == null) {
                groupsList.add(Group.EmptyGroup);
            } else if (index >= regexpes.size()) {
                groupsList.add(new Group(lastFoundConformity, "", true));
            } else {
                // Captures of a group are searched in the whole matched text, not in the whole
                // input.
                String fullInput = javaMatcher.group(0);
                String groupRegexp = regexpes.get(index);
                groupsList.add(new Group(lastFoundConformity, fullInput, groupRegexp, true, index));
            }
        }
    }

    private List<Group> getGroupsList() {
        if (groupsList == null) {
            createGroupsList();
        }
        return groupsList;
    }

    public int getCount() {
        // groupCount leaves out group 0, the whole match, hence the plus one.
        return javaMatcher.groupCount() + 1;
    }

    public Group get(String name) {
        throw new NotImplementedException();
    }
}
