/*
 * Parses raw certificate bytes into a javax.security.cert X509Certificate at construction and
 * exposes its full encoding and its public key encoding. Checked certificate exceptions from
 * parsing and encoding are rethrown wrapped in RuntimeException, so callers see unchecked
 * failures.
 */
package com.aspose.ms.System.security.certificates;

import javax.security.cert.CertificateEncodingException;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

public final class CertificateHolder {
    public X509Certificate certificate = null;

    public CertificateHolder(byte[] rawData) {
        try {
            certificate = X509Certificate.getInstance(rawData);
        } catch (CertificateException exc) {
            throw new RuntimeException(exc);
        }
    }

    public final byte[] getPublicKeyEncoded() {
        return certificate.getPublicKey().getEncoded();
    }

    public final byte[] getEncoded() {
        try {
            return certificate.getEncoded();
        } catch (CertificateEncodingException exc) {
            throw new RuntimeException(exc);
        }
    }
}
