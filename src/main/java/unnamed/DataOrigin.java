/*
 * An enum with no constants, so no value of this type exists except null.
 */
package unnamed;

public enum DataOrigin {
}
