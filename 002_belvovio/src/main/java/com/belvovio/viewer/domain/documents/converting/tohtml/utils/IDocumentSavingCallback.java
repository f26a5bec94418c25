/*
 * Receives save progress; WordsToFixedHtmlSaver wraps each estimated progress value in
 * DocumentSavingArgs.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

@FunctionalInterface
public interface IDocumentSavingCallback
{
	void notify(DocumentSavingArgs args);
}
