package com.belvovio.viewer.fonts;

/**
 * Each constant carries a fixed integer that FolderFontSource.hashCode mixes in; changing these
 * values changes hash codes.
 */
public enum SearchOption {
    /**
     * Searches only the current folder
     */
    TOP_FOLDER_ONLY(0),

    /**
     * Searches the current folder and all subfolders.
     */
    ALL_FOLDERS(1);

    private final int mSearchOption;

    public int getSearchOption() {
        return mSearchOption;
    }

    SearchOption(int searchOption) {
        this.mSearchOption = searchOption;
    }
}
