package renterix.me.vms.lib.util;

import android.content.Context;
import android.content.Intent;

import org.selvevel.lib.clientstate.SetStateService;

/**
 * This TV as a client of a media server: connecting and disconnecting are sent to the server as
 * the client's state, through SetStateService.
 */
public final class VmsPlayer {
	public static final String CMD_CONNECT = "connect";
	public static final String CMD_DISCONNECT = "disconnect";

	private static final VmsPlayer instance = new VmsPlayer();

	private VmsPlayer() {
	}

	public static VmsPlayer getInstance() {
		return instance;
	}

	public void connect(String host, int port, Context context) {
		sendState(CMD_CONNECT, host, port, context);
	}

	public void disconnect(String host, int port, Context context) {
		sendState(CMD_DISCONNECT, host, port, context);
	}

	private static void sendState(String cmd, String host, int port, Context context) {
		AppLogger.info("VmsPlayer " + cmd + " " + host + ":" + port);
		Intent intent = new Intent(context, SetStateService.class);
		intent.putExtra("ext.cmd", cmd);
		intent.putExtra("ext.host", host);
		intent.putExtra("ext.port", port);
		context.startService(intent);
	}
}
