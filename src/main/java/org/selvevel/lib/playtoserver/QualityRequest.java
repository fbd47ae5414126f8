/*
 * JSON-RPC response for VideoPlayer.GetQuality that returns the quality string in ret; incoming
 * results are ignored.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;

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

  public final String toJson()
  {
    // A null quality is written as JSON null.
    buildResult().put("quality", quality);
    return root.toString();
  }
}
