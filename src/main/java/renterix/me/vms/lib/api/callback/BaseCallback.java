/*
 * Members shared by most callback interfaces here: setListener attaches a CommandExecutor, two
 * hooks deliver Playlist lists matching VideoApi's getPlaylists results, and cancel is declared.
 */
package renterix.me.vms.lib.api.callback;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.command.CommandExecutor;

public interface BaseCallback {

	void setListener(CommandExecutor commandExecutor);

	void onPlaylistsByUser(AsyncLoadTask<List<VidOnMeMode.Playlist>> task,
			String lastOrder);

	void onPlaylists(AsyncLoadTask<List<VidOnMeMode.Playlist>> task, String error,
			String path, int seasonId, String value);

	void cancel();
}
