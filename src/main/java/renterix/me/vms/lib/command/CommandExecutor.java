/*
 * Contract for something that runs queued Runnables and receives errors by command name.
 */
package renterix.me.vms.lib.command;

public interface CommandExecutor {
	public void execute(Runnable r);
	public void onError(Exception e,String commandName);
}
