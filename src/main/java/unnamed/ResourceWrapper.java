package unnamed;

/**
 * Holds a token listener as the target of provider callbacks.
 */
public class ResourceWrapper implements ProviderCallbacks.Listener {
    public final TokenListener target;

    public ResourceWrapper(TokenListener target) {
        this.target = target;
    }
}
