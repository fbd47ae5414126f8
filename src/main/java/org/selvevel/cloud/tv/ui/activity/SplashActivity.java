/*
 * Runs the app's launch screen. onCreate sets up analytics, logging, the JSON-RPC client and
 * bootstrap code, starts the SSDP discovery service and a background SplashStartupTask thread,
 * registers a server status receiver, and prepares an intro video with listeners built on this
 * activity. The first-start flag, the video flags, the bound flag and the saved server sit in
 * package-private fields shared with SplashHandler, those listeners and the service connection.
 * forward picks the next screen, starts it and finishes, and onDestroy undoes the registrations.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.goland.newssdp.NewSsdp;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.selvevel.cloud.tv.R;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.fragment.GuideFragment;
import org.selvevel.cloud.tv.ui.fragment.LocalServerGuideFragment;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.browse.NewSsdpService;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ChannelUtils;
import renterix.me.vms.lib.util.FileUtils;
import renterix.me.vms.lib.util.BitmapUtils;
import renterix.me.vms.lib.util.ServerManager;

public class SplashActivity extends Activity {

    /**
     * Page name used by the manual analytics page tracking in onResume and onPause.
     */
    private final String className = "SplashActivity";

    public static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Read from the first_start preference, which defaults to true when it was never saved. On a
     * first start, forward goes to a guide screen instead of home.
     */
    boolean firstStart;

    VideoView videoView;

    private ProgressBar progressBar;
    private TextView statusText;

    int splashDelay = 1000;

    /**
     * onDestroy unbinds only when this is set and then clears it, so the connection is never
     * unbound twice.
     */
    boolean serviceBound = false;
    /**
     * Set through markVideoCompleted and markVideoError. onCreate resets both to false.
     */
    boolean videoCompleted = false;
    boolean videoError = false;

    /**
     * forward installs this server into ServerManager and NewSsdp when ServerManager has no
     * current source.
     */
    MediaSource currentServer;

    /**
     * Created by a field initializer, so it exists before onCreate runs. onDestroy drops all of
     * its pending messages and callbacks.
     */
    final SplashHandler handler = new SplashHandler( this );

    private ServerStatusReceiver statusReceiver;

    ServiceConnection serviceConnection = new RenterixServiceConnection( this );

    /**
     * Scans the running services list, made of ActivityManager.RunningServiceInfo items, for an
     * exact class name match. An empty list gives false, and an element of any other type throws
     * ClassCastException.
     */
    static boolean isServiceRunning( List list, String serviceClassName )
    {
        boolean running = false;
        for ( int i = 0; i < list.size(); i++ )
        {
            if ( serviceClassName.equals( ( (ActivityManager.RunningServiceInfo) list.get( i ) ).service.getClassName() ) )
            {
                running = true;
                break;
            }
        }
        return running;
    }

    // Prepares the user center directories and starts the auto login service
    static void startAutoLogin( SplashActivity activity )
    {
        // JNIRenterixUtils.init gets these paths before LoginService is started with the auto login
        // action. crtpath keeps its trailing slash. writabledir has none, because getAbsolutePath
        // drops it.
        JNIRenterixUtils.Config config = new JNIRenterixUtils.Config();
        config.crtpath = activity.getFilesDir().getAbsolutePath() + "/crt/";
        File filesDir = activity.getFilesDir();
        // The filesDir/userinfo/ folder, with its parents, is created on demand before its path
        // goes into the native config.
        File userInfoDir = new File( filesDir.getAbsoluteFile() + "/userinfo/" );
        if ( !userInfoDir.exists() )
            userInfoDir.mkdirs();
        config.writabledir = userInfoDir.getAbsolutePath();
        JNIRenterixUtils.init( config );
        Intent intent = new Intent( activity.getApplicationContext(), LoginService.class );
        intent.setAction( "action_auto_login" );
        activity.getApplicationContext().startService( intent );
    }

    static boolean markVideoError( SplashActivity activity )
    {
        activity.videoError = true;
        return true;
    }

    static boolean markVideoCompleted( SplashActivity activity )
    {
        activity.videoCompleted = true;
        return true;
    }

    /**
     * The startup work is done (assets ready, built-in server answered or not used). Called from
     * the startup thread, the server connection and every status broadcast; SplashHandler forwards
     * once the video has ended too.
     */
    final void continueStartup()
    {
        // Only sets videoError, through markVideoError. No screen change happens here.
        markVideoError( this );
    }

    /**
     * The intro video ended, or could not be played.
     */
    final void onSplashVideoEnd()
    {
        // Only sets videoCompleted, through markVideoCompleted.
        markVideoCompleted( this );
    }

    /**
     * Message 2: the assets are in place, so the user center can check the saved account with its
     * server.
     */
    final void retryServerCheck()
    {
        // Does exactly what startAutoLogin does: sets the JNI paths and starts LoginService with
        // the auto login action.
        startAutoLogin( this );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        //禁用默认的页面统计方式
        MobclickAgent.openActivityDurationTrack(false);

        //友盟在线参数
        MobclickAgent.updateOnlineConfig(getApplicationContext());

        AppLogger.init();
        jsonrpc.api.client.JsonRpcClient.init();
        org.selvevel.startup.Bootstrap.init();

        // File logging starts only when the app's /Log directory can be obtained. If it is null,
        // VDMLog is neither initialized nor started.
        File fileDir = FileUtils.getAppDir( getApplicationContext(), "/Log" );
        if( fileDir != null )
        {
            VDMLog.init( fileDir.getAbsolutePath()+"/", "cloudTv" );
            VDMLog.start();
        }

        videoError = false;
        videoCompleted = false;
        FileUtils.createDir( "renterix_me_cloud_tv" );

        setContentView( R.layout.transition_view );

        ImageView logoView = (ImageView) findViewById( R.id.app_logo );

        videoView = (VideoView) findViewById( R.id.splash_video );
        videoView.setVideoURI( Uri.parse( "android.resource://org.selvevel.cloud.tv/" + R.raw.cloud_tv_intromusic ) );
        videoView.setOnPreparedListener( new SplashPreparedListener(this) );
        videoView.setOnErrorListener( new SplashErrorListener(this) );
        videoView.setOnCompletionListener( new SplashCompletionListener(this) );

        firstStart = AppPrefs.getBoolean( "first_start", true );

        startService( new Intent( this, NewSsdpService.class ) );

        progressBar = (ProgressBar) findViewById( R.id.progress_bar );
        statusText = (TextView) findViewById( R.id.status_text );

        // The progress bar and status text start hidden. The bar's scale runs from 0 to 1000, so
        // 500 means half.
        progressBar.setVisibility( View.INVISIBLE );
        statusText.setVisibility( View.INVISIBLE );
        progressBar.setMax( 1000 );
        statusReceiver = new ServerStatusReceiver( this );
        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction( "action.server.status" );
        // From Android 13 (Tiramisu) on, the receiver is registered as not exported, so other
        // apps' broadcasts of action.server.status do not reach it. Older versions use the plain
        // registration.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU )
            registerReceiver( statusReceiver, statusFilter, Context.RECEIVER_NOT_EXPORTED );
        else
            registerReceiver( statusReceiver, statusFilter );

        // Startup work runs on its own thread so that onCreate returns at once.
        new Thread( new SplashStartupTask( this ) ).start();

        // Channel logos are set only for the znds and xiaomi channels. For any other channel, null
        // included, the logo view keeps the visibility from the layout.
        String umengChannel = ChannelUtils.getChannel(this);
        if( "znds".equals(umengChannel) )
        {
            logoView.setVisibility( View.VISIBLE );
            logoView.setImageBitmap( BitmapUtils.loadBitmap( this, R.drawable.zn_splash_logo) );
        }
        else if( "xiaomi".equals(umengChannel) )
        {
            logoView.setVisibility( View.VISIBLE );
            logoView.setImageBitmap( BitmapUtils.loadBitmap( this, R.drawable.xiaomi_splash_logo) );
        }

        VDMLog.log( 1, "--umengChannel--" + umengChannel );
        Log.i("key", "---"+umengChannel+"---");

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // 页面开始
        MobclickAgent.onResume(this);
        // 手动统计页面
        MobclickAgent.onPageStart(className);

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // 页面结束
        MobclickAgent.onPause(this);
        // 手动统计页面
        MobclickAgent.onPageEnd(className);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppLogger.log( TAG + "onDestroy " + serviceBound );
        // Teardown runs in this order: stop the video, unregister the receiver, unbind if bound,
        // then drop all handler messages so none runs against the destroyed activity.
        if ( videoView != null )
            videoView.stopPlayback();
        if ( statusReceiver != null )
            unregisterReceiver( statusReceiver );
        if ( serviceBound )
        {
            unbindService( serviceConnection );
            serviceBound = false;
        }

        handler.removeCallbacksAndMessages( null );

    }

    /**
     * Empty override: Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {  }

    public final void forward() {
        AppLogger.log(TAG + " ----forward---");
        // Drops any queued message 4 so none runs after the next screen has been started.
        handler.removeMessages( 4 );
        Intent intent = new Intent();

        if( firstStart )
        {
            // The guide is chosen by language plus country. zh and CN give zh_CN and the Chinese
            // guide, while zh_TW or en_US go to GuideFragment inside FragmentManagerActivity.
            Locale locale = getResources().getConfiguration().locale;
            if( "zh_CN".equals( locale.getLanguage() + "_" + locale.getCountry() ) )
                intent.setClass( this, GuideInChinaActivity.class );
            else
            {
                intent.setClass( this,  FragmentManagerActivity.class );
                intent.putExtra( "fragment_name", GuideFragment.class.getName());
                intent.putExtra( "type.extra", 0 );
            }
        }
        else
        {
            MediaSource mediaSource = ServerManager.getInstance().getCurrentSource();
            // The stored server is restored only when ServerManager has no current source and one
            // is stored here. State 1 is set after connect is called.
            if( mediaSource == null && currentServer != null )
            {
                ServerManager serverManager = ServerManager.getInstance();
                serverManager.setConnecting( true );
                serverManager.setCurrentSource( currentServer );
                serverManager.connect();
                serverManager.setState( 1 );

                // This local variable shadows the field. From here on, this.currentServer is the
                // MediaSource and the bare name is the new SStateInfo.
                NewSsdp.SStateInfo currentServer = new NewSsdp.SStateInfo();
                // MediaSource fields map one by one onto SSDP state: path to device uuid, name to
                // device name, username to service type, host and port to host ip and port, share
                // to protocol, password to version, workgroup to vtx port, charset to tcp port.
                String device_uuid_ = this.currentServer.getPath();
                String device_name_ = this.currentServer.getName();
                String service_type_ = this.currentServer.getUsername();
                String service_hostip_ = this.currentServer.getHost();
                int service_hostport_ = this.currentServer.getPort();
                String service_protocol_ = this.currentServer.getShare();
                String service_version_ = this.currentServer.getPassword();
                String service_vtxport = this.currentServer.getWorkgroup();
                String service_tcpport = this.currentServer.getCharset();
                currentServer.device_uuid_ = device_uuid_;
                currentServer.device_name_ = device_name_;
                currentServer.service_type_ = service_type_;
                currentServer.service_hostip_ = service_hostip_;
                currentServer.service_hostport_ = service_hostport_+"";
                currentServer.service_protocol_ = service_protocol_;
                currentServer.service_version_ = service_version_;
                currentServer.service_vtxport = service_vtxport;
                currentServer.service_tcpport = service_tcpport;

                NewSsdp.setCurrentServer(currentServer);
            }

            // Checked again after the restore. With still no source the user lands on
            // LocalServerGuideFragment, otherwise on HomeActivity.
            if( ServerManager.getInstance().getCurrentSource() == null )
            {
                intent.setClass( this,  FragmentManagerActivity.class );
                intent.putExtra( "type.extra", 0 );
                intent.putExtra( "fragment_name", LocalServerGuideFragment.class.getName() );
            }
            else
                intent.setClass( this, HomeActivity.class );
        }

        startActivity( intent );
        // finish takes the splash off the back stack, so Back from the next screen does not return
        // here.
        finish();
    }

}
