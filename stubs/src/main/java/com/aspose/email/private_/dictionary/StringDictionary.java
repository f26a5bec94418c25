/* Stand-in for com.aspose.email.private_.dictionary.StringDictionary (outside email-engine internal, not in the first commit); written from its callers (ParameterCollection2). */
package com.aspose.email.private_.dictionary;

public class StringDictionary {
}
