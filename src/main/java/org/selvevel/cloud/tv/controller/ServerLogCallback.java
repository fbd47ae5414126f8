/*
 * Handles the server's answer to the packaged-log request. When the result reports an existing log
 * with a non-empty path, it builds a download URL and starts LogDownloadTask, which sends the logs
 * afterwards. For any other non-null result, sendLog runs at once. A null result sends nothing
 * from here.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.util.AppLogger;

final class ServerLogCallback extends renterix.me.vms.lib.api.callback.AsyncLoadTask<VidOnMeMode.PackageLogModel> 
{
	final FeedbackController controller;

    ServerLogCallback(FeedbackController controller) {
       super();
        this.controller = controller;
    }

    @Override
    public final void run() {

        if (this.result != null) {
            String err = ((VidOnMeMode.PackageLogModel) result).error;
            boolean exists = ((VidOnMeMode.PackageLogModel) result).exists;
            String logPath = ((VidOnMeMode.PackageLogModel) result).logPath;
            AppLogger.log("getServerLogPath:" + err + exists + logPath);
            if (exists && !TextUtils.isEmpty(logPath)) {
                // fetch the server's packaged log first; the task sends the logs when done
                String url = "http://"
                        + this.controller.serverConfig.getCurrentSource().getHost()
                        + ":"
                        + this.controller.serverConfig.getCurrentSource().getPort()
                        + "/" + "download" +"/" + logPath;

                new LogDownloadTask(controller,url)
                        .execute(new String[]{url});
            } else {
                this.controller.sendLog(this.controller.username,
                        this.controller.email,
                        this.controller.getVersionName());
            }
        }

    }

}
