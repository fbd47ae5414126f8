/*
 * Runs the splash screen's startup work in a fixed order. It first starts the handler's poll with
 * message 4, then upgrades and unpacks asset directories under the app's files directory, sends
 * message 2, and decides how startup continues. The stored playcoreVersion is read before 4
 * overwrites it, and it decides which old files are removed when firstStart is false. Each asset
 * zip is unpacked only when its target directory is missing or empty, so later runs skip the
 * unzipping.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.AssetUtils;

/**
 * Prepares the asset directories under getFilesDir(). It then either continues startup directly or
 * hands off to the RenterixServer service.
 */
final class SplashStartupTask implements Runnable {
    final SplashActivity activity;

    SplashStartupTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(4);
        File file;
        // A missing stored value reads as 1. Every run stores 4, so only the first run after the
        // stored value changes sees an older version.
        int i = AppPrefs.getInt("playcoreVersion", 1);
        AppPrefs.setInt("playcoreVersion", 4);
        // With firstStart false, stored version 1 removes the shaders files and clears old files.
        // Version 2 or 3 only clears old files. Version 4 does neither.
        if (i == 1 && !activity.firstStart) {
            file = new File(activity.getFilesDir().getAbsoluteFile() + "/system/shaders/");
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                for (int i2 = 0; i2 < listFiles.length; i2++) {
                    File file2 = listFiles[i2];
                    if (file2 != null && file2.isFile()) {
                        file2.delete();
                    }
                }
                file.delete();
            }
        }
        if (i < 4 && !activity.firstStart) {
            AssetUtils.clearOldFiles(activity);
        }
        file = new File(activity.getFilesDir().getAbsoluteFile() + "/system/shaders/");
        // A directory whose listing is null or empty counts as missing and is refilled from its
        // zip.
        if (!file.exists() || file.listFiles() == null || file.listFiles().length == 0) {
            AssetUtils.unzipAsset(activity, "shaders.zip", "/system/");
        }
        file = new File(activity.getFilesDir().getAbsoluteFile() + "/system/settings/");
        if (!file.exists() || file.listFiles() == null || file.listFiles().length == 0) {
            AssetUtils.unzipAsset(activity, "settings.zip", "/system/");
        }

        AssetUtils.copySystemFiles(activity);
        file = new File(activity.getFilesDir().getAbsoluteFile() + "/system/lib/");
        if (!file.exists() || file.listFiles() == null || file.listFiles().length == 0) {
            AssetUtils.unzipAsset(activity, "lib.zip", "/system/");
        }

        AssetUtils.copyApkFiles(activity);
        file = new File(activity.getFilesDir().getAbsoluteFile() + "/apk/assets/");
        if (!file.exists() || file.listFiles() == null || file.listFiles().length == 0) {
            AssetUtils.unzipAsset(activity, "assets.zip", "/apk/");
        }
        // This runs after assets.zip is unpacked, so a freshly unpacked RenteRixMediaAnalysis file
        // gets its executable bit in the same pass.
        File file3 = new File(file, "RenteRixMediaAnalysis");
        if (file3.exists()) {
            file3.setExecutable(true);
            AppLogger.debug("AssetUtils copyAPK RenteRixMediaAnalysis setExecutable true");
        }
        activity.handler.sendEmptyMessage(2);
        // If there is no ActivityManager or start.renterixServer is false, startup continues at
        // the end of this method without the service.
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            boolean startServerFlag = AppPrefs.getBoolean("start.renterixServer", false);
            AppLogger.debug(SplashActivity.TAG + " startScan RenterixServer flag " + startServerFlag);
            VDMLog.log(1, "--RenterixServer flag--" + startServerFlag);
            // Both branches below return before continueStartup; RenterixServiceConnection and
            // ServerStatusReceiver each call it later.
            if (startServerFlag) {
                // Only the first 100 running services are searched for the server's class name.
                boolean running = SplashActivity.isServiceRunning(activityManager.getRunningServices(100),
                        "org.selvevel.server.RenterixServer");
                AppLogger.debug(SplashActivity.TAG + " startScan RenterixServer  " + running);
                VDMLog.log(1, "--RenterixServer service--" + running);
                if (!running) {
                    VDMLog.log(1, "--open RenterixServer--");
                    activity.handler.post(new OpenRenterixServerTask(this));
                    return;
                } else {
                    AppLogger.debug(SplashActivity.TAG + " startScan bind RenterixServer");
                    VDMLog.log(1, "--bind RenterixServer--");
                    activity.handler.post(new BindRenterixServerTask(this));
                    return;
                }
            }
        }
        AppLogger.debug(SplashActivity.TAG + " copy --end " + activity.videoError);
        activity.continueStartup();
    }
}
