/*
 * Describes one field of a ClassInfo owner: its modifiers, name and type descriptor. When an
 * encoded string is supplied, annotation data is also read from that string into an
 * AnnotationBuffer. forField first asks the owner for a record with the same field name. Only when
 * none exists does it build one from java.lang.reflect.Field, with the descriptor computed from
 * the field type and no encoded data.
 */
package com.aspose.slides.reflection.metadata;

import java.lang.reflect.Field;

import com.aspose.slides.internal.internal.meta.meta.meta.meta.TypeSignatures;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.meta.EncodedMetadataReader;
import com.aspose.slides.internal.internal.meta.meta.meta.reflect.internal.internal.MemberEntry;
import com.aspose.slides.internal.internal.meta.meta.meta.reflect.internal.meta.TypeReference;

public class FieldRecord extends MemberBase {
	private String name;
	private String descriptor;
	private ClassInfo owner;
	private AnnotationBuffer annotations;

	public FieldRecord(ClassInfo owner, int modifiers, String name, String descriptor, String value) {
		this.owner = owner;
		this.modifiers = modifiers;
		this.name = name;
		this.descriptor = descriptor;
		// With a null string the buffer stays null, and getValue then passes null to readValue.
		if (value != null) {
			annotations = new AnnotationBuffer();
			new EncodedMetadataReader(value).readInto(annotations);
		}
	}
	public FieldRecord(ClassInfo owner, Field field) {
		this(owner, field.getModifiers(), field.getName(), TypeSignatures.typeSignature(field.getType()), null);
	}

	public static FieldRecord forField(Field field) {
		ClassInfo owner = ClassInfo.forClass(field.getDeclaringClass());
		FieldRecord info = owner.findField(field.getName());
		return info != null ? info : new FieldRecord(owner, field);
	}

	public String getName() {
		return name;
	}
	public String getDescriptor() {
		return descriptor;
	}
	public Object getValue() {
		return readValue(annotations);
	}
	public ClassInfo getOwner() {
		return owner;
	}
	/**
	 * Uses the owner's getName, not getFullName as MethodEntry does, joined with the field name.
	 */
	public String getFullName() {
		return DescriptorUtil.qualifiedName(owner.getName(), name);
	}
	protected MemberEntry findMember(String name) {
		return owner.findMember(name);
	}
	protected TypeReference[] adaptBindings(TypeReference[] bindings) {
		return bindings;
	}
}
