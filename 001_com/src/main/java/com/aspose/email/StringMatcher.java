/*
 * Declares a check of whether the input matches at a given position.
 */
package com.aspose.email;

interface StringMatcher {

    boolean matchesAt(String input, int position);
}
