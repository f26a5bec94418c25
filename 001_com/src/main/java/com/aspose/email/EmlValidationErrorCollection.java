package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of {@link com.aspose.email.EmlValidationError} objects.
 */
public final class EmlValidationErrorCollection extends ArrayList<EmlValidationError>
{}
