package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.SelveVel$DownloadUpgrade;
import jsonrpc.api.call.SelveVel$GetUpgradeState;
import jsonrpc.api.call.SelveVel$InstallUpgrade;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.UpgradeApi;

/**
 * The server's own upgrade, on the server at the given address: start the download of a newer
 * version, install it once downloaded, and follow its state.
 */
public final class UpgradeApiImpl extends BaseApiImpl implements UpgradeApi {
	public UpgradeApiImpl(final Context context) {
		super(context);
	}

	/**
	 * Starts downloading the newer version; false when there is none or one is under way.
	 */
	@Override
	public final boolean isUpgradable(String host, int port)
			throws IOException, ClientException, ResponseException {
		return Boolean.TRUE.equals(send(new SelveVel$DownloadUpgrade(), host, port));
	}

	/**
	 * Installs the downloaded version; false when nothing is downloaded.
	 */
	@Override
	public final boolean isUpgrading(String host, int port)
			throws IOException, ClientException, ResponseException {
		return Boolean.TRUE.equals(send(new SelveVel$InstallUpgrade(), host, port));
	}

	@Override
	public final VidOnMeMode.UpgradeState getUpgradeState(String host, int port)
			throws IOException, ClientException, ResponseException {
		return send(new SelveVel$GetUpgradeState(), host, port);
	}

	/**
	 * The call's result, or null when no response arrives.
	 */
	private <T> T send(AbstractCall<T> o, String host, int port)
			throws IOException, ClientException, ResponseException {
		ObjectNode response = connectClient.callWithParams(o.getRequest(), host, port, null);
		if (response == null) {
			return null;
		}
		o.setResponse(response);
		return o.getResult();
	}
}
