/*
 * Shows the device's network details and runs an animated network speed test against the current
 * server, drawing the result with a rotating pointer and four digit wheels. initViews must run
 * first: it binds the views, sets up the wheels and fills the network text from Wi-Fi or wired
 * sources. startTestSpeed connects VDMTestUtils with a SpeedTestStatusHandler, whose callbacks
 * write the shared fields connected, testEnded, lowSpeed and speedSamples and post messages to
 * speedTestHandler. That handler polls the newest sample every 3000 ms, turns it into an angle
 * with speedToDegrees and calls animatePointer; once the test has ended it calls showResultPanels.
 * release detaches the wheel listeners, closes the test connection and clears both handlers'
 * queues.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.event.NetworkChecker;
import org.selvevel.cloud.tv.ui.adapter.NumberRangeAdapter;
import org.selvevel.cloud.tv.ui.view.NetSpeedWheelView;
import org.selvevel.cloud.tv.ui.view.OnActionListener;
import org.selvevel.libvdmtest.VDMTestUtils;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ServerManager;
import org.selvevel.cloud.tv.R;

public final class NetSpeedTestController
  extends AbstractController
{
  private String ipAddress;
  private String macAddress;
  private String maskAddress;
  private String subnetAddress;
  private String netType;
  private WifiManager wifiManager;
  private WifiInfo wifiInfo;
  NetSpeedWheelView firstDigitWheel;
  NetSpeedWheelView secondDigitWheel;
  NetSpeedWheelView thirdDigitWheel;
  NetSpeedWheelView fourthDigitWheel;
  ImageView pointerImage;
  LinearLayout topPanel;
  LinearLayout bottomPanel;
  private TextView netTypeText;
  private TextView ipText;
  private TextView maskText;
  private TextView gatewayText;
  private TextView dnsText;
  private TextView macText;
  TextView speedText;
  TextView statusText;
  /**
   * Angle the pointer rotates to; speedToDegrees writes it, and animatePointer rotates from
   * currentDegrees and then copies this value into it, so each swing begins where the last one
   * ended.
   */
  float targetDegrees = 0.0F;
  /**
   * Latest speed in MB/s, clamped by SpeedTestHandler to 0.01–99.99 before it is animated or
   * shown.
   */
  float testSpeed = 0.0F;
  float currentDegrees = 0.0F;
  /**
   * Speed for the pointer's opening swing; the status handler resets it to 0 when a test starts,
   * which speedToDegrees turns into 31.1 degrees.
   */
  float lowSpeed = 0.0F;
  /**
   * Two integer and two fraction digits, so 5.3 formats as "05.30" and each wheel gets exactly one
   * digit.
   */
  DecimalFormat speedFormat = new DecimalFormat("00.00");
  /**
   * Digits of testSpeed for the wheels: digit1 and digit2 are the integer part, digit3 and digit4
   * the fraction; the wheel listeners read them when their scroll action fires.
   */
  int digit4 = 0;
  int digit3 = 0;
  int digit2 = 0;
  int digit1 = 0;
  /**
   * Digits shown after the previous animatePointer call, used to count how far each wheel must
   * scroll; all start at 0.
   */
  int prevDigit4 = 0;
  int prevDigit3 = 0;
  int prevDigit2 = 0;
  int prevDigit1 = 0;
  /**
   * Average-speed values from progress callbacks in arrival order; only the last entry is read,
   * and the list is cleared when a test starts.
   */
  List<Float> speedSamples = new ArrayList<Float>();
  /**
   * Both flags are set by the status callbacks: polling only reads samples while connected is true
   * and stops rescheduling once testEnded is true.
   */
  boolean testEnded = false;
  boolean connected = false;
  /**
   * Runs the test's view work; it holds this controller only through a weak reference.
   */
  final SpeedTestHandler speedTestHandler = new SpeedTestHandler(this);
  private MediaSource serverInfo;
  /**
   * Created once, so the listener objects that animatePointer adds are the same ones release
   * removes.
   */
  OnActionListener firstWheelListener = new FirstDigitWheelListener(this);
  OnActionListener secondWheelListener = new SecondDigitWheelListener(this);
  OnActionListener thirdWheelListener = new ThirdDigitWheelListener(this);
  OnActionListener fourthWheelListener = new FourthDigitWheelListener(this);
  
  // Rotates the pointer to the new speed and spins each digit wheel to its new digit.
  static void animatePointer(NetSpeedTestController controller)
  {
    // Called from SpeedTestHandler after targetDegrees and testSpeed are set. Pivot type 1 is
    // Animation.RELATIVE_TO_SELF, so the pointer turns about its horizontal centre at a point 2.9
    // view heights above its top.
    AppLogger.log("==========指针转动===========" + controller.currentDegrees + "toDegress" + controller.targetDegrees);
    Animation animation = new RotateAnimation(controller.currentDegrees, controller.targetDegrees, 1, 0.5F, 1, -2.9F);
    animation.setDuration(3000L);
    // Fill-after keeps the pointer at the end angle once the 3000 ms rotation finishes.
    animation.setFillAfter(true);
    controller.pointerImage.startAnimation(animation);
    String speed = controller.speedFormat.format(controller.testSpeed);
    // Index 2 holds the decimal separator and is skipped. Because SpeedTestHandler clamps
    // testSpeed to 0.01–99.99 before calling, the string has five characters, so 12.34 gives
    // digit1 1, digit2 2, digit3 3, digit4 4.
    if (speed.trim().length() == 5)
    {
      controller.digit4 = Integer.parseInt("" + speed.trim().charAt(4));
      controller.digit3 = Integer.parseInt("" + speed.trim().charAt(3));
      controller.digit2 = Integer.parseInt("" + speed.trim().charAt(1));
      controller.digit1 = Integer.parseInt("" + speed.trim().charAt(0));
    }
    else if (speed.trim().length() == 4)
    {
      controller.digit4 = Integer.parseInt("" + speed.trim().charAt(3));
      controller.digit3 = Integer.parseInt("" + speed.trim().charAt(2));
      controller.digit2 = Integer.parseInt("" + speed.trim().charAt(0));
      controller.digit1 = Integer.parseInt("0");
    }
    else if (speed.trim().length() == 3)
    {
      controller.digit4 = Integer.parseInt("0");
      controller.digit3 = Integer.parseInt("" + speed.trim().charAt(2));
      controller.digit2 = Integer.parseInt("" + speed.trim().charAt(0));
      controller.digit1 = Integer.parseInt("0");
    }
    AppLogger.log("length=" + speed.trim().length() + ",a_first+b_second+c_third+d_forth--->" + controller.digit1 + controller.digit2
        + "." + controller.digit3 + controller.digit4);
    AppLogger.log("val--->" + speed);
    // Recording the angle now makes the next call rotate from where this one stops.
    controller.currentDegrees = controller.targetDegrees;
    AppLogger.log("doPointer().df.format(testSpeed)=" + controller.speedFormat.format(controller.testSpeed));
    // Steps forward from the previous digit to the new one, plus 1500 extra items of spinning.
    NetSpeedWheelView firstWheel = controller.firstDigitWheel;
    int firstSteps;
    if (controller.prevDigit1 == 0) {
      firstSteps = controller.digit1;
    } else {
      // Forward distance on a cycle of ten digits: going from 7 to 3 takes 9 - 7 + 3 + 1 = 6 steps
      // (8, 9, 0, 1, 2, 3), and the same digit again takes a full 10; a previous digit of 0 uses
      // the new digit directly.
      firstSteps = 9 - controller.prevDigit1 + controller.digit1 + 1;
    }
    firstSteps += 1500;
    // Scrolls over 3000 ms, matching the pointer rotation; the listener added next sets the wheel
    // exactly to digit1 when its action fires.
    firstWheel.scroll(firstSteps, 3000);
    controller.firstDigitWheel.addActionListener(controller.firstWheelListener);
    NetSpeedWheelView secondWheel = controller.secondDigitWheel;
    int secondSteps;
    if (controller.prevDigit2 == 0) {
      secondSteps = controller.digit2;
    } else {
      secondSteps = 9 - controller.prevDigit2 + controller.digit2 + 1;
    }
    secondSteps += 1500;
    secondWheel.scroll(secondSteps, 3000);
    controller.secondDigitWheel.addActionListener(controller.secondWheelListener);
    NetSpeedWheelView thirdWheel = controller.thirdDigitWheel;
    int thirdSteps;
    if (controller.prevDigit3 == 0) {
      thirdSteps = controller.digit3;
    } else {
      thirdSteps = 9 - controller.prevDigit3 + controller.digit3 + 1;
    }
    thirdSteps += 1500;
    thirdWheel.scroll(thirdSteps, 3000);
    controller.thirdDigitWheel.addActionListener(controller.thirdWheelListener);
    NetSpeedWheelView fourthWheel = controller.fourthDigitWheel;
    int fourthSteps;
    if (controller.prevDigit4 == 0) {
      fourthSteps = controller.digit4;
    } else {
      fourthSteps = 9 - controller.prevDigit4 + controller.digit4 + 1;
    }
    fourthSteps += 1500;
    fourthWheel.scroll(fourthSteps, 3000);
    controller.fourthDigitWheel.addActionListener(controller.fourthWheelListener);
    // Saved only after all four scroll distances are computed, since those read the old values.
    controller.prevDigit1 = controller.digit1;
    controller.prevDigit2 = controller.digit2;
    controller.prevDigit3 = controller.digit3;
    controller.prevDigit4 = controller.digit4;
  }
  
  /**
   * Runs once the final sample has been animated; the 5500 ms delay lets the 3000 ms pointer and
   * wheel animations finish first. Message 0 slides the top panel, and message 3, queued after it
   * with the same delay, sets the speed text and slides in the bottom panel.
   */
  static void showResultPanels(NetSpeedTestController controller)
  {
    controller.speedTestHandler.sendEmptyMessageDelayed(0, 5500L);
    controller.speedTestHandler.sendEmptyMessageDelayed(3, 5500L);
  }
  
  /**
   * Clears lowSpeed and returns the new value, 0; called when a test starts, so message 4 swings
   * the pointer to speedToDegrees(0), which is 31.1 degrees.
   */
  static float resetLowSpeed(NetSpeedTestController controller)
  {
    controller.lowSpeed = 0.0F;
    return 0.0F;
  }
  
  public NetSpeedTestController(FragmentActivity fragmentActivity, Handler handler)
  {
    super(fragmentActivity, handler);
  }
  
  /**
   * Detaches the wheel listeners, closes the test connection and clears the messages of the
   * Handler given to the constructor and of speedTestHandler.
   */
  public final void release()
  {
    // initViews must have run first, since the wheel fields stay null until then.
    firstDigitWheel.removeActionListener(firstWheelListener);
    secondDigitWheel.removeActionListener(secondWheelListener);
    thirdDigitWheel.removeActionListener(thirdWheelListener);
    fourthDigitWheel.removeActionListener(fourthWheelListener);
    // Clearing speedTestHandler drops pending polls and panel messages, so none of them run after
    // the test connection is closed.
    speedTestHandler.removeCallbacksAndMessages(null);
    VDMTestUtils.disconnectVtxServer();
    handler.removeCallbacksAndMessages(null);
  }
  
  @Override
  public final void onRequestError(Exception exception, String message) {}
  
  /**
   * Must run before startTestSpeed and release, which use the views bound here. Network details
   * are filled only for Wi-Fi and wired connections; for any other type, or no network, the detail
   * views are left as the layout set them.
   */
  public final void initViews(View view)
  {
    firstDigitWheel = ((NetSpeedWheelView)view.findViewById(R.id.passw_1));
    secondDigitWheel = ((NetSpeedWheelView)view.findViewById(R.id.passw_2));
    thirdDigitWheel = ((NetSpeedWheelView)view.findViewById(R.id.passw_3));
    fourthDigitWheel = ((NetSpeedWheelView)view.findViewById(R.id.passw_4));
    setupWheel(firstDigitWheel);
    setupWheel(secondDigitWheel);
    setupWheel(thirdDigitWheel);
    setupWheel(fourthDigitWheel);
    pointerImage = ((ImageView)view.findViewById(R.id.pointer));
    topPanel = ((LinearLayout)view.findViewById(R.id.before_scrollLayout));
    bottomPanel = ((LinearLayout)view.findViewById(R.id.after_scrollLayout));
    netTypeText = ((TextView)view.findViewById(R.id.net_type));
    ipText = ((TextView)view.findViewById(R.id.addr_ip));
    maskText = ((TextView)view.findViewById(R.id.subnet_mask));
    gatewayText = ((TextView)view.findViewById(R.id.net_gateway));
    dnsText = ((TextView)view.findViewById(R.id.net_dns));
    macText = ((TextView)view.findViewById(R.id.address));
    speedText = ((TextView)view.findViewById(R.id.net_speed));
    statusText = ((TextView)view.findViewById(R.id.test_tip));
    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; an absent or unavailable active
    // network maps to "no_internet".
    NetworkInfo activeNetworkInfo = ((ConnectivityManager)activity.getSystemService("connectivity"))
        .getActiveNetworkInfo();
    if ((activeNetworkInfo != null) && (activeNetworkInfo.isAvailable()))
    {
      if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        netType = "wifi";
      } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
        netType = "net";
      } else {
        netType = "other";
      }
    }
    else
    {
      netType = "no_internet";
    }
    netType = netType;
    if (netType.equals("wifi"))
    {
      netTypeText.setText(activity.getResources().getString(R.string.average_net_speed_net_type) + "   " + activity.getResources().getString(R.string.wireless));
      AppLogger.log("net_type--->" + activity.getResources().getString(R.string.wireless));
      if (wifiManager == null) {
        wifiManager = ((WifiManager)activity.getSystemService("wifi"));
      }
      wifiInfo = wifiManager.getConnectionInfo();
      NetworkChecker networkChecker = new NetworkChecker(activity);
      // Details are shown only when NetworkChecker also reports Wi-Fi as connected; otherwise only
      // the network type line has been set.
      if ((wifiInfo != null) && (networkChecker.isWifiConnected()))
      {
        // getIpAddress returns the address packed in an int, which MiscUtils.formatIpAddress turns
        // into display text.
        String ip = MiscUtils.formatIpAddress(wifiInfo.getIpAddress());
        AppLogger.log("ipAddress--->" + ip);
        ipText.setText(activity.getResources().getString(R.string.average_net_speed_addr_ip) + "   " + ip);
        if ((wifiInfo != null) && (wifiInfo.getMacAddress() != null))
        {
          String macStr = wifiInfo.getMacAddress().toUpperCase();
          AppLogger.log("macStr--->" + macStr);
          macText.setText(activity.getResources().getString(R.string.average_net_speed_mac_address) + "   " + macStr);
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null)
        {
          AppLogger.log("子网掩码netmaskIpS--->" + MiscUtils.formatIpAddress(dhcpInfo.netmask));
          AppLogger.log("子网掩码printIpAddressAndSubnettest()--->" + readSubnetMask());
          // The shown mask comes from readSubnetMask over all interfaces; dhcpInfo.netmask is only
          // logged.
          maskText.setText(activity.getResources().getString(R.string.average_net_speed_subnet_mask) + "   " + readSubnetMask());
          String dns = MiscUtils.formatIpAddress(dhcpInfo.dns1);
          AppLogger.log("dnsIps--->" + dns);
          dnsText.setText(activity.getResources().getString(R.string.average_net_speed_net_dns) + "   " + dns);
          String gateway = MiscUtils.formatIpAddress(dhcpInfo.gateway);
          AppLogger.log("getwayIpS--->" + gateway);
          gatewayText.setText(activity.getResources().getString(R.string.average_net_speed_net_gateway) + "   " + gateway);
        }
      }
    }
    else if (netType.equals("net"))
    {
      // readMacAddress and readGateway return null and readIpAddress returns an empty string when
      // reading fails, and string concatenation then shows a null as the text "null".
      ipAddress = readIpAddress();
      macAddress = readMacAddress();
      maskAddress = readSubnetMask();
      subnetAddress = readGateway();
      netTypeText.setText(activity.getResources().getString(R.string.average_net_speed_net_type) + "   " + activity.getResources().getString(R.string.wired));
      ipText.setText(activity.getResources().getString(R.string.average_net_speed_addr_ip) + "   " + ipAddress);
      maskText.setText(activity.getResources().getString(R.string.average_net_speed_subnet_mask) + "   " + maskAddress);
      gatewayText.setText(activity.getResources().getString(R.string.average_net_speed_net_gateway) + "   " + subnetAddress);
      macText.setText(activity.getResources().getString(R.string.average_net_speed_mac_address) + "   " + macAddress);
      AppLogger.log(" net_type--->" + activity.getResources().getString(R.string.wired));
      AppLogger.log("ip--->" + ipAddress);
      AppLogger.log("mac_addr--->" + macAddress);
      AppLogger.log("maskAddress--->" + maskAddress);
      AppLogger.log("subnetAddress--->" + subnetAddress);
      // DNS is not read on the wired path, so its row is hidden.
      dnsText.setVisibility(View.GONE);
    }
  }
  
  /**
   * Each wheel is cyclic, starts at item 0 and scrolls with an anticipate-overshoot curve, so it
   * swings slightly back before moving and past its target before settling.
   */
  private void setupWheel(NetSpeedWheelView wheelView)
  {
    wheelView.setViewAdapter(new NumberRangeAdapter(activity));
    wheelView.setCurrentItem(0);
    wheelView.setCyclic(true);
    wheelView.setInterpolator(new AnticipateOvershootInterpolator());
  }
  
  public final void startTestSpeed()
  {
    // The native test starts only when ServerManager is not connecting and has a current source;
    // otherwise the status line explains why and nothing else happens. Results arrive later
    // through SpeedTestStatusHandler callbacks.
    AppLogger.log("==========startTestSpeed()===========");
    statusText.setText(activity.getResources().getString(R.string.speed_test_start));
    serverInfo = ServerManager.getInstance().getCurrentSource();
    if (ServerManager.getInstance().isConnecting()) {
      statusText.setText(activity.getResources().getString(R.string.local_test_speed_tip));
    } else if (serverInfo != null)
    {
      AppLogger.log("mServer---->" + serverInfo.getName() + "," + serverInfo.getHost() + "," + serverInfo.getPort() + ",");
      // Loads the test library by name, then sets the server host, port and callback receiver
      // before connecting.
      VDMTestUtils.init("libvtx.so");
      VDMTestUtils.setNetConfig(serverInfo.getHost(), serverInfo.getPort(), new SpeedTestStatusHandler(this));
      VDMTestUtils.connectVtxServer();
    }
    else
    {
      statusText.setText(activity.getResources().getString(R.string.speed_test_failed));
    }
  }
  
  // Maps a speed in MB/s onto the dial: each speed band covers 60 degrees.
  public final float speedToDegrees(float speed)
  {
    // Also stores the angle in targetDegrees. Example: 7 MB/s falls in the 5–10 band, giving 150 +
    // 2 × 60 / 5 = 174 degrees, and 0.5 MB/s gives 30 + 0.5 × 60 = 60. NaN matches no branch and
    // returns the previous targetDegrees.
    if (speed <= 0.0F) {
      targetDegrees = 31.1F;
    } else if ((speed > 0.0F) && (speed < 1.0F)) {
      targetDegrees = 30.0F + speed / 1.0F * 60.0F;
    } else if ((speed >= 1.0F) && (speed < 5.0F)) {
      targetDegrees = 90.0F + (speed - 1.0F) * 60.0F / 4.0F;
    } else if ((speed >= 5.0F) && (speed < 10.0F)) {
      targetDegrees = 150.0F + (speed - 5.0F) * 60.0F / 5.0F;
    } else if ((speed >= 10.0F) && (speed < 20.0F)) {
      targetDegrees = 210.0F + (speed - 10.0F) * 60.0F / 10.0F;
    } else if ((speed >= 20.0F) && (speed < 50.0F)) {
      targetDegrees = 270.0F + (speed - 20.0F) * 60.0F / 30.0F;
    } else if (speed >= 50.0F) {
      targetDegrees = 330.0F;
    }
    return targetDegrees;
  }
  
  @SuppressLint({"DefaultLocale"})
  private static String readMacAddress()
  {
    String mac;
    try
    {
      // Reads the whole eth0 address file, then keeps the first 17 characters, the length of a
      // colon-separated MAC such as "AA:BB:CC:DD:EE:FF", which also drops any trailing newline.
      StringBuffer buffer = new StringBuffer(1000);
      BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/eth0/address"));
      char[] chars = new char[1024];
      while (true)
      {
        int read = reader.read(chars);
        if (read == -1) {
          break;
        }
        buffer.append(String.valueOf(chars, 0, read));
      }
      reader.close();
      return buffer.toString().toUpperCase().substring(0, 17);
    }
    catch (IOException exception)
    {
      // An IOException, such as a missing file, yields null.
      exception.printStackTrace();
      mac = null;
    }
    return mac;
  }
  
  // Builds the dotted netmask from the prefix length of each non-loopback IPv4 address.
  private String readSubnetMask()
  {
    // When several IPv4 addresses qualify, the mask of the last one enumerated wins; if none
    // qualify or enumeration throws, the previous maskAddress value is returned, which is null if
    // nothing has set it.
    try
    {
      Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
      while (networkInterfaces.hasMoreElements())
      {
        for (InterfaceAddress interfaceAddress : networkInterfaces.nextElement().getInterfaceAddresses())
        {
          InetAddress address = interfaceAddress.getAddress();
          // A ':' after position 0 marks an IPv6 address, which is skipped.
          if ((!address.isLoopbackAddress()) && (address.getHostAddress().indexOf(":") <= 0))
          {
            // Shift binds more loosely than subtraction, so this is -1 << (32 - prefix): a /24
            // prefix gives 0xFFFFFF00.
            int mask = -1 << 32 - interfaceAddress.getNetworkPrefixLength();
            int[] octets = new int[4];
            for (int i = 0; i < octets.length; i++) {
              // Fills octets from the lowest byte up: for 0xFFFFFF00, i = 0 puts 0 in octets[3]
              // and i = 1 to 3 put 255 in octets[2] down to octets[0], giving 255.255.255.0.
              octets[octets.length - 1 - i] = mask >> i * 8 & 0xFF;
            }
            String maskText = "" + octets[0];
            for (int i = 1; i < octets.length; i++) {
              maskText = maskText + "." + octets[i];
            }
            maskAddress = maskText;
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return maskAddress;
  }
  
  // Reads the default gateway from the output of "ip route".
  private static String readGateway()
  {
    // The third space-separated word of the default-route line, the one after "default via", is
    // returned as the gateway.
    Process process = null;
    BufferedReader reader = null;
    try
    {
      process = Runtime.getRuntime().exec("ip route");
      reader = new BufferedReader(new InputStreamReader(process
          .getInputStream()));
      String line;
      do
      {
        line = reader.readLine();
      } while ((line != null) && (!line.startsWith("default")));
      return line.split(" ")[2];
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    finally
    {
      if (reader != null) {
        try
        {
          reader.close();
        }
        catch (IOException exception)
        {
          exception.printStackTrace();
        }
      }
      if (process != null) {
        process.destroy();
      }
    }
    return null;
  }
  
  @SuppressLint({"DefaultLocale"})
  private static String readIpAddress()
  {
    // Looks only at interfaces named eth0 or wlan0, in enumeration order, and returns the first
    // non-loopback address whose text has no "::"; it returns an empty string when none match or
    // on any exception.
    try
    {
      Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
      while (networkInterfaces.hasMoreElements())
      {
        NetworkInterface networkInterface = networkInterfaces.nextElement();
        if ((!networkInterface.getName().toLowerCase().equals("eth0")) && (!networkInterface.getName().toLowerCase().equals("wlan0"))) {
          continue;
        }
        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
        while (inetAddresses.hasMoreElements())
        {
          InetAddress address = inetAddresses.nextElement();
          if (!address.isLoopbackAddress())
          {
            String hostAddress = address.getHostAddress().toString();
            if (!hostAddress.contains("::")) {
              return hostAddress;
            }
          }
        }
      }
      return "";
    }
    catch (Exception exception)
    {
      return "";
    }
  }
}
