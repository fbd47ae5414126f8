/*
 * Queues a ServerLogPathCommand for each onPackageLog request, with this manager as the error
 * listener and the caller's task as result holder. LOG_TAG, the simple class name, names the
 * manager.
 */
package renterix.me.vms.lib.command;

import android.content.Context;

import jsonrpc.api.call.model.VidOnMeMode;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.PlaybackCallback;

public class ServerLogManager extends BaseManager implements PlaybackCallback {

    public static final String LOG_TAG = ServerLogManager.class.getSimpleName();

    public ServerLogManager(Context context) {
        super(context, LOG_TAG);
    }

	@Override
	public final void onPackageLog(final AsyncLoadTask<VidOnMeMode.PackageLogModel> task) {
		taskQueue.execute(new ServerLogPathCommand(this,this,task,"getServerLogPath",task));
	}
}
