/*
 * Schedules one event. It finds the transport backend named by the context and lets it prepare the
 * payload. It stores the result in a transaction, then reports to the callback.
 */
package unnamed;

public final class ScheduleEventTask
    implements Runnable {
  public final EventScheduler scheduler;
  public final EventContext eventContext;
  public final ScheduleCallback callback;
  public final EventData payload;

  @Override
  public void run() {
    // Every exception is logged and handed to the callback, so run() never throws to its executor.
    try {
      EventBackend backend = scheduler.backendRegistry.get(eventContext.getBackendName());
      // A missing backend is reported as an IllegalArgumentException, and nothing is stored.
      if (backend == null) {
        String message = String.format("Transport backend '%s' is not registered", eventContext.getBackendName());
        EventScheduler.LOGGER.warning(message);
        callback.onSchedule(new IllegalArgumentException(message));
      } else {
        EventData prepared = backend.prepare(payload);
        scheduler.transactionRunner.runInTransaction(new StoreEventTask(scheduler, eventContext, prepared));
        // A null error signals success and is sent only after the transaction has returned.
        callback.onSchedule(null);
      }
    } catch (Exception e) {
      EventScheduler.LOGGER.warning(InlineUtils.newBuilder("Error scheduling event ").append(e.getMessage()).toString());
      callback.onSchedule(e);
    }
  }

  public ScheduleEventTask(EventScheduler scheduler, EventContext eventContext, ScheduleCallback callback, EventData payload) {
    this.scheduler = scheduler;
    this.eventContext = eventContext;
    this.callback = callback;
    this.payload = payload;
  }


}
