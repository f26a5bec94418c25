package com.belvovio.viewer.domain.documents.utils.wordsutils;

/**
 * Barcode generator handed to the word-processing engine for documents with DISPLAYBARCODE
 * fields. The viewer itself calls no member of it.
 */
public class CustomBarcodeGenerator {
}
