/*
 * Runs background work on one lazily made fixed pool of five threads, shared through a single
 * instance; every public stop method funnels into shutdown, and execute replaces a closed pool.
 */
package com.norbevik.norbevik.utlis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared worker pool. Callers close it after their work and use it again right after,
 * so each shutdown is followed by a new pool on the next execute.
 */
public class ThreadPoolManager {
    /**
     * Made when the class loads, so every caller gets the same instance and the same pool.
     */
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private ExecutorService executor;

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public synchronized void execute(Runnable runnable) {
        // A closed pool rejects new tasks, so a new one takes its place; tasks beyond five running
        // ones wait in the pool's queue.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(5);
        }
        executor.execute(runnable);
    }

    /**
     * Lets running tasks finish and closes the pool.
     */
    public synchronized void shutdown() {
        if (executor != null) {
            // Tasks already queued still run, and the closed pool is kept so the next execute sees
            // isShutdown and replaces it.
            executor.shutdown();
        }
    }

    /**
     * These four methods are not synchronized themselves but all go through the synchronized
     * shutdown, with the same effect.
     */
    public void cancel() {
        shutdown();
    }

    public void cancelAll() {
        shutdown();
    }

    public void release() {
        shutdown();
    }

    public void stopLoading() {
        shutdown();
    }
}
