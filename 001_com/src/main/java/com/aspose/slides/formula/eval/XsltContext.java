/*
 * Holds the shared state for one evaluation. It owns the namespace manager, variable and entity
 * tables, output settings, function library, error list and value cache, each built with a
 * back-reference to this context. Scalar settings such as current name, namespaces, precision,
 * import precedence and modes are plain getter and setter pairs. The key context, variable
 * resolver and operation objects are created on first request and reused afterwards. Variables are
 * looked up through the variable table by resolveVariable, findVariable and evaluateVariable,
 * which differ in how they handle a missing name. setEvaluator must be called before
 * evaluateVariable meets an entry with an expression.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;

import java.util.Iterator;

class XsltContext {
    
    public static final int DEFAULT_SIZE = 256;
    
    public XsltContext(final NameTable context) {
        this.context = context;

        // Each helper receives this context while it is still being built, so if it calls back,
        // fields assigned later here, such as errors and cachedValues, are still null.
        namespaceManager = new NamespaceManager(this);
        documentOrder = new AttributeMerger(this);

        variableTable = new VariableTable(this);
        entityTable = new EntityTable(this);

        outputSettings = new OutputSettings(this);
        extensionFunctions = new FunctionLibrary(this);

        errors = new ArrayList();
        cachedValues = new Hashtable();
    }
    
    public String getCurrentName() {
        return currentName;
    }
    
    public void setCurrentName(final String value) {
        currentName = value;
    }
    
    public boolean isPreserveSpace() {
        return preserveSpace;
    }
    
    public void setPreserveSpace(boolean value) {
        preserveSpace = value;
    }
    
    public String getDefaultNamespace() {
        return defaultNamespace;
    }
    
    public void setDefaultNamespace(final String value) {
        defaultNamespace = value;
    }
    
    public NameTable getContext() {
        return context;
    }
    
    public String getStylesheetPrefix() {
        return stylesheetPrefix;
    }
    
    public void setStylesheetPrefix(final String value) {
        stylesheetPrefix = value;
    }
    
    public String getNodeNamespace() {
        return nodeNamespace;
    }
    
    public void setNodeNamespace(final String value) {
        nodeNamespace = value;
    }
    
    public String getBaseUri() {
        return baseUri;
    }
    
    public void setBaseUri(final String value) {
        baseUri = value;
    }
    
    public boolean isStrictMode() {
        return strictMode;
    }
    
    public void setStrictMode(boolean value) {
        strictMode = value;
    }
    
    public int getPrecision() {
        return precision;
    }
    
    public void setPrecision(int value) {
        precision = value;
    }
    
    public int getImportPrecedence() {
        return importPrecedence;
    }
    
    public void setImportPrecedence(int value) {
        importPrecedence = value;
    }

    /**
     * Copies the current name, precision and import precedence into a new ResultTree, then appends
     * each namespace URI from the manager to its text buffer in iteration order. Each item is cast
     * to NamespaceEntry, so any other NamespaceItem type throws ClassCastException.
     */
    ResultTree createResult() {
        ResultTree result = new ResultTree();
        result.setCurrentName(getCurrentName());
        result.setPrecision(getPrecision());
        result.setImportPrecedence(getImportPrecedence());

        Iterator nsi = com.aspose.slides.util.util.xml.xml.xml.lang.util.IteratorHelper.toIterator(getNamespaceManager().getNamespaces());

        while (nsi.hasNext()) {
            NamespaceItem item = (NamespaceItem) nsi.next();
            result.getTextBuffer().addText(((NamespaceEntry) item).getUri());
        }
        return result;
    }
    /**
     * Unlike findVariable, a missing name records an XsltError built from the current precision,
     * import precedence and name, and returns a single space instead of null.
     */
    public String resolveVariable(final String name) {
        VariableEntry entry = getVariableTable().lookup(name);
        if (entry == null) {
            addError(new XsltError("Required entity was not found.", getPrecision(), 
                getImportPrecedence(), null, getCurrentName(), null));
            return " ";
        }
        return entry.getValue();
    }

    XPathEvaluator getEvaluator() {
        return xpathEvaluator;
    }

    public void setEvaluator(final XPathEvaluator evaluator) {
        xpathEvaluator = evaluator;
    }

    Hashtable getCachedValues() {
        return cachedValues;
    }

    /**
     * Returns the extension function library, not the error list; errors are read through
     * getErrorArray.
     */
    public FunctionLibrary getErrors() {
        return extensionFunctions;
    }

    public NamespaceEntry getDefaultNamespaceEntry() {
        return getNamespaceManager().lookupNamespace(getDefaultNamespace());
    }

    public NamespaceManager getNamespaceManager() {
        return namespaceManager;
    }

    public AttributeMerger getDocumentOrder() {
        return documentOrder;
    }

    public VariableTable getVariableTable() {
        return variableTable;
    }

    public EntityTable getEntityTable() {
        return entityTable;
    }

    public OutputSettings getOutputSettings() {
        return outputSettings;
    }

    /**
     * Created once using the default namespace current at the first call, so a later
     * setDefaultNamespace does not change it.
     */
    public Expression getKeyContext() {
        if (keyContext == null) {
            keyContext = new CharClass(this, getDefaultNamespace());
        }
        return keyContext;
    }

    public VariableResolver getVariableResolver() {
        if (variableResolver == null) {
            variableResolver = new VariableResolver(this);
        }
        return variableResolver;
    }

    /**
     * Created lazily and kept for the context's lifetime in the numberOperations field.
     */
    public BooleanOperations getBooleanOperations() {
        if (numberOperations == null) {
            numberOperations = new BooleanOperations(this);
        }
        return numberOperations;
    }

    /**
     * Must stay a single instance: LogicalExpression and WrappedExpression compare results to it
     * by identity, and a fresh object per call would make those checks always fail.
     */
    public StringOperations getStringOperations() {
        if (stringOperations == null) {
            stringOperations = new StringOperations(this);
        }
        return stringOperations;
    }

    public XsltError[] getErrorArray() {
        // Copies the error list into an XsltError array, in the order errors were added; the
        // result is null if the helper's underlying value is not an XsltError[].
        Object underlyingArray = com.aspose.slides.formula.xml.ArrayHelper.getUnderlying(errors.toArray(com.aspose.slides.formula.lang.ClassHelper.toArrayClass(XsltError.class)));
        return underlyingArray instanceof XsltError[] ? (XsltError[])underlyingArray : null;
    }

    public void addError(final XsltError error) {
        errors.addItem(error);
    }

    /**
     * Returns null for a missing name without recording an error.
     */
    String findVariable(String name) {
        com.aspose.slides.formula.eval.VariableEntry entry = getVariableTable().lookup(name);
        if (entry == null) {
            return null;
        }
        return entry.getValue();
    }

    /**
     * Returns null for a missing name. An entry with an expression is run through the XPath
     * evaluator and converted to a Stream; otherwise the stored string value is wrapped. Both
     * results are tagged ValueTypes.BOOLEAN.
     */
    ValueResult evaluateVariable(final String name, final NodeTest test) {
        com.aspose.slides.formula.eval.VariableEntry entry = getVariableTable().lookup(name);
        if (entry == null) {
            return null;
        }
        if (entry.getExpression() != null) {
            // An empty entry name gives a null input instead of a ResultObject.
            com.aspose.slides.arrays.ResultObject input = (com.aspose.slides.arrays.StringHelper.equalsString(entry.getName(), com.aspose.slides.arrays.StringHelper.EMPTY) ? null : new com.aspose.slides.arrays.ResultObject(entry.getName()));
            com.aspose.slides.arrays.ResultObject output = xpathEvaluator.evaluate(input, entry.getExpression());
            Object evaluated = xpathEvaluator.evaluateAs(output, null, com.aspose.slides.streams.Stream.class);
            // A result that is not a Stream becomes null rather than throwing.
            com.aspose.slides.streams.Stream stream = evaluated instanceof com.aspose.slides.streams.Stream ? (com.aspose.slides.streams.Stream)evaluated : null;
            return new ValueResult(stream, com.aspose.slides.formula.eval.ValueTypes.BOOLEAN, test);
        }
        return new ValueResult(entry.getValue(), com.aspose.slides.formula.eval.ValueTypes.BOOLEAN, test);
    }

    private FunctionLibrary extensionFunctions;

    private CharClass keyContext;

    private VariableResolver variableResolver;

    private BooleanOperations numberOperations;

    private StringOperations stringOperations;

    private NamespaceManager namespaceManager;

    private AttributeMerger documentOrder;

    private EntityTable entityTable;

    private VariableTable variableTable;

    private OutputSettings outputSettings;

    /**
     * Grows through addError in insertion order; getErrorArray copies it out.
     */
    private com.aspose.slides.Collections.ArrayList errors;

    /**
     * Null until setEvaluator is called, and evaluateVariable dereferences it for entries that
     * carry an expression.
     */
    private XPathEvaluator xpathEvaluator;

    private NameTable context;

    private Hashtable cachedValues;

    private String currentName;

    private String defaultNamespace;

    private String stylesheetPrefix;

    private String nodeNamespace;

    private String baseUri;

    private boolean strictMode;

    private boolean preserveSpace;

    private int precision;

    private int importPrecedence;

}
