package org.selvevel.cloud.tv.ui.fragment;

import android.os.Process;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import org.selvevel.cloud.tv.R;

public class ExitConfirmFragment extends ToolbarFragment
{
  volatile boolean exitPending;
  // Runs the back-press window task; created on first use and cancelled in onDestroy.
  private Timer backPressTimer;

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.backPressTimer != null)
    {
      this.backPressTimer.cancel();
      this.backPressTimer = null;
    }
  }

  // The first press shows a hint; a second press within three seconds quits the app.
  @Override
  public void onBackAction()
  {
    if (!this.exitPending)
    {
      this.exitPending = true;
      View localView = View.inflate(getActivity(), R.layout.toast_view, null);
      ((TextView)localView.findViewById(R.id.tvContent)).setText(R.string.quit_app);
      Toast localToast = new Toast(getActivity());
      localToast.setView(localView);
      localToast.setDuration(Toast.LENGTH_LONG);
      localToast.show();
      if (this.backPressTimer == null) {
        this.backPressTimer = new Timer();
      }
      this.backPressTimer.schedule(new ExitResetTask(this), 3000L);
    }
    else
    {
      getActivity().finish();
      Process.killProcess(Process.myPid());
    }
  }
}
