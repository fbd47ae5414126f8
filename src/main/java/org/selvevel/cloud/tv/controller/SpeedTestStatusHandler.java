/*
 * Turns speed test status codes into updates of NetSpeedTestController's shared fields and handler
 * messages. A start resets testEnded, connected, lowSpeed and the sample list, then triggers the
 * pointer's opening swing. Connect success lets polling read samples, each progress report appends
 * the average speed, and the end flag lets the next poll show the results. Create failure, connect
 * timeout and server disconnect all post message 5 and clear connected.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.libvdmtest.VDMTestUtils;
import renterix.me.vms.lib.util.AppLogger;

/**
 * Receives speed test status codes from VDMTestUtils and passes view work on as speedTestHandler messages.
 */
final class SpeedTestStatusHandler
  implements VDMTestUtils.RenterixTestHandler
{
  final NetSpeedTestController owner;
  
  SpeedTestStatusHandler(NetSpeedTestController controller)
  {
    owner = controller;
  }
  
  @Override
  public final void networkSpeedCallback(float speed, float averageSpeed, int status)
  {
    switch (status)
    {
    case UDX_CREATE_START: 
      AppLogger.log("==========STATUS:UDX_CREATE_START===========");
      // Resetting before message 4 means its first poll, 3000 ms later, sees no stale samples or
      // end flag.
      owner.testEnded = false;
      owner.connected = false;
      NetSpeedTestController.resetLowSpeed(owner);
      owner.speedSamples.clear();
      owner.speedTestHandler.sendEmptyMessage(4);
      break;
    case UDX_CREATE_FAILED: 
      AppLogger.log("==========STATUS:UDX_CREATE_FAILED===========");
      owner.speedTestHandler.sendEmptyMessage(5);
      owner.connected = false;
      break;
    case UDX_CONNECT_TIMEOUT: 
      AppLogger.log("==========STATUS:UDX_CONNECT_TIMEOUT===========");
      owner.speedTestHandler.sendEmptyMessage(5);
      owner.connected = false;
      break;
    case UDX_SERVER_DISCONNECT: 
      AppLogger.log("==========STATUS:UDX_SERVER_DISCONNECT===========");
      owner.speedTestHandler.sendEmptyMessage(5);
      owner.connected = false;
      break;
    case UDX_CONNECT_SUCCESS: 
      AppLogger.log("==========STATUS:UDX_CONNECT_SUCCESS===========");
      owner.connected = true;
      break;
    case UDX_SPEED_TEST_PROGRESS: 
      AppLogger.log("==========STATUS:UDX_SPEED_TEST_PROGRESS===========");
      if ((String.valueOf(speed) != null) && (String.valueOf(averageSpeed) != null))
      {
        // Only averageSpeed is kept; SpeedTestHandler divides the newest entry by 1024 for
        // display.
        owner.speedSamples.add(Float.valueOf(averageSpeed));
        AppLogger.log("TestNetSpeedController  startTestSpeed() UDX_SPEED_TEST_PROGRESS aveSpeedList.size()==========="
            + owner.speedSamples.size());
      }
      break;
    case UDX_SPEED_TEST_END: 
      AppLogger.log("==========UDX_SPEED_TEST_END===========");
      // The handler's next poll animates the latest sample and then schedules the result panels
      // instead of another poll.
      owner.testEnded = true;
      break;
    default: 
      break;
    }
  }
}
