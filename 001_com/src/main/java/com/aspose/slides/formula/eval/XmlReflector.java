/*
 * Builds XML serialization mappings from reflected type metadata, both for whole types and for
 * method parameter lists. reflectType checks its argument, wraps it in TypeData and dispatches on
 * its kind to a per-kind reflect method. Each of those returns a mapping cached in typeScope or
 * creates one through createTypeMapping, which records every new mapping in the shared mappings
 * list. Struct-like types collect fields and properties along their inheritance chain and turn
 * each into an XmlMember through reflectMember, which picks the attribute, text, wildcard, list,
 * choice or element form. New mappings are linked as derived mappings of their base chain and of
 * the object mapping, and extra types registered through addExtraType are also attached to object
 * mappings.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.system.ArgumentException;
import com.aspose.slides.internal.system.ArgumentNullException;
import com.aspose.slides.internal.system.DBNull;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.internal.system.FlagsAttribute;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.SystemException;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.internal.system.reflection.CustomAttributeProvider;
import com.aspose.slides.internal.system.reflection.FieldInfo;
import com.aspose.slides.reflection.MemberInfo;
import com.aspose.slides.internal.system.reflection.PropertyInfo;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.ms.java.system.lang.core.util.helpers.CollectionIterators;
import com.aspose.slides.ms.java.system.lang.core.util.helpers.IntBoxing;
import com.aspose.slides.ms.java.system.lang.core.util.helpers.LongBoxing;

import java.util.Iterator;

/**
 * One instance accumulates state across calls: cached mappings in typeScope, the mappings list,
 * extra types and the choice-name counter. Reflecting the same type again with the same namespace
 * returns the earlier mapping object instead of building a new one.
 */
public class XmlReflector {
    /**
     * Never null after construction, because the constructor replaces null with an empty string.
     * reflectTypeData falls back to it when a caller passes no namespace.
     */
    private String defaultNamespace;
    /**
     * Never null after construction. It is consulted first for type and member attributes;
     * attributes read from the type or member are used only when it returns null.
     */
    private XmlAttributeOverrides overrides;
    /**
     * Created lazily by addExtraType, so null means no extra types. It is turned into an array for
     * the options of each top-level mapping and supplies derived mappings of the object mapping.
     */
    private ArrayList extraTypes;
    /**
     * Caches mappings by type and namespace, and by XML type name and namespace. The per-kind
     * reflect methods look here first, so a type is reflected once per namespace.
     */
    private TypeScope typeScope = new TypeScope();
    /**
     * Starts at 1 and is incremented by each array reflection that has more than one item
     * alternative. This gives names such as ArrayOfChoice1 and then ArrayOfChoice2, and a number
     * is consumed even when an identical mapping is later reused.
     */
    private int choiceCounter = 1;
    /**
     * Every mapping built by createTypeMapping is appended here. The same list object is handed to
     * each top-level mapping through setMappingList, and addExtraType scans it for object
     * mappings.
     */
    private ArrayList mappings = new ArrayList();
    /**
     * While false, the struct, enum, serializable and array reflectors call
     * TypeScope.setTypeProcessing on the type. While true, top-level mapping options get
     * includeInSchema set to false.
     */
    private boolean processing = false;
    /**
     * Format templates with {0}, {1} and {2} placeholders, filled through StringHelper.format when
     * a simple-content base or an XmlText member type is rejected.
     */
    static String cannotSerializeSimpleContentMessage = StringHelper.concatAll(new String[]{"Cannot serialize object of type '{0}'. Base ", "type '{1}' has simpleContent and can be only extended by adding XmlAttribute ", "elements. Please consider changing XmlText member of the base class to string array"});
    static String cannotSerializeXmlTextMessage = StringHelper.concatAll(new String[]{"Cannot serialize object of type '{0}'. ", "Consider changing type of XmlText member '{1}' from '{2}' to string or string array"});
    /**
     * These static Class fields are filled lazily. Each use checks for null, derives the Class
     * from a zero-length array (its component type or the array class itself) and stores it back
     * for later calls.
     */
    static Class xmlIncludeClass;
    static Class xmlElementDeclClass;
    static Class xmlIgnoreClass;
    static Class defaultTextClass;
    static Class xmlElementClass;
    static Class objectArrayClass;
    static Class valueNameClass;
    static Class flagsAttrClass;
    static Class xmlAttributeClass;
    static Class typeInfoClass;
    static Class stringArrayClass;
    static Class xmlNodeClass;
    static Class enumValueClass;
    static Class byteArrayClass;
    static Class objectClass;
    static Class stringClass;
    static Class xmlNodeArrayClass;

    /**
     * Uses no overrides and the empty default namespace; the full constructor applies both
     * defaults.
     */
    public XmlReflector() {
        this((XmlAttributeOverrides)null, (String)null);
    }

    public XmlReflector(String defaultNamespace) {
        this((XmlAttributeOverrides)null, defaultNamespace);
    }

    public XmlReflector(XmlAttributeOverrides overrides) {
        this(overrides, (String)null);
    }

    /**
     * Normalizes both arguments, so the rest of the class can use defaultNamespace and overrides
     * without null checks.
     */
    public XmlReflector(XmlAttributeOverrides overrides, String defaultNamespace) {
        if (defaultNamespace == null) {
            this.defaultNamespace = StringHelper.EMPTY;
        } else {
            this.defaultNamespace = defaultNamespace;
        }

        if (overrides == null) {
            this.overrides = new XmlAttributeOverrides();
        } else {
            this.overrides = overrides;
        }

    }

    /**
     * Read by reflectMethod and reflectTypeData to decide whether the produced options are
     * excluded from the schema.
     */
    boolean getProcessing() {
        return this.processing;
    }

    void setProcessing(boolean value) {
        this.processing = value;
    }

    /**
     * Convenience overloads, each adding one default and forwarding: writeAccessors true, then
     * validate true, then access 3.
     */
    public XmlMembersMapping reflectMethod(String elementName, String elementNamespace, XmlReflectionMember[] members, boolean hasWrapperElement) {
        return this.reflectMethod(elementName, elementNamespace, members, hasWrapperElement, true);
    }

    public XmlMembersMapping reflectMethod(String elementName, String elementNamespace, XmlReflectionMember[] members, boolean hasWrapperElement, boolean writeAccessors) {
        return this.reflectMethod(elementName, elementNamespace, members, hasWrapperElement, writeAccessors, true);
    }

    public XmlMembersMapping reflectMethod(String elementName, String elementNamespace, XmlReflectionMember[] members, boolean hasWrapperElement, boolean writeAccessors, boolean validate) {
        return this.reflectMethod(elementName, elementNamespace, members, hasWrapperElement, writeAccessors, validate, 3);
    }

    /**
     * Maps a parameter-like member list to one XmlMembersMapping. Each member that is not ignored
     * becomes an XmlElementDecl named after the member and placed in elementNamespace, and the
     * mapping shares this instance's mappings list and extra types.
     */
    public XmlMembersMapping reflectMethod(String elementName, String elementNamespace, XmlReflectionMember[] members, boolean hasWrapperElement, boolean writeAccessors, boolean validate, int access) {
        ArrayList elementDecls = new ArrayList();

        // The loop index is the position in the original array, so ignored members leave gaps. For
        // members [a, ignored b, c], a gets index 0 and c gets index 2, while both see all three
        // members as siblings.
        for(int i = 0; i < members.length; ++i) {
            if (!members[i].getAttributes().isIgnore()) {
                // A null declaring type is passed, so a member here that carries
                // XmlChoiceIdentifier fails inside reflectChoiceMembers.
                XmlMember xmember = this.reflectMember((TypeInfo)null, members[i], elementNamespace);
                xmember.setIndex(i);
                xmember.setSiblings(members);
                // The declaration keeps the member name as given; only the wrapper element name
                // below is passed through toXmlName.
                XmlElementDecl elementDecl = new XmlElementDecl(members[i].getMemberName(), elementNamespace, xmember, false);
                elementDecls.addItem(elementDecl);
            }
        }

        String source = XmlNameHelper.toXmlName(elementName);
        // This is the lazy Class cache pattern, needed so toArray can build an XmlElementDecl[]
        // that the constructor accepts.
        Class toCls = xmlElementDeclClass;
        if (toCls == null) {
            toCls = (new XmlElementDecl[0]).getClass().getComponentType();
            xmlElementDeclClass = toCls;
        }

        XmlMembersMapping mapping = new XmlMembersMapping(source, elementNamespace, hasWrapperElement, false, (XmlElementDecl[])AbstractArray.getUnderlying(elementDecls.toArray(ClassUtil.getType(toCls))));
        mapping.setMappingList(this.mappings);
        mapping.setOrdinal(1);
        // A snapshot of the extra types at this moment; types added later are not seen by this
        // mapping's options.
        TypeInfo[] types = null;
        if (this.extraTypes != null) {
            ArrayList objs = this.extraTypes;
            Class typeCls = typeInfoClass;
            if (typeCls == null) {
                typeCls = (new TypeInfo[0]).getClass().getComponentType();
                typeInfoClass = typeCls;
            }

            types = (TypeInfo[])AbstractArray.getUnderlying(objs.toArray(ClassUtil.getType(typeCls)));
        }

        mapping.setOptions(new XmlMembersOptions(source, hasWrapperElement, members, false, true, elementNamespace, types));
        // While processing is set, the options are marked to stay out of the generated schema.
        if (this.getProcessing()) {
            mapping.getOptions().setIncludeInSchema(false);
        }

        return mapping;
    }

    public XmlTypeMapping reflectType(TypeInfo type) {
        return this.reflectType(type, (XmlRootInfo)null, (String)null);
    }

    public XmlTypeMapping reflectType(TypeInfo type, String defaultNamespace) {
        return this.reflectType(type, (XmlRootInfo)null, defaultNamespace);
    }

    public XmlTypeMapping reflectType(TypeInfo type, XmlRootInfo root) {
        return this.reflectType(type, root, (String)null);
    }

    /**
     * Rejects null and void before anything is cached, then hands off to the TypeData-based path
     * with the optional root and namespace.
     */
    public XmlTypeMapping reflectType(TypeInfo type, XmlRootInfo root, String defaultNamespace) {
        if (type == null) {
            throw new ArgumentNullException("type");
        } else if (type == ClassUtil.getType(void.class)) {
            throw new UnsupportedOperationException(StringHelper.concatAll(new String[]{"The type ", type.getFullName(), " may not be serialized."}));
        } else {
            return this.reflectTypeData(TypeDataFactory.createTypeData(type), root, defaultNamespace);
        }
    }

    XmlTypeMapping reflectTypeData(TypeData typeData, String defaultNamespace) {
        return this.reflectTypeData(typeData, (XmlRootInfo)null, defaultNamespace);
    }

    /**
     * Shared entry for all type reflection. It resolves the namespace, dispatches on the type
     * kind, and then stamps the returned mapping with its type name, the shared mapping list, an
     * ordinal and fresh options.
     */
    private XmlTypeMapping reflectTypeData(TypeData typeData, XmlRootInfo root, String defaultNamespace) {
        if (typeData == null) {
            throw new ArgumentNullException("typeData");
        } else if (typeData.getType() == null) {
            throw new ArgumentException("Specified TypeData instance does not have Type set.");
        } else {
            // The namespace is resolved in order: the argument, then the instance default, then an
            // empty string.
            if (defaultNamespace == null) {
                defaultNamespace = this.defaultNamespace;
            }

            if (defaultNamespace == null) {
                defaultNamespace = StringHelper.EMPTY;
            }

            try {
                XmlTypeMapping map;
                // Kinds 1 to 6 each go to their own reflector: 1 primitive, 2 enum, 3 array or
                // collection, 4 struct, 5 serializable, 6 XML node. Any other kind is unsupported.
                switch(typeData.getKind()) {
                    case 1:
                        map = this.reflectPrimitiveType(typeData, root, defaultNamespace);
                        break;
                    case 2:
                        map = this.reflectEnumType(typeData, root, defaultNamespace);
                        break;
                    case 3:
                        // Top-level arrays start at nesting level 0 with no member attributes, so
                        // the array-item lookup inside uses an empty attribute set.
                        map = this.reflectArrayType(typeData, root, defaultNamespace, (XmlAttributes)null, 0);
                        break;
                    case 4:
                        map = this.reflectStructType(typeData, root, defaultNamespace);
                        break;
                    case 5:
                        map = this.reflectSerializableType(typeData, root, defaultNamespace);
                        break;
                    case 6:
                        map = this.reflectXmlNodeType(typeData, root, defaultNamespace);
                        break;
                    default:
                        throw new UnsupportedOperationException(StringHelper.concatAll(new String[]{"Type ", typeData.getType().getFullName(), " not supported for XML stialization"}));
                }

                // These setters run on every call, including when the reflector returned a cached
                // mapping, so the options of a shared mapping object are replaced on each
                // top-level reflection.
                map.setTypeName(typeData.getType().toString());
                map.setMappingList(this.mappings);
                map.setOrdinal(1);
                TypeInfo[] types = null;
                if (this.extraTypes != null) {
                    ArrayList objs = this.extraTypes;
                    Class typeCls = typeInfoClass;
                    if (typeCls == null) {
                        typeCls = (new TypeInfo[0]).getClass().getComponentType();
                        typeInfoClass = typeCls;
                    }

                    types = (TypeInfo[])AbstractArray.getUnderlying(objs.toArray(ClassUtil.getType(typeCls)));
                }

                map.setOptions(new XmlTypeOptions(typeData.getType(), root, this.overrides, defaultNamespace, types));
                if (this.getProcessing()) {
                    map.getOptions().setIncludeInSchema(false);
                }

                return map;
            } catch (InvalidOperationException ex) {
                throw new InvalidOperationException(StringHelper.formatWithProvider(CultureInfo.getInvariantCulture(), "There was an error reflecting type '{0}'.", new Object[]{typeData.getType().getFullName()}), ex);
            }
        }
    }

    /**
     * Creates and registers a new mapping, resolving its element name, namespace, XML type name,
     * type namespace, schema flag and nullability from root and type attributes. For a type with
     * XmlType name "Bar" and namespace "t", no root and typeNs "d", the result has element name
     * "Bar", ns "d" and type namespace "t".
     */
    private XmlTypeMapping createTypeMapping(TypeData td, XmlRootInfo root, String name, String typeNs) {
        String ns = typeNs;
        String xmlTypeNamespace = null;
        boolean includeInSchema = true;
        XmlAttributes satts = null;
        boolean isNullable = this.isNullable(td);
        // Callers pass a name only for arrays; otherwise the TypeData's XML type name is used.
        if (name == null) {
            name = td.getXmlType();
        }

        // Anonymous types skip the overrides lookup and read their attributes from the type
        // directly below.
        if (!td.isAnonymous()) {
            if (this.overrides != null) {
                satts = this.overrides.getTypeAttributes(td.getType());
            }

            // Kind 1 types may not carry override type attributes; any non-null override set for
            // them is rejected.
            if (satts != null && td.getKind() == 1) {
                throw new InvalidOperationException(StringHelper.concatAll(new String[]{"XmlRoot and XmlType attributes may not be specified for the type ", td.getFullTypeName()}));
            }
        }

        if (satts == null) {
            satts = new XmlAttributes(td.getType());
        }

        // An XmlRoot from the type applies only when the caller supplied no root, so an explicit
        // root always wins.
        if (satts.getXmlRoot() != null && root == null) {
            root = satts.getXmlRoot();
        }

        if (satts.getXmlType() != null) {
            // An empty XmlType namespace counts as absent, so the type namespace then falls back
            // to ns below.
            if (satts.getXmlType().getNamespace() != null && !satts.getXmlType().getNamespace().equals("")) {
                xmlTypeNamespace = satts.getXmlType().getNamespace();
            }

            if (satts.getXmlType().getTypeName() != null && !StringHelper.equalsString(satts.getXmlType().getTypeName(), StringHelper.EMPTY)) {
                name = XmlNameHelper.toXmlName(satts.getXmlType().getTypeName());
            }

            includeInSchema = satts.getXmlType().getIncludeInSchema();
        }

        String elementName = name;
        if (root != null) {
            // A non-empty root name replaces only the element name. The XML type name kept in name
            // is unaffected, and an empty root name keeps the type's name.
            if (root.getName().length() != 0) {
                elementName = XmlNameHelper.toXmlName(root.getName());
            }

            if (root.getNamespace() != null && !root.getNamespace().equals("")) {
                ns = root.getNamespace();
            }

            // The root's nullability replaces the value computed from the type, whether the root
            // came from the caller or from the type's XmlRoot.
            isNullable = root.isNullable();
        }

        if (ns == null) {
            ns = "";
        }

        if (xmlTypeNamespace == null) {
            xmlTypeNamespace = ns;
        }

        XmlTypeMapping map;
        switch(td.getKind()) {
            case 1:
                // Kind 1 types without their own XML type get a fixed WSDL types namespace as
                // their type namespace instead of xmlTypeNamespace.
                if (!td.hasXmlType()) {
                    map = new XmlTypeMapping(elementName, ns, td, name, "http://microsoft.com/wsdl/types/");
                } else {
                    map = new XmlTypeMapping(elementName, ns, td, name, xmlTypeNamespace);
                }
                break;
            case 5:
                // Kind 5 is the only kind that gets the XmlSerializableMapping subclass, which
                // also keeps the root.
                map = new XmlSerializableMapping(root, elementName, ns, td, name, xmlTypeNamespace);
                break;
            default:
                map = new XmlTypeMapping(elementName, ns, td, name, xmlTypeNamespace);
        }

        map.setIncludeInSchema(includeInSchema);
        map.setNullable(isNullable);
        // Each newly created mapping is appended to the shared list exactly once, here. Cache hits
        // in the reflect methods never reach this point.
        this.mappings.addItem(map);
        return map;
    }

    /**
     * Looks up or creates the mapping of a base or declaring type through the struct path,
     * bypassing kind dispatch and the error wrapping in reflectTypeData.
     */
    private XmlTypeMapping reflectNestedType(TypeInfo type, XmlRootInfo root, String defaultNamespace) {
        return this.reflectStructType(TypeDataFactory.createTypeData(type), root, defaultNamespace);
    }

    /**
     * Builds a struct mapping whose schema is an element sequence of the type's members, then
     * links base, derived and included types. The mapping is cached before its members are
     * reflected, so a member whose type refers back to this type gets the partly built mapping
     * instead of recursing without end.
     */
    private XmlTypeMapping reflectStructType(TypeData typeData, XmlRootInfo root, String defaultNamespace) {
        TypeInfo type = typeData.getType();
        String typeNamespace = this.getTypeNamespace(typeData, root, defaultNamespace);
        // getTypeNamespace predicts the namespace the mapping will be stored under, so a repeat
        // call for the same type finds it here.
        XmlTypeMapping mapping = this.typeScope.getMapping(type, typeNamespace);
        if (mapping != null) {
            return mapping;
        }

        if (!this.processing) {
            TypeScope.setTypeProcessing(type, false);
        }

        mapping = this.createTypeMapping(typeData, root, (String)null, defaultNamespace);
        this.typeScope.addMapping(mapping, type, mapping.getXmlTypeNamespace());
        this.typeScope.addNamedMapping(mapping, mapping.getXmlType(), mapping.getXmlTypeNamespace());
        XmlElementSequence elements = new XmlElementSequence();
        // The schema is attached while still empty and filled in place below, so recursive lookups
        // already see the sequence object.
        mapping.setSchema(elements);
        List members = this.collectMembers(type);
        // Stays null until the first member with an explicit order, then records whether that
        // order is non-negative. Orders [none, 2, 5] give true and lead to sorting, while [3, -1]
        // fails on the second value.
        Boolean sequence = null;
        Iterator iterator = CollectionIterators.iterate(members);

        // either every member has an explicit order or none has
        while(iterator.hasNext()) {
            Integer order = ((XmlReflectionMember)iterator.next()).getAttributes().getOrder();
            if (sequence == null) {
                if (order != null) {
                    sequence = order.intValue() >= 0;
                }
                continue;
            }

            if (order != null && sequence.booleanValue() != order.intValue() >= 0) {
                throw new InvalidOperationException("Inconsistent XML sequence was detected. If there are XmlElement/XmlArray/XmlAnyElement attributes with explicit Order, then every other member must have an explicit order too.");
            }
        }

        // Members are sorted only when explicit non-negative orders were found; otherwise the
        // inheritance order from collectMembers is kept.
        if (ObjectHelper.objectEquals(sequence, true)) {
            members.sort(new MemberOrderComparer(this));
        }

        iterator = CollectionIterators.iterate(members);

        while(iterator.hasNext()) {
            XmlReflectionMember rmember = (XmlReflectionMember)iterator.next();
            if (rmember == null) {
                continue;
            }

            // Members default to the type namespace of the mapping being built.
            String elementNs = mapping.getXmlTypeNamespace();
            if (rmember.getAttributes().isIgnore()) {
                continue;
            }

            // A member inherited from another class takes the type namespace of its declaring
            // class's mapping. When B extends A and A's mapping uses namespace "x", A's fields
            // inside B's sequence are placed in "x".
            if (rmember.getDeclaringType() != null && rmember.getDeclaringType() != type) {
                elementNs = this.reflectNestedType(rmember.getDeclaringType(), root, defaultNamespace).getXmlTypeNamespace();
            }

            try {
                XmlMember xmember = this.reflectMember(type, rmember, elementNs);
                xmember.setDeclaringType(type);
                elements.addMember(xmember);
            } catch (SystemException ex) {
                throw new InvalidOperationException(StringHelper.formatWithProvider(CultureInfo.getInvariantCulture(), StringHelper.concatAll(new String[]{"There was an error", " reflecting field '{0}'."}), new Object[]{rmember.getMemberName()}), ex);
            }
        }

        Class objectCls = objectClass;
        if (objectCls == null) {
            objectCls = (new Object[0]).getClass().getComponentType();
            objectClass = objectCls;
        }

        // Only the mapping for Object receives the extra types here, each as a derived mapping
        // reflected in this default namespace.
        if (type == ClassUtil.getType(objectCls) && this.extraTypes != null) {
            iterator = CollectionIterators.iterate(this.extraTypes);

            while(iterator.hasNext()) {
                TypeInfo et = (TypeInfo)iterator.next();
                mapping.getDerivedMappings().addItem(this.reflectType(et, defaultNamespace));
            }
        }

        // A base mapping is linked only when the base is not Object. In that case, the derived
        // sequence is marked unordered unless the base has simple content.
        if (type.getBaseType() != null) {
            XmlTypeMapping bmapping = this.reflectNestedType(type.getBaseType(), root, defaultNamespace);
            ObjectMap baseSchema = bmapping.getSchema();
            XmlElementSequence baseElements = baseSchema instanceof XmlElementSequence ? (XmlElementSequence)baseSchema : null;
            TypeInfo baseType = type.getBaseType();
            objectCls = objectClass;
            if (objectCls == null) {
                objectCls = (new Object[0]).getClass().getComponentType();
                objectClass = objectCls;
            }

            if (baseType != ClassUtil.getType(objectCls)) {
                mapping.setBaseMapping(bmapping);
                if (!baseElements.hasSimpleContent()) {
                    elements.setOrdered(false);
                }
            }

            // The derived mapping is registered up the whole base chain even when the base is
            // Object.
            this.addDerivedMapping(bmapping, mapping);
            // A type deriving from a simple-content base must end with exactly one member in its
            // own sequence; any other count is rejected with the template message.
            if (baseElements.hasSimpleContent() && elements.getMembers() != null && elements.getMembers().size() != 1) {
                throw new InvalidOperationException(StringHelper.format(cannotSerializeSimpleContentMessage, new Object[]{mapping.getTypeData().getTypeName(), mapping.getBaseMapping().getTypeData().getTypeName()}));
            }
        }

        // Included types are reflected only so they are created and cached; the returned mappings
        // are not used here.
        this.reflectIncludedTypes(type, defaultNamespace);
        // An XmlText member on a type without simple content must be of type string, string[],
        // XmlNode[] or Object[]. Each branch tests the next allowed type and throws after the last
        // one fails.
        if (elements.getTextMember() != null && !elements.hasSimpleContent()) {
            XmlMember textMember = elements.getTextMember();
            TypeInfo memberType = textMember.getTypeData().getType();
            Class checkCls = stringClass;
            if (checkCls == null) {
                checkCls = (new String[0]).getClass().getComponentType();
                stringClass = checkCls;
            }

            if (memberType != ClassUtil.getType(checkCls)) {
                memberType = textMember.getTypeData().getType();
                checkCls = stringArrayClass;
                if (checkCls == null) {
                    checkCls = (new String[0]).getClass();
                    stringArrayClass = checkCls;
                }

                if (memberType != ClassUtil.getType(checkCls)) {
                    memberType = textMember.getTypeData().getType();
                    checkCls = xmlNodeArrayClass;
                    if (checkCls == null) {
                        checkCls = (new XmlNode[0]).getClass();
                        xmlNodeArrayClass = checkCls;
                    }

                    if (memberType != ClassUtil.getType(checkCls)) {
                        memberType = textMember.getTypeData().getType();
                        checkCls = objectArrayClass;
                        if (checkCls == null) {
                            checkCls = (new Object[0]).getClass();
                            objectArrayClass = checkCls;
                        }

                        if (memberType != ClassUtil.getType(checkCls)) {
                            throw new InvalidOperationException(StringHelper.format(cannotSerializeXmlTextMessage, new Object[]{mapping.getTypeData().getTypeName(), textMember.getName(), textMember.getTypeData().getTypeName()}));
                        }
                    }
                }
            }
        }

        return mapping;
    }

    /**
     * Adds derivedMapping, and everything already derived from it, to baseMapping and then to each
     * mapping up the base chain. At the top of the chain it is also added to the object mapping.
     * For C extends B extends A, linking C under B adds it to B, then to A, then to the object
     * mapping, since A has no base mapping.
     */
    private void addDerivedMapping(XmlTypeMapping baseMapping, XmlTypeMapping derivedMapping) {
        baseMapping.getDerivedMappings().addItem(derivedMapping);
        baseMapping.getDerivedMappings().addRange(derivedMapping.getDerivedMappings());
        if (baseMapping.getBaseMapping() != null) {
            this.addDerivedMapping(baseMapping.getBaseMapping(), derivedMapping);
        } else {
            Class objectCls = objectClass;
            if (objectCls == null) {
                objectCls = (new Object[0]).getClass().getComponentType();
                objectClass = objectCls;
            }

            // reflectType on Object returns the cached object mapping after its first creation.
            // The identity check keeps the object mapping from listing a derived type twice when
            // it is itself the top of the chain.
            XmlTypeMapping objectMapping = this.reflectType(ClassUtil.getType(objectCls));
            if (objectMapping != baseMapping) {
                objectMapping.getDerivedMappings().addItem(derivedMapping);
            }
        }
    }

    /**
     * Computes the namespace a type is cached under. An XmlType namespace wins for every kind
     * except 2 (enum). Next comes the caller's root namespace, or else the type's XmlRoot
     * namespace, then defaultNamespace, and finally an empty string.
     */
    private String getTypeNamespace(TypeData typeData, XmlRootInfo root, String defaultNamespace) {
        String ns = null;
        XmlAttributes satts = null;
        if (!typeData.isAnonymous() && this.overrides != null) {
            satts = this.overrides.getTypeAttributes(typeData.getType());
        }

        if (satts == null) {
            satts = new XmlAttributes(typeData.getType());
        }

        if (satts.getXmlType() != null && satts.getXmlType().getNamespace() != null && !satts.getXmlType().getNamespace().equals("") && typeData.getKind() != 2) {
            ns = satts.getXmlType().getNamespace();
        }

        if (ns != null && ns.length() != 0) {
            return ns;
        }

        // As in createTypeMapping, the type's XmlRoot is used only when the caller passed no root.
        if (satts.getXmlRoot() != null && root == null) {
            root = satts.getXmlRoot();
        }

        if (root != null && root.getNamespace() != null && !root.getNamespace().equals("") && root.getNamespace().length() != 0) {
            return root.getNamespace();
        }

        if (defaultNamespace == null) {
            return "";
        }

        return defaultNamespace;
    }

    /**
     * Recurses into an element type at the given nesting level, always as kind 3, passing on the
     * member attributes so deeper XmlArrayItem entries can apply.
     */
    private XmlTypeMapping reflectArrayItem(TypeInfo type, XmlRootInfo root, String defaultNamespace, XmlAttributes atts, int nestingLevel) {
        return this.reflectArrayType(TypeDataFactory.createTypeData(type), root, defaultNamespace, atts, nestingLevel);
    }

    /**
     * Builds an array mapping whose schema is a choice of item alternatives taken from the
     * XmlArrayItem attributes at this nesting level, or one default item. It names the array type
     * and reuses an existing mapping with the same name, schema and type. The mapping is
     * registered by name only and attached under the object mapping.
     */
    private XmlTypeMapping reflectArrayType(TypeData typeData, XmlRootInfo root, String defaultNamespace, XmlAttributes atts, int nestingLevel) {
        TypeInfo type = typeData.getType();
        ChoiceElement choice = new ChoiceElement();
        if (!this.processing) {
            TypeScope.setTypeProcessing(type, true);
        }

        if (atts == null) {
            atts = new XmlAttributes();
        }

        TypeInfo elementType = typeData.getElementType();
        // True only when the array type and its element type are both real arrays, such as
        // int[][]. A collection whose items are arrays does not count.
        boolean isNestedArray = type.isArray() && TypeDataFactory.createTypeData(elementType).getKind() == 3 && elementType.isArray();
        XmlItemList items = new XmlItemList();
        Iterator iterator = CollectionIterators.iterate(atts.getXmlArrayItems());

        while(iterator.hasNext()) {
            XmlArrayItemAttr arrayItem = (XmlArrayItemAttr)iterator.next();
            // This namespace-with-form-2 check runs before the level filter, so it applies to item
            // attributes of every nesting level.
            if (arrayItem.getNamespace() != null && !arrayItem.getNamespace().equals("") && arrayItem.getForm() == 2) {
                throw new InvalidOperationException("XmlArrayItemAttribute.Form must not be Unqualified when it has an explicit Namespace value.");
            }

            // Each call uses only the item attributes of its own level; level 0 applies to the
            // outer array and level 1 to its element arrays.
            if (arrayItem.getNestingLevel() != nestingLevel) {
                continue;
            }

            TypeInfo itemType;
            // An item type of null or Object means the array's element type; any other declared
            // type replaces it.
            if (arrayItem.getType() != null) {
                Class itemCls = arrayItem.getType();
                Class objectCls = objectClass;
                if (objectCls == null) {
                    objectCls = (new Object[0]).getClass().getComponentType();
                    objectClass = objectCls;
                }

                if (!itemCls.equals(objectCls)) {
                    itemType = ClassUtil.getType(arrayItem.getType());
                } else {
                    itemType = elementType;
                }
            } else {
                itemType = elementType;
            }

            XmlItem item = new XmlItem((XmlElementMember)null, TypeDataFactory.createTypeData(itemType, arrayItem.getDataType()));
            // An empty explicit namespace falls back to the default, and null becomes an empty
            // string. Form 2 then clears it to empty again.
            item.setNamespace(arrayItem.getNamespace() != null && !arrayItem.getNamespace().equals("") ? arrayItem.getNamespace() : defaultNamespace);
            if (item.getNamespace() == null) {
                item.setNamespace("");
            }

            item.setForm(arrayItem.getForm());
            if (arrayItem.getForm() == 2) {
                item.setNamespace(StringHelper.EMPTY);
            }

            // An item is nullable only when the attribute asks for it and the item type can hold
            // null.
            item.setNullable(arrayItem.isNullable() && this.isNullable(item.getTypeData()));
            item.setNestingLevel(arrayItem.getNestingLevel());
            // For nested arrays the recursion raises nestingLevel by one, so an int[][] with item
            // attributes at levels 0 and 1 maps each array level with its own attributes.
            if (isNestedArray) {
                item.setMapping(this.reflectArrayItem(itemType, (XmlRootInfo)null, item.getNamespace(), atts, nestingLevel + 1));
            } else if (item.getTypeData().isComplexType()) {
                item.setMapping(this.reflectType(itemType, (XmlRootInfo)null, item.getNamespace()));
            }

            // The element name comes from the attribute name first, then from the element name of
            // the item's mapping, then from the item type's XML type name.
            if (arrayItem.getElementName().length() != 0) {
                item.setElementName(XmlNameHelper.toXmlName(arrayItem.getElementName()));
            } else if (item.getMapping() != null) {
                item.setElementName(item.getMapping().getElementName());
            } else {
                item.setElementName(TypeDataFactory.createTypeData(itemType).getXmlType());
            }

            items.addItem(item);
        }

        // When no attribute applied at this level, one item of the element type is built with the
        // default namespace and type-based nullability.
        if (items.size() == 0) {
            XmlItem item = new XmlItem((XmlElementMember)null, TypeDataFactory.createTypeData(elementType));
            if (isNestedArray) {
                item.setMapping(this.reflectArrayItem(elementType, (XmlRootInfo)null, defaultNamespace, atts, nestingLevel + 1));
            } else if (item.getTypeData().isComplexType()) {
                item.setMapping(this.reflectType(elementType, (XmlRootInfo)null, defaultNamespace));
            }

            if (item.getMapping() != null) {
                // Unlike attribute items, the default item is named after the mapping's XML type,
                // not its element name.
                item.setElementName(item.getMapping().getXmlType());
            } else {
                item.setElementName(TypeDataFactory.createTypeData(elementType).getXmlType());
            }

            item.setNamespace(defaultNamespace != null ? defaultNamespace : "");
            item.setNullable(this.isNullable(item.getTypeData()));
            items.addItem(item);
        }

        choice.setAlternatives(items);
        String xmlName;
        // With several alternatives, the counter gives a fresh ArrayOfChoiceN name. With one,
        // getArrayName derives the name from the item's mapping type name or its element name.
        if (items.size() > 1) {
            xmlName = StringHelper.concatObjects(new Object[]{"ArrayOfChoice", IntBoxing.box(this.choiceCounter++)});
        } else {
            XmlItem item0 = (XmlItem)items.get_Item(0);
            if (item0.getMapping() != null) {
                xmlName = TypeDataFactory.getArrayName(item0.getMapping().getXmlType());
            } else {
                xmlName = TypeDataFactory.getArrayName(item0.getElementName());
            }
        }

        int count = 1;
        String name = xmlName;

        // find a free type name, reusing an identical existing mapping
        do {
            // Each retry appends a number to the base name rather than to the last attempt. If
            // "ArrayOfX" belongs to a different mapping, "ArrayOfX1" is tried next, then
            // "ArrayOfX2".
            XmlTypeMapping found = this.typeScope.findMapping(name, defaultNamespace);
            if (found == null) {
                count = -1;
            } else {
                // A taken name is reused only when both the choice schema and the CLR type match.
                // Otherwise the search goes on to the next suffix.
                if (choice.equals(found.getSchema()) && typeData.getType() == found.getTypeData().getType()) {
                    return found;
                }

                name = StringHelper.concatObjects(new Object[]{xmlName, IntBoxing.box(count++)});
            }
        } while(count != -1);

        XmlTypeMapping map = this.createTypeMapping(typeData, root, name, defaultNamespace);
        map.setSchema(choice);
        Class includeCls = xmlIncludeClass;
        if (includeCls == null) {
            includeCls = (new XmlIncludeAttribute[0]).getClass().getComponentType();
            xmlIncludeClass = includeCls;
        }

        // XmlInclude attributes declared on the array type itself (not inherited) are reflected,
        // and each resulting mapping is added under the object mapping.
        XmlIncludeAttribute[] includes = (XmlIncludeAttribute[])type.getCustomAttributes(ClassUtil.getType(includeCls), false);
        Class objectCls = objectClass;
        if (objectCls == null) {
            objectCls = (new Object[0]).getClass().getComponentType();
            objectClass = objectCls;
        }

        XmlTypeMapping rtm = this.reflectType(ClassUtil.getType(objectCls));

        for(int i = 0; i < includes.length; ++i) {
            TypeInfo etype = ClassUtil.getType(includes[i].getIncludedType());
            rtm.getDerivedMappings().addItem(this.reflectType(etype, (XmlRootInfo)null, defaultNamespace));
        }

        // The array mapping is registered by name and namespace only, so the name search above is
        // how later calls find it, not getMapping.
        this.typeScope.addNamedMapping(map, name, defaultNamespace);
        objectCls = objectClass;
        if (objectCls == null) {
            objectCls = (new Object[0]).getClass().getComponentType();
            objectClass = objectCls;
        }

        this.reflectType(ClassUtil.getType(objectCls)).getDerivedMappings().addItem(map);
        return map;
    }

    /**
     * Caches or creates a mapping for an XML node type. Its base type goes through full
     * reflectType dispatch, is linked as base mapping unless it is Object, and receives this
     * mapping as derived.
     */
    private XmlTypeMapping reflectXmlNodeType(TypeData typeData, XmlRootInfo rootAtt, String defaultNamespace) {
        TypeInfo type = typeData.getType();
        String typeNamespace = this.getTypeNamespace(typeData, rootAtt, defaultNamespace);
        XmlTypeMapping mapping = this.typeScope.getMapping(type, typeNamespace);
        if (mapping != null) {
            return mapping;
        } else {
            mapping = this.createTypeMapping(typeData, rootAtt, (String)null, defaultNamespace);
            this.typeScope.addMapping(mapping, type, mapping.getXmlTypeNamespace());
            if (type.getBaseType() != null) {
                XmlTypeMapping baseMapping = this.reflectType(type.getBaseType(), rootAtt, defaultNamespace);
                TypeInfo baseType = type.getBaseType();
                Class objectCls = objectClass;
                if (objectCls == null) {
                    objectCls = (new Object[0]).getClass().getComponentType();
                    objectClass = objectCls;
                }

                if (baseType != ClassUtil.getType(objectCls)) {
                    mapping.setBaseMapping(baseMapping);
                }

                this.addDerivedMapping(baseMapping, mapping);
            }

            return mapping;
        }
    }

    /**
     * Kind 1 types only need a cached or new mapping. No schema is attached and no derived links
     * are made.
     */
    private XmlTypeMapping reflectPrimitiveType(TypeData typeData, XmlRootInfo rootAtt, String defaultNamespace) {
        TypeInfo type = typeData.getType();
        String typeNamespace = this.getTypeNamespace(typeData, rootAtt, defaultNamespace);
        XmlTypeMapping mapping = this.typeScope.getMapping(type, typeNamespace);
        if (mapping != null) {
            return mapping;
        } else {
            mapping = this.createTypeMapping(typeData, rootAtt, (String)null, defaultNamespace);
            this.typeScope.addMapping(mapping, type, mapping.getXmlTypeNamespace());
            return mapping;
        }
    }

    /**
     * Builds an enumeration mapping listing each non-ignored constant with its XML name, constant
     * name and numeric value, plus a flags marker. The mapping is never nullable, is cached before
     * the values are read, and is added under the object mapping.
     */
    private XmlTypeMapping reflectEnumType(TypeData typeData, XmlRootInfo rootAtt, String defaultNamespace) {
        TypeInfo type = typeData.getType();
        String typeNamespace = this.getTypeNamespace(typeData, rootAtt, defaultNamespace);
        XmlTypeMapping mapping = this.typeScope.getMapping(type, typeNamespace);
        if (mapping != null) {
            return mapping;
        } else {
            if (!this.processing) {
                TypeScope.setTypeProcessing(type, false);
            }

            mapping = this.createTypeMapping(typeData, rootAtt, (String)null, defaultNamespace);
            mapping.setNullable(false);
            this.typeScope.addMapping(mapping, type, mapping.getXmlTypeNamespace());
            ArrayList values = new ArrayList();

            // Constants are visited in the order EnumBase.getNames returns them, and each name is
            // resolved to its static field so attributes can be read from it.
            for (String enumName : EnumBase.getNames(type)) {
                FieldInfo fi = type.getField(enumName);
                String valueXmlName = null;
                Class ignoreCls = xmlIgnoreClass;
                if (ignoreCls == null) {
                    ignoreCls = (new XmlIgnoreAttribute[0]).getClass().getComponentType();
                    xmlIgnoreClass = ignoreCls;
                }

                if (!fi.isDefined(ClassUtil.getType(ignoreCls), false)) {
                    Class valueNameCls = valueNameClass;
                    if (valueNameCls == null) {
                        valueNameCls = (new ValueNameAttribute[0]).getClass().getComponentType();
                        valueNameClass = valueNameCls;
                    }

                    // Only the first ValueName attribute counts. Without one, the constant's own
                    // name is used, so a constant B marked with name "b2" becomes ("b2", "B",
                    // value).
                    Object[] valueNameAtts = fi.getCustomAttributes(ClassUtil.getType(valueNameCls), false);
                    if (valueNameAtts.length > 0) {
                        valueXmlName = ((ValueNameAttribute)valueNameAtts[0]).getName();
                    }

                    if (valueXmlName == null) {
                        valueXmlName = enumName;
                    }

                    Object val = fi.getValue((Object)null);
                    long initialValue = 0L;
                    long value;
                    // When the field value is an enum object, its number is looked up by constant
                    // name through EnumBase; otherwise the value is converted to a long directly.
                    if (ClassUtil.getType(val.getClass()).isEnum()) {
                        value = EnumBase.getValue(val.getClass(), enumName);
                    } else {
                        value = TypeConverter.toLongValue(val);
                    }

                    values.addItem(new EnumValue(valueXmlName, enumName, value));
                }
            }

            Class flagsCls = flagsAttrClass;
            if (flagsCls == null) {
                flagsCls = (new FlagsAttribute[0]).getClass().getComponentType();
                flagsAttrClass = flagsCls;
            }

            // Flags status is read from the Flags attribute on the type, not inherited.
            boolean isFlags = type.isDefined(ClassUtil.getType(flagsCls), false);
            Class enumValueCls = enumValueClass;
            if (enumValueCls == null) {
                enumValueCls = (new EnumValue[0]).getClass().getComponentType();
                enumValueClass = enumValueCls;
            }

            mapping.setSchema(new XmlEnumeration((EnumValue[])AbstractArray.getUnderlying(values.toArray(ClassUtil.getType(enumValueCls))), isFlags));
            Class objectCls = objectClass;
            if (objectCls == null) {
                objectCls = (new Object[0]).getClass().getComponentType();
                objectClass = objectCls;
            }

            this.reflectType(ClassUtil.getType(objectCls)).getDerivedMappings().addItem(mapping);
            return mapping;
        }
    }

    /**
     * Caches or creates a kind 5 mapping; createTypeMapping builds the serializable subclass for
     * it, and no schema or base linking is done here.
     */
    private XmlTypeMapping reflectSerializableType(TypeData typeData, XmlRootInfo rootAtt, String defaultNamespace) {
        TypeInfo type = typeData.getType();
        String typeNamespace = this.getTypeNamespace(typeData, rootAtt, defaultNamespace);
        XmlTypeMapping mapping = this.typeScope.getMapping(type, typeNamespace);
        if (mapping != null) {
            return mapping;
        } else {
            if (!this.processing) {
                TypeScope.setTypeProcessing(type, false);
            }

            mapping = this.createTypeMapping(typeData, rootAtt, (String)null, defaultNamespace);
            this.typeScope.addMapping(mapping, type, mapping.getXmlTypeNamespace());
            return mapping;
        }
    }

    /**
     * Reflects each type named by XmlInclude attributes declared on this type (inherited ones
     * excluded), for its caching side effect only.
     */
    private void reflectIncludedTypes(TypeInfo type, String defaultNamespace) {
        Class includeCls = xmlIncludeClass;
        if (includeCls == null) {
            includeCls = (new XmlIncludeAttribute[0]).getClass().getComponentType();
            xmlIncludeClass = includeCls;
        }

        XmlIncludeAttribute[] includes = (XmlIncludeAttribute[])type.getCustomAttributes(ClassUtil.getType(includeCls), false);

        for(int i = 0; i < includes.length; ++i) {
            this.reflectType(ClassUtil.getType(includes[i].getIncludedType()), (XmlRootInfo)null, defaultNamespace);
        }

    }

    /**
     * Lists the serializable fields and properties of a type, ordered from the most basic ancestor
     * down to the type itself, with each type's fields coming before its properties. Attributes
     * come from the overrides, looked up by the reflected type and member name, or from the member
     * itself, and ignored members are dropped.
     */
    private List<XmlReflectionMember> collectMembers(TypeInfo source) {
        TypeInfo current = source;
        ArrayList types = new ArrayList();
        types.addItem(current);

        // build the inheritance chain, root type first
        while(true) {
            TypeInfo checkedType = current;
            Class objectCls = objectClass;
            if (objectCls == null) {
                objectCls = (new Object[0]).getClass().getComponentType();
                objectClass = objectCls;
            }

            if (checkedType == ClassUtil.getType(objectCls)) {
                break;
            }

            current = current.getBaseType();
            types.insertItem(0, current);
        }

        ArrayList sorted = new ArrayList();
        // Fields are grouped by their position in the chain. Within one declaring type they keep
        // the order getFields returned.
        FieldInfo[] infos = source.getFields(20);

        for(int i = 0; i < types.size(); ++i) {
            for(int j = 0; j < infos.length; ++j) {
                FieldInfo fi = infos[j];
                if (fi.getDeclaringType() == types.get_Item(i)) {
                    sorted.addItem(fi);
                }
            }
        }

        ArrayList sortedProps = new ArrayList();
        PropertyInfo[] props = source.getProperties(20);

        for(int i = 0; i < types.size(); ++i) {
            for(int j = 0; j < props.length; ++j) {
                PropertyInfo pi = props[j];
                // Only readable properties without index parameters are kept, grouped the same way
                // as fields.
                if (pi.isReadable() && pi.getParameters().length <= 0 && pi.getDeclaringType() == types.get_Item(i)) {
                    sortedProps.addItem(pi);
                }
            }
        }

        List members = new List<>();
        int fieldIndex = 0;
        int propIndex = 0;
        Iterator iterator = CollectionIterators.iterate(types);

        // Both grouped lists follow the chain order, so two cursors advance together. Each stops
        // at the first entry declared by a later type and resumes on the next pass of the outer
        // loop.
        while(iterator.hasNext()) {
            TypeInfo type = (TypeInfo)iterator.next();

            while(fieldIndex < sorted.size()) {
                FieldInfo fi = (FieldInfo)sorted.get_Item(fieldIndex);
                if (fi.getDeclaringType() != type) {
                    break;
                }

                ++fieldIndex;
                // Overrides are looked up with the reflected type, not the declaring type, so an
                // override registered for a derived type also covers its inherited members.
                XmlAttributes atts = this.overrides.getMemberAttributes(source, fi.getName());
                if (atts == null) {
                    atts = new XmlAttributes(fi);
                }

                if (atts.isIgnore()) {
                    continue;
                }

                XmlReflectionMember rmember = new XmlReflectionMember(fi.getName(), fi.getFieldType(), atts);
                rmember.setDeclaringType(fi.getDeclaringType());
                members.addItem(rmember);
            }

            while(propIndex < sortedProps.size()) {
                PropertyInfo pi = (PropertyInfo)sortedProps.get_Item(propIndex);
                if (pi.getDeclaringType() != type) {
                    break;
                }

                ++propIndex;
                XmlAttributes atts = this.overrides.getMemberAttributes(source, pi.getName());
                if (atts == null) {
                    atts = new XmlAttributes(pi);
                }

                // A read-only property is kept only when its type reflects as kind 3, is not an
                // array, and is not a nullable type lacking a cached TypeData. A read-only
                // collection property therefore survives, while a read-only scalar is dropped.
                if (atts.isIgnore() || !pi.isWritable() && (pi.getPropertyType().isNullable() && TypeData.findCached(pi.getPropertyType()) == null || TypeDataFactory.createTypeData(pi.getPropertyType()).getKind() != 3 || pi.getPropertyType().isArray())) {
                    continue;
                }

                XmlReflectionMember rmember = new XmlReflectionMember(pi.getName(), pi.getPropertyType(), atts);
                rmember.setDeclaringType(pi.getDeclaringType());
                members.addItem(rmember);
            }
        }

        return members;
    }

    /**
     * Converts one member and its attributes into the matching XmlMember kind, filling items,
     * mappings, names, forms and namespaces. The branches are tested in a fixed order
     * (any-attribute, any-element, text, attribute, collection, plain element), so a member
     * carrying both XmlText and XmlAttribute becomes a text member.
     */
    private XmlMember reflectMember(TypeInfo declaringType, XmlReflectionMember rmember, String defaultNamespace) {
        XmlAttributes atts = rmember.getAttributes();
        TypeData typeData = TypeDataFactory.createTypeData(rmember.getType());
        if (atts.getXmlArray() != null) {
            if (atts.getXmlArray().getNamespace() != null && !atts.getXmlArray().getNamespace().equals("") && atts.getXmlArray().getForm() == 2) {
                throw new InvalidOperationException("XmlArrayAttribute.Form must not be Unqualified when it has an explicit Namespace value.");
            }

            // XmlArray is accepted on kind 3 members, and on kind 1 only for byte[]; everything
            // else is rejected.
            if (typeData.getKind() != 3) {
                if (typeData.getKind() != 1) {
                    throw new InvalidOperationException("XmlArrayAttribute can be applied to members of array or collection type.");
                }

                TypeInfo memberType = typeData.getType();
                Class byteArrayCls = byteArrayClass;
                if (byteArrayCls == null) {
                    byteArrayCls = (new byte[0]).getClass();
                    byteArrayClass = byteArrayCls;
                }

                if (memberType != ClassUtil.getType(byteArrayCls)) {
                    throw new InvalidOperationException("XmlArrayAttribute can be applied to members of array or collection type.");
                }
            }
        }

        XmlMember xmember;
        memberCreated: {
            if (atts.getXmlAnyAttribute() != null) {
                Object[] formatArgs = new Object[1];
                Class nameCls = xmlAttributeClass;
                if (nameCls == null) {
                    nameCls = (new XmlAttribute[0]).getClass().getComponentType();
                    xmlAttributeClass = nameCls;
                }

                formatArgs[0] = nameCls.getName();
                // The member type's full name must match the JVM array name "[L...;" of
                // XmlAttribute or of XmlNode, meaning an XmlAttribute[] or XmlNode[] member.
                if (!StringHelper.format("[L{0};", formatArgs).equals(rmember.getType().getFullName())) {
                    formatArgs = new Object[1];
                    nameCls = xmlNodeClass;
                    if (nameCls == null) {
                        nameCls = (new XmlNode[0]).getClass().getComponentType();
                        xmlNodeClass = nameCls;
                    }

                    formatArgs[0] = nameCls.getName();
                    if (!StringHelper.format("[L{0};", formatArgs).equals(rmember.getType().getFullName())) {
                        throw new InvalidOperationException("XmlAnyAttributeAttribute can only be applied to members of type XmlAttribute[] or XmlNode[]");
                    }
                }

                xmember = new XmlAnyAttributeMember();
            } else if (atts.getXmlAnyElements() != null && atts.getXmlAnyElements().size() > 0) {
                XmlChoiceMember choice = new XmlChoiceMember();
                choice.setItems(this.reflectAnyMembers(defaultNamespace, rmember, choice, atts));
                xmember = choice;
            } else if (atts.isText()) {
                xmember = new XmlTextMember();
            } else if (atts.getXmlAttribute() != null) {
                // Combining XmlAttribute with XmlElement raises SystemException here rather than
                // the InvalidOperationException used elsewhere.
                if (atts.getXmlElements() != null && atts.getXmlElements().size() > 0) {
                    throw new SystemException("XmlAttributeAttribute and XmlElementAttribute cannot be applied to the same member");
                }

                XmlAttributeMember amember = new XmlAttributeMember();
                // The attribute name falls back to the member name when the given name is empty,
                // and both go through toXmlName.
                if (atts.getXmlAttribute().getName().length() == 0) {
                    amember.setAttributeName(rmember.getMemberName());
                } else {
                    amember.setAttributeName(atts.getXmlAttribute().getName());
                }

                amember.setAttributeName(XmlNameHelper.toXmlName(amember.getAttributeName()));
                if (typeData.isComplexType()) {
                    amember.setMapping(this.reflectType(typeData.getType(), (XmlRootInfo)null, defaultNamespace));
                }

                // A non-empty namespace that differs from the default forces form 1 and that
                // namespace, and form 2 is rejected. Otherwise the attribute's form is kept, with
                // the default namespace for form 1 and none for any other form.
                if (atts.getXmlAttribute().getNamespace() != null && !atts.getXmlAttribute().getNamespace().equals("") && !StringHelper.equalsString(atts.getXmlAttribute().getNamespace(), defaultNamespace)) {
                    if (atts.getXmlAttribute().getForm() == 2) {
                        throw new InvalidOperationException("The Form property may not be 'Unqualified' when an explicit Namespace property is present");
                    }

                    amember.setForm(1);
                    amember.setNamespace(atts.getXmlAttribute().getNamespace());
                } else {
                    amember.setForm(atts.getXmlAttribute().getForm());
                    if (atts.getXmlAttribute().getForm() == 1) {
                        amember.setNamespace(defaultNamespace);
                    } else {
                        amember.setNamespace("");
                    }
                }

                // The type data is rebuilt with the attribute's data type, so the member's final
                // TypeData reflects that XSD type.
                typeData = TypeDataFactory.createTypeData(rmember.getType(), atts.getXmlAttribute().getDataType());
                xmember = amember;
            } else if (typeData.getKind() == 3) {
                // a single element of the member's own type and no XmlText: plain list member
                notPlainList: {
                    // A member is a plain list when it has no XmlElement, or exactly one whose
                    // declared type is the member's own type, and has no XmlText. An XmlElement
                    // with no type or with Object leaves elementType null, which never equals the
                    // member type, so such a member becomes a choice list.
                    if (atts.getXmlElements().size() <= 1) {
                        if (atts.getXmlElements().size() == 1) {
                            TypeInfo elementType;
                            if (atts.getXmlElements().get_Item(0).getType() != null) {
                                Class elementCls = atts.getXmlElements().get_Item(0).getType();
                                Class objectCls = objectClass;
                                if (objectCls == null) {
                                    objectCls = (new Object[0]).getClass().getComponentType();
                                    objectClass = objectCls;
                                }

                                if (!elementCls.equals(objectCls)) {
                                    elementType = ClassUtil.getType(atts.getXmlElements().get_Item(0).getType());
                                } else {
                                    elementType = null;
                                }
                            } else {
                                elementType = null;
                            }

                            if (elementType != typeData.getType()) {
                                break notPlainList;
                            }
                        }

                        if (atts.getXmlText() == null) {
                            XmlArrayMember array = new XmlArrayMember();
                            array.setItems(new XmlItemList());
                            XmlItem item = new XmlItem(array, typeData);
                            // The single wrapper item takes the XmlArray name and namespace when
                            // given, else the member name and the default namespace. Its item
                            // mapping is built at nesting level 0 with the member's attributes.
                            item.setElementName(XmlNameHelper.toXmlName(atts.getXmlArray() != null && atts.getXmlArray().getElementName().length() != 0 ? atts.getXmlArray().getElementName() : rmember.getMemberName()));
                            item.setNamespace(atts.getXmlArray() != null && atts.getXmlArray().getNamespace() != null && !atts.getXmlArray().getNamespace().equals("") ? atts.getXmlArray().getNamespace() : defaultNamespace);
                            item.setMapping(this.reflectArrayItem(rmember.getType(), (XmlRootInfo)null, item.getNamespace(), atts, 0));
                            // Without XmlArray, the wrapper defaults to not nullable, form 1 and
                            // order -1; form 2 clears its namespace.
                            item.setNullable(atts.getXmlArray() != null ? atts.getXmlArray().isNullable() : false);
                            item.setForm(atts.getXmlArray() != null ? atts.getXmlArray().getForm() : 1);
                            item.setOrder(atts.getXmlArray() != null ? atts.getXmlArray().getOrder() : -1);
                            if (atts.getXmlArray() != null && atts.getXmlArray().getForm() == 2) {
                                item.setNamespace(StringHelper.EMPTY);
                            }

                            array.getItems().addItem(item);
                            xmember = array;
                            break memberCreated;
                        }
                    }
                }

                // Reaching this point with XmlArray present means XmlElement or XmlText attributes
                // were also used, which cannot be combined with a wrapper element.
                if (atts.getXmlArray() != null) {
                    throw new InvalidOperationException("XmlArrayAttribute cannot be used with members which also attributed with XmlElementAttribute or XmlTextAttribute.");
                }

                XmlChoiceArrayMember carray = new XmlChoiceArrayMember();
                carray.setChoice(new ChoiceElement());
                // Choice alternatives are built over the collection's element type, and the same
                // list serves as the member's items.
                carray.getChoice().setAlternatives(this.reflectChoiceMembers(declaringType, XmlNameHelper.toXmlName(rmember.getMemberName()), defaultNamespace, typeData.getElementType(), carray, atts));
                carray.setItems(carray.getChoice().getAlternatives());
                // Runs after reflectChoiceMembers because that call fills in the choice name from
                // XmlChoiceIdentifier.
                carray.getChoice().setMemberName(carray.getChoiceName());
                xmember = carray;
            } else {
                XmlElementMember emember = new XmlElementMember();
                emember.setItems(this.reflectChoiceMembers(declaringType, XmlNameHelper.toXmlName(rmember.getMemberName()), defaultNamespace, rmember.getType(), emember, atts));
                xmember = emember;
            }
        }

        // These steps apply to every branch. The default value is checked against enum types, and
        // the type data may be the one rebuilt with an attribute data type.
        xmember.setDefaultValue(this.coerceDefaultValue(typeData, atts.getDefaultValue()));
        xmember.setTypeData(typeData);
        xmember.setName(rmember.getMemberName());
        xmember.setOrderIndex(rmember.getOrderIndex());
        return xmember;
    }

    /**
     * Builds the item alternatives of an element or choice member: an optional text item first,
     * then one item per XmlElement, or a single default item. When XmlChoiceIdentifier is present,
     * each item is tied to a value of the choice enum.
     */
    private XmlItemList reflectChoiceMembers(TypeInfo declaringType, String name, String defaultNamespace, TypeInfo memberType, XmlElementMember member, XmlAttributes atts) {
        XmlEnumeration xsdChoiceEnum = null;
        TypeInfo choiceEnumType = null;
        XmlItemList items = new XmlItemList();
        this.addTextMember(items, memberType, member, atts, defaultNamespace);
        if (atts.getXmlChoiceIdentifier() != null) {
            // A declaring type is required to find the choice member, so reflectMethod members,
            // which pass null, cannot use a choice identifier.
            if (declaringType == null) {
                throw new InvalidOperationException("XmlChoiceIdentifierAttribute not supported in this context.");
            }

            member.setChoiceName(atts.getXmlChoiceIdentifier().getMemberName());
            // Only the first member found with that name is used; a property must be both readable
            // and writable.
            MemberInfo[] minfo = declaringType.getMember(member.getChoiceName(), 20);
            if (minfo.length == 0) {
                throw new InvalidOperationException(new StringBuffer().append(StringHelper.concatAll(new String[]{"Choice member '", member.getChoiceName(), "' not found in class '"})).append(declaringType).toString());
            }

            if (minfo[0] instanceof PropertyInfo) {
                PropertyInfo pi = (PropertyInfo)minfo[0];
                if (!pi.isWritable() || !pi.isReadable()) {
                    throw new InvalidOperationException(StringHelper.concatAll(new String[]{"Choice property '", member.getChoiceName(), "' must be read/write."}));
                }

                choiceEnumType = pi.getPropertyType();
            } else {
                choiceEnumType = ((FieldInfo)minfo[0]).getFieldType();
            }

            // The choice type keeps the member's own type, possibly an array. For a choice field
            // of type E[], the choice type is E[] while the enumeration is reflected for E.
            member.setChoiceType(TypeDataFactory.createTypeData(choiceEnumType));
            if (choiceEnumType.isArray()) {
                choiceEnumType = choiceEnumType.getElementType();
            }

            // The choice target must reflect to an enumeration schema; any other schema is
            // rejected.
            ObjectMap choiceSchema = this.reflectType(choiceEnumType).getSchema();
            xsdChoiceEnum = choiceSchema instanceof XmlEnumeration ? (XmlEnumeration)choiceSchema : null;
            if (xsdChoiceEnum == null) {
                throw new InvalidOperationException(StringHelper.concatAll(new String[]{"The member '", minfo[0].getName(), "' is not a valid target for XmlChoiceIdentifierAttribute."}));
            }
        }

        // The default item is added only when there are no XmlElement attributes and no text item.
        // It uses the member name and default namespace, with a mapping for complex types.
        if (atts.getXmlElements().size() == 0 && items.size() == 0) {
            XmlItem item = new XmlItem(member, TypeDataFactory.createTypeData(memberType));
            item.setElementName(name);
            item.setNamespace(defaultNamespace);
            if (item.getTypeData().isComplexType()) {
                item.setMapping(this.reflectType(memberType, (XmlRootInfo)null, defaultNamespace));
            }

            items.addItem(item);
        }

        boolean multipleElements = atts.getXmlElements().size() > 1;
        Iterator iterator = CollectionIterators.iterate(atts.getXmlElements());

        while(iterator.hasNext()) {
            XmlElementAttr element = (XmlElementAttr)iterator.next();
            TypeInfo elementType;
            // As with array items, a declared type of null or Object means the member type.
            if (element.getType() != null) {
                Class elementCls = element.getType();
                Class objectCls = objectClass;
                if (objectCls == null) {
                    objectCls = (new Object[0]).getClass().getComponentType();
                    objectClass = objectCls;
                }

                if (!elementCls.equals(objectCls)) {
                    elementType = ClassUtil.getType(element.getType());
                } else {
                    elementType = memberType;
                }
            } else {
                elementType = memberType;
            }

            XmlItem item = new XmlItem(member, TypeDataFactory.createTypeData(elementType, element.getDataType()));
            item.setForm(element.getForm());
            // Form 2 skips the namespace assignment; otherwise an empty explicit namespace falls
            // back to the default.
            if (item.getForm() != 2) {
                item.setNamespace(element.getNamespace() != null && !element.getNamespace().equals("") ? element.getNamespace() : defaultNamespace);
            }

            item.setNullable(element.isNullable());
            item.setOrder(element.getOrder());
            // Nullable is rejected for types whose TypeData cannot hold null.
            if (item.isNullable() && !item.getTypeData().isNullable()) {
                throw new InvalidOperationException(StringHelper.concatAll(new String[]{"IsNullable may not be 'true' for value type ", item.getTypeData().getFullTypeName(), " in member '", name, "'"}));
            }

            if (item.getTypeData().isComplexType()) {
                // A data type may be given only for non-complex types, and complex types get their
                // own mapping in the item namespace.
                if (element.getDataType().length() != 0) {
                    throw new InvalidOperationException(StringHelper.formatWithProvider(CultureInfo.getInvariantCulture(), StringHelper.concatAll(new String[]{"'{0}' is ", "an invalid value for '{1}.{2}' of type '{3}'. ", "The property may only be specified for primitive types."}), new Object[]{element.getDataType(), declaringType.getFullName(), name, item.getTypeData().getFullTypeName()}));
                }

                item.setMapping(this.reflectType(elementType, (XmlRootInfo)null, item.getNamespace()));
            }

            // The name comes from the attribute first. Otherwise, with several XmlElements, it
            // comes from the mapping or the type, and with one XmlElement from the member. A
            // member "Shape" with unnamed elements for Circle and Square gets items named after
            // each mapping's element name, while a single unnamed element stays "Shape".
            if (element.getElementName().length() != 0) {
                item.setElementName(XmlNameHelper.toXmlName(element.getElementName()));
            } else if (multipleElements) {
                if (item.getMapping() != null) {
                    item.setElementName(item.getMapping().getElementName());
                } else {
                    item.setElementName(TypeDataFactory.createTypeData(elementType).getXmlType());
                }
            } else {
                item.setElementName(name);
            }

            // With a choice enum, every item's element name must map to an enum value, which is
            // parsed and stored as a boxed long on the item.
            if (xsdChoiceEnum != null) {
                String enumValue = xsdChoiceEnum.findEnumValue(choiceEnumType.getFullName(), item.getElementName());
                if (enumValue == null) {
                    throw new InvalidOperationException(StringHelper.formatWithProvider(CultureInfo.getInvariantCulture(), StringHelper.concatAll(new String[]{"Type {0} is missing", " enumeration value '{1}' for element '{1} from", " namespace '{2}'."}), new Object[]{choiceEnumType, item.getElementName(), item.getNamespace()}));
                }

                item.setValue(LongBoxing.box(EnumBase.parse(choiceEnumType, enumValue, Boolean.valueOf(false))));
            }

            items.addItem(item);
        }

        return items;
    }

    /**
     * Builds the items of an XmlAnyElement member, after an optional text item. Every item is
     * typed as XmlElement; a named one keeps its own name and namespace, and an unnamed one
     * becomes a wildcard in the default namespace.
     */
    private XmlItemList reflectAnyMembers(String defaultNamespace, XmlReflectionMember rmember, XmlElementMember member, XmlAttributes atts) {
        XmlItemList items = new XmlItemList();
        this.addTextMember(items, rmember.getType(), member, atts, defaultNamespace);
        Iterator iterator = CollectionIterators.iterate(atts.getXmlAnyElements());

        while(iterator.hasNext()) {
            XmlAnyElementAttr any = (XmlAnyElementAttr)iterator.next();
            Class elementCls = xmlElementClass;
            if (elementCls == null) {
                elementCls = (new XmlElement[0]).getClass().getComponentType();
                xmlElementClass = elementCls;
            }

            XmlItem item = new XmlItem(member, TypeDataFactory.createTypeData(ClassUtil.getType(elementCls)));
            if (any.getName().length() != 0) {
                item.setElementName(XmlNameHelper.toXmlName(any.getName()));
                item.setNamespace(any.getNamespace() != null && !any.getNamespace().equals("") ? any.getNamespace() : "");
            } else {
                item.setWildcard(true);
                item.setNamespace(defaultNamespace);
                // A namespace without a name is rejected, even though the wildcard's namespace was
                // already assigned above.
                if (!StringHelper.isNullOrEmpty(any.getNamespace()) && !any.getNamespace().equals("")) {
                    throw new InvalidOperationException(StringHelper.concatAll(new String[]{"The element ", rmember.getMemberName(), " has been attributed with an XmlAnyElementAttribute and a namespace '", any.getNamespace(), "', but no name. When a namespace is supplied, a name is also required. Supply a name or remove the namespace."}));
                }
            }

            item.setOrder(any.getOrder());
            items.addItem(item);
        }

        return items;
    }

    /**
     * Adds a text item only when XmlText is present and marks the owning member as text. The
     * XmlText type replaces the member type unless it is null or Object, but a kind 1 or 2 member
     * may only name its own type.
     */
    private void addTextMember(XmlItemList items, TypeInfo type, XmlElementMember member, XmlAttributes atts, String defaultNamespace) {
        if (atts.getXmlText() != null) {
            member.setIsText(true);
            Class textCls = atts.getXmlText().getType();
            Class objectCls = objectClass;
            if (objectCls == null) {
                objectCls = (new Object[0]).getClass().getComponentType();
                objectClass = objectCls;
            }

            if (textCls != objectCls && atts.getXmlText().getType() != null) {
                TypeData td = TypeDataFactory.createTypeData(type);
                if ((td.getKind() == 1 || td.getKind() == 2) && (atts.getXmlText().getType() == null ? null : ClassUtil.getType(atts.getXmlText().getType())) != type) {
                    throw new InvalidOperationException("The type for XmlText may not be specified for primitive types.");
                }

                type = ClassUtil.getType(atts.getXmlText().getType());
            }

            Class nodeCls = xmlNodeClass;
            if (nodeCls == null) {
                nodeCls = (new XmlNode[0]).getClass().getComponentType();
                xmlNodeClass = nodeCls;
            }

            // An XmlNode text type is replaced by XmlDefaultType before the item's TypeData is
            // built.
            if (type == ClassUtil.getType(nodeCls)) {
                Class defaultCls = defaultTextClass;
                if (defaultCls == null) {
                    defaultCls = (new XmlDefaultType[0]).getClass().getComponentType();
                    defaultTextClass = defaultCls;
                }

                type = ClassUtil.getType(defaultCls);
            }

            XmlItem item = new XmlItem(member, TypeDataFactory.createTypeData(type, atts.getXmlText().getDataType()));
            // Text items may have kind 1, 2 or 6, or kind 3 with elements of kind 6; any other
            // kind is rejected.
            if (item.getTypeData().getKind() != 1 && item.getTypeData().getKind() != 2 && item.getTypeData().getKind() != 6 && (item.getTypeData().getKind() != 3 || item.getTypeData().getElementTypeData().getKind() != 6)) {
                throw new InvalidOperationException("XmlText cannot be used to encode complex types");
            }

            if (item.getTypeData().isComplexType()) {
                item.setMapping(this.reflectType(type, (XmlRootInfo)null, defaultNamespace));
            }

            // The text item is flagged as text and excluded from sequence ordering.
            item.setIsText(true);
            item.setIsSequence(false);
            items.addItem(item);
        }

    }

    /**
     * Reference types are always nullable; value types only when their TypeData says so.
     */
    private boolean isNullable(TypeData typeData) {
        return !typeData.getType().isValueType() || typeData.isNullable();
    }

    /**
     * Registers an extra type once. When mappings already exist, the new type's mapping is added
     * as derived to each existing mapping of Object; later reflections of Object pick it up in
     * reflectStructType.
     */
    public void addExtraType(TypeInfo type) {
        if (type == null) {
            throw new ArgumentNullException("type");
        } else {
            if (this.extraTypes == null) {
                this.extraTypes = new ArrayList();
            }

            if (!this.extraTypes.contains(type)) {
                this.extraTypes.addItem(type);
            }

            if (this.mappings.size() > 0) {
                // reflectType inside the loop can append to this.mappings, so the loop walks the
                // list returned by deepClone instead of this.mappings directly.
                Iterator iterator = CollectionIterators.iterate((ArrayList)this.mappings.deepClone());

                while(iterator.hasNext()) {
                    XmlTypeMapping tm = (XmlTypeMapping)iterator.next();
                    TypeInfo tt = tm.getTypeData().getType();
                    Class objectCls = objectClass;
                    if (objectCls == null) {
                        objectCls = (new Object[0]).getClass().getComponentType();
                        objectClass = objectCls;
                    }

                    if (tt == ClassUtil.getType(objectCls)) {
                        tm.getDerivedMappings().addItem(this.reflectType(type));
                    }
                }
            }

        }
    }

    /**
     * Reads XmlInclude attributes, inherited ones included, and registers each included type as an
     * extra type.
     */
    public void addIncludedTypes(CustomAttributeProvider classType) {
        Class includeCls = xmlIncludeClass;
        if (includeCls == null) {
            includeCls = (new XmlIncludeAttribute[0]).getClass().getComponentType();
            xmlIncludeClass = includeCls;
        }

        Object[] inc = classType.getCustomAttributes(ClassUtil.getType(includeCls), true);

        for(int i = 0; i < inc.length; ++i) {
            XmlIncludeAttribute xi = (XmlIncludeAttribute)inc[i];
            this.addExtraType(ClassUtil.getType(xi.getIncludedType()));
        }

    }

    /**
     * Checks an enum default value by formatting it with the "g" and "d" formats. Equal results
     * mean the general form is just the number, so the value is rejected. For an enum with A=1,
     * value 1 gives "A" and "1" and is kept, while a value outside the named members formats the
     * same both ways and throws. Null, DBNull and non-enum types pass through unchanged.
     */
    private Object coerceDefaultValue(TypeData typeData, Object value) {
        if (value != null && value != DBNull.VALUE && typeData.getKind() == 2) {
            String val1 = EnumBase.format(typeData.getType(), value, "g");
            String val2 = EnumBase.format(typeData.getType(), value, "d");
            if (StringHelper.equalsString(val1, val2)) {
                String ex = StringHelper.formatWithProvider(CultureInfo.getInvariantCulture(), "Value '{0}' cannot be converted to {1}.", new Object[]{value, ObjectHelper.getType(value).getFullName()});
                throw new InvalidOperationException(ex);
            } else {
                return value;
            }
        } else {
            return value;
        }
    }
}
