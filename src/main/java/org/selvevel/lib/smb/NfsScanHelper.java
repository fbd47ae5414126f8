/*
 * Lists an NFS directory in the background with FileBrowser and passes the items to a registered
 * listener on the main thread. scanNetWorkSmbServer starts a new ScanNfsServerAsyncTask only if
 * none exists or the last one finished. The static scan_state moves from SCAN_START to
 * SCAN_LOANDING in doInBackground, then to SCAN_END in onPostExecute. stopScanServer cancels and
 * forgets the task, so the next call starts a scan at once. The listener is read only when the
 * scan ends, so calling cancelListener earlier drops the result.
 */
package org.selvevel.lib.smb;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.selvevel.goland.FileBrowser;

public class NfsScanHelper{
	
	public static final String TAG = NfsScanHelper.class.getSimpleName();
	public static final int SCAN_START = 0;
    public static final int SCAN_LOANDING = 1;
    public static final int SCAN_END = 2;
    public static final String SMB_HOST = "host";
    public static final String SMB_PATH ="path";
    public static final String SMB_NAME = "name";
    public static final String SMB_DOMAIN ="domain";
	/**
	 * Static and shared by every caller; it is written on the scan's worker thread and on the main
	 * thread.
	 */
	public static int scan_state = SCAN_START;
	private static NfsScanHelper instance = null;  
	OnScanNetWorkNfsListerner mListerner;
	private ScanNfsServerAsyncTask mAsyncTask;

	public static synchronized NfsScanHelper getInstance() {
        if (instance == null) {
            instance = new NfsScanHelper();
        }
        return instance;
    }

	/**
	 * Starts an NFS scan of the given path unless a scan is still running.
     */
	public void scanNetWorkSmbServer(String url) {
		// While a scan runs, the task is non-null and the state is not SCAN_END, so the call is
		// ignored; after stopScanServer the task is null and a new scan starts even if scan_state
		// still reads SCAN_LOANDING.
		if (null == mAsyncTask || scan_state == SCAN_END ) {
			scan_state = SCAN_START;
			mAsyncTask = new ScanNfsServerAsyncTask(this);
            // Despite its name, this method only stores the path to scan.
            mAsyncTask.setOnScanNetWorkNfsListerner(url);
			// Each scan runs on its own new single-thread executor, whose thread ends after the task.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			mAsyncTask.executeOnExecutor(executor);
			executor.shutdown();
		}
	}

	public void setScanListener(OnScanNetWorkNfsListerner listerner){
		mListerner = listerner;
	}
	public void cancelListener(){
		mListerner = null;
	}
	public void stopScanServer(){
		if(mAsyncTask != null){
			// cancel(true) interrupts the worker; AsyncTask then calls onCancelled rather than
			// onPostExecute, so the listener gets no result and scan_state is not set to SCAN_END.
			mAsyncTask.cancel(true);
			mAsyncTask = null;
		}
	}

	public interface OnScanNetWorkNfsListerner {

		/**
		 * Called with the items found by the scan.
		 */
		void result(List<FileBrowser.FileItem> result);
	}

	/**
	 * For scan the device in network
	 *
	 */
	static class ScanNfsServerAsyncTask extends AsyncTask<Void, String, List<FileBrowser.FileItem>>{

		final NfsScanHelper helper;

		private String path;

		ScanNfsServerAsyncTask(NfsScanHelper scanHelper) {
			helper = scanHelper;
		}


		public void setOnScanNetWorkNfsListerner(String url) {
			path = url;
		}

		@Override
		protected List<FileBrowser.FileItem> doInBackground(Void... params) {
			NfsScanHelper.scan_state = NfsScanHelper.SCAN_LOANDING;
			List<FileBrowser.FileItem> listItems = new ArrayList<FileBrowser.FileItem>();
			// A new FileBrowser is made for each scan and released once getDirectory has filled
			// the list.
			FileBrowser fileBrowser = new FileBrowser("nfs://");
			fileBrowser.getDirectory(path,listItems);
			fileBrowser.release();
			return listItems;
		}

		@Override
		protected void onPostExecute(List<FileBrowser.FileItem> result) {
			super.onPostExecute(result);
			NfsScanHelper.scan_state = NfsScanHelper.SCAN_END;
			// onPostExecute runs on the main thread, so the listener is called there.
			if (helper.mListerner != null) {
				helper.mListerner.result(result);
			}
		}
		
	}
}
