/* Stand-in for com.aspose.email.VCardProperties (outside email-engine internal): the
   lines of one vCard in their order, looked up by property name (case ignored). */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

public class VCardProperties extends ArrayList<VCardProperty> {
    public VCardProperties() {
    }

    private static boolean named(VCardProperty p, String name) {
        return p != null && p.getName() != null && p.getName().equalsIgnoreCase(name);
    }

    public boolean contains(String name) {
        return getFirst(name) != null;
    }

    /** The first property with the name, or null. */
    public VCardProperty getFirst(String name) {
        for (VCardProperty p : this) {
            if (named(p, name)) {
                return p;
            }
        }
        return null;
    }

    public VCardProperty get(String name) {
        return getFirst(name);
    }

    public VCardProperty[] getAll(String name) {
        List<VCardProperty> all = new ArrayList<>();
        for (VCardProperty p : this) {
            if (named(p, name)) {
                all.add(p);
            }
        }
        return all.toArray(new VCardProperty[0]);
    }

    public void add(String name, VCardProperty property) {
        add(property);
    }

    public void insert(int index, VCardProperty property) {
        add(index, property);
    }

    /** Replaces the first property of the name, or adds the property when there is none. */
    public void set(String name, VCardProperty property) {
        for (int i = 0; i < size(); i++) {
            if (named(get(i), name)) {
                set(i, property);
                return;
            }
        }
        add(property);
    }

    public void put(String name, VCardProperty property) {
        set(name, property);
    }

    /** Removes the first property of the name. */
    public void remove(String name) {
        for (int i = 0; i < size(); i++) {
            if (named(get(i), name)) {
                remove(i);
                return;
            }
        }
    }

    public void removeAll(String name) {
        removeIf(p -> named(p, name));
    }

    public void removeByName(String name) {
        removeAll(name);
    }
}
