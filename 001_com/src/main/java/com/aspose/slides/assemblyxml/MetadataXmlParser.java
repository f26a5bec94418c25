/*
 * Turns a DOM tree describing assemblies into AssemblyDocument, ModuleInfo, NamespaceInfo and
 * member model objects, starting from parseAssemblies on an Assemblies element. Each parse method
 * first checks the element's name, then reads its required and optional attributes. It then passes
 * the element's child elements to a handler object through forEachChild. The handlers are separate
 * classes in this package, such as ParameterHandler, and they call back into the parser through
 * the package-private Entry wrappers, so parsing recurses down the tree. An unexpected element
 * name or a missing required attribute stops parsing with a MetadataException, and results are
 * gathered in LinkedHashSets to keep document order.
 */
package com.aspose.slides.assemblyxml;

import com.aspose.slides.internal.common.StringExtensions;
import com.aspose.slides.internal.system.system.model.AssemblyDocument;
import com.aspose.slides.internal.system.system.model.AttributeInfo;
import com.aspose.slides.internal.system.system.model.ConstructorMetadata;
import com.aspose.slides.internal.system.system.model.EventMetadata;
import com.aspose.slides.internal.system.system.model.FieldMetadata;
import com.aspose.slides.internal.system.system.model.MethodInfo;
import com.aspose.slides.internal.system.system.model.ModuleInfo;
import com.aspose.slides.internal.system.system.model.NamespaceInfo;
import com.aspose.slides.internal.system.system.model.ParameterInfo;
import com.aspose.slides.internal.system.system.model.ParameterOwnerMetadata;
import com.aspose.slides.internal.system.system.model.PropertyMetadata;
import com.aspose.slides.internal.system.system.exceptions.MetadataException;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class MetadataXmlParser
{
    private static AssemblyDocument parseAssembly(Element elem)
    {
        // Throws MetadataException if handed anything but an Assembly element; AssemblyHandler is
        // given the new document to fill as each child element is visited.
        checkNodeName(elem, "Assembly");
        final AssemblyDocument document = new AssemblyDocument();
        forEachChild(elem.getChildNodes(), new AssemblyHandler(document));
        return document;
    }

    private static ModuleInfo parseModule(Element elem)
    {
        checkNodeName(elem, "Module");
        ModuleInfo module = new ModuleInfo();
        // Name and ScopeName are both required; a module missing either stops the whole parse
        // rather than being skipped.
        module.name = getRequiredAttribute(elem, "Name");
        module.scopeName = getRequiredAttribute(elem, "ScopeName");
        forEachChild(elem.getChildNodes(), new NamespacesHandler(module));
        return module;
    }

    /**
     * Shared by the five type-kind parsers; it does no name check of its own, because each caller
     * has already checked the element name before calling it.
     */
    private static NamespaceInfo parseTypeBase(Element elem)
    {
        NamespaceInfo result = new NamespaceInfo();
        result.name = getRequiredAttribute(elem, "Name");
        // Attributes is required here and must parse as a decimal int, e.g. Attributes="1" gives
        // 1; JavaName is optional and stays unset when absent.
        result.attributes = getIntAttribute(elem, "Attributes");
        if(elem.hasAttribute("JavaName"))
            result.javaName = elem.getAttribute("JavaName");
        // Child elements of the type are handed to TypeMembersHandler together with this
        // NamespaceInfo.
        forEachChild(elem.getChildNodes(), new TypeMembersHandler(result));
        return result;

    }

    private static NamespaceInfo parseDelegate(Element elem)
    {
        checkNodeName(elem, "Delegate");
        NamespaceInfo result = parseTypeBase(elem);
        // Each type-kind parser sets one kind flag, and only after the shared parse has read all
        // child elements.
        result.isDelegate = true;
        return result;
    }

    private static NamespaceInfo parseEnumeration(Element elem)
    {
        checkNodeName(elem, "Enumeration");
        NamespaceInfo result = parseTypeBase(elem);
        result.isEnum = true;
        return result;
    }

    private static NamespaceInfo parseInterface(Element elem)
    {
        checkNodeName(elem, "Interface");
        NamespaceInfo result = parseTypeBase(elem);
        result.isInterface = true;
        return result;
    }

    private static NamespaceInfo parseStructure(Element elem)
    {
        checkNodeName(elem, "Structure");
        NamespaceInfo result = parseTypeBase(elem);
        result.isStruct = true;
        return result;
    }

    private static NamespaceInfo parseClass(Element elem)
    {
        checkNodeName(elem, "Class");
        NamespaceInfo result = parseTypeBase(elem);
        result.isClass = true;
        return result;
    }

    /**
     * Returns null rather than an empty string when JavaName is absent, so callers can tell a
     * missing name from an empty one.
     */
    private static String getJavaName(Element elem)
    {
        if (elem.hasAttribute("JavaName"))
            return elem.getAttribute("JavaName");
        else
            return null;
    }

    private static Set parseMembers(Element elem, final NamespaceInfo metadata)
    {
        checkNodeName(elem, "Members");
        NodeList list = elem.getChildNodes();
        final LinkedHashSet members = new LinkedHashSet();
        // MemberHandler receives the owning type and the result set, and the set is returned as
        // filled.
        forEachChild(list, new MemberHandler(metadata, members));
        return members;
    }

    private static ConstructorMetadata parseConstructor(Element element, NamespaceInfo metadata)
    {
        checkNodeName(element, "Ctor");
        ConstructorMetadata result = new ConstructorMetadata();
        result.name = getRequiredAttribute(element, "Name");
        // Unlike properties and events, constructors, fields and methods require Attributes: a
        // missing one throws MetadataException, and a non-numeric one throws NumberFormatException
        // from Integer.parseInt.
        result.attributes = getIntAttribute(element, "Attributes");
        result.javaName = getJavaName(element);
        // declaringType is set before the children are visited, so the object passed to
        // MethodParamsHandler already carries its owner.
        result.declaringType = metadata;
        forEachChild(element.getChildNodes(), new MethodParamsHandler(result));
        return result;
    }

    private static FieldMetadata parseField(Element element, NamespaceInfo metadata)
    {
        checkNodeName(element, "Field");
        FieldMetadata result = new FieldMetadata();
        result.fieldType = getRequiredAttribute(element, "FieldType");
        result.name = getRequiredAttribute(element, "Name");
        result.attributes = getIntAttribute(element, "Attributes");
        result.javaName = getJavaName(element);
        result.declaringType = metadata;
        return result;
    }

    private static MethodInfo parseMethod(Element elem, NamespaceInfo metadata)
    {
        checkNodeName(elem, "Method");
        MethodInfo result = new MethodInfo();
        result.name = getRequiredAttribute(elem, "Name");
        result.attributes = getIntAttribute(elem, "Attributes");
        result.javaName = getJavaName(elem);
        // ReturnType is required and kept as the raw attribute string; no type resolution happens
        // here.
        result.returnType = getRequiredAttribute(elem, "ReturnType");
        result.declaringType = metadata;
        forEachChild(elem.getChildNodes(), new MethodDetailsHandler(result));
        return result;
    }

    private static PropertyMetadata parseProperty(Element e, NamespaceInfo metadata)
    {
        checkNodeName(e, "Property");
        PropertyMetadata result = new PropertyMetadata();
        result.name = getRequiredAttribute(e, "Name");
        // Attributes is optional for properties; when absent, the field keeps whatever value a new
        // PropertyMetadata has.
        if (e.hasAttribute("Attributes"))
            result.attributes = getIntAttribute(e, "Attributes");
        result.javaName = getJavaName(e);
        result.declaringType = metadata;

        final LinkedHashSet methods = new LinkedHashSet();
        // MethodSetHandler also receives the declaring type; the gathered set is copied into an
        // array in insertion order, so a property with no method children gets an empty array, not
        // null.
        forEachChild(e.getChildNodes(), new MethodSetHandler(result, metadata, methods));
        result.methods = (MethodInfo[])methods.toArray(new MethodInfo[methods.size()]);
        return result;
    }

    private static EventMetadata parseEvent(Element e, NamespaceInfo metadata)
    {
        checkNodeName(e, "Event");
        EventMetadata result = new EventMetadata();
        result.name = getRequiredAttribute(e, "Name");
        if (e.hasAttribute("Attributes"))
            result.attributes = getIntAttribute(e, "Attributes");
        result.javaName = getJavaName(e);
        result.declaringType = metadata;

        final LinkedHashSet methods = new LinkedHashSet();
        // The set filled by EventHandler becomes the methods array; with no children it is empty
        // rather than null.
        forEachChild(e.getChildNodes(), new EventHandler(result, methods));
        result.methods = (MethodInfo[])methods.toArray(new MethodInfo[methods.size()]);
        return result;
    }

    private static Set parseAttributes(Element elem)
    {
        checkNodeName(elem, "Attributes");

        final LinkedHashSet attributes = new LinkedHashSet();
        forEachChild(elem.getChildNodes(), new AttributesHandler(attributes));

        return attributes;
    }

    private static AttributeInfo parseAttribute(Element elem)
    {
        checkNodeName(elem, "Attribute");
        AttributeInfo attribute = new AttributeInfo();
        // Only the Name attribute is read; any other attributes or children of an Attribute
        // element are ignored.
        attribute.name = getRequiredAttribute(elem, "Name");
        return attribute;
    }

    private static Set parseTypeParameters(Element elem)
    {
        checkNodeName(elem, "TypeParameters");
        final LinkedHashSet typeParameters = new LinkedHashSet();
        NodeList chldren = elem.getChildNodes();
        forEachChild(chldren, new TypeParametersHandler(typeParameters));
        return typeParameters;
    }

    private static Set parseParameters(Element elem, final ParameterOwnerMetadata metadata)
    {
        checkNodeName(elem, "Parameters");
        final LinkedHashSet parameters = new LinkedHashSet();
        // A fresh one-element counter array is created for every Parameters element and shared by
        // all calls to its handler, so positions restart at 0 for each list: three Parameter
        // children get 0, 1 and 2.
        forEachChild(elem.getChildNodes(), new ParameterHandler(new int[] { 0 }, metadata, parameters));
        return parameters;
    }

    private static ParameterInfo parseParameter(Element elem)
    {
        checkNodeName(elem, "Parameter");
        ParameterInfo parameter = new ParameterInfo();
        parameter.name = getRequiredAttribute(elem, "Name");
        parameter.type = getRequiredAttribute(elem, "Type");
        // Attributes is optional for a parameter, while Name and Type are required.
        if (elem.hasAttribute("Attributes"))
            parameter.attributes = getIntAttribute(elem, "Attributes");
        return parameter;
    }

    private static Set parseModules(Element elem)
    {
        checkNodeName(elem, "Modules");
        final LinkedHashSet modules = new LinkedHashSet();
        NodeList list = elem.getChildNodes();
        forEachChild(list, new ModulesHandler(modules));
        return modules;
    }

    static Set<AssemblyDocument> parseAssemblies(Element elem)
    {
        // The root must be named Assemblies; one with no child elements yields an empty set.
        checkNodeName(elem, "Assemblies");
        final LinkedHashSet assemblies = new LinkedHashSet();
        forEachChild(elem.getChildNodes(), new AssembliesHandler(assemblies));
        return assemblies;
    }

    /**
     * Visits only element children, in document order; text, whitespace and comment nodes between
     * tags are skipped, so layout in the XML has no effect on the result.
     */
    private static void forEachChild(NodeList list, ElementHandler handler)
    {
        for (int i = 0; i < list.getLength(); i++)
        {
            Node node = list.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE)
                continue;
            handler.handleElement((Element)node);
        }
    }

    /**
     * Returns the index of the first entry equal to name, or -1 for a null array or no match; e.g.
     * "Parameter" in {"Parameter"} gives 0. name must be non-null, since equals is called on it.
     */
    private static int indexOfName(String name, String names[])
    {
        if (names == null)
            return -1;
        int count = names.length;
        for (int i = 0; i < count; i++)
            if (name.equals(names[i]))
                return i;
        return -1;
    }

    private static void checkNodeName(Element element, String expectedName)
    {
        // getNodeName gives the qualified name, so a prefixed x:Assembly does not match Assembly.
        if (!expectedName.equals(element.getNodeName()))
            throwUnexpectedNode(element);
    }

    private static void throwUnexpectedNode(Element element)
    {
        // Always throws and names the offending element, so code after a call to it is not
        // reached.
        throw new MetadataException(StringExtensions.format("Unexpected node: {0}", new Object[] {
            element.getNodeName()
        }));
    }

    private static void throwExpectedNodeMismatch(Element element, String expectedNodeName)
    {
        // The message names both the expected and the actual element name.
        throw new MetadataException(StringExtensions.format("Unexpected node - expected: {0}, but was: {1}", new Object[] {
            expectedNodeName, element.getNodeName()
        }));
    }

    private static void throwUnexpectedNodeList(Element element, String expectedNodeName[])
    {
        throw new MetadataException(StringExtensions.format("Unexpected node - expected: {0}, but was: {1}", new Object[] {
            expectedNodeName, element.getNodeName()
        }));
    }

    private static String getRequiredAttribute(Element e, String attributeName)
    {
        // hasAttribute is checked first so that a missing attribute is reported instead of being
        // read as a value; an attribute that is present but empty is returned as is.
        if (!e.hasAttribute(attributeName))
            throw new MetadataException(StringExtensions.format("Expected attribute \"{0}\" not found for node \"{1}\"", new Object[] {
                attributeName, e.getNodeName()
            }));
        else
            return e.getAttribute(attributeName);
    }

    private static int getIntAttribute(Element e, String name)
    {
        // Decimal parsing only: "12" gives 12, a missing attribute throws MetadataException, and
        // "0x1" or an empty value throws NumberFormatException.
        return Integer.parseInt(getRequiredAttribute(e, name));
    }

// internal entry helpers
    static AssemblyDocument parseAssemblyEntry(Element element)
    {
        // These package-private pass-throughs let handler classes in this package, such as
        // ParameterHandler, reach the private parsing and checking helpers.
        return parseAssembly(element);
    }
    static int indexOfNameEntry(String name, String names[])
    {
        return indexOfName(name, names);
    }
    static Set parseAttributesEntry(Element elem)
    {
        return parseAttributes(elem);
    }
    static Set parseModulesEntry(Element elem)
    {
        return parseModules(elem);
    }
    static void throwUnexpectedNodeEntry(Element element)
    {
        throwUnexpectedNode(element);
    }
    static void checkNodeNameEntry(Element element, String expectedName)
    {
        checkNodeName(element, expectedName);
    }
    static String getRequiredAttributeEntry(Element e, String attributeName)
    {
        return getRequiredAttribute(e, attributeName);
    }
    static int getIntAttributeEntry(Element e, String name)
    {
        return getIntAttribute(e, name);
    }
    static void forEachChildEntry(NodeList list, ElementHandler handler)
    {
        // Lets a handler walk a nested element's children with another handler, using the same
        // element-only filtering.
        forEachChild(list, handler);
    }
    static ModuleInfo parseModuleEntry(Element elem)
    {
        return parseModule(elem);
    }
    static NamespaceInfo parseClassEntry(Element elem)
    {
        return parseClass(elem);
    }
    static NamespaceInfo parseStructureEntry(Element elem)
    {
        return parseStructure(elem);
    }
    static NamespaceInfo parseInterfaceEntry(Element elem)
    {
        return parseInterface(elem);
    }
    static NamespaceInfo parseEnumerationEntry(Element elem)
    {
        return parseEnumeration(elem);
    }
    static NamespaceInfo parseDelegateEntry(Element elem)
    {
        return parseDelegate(elem);
    }
    static Set parseTypeParametersEntry(Element elem)
    {
        return parseTypeParameters(elem);
    }
    static Set parseMembersEntry(Element elem, final NamespaceInfo metadata)
    {
        return parseMembers(elem, metadata);
    }
    static ConstructorMetadata parseConstructorEntry(Element element, NamespaceInfo metadata)
    {
        return parseConstructor(element, metadata);
    }
    static FieldMetadata parseFieldEntry(Element element, NamespaceInfo metadata)
    {
        return parseField(element, metadata);
    }
    static MethodInfo parseMethodEntry(Element elem, NamespaceInfo metadata)
    {
        return parseMethod(elem, metadata);
    }
    static PropertyMetadata parsePropertyEntry(Element e, NamespaceInfo metadata)
    {
        return parseProperty(e, metadata);
    }
    static EventMetadata parseEventEntry(Element e, NamespaceInfo metadata)
    {
        return parseEvent(e, metadata);
    }
    static Set parseParametersEntry(Element elem, final ParameterOwnerMetadata metadata)
    {
        // Through parseParameters, each call starts its own position counter at 0.
        return parseParameters(elem, metadata);
    }
    static AttributeInfo parseAttributeEntry(Element elem)
    {
        return parseAttribute(elem);
    }
    static ParameterInfo parseParameterEntry(Element elem)
    {
        // Returns a ParameterInfo whose position and owner are not yet set; ParameterHandler fills
        // both afterwards.
        return parseParameter(elem);
    }
}
