/*
 * Callback interfaces without return values, named by argument count: P0 takes none and P3 takes
 * three.
 */
package com.belvovio.viewer.utils;

public interface Action {

    interface P3<T1, T2, T3> {
        void invoke(T1 arg1, T2 arg2, T3 arg3);
    }

    interface P2<T1, T2> {
        void invoke(T1 arg1, T2 arg2);
    }

    interface P1<T1> {
        void invoke(T1 arg1);
    }

    interface P0 {
        void invoke();
    }
}
