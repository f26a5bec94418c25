/* Stand-in for com.aspose.email.system.collections.IEnumerator (outside email-engine API):
   an untyped iterator of the email API. */
package com.aspose.email.system.collections;

import java.util.Iterator;

public interface IEnumerator extends Iterator<Object> {
}
