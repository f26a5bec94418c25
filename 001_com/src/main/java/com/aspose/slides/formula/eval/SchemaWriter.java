/*
 * Serializes an in-memory XML Schema object model into schema XML through the writer methods
 * inherited from XmlWriterBase. writeNode casts its argument to ResultTree and hands it to
 * writeSchema, which writes the schema element, its attributes, its directives and then its
 * top-level items. Each child goes to the write method for its kind, which does the same for its
 * own node, down to facets, XPath selectors and annotation markup. Every write method follows one
 * pattern: handle null, require the exact expected class, open the element, write namespace
 * output, attributes and children, then close. The only state is the static Class caches, filled
 * on first use and shared by all methods.
 */
package com.aspose.slides.formula.eval;

class SchemaWriter extends com.aspose.slides.formula.eval.XmlWriterBase
{
    /**
     * Namespace URI of the reserved xmlns prefix. Each node's namespace-declaration loop skips
     * declarations carrying this URI, so only ordinary prefix bindings reach writeNamespaceDecl.
     * The constant is the receiver of equals in those loops, so a declaration whose URI is null
     * compares as not equal instead of throwing a NullPointerException.
     */
    private static final String xmlnsNamespace;
    /**
     * Maps the capitalized derivation flag names to positions 0 to 6. derivationToString looks up
     * each trimmed part of a flag name here and switches on the position to pick the lowercase
     * schema keyword. The array order must stay in step with the case labels there: swapping two
     * entries would print one keyword in place of another. Any name whose index is not 0 to 6
     * falls to that switch's default branch.
     */
    private static final com.aspose.slides.runtime.util.StringIndexMap derivationNames;

    /**
     * Runs once when the class is loaded, so the xmlns URI and the derivation name lookup exist
     * before any write method can run. Both fields are final and are only read afterwards.
     */
    static
    {
        xmlnsNamespace = "http://www.w3.org/2000/xmlns/";
        // The seven names are in the order that the case labels 0 to 6 in derivationToString
        // expect, and each maps to one fixed keyword there.
        derivationNames = new com.aspose.slides.runtime.util.StringIndexMap
            (new String [] {"Empty", "Substitution", "Extension", "Restriction", "List", "Union", "All"});
    }

    // Lazily resolved classes, used to require the exact runtime type of each schema node.
    static Class maxLengthFacetType;

    static Class simpleContentRestrictionType;

    static Class complexContentType;

    static Class redefineType;

    static Class choiceType;

    static Class totalDigitsFacetType;

    static Class minInclusiveFacetType;

    static Class keyrefType;

    static Class maxInclusiveFacetType;

    static Class notationType;

    static Class attributeGroupType;

    static Class simpleContentType;

    /**
     * Holds the Criteria class once resolved; writeAll requires it, and group, complex type and
     * complex content writers route a Criteria particle to an all element.
     */
    static Class allType;

    /**
     * Holds the ResultTree class once resolved; writeSchema compares the root node against it, so
     * only a ResultTree of exactly that class is written as a schema.
     */
    static Class schemaType;

    static Class keyType;

    static Class lengthFacetType;

    static Class minLengthFacetType;

    /**
     * Unlike the other cached classes, this one never takes part in a node check:
     * derivationToString passes it to EnumBase.getName to turn a derivation value into its flag
     * name text.
     */
    static Class derivationFlagsType;

    static Class enumerationFacetType;

    static Class attributeGroupRefType;

    static Class simpleTypeType;

    /**
     * Holds the ParticleSet class once resolved. The schema's top-level items, sequence and choice
     * contents compare against it to pick writeElement, so a ParticleSet is written as an element
     * element.
     */
    static Class elementType;

    static Class attributeType;

    static Class listType;

    static Class includeType;

    static Class groupType;

    static Class minExclusiveFacetType;

    static Class sequenceType;

    static Class maxExclusiveFacetType;

    static Class patternFacetType;

    static Class unionType;

    static Class complexContentRestrictionType;

    /**
     * Holds the Node2 class once resolved. Sequence and choice contents compare against it to pick
     * writeAny, so a Node2 is written as an any element.
     */
    static Class anyType;

    static Class groupRefType;

    static Class anyAttributeType;

    static Class uniqueType;

    static Class xpathType;

    static Class complexTypeType;

    static Class complexContentExtensionType;

    static Class simpleContentExtensionType;

    static Class whiteSpaceFacetType;

    static Class importType;

    static Class documentationType;

    static Class restrictionType;

    static Class annotationType;

    static Class fractionDigitsFacetType;

    static Class appInfoType;

    /**
     * Entry point of the writer. prepare is called first, then the argument is cast to ResultTree,
     * so any non-null object of another class fails with a ClassCastException before any schema
     * content is written. A null argument passes the cast and reaches writeSchema with isNullable
     * set to true, so the output is an empty schema element rather than nothing; no other call in
     * the class passes true for isNullable.
     */
    public void writeNode(java.lang.Object doc)
    {
        prepare();
        com.aspose.slides.formula.eval.ResultTree node = (com.aspose.slides.formula.eval.ResultTree) doc;
        finish();
        // The root is written as schema in the XML Schema namespace with isRoot true, so
        // writeSchema opens and closes the element itself. declarePrefixes is false here and in
        // every nested call in the class, so the writeStartElement branches in the write methods
        // are not reached from this entry point.
        writeSchema(node, "schema", "http://www.w3.org/2001/XMLSchema", true, false, true);
    }

    /**
     * Has an empty body: the writer keeps no instance fields of its own between runs, and the
     * static Class caches do not depend on which document is written, so nothing needs resetting.
     */
    protected void clearState()
    {
    }

    /**
     * Writes a ResultTree as the schema element. The parameters are shared by all write methods:
     * localName and namespaceURI name the element, isNullable decides whether a null node writes
     * an empty element, declarePrefixes adds a start element named after the node class, and
     * isRoot decides whether this call opens and closes the element. Output order is fixed:
     * prefixes, namespace declarations, seven schema attributes, each directive, each top-level
     * item, then the end tag.
     */
    private void writeSchema(com.aspose.slides.formula.eval.ResultTree node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        // Null handling used by every write method. With isNullable false the call returns without
        // writing anything, which is how optional children such as a missing annotation disappear
        // from the output. With isNullable true an empty element with the given name stands in for
        // the missing node.
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        // ObjectHelper.getType yields the runtime type of the node, which is then compared by
        // identity with the type of the expected class rather than tested with instanceof.
        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact-type check: a subclass of ResultTree does not match and is rejected just like an
        // unrelated class. The expected class comes from the schemaType cache, or on first use is
        // obtained as the component type of an empty ResultTree array and stored there, which
        // gives the same Class object a class literal would.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(schemaType != null ? schemaType : (schemaType = new com.aspose.slides.formula.eval.ResultTree[0].getClass().getComponentType()))) {
            // The check runs before beginElement, so a rejected node leaves nothing of its own in
            // the output; the exception built by unexpectedNode stops the whole write.
            throw unexpectedNode(node);
        }

        // Every caller in the class passes isRoot true, so each node opens its own element here
        // and closes it at the end of the method. With false, the attributes and children written
        // below would go into whatever element the writer currently has open.
        if (isRoot)
            beginElement(localName, namespaceURI, node);

        // Only reached with declarePrefixes true, which no call in the class passes; it would add
        // a start element named after the model class in the schema namespace.
        if (declarePrefixes) {
            writeStartElement("XmlSchema", "http://www.w3.org/2001/XMLSchema");
        }
        // Prefix bindings held by the node are written before explicit declarations and
        // attributes, so all namespace output comes at the head of the start tag, ahead of any
        // content.
        writeNamespacePrefixes(node.getPrefixes());

        {
            // The declaration list may be null, in which case the loop is skipped. Each remaining
            // declaration is passed with its owning node to writeNamespaceDecl in list order.
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        // A form value of 0 produces no attribute; any other value goes through formToString,
        // which gives qualified for 1, unqualified for 2 and a formatted number otherwise.
        if (node.getAttributeFormDefault() != 0) {
            writeOptionalAttribute("attributeFormDefault", "",formToString(node.getAttributeFormDefault()));
        }
        // A value of 256 produces no blockDefault attribute. Every other value, including 0, goes
        // through derivationToString, so 0 is passed on as the empty string.
        if (node.getBlockDefault() != 256) {
            writeOptionalAttribute("blockDefault", "",derivationToString(node.getBlockDefault()));
        }
        // Same rule as blockDefault: 256 is skipped and any other value is turned into keywords by
        // derivationToString, for example 255 into #all.
        if (node.getFinalDefault() != 256) {
            writeOptionalAttribute("finalDefault", "",derivationToString(node.getFinalDefault()));
        }
        // Tested after the two derivation defaults, so in the output elementFormDefault follows
        // finalDefault rather than sitting next to attributeFormDefault.
        if (node.getElementFormDefault() != 0) {
            writeOptionalAttribute("elementFormDefault", "",formToString(node.getElementFormDefault()));
        }
        // These three values are passed without a null check; whether a null or empty value yields
        // an attribute is decided inside writeOptionalAttribute.
        writeOptionalAttribute("targetNamespace", "",node.getTargetNamespace());
        writeOptionalAttribute("version", "",node.getVersion());
        writeOptionalAttribute("id", "",node.getId());

        {
            // Directives are written before the top-level items, keeping include, import and
            // redefine at the head of the schema content. Null entries are skipped. An entry of
            // any other class stops the write with the exception from unexpectedNode after earlier
            // entries have already been written.
            if (node.getDirectives() != null) {

                // size and get are called on every pass, so the list is read afresh each
                // iteration; changing it while the write runs changes what is emitted.
                for (int i = 0; i < node.getDirectives().size(); i++) {
                    if (node.getDirectives().get(i) != null) {
                        // The runtime type is fetched again before each comparison; its value does
                        // not change between branches, so the branch taken depends only on which
                        // cached class equals it.
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getDirectives().get(i)));
                        // An XmlSchemaInclude is written as an include element; the includeType
                        // cache is shared with writeInclude's own check.
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(includeType != null ? includeType : (includeType = new com.aspose.slides.formula.eval.XmlSchemaInclude[0].getClass().getComponentType())))
                            writeInclude((com.aspose.slides.formula.eval.XmlSchemaInclude) node.getDirectives().get(i), "include", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getDirectives().get(i)));
                            // An XmlSchemaImport is written as an import element through
                            // writeImport.
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(importType != null ? importType : (importType = new com.aspose.slides.formula.eval.XmlSchemaImport[0].getClass().getComponentType())))
                                writeImport((com.aspose.slides.formula.eval.XmlSchemaImport) node.getDirectives().get(i), "import", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getDirectives().get(i)));
                                // An XmlSchemaRedefine is written as a redefine element through
                                // writeRedefine.
                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(redefineType != null ? redefineType : (redefineType = new com.aspose.slides.formula.eval.XmlSchemaRedefine[0].getClass().getComponentType())))
                                    writeRedefine((com.aspose.slides.formula.eval.XmlSchemaRedefine) node.getDirectives().get(i), "redefine", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                else {
                                    // Reached for a directive of any other class, including a
                                    // subclass of one of the three accepted classes, since only
                                    // exact matches are dispatched.
                                    throw unexpectedNode(node.getDirectives().get(i));
                                }
                            }
                        }
                    }
                }
            }
        }

        {
            // Top-level items accept eight classes: ParticleSet as element, simple type,
            // attribute, annotation, attribute group, group, complex type and notation. Items are
            // written in list order with nulls skipped, so annotations stay interleaved with
            // declarations exactly as stored.
            if (node.getElements() != null) {
                for (int i = 0; i < node.getElements().size(); i++) {
                    if (node.getElements().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getElements().get(i)));
                        // ParticleSet is the class written as an element here, as it is in
                        // sequence, choice and all contents.
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(elementType != null ? elementType : (elementType = new com.aspose.slides.formula.eval.ParticleSet[0].getClass().getComponentType())))
                            writeElement((com.aspose.slides.formula.eval.ParticleSet) node.getElements().get(i), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getElements().get(i)));
                            // A top-level XmlSchemaSimpleType is written through writeSimpleType,
                            // the same method used for inline simple types.
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(simpleTypeType != null ? simpleTypeType : (simpleTypeType = new com.aspose.slides.formula.eval.XmlSchemaSimpleType[0].getClass().getComponentType())))
                                writeSimpleType((com.aspose.slides.formula.eval.XmlSchemaSimpleType) node.getElements().get(i), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getElements().get(i)));
                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeType != null ? attributeType : (attributeType = new com.aspose.slides.formula.eval.XmlSchemaAttribute[0].getClass().getComponentType())))
                                    writeAttribute((com.aspose.slides.formula.eval.XmlSchemaAttribute) node.getElements().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                else {
                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getElements().get(i)));
                                    // Schema-level annotations appear among the items rather than
                                    // through an annotation getter on the root, so they keep their
                                    // position among the declarations.
                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(annotationType != null ? annotationType : (annotationType = new com.aspose.slides.formula.eval.XmlSchemaAnnotation[0].getClass().getComponentType())))
                                        writeAnnotation((com.aspose.slides.formula.eval.XmlSchemaAnnotation) node.getElements().get(i), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    else {
                                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getElements().get(i)));
                                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupType != null ? attributeGroupType : (attributeGroupType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroup[0].getClass().getComponentType())))
                                            writeAttributeGroup((com.aspose.slides.formula.eval.XmlSchemaAttributeGroup) node.getElements().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        else {
                                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getElements().get(i)));
                                            // A top-level XmlSchemaGroup is a group definition,
                                            // written with its model particle; group references in
                                            // content models go through writeGroupRef instead.
                                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(groupType != null ? groupType : (groupType = new com.aspose.slides.formula.eval.XmlSchemaGroup[0].getClass().getComponentType())))
                                                writeGroup((com.aspose.slides.formula.eval.XmlSchemaGroup) node.getElements().get(i), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            else {
                                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getElements().get(i)));
                                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(complexTypeType != null ? complexTypeType : (complexTypeType = new com.aspose.slides.formula.eval.XmlSchemaComplexType[0].getClass().getComponentType())))
                                                    writeComplexType((com.aspose.slides.formula.eval.XmlSchemaComplexType) node.getElements().get(i), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                else {
                                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getElements().get(i)));
                                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(notationType != null ? notationType : (notationType = new com.aspose.slides.formula.eval.XmlSchemaNotation[0].getClass().getComponentType())))
                                                        writeNotation((com.aspose.slides.formula.eval.XmlSchemaNotation) node.getElements().get(i), "notation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                    else {
                                                        // Any item outside the eight accepted classes aborts
                                                        // the write at this position, after the earlier
                                                        // items have been written.
                                                        throw unexpectedNode(node.getElements().get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Closes the element opened at the start; it is skipped together with beginElement when
        // isRoot is false, which keeps begin and end calls paired.
        if (isRoot)
            endElement(node);
    }

    /**
     * Maps a form code to its schema keyword: 1 becomes qualified and 2 unqualified. Every caller
     * skips 0 before calling, so the default branch only sees other codes; those are not mapped to
     * a keyword but handed to formatValue with the invariant culture, so their text does not
     * depend on the current locale setting.
     */
    private String formToString(int nodeForm)
    {
        switch (nodeForm) {
            case 1: return "qualified";

            case 2: return "unqualified";

            default:
                return com.aspose.slides.arrays.EnumFormatHelper.formatValue(nodeForm, com.aspose.slides.internal.arrays.globalization.CultureInfo.getInvariant());


        }
    }

    /**
     * Turns a derivation value into the text of a block or final attribute. Single values are
     * matched directly: 0 gives the empty string, 1 substitution, 2 extension, 4 restriction, 8
     * list, 16 union and 255 #all. Any other value, such as a combination of bits, is turned into
     * its flag name through EnumBase.getName and rebuilt keyword by keyword in the default branch.
     */
    private String derivationToString(int method)
    {
        switch (method) {
            case 0: return "";

            case 1: return "substitution";

            case 2: return "extension";

            case 4: return "restriction";

            case 8: return "list";

            case 16: return "union";

            case 255: return "#all";

            default:
                {
                    // Collects the keywords, each followed by one space; the trailing space is
                    // removed by the trim at the end.
                    com.aspose.slides.impl.sys.text.TextBuilder result = new com.aspose.slides.impl.sys.text.TextBuilder();
                    // The DerivationFlags name of the value is split at commas and each part is
                    // trimmed before lookup. Traced: if the name comes back as Extension,
                    // Restriction, the parts are Extension and Restriction at positions 2 and 3,
                    // the builder holds extension restriction followed by a space, and the method
                    // returns extension restriction.
                    for (String val : com.aspose.slides.arrays.StringHelper.splitChar((com.aspose.slides.arrays.EnumBase.getName((derivationFlagsType != null ? derivationFlagsType : (derivationFlagsType = new com.aspose.slides.impl.sys.xml.DerivationFlags[0].getClass().getComponentType())), method)), ',')) {
                        // Lookup is by exact trimmed text against derivationNames, so a part must
                        // match an entry's spelling and case to be mapped to a lowercase keyword.
                        switch (derivationNames.indexOf(com.aspose.slides.arrays.StringHelper.trim(val))) {
                            // Empty contributes no keyword, only the separator space.
                            case 0:
                                result.append("").appendChar(' ');
                                break;

                            case 1:
                                result.append("substitution").appendChar(' ');
                                break;

                            case 2:
                                result.append("extension").appendChar(' ');
                                break;

                            case 3:
                                result.append("restriction").appendChar(' ');
                                break;

                            case 4:
                                result.append("list").appendChar(' ');
                                break;

                            case 5:
                                result.append("union").appendChar(' ');
                                break;

                            // All maps to #all, the same token returned directly for the value
                            // 255.
                            case 6:
                                result.append("#all").appendChar(' ');
                                break;


                            // A part that matches none of the seven names is copied as trimmed
                            // text, so it still appears in the attribute instead of being dropped.
                            default:
                                result.append(com.aspose.slides.arrays.StringHelper.trim(val)).appendChar(' ');
                                break;

                        }
                    }
                    // The final trim strips the separator after the last keyword; for a single
                    // part such as Union the result is union with no trailing space.
                    return com.aspose.slides.arrays.StringHelper.trim(result.toString());

                }
        }
    }

    /**
     * Writes an include directive: prefixes, namespace declarations, schemaLocation and id, then
     * the annotation as the only child. It follows the same null, exact-type and begin-end pattern
     * as writeSchema.
     */
    private void writeInclude(com.aspose.slides.formula.eval.XmlSchemaInclude node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on XmlSchemaInclude through the includeType cache, which writeSchema's
        // directive loop also fills and reads.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(includeType != null ? includeType : (includeType = new com.aspose.slides.formula.eval.XmlSchemaInclude[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaInclude", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            // Declarations in the xmlns namespace are skipped, as in every other node writer.
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        // schemaLocation is written before id here, while most other node kinds write id first;
        // the order of these calls is the order of the attributes in the output.
        writeOptionalAttribute("schemaLocation", "",node.getSchemaLocation());
        writeOptionalAttribute("id", "",node.getId());
        // The annotation is written after all attributes, because attributes must be complete
        // before any child element is started.
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes an import directive: same layout as writeInclude with a namespace attribute added
     * after id, then the optional annotation.
     */
    private void writeImport(com.aspose.slides.formula.eval.XmlSchemaImport node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on XmlSchemaImport; a subclass is rejected here even when writeSchema
        // dispatched it by equal type first.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(importType != null ? importType : (importType = new com.aspose.slides.formula.eval.XmlSchemaImport[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaImport", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("schemaLocation", "",node.getSchemaLocation());
        writeOptionalAttribute("id", "",node.getId());
        // The imported namespace is passed without a null check; an import with no namespace is
        // handled inside writeOptionalAttribute.
        writeOptionalAttribute("namespace", "",node.getNamespace());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a redefine directive: schemaLocation and id, then each redefined item. Items may be a
     * group, complex type, simple type, annotation or attribute group; elements, attributes and
     * notations, which are accepted among the schema's own items, are rejected here.
     */
    private void writeRedefine(com.aspose.slides.formula.eval.XmlSchemaRedefine node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on XmlSchemaRedefine using the cache shared with the directive loop in
        // writeSchema.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(redefineType != null ? redefineType : (redefineType = new com.aspose.slides.formula.eval.XmlSchemaRedefine[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaRedefine", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("schemaLocation", "",node.getSchemaLocation());
        writeOptionalAttribute("id", "",node.getId());

        {
            // The item list may be null and null entries are skipped, so a redefine without items
            // is written with its attributes only.
            if (node.getItems() != null) {

                for (int i = 0; i < node.getItems().size(); i++) {
                    if (node.getItems().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                        // A group inside a redefine is written with writeGroup, the same writer
                        // used for top-level group definitions.
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(groupType != null ? groupType : (groupType = new com.aspose.slides.formula.eval.XmlSchemaGroup[0].getClass().getComponentType())))
                            writeGroup((com.aspose.slides.formula.eval.XmlSchemaGroup) node.getItems().get(i), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(complexTypeType != null ? complexTypeType : (complexTypeType = new com.aspose.slides.formula.eval.XmlSchemaComplexType[0].getClass().getComponentType())))
                                writeComplexType((com.aspose.slides.formula.eval.XmlSchemaComplexType) node.getItems().get(i), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(simpleTypeType != null ? simpleTypeType : (simpleTypeType = new com.aspose.slides.formula.eval.XmlSchemaSimpleType[0].getClass().getComponentType())))
                                    writeSimpleType((com.aspose.slides.formula.eval.XmlSchemaSimpleType) node.getItems().get(i), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                else {
                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                    // Annotations are held among the items here, not behind an
                                    // annotation getter, so they keep their place between
                                    // redefined components.
                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(annotationType != null ? annotationType : (annotationType = new com.aspose.slides.formula.eval.XmlSchemaAnnotation[0].getClass().getComponentType())))
                                        writeAnnotation((com.aspose.slides.formula.eval.XmlSchemaAnnotation) node.getItems().get(i), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    else {
                                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupType != null ? attributeGroupType : (attributeGroupType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroup[0].getClass().getComponentType())))
                                            writeAttributeGroup((com.aspose.slides.formula.eval.XmlSchemaAttributeGroup) node.getItems().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        else {
                                            // Thrown after earlier items have already been
                                            // written, so the output then holds a partial redefine
                                            // element.
                                            throw unexpectedNode(node.getItems().get(i));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes an element declaration stored as a ParticleSet: id, occurrence bounds, flags and
     * names as attributes, then annotation, an optional inline simple or complex type, and
     * identity constraints. It is reached from the schema's top-level items and from sequence,
     * choice and all contents, so the same method writes global and local declarations.
     */
    private void writeElement(com.aspose.slides.formula.eval.ParticleSet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on ParticleSet through elementType, the cache also used by the dispatch in
        // schema, sequence and choice content.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(elementType != null ? elementType : (elementType = new com.aspose.slides.formula.eval.ParticleSet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaElement", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // minOccurs and maxOccurs are passed exactly as getMinOccurs and getMaxOccurs return them,
        // with no conversion or default check here.
        writeOptionalAttribute("minOccurs", "",node.getMinOccurs());
        writeOptionalAttribute("maxOccurs", "",node.getMaxOccurs());
        // abstract is written only when true, so the conditional always yields true; an element
        // that is not abstract gets no attribute.
        if (node.isAbstract() ) {
            writeOptionalAttribute("abstract", "",node.isAbstract() ? "true" : "false");
        }
        // block and final skip the value 256 and otherwise go through derivationToString, which
        // turns a combined value into a space-separated keyword list.
        if (node.getBlock() != 256) {
            writeOptionalAttribute("block", "",derivationToString(node.getBlock()));
        }
        // default and fixed are written only when non-null; an empty string still produces the
        // attribute.
        if (node.getDefault() != null) {
            writeOptionalAttribute("default", "",node.getDefault());
        }
        if (node.getFinal() != 256) {
            writeOptionalAttribute("final", "",derivationToString(node.getFinal()));
        }
        if (node.getFixed() != null) {
            writeOptionalAttribute("fixed", "",node.getFixed());
        }
        // form is skipped at 0, the same rule used for the schema-level form defaults.
        if (node.getForm() != 0) {
            writeOptionalAttribute("form", "",formToString(node.getForm()));
        }
        if (node.getName() != null) {
            writeOptionalAttribute("name", "",node.getName());
        }
        // nillable is written only when true, like abstract.
        if (node.isNillable() ) {
            writeOptionalAttribute("nillable", "",node.isNillable() ? "true" : "false");
        }
        // ref, substitutionGroup and type hold qualified names and are formatted by qualifiedName
        // before being written.
        writeOptionalAttribute("ref", "",qualifiedName(node.getRef()));
        writeOptionalAttribute("substitutionGroup", "",qualifiedName(node.getSubstitutionGroup()));
        writeOptionalAttribute("type", "",qualifiedName(node.getType()));
        // Annotation comes before the inline type and the constraints, following the child order
        // of an element declaration.
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // The inline type is chosen with instanceof, so a subclass passes this test, but the
            // called writer then checks the exact class and rejects it. A null inline type, or one
            // of neither kind, writes nothing.
            if (node.getInlineType() instanceof com.aspose.slides.formula.eval.XmlSchemaSimpleType)
                writeSimpleType((com.aspose.slides.formula.eval.XmlSchemaSimpleType) node.getInlineType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getInlineType() instanceof com.aspose.slides.formula.eval.XmlSchemaComplexType)
                writeComplexType((com.aspose.slides.formula.eval.XmlSchemaComplexType) node.getInlineType(), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        {
            // Identity constraints follow the inline type: keyref, key and unique are accepted in
            // list order, nulls skipped and any other class rejected.
            if (node.getConstraints() != null) {

                for (int i = 0; i < node.getConstraints().size(); i++) {
                    if (node.getConstraints().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getConstraints().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(keyrefType != null ? keyrefType : (keyrefType = new com.aspose.slides.formula.eval.XmlSchemaKeyref[0].getClass().getComponentType())))
                            writeKeyref((com.aspose.slides.formula.eval.XmlSchemaKeyref) node.getConstraints().get(i), "keyref", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getConstraints().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(keyType != null ? keyType : (keyType = new com.aspose.slides.formula.eval.XmlSchemaKey[0].getClass().getComponentType())))
                                writeKey((com.aspose.slides.formula.eval.XmlSchemaKey) node.getConstraints().get(i), "key", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getConstraints().get(i)));
                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(uniqueType != null ? uniqueType : (uniqueType = new com.aspose.slides.formula.eval.XmlSchemaUnique[0].getClass().getComponentType())))
                                    writeUnique((com.aspose.slides.formula.eval.XmlSchemaUnique) node.getConstraints().get(i), "unique", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                else {
                                    throw unexpectedNode(node.getConstraints().get(i));
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a simple type: id, name and final, annotation, then one derivation child chosen by
     * class among union, list and restriction. It is called for top-level and redefined types and
     * for the inline types of elements, attributes, lists, unions and restrictions, so the
     * recursion depth follows the nesting of anonymous types.
     */
    private void writeSimpleType(com.aspose.slides.formula.eval.XmlSchemaSimpleType node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on XmlSchemaSimpleType; an inline type that reached here through instanceof
        // is still rejected if it is a subclass.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(simpleTypeType != null ? simpleTypeType : (simpleTypeType = new com.aspose.slides.formula.eval.XmlSchemaSimpleType[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaSimpleType", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("name", "",node.getName());
        // final is skipped at 256 and otherwise converted by derivationToString.
        if (node.getFinal() != 256) {
            writeOptionalAttribute("final", "",derivationToString(node.getFinal()));
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // At most one derivation child is written. Content that is null or of none of the
            // three kinds gives a simple type with no union, list or restriction child.
            if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaSimpleTypeUnion)
                writeSimpleTypeUnion((com.aspose.slides.formula.eval.XmlSchemaSimpleTypeUnion) node.getContent(), "union", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaSimpleTypeList)
                writeSimpleTypeList((com.aspose.slides.formula.eval.XmlSchemaSimpleTypeList) node.getContent(), "list", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaSimpleTypeRestriction)
                writeSimpleTypeRestriction((com.aspose.slides.formula.eval.XmlSchemaSimpleTypeRestriction) node.getContent(), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes an attribute declaration: id, default, fixed, form, name, ref, type and use as
     * attributes, then annotation and an inline simple type.
     */
    private void writeAttribute(com.aspose.slides.formula.eval.XmlSchemaAttribute node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on XmlSchemaAttribute, the cache shared with the attribute-use loops of
        // complex types, attribute groups and content derivations.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(attributeType != null ? attributeType : (attributeType = new com.aspose.slides.formula.eval.XmlSchemaAttribute[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaAttribute", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // default and fixed are null-checked before writing, unlike name, ref and type, which are
        // passed on directly.
        if (node.getDefault() != null) {
            writeOptionalAttribute("default", "",node.getDefault());
        }
        if (node.getFixed() != null) {
            writeOptionalAttribute("fixed", "",node.getFixed());
        }
        // form is written only when nonzero, through formToString.
        if (node.getForm() != 0) {
            writeOptionalAttribute("form", "",formToString(node.getForm()));
        }
        writeOptionalAttribute("name", "",node.getName());
        // ref and type are qualified names formatted by qualifiedName before being written.
        writeOptionalAttribute("ref", "",qualifiedName(node.getRef()));
        writeOptionalAttribute("type", "",qualifiedName(node.getType()));
        // use is written only when nonzero; useToString maps 1, 2 and 3 to optional, prohibited
        // and required.
        if (node.getUse() != 0) {
            writeOptionalAttribute("use", "",useToString(node.getUse()));
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        // The inline simple type comes last, after the annotation; a null one is dropped because
        // isNullable is false.
        writeSimpleType(node.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes an annotation: id, then each appinfo or documentation item in list order. Almost
     * every other writer calls it for the node's own annotation with isNullable false, so a node
     * without one produces no annotation element.
     */
    private void writeAnnotation(com.aspose.slides.formula.eval.XmlSchemaAnnotation node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on XmlSchemaAnnotation through annotationType, the cache also read by the
        // item loops of schema and redefine.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(annotationType != null ? annotationType : (annotationType = new com.aspose.slides.formula.eval.XmlSchemaAnnotation[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaAnnotation", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());

        {
            // Items may be null and null entries are skipped; only XmlSchemaAppInfo and
            // XmlSchemaDocumentation are accepted.
            if (node.getItems() != null) {

                for (int i = 0; i < node.getItems().size(); i++) {
                    if (node.getItems().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                        // XmlSchemaAppInfo is written under the lowercase element name appinfo.
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(appInfoType != null ? appInfoType : (appInfoType = new com.aspose.slides.formula.eval.XmlSchemaAppInfo[0].getClass().getComponentType())))
                            writeAppInfo((com.aspose.slides.formula.eval.XmlSchemaAppInfo) node.getItems().get(i), "appinfo", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(documentationType != null ? documentationType : (documentationType = new com.aspose.slides.formula.eval.XmlSchemaDocumentation[0].getClass().getComponentType())))
                                writeDocumentation((com.aspose.slides.formula.eval.XmlSchemaDocumentation) node.getItems().get(i), "documentation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                // Any item other than appinfo or documentation aborts the write
                                // after earlier items were written.
                                throw unexpectedNode(node.getItems().get(i));
                            }
                        }
                    }
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes an attribute group definition: id and name, annotation, member attributes and
     * references to other attribute groups in list order, then the optional anyAttribute wildcard
     * last.
     */
    private void writeAttributeGroup(com.aspose.slides.formula.eval.XmlSchemaAttributeGroup node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupType != null ? attributeGroupType : (attributeGroupType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroup[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaAttributeGroup", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("name", "",node.getName());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // Members may be null and null entries are skipped; each member is matched first
            // against attribute, then against attribute group reference.
            if (node.getAttributes() != null) {

                for (int i = 0; i < node.getAttributes().size(); i++) {
                    if (node.getAttributes().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeType != null ? attributeType : (attributeType = new com.aspose.slides.formula.eval.XmlSchemaAttribute[0].getClass().getComponentType())))
                            writeAttribute((com.aspose.slides.formula.eval.XmlSchemaAttribute) node.getAttributes().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                            // An XmlSchemaAttributeGroupRef is also written as an attributeGroup
                            // element; the ref attribute written by writeAttributeGroupRef is what
                            // sets it apart from a definition.
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupRefType != null ? attributeGroupRefType : (attributeGroupRefType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef[0].getClass().getComponentType())))
                                writeAttributeGroupRef((com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef) node.getAttributes().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                // Any other member class, such as a plain attribute group
                                // definition, is rejected here.
                                throw unexpectedNode(node.getAttributes().get(i));
                            }
                        }
                    }
                }
            }
        }

        // The wildcard follows all member attributes, and is dropped when getAnyAttribute returns
        // null.
        writeAnyAttribute(node.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a named model group: id, name, annotation, then a sequence, choice or all particle
     * picked with instanceof. A group reference is not among the accepted particles here, unlike
     * in complex types.
     */
    private void writeGroup(com.aspose.slides.formula.eval.XmlSchemaGroup node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(groupType != null ? groupType : (groupType = new com.aspose.slides.formula.eval.XmlSchemaGroup[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaGroup", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("name", "",node.getName());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // A particle of none of the three kinds, or a null one, leaves the group with no model
            // child.
            if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaSequence)
                writeSequence((com.aspose.slides.formula.eval.XmlSchemaSequence) node.getParticle(), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaChoice)
                writeChoice((com.aspose.slides.formula.eval.XmlSchemaChoice) node.getParticle(), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.Criteria)
                writeAll((com.aspose.slides.formula.eval.Criteria) node.getParticle(), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a complex type: id, name, final, abstract, block and mixed, then annotation, an
     * optional content model, an optional particle, attribute uses and the anyAttribute wildcard.
     * Content and particle are tested independently, so if both are set both are written, content
     * first.
     */
    private void writeComplexType(com.aspose.slides.formula.eval.XmlSchemaComplexType node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(complexTypeType != null ? complexTypeType : (complexTypeType = new com.aspose.slides.formula.eval.XmlSchemaComplexType[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaComplexType", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("name", "",node.getName());
        // final and block use the 256 skip rule and derivationToString, like the element writer.
        if (node.getFinal() != 256) {
            writeOptionalAttribute("final", "",derivationToString(node.getFinal()));
        }
        if (node.isAbstract() ) {
            writeOptionalAttribute("abstract", "",node.isAbstract() ? "true" : "false");
        }
        if (node.getBlock() != 256) {
            writeOptionalAttribute("block", "",derivationToString(node.getBlock()));
        }
        // mixed is written only when true, whereas writeComplexContent writes its mixed attribute
        // as true or false in all cases.
        if (node.isMixed() ) {
            writeOptionalAttribute("mixed", "",node.isMixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // The content model is either complex or simple content; any other value writes
            // nothing here.
            if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaComplexContent)
                writeComplexContent((com.aspose.slides.formula.eval.XmlSchemaComplexContent) node.getContent(), "complexContent", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaSimpleContent)
                writeSimpleContent((com.aspose.slides.formula.eval.XmlSchemaSimpleContent) node.getContent(), "simpleContent", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        {
            // Particle tests run in the order all, group reference, sequence, choice; the first
            // instanceof that succeeds wins, which only matters for classes related by
            // inheritance.
            if (node.getParticle() instanceof com.aspose.slides.formula.eval.Criteria)
                writeAll((com.aspose.slides.formula.eval.Criteria) node.getParticle(), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaGroupRef)
                writeGroupRef((com.aspose.slides.formula.eval.XmlSchemaGroupRef) node.getParticle(), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaSequence)
                writeSequence((com.aspose.slides.formula.eval.XmlSchemaSequence) node.getParticle(), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaChoice)
                writeChoice((com.aspose.slides.formula.eval.XmlSchemaChoice) node.getParticle(), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        {
            // Attribute uses are tested reference first, then attribute; as each item can equal
            // only one exact class, the test order does not change the output.
            if (node.getAttributes() != null) {

                for (int i = 0; i < node.getAttributes().size(); i++) {
                    if (node.getAttributes().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupRefType != null ? attributeGroupRefType : (attributeGroupRefType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef[0].getClass().getComponentType())))
                            writeAttributeGroupRef((com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef) node.getAttributes().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeType != null ? attributeType : (attributeType = new com.aspose.slides.formula.eval.XmlSchemaAttribute[0].getClass().getComponentType())))
                                writeAttribute((com.aspose.slides.formula.eval.XmlSchemaAttribute) node.getAttributes().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                throw unexpectedNode(node.getAttributes().get(i));
                            }
                        }
                    }
                }
            }
        }

        // The wildcard comes from getAnyAttributeItem here, while the attribute group and content
        // derivation writers call getAnyAttribute.
        writeAnyAttribute(node.getAnyAttributeItem(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a notation: id, name, public and system identifiers, then annotation.
     */
    private void writeNotation(com.aspose.slides.formula.eval.XmlSchemaNotation node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on XmlSchemaNotation; notations are accepted among the schema's top-level
        // items but not inside a redefine.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(notationType != null ? notationType : (notationType = new com.aspose.slides.formula.eval.XmlSchemaNotation[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaNotation", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("name", "",node.getName());
        // The public and system attributes take their values from getPublicId and getSystemId,
        // passed without null checks.
        writeOptionalAttribute("public", "",node.getPublicId());
        writeOptionalAttribute("system", "",node.getSystemId());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a keyref constraint: id, name, refer, annotation, one selector and any number of
     * fields. Selector and fields are all XmlSchemaXPath nodes, written under different element
     * names by the same writeXPath.
     */
    private void writeKeyref(com.aspose.slides.formula.eval.XmlSchemaKeyref node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(keyrefType != null ? keyrefType : (keyrefType = new com.aspose.slides.formula.eval.XmlSchemaKeyref[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaKeyref", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("name", "",node.getName());
        // refer is a qualified name formatted by qualifiedName, naming the key or unique
        // constraint being referenced.
        writeOptionalAttribute("refer", "",qualifiedName(node.getRefer()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        // The selector is written before the fields; a null selector produces no selector element.
        writeXPath(node.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // Field entries are cast to XmlSchemaXPath without a type check, so an object of
            // another class fails with a ClassCastException. A null entry writes nothing, because
            // writeXPath returns on null when isNullable is false.
            if (node.getFields() != null) {

                for (int i = 0; i < node.getFields().size(); i++) {
                    writeXPath((com.aspose.slides.formula.eval.XmlSchemaXPath) node.getFields().get(i), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a key constraint: same layout as writeKeyref without the refer attribute, so selector
     * and fields follow the annotation directly.
     */
    private void writeKey(com.aspose.slides.formula.eval.XmlSchemaKey node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(keyType != null ? keyType : (keyType = new com.aspose.slides.formula.eval.XmlSchemaKey[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaKey", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("name", "",node.getName());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        // Selector first, then each field, matching the order a key constraint needs.
        writeXPath(node.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            if (node.getFields() != null) {

                for (int i = 0; i < node.getFields().size(); i++) {
                    // Fields are cast without a type check, as in writeKeyref; null entries write
                    // nothing.
                    writeXPath((com.aspose.slides.formula.eval.XmlSchemaXPath) node.getFields().get(i), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a unique constraint with the same layout as writeKey: id, name, annotation, selector,
     * fields.
     */
    private void writeUnique(com.aspose.slides.formula.eval.XmlSchemaUnique node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(uniqueType != null ? uniqueType : (uniqueType = new com.aspose.slides.formula.eval.XmlSchemaUnique[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaUnique", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("name", "",node.getName());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        writeXPath(node.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            if (node.getFields() != null) {

                for (int i = 0; i < node.getFields().size(); i++) {
                    // Fields are written in list order as field elements, nulls producing nothing.
                    writeXPath((com.aspose.slides.formula.eval.XmlSchemaXPath) node.getFields().get(i), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a union: id, the memberTypes list as one space-separated attribute, annotation, then
     * each anonymous member simple type as a child.
     */
    private void writeSimpleTypeUnion(com.aspose.slides.formula.eval.XmlSchemaSimpleTypeUnion node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(unionType != null ? unionType : (unionType = new com.aspose.slides.formula.eval.XmlSchemaSimpleTypeUnion[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaSimpleTypeUnion", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());

        {
            // value stays null when the node has no member type array, so memberTypes is then
            // passed on as null.
            java.lang.String value = null;
            if (node.getMemberTypes() != null) {
                com.aspose.slides.impl.sys.text.TextBuilder buffer = new com.aspose.slides.impl.sys.text.TextBuilder();

                // Each qualified name is followed by one space and the joined string is trimmed.
                // Traced with two names that qualifiedName formats as a:x and a:y, the buffer
                // holds a:x a:y plus a trailing space and the attribute value is a:x a:y. An empty
                // array yields the empty string.
                for (int i = 0; i < node.getMemberTypes().length; i++) {
                    buffer.append(qualifiedName(node.getMemberTypes()[i])).append(" ");
                }
                value = com.aspose.slides.arrays.StringHelper.trim(buffer.toString());
            }
            writeOptionalAttribute("memberTypes", "", value);
        }

        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            if (node.getSimpleTypes() != null) {

                // Member simple types are cast without a type check; null entries write nothing.
                for (int i = 0; i < node.getSimpleTypes().size(); i++) {
                    writeSimpleType((com.aspose.slides.formula.eval.XmlSchemaSimpleType) node.getSimpleTypes().get(i), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a list type: id and itemType as attributes, then annotation and an optional inline
     * item simple type.
     */
    private void writeSimpleTypeList(com.aspose.slides.formula.eval.XmlSchemaSimpleTypeList node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(listType != null ? listType : (listType = new com.aspose.slides.formula.eval.XmlSchemaSimpleTypeList[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaSimpleTypeList", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // itemType is a qualified name formatted by qualifiedName; a list defined only by its
        // inline simple type leaves it unset.
        writeOptionalAttribute("itemType", "",qualifiedName(node.getItemType()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        writeSimpleType(node.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a simple type restriction: id, base, annotation, an optional inline base simple type,
     * then each facet in list order. Facets are dispatched by exact class among twelve facet
     * writers.
     */
    private void writeSimpleTypeRestriction(com.aspose.slides.formula.eval.XmlSchemaSimpleTypeRestriction node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(restrictionType != null ? restrictionType : (restrictionType = new com.aspose.slides.formula.eval.XmlSchemaSimpleTypeRestriction[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaSimpleTypeRestriction", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("base", "",qualifiedName(node.getBase()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        // The inline base type is written before the facets, so the facet elements come after it
        // in the output.
        writeSimpleType(node.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            if (node.getFacets() != null) {

                // Facets keep their list order in the output; the chain of comparisons only picks
                // the writer for each one, and null entries are skipped.
                for (int i = 0; i < node.getFacets().size(); i++) {
                    if (node.getFacets().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                        // maxLength is tested first; since each facet equals only one exact class,
                        // the test order has no effect on the result.
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(maxLengthFacetType != null ? maxLengthFacetType : (maxLengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxLengthFacet[0].getClass().getComponentType())))
                            writeMaxLengthFacet((com.aspose.slides.formula.eval.XmlSchemaMaxLengthFacet) node.getFacets().get(i), "maxLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(minLengthFacetType != null ? minLengthFacetType : (minLengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinLengthFacet[0].getClass().getComponentType())))
                                writeMinLengthFacet((com.aspose.slides.formula.eval.XmlSchemaMinLengthFacet) node.getFacets().get(i), "minLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(lengthFacetType != null ? lengthFacetType : (lengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaLengthFacet[0].getClass().getComponentType())))
                                    writeLengthFacet((com.aspose.slides.formula.eval.XmlSchemaLengthFacet) node.getFacets().get(i), "length", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                else {
                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(fractionDigitsFacetType != null ? fractionDigitsFacetType : (fractionDigitsFacetType = new com.aspose.slides.formula.eval.XmlSchemaFractionDigitsFacet[0].getClass().getComponentType())))
                                        writeFractionDigitsFacet((com.aspose.slides.formula.eval.XmlSchemaFractionDigitsFacet) node.getFacets().get(i), "fractionDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    else {
                                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(maxInclusiveFacetType != null ? maxInclusiveFacetType : (maxInclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxInclusiveFacet[0].getClass().getComponentType())))
                                            writeMaxInclusiveFacet((com.aspose.slides.formula.eval.XmlSchemaMaxInclusiveFacet) node.getFacets().get(i), "maxInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        else {
                                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(maxExclusiveFacetType != null ? maxExclusiveFacetType : (maxExclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxExclusiveFacet[0].getClass().getComponentType())))
                                                writeMaxExclusiveFacet((com.aspose.slides.formula.eval.XmlSchemaMaxExclusiveFacet) node.getFacets().get(i), "maxExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            else {
                                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(minExclusiveFacetType != null ? minExclusiveFacetType : (minExclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinExclusiveFacet[0].getClass().getComponentType())))
                                                    writeMinExclusiveFacet((com.aspose.slides.formula.eval.XmlSchemaMinExclusiveFacet) node.getFacets().get(i), "minExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                else {
                                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(enumerationFacetType != null ? enumerationFacetType : (enumerationFacetType = new com.aspose.slides.formula.eval.XmlSchemaEnumerationFacet[0].getClass().getComponentType())))
                                                        writeEnumerationFacet((com.aspose.slides.formula.eval.XmlSchemaEnumerationFacet) node.getFacets().get(i), "enumeration", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                    else {
                                                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(totalDigitsFacetType != null ? totalDigitsFacetType : (totalDigitsFacetType = new com.aspose.slides.formula.eval.XmlSchemaTotalDigitsFacet[0].getClass().getComponentType())))
                                                            writeTotalDigitsFacet((com.aspose.slides.formula.eval.XmlSchemaTotalDigitsFacet) node.getFacets().get(i), "totalDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                        else {
                                                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(minInclusiveFacetType != null ? minInclusiveFacetType : (minInclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinInclusiveFacet[0].getClass().getComponentType())))
                                                                writeMinInclusiveFacet((com.aspose.slides.formula.eval.XmlSchemaMinInclusiveFacet) node.getFacets().get(i), "minInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                            else {
                                                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(whiteSpaceFacetType != null ? whiteSpaceFacetType : (whiteSpaceFacetType = new com.aspose.slides.formula.eval.XmlSchemaWhiteSpaceFacet[0].getClass().getComponentType())))
                                                                    writeWhiteSpaceFacet((com.aspose.slides.formula.eval.XmlSchemaWhiteSpaceFacet) node.getFacets().get(i), "whiteSpace", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                else {
                                                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(patternFacetType != null ? patternFacetType : (patternFacetType = new com.aspose.slides.formula.eval.XmlSchemaPatternFacet[0].getClass().getComponentType())))
                                                                        writePatternFacet((com.aspose.slides.formula.eval.XmlSchemaPatternFacet) node.getFacets().get(i), "pattern", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                    else {
                                                                        // A facet of any class outside the twelve aborts the
                                                                        // write at this point.
                                                                        throw unexpectedNode(node.getFacets().get(i));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Maps use codes 1, 2 and 3 to optional, prohibited and required. writeAttribute never calls
     * it with 0; other codes are handed to formatValue with the invariant culture instead of being
     * mapped.
     */
    private String useToString(int use)
    {
        switch (use) {
            case 1: return "optional";

            case 2: return "prohibited";

            case 3: return "required";

            default:
                return com.aspose.slides.arrays.EnumFormatHelper.formatValue(use, com.aspose.slides.internal.arrays.globalization.CultureInfo.getInvariant());


        }
    }

    /**
     * Writes an appinfo element: the source attribute, then the node's markup. Unlike most writers
     * it has no namespace-declaration loop and no id attribute, and the markup is passed through
     * as nodes instead of being rebuilt from the schema model.
     */
    private void writeAppInfo(com.aspose.slides.formula.eval.XmlSchemaAppInfo node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(appInfoType != null ? appInfoType : (appInfoType = new com.aspose.slides.formula.eval.XmlSchemaAppInfo[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaAppInfo", "http://www.w3.org/2001/XMLSchema");
        }
        // Only prefix bindings are written for appinfo; explicit namespace declarations are not
        // read from this node.
        writeNamespacePrefixes(node.getPrefixes());
        writeOptionalAttribute("source", "",node.getSource());
        // Markup may be null. XmlRawNode entries go through writeMarkup; every other node writes
        // itself straight to the underlying writer returned by getWriter.
        if (node.getMarkup() != null) {
            for (com.aspose.slides.formula.eval.XmlNode markupNode : node.getMarkup()) {
                if (markupNode instanceof com.aspose.slides.impl.sys.xml.XmlRawNode)
                    writeMarkup(markupNode, "", "", false, true);
                else
                    markupNode.writeTo(getWriter());
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a documentation element: same layout as writeAppInfo with an xml:lang attribute after
     * source.
     */
    private void writeDocumentation(com.aspose.slides.formula.eval.XmlSchemaDocumentation node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(documentationType != null ? documentationType : (documentationType = new com.aspose.slides.formula.eval.XmlSchemaDocumentation[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaDocumentation", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());
        writeOptionalAttribute("source", "",node.getSource());
        // The attribute name is passed as the prefixed xml:lang with an empty namespace argument,
        // so the prefix travels in the local name.
        writeOptionalAttribute("xml:lang", "",node.getLang());
        if (node.getMarkup() != null) {
            // Markup entries are written in list order, raw nodes through writeMarkup and all
            // others by their own writeTo.
            for (com.aspose.slides.formula.eval.XmlNode markupNode : node.getMarkup()) {
                if (markupNode instanceof com.aspose.slides.impl.sys.xml.XmlRawNode)
                    writeMarkup(markupNode, "", "", false, true);
                else
                    markupNode.writeTo(getWriter());
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a reference to an attribute group: id, ref as a qualified name, and annotation, under
     * the element name attributeGroup supplied by the caller.
     */
    private void writeAttributeGroupRef(com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupRefType != null ? attributeGroupRefType : (attributeGroupRefType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaAttributeGroupRef", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // ref is what sets a reference apart from an attribute group definition, since both use
        // the element name attributeGroup.
        writeOptionalAttribute("ref", "",qualifiedName(node.getRef()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes an attribute wildcard: id, namespace, processContents when nonzero, then annotation.
     */
    private void writeAnyAttribute(com.aspose.slides.formula.eval.XmlSchemaAnyAttribute node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(anyAttributeType != null ? anyAttributeType : (anyAttributeType = new com.aspose.slides.formula.eval.XmlSchemaAnyAttribute[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaAnyAttribute", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // The namespace constraint is written as the raw string from getNamespace, without being
        // formatted as a qualified name.
        writeOptionalAttribute("namespace", "",node.getNamespace());
        // processContents is skipped at 0 and otherwise mapped to skip, lax or strict by
        // processContentsToString.
        if (node.getProcessContents() != 0) {
            writeOptionalAttribute("processContents", "",processContentsToString(node.getProcessContents()));
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a sequence: id, occurrence bounds, annotation, then each item. Items may be nested
     * sequences or choices, group references, elements or wildcards, so writeSequence and
     * writeChoice call each other to the nesting depth of the model; a cycle in the object graph
     * recurses until the stack overflows.
     */
    private void writeSequence(com.aspose.slides.formula.eval.XmlSchemaSequence node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(sequenceType != null ? sequenceType : (sequenceType = new com.aspose.slides.formula.eval.XmlSchemaSequence[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaSequence", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("minOccurs", "",node.getMinOccurs());
        writeOptionalAttribute("maxOccurs", "",node.getMaxOccurs());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            if (node.getItems() != null) {

                // Items are written in list order with nulls skipped; the order matters because a
                // sequence's children are ordered in the schema.
                for (int i = 0; i < node.getItems().size(); i++) {
                    if (node.getItems().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(sequenceType != null ? sequenceType : (sequenceType = new com.aspose.slides.formula.eval.XmlSchemaSequence[0].getClass().getComponentType())))
                            writeSequence((com.aspose.slides.formula.eval.XmlSchemaSequence) node.getItems().get(i), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(choiceType != null ? choiceType : (choiceType = new com.aspose.slides.formula.eval.XmlSchemaChoice[0].getClass().getComponentType())))
                                writeChoice((com.aspose.slides.formula.eval.XmlSchemaChoice) node.getItems().get(i), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(groupRefType != null ? groupRefType : (groupRefType = new com.aspose.slides.formula.eval.XmlSchemaGroupRef[0].getClass().getComponentType())))
                                    writeGroupRef((com.aspose.slides.formula.eval.XmlSchemaGroupRef) node.getItems().get(i), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                else {
                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(elementType != null ? elementType : (elementType = new com.aspose.slides.formula.eval.ParticleSet[0].getClass().getComponentType())))
                                        writeElement((com.aspose.slides.formula.eval.ParticleSet) node.getItems().get(i), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    else {
                                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                        // Node2 is the class written as an any element, the
                                        // element wildcard.
                                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(anyType != null ? anyType : (anyType = new com.aspose.slides.formula.eval.Node2[0].getClass().getComponentType())))
                                            writeAny((com.aspose.slides.formula.eval.Node2) node.getItems().get(i), "any", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        else {
                                            // Any other item class, including a group definition
                                            // or an attribute, aborts the write here.
                                            throw unexpectedNode(node.getItems().get(i));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a choice: id, occurrence bounds, annotation, then each alternative. It accepts the
     * same five item kinds as writeSequence, tested in a different order, which does not change
     * the output.
     */
    private void writeChoice(com.aspose.slides.formula.eval.XmlSchemaChoice node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(choiceType != null ? choiceType : (choiceType = new com.aspose.slides.formula.eval.XmlSchemaChoice[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaChoice", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("minOccurs", "",node.getMinOccurs());
        writeOptionalAttribute("maxOccurs", "",node.getMaxOccurs());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            if (node.getItems() != null) {

                for (int i = 0; i < node.getItems().size(); i++) {
                    if (node.getItems().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(groupRefType != null ? groupRefType : (groupRefType = new com.aspose.slides.formula.eval.XmlSchemaGroupRef[0].getClass().getComponentType())))
                            writeGroupRef((com.aspose.slides.formula.eval.XmlSchemaGroupRef) node.getItems().get(i), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(elementType != null ? elementType : (elementType = new com.aspose.slides.formula.eval.ParticleSet[0].getClass().getComponentType())))
                                writeElement((com.aspose.slides.formula.eval.ParticleSet) node.getItems().get(i), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(anyType != null ? anyType : (anyType = new com.aspose.slides.formula.eval.Node2[0].getClass().getComponentType())))
                                    writeAny((com.aspose.slides.formula.eval.Node2) node.getItems().get(i), "any", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                else {
                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(sequenceType != null ? sequenceType : (sequenceType = new com.aspose.slides.formula.eval.XmlSchemaSequence[0].getClass().getComponentType())))
                                        writeSequence((com.aspose.slides.formula.eval.XmlSchemaSequence) node.getItems().get(i), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    else {
                                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getItems().get(i)));
                                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(choiceType != null ? choiceType : (choiceType = new com.aspose.slides.formula.eval.XmlSchemaChoice[0].getClass().getComponentType())))
                                            writeChoice((com.aspose.slides.formula.eval.XmlSchemaChoice) node.getItems().get(i), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        else {
                                            // Any other class among the alternatives aborts the
                                            // write at this point.
                                            throw unexpectedNode(node.getItems().get(i));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes an all group held as a Criteria: id, occurrence bounds, annotation, then each item as
     * an element.
     */
    private void writeAll(com.aspose.slides.formula.eval.Criteria node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        // Exact match on Criteria through allType, the cache shared with the particle choices of
        // group, complex type and complex content writers.
        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(allType != null ? allType : (allType = new com.aspose.slides.formula.eval.Criteria[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaAll", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("minOccurs", "",node.getMinOccurs());
        writeOptionalAttribute("maxOccurs", "",node.getMaxOccurs());
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            if (node.getItems() != null) {

                // Items are cast straight to ParticleSet without a type check, so an item of
                // another class fails with a ClassCastException; a null item writes nothing.
                for (int i = 0; i < node.getItems().size(); i++) {
                    writeElement((com.aspose.slides.formula.eval.ParticleSet) node.getItems().get(i), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes complexContent: id, mixed, annotation, then an extension or restriction child picked
     * with instanceof.
     */
    private void writeComplexContent(com.aspose.slides.formula.eval.XmlSchemaComplexContent node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(complexContentType != null ? complexContentType : (complexContentType = new com.aspose.slides.formula.eval.XmlSchemaComplexContent[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaComplexContent", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());

        // mixed is always written, as true or false, unlike the complex type's own mixed
        // attribute, which appears only when true.
        writeOptionalAttribute("mixed", "", node.isMixed() ? "true" : "false");
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // Content of neither kind, or null content, leaves complexContent without a derivation
            // child.
            if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaComplexContentExtension)
                writeComplexContentExtension((com.aspose.slides.formula.eval.XmlSchemaComplexContentExtension) node.getContent(), "extension", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaComplexContentRestriction)
                writeComplexContentRestriction((com.aspose.slides.formula.eval.XmlSchemaComplexContentRestriction) node.getContent(), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes simpleContent: id, annotation, then an extension or restriction child picked with
     * instanceof; it has no mixed attribute.
     */
    private void writeSimpleContent(com.aspose.slides.formula.eval.XmlSchemaSimpleContent node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(simpleContentType != null ? simpleContentType : (simpleContentType = new com.aspose.slides.formula.eval.XmlSchemaSimpleContent[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaSimpleContent", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());

        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // Extension is tested before restriction; content of neither kind writes nothing.
            if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaSimpleContentExtension)
                writeSimpleContentExtension((com.aspose.slides.formula.eval.XmlSchemaSimpleContentExtension) node.getContent(), "extension", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getContent() instanceof com.aspose.slides.formula.eval.XmlSchemaSimpleContentRestriction)
                writeSimpleContentRestriction((com.aspose.slides.formula.eval.XmlSchemaSimpleContentRestriction) node.getContent(), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a reference to a model group: id, occurrence bounds, ref and annotation. It has no
     * particle of its own; the referenced group is written once where it is defined.
     */
    private void writeGroupRef(com.aspose.slides.formula.eval.XmlSchemaGroupRef node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(groupRefType != null ? groupRefType : (groupRefType = new com.aspose.slides.formula.eval.XmlSchemaGroupRef[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaGroupRef", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("minOccurs", "",node.getMinOccurs());
        writeOptionalAttribute("maxOccurs", "",node.getMaxOccurs());
        // ref is a qualified name formatted by qualifiedName and names the group being referenced.
        writeOptionalAttribute("ref", "",qualifiedName(node.getRef()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a selector or field of an identity constraint; the element name comes from the
     * caller, and the xpath attribute is written only when non-null.
     */
    private void writeXPath(com.aspose.slides.formula.eval.XmlSchemaXPath node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(xpathType != null ? xpathType : (xpathType = new com.aspose.slides.formula.eval.XmlSchemaXPath[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaXPath", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // A null XPath expression yields no xpath attribute; an empty string is still written.
        if (node.getXPath() != null) {
            writeOptionalAttribute("xpath", "",node.getXPath());
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a maxLength facet. All twelve facet writers share this layout: prefixes, namespace
     * declarations, id, value, fixed only when true, then annotation.
     */
    private void writeMaxLengthFacet(com.aspose.slides.formula.eval.XmlSchemaMaxLengthFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(maxLengthFacetType != null ? maxLengthFacetType : (maxLengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxLengthFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaMaxLengthFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // value is passed as returned by getValue, with no null check or conversion here.
        writeOptionalAttribute("value", "",node.getValue());
        // fixed is written only when true, so a facet that is not fixed gets no fixed attribute.
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a minLength facet with the shared facet layout.
     */
    private void writeMinLengthFacet(com.aspose.slides.formula.eval.XmlSchemaMinLengthFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(minLengthFacetType != null ? minLengthFacetType : (minLengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinLengthFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaMinLengthFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // The length bound is written as the raw text from getValue.
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a length facet with the shared facet layout: id, value, fixed when true, annotation.
     */
    private void writeLengthFacet(com.aspose.slides.formula.eval.XmlSchemaLengthFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(lengthFacetType != null ? lengthFacetType : (lengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaLengthFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaLengthFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a fractionDigits facet with the shared facet layout.
     */
    private void writeFractionDigitsFacet(com.aspose.slides.formula.eval.XmlSchemaFractionDigitsFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(fractionDigitsFacetType != null ? fractionDigitsFacetType : (fractionDigitsFacetType = new com.aspose.slides.formula.eval.XmlSchemaFractionDigitsFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaFractionDigitsFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a maxInclusive facet; its value is written as stored, without parsing or range
     * checks.
     */
    private void writeMaxInclusiveFacet(com.aspose.slides.formula.eval.XmlSchemaMaxInclusiveFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(maxInclusiveFacetType != null ? maxInclusiveFacetType : (maxInclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxInclusiveFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaMaxInclusiveFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a maxExclusive facet with the shared facet layout.
     */
    private void writeMaxExclusiveFacet(com.aspose.slides.formula.eval.XmlSchemaMaxExclusiveFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(maxExclusiveFacetType != null ? maxExclusiveFacetType : (maxExclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxExclusiveFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaMaxExclusiveFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a minExclusive facet with the shared facet layout.
     */
    private void writeMinExclusiveFacet(com.aspose.slides.formula.eval.XmlSchemaMinExclusiveFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(minExclusiveFacetType != null ? minExclusiveFacetType : (minExclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinExclusiveFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaMinExclusiveFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes an enumeration facet; a restriction holds one such facet per allowed value, each
     * written as its own element in list order.
     */
    private void writeEnumerationFacet(com.aspose.slides.formula.eval.XmlSchemaEnumerationFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(enumerationFacetType != null ? enumerationFacetType : (enumerationFacetType = new com.aspose.slides.formula.eval.XmlSchemaEnumerationFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaEnumerationFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a totalDigits facet with the shared facet layout.
     */
    private void writeTotalDigitsFacet(com.aspose.slides.formula.eval.XmlSchemaTotalDigitsFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(totalDigitsFacetType != null ? totalDigitsFacetType : (totalDigitsFacetType = new com.aspose.slides.formula.eval.XmlSchemaTotalDigitsFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaTotalDigitsFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a minInclusive facet with the shared facet layout.
     */
    private void writeMinInclusiveFacet(com.aspose.slides.formula.eval.XmlSchemaMinInclusiveFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(minInclusiveFacetType != null ? minInclusiveFacetType : (minInclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinInclusiveFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaMinInclusiveFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a whiteSpace facet; its value is written as stored, with no check against the allowed
     * whitespace keywords.
     */
    private void writeWhiteSpaceFacet(com.aspose.slides.formula.eval.XmlSchemaWhiteSpaceFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(whiteSpaceFacetType != null ? whiteSpaceFacetType : (whiteSpaceFacetType = new com.aspose.slides.formula.eval.XmlSchemaWhiteSpaceFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaWhiteSpaceFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a pattern facet; the pattern text is written as the value attribute exactly as
     * getValue returns it.
     */
    private void writePatternFacet(com.aspose.slides.formula.eval.XmlSchemaPatternFacet node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(patternFacetType != null ? patternFacetType : (patternFacetType = new com.aspose.slides.formula.eval.XmlSchemaPatternFacet[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaPatternFacet", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("value", "",node.getValue());
        if (node.isFixed() ) {
            writeOptionalAttribute("fixed", "",node.isFixed() ? "true" : "false");
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Maps processContents codes 1, 2 and 3 to skip, lax and strict. Both callers skip 0; any
     * other code is handed to formatValue with the invariant culture.
     */
    private String processContentsToString(int contents)
    {
        switch (contents) {
            case 1: return "skip";

            case 2: return "lax";

            case 3: return "strict";

            default:
                return com.aspose.slides.arrays.EnumFormatHelper.formatValue(contents, com.aspose.slides.internal.arrays.globalization.CultureInfo.getInvariant());


        }
    }

    /**
     * Writes an element wildcard held as a Node2: id, occurrence bounds, namespace list,
     * processContents when nonzero, then annotation.
     */
    private void writeAny(com.aspose.slides.formula.eval.Node2 node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(anyType != null ? anyType : (anyType = new com.aspose.slides.formula.eval.Node2[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaAny", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("minOccurs", "",node.getMinOccurs());
        writeOptionalAttribute("maxOccurs", "",node.getMaxOccurs());
        // The namespace attribute takes the raw text from getNamespaceList, not a formatted
        // qualified name.
        writeOptionalAttribute("namespace", "",node.getNamespaceList());
        if (node.getProcessContents() != 0) {
            writeOptionalAttribute("processContents", "",processContentsToString(node.getProcessContents()));
        }
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a complex content extension: id, base, annotation, an optional particle, attribute
     * uses and the anyAttribute wildcard.
     */
    private void writeComplexContentExtension(com.aspose.slides.formula.eval.XmlSchemaComplexContentExtension node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(complexContentExtensionType != null ? complexContentExtensionType : (complexContentExtensionType = new com.aspose.slides.formula.eval.XmlSchemaComplexContentExtension[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaComplexContentExtension", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        // base is a qualified name naming the type being extended.
        writeOptionalAttribute("base", "",qualifiedName(node.getBase()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // Particle tests start with group reference, then sequence, choice and all; a null
            // particle writes nothing.
            if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaGroupRef)
                writeGroupRef((com.aspose.slides.formula.eval.XmlSchemaGroupRef) node.getParticle(), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaSequence)
                writeSequence((com.aspose.slides.formula.eval.XmlSchemaSequence) node.getParticle(), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaChoice)
                writeChoice((com.aspose.slides.formula.eval.XmlSchemaChoice) node.getParticle(), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.Criteria)
                writeAll((com.aspose.slides.formula.eval.Criteria) node.getParticle(), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        {
            // Attribute uses follow the particle; nulls are skipped, plain attributes and
            // attribute group references are accepted, other classes rejected.
            if (node.getAttributes() != null) {

                for (int i = 0; i < node.getAttributes().size(); i++) {
                    if (node.getAttributes().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeType != null ? attributeType : (attributeType = new com.aspose.slides.formula.eval.XmlSchemaAttribute[0].getClass().getComponentType())))
                            writeAttribute((com.aspose.slides.formula.eval.XmlSchemaAttribute) node.getAttributes().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupRefType != null ? attributeGroupRefType : (attributeGroupRefType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef[0].getClass().getComponentType())))
                                writeAttributeGroupRef((com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef) node.getAttributes().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                throw unexpectedNode(node.getAttributes().get(i));
                            }
                        }
                    }
                }
            }
        }

        // The wildcard comes last, after all attribute uses.
        writeAnyAttribute(node.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a complex content restriction: same parts as the extension writer, with the particle
     * tested in the order sequence, choice, group reference, all.
     */
    private void writeComplexContentRestriction(com.aspose.slides.formula.eval.XmlSchemaComplexContentRestriction node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(complexContentRestrictionType != null ? complexContentRestrictionType : (complexContentRestrictionType = new com.aspose.slides.formula.eval.XmlSchemaComplexContentRestriction[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaComplexContentRestriction", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("base", "",qualifiedName(node.getBase()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaSequence)
                writeSequence((com.aspose.slides.formula.eval.XmlSchemaSequence) node.getParticle(), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaChoice)
                writeChoice((com.aspose.slides.formula.eval.XmlSchemaChoice) node.getParticle(), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.XmlSchemaGroupRef)
                writeGroupRef((com.aspose.slides.formula.eval.XmlSchemaGroupRef) node.getParticle(), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
            else if (node.getParticle() instanceof com.aspose.slides.formula.eval.Criteria)
                writeAll((com.aspose.slides.formula.eval.Criteria) node.getParticle(), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        {
            // Attribute uses are tested reference first here; the output is the same as with the
            // opposite order.
            if (node.getAttributes() != null) {

                for (int i = 0; i < node.getAttributes().size(); i++) {
                    if (node.getAttributes().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupRefType != null ? attributeGroupRefType : (attributeGroupRefType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef[0].getClass().getComponentType())))
                            writeAttributeGroupRef((com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef) node.getAttributes().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeType != null ? attributeType : (attributeType = new com.aspose.slides.formula.eval.XmlSchemaAttribute[0].getClass().getComponentType())))
                                writeAttribute((com.aspose.slides.formula.eval.XmlSchemaAttribute) node.getAttributes().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                throw unexpectedNode(node.getAttributes().get(i));
                            }
                        }
                    }
                }
            }
        }

        writeAnyAttribute(node.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a simple content extension: id, base, annotation, attribute uses and the anyAttribute
     * wildcard; it has no particle and no facets.
     */
    private void writeSimpleContentExtension(com.aspose.slides.formula.eval.XmlSchemaSimpleContentExtension node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(simpleContentExtensionType != null ? simpleContentExtensionType : (simpleContentExtensionType = new com.aspose.slides.formula.eval.XmlSchemaSimpleContentExtension[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaSimpleContentExtension", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("base", "",qualifiedName(node.getBase()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // Only attributes and attribute group references are accepted; null entries are
            // skipped.
            if (node.getAttributes() != null) {

                for (int i = 0; i < node.getAttributes().size(); i++) {
                    if (node.getAttributes().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupRefType != null ? attributeGroupRefType : (attributeGroupRefType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef[0].getClass().getComponentType())))
                            writeAttributeGroupRef((com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef) node.getAttributes().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeType != null ? attributeType : (attributeType = new com.aspose.slides.formula.eval.XmlSchemaAttribute[0].getClass().getComponentType())))
                                writeAttribute((com.aspose.slides.formula.eval.XmlSchemaAttribute) node.getAttributes().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                throw unexpectedNode(node.getAttributes().get(i));
                            }
                        }
                    }
                }
            }
        }

        writeAnyAttribute(node.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

    /**
     * Writes a simple content restriction: id, base, annotation, an optional inline simple type,
     * facets, attribute uses and the anyAttribute wildcard, in that order.
     */
    private void writeSimpleContentRestriction(com.aspose.slides.formula.eval.XmlSchemaSimpleContentRestriction node, java.lang.String localName, java.lang.String namespaceURI, boolean isNullable, boolean declarePrefixes, boolean isRoot)
    {
        if (node == null) {
            if (isNullable)
                writeEmptyElement(localName, namespaceURI);

            return;
        }

        com.aspose.slides.arrays.TypeInfo realType = (com.aspose.slides.arrays.ObjectHelper.getType(node));

        if (realType != com.aspose.slides.runtime.util.ClassUtil.getType(simpleContentRestrictionType != null ? simpleContentRestrictionType : (simpleContentRestrictionType = new com.aspose.slides.formula.eval.XmlSchemaSimpleContentRestriction[0].getClass().getComponentType()))) {
            throw unexpectedNode(node);
        }

        if (isRoot)
            beginElement(localName, namespaceURI, node);

        if (declarePrefixes) {
            writeStartElement("XmlSchemaSimpleContentRestriction", "http://www.w3.org/2001/XMLSchema");
        }
        writeNamespacePrefixes(node.getPrefixes());

        {
            if (node.getNamespaceDecls() != null) {
                for (com.aspose.slides.impl.sys.xml.NamespaceDecl decl : node.getNamespaceDecls()) {
                    if (!xmlnsNamespace.equals(decl.getNamespaceURI())) {
                        writeNamespaceDecl(decl, node);
                    }
                }
            }
        }

        writeOptionalAttribute("id", "",node.getId());
        writeOptionalAttribute("base", "",qualifiedName(node.getBase()));
        writeAnnotation(node.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        // The inline simple type precedes the facets, as in writeSimpleTypeRestriction.
        writeSimpleType(node.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        {
            // Facets are tested with enumeration first, unlike the simple type restriction; with
            // exact class matches each facet still reaches the same writer, and list order is
            // kept.
            if (node.getFacets() != null) {

                for (int i = 0; i < node.getFacets().size(); i++) {
                    if (node.getFacets().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(enumerationFacetType != null ? enumerationFacetType : (enumerationFacetType = new com.aspose.slides.formula.eval.XmlSchemaEnumerationFacet[0].getClass().getComponentType())))
                            writeEnumerationFacet((com.aspose.slides.formula.eval.XmlSchemaEnumerationFacet) node.getFacets().get(i), "enumeration", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(maxLengthFacetType != null ? maxLengthFacetType : (maxLengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxLengthFacet[0].getClass().getComponentType())))
                                writeMaxLengthFacet((com.aspose.slides.formula.eval.XmlSchemaMaxLengthFacet) node.getFacets().get(i), "maxLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(minLengthFacetType != null ? minLengthFacetType : (minLengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinLengthFacet[0].getClass().getComponentType())))
                                    writeMinLengthFacet((com.aspose.slides.formula.eval.XmlSchemaMinLengthFacet) node.getFacets().get(i), "minLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                else {
                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(lengthFacetType != null ? lengthFacetType : (lengthFacetType = new com.aspose.slides.formula.eval.XmlSchemaLengthFacet[0].getClass().getComponentType())))
                                        writeLengthFacet((com.aspose.slides.formula.eval.XmlSchemaLengthFacet) node.getFacets().get(i), "length", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    else {
                                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(fractionDigitsFacetType != null ? fractionDigitsFacetType : (fractionDigitsFacetType = new com.aspose.slides.formula.eval.XmlSchemaFractionDigitsFacet[0].getClass().getComponentType())))
                                            writeFractionDigitsFacet((com.aspose.slides.formula.eval.XmlSchemaFractionDigitsFacet) node.getFacets().get(i), "fractionDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        else {
                                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(totalDigitsFacetType != null ? totalDigitsFacetType : (totalDigitsFacetType = new com.aspose.slides.formula.eval.XmlSchemaTotalDigitsFacet[0].getClass().getComponentType())))
                                                writeTotalDigitsFacet((com.aspose.slides.formula.eval.XmlSchemaTotalDigitsFacet) node.getFacets().get(i), "totalDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            else {
                                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(maxInclusiveFacetType != null ? maxInclusiveFacetType : (maxInclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxInclusiveFacet[0].getClass().getComponentType())))
                                                    writeMaxInclusiveFacet((com.aspose.slides.formula.eval.XmlSchemaMaxInclusiveFacet) node.getFacets().get(i), "maxInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                else {
                                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(maxExclusiveFacetType != null ? maxExclusiveFacetType : (maxExclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMaxExclusiveFacet[0].getClass().getComponentType())))
                                                        writeMaxExclusiveFacet((com.aspose.slides.formula.eval.XmlSchemaMaxExclusiveFacet) node.getFacets().get(i), "maxExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                    else {
                                                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(minInclusiveFacetType != null ? minInclusiveFacetType : (minInclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinInclusiveFacet[0].getClass().getComponentType())))
                                                            writeMinInclusiveFacet((com.aspose.slides.formula.eval.XmlSchemaMinInclusiveFacet) node.getFacets().get(i), "minInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                        else {
                                                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(minExclusiveFacetType != null ? minExclusiveFacetType : (minExclusiveFacetType = new com.aspose.slides.formula.eval.XmlSchemaMinExclusiveFacet[0].getClass().getComponentType())))
                                                                writeMinExclusiveFacet((com.aspose.slides.formula.eval.XmlSchemaMinExclusiveFacet) node.getFacets().get(i), "minExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                            else {
                                                                realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                                if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(whiteSpaceFacetType != null ? whiteSpaceFacetType : (whiteSpaceFacetType = new com.aspose.slides.formula.eval.XmlSchemaWhiteSpaceFacet[0].getClass().getComponentType())))
                                                                    writeWhiteSpaceFacet((com.aspose.slides.formula.eval.XmlSchemaWhiteSpaceFacet) node.getFacets().get(i), "whiteSpace", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                else {
                                                                    realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getFacets().get(i)));
                                                                    if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(patternFacetType != null ? patternFacetType : (patternFacetType = new com.aspose.slides.formula.eval.XmlSchemaPatternFacet[0].getClass().getComponentType())))
                                                                        writePatternFacet((com.aspose.slides.formula.eval.XmlSchemaPatternFacet) node.getFacets().get(i), "pattern", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                    else {
                                                                        // A facet of any class outside the twelve aborts the
                                                                        // write here.
                                                                        throw unexpectedNode(node.getFacets().get(i));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        {
            // Attribute uses come after all facets; nulls are skipped and other classes are
            // rejected.
            if (node.getAttributes() != null) {

                for (int i = 0; i < node.getAttributes().size(); i++) {
                    if (node.getAttributes().get(i) != null) {
                        realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                        if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeGroupRefType != null ? attributeGroupRefType : (attributeGroupRefType = new com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef[0].getClass().getComponentType())))
                            writeAttributeGroupRef((com.aspose.slides.formula.eval.XmlSchemaAttributeGroupRef) node.getAttributes().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                        else {
                            realType = (com.aspose.slides.arrays.ObjectHelper.getType(node.getAttributes().get(i)));
                            if (realType == com.aspose.slides.runtime.util.ClassUtil.getType(attributeType != null ? attributeType : (attributeType = new com.aspose.slides.formula.eval.XmlSchemaAttribute[0].getClass().getComponentType())))
                                writeAttribute((com.aspose.slides.formula.eval.XmlSchemaAttribute) node.getAttributes().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            else {
                                throw unexpectedNode(node.getAttributes().get(i));
                            }
                        }
                    }
                }
            }
        }

        // The wildcard is written last, after facets and attribute uses, then the element is
        // closed.
        writeAnyAttribute(node.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (isRoot)
            endElement(node);
    }

}
