/*
 * Runs a subclass's execute action and reports whether it failed in the expected way, keeping an
 * expected exception type that can never be set to null.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.TypeInfo;

public abstract class ExceptionMatcher {
    private TypeInfo exceptionType;

    protected ExceptionMatcher(final TypeInfo exceptionType) {
        if (exceptionType == null) {
            throw new ArgumentNullException2("exceptionType");
        }
        this.exceptionType = exceptionType;
    }

    public TypeInfo getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(TypeInfo value) {
        if (value == null) {
            throw new ArgumentNullException2("ExceptionType");
        }
        if (value != exceptionType) {
            exceptionType = value;
        }
    }

    /**
     * Returns false only when execute completes normally. A ComparerException counts only if its
     * type is the same object as exceptionType; otherwise it is rethrown. Any other Exception, or
     * an OutOfMemoryError, counts as expected.
     */
    public boolean raisesExpected() {
        boolean result = false;
        try {
            this.execute();
        } catch (ComparerException comparerException) {
            if (comparerException.getType() == exceptionType)
                result = true;
            else
                throw comparerException;
        } catch (Exception | OutOfMemoryError e) {
            result = true;
        }
        return result;
    }

    protected abstract void execute();
}
