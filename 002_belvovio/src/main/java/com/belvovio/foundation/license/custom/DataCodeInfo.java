/*
 * Plain holder pairing a password string with a salt byte array, both filled by DataCoder.getData.
 */
package com.belvovio.foundation.license.custom;

public class DataCodeInfo {
    private String pswd;

    public final String getPswd() {
        return pswd;
    }

    public final void setPswd(String value) {
        pswd = value;
    }

    private byte[] salt;

    public final byte[] getSalt() {
        return salt;
    }

    public final void setSalt(byte[] value) {
        salt = value;
    }
}
