package unnamed;

public final class ScheduleEventTask
    implements Runnable {
  public final EventScheduler runtime;
  public final EventContext event;
  public final ScheduleCallback callback;
  public final EventData payload;

  @Override
  public void run() {
    // Every exception is logged and handed to the callback, so run() never throws to its executor.
    try {
      EventBackend backend = runtime.backendRegistry.get(event.getBackendName());
      if (backend == null) {
        String message = String.format("Transport backend '%s' is not registered", event.getBackendName());
        EventScheduler.LOGGER.warning(message);
        callback.onSchedule(new IllegalArgumentException(message));
      } else {
        // Preparation runs outside the transaction. Only the store step runs inside it.
        EventData prepared = backend.prepare(payload);
        runtime.transactionRunner.runInTransaction(new StoreEventTask(runtime, event, prepared));
        callback.onSchedule(null);
      }
    } catch (Exception e) {
      EventScheduler.LOGGER.warning(InlineUtils.newBuilder("Error scheduling event ").append(e.getMessage()).toString());
      callback.onSchedule(e);
    }
  }

  public ScheduleEventTask(EventScheduler runtime, EventContext event, ScheduleCallback callback, EventData payload) {
    this.runtime = runtime;
    this.event = event;
    this.callback = callback;
    this.payload = payload;
  }


}
