package unnamed;

/**
 * Persists a prepared event in the scheduler's store.
 */
public final class StoreEventTask implements TransactionRunner.Transaction<PersistedEvent> {

    public final EventScheduler runtime;
    public final EventContext event;
    public final EventData prepared;

    public StoreEventTask(EventScheduler runtime, EventContext event, EventData prepared) {
        this.runtime = runtime;
        this.event = event;
        this.prepared = prepared;
    }

    @Override
    public PersistedEvent execute() {
        return runtime.eventStore.persist(event, prepared);
    }
}
