/*
 * Extends the javaluator double evaluator with square root, cube root and inverse sine, cosine and
 * tangent in degrees. The static block adds the five functions once to the default parameters that
 * every instance is built with. evaluate handles these functions by identity and passes all others
 * to the parent evaluator.
 */
package app.calculator;

import java.util.Iterator;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

public final class ExtraMathFunctions extends DoubleEvaluator {

    public static final Function SQRT = new Function("sqrt", 1, 1);
    public static final Function CBRT = new Function("cbrt", 1, 1);
    public static final Function ASIND = new Function("asind", 1, 1);
    public static final Function ACOSD = new Function("acosd", 1, 1);
    public static final Function ATAND = new Function("atand", 1, 1);
    public static final Parameters parameters = DoubleEvaluator.getDefaultParameters();

    static {
        parameters.add(SQRT);
        parameters.add(CBRT);
        parameters.add(ASIND);
        parameters.add(ACOSD);
        parameters.add(ATAND);
    }

    public ExtraMathFunctions() {
        super(parameters);
    }

    /**
     * Functions are matched by identity, so only these exact instances map to the extra functions.
     */
    @Override
    public final Double evaluate(Function function, Iterator arguments, Object evaluationContext) {
        if (function == SQRT) {
            // Each added function takes exactly one argument, so next() is called once.
            return Math.sqrt((Double) arguments.next());
        } else if (function == CBRT) {
            return Math.cbrt((Double) arguments.next());
        } else if (function == ASIND) {
            // Results are in degrees; for example, asind(0.5) = toDegrees(asin 0.5) ≈ 30. Inputs
            // outside [-1, 1] give NaN here and for acosd.
            return Math.toDegrees(Math.asin((Double) arguments.next()));
        } else if (function == ACOSD) {
            return Math.toDegrees(Math.acos((Double) arguments.next()));
        } else if (function == ATAND) {
            return Math.toDegrees(Math.atan((Double) arguments.next()));
        } else {
            return super.evaluate(function, arguments, evaluationContext);
        }
    }
}
