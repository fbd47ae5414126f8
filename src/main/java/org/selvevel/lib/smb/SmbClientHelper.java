package org.selvevel.lib.smb;

import android.net.Uri;
import android.text.TextUtils;

import jcifs.Config;

/**
 * smb://[domain;][user[:password]@]samba-server[:port]
 *
 */
public class SmbClientHelper{

	public static final String TAG = SmbClientHelper.class.getSimpleName();

	private static SmbClientHelper instance = null;

	static{
		Config.setProperty("jcifs.smb.client.dfs.disabled", "true");
	}

	public static synchronized SmbClientHelper getInstance() {
		if (instance == null) {
			instance = new SmbClientHelper();
		}
		return instance;
	}

	public String assembledHost(String username, String password,String domain, String host, int port) {
		if (username != null) {
			// "bob@WORK" gives user "bob" and domain "WORK", and "WORK\bob" gives the same; pos >
			// 0 ignores a separator in the first position, and either form overrides the domain
			// argument.
			int pos = username.indexOf('@');
			if (pos > 0) {
				domain = username.substring(pos + 1);
				username = username.substring(0, pos);
			} else {
				pos = username.indexOf('\\');
				if (pos > 0) {
					domain = username.substring(0, pos);
					username = username.substring(pos + 1);
				}
			}
		}

		// An anonymous login drops the domain even if one was passed.
		if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
			domain = null;
		}
		String sp = "";
		if (!TextUtils.isEmpty(password)) {
			sp = ":" + Uri.encode(password);
		}
		String eu = "";
		// A password is only written inside the user part, so a password without a user name is
		// left out.
		if (!TextUtils.isEmpty(username)) {
			eu = Uri.encode(username)+ sp + "@";
		}
		String dq = "";
		if (!TextUtils.isEmpty(domain)) {
			dq = domain+";";
		}
		sp = "";
		if (port != -1) {
			sp =":" + port;
		}
		String paths =  "smb://"+ dq+ eu
				+ host + sp;
		return paths;
	}

	/**
	 * Makes the path begin and end with "/": "a/b" becomes "/a/b/", and null or "" becomes "/".
	 */
	public String checkPath(String folderPath) {
		if (TextUtils.isEmpty(folderPath)) {
			folderPath = "/";
		}else{
			if (!folderPath.startsWith("/")) {
				folderPath = "/" + folderPath;
			}
			if (!folderPath.endsWith("/")) {
				folderPath += "/";
			}
		}
		return folderPath;
	}

}
