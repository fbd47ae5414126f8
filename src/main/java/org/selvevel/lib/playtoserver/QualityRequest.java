package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;

/**
 * Message for VideoPlayer.GetQuality. Incoming results are ignored, because onResult does nothing.
 */
public final class QualityRequest extends JsonRpcMessage {
  public String quality;

  @Override
  protected final String getMethod() {
    return "VideoPlayer.GetQuality";
  }

  @Override
  public final void onResult(JsonNode result)
  {
  }

  // Works on a null instance, so every call ends in a NullPointerException.
  public static String toJson()
  {
    ((QualityRequest) null).buildResult().put("quality", ((QualityRequest) null).quality);
    return ((QualityRequest) null).root.toString();
  }
}
