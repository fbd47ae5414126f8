/*
 * Finds SMB hosts in the background in two levels with SmbUtil and passes them to a registered
 * listener on the main thread. It first lists the domains at the given path, then lists the hosts
 * of each domain, and tags each host with its domain name. Starting, stopping and the static
 * scan_state work as in NfsScanHelper. Only one task is tracked at a time, and a new scan starts
 * only when none is tracked or the last one reached SCAN_END. The listener is read when the scan
 * ends, so clearing it earlier drops the result.
 */
package org.selvevel.lib.smb;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.selvevel.goland.SmbUtil;

import renterix.me.vms.lib.util.AppLogger;

public class SmbScanHelper{
	
	public static final String TAG = SmbScanHelper.class.getSimpleName();
	public static final int SCAN_START = 0;
    public static final int SCAN_LOANDING = 1;
    public static final int SCAN_END = 2;
    public static final String SMB_HOST = "host";
    public static final String SMB_PATH ="path";
    public static final String SMB_NAME = "name";
    public static final String SMB_DOMAIN ="domain";
	public static int scan_state = SCAN_START;
	private static SmbScanHelper instance = null;  
	OnScanNetWorkSmbListerner mListerner;
	private ScanSmbServerAsyncTask mAsyncTask;

	
	public static synchronized SmbScanHelper getInstance() {  
        if (instance == null) {  
        	instance = new SmbScanHelper();
        }  
        return instance;  
    }  
	
	/**
	 * Starts an SMB scan of the given path unless a scan is still running.
     */
	public void scanNetWorkSmbServer(String url) {
		// While a task is tracked and unfinished, the call is ignored; after stopScanServer the
		// task is null and a new scan starts at once.
		if (null == mAsyncTask || scan_state == SCAN_END ) {
			scan_state = SCAN_START;
			mAsyncTask = new ScanSmbServerAsyncTask(this);
            mAsyncTask.setOnScanNetWorkSmbListerner(url);
			// Each scan gets its own single-thread executor; shutdown lets that thread end once
			// the task is done.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			mAsyncTask.executeOnExecutor(executor);
			executor.shutdown();
		}
	}

	public void setScanListener(OnScanNetWorkSmbListerner listerner){
		mListerner = listerner;
	}
	public void cancelListener(){
		mListerner = null;
	}
	public void stopScanServer(){
		if(mAsyncTask != null){
			// A cancelled task never reaches onPostExecute, so the listener gets no result and
			// scan_state keeps its last value.
			mAsyncTask.cancel(true);
			mAsyncTask = null;
		}
	}

	public interface OnScanNetWorkSmbListerner {

		/**
		 * Called with the hosts found by the scan.
		 */
		void result(List<SmbUtil.SmbItem> smbItemList);
	}

	/**
	 * For scan the device in network
	 *
	 */
	static class ScanSmbServerAsyncTask extends AsyncTask<Void, String, List<SmbUtil.SmbItem>>{

		final SmbScanHelper helper;

		private String path;

		ScanSmbServerAsyncTask(SmbScanHelper scanHelper) {
			helper = scanHelper;
		}


		public void setOnScanNetWorkSmbListerner(String url) {
			path = url;
		}

		@Override
		protected List<SmbUtil.SmbItem> doInBackground(Void... params) {
				AppLogger.info("scan--smb--");
				SmbScanHelper.scan_state = SmbScanHelper.SCAN_LOANDING;//开始扫描
				List<SmbUtil.SmbItem> listItems = new ArrayList<>();
				// SmbUtil.init is called before any lookup and SmbUtil.unInit after the last, both
				// on this worker thread.
				SmbUtil.init();
				List<SmbUtil.SmbItem> domainList = new ArrayList<>();
				int iRet = SmbUtil.getDirectory(path,domainList);
				AppLogger.info("scan--smb domain--"+" type"+iRet);
				// Retry up to three times while the lookup reports 2.
				for(int i = 0;iRet == 2&&i<3;i++) {
					iRet = SmbUtil.getDirectory(path,domainList);
				}
				if(iRet==0&&domainList.size()!=0) {
					for (SmbUtil.SmbItem domainItem : domainList) {
						List<SmbUtil.SmbItem> hostItems = new ArrayList<>();
						String domain = domainItem.name;
						AppLogger.info("scan--smb--"+" domain"+domain);
						// The code from each host lookup is only logged; whatever hostItems holds
						// is added either way.
						iRet = SmbUtil.getDirectory("smb://"+domain, hostItems);
						AppLogger.info("scan--smb--"+" type"+iRet);
						for (int j = 0; j < hostItems.size(); j++) {
							SmbUtil.SmbItem hostItem =hostItems.get(j);
							hostItem.domain = domain;
							listItems.add(hostItem);
						}
					}
				}
				SmbUtil.unInit();
				AppLogger.info("scan--smb-- end");
				return listItems;
		}

		@Override
		protected void onPostExecute(List<SmbUtil.SmbItem> result) {
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, so the listener is called there.
			SmbScanHelper.scan_state = SmbScanHelper.SCAN_END;
			if (helper.mListerner != null) {
				helper.mListerner.result(result);
			}
		}
		
	}
}
