package renterix.me.vms.lib.api.callback;

/**
 * Call start before post; ThreadWorker drops posts made before start.
 */
public interface Worker {
    public void start(final String name);

    public void post(Runnable runnable);

    public void stop();
}
