/*
 * scale computes v*mul/div+add with integer division, e.g. scale(7, 3, 2, 1) = 21/2+1 = 11.
 */
package unnamed;

public final class InlineUtils {

    public static int scale(int v, int mul, int div, int add) {
        return v * mul / div + add;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
