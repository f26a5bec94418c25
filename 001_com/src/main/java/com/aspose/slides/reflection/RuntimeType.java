/*
 * Wraps a java.lang.Class as a TypeInfo and answers reflection queries about its methods,
 * constructors, properties, events, fields and nested types. Most member queries go through a
 * collect method: it normalises the name with parseNameFlags, asks a TypeMemberCache (built on
 * first use for the resolved class) for candidates, and keeps those whose own flag bits all appear
 * in the caller's flags with bit 2 toggled. Single-result lookups then pick one candidate, throw
 * AmbiguousMatchException on a conflict, or hand several candidates to a Binder. Primitive classes
 * are replaced by their wrapper class for member, modifier, array and attribute queries, while
 * getJavaClass and the name getters still report the original class.
 */
package com.aspose.slides.reflection;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.internal.system.system.system.lang.internal.ClassMetadata;
import com.aspose.slides.internal.internal.system.system.system.lang.internal.system.TypeReference;
import com.aspose.slides.reflectutil.TypeMatcher;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.runtime.system.ArgumentNullException;
import com.aspose.slides.runtime.system.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;

import java.lang.reflect.Modifier;

/**
 * Apart from the lazily built member cache, every instance field is set once in the constructor;
 * the static Class fields are filled on first use and shared by all instances.
 */
class RuntimeType extends TypeInfo {
	/**
	 * Returns the default from BindingFlags whatever class is wrapped.
	 */
	public BindingFlags getBindingFlags() {
		return BindingFlags.getDefault();
	}

	/**
	 * The class as passed in, possibly primitive; getJavaClass and the name getters read it.
	 */
	private final Class type;
	/**
	 * Equals type except for primitives, where it is the class given by TypeMatcher.toWrapper;
	 * member, modifier, array and attribute queries all read this one.
	 */
	private final Class resolvedClass;
	/**
	 * For a primitive, the TypeInfo of its wrapper class; otherwise this instance itself.
	 */
	private final TypeInfo wrapperType;
	/**
	 * Taken from the original class, so it is null for top-level and primitive classes.
	 */
	private final TypeInfo declaringType;
	private final int modifiers;
	/**
	 * Null until cache() first runs; after that, every lookup on this instance reuses it.
	 */
	private TypeMemberCache memberCache;

	// Classes looked up lazily through array component types
	static Class runtimeMethodClass;
	/**
	 * Each field ends up holding the element class of the array it is read from, e.g.
	 * runtimeTypeClass becomes RuntimeType.class; every reader checks it for null and fills it
	 * before use.
	 */
	static Class runtimeTypeClass;
	static Class objectClass;
	static Class runtimeConstructorClass;
	static Class objectComponentClass;

	/**
	 * resolvedClass is assigned first because computeModifiers and the wrapper lookup both read
	 * it; declaringType is derived from the original class rather than the resolved one.
	 */
	public RuntimeType(Class type) {
		this.type = type;

		// Resolve the effective class (wrapper for primitives)
		this.resolvedClass = type.isPrimitive() ? TypeMatcher.toWrapper(type) : type;

		// Determine wrapper type
		this.wrapperType = type.isPrimitive() ? ClassUtil.typeOf(resolvedClass) : this;

		// Compute modifiers
		this.modifiers = computeModifiers();

		// Determine declaring type
		this.declaringType = (type.getDeclaringClass() != null)
				? ClassUtil.typeOf(type.getDeclaringClass())
				: null;
	}

	/**
	 * Builds a bit set from resolvedClass: 0x20 for interfaces, 0x80 for abstract classes, 0x100
	 * for final ones, plus a visibility code in the low three bits. Java reports interfaces as
	 * abstract, which is why 0x80 is withheld from them. Example: a public nested interface gives
	 * 0x20 | 2 = 0x22, and a public static final nested class gives 0x100 | 2 = 0x102.
	 */
	private int computeModifiers() {
		int result = 0;
		int rawModifiers = resolvedClass.getModifiers();

		// Set interface flag
		if (resolvedClass.isInterface()) {
			result |= 0x20;
		}

		// Set abstract flag
		if (Modifier.isAbstract(rawModifiers) && !resolvedClass.isInterface()) {
			result |= 0x80;
		}

		// Set sealed flag
		if (Modifier.isFinal(rawModifiers)) {
			result |= 0x100;
		}

		// Set visibility
		if (resolvedClass.getDeclaringClass() != null) {
			// Nested type
			if (Modifier.isPublic(rawModifiers)) {
				// Only one branch of this chain runs, so the low bits hold exactly one of the
				// codes 2, 3, 4 or 5 and act as a value rather than as separate flags.
				result |= 2;
			} else if (Modifier.isPrivate(rawModifiers)) {
				result |= 3;
			} else if (Modifier.isProtected(rawModifiers)) {
				result |= 4;
			} else {
				result |= 5;
			}
		} else {
			// Top-level type
			if (Modifier.isPublic(rawModifiers)) {
				// A non-public top-level class adds nothing here, so its visibility code stays 0.
				result |= 1;
			}
		}

		return result;
	}

	/**
	 * Reads the superclass of the resolved class, so a primitive yields the base of its wrapper;
	 * interfaces and Object have no superclass and return null.
	 */
	public TypeInfo getBaseType()
	{
		if (resolvedClass.getSuperclass() != null)
		{
			return ClassUtil.typeOf(resolvedClass.getSuperclass());
		}

		return null;
	}

	/**
	 * Arrays always pass; any other class passes only when it can be assigned to the element class
	 * of AbstractArray[], cached in objectComponentClass.
	 */
	protected boolean isObjectCompatible()
	{
		if (!resolvedClass.isArray())
		{
			Class cls = objectComponentClass;
			if (cls == null)
			{
				cls = new AbstractArray[0].getClass().getComponentType();
				objectComponentClass = cls;
			}


			if (!cls.isAssignableFrom(resolvedClass))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * True when ClassMetadata lists at least one member for the resolved class.
	 */
	public boolean hasMembers()
	{
		return ClassMetadata.getMembers(this.resolvedClass).length > 0;
	}

	public TypeInfo[] getInterfaces()
	{
		return super.getInterfaces();
	}

	/**
	 * Steps down one array level only: for String[][] it returns the TypeInfo of String[], and for
	 * a non-array it returns null.
	 */
	public TypeInfo getComponentType2()
	{
		if (resolvedClass.isArray())
		{
			return ClassUtil.typeOf(resolvedClass.getComponentType());
		}

		return null;
	}

	/**
	 * Counts array nesting by following component types until a non-array is reached. Example:
	 * String[][] counts String[][], then String[], stops at String, and gives 2. A non-array
	 * throws instead of returning 0.
	 */
	public int getArrayRank()
	{
		if (resolvedClass.isArray())
		{
			int rank = 0;
			for (Class c = resolvedClass; c.isArray(); c = c.getComponentType())
			{
				rank++;
			}

			return rank;
		}

		throw new ArgumentOutOfRangeException();
	}

	/**
	 * Returns the bits cached by computeModifiers; they are never recomputed.
	 */
	protected int getModifiers()
	{
		return modifiers;
	}

	/**
	 * Passes the TypeInfo of Object (cached in objectClass) to AttributeHelper as the attribute
	 * type.
	 */
	public Object[] getCustomAttributes(boolean inherit)
	{
		Class cls = objectClass;
		if (cls == null)
		{
			cls = new Object[0].getClass().getComponentType();
			objectClass = cls;
		}

		return AttributeHelper.getCustomAttributes(this, ClassUtil.typeOf(cls), inherit);
	}

	/**
	 * Null is rejected first. The argument is then swapped for its wrapper type, so a primitive
	 * TypeInfo is checked as its wrapper. The result must cast to RuntimeType; the null check
	 * treats a failed cast as an invalid argument.
	 */
	public Object[] getCustomAttributes(TypeInfo attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}

		TypeInfo wrapper = attributeType.getWrapperType();
		Class cls = runtimeTypeClass;
		if (cls == null)
		{
			cls = new RuntimeType[0].getClass().getComponentType();
			runtimeTypeClass = cls;
		}

		RuntimeType attributeRuntime = (RuntimeType)ClassUtil.tryCast(wrapper, cls);
		if (attributeRuntime == null)
		{
			throw new ArgumentOutOfRangeException("Argument must be a Type", "attributeType");
		}

		return AttributeHelper.getCustomAttributes(this, attributeRuntime, inherit);
	}

	/**
	 * Delegates to ClassMetadata for the resolved class.
	 */
	public TypeReference[] getAnnotations()
	{
		return ClassMetadata.getTypeReferences(resolvedClass);
	}

	/**
	 * True exactly when TypeMatcher.toPrimitive gives a non-null class for the resolved class; for
	 * a primitive type the question is asked of its wrapper.
	 */
	protected boolean isAnnotated()
	{
		return TypeMatcher.toPrimitive(resolvedClass) != null;
	}

	/**
	 * Applies the same null check, wrapper swap and RuntimeType cast as getCustomAttributes, with
	 * its own error message.
	 */
	public boolean isDefined(TypeInfo attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}

		TypeInfo wrapper = attributeType.getWrapperType();
		Class cls = runtimeTypeClass;
		if (cls == null)
		{
			cls = new RuntimeType[0].getClass().getComponentType();
			runtimeTypeClass = cls;
		}

		RuntimeType attributeRuntime = (RuntimeType)ClassUtil.tryCast(wrapper, cls);
		if (attributeRuntime == null)
		{
			throw new ArgumentOutOfRangeException("Type must be a type provided by the runtime.", "attributeType");
		}

		return AttributeHelper.isDefined(this, attributeRuntime, inherit);
	}

	/**
	 * Relies entirely on the TypeInfo array, by-ref and pointer queries.
	 */
	protected boolean isVisible()
	{
		return super.isArray() || super.isByRef() || super.isPointer();
	}

	/**
	 * Runs each collect method with no name, mask 3 and no parameter types, then joins the results
	 * in a fixed order: methods, constructors, properties, events, fields, nested types. Example:
	 * with 2 methods, 1 constructor and 3 fields, the 6-entry result holds the fields at indices 3
	 * to 5.
	 */
	public RuntimeMember[] getMembers(int flags)
	{
		Accessor[] methods = collectMethods(null, flags, 3, null, false);
		RuntimeConstructor[] constructors = collectConstructors(null, flags, 3, null, false);
		MemberInfo[] properties = collectProperties(null, flags, null, false);
		RuntimeEvent[] events = collectEvents(null, flags, false);
		RuntimeField[] fields = collectFields(null, flags, false);
		TypeInfo[] types = collectNestedTypes(null, flags, false);

		RuntimeMember[] members = new RuntimeMember[methods.length + constructors.length + properties.length
				+ events.length + fields.length + types.length];

		int len;
		int idx = 0;

		len = methods.length;
		System.arraycopy(methods, 0, members, idx, len);
		idx += len;

		len = constructors.length;
		System.arraycopy(constructors, 0, members, idx, len);
		idx += len;

		len = properties.length;
		System.arraycopy(properties, 0, members, idx, len);
		idx += len;

		len = events.length;
		System.arraycopy(events, 0, members, idx, len);
		idx += len;

		len = fields.length;
		System.arraycopy(fields, 0, members, idx, len);
		idx += len;

		len = types.length;
		System.arraycopy(types, 0, members, idx, len);
		idx += len;

		return members;
	}

	/**
	 * Each bit of _memberType selects one kind: 8 methods, 1 constructors, 0x10 properties, 2
	 * events, 4 fields, and 0x20 or 0x80 nested types. The searches allow a trailing '*' as a
	 * prefix wildcard. A value naming a single kind returns that kind's array directly, 9 returns
	 * methods followed by constructors, and any other combination is joined in getMembers order.
	 * Kinds that were not selected add nothing.
	 */
	public RuntimeMember[] findMembers(String _name, int _memberType, int _bflags)
	{
		// Unlike the collect methods, which treat a null name as matching everything, this method
		// requires a name.
		if (_name == null)
		{
			throw new ArgumentNullException();
		}

		Accessor[] methods = new Accessor[0];
		RuntimeConstructor[] constructors = new RuntimeConstructor[0];
		MemberInfo[] properties = new MemberInfo[0];
		RuntimeEvent[] events = new RuntimeEvent[0];
		RuntimeField[] fields = new RuntimeField[0];
		TypeInfo[] types = new TypeInfo[0];

		if ((_memberType & 8) != 0)
		{
			methods = collectMethods(_name, _bflags, 3, null, true);
		}

		if ((_memberType & 1) != 0)
		{
			constructors = collectConstructors(_name, _bflags, 3, null, true);
		}

		if ((_memberType & 0x10) != 0)
		{
			properties = collectProperties(_name, _bflags, null, true);
		}

		if ((_memberType & 2) != 0)
		{
			events = collectEvents(_name, _bflags, true);
		}

		if ((_memberType & 4) != 0)
		{
			fields = collectFields(_name, _bflags, true);
		}

		if ((_memberType & 0xa0) != 0)
		{
			types = collectNestedTypes(_name, _bflags, true);
		}

		RuntimeMember[] members;

		int idx;
		// A single-kind case returns the typed array unchanged; for example, case 8 hands back an
		// Accessor[], whose runtime element type Java enforces if the caller stores into it.
		switch (_memberType)
		{
			case 8:
				return methods;
			case 1:
				return constructors;
			case 16:
				return properties;
			case 2:
				return events;
			case 4:
				return fields;
			case 9:
			{
				BoundMember[] bound = new BoundMember[methods.length + constructors.length];
				System.arraycopy(methods, 0, bound, 0, methods.length);
				System.arraycopy(constructors, 0, bound, methods.length, constructors.length);
				return bound;
			}
			case 32:
				return types;
			case 128:
				return types;
			// Example: 12 (methods plus fields) lands here and yields the methods followed by the
			// fields.
			default:
				members = new RuntimeMember[methods.length + constructors.length + properties.length
						+ events.length + fields.length + types.length];

				idx = 0;
				if (methods.length > 0)
				{
					System.arraycopy(methods, 0, members, idx, methods.length);
				}

				idx += methods.length;
				if (constructors.length > 0)
				{
					System.arraycopy(constructors, 0, members, idx, constructors.length);
				}

				idx += constructors.length;
				if (properties.length > 0)
				{
					System.arraycopy(properties, 0, members, idx, properties.length);
				}

				idx += properties.length;
				if (events.length > 0)
				{
					System.arraycopy(events, 0, members, idx, events.length);
				}

				idx += events.length;
				if (fields.length > 0)
				{
					System.arraycopy(fields, 0, members, idx, fields.length);
				}

				idx += fields.length;
				if (types.length > 0)
				{
					System.arraycopy(types, 0, members, idx, types.length);
				}

				idx += types.length;
				return members;
		}
	}


	/**
	 * Starts at 16 for public and 32 otherwise. An instance member adds 2, then 0x48 if it is also
	 * static or 4 if not; a non-instance member adds 8 if static, else 4. Examples: (true, false,
	 * true) gives 16 | 8 = 24, and (false, true, true) gives 32 | 2 | 0x48 = 0x6A.
	 */
	static int buildBindingFlags(boolean isPublic, boolean isInstance, boolean isStatic)
	{
		int attributes = isPublic ? 16 : 32;
		if (isInstance)
		{
			attributes |= 2;
			if (isStatic)
			{
				attributes |= 0x48;
			}
			else
			{
				attributes |= 4;
			}
		}
		else if (isStatic)
		{
			attributes |= 8;
		}
		else
		{
			attributes |= 4;
		}
		return attributes;
	}


	/**
	 * Applies no parameter filter, so every constructor that passes the flag check is returned.
	 */
	public RuntimeConstructor[] getConstructors(int flags)
	{
		return collectConstructors(null, flags, 3, null, false);
	}

	/**
	 * Candidates are filtered by parameter types before binding, and types is read without a null
	 * check, so callers pass an array. An empty result gives null. A lone parameterless
	 * constructor is returned when no types are given. Otherwise bit 0x10000 selects
	 * BinderHelper.exactBinding and its absence selects the binder. Either result goes through a
	 * RuntimeConstructor cast, which yields null for any other kind of member.
	 */
	protected RuntimeConstructor getConstructorImpl(int flags, Binder binder, int mask, TypeInfo[] types, ParameterModifier[] modifiers)
	{
		RuntimeConstructor[] cons = collectConstructors(null, flags, 3, types, false);
		if (binder == null)
		{
			binder = TypeInfo.getDefaultBinder();
		}

		if (cons.length == 0)
		{
			return null;
		}

		if (types.length == 0 && cons.length == 1)
		{
			ParameterInfo[] parameters = cons[0].getParameters();
			if (parameters == null || parameters.length == 0)
			{
				return cons[0];
			}
		}

		// This is the same bit that makes matchesParameters require identical parameter types.
		if ((flags & 0x10000) != 0)
		{
			BoundMember match = BinderHelper.exactBinding(cons, types, modifiers);
			Class cls = runtimeConstructorClass;
			if (cls == null)
			{
				cls = new RuntimeConstructor[0].getClass().getComponentType();
				runtimeConstructorClass = cls;
			}

			return (RuntimeConstructor)ClassUtil.tryCast(match, cls);
		}

		// Okay, we have to use the binder to find the correct method.

		{
			BoundMember match = binder.selectMethod(flags, cons, types, modifiers);
			Class cls = runtimeConstructorClass;
			if (cls == null)
			{
				cls = new RuntimeConstructor[0].getClass().getComponentType();
				runtimeConstructorClass = cls;
			}

			return (RuntimeConstructor)ClassUtil.tryCast(match, cls);
		}
	}

	/**
	 * When types is null the collect step skips parameter filtering. One candidate is returned
	 * directly. Several candidates must all share the first one's signature, otherwise the match
	 * is ambiguous, and then BinderHelper.findMostDerived picks one. An empty types array with
	 * several candidates falls through to the binder. Example: foo(int) and foo(String) with types
	 * null throw AmbiguousMatchException.
	 */
	protected Accessor getMethodImpl(String name, int flags, Binder binder, int mask,
			TypeInfo[] types, ParameterModifier[] modifiers)
	{
		Accessor[] methods = collectMethods(name, flags, mask, types, false);

		if (methods.length == 0)
		{
			return null;
		}

		if (types == null || types.length == 0)
		{
			// Special case for a single candidate
			if (methods.length == 1)
			{
				return methods[0];
			}

			if (types == null)
			{
				// All candidates must share one signature; pick the most derived one
				for (int i = 1; i < methods.length; i++)
				{
					if (!BinderHelper.hasSameSignature(methods[i], methods[0]))
					{
						throw new AmbiguousMatchException("Ambiguous match found.");
					}
				}

				BoundMember match = BinderHelper.findMostDerived(methods, methods.length);
				Class cls = runtimeMethodClass;
				if (cls == null)
				{
					cls = new Accessor[0].getClass().getComponentType();
					runtimeMethodClass = cls;
				}

				return (Accessor)ClassUtil.tryCast(match, cls);
			}
		}

		// Okay, we have to use a binder to find the correct method.

		if (binder == null)
		{
			binder = TypeInfo.getDefaultBinder();
		}

		BoundMember match = binder.selectMethod(flags, methods, types, modifiers);
		Class cls = runtimeMethodClass;
		if (cls == null)
		{
			cls = new Accessor[0].getClass().getComponentType();
			runtimeMethodClass = cls;
		}

		return (Accessor)ClassUtil.tryCast(match, cls);
	}

	public Accessor[] getMethods(int flags)
	{
		return collectMethods(null, flags, 3, null, false);
	}

	/**
	 * Takes a plain name with no wildcard, lowercased by parseName when flag bit 1 asks for it,
	 * and returns the candidate from the most derived declaring type. Example: with B declaring x
	 * and its subclass D also declaring x, seen in order B then D, D replaces B; seen in order D
	 * then B, D is kept because B is not a subclass of D.
	 */
	public RuntimeField getField(String name, int flags)
	{
		if (name == null)
		{
			throw new ArgumentNullException();
		}

		String[] nameRef = {name};
		boolean[] hasWildcardRef = {false};
		int[] matchTypeRef = {0};
		parseName(flags, nameRef, hasWildcardRef, matchTypeRef);
		String actualName = nameRef[0];
		boolean hasWildcard = hasWildcardRef[0];
		int matchType = matchTypeRef[0];

		List candidates = cache().getFields(matchType, actualName);
		RuntimeField match = null;
		// Candidates pass when their flag bits are a subset of these toggled flags. Example:
		// caller flags 0x14 become 0x16, which admits a candidate with 0x12; caller flags 0x16
		// become 0x14, which rejects it. The collect methods toggle the same bit.
		flags ^= 2;
		boolean ambiguous = false;
		for (int i = 0; i < candidates.size(); i++)
		{
			FieldCandidate candidate = (FieldCandidate)candidates.get_Item(i);
			if ((flags & candidate.getFieldFlags()) != candidate.getFieldFlags())
			{
				continue;
			}

			if (match != null)
			{
				// Two matches from one declaring type cannot be ordered by the subclass test
				// below, so they are always ambiguous.
				if (candidate.getDeclaringType() == match.getDeclaringType())
				{
					throw new AmbiguousMatchException("Ambiguous match found.");
				}

				if (match.getDeclaringType().isInterface() && candidate.getDeclaringType().isInterface())
				{
					ambiguous = true;
				}
			}

			// A match from an interface is replaced by any later candidate. Example: interfaces I1
			// and I2 and a class C, seen in that order, set ambiguous at I2 but end with C, so
			// nothing is thrown.
			if ((match == null)
					|| (candidate.getDeclaringType().isSubclassOf(match.getDeclaringType()))
					|| (match.getDeclaringType().isInterface()))
			{
				match = candidate;
			}
		}

		if (ambiguous)
		{
			// Several interfaces declare a matching field
			if (match.getDeclaringType().isInterface())
			{
				throw new AmbiguousMatchException("Ambiguous match found.");
			}
		}

		return match;
	}

	public RuntimeField[] getFields(int flags)
	{
		return collectFields(null, flags, false);
	}

	/**
	 * Candidates are filtered by index-parameter count when indexTypes is given. A lone candidate
	 * is rejected when returnType is given and is not the same TypeInfo reference as its property
	 * type. With index types, or with several candidates and a return type, bit 0x10000 selects
	 * exact binding and anything else selects the binder.
	 */
	protected MemberInfo getPropertyImpl(String name, int flags, Binder binder, TypeInfo returnType, TypeInfo[] indexTypes, ParameterModifier[] modifiers)
	{
		if (name == null)
		{
			throw new ArgumentNullException();
		}

		MemberInfo[] properties = collectProperties(name, flags, indexTypes, false);

		if (binder == null)
		{
			binder = TypeInfo.getDefaultBinder();
		}

		if (properties.length == 0)
		{
			return null;
		}

		// Without index types a single candidate is returned; several candidates
		// are ambiguous unless a return type is given.

		if (indexTypes == null || indexTypes.length == 0)
		{
			if (properties.length == 1)
			{
				if (returnType != null && returnType != properties[0].getPropertyType())
				{
					return null;
				}

				return properties[0];
			}

			if (returnType == null)
			{
				throw new AmbiguousMatchException("Ambiguous match found.");
			}
		}

		// Okay, we need to select the property based on a dispatch mechanism

		if ((flags & 0x10000) != 0)
		{
			return BinderHelper.exactPropertyBinding(properties, returnType, indexTypes, modifiers);
		}

		return binder.selectProperty(flags, properties, returnType, indexTypes, modifiers);
	}

	public MemberInfo[] getProperties(int flags)
	{
		return collectProperties(null, flags, null, false);
	}

	/**
	 * Resets the outputs and sets a match type for TypeMemberCache. A null name gives 0. Otherwise
	 * flag bit 1 lowercases the name with the invariant culture and gives 2, and its absence gives
	 * 1. A trailing '*', honoured only when allowWildcard is true, is stripped and forces 0 while
	 * ignore-case stays set. Example: "Get*" with flag 1 gives "get", ignore-case true, wildcard
	 * true, match type 0.
	 */
	private static void parseNameFlags(int flags, String[] nameRef, boolean allowWildcard, boolean[] hasWildcardRef, boolean[] ignoreCaseRef, int[] matchTypeRef)
	{
		hasWildcardRef[0] = false;
		ignoreCaseRef[0] = false;
		if (nameRef[0] != null)
		{
			if ((flags & 1) != 0)
			{
				nameRef[0] = StringHelper.toLowerCulture(nameRef[0], CultureInfo.getInvariantCulture());
				ignoreCaseRef[0] = true;
				matchTypeRef[0] = 2;
			}
			else
			{
				matchTypeRef[0] = 1;
			}

			// See if we have an '*' at the end
			if (allowWildcard && StringHelper.endsWithComparison(nameRef[0], "*", (short)4))
			{
				nameRef[0] = StringHelper.substring(nameRef[0], 0, nameRef[0].length() - 1);
				hasWildcardRef[0] = true;
				matchTypeRef[0] = 0;
			}
		}
		else
		{
			// A null name matches all members
			matchTypeRef[0] = 0;
		}
	}

	/**
	 * Never allows a wildcard and discards the wildcard output; the third parameter receives the
	 * ignore-case result.
	 */
	private static void parseName(int flags, String[] nameRef, boolean[] ignoreCaseRef, int[] matchTypeRef)
	{
		parseNameFlags(flags, nameRef, false, new boolean[] { false }, ignoreCaseRef, matchTypeRef);
	}

	/**
	 * Passes public-or-nested-public as matchesFlags' third argument, isNested as its fourth and
	 * false as its fifth. The namespace is compared only when one is given; splitQualifiedName
	 * leaves it null for names without a dot.
	 */
	private static boolean matchesType(TypeInfo type, int bind, String fullName, boolean hasWildcard, String namespaceName)
	{
		// Check flags
		if (!matchesFlags(type, bind, type.isPublic() || type.isNestedPublic(), type.isNested(), false, fullName, hasWildcard))
		{
			return false;
		}

		// Check the namespace
		if (namespaceName != null)
		{
			if (type.getNamespace().equals(namespaceName) == false)
			{
				return false;
			}
		}

		return true;
	}

	// Decides whether a member is in scope for the given binding flags.
	private static boolean matchesFlags(RuntimeMember member, int bind, boolean isStatic, boolean isPublic, boolean isPrivate, String name, boolean hasWildcard)
	{
		// The third argument decides which bit the caller must have set: 0x10 when it is true,
		// 0x20 when it is false.
		if (isStatic)
		{
			if ((bind & 0x10) == 0)
			{
				return false;
			}
		}
		else
		{
			if ((bind & 0x20) == 0)
			{
				return false;
			}
		}

		// Set when the member is declared by another type than it was reflected from
		int declaringType = member.getDeclaringType() !=
				member.getReflectedType() ? 1 : 0;
		// With bit 2 set, any member whose declaring type differs from its reflected type is
		// rejected.
		if ((bind & 2) != 0)
		{
			if (declaringType != 0)
			{
				return false;
			}
		}

		// Member types 32 and 128, the values findMembers uses for nested types, skip this check.
		// Other members, when private, need bit 8, and bit 0x40 as well if inherited; when not
		// private they need bit 4.
		if ((member.getMemberType() != 32) && (member.getMemberType() != 128))
		{
			if (isPrivate)
			{
				if (((bind & 0x40) == 0) && declaringType != 0)
				{
					return false;
				}

				if ((bind & 8) == 0)
				{
					return false;
				}
			}
			else if ((bind & 4) == 0)
			{
				return false;
			}
		}

		// Check for a prefix name
		if (hasWildcard)
		{
			if (!matchesNameFilter(member, name, (bind & 1) != 0))
			{
				return false;
			}
		}

		// Inherited members of this kind must be virtual or abstract methods
		if ((bind & 2) == 0 && declaringType != 0)
		{
			// Only inherited members with this exact combination of argument and bits are
			// narrowed; they survive only as virtual or abstract Accessor methods.
			if (isPublic && (bind & 0x20) != 0 && !isPrivate && (bind & 4) != 0)
			{
				Class cls = runtimeMethodClass;
				if (cls == null)
				{
					cls = new Accessor[0].getClass().getComponentType();
					runtimeMethodClass = cls;
				}

				Accessor rmi = (Accessor)ClassUtil.tryCast(member, cls);
				if (rmi == null) // If we are not a method
				{
					return false;
				}

				if (!(rmi.isVirtual() || rmi.isAbstract()))
				{
					return false;
				}
			}
		}

		return true;
	}

	private static boolean matchesParameters(BoundMember mb, int bind, int mask, TypeInfo[] types)
	{
		if ((mask & 3) == 0)
		{
			if ((mask & 2) != 0 && (mb.getCallingConvention() & 2) == 0)
			{
				return false;
			}

			if ((mask & 1) != 0 && (mb.getCallingConvention() & 1) == 0)
			{
				return false;
			}
		}

		// A null types array accepts the candidate without looking at its parameters.
		if (types != null)
		{
			ParameterInfo[] args = mb.getParameters();
			boolean filter = false;

			if (types.length != args.length)
			{
				// A mismatch in argument count is considered only when the caller set at least one
				// of the bits 0x100, 0x200, 0x1000 or 0x2000.
				if ((bind & 0x3300) == 0)
				{
					return false;
				}

				// Default parameters scenario?
				if (types.length > args.length)
				{
					// More argument types than parameters go to the array check unless the calling
					// convention has bit 2 set, in which case the candidate is kept.
					filter = (mb.getCallingConvention() & 2) == 0;
				}
				else if ((bind & 0x40000) == 0)
				{
					filter = true;
				}
				else if (!args[types.length].isOptional())
				{
					filter = true;
				}

				// The candidate is kept only when its last parameter is an array that can absorb
				// the extra or missing arguments. Every other branch rejects it.
				if (filter)
				{
					if (args.length == 0)
					{
						return false;
					}

					// Example: for parameters (int, String[]), one argument type passes because 1
					// >= 1, and none fails because 0 < 1.
					if (types.length < args.length - 1)
					{
						return false;
					}

					if (!args[args.length - 1].getParameterType().isArray())
					{
						return false;
					}

					return true;
				}
			}
			else if ((bind & 0x10000) != 0 && (bind & 0x100) == 0)
			{
				// Everything must match
				for (int i = 0; i < args.length; i++)
				{
					if (types[i] == null)
					{
						continue;
					}

					if (args[i].getParameterType() != types[i])
					{
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Performs a prefix test. The name must already be lowercased when ignoreCase is set, as
	 * parseNameFlags does, because only the member name is lowered here. Example: prefix "get"
	 * with ignoreCase matches "GetValue". An empty prefix matches every name.
	 */
	private static boolean matchesNameFilter(RuntimeMember member, String name, boolean ignoreCase)
	{
		if (ignoreCase)
		{
			if (!StringHelper.toLowerCulture(member.getName(), CultureInfo.getInvariantCulture()).startsWith(name))
			{
				return false;
			}
		}
		else
		{
			if (!member.getName().startsWith(name))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Built from the resolved class once per instance, then reused by every lookup.
	 */
	private TypeMemberCache cache()
	{
		if (memberCache == null)
		{
			memberCache = new TypeMemberCache(resolvedClass);
		}

		return memberCache;
	}

	/**
	 * Filters the cache's candidates in order: flag subset, then parameter match, then prefix
	 * test. If nothing passes, the result is an empty array, not null.
	 */
	private RuntimeConstructor[] collectConstructors(String name, int flags, int mask, TypeInfo[] types, boolean hasWildcard)
	{
		String[] nameRef = {name};
		boolean[] hasWildcardRef = {false};
		boolean[] ignoreCaseRef = {false};
		int[] matchTypeRef = {0};
		parseNameFlags(flags, nameRef, hasWildcard, hasWildcardRef, ignoreCaseRef, matchTypeRef);
		String actualName = nameRef[0];
		hasWildcard = hasWildcardRef[0];
		boolean ignoreCase = ignoreCaseRef[0];
		int matchType = matchTypeRef[0];

		List members = new List();
		List candidates = cache().getConstructors(matchType, actualName);
		int adjustedFlags = flags ^ 2;
		for (int i = 0; i < candidates.size(); i++)
		{
			ConstructorCandidate candidate = (ConstructorCandidate)candidates.get_Item(i);
			if ((adjustedFlags & candidate.getConstructorFlags()) == candidate.getConstructorFlags())
			{
				if (matchesParameters(candidate, adjustedFlags, mask, types))
				{
					// The prefix test runs only when a trailing '*' was found and the caller
					// allowed wildcards.
					if (!hasWildcard || matchesNameFilter(candidate, actualName, ignoreCase))
					{
						members.addItem(candidate);
					}
				}
			}
		}

		return (RuntimeConstructor[])members.toArray(new RuntimeConstructor[0]);
	}

	/**
	 * Follows the same pipeline as collectConstructors, applied to the cached method candidates.
	 */
	private Accessor[] collectMethods(String name, int flags, int mask, TypeInfo[] types, boolean hasWildcard)
	{
		String[] nameRef = {name};
		boolean[] hasWildcardRef = {false};
		boolean[] ignoreCaseRef = {false};
		int[] matchTypeRef = {0};
		parseNameFlags(flags, nameRef, hasWildcard, hasWildcardRef, ignoreCaseRef, matchTypeRef);
		String actualName = nameRef[0];
		hasWildcard = hasWildcardRef[0];
		boolean ignoreCase = ignoreCaseRef[0];
		int matchType = matchTypeRef[0];

		List members = new List();
		List candidates = cache().getMethods(matchType, actualName);
		int adjustedFlags = flags ^ 2;
		for (int i = 0; i < candidates.size(); i++)
		{
			MethodCandidate candidate = (MethodCandidate)candidates.get_Item(i);
			if ((adjustedFlags & candidate.getMethodFlags()) == candidate.getMethodFlags())
			{
				if (matchesParameters(candidate, adjustedFlags, mask, types))
				{
					if (!hasWildcard || matchesNameFilter(candidate, actualName, ignoreCase))
					{
						members.addItem(candidate);
					}
				}
			}
		}

		return (Accessor[])members.toArray(new Accessor[0]);
	}

	/**
	 * Fields have no parameters, so only the flag subset and the prefix test apply.
	 */
	private RuntimeField[] collectFields(String name, int flags, boolean hasWildcard)
	{
		String[] nameRef = {name};
		boolean[] hasWildcardRef = {false};
		boolean[] ignoreCaseRef = {false};
		int[] matchTypeRef = {0};
		parseNameFlags(flags, nameRef, hasWildcard, hasWildcardRef, ignoreCaseRef, matchTypeRef);
		String actualName = nameRef[0];
		hasWildcard = hasWildcardRef[0];
		boolean ignoreCase = ignoreCaseRef[0];
		int matchType = matchTypeRef[0];

		List members = new List();
		List candidates = cache().getFields(matchType, actualName);
		int adjustedFlags = flags ^ 2;
		for (int i = 0; i < candidates.size(); i++)
		{
			FieldCandidate candidate = (FieldCandidate)candidates.get_Item(i);
			if ((adjustedFlags & candidate.getFieldFlags()) == candidate.getFieldFlags())
			{
				if (!hasWildcard || matchesNameFilter(candidate, actualName, ignoreCase))
				{
					members.addItem(candidate);
				}
			}
		}

		return (RuntimeField[])members.toArray(new RuntimeField[0]);
	}

	/**
	 * Replaces the parameter check with an index-parameter count check.
	 */
	private MemberInfo[] collectProperties(String name, int flags, TypeInfo[] indexTypes, boolean hasWildcard)
	{
		String[] nameRef = {name};
		boolean[] hasWildcardRef = {false};
		boolean[] ignoreCaseRef = {false};
		int[] matchTypeRef = {0};
		parseNameFlags(flags, nameRef, hasWildcard, hasWildcardRef, ignoreCaseRef, matchTypeRef);
		String actualName = nameRef[0];
		hasWildcard = hasWildcardRef[0];
		boolean ignoreCase = ignoreCaseRef[0];
		int matchType = matchTypeRef[0];

		List members = new List();
		List candidates = cache().getProperties(matchType, actualName);
		int adjustedFlags = flags ^ 2;
		for (int i = 0; i < candidates.size(); i++)
		{
			PropertyBinding candidate = (PropertyBinding)candidates.get_Item(i);
			if ((adjustedFlags & candidate.getFlags()) == candidate.getFlags())
			{
				if (!hasWildcard || matchesNameFilter(candidate, actualName, ignoreCase))
				{
					// Example: indexTypes of length 0 keeps only properties without index
					// parameters, while null keeps all of them.
					if (indexTypes == null || candidate.getIndexParameters().length == indexTypes.length)
					{
						members.addItem(candidate);
					}
				}
			}
		}

		return (MemberInfo[])members.toArray(new MemberInfo[0]);
	}

	/**
	 * Unlike getField, any second candidate that passes the flag check throws, whatever its
	 * declaring type.
	 */
	public RuntimeEvent getEvent(String name, int flags)
	{
		if (name == null)
		{
			throw new ArgumentNullException();
		}

		String[] nameRef = {name};
		boolean[] hasWildcardRef = {false};
		int[] matchTypeRef = {0};
		parseName(flags, nameRef, hasWildcardRef, matchTypeRef);
		String actualName = nameRef[0];
		boolean hasWildcard = hasWildcardRef[0];
		int matchType = matchTypeRef[0];

		List candidates = cache().getEvents(matchType, actualName);
		EventCandidate match = null;
		int adjustedFlags = flags ^ 2;
		for (int i = 0; i < candidates.size(); i++)
		{
			EventCandidate candidate = (EventCandidate)candidates.get_Item(i);
			if ((adjustedFlags & candidate.getEventFlags()) == candidate.getEventFlags())
			{
				if (match != null)
				{
					throw new AmbiguousMatchException("Ambiguous match found.");
				}

				match = candidate;
			}
		}

		return match;
	}

	public RuntimeEvent[] getEvents(int flags)
	{
		return collectEvents(null, flags, false);
	}

	/**
	 * Applies the same flag and prefix filters as collectFields to the cached event candidates.
	 */
	private RuntimeEvent[] collectEvents(String name, int flags, boolean hasWildcard)
	{
		String[] nameRef = {name};
		boolean[] hasWildcardRef = {false};
		boolean[] ignoreCaseRef = {false};
		int[] matchTypeRef = {0};
		parseNameFlags(flags, nameRef, hasWildcard, hasWildcardRef, ignoreCaseRef, matchTypeRef);
		String actualName = nameRef[0];
		hasWildcard = hasWildcardRef[0];
		boolean ignoreCase = ignoreCaseRef[0];
		int matchType = matchTypeRef[0];

		List members = new List();
		List candidates = cache().getEvents(matchType, actualName);
		int adjustedFlags = flags ^ 2;
		for (int i = 0; i < candidates.size(); i++)
		{
			EventCandidate candidate = (EventCandidate)candidates.get_Item(i);
			if ((adjustedFlags & candidate.getEventFlags()) == candidate.getEventFlags())
			{
				if (!hasWildcard || matchesNameFilter(candidate, actualName, ignoreCase))
				{
					members.addItem(candidate);
				}
			}
		}

		return (RuntimeEvent[])members.toArray(new RuntimeEvent[0]);
	}

	/**
	 * Always returns null.
	 */
	public EnclosingMethod getEnclosingMethod()
	{
		return null;
	}

	/**
	 * 0x30 & ~8 is still 0x30, and 0x31 when ignoreCase is set. Because both 0x10 and 0x20 are
	 * present, matchesFlags' first check passes for public and non-public types alike. Example:
	 * "a.b.Inner" is looked up as "Inner" within namespace "a.b".
	 */
	public TypeInfo getNestedType(String name, boolean ignoreCase)
	{
		if (name == null)
		{
			throw new ArgumentNullException();
		}

		int actualFlags = 0x30 & ~8;
		if (ignoreCase)
		{
			actualFlags |= 1;
		}

		String[] nameRef = {""};
		String[] namespaceRef = {""};
		splitQualifiedName(name, nameRef, namespaceRef);
		String actualName = nameRef[0];
		String namespaceName = namespaceRef[0];

		int[] matchTypeRef = {0};
		boolean[] hasWildcardRef = {ignoreCase};
		parseName(actualFlags, nameRef, hasWildcardRef, matchTypeRef);
		actualName = nameRef[0];
		boolean hasWildcard = hasWildcardRef[0];
		int matchType = matchTypeRef[0];

		List candidates = cache().getInterfaces(matchType, actualName);
		RuntimeType match = null;
		for (int i = 0; i < candidates.size(); i++)
		{
			RuntimeType candidate = (RuntimeType)candidates.get_Item(i);
			if (matchesType(candidate, actualFlags, actualName, false, namespaceName))
			{
				// Only one type may match
				if (match != null)
				{
					throw new AmbiguousMatchException("Ambiguous match found.");
				}

				match = candidate;
			}
		}

		return match;
	}

	/**
	 * Copies every entry of cache().getInterfaces(0, null) in cache order, with no flag filtering.
	 */
	public TypeInfo[] getNestedTypes()
	{
		List candidates = cache().getInterfaces(0, null);
		TypeInfo[] members = new TypeInfo[candidates.size()];
		for (int i = 0; i < candidates.size(); i++)
		{
			members[i] = (TypeInfo)candidates.get_Item(i);
		}

		return members;
	}

	public Class getJavaClass()
	{
		return type;
	}

	/**
	 * Uses Class.getName of the original class, e.g. "pkg.Outer$Inner" for a nested class and
	 * "int" for a primitive.
	 */
	public String getFullName()
	{
		return getJavaClass().getName();
	}

	/**
	 * Class.getPackage gives null for primitive and array classes, so they report an empty
	 * namespace.
	 */
	public String getNamespace()
	{
		Package pkg = getJavaClass().getPackage();
		return pkg != null ? pkg.getName() : "";
	}

	public String getName()
	{
		return ClassMetadata.getSimpleName(getJavaClass());
	}

	/**
	 * Identical to getDeclaringType, so it is null for top-level classes.
	 */
	public TypeInfo getReflectedType()
	{
		return getDeclaringType();
	}

	// Splits "namespace.Name" at the last dot
	private static void splitQualifiedName(String name, String[] nameRef, String[] namespaceRef)
	{
		// Both outputs stay null for a null name. Example: "a.b.C" has its last dot at 3, giving
		// namespace "a.b" and remaining = 5 - 3 - 1 = 1, which is passed with start 4; for "x."
		// remaining is 0 and the name becomes "".
		nameRef[0] = null;
		namespaceRef[0] = null;

		if (name != null)
		{
			int lastDot = StringHelper.lastIndexOfComparison(name, ".", (short)4);
			if (lastDot != -1)
			{
				namespaceRef[0] = StringHelper.substring(name, 0, lastDot);
				int remaining = name.length() - namespaceRef[0].length() - 1;
				if (remaining != 0)
				{
					nameRef[0] = StringHelper.substring(name, lastDot + 1, remaining);
				}
				else
				{
					nameRef[0] = "";
				}
			}
			else
			{
				nameRef[0] = name;
			}
		}
	}

	public TypeInfo getDeclaringType()
	{
		return declaringType;
	}

	public TypeInfo getWrapperType()
	{
		return wrapperType;
	}

	/**
	 * Despite the name, this returns nested types from collectNestedTypes with no name filter.
	 */
	public TypeInfo[] getModifiers(int flags)
	{
		return collectNestedTypes(null, flags, false);
	}

	/**
	 * Unlike getNestedType, this takes caller flags with bit 8 cleared and reads
	 * cache().getNestedTypes. It still allows only one match, otherwise it throws
	 * AmbiguousMatchException.
	 */
	public TypeInfo getNestedTypeResolved(String name, int flags)
	{
		if (name == null)
		{
			throw new ArgumentNullException();
		}

		boolean[] hasWildcardRef = { false };
		String[] namespaceRef = { "" };
		int[] matchTypeRef = { 0 };
		String[] nameRef = { "" };
		flags &= ~8;
		int actualFlags = flags;

		splitQualifiedName(name, nameRef, namespaceRef);
		String actualName = nameRef[0];
		String namespaceName = namespaceRef[0];
		parseName(actualFlags, nameRef, hasWildcardRef, matchTypeRef);
		int matchType = matchTypeRef[0];
		String baseName = actualName;
		actualName = nameRef[0];
		boolean hasWildcard = hasWildcardRef[0];

		List candidates = cache().getNestedTypes(matchType, actualName);
		RuntimeType match = null;
		for (int i = 0; i < candidates.size(); i++)
		{
			RuntimeType candidate = (RuntimeType)candidates.get_Item(i);
			if (matchesType(candidate, actualFlags, actualName, false, namespaceName))
			{
				// Only one type may match
				if (match != null)
				{
					throw new AmbiguousMatchException("Ambiguous match found.");
				}

				match = candidate;
			}
		}

		return match;
	}

	/**
	 * Bit 8 is cleared just as in getNestedTypeResolved. The caller's hasWildcard decides whether
	 * a trailing '*' becomes a prefix search, which is checked inside matchesFlags.
	 */
	private TypeInfo[] collectNestedTypes(String name, int flags, boolean hasWildcard)
	{
		boolean[] hasWildcardRef = { false };
		boolean[] ignoreCaseRef = { false };
		String[] namespaceRef = { "" };
		int[] matchTypeRef = { 0 };
		String[] nameRef = { "" };
		flags &= ~8;
		int actualFlags = flags;

		splitQualifiedName(name, nameRef, namespaceRef);
		String actualName = nameRef[0];
		String namespaceName = namespaceRef[0];
		parseNameFlags(actualFlags, nameRef, hasWildcard, hasWildcardRef, ignoreCaseRef, matchTypeRef);
		int matchType = matchTypeRef[0];
		actualName = nameRef[0];
		hasWildcard = hasWildcardRef[0];

		List candidates = cache().getNestedTypes(matchType, actualName);
		List members = new List();
		for (int i = 0; i < candidates.size(); i++)
		{
			RuntimeType candidate = (RuntimeType)candidates.get_Item(i);
			if (matchesType(candidate, actualFlags, actualName, hasWildcard, namespaceName))
			{
				members.addItem(candidate);
			}
		}
		return (TypeInfo[])members.toArray(new TypeInfo[0]);
	}

	/**
	 * Always throws NotSupportedException, whatever the arguments.
	 */
	public Object invoke(String name, int bindingAttr, Binder binder, Object target, Object[] args, ParameterModifier[] modifiers, CultureInfo culture, String[] namedParameters)
	{
		throw new NotSupportedException();
	}
}
