/*
 * Lets the user type a server host and port, checks both, and asks the server for its info before
 * handing the result back to the calling activity. initViews wires the two edit rows and the two
 * buttons, and prefills the host with the device's address prefix. Tapping a row opens
 * EditTextFragment, and onLetterSelected and parseFormatVersion write the edited text back. The
 * connect button validates host and port, shows a progress dialog and sends one server-info
 * request at a time, guarded by connecting. A failed getServerInfo or getServerInfoV2 request
 * closes the dialog and shows a disconnect message, while returnServerInfo sets result code 1 with
 * the MediaSource and finishes; onEvent only receives events after registerEventBus.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.MessageDialog;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.usercenter.JNIRenterixUtils;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api.callback.DefaultCallback;
import renterix.me.vms.lib.api.request.ServerInfoConnector;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.util.DeviceInfo;
import renterix.me.vms.lib.util.ServerManager;

public final class ServerAddressFragment extends
		AbstractController implements View.OnClickListener,
		EventListener {

	/**
	 * Created anew for each connect attempt; dismissDialog clears connecting only when this is
	 * non-null.
	 */
	MessageDialog progressDialog;

	private RelativeLayout hostLayout;
	private RelativeLayout portLayout;
	private TextView hostText;
	private TextView portText;
	private Button hostButton;
	private Button portButton;

	int state2 = 1;

	/**
	 * Set when a server-info request is sent and cleared by dismissDialog, so repeated taps on the
	 * connect button send only one request at a time.
	 */
	boolean connecting = false;

	/**
	 * Field initializers run after the superclass constructor returns, so this.activity here is
	 * whatever AbstractController set by then; both helpers get this fragment as listener.
	 */
	ServerInfoConnector serverConnector =
			VmsRequests.createServerInfoCallback(
			this.activity.getApplicationContext(),this);

	private DefaultCallback serverConnectorLocal =
			VmsRequests.createDefaultCallback(
			this.activity.getApplicationContext(),this);


	public ServerAddressFragment(FragmentActivity param1, Handler param2) {
		super(param1, param2);
	}

	public final void registerEventBus() {
		VMTVApp.getInstance().register(this);

	}

	public final void unregisterEventBus() {

		VMTVApp.getInstance().unregister(this);

	}

	@Override
	public final void activate() {
		super.activate();

		// Re-attaches this fragment as listener on both request helpers each time activate runs.
		if (this.serverConnector != null) {
			this.serverConnector.setListener(this);
		}

		if (this.serverConnectorLocal != null) {
			this.serverConnectorLocal.setListener(this);
		}
	}

	@Override
	public final void onRequestError(Exception exception, String action) {
		// Only server-info failures are handled here; other actions are ignored. Dismissing also
		// clears connecting so the user can try again.
		if(action.equals("getServerInfo") || action.equals("getServerInfoV2")){
			dismissDialog();
			showMessage(R.string.prompt_toast_disconnect_server);
			VDMLog.log(1,"connect server fail ");
		}
	}

	public final void setState(int param1) {
		this.state2 = param1;
	}

	public final void initViews(View param1) {
		this.hostText = (TextView)param1.findViewById(R.id.host_text);
		String ip = DeviceInfo.getIpAddress();
		if(ip != null && ip.length() > 0){
			int last =  ip.lastIndexOf(".");
			if(last != -1){
				ip = ip.substring(0,last + 1);
				hostText.setText(ip);
			}
		}
		this.portText = (TextView)param1.findViewById(R.id.port_text);
		this.hostLayout = (RelativeLayout) param1.findViewById(R.id.host_layout);
		this.hostLayout.setOnClickListener(this);
		this.portLayout = (RelativeLayout) param1.findViewById(R.id.port_layout);
		this.portLayout.setOnClickListener(this);
		this.hostButton = (Button) param1.findViewById(R.id.host_btn);
		this.hostButton.setOnClickListener(this);
		this.portButton = (Button) param1.findViewById(R.id.port_btn);
		this.portButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View param1) {
		switch (param1.getId()) {
		case R.id.host_btn:
			String host = hostText.getText().toString();
			// dotted IPv4 address
			Pattern p = Pattern
					.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
			Matcher m = p.matcher(host);
			if (m.matches()) {
				String text1 = portText.getText().toString();
				try {
					if (TextUtils.isEmpty(text1)) {
						showMessage(R.string.port_illegal);
						return;
					}
					// An empty field, non-numeric text (caught as NumberFormatException) or a
					// value outside 0 to 65535, e.g. 70000, all show port_illegal and send
					// nothing.
					int port = Integer.parseInt(text1);
					if (port < 0 || port > 65535) {
						showMessage(R.string.port_illegal);
						return;
					}
					// While a request is in flight, further taps are ignored without any message.
					if(!connecting) {
						connecting = true;
						progressDialog = new MessageDialog(this.activity);
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.setCallback(new ReconnectDialogCallback(this));
						progressDialog.showMessage(R.string.connecting);
						VDMLog.log(1, "connect server host"+ host + " port " + port);
						// With no current user the request is still sent, with a null username.
						JNIRenterixUtils.UserInfo userInfo = JNIRenterixUtils
								.getCurrentUserInfo();
						this.serverConnector.onServerInfo(new ServerInfoCallback(this, host, port),
								host, port,
								userInfo == null ? null : userInfo.username);
					}
				} catch (NumberFormatException e) {
					showMessage(R.string.port_illegal);
				}
			}else {
				showMessage(R.string.ip_illegal);
			}
			break;
		// Both edit rows start EditTextFragment with request code 0; return type 0 is used for the
		// host and 1 for the port, and the field's current text is passed as the starting value.
		case R.id.host_layout:
			Intent hostIntent2 = new Intent(this.activity,
					FragmentManagerActivity.class);
			hostIntent2
					.putExtra("fragment_name", EditTextFragment.class.getName());
			hostIntent2.putExtra("edit_text_return_text_type", 0);
			hostIntent2.putExtra("edit_text_title",
					this.activity.getResources().getString(R.string.ip_address));
			hostIntent2.putExtra("edit_text_title_text", hostText.getText()
					.toString());
			this.activity.startActivityForResult(hostIntent2, 0);
			break;
		case R.id.port_layout:
			Intent portIntent2 = new Intent(this.activity,
					FragmentManagerActivity.class);
			portIntent2.putExtra("edit_text_return_text_type", 1);
			portIntent2
					.putExtra("fragment_name", EditTextFragment.class.getName());
			portIntent2.putExtra("edit_text_title",
					this.activity.getResources().getString(R.string.port_number));
			portIntent2.putExtra("edit_text_title_text", portText.getText()
					.toString());
			this.activity.startActivityForResult(portIntent2, 0);
			break;
		// Closes the screen without calling setResult, unlike returnServerInfo.
		case R.id.port_btn:
			dismissMessage();
			activity.finish();
			break;
		}

	}

	/**
	 * Sets the host field's text.
	 */
	public final void onLetterSelected(String param1) {
		hostText.setText(param1);

	}

	/**
	 * Sets the port field's text.
	 */
	public final void parseFormatVersion(String port) {
		portText.setText(port);
	}

	final void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			connecting = false;
		}
	}

	/**
	 * On success the caller receives result code 1 with the MediaSource under extra.server.
	 */
	public final void returnServerInfo(MediaSource mediaSource1) {
		dismissDialog();
		Intent localIntent = new Intent();
		localIntent.putExtra("extra.server", mediaSource1);
		activity.setResult(1, localIntent);
		this.activity.finish();
	}

	/**
	 * First-run mode: the server becomes the current one, as when it is picked from the list, and
	 * goes back to the caller with result code 1.
	 */
	final void openServer(MediaSource mediaSource) {
		// The source is made current before save, so save runs with the new current source in
		// place; returnServerInfo then closes the dialog and finishes.
		ServerManager serverManager = ServerManager.getInstance();
		serverManager.setConnecting(true);
		serverManager.setCurrentSource(mediaSource);
		serverManager.save();
		serverManager.setState(1);
		returnServerInfo(mediaSource);
	}

	@Override
	public final void onEvent(Event event) {
		// A refresh_intall_new_server event finishes the activity without setting a result.
		if ("refresh_intall_new_server".equals(event.getName())) {
			this.activity.finish();
		}
	}
}
