package com.belvovio.viewer.domain.response;

/**
 * Token of an uploaded file: its path, encrypted with the time it stays valid.
 */
public class UploadToken {
    private String token;

    public UploadToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
