/*
 * Describes one method, constructor or static initializer of a ClassInfo owner and resolves the
 * matching reflection objects lazily. The constructor passes an optional encoded string through
 * EncodedMetadataReader into this object's visit callbacks. Those callbacks record a constant
 * value, a default value, annotation buffers and per-parameter type annotations. The constructor
 * then picks a lookup by member name: a constructor lookup for "<init>", none for "<clinit>", and
 * a method lookup otherwise. forMethod and forConstructor reuse an entry the owner already holds
 * and preset its reflection object.
 */
package com.aspose.slides.reflection.metadata;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.aspose.slides.internal.internal.meta.meta.meta.meta.AnnotationVisitor;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.TypeSignatures;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.meta.ElementVisitor;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.meta.EncodedMetadataReader;
import com.aspose.slides.internal.internal.meta.meta.meta.reflect.internal.internal.MemberEntry;
import com.aspose.slides.internal.internal.meta.meta.meta.reflect.internal.internal.TypeRegistry;
import com.aspose.slides.internal.internal.meta.meta.meta.reflect.internal.meta.TypeReference;

public class MethodEntry extends MemberContainer {
	public static final String SET_ENCODED_METADATA = "setEncodedMetadata";

	/**
	 * Holds the member name such as "<init>", while name holds the signature, because forMethod
	 * passes method.getName() and then the signature. getName and getDescriptor return these two
	 * fields crosswise, so getName yields the member name.
	 */
	private String descriptor;
	private String name;

	private ClassInfo owner;
	private LazyValue<Class, Method> methodRef;
	private LazyValue<String, Class> classRef;
	/**
	 * Set only by the constant-value callbacks below. Each call replaces the previous value, so
	 * the last one wins; while it is null, getConstantValue returns null.
	 */
	private LazyValue<Object, Object> valueRef;
	private LazyValue<Class, Constructor> constructorRef;

	private LazyValue<AnnotationBuffer, Object> annotationValue;
	private LazyList<AnnotationBuffer, Object> annotations;
	private LazyList<AnnotationBuffer, Object> parameterAnnotations;
	/**
	 * One list of direct parameter annotations per parameter index; indexes never visited hold
	 * null.
	 */
	private LazyList<List<LinkAnnotation>, TypeReference[]> typeAnnotations = createTypeAnnotations();

	private boolean encodedMetadata;

	public MethodEntry(ClassInfo owner, int modifiers, String descriptor, String name, String value) {
		this.owner = owner;
		this.modifiers = modifiers;
		this.descriptor = descriptor;
		this.name = name;
		// The fields are assigned before reading because callbacks such as visitFieldRef consult
		// descriptor while the string is parsed.
		if (value != null) {
			new EncodedMetadataReader(value).readInto(this);
		}

		classRef = createClassRef();

		// A static initializer gets neither lookup, so getMember, getMethod and getConstructor all
		// return null for it.
		if (descriptor.equals("<init>")) {
			constructorRef = createConstructorRef();
		}
		else if (!descriptor.equals("<clinit>")) {
			methodRef = createMethodRef();
		}
	}

	public boolean getEncodedMetadata() {
		return encodedMetadata;
	}
	private LazyValue<String, Class> createClassRef() {
		return new ClassLookup(this, name);
	}
	private LazyValue<Class, Constructor> createConstructorRef() {
		return new ConstructorLookup(this, owner.getClassObject());
	}
	private LazyValue<Class, Method> createMethodRef() {
		return new MethodLookup(this, owner.getClassObject());
	}
	public String getName() {
		return descriptor;
	}
	public String getDescriptor() {
		return name;
	}
	public Class getOwnerClass() {
		return classRef.getValue();
	}
	public Object getConstantValue() {
		return valueRef == null ? null : DescriptorUtil.toConstant(valueRef.getValue());
	}
	public static MethodEntry forMethod(Method method) {
		ClassInfo owner = ClassInfo.forClass(method.getDeclaringClass());
		String sig = TypeSignatures.methodSignature(method);

		// The key joins the name and signature directly. Presetting methodRef with the given
		// Method lets getMethod return it without a lookup.
		MethodEntry info = owner.findMethod(method.getName() + sig);
		info = info != null ? info : new MethodEntry(owner, method.getModifiers(), method.getName(), sig, null);
		info.methodRef.setValue(method);
		return info;
	}
	public static MethodEntry forConstructor(Constructor ctor) {
		ClassInfo owner = ClassInfo.forClass(ctor.getDeclaringClass());
		String sig = DescriptorUtil.constructorSignature(ctor);

		// Constructors are keyed as "<init>" plus the signature, and the given Constructor presets
		// constructorRef.
		MethodEntry info = owner.findMethod("<init>" + sig);
		info = info != null ? info : new MethodEntry(owner, ctor.getModifiers(), "<init>", sig, null);
		info.constructorRef.setValue(ctor);
		return info;
	}
	public Object getMember() {
		return methodRef != null ? (AccessibleObject)methodRef.getValue()
				: constructorRef != null ? constructorRef.getValue() : null;
	}
	public Method getMethod() {
		return methodRef == null ? null : methodRef.getValue();
	}
	public Constructor getConstructor() {
		return constructorRef == null ? null : constructorRef.getValue();
	}
	public ClassInfo getOwner() {
		return owner;
	}
	/**
	 * Uses the owner's full name together with the member name and the signature.
	 */
	public String getFullName() {
		return DescriptorUtil.qualifiedName(owner.getFullName(), descriptor, name);
	}
	protected MemberEntry findMember(String name) {
		// This member's own entries are searched before the owner's.
		MemberEntry info = super.findEntry(name);
		return info != null ? info : owner.findMember(name);
	}
	public TypeReference[][] getTypeAnnotations() {
		return typeAnnotations.copyArray();
	}
	private LazyList<List<LinkAnnotation>, TypeReference[]> createTypeAnnotations() {
		return new TypeAnnotationStore(this);
	}
	public Object getDefaultValue() {
		// Null when visitCharValue was never called; otherwise the buffer's value goes through
		// TypeRegistry.resolveValue.
		return annotationValue == null ? null : TypeRegistry.resolveValue(annotationValue.getValue());
	}
	public Object[] getAnnotationValues() {
		// Null rather than an empty array when visitCaseValue was never called; the same holds for
		// parameter annotations and visitElse.
		return annotations == null ? null : annotations.copyArray();
	}
	public Object[] getParameterAnnotationValues() {
		return parameterAnnotations == null ? null : parameterAnnotations.copyArray();
	}
	protected TypeReference[] adaptBindings(TypeReference[] bindings) {
		return bindings;
	}
	// A static initializer that calls setEncodedMetadata marks the entry as carrying encoded metadata.
	public void visitFieldRef(int opcode, String owner, String name, String desc) {
		// Only the called name and this entry's member name are checked; the call's owner and
		// descriptor are ignored.
		if (name.equals(SET_ENCODED_METADATA) && descriptor.equals("<clinit>")) {
			encodedMetadata = true;
		}
	}
	public AnnotationVisitor visitParameterAnnotation(int index, String type, boolean direct) {
		// Non-direct annotations go to ignoredAnnotation. Direct ones are appended to the list at
		// the parameter index, which is created on first use; for example, a first call with index
		// 2 leaves slots 0 and 1 null.
		if (!direct) {
			return ignoredAnnotation;
		}

		List<LinkAnnotation> list = typeAnnotations.get(index);
		if (list == null) {
			list = new ArrayList<LinkAnnotation>();
			typeAnnotations.set(index, list);
		}

		LinkAnnotation annotation = new LinkAnnotation(type);
		list.add(annotation);
		return annotation;
	}
	/**
	 * Each of these four callbacks replaces the constant value, so the last one seen is kept.
	 */
	public void visitParameter(String type, Object value) {
		setConstantValue(value);
	}
	public void visitEnumConstant(String type, String name, String value) {
		setConstantValue(new ExtensionLookup(name, value));
	}
	public AnnotationVisitor visitNestedAnnotation(String type1, String type2) {
		LinkAnnotation annotation = new LinkAnnotation(type2);
		setConstantValue(annotation);
		return annotation;
	}
	public AnnotationVisitor visitAnnotationDefault(String type) {
		ArrayNode arrayValue = new ArrayNode();
		setConstantValue(arrayValue);
		return arrayValue;
	}
	public ElementVisitor visitCaseValue() {
		AnnotationBuffer annotation = new AnnotationBuffer();
		if (annotations == null) {
			annotations = createAnnotations();
		}
		annotations.add(annotation);
		return annotation;
	}
	public ElementVisitor visitCharValue() {
		AnnotationBuffer annotation = new AnnotationBuffer();
		// Only one default buffer is kept, and a second call replaces the first.
		this.annotationValue = createAnnotationValue(annotation);
		return annotation;
	}
	public ElementVisitor visitElse() {
		AnnotationBuffer annotation = new AnnotationBuffer();
		if (parameterAnnotations == null) {
			parameterAnnotations = createAnnotations();
		}
		parameterAnnotations.add(annotation);
		return annotation;
	}
	private void setConstantValue(Object value) {
		valueRef = new ConstantValue(this, value);
	}
	/**
	 * Read the raw fields for other code in the package, without going through the crosswise
	 * getters.
	 */
	static String nameOf(MethodEntry info) {
		return info.name;
	}
	static String descriptorOf(MethodEntry info) {
		return info.descriptor;
	}
}
