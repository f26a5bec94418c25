package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of <see cref="VCardDeliveryAddress"/> objects.
 */
public final class VCardDeliveryAddressCollection extends ArrayList<VCardDeliveryAddress> {
}
