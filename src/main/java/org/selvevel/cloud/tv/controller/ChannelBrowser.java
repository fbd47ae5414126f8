/*
 * Drives a two-list channel browser: the list view found by R.id.channel_list shows fileAdapter, a
 * path of opened entries, and the one found by R.id.resource_list shows channelAdapter, the
 * contents of the current entry. loadChannels seeds the path from the first channel, refreshList
 * asks serviceClient for the contents of channelTitle, and updateItems fills the contents and
 * rebuilds the path from channelItems. openFolder descends into a clicked entry and applyNavMode
 * moves back or forward. Both edit the adapter's path list and the list from getChannelList in
 * step, so index i of one matches index i of the other.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.ChannelsModel.FileItem;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.ChannelItem;
import org.selvevel.cloud.tv.ui.adapter.ChannelListAdapter;

public final class ChannelBrowser extends BaseChannelController {
	 protected List<FileItem> parentFiles;
	 protected FileItem currentFile;
	 protected ChannelItem currentChannel;
	 protected List<ChannelItem> extraChannels;
	 ListView channelListView;
	 ListView fileListView;
	 /**
	  * Selects the applyNavMode branch; 0, or any value other than 1, 2 or 3, leaves the lists as
	  * they are.
	  */
	 int navMode=0;
	 ChannelListAdapter fileAdapter;
	AdapterView.OnItemClickListener onChannelItemClick = new FolderItemClickListener(this);
	AdapterView.OnItemClickListener onFileItemClick = new FileItemClickListener(this);

	// Opens the clicked entry and appends it to the path list and the channel list
	final void openFolder(int position){
		FileItem clicked = (FileItem) channelAdapter.getItems().get(position);
		List<FileItem> pathItems = fileAdapter.getItems();
		// With no path list yet, the browser restarts from loadChannels, and the channel-list
		// append below is skipped because pathItems is still null.
		if(pathItems==null){
			loadChannels();
		}else{
			// The new path is the parent's path plus the label, so parent path "Movies" and label
			// "Action" give "Movies > Action", while an empty parent path gives just "Action".
			String parentPath = pathItems.get(pathItems.size()-1).path;
			String path;
			if(TextUtils.isEmpty(parentPath)){
				path = clicked.label;
			}else{
				path = parentPath + " > " + clicked.label;
			}
			pathItems.add(new FileItem(clicked.label, clicked.file, path, ""));
			fileAdapter.setItems(pathItems, true);
			// refreshList requests the contents of channelTitle, so it has to be set before that
			// call.
			channelTitle = clicked.file;
			this.parseFormatVersion(path);
			refreshList();
		}
		List<ChannelItem> cList = getChannelList();
		if(cList!=null&&pathItems!=null){
			ChannelItem channel = new ChannelItem();
			channel.name = clicked.label;
			channel.file = clicked.file;
			channel.path = pathItems.get(pathItems.size()-1).path;
			cList.add(channel);
		}
	}

	// Adjusts the path list for navMode: 1 drops the last entry, 2 re-adds the current entry, 3 appends the saved entries
	final void applyNavMode(){
		List<FileItem> pathItems = fileAdapter.getItems();
		// Nothing changes while the path list is null or empty.
		if(pathItems!=null&&pathItems.size()>0){
			switch(navMode){
			case 1:{
				pathItems.remove(pathItems.size()-1);
				List<ChannelItem> cList = getChannelList();
				if(cList!=null){
					cList.remove(cList.size()-1);
					// channelName moves back only when an entry remains; otherwise
					// parseFormatVersion gets the previous channelName.
					if(!cList.isEmpty()){
						channelName = cList.get(cList.size()-1).path;
					}
				}
				this.parseFormatVersion(channelName);
				fileAdapter.setItems(pathItems, true);
				break;
			}
			case 2:
				// Expects currentChannel to be set whenever currentFile is, since its path is read
				// without a check.
				if(currentFile!=null){
					List<ChannelItem> cList = getChannelList();
					if(cList!=null){
						cList.add(currentChannel);
					}
					channelName = currentChannel.path;
					this.parseFormatVersion(channelName);
					pathItems.add(currentFile);
					fileAdapter.setItems(pathItems, true);
				}
				break;
			case 3:
				if(parentFiles!=null){
					// New lists are built here instead of editing in place, and the channel at
					// index files.size()-1 is taken as the last path entry's channel: with 2 path
					// entries and 1 parent file it reads channels.get(2).
					List<FileItem> files = new ArrayList<FileItem>();
					files.addAll(pathItems);
					files.addAll(parentFiles);
					fileAdapter.setItems(files, true);
					List<ChannelItem> channels = new ArrayList<ChannelItem>();
					channels.addAll(channelItems);
					channels.addAll(extraChannels);
					this.setChannelList(channels);
					channelName = channels.get(files.size()-1).path;
					this.parseFormatVersion(channelName);
				}
				break;
			default:
				break;
			}
		}
	}

	public ChannelBrowser(FragmentActivity activity,Handler handler) {
		super(activity,handler);
	}
	@Override
	public final void initChannelList() {
		super.initChannelList();
		// Creates both adapters that bindViews2 attaches, so this has to run before bindViews2.
		fileAdapter = new ChannelListAdapter(activity);
        channelAdapter=new ChannelListAdapter(activity);
	}
	@Override
	public final void bindViews2(View v){
		// super.bindViews2 and the view lookups run only while titleView is null; adapters and
		// listeners are set again on every call.
		if(this.titleView==null){
			super.bindViews2(v);
			channelListView=(ListView)v.findViewById(R.id.channel_list);
	        fileListView=(ListView)v.findViewById(R.id.resource_list);
		}
        channelListView.setAdapter(fileAdapter);
        fileListView.setAdapter(channelAdapter);
        
       channelListView.setOnItemClickListener(onChannelItemClick);
       fileListView.setOnItemClickListener(onFileItemClick);
        channelListView.setOnFocusChangeListener(new FirstListFocusListener(this)); 
        fileListView.setOnFocusChangeListener(new SecondListFocusListener(this));
        channelListView.setOnItemSelectedListener(new FirstListSelectionListener(this));
        fileListView.setOnItemSelectedListener(new SecondListSelectionListener(this));
	}
	
	@Override
	public final void loadChannels(){
		final List<ChannelItem> cList = getChannelList();
		if(cList!=null){
			final List<FileItem> cItems = new ArrayList<FileItem>();
			// After addChannel, the path list is replaced by one entry built from the first
			// channel; refreshList runs even when there is no channel list.
			this.addChannel();
			final ChannelItem cItem = cList.get(0);
	    	final FileItem item = new FileItem(cItem.name,
    				cItem.file,
    				cItem.path,"");
	    	channelName=cItem.path;
	    	this.parseFormatVersion(channelName);
	    	cItems.add(0, item);
	        fileAdapter.setItems(cItems, true);
		}		
		refreshList();
	}
	@Override
	public final void updateItems(List<FileItem> response){
		// The path is rebuilt one to one from channelItems and channelName becomes the last item's
		// path; a null or empty channelItems leaves the path as it was.
		if(this.channelItems!=null&&channelItems.size()>0){
	    	
	    	List<FileItem> cItems = new ArrayList<FileItem>();
	    	for(ChannelItem data:channelItems){
	    		cItems.add(new FileItem(data.name,data.file,data.path,""));
	    	}
	    	
	    	fileAdapter.setItems(cItems, true);
	    	channelName=channelItems.get(channelItems.size()-1).path;
	    	this.parseFormatVersion(channelName);
	    }
		if(channelAdapter!=null)
			channelAdapter.setItems(response, true);
		// Focus moves to the list bound to R.id.resource_list, which now shows the response.
		this.fileListView.requestFocus();
	}
	public final void refreshList(){
		// Marks a fetch as running before the request is sent; the loading dialog gets a
		// ReloadDialogCallback and the result comes back through ListLoadCallback.
		fetching = true;
    	this.showLoadingDialog(new ReloadDialogCallback(this));        
        serviceClient.onResult(new ListLoadCallback(this),channelTitle);
	}
}
