/*
 * Plain holder of two chars, a kind, an index and a count starting at one.
 */
package com.aspose.bidi;

final class BracketEntry {

    char openChar;

    char closeChar;

    char kind;

    int index;

    int count = 1;
}
