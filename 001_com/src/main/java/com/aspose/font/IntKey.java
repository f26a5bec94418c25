/*
 * Wraps an int as an ObjectKey whose equality and hash follow the int value, so two instances
 * holding 5 compare equal and hash alike.
 */
package com.aspose.font;

public class IntKey extends ObjectKey {

    public static IntKey ZERO = new IntKey(0);


    public IntKey(int value) {
        super();
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private int value;

    @Override
    public String toString(){
        return Integer.toString(value);
    }

    @Override
    public boolean equals(Object p){
        // When p does not cast to IntKey, the result is false.
        IntKey pInt = aspose.pcl.render.NumberParser.tryCast(p, IntKey.class);

        if (pInt != null) {
            return (value == pInt.value);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash equals value.
        Integer integer = new Integer(value);
        return integer.hashCode();
    }

}
