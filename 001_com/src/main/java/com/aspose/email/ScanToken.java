/*
 * Exposes the token's state as the result of TextScanner.nextToken.
 */
package com.aspose.email;

class ScanToken extends Token {

    public int getPosition() { return state; }
}
