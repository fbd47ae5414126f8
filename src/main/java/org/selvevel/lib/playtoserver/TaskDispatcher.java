package org.selvevel.lib.playtoserver;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Single instance that runs the client requests on one thread of its own, in the order they
 * arrive, so the native callback returns at once.
 */
final class TaskDispatcher {
    private static TaskDispatcher instance;

    private final Handler handler;

    private TaskDispatcher() {
        HandlerThread thread = new HandlerThread("PlayToServer");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    static synchronized TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }

    final void post(Runnable task) {
        handler.post(task);
    }
}
