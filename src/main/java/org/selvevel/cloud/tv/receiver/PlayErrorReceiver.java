/*
 * Turns a broadcast into a PlayErrorDialog chosen by the "error.code" extra: 5 and 6 show a
 * temporary link message, 100 a network error, 99 a parse error whose action opens the login
 * screen, 98 a temporary message. Any other code, including a missing extra read as 0, shows the
 * proxy setup error whose action opens the answer page.
 */
package org.selvevel.cloud.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.dialog.PlayErrorDialog;

public class PlayErrorReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		int code = intent.getIntExtra("error.code",0);
		if(code == 5 || code == 6){
			new PlayErrorDialog(context,false).showTemporary(R.string.error_link4);
		}
		else if(code == 100){
			new PlayErrorDialog(context, true).showNetworkError();
		}
		else if(code == 99){
			new PlayErrorDialog(context,true).showError(R.string.error_origin_parse,R.string.error_origin_parse_desc,R.string.link_service_ques,new LoginLaunchCallback(this,context));
		}
		else if(code == 98){
			new PlayErrorDialog(context,true).showTemporary(R.string.error_openvms_not_start);
		}
		else{
			new PlayErrorDialog(context,true).showError(R.string.error_proxy_config,R.string.error_proxy_config_desc,R.string.proxy_config_ques,new OfficialAnswerLaunchCallback(this,context));
		}
	}

}
