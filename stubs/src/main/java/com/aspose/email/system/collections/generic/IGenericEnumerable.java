/* Stand-in for com.aspose.email.system.collections.generic.IGenericEnumerable (outside email-engine API):
   a sequence of items (messages of a storage) read one by one. */
package com.aspose.email.system.collections.generic;

public interface IGenericEnumerable<T> extends Iterable<T> {
    @Override
    IGenericEnumerator<T> iterator();
}
