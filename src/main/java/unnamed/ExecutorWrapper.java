/*
 * Forwards each task unchanged to delegate, so threading, ordering and rejection all follow the
 * wrapped Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * An Executor that hands each task on to the wrapped one.
 */
public class ExecutorWrapper implements Executor {

    public final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        delegate.execute(task);
    }
}
