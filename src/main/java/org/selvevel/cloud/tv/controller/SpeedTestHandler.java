/*
 * Runs the speed test's view work on the handler's thread, keyed by message.what: 4 swings the
 * pointer to its starting angle and starts polling, 6 polls the newest sample and animates it, 0
 * and 3 slide in the result panels, and 5 stops polling and reports failure.
 * SpeedTestStatusHandler posts 4 and 5, the handler reposts 6 to itself every 3000 ms, and
 * NetSpeedTestController.showResultPanels posts 0 and 3. All state lives in the controller's
 * fields, which this class reads and writes.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

import org.selvevel.libvdmtest.VDMTestUtils;
import renterix.me.vms.lib.util.AppLogger;
import org.selvevel.cloud.tv.R;

final class SpeedTestHandler
  extends Handler
{
  /**
   * Weak reference, so queued messages do not keep the controller reachable; once it is collected,
   * every message is ignored.
   */
  private final WeakReference<NetSpeedTestController> activityRef;
  
  public SpeedTestHandler(NetSpeedTestController controller)
  {
    // The no-argument Handler constructor binds to the Looper of the constructing thread, which is
    // the thread that creates the controller.
    activityRef = new WeakReference<NetSpeedTestController>(controller);
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    NetSpeedTestController controller = activityRef.get();
    if (controller != null)
    {
      if (message.what == 0)
      {
        Animation animation = AnimationUtils.loadAnimation(controller.activity, R.anim.scroll_layout_animation);
        animation.setFillAfter(true);
        animation.setAnimationListener(new TopPanelAnimationListener(this, controller));
        controller.topPanel.startAnimation(animation);
      }
      else if (message.what == 3)
      {
        // Below 10 MB/s the speed is shown without a leading zero.
        if ((Float.compare(controller.testSpeed, 10.0F) != 1) && (Float.compare(controller.testSpeed, 10.0F) != 0))
        {
          // For example, 7.5 shows as "7.50MB/s" here, while 12.3 takes the else branch and shows
          // "12.30MB/s".
          String speed = new DecimalFormat("0.00").format(controller.testSpeed);
          controller.speedText.setText(speed + "MB/s");
        }
        else
        {
          String speed = controller.speedFormat.format(controller.testSpeed);
          controller.speedText.setText(speed + "MB/s");
        }
        Animation animation = AnimationUtils.loadAnimation(controller.activity, R.anim.scrolled_layout_animation);
        animation.setFillAfter(true);
        animation.setAnimationListener(new BottomPanelAnimationListener(this, controller));
        controller.bottomPanel.startAnimation(animation);
        controller.statusText.setText(controller.activity.getResources().getString(R.string.speed_test_done));
      }
      else if (message.what == 5)
      {
        AppLogger.log("==========断开连接VDMTestUtils.disconnectVtxServer()===========");
        // Dropping pending polls first ends the 3000 ms loop before the connection is closed.
        removeMessages(6);
        VDMTestUtils.disconnectVtxServer();
        controller.statusText.setText(controller.activity.getResources().getString(R.string.speed_test_failed));
      }
      else if (message.what == 4)
      {
        // Each test starts the swing from angle 0; lowSpeed is 0 after a test start, so the
        // pointer swings to 31.1 degrees, and speedToDegrees also sets targetDegrees. The first
        // poll follows 3000 ms later, when this swing ends.
        controller.currentDegrees = controller.speedToDegrees(controller.lowSpeed);
        Animation animation = new RotateAnimation(0.0F, controller.currentDegrees, 1, 0.5F, 1, -2.9F);
        animation.setDuration(3000L);
        animation.setFillAfter(true);
        controller.pointerImage.startAnimation(animation);
        sendEmptyMessageDelayed(6, 3000L);
      }
      else if (message.what == 6)
      {
        int size = controller.speedSamples.size();
        // With no samples yet, or no connection, the poll is retried until the test ends
        // or fails (message 5 removes it).
        if ((size > 0) && (controller.connected))
        {
          List<Float> samples = controller.speedSamples;
          size--;
          // Only the newest average is shown; dividing by 1024 turns, for example, 5120 into 5.0
          // MB/s.
          controller.testSpeed = samples.get(size) / 1024.0F;
          // The clamp keeps the value within what the "00.00" format and the four digit wheels can
          // show.
          if (controller.testSpeed >= 99.99F) {
            controller.testSpeed = 99.99F;
          }
          if (controller.testSpeed <= 0.01F) {
            controller.testSpeed = 0.01F;
          }
          controller.targetDegrees = controller.speedToDegrees(controller.testSpeed);
          AppLogger.log("lowDegress,lowSpeed,toDegress,testSpeed--->" + controller.currentDegrees + "======" + controller.lowSpeed
              + "=============" + controller.targetDegrees + "================" + controller.testSpeed);
          NetSpeedTestController.animatePointer(controller);
          // While the test runs, the next poll matches the 3000 ms animation; after the end, the
          // value just animated is final and the panels follow. If the test ends with no samples
          // or no connection, the else branch stops polling and no panels are shown.
          if (!controller.testEnded) {
            sendEmptyMessageDelayed(6, 3000L);
          } else {
            NetSpeedTestController.showResultPanels(controller);
          }
        }
        else if (!controller.testEnded)
        {
          sendEmptyMessageDelayed(6, 3000L);
        }
      }
    }
  }
}
