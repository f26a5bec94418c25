/*
 * Extends CharSink with the writing of a whole string.
 */
package com.aspose.email;

interface StringSink extends CharSink {
    void writeString(String content);
}
