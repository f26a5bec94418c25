/*
 * Represents a property made from a getter candidate, a setter candidate or both, as
 * TypeMemberCache pairs them. Name, position, declaring type and base members come from the getter
 * when there is one and from the setter otherwise. getValue and setValue forward to invokeGet and
 * invokeSet, which run the accessor through its invoke method. Attribute queries check their type
 * argument and then hand the work to AttributeHelper.
 */
package com.aspose.slides.reflection;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.helpers.helpers.core.core.core.util.helpers.core.TypeReference;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.internal.core.util.InvokeContext;
import com.aspose.slides.runtime.util.ClassUtil;

class PropertyBinding extends MemberInfo {
   /**
    * One of getter and setter may be null, but not both: with both null the constructor fails on
    * setter.getName().
    */
   private MethodCandidate getter;
   private MethodCandidate setter;
   private String name;
   private final int flags;
   static Class objectClass;
   static Class runtimeTypeClass;

   public PropertyBinding(MethodCandidate getter, MethodCandidate setter, int flags) {
      this.getter = getter;
      this.setter = setter;
      this.flags = flags;
      // the property name is the accessor name without its four-character prefix
      if (getter != null) {
         this.name = StringHelper.dropFirst(getter.getName(), 4);
      } else {
         this.name = StringHelper.dropFirst(setter.getName(), 4);
      }

   }

   public int getFlags() {
      return this.flags;
   }

   public int getPosition() {
      // Uses the getter's ordinal when there is a getter, otherwise the setter's.
      return this.getter != null ? this.getter.getOrdinal() : this.setter.getOrdinal();
   }

   public boolean hasGetter() {
      return this.getter != null;
   }

   public boolean hasSetter() {
      return this.setter != null;
   }

   public TypeInfo getValueType() {
      if (this.getter != null) {
         return this.getter.getReturnType();
      } else {
         // a setter takes the value as its last parameter
         ParameterInfo[] parameters = this.setter.getParameters();
         // A setter with no parameters falls back to its own return type.
         return parameters.length > 0 ? parameters[parameters.length - 1].getParameterType() : this.setter.getReturnType();
      }
   }

   /**
    * Adds the getter, then the setter, giving one or two entries. nonPublic has no effect, because
    * getGetter and getSetter ignore it.
    */
   public Accessor[] getAccessors(boolean nonPublic) {
      List accessors = new List();
      if (this.getter != null) {
         accessors.addItem(this.getGetter(nonPublic));
      }

      if (this.setter != null) {
         accessors.addItem(this.getSetter(nonPublic));
      }

      return (Accessor[])accessors.toArray(new Accessor[0]);
   }

   public Accessor getGetter(boolean nonPublic) {
      return this.getter;
   }

   /**
    * For example, a setter taking (int, String) yields [int]. Math.max gives an empty array when
    * the setter has no parameters at all.
    */
   public ParameterInfo[] getIndexParameters() {
      if (this.getter != null) {
         return this.getter.getParameters();
      }
      // the setter's last parameter is the value, not an index
      ParameterInfo[] parameters = this.setter.getParameters();
      return java.util.Arrays.copyOf(parameters, Math.max(0, parameters.length - 1));
   }

   public Accessor getSetter(boolean nonPublic) {
      return this.setter;
   }

   public EventInfo getEventInfo() {
      return null;
   }

   public TypeInfo getDeclaredType() {
      return this.getter != null ? this.getter.getDeclaredType() : this.setter.getDeclaredType();
   }

   public String getName() {
      return this.name;
   }

   public TypeInfo getIndexType() {
      return null;
   }

   /**
    * A null attributeType throws ArgumentNullException2, and an underlying type that is not a
    * RuntimeType throws ArgumentOutOfRangeException2. inherit is not read.
    */
   public boolean getAttribute(TypeInfo attributeType, boolean inherit) {
      if (attributeType == null) {
         throw new ArgumentNullException2("attributeType");
      } else {
         TypeInfo underlyingType = attributeType.getUnderlyingType();
         // runtimeTypeClass is filled lazily with the RuntimeType class, taken from an empty
         // array's component type.
         RuntimeType runtimeType = (RuntimeType)ClassUtil.castOrNull(underlyingType, runtimeTypeClass == null ? (runtimeTypeClass = (new RuntimeType[0]).getClass().getComponentType()) : runtimeTypeClass);
         if (runtimeType == null) {
            throw new ArgumentOutOfRangeException2("Argument must be a Type", "attributeType");
         } else {
            return AttributeHelper.isDefined(this, runtimeType);
         }
      }
   }

   public Object[] getAttributes(boolean inherit) {
      // Asks AttributeHelper with the type of Object as the filter; inherit is not read.
      return AttributeHelper.getAttributes(this, ClassUtil.typeOf(objectClass == null ? (objectClass = (new Object[0]).getClass().getComponentType()) : objectClass));
   }

   public Object[] getAttributesOfType(TypeInfo attributeType, boolean inherit) {
      if (attributeType == null) {
         throw new ArgumentNullException2("attributeType");
      } else {
         TypeInfo underlyingType = attributeType.getUnderlyingType();
         RuntimeType runtimeType = (RuntimeType)ClassUtil.castOrNull(underlyingType, runtimeTypeClass == null ? (runtimeTypeClass = (new RuntimeType[0]).getClass().getComponentType()) : runtimeTypeClass);
         if (runtimeType == null) {
            throw new ArgumentOutOfRangeException2("Type must be a type provided by the runtime.", "attributeType");
         } else {
            return AttributeHelper.getAttributes(this, runtimeType);
         }
      }
   }

   public Object getValue(Object target, Object[] index) {
      // Calls invokeGet with invoke flags 60 and with no binder or context.
      return this.invokeGet(target, 60, (Binder)null, index, (InvokeContext)null);
   }

   public Object invokeGet(Object target, int invokeFlags, Binder binder, Object[] index, InvokeContext context) {
      Accessor getMethod = this.getGetter(true);
      // A null getter means a write-only property, so reading it throws.
      if (getMethod == null) {
         throw new ArgumentOutOfRangeException2("Property Get method was not found.");
      } else {
         return getMethod.invoke(target, invokeFlags, binder, index, context);
      }
   }

   public void setValue(Object target, Object value, Object[] index) {
      this.invokeSet(target, value, 60, (Binder)null, index, (InvokeContext)null);
   }

   public void invokeSet(Object target, Object value, int invokeFlags, Binder binder, Object[] index, InvokeContext context) {
      Accessor setMethod = this.getSetter(true);
      // A null setter means a read-only property, so writing it throws.
      if (setMethod == null) {
         throw new ArgumentOutOfRangeException2("Property set method not found.");
      } else {
         // the setter receives the index arguments followed by the value
         Object arguments = null;
         if (index != null) {
            // For example, index [2] with value "a" gives the arguments [2, "a"]; a null index
            // gives just [value].
            arguments = new Object[index.length + 1];

            for(int k = 0; k < index.length; ++k) {
               ((Object[])arguments)[k] = index[k];
            }

            ((Object[])arguments)[index.length] = value;
         } else {
            arguments = new Object[]{value};
         }

         setMethod.invoke(target, invokeFlags, binder, (Object[])arguments, context);
      }
   }

   public TypeReference[] getBaseMembers() {
      return this.getter != null ? this.getter.getBaseMembers() : this.setter.getBaseMembers();
   }
}
