/*
 * Runs posted Runnables one at a time, in posting order, on a single named background
 * HandlerThread.
 */
package renterix.me.vms.lib.api.callback;

import android.os.Handler;
import android.os.HandlerThread;

public final class ThreadWorker implements Worker {
    private HandlerThread thread;
    private Handler handler;

    @Override
    public final void execute(final Runnable runnable) {
        // Before start the handler is null, so the runnable is dropped without error.
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public final void start(final String name) {
        final HandlerThread thread = new HandlerThread(name);
        thread.start();
        this.thread = thread;
        // Binding the handler to the new thread's looper makes posted work run there, not on the
        // caller's thread.
        this.handler = new Handler(this.thread.getLooper());
    }

    @Override
    public final void stop() {
        if (this.thread != null) {
            this.thread.quit();
        }
    }
}
