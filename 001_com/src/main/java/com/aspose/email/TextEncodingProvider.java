/*
 * Declares access to a preferred text encoding as a CodePage.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

interface TextEncodingProvider {
    CodePage getPreferredTextEncodingInternal();
}
