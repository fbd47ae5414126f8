/*
 * Offers two actions for the local media server: start it, or open the server guide screen.
 * Starting it sets the start.renterixServer preference, starts RenterixServer and shows a progress
 * dialog that can't be cancelled. A ServerStatusReceiver, registered for action.server.status in
 * onCreate and unregistered in onDestroy, later closes that dialog through dismissProgressDialog.
 * The fragment also listens for app events and finishes its activity on close_local_server_guide.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.MessageDialog;
import org.selvevel.server.RenterixServer;

public class LocalServerGuideFragment extends ExitConfirmFragment implements View.OnClickListener, EventListener{
    private View rootView;
    private LinearLayout startServerButton;
    private LinearLayout manageServerButton;
    /**
     * Created on each start click and closed by dismissProgressDialog.
     */
    private MessageDialog progressDialog;
    private ServerStatusReceiver statusReceiver;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver holds only a weak reference to this fragment.
        statusReceiver = new ServerStatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.server.status");
        // On Android 13 and later, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from
        // this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getActivity().registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            getActivity().registerReceiver(statusReceiver, filter);
        // Removed again in onDestroy.
        VMTVApp.getInstance().addEventListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.local_server_service_guide_main, container, false);
        startServerButton = (LinearLayout)rootView.findViewById(R.id.start_local_server_layout);
        manageServerButton =  (LinearLayout)rootView.findViewById(R.id.manage_local_server_layout);
        startServerButton.setOnClickListener(this);
        manageServerButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LocalServerGuideFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LocalServerGuideFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(statusReceiver);
        VMTVApp.getInstance().removeEventListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.start_local_server_layout:
            {
                AppPrefs.setBoolean("start.renterixServer", true);
                Intent intent = new Intent(getActivity().getApplicationContext(), RenterixServer.class);
                intent.setAction("org.selvevel.cloud.tv.service.vidonserver");
                getActivity().getApplicationContext().startService(intent);
                progressDialog = new MessageDialog(getActivity());
                // The dialog is shown before its text is set, then made immune to back press and
                // outside touches, so it stays up until dismissProgressDialog runs.
                progressDialog.showWithCallback(null);
                String message = getActivity().getResources().getString(R.string.local_server_start_string);
                progressDialog.disableBackPress();
                progressDialog.messageText.setText(message);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
                break;

            case R.id.manage_local_server_layout:
            {
                Intent intent = new Intent();
                intent.setClass(getActivity(), FragmentManagerActivity.class);
                intent.putExtra("fragment_name", ServerGuideFragment.class.getName());
                intent.putExtra("type.extra", 0);
                getActivity().startActivity(intent);
            }
                break;
        }
    }

    @Override
    public final void onEvent(Event event) {
        String eventName = event.getName();
        if("close_local_server_guide".equals(eventName)){
            getActivity().finish();
        }
    }

    /**
     * Must run only after a start click has created progressDialog; otherwise progressDialog is
     * null and this call throws NullPointerException.
     */
    public final void dismissProgressDialog(){
        progressDialog.dismiss();
    }
}
