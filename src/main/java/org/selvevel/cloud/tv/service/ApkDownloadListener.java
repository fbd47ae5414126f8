/*
 * Relays APK download events from the update library to the rest of the app. Each callback writes
 * a download state code into the shared ApkUpdateService fields and its updateHelper: 5 on start,
 * 6 on progress, 7 or 8 at the end. It then posts that helper as a "refresh_apk_down_update"
 * event, so subscribers read state, progress and file path from one object.
 */
package org.selvevel.cloud.tv.service;

import com.umeng.update.UmengDownloadListener;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;

/**
 * 下载APK监听回调
 *
 */
final class ApkDownloadListener implements UmengDownloadListener{
    final ApkUpdateService service;

    ApkDownloadListener(ApkUpdateService service) {
        this.service = service;
    }

    @Override
    public final void OnDownloadUpdate(int progress) {
        service.updateState = 6;
        service.updateHelper.progress = progress;
        service.updateHelper.state = service.updateState;
        VMTVApp.getInstance().postEvent(new Event("refresh_apk_down_update", service.updateHelper));
    }

    @Override
    public final void OnDownloadStart() {
        service.updateState = 5;
        service.updateHelper.state = service.updateState;
        VMTVApp.getInstance().postEvent(new Event("refresh_apk_down_update", service.updateHelper));
    }

    @Override
    public final void OnDownloadEnd(int state, String path) {
        // End code 0 maps to 7 and code 1 maps to 8. Any other code leaves updateState at its
        // earlier value, which is still copied to the helper below along with the path.
        switch (state) {
            case 0:
                service.updateState = 7;
                break;
            case 1:
                service.updateState = 8;
                break;
        }
        service.apkPath = path;
        service.updateHelper.state = service.updateState;
        service.updateHelper.filePath = path;
        VMTVApp.getInstance().postEvent(new Event("refresh_apk_down_update", service.updateHelper));
    }

}
