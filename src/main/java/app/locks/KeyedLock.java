/*
 * Hands out one ReentrantLock per string key from a static map shared by all instances, so objects
 * built with the same key use the same lock; an optional KeyGenerator is kept per instance.
 */
package app.locks;

import app.common.MonitorObject;
import app.preferences.KeyGenerator;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A map of reentrant locks identified by Strings.
 */
public final class KeyedLock {
    public static final MonitorObject mapLock = new MonitorObject(7);
    public static final LinkedHashMap locks = new LinkedHashMap();

    public final ReentrantLock lock;

    public final KeyGenerator tracker;

    public KeyedLock(String key, boolean useTracker) {
        ReentrantLock lock2;
        // Lookup and insert happen under mapLock, so two threads creating the first lock for a key
        // at the same time still get the same one.
        synchronized (KeyedLock.mapLock) {
            LinkedHashMap map = KeyedLock.locks;
            Object lockObj = map.get(key);
            if (lockObj == null) {
                ReentrantLock rl = new ReentrantLock();
                map.put(key, rl);
                lockObj = rl;
            }
            lock2 = (ReentrantLock) lockObj;
        }
        lock = lock2;
        tracker = useTracker ? new KeyGenerator(key) : null;
    }
}
