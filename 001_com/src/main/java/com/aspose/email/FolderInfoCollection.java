package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of <see cref="FolderInfo"/> objects.
 * 
 */
public final class FolderInfoCollection extends ArrayList {
}
