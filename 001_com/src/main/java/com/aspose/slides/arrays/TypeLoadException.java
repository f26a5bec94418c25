/*
 * Exception for a type that could not be loaded. When it is built with a type name, getMessage
 * composes its text from the type and assembly names instead of returning the stored message.
 */
package com.aspose.slides.arrays;

public class TypeLoadException extends SystemException {
  private String typeName;
  private String assemblyName;
  
  public TypeLoadException() {
    super("A type load exception has occurred.");
  }
  
  public TypeLoadException(String message) {
    super(message);
  }
  
  public TypeLoadException(String message, ComparerException cause) {
    super(message, cause);
  }
  
  TypeLoadException(String typeName, String assemblyName) {
    // Chaining to this() stores the default message, which getMessage only returns while typeName
    // is null.
    this();
    this.typeName = typeName;
    this.assemblyName = assemblyName;
  }
  
  public String getMessage() {
    // Example: typeName "Foo" with a null or empty assemblyName gives "Could not load type
    // 'Foo'."; a non-empty assembly adds the "from assembly" clause.
    if (this.typeName != null)
      return this.assemblyName != null && !StringHelper.equalsString(this.assemblyName, StringHelper.EMPTY) ? StringHelper.format("Could not load type '{0}' from assembly '{1}'.", new Object[] { this.typeName, this.assemblyName }) : StringHelper.format("Could not load type '{0}'.", new Object[] { this.typeName }); 
    return super.getMessage();
  }
  
  public String getTypeName() {
    // Never returns null: an unset name reads as the empty string.
    return (this.typeName == null) ? StringHelper.EMPTY : this.typeName;
  }
}
