/*
 * Generic callbacks: Func0P, Func1P and Func2P return TResult from zero, one or two arguments, and
 * Func1P0R takes one and returns nothing.
 */
package com.belvovio.viewer.utils;

public interface Function {
    interface Func2P<T1, T2, TResult> {
        TResult invoke(T1 arg1, T2 arg2);
    }

    interface Func1P<T, TResult> {
        TResult invoke(T arg);
    }

    interface Func0P<TResult> {
        TResult invoke();

    }

    interface Func1P0R<TParam> {
        void invoke(TParam arg1);
    }
}
