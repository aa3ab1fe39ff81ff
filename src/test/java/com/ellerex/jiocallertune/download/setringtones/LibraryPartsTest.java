/*
 * Plain unit tests, without Robolectric, for the cache, the list, the bounded stream, event
 * scheduling and the executor holder of package unnamed. Each test builds its own small fixtures;
 * the only shared state is the static EventScheduler.LOGGER, whose handler is removed again.
 */
package com.ellerex.jiocallertune.download.setringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import unnamed.BoundedInputStream;
import unnamed.EventBackend;
import unnamed.EventData;
import unnamed.EventScheduler;
import unnamed.EventStore;
import unnamed.LruCache;
import unnamed.RandomAccessList;
import unnamed.ScheduleEventTask;
import unnamed.SingleThreadExecutorProvider;
import unnamed.TransactionRunner;

/** The bundled parts of package unnamed that hold rules. */
public class LibraryPartsTest {

    @Test
    public void lruCacheKeepsMaxSizeEvictsLeastRecentlyUsedAndRefusesTooLarge() {
        List<String> evicted = new ArrayList<>();
        LruCache<String, String> cache = new LruCache<String, String>(2) {
            @Override
            public void onItemEvicted(String key, String item) {
                evicted.add(key);
            }
        };
        // Trace with max size 2: a and b fill the cache, get a makes b least recently used, and
        // putting c evicts b, so only b reaches onItemEvicted and the size stays 2.
        cache.put("a", "1");
        cache.put("b", "2");
        cache.get("a");
        cache.put("c", "3");
        assertEquals(Arrays.asList("b"), evicted);
        assertEquals(2, cache.currentSize);
        assertEquals("1", cache.get("a"));
        assertNull(cache.get("b"));

        LruCache<String, String> tiny = new LruCache<>(1);
        // With max size 1 the item is not kept at all: put returns null and a later get finds
        // nothing.
        assertNull(tiny.put("x", "big"));
        assertNull(tiny.get("x"));
    }

    @Test
    public void randomAccessListGrowsInsertsRemovesSetsAndChecks() {
        // Starts from an empty backing array with size 0, so the first add must grow it.
        RandomAccessList<String> list = new RandomAccessList<>(new String[0], 0);
        list.add("a");
        list.add("c");
        list.add(1, "b");
        // Trace: a, c, then inserting b at 1 gives a b c; index 3 equals the size, so d appends.
        list.add(3, "d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), list);
        // remove returns the removed b and set returns the replaced d, leaving a c e.
        assertEquals("b", list.remove(1));
        assertEquals("d", list.set(2, "e"));
        assertEquals(Arrays.asList("a", "c", "e"), list);
        // get accepts indices up to size - 1 and add up to size; size is now 3.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(4, "x"));
        // A capacity below the current size 3 is refused; a larger one keeps equal contents.
        assertThrows(IllegalArgumentException.class, () -> list.withCapacity(2));
        assertEquals(list, list.withCapacity(10));
        assertThrows(UnsupportedOperationException.class, () -> RandomAccessList.EMPTY.add("x"));
    }

    @Test
    public void boundedInputStreamPassesReadsAndReportsGivenLength() throws Exception {
        BoundedInputStream in = new BoundedInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3}), 42);
        assertEquals(1, in.read());
        byte[] rest = new byte[2];
        assertEquals(2, in.read(rest));
        assertArrayEquals(new byte[]{2, 3}, rest);
        // available reports the length given to the constructor, 42, not the bytes left, which are
        // 0 here.
        assertEquals(42, in.available());
    }

    @Test
    public void scheduleEventTaskStoresPreparedEventOfRegisteredBackendOnly() {
        List<Object[]> persisted = new ArrayList<>();
        // A dynamic proxy implements EventStore, recording the arguments of every persist call and
        // returning null from every method.
        EventStore store = (EventStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{EventStore.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("persist")) {
                        persisted.add(args);
                    }
                    return null;
                });
        int[] transactions = {0};
        // Counts transactions and runs each one on the calling thread.
        TransactionRunner runner = new TransactionRunner() {
            @Override
            public <T> T runInTransaction(Transaction<T> transaction) {
                transactions[0]++;
                return transaction.execute();
            }
        };
        EventData prepared = new EventData();
        Map<String, EventBackend> backends = new HashMap<>();
        backends.put("known", event -> prepared);
        EventScheduler scheduler = new EventScheduler(backends, runner, store);
        List<String> warnings = new ArrayList<>();
        Handler log = new Handler() {
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        EventScheduler.LOGGER.addHandler(log);

        List<Exception> outcomes = new ArrayList<>();
        new ScheduleEventTask(scheduler, () -> "known", outcomes::add, new EventData()).run();
        assertEquals(1, transactions[0]);
        // Argument 1 of persist is the event the backend prepared, so the backend's output is
        // stored, not the raw input.
        assertSame(prepared, persisted.get(0)[1]);

        // An unregistered backend name and a backend that throws must both persist nothing, log a
        // warning and pass an exception to the callback.
        new ScheduleEventTask(scheduler, () -> "unknown", outcomes::add, new EventData()).run();
        backends.put("failing", event -> {
            throw new IllegalStateException("down");
        });
        new ScheduleEventTask(scheduler, () -> "failing", outcomes::add, new EventData()).run();
        EventScheduler.LOGGER.removeHandler(log);
        assertEquals(1, persisted.size());
        assertEquals(Arrays.asList("Transport backend 'unknown' is not registered", "Error scheduling event down"), warnings);
        // Success reports null to the callback; failures report their exception, in call order.
        assertNull(outcomes.get(0));
        assertEquals(Arrays.asList("Transport backend 'unknown' is not registered", "down"), Arrays.asList(outcomes.get(1).getMessage(), outcomes.get(2).getMessage()));
    }

    @Test
    public void singleThreadExecutorProviderRunsWork() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        ((Executor) SingleThreadExecutorProvider.Holder.INSTANCE.get()).execute(ran::countDown);
        // The latch shows that the provided executor ran the task within 5 s.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
