/* Stand-in for com.aspose.email.Query (outside email-engine API class): a folder query: whether only the folders the user created are wanted. */
package com.aspose.email;

public class Query {
    private final boolean onlyUserFolders;

    Query(boolean onlyUserFolders) {
        this.onlyUserFolders = onlyUserFolders;
    }

    boolean isOnlyUserFolders() {
        return onlyUserFolders;
    }
}
