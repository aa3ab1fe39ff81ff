/*
 * A checked exception with no fields, so callers must catch or declare it.
 */
package unnamed;

public class LoadFailure extends Exception {
}
