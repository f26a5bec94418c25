/*
 * Provides a visitor that accepts every callback of five visitor interfaces and does nothing with
 * it. It has no fields, so an instance keeps no state between calls and the order of calls makes
 * no difference. Each method that returns a visitor returns this same object. A caller that
 * descends into nested content, such as an annotation, a method body or an element, therefore
 * keeps reaching the same no-op instance. A subclass can override only the callbacks it needs and
 * inherit silence for the rest.
 */
package com.aspose.slides.reflection.metadata;

import com.aspose.slides.internal.internal.meta.meta.meta.meta.AnnotationVisitor;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.FieldVisitor;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.Label;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.LabelHandle;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.MethodVisitor;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.TypeVisitor;
import com.aspose.slides.internal.internal.meta.meta.meta.meta.meta.ElementVisitor;

public class EmptyVisitor implements AnnotationVisitor, FieldVisitor, MethodVisitor, TypeVisitor, ElementVisitor {
	/**
	 * Void callbacks ignore all their arguments, so null strings, null arrays and null labels are
	 * accepted without effect.
	 */
	public void visitFrame(int nLocal, int nStack, String types, String mods, String depr, String[] vars) {
	}
	public void visitSource (String file, String dir) {
	}
	public void visitOuterClass(String owner, String name, String desc) {
	}
	/**
	 * Returning this instead of null means the nested annotation content is also visited and
	 * dropped here.
	 */
	public AnnotationVisitor visitAnnotation(String type, boolean direct) {
		return this;
	}
	public void visitHandler(LabelHandle h) {
	}
	public void visitInnerClass(String name, String context, String id, int modifiers) {
	}
	/**
	 * The result is this object typed as MethodVisitor, so any further calls made on it are also
	 * ignored.
	 */
	public MethodVisitor visitConstantValue(int opcode, String owner, String name, String desc, Object value) {
		return this;
	}
	public TypeVisitor visitArrayValue(int opcode, String owner, String name, String desc, String[] values) {
		return this;
	}
	public void visitCode() {
	}
	public AnnotationVisitor visitAttribute() {
		return this;
	}
	public AnnotationVisitor visitParameterAnnotation(int p, String type, boolean direct) {
		return this;
	}
	public void visitMaxs() {
	}
	public void visitIntInsn(int index) {
	}
	public void visitLdc(int opcode, int index) {
	}
	public void visitIincInsn(int index, int delta) {
	}
	public void visitTypeInsn(int opcode, String type) {
	}
	public void visitMethodInsn(int opcode, String owner, String name, String desc) {
	}
	public void visitFieldRef(int opcode, String owner, String name, String desc) {
	}
	public void visitJump(int opcode, Label label) {
	}
	public void visitTryCatch(Label handler) {
	}
	public void visitValue(Object value) {
	}
	public void visitLine(int line, int p) {
	}
	public void visitLookupSwitch(int min, int max, Label def, Label[] labels) {
	}
	public void visitTableSwitch(Label def, int[] keys, Label labels[]) {
	}
	public void visitVarInsn(String name, int index) {
	}
	public void visitLocalVar(Label from, Label to, Label ref, String name) {
	}
	public void visitFrameEntry(String kind, String name, String desc, Label from, Label to, int p) {
	}
	public void visitRecordComponent(int access, Label access2) {
	}
	public void visitMultiArrayDims(int dims, int p) {
	}
	public void visitParameter(String type, Object value) {
	}
	public void visitEnumConstant(String type, String value, String p) {
	}
	public AnnotationVisitor visitNestedAnnotation(String type1, String type2) {
		return this;
	}
	public AnnotationVisitor visitAnnotationDefault(String name) {
		return this;
	}
	public void visitSourceFile(String file) {
	}
	/**
	 * This and the other ElementVisitor factories below return the same instance, never a new one.
	 */
	public ElementVisitor visitInsn() {
		return this;
	}
	public ElementVisitor visitReturnType() {
		return this;
	}
	public ElementVisitor visitTypeBody() {
		return this;
	}
	public ElementVisitor visitByteValue() {
		return this;
	}
	public ElementVisitor visitCaseValue() {
		return this;
	}
	public ElementVisitor visitCharValue() {
		return this;
	}
	public ElementVisitor visitElse() {
		return this;
	}
	public void visitChar(char value) {
	}
	public void visitModule(String type) {
	}
	public ElementVisitor visitGoto() {
		return this;
	}
	public void visitIntType(String type) {
	}
	public void visitNewArray(String type) {
	}
	public void visitLongInsn() {
	}
	/**
	 * The char argument is discarded before this is returned.
	 */
	public ElementVisitor visitCharInsn(char value) {
		return this;
	}
}
