package com.aspose.ms.System.reflect;

import com.aspose.ms.util.NumberParser;
import com.aspose.ms.System.TypeInfo;

/**
 Provides the abstract base class for implementing custom binders.
 */
public abstract class Binder {
    /**
	 Initializes a new instance of the <see cref="T:System.Reflection.Binder" /> class.
	 <p />
	 */
	protected Binder() {
    }

    /**
	 Selects a method to invoke from the given methods, using the specified binding constraints.
	 <p />
	 @param bindingAttr
	 A combination of binding flags.
	 @param match
	 The candidate methods.
	 @param types
	 The types of the supplied arguments.
	 @param modifiers
	 An array of modifiers associated with the corresponding element in types.
	 @return
	 The selected method if successful; otherwise, a null reference.
	 */
	public abstract MethodBase selectMethod(int bindingAttr, MethodBase [] match, TypeInfo [] types, NumberParser [] modifiers);
}
