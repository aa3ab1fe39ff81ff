/*
 * Holds one nested interface, Listener, which declares no methods.
 */
package unnamed;

public final class ProviderCallbacks {

    public interface Listener {
    }
}
