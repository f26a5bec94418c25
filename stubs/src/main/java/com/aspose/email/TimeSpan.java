/* Stand-in for com.aspose.email.TimeSpan (outside email-engine internal, not in the first commit); written from its callers (MapiJournal). */
package com.aspose.email;

public class TimeSpan {
}
