/*
 * Shows the local server's details by binding to the RenterixServer service. bindViews5 binds the
 * text views and starts the binding once, with the bound flag blocking a second bind.
 * updateServerInfo reads IP, port and running state from the AIDL interface and writes
 * label-plus-value text into the views, doing nothing while serverService is null. unbindServer
 * releases the binding and clears the flag, so a later bindViews5 can bind again.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.server.RenterixServer;
import org.selvevel.server.RenterixServerAIDL;

import renterix.me.vms.lib.util.AppLogger;

/**
 * Shows the local server's header, IP, port, URL and running state, read from a service bound
 * through RenterixServerConnection.
 */
public final class LocalServerController extends AbstractController {
    /**
     * Stays null until set from outside this class; updateServerInfo checks for null before any
     * call.
     */
    RenterixServerAIDL serverService;
    /**
     * Holds the result of bindService, so a failed bind is not recorded as bound and is never
     * unbound.
     */
    boolean bound = false;
    TextView headerText;
    TextView ipText;
    TextView statusText;
    TextView portText;
    TextView urlText;
    /**
     * One instance per controller, because unbindService must receive the same connection that was
     * passed to bindService.
     */
    ServiceConnection connection = new RenterixServerConnection(this);

    // Fills the info views from the bound server service; labels are drawn in their own colour
    static void updateServerInfo(LocalServerController controller) {
        // A RemoteException from any server call stops the fill partway: views already written
        // keep their new text, and the rest keep their old text.
        try {
            if (controller.serverService != null) {
                String headerLabel = controller.activity.getResources().getString(R.string.server_setting_localserver_management_name);
                String headerValue = controller.activity.getResources().getString(R.string.local_Renterix_server);
                int headerColor = controller.activity.getResources().getColor(R.color.c_6a6a6a);
                SpannableStringBuilder headerBuilder = new SpannableStringBuilder(headerLabel + headerValue);
                // The span covers only the label's characters, so for a 4-character label, indices
                // 0 to 3 get the gray color and the value keeps the view's own color.
                headerBuilder.setSpan(new ForegroundColorSpan(headerColor), 0, headerLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                controller.headerText.setText(headerBuilder);

                String ipLabel = controller.activity.getResources().getString(R.string.server_setting_localserver_management_ip);
                String ip = controller.serverService.getIp();
                int ipColor = controller.activity.getResources().getColor(R.color.c_6a6a6a);
                SpannableStringBuilder ipBuilder = new SpannableStringBuilder(ipLabel + ip);
                ipBuilder.setSpan(new ForegroundColorSpan(ipColor), 0, ipLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                controller.ipText.setText(ipBuilder);

                String portLabel = controller.activity.getResources().getString(R.string.server_setting_localserver_management_port);
                String port = controller.serverService.getPort();
                int portColor = controller.activity.getResources().getColor(R.color.c_6a6a6a);
                SpannableStringBuilder portBuilder = new SpannableStringBuilder(portLabel + port);
                portBuilder.setSpan(new ForegroundColorSpan(portColor), 0, portLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                controller.portText.setText(portBuilder);

                // The "|" in the template is replaced by the server address, which gets highlighted
                String urlTemplate = controller.activity.getResources().getString(R.string.localserver_management_prompt);
                // Replacing "|" does not shift the text before it, so this index is also where the
                // URL starts in the replaced message. For a 21-character URL with "|" at index 5,
                // the white span covers 5 to 26.
                int placeholderIndex = urlTemplate.indexOf("|");
                String url = "http://" + controller.serverService.getIp() + ":" + controller.serverService.getPort();
                AppLogger.debug("LocalServerManagementController getLocalServer length" + url.length());
                String urlMessage = urlTemplate.replace("|", url);
                int urlColor = controller.activity.getResources().getColor(R.color.white);
                SpannableStringBuilder urlBuilder = new SpannableStringBuilder(urlMessage);
                urlBuilder.setSpan(new ForegroundColorSpan(urlColor), placeholderIndex, url.length() + placeholderIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                controller.urlText.setText(urlBuilder);

                String statusLabel = controller.activity.getResources().getString(R.string.server_setting_localserver_management_state);
                // The running flag chooses between the isruning and unruning strings.
                String status = controller.serverService.isServerRunning() ? controller.activity.getResources().getString(R.string.isruning)
                        : controller.activity.getResources().getString(R.string.unruning);
                int statusColor = controller.activity.getResources().getColor(R.color.c_6a6a6a);
                SpannableStringBuilder statusBuilder = new SpannableStringBuilder(statusLabel + status);
                statusBuilder.setSpan(new ForegroundColorSpan(statusColor), 0, statusLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                controller.statusText.setText(statusBuilder);
            }
        } catch (RemoteException e) {
        }
    }

    public LocalServerController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    public final void bindViews5(View view) {
        headerText = view.findViewById(R.id.header);
        ipText = view.findViewById(R.id.ip_address);
        portText = view.findViewById(R.id.port);
        statusText = view.findViewById(R.id.status);
        urlText = view.findViewById(R.id.renterix_url);
        if (!bound) {
            Intent i = new Intent(activity, RenterixServer.class);
            // BIND_AUTO_CREATE creates the service if it is not already running for as long as the
            // binding lasts.
            bound = activity.bindService(i, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public final void unbindServer() {
        if (bound) {
            activity.unbindService(connection);
            bound = false;
        }
    }

    /**
     * Request errors are ignored on this screen.
     */
    @Override
    public final void onRequestError(Exception arg0, String arg1) {

    }
}
