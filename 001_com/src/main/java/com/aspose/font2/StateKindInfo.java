/*
 * Enum metadata for StateKind in which each addConstant call binds a display name to one StateKind
 * value. If a constant is added or renamed, both files must be kept in step.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

 final class StateKindInfo  extends ColorEnumBase
{
	StateKindInfo(Class type, Class baseType)
	{
		super(type, baseType);
		this.addConstant("Unknown_State", StateKind.UNKNOWN_STATE);
		this.addConstant("Ascending_State", StateKind.ASCENDING_STATE);
		this.addConstant("Descending_State", StateKind.DESCENDING_STATE);
		this.addConstant("Flat_State", StateKind.FLAT_STATE);
	}
}
