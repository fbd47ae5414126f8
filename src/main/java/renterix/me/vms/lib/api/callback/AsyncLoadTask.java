package renterix.me.vms.lib.api.callback;

/**
 * A request's answer on its way back: a command stores what it fetched in result, then the
 * caller's CommandExecutor runs the task, on the caller's thread. result stays null when the
 * server gave no answer.
 */
public abstract class AsyncLoadTask<T> implements Runnable {
	public T result;
}
