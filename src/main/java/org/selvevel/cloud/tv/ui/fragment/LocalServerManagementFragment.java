/*
 * Shows the local media server management page and leaves its contents to a LocalServerController.
 * The controller is created in onCreate and receives the root view in onActivityCreated through
 * bindViews5. It is activated and deactivated with resume and pause, and told to unbindServer in
 * onDestroy. onCreateView sets a three-part breadcrumb title, and back finishes the activity.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.LocalServerController;

public class LocalServerManagementFragment extends ToolbarFragment {
    private View rootView;
    private LocalServerController localServerController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localServerController = new LocalServerController(getActivity(), new Handler());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(localServerController != null){
            localServerController.bindViews5(rootView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.local_server_guide_main, container, false);
        bindViews(rootView);
        // The title joins three string resources with " > " and is set only after
        // bindViews(rootView) has run.
        titleText.setText(getActivity().getResources().getString(R.string.title_str_1) + " > "
                + getActivity().getResources().getString(R.string.second_menu_title_str_3) + " > "
                + getActivity().getResources().getString(R.string.local_media_server_management_str));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LocalServerManagementFragment");
        if(localServerController != null){
        	localServerController.activate();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LocalServerManagementFragment");
        if(localServerController != null){
        	localServerController.deactivate();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(localServerController != null){
        	// unbindServer runs only on destroy, while pause only deactivates the controller, so
        	// the controller keeps its server across pause and resume.
        	localServerController.unbindServer();
        }
    }

    @Override
    public final void onBackAction() {
        getActivity().finish();
    }
}
