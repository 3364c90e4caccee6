/*
 * Work runs on a daemon thread and the result is delivered on the main thread through a Handler
 * bound to the main looper. cancelled is read without a lock on both threads. finished and runner
 * are guarded by the task instance's lock, so cancel can tell a queued task from a running one and
 * interrupt only a running one. A cancel before the worker starts skips doInBackground entirely.
 */
package com.sellerex.reader.image;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs doInBackground on a background thread, then onPostExecute (or onCancelled once cancel was
 * called) on the main thread. execute runs tasks one after another; THREAD_POOL_EXECUTOR runs
 * them side by side.
 */
public abstract class BackgroundTask {
    /**
     * As daemons, these threads never keep the JVM from exiting, and they all carry the name
     * BackgroundTask.
     */
    private static final ThreadFactory DAEMON_THREADS = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BackgroundTask");
            thread.setDaemon(true);
            return thread;
        }
    };
    /**
     * Four fixed threads are shared by every task; further submissions wait in the pool's queue.
     */
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newFixedThreadPool(4, DAEMON_THREADS);
    /**
     * One thread, so tasks started with execute run in submission order and never overlap.
     */
    private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor(DAEMON_THREADS);

    /**
     * volatile because cancel writes it on one thread while the worker and the main-thread
     * callback read it without the lock.
     */
    private volatile boolean cancelled = false;
    /**
     * Set once the worker leaves doInBackground; from then on cancel returns false.
     */
    private boolean finished = false;
    /**
     * Non-null only while doInBackground runs, so a queued task is never interrupted.
     */
    private Thread runner;

    public BackgroundTask() {
    }

    protected abstract Object doInBackground(Object... params);

    protected void onPostExecute(Object result) {
    }

    protected void onCancelled(Object result) {
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns false only after finished is set. Cancelling a queued task makes the worker skip
     * doInBackground, and the main thread then gets onCancelled(null).
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (finished) {
                return false;
            }
            cancelled = true;
            if (mayInterruptIfRunning && runner != null) {
                runner.interrupt();
            }
        }
        return true;
    }

    public final BackgroundTask execute(Object... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    public final BackgroundTask executeOnExecutor(Executor exec, final Object... params) {
        // Built on the calling thread but bound to the main looper, so the callbacks reach the
        // main thread whichever thread calls execute.
        final Handler handler = new Handler(Looper.getMainLooper());
        exec.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (BackgroundTask.this) {
                    runner = Thread.currentThread();
                }
                Object value = null;
                try {
                    // A cancel arriving after this check does not stop doInBackground, unless it
                    // interrupts and the work responds to interrupts.
                    if (!cancelled) {
                        value = doInBackground(params);
                    }
                } finally {
                    synchronized (BackgroundTask.this) {
                        runner = null;
                        // This is set in finally, so cancel returns false even when doInBackground
                        // threw. The exception then ends this run before anything is posted.
                        finished = true;
                        // An interrupt meant for this task must not reach the pool's next task.
                        Thread.interrupted();
                    }
                }
                final Object result = value;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read again at delivery time. A cancel that landed while doInBackground
                        // ran still leads to onCancelled, with whatever result the work returned.
                        if (cancelled) {
                            onCancelled(result);
                        } else {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        // Returns before the work starts.
        return this;
    }
}
