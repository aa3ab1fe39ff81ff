/*
 * Stores events per context: it persists, loads, marks as sent and deletes them, and keeps a next
 * call time per context; callers close it when done.
 */
package unnamed;

import java.io.Closeable;

public interface EventStore
    extends Closeable {

  Iterable<EventContext> loadContexts();

  Iterable<PersistedEvent> loadEvents(EventContext eventContext);

  PersistedEvent persist(EventContext eventContext, EventData event);

  void markEventsSent(Iterable<PersistedEvent> events);

  void deleteEvents(Iterable<PersistedEvent> events);

  long nextCallTime(EventContext eventContext);

  void setNextCallTime(EventContext eventContext, long time);

  int getEventCount();

  boolean hasEvents(EventContext eventContext);

}
