/*
 * Extends StyleElement with a ShapeStyleRefs value measurer and a GaugeMeasurer, both rebuilt from
 * this element whenever its children are refreshed and written back to it whenever they are reset;
 * setters let callers replace either one.
 */
package com.aspose.slides;

/**
 * A {@code StyleElement} that has value and gauge measurers.
 */
class MeasuredElement extends StyleElement {
    static final String MEASURE = "measure";
    protected ShapeStyleRefs valueMeasurer;
    protected GaugeMeasurer gaugeMeasurer;

    @Override
    void refreshChildren() {
        super.refreshChildren();

        valueMeasurer = new ShapeStyleRefs(this);
        gaugeMeasurer = new GaugeMeasurer(this);
    }

    @Override
    void resetChildren() {
        // Both measurers store into this element before the parent reset runs, so refreshChildren
        // or the setters must have filled these fields first.
        valueMeasurer.store(this);
        gaugeMeasurer.store(this);

        super.resetChildren();
    }

    public MeasuredElement(String name, String nsPrefix, String childAlias, com.aspose.slides.formula.eval.XmlDocument2 document) {
        super(name, nsPrefix, childAlias, document);
    }

    public ShapeStyleRefs getValueMeasurer() {
        return valueMeasurer;
    }

    public void setValueMeasurer(ShapeStyleRefs measurer) {
        this.valueMeasurer = measurer;
    }

    public GaugeMeasurer getGaugeMeasurer() {
        return gaugeMeasurer;
    }

    public void setGaugeMeasurer(GaugeMeasurer measurer) {
        this.gaugeMeasurer = measurer;
    }
}
