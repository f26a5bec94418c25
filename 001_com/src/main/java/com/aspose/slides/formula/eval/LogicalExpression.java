/*
 * A binary expression node that rewrites itself during selection and optimisation. It uses the
 * context's single StringOperations instance as a sentinel result, compared by identity.
 * isConstant holds only when both operands are constant.
 */
package com.aspose.slides.formula.eval;

class LogicalExpression extends Expression {
    public LogicalExpression(XsltContext context, Expression left, Expression right) {
        super(context);
        this.left = left;
        this.right = right;
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    /**
     * Both operands are selected before any test, so right.select always runs. When the left
     * selection yields the sentinel, a constant left passes rightEx through and a non-constant
     * left propagates the sentinel. Otherwise combine gets the original right operand, and rightEx
     * is folded in afterwards only for a constant left.
     */
    public Expression select(String name) {
        Expression leftEx = left.select(name);

        Expression rightEx = right.select(name);

        if (leftEx == getContext().getStringOperations()) {
            return left.isConstant() ? rightEx : getContext().getStringOperations();
        }

        Expression result = leftEx.combine(right);

        if (left.isConstant())
            return rightEx.combineWith(result);
        return result;
    }

    public Expression optimize() {
        // A constant left reduces the node to its right operand; any other left gives the
        // sentinel.
        return left.isConstant() ? right : getContext().getStringOperations();
    }

    public boolean isConstant() {
        // Computed on the first call and cached, so later changes to the operands' constancy are
        // not seen.
        if (!computed) {
            constantResult = (left.isConstant() && right.isConstant());
            computed = true;
        }
        return constantResult;
    }

    private Expression left;

    private Expression right;

    private boolean computed;

    private boolean constantResult;
}
