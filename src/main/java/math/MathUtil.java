package math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for sizes and ratios.
 */
public class MathUtil {
    public static final MathUtil INSTANCE = new MathUtil();

    /** a / b rounded half up to scale digits. */
    public Double divide(int a, int b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
