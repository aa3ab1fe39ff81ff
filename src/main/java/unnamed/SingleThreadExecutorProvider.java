/*
 * Each get call returns a new wrapped single-thread executor; the holder class creates one shared
 * provider the first time it is used.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements InstanceProvider {

    public static final class Holder {
        public static final SingleThreadExecutorProvider INSTANCE = new SingleThreadExecutorProvider();
    }

    @Override
    public Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }
}
