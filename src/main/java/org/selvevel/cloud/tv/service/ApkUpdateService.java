/*
 * Checks for, downloads and installs app updates through the update agent, driven by intent
 * actions, while clients bind through ApkUpdateBinder and reach state via getUpdateHelper. The two
 * check actions register updateListener and turn off wifi-only checks, delta updates, auto popups
 * and rich notifications before asking for a check. Download acts only once updateResponse is set,
 * and install only once apkPath is set.
 */
package org.selvevel.cloud.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

import org.selvevel.usercenter.LoginService;

public class ApkUpdateService extends Service {
	public static final String loginServiceName = LoginService.class.getSimpleName();
    /**
     * -1 until a check starts; both check actions set it to 0.
     */
    public int updateState= -1;
    ApkUpdateState updateHelper;
    UpdateResponse updateResponse;
    String apkPath;
    private ApkUpdateBinder binder = new ApkUpdateBinder(this);
	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
	@Override
	public void onCreate(){
		super.onCreate();
		updateHelper = new ApkUpdateState(this);
	}
	public final ApkUpdateState getUpdateHelper(){
		return updateHelper;
	}
	public final File getDownloadedFile(){
		return UmengUpdateAgent.downloadedFile(getApplicationContext(), updateResponse);
	}
	private UmengUpdateListener updateListener = new ApkUpdateListener(this);
	
	private UmengDownloadListener downloadListener = new ApkDownloadListener(this);
	
	@Override
	public int onStartCommand(Intent intent,int flags,int startId){
		if(intent!=null){
			String action = intent.getAction();
			// action_auto_update calls update while action_update calls forceUpdate; their agent
			// settings are the same, and the listener is registered before either call.
			if("action_auto_update".equals(action)){
				updateState = 0;
				UmengUpdateAgent.setUpdateListener(updateListener);
				UmengUpdateAgent.setUpdateOnlyWifi(false);
				UmengUpdateAgent.setDeltaUpdate(false);
				UmengUpdateAgent.setUpdateAutoPopup(false);
				UmengUpdateAgent.setRichNotification(false);
		        UmengUpdateAgent.update(getApplicationContext());
			}
			else if("action_update".equals(action)){
				updateState = 0;
				UmengUpdateAgent.setUpdateListener(updateListener);
				UmengUpdateAgent.setUpdateOnlyWifi(false);
				UmengUpdateAgent.setUpdateAutoPopup(false);
				UmengUpdateAgent.setRichNotification(false);
				UmengUpdateAgent.setDeltaUpdate(false);
		        UmengUpdateAgent.forceUpdate(getApplicationContext());
		        
			}
			else if("action_download".equals(action)){
				if(updateResponse!=null){
					UmengUpdateAgent.setDownloadListener(downloadListener);
		        	UmengUpdateAgent.startDownload(getApplicationContext(), updateResponse);
				}
			}
			else if("action_install".equals(action)){
				if(this.apkPath!=null){
					UmengUpdateAgent.startInstall(getApplicationContext(),new File(this.apkPath));
				}
			}
		}
		// A null intent or any other action changes nothing before the default return.
		return super.onStartCommand(intent,flags,startId);
	}
}
