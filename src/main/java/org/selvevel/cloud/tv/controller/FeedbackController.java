/*
 * Runs the feedback screen and the log submission. initViews wires every control to onClick and
 * fills the name and email from the current user when one exists. On submit, the two fields are
 * copied into username and email and the loading dialog is shown. If a server source is set, the
 * server log manager is asked for a packaged log through ServerLogCallback, which may download it
 * with LogDownloadTask before calling sendLog; without a source, sendLog runs directly. sendLog
 * gathers the local log files for JNIRenterixUtils.sendLog, whose status reaches
 * SendLogStatusHandler, and that handler reads the cancelled flag set by dismissing the dialog.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.usercenter.JNIRenterixUtils;

import renterix.me.vms.lib.api.callback.PlaybackCallback;
import renterix.me.vms.lib.command.ServerLogManager;
import renterix.me.vms.lib.exception.ApiException;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.FileUtils;
import renterix.me.vms.lib.util.IoUtils;

/**
 * Controller for the feedback screen. It collects a name and an email, can fetch a packaged log
 * from the current server, and then hands the local log files to JNIRenterixUtils.sendLog. It listens
 * for clicks on every control of the screen and for the dismissal of the loading dialog.
 */
public final class FeedbackController extends AbstractController implements
        DialogInterface.OnDismissListener, View.OnClickListener {

    private TextView emailView;

    private TextView usernameView;

    /**
     * Set to true when the loading dialog is dismissed, and read by
     * SendLogStatusHandler.isCanceled. It is reset to false when a submission starts.
     */
    boolean cancelled;

    /**
     * Copied from emailView on submit and read later by ServerLogCallback and LogDownloadTask, so
     * it must be set before those run; username works the same way.
     */
    String email;

    /**
     * Its current source decides whether a packaged log is requested, and it supplies the host and
     * port of the download URL.
     */
    renterix.me.vms.lib.util.ServerManager serverConfig;

    String username;

    /**
     * Passed to every JNIRenterixUtils.sendLog call; created once in the constructor.
     */
    private JNIRenterixUtils.RenterixHandler sendLogHandler;

    /**
     * The same object as the shared serverLogManager; used to request the packaged log.
     */
    private PlaybackCallback serverClient;

    public FeedbackController(FragmentActivity fragmentActivity,
            Handler handler) {
        super(fragmentActivity, handler);
        sendLogHandler = new SendLogStatusHandler(this);
        cancelled = false;
        Context appContext = fragmentActivity.getApplicationContext();
        // The manager is a static shared field, created only the first time; each new controller
        // replaces its listener with itself, so its errors reach the most recently built
        // FeedbackController.
        if (renterix.me.vms.lib.command.VmsRequests.serverLogManager == null) {
            renterix.me.vms.lib.command.VmsRequests.serverLogManager = new ServerLogManager(
                    appContext);
        }
        renterix.me.vms.lib.command.VmsRequests.serverLogManager.setListener(this);
        serverClient = renterix.me.vms.lib.command.VmsRequests.serverLogManager;
        serverConfig = renterix.me.vms.lib.util.ServerManager.getInstance();
    }

    /**
     * Expects the inflated feedback layout. With no user info, focus goes to the name panel;
     * otherwise the submit button receives focus through RequestFocusTask.
     */
    public final void initViews(View view) {
        Button websiteButton = (Button) view
                .findViewById(R.id.feedback_website);
        websiteButton.setOnClickListener(this);
        websiteButton.setText(" http://mediahub.example");
        Button forumButton = (Button) view
                .findViewById(R.id.feedback_forums);
        forumButton.setOnClickListener(this);
        forumButton.setText(" http://board.mediahub.example");
        emailView = ((TextView) view.findViewById(R.id.feedback_email));
        usernameView = ((TextView) view.findViewById(R.id.feedback_name));
        ((Button) view.findViewById(R.id.btn_logs)).setOnClickListener(this);
        Button submitButton = (Button) view
                .findViewById(R.id.btn_submit_logs);
        submitButton.setOnClickListener(this);
        LinearLayout namePanel = (LinearLayout) view
                .findViewById(R.id.feedback_name_panel);
        LinearLayout emailPanel = (LinearLayout) view
                .findViewById(R.id.feedback_email_panel);
        namePanel.setOnClickListener(this);
        emailPanel.setOnClickListener(this);
        JNIRenterixUtils.UserInfo userInfo = JNIRenterixUtils.getCurrentUserInfo();
        if (userInfo != null) {
            String name = userInfo.username;
            String userEmail = userInfo.email;
            usernameView.setText(name);
            emailView.setText(userEmail);
            // Posting runs the focus request later on the UI thread instead of inside initViews;
            // the return skips the name-panel focus below.
            submitButton.post(new RequestFocusTask(this, submitButton));
            return;
        } else {
            namePanel.requestFocus();
        }
    }

    /**
     * Fills the name field with text returned from another screen; does nothing before initViews.
     */
    public final void onLetterSelected(String text) {
        if (usernameView != null) {
            usernameView.setText(text);
        }
    }

    /**
     * The guard checks usernameView, but initViews assigns both views together, so after initViews
     * both are set.
     */
    public final void parseFormatVersion(String text) {
        if (usernameView != null) {
            emailView.setText(text);
        }
    }

    @Override
    public final void onRequestError(Exception e, String requestName) {
        // Only errors from the packaged-log request are handled. An ApiException ends the
        // submission with the no-permission message, while any other failure still sends the local
        // logs. Errors from other requests are ignored.
        boolean bool = "getServerLogPath".equals(requestName);
        if (bool) {
            if ((e instanceof ApiException)) {
                this.dismissLoadingDialog();
                showMessage(R.string.package_log_has_no_permission);
                return;
            }
            sendLog(username, email, getVersionName());
        }

    }

    /**
     * Chooses the action by view id. The website and forum buttons open fixed pages through a VIEW
     * intent, and a failure to start that activity is silently ignored.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.feedback_website) {
            try {
                Intent websiteIntent = new Intent("android.intent.action.VIEW");
                websiteIntent.addCategory("android.intent.category.DEFAULT");
                websiteIntent.setData(Uri.parse("http://mediahub.example/?from=about1a"));
                activity.startActivity(websiteIntent);
                return;
            } catch (Exception e) {
            }

        } else {
            if (v.getId() == R.id.feedback_forums) {
                try {
                    Intent forumIntent = new Intent("android.intent.action.VIEW");
                    forumIntent.addCategory("android.intent.category.DEFAULT");
                    forumIntent.setData(Uri
                            .parse("http://board.mediahub.example/?from=about2a"));
                    activity.startActivity(forumIntent);
                    return;
                } catch (Exception e) {
                }

            } else {
                if (v.getId() == R.id.btn_submit_logs) {
                    this.username = this.usernameView.getText().toString();
                    this.email = this.emailView.getText().toString();
                    // The form is refused only when both fields are empty; one filled field is
                    // enough to submit.
                    if ((TextUtils.isEmpty(this.username))
                            && (TextUtils.isEmpty(this.email)))
                        showMessage(R.string.input_complete_info);
                    else {
                        this.showLoading();
                        // With this controller as dismiss listener, closing the dialog marks the
                        // run as cancelled, and SendLogStatusHandler.isCanceled reports that back
                        // to the native sender.
                        if (loadingDialog != null)
                            this.loadingDialog
                                    .setOnDismissListener(this);
                        // Reset so that a dismissal from an earlier submission does not cancel
                        // this one.
                        this.cancelled = false;
                        // With a current source, ServerLogCallback continues the flow after the
                        // packaged-log request; otherwise the local logs are sent right away.
                        if (this.serverConfig.getCurrentSource() != null) {
                            this.serverClient
                                    .onPackageLog(new ServerLogCallback(this));
                            return;
                        }
                        AppLogger.log("OfficialAnswerControllersendLog no connect Server");
                        sendLog(username, email, getVersionName());
                        return;
                    }
                } else {
                    // Opens playercore.log from the app's Log directory in the stock browser
                    // package. Any exception is swallowed, including the one raised when that
                    // package has no launch intent.
                    if (v.getId() == R.id.btn_logs) {
                        try {
                            File logDir = FileUtils.getAppDir(activity, "/Log");
                            if (logDir != null) {
                                Intent browserIntent = activity
                                        .getPackageManager()
                                        .getLaunchIntentForPackage(
                                                "com.android.browser");
                                browserIntent.setAction("android.intent.action.VIEW");
                                browserIntent.setData(Uri
                                        .parse("file://" + logDir
                                                + "/playercore.log"));
                                activity.startActivity(browserIntent);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            return;
                        }

                    } else if (v.getId() == R.id.feedback_name_panel) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent = new Intent(activity,
                                FragmentManagerActivity.class);
                        // Opens EditTextFragment with the current name as its starting text and
                        // return type 6, using request code 0; the email panel below does the same
                        // with type 7.
                        intent.putExtra("fragment_name",
                                EditTextFragment.class.getName());
                        intent.putExtra("edit_text_return_text_type", 6);
                        intent.putExtra(
                                "edit_text_title",
                                activity.getResources().getString(
                                        R.string.feedback_input_name));
                        intent.putExtra("edit_text_title_text",
                                usernameView.getText().toString());
                        activity.startActivityForResult(intent, 0);
                    } else if (v.getId() == R.id.feedback_email_panel) {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2 = new Intent(activity,
                                FragmentManagerActivity.class);
                        intent2.putExtra("fragment_name",
                                EditTextFragment.class.getName());
                        intent2.putExtra("edit_text_return_text_type", 7);
                        intent2.putExtra(
                                "edit_text_title",
                                activity.getResources().getString(
                                        R.string.feedback_input_EMAIL));
                        intent2.putExtra("edit_text_title_text",
                                emailView.getText().toString());
                        activity.startActivityForResult(intent2, 0);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only the loading dialog gets this listener, which is set on submit, so any dismissal of it
     * marks the current submission as cancelled.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.cancelled = true;
    }

    /**
     * Returns the package's versionName, or an empty string when the package lookup throws
     * NameNotFoundException.
     */
    final String getVersionName() {
        String versionName = "";
        PackageManager packageManager = this.activity.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(
                    this.activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Collects every regular file in the app's Log directory except .nomedia, plus the system ANR
     * traces file when it exists. It hands them with the user details to the native sender, and
     * the results arrive through sendLogHandler.
     */
    final void sendLog(String username, String userEmail,
            String softwareVersion) {
        File tempDir = FileUtils.getAppDir(this.activity, "/temp");
        ArrayList fileList = new ArrayList();
        File logDir = FileUtils.getAppDir(this.activity, "/Log");
        if (logDir != null) {
            File[] files = logDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if ((file.isFile())
                        && (!".nomedia".equals(file.getName())))
                    fileList.add(file.getAbsolutePath());
            }
        }
        File tracesFile = new File("data/anr/traces.txt");
        if (tracesFile.exists())
            fileList.add(tracesFile.getAbsolutePath());
        JNIRenterixUtils.ConfigSendLog config = new JNIRenterixUtils.ConfigSendLog();
        config.username = username;
        config.useremail = userEmail;
        config.softwareVersion = softwareVersion;
        config.productname = "RenterixCloudTV";
        config.content = "";
        // The two branches differ only in tempdir, which is empty when there is no temp directory.
        // userEmail is reused as scratch after config.useremail has been set, so the email sent is
        // unchanged.
        if (tempDir != null) {
            userEmail = tempDir.getAbsolutePath();
            config.tempdir = userEmail;
            config.fileList = fileList;
            JNIRenterixUtils.sendLog(config, this.sendLogHandler);
            return;
        } else {
            userEmail = "";
            config.tempdir = userEmail;
            config.fileList = fileList;
            JNIRenterixUtils.sendLog(config, this.sendLogHandler);
            return;
        }

    }

    /**
     * Called after every completed send. It removes each regular file in Log whose name is not
     * .nomedia and does not end in .log, so a downloaded a.zip is deleted while playercore.log
     * stays.
     */
    public final void deleteOldLogs() {
        File logDir = FileUtils.getAppDir(this.activity, "/Log");
        if (logDir != null) {
            File[] files = logDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // keep .nomedia and the .log files, delete everything else
                if ((!file.isFile())
                        || (".nomedia".equals(file
                                .getName()))
                        || (file.getName().endsWith(".log")))
                    continue;
                file.delete();
            }
        }
    }

    /**
     * Downloads urlFile into the Log directory, first deleting any file with the same name. Errors
     * are printed and swallowed, which can leave a partial file or none, and both streams are
     * closed in every case. It is called from the background thread of LogDownloadTask.
     */
    public final void downloadLogFile(String urlFile) {
        InputStream is = null;
        FileOutputStream os = null;
        File filePath = FileUtils.getAppDir(activity, "/Log");
        // The name is the text after the last slash, so .../download/x/pack.zip gives pack.zip;
        // with no slash, lastIndexOf returns -1 and the whole string becomes the name.
        String filename = urlFile.substring(urlFile.lastIndexOf("/") + 1);
        File newFile = new File(filePath, filename);
        try {
            if (newFile.exists()) {
                newFile.delete();
            }
            URL url = new URL(urlFile);
            URLConnection connection = url.openConnection();
            is = connection.getInputStream();
            // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            os = new FileOutputStream(newFile);
            int byteLenth = -1;
            while ((byteLenth = is.read(buffer)) != -1) {
                os.write(buffer, 0, byteLenth);
            }
            os.flush();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(is);
        }
    }
}
