/*
 * Holds one document's record arrays, name and value string tables, shared hashtable and name
 * table, and hands out navigators over them. The constructor stores every array first and builds a
 * NavigatorImpl from this object last. createNavigator returns whatever that single navigator's
 * own createNavigator returns.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.Hashtable;

class DocumentNavigable implements Navigable {
    public DocumentNavigable(
            NameTable context, 
            com.aspose.slides.formula.eval.ElementIndexRecord[] sourceParts,
            com.aspose.slides.formula.eval.IntRecord[] records, 
            com.aspose.slides.formula.eval.NodeRecordLite[] nodeTypes,
            String[] names, 
            String[] values, 
            Hashtable cache) {
            
        this.sourceParts = sourceParts;
        this.records = records;
        this.nodeTypes = nodeTypes;
        this.names = names;
        this.values = values;
        this.cache = cache;
        this.context = context;

        // Built only after every field is assigned, so any field NavigatorImpl reads from this
        // object is already set.
        navigator = new NavigatorImpl(this);
    }

    public NavigatorBase createNavigator() {
        return navigator.createNavigator();
    }

    /**
     * Created once per document in the constructor; callers reach it only through createNavigator.
     */
    NavigatorBase navigator;

    NameTable context;

    com.aspose.slides.formula.eval.ElementIndexRecord[] sourceParts;
    com.aspose.slides.formula.eval.IntRecord[] records;
    com.aspose.slides.formula.eval.NodeRecordLite[] nodeTypes;

    String[] names;

    String[] values;

    Hashtable cache;
}
