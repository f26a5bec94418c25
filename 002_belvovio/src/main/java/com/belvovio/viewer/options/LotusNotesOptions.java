/*
 * Deprecated empty subclass carrying only the inherited mail storage filters.
 */
package com.belvovio.viewer.options;

@Deprecated
public class LotusNotesOptions extends MailStorageOptions {
}
