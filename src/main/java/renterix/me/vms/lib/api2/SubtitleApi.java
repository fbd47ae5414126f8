package renterix.me.vms.lib.api2;

import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.VidOnMeMode;

/**
 * 字幕模块
 */
public interface SubtitleApi extends BaseApi {

	/**
	 * 获取外部字幕
	 */
	VidOnMeMode.ExternalSubtitle getExternalSubtitle(
			List<AbstractModel> externalSubtitles, String mime, int size);
}
