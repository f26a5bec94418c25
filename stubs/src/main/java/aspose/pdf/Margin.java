/* Stand-in for aspose.pdf.Margin (legacy outside pdf engine): page margins of a section, in
 * points. */
package aspose.pdf;

public class Margin {

    float left = 36;
    float right = 36;
    float top = 36;
    float bottom = 36;

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public void setLeft(float value) {
        left = value;
    }

    public void setRight(float value) {
        right = value;
    }

    public void setTop(float value) {
        top = value;
    }

    public void setBottom(float value) {
        bottom = value;
    }
}
