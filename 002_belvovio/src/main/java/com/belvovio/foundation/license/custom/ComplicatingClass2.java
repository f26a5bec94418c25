/*
 * Wraps a ComplicatingClass1 and a fixed string. performComparison2 resets the wrapped object's
 * buffer and then returns one of several constant int arrays. The setter swaps the wrapped object,
 * so later calls act on the new one.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.StringExtensions;

public class ComplicatingClass2 {

        private ComplicatingClass1 _complicatingClass1;
        private final String _someString;

        public ComplicatingClass2(ComplicatingClass1 complicatingClass1, String someString)
        {
            _complicatingClass1 = complicatingClass1;
            _someString = someString;
        }

        public final ComplicatingClass1 getComplicatingClass1() {
            return _complicatingClass1;
        }
        public final void setComplicatingClass1(ComplicatingClass1 value) {
            _complicatingClass1 = value;
        }


        public final int[] performComparison2(int someParam1, int[] someBytes)
        {
            // This mutates the wrapped object, which must be non-null. With reset true, it may
            // overwrite byte 2 of an array passed to that object's constructor.
            _complicatingClass1.callDummyMethod(someParam1, true);

            int someParam = _complicatingClass1.getSomeField()%15;

            if (someParam >= 20 && !StringExtensions.isNullOrEmpty(_someString) && _someString.length() >= 8)
            {
                return new int[] { 12, _someString.charAt(0), 99, _someString.charAt(1),
                    76, _someString.charAt(2), 44, _someString.charAt(3),
                    15, _someString.charAt(4), 33, _someString.charAt(5), 25, _someString.charAt(6), 41, _someString.charAt(7) };
            }
            else if (someBytes != null && someBytes.length % 2 == 1)
            {
                // Only the parity of someBytes' length is read; a 3-element array picks this
                // order, while null or an even length picks the next.
                return new int[] { 41, 25, 33, 15, 44, 76, 99, 12 };
            }
            else
            {
                return new int[] { 15, 33, 25, 41, 12, 99, 76, 44 };
            }
        }
}
