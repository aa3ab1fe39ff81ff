/*
 * Holds the three collaborators as final fields that are set once in the constructor, plus a
 * shared Logger named "EventScheduler". It does no work itself, so all behavior lives in the code
 * that reads these fields.
 */
package unnamed;

import java.util.Map;
import java.util.logging.Logger;

/**
 * The backends by name, the transaction runner and the store that ScheduleEventTask works with.
 */
public class EventScheduler {

    public static final Logger LOGGER = Logger.getLogger("EventScheduler");

    public final Map<String, EventBackend> backendRegistry;
    public final TransactionRunner transactionRunner;
    public final EventStore eventStore;

    public EventScheduler(Map<String, EventBackend> backendRegistry, TransactionRunner transactionRunner, EventStore eventStore) {
        this.backendRegistry = backendRegistry;
        this.transactionRunner = transactionRunner;
        this.eventStore = eventStore;
    }
}
