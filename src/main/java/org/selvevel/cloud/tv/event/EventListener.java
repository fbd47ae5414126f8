/*
 * Callback that receives one Event at a time.
 */
package org.selvevel.cloud.tv.event;

public interface EventListener {

    void onEvent(Event evt);
}
