/*
 * Base class for commands built from attribute operands rather than parsed text. A caller feeds
 * operands in through applyAll, each subclass keeps the ones it recognises in applyOperand, and
 * the composer later runs the commands returned by getSubCommands. The static helpers convert
 * operand types into ints, floats, points, boxes, colours and strings, and they throw
 * IllegalArgumentException on an unsupported type.
 */
package aspose.pcl.commands;

import aspose.pcl.token.Instruction;
import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.ByteArrayOperand;
import aspose.pcl.attribute2.DataType;
import aspose.pcl.attribute2.FloatArrayOperand;
import aspose.pcl.attribute2.FloatBoxOperand;
import aspose.pcl.attribute2.FloatOperand;
import aspose.pcl.attribute2.FloatPairOperand;
import aspose.pcl.attribute2.FloatPointOperand;
import aspose.pcl.attribute2.FloatRectOperand;
import aspose.pcl.attribute2.IntArrayOperand;
import aspose.pcl.attribute2.IntOperand;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseCommand extends Token {

    protected abstract void applyOperand(AttributeValue operand);

    /**
     * The list is consumed: operands are popped from the front in order until none remain, so the
     * caller's list is empty afterwards.
     */
    public final void applyAll(LinkedList<? extends AttributeValue> operands) {
        while (operands.size() != 0) {
            applyOperand(operands.pop());
        }
    }

    /**
     * By default a command stands for itself. Subclasses may return other commands, an expanded
     * list, or null.
     */
    public List<Instruction> getSubCommands() {
        List<Instruction> instructions = new ArrayList<>();
        instructions.add(this);
        return instructions;
    }

    /**
     * Text parsing does not apply to these commands, so consume and toString always throw.
     */
    @Override
    public final int consume(String str) {
        throw new UnsupportedOperationException("Method is not implemented in PCL6 commands");
    }

    @Override
    public void apply(Composer composer) {

    }

    @Override
    public String toString() {
        throw new UnsupportedOperationException("Method is not implemented in PCL6 commands");
    }

    /**
     * Converts an array operand to 0–255 integers. A float array must hold values in [0, 1], and a
     * byte array must be UBYTE_ARRAY; any other operand type falls through to the final throw.
     */
    protected static int[] getColorComponents(AttributeValue operand) {
        if (operand instanceof FloatArrayOperand) {
            float[] components = ((FloatArrayOperand) operand).values;
            int[] result = new int[components.length];
            int index = 0;
            for (float component : components) {
                if (component >= 0 && component <= 1) {
                    // Scaling truncates, so 0.5 becomes 127 and 1.0 becomes 255. Any value outside
                    // [0, 1] aborts the whole conversion.
                    result[index++] = (int) (component * 255);
                } else {
                    throw new IllegalArgumentException("Float Color Component must be greater than 0 and less then 1, but it is " + component);
                }
            }
            return result;
        } else if (operand instanceof ByteArrayOperand) {
            if (operand.getDataType() == DataType.UBYTE_ARRAY) {
                byte[] components = ((ByteArrayOperand) operand).data;
                int[] result = new int[components.length];
                int index = 0;
                for (byte component : components) {
                    // Masking with 0xFF reads the signed byte as unsigned, so a stored -1 becomes
                    // 255.
                    int value = component & 0xFF;
                    result[index++] = value;
                }
                return result;
            }
        }
        throw new IllegalArgumentException("Color components must has REAL32_ARRAY or UBYTE_ARRAY value type, but has: " +
                operand.getDataType().name());
    }

    /**
     * Converts a single colour operand. A float must be in [0, 1] and is scaled and truncated to
     * 0–255; an integer is accepted only with type UBYTE and is returned as stored.
     */
    protected static int getColorComponent(AttributeValue operand) {
        if (operand instanceof FloatOperand) {
            float component = ((FloatOperand) operand).value;
            if (component >= 0 && component <= 1) {
                return (int) (component * 255);
            } else {
                throw new IllegalArgumentException("Float Color Component must be greater than 0 and less then 1, but it is " + component);
            }
        } else if (operand instanceof IntOperand) {
            // An IntOperand of any other integer type, such as SINT, is rejected by the throw
            // below.
            if (operand.getDataType() == DataType.UBYTE) {
                return ((IntOperand) operand).value;
            }
        }
        throw new IllegalArgumentException("Color component must has REAL32 or UBYTE value type, but has: " +
                operand.getDataType().name());
    }

    /**
     * Accepts either a float or an integer operand and returns it as a float. An integer widens
     * without further checks.
     */
    protected static float getFloatValue(AttributeValue operand) {
        if (operand instanceof FloatOperand)
            return ((FloatOperand) operand).value;
        else if (operand instanceof IntOperand) {
            return ((IntOperand) operand).value;
        } else

            throw new IllegalArgumentException(operand.getAttributeId().name() + " must be a number (REAL32, SINT, UINT, UBYTE), " +
                    "but it is a " + operand.getDataType().name());
    }

    protected static int getIntValue(AttributeValue operand) {
        // A float is cast toward zero, so 2.9 gives 2 and -2.9 gives -2.
        if (operand instanceof FloatOperand)
            return (int) ((FloatOperand) operand).value;
        else if (operand instanceof IntOperand) {
            return ((IntOperand) operand).value;
        } else
            throw new IllegalArgumentException(operand.getAttributeId().name() + " must be a number (REAL32, SINT, UINT, UBYTE), " +
                    "but it is a " + operand.getDataType().name());
    }

    /**
     * Returns a two-element array [x, y] from a pair or point operand.
     */
    protected static float[] getPointValues(AttributeValue operand) {
        if (operand instanceof FloatPairOperand) {
            return new float[]{((FloatPairOperand) operand).xCoord, ((FloatPairOperand) operand).yCoord};
        } else if (operand instanceof FloatPointOperand) {
            return new float[]{((FloatPointOperand) operand).xCoord, ((FloatPointOperand) operand).yCoord};
        } else
            throw new IllegalArgumentException(operand.getAttributeId().name() + " must be a number (REAL32, SINT, UINT, UBYTE) XY, " +
                    "but it is a " + operand.getDataType().name());
    }

    /**
     * Returns four values in the order left, bottom, right, top, which is the order toRectangle
     * expects as x1, y1, x2, y2.
     */
    protected static float[] getBoxValues(AttributeValue operand) {
        if (operand instanceof FloatBoxOperand) {
            return new float[]{((FloatBoxOperand) operand).left, ((FloatBoxOperand) operand).bottom,
                    ((FloatBoxOperand) operand).right, ((FloatBoxOperand) operand).top};
        } else if (operand instanceof FloatRectOperand) {
            return new float[]{((FloatRectOperand) operand).left, ((FloatRectOperand) operand).bottom,
                    ((FloatRectOperand) operand).right, ((FloatRectOperand) operand).top};
        } else
            throw new IllegalArgumentException(operand.getAttributeId().name() + " must be a number (REAL32, SINT, UINT, UBYTE) box, " +
                    "but it is a " + operand.getDataType().name());
    }

    /**
     * Float arrays are truncated element by element, and byte arrays are read as unsigned.
     */
    protected static int[] getIntValues(AttributeValue operand) {
        if (operand instanceof FloatArrayOperand) {
            int[] result = new int[((FloatArrayOperand) operand).values.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = (int) ((FloatArrayOperand) operand).values[i];
            }
            return result;
        } else if (operand instanceof IntArrayOperand) {
            // This returns the operand's own array, so changing the result also changes the
            // operand.
            return ((IntArrayOperand) operand).values;
        } else if (operand instanceof ByteArrayOperand) {
            int[] result = new int[((ByteArrayOperand) operand).data.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = ((ByteArrayOperand) operand).data[i] & 0xFF;
            }
            return result;
        } else
            throw new IllegalArgumentException(operand.getAttributeId().name() + " must be a number (REAL32, SINT, UINT, UBYTE) array, " +
                    "but it is a " + operand.getDataType().name());
    }

    /**
     * The bytes are decoded with the platform default charset.
     */
    protected static String getStringValue(AttributeValue operand) {
        if (operand instanceof ByteArrayOperand) {
            byte[] data = ((ByteArrayOperand) operand).data;
            return new String(data);
        } else

            throw new IllegalArgumentException(operand.getAttributeId().name() + " must be a number a byte array, " +
                    "but it is a " + operand.getDataType().name());
    }

    /**
     * Turns corner coordinates [x1, y1, x2, y2] into x, y, width, height. [10, 20, 40, 60] becomes
     * a rectangle at (10, 20) that is 30 wide and 40 high.
     */
    protected static Rectangle2D.Float toRectangle(float[] coordinates) {
        return new Rectangle2D.Float(coordinates[0], coordinates[1], coordinates[2] - coordinates[0], coordinates[3] - coordinates[1]);
    }
}
