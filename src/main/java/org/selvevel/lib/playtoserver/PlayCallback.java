/*
 * Callback that receives a StartPlayRequest whose fields describe what to play.
 */
package org.selvevel.lib.playtoserver;

public abstract interface PlayCallback {
  public abstract void onPlay(StartPlayRequest startPlayRequest);
}
