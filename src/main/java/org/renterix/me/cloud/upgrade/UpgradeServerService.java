/*
 * Drives a software upgrade as an Android service. Start intents with the actions check_update,
 * start_download and stop_update set the step field b and call a(String,int), b() or a(). The
 * check, download and c() steps, like access$2600, each get a new upgrader from ad.l(this, this),
 * pass this service to upgrader.a and then call it with the stored version and versionCode.
 * Results come back through callback, handler and the helper objects built with this service,
 * while the two ac overrides post work onto a new Handler.
 */
package org.renterix.me.cloud.upgrade;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import jsonrpc.api.call.model.VidOnMeMode;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.b.g;

import renterix.me.vms.lib.a.a.r;
import renterix.me.vms.lib.b.ac;
import renterix.me.vms.lib.b.ad;

public class UpgradeServerService extends Service implements ac {

	public f a = new f(this);
	// current upgrade step, -1 when stopped
	public int b = -1;
	/**
	 * Set from the boolean extra of a check_update intent, and false when that extra is absent.
	 */
	public boolean c = false;
	String version;
	int versionCode;
	r upgrader;

	// Posts an event to the application
	static void access$2500(String action, Object data) {
		g event = new g(action, data);
		VMTVApp.a().a(event);
	}

	// Checks for an update again with the stored version
	static void access$2600(UpgradeServerService service) {
		service.upgrader = ad.l(service, service);
		service.upgrader.a(service);
		service.upgrader.c(service.callback, service.version, service.versionCode);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return a;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
    	if ( intent!=null ){
    		String action = intent.getAction();
    		if ("check_update".equals(action)){
    			b = 0;
    			// The extra shares its key with the action string, so one intent carries both.
    			c = intent.getBooleanExtra("check_update", false);
    			// Passes the stored fields, which stay null and 0 until a(String,int) has run
    			// once.
    			a(version, versionCode);
    		}else if ("start_download".equals(action)){
    			b();
    		}else if ("stop_update".equals(action)){
    			b = -1;
    			a();
    		}
    	}
    	// Returns whatever the base Service gives, so this service's restart behaviour is not set
    	// here.
    	return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		upgrader = ad.l(this, this);
		upgrader.a(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs the same teardown as a stop_update intent when the service is destroyed.
		a();
	}
	
	public final void a(){
		ad.b();
		// Passes null where the check, download and c() steps pass this service.
		upgrader.a(null);
	}
	
	public final void a(String version,int code){
		this.version = version;
		this.versionCode = code;
		// Setting b here as well keeps the step right when callers reach this method without going
		// through onStartCommand.
		b = 0;
		upgrader = ad.l(this, this);
		upgrader.a(this);
		upgrader.c(callback, version, code);
	}
	
	public final void b(){
		b = 1;
		upgrader = ad.l(this, this);
		upgrader.a(this);
		upgrader.a(new c(this), version, versionCode);
	}

	public final void c(){
		b = 3;
		upgrader = ad.l(this, this);
		upgrader.a(this);
		upgrader.b(new d(this), version, versionCode);
	}
	
	@Override
	public final void a(Exception e, String message) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; only the message reaches e, and the exception is dropped.
		new Handler().post(new e(this, message));
	}

	@Override
	public final void a(Runnable runnable) {
		new Handler().post(runnable);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new a(this);
	
	renterix.me.vms.lib.a.a.a<VidOnMeMode.UpgradeState> callback = new b(this);
}
