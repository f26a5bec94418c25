/* Stand-in for com.aspose.email.PersonalStorageQueryBuilder (outside email-engine API class): builds a folder Query; the viewer asks for the folders created by the user. */
package com.aspose.email;

public class PersonalStorageQueryBuilder {
    private boolean onlyUserFolders;

    public PersonalStorageQueryBuilder() {
    }

    /** The field that selects folders created by the user; it is part of every query this builder makes. */
    public String getOnlyFoldersCreatedByUser() {
        onlyUserFolders = true;
        return "OnlyFoldersCreatedByUser";
    }

    public Query getQuery() {
        return new Query(onlyUserFolders);
    }
}
