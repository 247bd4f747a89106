package app.calculator;

import java.util.Iterator;
import java.util.List;

import evaluator.ExpressionEvaluator;
import evaluator.MathOperator;
import parameters.EvaluatorParameters;

/**
 * Expression evaluator with extra one-operand functions: square root, cube root, and inverse sine,
 * cosine and tangent that return degrees.
 */
public final class ExtraMathFunctions extends ExpressionEvaluator {

    public static final MathOperator SQRT_OPERATOR = new MathOperator(1, 1, "sqrt");
    public static final MathOperator CBRT_OPERATOR = new MathOperator(1, 1, "cbrt");
    public static final MathOperator ASIND_OPERATOR = new MathOperator(1, 1, "asind");
    public static final MathOperator ACOSD_OPERATOR = new MathOperator(1, 1, "acosd");
    public static final MathOperator ATAND_OPERATOR = new MathOperator(1, 1, "atand");
    /**
     * The functions are added once, in the static block, to one shared parameter set used by every
     * instance.
     */
    public static final EvaluatorParameters operators = ExpressionEvaluator.defaultParameters();

    static {
        ((List) operators.functions).add(SQRT_OPERATOR);
        ((List) operators.functions).add(CBRT_OPERATOR);
        ((List) operators.functions).add(ASIND_OPERATOR);
        ((List) operators.functions).add(ACOSD_OPERATOR);
        ((List) operators.functions).add(ATAND_OPERATOR);
    }

    public ExtraMathFunctions() {
        super(operators);
    }

    /**
     * Operators are matched by identity, so only these exact instances map to the extra functions.
     */
    @Override
    public final Double evaluate(MathOperator operator, Iterator operandIterator) {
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
            return super.evaluate(operator, operandIterator);
        }
    }
}
