/*
 * An expression that wraps one inner expression and defers to it, passing the context's
 * StringOperations sentinel through unchanged.
 */
package com.aspose.slides.formula.eval;

class WrappedExpression extends Expression {
    public WrappedExpression(XsltContext context, Expression inner) {
        super(context);

        this.inner = inner;
    }

    public Expression getInner() {
        return inner;
    }

    public Expression select(final String name) {
        Expression inner2 = inner.select(name);

        // A non-sentinel selection is combined with whatever the variable resolver returns for
        // this wrapper.
        if (inner2 != getContext().getStringOperations())
            return inner2.combine(getContext().getVariableResolver().resolve(this));
        return getContext().getStringOperations();
    }

    public Expression optimize() {
        // Only a constant wrapper optimizes its inner expression; any other gives the sentinel.
        return isConstant() ? inner.optimize() : getContext().getStringOperations();
    }

    private Expression inner;
}
