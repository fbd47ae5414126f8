/*
 * Base class for the controllers behind the screens: it shows and hides a loading or error status
 * panel, loading dialogs and tip popups, and starts playback or passthrough in TempActivity.
 * Errors and runnables from CommandExecutor are posted through the handler, so subclass code in
 * onRequestError and posted runnables runs on that handler's thread. bindViews must run before the
 * status methods, because until then the view fields are null and each status method skips its
 * view updates. Static JSON helpers read resolution, format and format version from media info
 * strings; checkMkuVersion uses them to set needMkuUpgrade, and checkProtocol compares major
 * protocol versions.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.event.VersionParser;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.cloud.tv.ui.dialog.ActionCallback;
import org.selvevel.cloud.tv.ui.dialog.MessageDialog;
import org.selvevel.cloud.tv.ui.dialog.PlayErrorDialog;
import org.selvevel.cloud.tv.ui.dialog.PopupCallback;
import org.selvevel.cloud.tv.ui.dialog.TipPopup;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.JNIRenterixUtils.LicenseInfo;
import org.selvevel.usercenter.JNIRenterixUtils.UserInfo;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.command.CommandExecutor;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.BitmapUtils;
import renterix.me.vms.lib.util.MediaUtils;
import renterix.me.vms.lib.util.ServerManager;

/**
 * 控制器基类
 */
public abstract class AbstractController implements CommandExecutor {

    protected FragmentActivity activity;
    protected Handler handler;
    protected Resources resources;
    
    /**
     * Holds only the latest dialog from showLoadingDialog or showLoadingMessage; each call
     * replaces it.
     */
    protected MessageDialog loadingDialog;
    /**
     * One TipPopup made in the constructor and reused by showMessage and showMessageWithCallback,
     * so a new message replaces the text of the popup already shown.
     */
    protected TipPopup messageDialog;
    
    /**
     * 页面视图相关
     */
    protected View rootView;
    protected LinearLayout statusLayout;
    protected ImageView statusIcon;
    protected Button cancelButton;
    protected Button retryButton;
    protected TextView titleText;
    protected LinearLayout errorLayout;
    protected TextView hintText;
    protected LinearLayout progressLayout;

    /**
     * 页面状态，正在加载中
     */
    protected static final int STATE_PROGRESS = 1;
    /**
     * 页面状态，加载失败
     */
    protected static final int STATE_HINT = 2;
    /**
     * 页面状态，初始为-1
     */
    protected int state = -1;
    /**
     * mku版本是否需要升级
     */
    protected boolean needMkuUpgrade = false;

    protected Bundle bundle;
    
    PlayErrorDialog playErrorDialog = null;
    
    /**
     * Set by activate and cleared by deactivate; this class only writes it.
     */
    protected boolean visible = false;
    
    /**
     * Set to true by showError; nothing in this class sets it back to false.
     */
    public boolean errorShown = false;
    
    /**
     * The activity must be non-null, because its resources are read and the tip popup is built
     * from it right away.
     */
    public AbstractController(FragmentActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.resources = this.activity.getResources();
        messageDialog = new TipPopup(this.activity);
    }

    public void activate() {
        this.visible = true;
    }

    public void deactivate() {
        this.visible = false;
    }

    /**
     * Posting through the handler makes onRequestError run on the handler's thread, whatever
     * thread reported the failure (ErrorRunnable, which first tells of a refused sign-in). Without
     * a handler the error is lost.
     */
    @Override
    public final void onError(final Exception exception, final String url) {
        if (handler != null) {
            handler.post(new ErrorRunnable(this, exception, url));
        }
    }
    
    /**
     * Runs the runnable on the handler's thread; with no handler it is dropped.
     */
    @Override
    public final void execute(final Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * The view ids are looked up in two scopes: errorLayout from the whole root view, and the
     * icon, texts, progress layout and buttons from inside layout_status. So layout_status must
     * exist in the root view, or the later lookups fail.
     */
    public void bindViews(View rootView) {
        statusLayout = (LinearLayout) rootView.findViewById(R.id.layout_status);
        statusIcon = (ImageView) statusLayout.findViewById(R.id.status_icon);
        titleText = (TextView) statusLayout.findViewById(R.id.status_title);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        hintText = (TextView) statusLayout.findViewById(R.id.status_hint);

        progressLayout = (LinearLayout) statusLayout.findViewById(R.id.layout_progress);

        cancelButton = (Button) statusLayout.findViewById(R.id.button_cancel);
        retryButton = (Button) statusLayout.findViewById(R.id.button_action);
        cancelButton.setOnClickListener(new OpenBrowserListener(this));
        retryButton.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * 隐藏整个数据加载的状态视图
     * @see {@link #statusLayout}
     */
    protected final void hideStatus() {
        if (statusLayout != null) {
            statusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示整个数据加载状态视图
     * @see {@link #statusLayout}
     */
    protected final void showProgress() {
        if(statusLayout !=null) {
        	statusLayout.setVisibility(View.VISIBLE);
        }
        if (titleText != null) {
            titleText.setText(activity.getResources().getString(R.string.selvevel_status_connecting));
        }
        // Records that the panel shows progress; showError sets STATE_HINT instead.
        state = STATE_PROGRESS;

        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }

        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        if (statusIcon != null) {
            Bitmap bitmap = BitmapUtils.loadBitmap(activity, R.drawable.home_status_loading);
            statusIcon.setImageBitmap(bitmap);
        }
        if (retryButton != null) {
            retryButton.requestFocus();
        }
    }

    /**
     * Shows the error form of the status panel: the error layout and icon are shown, and the
     * progress layout and cancel button are hidden. titleResId becomes the title, and hintId gives
     * the hint text with the server address filled in.
     */
    protected final void showError(int titleResId, int hintId) {
        errorShown = true;
        // Unlike buildPlayIntent, this path does not check for a missing current source, so a
        // source must be selected before an error is shown.
        ServerManager serverManager = ServerManager.getInstance();
        String serverName = serverManager.getCurrentSource().getHost();
        int serverPort = serverManager.getCurrentSource().getPort();
        if(statusLayout !=null) {
        	statusLayout.setVisibility(View.VISIBLE);
        }
        if (titleText != null) {
            titleText.setText(activity.getResources().getString(titleResId));
        }
        state = STATE_HINT;
        String text = activity.getString(hintId);
        text = text.replace("|", "http://" + serverName + ":" + serverPort);
        if (hintText != null) {
            hintText.setText(text);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }

        if (statusIcon != null) {
            Bitmap bitmap = BitmapUtils.loadBitmap(activity, R.drawable.home_status_error);
            statusIcon.setImageBitmap(bitmap);
        }
        
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }
    
    public void showLoading() {
        showLoadingDialog(null);
    }
    
    /**
     * 显示加载对话框，可传入回调
     */
    public final void showLoadingDialog(ActionCallback callback) {
    	// Each call makes a new MessageDialog and overwrites loadingDialog. An earlier dialog is
    	// dismissed first, without its dismiss listener, so dismissLoadingDialog closes the only
    	// one left.
    	if (activity != null && !activity.isFinishing()) {
    		if (loadingDialog != null) {
    			loadingDialog.setOnDismissListener(null);
    			loadingDialog.dismiss();
    		}
    		loadingDialog = new MessageDialog(activity);
    		loadingDialog.showWithCallback(callback);
    	}
    }

    /**
     * Replaces any earlier dialog the same way as showLoadingDialog, but the new dialog shows the
     * given message resource rather than taking a callback.
     */
    public final void showLoadingMessage(int msgResId) {
    	if (activity != null && !activity.isFinishing()) {
    		if (loadingDialog != null) {
    			loadingDialog.setOnDismissListener(null);
    			loadingDialog.dismiss();
    		}
    		loadingDialog = new MessageDialog(activity);
    		loadingDialog.showMessage(msgResId);
    	}
    }

    /**
     * Keeps the reference, so loadingDialog still points at the closed dialog. Unlike the
     * replacement in the show methods, any dismiss listener still set on it is left in place.
     * Nothing happens while the activity is finishing.
     */
    public void dismissLoadingDialog() {
    	if (loadingDialog != null && activity != null && !activity.isFinishing()) {
    		loadingDialog.dismiss();
    	}
    }

    /**
     * Anchors the shared popup to the window's decor view; skipped while the activity is
     * finishing.
     */
    public final void showMessage(int msgResId) {
    	if (activity != null && !activity.isFinishing()) {
            View anchorView = activity.getWindow().getDecorView();
            messageDialog.setMessage(msgResId);
            messageDialog.show(anchorView);
    	}
    }
    
    /**
     * Sets the message, then the negative and positive button texts, before showing, so the
     * callback is attached to a popup whose content is already set.
     */
    public final void showMessageWithCallback(int msgResId, int negativeResId, int positiveResId, PopupCallback callback) {
    	if (activity != null && !activity.isFinishing()) {
    		View anchorView = activity.getWindow().getDecorView();
    		messageDialog.setMessage(msgResId);
    		messageDialog.showWithTexts(negativeResId, positiveResId);
    		messageDialog.showWithCallback(anchorView, callback);
    	}
    }
    
    public final void dismissMessage() {
    	if (messageDialog != null && activity != null && !activity.isFinishing()) {
    		messageDialog.cancelDismiss();
    		messageDialog.dismiss();
    	}
    }
    
    public abstract void onRequestError(Exception exception, String url) ;
    
    /**
     * Clears the "pasthrough" preference when a signed-in user is offline or the license status is
     * not 1. When there is no user info, nothing changes. The preference is written only if it is
     * not already 0.
     */
    protected void resetPassthrough() {
        UserInfo userInfo = JNIRenterixUtils.getCurrentUserInfo();
        if (userInfo != null) {
            boolean isOnline = userInfo.isOnline;
            LicenseInfo licenseInfo = JNIRenterixUtils.getLicenseInfo();
            // A missing license counts as status -1, which is not 1, so the preference is cleared.
            int activeStatus = licenseInfo == null ? -1 : licenseInfo.status;
            if (!isOnline || activeStatus != 1) {
                if (AppPrefs.getInt("pasthrough", 0) != 0) {
                    AppPrefs.setInt("pasthrough", 0);
                }
            }
        }
    }
    
    /**
     * Uses mode 1 and passes playType through. The result is null when an absolute local path does
     * not exist.
     */
    public final Intent createPlayIntent(String file, String name, int playType, String resolution, String thumbnail,
    		String backdrop) {
    	return buildPlayIntent(file, name, 1, playType, resolution, thumbnail, backdrop);
    }

    /**
     * Passes playType -1, which buildPlayIntent maps to play type 1, or 4 for disc paths.
     */
    public final void startPlay(String file, String name, int mode, String resolution, String thumbnail, String backdrop) {
    	Intent intent = buildPlayIntent(file, name, mode, -1, resolution, thumbnail,
                backdrop);

        // A null intent means the local file or disc folder was missing, so the message is shown
        // instead of starting playback.
        if(intent == null) {
            showMessage(R.string.selvevel_disk_not_exist);

        	return;
        }
        
        activity.startActivityForResult(intent, 0);
    }
    
    /**
     * Builds the TempActivity intent from the current server source, the device name and the file
     * details. It returns null only when an absolute path fails the existence check.
     */
    private Intent buildPlayIntent(String file, String name, int mode, int playType, String resolution, String thumbnail,
    		String backdrop) {
        // With no current source the host and ports are null or 0, and the server name becomes
        // "Local".
        MediaSource s = ServerManager.getInstance().getCurrentSource();
        String serverName = s == null ? null : s.getHost();
        int serverPort = s == null ? 0 : s.getPort();
        String vtxPort = s == null ? null : s.getWorkgroup();
        String tcpPort = s == null ? null : s.getCharset();
        
        AppLogger.debug("AbstractController"  + " openPlay ip" + serverName + " port" + serverPort + " vtxport" + vtxPort
                + " tcpport" + tcpPort);

        String server = s == null ? "Local" : s.getName();
        // The device name is the model, with "-" and the brand added unless the model already
        // equals or contains the brand. For example, model "M1" and brand "B" give "M1-B", while
        // model "B M1" stays as it is.
        String model = Build.MODEL;
        String brand = Build.BRAND;
        if (!model.equals(brand)) {
            if (model.contains(brand)) {
            } else {
                model = model + "-" + brand;
            }
        }
        final String deviceName = model;

        Intent intent = new Intent(activity, TempActivity.class);
        intent.putExtra("video.localserver", ServerManager.getInstance().isLocalServer());
        intent.putExtra("serverName", server);
        intent.putExtra("deviceName", deviceName);

        intent.putExtra("vidoe.mode", mode);
        intent.putExtra("vidoe.resolution", resolution);
        intent.putExtra("video.host", serverName);
        intent.putExtra("video.port", serverPort);
        intent.putExtra("video.vtxport", vtxPort);
        intent.putExtra("video.tcpport", tcpPort);
        intent.putExtra("video.request", "vmf");
        
        
        intent.putExtra("video.selvevel.original.play.file", file);

        
        // Only paths starting with "/" are checked on this device; other paths are passed on
        // without a check. For disc paths the parent directory must exist, and for other paths the
        // file itself.
        if (file.startsWith("/")) {
            File f = null;
            // 光盘结构文件检查其所在目录，其他文件检查文件本身
            if (MediaUtils.isDiscPath(file)) {
                f = new File(file).getParentFile();
            } else {
                f = new File(file);
            }
            if (!f.exists()) {
                AppLogger.debug("AbstractController"  + "file no exists");
                return null;
            }
        }
        
     
        intent.putExtra("video.request", "vmf");
        
        // Maps playType 3, 2 and anything else to 6, 5 and 4 for disc paths, and to 3, 2 and 1 for
        // other files. For example, playType 2 on a disc path gives 5.
        if (MediaUtils.isDiscPath(file)) {
            intent.putExtra("video.play.type", playType == 3 ? 6
                    : playType == 2 ? 5
                            : 4);
        } else {
            intent.putExtra("video.play.type", playType == 3 ? 3
                    : playType == 2 ? 2 : 1);
        }
        intent.putExtra("video.selvevel.play.file", file);
        intent.putExtra("video.play.name", name);
        
        intent.putExtra("video.thumbnail", thumbnail);
        
        intent.putExtra("video.backdrop", backdrop);

        intent.putExtra("renterix.username",
                JNIRenterixUtils.getCurrentUserInfo() == null ? null : JNIRenterixUtils.getCurrentUserInfo().username);

        return intent;
    }
    
    /**
     * Starts TempActivity with request "passthrough" and play type 10, carrying only the file and
     * name. Server, device and user extras are not added.
     */
    public final void startPassthrough(String name, String file) {
        Intent i = new Intent(activity, TempActivity.class);
        i.putExtra("video.request", "passthrough");
        i.putExtra("video.selvevel.play.file", file);
        i.putExtra("video.play.name", name);
        i.putExtra("video.play.type", 10);
        activity.startActivityForResult(i, 0);
    }
    
    /**
     * Picks the help page by exact match of language plus country, such as "de_DE". Any other
     * pair, such as "de_AT" or "zh_HK", gets the default page.
     */
    public final void openServerHelpPage() {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        String lang = locale.getLanguage() + "_" + locale.getCountry();
        
        if("zh_CN".equals(lang)) {
            openUrl("http://cn.media-server.example/server.htm");
        } else if("zh_TW".equals(lang)) {
            openUrl("http://zh.media-server.example/server.htm");
        } else if("ja_JP".equals(lang)) {
            openUrl("http://ja.media-server.example/server.htm");
        } else if("de_DE".equals(lang)) {
            openUrl("http://de.media-server.example/server.htm");
        } else if("es_ES".equals(lang)) {
            openUrl("http://es.media-server.example/server.htm");
        } else if("fr_FR".equals(lang)) {
            openUrl("http://fr.media-server.example/server.htm");
        } else if("ko_KR".equals(lang)) {
            openUrl("http://ko.media-server.example/server.htm");
        } else {
            openUrl("http://media-server.example/server.htm");
        }
    }

    /**
     * Any failure to start the view activity, such as ActivityNotFoundException when no app
     * handles the link, is caught and only printed.
     */
    private void openUrl(String url) {
        try {
            Intent v = new Intent(Intent.ACTION_VIEW);
            v.addCategory(Intent.CATEGORY_DEFAULT);
            v.setData(Uri.parse(url));
            activity.startActivity(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns null for empty input, JSON that does not parse, or a missing "VideoResolution" key,
     * since getString throws JSONException when the key is absent.
     */
    public static String parseVideoResolution(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject object;
            try {
                object = new JSONObject(json);
                return object.getString("VideoResolution");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Returns one of four known format names, or "file" for empty input, bad JSON, a missing key
     * or any other value.
     */
    public static String parseFileFormat(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject object;
            try {
                object = new JSONObject(json);
                String fileFormat = object.getString("FileFormat");
                if("bluray".equals(fileFormat)) {
                    return "bluray";
                } else if("dvd".equals(fileFormat)) {
                    return "dvd";
                } else if("mkudvd".equals(fileFormat)) {
                    return "mkudvd";
                } else if("mkubluray".equals(fileFormat)) {
                    return "mkubluray";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "file";
    }
    
   /**
    * 比较服务器协议与本地协议的主版本号
    */
    public final int checkProtocol(MediaSource source) {
       // Returns 2 when the first element of the parsed local version is greater than the
       // server's, and 1 when it is smaller; in that case it also shows a retry dialog. It returns
       // 0 when they are equal or when either version fails to parse. A first element that is not
       // numeric throws NumberFormatException, which is not caught here.
       String serverProtocol = source.getShare();
       AppLogger.debug("AbstractController"  + "checkProtocol serverProtocol"
               + serverProtocol);
        String[] server = VersionParser.parse(serverProtocol);
        String[] local = VersionParser.parse("3-0-1");
        if (local != null && server != null) {
            if (Integer.valueOf(local[0]) > Integer.valueOf(server[0])) {
                return 2;
            } else if (Integer.valueOf(local[0]) < Integer.valueOf(server[0])) {
                PlayErrorDialog playErrorDialog = new PlayErrorDialog(activity, true);
                playErrorDialog.showRetry(new PlayErrorRetryListener(this,playErrorDialog));
                return 1;
            }
        }

        return 0;
    }
   
   /**
     * mku检测升级新版本检测
     * 
     * @param filepath
     */
    protected final void checkMkuVersion(String filepath) {
        // The filepath argument is parsed as a JSON media info string. For formats other than the
        // two mku ones, needMkuUpgrade keeps its previous value.
        String fileFormat = parseFileFormat(filepath);
        boolean isMkuFile = "mkubluray".equals(fileFormat)
                || "mkudvd".equals(fileFormat);
        if (isMkuFile) {
            int fileVersion = parseFormatVersion(filepath);
            AppLogger.debug("AbstractController"  + "checkMkuVersion mku file verison" + fileVersion);
            if ("mkubluray".equals(fileFormat)) {
                String ver = VMTVApp.getInstance().getMkuBlurayVersion();
                int bdVersion;
                try {
                    // An empty or non-numeric installed version counts as 0, so any file version
                    // of 1 or more needs an upgrade.
                    bdVersion = Integer.parseInt(TextUtils.isEmpty(ver) ? "0" : ver);
                } catch (NumberFormatException e) {
                    bdVersion = 0;
                }
                AppLogger.debug("AbstractController"  + "checkMkuVersion mkubluray verison verison"
                        + bdVersion);
                // For example, file version 3 and installed "2" give true. A file with no
                // FormatVersion reads as -1, so against the 0 fallback it gives false.
                needMkuUpgrade = fileVersion > bdVersion;
            } else if ("mkudvd".equals(fileFormat)) {
                String ver = VMTVApp.getInstance().getMkuDvdVersion();
                int dvdVersion;
                try {
                    dvdVersion = Integer.parseInt(TextUtils.isEmpty(ver) ? "0" : ver);
                } catch (NumberFormatException e) {
                    dvdVersion = 0;
                }
                AppLogger.debug("AbstractController"  + "checkMkuVersion mkudvd verison" + dvdVersion);
                needMkuUpgrade = fileVersion > dvdVersion;
            }
        }
    }
    
    /**
     * Returns -1 for empty input, bad JSON, or a missing or non-integer "FormatVersion".
     */
    private static int parseFormatVersion(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject object;
            try {
                object = new JSONObject(json);
                return object.getInt("FormatVersion");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

}
