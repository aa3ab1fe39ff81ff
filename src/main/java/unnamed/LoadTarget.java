/*
 * A marker interface with no methods; no member uses its type parameter R.
 */
package unnamed;

public interface LoadTarget<R> {
}
