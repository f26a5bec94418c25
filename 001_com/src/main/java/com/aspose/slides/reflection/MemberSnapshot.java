/*
 * Gathers the fields, constructors and methods of the class held by a TypeMemberCache into three
 * arrays that the cache reads later. loadMembers walks the superclass chain from the top down and
 * stops before Object. Base members are therefore collected first, and a method redeclared lower
 * down replaces the matching inherited one. Private members are kept only when the inspected class
 * declares them itself. Constructors come only from the inspected class's own declarations. The
 * getters fall back to public reflection only while an array is still null, so running loadMembers
 * first decides which set callers see.
 */
package com.aspose.slides.reflection;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.helpers.helpers.core.core.core.util.helpers.helpers.MethodChecks;
import com.aspose.slides.reflectutil.TypeMatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

class MemberSnapshot {
   Field[] fields;
   Constructor[] constructors;
   Method[] methods;
   /**
    * Supplies the inspected class through TypeMemberCache.getType, so the owner must have its
    * class set before loadMembers runs.
    */
   final TypeMemberCache owner;
   /**
    * Lazily cached Object class, taken as the component type of an Object array, used as the stop
    * point of the superclass walk.
    */
   static Class objectClass;

   private MemberSnapshot(TypeMemberCache owner) {
      this.owner = owner;
   }

   void loadMembers() {
      List fieldList = new List();
      List methodList = new List();
      this.collectMembers(TypeMemberCache.getType(this.owner), fieldList, methodList);
      this.fields = (Field[])fieldList.toArray(new Field[0]);
      this.constructors = TypeMemberCache.getType(this.owner).getDeclaredConstructors();
      this.methods = (Method[])methodList.toArray(new Method[0]);
   }

   private void collectMembers(Class type, List<Field> allFields, List<Method> allMethods) {
      // walk up to, but not including, Object
      if (type.getSuperclass() != null && type.getSuperclass() != (objectClass == null ? (objectClass = (new Object[0]).getClass().getComponentType()) : objectClass)) {
         // Recursing before reading this class's declarations puts ancestor members in the lists
         // first, so the override check below can find them.
         this.collectMembers(type.getSuperclass(), allFields, allMethods);
      }

      Field[] declaredFields = type.getDeclaredFields();

      for(int k = 0; k < declaredFields.length; ++k) {
         Field field = declaredFields[k];
         if (type.equals(TypeMemberCache.getType(this.owner))) {
            allFields.addItem(field);
         } else if (!Modifier.isPrivate(field.getModifiers())) {
            allFields.addItem(field);
         }
      }

      Method[] declaredMethods = type.getDeclaredMethods();

      for(int k = 0; k < declaredMethods.length; ++k) {
         Method method = declaredMethods[k];
         if ((!Modifier.isPrivate(method.getModifiers()) || type.equals(TypeMemberCache.getType(this.owner))) && !MethodChecks.isIgnored(method)) {
            // a method redeclared in a subclass replaces the inherited one
            Method[] overridden = new Method[1];
            // findOverridden took the element from this same list, so the removal is expected to
            // succeed; a false result throws IllegalStateException.
            if (this.findOverridden(method, allMethods, overridden) && !allMethods.removeItem(overridden[0])) {
               throw new IllegalStateException();
            }

            allMethods.addItem(method);
         }
      }

   }

   /**
    * Returns true and stores the first listed method with the same name and matching parameter
    * types in overridden[0], or returns false when none matches. The one-element array acts as an
    * out parameter.
    */
   private boolean findOverridden(Method method, List<Method> allMethods, Method[] overridden) {
      Iterator iterator = allMethods.iterator_2();

      Method candidate;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         candidate = (Method)iterator.next();
      } while(!this.isSameMethod(candidate, method));

      overridden[0] = candidate;
      return true;
   }

   private boolean isSameMethod(Method first, Method second) {
      return !first.getName().equals(second.getName()) ? false : TypeMatcher.methodMatchesTypes(first, second.getParameterTypes());
   }

   Field[] getFields2() {
      if (this.fields == null) {
         this.fields = TypeMemberCache.getType(this.owner).getFields();
      }

      return this.fields;
   }

   Constructor[] getConstructors2() {
      if (this.constructors == null) {
         this.constructors = TypeMemberCache.getType(this.owner).getConstructors();
      }

      return this.constructors;
   }

   Method[] getMethods2() {
      if (this.methods == null) {
         this.methods = TypeMemberCache.getType(this.owner).getMethods();
      }

      return this.methods;
   }

   /**
    * The GetterFilter argument is not read; this constructor only delegates to the private one.
    */
   MemberSnapshot(TypeMemberCache owner, GetterFilter unused) {
      this(owner);
   }

}
