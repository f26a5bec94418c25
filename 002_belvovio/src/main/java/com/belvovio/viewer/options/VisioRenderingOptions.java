package com.belvovio.viewer.options;

/**
 * Class VisioRenderingOptions.
 */
public class VisioRenderingOptions {

    /**
     * Default false: figures and text are both rendered.
     */
    private boolean renderFiguresOnly;
    /**
     * Percentage of the view width: 100 means full width and 50 means half. The setter does no
     * range check.
     */
    private int figureWidth = 100;

    /**
     * Gets the value determines whether only vector part will be rendered. If the value set to false view will contain figures and text.
     *
     * @return If flag is set to true, only figures will be rendered. By default the value is set to false.
     */
    public boolean isRenderFiguresOnly() {
        return renderFiguresOnly;
    }

    /**
     * Sets the value determines whether only vector part will be rendered. If the value set to false view will contain figures and text.
     *
     * @param renderFiguresOnly If flag is set to true, only figures will be rendered.
     */
    public void setRenderFiguresOnly(boolean renderFiguresOnly) {
        this.renderFiguresOnly = renderFiguresOnly;
    }

    /**
     * Gets preferred figure width, as a percentage of the view width. Figures can have different width after clipping. This method gives control over the figures width at rendering.
     * The default value is 100.
     */
    public int getFigureWidth() {
        return figureWidth;
    }

    /**
     * Sets preferred figure width, as a percentage of the view width. Figures can have different width after clipping. This method gives control over the figures width at rendering.
     * The default value is 100.
     */
    public void setFigureWidth(int figureWidth) {
        this.figureWidth = figureWidth;
    }

    /**
     * Creates settings for visio rendering.
     */
    public VisioRenderingOptions() {
        // Repeats the value of the field initializer, so both paths give 100.
        setFigureWidth(100);
    }
}
