/*
 * Chooses one method from a set of candidates for given argument types, using three passes inside
 * selectMethod. The first accepts the single candidate whose parameter types equal the argument
 * types. The second accepts the first candidate whose last parameter type carries a
 * parameter-array annotation and whose remaining types match exactly. The third keeps candidates
 * whose parameters accept the arguments under canConvert and narrows them pairwise with
 * compareMatchSpecificity, declaring-type inheritance and method flags. findMostDerived is a
 * separate static helper that picks by inheritance depth.
 */
package com.aspose.ms.System.reflect;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Nullable;
import com.aspose.ms.System.NullableWrapper;
import com.aspose.ms.System.ParamArrayAttribute;
import com.aspose.ms.System.Predicate;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.Collections.Generic.List;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;

/**
 Implements default binding rules used to select methods defined through
 reflection.
 <p />
 <remarks>
 The default binder implements type coercion rules for converting a type
 to a different type.
 </remarks>
 */
public final class DefaultBinder extends Binder  {

    /**
     * Decides whether one argument type may be passed to one parameter type. Checks run in a fixed
     * order: identity, null argument, by-ref mismatch, interface assignability, nullable
     * unwrapping, the NullableWrapper generic, the type-code widening table, then plain
     * assignability. Example: a nullable parameter whose underlying type is the argument type is
     * unwrapped and matches; an argument of code 7 passed to a parameter of code 13 matches in the
     * table.
     */
    private static boolean canConvert( TypeInfo argType,  TypeInfo paramType) {
        // If the arg and the param are equal then it's a match.
        if( argType == paramType) {
            return true;
        }

        // A null argument can always be passed.
        if( argType == null) {
            return true;
        }

        // By-ref and plain types never match each other.
        if( paramType.isByRef() != argType.isByRef()) {
            return false;
        }

        // An interface parameter accepts every type assignable to it.
        if( paramType.isInterface()) {
            // Interface parameters are settled here, so the widening table never sees them.
            return paramType.isAssignableFrom( argType);
        }

        // If the type is a nullable type get the underlying type to check
        if( paramType.isNullable()) {
            paramType = Nullable.getUnderlyingType( paramType);
            if( argType == paramType) {
                return true;
            }
        }

        // Matches the generic wrapper when its first generic argument is the argument type;
        // otherwise the wrapper itself goes on to the code table.
        if( paramType.isGenericType() && paramType.getGenericTypeDefinition() == TypeResolver.getType( NullableWrapper.class)) {
            if( paramType.getGenericArguments()[0] == argType) {
                return true;
            }
        }

        // For primitives is there a widening match?
        int argCode = TypeInfo.getTypeCode( argType);
        int paramCode = TypeInfo.getTypeCode( paramType);
        // Each case lists the parameter codes its argument code widens to; any other code drops to
        // the case's default, which accepts the Object type, and for argument codes 5 to 12 also a
        // nullable argument passed to the Nullable type. Example: code 8 to code 11 returns true,
        // while code 11 to code 8 returns false unless the parameter is Object.
        switch( argCode) {
            // Code 4 widens to every code from 8 to 14.
            case 4:
                switch( paramCode) {
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        // The type cannot be widened, only object accepts it.
                        if (paramType == TypeResolver.getType(Object.class)) {
                            return true;
                        } else {
                            return false;
                        }
                }

            case 5:
                switch( paramCode) {
                    case 7:
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        if( paramType == TypeResolver.getType(Object.class) || (argType.isNullable() && (paramType == TypeResolver.getType(Nullable.class)))) {
                            return true;
                        } else {
                            return false;
                        }
                }

            // Code 6 has the widest range: code 4 and every code from 7 to 14.
            case 6:
                switch( paramCode) {
                    case 4:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        if( paramType == TypeResolver.getType(Object.class) || (argType.isNullable() && (paramType == TypeResolver.getType(Nullable.class)))) {
                            return true;
                        } else {
                            return false;
                        }
                }

            case 7:
                switch( paramCode) {
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        if( paramType == TypeResolver.getType(Object.class) || (argType.isNullable() && (paramType == TypeResolver.getType(Nullable.class)))) {
                            return true;
                        } else {
                            return false;
                        }
                }

            case 8:
                switch( paramCode) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        if( paramType == TypeResolver.getType(Object.class) || (argType.isNullable() && (paramType == TypeResolver.getType(Nullable.class)))) {
                            return true;
                        } else {
                            return false;
                        }
                }

            case 9:
                switch( paramCode) {
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        if( paramType == TypeResolver.getType(Object.class) || (argType.isNullable() && (paramType == TypeResolver.getType(Nullable.class)))) {
                            return true;
                        } else {
                            return false;
                        }
                }

            case 10:
                switch( paramCode) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        if( paramType == TypeResolver.getType(Object.class) || (argType.isNullable() && (paramType == TypeResolver.getType(Nullable.class)))) {
                            return true;
                        } else {
                            return false;
                        }
                }

            // Codes 11 and 12 share one rule and widen only to 13 and 14.
            case 11:
            case 12:
                switch( paramCode) {
                    case 13:
                    case 14:
                        return true;
                    default:
                        if( paramType == TypeResolver.getType(Object.class) || (argType.isNullable() && (paramType == TypeResolver.getType(Nullable.class)))) {
                            return true;
                        } else {
                            return false;
                        }
                }

            // Code 13 widens only to 14; its fallback accepts Object but not the nullable case
            // that codes 5 to 12 allow.
            case 13:
                if( paramCode == 14 || paramType == TypeResolver.getType(Object.class)) {
                    return true;
                } else {
                    return false;
                }
            // Reached for codes outside 4 to 13, which includes non-primitive types.
            default:
                // A value type can always be passed as object.
                if( paramType == TypeResolver.getType(Object.class) && argType.isValueType()) {
                    return true;
                }

                // If it is not a primitive then inheritance rules apply (derived classes are only assignable to their parents)
                TypeInfo.ensureLoaded();
                // A non-value type passed to Object also ends here and depends on
                // isAssignableFrom.
                return paramType.isAssignableFrom( argType);
        }
    }

    /**
	 Returns the direction from o1 to o2 in the type hierarchy.  In other words, if o1 is
	 of type Dog and o2 is of type Animal, calling this method will return -1 because
	 Dog is a subclass of Animal.  The relationship is defined as:
	 1 - o2 is a subclass (or implements) o1
	 -1 - o1 is a subclass (or implements) o2
	 0 - they are the same type or unrelated

	 @param o1
	 @param o2
	 @return
	 */
    private int compareMatchSpecificity( TypeInfo o1, TypeInfo o2) {
        //取数组的最后的类型
        while (true) {
            // Each loop turn strips one array level from both sides while both are arrays, so
            // Dog[][] against Animal[][] is compared as Dog against Animal; identical types at any
            // level give 0.
            if (o1 == o2) {
                // Same types
                return 0;
            }
            TypeInfo.ensureElementTypesLoaded();
            TypeInfo.ensureElementTypesLoaded();
            TypeInfo.ensureElementTypesLoaded();
            // An array against a non-array leaves the loop with both types as they are and is
            // judged by the hierarchy checks below.
            if (!o1.isArray() || !o2.isArray()) {
                break;
            }
            com.aspose.ms.System.TypeInfo t1 = o1.getElementType();
            o2 = o2.getElementType();
            o1 = t1;
        }

        // Class inheritance is checked in both directions before interfaces, so a class relation
        // decides first.
        if (o1.isSubclassOf(o2)) {
            return -1;
        }

        if (o2.isSubclassOf(o1)) {
            return 1;
        }

        // o1 is an interface implemented by o2
        if (o1.isInterface() && NumberParser.indexOf(o2.getInterfaces(), o1, 0, o2.getInterfaces().length) >= 0) {
            return 1;
        }

        // o2 is an interface implemented by o1
        if (o2.isInterface() && NumberParser.indexOf(o1.getInterfaces(), o2, 0, o1.getInterfaces().length) >= 0) {
            return -1;
        }

        // Unrelated types give no direction, which selectMethod treats as neutral for that
        // parameter.
        return 0;
    }

    /**
     * Picks, among the first matchNum entries, the method whose declaring type lies deepest in the
     * getBaseType chain. Depth counts the declaring type itself, so a type with no base has depth
     * 1 and the starting 0 never ties on the first entry. A method as deep as the deepest so far
     * throws AmbiguousMatchException; a shallower one is ignored. Example: depths 2 then 3 pick
     * the second, 3 then 3 throw, 3 then 2 keep the first. Returns null when matchNum is 0.
     */
    static MethodBase findMostDerived( MethodBase [] match, int matchNum) {
        int leastDepth = 0;
        MethodBase methodWithLeastDepth = null;

        for( int i = 0; i < matchNum; i++) {
            // calculate the depth from this method to the base most object
            TypeInfo curClass = match[i].getDeclaringType();
            int depth = 0;

            do {
                depth++;
                curClass = curClass.getBaseType();
            } while( curClass != null);

            if( depth == leastDepth) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }

            if( depth > leastDepth) {
                leastDepth = depth;
                methodWithLeastDepth = match[i];
            }
        }

        return methodWithLeastDepth;
    }

    /**
     * types must not be null, since its length is read in every pass; a null entry stands for a
     * null argument, which canConvert lets through any parameter in the widening pass.
     */
    @Override
    public final MethodBase selectMethod( int bindingAttr, MethodBase [] match, TypeInfo [] types, NumberParser [] modifiers) {
        if( match == null) {
            throw new ArgumentNullException("match");
        }

        // Look for a single method whose parameter types match exactly.
        MethodBase firstCandidate = null;
        // Parameter types are compared with ==, not isAssignableFrom, so only identical TypeInfo
        // instances count here.
        for( int i = 0; i < match.length; i++) {
            MethodBase methodBase = match[i];

            // Validate that the method truly is a match
            ParameterInfo [] parameterInfos = methodBase.getParameters();
            if( parameterInfos.length != types.length) {
                continue;
            }

            // Count the number of parameters which match exactly.
            int j = 0;
            for( ; j < types.length; j++) {
                ParameterInfo parameterInfo = parameterInfos[j];
                if( types[j] != parameterInfo.parameterType) {
                    break;
                }
            }

            // A second exact match clears firstCandidate and stops the loop, so the call falls
            // through to the later passes instead of failing. Example: m1(A) and m2(A) with types
            // {A} both match exactly, and the widening pass then weighs them.
            if( j == types.length) {
                if( firstCandidate != null) {
                    // We have two methods with the same parameter types.
                    firstCandidate = null;
                    break;
                }

                firstCandidate = methodBase;
            }
        }

        if( firstCandidate != null) {
            return firstCandidate;
        }

        // Look for a method whose last parameter is a parameter array.
        for( int curIdx = 0; curIdx < match.length; curIdx++) {
            MethodBase currentMethod = match[curIdx];
            ParameterInfo [] curParams = currentMethod.getParameters();
            // The parameter count may be one more than the argument count, allowing an empty
            // trailing list: with parameters (String, int[]) and types {String} the loop below
            // ends at j == 1 and the method is returned.
            if( curParams.length <= types.length + 1 && curParams.length != 0) {
                ParameterInfo varParam = curParams[curParams.length - 1];
                TypeInfo attributeType = TypeResolver.getType( ParamArrayAttribute.class);
                if( varParam == null) {
                    throw new ArgumentNullException("element");
                }
                // A zero-length array of the attribute's Java class, handed to toArray below,
                // where only the resulting length is tested.
                Object[] emptyArray = (Object[]) Array.newInstance( attributeType.getJavaClass(), 0);
                List attributes = new List<>();
                Predicate filter = null;
                // The filter is built whenever the attribute type is not Object; without it every
                // annotation would count as a marker.
                if( attributeType != null && !attributeType.isSameType( TypeResolver.getType( Object.class))) {
                    filter = new AttributeFilter( attributeType);
                }
                // Annotations are read from the last parameter's type, not from the parameter
                // itself.
                Annotation[] annotations = varParam.parameterType.getCustomAttributes();
                if( annotations != null) {
                    for( Annotation annotation : annotations) {
                        // contains keeps each annotation once.
                        if( (filter == null || filter.matches( annotation)) && !attributes.contains( annotation)) {
                            attributes.add( annotation);
                        }
                    }
                }
                if( attributes.toArray( emptyArray).length > 0) {
                    // Leading arguments must equal the fixed parameters and every later one the
                    // array's element type, by reference. Example: (String, int[]) with types
                    // {String, int, int} matches; types {String, int[]} does not, since int[] is
                    // tested against int, so such a call can only be matched by the exact pass.
                    TypeInfo elementType = curParams[curParams.length - 1].parameterType.getElementType();
                    int j = 0;
                    for( ; j < types.length; j++) {
                        if( j < curParams.length - 1 && types[j] != curParams[j].parameterType) {
                            break;
                        }
                        if( j >= curParams.length - 1 && types[j] != elementType) {
                            break;
                        }
                    }
                    if( j == types.length) {
                        // The first qualifying candidate wins; later ones are not compared.
                        return currentMethod;
                    }
                }
            }
        }

        if( (bindingAttr & 0x10000) != 0) {
            // Exact binding was requested, so no widening conversions are tried.
            return null;
        }

        // A candidate of the right arity qualifies when canConvert accepts every argument; each
        // new qualifier is weighed against the best so far.
        MethodBase bestCandidate = null;
        for( int i = 0; i < match.length; i++) {
            MethodBase methodBase = match[i];

            ParameterInfo [] parameterInfos = methodBase.getParameters();
            if( parameterInfos.length != types.length) {
                continue;
            }

            boolean checkElementType = false;
            int j = 0;
            for( ; j < types.length; j++) {
                ParameterInfo parameterInfo = parameterInfos[j];
                boolean convertible = canConvert( types[j], parameterInfo.parameterType);
                if( !convertible && checkElementType && parameterInfo.parameterType.isByRef()) {
                    // Try a widening match against the element type
                    convertible = canConvert( types[j], parameterInfo.parameterType.getElementType());
                }
                if( !convertible) {
                    break;
                }
            }

            if( j == types.length) {
                if( bestCandidate == null) {
                    bestCandidate = methodBase;
                } else {
                    // Choose the more specific of the two candidates
                    ParameterInfo [] bestParams = bestCandidate.getParameters();
                    ParameterInfo [] curParams = methodBase.getParameters();
                    int direction = 0;
                    // Both arrays have types.length entries, so k stays in range.
                    // compareMatchSpecificity(best, cur) is 1 when cur's parameter is more
                    // specific; non-zero results must all agree and zeros are neutral. Example:
                    // best m(Object) against cur m(String) gives 1 and cur wins; m(Object, String)
                    // against m(String, Object) gives 1 then -1 and throws.
                    for( int k = 0; k < bestParams.length; k++) {
                        int newHit = compareMatchSpecificity( bestParams[k].parameterType, curParams[k].parameterType);
                        if( newHit != 0 && direction != 0 && direction != newHit) {
                            throw new AmbiguousMatchException();
                        }
                        if( newHit != 0) {
                            direction = newHit;
                        }
                    }
                    MethodBase chosen;
                    // Labeled block so break choose can leave with chosen set once the declaring
                    // types decide, skipping the flag test.
                    choose: {
                        if( direction != 0) {
                            chosen = direction > 0 ? methodBase : bestCandidate;
                        } else {
                            // Prefer the method declared in the more derived type
                            TypeInfo bestType = bestCandidate.getDeclaringType();
                            TypeInfo curType = methodBase.getDeclaringType();
                            if( bestType != curType) {
                                if( bestType.isSubclassOf( curType)) {
                                    chosen = bestCandidate;
                                    break choose;
                                }
                                if( curType.isSubclassOf( bestType)) {
                                    chosen = methodBase;
                                    break choose;
                                }
                            }
                            // Exactly one candidate with bit 2 of getFlags set loses to the other;
                            // both set or neither set throws AmbiguousMatchException. MethodBase
                            // and ReflectedMethod return 1, so two such methods still tied here
                            // throw.
                            boolean bestFlagged = (bestCandidate.getFlags() & 2) != 0;
                            boolean curFlagged = (methodBase.getFlags() & 2) != 0;
                            if( bestFlagged && !curFlagged) {
                                chosen = methodBase;
                            } else {
                                if( !curFlagged || bestFlagged) {
                                    throw new AmbiguousMatchException();
                                }
                                chosen = bestCandidate;
                            }
                        }
                    }
                    bestCandidate = chosen;
                }
            }
        }

        // Null when no candidate of the right arity accepts all arguments.
        return bestCandidate;
    }
}
