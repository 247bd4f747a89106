package app.calculator;

import java.util.Iterator;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

/**
 * Expression evaluator with extra one-operand functions: square root, cube root, and inverse sine,
 * cosine and tangent that return degrees.
 */
public final class ExtraMathFunctions extends DoubleEvaluator {

    public static final Function SQRT_OPERATOR = new Function("sqrt", 1, 1);
    public static final Function CBRT_OPERATOR = new Function("cbrt", 1, 1);
    public static final Function ASIND_OPERATOR = new Function("asind", 1, 1);
    public static final Function ACOSD_OPERATOR = new Function("acosd", 1, 1);
    public static final Function ATAND_OPERATOR = new Function("atand", 1, 1);
    /**
     * The functions are added once, in the static block, to one shared parameter set used by every
     * instance.
     */
    public static final Parameters operators = DoubleEvaluator.getDefaultParameters();

    static {
        operators.add(SQRT_OPERATOR);
        operators.add(CBRT_OPERATOR);
        operators.add(ASIND_OPERATOR);
        operators.add(ACOSD_OPERATOR);
        operators.add(ATAND_OPERATOR);
    }

    public ExtraMathFunctions() {
        super(operators);
    }

    /**
     * Operators are matched by identity, so only these exact instances map to the extra functions.
     */
    @Override
    public final Double evaluate(Function operator, Iterator operandIterator, Object evaluationContext) {
        if (operator == SQRT_OPERATOR) {
            return Math.sqrt((Double) operandIterator.next());
        } else if (operator == CBRT_OPERATOR) {
            return Math.cbrt((Double) operandIterator.next());
        } else if (operator == ASIND_OPERATOR) {
            // The asin and acos results are NaN for inputs outside -1 to 1. Example: asind(1)
            // returns 90.0.
            return Math.toDegrees(Math.asin((Double) operandIterator.next()));
        } else if (operator == ACOSD_OPERATOR) {
            return Math.toDegrees(Math.acos((Double) operandIterator.next()));
        } else if (operator == ATAND_OPERATOR) {
            return Math.toDegrees(Math.atan((Double) operandIterator.next()));
        } else {
            return super.evaluate(operator, operandIterator, evaluationContext);
        }
    }
}
