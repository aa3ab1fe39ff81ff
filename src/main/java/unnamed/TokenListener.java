/*
 * Declares an empty interface with no methods for other code to implement.
 */
package unnamed;

public interface TokenListener {
}
