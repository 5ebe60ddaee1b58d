/*
 * Shared background pool for the WebSocket connect/reconnect work.
 */
package com.norrovia.call.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    /**
     * The single instance is created when the class loads.
     */
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    /**
     * The cached pool makes threads on demand, reuses idle ones and sets no upper bound on their
     * number.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
