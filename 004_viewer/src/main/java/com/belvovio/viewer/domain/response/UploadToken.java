package com.belvovio.viewer.domain.response;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Token of an uploaded file: its path, encrypted with the time it stays valid.
 */
@Data
@AllArgsConstructor
public class UploadToken {
    private String token;
}
