package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of <see cref="VCardEmail"/> objects.
 */
public final class VCardEmailCollection extends ArrayList<VCardEmail> {
}
