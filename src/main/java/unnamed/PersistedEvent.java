package unnamed;

/**
 * An event as the store keeps it.
 */
public class PersistedEvent {
}
