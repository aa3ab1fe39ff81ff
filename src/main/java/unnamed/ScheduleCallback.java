/*
 * Has a single abstract method, so a lambda can implement it.
 */
package unnamed;

public interface ScheduleCallback {
    /** Called once per scheduled event: error is null when the event was stored. */
    void onSchedule(Exception error);
}
