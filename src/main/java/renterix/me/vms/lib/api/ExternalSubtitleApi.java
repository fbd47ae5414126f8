/*
 * Sends a SelveVel$CheckUploadExternalSubtitleList request for the given media to a given host and
 * returns the parsed ExternalSubtitle, with every failure turned into null.
 */
package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.SelveVel$CheckUploadExternalSubtitleList;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.SubtitleApi;

public final class ExternalSubtitleApi extends BaseApiImpl implements SubtitleApi {
	public ExternalSubtitleApi(final Context context) {
		super(context);
	}

	@Override
	public final VidOnMeMode.ExternalSubtitle getExternalSubtitle(
			List<AbstractModel> media, String host, int port) {
		// IO, client and response errors are caught and printed. A null return therefore means
		// either no response or a failed call, and callers cannot tell the two apart.
		try {
			SelveVel$CheckUploadExternalSubtitleList o = new SelveVel$CheckUploadExternalSubtitleList(
					media);
			ObjectNode request = o.getRequest();
			// The username is null, so the call uses the one stored by the last setHost.
			ObjectNode response = connectClient.callWithParams(request,
					host, port, null);
			if (response == null) {
				return null;
			}
			o.setResponse(response);
			return o.getResult();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClientException e) {
			e.printStackTrace();
		} catch (ResponseException e) {
			e.printStackTrace();
		}
		return null;
	}

}
