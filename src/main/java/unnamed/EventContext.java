/*
 * Exposes one value, a backend name, which callers read only through getBackendName.
 */
package unnamed;

public interface EventContext {
    String getBackendName();
}
