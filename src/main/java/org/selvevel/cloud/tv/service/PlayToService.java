/*
 * Runs as a sticky service that starts the play-to server and turns its play requests into
 * launches of TempActivity. onCreate sets up native logging when the app's Log folder exists, then
 * configureServer starts the server under a device name from shared preferences and hands this
 * service, the PlayCallback implementer, to the controller's playerSettings. onPlay reads the
 * request, may refuse it by another package's player_type setting, loads the user name from
 * userinfo.xml and passes everything to TempActivity as extras. onDestroy stops the server,
 * releases the native control and ends the process.
 */
package org.selvevel.cloud.tv.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.lib.playtoserver.PlayCallback;
import org.selvevel.lib.playtoserver.PlayerStatusCommand;
import org.selvevel.lib.playtoserver.PlayToServerController;
import org.selvevel.lib.playtoserver.StartPlayRequest;
import org.selvevel.playcontrol.JNIRenterixPlayControl;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.FileUtils;
import renterix.me.vms.lib.util.MediaUtils;

public class PlayToService extends Service implements PlayCallback{
	@Override public void onCreate() {
		super.onCreate();
	  	File logFolder = FileUtils.getAppDir(getApplicationContext(), "/Log");
        if(logFolder!=null){
      	  JNIRenterixPlayControl.init(logFolder.getAbsolutePath()+"/", "playto", 8);
        }
        this.configureServer();
        AppLogger.log("PlayToService onCreate");
  }
	final void configureServer(){
		SharedPreferences sp = this.getApplicationContext().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
  	   String devName="";
  	   int sIndex = sp.getInt("choosed_device_name", 0);
  	   String[] names = getApplication().getResources().getStringArray(R.array.device_name);
  	   // Indexes 0 to 3 pick from R.array.device_name; a higher index uses the saved custom name,
  	   // or a fixed default when that is empty. Index 2 gives names[2]; index 4 with no custom
  	   // name gives the default.
  	   if(sIndex>3){
  		   devName=sp.getString("customed_device_name", "");
  		   if(TextUtils.isEmpty(devName))
  			   devName="Home Media Player";
  	   }
  	   else{
  		   devName = names[sIndex];
  	   }
  	 PlayToServerController.getInstance().startServer(devName);
     // The connection listener is cleared at startup; only a restart.server command attaches a
     // PlayToListener.
     PlayToServerController.getInstance().setConnectionListener(null);
     PlayToServerController.getInstance().playerSettings = this;
	}
	@Override public int onStartCommand(Intent intent,int flags,int startId) {
		// The listener is attached before stopServer is called; returning START_STICKY asks the
		// system to recreate the service if it is killed.
		if(intent!=null&&"restart.server".equals(intent.getAction())){
			PlayToServerController.getInstance().setConnectionListener(new PlayToListener(this,PlayToServerController.getInstance()));
			PlayToServerController.getInstance().stopServer();
		}
	    return START_STICKY;
	    
	}
    @Override public void onDestroy() {
    	super.onDestroy();
    	AppLogger.log("PlayToService onDestroy");
    	// Server and native control are released before killProcess, which ends this process.
    	PlayToServerController.getInstance().stopServer();
    	JNIRenterixPlayControl.deInit();
    	android.os.Process.killProcess(android.os.Process.myPid());
  }
	@Override public IBinder onBind(Intent intent) {
	    return null;
	}
	@Override public final void onPlay(StartPlayRequest request) {
		if(request!=null){
			String fileName=request.file, title=request.title,
					host=request.ip,res=request.quality,
					server=request.serverName,device = request.deviceName,
					thumbnial=request.thumbnail,vaport=request.vtxport,
					taport = request.tcpport,backdrop=request.backdrop;
			int port = request.port, idx=request.tvShowId, 
					season=request.season, episode=request.episode,
					type = request.playMode,id=request.libraryId;
			// Play mode 0 is refused when the app's player type setting is 1
				try {
					// Reads player_type from the package "org.selvevel.cloud.tv". Any failure here
					// is ignored and playback continues.
					Context mContext = getApplicationContext().createPackageContext("org.selvevel.cloud.tv", Context.CONTEXT_IGNORE_SECURITY);
					SharedPreferences sp = mContext.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
					int play = sp.getInt("player_type", 0);
					// The refusal broadcasts error code 98, which PlayErrorReceiver shows as a
					// temporary message, and reports an error status to the controller before
					// returning.
					if(type==0&&play==1){
						Intent error = new Intent();
						error.setAction("action.send.play.error");
						error.putExtra("error.code", 98);
						getApplication().sendBroadcast(error);
						PlayerStatusCommand status = new PlayerStatusCommand(Build.MODEL,"error", null, null, null, null);
						PlayToServerController.getInstance().sendMessage(status.toJson());
						return;
					}
				} catch (Exception e) {
					// the settings are optional
				}
			// username stays null if the files dir is null or userinfo.xml is missing or
			// unreadable; with several username tags, the last one read wins.
			String username = null;
			File mFile = getApplication().getApplicationContext().getFilesDir();
			if(mFile!=null){
				mFile = new File(mFile.getAbsolutePath()+"/userinfo/userinfo.xml");
				InputStream in = null;
				try {
					in = new FileInputStream(mFile);
					XmlPullParser xmlParser = Xml.newPullParser();
					xmlParser.setInput(in, "UTF-8");
					int eventType = xmlParser.getEventType();
					String tag ="";
					while(eventType!=XmlPullParser.END_DOCUMENT){
						switch(eventType){
						case XmlPullParser.START_TAG:
							tag = xmlParser.getName();
							if("username".equals(tag)){
								username = xmlParser.nextText();
							}
							break;
						}
						eventType = xmlParser.next();
					}
				} catch (IOException e) {
					// the user name stays as read so far
				} catch (XmlPullParserException e) {
					// the user name stays as read so far
				}
				
				// Closed after parsing finishes or after a caught IOException or
				// XmlPullParserException.
				if(in!=null){
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if(fileName!=null){
				// Any play mode other than 0 becomes mode 1.
				int mode = type==0?0:1;
				Intent intent = new Intent(getApplicationContext(),TempActivity.class);
				intent.putExtra("video.host", host);
				intent.putExtra("video.port",port);
				intent.putExtra("vidoe.mode", mode);
				intent.putExtra("vidoe.resolution", res);
				// The original file keeps its unstripped path; only "video.selvevel.play.file"
				// carries the trimmed one.
				intent.putExtra("video.selvevel.original.play.file", fileName);
				intent.putExtra("video.request", "vmf");
				if(mode!=1){
					// In mode 0 a file ending in ".title" is cut back to its folder, so
					// "/media/DISC/00001.title" becomes "/media/DISC".
					boolean isTitle=fileName.endsWith(".title");
					if(isTitle){
						fileName = fileName.substring(0,fileName.lastIndexOf("/"));
					}
				}
				// A disc path gives 6 with a TV show id above 0 and 4 without; any other path
				// gives 3 with one and 1 without, so a disc path with tvShowId 5 yields 6.
				int pType = MediaUtils.isDiscPath(fileName)?( idx>0 ? 6 : 4 ):( idx>0 ? 3 : 1 );
				intent.putExtra("video.selvevel.play.file", fileName);
				intent.putExtra("video.play.type", pType);
				intent.putExtra("video.tvshow.id", idx);
				intent.putExtra("video.seasean.id", season);
				intent.putExtra("video.episonde.id", episode);
				intent.putExtra("video.play.name", title);
				intent.putExtra("serverName", server);
				intent.putExtra("deviceName", device);
				intent.putExtra("video.thumbnail", thumbnial);
				intent.putExtra("video.vtxport", vaport);
				intent.putExtra("video.tcpport", taport);
				intent.putExtra("video.lib.id", id);
				intent.putExtra("video.backdrop", backdrop);
				intent.putExtra("renterix.username", username);
				// NEW_TASK is required because the activity is started from a service context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
			}
			else{
				// A request without a file sends the same error status as a refused play mode, but
				// no error broadcast.
				PlayerStatusCommand status = new PlayerStatusCommand(Build.MODEL,"error", null, null, null, null);
				PlayToServerController.getInstance().sendMessage(status.toJson());
				AppLogger.log("onPlay file is null");
			}
		}
	  
	  
  }
	
}
