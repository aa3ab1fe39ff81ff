/*
 * Strips all trailing slashes from a and all leading slashes from b, then joins them with one:
 * joinPath("x//", "/y") gives "x/y".
 */
package unnamed;

public class PathUtils {

    /**
     * Joins two path parts with exactly one slash between them.
     */
    public static String joinPath(String a, String b) {
        while (a.endsWith("/")) {
            a = a.substring(0, a.length() - 1);
        }
        while (b.startsWith("/")) {
            b = b.substring(1);
        }
        return a + "/" + b;
    }
}
