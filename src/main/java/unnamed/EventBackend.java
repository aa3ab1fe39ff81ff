/*
 * Implementations return a prepared EventData from the one given; it may be the same object.
 */
package unnamed;

public interface EventBackend {
    EventData prepare(EventData event);
}
