package com.belvovio.viewer.handlers;

import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.utils.Utils;

/**
 * The DirectoryHandler is used to provide a basic handler to the user
 * which contains all the common behavior and attributes.
 *
 */
public abstract class DirectoryHandler {
	
	private String guid;
	
	
	/**
	 * The guid is kept only when it is empty or decodes to a directory file type; otherwise, and
	 * for null input, getGuid returns null.
	 */
	public DirectoryHandler(String guid) throws Exception {
		if (guid != null)
			if (
					guid.isEmpty() ||
						InputDataHandler.getInstance().getFileType(
								Utils.decodeData(guid)) == 
									FileType.DIRECTORY)
				this.guid = guid;
	}

	protected String getGuid() {
		return guid;
	}

	protected void setGuid(String guid) {
		this.guid = guid;
	}

	
}
