/*
 * Declares an empty final subclass of BaseCollection with no members of its own.
 */
package com.aspose.ms.System.security.certificates;

import com.aspose.ms.System.collections.BaseCollection;

public final class CertificateHandle extends BaseCollection {
}
