/*
 * Receives a list of titles once they have been loaded.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

public interface TitleListCallback {
  public void onLoaded(List<String> titles);
}
