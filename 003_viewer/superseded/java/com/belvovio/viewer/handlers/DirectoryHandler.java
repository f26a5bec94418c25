/*
 * Holds an encoded directory guid for subclasses. It is stored only when it is empty or when the
 * registered InputDataHandler reports its decoded path as a directory; any other guid, or null,
 * leaves it null.
 */
package com.belvovio.viewer.handlers;

import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.resources.Utils;

public abstract class DirectoryHandler {

    private String guid;

    public DirectoryHandler(String guid) throws Exception {
        if (guid == null)
            return;

        if (guid.isEmpty() ||
                InputDataHandler.getInstance().getFileType(
                        Utils.decodeData(guid)) == FileType.DIRECTORY) {
            this.guid = guid;
        }
    }

    protected String getGuid() {
        return guid;
    }

    protected void setGuid(String guid) {
        this.guid = guid;
    }
}
