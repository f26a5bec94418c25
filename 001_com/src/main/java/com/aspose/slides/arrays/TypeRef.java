/*
 * Holds a type reference as a type name, an assembly name and an integer kind in public mutable
 * fields. Copying, cloning and equality all work field by field over those three values.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.runtime.util.ChartComponent;

class TypeRef extends ChartComponent {
  public String typeName;
  
  public String assemblyName;
  
  public int kind;
  
  public TypeRef() {}
  
  public TypeRef(String typeName, String assemblyName, int kind) {
    this.typeName = typeName;
    this.assemblyName = assemblyName;
    this.kind = kind;
  }
  
  /**
   * Overwrites all three fields of target; the string references are shared, not duplicated.
   */
  public void copyTo(TypeRef target) {
    target.typeName = this.typeName;
    target.assemblyName = this.assemblyName;
    target.kind = this.kind;
  }
  
  public TypeRef copy() {
    TypeRef result = new TypeRef();
    copyTo(result);
    return result;
  }
  
  public Object clone() {
    return copy();
  }
  
  /**
   * Compares the two strings through ObjectHelper.objectEquals and the kind with ==.
   */
  private boolean fieldsEqual(TypeRef other) {
    return (ObjectHelper.objectEquals(other.typeName, this.typeName) && 
      ObjectHelper.objectEquals(other.assemblyName, this.assemblyName) && other.kind == this.kind);
  }
  
  public boolean equals(Object obj) {
    if (ObjectHelper.referenceEquals(null, obj))
      return false; 
    if (ObjectHelper.referenceEquals(this, obj))
      return true; 
    if (!(obj instanceof TypeRef))
      return false; 
    return fieldsEqual((TypeRef)obj);
  }
  
  /**
   * first must not be null, because its equals method is called directly.
   */
  public static boolean equal(TypeRef first, TypeRef second) {
    return first.equals(second);
  }
  
  /**
   * Clone and CloneTo mirror clone and copyTo; CloneTo throws ClassCastException when target is
   * not a TypeRef.
   */
  public Object Clone() {
    return copy();
  }
  
  public void CloneTo(Object target) {
    copyTo((TypeRef)target);
  }
}
