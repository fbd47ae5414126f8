package renterix.me.vms.lib.api.callback;

/**
 * Call start before execute; ThreadWorker drops runnables given before start.
 */
public interface Worker {
    public void start(final String name);

    public void execute(Runnable runnable);

    public void stop();
}
