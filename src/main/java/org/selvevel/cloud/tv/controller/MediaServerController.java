/*
 * Drives a TV screen for choosing a media server and persists the choice. Servers come from three
 * places: the saved current source in ServerManager, the NewSsdp discovery list, and discovery
 * events passed to handleServerStatus. The chosen server becomes the current source; it is also
 * mirrored into NewSsdp as an SStateInfo, and VmsPlayer connects to it before the activity
 * finishes. The controller also starts, binds, stops and unbinds the embedded RenterixServer
 * service and switches its controls and slide animations to match. Calls must run in order:
 * constructor, initialize (creates the adapter and registers listeners), bindViews (uses that
 * adapter), loadServers, and finally release.
 */
package org.selvevel.cloud.tv.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.goland.newssdp.NewSsdp;
import cn.goland.newssdp.NewSsdp.SStateInfo;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.HomeActivity;
import org.selvevel.cloud.tv.ui.adapter.ServerAdapter;
import org.selvevel.cloud.tv.ui.adapter.ServerHolder;
import org.selvevel.cloud.tv.ui.fragment.AddServerFragment;
import org.selvevel.cloud.tv.ui.fragment.LocalServerManagementFragment;
import org.selvevel.cloud.tv.ui.fragment.UpdateServerFragment;
import org.selvevel.server.RenterixServer;
import org.selvevel.server.RenterixServerAIDL;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api.callback.DefaultCallback;
import renterix.me.vms.lib.browse.BrowseListener;
import renterix.me.vms.lib.browse.VmsBrowser;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ServerManager;
import renterix.me.vms.lib.util.VmsPlayer;

/**
 * Controller for the server picker screen. It keeps the adapter list of LAN servers, the local
 * RenterixServer start and stop controls, and the current server saved in ServerManager in step with
 * each other.
 */
public final class MediaServerController extends AbstractController implements
		View.OnClickListener, AdapterView.OnItemClickListener, EventListener, BrowseListener {

	/**
	 * Fully qualified service class name; bindViews compares it with each running service's class
	 * name to tell whether the local server is already running.
	 */
	private static final String RENTERIX_SERVER = "org.selvevel.server.RenterixServer";
	/**
	 * Action set on both the start and the stop intent for the local server service.
	 */
	private static final String ACTION_RENTERIX_SERVER = "org.selvevel.cloud.tv.service.vidonserver";
	private Button refreshButton;
	ListView serverList;
	private LinearLayout arrowLayout;
	private Button skipButton;
	ImageView upArrow, downArrow;
	LinearLayout localServerLayout;
	private TextView statusText;
	private ServerStatusReceiver serverStatusReceiver;
	private ImageView localIcon;
	ImageView logoImage;
	Button stopServerButton, startServerButton;
	Button libraryButton;
	LinearLayout serverControlLayout;
	LinearLayout serverInfoLayout;
	ServerAdapter serverListAdapter;
	private MediaSource localServerInfo;
	/**
	 * Handed to the adapter in bindViews; loadServers appends to it and then notifies the adapter.
	 */
	private List<MediaSource> serverInfos = new ArrayList<MediaSource>(); // 局域网的服务器
	/**
	 * handleServerStatus holds this around removeServer and addOrUpdateServer. Those methods are
	 * also synchronized on the controller itself.
	 */
	private Object lock = new Object();// 锁
	/**
	 * A value of 1 hides the skip button. setMode only affects the screen when it is called before
	 * bindViews.
	 */
	private int mode = 1;
	/**
	 * Remote interface of the local server. It is checked for null before every use, because it is
	 * absent until the service connection delivers it.
	 */
	RenterixServerAIDL serverService;
	public boolean isLocalServer = false;
	/**
	 * Checked before bindService so the service is not bound twice, and before unbindService;
	 * release and stopLocalServer clear it after unbinding.
	 */
	boolean serviceBound = false;
	/**
	 * onItemClick and addOrUpdateServer remove this from the handler, so a pending run is
	 * cancelled once a server is chosen or refreshed.
	 */
	private Runnable hideRunnable = new RefreshAdapterTask(this);
	/**
	 * Snapshot of the adapter's items, taken at the start of each addOrUpdateServer. The UI-thread
	 * tasks it posts work on this field.
	 */
	List<MediaSource> cachedServers = null;
	ServerManager vmsManager;
	private DefaultCallback vmsBrowser;
	ServiceConnection serviceConnection = new MediaServerConnection(this);

	// 本地服务器已启动：绑定服务并显示本地服务器控制区
	static void onLocalServerStarted(MediaServerController controller) {
		// Binds only when not already bound; the connection object is shared with bindViews and
		// released in release and stopLocalServer.
		if (!controller.serviceBound) {
			Intent intent = new Intent(controller.activity, RenterixServer.class);
			controller.activity.bindService(intent, controller.serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
		controller.serverControlLayout.setVisibility(View.VISIBLE);
		controller.libraryButton.setVisibility(View.VISIBLE);
		controller.stopServerButton.setVisibility(View.VISIBLE);
		controller.startServerButton.setVisibility(View.GONE);
		// Both layouts slide from server_local_size pixels above their place down to rest. The
		// same 500 ms duration is used for both, so they move together.
		slideView(-controller.activity.getResources().getDimensionPixelSize(R.dimen.server_local_size),
				0.1f, controller.serverInfoLayout);
		slideView(-controller.activity.getResources().getDimensionPixelSize(R.dimen.server_local_size),
				0.1f, controller.serverControlLayout);
		// Waits 500 ms, the length of the slide animations, before the mode switch runs.
		new Handler().postDelayed(new ModeSwitchRunnable(controller), 500L);
	}

	/**
	 * Reads the saved current source once. That value is kept as localServerInfo; finishAndClear
	 * later compares it by host, and the discovery methods compare it by uuid.
	 */
	public MediaServerController(FragmentActivity fga, Handler handler) {
		super(fga, handler);
		vmsManager = ServerManager.getInstance();
		vmsBrowser = VmsRequests.createDefaultCallback(
				activity.getApplicationContext(), this);
		localServerInfo = vmsManager.getCurrentSource();
		int sortOrder = vmsManager.getState();
		// The protocol tag, the saved manager state (as sort order) and the local flag are applied
		// only when a source was saved; otherwise isLocalServer stays false.
		if (localServerInfo != null) {
			localServerInfo.setProtocol("SelveVel");
			localServerInfo.setSortOrder(sortOrder);
			isLocalServer = vmsManager.isLocalServer();
		}
		AppLogger.info("MediaServerController isLocalServer" + isLocalServer);

	}

	/**
	 * 初始化控制器
	 */
	public final void initialize() {
		// Must run before bindViews, which hands serverInfos to this adapter and attaches it to
		// the list.
		serverListAdapter = new ServerAdapter(activity);
		// Both listener registrations are undone in release.
		VmsBrowser.getInstance().addListener(this);
		VMTVApp.getInstance().addEventListener(this);
		serverStatusReceiver = new ServerStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.server.status");
		// Registered here and unregistered in release, which the fragment runs on back and again
		// when it is destroyed; the receiver is unregistered only once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			activity.registerReceiver(serverStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			activity.registerReceiver(serverStatusReceiver, filter);
	}

	@Override
	public final void activate() {
		super.activate();
		// Re-attaches this controller to the request callback each time the screen becomes active;
		// clearCallback detaches it.
		if (vmsBrowser != null) {
			vmsBrowser.setListener(this);
		}
	}

	public final void bindViews(View view) {
		serverList = (ListView) view.findViewById(R.id.media_server_list);
		arrowLayout = (LinearLayout) view.findViewById(R.id.arrow_layout);
		upArrow = (ImageView) view.findViewById(R.id.local_arrow_up);
		downArrow = (ImageView) view.findViewById(R.id.local_arrow_down);
		arrowLayout.setVisibility(View.VISIBLE);

		serverList.setOnItemClickListener(this);
		// The list gets a footer view before setAdapter, so the footer sits at position
		// items.size(). onItemClick treats that position as "add server". For example, with 3
		// servers the footer is at position 3.
		serverListAdapter.setItems(serverInfos, false);
		View footerview = View.inflate(activity,
				R.layout.mediaserver_item_view, null);
		serverList.addFooterView(footerview);
		serverList.setAdapter(serverListAdapter);

		skipButton = (Button) view.findViewById(R.id.skip_button);
		skipButton.setOnClickListener(this);
		if (mode == 1) {
			skipButton.setVisibility(View.GONE);
		}
		refreshButton = (Button) view.findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(this);

		serverList.setOnScrollListener(new ScrollArrowListener(this));
		serverList.setOnFocusChangeListener(new SpinnerFocusListener(this));
		serverList.setOnItemSelectedListener(new SpinnerItemSelectedListener(
				this));
		// 本地服务器
		localServerLayout = (LinearLayout) view
				.findViewById(R.id.local_server_layout);
		libraryButton = (Button) view.findViewById(R.id.library_button);
		statusText = (TextView) view.findViewById(R.id.local_server_desc);
		logoImage = (ImageView) view.findViewById(R.id.image_server_logo);
		localIcon = (ImageView) view.findViewById(R.id.server_local_icon);
		statusText.setText(R.string.image_desc);

		startServerButton = (Button) view.findViewById(R.id.open_server);
		stopServerButton = (Button) view.findViewById(R.id.close_server);
		serverControlLayout = (LinearLayout) view
				.findViewById(R.id.media_center_layout);
		serverControlLayout.setVisibility(View.GONE);

		serverInfoLayout = (LinearLayout) view
				.findViewById(R.id.server_layout_info);
		localServerLayout
				.setOnFocusChangeListener(new FocusBackgroundListener(this));
		localServerLayout.setOnClickListener(this);
		libraryButton.setOnClickListener(this);
		startServerButton.setOnClickListener(this);
		stopServerButton.setOnClickListener(this);
		// Restores the running-server layout only if the user last turned the local server on; the
		// preference alone is not trusted, so the running services are checked.
		if (AppPrefs.getBoolean("start.renterixServer",
				false)) {
			ActivityManager am = (ActivityManager) activity
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the first 100 running services are scanned.
			List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(100);
			boolean isRunning = false;
			for (int i = 0; i < runningServices.size(); i++) {
				if (RENTERIX_SERVER.equals(runningServices.get(i).service.getClassName())) {
					isRunning = true;
					break;
				}
			}
			AppLogger.info("MediaServerController-RenterixServer._isRunning()="
					+ isRunning);
			if (isRunning) {
				if (!serviceBound) {
					Intent intent = new Intent(activity, RenterixServer.class);
					activity.bindService(intent, serviceConnection,
							Context.BIND_AUTO_CREATE);
				}
				// 运行状态
				this.setListHeight(18);
				serverControlLayout.setVisibility(View.VISIBLE);

				stopServerButton.setVisibility(View.VISIBLE);
				startServerButton.setVisibility(View.GONE);
				// The red focused background and the library button are shown only when the saved
				// current server is the local one.
				if (isLocalServer) {
					localIcon.setVisibility(View.VISIBLE);
					libraryButton.setVisibility(View.VISIBLE);
					localServerLayout
							.setBackgroundResource(R.drawable.bg_focus_red);
					localServerLayout.requestFocus();
				}
				serverControlLayout.requestFocus();
			}
		}
	}

	/**
	 * Switches the list between two dimension resources, only touching the height of its
	 * LinearLayout params.
	 */
	public final void setListHeight(int type) {// 1:show 其他:hide
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) serverList
				.getLayoutParams();
		if (type == 1) {
			param.height = activity.getResources().getDimensionPixelSize(
					R.dimen.server_item_height_visible);
		} else {
			param.height = activity.getResources().getDimensionPixelSize(
					R.dimen.server_item_height_invisible);
		}
		serverList.setLayoutParams(param);
	}

	/**
	 * 加载服务器列表
	 */
	public final void loadServers() {
		// 添加当前服务器
		MediaSource currentServer = vmsManager.getCurrentSource();

		// The saved remote server is added first, so it takes index 0 ahead of discovered servers.
		if (currentServer != null && !isLocalServer) {
			currentServer.setProtocol("SelveVel");
			serverInfos.add(currentServer);
			serverListAdapter.notifyDataSetChanged();
		}

		ArrayList<SStateInfo> stateInfos = NewSsdp.getServersList();
		if (stateInfos != null && stateInfos.size() > 0) {
			for (int i = 0; i < stateInfos.size(); i++) {
				SStateInfo info = stateInfos.get(i);
				if (info != null && info.IsLegal()) {
					String serverName = info.device_name_;
					String host = info.service_hostip_;
					String type = info.service_type_;
					String uuid = info.device_uuid_;
					String version = info.service_version_;
					String protocol = info.service_protocol_;
					String tcpport = info.service_tcpport;
					String vtxport = info.service_vtxport;
					String tokenId = info.token_id_;
					boolean isLocalServer = info.is_local_server;
					String dsnPort = info.service_hostport_;
					// A missing port falls back to 32080. A non-numeric port makes
					// Integer.parseInt throw NumberFormatException, which this method does not
					// catch.
					if (TextUtils.isEmpty(dsnPort)) {
						dsnPort = "32080";
					}
					int port = Integer.parseInt(dsnPort);
					AppLogger.info("MediaServerController--stateInfo--type"
							+ type);
					AppLogger.info("MediaServerController--stateInfo--ip "
							+ host + " port " + port + " name " + serverName);
					AppLogger.info("MediaServerController--stateInfo--tcport"
							+ tcpport + " vtxport" + vtxport);
					AppLogger.info("MediaServerController--stateInfo--isLocal"
							+ isLocalServer);
					// This local variable is the discovered entry's own flag, not the field;
					// entries announcing themselves as the local server are skipped.
					if (!isLocalServer) {
						MediaSource source = new MediaSource(
								serverName,
								host,
								port,
								type,
								"SelveVel",
								uuid,
								version,
								protocol,
								vtxport,
								tcpport,
								tokenId
								);
						// Duplicate detection relies on MediaSource equality, which can also match
						// the saved server added above.
						if (!serverInfos.contains(source)) {
							serverInfos.add(source);
						}
					}
				}
			}
			// Runs only when discovery returned at least one entry; an empty or null list leaves
			// the adapter as loadServers' first step left it.
			serverListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void deactivate() {
		super.deactivate();
	}

	public static void reset() {
	}

	public final void release() {
		// Unbinding is skipped when not bound, which would otherwise make unbindService throw
		// IllegalArgumentException.
		if (serviceBound) {
			activity.unbindService(serviceConnection);
			serviceBound = false;
		}
		VMTVApp.getInstance().removeEventListener(this);
		VmsBrowser.getInstance().removeListener(this);
		if (messageDialog != null) {
			messageDialog = null;
		}
		if (serverStatusReceiver != null) {
			activity.unregisterReceiver(serverStatusReceiver);
			serverStatusReceiver = null;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are checked against the adapter's current items, which selectServer and the
		// discovery methods reorder and change.
		List<MediaSource> localServers = serverListAdapter.getItems();
		// With no servers, any click, including the footer, opens the add-server screen.
		if (localServers == null || localServers.size() == 0) {
			// 没有服务器
			// 添加服务器
			Intent i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name",
					AddServerFragment.class.getName());
			i.putExtra("type.extra", 1);
			activity.startActivityForResult(i, 0);
			return;
		}
		// Position equal to the item count is the footer added in bindViews.
		if (position == localServers.size()) {
			Intent i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name",
					AddServerFragment.class.getName());
			i.putExtra("type.extra", 1);
			activity.startActivityForResult(i, 0);
			return;
		}
		localIcon.setVisibility(View.GONE);
		isLocalServer = false;
		// 如果不是添加服务器，则进行选择
		ServerHolder holder = (ServerHolder) view.getTag();
		// 检查选中状态
		if (holder != null) {
			// The check view's tag holds the selected state; clicking the already selected server
			// does nothing.
			if ((Boolean) holder.checkView.getTag()) {
				return; // 已经选中 返回
			}
		} else {
			return;
		}

		// 取得选中项
		MediaSource source = localServers.get(position);
		// 根据协议过滤点击事件
		int loginStatus = checkProtocol(source);
		if (loginStatus == 2) {
			// 跳转到服务器更新界面
			Intent i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name",
					UpdateServerFragment.class.getName());
			i.putExtra("type.extra", 1);
			i.putExtra("host", source.getHost());
			i.putExtra("port", source.getPort());
			activity.startActivity(i);
		} else {
			if (loginStatus != 1) {

				source.setProtocol("SelveVel");
				serverListAdapter.selectItem(position); // 通知adapter选中项目
				serverListAdapter.enterSelectionMode(); // 启用选择模式
				serverListAdapter.notifyDataSetChanged();
				handler.removeCallbacks(hideRunnable);
				// Rebuilds the discovery record from MediaSource getters in the layout the
				// constructor uses: path holds the uuid, username the type, share the protocol,
				// password the version, workgroup the vtx port and charset the tcp port.
				SStateInfo info = new SStateInfo();
				String uuid = source.getPath();
				String deviceName = source.getName();
				String deviceType = source.getUsername();
				String host = source.getHost();
				int port = source.getPort();
				String protocol = source.getShare();
				String version = source.getPassword();
				String vtxport = source.getWorkgroup();
				String tcpport = source.getCharset();
				info.device_uuid_ = uuid;
				info.device_name_ = deviceName;
				info.service_type_ = deviceType;
				info.service_hostip_ = host;
				info.service_hostport_ = "" + port;
				info.service_protocol_ = protocol;
				info.service_version_ = version;
				info.service_vtxport = vtxport;
				info.service_tcpport = tcpport;
				// NewSsdp is pointed at the server before ServerManager saves it as the current,
				// non-local source.
				NewSsdp.setCurrentServer(info);
				vmsManager.setLocalServer(false);
				vmsManager.setCurrentSource(source);
				vmsManager.save();
				serverListAdapter.exitSelectionMode();
				serverListAdapter.notifyDataSetChanged();
				vmsManager.setState(1);
				// finish only schedules the activity to close, so the connect call below still
				// runs.
				finishAndClear();
				if (source != null) {
					VmsPlayer.getInstance().connect(source.getHost(),
							source.getPort(), activity);
				}
			}
		}

	}

	public final void finishAndClear() {
		MediaSource currentServer = ServerManager.getInstance().getCurrentSource();
		// Cloud data is cleared when no server was saved at construction, or when the current host
		// differs from that saved host. For example, saved host A and current host B post
		// clear_vms_data, while the same host posts nothing. With a saved server but no current
		// one, nothing is posted.
		if(localServerInfo == null || 
				(currentServer != null && !currentServer.getHost().equals(localServerInfo.getHost()))){
			//清空云数据
			VMTVApp.getInstance().postEvent(new Event("clear_vms_data", null));
		}
		activity.finish();
	}
	@Override
	public final void onRequestError(Exception ex, String tag) {

	}

	// -----------------------------------------server search--------------------------------------------------------

	@Override
	public final void handleServerStatus(final String action, final SStateInfo info) {
		// Discovery callbacks may come from another thread; the list is changed only on the UI
		// thread, and any action other than the two handled ones is ignored.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ("refresh.remove.vmsserver".equals(action)) {
					synchronized (lock) {
						removeServer(info);
					}
				} else if ("refresh.find.vmsserver".equals(action)) {
					synchronized (lock) {
						addOrUpdateServer(info);
					}
				}
			}
		});
	}

	public final void selectServer(MediaSource myServer) {

		if(myServer == null){
			return;
		}
		// A RemoteException or an unbound service leaves the IP null, so the server is then
		// treated as remote.
		String localIp = null;
		try {
			if (serverService != null) {
				localIp = serverService.getIp();
			}
		} catch (RemoteException e) {
		}
		serverList.setSelectionFromTop(0, 0);
		String serverip = myServer.getHost();
		boolean flag = false; // 是否是本地服务器标识
		if (serverip.equals(localIp)) {
			flag = true;
		}
		String uuid = myServer.getPath();
		MediaSource currentServer = vmsManager.getCurrentSource();
		// The current server always takes the given server's protocol and ports. If the uuids
		// match, only a changed host is saved, and the method returns without reconnecting.
		if(currentServer != null ){
			String currentIp = currentServer.getHost();
			String currentUuid = currentServer.getPath();
			currentServer.setShare(myServer.getShare());
			currentServer.setWorkgroup(myServer.getWorkgroup());
			currentServer.setCharset(myServer.getCharset());
			if(uuid != null && currentUuid != null && uuid.equals(currentUuid)){
				if(!currentIp.equals(serverip)){
					currentServer.setHost(serverip);
					vmsManager.setLocalServer(flag);
					vmsManager.setCurrentSource(currentServer);
					vmsManager.save();
					if (serverListAdapter != null) {
						serverListAdapter.notifyDataSetChanged();
					}
				}
				return;
			}
		}
		
		if (!flag) {
			localServerLayout
					.setBackgroundResource(R.drawable.bg_mediaserver_item);
			localIcon.setVisibility(View.GONE);
			libraryButton.setVisibility(View.GONE);
			isLocalServer = false;

			List<MediaSource> serverList = null;
			if (serverListAdapter == null) {
				serverList = null;
			} else {
				serverList = serverListAdapter.getItems();
			}
			if (serverList == null) {
				serverList = new ArrayList<MediaSource>();
			}
			int count = serverList.size();
			for (int index = 0; index < count; index++) {
				MediaSource server = serverList.get(index);
				String host = server.getHost();
				String uid = server.getPath();
				// Entries where either uuid is null are never matched.
				if (uuid == null || uid == null) {
					continue;
				}
				if (uuid.equals(uid)) {
					if (!host.equals(serverip)) {
						server.setHost(serverip);
					}
					// A uuid match is moved to the top and connected; this path returns before
					// setItems and updateArrows.
					serverList.remove(server);
					serverList.add(0, server);
					connectServer(myServer, flag);
					return;
				}
			}
			// With no uuid match the server is inserted at the top before connecting.
			if (serverList != null) {
				serverList.add(0, myServer);
				connectServer(myServer, flag);
			}
			serverListAdapter.setItems(serverList, true);

			updateArrows();
		} else {
			// The local path leaves the list order unchanged and only marks the local row
			// selected.
			serverListAdapter.markLocalSelected();
			serverListAdapter.notifyDataSetChanged();
			localServerLayout.setBackgroundResource(R.drawable.bg_focus_red);
			localIcon.setVisibility(View.VISIBLE);
			libraryButton.setVisibility(View.VISIBLE);
			isLocalServer = true;
			connectServer(myServer, flag);
		}
	}

	/**
	 * Chooses arrow images from the visible range. For example, with 10 rows, first 0 and last 5,
	 * the up arrow gets bg_down_up_down and the down arrow bg_arrow_down. If every row is visible,
	 * the layout is hidden. If scrolled to the end with first above 0, the down arrow gets
	 * bg_up_down_up.
	 */
	final void updateArrows() {
		arrowLayout.setVisibility(View.VISIBLE);
		if (serverList == null || serverList.getCount() == 0) {
			arrowLayout.setVisibility(View.GONE);
			return;
		}
		int last = serverList.getLastVisiblePosition();
		int count = serverList.getCount();
		if (last < count - 1) {
			int first = serverList.getFirstVisiblePosition();
			if (first == 0) {
				upArrow.setImageResource(R.drawable.bg_down_up_down);
				downArrow.setImageResource(R.drawable.bg_arrow_down);
			} else {
				upArrow.setImageResource(R.drawable.bg_arrow_up);
				downArrow.setImageResource(R.drawable.bg_arrow_down);
			}
		} else {
			int first = serverList.getFirstVisiblePosition();
			if (first == 0) {
				arrowLayout.setVisibility(View.GONE);
			} else {
				upArrow.setImageResource(R.drawable.bg_arrow_up);
				downArrow.setImageResource(R.drawable.bg_up_down_up);
			}
		}
	}

	/**
	 * Saves the choice before connecting; the adapter is refreshed only for remote servers, since
	 * the local path refreshes it itself.
	 */
	private void connectServer(MediaSource myServer, boolean flag) {
		// save
		vmsManager.setLocalServer(flag);
		vmsManager.setCurrentSource(myServer);
		vmsManager.save();
		if (serverListAdapter != null && !flag) {
			serverListAdapter.notifyDataSetChanged();
		}
		vmsManager.setState(1);
		// connect
		if (myServer != null) {
			VmsPlayer.getInstance().connect(myServer.getHost(),
					myServer.getPort(), activity);
		}
	}

	/**
	 * 删除服务器
	 */
	private synchronized void removeServer(SStateInfo info) {
		// Only the three vms types are handled; other service types and local-server announcements
		// are ignored.
		final String type = info.service_type_;
		if (!"vms-box"
				.equals(type) && !"vms".equals(type)
				&& !"vms2".equals(type)) {
			return;
		}
		String uuid = info.device_uuid_;
		if (info.is_local_server) {
			return;
		}
		String serverName = info.device_name_;
		String host = info.service_hostip_;
		String dsnPort = info.service_hostport_;
		if (TextUtils.isEmpty(dsnPort)) {
			dsnPort = "32080";
		}
		int port = Integer.parseInt(dsnPort);
		
		String version = info.service_version_;
		String protocol = info.service_protocol_;
		String vtxport = info.service_vtxport;
		String tcpport = info.service_tcpport;
		String tokenId = info.token_id_;
		// Built from the same fields as in addOrUpdateServer, so List.remove can find the listed
		// entry through MediaSource equality.
		MediaSource deleteServer = new MediaSource(serverName, host, port, type,
				"SelveVel", uuid,version,protocol,vtxport,tcpport,tokenId);
		// 更新自身服务器的状态
		MediaSource currentServer = vmsManager.getCurrentSource();
		// When the removed server is the saved one from construction, it is kept with sort order 0
		// if it is still current or nothing is current. Otherwise it is dropped, which makes
		// finishAndClear post the clear event.
		if (localServerInfo != null) {
			String localUuid = localServerInfo.getPath();
			if (uuid != null && localUuid != null && uuid.equals(localUuid)) {
				if(currentServer!= null){
					String currentUuid = currentServer.getPath();
					if(localUuid.equals(currentUuid)){
						localServerInfo.setSortOrder(0);
					}else{
						localServerInfo = null;
					}
				}else{
					
					localServerInfo.setSortOrder(0);
				}
			}
		}
		// Removing the current server clears ServerManager's servers and sets state 0, but keeps
		// its row. Any other server is taken out of the adapter list.
		if (currentServer != null) {
			String currentUuid = currentServer.getPath();
			if (uuid != null && currentUuid != null && uuid.equals(currentUuid)) {
				// 当前已登录的服务器被移除
				ServerManager.servers.clear();
				vmsManager.setState(0);
				// handleServerStatus already calls this on the UI thread, so runOnUiThread runs
				// these tasks at once.
				activity.runOnUiThread(new NotifyAdapterRunnable(this));
			}else{
				List<MediaSource> myServers = serverListAdapter.getItems();
				if (myServers != null) {
					// 从服务器adapter里面删除此服务器
					myServers.remove(deleteServer);
					activity.runOnUiThread(new NotifyAdapterRefresh(this));
				}
			}
		}else{
			List<MediaSource> myServers = serverListAdapter.getItems();
			if (myServers != null) {
				// 从服务器adapter里面删除此服务器
				myServers.remove(deleteServer);
				activity.runOnUiThread(new NotifyAdapterUpdate(this));
			}
		}
	}

	/**
	 * 更新或添加服务器
	 */
	private synchronized void addOrUpdateServer(SStateInfo info) {
		// Same type and local-server filters as removeServer.
		final String type = info.service_type_;
		if (!"vms-box"
				.equals(type) && !"vms".equals(type)
				&& !"vms2".equals(type)) {
			return;
		}
		cachedServers = serverListAdapter.getItems();
		String uuid = info.device_uuid_;
		// 不显示本地服务器
		if (info.is_local_server) {
			return;
		}
		String serverName = info.device_name_;
		String host = info.service_hostip_;

		String dsnPort = info.service_hostport_;
		if (TextUtils.isEmpty(dsnPort)) {
			dsnPort = "32080";
		}
		int port = Integer.parseInt(dsnPort);

		String version = info.service_version_;
		String protocol = info.service_protocol_;
		String vtxport = info.service_vtxport;
		String tcpport = info.service_tcpport;
		String tokenId = info.token_id_;
		MediaSource source = new MediaSource(serverName, host, port, type,
				"SelveVel", uuid,version,protocol,vtxport,tcpport,tokenId);
		// 更新自身服务器的信息，如share之类
		if (localServerInfo != null) {
			String localUuid = localServerInfo.getPath();
			if (uuid != null && localUuid != null && uuid.equals(localUuid)) {
				localServerInfo.setShare(protocol);
				localServerInfo.setWorkgroup(vtxport);
				localServerInfo.setCharset(tcpport);
				localServerInfo.setSortOrder(1);
			}
		}

		// 更新服务器信息，如果该服务器不存在，加入到服务器list里面
		if (cachedServers == null) {
			cachedServers = new ArrayList<MediaSource>();
			cachedServers.add(source);
			activity.runOnUiThread(new ReloadListTask(this));
		} else {
			boolean isUdated = false;
			// Matches by uuid. A match that is the current server is updated, saved and given
			// state 1. A match is also updated, without saving, when no server is current. A match
			// while some other server is current is left unchanged.
			for (int index = 0; index < cachedServers.size(); index++) {
				MediaSource server = cachedServers.get(index);
				String id = server.getPath();
				if (id != null && uuid != null && id.equals(uuid)) {
					isUdated = true; // 服务器在列表中
					MediaSource currentServer = vmsManager.getCurrentSource();
					if (currentServer != null) {
						String currentId = currentServer.getPath();
						if (currentId != null && currentId.equals(uuid)) {

							server.setHost(host);
							server.setName(serverName);
							server.setPort(port);
							server.setShare(protocol);
							server.setWorkgroup(vtxport);
							server.setCharset(tcpport);
							cachedServers.set(index, server);
							activity.runOnUiThread(new AdapterRefreshRunnable(this));
							handler.removeCallbacks(hideRunnable);
							vmsManager.setCurrentSource(server);
							vmsManager.save();
							vmsManager.setState(1);
						}
					} else {
						server.setHost(host);
						server.setName(serverName);
						server.setPort(port);
						server.setShare(protocol);
						server.setWorkgroup(vtxport);
						server.setCharset(tcpport);
						cachedServers.set(index, server);
					}

				}
			}
			// A server with a null uuid never matches, so each of its announcements appends
			// another row.
			if (!isUdated) {
				cachedServers.add(source);
			}
			activity.runOnUiThread(new AdapterNotifyRunnable(this));
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.local_server_layout: // 选择本地服务器
			// The local server's details come from the bound service over IPC; any RemoteException
			// aborts the selection with only a stack trace.
			if (serverService != null) {
				try {
					String name = serverService.getDeviceName();
					String localIp = serverService.getIp();
					int port = Integer.parseInt(serverService.getPort());
					String type = serverService.getServerType();
					String uuid = serverService.getDeviceUUid();
					String version = serverService.getVersion();
					String protocol = serverService.getProtocol();
					String tcpport = serverService.getTcpPort();
					String vtxport = serverService.getVtxPort();
					// The local source has no token id.
					MediaSource source = new MediaSource(name, localIp, port, type,
							"SelveVel", uuid, version, protocol, vtxport, tcpport, null);
					SStateInfo info = new SStateInfo();
					info.device_uuid_ = uuid;
					info.device_name_ = name;
					info.service_type_ = type;
					info.service_hostip_ = localIp;
					info.service_hostport_ = "" + port;
					info.service_protocol_ = protocol;
					info.service_version_ = version;
					info.service_vtxport = vtxport;
					info.service_tcpport = tcpport;
					NewSsdp.setCurrentServer(info);
					vmsManager.setLocalServer(true);
					vmsManager.setCurrentSource(source);
					vmsManager.save();
					serverListAdapter.exitSelectionMode();
					serverListAdapter.notifyDataSetChanged();
					vmsManager.setState(1);
					// Saving and connecting follow the same steps as onItemClick; the local-row
					// highlight after finishAndClear is applied while the activity is already
					// finishing.
					finishAndClear();
					VmsPlayer.getInstance().connect(source.getHost(),
							source.getPort(), activity);
					serverListAdapter.markLocalSelected();
					serverListAdapter.notifyDataSetChanged();
					localServerLayout.setBackgroundResource(R.drawable.bg_focus_red);
					localIcon.setVisibility(View.VISIBLE);
					libraryButton.setVisibility(View.VISIBLE);
					isLocalServer = true;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				AppLogger.error("MediaServerController Local server info is null");
			}
			break;
		case R.id.skip_button:
			// Skipping marks first start as done and goes straight to the home screen.
			AppPrefs.setBoolean("first_start", false);
			Intent intent = new Intent(activity, HomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;

		case R.id.open_server:
			//设置开启本地服务器
			AppPrefs.setBoolean("start.renterixServer", true);
			Intent renterixServerService = new Intent(
					activity.getApplicationContext(), RenterixServer.class);
			renterixServerService.setAction(ACTION_RENTERIX_SERVER);
			activity.getApplicationContext().startService(renterixServerService);
			showLoading();
			String message = activity.getResources().getString(
					R.string.server_open);
			// The dialog is made non-cancelable, so it can only be closed from code.
			loadingDialog.show();
			loadingDialog.messageText.setText(message);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			AppLogger.info("MediaServerControlleronClick open local server");
			break;
		case R.id.close_server:
			showLoading();
			message = activity.getResources().getString(
					R.string.server_close);
			loadingDialog.messageText.setText(message);
			loadingDialog.show();
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			// Stopping is requested over IPC; only if that call throws does this method dismiss
			// the dialog and run stopLocalServer itself.
			AppPrefs.setBoolean("start.renterixServer", false);
			try {
				if (serverService != null) {
					serverService.stopServer();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				dismissLoadingDialog();
				stopLocalServer();
			}
			AppLogger.info("MediaServerControlleronClick close local server");
			break;
		case R.id.library_button:
			Intent i = new Intent();
			i.setClass(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name",
					LocalServerManagementFragment.class.getName());
			activity.startActivity(i);
			break;
		}
	}

	// ---------------------------------------------local server---------------------------------------

	final void stopLocalServer() {
		if (serviceBound) {
			activity.unbindService(serviceConnection);
			serviceBound = false;
		}
		Intent renterixServerService = new Intent(
				activity.getApplicationContext(), RenterixServer.class);
		renterixServerService.setAction(ACTION_RENTERIX_SERVER);
		activity.getApplicationContext().stopService(renterixServerService);
		serverControlLayout.setVisibility(View.GONE);
		libraryButton.setVisibility(View.GONE);
		stopServerButton.setVisibility(View.GONE);
		startServerButton.setVisibility(View.VISIBLE);
		slideView(0.1f,
				-activity.getResources().getDimensionPixelSize(R.dimen.server_local_size), serverControlLayout); // 收起动画
		setListHeight(1);
		// The info layout slides down from the control layout's height back to its place.
		slideView(serverControlLayout.getHeight(), 0.1f, serverInfoLayout); // 展开动画
		isLocalServer = false;
		List<MediaSource> myServers = serverListAdapter.getItems();
		if (myServers != null && myServers.size() > 0) {
			// Index 0 is used because selectServer and loadServers keep the chosen or saved server
			// at the top.
			MediaSource myServer = myServers.get(0);
			serverListAdapter.selectItem(0);
			SStateInfo info = new SStateInfo();
			String uuid = myServer.getPath();
			String deviceName = myServer.getName();
			String deviceType = myServer.getUsername();
			String host = myServer.getHost();
			int port = myServer.getPort();
			String protocol = myServer.getShare();
			String version = myServer.getPassword();
			String vtxport = myServer.getWorkgroup();
			String tcpport = myServer.getCharset();
			info.device_uuid_ = uuid;
			info.device_name_ = deviceName;
			info.service_type_ = deviceType;
			info.service_hostip_ = host;
			info.service_hostport_ = "" + port;
			info.service_protocol_ = protocol;
			info.service_version_ = version;
			info.service_vtxport = vtxport;
			info.service_tcpport = tcpport;
			NewSsdp.setCurrentServer(info);
			vmsManager.setLocalServer(false);
			vmsManager.setCurrentSource(myServer);
			vmsManager.save();
			vmsManager.setState(1);
			if (myServer != null) {
				VmsPlayer.getInstance().connect(myServer.getHost(),
						myServer.getPort(), activity);
			}
		} else {
			vmsManager.setCurrentSource(null);
		}
		serverListAdapter.notifyDataSetChanged();
		localIcon.setVisibility(View.GONE);
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void clearCallback() {
		if (vmsBrowser != null) {
			vmsBrowser.setListener(null);
		}
	}

	// 纵向平移动画
	static void slideView(float fromY, float toY, View view) {
		// Both X values are 0.1, so the view moves only vertically.
		Animation animation = new TranslateAnimation(0.1f, 0.1f, fromY,
				toY); // 不改变X的值，只改变Y的值，代表滑动到那个位置
		animation.setDuration(500);
		// The animation is attached with setAnimation rather than started directly.
		view.setAnimation(animation);
	}

	@Override
	public final void onEvent(Event event) {
		// Any other event name is ignored.
		if ("refresh_intall_new_server".equals(event.getName())) {
			activity.finish();
		}

	}

}
