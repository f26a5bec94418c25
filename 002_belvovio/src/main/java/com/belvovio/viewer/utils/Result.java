/*
 * Outcome of an operation: success with a null error, or failure with a message.
 */
package com.belvovio.viewer.utils;

public class Result {
	/**
	 * Every success() call returns this one instance; fail always builds a new one.
	 */
	private static final Result Successful = new Result(false, null);
	
	private boolean failure;
	private String error;
	
	private Result(boolean isFailure, String error) {
		this.setFailure(isFailure);
		this.setError(error);
	}
	
	public static Result success() {
		return Successful;
	}
	
	public static Result fail(String error) {
		return new Result(true, error);
	}

	public final boolean isFailure() {
		return failure;
	}

	private void setFailure(boolean value) {
		this.failure = value;
	}
	
	public boolean isSuccess() {
		return !isFailure();
	}
	
    public final String getError() 
    {
        return error;
    }

    private void setError(String value) 
    {
        error = value;
    }
}
