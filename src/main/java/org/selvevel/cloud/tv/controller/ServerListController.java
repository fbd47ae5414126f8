/*
 * Runs the media server picker. It lists servers found by NewSsdp discovery, keeps the list
 * current as discovery reports servers found or gone, and connects to the one the user clicks.
 * initController must come before bindViews, since bindViews installs the adapter and reads the
 * login state that initController prepares; releaseController removes the listener registrations.
 * The screen switches between refreshing, empty and list layouts, and ServerListHandler's message
 * 0 picks one from the adapter's data. The UI tasks and listeners in this package read the
 * package-private views and serverList. A clicked server is recorded in ServerManager and NewSsdp
 * before HomeActivity opens.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.goland.newssdp.NewSsdp;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.HomeActivity;
import org.selvevel.cloud.tv.ui.adapter.ServerAdapter;
import org.selvevel.cloud.tv.ui.fragment.AddServerFragment;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.usercenter.JNIRenterixUtils;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.browse.BrowseListener;
import renterix.me.vms.lib.browse.VmsBrowser;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ServerManager;

public final class ServerListController extends AbstractController implements
        View.OnClickListener, AdapterView.OnItemClickListener, EventListener, BrowseListener
{
    /**
     * These package-private views and data are read directly by ServerListHandler, the list
     * listeners and the UI tasks in this package.
     */
    LinearLayout scrollHintLayout;
    ImageView scrollUpArrow;
    ImageView scrollDownArrow;
    ListView serverListView;
    LinearLayout refreshingLayout;
    LinearLayout emptyLayout;
    RelativeLayout listLayout;
    private TextView tipText;
    private Button refreshButton;
    private Button addServerButton;
    private Button manageButton;
    private Button closeButton;

    ServerAdapter serverAdapter;

    /**
     * Read from the current user at init and again on refresh.close.activity. When true, the
     * manage button and its tip are hidden.
     */
    private boolean loggedIn = false;
    /**
     * Guards the add and remove calls that handleServerStatus makes.
     */
    private Object lock = new Object();

    /**
     * Handles message 0, which chooses between the empty and list layouts, and holds this
     * controller only weakly.
     */
    private final ServerListHandler messageHandler = new ServerListHandler(this);

    /**
     * Set by addServer only when the adapter had no data. ServerListSetTask reads it to hand that
     * new list to the adapter.
     */
    List<MediaSource> serverList = null;

    public ServerListController(FragmentActivity act, Handler hd)
    {
        super(act, hd);
    }

    /**
     * Creates the adapter and login state that bindViews needs, and registers for browse results
     * and app events. releaseController removes both registrations.
     */
    public void initController()
    {
        serverAdapter = new ServerAdapter(activity);

        // Prepare status variables.
        JNIRenterixUtils.UserInfo info = JNIRenterixUtils.getCurrentUserInfo();
        // Missing user info counts as logged out.
        loggedIn = (info == null) ? false : info.isOnline;

        // Register callback
        VmsBrowser.getInstance().addBrowseListener(this);
        VMTVApp.getInstance().addEventListener(this);
    }

    public void releaseController()
    {
        VmsBrowser.getInstance().removeBrowseListener(this);
        VMTVApp.getInstance().removeEventListener(this);
    }

    @Override
    public void activate()
    {
        super.activate();
    }

    @Override
    public void deactivate()
    {
        super.deactivate();
    }

    /**
     * Expects initController to have run, because it puts serverAdapter on the list and reads
     * loggedIn. The refresh button takes initial focus.
     */
    public void bindViews(View view)
    {
        refreshingLayout = (LinearLayout) view.findViewById(R.id.refreshing_layout);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        listLayout = (RelativeLayout) view.findViewById(R.id.listlayout);
        serverListView = (ListView) view.findViewById(R.id.list_server_list);
        scrollHintLayout = (LinearLayout) view.findViewById(R.id.scroll_hint_layout);
        scrollUpArrow = (ImageView) view.findViewById(R.id.scroll_up);
        scrollDownArrow = (ImageView) view.findViewById(R.id.scroll_down);

        scrollHintLayout.setVisibility(View.VISIBLE);

        serverListView.setOnItemClickListener(this);
        serverListView.setAdapter(serverAdapter);

        tipText = (TextView) view.findViewById(R.id.text_manage_tip);
        refreshButton = (Button) view.findViewById(R.id.button_refresh);
        refreshButton.setFocusable(true);
        refreshButton.requestFocus();
        addServerButton = (Button) view.findViewById(R.id.button_add_network);
        manageButton = (Button) view.findViewById(R.id.button_manage);
        closeButton = (Button) view.findViewById(R.id.button_close);

        refreshButton.setOnClickListener(this);
        addServerButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The manage button and tip are only ever hidden, here and in onEvent, and nothing shows
        // them again.
        if (loggedIn)
        {
            manageButton.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
        serverListView.setOnScrollListener(new ServerListScrollListener(this));
        serverListView.setOnFocusChangeListener(new ServerListFocusListener(this));
        serverListView.setOnItemSelectedListener(new ServerListSelectedListener(this));
    }

    @Override
    public void onRequestError(Exception re, String taskAction)
    {
    }

    @Override
    public void onClick(View v)
    {
        // Refresh restarts discovery, shows the refreshing overlay over the list, and schedules
        // message 0 for 3000 ms later to settle on the empty or list layout. An addServer call
        // before then removes that pending message.
        if (v.getId() == R.id.button_refresh)
        {
            NewSsdp.refreshServersList();
            refreshingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);

            messageHandler.sendEmptyMessageDelayed(0, 3000);
        }
        else if (v.getId() == R.id.button_add_network)
        {
            // The add and manage buttons both open FragmentManagerActivity with a fragment class
            // name. Add passes type.extra 0 with request code 0, and manage passes 5 with request
            // code 99.
            Intent itAddFragment = new Intent(activity,
                    FragmentManagerActivity.class);
            itAddFragment.putExtra("fragment_name",
                    AddServerFragment.class.getName());
            itAddFragment.putExtra("type.extra", 0);
            activity.startActivityForResult(itAddFragment, 0);
        }
        else if (v.getId() == R.id.button_manage)
        {
            Intent itLogin = new Intent(activity,
                    FragmentManagerActivity.class);
            itLogin.putExtra("fragment_name",
                    LoginFragment.class.getName());
            itLogin.putExtra("type.extra", 5);
            activity.startActivityForResult(itLogin, 99);
        }
        else if (v.getId() == R.id.button_close)
        {
            openServerHelpPage();
        }
    }

    /**
     * Rebuilds the adapter data from NewSsdp's current list, keeping only vms-box, vms and vms2
     * entries that are not local and not already added. If discovery returned any entry, even one
     * filtered out, the list layout shows and message 0 is sent at once, so a fully filtered
     * result still ends on the empty layout. When nothing is returned, message 0 fires after 3000
     * ms instead.
     */
    public void refreshServerList()
    {
        ArrayList<NewSsdp.SStateInfo> mServer = null;

        mServer = NewSsdp.getServersList();

        if (null != mServer && mServer.size() > 0)
        {
            // This local list shadows the serverList field, which is left untouched here.
            List<MediaSource> serverList = new ArrayList<MediaSource>();
            for (NewSsdp.SStateInfo info : mServer)
            {
                String ip = null;
                int port = 0;
                String name = null;
                String service_type_ = null;
                String service_protocol_ = null;
                String service_vtxport = null;
                String service_tcpport = null;
                String service_version_ = null;
                String device_uuid_ = null;
                String token_id_ = null;
                boolean is_local_server = false;

                service_type_ = info.service_type_;
                if(TextUtils.equals(service_type_, "vms-box") || TextUtils.equals(service_type_, "vms")
                    || TextUtils.equals(service_type_, "vms2"))
                {
                    device_uuid_ = info.device_uuid_;
                    name = info.device_name_;
                    ip = info.service_hostip_;
                    service_version_ = info.service_version_;
                    // A non-numeric port string throws NumberFormatException out of this method.
                    port = Integer.parseInt(info.service_hostport_);
                    service_protocol_ = info.service_protocol_;
                    service_vtxport = info.service_vtxport;
                    service_tcpport = info.service_tcpport;
                    token_id_ = info.token_id_;
                    is_local_server = info.is_local_server;

                    // The arguments are, in order: name, ip, port, service type, a fixed vendor
                    // string, uuid, version, protocol, vtx port, tcp port and token. addServer and
                    // removeServer build MediaSource in the same order.
                    MediaSource srv = new MediaSource(name, ip, port,
                            service_type_, "ExampleVendor", device_uuid_,
                            service_version_, service_protocol_,
                            service_vtxport, service_tcpport, token_id_);
                    AppLogger.log(" ServerListController name"+name);
                    AppLogger.log(" ServerListController ip"+ip+"UUid"+device_uuid_);
                    AppLogger.log(" ServerListController server_type"+service_type_);
                    AppLogger.log(" ServerListController isLocal"+is_local_server);
                    // Duplicates are found with contains, so by MediaSource equality, and the
                    // first copy wins here. addServer instead replaces an existing equal entry.
                    if (!serverList.contains(srv) && is_local_server !=true)
                    {
                        serverList.add(srv);
                    }
                }
            }

            if (serverAdapter != null) {
                serverAdapter.setData(serverList, true);
            }

            refreshingLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            listLayout.requestFocus();

            messageHandler.sendEmptyMessage(0);
        }
        else
        {
            messageHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // Does nothing when the adapter has no data, and position must index the adapter's list.
        List<MediaSource> serverList = serverAdapter.getData();

        if (serverList != null)
        {
            MediaSource server = serverList.get(position);

            // Update the server manager
            ServerManager cm = ServerManager.getInstance();
            // The chosen source is set before save is called, and setState follows the save.
            cm.setConnecting(true);
            cm.setCurrentSource(server);
            cm.save();
            cm.setState(1);

            // update NewSsdp
            NewSsdp.SStateInfo currentServer = new NewSsdp.SStateInfo();
            String server_uuid = null;
            String server_name = null;
            String server_user = null;
            String server_ip = null;
            int server_port = 0;
            String server_protocol = null;
            String server_password = null;
            String server_workgroup = null;
            String server_code = null;

            server_uuid = server.getPath();
            server_name = server.getName();
            server_user = server.getUsername();
            server_ip = server.getHost();
            server_port = server.getPort();
            server_protocol = server.getShare();
            server_password = server.getPassword();
            server_workgroup = server.getWorkgroup();
            server_code = server.getCharset();

            currentServer.device_uuid_ = server_uuid;
            currentServer.device_name_ = server_name;
            currentServer.service_type_ = server_user;
            currentServer.service_hostip_ = server_ip;
            currentServer.service_hostport_ = "" + server_port;
            currentServer.service_protocol_ = server_protocol;
            currentServer.service_version_ = server_password;
            currentServer.service_vtxport = server_workgroup;
            currentServer.service_tcpport = server_code;

            NewSsdp.setCurrentServer(currentServer);

            // Notify others
            Event event = new Event("close_local_server_guide", null);
            VMTVApp.getInstance().postEvent(event);

            // Launch home activity
            Intent itHome = new Intent();
            itHome.setClass(activity, HomeActivity.class);
            activity.startActivity(itHome);
            activity.finish();
        }
    }

    @Override
    public void handleServerStatus(final String event, final NewSsdp.SStateInfo info) {
        // Both handlers run on the UI thread, which draws the list, under lock, and are also
        // synchronized methods, so find and remove events are applied one at a time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only refresh.remove.vmsserver and refresh.find.vmsserver are acted on, and any
                // other event is dropped.
                if ("refresh.remove.vmsserver".equals(event)) {
                    synchronized (lock)
                    {
                        removeServer(info);
                    }
                } else if ("refresh.find.vmsserver".equals(event)) {
                    synchronized (lock)
                    {
                        addServer(info);
                    }
                }
            }
        });
    }

    /**
     * Adds or replaces one discovered server in the adapter's data. It first removes any pending
     * message 0, so a scheduled empty check can't hide a server that just arrived; this happens
     * even when the server is local and then skipped. Unlike refreshServerList, no service type
     * filter applies. It runs on the UI thread, where runOnUiThread runs each task at once, so the
     * adapter is refreshed and the list shown before this returns.
     */
    private final synchronized void addServer(NewSsdp.SStateInfo info)
    {
        messageHandler.removeMessages(0);
        serverList = serverAdapter.getData();
        String server_uuid = null;
        String server_name = null;
        String server_user = null;
        String server_ip = null;
        int server_port = 0;
        String server_protocol = null;
        String server_password = null;
        String server_workgroup = null;
        String server_code = null;
        String token_id = null;

        server_uuid = info.device_uuid_;
        server_name = info.device_name_;
        server_ip = info.service_hostip_;
        // As in refreshServerList, a non-numeric port string throws NumberFormatException.
        server_port = Integer.parseInt(info.service_hostport_);
        server_password = info.service_version_;
        server_user = info.service_type_;
        server_protocol = info.service_protocol_;
        server_workgroup = info.service_vtxport;
        server_code = info.service_tcpport;
        token_id = info.token_id_;
        boolean is_local_server = info.is_local_server;

        if (is_local_server ==true)
            return;

        MediaSource srv = new MediaSource(server_name, server_ip, server_port,
                server_user, "ExampleVendor", server_uuid, server_password,
                server_protocol, server_workgroup, server_code, token_id);

        // With no adapter data yet, the new list goes into the field, and ServerListSetTask hands
        // it to the adapter.
        if (serverList == null)
        {
            serverList = new ArrayList<MediaSource>();
            serverList.add(srv);

            activity.runOnUiThread(new ServerListSetTask(this));
        }
        else
        {
            // An equal entry is overwritten at its index, so newer fields for the same server
            // replace the old ones.
            if (!serverList.contains(srv))
            {
                serverList.add(srv);
                AppLogger.log("ip"+server_ip+"UUid"+server_uuid);
            }
            else
            {
                int pos = serverList.indexOf(srv);
                if (pos != -1)
                    serverList.set(pos, srv);
            }

            activity.runOnUiThread(new ServerUpdatedTask(this));
        }

        // Shows the list layout and updates the scroll arrows for every server that is not local.
        activity.runOnUiThread(new ShowServerListTask(this));
    }

    /**
     * Builds a MediaSource the same way as addServer and removes the first equal entry from the
     * adapter's data. Message 0 then shows the empty layout if that was the last server. Local
     * servers are not skipped here, and nothing happens when the adapter has no data.
     */
    private final synchronized void removeServer(NewSsdp.SStateInfo info)
    {
        String server_uuid = null;
        String server_name = null;
        String server_ip = null;
        int server_port = 0;
        String server_password = null;
        String server_user = null;
        String server_protocol = null;
        String server_workgroup = null;
        String server_code = null;
        String token_id = null;

        server_uuid = info.device_uuid_;
        server_name = info.device_name_;
        server_ip = info.service_hostip_;
        server_port = Integer.parseInt(info.service_hostport_);
        server_user = info.service_type_;
        server_password = info.service_version_;
        server_protocol = info.service_protocol_;
        server_workgroup = info.service_vtxport;
        server_code = info.service_tcpport;
        token_id = info.token_id_;

        MediaSource srv = new MediaSource(server_name, server_ip, server_port,
                server_user, "ExampleVendor", server_uuid, server_password,
                server_protocol, server_workgroup, server_code, token_id);

        List<MediaSource> removeList = serverAdapter.getData();
        if (removeList != null)
        {
            removeList.remove(srv);

            activity.runOnUiThread(new ServerRemovedTask(this));
            messageHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onEvent(Event event)
    {
        String eventName = event.getName();
        // On refresh.close.activity the login state is read again. A user who is now online loses
        // the manage button and tip, while going offline brings nothing back.
        if ("refresh.close.activity".equals(eventName))
        {
            // Prepare status variables.
            JNIRenterixUtils.UserInfo info = JNIRenterixUtils.getCurrentUserInfo();
            loggedIn = (info == null) ? false : info.isOnline;

            if (loggedIn)
            {
                manageButton.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
            }
        }
    }
}
