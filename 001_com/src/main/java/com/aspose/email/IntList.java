package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a List of Integer
 */
class IntList extends ArrayList

{

    /**
     * Initializes new empty IntList (using default capacity)
     */
    public IntList() {
    }

    /**
     * Initializes IntList from CSV string
     */
    public IntList(String csv) {

        // Each token goes through Integer.parseInt, so a token that is not a valid int throws
        // NumberFormatException.
        CommaTokenizer tok = new CommaTokenizer(csv, ",");
        while (tok.hasMoreTokens()) {
            this.addInt(Integer.parseInt(tok.nextToken()));
        }
    }

    /**
     * Adds new int into list
     */
    public boolean addInt(int val) {
        return super.add(Integer.valueOf(val));
    }

    /**
     * Adds Integer into list
     */
    @Override
    public boolean add(Object val) {
        // Anything other than an Integer fails this cast with ClassCastException.
        return super.add((Integer) val);
    }

    /**
     * Remove int in the index
     */
    @Override
    public Object remove(int i) {
        return super.remove(i);
    }

    /**
     * Converts int list into a comma separated string
     */
    @Override
    public String toString() {
        StringBuilder theBuf = new StringBuilder();
        for (Object aList : this) {
            theBuf.append(aList);
            theBuf.append(',');
        }
        // Drops the trailing comma, so [1, 2] gives "1,2". An empty list gives "".
        if (theBuf.length() > 0) {
            return theBuf.substring(0, 0 + (theBuf.length() - 1));
        }
        return theBuf.toString();
    }

}
