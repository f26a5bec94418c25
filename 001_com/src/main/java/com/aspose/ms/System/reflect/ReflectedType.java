/*
 * Adapts a Java Class to the TypeInfo model. The constructor swaps a primitive for its wrapper
 * class, precomputes an attribute bit set and the enclosing type, and the plain getters answer
 * type questions directly from java.lang.Class. The name-based lookups for constructors, methods
 * and properties first normalize the name with parseNameFlags. They then fetch or build a
 * candidate list held per name in a lazily created MemberCache, and filter it against the binding
 * flags and requested parameter types; nested-type lookups also draw their candidate lists from
 * that cache. Properties are built by pairing getter and setter methods, several equally good
 * matches raise AmbiguousMatchException, and where several constructors or methods remain a Binder
 * or DefaultBinder picks one.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.FixedSizeException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.collections.ObjectList;
import com.aspose.ms.reflection.match.TypeMatcher;
import aspose.pcl.render.NumberParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

final class ReflectedType extends TypeInfo {
    /**
     * The class exactly as passed to the constructor, possibly primitive; getJavaClass, the names,
     * the namespace and the enclosing type all come from it.
     */
    private final Class sourceClass;
    /**
     * sourceClass, or its wrapper class when sourceClass is primitive; base type, array tests,
     * modifiers and member lookup all use it, so int.class is examined as its wrapper.
     */
    private final Class rawClass;
    /**
     * The factory's TypeInfo for the wrapper class when the source is primitive, otherwise this
     * instance.
     */
    private final TypeInfo wrapperType;
    /**
     * Returned by both getReflectedType and getDeclaringType; null for a top-level class.
     */
    private final TypeInfo enclosingType;
    private final int modifierFlags;
    /**
     * Created on the first member lookup by getCache and shared by every later lookup on this
     * instance.
     */
    private MemberCache memberCache;

    @Override
    public final TypeInfo getBaseType() {
        // Uses rawClass, so a primitive source reports its wrapper's superclass; interfaces and
        // Object have no superclass and yield null.
        return rawClass.getSuperclass() != null ? TypeInfoFactory.forClass(rawClass.getSuperclass()) : null;
    }

    @Override
    protected final boolean isArrayImpl() {
        // Subclasses of ManagedArray count as arrays here, while getElementType and getArrayRank
        // below look only at Java array classes.
        return rawClass.isArray() || ManagedArray.class.isAssignableFrom(rawClass);
    }

    @Override
    public final boolean isGenericType() {
        // True only when the class itself declares type parameters: a class declaring <T> gives
        // true, a class extending a parameterized type without declaring its own gives false.
        return (rawClass.getTypeParameters().length > 0);
    }

    @Override
    public final TypeInfo[] getGenericArguments() {
        return super.getGenericArguments();
    }

    @Override
    public final TypeInfo getElementType() {
        // Any class that is not a Java array, ManagedArray subclasses included, gets null.
        if (rawClass.isArray()) {
            return TypeInfoFactory.forClass(rawClass.getComponentType());
        }
        return null;
    }

    @Override
    public final int getArrayRank() {
        if (rawClass.isArray()) {
            // Counts nesting depth: for String[][] the loop runs twice before reaching String,
            // giving rank 2.
            int n = 0;
            Class el = rawClass;
            while (el.isArray()) {
                n++;
                el = el.getComponentType();
            }
            return n;
        }

        // A non-array type throws instead of returning 0.
        throw new ArgumentException2();
    }

    @Override
    protected final int getAttributeFlagsImpl() {
        return modifierFlags;
    }

    @Override
    public final Annotation[] getAnnotations() {
        return rawClass.getAnnotations();
    }

    @Override
    protected final boolean isPrimitiveImpl() {
        // For a primitive source rawClass is already the wrapper, so the answer depends on what
        // TypeMatcher.primitiveOf returns for that class.
        return (TypeMatcher.primitiveOf(rawClass) != null);
    }

    @Override
    protected final boolean hasElementTypeImpl() {
        return (super.isArray() || super.isPointer());
    }

    /*package*/ static int memberFlags(boolean isPublic, boolean isVirtual, boolean isStatic) {
        // Public gives 16, otherwise 32; static adds 8 and instance adds 4. A public static member
        // gets 24; a non-public instance member gets 36.
        int access = isPublic ? 16 : 32;
        if (isStatic) {
            return access | 8;
        } else {
            return access | 4;
        }
    }

    /**
     * Picks one constructor: the candidate list is built once and cached, then filtered by binding
     * flags and parameter count; with bit 0x10000 the winner needs exactly equal parameter types,
     * otherwise the binder chooses. Returns null when nothing remains.
     */
    @Override
    protected final ConstructorInfoBase resolveConstructor(int bindingAttr, Binder binder, TypeInfo[] types, NumberParser[] modifiers) {
        int bf = bindingAttr;

        // name[0] stays null, so parseNameFlags reports no wildcard and stripBits 0, and
        // constructors are always cached and looked up under the null key.
        String[] name = new String[1];
        boolean[] allowWildcard = new boolean[1];
        boolean[] ignoreCase = new boolean[1];
        int[] stripBits = new int[1];
        parseNameFlags(bf, name, false, allowWildcard, ignoreCase, stripBits);

        String name0 = name[0];
        boolean allowWildcard0 = allowWildcard[0];
        boolean ignoreCase0 = ignoreCase[0];
        int stripBits0 = stripBits[0];

        ObjectList aux = new ObjectList();

        final MemberCache cache = getCache();

        ObjectList members;

        if (cache.constructorsByName == null)
            cache.constructorsByName = cache.new NameCache();

        // The first call builds the list and stores it under name0; later calls reuse it without
        // touching reflection again.
        if ((members = cache.constructorsByName.get(name0)) == null) {
            boolean isEmpty = StringHelper.isNullOrEmpty(name0);

            // A null or empty name reaches the filter as null.
            final MemberCache.NameFilter nameFilter = new MemberCache.NameFilter(isEmpty ? null : name0, stripBits0);
            final ObjectList list = new ObjectList();
            final MemberCache.ConstructorCache ctorCache = cache.constructorCache;
            // Class.getConstructors returns only public constructors; the array is fetched once
            // and kept in the constructor cache.
            if (ctorCache.constructors == null)
                ctorCache.constructors = cache.javaClass.getConstructors();
            for (final Constructor ctors : ctorCache.constructors) {
                if (nameFilter.matches(ctors.getName())) {
                    int ctorModifiers = ctors.getModifiers();
                    // Flags come from memberFlags, so a public instance constructor carries 16|4 =
                    // 20.
                    list.add(new ReflectedConstructor(ctors, memberFlags(Modifier.isPublic(ctorModifiers), false, Modifier.isStatic(ctorModifiers))));
                }
            }
            members = list;
            cache.constructorsByName.put(name0, members);
        }

        // XOR toggles bit 2 of the request, and a member survives only if all its flag bits lie
        // inside the result. With bindingAttr 20 the mask is 22: 20 & 22 = 20 keeps a public
        // constructor, while 36 & 22 = 4 drops a non-public one.
        int invMask = bf ^ 2;

        for (int i = 0; i < members.size(); i++) {
            ReflectedConstructor member = (ReflectedConstructor) members.get(i);
            if ((invMask & member.getBindingFlags()) != member.getBindingFlags()) continue;
            // The third argument 3 leaves only matchesMethod's parameter-count and exact-type
            // checks in effect.
            if (!matchesMethod(member, invMask, 3, types))
                continue;
            if (allowWildcard0 && !matchesName(member, name0, ignoreCase0))
                continue;
            aux.add(member);
        }

        ConstructorInfoBase[] match = (ConstructorInfoBase[]) aux.toArray(new ConstructorInfoBase[0]);

        if (binder == null) {
            binder = TypeInfo.getDefaultBinder();
        }

        if (match.length == 0) {
            return null;
        }

        // Shortcut for no requested types and one parameterless candidate; a single candidate that
        // has parameters still goes through the binding step below.
        if (types.length == 0 && match.length == 1) {
            ParameterInfo[] args = match[0].getParameters();
            if (args == null || args.length == 0)
                return match[0];
        }
        {
            ConstructorInfoBase match2;

            // exact binding: parameter types must equal the requested types
            if ((bindingAttr & 0x10000) != 0) {
                ConstructorInfoBase[] m = match;
                TypeInfo[] t = types;

                if (match == null)
                    throw new ArgumentNullException2("match");

                MethodBase[] aux2 = new MethodBase[m.length];
                int cnt = 0;
                for (int i = 0; i < m.length; i++) {
                    ParameterInfo[] args = m[i].getParameters();
                    // Parameterless constructors are skipped on this path, even when types is
                    // empty.
                    if (args.length == 0)
                        continue;
                    int j = 0;
                    // Compares the first t.length parameter types with isEqualTo; a mismatch stops
                    // j early, and the test below then drops the candidate.
                    for (; j < t.length; j++) {
                        if (!args[j].parameterType.isEqualTo(t[j]))
                            break;
                    }
                    if (j < t.length)
                        continue;
                    aux2[cnt++] = m[i];
                }

                MethodBase mb = null;
                // No survivor gives null, one is returned as is, and several go to
                // DefaultBinder.findMostDerivedMatch over the first cnt entries.
                switch (cnt) {
                    case 0:
                        mb = null;
                        break;
                    case 1:
                        mb = aux2[0];
                        break;
                    default:
                        mb = DefaultBinder.findMostDerivedMatch(aux2, cnt);
                        break;
                }

                return NumberParser.tryCast(mb, ConstructorInfoBase.class);
            } else {
                // Without the exact bit, the binder chooses among all candidates using the
                // requested types and modifiers.
                match2 = binder.selectMethod(bindingAttr, match, types, modifiers);
            }

            return NumberParser.tryCast(match2, ConstructorInfoBase.class);
        }
    }

    /**
     * Gathers same-named methods through findMethods. When types is null or empty, a single
     * candidate wins outright. When types is null and there are several, all must have identical
     * parameter type lists or AmbiguousMatchException is thrown, and
     * DefaultBinder.findMostDerivedMatch then picks one. Every other case goes to the binder, the
     * default one when none is given.
     */
    @Override
    protected final MethodInfoBase resolveMethod(String name, int bindingAttr, Binder binder, int callConvention, TypeInfo[] types, NumberParser[] modifiers) {
        MethodInfoBase[] match = findMethods(name, bindingAttr, 3, types, false);
        if (match.length == 0) {
            return null;
        }
        if (types == null || types.length == 0) {
            if (match.length == 1) {
                return match[0];
            }
            // A non-null empty types array with several candidates skips this check and goes to
            // the binder.
            if (types == null) {
                // all candidates must share the same parameter types
                for (int i = 1; i < match.length; i++) {
                    MethodBase m1 = match[i];
                    MethodBase m2 = match[0];
                    ParameterInfo[] p1 = m1.getParameters();
                    ParameterInfo[] p2 = m2.getParameters();
                    boolean q;
                    // q starts as the length test, then turns false at the first parameter whose
                    // types differ.
                    if (q = (p1.length == p2.length)) {
                        for (int j = 0; j < p1.length; j++) {
                            if (!p1[j].parameterType.isEqualTo(p2[j].parameterType)) {
                                q = false;
                                break;
                            }
                        }
                    }
                    if (!q)
                        throw new AmbiguousMatchException("Ambiguous match found.");
                }

                MethodBase mb = DefaultBinder.findMostDerivedMatch(match, match.length);
                return NumberParser.tryCast(mb, MethodInfoBase.class);
            }
        }
        if (binder == null) {
            binder = TypeInfo.getDefaultBinder();
        }
        MethodBase mb = binder.selectMethod(bindingAttr, match, types, modifiers);
        return NumberParser.tryCast(mb, MethodInfoBase.class);
    }

    @Override
    public final MethodInfoBase[] getMethods(int i) {
        // Fixed flags 28 = 16|8|4 with a null name; inside findMethods the subset mask becomes 28
        // ^ 2 = 30, which has no bit 32.
        return findMethods(null, 28, 3, null, false);
    }

    /* +++ properties +++ */

    @Override
    protected final PropertyInfoBase resolveProperty(String name, int bindingAttr, Binder binder, TypeInfo returnType, TypeInfo[] types, NumberParser[] modifiers) {
        // The lookup uses the name with fixed flags 28 and no index types, so bindingAttr,
        // returnType and types do not change the result. No match gives null, one is returned, and
        // more throw AmbiguousMatchException.
        if (name == null)
            throw new ArgumentNullException2();
        PropertyInfoBase[] match = findProperties(name, 28, null, false);

        TypeInfo.getDefaultBinder();

        if (match.length == 0) {
            return null;
        } else if (match.length == 1) {
            return match[0];
        } else {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
    }

    @Override
    public final PropertyInfoBase[] getProperties(int i) {
        // Fixed flags 20 = 16|4; the subset mask 22 lacks the static bit 8, so members carrying
        // that bit are left out.
        return findProperties(null, 20, null, false);
    }

    /**
     * Normalizes a lookup name in place through one-element arrays. Bit 1 of bindingAttr
     * lowercases the name with the current culture, sets ignoreCase and gives stripBits 2;
     * otherwise stripBits is 1. If allowWildcard is true and the name ends in '*', the star is
     * cut, the wildcard output set and stripBits reset to 0, as for a null name. "Foo*" with bit 1
     * and allowWildcard becomes "foo", wildcard true, stripBits 0.
     */
    private static void parseNameFlags(int bindingAttr, String[] name, boolean allowWildcard, boolean[] allowWildcard0, boolean[] ignoreCase0, int[] stripBits0) {
        // Outputs are reset first; stripBits is written on every path below.
        allowWildcard0[0] = false;
        ignoreCase0[0] = false;
        if (name[0] != null) {
            if ((bindingAttr & 1) != 0) {
                name[0] = StringHelper.toLowerWith(name[0], CultureData.current());
                ignoreCase0[0] = true;
                stripBits0[0] = 2;
            } else {
                stripBits0[0] = 1;
            }

            if (!allowWildcard || !StringHelper.endsWithIgnoreCase(name[0], "*", (short) 4))
                return;

            name[0] = StringHelper.substring(name[0], 0, name[0].length() - 1);
            allowWildcard0[0] = true;
        }
        // reached without a name or after stripping a trailing wildcard
        stripBits0[0] = 0;
    }

    /**
     * Checks one candidate's parameters. A null types array accepts every candidate. With equal
     * counts, bit 0x10000 set and 0x100 clear, each non-null requested type must be the very same
     * TypeInfo object as the parameter's type, and null entries match anything.
     */
    private static boolean matchesMethod(MethodBase mi, int bindingFlags, int invMask, TypeInfo[] types) {
        if ((invMask & 3) == 0) {
            if ((invMask & 2) != 0) {
                if ((mi.getJavaFlags() & 2) == 0)
                    return false;
            }

            if ((invMask & 1) != 0) {
                if ((mi.getJavaFlags() & 1) == 0)
                    return false;
            }
        }

        if (types != null) {
            ParameterInfo[] args = mi.getParameters();
            if (types.length != args.length) {
                // With no bit of 0x3300 set, any difference in parameter count rejects the
                // candidate.
                if ((bindingFlags & 0x3300) != 0) {
                    boolean continueNormally = false;
                    // Surplus arguments stay accepted only when bit 2 of the method's Java flags
                    // is set. Missing arguments stay accepted only with 0x40000 and attribute bit
                    // 0x10 on the first parameter lacking an argument: two types against three
                    // parameters test args[2].
                    if (types.length > args.length) {
                        if ((mi.getJavaFlags() & 2) == 0) {
                            continueNormally = true;
                        }
                    } else {
                        if ((bindingFlags & 0x40000) != 0) {
                            ParameterInfo p = args[types.length];
                            if ((p.attributes & 0x10) == 0)
                                continueNormally = true;
                        } else {
                            continueNormally = true;
                        }
                    }
                    // Reaching this block with continueNormally set always rejects the candidate.
                    if (continueNormally) {
                        if (args.length == 0)
                            return false;
                        if (types.length < args.length - 1)
                            return false;

                        ParameterInfo p = args[args.length - 1];
                        if (!p.parameterType.isArray())
                            return false;
                        return false;
                    }
                } else {
                    return false;
                }
            } else if ((bindingFlags & 0x10000) != 0 && (bindingFlags & 0x100) == 0) {
                for (int i = 0; i < args.length; i++) {
                    if (types[i] == null)
                        continue;
                    ParameterInfo p = args[i];
                    // A reference comparison, unlike the isEqualTo calls used elsewhere.
                    if (p.parameterType != types[i]) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Prefix test used when a trailing wildcard was cut. With ignoreCase0 the member name is
     * lowercased with the current culture, like the name parseNameFlags already lowered.
     */
    private static boolean matchesName(MemberInfo mi, String name, boolean ignoreCase0) {
        if (ignoreCase0) {
            String testName = StringHelper.toLowerWith(mi.getName(), CultureData.current());
            return StringHelper.startsWithIgnoreCase(testName, name, (short) 4);
        } else {
            return StringHelper.startsWithIgnoreCase(mi.getName(), name, (short) 4);
        }
    }

    /**
     * Built on rawClass, so a primitive type's members are those of its wrapper class.
     */
    private MemberCache getCache() {
        if (memberCache == null)
            memberCache = new MemberCache(rawClass);
        return memberCache;
    }

    /**
     * Same filtering as resolveConstructor, but candidates come from MemberCache.methodsFor keyed
     * by stripBits and the parsed name. The caller's invMask, 3 from both callers here, is passed
     * on to matchesMethod.
     */
    private MethodInfoBase[] findMethods(String name, int bindingFlags, int invMask, TypeInfo[] types, boolean java_allowNamePattern) {
        String[] name0 = {name};
        boolean[] allowWildcard0 = new boolean[1];
        boolean[] ignoreCase0 = new boolean[1];
        int[] stripBits0 = new int[1];
        parseNameFlags(bindingFlags, name0, false, allowWildcard0, ignoreCase0, stripBits0);

        String name1 = name0[0];
        boolean allowWildcard1 = allowWildcard0[0];
        boolean ignoreCase1 = ignoreCase0[0];
        int stripBits = stripBits0[0];

        ObjectList aux = new ObjectList();

        final MemberCache cache = getCache();
        ObjectList members = cache.methodsFor(stripBits, name1);

        // Same subset rule as for constructors, checked against getMethodBindingFlags.
        int invMask0 = bindingFlags ^ 2;

        for (int i = 0; i < members.size(); i++) {
            ReflectedMethod member = (ReflectedMethod) members.get(i);
            if ((invMask0 & member.getMethodBindingFlags()) != member.getMethodBindingFlags())
                continue;
            if (!matchesMethod(member, invMask0, invMask, types))
                continue;

            if (allowWildcard1) {
                if (!matchesName(member, name1, ignoreCase1))
                    continue;
            }

            aux.add(member);
        }
        return (MethodInfoBase[]) aux.toArray(new MethodInfoBase[0]);
    }

    /**
     * Builds the property list once per name and caches it in propertiesByName, then filters by
     * flags, wildcard prefix and index-parameter count.
     */
    private PropertyInfoBase[] findProperties(String name, int bindingAttr, TypeInfo[] types, boolean java_allowNamePattern) {
        String[] name0 = {name};
        boolean[] allowWildcard0 = new boolean[1];
        boolean[] ignoreCase0 = new boolean[1];
        int[] stripBits0 = new int[1];
        parseNameFlags(bindingAttr, name0, false, allowWildcard0, ignoreCase0, stripBits0);

        String name1 = name0[0];
        boolean allowWildcard1 = allowWildcard0[0];
        boolean ignoreCase1 = ignoreCase0[0];
        int stripBits = stripBits0[0];

        ObjectList aux = new ObjectList();

        final MemberCache cache = getCache();

        if (cache.propertiesByName == null)
            cache.propertiesByName = cache.new NameCache();

        ObjectList members;
        if ((members = cache.propertiesByName.get(name1)) == null) {
            // Takes every method rather than those named name1, because the name filter applies
            // later to property names, not method names.
            ObjectList methods = cache.methodsFor(stripBits, null);
            ObjectList getterCandidates = MemberCache.filter(methods, new MemberCache.GetterFilter(cache));
            ObjectList setterCandidates = MemberCache.filter(methods, new MemberCache.SetterFilter(cache));
            ObjectList getters = cache.dedupe(getterCandidates);
            ObjectList setters = cache.dedupe(setterCandidates);

            // pair every getter with its setter
            ObjectList paired = new ObjectList();
            for (ReflectedMethod getter : (ObjectList<ReflectedMethod>) getters) {
                ObjectList candidates = new ObjectList();
                for (ReflectedMethod setter : (ObjectList<ReflectedMethod>) setters) {
                    String getterName = getter.getName();
                    String setterName = setter.getName();
                    boolean accessorPair;
                    // A pair needs equal substringFrom(..., 4) tails of the two names and the same
                    // declaring type.
                    if (!StringHelper.areEqual(StringHelper.substringFrom(getterName, 4), StringHelper.substringFrom(setterName, 4))) {
                        accessorPair = false;
                    } else if (getter.getDeclaringType() != setter.getDeclaringType()) {
                        accessorPair = false;
                    } else {
                        ParameterInfo getterReturn = getter.getReturnParameter();
                        ParameterInfo setterReturn = setter.getReturnParameter();
                        // A void getter or a non-void setter throws FixedSizeException instead of
                        // merely failing to pair.
                        if (TypeInfoFactory.forClass(void.class).isEqualTo(getterReturn.parameterType)) {
                            throw new FixedSizeException("bad getter signature");
                        }
                        if (!TypeInfoFactory.forClass(void.class).isEqualTo(setterReturn.parameterType)) {
                            throw new FixedSizeException("bad setter signature");
                        }
                        // the setter takes the getter's parameters followed by the value
                        ParameterInfo[] getterParams = getter.getParameterArray();
                        ObjectList setterTypes = new ObjectList();
                        // A getter taking (int) and returning String therefore needs a setter
                        // taking (int, String).
                        for (ParameterInfo p : getterParams) {
                            setterTypes.add(p.parameterType);
                        }
                        setterTypes.add(getterReturn.parameterType);
                        accessorPair = TypeMatcher.hasParameterTypes(setter, (TypeInfo[]) setterTypes.toArray(new TypeInfo[0]));
                    }
                    if (accessorPair) {
                        candidates.add(setter);
                    }
                }
                // Two setters that both fit one getter throw AmbiguousMatchException.
                if (candidates.size() > 1) {
                    throw new AmbiguousMatchException();
                }
                ReflectedMethod matchedSetter = candidates.size() == 1 ? (ReflectedMethod) candidates.get(0) : null;
                if (matchedSetter != null) {
                    // Removing the paired setter stops it pairing with another getter, and leaves
                    // only unpaired setters for the write-only loop below.
                    setters.remove(matchedSetter);
                }
                // The property takes its flags from the getter.
                paired.add(new PropertyInfo(getter, matchedSetter, getter.getMethodBindingFlags()));
            }
            for (ReflectedMethod setter : (ObjectList<ReflectedMethod>) setters) {
                // Leftover setters become write-only properties carrying the setter's flags.
                paired.add(new PropertyInfo(null, setter, setter.getMethodBindingFlags()));
            }

            // keep one property per name, preferring the more derived declaring type
            ObjectList distinct = new ObjectList();
            for (PropertyInfo property : (ObjectList<PropertyInfo>) paired) {
                // Skips properties equal to one already kept, then looks for a kept property with
                // the same name.
                if (!distinct.contains(property)) {
                    PropertyInfoBase existing = null;
                    for (PropertyInfo other : (ObjectList<PropertyInfo>) distinct) {
                        if (other.name.equals(property.name)) {
                            existing = other;
                            break;
                        }
                    }
                    if (existing != null) {
                        TypeInfo existingType;
                        if (existing.getGetMethod() != null) {
                            existingType = existing.getGetMethod().getDeclaringType();
                        } else {
                            existingType = existing.getSetMethod().getDeclaringType();
                        }
                        TypeInfo newType;
                        if (property.getGetMethod() != null) {
                            newType = property.getGetMethod().getDeclaringType();
                        } else {
                            newType = property.getSetMethod().getDeclaringType();
                        }
                        // The newcomer replaces the kept one only if its declaring type is a
                        // subclass. If a base and a derived type both declare Count, the derived
                        // one stays whichever arrives first.
                        if (newType.isSubclassOf(existingType)) {
                            distinct.remove(existing);
                            distinct.add(property);
                        }
                    } else {
                        distinct.add(property);
                    }
                }
            }

            // A null or empty name reaches the filter as null.
            MemberCache.NameFilter nameFilter = new MemberCache.NameFilter(StringHelper.isNullOrEmpty(name1) ? null : name1, stripBits);
            ObjectList named = new ObjectList();
            for (PropertyInfo property : (ObjectList<PropertyInfo>) distinct) {
                if (nameFilter.matches(property.name)) {
                    named.add(property);
                }
            }
            members = named;
            // Stored under name1 only, so the next lookup of that name skips the whole build.
            cache.propertiesByName.put(name1, members);
        }

        // Same subset rule as for methods, checked against the property's flags.
        int invMask = bindingAttr ^ 2;

        for (int i = 0; i < members.size(); i++) {
            PropertyInfo member = (PropertyInfo) members.get(i);
            if ((invMask & member.flags) != member.flags)
                continue;

            if (allowWildcard1) {
                if (!matchesName(member, name1, ignoreCase1))
                    continue;
            }

            // A null types array skips this test; an empty one keeps only properties without index
            // parameters.
            if (types != null) {
                int numIndexes = member.getIndexParameters().length;
                if (numIndexes != types.length)
                    continue;
            }

            aux.add(member);
        }
        return (PropertyInfoBase[]) aux.toArray(new PropertyInfoBase[0]);
    }

    /* +++ nested types +++ */

    @Override
    public final TypeInfo getNestedType(String className, boolean ignoreCase) {
        // Splits className at its first dot into namespace and type name, takes the cached nested
        // types for that name and returns the single one passing the visibility tests and
        // namespace check. None gives null, and a second one throws AmbiguousMatchException. Case
        // handling comes from the fixed flags 48, which lack bit 1.
        if (className == null)
            throw new ArgumentNullException2();

        // split the name at the first dot into namespace and type name
        String[] typeName = {null};
        String[] namespace = {null};
        int dot;
        if ((dot = StringHelper.indexOf(className, ".", (short) 4)) != -1) {
            namespace[0] = StringHelper.substring(className, 0, dot);
            int rest;
            // rest counts the characters after the dot: "pkg.Inner" gives dot 3, rest 5 and name
            // "Inner"; "a.b.C" gives namespace "a" and name "b.C"; "pkg." gives rest 0 and an
            // empty name.
            if ((rest = className.length() - namespace[0].length() - 1) != 0) {
                typeName[0] = StringHelper.substring(className, dot + 1, rest);
            } else {
                typeName[0] = "";
            }
        } else {
            typeName[0] = className;
        }

        String ns0 = namespace[0];

        int[] stripBits0 = new int[1];
        boolean[] ignoreCase0 = new boolean[1];
        // Flags 48 lack bit 1, so a non-null name keeps its case and gets stripBits 1.
        parseNameFlags(48, typeName, false, new boolean[1], ignoreCase0, stripBits0);

        String name0 = typeName[0];
        int stripBits0Value = stripBits0[0];

        ObjectList members = getCache().nestedTypesFor(stripBits0Value, name0);

        ReflectedType match = null;

        // 0x10|0x20 admits both public and non-public types; without bit 4, only member types 32
        // and 128 pass the middle test below.
        int invMask = 48;

        for (int i = 0; i < members.size(); i++) {
            ReflectedType c = (ReflectedType) members.get(i);

            // The low three attribute bits hold visibility in the constructor's encoding: 1 is a
            // public top-level class, 2 a public nested one.
            boolean isPublicVisibility = (c.getAttributes() & 7) == 2 || (c.getAttributes() & 7) == 1;
            boolean isNestedType = (c.getAttributes() & 7) == 5;

            boolean flag;
            if (isPublicVisibility ? (invMask & 0x10) == 0 : (invMask & 0x20) == 0) {
                flag = false;
            } else {
                // For a ReflectedType both getters return enclosingType, so inherited is false
                // here.
                boolean inherited = c.getDeclaringType() != c.getReflectedType();
                if ((invMask & 2) != 0 && inherited) {
                    flag = false;
                } else if (c.getMemberType() != 32 && c.getMemberType() != 128 && (invMask & 4) == 0) {
                    flag = false;
                } else if ((invMask & 2) == 0 && inherited && isNestedType && (invMask & 0x20) != 0 && (invMask & 4) != 0) {
                    MethodInfoBase delegate_ = (MethodInfoBase) NumberParser.tryCast(c, MethodInfoBase.class);
                    if (delegate_ == null) {
                        flag = false;
                    } else {
                        flag = (delegate_.getMethodAttributes() & 0x40) != 0 || (delegate_.getMethodAttributes() & 0x400) != 0;
                    }
                } else {
                    flag = true;
                }
            }

            // The namespace is compared with the candidate's package name only when className
            // contained a dot.
            if (flag && (ns0 == null || c.getNamespace().equals(ns0))) {
                if (match != null)
                    throw new AmbiguousMatchException("Ambiguous match found.");
                match = c;
            }
        }
        return match;
    }

    @Override
    public final TypeInfo[] getNestedTypes() {
        // stripBits 0 with a null name takes every cached nested type, copied into a new array.
        ObjectList members = getCache().nestedTypesFor(0, null);
        TypeInfo[] result = new TypeInfo[members.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (TypeInfo) members.get(i);
        }
        return result;
    }

    /**
     * For int.class, sourceClass stays int, rawClass becomes the wrapper from
     * TypeMatcher.wrapperOf and wrapperType the factory's TypeInfo for it; a non-primitive class
     * keeps itself and uses this.
     */
    public ReflectedType(Class rawClass) {
        this.sourceClass = rawClass;
        boolean isPrimitive = rawClass.isPrimitive();

        this.rawClass = isPrimitive ? TypeMatcher.wrapperOf(rawClass) : rawClass;
        this.wrapperType = isPrimitive ? TypeInfoFactory.forClass(this.rawClass) : this;

        // TypeAttributes
        {
            // Bit 32 marks an interface, 0x80 an abstract class, 0x100 final, and the low three
            // bits hold visibility. A public static final nested class gets 0x102; a public
            // top-level interface gets 33.
            int flags = 0;
            final int modifiers = this.rawClass.getModifiers();

            if (this.rawClass.isInterface()) {
                flags = 32;
            }

            // Java reports interfaces as abstract, so the interface test keeps them from also
            // getting 0x80.
            if (Modifier.isAbstract(modifiers) && !this.rawClass.isInterface()) {
                flags |= 0x80;
            }

            if (Modifier.isFinal(modifiers)) {
                flags |= 0x100;
            }

            // Nested types get 2 to 5 by access; a non-public top-level type keeps visibility 0.
            if (this.rawClass.getDeclaringClass() != null) {
                if (Modifier.isPublic(modifiers))
                    flags |= 2;
                else if (Modifier.isPrivate(modifiers))
                    flags |= 3;
                else if (Modifier.isProtected(modifiers))
                    flags |= 4;
                else
                    flags |= 5;
            } else {
                if (Modifier.isPublic(modifiers))
                    flags |= 1;
            }

            this.modifierFlags = flags;
        }

        // Taken from sourceClass; a primitive has no declaring class, so this is null for it.
        enclosingType = sourceClass.getDeclaringClass() != null ? TypeInfoFactory.forClass(sourceClass.getDeclaringClass()) : null;
    }

    @Override
    public final Class getJavaClass() {
        // Returns the original class, primitive if that is what was wrapped.
        return sourceClass;
    }

    @Override
    public final ChartContext getContext() {
        return ChartContext.getDefault();
    }

    @Override
    public final String getFullName() {
        // Class.getName form, so a nested class appears as Outer$Inner.
        return sourceClass.getName();
    }

    @Override
    public final String getNamespace() {
        Package pkg = sourceClass.getPackage();
        // getPackage can return null, for example for primitives and arrays, and the namespace is
        // then empty.
        return pkg != null ? pkg.getName() : "";
    }

    @Override
    public final String getName() {
        // Class.getSimpleName gives an empty string for anonymous classes.
        return sourceClass.getSimpleName();
    }

    @Override
    public final TypeInfo getReflectedType() {
        return enclosingType;
    }

    @Override
    public final TypeInfo getDeclaringType() {
        return enclosingType;
    }

    @Override
    public final TypeInfo getWrapperType() {
        return wrapperType;
    }
}
