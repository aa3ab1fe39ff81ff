/*
 * Wraps one persist call as a transaction, so a TransactionRunner can run it and return the stored
 * PersistedEvent.
 */
package unnamed;

/**
 * Persists a prepared event in the scheduler's store.
 */
public final class StoreEventTask implements TransactionRunner.Transaction<PersistedEvent> {

    public final EventScheduler scheduler;
    public final EventContext eventContext;
    public final EventData prepared;

    public StoreEventTask(EventScheduler scheduler, EventContext eventContext, EventData prepared) {
        this.scheduler = scheduler;
        this.eventContext = eventContext;
        this.prepared = prepared;
    }

    @Override
    public PersistedEvent execute() {
        // The store receives the context first and the prepared data second.
        return scheduler.eventStore.persist(eventContext, prepared);
    }
}
