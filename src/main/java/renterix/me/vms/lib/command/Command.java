/*
 * Base for every queued request: a subclass implements execute to call a server API and write into
 * its holder. run wraps that call with a run counter, logging and listener callbacks, and turns
 * any thrown exception into onError with the command's name.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;
import renterix.me.vms.lib.util.AppLogger;

public abstract class Command<T> implements Runnable {
    public ErrorCallback listener = null;
    private String commandName;
    public AsyncLoadTask<T> resultHolder; 
    
    /**
     * Counts calls to run on this instance, including the ones past the limit, so a command that
     * is run repeatedly stops executing after its fifth run.
     */
    public int runCount=0;
	public long startTime=0;
    public Command(ErrorCallback listener, AsyncLoadTask<T>task,String name) {
        this.listener = listener;
        resultHolder=task;
        commandName=name;
    }

    public abstract void execute() throws IOException,
    jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException;
    
    @Override
    public void run() {
    	try {
    		runCount+=1;
    		AppLogger.debug("Command", "Running command counter: "+runCount);
    		// after five runs the command is dropped without any callback
			if(runCount<=5)
			{
				execute();
				if(listener != null)
					listener.onFailure(resultHolder);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.error("Command", "Running command error: "+(e==null?null:e.getMessage()));
			if(listener != null)
				listener.onError(e,commandName);
		}
    }
}
