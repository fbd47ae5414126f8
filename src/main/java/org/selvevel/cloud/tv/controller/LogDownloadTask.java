/*
 * Downloads the server's packaged log on a background thread through
 * FeedbackController.downloadLogFile. It then calls sendLog on the main thread with the
 * controller's stored name, email and version, whether or not the download succeeded.
 */
package org.selvevel.cloud.tv.controller;

import android.os.AsyncTask;

final class LogDownloadTask extends AsyncTask  {
	FeedbackController controller;
	String url;

	public LogDownloadTask(FeedbackController feedbackController, String url) {
		this.controller = feedbackController;
		this.url = url;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Uses the URL given to the constructor; the arguments passed to execute are ignored.
		controller.downloadLogFile(this.url);
		return this.url;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		controller.sendLog(controller.username, controller.email,
				controller.getVersionName());

	}

}
