/*
 * An empty interface: it declares no methods, so implementing it adds no behavior.
 */
package org.selvevel.cloud.tv.controller;

public interface ControllerMarker {
}
