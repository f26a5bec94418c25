package com.belvovio.viewer.exception;

/**
 * Thrown when an unlicensed viewer has used up the views its trial allows.
 */
public class TrialLimitException extends Exception {

    public TrialLimitException(String message) {
        super(message);
    }
}
