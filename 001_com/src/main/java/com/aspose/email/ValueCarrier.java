package com.aspose.email;

/**
 * Marks calendar properties that carry a plain string value.
 */
interface ValueCarrier {
}
