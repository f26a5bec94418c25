/*
 * Answers member lookups for one Java class and keeps the results for each kind of member. The
 * constructor stores the class and has a MemberSnapshot load its fields, constructors and methods.
 * The get methods then wrap the matching snapshot entries in candidate objects tagged with binding
 * flags, and cache each list under the requested name. Properties are built from the method list
 * in four steps. GetterFilter and SetterFilter pick the candidates, overloads are pruned so the
 * more derived declaration wins, accessors are paired by name and signature, and same-named
 * properties are pruned the same way. Nested types and interfaces are read straight from the
 * class.
 */
package com.aspose.slides.reflection;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.helpers.helpers.core.core.core.util.helpers.TypeNames;
import com.aspose.slides.internal.core.MemberPredicate;
import com.aspose.slides.arrays.NotSupportedException2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.reflectutil.TypeMatcher;
import com.aspose.slides.runtime.util.ClassUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

class TypeMemberCache {
   private Class type;
   /**
    * Initialized before the constructor body runs, so the snapshot already points back at this
    * cache when loadMembers is called.
    */
   private MemberSnapshot snapshot = new MemberSnapshot(this, null);
   private MemberCache<ConstructorCandidate> constructorCache;
   private MemberCache<MethodCandidate> methodCache;
   private MemberCache<FieldCandidate> fieldCache;
   private MemberCache<PropertyBinding> propertyCache;
   private MemberCache<RuntimeType> interfaceCache;
   private MemberCache<RuntimeType> nestedTypeCache;

   public TypeMemberCache(Class type) {
      this.type = type;
      // Must come after the assignment above, because loadMembers reads the class through getType,
      // which returns null before it.
      this.snapshot.loadMembers();
   }

   /**
    * Each cache is created on first use and keyed by name alone. bindingFlags reach the NameFilter
    * only when a list is first built, so a later call with the same name gets the stored list
    * whatever flags it passes.
    */
   public List<FieldCandidate> getFields(int bindingFlags, String name) {
      if (this.fieldCache == null) {
         this.fieldCache = new MemberCache<>(this, null);
      }

      List fields = (List)this.fieldCache.get(name);
      if (fields == null) {
         // Null and empty names both give a null filter name, while the cache key stays the raw
         // name.
         boolean noName = StringHelper.isNullOrEmpty(name);
         String filterName = noName ? null : name;
         NameFilter filter = new NameFilter(filterName, bindingFlags);
         fields = this.collectFields(filter);
         this.fieldCache.put(name, fields);
      }

      return fields;
   }

   public List<ConstructorCandidate> getConstructors(int bindingFlags, String name) {
      if (this.constructorCache == null) {
         this.constructorCache = new MemberCache<>(this, null);
      }

      List constructors = (List)this.constructorCache.get(name);
      if (constructors == null) {
         boolean noName = StringHelper.isNullOrEmpty(name);
         String filterName = noName ? null : name;
         NameFilter filter = new NameFilter(filterName, bindingFlags);
         constructors = this.collectConstructors(filter);
         this.constructorCache.put(name, constructors);
      }

      return constructors;
   }

   public List<MethodCandidate> getMethods(int bindingFlags, String name) {
      if (this.methodCache == null) {
         this.methodCache = new MemberCache<>(this, null);
      }

      List methods = (List)this.methodCache.get(name);
      if (methods == null) {
         boolean noName = StringHelper.isNullOrEmpty(name);
         String filterName = noName ? null : name;
         NameFilter filter = new NameFilter(filterName, bindingFlags);
         methods = this.collectMethods(filter);
         this.methodCache.put(name, methods);
      }

      return methods;
   }

   public List<PropertyBinding> getProperties(int bindingFlags, String name) {
      if (this.propertyCache == null) {
         this.propertyCache = new MemberCache<>(this, null);
      }

      List properties = (List)this.propertyCache.get(name);
      if (properties == null) {
         // All properties are rebuilt on each cache miss and only then narrowed by name. The
         // methods underneath come from the method cache under the null key.
         List allProperties = this.buildProperties(bindingFlags);
         boolean noName = StringHelper.isNullOrEmpty(name);
         String filterName = noName ? null : name;
         NameFilter filter = new NameFilter(filterName, bindingFlags);
         properties = this.filterProperties(filter, allProperties);
         this.propertyCache.put(name, properties);
      }

      return properties;
   }

   /**
    * Events are not collected; each call returns a new empty list.
    */
   public List<EventCandidate> getEvents(int bindingFlags, String name) {
      return new List();
   }

   private List<PropertyBinding> buildProperties(int bindingFlags) {
      // A null name asks for every method, so getters and setters are chosen from the full list.
      List methods = this.getMethods(bindingFlags, (String)null);
      List getters = this.filterMethods(methods, new GetterFilter(this));
      List setters = this.filterMethods(methods, new SetterFilter(this));
      getters = this.pruneOverloads(getters);
      setters = this.pruneOverloads(setters);
      return this.pairAccessors(getters, setters);
   }

   /**
    * Compares every ordered pair of candidates and passes one method from each pair to addMethod,
    * which keeps a single method per signature. Trace with b from Base and d from Derived, sharing
    * a signature, where Derived is a subclass of Base. The pair (b, b) is no match because
    * identical objects are rejected, so b is added. The pair (b, d) matches, and b's class is not
    * a subclass of d's, so d is offered and replaces b. The result is [d].
    */
   private List<MethodCandidate> pruneOverloads(List<MethodCandidate> methods) {
      List result = new List();
      Iterator outer = methods.iterator_2();

      while(outer.hasNext()) {
         MethodCandidate first = (MethodCandidate)outer.next();
         Iterator inner = methods.iterator_2();

         while(inner.hasNext()) {
            MethodCandidate second = (MethodCandidate)inner.next();
            if (this.isSameSignature(first, second)) {
               this.addMethod(result, first.getDeclaredType().isSubclassOf(second.getDeclaredType()) ? first : second);
            } else {
               this.addMethod(result, second);
            }
         }
      }

      return result;
   }

   /**
    * Ignores a method that is already present. Otherwise it replaces a same-signature entry only
    * when the new method's declaring type is a subclass of the entry's; in every other case the
    * entry stays.
    */
   private void addMethod(List<MethodCandidate> methods, MethodCandidate method) {
      if (methods.contains(method)) {
         return;
      }

      MethodCandidate existing = null;
      Iterator iterator = methods.iterator_2();

      while(iterator.hasNext()) {
         MethodCandidate candidate = (MethodCandidate)iterator.next();
         if (this.isSameSignature(candidate, method)) {
            existing = candidate;
            break;
         }
      }

      // the method declared in the more derived type wins
      if (existing != null) {
         if (method.getDeclaredType().isSubclassOf(existing.getDeclaredType())) {
            methods.removeItem(existing);
            methods.addItem(method);
         }

      } else {
         methods.addItem(method);
      }
   }

   private boolean isSameSignature(MethodCandidate first, MethodCandidate second) {
      // Requires the same name, parameter types that TypeMatcher accepts, and distinct objects.
      // The last test keeps a method from matching itself in the pairwise loops.
      return StringHelper.equalsString(first.getName(), second.getName()) && TypeMatcher.methodMatchesTypes(first.method, second.method.getParameterTypes()) && first != second;
   }

   public List<RuntimeType> getNestedTypes(int bindingFlags, String name) {
      if (this.nestedTypeCache == null) {
         this.nestedTypeCache = new MemberCache<>(this, null);
      }

      List nestedTypes = (List)this.nestedTypeCache.get(name);
      if (nestedTypes == null) {
         boolean noName = StringHelper.isNullOrEmpty(name);
         String filterName = noName ? null : name;
         NameFilter filter = new NameFilter(filterName, bindingFlags);
         nestedTypes = new List();
         // Only classes declared directly on this class are read, not those declared on its
         // superclasses.
         this.collectNestedTypes(filter, this.type, nestedTypes);
         this.nestedTypeCache.put(name, nestedTypes);
      }

      return nestedTypes;
   }

   public List<RuntimeType> getInterfaces(int bindingFlags, String name) {
      if (this.interfaceCache == null) {
         this.interfaceCache = new MemberCache<>(this, null);
      }

      List interfaces = (List)this.interfaceCache.get(name);
      if (interfaces == null) {
         boolean noName = StringHelper.isNullOrEmpty(name);
         String filterName = noName ? null : name;
         NameFilter filter = new NameFilter(filterName, bindingFlags);
         interfaces = new List();
         this.collectInterfaces(filter, this.type, interfaces);
         this.interfaceCache.put(name, interfaces);
      }

      return interfaces;
   }

   private List<FieldCandidate> collectFields(NameFilter nameFilter) {
      List candidates = new List();
      Field[] fields = this.snapshot.getFields2();

      for(int k = 0; k < fields.length; ++k) {
         Field field = fields[k];
         if (nameFilter.matches(field.getName())) {
            int modifiers = field.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            // The second flag marks a field declared by a superclass, since the snapshot also
            // holds non-private inherited fields.
            int flags = RuntimeType.buildBindingFlags(isPublic, !field.getDeclaringClass().equals(this.type), isStatic);
            candidates.addItem(new FieldCandidate(field, flags));
         }
      }

      return candidates;
   }

   private List<ConstructorCandidate> collectConstructors(NameFilter nameFilter) {
      List candidates = new List();
      Constructor[] constructors = this.snapshot.getConstructors2();

      for(int k = 0; k < constructors.length; ++k) {
         Constructor constructor = constructors[k];
         if (nameFilter.matches(constructor.getName())) {
            int modifiers = constructor.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            // Constructors, like methods below, pass false for the inherited flag whatever class
            // declares them.
            int flags = RuntimeType.buildBindingFlags(isPublic, false, isStatic);
            candidates.addItem(new ConstructorCandidate(constructor, flags));
         }
      }

      return candidates;
   }

   private List<MethodCandidate> collectMethods(NameFilter filter) {
      List candidates = new List();
      Method[] methods = this.snapshot.getMethods2();

      for(int k = 0; k < methods.length; ++k) {
         Method method = methods[k];
         if (filter.matches(method.getName())) {
            int modifiers = method.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            int flags = RuntimeType.buildBindingFlags(isPublic, false, isStatic);
            candidates.addItem(new MethodCandidate(method, flags));
         }
      }

      return candidates;
   }

   /**
    * Each getter takes at most one setter, and more than one matching setter throws
    * AmbiguousMatchException. A paired setter is removed from the setters list, so it cannot serve
    * another getter and is not turned into a write-only property later. This changes the list
    * passed in, which buildProperties created for this call.
    */
   private List<PropertyBinding> pairAccessors(List<MethodCandidate> getters, List<MethodCandidate> setters) {
      List properties = new List();
      Iterator iterator = getters.iterator_2();

      while(iterator.hasNext()) {
         MethodCandidate getter = (MethodCandidate)iterator.next();
         List matches = this.findSetters(getter, setters);
         if (matches.size() > 1) {
            throw new AmbiguousMatchException();
         }

         MethodCandidate setter = matches.size() == 1 ? (MethodCandidate)matches.get_Item(0) : null;
         if (setter != null) {
            setters.removeItem(setter);
         }

         // A paired property takes its getter's binding flags; a write-only one takes its
         // setter's.
         int flags = getter.getBindingFlags();
         PropertyBinding property = new PropertyBinding(getter, setter, flags);
         properties.addItem(property);
      }

      // setters left without a getter become write-only properties
      iterator = setters.iterator_2();

      while(iterator.hasNext()) {
         MethodCandidate setter = (MethodCandidate)iterator.next();
         int flags = setter.getBindingFlags();
         PropertyBinding property = new PropertyBinding((MethodCandidate)null, setter, flags);
         properties.addItem(property);
      }

      // Pruning after both loops lets a same-named property from a more derived class replace one
      // from its base.
      properties = this.pruneProperties(properties);
      return properties;
   }

   private List<PropertyBinding> pruneProperties(List<PropertyBinding> list) {
      List result = new List();
      Iterator iterator = list.iterator_2();

      while(iterator.hasNext()) {
         PropertyBinding property = (PropertyBinding)iterator.next();
         if (!result.contains(property)) {
            this.addProperty(result, property);
         }
      }

      return result;
   }

   /**
    * Matches by name only and compares the declaring type of each property's getter, or of its
    * setter when there is no getter. A new property whose type is not a subclass of the existing
    * one's is dropped.
    */
   private void addProperty(List<PropertyBinding> properties, PropertyBinding property) {
      if (properties.contains(property)) {
         return;
      }

      PropertyBinding existing = null;
      Iterator iterator = properties.iterator_2();

      while(iterator.hasNext()) {
         PropertyBinding candidate = (PropertyBinding)iterator.next();
         if (candidate.getName().equals(property.getName())) {
            existing = candidate;
            break;
         }
      }

      // the property declared in the more derived type wins
      if (existing != null) {
         TypeInfo existingType = existing.getGetMethod() != null ? existing.getGetMethod().getDeclaredType() : existing.getSetMethod().getDeclaredType();
         TypeInfo newType = property.getGetMethod() != null ? property.getGetMethod().getDeclaredType() : property.getSetMethod().getDeclaredType();
         if (newType.isSubclassOf(existingType)) {
            properties.removeItem(existing);
            properties.addItem(property);
         }

      } else {
         properties.addItem(property);
      }
   }

   private List<MethodCandidate> findSetters(MethodCandidate getter, List<MethodCandidate> setters) {
      List matches = new List();
      Iterator iterator = setters.iterator_2();

      while(iterator.hasNext()) {
         MethodCandidate setter = (MethodCandidate)iterator.next();
         if (this.isAccessorPair(getter, setter)) {
            matches.addItem(setter);
         }
      }

      return matches;
   }

   /**
    * Both accessors must also share the same declaring type object. A void getter or a non-void
    * setter whose name matches throws NotSupportedException2 instead of returning false, which
    * stops the whole property build.
    */
   private boolean isAccessorPair(MethodCandidate getter, MethodCandidate setter) {
      String getterName = getter.getName();
      String setterName = setter.getName();
      // accessors pair up when their names match past the four-character prefix
      if (!StringHelper.equalsString(StringHelper.dropFirst(getterName, 4), StringHelper.dropFirst(setterName, 4))) {
         return false;
      } else if (getter.getDeclaredType() != setter.getDeclaredType()) {
         return false;
      } else {
         ParameterInfo getterReturn = getter.getReturnParameter();
         ParameterInfo setterReturn = setter.getReturnParameter();
         if (ClassUtil.typeOf(Void.TYPE).equalsType(getterReturn.getParameterType())) {
            throw new NotSupportedException2("bad getter signature");
         } else if (!ClassUtil.typeOf(Void.TYPE).equalsType(setterReturn.getParameterType())) {
            throw new NotSupportedException2("bad setter signature");
         } else {
            // the setter must take the getter's parameters followed by the value
            ParameterInfo[] getterParameters = getter.getParameters();
            List expectedTypes = new List();

            for(int k = 0; k < getterParameters.length; ++k) {
               ParameterInfo parameter = getterParameters[k];
               expectedTypes.addItem(parameter.getParameterType());
            }

            // The value type goes last. A getter taking (int) and returning String pairs only with
            // a setter that accepts (int, String).
            expectedTypes.addItem(getterReturn.getParameterType());
            return TypeMatcher.signatureAccepts(setter, (TypeInfo[])expectedTypes.toArray(new TypeInfo[0]));
         }
      }
   }

   private List<PropertyBinding> filterProperties(NameFilter filter, List<PropertyBinding> list) {
      List result = new List();
      Iterator iterator = list.iterator_2();

      while(iterator.hasNext()) {
         PropertyBinding property = (PropertyBinding)iterator.next();
         if (filter.matches(property.getName())) {
            result.addItem(property);
         }
      }

      return result;
   }

   private void collectNestedTypes(NameFilter filter, Class cls, List<RuntimeType> outTypes) {
      Class[] nestedClasses = cls.getDeclaredClasses();

      for(int k = 0; k < nestedClasses.length; ++k) {
         Class nested = nestedClasses[k];
         if (filter.matches(TypeNames.nameOf(nested))) {
            RuntimeType runtimeType = new RuntimeType(nested);
            if (!outTypes.contains(runtimeType)) {
               outTypes.addItem(runtimeType);
            }
         }
      }

   }

   /**
    * Visits the superclass chain first, then the class itself, then each implemented interface
    * recursively. This includes interfaces gained through superclasses or extended by other
    * interfaces, and contains keeps each interface from being listed twice.
    */
   private void collectInterfaces(NameFilter filter, Class cls, List<RuntimeType> outSet) {
      if (cls.getSuperclass() != null) {
         this.collectInterfaces(filter, cls.getSuperclass(), outSet);
      }

      // The root class is added too when it is itself an interface.
      if (cls.isInterface() && filter.matches(TypeNames.nameOf(cls))) {
         RuntimeType runtimeType = new RuntimeType(cls);
         if (!outSet.contains(runtimeType)) {
            outSet.addItem(runtimeType);
         }
      }

      Class[] interfaces = cls.getInterfaces();

      for(int k = 0; k < interfaces.length; ++k) {
         Class implemented = interfaces[k];
         this.collectInterfaces(filter, implemented, outSet);
      }

   }

   /**
    * Keeps the methods the predicate accepts, in their input order.
    */
   private List<MethodCandidate> filterMethods(List<MethodCandidate> methods, MemberPredicate<MethodCandidate> memberPredicate) {
      List result = new List();
      Iterator iterator = methods.iterator_2();

      while(iterator.hasNext()) {
         MethodCandidate method = (MethodCandidate)iterator.next();
         if (memberPredicate.test(method)) {
            result.addItem(method);
         }
      }

      return result;
   }

   // gives the helper classes access to the inspected type
   static Class getType(TypeMemberCache cache) {
      return cache.type;
   }

}
