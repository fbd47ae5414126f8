/*
 * Receives the update check result, turns the library's status code into the service's
 * updateState, and posts the shared updateHelper as a "refresh_apk_update" event.
 */
package org.selvevel.cloud.tv.service;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;

/**
 * 外部更新客户端回调监听
 */
final class ApkUpdateListener implements UmengUpdateListener {
	final ApkUpdateService service;
	
	ApkUpdateListener(ApkUpdateService service)
	{
		this.service = service;
	}
	
	@Override
	public final void onUpdateReturned(int statusCode, UpdateResponse response) {
		// Codes 0 to 3 map to states 1 to 4. Only code 0 stores the response, so other codes
		// republish whatever response was kept before. Unknown codes keep the old state.
		switch (statusCode) {
            case 0:
                service.updateState = 1;
                service.updateResponse = response;
                break;
            case 1:
                service.updateState = 2;
                break;
            case 2:
                service.updateState = 3;
                break;
            case 3:
                service.updateState = 4;
                break;
        }
		service.updateHelper.response = service.updateResponse;
		service.updateHelper.state = service.updateState;
		VMTVApp.getInstance().postEvent(new Event("refresh_apk_update", service.updateHelper));
	}

}
